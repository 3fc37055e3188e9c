/*
 * Builds the lottery window 64300 with 24 fixed children. These are a background sprite, a close
 * button, pot, cost, sales and draw-time lines with starting values, the paytable lines, a framed
 * ticket list, and the Buy Random and Refresh buttons. The ticket list is its own scroll
 * container, 70900, which holds a Numbers header and 1000 empty rows. The root refers to it by ID
 * in slot 21, and the container itself is built after the root.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

import java.awt.Color;

/**
 * The lottery interface widget.
 * <p>
 * Layout:
 * - 64300: Main Container
 * - 64302: Close Button
 * - 64304: Pot Size
 * - 64305: Ticket Cost
 * - 64306: Tickets Sold
 * - 64307: Your ticket count
 * - 64308: Current draw time
 * - 64309: Time until draw
 * - 64310: Last Draw
 * - 64311: Winning Numbers
 * - 64316, 64317: Ticket list frame
 * - 64320: Buy Random Ticket Button
 * - 64322: Refresh Button
 * - 64324: 2/6 order prize text
 * - 64325: Payout explanation text
 * - 70900: Ticket list scroll container
 */
public final class LotteryWidget extends RSInterface {

    private static final int INTERFACE_ID = 64300;
    private static final int TICKET_SCROLL_ID = 70900;
    private static final int TICKET_HEADER_ID = 70901;
    private static final int TICKET_ROW_START_ID = 70902;
    /**
     * Row i has ID 70902 + i, so the rows run up to 71901.
     */
    private static final int TICKET_ROW_COUNT = 1000;

    private LotteryWidget() { }

    /**
     * Builds the lottery interface.
     */
    public static void decode(TextDrawingArea[] tda) {
        RSInterface root = addInterface(INTERFACE_ID);
        // The slots are 0-23. The two lines added last, in slots 22 and 23, are placed by their y
        // values among the other lines rather than at the end.
        setChildren(24, root);

        addSprite(64301, 3640);
        root.child(0, 64301, 15, 7);

        newHoverButton(64302, 272, 273, "Close", 1, 0xFFFFFF, "");
        root.child(1, 64302, 464, 15);

        addText(64303, "VexPK Lottery", 0xFF9933, true, true, -1, tda, 2);
        root.child(2, 64303, 255, 18);

        addText(64304, "Current Pot: 100,000 BM", tda, 1, 0xFF981F, true, true);
        root.child(3, 64304, 334, 55);

        addText(64305, "Ticket Cost: 10,000 BM", tda, 0, 0xFF981F, true, true);
        root.child(4, 64305, 334, 73);

        addText(64306, "Tickets Sold This Draw: 0", tda, 0, 0xFF981F, true, true);
        root.child(5, 64306, 334, 89);

        addText(64307, "Your Tickets: 0", tda, 0, 0xFF981F, false, true);
        root.child(6, 64307, 34, 53);

        addText(64308, "Current Draw: 12:00:30 PM UTC", tda, 0, 0xFFFFFF, true, true);
        root.child(7, 64308, 334, 111);

        addText(64309, "Draw In: 00:00:00", tda, 0, 0xFFFFFF, true, true);
        root.child(8, 64309, 334, 127);

        addText(64310, "Last Draw: None yet", tda, 0, 0xFF981F, true, true);
        root.child(9, 64310, 334, 149);

        addText(64311, "Winning Numbers: --", tda, 1, 0xFF981F, true, true);
        root.child(10, 64311, 334, 165);

        addText(64312, "First 3/6 in order wins 20% of Pot", tda, 0, 0xFFFFFF, true, true);
        root.child(11, 64312, 334, 204);
        addText(64313, "First 4/6 in order wins 40% of Pot", tda, 0, 0xFFFFFF, true, true);
        root.child(12, 64313, 334, 218);
        addText(64314, "First 5/6 in order wins 60% of Pot", tda, 0, 0xFFFFFF, true, true);
        root.child(13, 64314, 334, 232);
        addText(64315, "All 6 in order wins 100% of Pot", tda, 0, 0xFFFFFF, true, true);
        root.child(14, 64315, 334, 246);
        addText(64319, "Winning tickets share the prize", tda, 0, 0xFF981F, true, true);
        root.child(15, 64319, 334, 282);
        addText(64318, "10% tax is deducted from all winnings", tda, 0, 0xFF981F, true, true);
        root.child(16, 64318, 334, 296);

        // The list frame is a 144x166 outline at 23,83 with a 142x164 fill one pixel inside it.
        // The 136x156 scroll container at 27,88 fits within the frame.
        addRectangle(64316, 0, Color.BLACK.getRGB(), false, 144, 166);
        root.child(17, 64316, 23, 83);
        addRectangle(64317, 70, Color.BLACK.getRGB(), true, 142, 164);
        root.child(18, 64317, 24, 84);

        newHoverButton(64320, 291, 290, "Buy random tickets", 1, 0xFFFFFF, "Buy Random");
        root.child(19, 64320, 34, 260);

        newHoverButton(64322, 291, 290, "Refresh lottery interface", 1, 0xFFFFFF, "Refresh");
        root.child(20, 64322, 34, 279);

        // Slot 21 names the scroll container by ID before addInterface creates it below.
        root.child(21, TICKET_SCROLL_ID, 27, 88);

        // This lowest tier, at y 190, sits above the 3/6 line at 204, so the paytable reads from
        // 2/6 down to 6/6.
        addText(64324, "First 2/6 in order wins 10% of Pot", tda, 0, 0xFFFFFF, true, true);
        root.child(22, 64324, 334, 190);

        addText(64325, "Only the highest matching tier wins", tda, 0, 0xFF981F, true, true);
        root.child(23, 64325, 334, 268);

        RSInterface scroll = addInterface(TICKET_SCROLL_ID);
        // The 1001 slots are the header in slot 0 and each row i in slot i + 1.
        setChildren(1001, scroll);
        scroll.width = 136;
        scroll.height = 156;
        // Rows are 18 pixels apart starting at y 18, so the last row, i = 999, sits at 18 + 999 ×
        // 18 = 18000. Adding one more row height gives 18000 + 18 = 18018, the scroll height.
        scroll.scrollMax = 18_018;

        addText(TICKET_HEADER_ID, "Numbers", tda, 1, 0xFF981F, false, true);
        interfaceCache[TICKET_HEADER_ID].width = 130;
        setBounds(TICKET_HEADER_ID, 6, 0, 0, scroll);

        int y = 18;
        for (int i = 0; i < TICKET_ROW_COUNT; i++) {
            addText(TICKET_ROW_START_ID + i, "", tda, 0, 0xFFFFFF, false, true);
            interfaceCache[TICKET_ROW_START_ID + i].width = 130;
            setBounds(TICKET_ROW_START_ID + i, 6, y, i + 1, scroll);
            y += 18;
        }
    }
}
