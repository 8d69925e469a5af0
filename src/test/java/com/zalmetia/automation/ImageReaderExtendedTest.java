/*
 * Drives the ImageReaderExtended window end to end: each test writes an image into a temporary
 * folder, types its path into text1 and clicks submit, then checks the result labels or the
 * reader's counters.
 */
package com.zalmetia.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageReaderExtendedTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Writes a 32x32 JPEG, white on top and black below, and returns its file.
	private File halfWhiteJpeg(String name) throws IOException {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, 0xFFFFFF);
			}
		}
		File file = folder.newFile(name);
		ImageIO.write(image, "jpg", file);
		return file;
	}

	/**
	 * doClick fires the submit listeners on this thread before returning, so results are readable
	 * at once, and a fresh reader per call keeps tests independent.
	 */
	private ImageReaderExtended submit(String typed) {
		ImageReaderExtended reader = new ImageReaderExtended();
		reader.text1.setText(typed);
		reader.submit.doClick();
		return reader;
	}

	@Test
	public void measuresAJpegTypedWithoutItsExtension() throws IOException {
		String path = halfWhiteJpeg("a.jpg").getPath();
		// Dropping the last four characters strips ".jpg", so the reader must locate the file from
		// the bare name.
		ImageReaderExtended reader = submit(path.substring(0, path.length() - 4));
		assertTrue(reader.nextframe.isShowing());
		assertEquals("White Space               :   512 pixel", reader.label2.getText());
		assertEquals("Occupied Area           :   512 pixel", reader.label3.getText());
		assertEquals("Total Area                    :   1024 pixel", reader.label4.getText());
		// 16 white rows of 32 give 512 of 1024 pixels, hence 50%.
		assertEquals("White Space Percentage  :   50%", reader.label5.getText());
	}

	@Test
	public void readsAPathTypedWithExtensionAndBackslashes() throws IOException {
		String path = halfWhiteJpeg("b.jpg").getPath();
		ImageReaderExtended reader = submit(path.replace('/', '\\'));
		assertEquals(1024, reader.totalcounter);
	}

	@Test
	public void missingOrUndecodableFileShowsNoResultAndClosesTheInputWindow() throws IOException {
		ImageReaderExtended reader = submit(new File(folder.getRoot(), "missing").getPath());
		// A failed read leaves nextframe null yet still disposes the input frame.
		assertNull(reader.nextframe);
		assertFalse(reader.frame.isDisplayable());
		File file = folder.newFile("d.jpg");
		Files.write(file.toPath(), "not an image".getBytes());
		assertNull(submit(file.getPath()).nextframe);
	}

	@Test
	public void countsFullRedAsWhiteAndTruncatesThePercentage() throws IOException {
		BufferedImage image = new BufferedImage(3, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xFFFF0000);
		image.setRGB(1, 0, 0xFFFF0000);
		// Differs from white only in its red byte and counts as colored, while full red counts
		// white, suggesting the red byte decides.
		image.setRGB(2, 0, 0xFFFEFFFF);
		File file = folder.newFile("c.jpg");
		// PNG data under a .jpg name, so decoding must go by content.
		ImageIO.write(image, "png", file);
		ImageReaderExtended reader = submit(file.getPath());
		assertEquals(2, reader.whitecounter);
		assertEquals(1, reader.colorcounter);
		// 2 of 3 pixels is 66.67%, truncated to 66.
		assertEquals(66, reader.percent);
	}
}
