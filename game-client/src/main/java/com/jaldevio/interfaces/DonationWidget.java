/*
 * Builds donation shop interface 65000 from a main panel and three nested panes. The main panel
 * holds the background, close button, title, basket labels, a bond dropdown, Claim, Empty Basket
 * and Checkout buttons, a disclaimer link and a points label. Pane 65060 lists up to ten basket
 * lines, 65100 shows 50 product cards, and 65015 is an information overlay with its own close
 * button.
 */
package com.jaldevio.interfaces;

import com.jaldevio.Dropdown;
import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

import java.awt.Color;

public class DonationWidget extends RSInterface {
	
	public static void decode(TextDrawingArea[] tda) {
		donationWidget(tda);
	}
	
	/**
	 * Donation Widget
	 */
	
	public static void donationWidget(TextDrawingArea[] tda) {
		RSInterface inf = addInterface(65000);
		// Panes 65060, 65100 and 65015 are attached by id as children 6, 11 and 14 before they are
		// built below.
		setChildren(15, inf);
		addSprite(65001, 0xe38); // background
		inf.child(0, 65001, 15, 7);
		newHoverButton(61102, 252, 253, "Close", 1, 0xffffff, "");
		inf.child(1, 61102, 464, 15);
		addText(65002, "VexPK Donations", 0xff9933, true, true, -1, tda, 2);
		inf.child(2, 65002, 255, 18);
		addText(65003, "Basket:", tda, 1, 0xff981f, true, true);
		inf.child(3, 65003, 100, 78);
		addText(65004, "0/10", tda, 0, 0xff981f, false, true); //max 10 items
		inf.child(4, 65004, 36, 85);	
		addText(65005, "Total: $125", tda, 1, 0xff981f, true, true); //price of bonds in basket
		inf.child(5, 65005, 100, 94);			
		inf.child(6, 65060, 22, 115); //basket item container
		addDropdownMenu(65006, 140, 0, false, true, Dropdown.DEFAULT, "Bonds"); 
		//Selected bond type
		inf.child(7, 65006, 30, 51);
		newHoverButton(65007, 291, 290, "Claim purchase", 1, 0xffffff, "Claim"); //button
		inf.child(8, 65007, 40, 260);
		newHoverButton(65008, 291, 290, "Empty basket", 1, 0xff0000, "Empty Basket"); //buttonx2
		inf.child(9, 65008, 40, 279);
		newHoverButton(65009, 291, 290, "Checkout", 1, 0xffffff, "Checkout"); //buttonx3
		inf.child(10, 65009, 40, 298);
		inf.child(11, 65100, 185, 54);
		addHoverText(65010, "<u>Disclaimer", "Open information", tda, 0, 0xff981f, false, true, 110);
		inf.child(12, 65010, 345, 18);
		addText(65011, "Donator points:", tda, 0, 0xff981f, false, true);
		inf.child(13, 65011, 25, 18);
		
		/**
		 * Information scrollable
		 */
		
		inf.child(14, 65015, 15, 7);
		// The overlay sits at the background's offset and layers a 480 by 322 rectangle under a
		// sprite, a close button, a heading and the disclaimer text.
		RSInterface info = addInterface(65015);
		setChildren(5, info);
		addRectangle(65016, 70, Color.BLACK.getRGB(), true, 480, 322);
		info.child(0, 65016, 0, 0);
		addSprite(65017, 371);
		info.child(1, 65017, 110, 40);
		newHoverButton(65018, 291, 290, "Close", 1, 0xffffff, "Close"); //button
		info.child(2, 65018, 200, 260);
		addText(65019, "Information", tda, 2, 0xff981f, false, true);
		info.child(3, 65019, 215, 50);
		addText(65024, "You can add up to 10 items to your basket.\\nIf you disconnect during the process,\\nyour rewards can be claimed later.\\nOnly Bonds that are redeemed for\\ndonation credit count toward your total\\ndonated amount and donation rank\\nprogress.\\nPurchasing Bonds does not increase\\nyour donation total. Donation credit is\\nonly applied when a Bond is redeemed.\\nDonation points can be spent through\\nthe Donator Store NPC and do not\\ncontribute toward your total donated\\namount or donation rank." , tda, 0, 0xff981f, true, true);
		info.child(4, 65024, 260, 85);
		
		/**
		 * Basket scrollable
		 */
		
		RSInterface scroll = addInterface(65060);
		// Ten basket rows, 20 px apart from y 0, so the last one sits at y 180 in a pane 143 px
		// high that scrolls to 205.
		setChildren(10, scroll);
		scroll.width = 134;
		scroll.height = 143;
		scroll.scrollMax = 205;
		int y = 0;
		for (int i = 0; i < 10; i++) {
			addHoverText(65061 + i, "", "", tda, 0, 0xff9900, false, true, 120); 
			setBounds(65061 + i, 10, y, i, scroll);
			y+=20;
		}

		/**
		 * We add all the items into this interface.
		 */

		RSInterface right = addInterface(65100);
		// Six passes of 50 fill 300 slots on one two-column grid; card n uses id 65101 + n for its
		// button, then + 50, + 100, + 150, + 200 and + 250 for its name, description, item and two
		// sprites.
		setChildren(300, right);
		right.width = 280;
		right.height = 260;
		// The 25 card rows below start at y 5 and are 115 px apart, so they end at 5 + 25 * 115.
		right.scrollMax = 2880;
		int x = 0;
		y = 5;
		// yIndex is the column count: after every second entry x returns to the pass origin and y
		// grows by buttonHeight, so button i 3 lands at x 15 + 138 = 153, y 5 + 115 = 120.
		int yIndex = 2, buttonWidth = 138, buttonHeight = 115, indexCount = 0;

		for (int i = 0; i < 50; i++) {
			newHoverButton(65101 + i, 3641, 3642, "Add to basket", 1, 0xffffff, ""); // button
			setBounds(65101 + i, 15 + x, y, i, right);
			x += buttonWidth;
			indexCount++;
			if (indexCount == yIndex) {
				x = 0;
				y += buttonHeight;
				indexCount = 0;
			}
		}

		// indexCount carries over between passes; each pass still starts in the left column only
		// because 50 entries leave it at 0 with yIndex 2.
		y = 11;
		x = 72;
		for (int i = 50; i < 100; i++) {
			addText(65101 + i, "Item name", tda, 0, 0xff981f, true, true); // name
			setBounds(65101 + i, x, y, i, right);
			x += buttonWidth;
			indexCount++;
			if (indexCount == yIndex) {
				x = 72;
				y += buttonHeight;
				indexCount = 0;
			}
		}
		
		y = 80;
		x = 72;
		for (int i = 100; i < 150; i++) {
			addText(65101 + i, "Description", tda, 0, 0xff981f, true, true); // description
			setBounds(65101 + i, x, y, i, right);
			x += buttonWidth;
			indexCount++;
			if (indexCount == yIndex) {
				x = 72;
				y += buttonHeight;
				indexCount = 0;
			}
		}
		
		// Every pass steps by buttonWidth and buttonHeight, so changing those moves all six parts
		// of each card together.
		y = 37; x = 57;
		for (int i = 150; i < 200; i++) {
			addItem(65101 + i, false);
			setBounds(65101 + i, x, y, i, right);
			x += buttonWidth;
			indexCount++;
			if (indexCount == yIndex) {
				x = 57;
				y += buttonHeight;
				indexCount = 0;
			}
		}
		
		
		y = 40; x = 59;
		for (int i = 200; i < 250; i++) {
			addSprite(65101 + i, 473);
			setBounds(65101 + i, x, y, i, right);
			x += buttonWidth;
			indexCount++;
			if (indexCount == yIndex) {
				x = 59;
				y += buttonHeight;
				indexCount = 0;
			}
		}
		
		
		y = 40; x = 26;
		for (int i = 250; i < 300; i++) {
			addSprite(65101 + i, 363);
			setBounds(65101 + i, x, y, i, right);
			x += buttonWidth;
			indexCount++;
			if (indexCount == yIndex) {
				x = 26;
				y += buttonHeight;
				indexCount = 0;
			}
		}
	}
 
}
