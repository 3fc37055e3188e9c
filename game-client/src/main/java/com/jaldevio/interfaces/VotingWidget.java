/*
 * Builds interface 64000, a voting screen with a background sprite, a close button, a title, three
 * columns each holding an empty text and a cooldown label, weekly and monthly top-five lists, a
 * description, a claim button and a dropdown of sites. setChildren(24) matches the number of
 * inf.child calls, which the running id fills from 0 to 23.
 */
package com.jaldevio.interfaces;

import com.jaldevio.Dropdown;
import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public class VotingWidget extends RSInterface {
	
	/**
	 * Passes straight to votingWidget, which holds the layout.
	 */
	public static void decode(final TextDrawingArea[] tda) {
		votingWidget(tda);
	}
	
	public static void votingWidget(TextDrawingArea[] tda) {
		RSInterface inf = addInterface(64000);
		int id = 0;
		setChildren(24,inf);

		addSprite(64001,3644);
		inf.child(id++,64001,75,5);

		newHoverButton(64002,272,273, "Close",1,0xffffff,"");
		inf.child(id++, 64002, 364, 22);
		
		addText(64003, "VexPK Voting", 0xFF9933, true, true, -1, tda, 2);
		inf.child(id++, 64003, 260, 25);

		// The three empty texts share y 240 at x 102, 202 and 302; the cooldown labels 64023-64025
		// sit 10 px further right at y 263 in the same columns.
		addText(64004, "", 0xFF9933, true, true, -1, tda, 2);
		inf.child(id++, 64004, 102, 240);

		addText(64005, "", 0xFF9933, true, true, -1, tda, 2);
		inf.child(id++, 64005, 202, 240);

		addText(64006, "", 0xFF9933, true, true, -1, tda, 2);
		inf.child(id++, 64006, 302, 240);
		
		//header for weekly
		addText(64010, "Weekly Top 5:", tda, 1, 0xFF981F, false, true);
		inf.child(id++, 64010, 120, 75); //x,y

		//weekly data
		int y = 92;
		// Weekly rows use ids 64011-64015 and step 15 px, from y 92 to 152.
		for (int i = 0; i < 5; i++) {
			addText(64011 + i, "---", tda, 0, 16750623, true, true);
			inf.child(id++, 64011 + i, 150, y);
			y += 15;
		}

		//head for month
		addText(64016, "Monthly Top 5:", tda, 1, 0xFF981F, false, true);
		inf.child(id++, 64016, 290, 75); //x,y

		//monthly data
		y = 92;
		for (int i = 0; i < 5; i++) {
			addText(64017 + i, "---", tda, 0, 16750623, true, true);
			inf.child(id++, 64017 + i, 325, y);
			y += 15;
		}
		
		addText(64022, "Voting is very benificial for the server as it helps us\\nwith reaching out to more players to join.\\nAnd voting is an incentive for you as a player as you are\\nawarded points per vote page and also rewards from\\nour vote toplists!", tda, 0, 0xFFFFFF, true, true);
		inf.child(id++, 64022, 250, 170);
		
		addText(64023, "Cooldown: 12h", tda, 0, 0xFFFFFF, false, true);
		inf.child(id++, 64023, 112, 263);

		addText(64024, "Cooldown: 12h", tda, 0, 0xFFFFFF, false, true);
		inf.child(id++, 64024, 212, 263);

		addText(64025, "Cooldown: 12h", tda, 0, 0xFFFFFF, false, true);
		inf.child(id++, 64025, 312, 263);

		newHoverButton(64026,393,394, "Claim votes",1,0xffffff, "Claim Votes");
		inf.child(id++, 64026, 202, 284);
		
		// Dropdown 64007 takes the last slot, index 23, at 170,240.
		addDropdownMenu(64007, 160, 0, false, true, Dropdown.DEFAULT, "Top100Arena","RuneLocus", "RSPS-List",
				"Moparscape");
		inf.child(id++, 64007, 170, 240);
	}

}
