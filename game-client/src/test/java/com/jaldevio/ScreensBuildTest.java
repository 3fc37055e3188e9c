/*
 * Checks that the screen builders fit together: each child slot of each listed root screen,
 * followed down through nested layers, names a built component, no two builders write the same
 * interface id, and the upgrade station keeps its info rectangle and info button as separate
 * children.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import com.jaldevio.interfaces.*;
import com.jaldevio.rsinterfaces.BlackjackTable;
import com.jaldevio.rsinterfaces.HeadsOrTailsTable;
import java.util.*;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

class ScreensBuildTest {

	/**
	 * Root ids of the screens whose child slots are walked.
	 */
	static final int[] ROOTS = {65000, 65015, 41100, 64000, 63000, 63200, 48800, 64300, 62000, 64100, 77000,
			61400, 63500, 79000, 79500};

	@Test
	void everyChildSlotOfEveryScreenNamesABuiltComponent() {
		LoadedClient.create();
		for (int root : ROOTS) {
			assertNotNull(RSInterface.interfaceCache[root], "root " + root);
			checkLayer(RSInterface.interfaceCache[root], root);
		}
	}

	private static void checkLayer(RSInterface layer, int root) {
		for (int slot = 0; slot < layer.children.length; slot++) {
			RSInterface child = RSInterface.interfaceCache[layer.children[slot]];
			assertNotNull(child, "screen " + root + ", layer " + layer.id + ", slot " + slot + " of " + layer.children.length);
			// The child != layer check stops a layer that lists itself from recursing forever;
			// longer cycles are not guarded.
			if (child.type == RSInterface.TYPE_LAYER && child != layer) {
				checkLayer(child, root);
			}
		}
	}

	@Test
	void noIdIsWrittenByTwoScreens() {
		Client client = LoadedClient.create();
		Map<String, Consumer<TextDrawingArea[]>> builders = new LinkedHashMap<>();
		builders.put("donation store", DonationWidget::decode);
		builders.put("donation milestones", DonationCounter::decode);
		builders.put("voting", VotingWidget::decode);
		builders.put("raid lobby", LobbyManager::decode);
		builders.put("skeleton gauntlet", SkeletonGauntletLobby::decode);
		builders.put("tos", TosWidget::decode);
		builders.put("lottery", LotteryWidget::decode);
		builders.put("keno", KenoWidget::decode);
		builders.put("upgrade station", UpgradeStationWidget::decode);
		builders.put("bingo", BingoWidget::decode);
		builders.put("blackjack", BlackjackTable::init);
		builders.put("heads or tails", HeadsOrTailsTable::init);
		Map<Integer, String> owner = new HashMap<>();
		try {
			for (Map.Entry<String, Consumer<TextDrawingArea[]>> builder : builders.entrySet()) {
				// Each builder gets a fresh cache, so the non-null ids afterwards belong to that
				// builder alone.
				RSInterface.interfaceCache = new RSInterface[100000];
				builder.getValue().accept(client.fonts);
				for (int id = 0; id < RSInterface.interfaceCache.length; id++) {
					if (RSInterface.interfaceCache[id] != null) {
						// put returns the id's earlier owner, so a non-null result means two
						// builders wrote the same id.
						String previous = owner.put(id, builder.getKey());
						assertNull(previous, "id " + id + " written by " + previous + " and " + builder.getKey());
					}
				}
			}
		} finally {
			// The builders replaced the shared cache, so a full unpack restores every screen for
			// later tests.
			RSInterface.unpack(client.fonts);
		}
	}

	@Test
	void upgradeStationKeepsItsInfoRectangleBesideTheInfoButton() {
		LoadedClient.create();
		List<Integer> children = new ArrayList<>();
		for (int id : RSInterface.interfaceCache[UpgradeStationWidget.INTERFACE_ID].children) {
			children.add(id);
		}
		int rectangle = children.indexOf(64904);
		int button = children.indexOf(UpgradeStationWidget.INFO_BUTTON_ID);
		// Rectangle 64904 and the info button must both be children, in different slots.
		assertTrue(rectangle >= 0 && button >= 0 && rectangle != button, children.toString());
		assertEquals(RSInterface.TYPE_RECTANGLE, RSInterface.interfaceCache[64904].type);
		assertEquals("View upgrade results and bonuses", RSInterface.interfaceCache[64900].tooltip);
		// Comparing the last slot of 64900 with the first slot of INFO_BUTTON_ID means 64900
		// appears at no later slot than the button.
		assertEquals(children.lastIndexOf(64900), button, "the button sits at one slot only");
	}
}
