/*
 * Builds the skeleton gauntlet lobby interface 63200 by registering each widget with an add call
 * and then placing it in a numbered child slot of the root with an x,y offset. The fixed parts are
 * a background sprite, two rectangles, the title, leader and participant-count text, close and
 * refresh buttons, invite and kick name fields, and closing instructions. After them come 24 blank
 * text lines for participant names. setChildren must run before any child call, since it sets the
 * slot count that slots 0-37 fill.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public final class SkeletonGauntletLobby extends RSInterface {

    public static final int INTERFACE_ID = 63200;

    private SkeletonGauntletLobby() { }

    /**
     * Builds the SKELETON GAUNTLET LOBBY INTERFACE.
     */
    public static void decode(TextDrawingArea[] tda) {
        RSInterface root = addInterface(INTERFACE_ID);
        // 38 slots: 14 fixed children in slots 0-13 plus 24 participant lines in slots 14-37, with
        // IDs 63215-63238.
        setChildren(38, root);

        addSprite(63201, 3639);
        root.child(0, 63201, 50, 40);

        addRectangle(63202, 245, 50, 0x4D4D4D, 210, true);
        root.child(1, 63202, 195, 55);

        addRectangle(63203, 245, 160, 0xFFD700, 230, true);
        root.child(2, 63203, 195, 110);

        addText(63204, "Skeleton Gauntlet Lobby", 0xFF9933, true, true, -1, tda, 2);
        root.child(3, 63204, 320, 60);

        addText(63205, "Leader: None", 0xFF9933, true, true, -1, tda, 2);
        root.child(4, 63205, 320, 82);

        addText(63206, "Participants: 0/5", 0xFF9933, true, true, -1, tda, 2);
        root.child(5, 63206, 320, 115);

        // The close button at 429,46 and the refresh button at 410,46 share one top row.
        newHoverButton(63207, 24, 25, "Close", 1, 0xffffff, "");
        root.child(6, 63207, 429, 46);

        addText(63208, "Options:", 0xFF9933, true, true, -1, tda, 2);
        root.child(7, 63208, 118, 50);

        addText(63209, "Invite Player", tda, 1, 0xFF9933, true, true);
        root.child(8, 63209, 118, 75);

        // The pattern admits letters, digits, space, period and comma.
        addInputField(63210, 30, 0xFF981F, "Enter player name", 120, 30, false, false, "[A-Za-z0-9 .,]");
        root.child(9, 63210, 60, 94);

        addText(63211, "Kick Player", tda, 1, 0xFF9933, true, true);
        root.child(10, 63211, 118, 135);

        addInputField(63212, 30, 0xFF981F, "Enter player name", 120, 30, false, false, "[A-Za-z0-9 .,]");
        root.child(11, 63212, 60, 154);

        newHoverButton(63213, 71, 72, "Refresh", 1, 0xffffff, "");
        root.child(12, 63213, 410, 46);

        addText(63214, "Once you have gathered\\nyour crew, you can start\\nthe gauntlet by\\nentering the @red@arena.", tda, 0, 0xFF9933, true, true);
        root.child(13, 63214, 119, 210);

        int y = 135;
        // x gains 80 at i = 0, 8 and 16, giving columns at 240, 320 and 400. y restarts at 135 for
        // each column, so the last row is at 135 + 7 × 15 = 240.
        int x = 160;
        // Slot numbering continues from 14, directly after the fixed children, and ends at 38,
        // which matches the slot count.
        int frame = 14;
        for (int i = 0; i < 24; i++) {
            if (i % 8 == 0) {
                x += 80;
                y = 135;
            }
            addText(63215 + i, "", tda, 1, 0xFF9933, true, true);
            root.child(frame++, 63215 + i, x, y);
            // y advances only after placing a line, so each column's first line sits at 135.
            y += 15;
        }
    }
}
