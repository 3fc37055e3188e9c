/*
 * Tests how TextDrawingArea measures and draws text with colour codes, tags and line breaks, and
 * how Rasterizer2D clips and blends. draw points Rasterizer2D at a fresh zeroed buffer, runs the
 * drawing and returns that buffer, so tests can compare whole pixel arrays. Rasterizer2D keeps its
 * buffer and clip as static state, so each test sets its own buffer, and the clip test resets the
 * clip at its end.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class TextAndClipRulesTest {

	/**
	 * The third font from createFonts, shared by every test.
	 */
	private static final TextDrawingArea FONT = TextDrawingArea.createFonts()[2];

	private static int[] draw(int width, int height, Runnable drawing) {
		Rasterizer2D.init(new int[width * height], width, height);
		drawing.run();
		return Rasterizer2D.pixels;
	}

	@Test
	void textWidthSkipsCodesAndMeasuresTheWidestLine() {
		assertEquals(FONT.getTextWidth("ABC"), FONT.getTextWidth("@red@A<u>BC"));
		// In Java source backslash backslash n is a literal backslash followed by n, which the
		// font takes as a line break; the widest line, WWWW, sets the width.
		assertEquals(FONT.getTextWidth("WWWW"), FONT.getTextWidth("AB\\nWWWW\\nC"));
	}

	@Test
	void aLineBreakDrawsTheNextLineOneLineHeightLower() {
		int[] split = draw(60, 60, () -> FONT.drawString("A\\nB", 10, 20, 0xFFFFFF, -1));
		int[] apart = draw(60, 60, () -> {
			FONT.drawString("A", 10, 20, 0xFFFFFF, -1);
			FONT.drawString("B", 10, 20 + FONT.lineHeight, 0xFFFFFF, -1);
		});
		assertArrayEquals(apart, split);
	}

	@Test
	void aColourCodeChangesTheDrawnColour() {
		int[] pixels = draw(40, 30, () -> FONT.drawString("@red@X", 10, 20, 0xFFFFFF, -1));
		assertTrue(Arrays.stream(pixels).anyMatch(p -> p == 0xFF0000), "a red pixel");
		// Masking with 0xFFFF keeps green and blue, which any white or grey pixel would leave
		// non-zero.
		assertTrue(Arrays.stream(pixels).allMatch(p -> (p & 0xFFFF) == 0), "no white or grey pixel");
	}

	@Test
	void drawingStaysInsideTheNarrowedClipUntilReset() {
		Sprite opaque = new Sprite(20, 20, 0, 0, new int[400]);
		Arrays.fill(opaque.raster, 0xFF0000FF);
		// A filled box, a rectangle outline and an opaque sprite, all in blue 0xFF; the outline is
		// only checked outside the clip, since it does not fill the inside.
		Runnable[] drawings = {() -> Rasterizer2D.drawTransparentBox(0, 0, 20, 20, 0xFF, 255),
				() -> Rasterizer2D.drawRectangle(8, 2, 10, 10, 0xFF, 255), () -> opaque.drawARGBSprite(0, 0)};
		for (int d = 0; d < drawings.length; d++) {
			// The second setClip narrows the first to their overlap, x 5 to 12 and y 5 to 15,
			// which is exactly the inside test below.
			int[] pixels = draw(20, 20, () -> {
				Rasterizer2D.setClip(5, 5, 15, 15);
				Rasterizer2D.setClip(0, 0, 12, 20);
			});
			// Runs against the buffer and clip just set, since draw returns once its own Runnable
			// is done.
			drawings[d].run();
			for (int i = 0; i < pixels.length; i++) {
				boolean inside = i % 20 >= 5 && i % 20 < 12 && i / 20 >= 5 && i / 20 < 15;
				if (!inside) {
					assertEquals(0, pixels[i], "drawing " + d + " outside the clip at " + i);
				} else if (d != 1) {
					assertEquals(0xFF, pixels[i], "drawing " + d + " inside the clip at " + i);
				}
			}
		}
		// After the reset the whole 20 by 20 buffer is drawable again.
		Rasterizer2D.resetClip();
		Rasterizer2D.drawTransparentBox(0, 0, 20, 20, 0xFF, 255);
		assertTrue(Arrays.stream(Rasterizer2D.pixels).allMatch(p -> p == 0xFF));
	}

	@Test
	void drawAlphaReplacesAt255AndLeavesAt0() {
		int[] pixels = {0x00FF00, 0x00FF00};
		// Alpha 255 takes the new colour fully and alpha 0 keeps the old one.
		Rasterizer2D.drawAlpha(pixels, 0, 0xFF0000, 255);
		Rasterizer2D.drawAlpha(pixels, 1, 0xFF0000, 0);
		assertArrayEquals(new int[] {0xFF0000, 0x00FF00}, pixels);
	}
}
