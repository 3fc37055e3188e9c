/*
 * Holds an image as row-by-row ARGB ints plus a draw offset, loads one from a PNG file, and blends
 * it into Rasterizer2D's shared pixel buffer. Drawing adds the offset, clips the destination
 * rectangle to the rasterizer's clip bounds, then maps each destination pixel back into the
 * raster.
 */
package com.jaldevio;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Sprite {

	public final int width;
	public final int height;
	public final int offsetX;
	public final int offsetY;
	/** ARGB pixels, row by row. */
	public final int[] raster;

	public Sprite(int width, int height, int offsetX, int offsetY, int[] argb) {
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.raster = argb;
	}

	/** Reads a PNG file; null when it is missing or unreadable. */
	public static Sprite loadFromFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(file);
			if (image == null) {
				return null;
			}
			// A scansize equal to the width packs the rows back to back, so pixel (px, py) sits at
			// py * width + px, the layout drawARGBSprite indexes.
			int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
			return new Sprite(image.getWidth(), image.getHeight(), 0, 0, pixels);
		} catch (IOException e) {
			return null;
		}
	}

	public void drawARGBSprite(int x, int y) {
		drawARGBSprite(x, y, 255);
	}

	/**
	 * Blends each pixel by its own alpha, scaled by alpha (255 keeps it), inside the clip.
	 */
	public void drawARGBSprite(int x, int y, int alpha) {
		// The offset is added before clipping, so the clip is tested against where the sprite
		// actually lands.
		x += offsetX;
		y += offsetY;
		int minX = Math.max(x, Rasterizer2D.leftX);
		int minY = Math.max(y, Rasterizer2D.topY);
		int maxX = Math.min(x + width, Rasterizer2D.bottomX);
		int maxY = Math.min(y + height, Rasterizer2D.bottomY);
		for (int destY = minY; destY < maxY; destY++) {
			// The row start minus x, so adding destX gives the column: with y 10, width 32, x 5,
			// destY 12 and destX 7, the index is 2 * 32 - 5 + 7 = 66, row 2, column 2.
			int source = (destY - y) * width - x;
			int destination = destY * Rasterizer2D.width;
			for (int destX = minX; destX < maxX; destX++) {
				int argb = raster[source + destX];
				// A pixel alpha of 128 drawn at 255 stays 128, and at 127 becomes 63; a zero
				// result skips the blend.
				int pixelAlpha = (argb >>> 24) * alpha / 255;
				if (pixelAlpha > 0) {
					Rasterizer2D.drawAlpha(Rasterizer2D.pixels, destination + destX, argb & 0xFFFFFF, pixelAlpha);
				}
			}
		}
	}
}
