/*
 * Builds donation milestone interface 41100: a background, close button and title, plus scroll
 * pane 41110 holding 40 milestones in rows of four. Three passes over the same grid give each
 * milestone a Claim button, an amount text and a state text, each pass with its own x origin, and
 * one item container completes the pane.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public class DonationCounter extends RSInterface {
	
	public static void decode(TextDrawingArea[] tda) {
		donationCounter(tda);
	}
	
	public static void donationCounter(TextDrawingArea[] tda) {
		int milestoneCount = 40, buttonStart = 41111, textStart = 41160, stateTextStart = 41260, itemContainerId = 41210;
		RSInterface inf = addInterface(41100);
		setChildren(4, inf);
		addSprite(41101, 0xe3b);
		inf.child(0, 41101, 80, 15);
		newHoverButton(41102, 252, 253, "Close", 1, 0xffffff, "");
		inf.child(1, 41102, 390, 23);
		addText(41103, "Donation Milestone", 0xff9933, true, true, -1, tda, 2);
		inf.child(2, 41103, 250, 24);

		inf.child(3, 41110, 95, 53);
		RSInterface scroll = addInterface(41110);
		// Child slots: buttons 0-39, amount texts 40-79, state texts 80-119, container 120.
		setChildren(121, scroll);
		scroll.width = 302;
		scroll.height = 240;
		scroll.scrollMax = 1000;
		int x = 2, y = 30;
		for (int i = 0; i < milestoneCount; i++) {
			addButton(buttonStart + i, 0xe3d, "Claim");
			scroll.child(i, buttonStart + i, x, y);
			x += 80;
			// Every fourth milestone wraps to a row 100 px lower, so i 4 starts the second row at
			// y 130.
			if ((i + 1) % 4 == 0) {
				y += 100;
				x = 2;
			}
		}

		x = 9;
		y = 12;
		for (int i = 0; i < milestoneCount; i++) {
			addText(textStart + i, "$100", tda, 1, 0xff981f, false, true);
			scroll.child(40 + i, textStart + i, x, y);
			x += 80;
			if ((i + 1) % 4 == 0) {
				y += 100;
				x = 9;
			}
		}

		x = 25;
		y = 86;
		for (int i = 0; i < milestoneCount; i++) {
			addText(stateTextStart + i, "Locked", tda, 1, 0xffa500, true, true);
			scroll.child(80 + i, stateTextStart + i, x, y);
			x += 80;
			if ((i + 1) % 4 == 0) {
				y += 100;
				x = 25;
			}
		}

		addContainer(itemContainerId, 0, 4, 10, 49, 68, 100, false, true, false, new String[0]);
		scroll.child(120, itemContainerId, 9, 37);
	}

}
