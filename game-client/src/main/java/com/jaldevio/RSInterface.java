package com.jaldevio;

import com.jaldevio.interfaces.BingoWidget;
import com.jaldevio.interfaces.DonationCounter;
import com.jaldevio.interfaces.DonationWidget;
import com.jaldevio.interfaces.KenoWidget;
import com.jaldevio.interfaces.LobbyManager;
import com.jaldevio.interfaces.LotteryWidget;
import com.jaldevio.interfaces.SkeletonGauntletLobby;
import com.jaldevio.interfaces.TosWidget;
import com.jaldevio.interfaces.UpgradeStationWidget;
import com.jaldevio.interfaces.VotingWidget;
import com.jaldevio.rsinterfaces.BlackjackTable;
import com.jaldevio.rsinterfaces.HeadsOrTailsTable;

/**
 * A component of a screen: a layer of children, a sprite or button, a text, a rectangle, item
 * slots, an input field or a dropdown menu. The static builders put each one in interfaceCache
 * under its id.
 */
public class RSInterface {

	public static final int TYPE_LAYER = 0;
	public static final int TYPE_SPRITE = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_RECTANGLE = 3;
	public static final int TYPE_ITEM = 4;
	public static final int TYPE_INPUT = 5;
	public static final int TYPE_DROPDOWN = 6;

	public static RSInterface[] interfaceCache = new RSInterface[100000];
	/** The fonts passed to unpack, for builders that take a font index without the fonts. */
	private static TextDrawingArea[] fonts;

	public int id;
	public int type;
	public int width;
	public int height;
	public int scrollMax;
	public int scrollPosition;
	public int[] children;
	public int[] childX;
	public int[] childY;
	/** A layer added by addHoveredButton, drawn only while the mouse is over it. */
	public boolean hoverLayer;
	/** Set by the server: a hidden component and its children are neither drawn, hovered nor clicked. */
	public boolean hidden;
	public Sprite sprite;
	public Sprite hoverSprite;
	/** The action shown and sent when the component is clicked; null or empty for none. */
	public String tooltip;
	public int atActionType;
	public String message;
	public TextDrawingArea font;
	public int color;
	public int hoverColor = -1;
	public boolean centerText;
	public boolean textShadow;
	public boolean centerVertically;
	public boolean filled;
	public int transparency;
	public int[] inv;
	public int[] invAmount;
	public int columns;
	public int paddingX;
	public int paddingY;
	public boolean displayAmount;
	public String defaultText;
	public String regex;
	public int maxLength;
	public boolean asterisks;
	public boolean updatesEveryInput;
	public String[] options;
	public int selectedOption;
	public boolean inverted;
	public Dropdown dropdown;

	/** Builds every screen; the sprite cache must be ready first. */
	public static void unpack(TextDrawingArea[] tda) {
		fonts = tda;
		interfaceCache = new RSInterface[100000];
		DonationWidget.decode(tda);
		DonationCounter.decode(tda);
		VotingWidget.decode(tda);
		LobbyManager.decode(tda);
		SkeletonGauntletLobby.decode(tda);
		TosWidget.decode(tda);
		LotteryWidget.decode(tda);
		KenoWidget.decode(tda);
		UpgradeStationWidget.decode(tda);
		BingoWidget.decode(tda);
		BlackjackTable.init(tda);
		HeadsOrTailsTable.init(tda);
	}

	private static RSInterface create(int id, int type) {
		RSInterface rsi = new RSInterface();
		rsi.id = id;
		rsi.type = type;
		interfaceCache[id] = rsi;
		return rsi;
	}

	public static RSInterface addInterface(int id) {
		return addTabInterface(id);
	}

	/** A layer the size of a screen until its builder sets width and height. */
	public static RSInterface addTabInterface(int id) {
		RSInterface rsi = create(id, TYPE_LAYER);
		rsi.width = 512;
		rsi.height = 334;
		rsi.totalChildren(0);
		return rsi;
	}

