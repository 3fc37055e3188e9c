/*
 * Builds the lobby window 63000: a background sprite and two rectangles, the title and leader
 * texts, a close button and a refresh button, an options column with two player-name input fields,
 * and 24 empty participant lines. decode only forwards to lobbyManager. The 38 slots are 14 fixed
 * children in slots 0-13, followed by the 24 participant lines.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public class LobbyManager extends RSInterface {

    public static void decode(TextDrawingArea[] tda) {
        lobbyManager(tda);
    }

    public static void lobbyManager(TextDrawingArea[] tda) {
        RSInterface inf = addInterface(63000);
        setChildren(38, inf);

        addSprite(63001, 3639);
        inf.child(0, 63001, 50, 40);

        addRectangle(63002, 245, 50, 0x4D4D4D, 210, true);
        inf.child(1, 63002, 195, 55);

        addRectangle(63003, 245, 160, 0xFFD700, 230, true);
        inf.child(2, 63003, 195, 110);


        addText(63004, "Chambers Of Xeric Lobby", 0xFF9933, true, true, -1, tda, 2);
        inf.child(3, 63004, 320, 60);

        addText(63005, "Leader: Alden", 0xFF9933, true, true, -1, tda, 2);
        inf.child(4, 63005, 320, 82);

        addText(63006, "Participants:", 0xFF9933, true, true, -1, tda, 2);
        inf.child(5, 63006, 320, 115);

        // close button
        newHoverButton(80007, 24, 25, "Close", 1, 0xffffff, "");
        // The close button uses ID 80007, outside the 63000-63037 range that the other children
        // use.
        inf.child(6, 80007, 429, 46);

        // options
        addText(63007, "Options:", 0xFF9933, true, true, -1, tda, 2);
        inf.child(7, 63007, 118, 50);

        addText(63008, "Invite Player", tda, 1, 0xFF9933, true, true);
        inf.child(8, 63008, 118, 75);

        addInputField(63009, 30, 0xFF981F, "Enter player name", 120, 30, false, false, "[A-Za-z0-9 .,]");
        inf.child(9, 63009, 60, 94);

        addText(63010, "Kick Player", tda, 1, 0xFF9933, true, true);
        inf.child(10, 63010, 118, 135);

        addInputField(63011, 30, 0xFF981F, "Enter player name", 120, 30, false, false, "[A-Za-z0-9 .,]");
        inf.child(11, 63011, 60, 154);

        // refresh
        newHoverButton(63012, 71, 72, "Refresh", 1, 0xffffff, "");
        inf.child(12, 63012, 410, 46);

        addText(63013, "Once you have gathered\\nyour crew, you can start\\nthe raid by\\nentering the @red@dungeon.", tda, 0, 0xFF9933, true, true);
        inf.child(13, 63013, 119, 210);

        // participants, three columns of eight
        int y = 135;
        // x gains 80 at i = 0, 8 and 16, giving columns at 240, 320 and 400. y restarts at 135 for
        // each column, so the last row is at 135 + 7 × 15 = 240. The lines use IDs 63014-63037.
        int x = 160;
        // frame starts at 14, right after the fixed slots, and the last line takes slot 37, the
        // last of the 38.
        int frame = 14;
        for (int i = 0; i < 24; i++) {
            if (i % 8 == 0) {
                x += 80;
                y = 135;
            }
            addText(63014 + i, "", tda, 1, 0xFF9933, true, true);
            inf.child(frame++, 63014 + i, x, y);

            y += 15;
        }
    }
}
