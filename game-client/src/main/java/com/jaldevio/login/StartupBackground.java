/*
 * Draws the startup background by stretching a PNG resource over the whole canvas, loading and
 * caching it as a Sprite on first use. When the resource is missing or unreadable, it draws cache
 * sprite 678 at the origin instead. The scaled draw clips to the Rasterizer2D bounds and blends
 * each pixel that is not fully transparent into the shared pixel buffer.
 */
package com.jaldevio.login;

import com.jaldevio.Client;
import com.jaldevio.Rasterizer2D;
import com.jaldevio.Sprite;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class StartupBackground {

	private static final String RESOURCE_PATH = "/background.png";

	private static Sprite backgroundSprite;

	private StartupBackground() {}

	public static void draw(Client client) {
		Sprite sprite = getBackgroundSprite();
		if (sprite == null) {
			Sprite fallback = Client.spriteCache.get(678);
			if (fallback != null) {
				fallback.drawARGBSprite(0, 0);
			}
			return;
		}
		drawScaledSprite(sprite, 0, 0, Client.canvasWidth, Client.canvasHeight);
	}

	private static Sprite getBackgroundSprite() {
		if (backgroundSprite != null) {
			return backgroundSprite;
		}
		// A missing resource gives a null stream and an undecodable one a null image; both return
		// null without caching, so the next call tries again.
		try (InputStream input = StartupBackground.class.getResourceAsStream(RESOURCE_PATH)) {
			if (input == null) {
				return null;
			}
			BufferedImage source = ImageIO.read(input);
			if (source == null) {
				return null;
			}
			BufferedImage argb = source;
			if (source.getType() != BufferedImage.TYPE_INT_ARGB) {
				argb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
				argb.getGraphics().drawImage(source, 0, 0, null);
			}
			int[] pixels = ((DataBufferInt) argb.getRaster().getDataBuffer()).getData();
			backgroundSprite = new Sprite(argb.getWidth(), argb.getHeight(), 0, 0, pixels);
		} catch (IOException ignored) {
			backgroundSprite = null;
		}
		return backgroundSprite;
	}

	private static void drawScaledSprite(Sprite sprite, int x, int y, int width, int height) {
		if (width <= 0 || height <= 0 || sprite.width <= 0 || sprite.height <= 0) {
			return;
		}
		// Clipping first keeps every destination index within the Rasterizer2D clip bounds; when
		// the target rectangle lies wholly outside them, nothing is drawn.
		int minX = Math.max(x, Rasterizer2D.leftX);
		int minY = Math.max(y, Rasterizer2D.topY);
		int maxX = Math.min(x + width, Rasterizer2D.bottomX);
		int maxY = Math.min(y + height, Rasterizer2D.bottomY);
		if (minX >= maxX || minY >= maxY) {
			return;
		}
		for (int destY = minY; destY < maxY; destY++) {
			int sourceY = (destY - y) * sprite.height / height;
			int sourceRow = sourceY * sprite.width;
			int destination = minX + destY * Rasterizer2D.width;
			for (int destX = minX; destX < maxX; destX++) {
				// With width 800 and a sprite 1600 pixels wide, destination column 3 samples
				// source column 6, so wider sprites are downsampled by skipping columns.
				int sourceX = (destX - x) * sprite.width / width;
				int argb = sprite.raster[sourceRow + sourceX];
				int alpha = argb >>> 24;
				if (alpha == 0) {
					destination++;
					continue;
				}
				Rasterizer2D.drawAlpha(Rasterizer2D.pixels, destination++, argb & 0xFFFFFF, alpha);
			}
		}
	}
}
