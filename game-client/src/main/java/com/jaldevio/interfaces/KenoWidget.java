/*
 * Builds the keno window into the interface cache. decode lays out a 490 by 318 frame with a
 * header, a left panel for the selected numbers and a right panel for the last draw and the
 * paytable. It then passes its running child index through buildControlButton and into buildGrid.
 * Every ID is INTERFACE_ID plus an offset through child. decode must keep index in step with
 * totalChildren(51): decode and its four button calls fill slots 0 to 49, and buildGrid takes the
 * final slot, 50, for the grid container.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

import java.awt.Color;

/**
 * VexPK Keno widget.
 *
 * Interface layout:
 * - Root ID: 62000
 * - Close Button: 62002
 * - Quick Pick: 62013
 * - Clear: 62016
 * - Set Bet: 62019
 * - Draw: 62022
 * - Number Grid Button Start: 62300
 * - Number Grid Text Start: 62400
 * - Payout Line Start: 62500
 *
 * Panels:
 * - Left: Selected numbers display
 * - Right: Round result and payouts
 */
public final class KenoWidget extends RSInterface {

    public static final int INTERFACE_ID = 62000;

    /**
     * Public IDs are INTERFACE_ID plus an offset, so CLOSE_BUTTON_ID is 62002 and DRAW_BUTTON_ID
     * is 62022. The grid and payout values are bases, and item i uses base + i: the button for
     * number 12 is 62300 + 11 = 62311.
     */
    public static final int CLOSE_BUTTON_ID = child(2);
    public static final int QUICK_PICK_BUTTON_ID = child(13);
    public static final int CLEAR_BUTTON_ID = child(16);
    public static final int SET_BET_BUTTON_ID = child(19);
    public static final int DRAW_BUTTON_ID = child(22);
    public static final int GRID_BUTTON_START_ID = child(300);
    public static final int GRID_TEXT_START_ID = child(400);
    public static final int PAYOUT_LINE_START_ID = child(500);

    /**
     * Button pieces use offsets 70-73, 80-83 and 90-93, and grid cells use 100-139 and 200-239, so
     * none of these ranges overlap each other or the public offsets.
     */
    private static final int GRID_CONTAINER_ID = child(60);
    private static final int BUTTON_OUTER_START_ID = child(70);
    private static final int BUTTON_INNER_START_ID = child(80);
    private static final int BUTTON_TEXT_START_ID = child(90);
    private static final int GRID_OUTER_START_ID = child(100);
    private static final int GRID_INNER_START_ID = child(200);

    /**
     * The loop takes rows from i / GRID_COLUMNS, so 40 numbers over 8 columns fill rows 0 to 4.
     */
    private static final int NUMBER_COUNT = 40;
    private static final int GRID_COLUMNS = 8;
    private static final int GRID_ROWS = 5;
    private static final int CELL_WIDTH = 35;
    private static final int CELL_HEIGHT = 23;
    private static final int CELL_GAP = 2;
    private static final int BUTTON_WIDTH = 68;
    private static final int BUTTON_HEIGHT = 22;
    private static final int BUTTON_GAP = 8;

    private KenoWidget() { }

