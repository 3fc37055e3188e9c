/*
 * Builds the client layout for a heads-or-tails betting panel. init registers the sprites first,
 * then creates a 512x334 interface and attaches 40 children at fixed pixel positions: background
 * rectangles, a close button, a header, a coin sprite, balance and payout text, and five action
 * buttons. Every text whose id is a public constant starts empty here. A shared child counter runs
 * through init and addActionButton, so children are indexed in the order they are added.
 */
package com.jaldevio.rsinterfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public class HeadsOrTailsTable extends RSInterface {

	/**
	 * Id of the root interface that every component below is attached to.
	 */
	public static final int INTERFACE_ID = 79500;

	/**
	 * Public text ids share the 795xx range with the unnamed decoration ids (79501-79509,
	 * 79521-79523), so any new component needs a number outside both sets.
	 */
	public static final int STATUS_LINE_ONE_TEXT_ID = 79510;
	public static final int STATUS_LINE_TWO_TEXT_ID = 79511;
	public static final int SELECTED_CURRENCY_TEXT_ID = 79512;
	public static final int BET_TEXT_ID = 79513;
	public static final int COINS_TEXT_ID = 79514;
	public static final int DONATOR_POINTS_TEXT_ID = 79515;
	public static final int LAST_CALL_TEXT_ID = 79516;
	public static final int LAST_FLIP_TEXT_ID = 79517;
	public static final int RESULT_TEXT_ID = 79518;
	public static final int PROMPT_TEXT_ID = 79519;
	public static final int COIN_SPRITE_COMPONENT_ID = 79530;

	/**
	 * Button ids come in triples of button, hover and hover sprite, 28700 to 28717, and the text
	 * label ids follow from 28718.
	 */
	public static final int CLOSE_BUTTON_ID = 28700;
	public static final int CLOSE_HOVER_ID = 28701;
	public static final int CLOSE_HOVER_SPRITE_ID = 28702;
	public static final int COINS_BUTTON_ID = 28703;
	public static final int COINS_HOVER_ID = 28704;
	public static final int COINS_HOVER_SPRITE_ID = 28705;
	public static final int POINTS_BUTTON_ID = 28706;
	public static final int POINTS_HOVER_ID = 28707;
	public static final int POINTS_HOVER_SPRITE_ID = 28708;
	public static final int SET_BET_BUTTON_ID = 28709;
	public static final int SET_BET_HOVER_ID = 28710;
	public static final int SET_BET_HOVER_SPRITE_ID = 28711;
	public static final int HEADS_BUTTON_ID = 28712;
	public static final int HEADS_HOVER_ID = 28713;
	public static final int HEADS_HOVER_SPRITE_ID = 28714;
	public static final int TAILS_BUTTON_ID = 28715;
	public static final int TAILS_HOVER_ID = 28716;
	public static final int TAILS_HOVER_SPRITE_ID = 28717;
	public static final int COINS_TEXT_BUTTON_ID = 28718;
	public static final int POINTS_TEXT_BUTTON_ID = 28719;
	public static final int SET_BET_TEXT_BUTTON_ID = 28720;
	public static final int HEADS_TEXT_BUTTON_ID = 28721;
	public static final int TAILS_TEXT_BUTTON_ID = 28722;

	/**
	 * Private and empty, so the class is used only through its static members.
	 */
	private HeadsOrTailsTable() {
	}

	public static void init(TextDrawingArea[] tda) {
		// Runs before any component refers to a HeadsOrTailsSprites id, such as the coin sprite
		// added further down.
		HeadsOrTailsSprites.register();

		RSInterface widget = addInterface(INTERFACE_ID);
		widget.width = 512;
		widget.height = 334;
		// Must equal the child calls made below: 8 rectangles, 2 close parts, 3 header texts, 1
		// sprite, 5 balance texts, 6 payout texts and 3 for each of the 5 action buttons, 40 in
		// total. Raise it when adding a component.
		widget.totalChildren(40);

		// Index of the next child slot. Each child call increments it, so children keep the order
		// in which they are added.
		int child = 0;
		// The outer fill is 490x318 at (10,6), and the outline sits 8 pixels inside it. Then come
		// the header band, the green table area 458x138, three panels (left 118 wide, centre 178,
		// right 118) and the footer band at y=242, which holds the buttons.
		addRectangle(79501, 0, 0x130D07, true, 490, 318);
		widget.child(child++, 79501, 10, 6);
		addRectangle(79502, 0, 0x9F7B36, false, 474, 302);
		widget.child(child++, 79502, 18, 14);
		addRectangle(79503, 0, 0x2B1D10, true, 458, 56);
		widget.child(child++, 79503, 26, 22);
		addRectangle(79504, 0, 0x195738, true, 458, 138);
		widget.child(child++, 79504, 26, 86);
		addRectangle(79505, 0, 0x123F29, true, 118, 114);
		widget.child(child++, 79505, 36, 98);
		addRectangle(79506, 0, 0x0F3521, true, 178, 114);
		widget.child(child++, 79506, 166, 98);
		addRectangle(79507, 0, 0x123F29, true, 118, 114);
		widget.child(child++, 79507, 356, 98);
		addRectangle(79508, 0, 0x2B1D10, true, 458, 74);
		widget.child(child++, 79508, 26, 242);

		// The button and its hover component share position (465,28) in the header band, and the
		// button is linked to the hover id.
		addHoverButton(CLOSE_BUTTON_ID, 24, 15, 15, "Close", -1, CLOSE_HOVER_ID, 1);
		widget.child(child++, CLOSE_BUTTON_ID, 465, 28);
		addHoveredButton(CLOSE_HOVER_ID, 25, 15, 15, CLOSE_HOVER_SPRITE_ID);
		widget.child(child++, CLOSE_HOVER_ID, 465, 28);

		// x=256 is half of the 512 width, so the header lines share the panel's midline.
		addText(79509, "Heads Or Tails", tda, 2, 0xFFD36C, true, true);
		widget.child(child++, 79509, 256, 15);
		addText(STATUS_LINE_ONE_TEXT_ID, "", tda, 0, 0xFFF4D6, true, true);
		widget.child(child++, STATUS_LINE_ONE_TEXT_ID, 256, 32);
		addText(STATUS_LINE_TWO_TEXT_ID, "", tda, 0, 0xE0C58C, true, true);
		widget.child(child++, STATUS_LINE_TWO_TEXT_ID, 256, 46);

		// Placed at (185,92), over the centre panel that starts at (166,98).
		addSprite(COIN_SPRITE_COMPONENT_ID, HeadsOrTailsSprites.NEUTRAL_SPRITE_ID);
		widget.child(child++, COIN_SPRITE_COMPONENT_ID, 185, 92);

		addText(79521, "Balances", tda, 1, 0xFFD36C, true, true);
		widget.child(child++, 79521, 95, 104);
		// Left panel lines start at x=44, 8 pixels inside the panel edge at 36, and are stacked
		// about 16 pixels apart.
		addText(SELECTED_CURRENCY_TEXT_ID, "", tda, 0, 0xF8F4EC, false, true);
		widget.child(child++, SELECTED_CURRENCY_TEXT_ID, 44, 128);
		addText(BET_TEXT_ID, "", tda, 0, 0xE7D2A1, false, true);
		widget.child(child++, BET_TEXT_ID, 44, 144);
		addText(COINS_TEXT_ID, "", tda, 0, 0xF8F4EC, false, true);
		widget.child(child++, COINS_TEXT_ID, 44, 170);
		addText(DONATOR_POINTS_TEXT_ID, "", tda, 0, 0xF8F4EC, false, true);
		widget.child(child++, DONATOR_POINTS_TEXT_ID, 44, 186);

		addText(79522, "Payout", tda, 1, 0xFFD36C, true, true);
		widget.child(child++, 79522, 415, 104);
		addText(79523, "Win pays double your stake.", tda, 0, 0xF8F4EC, true, true);
		widget.child(child++, 79523, 415, 126);
		addText(LAST_CALL_TEXT_ID, "", tda, 0, 0xE7D2A1, false, true);
		widget.child(child++, LAST_CALL_TEXT_ID, 366, 152);
		addText(LAST_FLIP_TEXT_ID, "", tda, 0, 0xE7D2A1, false, true);
		widget.child(child++, LAST_FLIP_TEXT_ID, 366, 168);
		// Result and prompt sit at y=188 and y=206, within the centre panel, which spans y 98 to
		// 212.
		addText(RESULT_TEXT_ID, "", tda, 1, 0xFFEFB1, true, true);
		widget.child(child++, RESULT_TEXT_ID, 256, 188);
		addText(PROMPT_TEXT_ID, "", tda, 0, 0xD8CAA2, true, true);
		widget.child(child++, PROMPT_TEXT_ID, 256, 206);

		// Each call returns the advanced index. Both button rows step 153 pixels: 44, 197 and 350
		// at y=248, then 121 and 274 at y=282. The second row's span, 121 to 392, centres near
		// x=256.
		child = addActionButton(widget, child, COINS_BUTTON_ID, COINS_HOVER_ID, COINS_HOVER_SPRITE_ID, COINS_TEXT_BUTTON_ID, 44, 248, "Coins", tda);
		child = addActionButton(widget, child, POINTS_BUTTON_ID, POINTS_HOVER_ID, POINTS_HOVER_SPRITE_ID, POINTS_TEXT_BUTTON_ID, 197, 248, "Points", tda);
		child = addActionButton(widget, child, SET_BET_BUTTON_ID, SET_BET_HOVER_ID, SET_BET_HOVER_SPRITE_ID, SET_BET_TEXT_BUTTON_ID, 350, 248, "Set Bet", tda);
		child = addActionButton(widget, child, HEADS_BUTTON_ID, HEADS_HOVER_ID, HEADS_HOVER_SPRITE_ID, HEADS_TEXT_BUTTON_ID, 121, 282, "Heads", tda);
		// The returned index is not kept because this is the last child.
		addActionButton(widget, child, TAILS_BUTTON_ID, TAILS_HOVER_ID, TAILS_HOVER_SPRITE_ID, TAILS_TEXT_BUTTON_ID, 274, 282, "Tails", tda);
	}

	/**
	 * Adds three children: the 118x32 button, its hover overlay at the same spot and the label one
	 * pixel lower. All buttons share sprites 391 and 392. It returns child plus 3, so a call
	 * starting at 25 fills slots 25, 26 and 27 and returns 28.
	 */
	private static int addActionButton(RSInterface widget, int child, int buttonId, int hoverId, int hoverSpriteId,
			int textId, int x, int y, String text, TextDrawingArea[] tda) {
		addHoverButton(buttonId, 391, 118, 32, "Heads or tails action", -1, hoverId, 1);
		widget.child(child++, buttonId, x, y);
		addHoveredButton(hoverId, 392, 118, 32, hoverSpriteId);
		widget.child(child++, hoverId, x, y);
		addHoverText(textId, text, "Heads or tails action", tda, 1, 0xFFD36C, true, true, 118, 32, 1, true);
		widget.child(child++, textId, x, y + 1);
		return child;
	}

}
