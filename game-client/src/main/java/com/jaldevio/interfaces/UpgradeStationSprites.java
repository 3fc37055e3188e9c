/*
 * Loads the Upgrade Station's ten PNG images into the client's shared sprite cache under the fixed
 * IDs 6100 to 6109. register is the entry point: it waits until the cache reports ready, then
 * calls load for each ID, which skips IDs already present and otherwise asks loadSprite to read
 * the image. loadSprite tries the classpath first, then a resources folder under the working
 * directory, then the cache directory's Sprites folder.
 */
package com.jaldevio.interfaces;

import com.jaldevio.Client;
import com.jaldevio.Sprite;
import com.jaldevio.Utility;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Registers the dedicated Upgrade Station sprites.
 */
public final class UpgradeStationSprites {

	public static final int ARROW_SPRITE_ID = 6100;
	public static final int WEAPONS_ICON_SPRITE_ID = 6101;
	public static final int ACCESSORIES_ICON_SPRITE_ID = 6102;
	public static final int ARMOUR_ICON_SPRITE_ID = 6103;
	public static final int JEWELLERY_ICON_SPRITE_ID = 6104;
	public static final int MISC_ICON_SPRITE_ID = 6105;
	public static final int BACKGROUND_SPRITE_ID = 6106;
	public static final int CLOSE_SPRITE_ID = 6107;
	public static final int UPGRADE_BUTTON_SPRITE_ID = 6108;
	public static final int TAB_SPRITE_ID = 6109;
	/**
	 * Set only when every ID was found after a pass and re-checked on each call, so sprites that
	 * later vanish from the cache are reloaded.
	 */
	private static boolean loaded;

	private UpgradeStationSprites() {
	}

	public static void register() {
		if (!Client.spriteCache.isReady())
			return;

		if (loaded && hasRegisteredSprites())
			return;

		load(ARROW_SPRITE_ID, "upgrade/station/arrow.png");
		load(WEAPONS_ICON_SPRITE_ID, "upgrade/station/icon_weapons.png");
		load(ACCESSORIES_ICON_SPRITE_ID, "upgrade/station/icon_accessories.png");
		load(ARMOUR_ICON_SPRITE_ID, "upgrade/station/icon_armour.png");
		load(JEWELLERY_ICON_SPRITE_ID, "upgrade/station/icon_jewellery.png");
		load(MISC_ICON_SPRITE_ID, "upgrade/station/icon_misc.png");
		load(BACKGROUND_SPRITE_ID, "upgrade/station/background.png");
		load(CLOSE_SPRITE_ID, "upgrade/station/close.png");
		load(UPGRADE_BUTTON_SPRITE_ID, "upgrade/station/upgrade_button.png");
		load(TAB_SPRITE_ID, "upgrade/station/tab.png");

		// A partial pass leaves loaded false, so the next register call retries just the missing
		// IDs.
		loaded = hasRegisteredSprites();
		if (!loaded) {
			System.out.println("Upgrade station sprites did not load completely.");
		}
	}

	private static boolean hasRegisteredSprites() {
		// Relies on the IDs being consecutive, so a sprite added with an ID outside 6100 to 6109
		// would not be checked.
		for (int spriteId = ARROW_SPRITE_ID; spriteId <= TAB_SPRITE_ID; spriteId++) {
			if (!Client.spriteCache.contains(spriteId)) {
				return false;
			}
		}
		return true;
	}

	private static void load(int spriteId, String resourcePath) {
		if (Client.spriteCache.contains(spriteId)) {
			return;
		}

		Sprite sprite = loadSprite(resourcePath);
		if (sprite != null) {
			Client.spriteCache.set(spriteId, sprite);
		}
	}

	private static Sprite loadSprite(String resourcePath) {
		// A leading slash makes getResourceAsStream resolve from the classpath root instead of
		// this class's package.
		String normalized = resourcePath.startsWith("/") ? resourcePath : "/" + resourcePath;
		try (InputStream input = UpgradeStationSprites.class.getResourceAsStream(normalized)) {
			if (input != null) {
				BufferedImage image = ImageIO.read(input);
				if (image != null) {
					// Redrawing into TYPE_INT_ARGB makes the raster backed by a DataBufferInt,
					// which the cast below needs.
					if (image.getType() != BufferedImage.TYPE_INT_ARGB) {
						BufferedImage converted = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
						converted.getGraphics().drawImage(image, 0, 0, null);
						image = converted;
					}
					// The clone gives the Sprite its own pixel array rather than the image's
					// backing buffer.
					int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData().clone();
					return new Sprite(image.getWidth(), image.getHeight(), 0, 0, pixels);
				}
			}
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}

		// Fall back to the source resources folder, then to the cache's Sprites folder.
		String fallback = System.getProperty("user.dir") + File.separator + "game-client" + File.separator + "src"
				+ File.separator + "main" + File.separator + "resources" + File.separator
				+ resourcePath.replace('/', File.separatorChar);
		Sprite sprite = Sprite.loadFromFile(fallback);
		if (sprite != null) {
			return sprite;
		}

		// Only the file name is kept, so "upgrade/station/arrow.png" is looked up as
		// Sprites/arrow.png; a null result leaves that ID unset in the cache.
		return Sprite.loadFromFile(Utility.findcachedir() + "Sprites" + File.separator + new File(resourcePath).getName());
	}
}
