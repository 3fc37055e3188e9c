/*
 * Shows up to fifteen countdown timers as boxes stacked upward from an anchor, with a tooltip
 * naming the hovered one. place picks a sprite for a timer type, and submit either stores the
 * timer or, when its time is zero, starts fading out the timer of that type. When storing, it
 * reuses the first empty slot or the slot of the same type. Each tick call decrements every timer
 * and animates the dx and dy offsets that draw reads. Once a fade-out ends, tick compacts the
 * shared static array.
 */
package com.jaldevio;

import com.jaldevio.engine.impl.MouseHandler;

public class Widget {

	/**
	 * Live timers stay contiguous from index 0, because add fills the first null and removeSlot
	 * shifts later entries down; index 0 is drawn lowest.
	 */
	public static final Widget[] widgets = new Widget[15];

	private final int type;
	private final int spriteId;

	private int seconds;
	/**
	 * dx counts a fade-out down from 24. dy is a pixel offset moved one step toward 0 per tick: it
	 * is negative while a timer slides in from below and positive after a shift down.
	 */
	private int dx;
	private int dy;
	private boolean disableAlpha;

	public Widget(int type, int seconds, int spriteId) {
		if (seconds < 0) {
			seconds = 0;
		}
		this.type = type;
		this.seconds = seconds;
		this.spriteId = spriteId;
	}

	public void decrement() {
		seconds--;
		if (seconds < 0)
			seconds = 0;
	}

	public boolean terminated() {
		return seconds <= 0;
	}

	public static void draw() {
		final int width = 65;
		final int height = 22;
		int x = 445, y = 286;
		String hoveredLabel = null;
		if (Client.instance.isResized()) {
			x = Client.canvasWidth - 305;
			y = Client.canvasHeight - 154;
		}
		for (int index = 0; index < widgets.length; index++) {
			Widget widget = widgets[index];
			if (widget == null)
				continue;
			// A fresh timer with dy -24 has ratio 1 and alpha 0, reaching 200 at dy 0; while
			// fading out, dx 24 gives 200 and dx 12 gives 100.
			double ratio = Math.abs(widget.dy / 24.0);
			int alpha = widget.disableAlpha ? 200 : (int) (200.0 - 200.0 * ratio);
			int textAlpha = widget.disableAlpha ? 256 : (int) (256.0 - 256.0 * ratio);
			if (widget.dx > 0) {
				ratio = Math.abs(widget.dx / 24.0);
				alpha = (int) (200.0 * ratio);
				textAlpha = (int) (256.0 * ratio);
			}
			final int widgetY = y - widget.dy;
				Rasterizer2D.drawAlphaPixels(x, widgetY, width, height, 0x473F35, alpha, true);
				Rasterizer2D.drawRectangle(x, widgetY, width, height, 0x000000, alpha - 80 > 0 ? alpha - 80 : 0);
				Client.instance.newSmallFont.drawCenteredString(Utility.getFormattedTime(widget.seconds), x + 32, widgetY + 16, 0xFF8C00, 0, textAlpha);
				// Only the last hovered label is kept, and the tooltip is drawn after the loop so
				// it covers every box.
				if (!Client.instance.isMenuOpen() && MouseHandler.mouseX >= x && MouseHandler.mouseX <= x + width && MouseHandler.mouseY >= widgetY && MouseHandler.mouseY <= widgetY + height)
					hoveredLabel = widget.getLabel();
				y -= 24;
		}
		if (hoveredLabel != null)
			drawTooltip(hoveredLabel);
	}

	/** Draws a small rasterizer tooltip near the mouse cursor. */
	private static void drawTooltip(String text) {
		int textWidth = Client.instance.newSmallFont.getTextWidth(text);
		int padding = 5;
		int boxWidth = textWidth + padding * 2;
		int boxHeight = 18;
		// Default position: below-left of cursor
		int tipX = MouseHandler.mouseX - boxWidth - 8;
		int tipY = MouseHandler.mouseY + 20;
		// Clamp to screen
		if (tipY + boxHeight > Client.canvasHeight)
			tipY = MouseHandler.mouseY - boxHeight - 6;
		// With a 50-pixel box and the cursor at x 30, tipX starts at -28, so the box flips to the
		// right of the cursor at 38.
		if (tipX < 4)
			tipX = MouseHandler.mouseX + 8;
		if (tipX + boxWidth > Client.canvasWidth)
			tipX = Client.canvasWidth - boxWidth - 4;
		if (tipY < 4)
			tipY = 4;
		// Background
		Rasterizer2D.drawTransparentBox(tipX + 1, tipY + 1, boxWidth, boxHeight, 0x7D5C51, 150);
		Rasterizer2D.drawRectangle(tipX, tipY, boxWidth, boxHeight, 0x000000);
		// Text
		Client.instance.newSmallFont.drawCenteredString(text, tipX + boxWidth / 2, tipY + 13, 0xFFFFFF, 0);
	}

