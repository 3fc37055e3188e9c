/*
 * Builds the client-side layouts for an item upgrade screen and a companion results-and-bonuses
 * screen, registering each component under a numeric id that other code reaches through the public
 * constants. decode registers the sprites, creates root interface 64100, then hands fixed root
 * slots to the header, recipe-list and details builders; each builder creates its own container
 * and attaches it to its parent last. The info screen, 77000, is built afterwards as a second
 * root. Every container sizes its child list with totalChildren and fills slots from 0 upward with
 * a running counter, and the counts given match the placements made.
 */
package com.jaldevio.interfaces;

import com.jaldevio.RSInterface;
import com.jaldevio.TextDrawingArea;

public final class UpgradeStationWidget extends RSInterface {

    public static final int INTERFACE_ID = 64100;
    /**
     * Ids built with child() are INTERFACE_ID plus an offset, so CLOSE_BUTTON_ID is 64102 and
     * INFO_BUTTON_ID is 64900.
     */
    public static final int CLOSE_BUTTON_ID = child(2);
    public static final int INFO_BUTTON_ID = child(800);
    /**
     * The info screen is a separate root whose ids are literals in the 77000 range; none of them
     * pass through child().
     */
    public static final int INFO_INTERFACE_ID = 77000;
    public static final int INFO_CLOSE_BUTTON_ID = 77002;
    /**
     * Each info id names the first of INFO_ENTRY_COUNT (32) consecutive ids, one per entry; names
     * run from 77254 to 77285.
     */
    public static final int INFO_ITEM_CONTAINER_START_ID = 77222;
    public static final int INFO_NAME_TEXT_START_ID = 77254;
    public static final int INFO_BONUS_TEXT_START_ID = 77286;
    public static final int INFO_DETAIL_TEXT_START_ID = 77414;
    /**
     * The per-entry blocks tile without gaps: items 77222-77253, names, bonuses 77286-77317,
     * text-frame rectangles 77318-77413, details 77414-77445, legacy details 77446-77477, and then
     * this field at 77478.
     */
    public static final int INFO_SEARCH_INPUT_ID = 77478;
    public static final int INFO_ENTRY_COUNT = 32;
    /**
     * Legacy blocks are also INFO_ENTRY_COUNT long: items 77126-77157, names 77158-77189, bonuses
     * 77190-77221, ending just before INFO_ITEM_CONTAINER_START_ID.
     */
    private static final int LEGACY_INFO_ITEM_CONTAINER_START_ID = 77126;
    private static final int LEGACY_INFO_NAME_TEXT_START_ID = 77158;
    private static final int LEGACY_INFO_BONUS_TEXT_START_ID = 77190;
    private static final int LEGACY_INFO_DETAIL_TEXT_START_ID = 77446;
    public static final int WEAPONS_BUTTON_ID = child(8);
    public static final int WEAPONS_TEXT_ID = child(10);
    public static final int ACCESSORIES_BUTTON_ID = child(12);
    public static final int ACCESSORIES_TEXT_ID = child(14);
    public static final int ARMOUR_BUTTON_ID = child(16);
    public static final int ARMOUR_TEXT_ID = child(18);
    public static final int JEWELLERY_BUTTON_ID = child(20);
    public static final int JEWELLERY_TEXT_ID = child(22);
    public static final int MISC_BUTTON_ID = child(24);
    public static final int MISC_TEXT_ID = child(26);
    /**
     * Each START/END pair spans 99 ids, matching SLOT_COUNT, so slots run 64137 to 64235;
     * buildRecipePanel derives ids from the START constants only, so each END must be kept at
     * START + SLOT_COUNT - 1 by hand.
     */
    public static final int RECIPE_SLOT_START_ID = child(37);
    public static final int RECIPE_SLOT_END_ID = child(135);
    public static final int RECIPE_TEXT_START_ID = child(300);
    public static final int RECIPE_TEXT_END_ID = child(398);
    public static final int RECIPE_ROW_OUTER_START_ID = child(500);
    public static final int RECIPE_ROW_OUTER_END_ID = child(598);
    public static final int RECIPE_ROW_MIDDLE_START_ID = child(600);
    public static final int RECIPE_ROW_MIDDLE_END_ID = child(698);
    public static final int RECIPE_ROW_INNER_START_ID = child(700);
    public static final int RECIPE_ROW_INNER_END_ID = child(798);
    /**
     * The array length drives the loop in buildRequiredPanel, so its slotX array needs one x
     * position per entry here.
     */
    public static final int[] REQUIRED_SLOT_IDS = {
        child(171),
        child(172),
        child(173),
        child(175)
    };
    public static final int RESULT_SLOT_ID = child(162);
    public static final int CHANCE_VALUE_TEXT_ID = child(168);
    public static final int UPGRADE_BUTTON_ID = child(169);
    /**
     * Hover ids 64280-64293 equal offsets 180-193 from INTERFACE_ID, a range that no child() call
     * in this class uses.
     */
    private static final int CLOSE_HOVER_ID = 64280;
    private static final int CLOSE_HOVER_SPRITE_ID = 64281;
    /**
     * Indexed in step with CATEGORY_BUTTON_IDS, so tab i uses TAB_HOVER_IDS[i] and
     * TAB_HOVER_SPRITE_IDS[i].
     */
    private static final int[] TAB_HOVER_IDS = {64282, 64283, 64284, 64285, 64286};
    private static final int[] TAB_HOVER_SPRITE_IDS = {64287, 64288, 64289, 64290, 64291};
    private static final int UPGRADE_HOVER_ID = 64292;
    private static final int UPGRADE_HOVER_SPRITE_ID = 64293;
    /**
     * These arrays, CATEGORY_ICON_SPRITES and CATEGORY_NAMES are parallel by index and ordered
     * Weapons, Armour, Jewellery, Accessories, Misc, which differs from the numeric order of the
     * ids; the index, not the id, decides a tab's x position in buildHeader.
     */
    private static final int[] CATEGORY_BUTTON_IDS = {
        WEAPONS_BUTTON_ID,
        ARMOUR_BUTTON_ID,
        JEWELLERY_BUTTON_ID,
        ACCESSORIES_BUTTON_ID,
        MISC_BUTTON_ID
    };
    private static final int[] CATEGORY_TEXT_IDS = {
        WEAPONS_TEXT_ID,
        ARMOUR_TEXT_ID,
        JEWELLERY_TEXT_ID,
        ACCESSORIES_TEXT_ID,
        MISC_TEXT_ID
    };
    private static final int[] CATEGORY_ICON_IDS = {
        child(11),
        child(19),
        child(23),
        child(15),
        child(27)
    };
    private static final int[] CATEGORY_ICON_SPRITES = {
        UpgradeStationSprites.WEAPONS_ICON_SPRITE_ID,
        UpgradeStationSprites.ARMOUR_ICON_SPRITE_ID,
        UpgradeStationSprites.JEWELLERY_ICON_SPRITE_ID,
        UpgradeStationSprites.ACCESSORIES_ICON_SPRITE_ID,
        UpgradeStationSprites.MISC_ICON_SPRITE_ID
    };
    private static final String[] CATEGORY_NAMES = {"Weapons", "Armour", "Jewellery", "Shields", "Coming Soon"};
    /**
     * Also sets the recipe scroll's child count, SLOT_COUNT * 5 = 495.
     */
    private static final int SLOT_COUNT = 99;
    private static final int RECIPE_ROW_WIDTH = 137;
    private static final int RECIPE_ROW_HEIGHT = 24;
    private static final int RECIPE_ROW_GAP = 4;
    /**
     * Follows from the row layout: the last row, slot 98, starts at 4 + 98 * 28 = 2748 and ends at
     * 2772, leaving a 4 px bottom margin; it must change with SLOT_COUNT or the row sizes.
     */
    private static final int RECIPE_SCROLL_MAX = 2776;

