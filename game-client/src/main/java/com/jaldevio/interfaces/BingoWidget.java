/*
 * Builds two 25-tile bingo boards through board: a read-only board at 61400 and an editor at
 * 63500. Each gets a background sprite, title, subtitle and close button; the read-only board adds
 * three blank status texts, and the editor adds a hover button behind every tile text. register
 * runs first because board reads the background sprite from the sprite cache.
 */
package com.jaldevio.interfaces;

import com.jaldevio.Client;
import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public final class BingoWidget extends RSInterface {

	private static final int TILES = 25;

	private BingoWidget() {}

	public static void decode(TextDrawingArea[] fonts) {
		BingoSprites.register();
		board(fonts, 61400, 61401, 61402, 61403, 0, 61410, "VexPk Bingo", "Complete tasks to light up your board.", "", "", false);
		board(fonts, 63500, 63501, 63502, 63503, 63600, 63750, "Bingo Board Editor", "Click Edit. Use an NPC ID for kills or type a supported skill word.", "Edit tile", "Edit", true);
	}

	private static void board(TextDrawingArea[] fonts, int rootId, int titleId, int subtitleId, int closeId, int tileStart, int tileTextStart, String title, String subtitle, String tooltip, String defaultTileText, boolean editable) {
		RSInterface root = addInterface(rootId);
		root.width = 512;
		root.height = 334;
		// The background id sits 10 below the root, e.g. 61390 and 63490.
		int backgroundId = rootId - 10;

		addSprite(backgroundId, Client.spriteCache.get(BingoSprites.BACKGROUND_SPRITE_ID));
		addText(titleId, title, fonts, 2, 0xffa500, true, true);
		addText(subtitleId, subtitle, fonts, 0, 0xffffff, true, true);
		addHoverButton(closeId, 252, 21, 21, "Close", -1, -1, 1);

		// Matches the children added below: read-only 4 + 25 + 3 = 32, editor 4 + 50 = 54.
		root.totalChildren(4 + TILES * (editable ? 2 : 1) + (editable ? 0 : 3));
		int child = 0;
		root.child(child++, backgroundId, 0, 0);
		root.child(child++, titleId, -200, -20);
		root.child(child++, subtitleId, -200, -20);
		root.child(child++, closeId, 476, 10);

		if (!editable) {
			addText(61435, "", fonts, 0, 0xffffff, true, true);
			addText(61436, "", fonts, 0, 0xffffff, true, true);
			addText(61437, "", fonts, 0, 0xffffff, true, true);
			root.child(child++, 61435, 158, 53);
			root.child(child++, 61436, 256, 53);
			root.child(child++, 61437, 357, 53);
		}

		for (int slot = 0; slot < TILES; slot++) {
			// Button ids step by 4 and text ids by 1, e.g. editor slot 24 gives button 63600 + 96
			// = 63696 and text 63774.
			int id = tileStart + slot * 4;
			int textId = tileTextStart + slot;
			// Five columns 82 px apart and rows 39 px apart; slot 7 gives x 55 + 164 = 219 and y
			// 85 + 39 = 124.
			int x = 55 + (slot % 5) * 82;
			int y = 85 + (slot / 5) * 39;
			addText(textId, defaultTileText, fonts, 0, 0x7a7a7a, true, true);
			if (editable) {
				addHoverButton(id, -1, 78, 34, tooltip, -1, -1, 1);
				root.child(child++, id, x, y);
			}
			root.child(child++, textId, x + 39, y + 6);
		}
	}
}