	public static void setChildren(int total, RSInterface rsi) {
		rsi.totalChildren(total);
	}

	public void totalChildren(int total) {
		children = new int[total];
		childX = new int[total];
		childY = new int[total];
	}

	public void child(int index, int id, int x, int y) {
		children[index] = id;
		childX[index] = x;
		childY[index] = y;
	}

	public static void setBounds(int id, int x, int y, int index, RSInterface parent) {
		parent.child(index, id, x, y);
	}

	public static void addSprite(int id, int spriteId) {
		addSprite(id, Client.spriteCache.get(spriteId));
	}

	public static void addSprite(int id, Sprite sprite) {
		RSInterface rsi = create(id, TYPE_SPRITE);
		rsi.sprite = sprite;
		rsi.width = sprite == null ? 0 : sprite.width;
		rsi.height = sprite == null ? 0 : sprite.height;
	}

	public static void addButton(int id, int spriteId, String tooltip) {
		addSprite(id, spriteId);
		interfaceCache[id].tooltip = tooltip;
		interfaceCache[id].atActionType = 1;
	}

	/** A button sized from its sprite, with a hover sprite and a text centred on it. */
	public static void newHoverButton(int id, int spriteId, int hoverSpriteId, String tooltip, int font, int color,
			String text) {
		addButton(id, spriteId, tooltip);
		RSInterface rsi = interfaceCache[id];
		rsi.hoverSprite = Client.spriteCache.get(hoverSpriteId);
		rsi.font = fonts[font];
		rsi.color = color;
		rsi.message = text;
	}

	/** A button of the given size; spriteId -1 leaves it invisible. */
	public static void addHoverButton(int id, int spriteId, int width, int height, String tooltip, int contentType,
			int hoverId, int actionType) {
		RSInterface rsi = create(id, TYPE_SPRITE);
		rsi.sprite = spriteId == -1 ? null : Client.spriteCache.get(spriteId);
		rsi.width = width;
		rsi.height = height;
		rsi.tooltip = tooltip;
		rsi.atActionType = actionType;
	}

	/** The hover layer of a button: one sprite, shown while the mouse is over it. */
	public static void addHoveredButton(int id, int spriteId, int width, int height, int spriteComponentId) {
		RSInterface rsi = addTabInterface(id);
		rsi.width = width;
		rsi.height = height;
		rsi.hoverLayer = true;
		rsi.totalChildren(1);
		addSprite(spriteComponentId, spriteId);
		rsi.child(0, spriteComponentId, 0, 0);
	}

	public static void addText(int id, String text, TextDrawingArea[] tda, int font, int color, boolean center,
			boolean shadow) {
		addText(id, text, color, center, shadow, -1, tda, font);
	}

	public static void addText(int id, String text, int color, boolean center, boolean shadow, int hoverColor,
			TextDrawingArea[] tda, int font) {
		RSInterface rsi = create(id, TYPE_TEXT);
		rsi.message = text;
		rsi.color = color;
		rsi.centerText = center;
		rsi.textShadow = shadow;
		rsi.hoverColor = hoverColor;
		rsi.font = tda[font];
		rsi.height = rsi.font.lineHeight * TextDrawingArea.lines(text).length;
	}

	public static void addHoverText(int id, String text, String tooltip, TextDrawingArea[] tda, int font, int color,
			boolean center, boolean shadow, int width) {
		addHoverText(id, text, tooltip, tda, font, color, center, shadow, width, tda[font].lineHeight, 1, false);
	}

	/** A text that turns white under the mouse and sends its id when clicked. */
	public static void addHoverText(int id, String text, String tooltip, TextDrawingArea[] tda, int font, int color,
			boolean center, boolean shadow, int width, int height, int actionType, boolean centerVertically) {
		addText(id, text, color, center, shadow, 0xFFFFFF, tda, font);
		RSInterface rsi = interfaceCache[id];
		rsi.tooltip = tooltip;
		rsi.atActionType = actionType;
		rsi.width = width;
		rsi.height = height;
		rsi.centerVertically = centerVertically;
	}