    /**
     * The class is used only through its static members.
     */
    private UpgradeStationWidget() {}

    /**
     * Builds both the upgrade screen and the info screen in one call.
     */
    public static void decode(TextDrawingArea[] tda) {
        // Called before any component below refers to an UpgradeStationSprites id.
        UpgradeStationSprites.register();

        final RSInterface artifactUpgrade = addInterface(INTERFACE_ID);
        artifactUpgrade.width = 512;
        artifactUpgrade.height = 334;
        artifactUpgrade.totalChildren(12);
        // This counter shares its name with the child(int) helper; Java keeps variables and
        // methods apart, so child(1) still calls the helper.
        int child = 0;

        addSprite(child(1), UpgradeStationSprites.BACKGROUND_SPRITE_ID);
        artifactUpgrade.child(child++, child(1), 14, 9);
        // The close button names CLOSE_HOVER_ID, and that hovered component is placed at the same
        // 474,19 so it lies exactly over the button.
        addHoverButton(CLOSE_BUTTON_ID, UpgradeStationSprites.CLOSE_SPRITE_ID, 16, 16, "Close", -1, CLOSE_HOVER_ID, 1);
        artifactUpgrade.child(child++, CLOSE_BUTTON_ID, 474, 19);
        addHoveredButton(CLOSE_HOVER_ID, UpgradeStationSprites.CLOSE_SPRITE_ID, 16, 16, CLOSE_HOVER_SPRITE_ID);
        artifactUpgrade.child(child++, CLOSE_HOVER_ID, 474, 19);
        addText(child(3), "Upgrade Interface", tda, 2, 0xFF981F, true, true);
        artifactUpgrade.child(child++, child(3), 257, 16);
        // Three nested rectangles, each 2 px smaller and shifted 1 px, frame the info button (102
        // x 21, 100 x 19, 98 x 17); every panel below repeats this pattern, and only the innermost
        // gets true.
        addRectangle(child(804), 0, 0, false, 102, 21);
        artifactUpgrade.child(child++, child(804), 22, 16);
        addRectangle(child(802), 0, 0x60574B, false, 100, 19);
        artifactUpgrade.child(child++, child(802), 23, 17);
        addRectangle(child(803), 0, 0x312B23, true, 98, 17);
        artifactUpgrade.child(child++, child(803), 24, 18);
        // Unlike the close button, this one gets sprite -1 and no hover id; its 95 x 17 area sits
        // inside the 98 x 17 inner rectangle, and the text at child(801) labels it.
        addHoverButton(INFO_BUTTON_ID, -1, 95, 17, "View upgrade results and bonuses", -1, -1, 1);
        artifactUpgrade.child(child++, INFO_BUTTON_ID, 25, 18);
        addText(child(801), "Upgrade Info?", tda, 1, 0xFFFF00, false, true);
        artifactUpgrade.child(child++, child(801), 29, 20);

        // Nine slots are used above, so child++ hands the three builders slots 9, 10 and 11,
        // filling all twelve declared.
        buildHeader(artifactUpgrade, child++, tda);
        buildRecipePanel(artifactUpgrade, child++, tda);
        buildDetailsPanel(artifactUpgrade, child++, tda);
        // The info screen takes no slot in this interface.
        buildInfoInterface(tda);
    }

