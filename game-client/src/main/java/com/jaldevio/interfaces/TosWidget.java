/*
 * Builds the donation terms window 48800. It contains a background sprite, a filled rectangle,
 * title text, a sprite and heading, an input field for typing the agreement, Checkout and Cancel
 * buttons, and a 260 by 140 scroll container, 48810, with six numbered terms sections. decode only
 * forwards to tosWidget. The root has 9 slots, with the scroll container in slot 8. The container
 * has 12 slots, a heading and a body text for each section.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

import java.awt.Color;

public class TosWidget extends RSInterface {

    public static void decode(TextDrawingArea[] tda) {
        tosWidget(tda);
    }

    public static void tosWidget(TextDrawingArea[] tda) {
        RSInterface inf = addInterface(48800);
        setChildren(9, inf);

        addSprite(48801, 3640);
        inf.child(0, 48801, 15, 7);

        addText(48802, "VexPK Donations", 0xFF9933, true, true, -1, tda, 2);
        inf.child(1, 48802, 255, 20);

        // The 480x322 rectangle starts at 15,7, the same origin as the background sprite in slot
        // 0.
        addRectangle(48803, 70, Color.BLACK.getRGB(), true, 480, 322);
        inf.child(2, 48803, 15, 7);

        addSprite(48804, 371);
        inf.child(3, 48804, 100, 30);

        addText(48805, "VexPK ToS", 0xFF9933, true, true, -1, tda, 2);
        inf.child(4, 48805, 250, 40);

        addInputField(48806, 8, 0xFF981F, "Type 'I Agree' and click enter to accept ToS", 230, 25, false, false, "[A-Za-z0-9 ]");
        inf.child(5, 48806, 132, 215);

        newHoverButton(48807, 291, 290, "Checkout", 1, 0xFFFFFF, "Checkout");
        inf.child(6, 48807, 135, 245);

        newHoverButton(48808, 291, 290, "Cancel", 1, 0xFF0000, "Cancel");
        inf.child(7, 48808, 240, 245);

        // Slot 8 refers to the scroll container by ID; the container is created and filled below.
        inf.child(8, 48810, 113, 64);

        RSInterface scroll = addInterface(48810);
        setChildren(12, scroll);
        scroll.width = 260;
        scroll.height = 140;
        // The content is 360 pixels tall against a 140 pixel view, and the last body text starts
        // at y 285.
        scroll.scrollMax = 360;

        // x is half of the 260 container width.
        int x = 130;

        // Each body sits 15 pixels below its heading. The next heading leaves room for the body's
        // lines: body 1 starts at 15 and has four lines, so heading 2 is at 60.
        addText(48811, "1. Acceptance of Terms", tda, 3, 0xF5F5DC, true, true);
        // The fourth setBounds argument counts 0 to 11, one value for each slot reserved by
        // setChildren(12).
        setBounds(48811, x, 0, 0, scroll);
        addText(48812, "By donating to receive virtual goods in VexPK\\n(the 'Game'), you ('the Player') agree to these\\nTerms of Service ('Terms'). If you do not agree\\nto these Terms, you must not complete the donation.", tda, 0, 0xD2B48C, true, true);
        setBounds(48812, x, 15, 1, scroll);

        addText(48813, "2. Virtual Goods", tda, 3, 0xF5F5DC, true, true);
        setBounds(48813, x, 60, 2, scroll);
        addText(48814, "Virtual goods are non-refundable, hold no real\\nworld monetary value, and cannot be exchanged\\nfor cash or other real-world assets.", tda, 0, 0xD2B48C, true, true);
        setBounds(48814, x, 75, 3, scroll);

        addText(48815, "3. Non-Refundable Policy", tda, 3, 0xF5F5DC, true, true);
        setBounds(48815, x, 110, 4, scroll);
        addText(48816, "All donations are final and non-refundable.\\nOnce the donation is made, the virtual goods\\nwill be credited to your account and cannot\\nbe revoked or exchanged.", tda, 0, 0xD2B48C, true, true);
        setBounds(48816, x, 125, 5, scroll);

        addText(48817, "4. Account Responsibility", tda, 3, 0xF5F5DC, true, true);
        setBounds(48817, x, 170, 6, scroll);
        addText(48818, "You are responsible for maintaining the security\\n" +
                "of your account. Any actions taken from your\\n" +
                "account will be considered your own.", tda, 0, 0xD2B48C, true, true);
        setBounds(48818, x, 185, 7, scroll);

        addText(48819, "5. No Guarantee of Availability", tda, 3, 0xF5F5DC, true, true);
        setBounds(48819, x, 220, 8, scroll);
        addText(48820, "We do not guarantee the availability of virtual\\n" +
                "goods or the Game. Virtual goods may be\\n" +
                "altered or removed without notice.", tda, 0, 0xD2B48C, true, true);
        setBounds(48820, x, 235, 9, scroll);

        addText(48821, "6. Changes to Terms", tda, 3, 0xF5F5DC, true, true);
        setBounds(48821, x, 270, 10, scroll);
        addText(48822, "These Terms of Service may be updated or\\n" +
                "modified at any time without prior notice.\\n" +
                "Continued use of the Game constitutes\\n" +
                "acceptance of the revised Terms.", tda, 0, 0xD2B48C, true, true);
        setBounds(48822, x, 285, 11, scroll);

    }
}
