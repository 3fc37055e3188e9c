/*
 * Checks that building the client fills Client.spriteCache with the expected sprite ids, and that
 * the blackjack card sprites can still be found without the bundled blackjack resources. The
 * second test copies the compiled classes, minus everything under blackjack, into a temp folder.
 * It writes blank 3 by 5 PNGs for ids 6000 to 6053 into a Sprites folder under a temporary
 * user.home. It then loads Client and BlackjackCardSprites through a fresh class loader, so their
 * static state starts unset, and reads each card back by reflection.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import com.jaldevio.rsinterfaces.BlackjackCardSprites;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpritesRegisterTest {

	@Test
	void loadRegistersTheBundledAndDrawnSprites() {
		// The whole client is built first so the cache is filled as at start-up; each loop checks
		// an inclusive range, for example 6000 to 6053 is 54 card ids.
		LoadedClient.create();
		assertTrue(Client.spriteCache.contains(6110), "bingo background");
		for (int id = 6100; id <= 6109; id++) {
			assertTrue(Client.spriteCache.contains(id), "upgrade station " + id);
		}
		for (int id = 6000; id <= 6053; id++) {
			assertTrue(Client.spriteCache.contains(id), "blackjack card " + id);
		}
		for (int id = 6060; id <= 6070; id++) {
			assertTrue(Client.spriteCache.contains(id), "coin frame " + id);
		}
	}

	@Test
	void blackjackCardsComeFromTheSpritesFolderWithoutTheResources(@TempDir Path temp) throws Exception {
		// The location the compiled classes came from; toURI turns the code-source URL into a
		// path, and Files.walk below needs it to be a folder.
		Path classes = Paths.get(BlackjackCardSprites.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Path copy = temp.resolve("classes");
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path relative = classes.relativize(file);
				// Drops every entry whose first path element is blackjack; walk visits a folder
				// before its contents, and Files.copy of a folder makes an empty one, so each
				// file's parent already exists when it is copied.
				if (!relative.startsWith("blackjack")) {
					Files.copy(file, copy.resolve(relative.toString()));
				}
			}
		}
		File sprites = temp.resolve("home/.jaldevio/Sprites").toFile();
		assertTrue(sprites.mkdirs());
		for (int id = 6000; id <= 6053; id++) {
			ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_ARGB), "png", new File(sprites, id + ".png"));
		}
		String home = System.getProperty("user.home");
		// Swapped before the fresh loader initialises Client so the Sprites folder is looked for
		// under the temp home; the finally puts the real home back for other tests.
		System.setProperty("user.home", temp.resolve("home").toString());
		// With the platform loader as parent, the application class path is not searched, so
		// Client and BlackjackCardSprites are loaded anew from the copy instead of sharing the
		// first test's statics.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {copy.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
			Object cache = Class.forName("com.jaldevio.Client", true, loader).getField("spriteCache").get(null);
			// Ready but empty, so the cards can only come from register's fallback to Sprites.
			cache.getClass().getMethod("load", File.class).invoke(cache, temp.resolve("none").toFile());
			loader.loadClass("com.jaldevio.rsinterfaces.BlackjackCardSprites").getMethod("register").invoke(null);
			for (int id = 6000; id <= 6053; id++) {
				Object sprite = cache.getClass().getMethod("get", int.class).invoke(cache, id);
				assertNotNull(sprite, "card " + id);
				// Reflection boxes width to an Integer, so it compares equal to 3, the width only
				// the drawn PNGs were given.
				assertEquals(3, sprite.getClass().getField("width").get(sprite), "card " + id + " from Sprites");
			}
		} finally {
			System.setProperty("user.home", home);
		}
	}
}
