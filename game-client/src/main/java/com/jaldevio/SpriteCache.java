package com.jaldevio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's sprites by id, filled at start from the cache folder's Sprites/<id>.png files.
 */
public class SpriteCache {

	private final Map<Integer, Sprite> sprites = new HashMap<>();
	private volatile boolean ready;

	/** Loads every <id>.png in the folder; a missing folder leaves the cache empty but ready. */
	public void load(File folder) {
		File[] files = folder.listFiles((dir, name) -> name.matches("\\d+\\.png"));
		if (files != null) {
			for (File file : files) {
				Sprite sprite = Sprite.loadFromFile(file.getPath());
				if (sprite != null) {
					set(Integer.parseInt(file.getName().replace(".png", "")), sprite);
				}
			}
		}
		ready = true;
	}

	public Sprite get(int id) {
		return sprites.get(id);
	}

	public void set(int id, Sprite sprite) {
		sprites.put(id, sprite);
	}

	public boolean contains(int id) {
		return sprites.containsKey(id);
	}

	public boolean isReady() {
		return ready;
	}
}
