/*
 * Builds blackjack table interface 79000 as a 512 by 334 widget whose 67 children are placed at
 * consecutive child indexes. init first registers the card sprites. It then adds framing
 * rectangles, title and status text, dealer and player labels, a two-card deck graphic, two rows
 * of five card slots, four side text lines and four action buttons. addCardRow and addActionButton
 * add and place their widgets and return the next free child index, which init passes into every
 * following call.
 */
package com.jaldevio.rsinterfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public class BlackjackTable extends RSInterface {

	public static final int INTERFACE_ID = 79000;

	public static final int CLOSE_BUTTON_ID = 28650;
	public static final int CLOSE_HOVER_ID = 28651;
	public static final int CLOSE_HOVER_SPRITE_ID = 28652;

	/**
	 * Each action button uses three consecutive IDs for its button, hover widget and hover sprite,
	 * and its label text has its own ID, counting up from 28665.
	 */
	public static final int ACTION_ONE_BUTTON_ID = 28653;
	public static final int ACTION_ONE_HOVER_ID = 28654;
	public static final int ACTION_ONE_HOVER_SPRITE_ID = 28655;
	public static final int ACTION_TWO_BUTTON_ID = 28656;
	public static final int ACTION_TWO_HOVER_ID = 28657;
	public static final int ACTION_TWO_HOVER_SPRITE_ID = 28658;
	public static final int ACTION_THREE_BUTTON_ID = 28659;
	public static final int ACTION_THREE_HOVER_ID = 28660;
	public static final int ACTION_THREE_HOVER_SPRITE_ID = 28661;
	public static final int ACTION_FOUR_BUTTON_ID = 28662;
	public static final int ACTION_FOUR_HOVER_ID = 28663;
	public static final int ACTION_FOUR_HOVER_SPRITE_ID = 28664;
	public static final int ACTION_ONE_TEXT_ID = 28665;
	public static final int ACTION_TWO_TEXT_ID = 28666;
	public static final int ACTION_THREE_TEXT_ID = 28667;
	public static final int ACTION_FOUR_TEXT_ID = 28668;

	/**
	 * Each card row uses three ID blocks ten apart, of which slots 0 to 4 are used; for example,
	 * the third player slot uses outline 79212, fill 79222 and sprite 79202.
	 */
	private static final int DEALER_CARD_SPRITE_START = 79100;
	private static final int DEALER_CARD_OUTLINE_START = 79110;
	private static final int DEALER_CARD_FILL_START = 79120;
	private static final int PLAYER_CARD_SPRITE_START = 79200;
	private static final int PLAYER_CARD_OUTLINE_START = 79210;
	private static final int PLAYER_CARD_FILL_START = 79220;

	private BlackjackTable() {
	}

	public static void init(TextDrawingArea[] tda) {
		// Registering first puts the card sprites in the cache before the deck and card-slot
		// widgets name their IDs; if the cache is not ready, register does nothing and the widgets
		// are still built.
		BlackjackCardSprites.register();
		RSInterface widget = addInterface(INTERFACE_ID);
		widget.width = 512;
		widget.height = 334;
		// 67 matches the child calls below: 7 rectangles, 2 close-button parts, 9 text lines and
		// labels, 3 deck widgets, 30 card-slot widgets, 4 side texts and 12 action-button parts;
		// adding a widget means raising this count.
		widget.totalChildren(67);

		int child = 0;
		// The outer dark panel sits at (10, 6) with an unfilled gold border inset by 8. Inside are
		// a brown header band, the green felt, darker dealer (y 95) and player (y 189) panels, and
		// a brown footer band at y 282 behind the buttons.
		addRectangle(79004, 0, 0x120d08, true, 490, 318);
		widget.child(child++, 79004, 10, 6);
		addRectangle(79005, 0, 0x9d7934, false, 474, 302);
		widget.child(child++, 79005, 18, 14);
		addRectangle(79006, 0, 0x2f2113, true, 458, 60);
		widget.child(child++, 79006, 26, 22);
		addRectangle(79007, 0, 0x1d5c37, true, 458, 187);
		widget.child(child++, 79007, 26, 88);
		addRectangle(79008, 0, 0x15472b, true, 430, 78);
		widget.child(child++, 79008, 46, 95);
		addRectangle(79009, 0, 0x15472b, true, 430, 78);
		widget.child(child++, 79009, 46, 189);
		addRectangle(79010, 0, 0x2f2113, true, 458, 34);
		widget.child(child++, 79010, 26, 282);

		addHoverButton(CLOSE_BUTTON_ID, 24, 15, 15, "Close", -1, CLOSE_HOVER_ID, 1);
		widget.child(child++, CLOSE_BUTTON_ID, 465, 26);
		addHoveredButton(CLOSE_HOVER_ID, 25, 15, 15, CLOSE_HOVER_SPRITE_ID);
		// The hover widget sits at the same position as the close button.
		widget.child(child++, CLOSE_HOVER_ID, 465, 26);
		addText(79011, "Blackjack", tda, 2, 0xffd36c, true, true);
		widget.child(child++, 79011, 256, 14);
		addText(79012, "", tda, 0, 0xfff4d6, true, true);
		widget.child(child++, 79012, 256, 31);
		addText(79013, "", tda, 0, 0xe0c58c, true, true);
		widget.child(child++, 79013, 256, 45);

		// Four blank left-aligned lines in two columns, at x 36 and x 330 and at y 61 and y 75.
		addText(79014, "", tda, 0, 0xffd36c, false, true);
		widget.child(child++, 79014, 36, 61);
		addText(79015, "", tda, 0, 0xffd36c, false, true);
		widget.child(child++, 79015, 36, 75);
		addText(79016, "", tda, 0, 0xffd36c, false, true);
		widget.child(child++, 79016, 330, 61);
		addText(79017, "", tda, 0, 0xffd36c, false, true);
		widget.child(child++, 79017, 330, 75);

		addText(79022, "Dealer", tda, 1, 0xffe7ae, true, true);
		widget.child(child++, 79022, 256, 92);
		addText(79023, "Player", tda, 1, 0xffe7ae, true, true);
		widget.child(child++, 79023, 256, 186);

		// The second card back is offset 7 pixels right and 7 pixels up from the first.
		addSprite(79024, BlackjackCardSprites.BACK_SPRITE_ID);
		widget.child(child++, 79024, 105, 113);
		addSprite(79025, BlackjackCardSprites.BACK_SPRITE_ID);
		widget.child(child++, 79025, 112, 106);
		addText(79026, "Deck", tda, 0, 0xffe7ae, true, true);
		widget.child(child++, 79026, 131, 165);

		// Both rows start at x 168; the dealer row at y 106 falls inside the dealer panel (95 to
		// 173), and the player row at y 200 falls inside the player panel (189 to 267).
		child = addCardRow(widget, child, DEALER_CARD_OUTLINE_START, DEALER_CARD_FILL_START, DEALER_CARD_SPRITE_START,
				168, 106);
		child = addCardRow(widget, child, PLAYER_CARD_OUTLINE_START, PLAYER_CARD_FILL_START, PLAYER_CARD_SPRITE_START,
				168, 200);

		// These blank lines sit left of the card rows at x 44, two per row, 14 pixels apart.
		addText(79018, "", tda, 0, 0xf8f4ec, false, true);
		widget.child(child++, 79018, 44, 118);
		addText(79019, "", tda, 0, 0xe7d2a1, false, true);
		widget.child(child++, 79019, 44, 132);
		addText(79020, "", tda, 0, 0xf8f4ec, false, true);
		widget.child(child++, 79020, 44, 212);
		addText(79021, "", tda, 0, 0xe7d2a1, false, true);
		widget.child(child++, 79021, 44, 226);

		child = addActionButton(widget, child, ACTION_ONE_BUTTON_ID, ACTION_ONE_HOVER_ID, ACTION_ONE_HOVER_SPRITE_ID,
				ACTION_ONE_TEXT_ID, 26, 284, "Action", tda);
		child = addActionButton(widget, child, ACTION_TWO_BUTTON_ID, ACTION_TWO_HOVER_ID, ACTION_TWO_HOVER_SPRITE_ID,
				ACTION_TWO_TEXT_ID, 140, 284, "Action", tda);
		child = addActionButton(widget, child, ACTION_THREE_BUTTON_ID, ACTION_THREE_HOVER_ID,
				ACTION_THREE_HOVER_SPRITE_ID, ACTION_THREE_TEXT_ID, 254, 284, "Action", tda);
		// The index returned here is not kept because no children follow.
		addActionButton(widget, child, ACTION_FOUR_BUTTON_ID, ACTION_FOUR_HOVER_ID, ACTION_FOUR_HOVER_SPRITE_ID,
				ACTION_FOUR_TEXT_ID, 368, 284, "Action", tda);
	}

	/**
	 * Places five slots 46 pixels apart, so slot 4 of a row at baseX 168 lands at x 352. Each slot
	 * is a 44 by 58 outline set one pixel up and left of a 42 by 56 fill, leaving a one-pixel gold
	 * frame, with a sprite on the fill that starts as the empty card. The method adds 15 children
	 * and returns child + 15.
	 */
	private static int addCardRow(RSInterface widget, int child, int outlineStart, int fillStart, int spriteStart,
			int baseX, int baseY) {
		for (int slot = 0; slot < 5; slot++) {
			int x = baseX + slot * 46;
			addRectangle(outlineStart + slot, 0, 0xc69c4a, false, 44, 58);
			widget.child(child++, outlineStart + slot, x - 1, baseY - 1);
			addRectangle(fillStart + slot, 0, 0xf2ead8, true, 42, 56);
			widget.child(child++, fillStart + slot, x, baseY);
			addSprite(spriteStart + slot, BlackjackCardSprites.EMPTY_SPRITE_ID);
			widget.child(child++, spriteStart + slot, x, baseY);
		}
		return child;
	}

	/**
	 * Adds the clickable button, its hover widget at the same spot, and a 118 by 32 hover text one
	 * pixel lower, using three child indexes and returning child + 3.
	 */
	private static int addActionButton(RSInterface widget, int child, int buttonId, int hoverId, int hoverSpriteId,
			int textId, int x, int y, String text, TextDrawingArea[] tda) {
		addHoverButton(buttonId, 391, 118, 32, "Blackjack action", -1, hoverId, 1);
		widget.child(child++, buttonId, x, y);
		addHoveredButton(hoverId, 392, 118, 32, hoverSpriteId);
		widget.child(child++, hoverId, x, y);
		addHoverText(textId, text, "Blackjack action", tda, 1, 0xffd36c, true, true, 118, 32, 1, true);
		widget.child(child++, textId, x, y + 1);
		return child;
	}
}