	private static void add(Widget widget) {
		int pointer = 0;
		if (widget.seconds == 0)
			return;
		for (int index = 0; index < widgets.length; index++) {
			// A repeated type restarts its timer in place. If all fifteen slots hold other types,
			// pointer stays 0 and slot 0 is replaced.
			if (widgets[index] == null || widgets[index].type == widget.type) {
				pointer = index;
				break;
			}
		}
		widget.dy = -24;
		widgets[pointer] = widget;
	}

	public static void tick() {
		for (int index = 0; index < widgets.length; index++) {
			Widget widget = widgets[index];
			if (widget == null)
				continue;
			widget.decrement();
			// An expired timer is not cleared at once. remove starts its fade-out, and the slot is
			// emptied only when dx counts back to 0.
			if (widget.terminated() && widget.dx == 0) {
				remove(widget);
			} else if (widget.dx != 0 || widget.dy != 0) {
				if (widget.dx != 0) {
					if (widget.dx > 0)
						widget.dx--;
					if (widget.dx == 0)
						removeSlot(index);
				} else {
					if (widget.dy > 0)
						widget.dy--;
					else if (widget.dy < 0)
						widget.dy++;
					if (widget.dy == 0)
						widget.disableAlpha = true;
				}
			}
		}
	}

	private static void remove(Widget widget) {
		for (Widget next : widgets) {
			// Stopping at the first null relies on live timers being contiguous; a type that is
			// not found changes nothing.
			if (next == null)
				break;
			if (next.type == widget.type) {
				next.dx = 24;
				break;
			}
		}
	}

	/**
	 * Swaps the emptied slot toward the end so each later timer moves down one index, and gives
	 * moved timers dy 18 so they slide down into place. For example, [A, B, C, null] with index 0
	 * becomes [B, C, null, null].
	 */
	private static void removeSlot(int index) {
		widgets[index] = null;
		for (int next = index; next < widgets.length - 1; next++) {
			Widget temp = widgets[next];
			widgets[next] = widgets[next + 1];
			widgets[next + 1] = temp;
			if (widgets[next] != null)
				widgets[next].dy = 18;
			if (widgets[next + 1] != null)
				widgets[next + 1].dy = 18;
		}
	}

	/**
	 * Unknown types are ignored, and a time of 0 or less fades out the current timer of that type.
	 */
	public static void place(int type, int time) {
		switch (type) {
			case 1: // Antifire / Poison
				submit(new Widget(type, time, 105));
				break;
			case 2: // Vengeance
				submit(new Widget(type, time, 106));
				break;
			case 3: // Frozen
				submit(new Widget(type, time, 107));
				break;
			case 4: // Teleblock
				submit(new Widget(type, time, 108));
				break;
			case 5: // Skull
				submit(new Widget(type, time, 407));
				break;
			case 6: // Clan
				submit(new Widget(type, time, 458));
				break;
			case 7: // Stun
				submit(new Widget(type, time, 79));
				break;
			case 8: // Divine Access
				submit(new Widget(type, time, 458));
				break;
			case 9: // Bank Access
				submit(new Widget(type, time, 458));
				break;
			case 10: // Loot Key Access
				submit(new Widget(type, time, 458));
				break;
			case 11: // 2X BM Drop (Dzone)
				submit(new Widget(type, time, 458));
				break;
			case 12: // 2x Drop Rate
			case 13: // 4x Drop Rate
			case 14: // 8x Drop Rate
				submit(new Widget(type, time, 458));
				break;
		}
	}

	private static void submit(Widget widget) {
		if (widget.seconds <= 0) {
			remove(widget);
		} else {
			add(widget);
		}
	}

	@Override
	public String toString() {
		return String.format("[%s, %s, %s]", type, seconds, spriteId);
	}

	private String getLabel() {
		return switch (type) {
			case 1 -> "Antifire / Poison";
			case 2 -> "Vengeance";
			case 3 -> "Frozen";
			case 4 -> "Teleblock";
			case 5 -> "Skull";
			case 6 -> "Clan";
			case 7 -> "Stun";
			case 8 -> "Divine Access";
			case 9 -> "Bank Access";
			case 10 -> "Loot Key Access";
			case 11 -> "2X BM Drop (Dzone)";
			case 12 -> "2x Drop Rate";
			case 13 -> "4x Drop Rate";
			case 14 -> "8x Drop Rate";
			default -> "Timer";
		};
	}

}
