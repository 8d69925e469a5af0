/*
 * Asks for an image path in a small window, loads the file as a JPEG, counts its pixels as white
 * or occupied by their red channel, and shows the counts and the white percentage in a second
 * window. The constructor builds the input frame and registers this object on the Submit button.
 * actionPerformed passes the typed path to imageEntrance, which normalizes it, closes the input
 * frame and reads the image. marchThroughImage then fills the shared counter fields and builds the
 * result frame.
 */
package com.zalmetia.automation;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImageReaderExtended extends JFrame implements ActionListener{

	private static final long serialVersionUID = 2260135667030029813L;
	JButton submit;
	JPanel panel;
	JPanel nextpanel;
	JLabel label1, label2, label3, label4, label5;
	final JTextField text1;
	JFrame frame=new JFrame("GENERALI SPACE SCALE");
	JFrame nextframe;
	
	
	  /**
	   * These counters are never reset, so they hold totals for every image counted by this
	   * instance.
	   */
	  long whitecounter;
	  long colorcounter;
	  long totalcounter;
	  long percent;
	  
	 


	public static void main(String[] args) {
		new ImageReaderExtended();
	}

	// Counts a pixel as white space when its red channel is at full intensity
	public void countPixel(int pixel) {
		// Takes bits 16 to 23 of the packed ARGB int; for 0xFFFF8040 this gives 0xFF, or 255, so
		// that pixel counts as white.
		int red = (pixel >> 16) & 0xff;
		totalcounter = totalcounter + 1;
		if (red == 255) {
			whitecounter = whitecounter + 1;
		} else if (red != 255) {
			colorcounter = colorcounter + 1;
		}
	}

	private void marchThroughImage(BufferedImage image) {
		int w = image.getWidth();
		int h = image.getHeight();

		// Walks row by row, and getRGB takes the column index j first.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int pixel = image.getRGB(j, i);
				countPixel(pixel);
			}
		}
		// The fraction is computed in double and then truncated, so 2 white pixels out of 3 gives
		// 66, not 67.
		percent = (long) (whitecounter * 100.0 / totalcounter);
		
		
		  nextframe=new JFrame("GENERALI SPACE SCALE");
		  
		  label2 = new JLabel();
		  label3 = new JLabel();
		  label4 = new JLabel();
		  label5 = new JLabel();
		  label2.setText("White Space               :   "+ whitecounter + " pixel");
		 	  label3.setText("Occupied Area           :   "+ colorcounter + " pixel");
		 	  label4.setText("Total Area                    :   "+ totalcounter + " pixel");
		 	  label5.setText("White Space Percentage  :   "+ percent + "%");
		 	 
		 
		 	// With four rows set, GridLayout works out a single column for four labels, so each
		 	// label gets its own row.
		 	nextpanel = new JPanel(new GridLayout(4, 2));
		 	nextpanel.add(label2);
		 	nextpanel.add(label3);
		 	nextpanel.add(label4);
		 	nextpanel.add(label5);
		 	
		 	nextframe.add(nextpanel);
			// Closing the result window ends the whole program.
			nextframe.setDefaultCloseOperation(EXIT_ON_CLOSE);
			nextframe.setResizable(false);
			nextframe.setSize(350, 125);
			nextframe.setVisible(true);
		 
		 
	}
	
	public ImageReaderExtended(){
		
			  label1 = new JLabel();
			  label1.setText("File Name with Path:");
			  text1 = new JTextField(100);
			  submit = new JButton("Submit");
			  submit.setSize(10, 1);
		
			
			panel = new JPanel(new GridLayout(3, 1));
			panel.add(label1);
			panel.add(text1);
			panel.add(submit);
			
			frame.add(panel);
			frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
			frame.setResizable(false);
			frame.setSize(350, 125);
			frame.setVisible(true);
			submit.addActionListener(this);
    }
	
	private void imageEntrance(String path){
		try {
			
			// "C:\pics\a.jpg" becomes "C:/pics/a" here, and ".jpg" is added back on the next line;
			// "a.png" has no "jpg", so it is read as "a.png.jpg".
			String fileName=removeExtention(path).replaceAll("\\\\","/");
			
			String input = fileName.concat(".jpg");
			// The input frame is disposed before the read, so a failed read leaves only the stderr
			// message.
			frame.dispose();

			BufferedImage image = ImageIO.read(new File(input));
			// ImageIO.read returns null when no reader can decode the file.
			if (image == null)
				throw new IOException("Can't decode input file!");

			marchThroughImage(image);
		} catch (IOException e) {
			System.err.println(e.getMessage());

		}
		
	}
	
	

	@Override
	public void actionPerformed(ActionEvent event) {
		
		String path = text1.getText();
		imageEntrance(path);
		
		
	}	
	
	// Strips the extension from paths that mention "jpg"
	private static String removeExtention(String filePath) {
	    // The check matches "jpg" anywhere in the path, not only at the end.
	    if (filePath.contains("jpg")) {
	        int lastPeriodPos = filePath.lastIndexOf('.');
	        if (lastPeriodPos < 0)
	            return filePath;
	        return filePath.substring(0, lastPeriodPos);
	    } else 
	        return filePath;   
	}
}