    /**
     * Builds the KENO INTERFACE.
     */
    public static void decode(TextDrawingArea[] tda) {
        RSInterface root = addInterface(INTERFACE_ID);
        root.width = 512;
        root.height = 334;
        // There are 51 slots: 15 frame and header pieces, 3 left-panel texts, 4 buttons of 4
        // pieces each, 8 result texts, the paytable heading and 7 payout lines make 50, and the
        // grid container takes slot 50.
        root.totalChildren(51);

        // index is the next free slot. Every add below must be followed by root.child(index++,
        // ...) or the later slots shift away from the 51 reserved.
        int index = 0;

        addRectangle(child(1), 0, 0x130D07, true, 490, 318);
        root.child(index++, child(1), 10, 6);

        addRectangle(child(42), 0, 0x9F7B36, false, 474, 302);
        root.child(index++, child(42), 18, 14);

        addRectangle(child(43), 0, 0x2B1D10, true, 458, 56);
        root.child(index++, child(43), 26, 22);

        newHoverButton(CLOSE_BUTTON_ID, 272, 273, "Close", 1, 0xFFFFFF, "");
        root.child(index++, CLOSE_BUTTON_ID, 465, 28);

        addText(child(3), "VexPK Keno", 0xFF9933, true, true, -1, tda, 2);
        root.child(index++, child(3), 256, 15);

        addText(child(4), "Pick 1-10 numbers from 1-40, set your BM bet, then draw 10 numbers.", tda, 0, 0xFFFFFF, true, true);
        root.child(index++, child(4), 256, 34);

        addText(child(5), "Selected Spots: 0/10", tda, 0, 0xFF981F, false, true);
        root.child(index++, child(5), 31, 57);

        addText(child(6), "Bet: 25,000 BM", tda, 0, 0xFF981F, true, true);
        root.child(index++, child(6), 238, 57);

        addText(child(7), "Blood Money: 0", tda, 0, 0xFF981F, false, true);
        root.child(index++, child(7), 344, 57);

        // The left panel is three rectangles, each inset one pixel from the last: 320x220 at
        // 22,86, then 318x218 and 316x216.
        addRectangle(child(8), 0, Color.BLACK.getRGB(), false, 320, 220);
        root.child(index++, child(8), 22, 86);

        addRectangle(child(9), 0, 0x60574B, false, 318, 218);
        root.child(index++, child(9), 23, 87);

        addRectangle(child(10), 70, Color.BLACK.getRGB(), true, 316, 216);
        root.child(index++, child(10), 24, 88);

        addRectangle(child(11), 0, Color.BLACK.getRGB(), false, 136, 220);
        root.child(index++, child(11), 352, 86);

        addRectangle(child(12), 0, 0x60574B, false, 134, 218);
        root.child(index++, child(12), 353, 87);

        addRectangle(child(14), 70, Color.BLACK.getRGB(), true, 132, 216);
        root.child(index++, child(14), 354, 88);

        addText(child(31), "Selected Numbers", tda, 1, 0xFF981F, false, true);
        root.child(index++, child(31), 32, 94);
        addText(child(32), "-", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(32), 32, 111);
        addText(child(33), "", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(33), 32, 125);

        // Each call uses four slots and returns the advanced index. x steps by 76, the 68 pixel
        // width plus the 8 pixel gap, so the row of buttons spans x 24 to 320.
        index = buildControlButton(root, index, QUICK_PICK_BUTTON_ID, 0, "Quick Pick", "Quick pick random numbers", 24, 280, tda);
        index = buildControlButton(root, index, CLEAR_BUTTON_ID, 1, "Clear", "Clear current keno numbers", 100, 280, tda);
        index = buildControlButton(root, index, SET_BET_BUTTON_ID, 2, "Set Bet", "Set your keno blood money bet", 176, 280, tda);
        index = buildControlButton(root, index, DRAW_BUTTON_ID, 3, "Draw", "Draw 10 keno numbers", 252, 280, tda);

        addText(child(34), "Last Draw", tda, 1, 0xFF981F, false, true);
        root.child(index++, child(34), 362, 94);
        addText(child(35), "-", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(35), 362, 112);
        addText(child(36), "", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(36), 362, 124);
        addText(child(37), "", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(37), 362, 136);
        // child(44) is the fourth result line, although its ID comes after child(37) to child(40).
        // The layout follows the y values, which are 12 pixels apart.
        addText(child(44), "", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(44), 362, 148);
        addText(child(38), "Catches: -", tda, 0, 0xFF981F, false, true);
        root.child(index++, child(38), 362, 168);
        addText(child(39), "Winnings: -", tda, 0, 0xFF981F, false, true);
        root.child(index++, child(39), 362, 182);
        addText(child(40), "Status: Ready.", tda, 0, 0xFFFFFF, false, true);
        root.child(index++, child(40), 362, 196);

        addText(child(41), "Paytable", tda, 1, 0xFF981F, false, true);
        root.child(index++, child(41), 362, 214);
        // Seven empty payout lines, IDs 62500-62506, run from y 228 to y 288 in steps of 10.
        for (int i = 0; i < 7; i++) {
            addText(PAYOUT_LINE_START_ID + i, "", tda, 0, 0xFFFFFF, false, true);
            root.child(index++, PAYOUT_LINE_START_ID + i, 362, 228 + (i * 10));
        }

        // index is now 50, the last slot reserved by totalChildren(51).
        buildGrid(root, index, tda);
    }

