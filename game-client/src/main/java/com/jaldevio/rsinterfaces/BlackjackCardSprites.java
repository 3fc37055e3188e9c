/*
 * Loads the 54 blackjack card images into the client's sprite cache under IDs 6000 to 6053: an
 * empty slot, a card back and 52 faces. register walks that ID range, asks loadSprite for each ID,
 * and stores every sprite it gets back. loadSprite tries a classpath resource first and then a
 * fixed list of file locations. The static loaded flag is set only when all 54 arrive, so a
 * partial load is retried on the next register call. A full load is skipped later only while the
 * cache still holds every ID.
 */
package com.jaldevio.rsinterfaces;

import com.jaldevio.Client;
import com.jaldevio.Sprite;
import com.jaldevio.Utility;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class BlackjackCardSprites {

	/**
	 * These IDs must stay contiguous, because register and hasRegisteredSprites loop from
	 * EMPTY_SPRITE_ID to LAST_FACE_SPRITE_ID, and 6053 - 6000 + 1 = 54 is the count register
	 * expects.
	 */
	public static final int EMPTY_SPRITE_ID = 6000;
	public static final int BACK_SPRITE_ID = 6001;
	public static final int FIRST_FACE_SPRITE_ID = 6002;
	public static final int LAST_FACE_SPRITE_ID = 6053;

	private static boolean loaded;

	private BlackjackCardSprites() {
	}

	public static void register() {
		// Before the cache is ready nothing is loaded and loaded keeps its value, so a later call
		// still does the work.
		if (!Client.spriteCache.isReady()) {
			return;
		}
		if (loaded && hasRegisteredSprites()) {
			return;
		}

		int loadedCount = 0;
		for (int spriteId = EMPTY_SPRITE_ID; spriteId <= LAST_FACE_SPRITE_ID; spriteId++) {
			Sprite sprite = loadSprite(spriteId);
			if (sprite != null) {
				Client.spriteCache.set(spriteId, sprite);
				loadedCount++;
			}
		}
		loaded = loadedCount == 54;
		// Only a total failure is logged; a partial load stays silent apart from the per-sprite
		// messages.
		if (loadedCount == 0) {
			System.out.println("Blackjack card sprites did not load from any source.");
		}
	}

	private static boolean hasRegisteredSprites() {
		for (int spriteId = EMPTY_SPRITE_ID; spriteId <= LAST_FACE_SPRITE_ID; spriteId++) {
			if (!Client.spriteCache.contains(spriteId)) {
				return false;
			}
		}
		return true;
	}

	private static Sprite loadSprite(int spriteId) {
		String resourcePath = "/blackjack/cards/" + spriteId + ".png";
		InputStream resource = BlackjackCardSprites.class.getResourceAsStream(resourcePath);
		// A missing resource falls through to the file paths below, as a failed read does.
		if (resource == null) {
			System.out.println("Missing blackjack card sprite: " + resourcePath);
		} else try (InputStream input = resource) {
			BufferedImage image = ImageIO.read(input);
			// An undecodable resource returns null at once, without trying the file paths.
			if (image == null) {
				System.out.println("Invalid blackjack card sprite: " + resourcePath);
				return null;
			}
			// The DataBufferInt cast below holds only for int-backed images, so any other image
			// type is first redrawn into a TYPE_INT_ARGB copy.
			if (image.getType() != BufferedImage.TYPE_INT_ARGB) {
				BufferedImage converted = new BufferedImage(image.getWidth(), image.getHeight(),
						BufferedImage.TYPE_INT_ARGB);
				converted.getGraphics().drawImage(image, 0, 0, null);
				image = converted;
			}
			// Cloning gives the sprite its own pixel array, separate from the image's raster.
			int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData().clone();
			return new Sprite(image.getWidth(), image.getHeight(), 0, 0, pixels);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reached when the classpath resource is missing or reading it failed.
		String[] fallbackPaths = {
				Utility.findcachedir() + "Sprites" + File.separator + spriteId + ".png",
				System.getProperty("user.dir") + File.separator + "build" + File.separator + "resources"
						+ File.separator + "main" + File.separator + "blackjack" + File.separator + "cards"
						+ File.separator + spriteId + ".png",
				System.getProperty("user.dir") + File.separator + "src" + File.separator + "main" + File.separator
						+ "resources" + File.separator + "blackjack" + File.separator + "cards" + File.separator
						+ spriteId + ".png",
				System.getProperty("user.dir") + File.separator + "game-client" + File.separator + "build"
						+ File.separator + "resources" + File.separator + "main" + File.separator + "blackjack"
						+ File.separator + "cards" + File.separator + spriteId + ".png",
				System.getProperty("user.dir") + File.separator + "game-client" + File.separator + "src"
						+ File.separator + "main" + File.separator + "resources" + File.separator + "blackjack"
						+ File.separator + "cards" + File.separator + spriteId + ".png"
		};
		// Paths are tried in order and the first one that yields a sprite wins, with the cache
		// directory checked before the working-directory build and source folders.
		for (String fallbackPath : fallbackPaths) {
			Sprite sprite = Sprite.loadFromFile(fallbackPath);
			if (sprite != null) {
				return sprite;
			}
		}
		return null;
	}
}
