package com.jaldevio;

/**
 * Draws into the canvas buffer. The clip runs from leftX, topY (inclusive) to bottomX, bottomY
 * (exclusive).
 */
public final class Rasterizer2D {

	/** Held while drawing and while the network thread changes what is drawn. */
	public static final Object DRAW_LOCK = new Object();

	public static int[] pixels;
	public static int width;
	public static int height;
	public static int leftX;
	public static int topY;
	public static int bottomX;
	public static int bottomY;

	private Rasterizer2D() {}

	public static void init(int[] pixels, int width, int height) {
		Rasterizer2D.pixels = pixels;
		Rasterizer2D.width = width;
		Rasterizer2D.height = height;
		resetClip();
	}

	public static void resetClip() {
		leftX = 0;
		topY = 0;
		bottomX = width;
		bottomY = height;
	}

	/** Narrows the clip to its overlap with the given area. */
	public static void setClip(int x, int y, int endX, int endY) {
		leftX = Math.max(leftX, x);
		topY = Math.max(topY, y);
		bottomX = Math.min(bottomX, endX);
		bottomY = Math.min(bottomY, endY);
	}

	/** Blends color over pixels[index]; alpha runs from 0 (unchanged) to 255 (replaced). */
	public static void drawAlpha(int[] pixels, int index, int color, int alpha) {
		if (alpha >= 255) {
			pixels[index] = color;
			return;
		}
		if (alpha <= 0) {
			return;
		}
		int under = pixels[index];
		int inverse = 256 - alpha;
		pixels[index] = ((color & 0xFF00FF) * alpha + (under & 0xFF00FF) * inverse & 0xFF00FF00
				| (color & 0xFF00) * alpha + (under & 0xFF00) * inverse & 0xFF0000) >>> 8;
	}

	/** A box blended with alpha: filled, or a 1 px outline. */
	public static void drawAlphaPixels(int x, int y, int w, int h, int color, int alpha, boolean filled) {
		if (filled) {
			drawTransparentBox(x, y, w, h, color, alpha);
		} else {
			drawRectangle(x, y, w, h, color, alpha);
		}
	}

	public static void drawTransparentBox(int x, int y, int w, int h, int color, int alpha) {
		int minX = Math.max(x, leftX);
		int maxX = Math.min(x + w, bottomX);
		int maxY = Math.min(y + h, bottomY);
		for (int row = Math.max(y, topY); row < maxY; row++) {
			for (int column = minX; column < maxX; column++) {
				drawAlpha(pixels, column + row * width, color, alpha);
			}
		}
	}

	public static void fillRectangle(int x, int y, int w, int h, int color) {
		drawTransparentBox(x, y, w, h, color, 255);
	}

	public static void drawRectangle(int x, int y, int w, int h, int color) {
		drawRectangle(x, y, w, h, color, 255);
	}

	/** A 1 px outline of a w by h box. */
	public static void drawRectangle(int x, int y, int w, int h, int color, int alpha) {
		drawTransparentBox(x, y, w, 1, color, alpha);
		drawTransparentBox(x, y + h - 1, w, 1, color, alpha);
		drawTransparentBox(x, y + 1, 1, h - 2, color, alpha);
		drawTransparentBox(x + w - 1, y + 1, 1, h - 2, color, alpha);
	}
}