    private static void buildHeader(RSInterface root, int rootChildIndex, TextDrawingArea[] tda) {
        // The header container, child(4), is attached to the root at 21,44 only after all of its
        // parts are placed.
        final RSInterface header = addTabInterface(child(4));
        header.width = 473;
        header.height = 30;
        // Three frame rectangles plus four parts per tab (button, hover, label, icon): 3 + 5 * 4 =
        // 23.
        header.totalChildren(3 + CATEGORY_BUTTON_IDS.length * 4);
        int child = 0;

        addRectangle(child(5), 0, 0, false, 473, 30);
        header.child(child++, child(5), 0, 0);
        addRectangle(child(6), 0, 0x60574B, false, 471, 28);
        header.child(child++, child(6), 1, 1);
        addRectangle(child(7), 0, 0x312B23, true, 469, 26);
        header.child(child++, child(7), 2, 2);

        // Tabs start 90 px apart; textX gives each label its own offset inside its tab, and icons
        // sit 4 px in and 3 px below the label row, so tab 1 is at 104, its label at 126,8 and its
        // icon at 108,11.
        final int[] tabX = {14, 104, 194, 284, 374};
        final int[] textX = {21, 22, 16, 12, 12};
        final int[] iconX = {4, 4, 4, 4, 4};
        final int[] iconY = {3, 3, 3, 3, 3};

        for (int index = 0; index < CATEGORY_BUTTON_IDS.length; index++) {
            // Index 3 pairs ACCESSORIES_BUTTON_ID with CATEGORY_NAMES[3], so that tab's action
            // reads "Select Shields".
            addHoverButton(CATEGORY_BUTTON_IDS[index], UpgradeStationSprites.TAB_SPRITE_ID, 85, 20, "Select " + CATEGORY_NAMES[index], -1, TAB_HOVER_IDS[index], 1);
            header.child(child++, CATEGORY_BUTTON_IDS[index], tabX[index], 5);
            addHoveredButton(TAB_HOVER_IDS[index], UpgradeStationSprites.TAB_SPRITE_ID, 85, 20, TAB_HOVER_SPRITE_IDS[index]);
            header.child(child++, TAB_HOVER_IDS[index], tabX[index], 5);
            addText(CATEGORY_TEXT_IDS[index], CATEGORY_NAMES[index], tda, 1, 0xFF981F, false, true);
            header.child(child++, CATEGORY_TEXT_IDS[index], tabX[index] + textX[index], 8);
            addSprite(CATEGORY_ICON_IDS[index], CATEGORY_ICON_SPRITES[index]);
            header.child(child++, CATEGORY_ICON_IDS[index], tabX[index] + iconX[index], 8 + iconY[index]);
        }

        root.child(rootChildIndex, child(4), 21, 44);
    }

