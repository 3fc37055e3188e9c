/*
 * Loads the bingo background PNG from the classpath and stores it in Client.spriteCache under
 * BACKGROUND_SPRITE_ID. register returns early while the cache is not ready, and loaded becomes
 * true only after a successful store, so later calls can retry if the image is missing or
 * unreadable.
 */
package com.jaldevio.interfaces;

import com.jaldevio.Client;
import com.jaldevio.Sprite;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class BingoSprites {

	private BingoSprites() {}

	public static final int BACKGROUND_SPRITE_ID = 6110;

	private static boolean loaded;

	public static void register() {
		if (loaded || !Client.spriteCache.isReady()) {
			return;
		}

		try (InputStream input = BingoSprites.class.getResourceAsStream("/bingo/vexpk_bingo_background.png")) {
			BufferedImage image = input == null ? null : ImageIO.read(input);
			if (image == null) {
				return;
			}

			// The DataBufferInt cast below needs an int ARGB raster, so other image types are
			// first redrawn into one.
			if (image.getType() != BufferedImage.TYPE_INT_ARGB) {
				BufferedImage converted = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
				converted.getGraphics().drawImage(image, 0, 0, null);
				image = converted;
			}

			int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData().clone();
			Client.spriteCache.set(BACKGROUND_SPRITE_ID, new Sprite(image.getWidth(), image.getHeight(), 0, 0, pixels));
			loaded = true;
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}
}