    /**
     * Builds the five by eight keno number grid.
     */
    private static void buildGrid(RSInterface root, int index, TextDrawingArea[] tda) {
        // The cells go into their own container, which root places at 28,142. Its 294 by 123 size
        // is exactly 8 columns of 35 pixels with 2 pixel gaps (7 × 37 + 35) by 5 rows of 23 pixels
        // (4 × 25 + 23).
        RSInterface grid = addTabInterface(GRID_CONTAINER_ID);
        grid.width = 294;
        grid.height = 123;
        // Each number uses four children, so 40 × 4 = 160.
        grid.totalChildren(160);

        int childIndex = 0;
        for (int i = 0; i < NUMBER_COUNT; i++) {
            int number = i + 1;
            int outerId = GRID_OUTER_START_ID + i;
            int innerId = GRID_INNER_START_ID + i;
            int buttonId = GRID_BUTTON_START_ID + i;
            int textId = GRID_TEXT_START_ID + i;

            // Numbers fill each row left to right. For example, i = 13 (number 14) gives column 5
            // and row 1, so x = 5 × 37 = 185 and y = 25.
            int column = i % GRID_COLUMNS;
            int row = i / GRID_COLUMNS;
            int x = column * (CELL_WIDTH + CELL_GAP);
            int y = row * (CELL_HEIGHT + CELL_GAP);

            addRectangle(outerId, 0, 0, false, CELL_WIDTH, CELL_HEIGHT);
            grid.child(childIndex++, outerId, x, y);

            addRectangle(innerId, 0, 0x312B23, true, CELL_WIDTH - 2, CELL_HEIGHT - 2);
            grid.child(childIndex++, innerId, x + 1, y + 1);

            // The button has the full cell size and sits at the cell origin, the same as the outer
            // rectangle. Its tooltip uses the 1-based number.
            addHoverButton(buttonId, -1, CELL_WIDTH, CELL_HEIGHT,
                    "Toggle number " + number, -1, -1, 1);
            grid.child(childIndex++, buttonId, x, y);

            addText(textId, Integer.toString(number), tda, 0, 0xFF981F, true, true);
            interfaceCache[textId].width = CELL_WIDTH;
            // The label is placed at x + 17 - 12 = x + 5, and 5 pixels below the top of the cell.
            grid.child(childIndex++, textId, x + (CELL_WIDTH / 2) - 12, y + 5);
        }

        // index is used without being incremented, so this method relies on decode passing in the
        // final free slot.
        root.child(index, GRID_CONTAINER_ID, 28, 142);
    }

    /**
     * Builds one lower keno action button.
     */
    private static int buildControlButton(RSInterface root, int index, int buttonId, int buttonIndex,
                                          String text, String tip, int x, int y, TextDrawingArea[] tda) {
        // buttonIndex picks one ID from each decoration range; for example, Set Bet (2) uses
        // child(72), child(82) and child(92).
        int outerId = BUTTON_OUTER_START_ID + buttonIndex;
        int innerId = BUTTON_INNER_START_ID + buttonIndex;
        int textId = BUTTON_TEXT_START_ID + buttonIndex;

        addRectangle(outerId, 0, 0, false, BUTTON_WIDTH, BUTTON_HEIGHT);
        root.child(index++, outerId, x, y);

        addRectangle(innerId, 0, 0x312B23, true, BUTTON_WIDTH - 2, BUTTON_HEIGHT - 2);
        root.child(index++, innerId, x + 1, y + 1);

        addHoverButton(buttonId, -1, BUTTON_WIDTH, BUTTON_HEIGHT, tip, -1, -1, 1);
        root.child(index++, buttonId, x, y);

        addText(textId, text, tda, 0, 0xFF981F, true, true);
        // The label sits at the button's horizontal midpoint, x + 34, and 6 pixels below its top.
        root.child(index++, textId, x + (BUTTON_WIDTH / 2), y + 6);

        // index has advanced by four, which gives the caller its next slot.
        return index;
    }

    /**
     * Maps an offset to an absolute ID; child(22) is 62022.
     */
    private static int child(int offset) {
        return INTERFACE_ID + offset;
    }
}