    private static void buildRecipePanel(RSInterface root, int rootChildIndex, TextDrawingArea[] tda) {
        // The list panel holds a frame, a heading with a divider and a scrolling list of
        // SLOT_COUNT rows.
        final RSInterface listPanel = addTabInterface(child(28));
        listPanel.width = 169;
        listPanel.height = 235;
        // Six fixed parts plus the scroll container, which takes the final slot, 6, without a
        // post-increment.
        listPanel.totalChildren(7);
        int child = 0;

        addRectangle(child(29), 0, 0, false, 169, 235);
        listPanel.child(child++, child(29), 0, 0);
        addRectangle(child(30), 0, 0x60574B, false, 167, 233);
        listPanel.child(child++, child(30), 1, 1);
        addRectangle(child(31), 0, 0x312B23, true, 165, 231);
        listPanel.child(child++, child(31), 2, 2);
        // Two 1 px rectangles at y 24 and 25 form a divider under the heading.
        addRectangle(child(32), 0, 1, true, 164, 1);
        listPanel.child(child++, child(32), 2, 24);
        addRectangle(child(33), 0, 0x60574B, true, 164, 1);
        listPanel.child(child++, child(33), 2, 25);
        addText(child(34), "Upgradeable Items", tda, 2, 0xFF981F, true, true);
        listPanel.child(child++, child(34), 84, 4);

        final RSInterface scroll = addTabInterface(child(35));
        scroll.width = 147;
        scroll.height = 205;
        scroll.scrollMax = RECIPE_SCROLL_MAX;
        // Five components per row: three frame rectangles, a click area and a label.
        scroll.totalChildren(SLOT_COUNT * 5);
        int scrollChild = 0;

        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            final int buttonId = RECIPE_SLOT_START_ID + slot;
            final int textId = RECIPE_TEXT_START_ID + slot;
            final int outerId = RECIPE_ROW_OUTER_START_ID + slot;
            final int middleId = RECIPE_ROW_MIDDLE_START_ID + slot;
            final int innerId = RECIPE_ROW_INNER_START_ID + slot;
            // Rows are 24 px tall with a 4 px gap, so row n starts at 4 + 28n: row 0 at 4, row 1
            // at 32.
            final int rowY = 4 + slot * (RECIPE_ROW_HEIGHT + RECIPE_ROW_GAP);

            addRectangle(outerId, 0, 0, false, RECIPE_ROW_WIDTH, RECIPE_ROW_HEIGHT);
            scroll.child(scrollChild++, outerId, 5, rowY);
            addRectangle(middleId, 0, 0x60574B, false, RECIPE_ROW_WIDTH - 2, RECIPE_ROW_HEIGHT - 2);
            scroll.child(scrollChild++, middleId, 6, rowY + 1);
            addRectangle(innerId, 0, 0x312B23, true, RECIPE_ROW_WIDTH - 4, RECIPE_ROW_HEIGHT - 4);
            scroll.child(scrollChild++, innerId, 7, rowY + 2);
            // The 137 x 24 click area has sprite -1 and sits at the outer frame's position,
            // covering the whole row.
            addHoverButton(buttonId, -1, RECIPE_ROW_WIDTH, RECIPE_ROW_HEIGHT, "Select", -1, -1, 1);
            scroll.child(scrollChild++, buttonId, 5, rowY);

            // The label starts empty and is reached by RECIPE_TEXT_START_ID + slot; it is centered
            // at x 73, near the middle of the 137 px row.
            addText(textId, "", tda, 0, 0xE58900, true, true);
            scroll.child(scrollChild++, textId, 73, rowY + 8);
        }