	/** transparency runs from 0 (opaque) to 255 (invisible). */
	public static void addRectangle(int id, int transparency, int color, boolean filled, int width, int height) {
		RSInterface rsi = create(id, TYPE_RECTANGLE);
		rsi.transparency = transparency;
		rsi.color = color & 0xFFFFFF;
		rsi.filled = filled;
		rsi.width = width;
		rsi.height = height;
	}

	public static void addRectangle(int id, int width, int height, int color, int transparency, boolean filled) {
		addRectangle(id, transparency, color, filled, width, height);
	}

	/** regex is matched by each typed character; updatesEveryInput sends every change. */
	public static void addInputField(int id, int maxLength, int color, String defaultText, int width, int height,
			boolean asterisks, boolean updatesEveryInput, String regex) {
		RSInterface rsi = create(id, TYPE_INPUT);
		rsi.maxLength = maxLength;
		rsi.color = color;
		rsi.defaultText = defaultText;
		rsi.width = width;
		rsi.height = height;
		rsi.asterisks = asterisks;
		rsi.updatesEveryInput = updatesEveryInput;
		rsi.regex = regex;
		rsi.message = "";
		rsi.font = fonts[0];
	}

	public static void addDropdownMenu(int id, int width, int defaultOption, boolean inverted, boolean centerText,
			Dropdown dropdown, String... options) {
		RSInterface rsi = create(id, TYPE_DROPDOWN);
		rsi.width = width;
		rsi.height = 20;
		rsi.selectedOption = defaultOption;
		rsi.inverted = inverted;
		rsi.centerText = centerText;
		rsi.dropdown = dropdown;
		rsi.options = options;
		rsi.font = fonts[1];
	}

	public static void addItem(int id, boolean displayAmount) {
		addToItemGroup(id, 1, 1, 0, 0, false);
		interfaceCache[id].displayAmount = displayAmount;
	}

	/** columns by rows item slots of 32 px, with the padding between them. */
	public static void addToItemGroup(int id, int columns, int rows, int paddingX, int paddingY, boolean swappable) {
		RSInterface rsi = create(id, TYPE_ITEM);
		rsi.columns = columns;
		rsi.paddingX = paddingX;
		rsi.paddingY = paddingY;
		rsi.inv = new int[columns * rows];
		rsi.invAmount = new int[columns * rows];
		rsi.width = columns * (32 + paddingX) - paddingX;
		rsi.height = rows * (32 + paddingY) - paddingY;
	}

	public static void addContainer(int id, int contentType, int columns, int rows, int paddingX, int paddingY,
			int opacity, boolean swappable, boolean displayAmount, boolean examinable, String[] actions) {
		addToItemGroup(id, columns, rows, paddingX, paddingY, swappable);
		interfaceCache[id].displayAmount = displayAmount;
	}

	/** Whether a click on this component does something. */
	public boolean isAction() {
		return type == TYPE_INPUT || type == TYPE_DROPDOWN || type == TYPE_ITEM
				|| atActionType == 1 && tooltip != null && !tooltip.isEmpty();
	}

	/** Types into an input field: backspace, or a character that its pattern and length admit. */
	public boolean type(char c) {
		if (c == '\b') {
			if (message.isEmpty()) {
				return false;
			}
			message = message.substring(0, message.length() - 1);
			return true;
		}
		if (message.length() >= maxLength || !String.valueOf(c).matches(regex)) {
			return false;
		}
		message += c;
		return true;
	}

	/** Scrolls by wheel notches, 30 px each, within 0 to scrollMax - height. */
	public void scroll(int notches) {
		scrollPosition = Math.max(0, Math.min(scrollMax - height, scrollPosition + notches * 30));
	}
}