        // At 3,27, the scroll sits just below the divider, and its 205 px view ends at 232, inside
        // the 235 px panel.
        listPanel.child(child, child(35), 3, 27);
        root.child(rootChildIndex, child(28), 21, 73);
    }

    private static void buildDetailsPanel(RSInterface root, int rootChildIndex, TextDrawingArea[] tda) {
        // Placed at 189,73 beside the list panel, with the same top and the same 235 px height.
        final RSInterface rightPanel = addTabInterface(child(136));
        rightPanel.width = 305;
        rightPanel.height = 235;
        // Three frame rectangles, three sub-panels, the upgrade button, its hover and its label:
        // nine slots.
        rightPanel.totalChildren(9);
        int child = 0;

        addRectangle(child(137), 0, 0, false, 305, 235);
        rightPanel.child(child++, child(137), 0, 0);
        addRectangle(child(138), 0, 0x60574B, false, 303, 233);
        rightPanel.child(child++, child(138), 1, 1);
        addRectangle(child(139), 0, 0x312B23, true, 301, 231);
        rightPanel.child(child++, child(139), 2, 2);

        buildRequiredPanel(rightPanel, child++, tda);
        buildResultPanel(rightPanel, child++, tda);
        buildChancePanel(rightPanel, child++, tda);

        // The button and its hover share 130,164; the label child(170) is centered at 204,179,
        // near the middle of the 150 px button.
        addHoverButton(UPGRADE_BUTTON_ID, UpgradeStationSprites.UPGRADE_BUTTON_SPRITE_ID, 150, 43, "Upgrade", -1, UPGRADE_HOVER_ID, 1);
        rightPanel.child(child++, UPGRADE_BUTTON_ID, 130, 164);
        addHoveredButton(UPGRADE_HOVER_ID, UpgradeStationSprites.UPGRADE_BUTTON_SPRITE_ID, 150, 43, UPGRADE_HOVER_SPRITE_ID);
        rightPanel.child(child++, UPGRADE_HOVER_ID, 130, 164);
        addText(child(170), "Upgrade Now!", tda, 2, 0xFF9900, true, true);
        // This is the last slot, index 8, so no increment follows.
        rightPanel.child(child, child(170), 204, 179);

        root.child(rootChildIndex, child(136), 189, 73);
    }

    private static void buildRequiredPanel(RSInterface parent, int parentChildIndex, TextDrawingArea[] tda) {
        // Placed at 6,6 in the details panel: a frame, a heading and one item container per
        // REQUIRED_SLOT_IDS entry.
        final RSInterface requiredPanel = addTabInterface(child(140));
        requiredPanel.width = 287;
        requiredPanel.height = 80;
        // Four fixed parts plus four slots; adding a required slot means raising this count as
        // well as extending slotX.
        requiredPanel.totalChildren(8);
        int child = 0;

        addRectangle(child(141), 0, 0, false, 287, 80);
        requiredPanel.child(child++, child(141), 0, 0);
        addRectangle(child(142), 0, 0x60574B, false, 285, 78);
        requiredPanel.child(child++, child(142), 1, 1);
        addRectangle(child(143), 0, 0x312B23, true, 283, 76);
        requiredPanel.child(child++, child(143), 2, 2);
        addText(child(144), "Required Items for upgrade...", tda, 1, 0xE58900, true, true);
        requiredPanel.child(child++, child(144), 143, 10);

        // Slots are 35 px apart, starting at x 57.
        final int[] slotX = {57, 92, 127, 162};
        for (int slot = 0; slot < REQUIRED_SLOT_IDS.length; slot++) {
            final int slotItemId = REQUIRED_SLOT_IDS[slot];
            // Each slot is a one-by-one item container; displayAmount is true here and false for
            // the result and info containers.
            addToItemGroup(slotItemId, 1, 1, 0, 0, false);
            interfaceCache[slotItemId].displayAmount = true;
            requiredPanel.child(child++, slotItemId, slotX[slot], 28);
        }

        parent.child(parentChildIndex, child(140), 6, 6);
    }

    private static void buildResultPanel(RSInterface parent, int parentChildIndex, TextDrawingArea[] tda) {
        // Placed at 6,91, below the required panel, which ends at 86: a frame, a heading, an arrow
        // sprite and a framed 60 x 60 box holding RESULT_SLOT_ID.
        final RSInterface resultPanel = addTabInterface(child(153));
        resultPanel.width = 105;
        resultPanel.height = 129;
        resultPanel.totalChildren(6);
        int child = 0;

        addRectangle(child(154), 0, 0, false, 105, 129);
        resultPanel.child(child++, child(154), 0, 0);
        addRectangle(child(155), 0, 0x60574B, false, 103, 127);
        resultPanel.child(child++, child(155), 1, 1);
        addRectangle(child(156), 0, 0x312B23, true, 101, 125);
        resultPanel.child(child++, child(156), 2, 2);
        addText(child(157), "Upgrade Result", tda, 1, 0xE58900, true, true);
        resultPanel.child(child++, child(157), 52, 12);
        addSprite(child(163), UpgradeStationSprites.ARROW_SPRITE_ID);
        resultPanel.child(child++, child(163), 39, 28);

        // The box child(158) is its own four-slot container; RESULT_SLOT_ID sits at 3,3, inside
        // the 56 x 56 inner rectangle that starts at 2,2.
        final RSInterface slotBox = addTabInterface(child(158));
        slotBox.width = 60;
        slotBox.height = 60;
        slotBox.totalChildren(4);
        int slotChild = 0;

        addRectangle(child(159), 0, 0, false, 60, 60);
        slotBox.child(slotChild++, child(159), 0, 0);
        addRectangle(child(160), 0, 0x60574B, false, 58, 58);
        slotBox.child(slotChild++, child(160), 1, 1);
        addRectangle(child(161), 0, 0x312B23, true, 56, 56);
        slotBox.child(slotChild++, child(161), 2, 2);
        addToItemGroup(RESULT_SLOT_ID, 1, 1, 0, 0, false);
        interfaceCache[RESULT_SLOT_ID].displayAmount = false;
        slotBox.child(slotChild, RESULT_SLOT_ID, 3, 3);

        // The box goes below the arrow at 39,28 and takes slot 5, the last of six.
        resultPanel.child(child++, child(158), 22, 56);
        parent.child(parentChildIndex, child(153), 6, 91);
    }

    private static void buildChancePanel(RSInterface parent, int parentChildIndex, TextDrawingArea[] tda) {
        // Placed at 112,91, just right of the result panel, which ends at 6 + 105 = 111; it has
        // two frame rectangles, not three.
        final RSInterface chancePanel = addTabInterface(child(164));
        chancePanel.width = 181;
        chancePanel.height = 50;
        chancePanel.totalChildren(4);
        int child = 0;

        addRectangle(child(165), 0, 0, false, 181, 50);
        chancePanel.child(child++, child(165), 0, 0);
        addRectangle(child(166), 0, 0x60574B, false, 179, 48);
        chancePanel.child(child++, child(166), 1, 1);
        addText(child(167), "Success Rate:", tda, 1, 0xE58900, true, true);
        chancePanel.child(child++, child(167), 90, 12);
        // Starts at "0%" and is the only id in this panel exposed as a constant.
        addText(CHANCE_VALUE_TEXT_ID, "0%", tda, 2, 0xE58900, true, true);
        chancePanel.child(child, CHANCE_VALUE_TEXT_ID, 90, 28);

        parent.child(parentChildIndex, child(164), 112, 91);
    }

    private static void buildInfoInterface(TextDrawingArea[] tda) {
        // The second root has the same 512 x 334 size as the upgrade screen.
        final RSInterface info = addInterface(INFO_INTERFACE_ID);
        info.width = 512;
        info.height = 334;
        // Three frame rectangles, the back link, title, search label, search field and scroll
        // 77007: eight slots.
        info.totalChildren(8);
        int child = 0;

        addRectangle(77001, 0, 0, false, 473, 310);
        info.child(child++, 77001, 21, 16);
        addRectangle(77005, 0, 0x60574B, false, 471, 308);
        info.child(child++, 77005, 22, 17);
        addRectangle(77006, 0, 0x312B23, true, 469, 306);
        info.child(child++, 77006, 23, 18);
        addHoverText(INFO_CLOSE_BUTTON_ID, "< Back", "Back to Upgrade Interface", tda, 1, 0xFF981F, false, true, 62, 18, 1, false);
        info.child(child++, INFO_CLOSE_BUTTON_ID, 33, 24);
        addText(77008, "Upgrade Results & Bonuses", tda, 2, 0xFF981F, true, true);
        info.child(child++, 77008, 257, 25);
        addText(77009, "Search upgrade results by item name", tda, 0, 0xFF981F, false, true);
        info.child(child++, 77009, 34, 52);
        // The pattern admits only letters, digits and spaces.
        addInputField(INFO_SEARCH_INPUT_ID, 25, 0xFF981F, "Search item...", 138, 22, false, true, "[A-Za-z0-9 ]");
        info.child(child++, INFO_SEARCH_INPUT_ID, 187, 292);

        // Holds INFO_ENTRY_COUNT rows of 14 components each: six frame rectangles and four
        // current/legacy pairs.
        final RSInterface scroll = addTabInterface(77007);
        scroll.width = 452;
        scroll.height = 202;
        // Rows are 76 px apart and 70 px tall, so the last row, index 31, spans 2360 to 2430,
        // within this 2438 scroll height.
        scroll.scrollMax = 2438;
        scroll.totalChildren(INFO_ENTRY_COUNT * 14);
        int scrollChild = 0;

        for (int index = 0; index < INFO_ENTRY_COUNT; index++) {
            final int rowY = 4 + index * 76;
            // Frame ids come in blocks of 32, item frames 77030-77125 and text frames 77318-77413,
            // so each of a row's ids is a block base plus index.
            final int itemOuterId = 77030 + index;
            final int itemMiddleId = 77062 + index;
            final int itemInnerId = 77094 + index;
            final int textOuterId = 77318 + index;
            final int textMiddleId = 77350 + index;
            final int textInnerId = 77382 + index;
            final int itemId = INFO_ITEM_CONTAINER_START_ID + index;
            final int nameId = INFO_NAME_TEXT_START_ID + index;
            final int bonusId = INFO_BONUS_TEXT_START_ID + index;
            final int detailId = INFO_DETAIL_TEXT_START_ID + index;
            // Legacy ids use the same index, so entry 0 pairs 77222 with 77126, 77254 with 77158,
            // 77286 with 77190 and 77414 with 77446.
            final int legacyItemId = LEGACY_INFO_ITEM_CONTAINER_START_ID + index;
            final int legacyNameId = LEGACY_INFO_NAME_TEXT_START_ID + index;
            final int legacyBonusId = LEGACY_INFO_BONUS_TEXT_START_ID + index;
            final int legacyDetailId = LEGACY_INFO_DETAIL_TEXT_START_ID + index;

            addRectangle(itemOuterId, 0, 0, false, 54, 70);
            scroll.child(scrollChild++, itemOuterId, 4, rowY);
            addRectangle(itemMiddleId, 0, 0x60574B, false, 52, 68);
            scroll.child(scrollChild++, itemMiddleId, 5, rowY + 1);
            addRectangle(itemInnerId, 0, 0x312B23, true, 50, 66);
            scroll.child(scrollChild++, itemInnerId, 6, rowY + 2);
            addRectangle(textOuterId, 0, 0, false, 382, 70);
            scroll.child(scrollChild++, textOuterId, 62, rowY);
            addRectangle(textMiddleId, 0, 0x60574B, false, 380, 68);
            scroll.child(scrollChild++, textMiddleId, 63, rowY + 1);
            addRectangle(textInnerId, 0, 0x312B23, true, 378, 66);
            scroll.child(scrollChild++, textInnerId, 64, rowY + 2);

            // Each current component is followed by its legacy twin at the same coordinates, so
            // each pair overlaps exactly; the item sits at 14, rowY + 18, inside its 54 x 70
            // frame.
            addToItemGroup(itemId, 1, 1, 0, 0, false);
            interfaceCache[itemId].displayAmount = false;
            scroll.child(scrollChild++, itemId, 14, rowY + 18);
            addToItemGroup(legacyItemId, 1, 1, 0, 0, false);
            interfaceCache[legacyItemId].displayAmount = false;
            scroll.child(scrollChild++, legacyItemId, 14, rowY + 18);
            // Name, bonus and detail lines sit at rowY + 11, + 30 and + 46, inside the 382 x 70
            // text frame that starts at x 62.
            addText(nameId, "", tda, 1, 0xFF981F, false, true);
            scroll.child(scrollChild++, nameId, 75, rowY + 11);
            addText(legacyNameId, "", tda, 1, 0xFF981F, false, true);
            scroll.child(scrollChild++, legacyNameId, 75, rowY + 11);
            addText(bonusId, "", tda, 0, 0x0DE500, false, true);
            scroll.child(scrollChild++, bonusId, 75, rowY + 30);
            addText(legacyBonusId, "", tda, 0, 0x0DE500, false, true);
            scroll.child(scrollChild++, legacyBonusId, 75, rowY + 30);
            addText(detailId, "", tda, 0, 0x0DE500, false, true);
            scroll.child(scrollChild++, detailId, 75, rowY + 46);
            addText(legacyDetailId, "", tda, 0, 0x0DE500, false, true);
            scroll.child(scrollChild++, legacyDetailId, 75, rowY + 46);
        }

        // The scroll takes slot 7, the last; at 25,79 its 202 px view ends at 281, above the
        // search field at y 292.
        info.child(child, 77007, 25, 79);
    }

    /**
     * This turns an offset into an absolute id. The largest offset used is 804 (64904), which
     * stays below the info ids starting at 77000.
     */
    private static int child(int offset) {
        return INTERFACE_ID + offset;
    }
}
