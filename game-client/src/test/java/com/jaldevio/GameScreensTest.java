/*
 * Drives a loaded client through readPacket and cycle to check each server opcode and the input it
 * enables. Packets are built by bytes() in the same DataOutputStream encoding readPacket reads,
 * and everything the client sends lands in a byte buffer that tests compare byte for byte. The
 * interface cache, MouseHandler and Widget.widgets are static and shared, so tests reset or
 * restore what they depend on.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import com.jaldevio.engine.impl.MouseHandler;
import com.jaldevio.rsinterfaces.HeadsOrTailsTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Server packets and the player's input on the screens they open. */
class GameScreensTest {

	private Client client;
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

	@BeforeEach
	void logIn() {
		client = LoadedClient.create();
		// Outgoing writes go to sent, so a test can compare them against bytes(...) and reset the
		// buffer between steps.
		client.out = new DataOutputStream(sent);
		client.loggedIn = true;
		// MouseHandler's fields are static; a click or wheel turn left by an earlier test would
		// otherwise fire on the first cycle.
		MouseHandler.clickMode = 0;
		MouseHandler.wheelRotation = 0;
	}

	/** Bytes, shorts and ints as themselves, strings as UTF. */
	static byte[] bytes(Object... parts) throws IOException {
		// Integer parts write four bytes, so ids such as 64000 must be passed as plain ints; a
		// count that needs two bytes needs an explicit short cast.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object part : parts) {
			if (part instanceof Byte b) {
				out.writeByte(b);
			} else if (part instanceof Short s) {
				out.writeShort(s);
			} else if (part instanceof Integer i) {
				out.writeInt(i);
			} else {
				// Strings go as modified UTF with a two-byte length prefix; any other type fails
				// the cast with a ClassCastException.
				out.writeUTF((String) part);
			}
		}
		return bytes.toByteArray();
	}

	private void receive(Object... packet) throws IOException {
		client.readPacket(new DataInputStream(new ByteArrayInputStream(bytes(packet))));
	}

	private void cycles(int count) {
		for (int i = 0; i < count; i++) {
			client.cycle();
		}
	}

	/** The mouse moves to (x, y) for a frame, then clicks there. */
	private void click(int mode, int x, int y) {
		// The first cycle runs with the mouse at the point and no click; clickMode is set only
		// afterwards, so the click lands on the second cycle.
		MouseHandler.mouseX = x;
		MouseHandler.mouseY = y;
		client.cycle();
		MouseHandler.clickX = x;
		MouseHandler.clickY = y;
		MouseHandler.clickMode = mode;
		client.cycle();
	}

	private void type(String text) {
		for (char c : text.toCharArray()) {
			client.typed(c);
		}
	}

	@Test
	void openAndCloseAndAnUnknownOpcode() throws IOException {
		// Opcode 1 carries a four-byte interface id and opens it; opcode 2 alone closes it,
		// leaving -1.
		receive((byte) 1, 64000);
		assertEquals(64000, client.openInterfaceId);
		receive((byte) 2);
		assertEquals(-1, client.openInterfaceId);
		// 99 is not an opcode readPacket handles, and the test expects it to fail with an
		// IOException.
		assertThrows(IOException.class, () -> receive((byte) 99));
	}

	@Test
	void textAndSprite() throws IOException {
		receive((byte) 3, 64004, "Top100Arena: 5");
		assertEquals("Top100Arena: 5", RSInterface.interfaceCache[64004].message);
		assertNotNull(Client.spriteCache.get(6010));
		receive((byte) 4, 79100, 6010);
		assertSame(Client.spriteCache.get(6010), RSInterface.interfaceCache[79100].sprite);
	}

	@Test
	void itemsFillTheSlotsSkipTheSurplusAndClearTheRest() throws IOException {
		RSInterface slot = RSInterface.interfaceCache[64271];
		// Both packets share one stream, so the second read landing on the text packet proves the
		// first consumed both id and amount pairs.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(
				bytes((byte) 5, 64271, (short) 2, 4151, 3, 995, 100, (byte) 3, 64004, "next")));
		client.readPacket(in);
		client.readPacket(in);
		assertEquals(4151, slot.inv[0]);
		assertEquals(3, slot.invAmount[0]);
		assertEquals("next", RSInterface.interfaceCache[64004].message);
		// A count of zero must clear the slot's item and amount to 0.
		receive((byte) 5, 64271, (short) 0);
		assertEquals(0, slot.inv[0]);
		assertEquals(0, slot.invAmount[0]);
	}

	@Test
	void timerPlacesAStatusWidget() throws IOException {
		Arrays.fill(Widget.widgets, null);
		// The timer packet is a byte then a short; the widget it places is checked through its
		// string form.
		receive((byte) 6, (byte) 2, (short) 30);
		assertEquals("[2, 30, 106]", String.valueOf(Widget.widgets[0]));
	}

	@Test
	void flipShowsAFrameEveryThreeCyclesAndStaysOnTheFace() throws IOException {
		RSInterface coin = RSInterface.interfaceCache[HeadsOrTailsTable.COIN_SPRITE_COMPONENT_ID];
		// After 27 cycles the coin rests on sprite 6061, and 30 more cycles leave it there.
		receive((byte) 7, (byte) 0);
		assertSame(Client.spriteCache.get(6063), coin.sprite);
		cycles(26);
		assertSame(Client.spriteCache.get(6069), coin.sprite);
		cycles(1);
		assertSame(Client.spriteCache.get(6061), coin.sprite);
		cycles(30);
		assertSame(Client.spriteCache.get(6061), coin.sprite);
	}

	@Test
	void aHiddenComponentIsNotClickedUntilShownAgain() throws IOException {
		receive((byte) 1, 65000);
		receive((byte) 8, 65015, (byte) 1);
		// The point sits 5 pixels inside the target past the summed offsets, so it clicks the
		// component that opcode 8 hides.
		int x = 4 + 15 + 200 + 5, y = 4 + 7 + 260 + 5;
		click(1, x, y);
		// While the component is hidden, the click must not produce the packet for 65018.
		assertFalse(Arrays.equals(bytes((byte) 1, 65018), sent.toByteArray()));
		sent.reset();
		receive((byte) 8, 65015, (byte) 0);
		click(1, x, y);
		assertArrayEquals(bytes((byte) 1, 65018), sent.toByteArray());
	}

	@Test
	void aButtonSendsItsIdByClickOrByItsMenuEntry() throws IOException {
		receive((byte) 1, 64000);
		int x = 4 + 202 + 5, y = 4 + 284 + 5;
		click(1, x, y);
		assertArrayEquals(bytes((byte) 1, 64026), sent.toByteArray());
		sent.reset();
		// A right click opens a menu and sends nothing until an entry is chosen.
		click(2, x, y);
		assertTrue(client.isMenuOpen());
		assertEquals(0, sent.size());
		click(1, x + 2, y + 5);
		assertFalse(client.isMenuOpen());
		assertArrayEquals(bytes((byte) 1, 64026), sent.toByteArray());
		sent.reset();
		click(2, x, y);
		// A left click 20 pixels below the opening point closes the menu and sends nothing.
		click(1, x + 2, y + 20);
		assertFalse(client.isMenuOpen());
		assertEquals(0, sent.size());
	}

	@Test
	void anInputFieldTakesItsPatternAndLengthAndEnterSends() throws IOException {
		receive((byte) 1, 63000);
		click(1, 64 + 5, 98 + 5);
		RSInterface field = RSInterface.interfaceCache[63009];
		assertSame(field, client.focusedInput);
		// '!' is dropped by the field's pattern, and nothing is sent until Enter, which sends
		// opcode 2, the field id and "Bob".
		type("Bob!");
		assertEquals(0, sent.size());
		type("\n");
		assertArrayEquals(bytes((byte) 2, 63009, "Bob"), sent.toByteArray());
		// Forty characters are capped at 30, and each backspace removes one.
		type("x".repeat(40));
		assertEquals(30, field.message.length());
		type("\b\b");
		assertEquals(28, field.message.length());
	}

	@Test
	void theUpgradeInfoSearchSendsEveryAcceptedCharacter() throws IOException {
		receive((byte) 1, 77000);
		click(1, 4 + 187 + 5, 4 + 292 + 5);
		type("a!b");
		// Each accepted character sends the whole text so far, so "a!b" gives "a" then "ab", with
		// '!' dropped.
		assertArrayEquals(bytes((byte) 2, 77478, "a", (byte) 2, 77478, "ab"), sent.toByteArray());
	}

	@Test
	void aDropdownOpensAndReportsTheChosenOption() throws IOException {
		receive((byte) 1, 64000);
		RSInterface dropdown = RSInterface.interfaceCache[64007];
		// The first click opens the dropdown without sending; the second, one option row lower,
		// sends opcode 3 with option 1 and closes it.
		click(1, 174 + 5, 244 + 5);
		assertSame(dropdown, client.openDropdown);
		assertEquals(0, sent.size());
		click(1, 174 + 5, 4 + 240 + 20 + 15 + 5);
		assertArrayEquals(bytes((byte) 3, 64007, (byte) 1), sent.toByteArray());
		assertEquals(1, dropdown.selectedOption);
		assertNull(client.openDropdown);
	}

	@Test
	void scrollingStaysInItsRangeAndTheWheelScrollsTheLayerUnderTheMouse() throws IOException {
		RSInterface tickets = RSInterface.interfaceCache[70900];
		// Scrolling is clamped between 0 and 18018 - 156.
		tickets.scroll(-1);
		assertEquals(0, tickets.scrollPosition);
		tickets.scroll(1000);
		assertEquals(18018 - 156, tickets.scrollPosition);
		tickets.scrollPosition = 0;

		receive((byte) 1, 64300);
		MouseHandler.mouseX = 4 + 27 + 50;
		MouseHandler.mouseY = 4 + 88 + 50;
		client.cycle();
		// Two notches over the layer scroll it by 60, 30 per notch; with the mouse elsewhere the
		// wheel leaves it alone.
		MouseHandler.wheelRotation = 2;
		client.cycle();
		assertEquals(60, tickets.scrollPosition);
		MouseHandler.mouseX = 700;
		MouseHandler.mouseY = 480;
		client.cycle();
		MouseHandler.wheelRotation = 1;
		client.cycle();
		assertEquals(60, tickets.scrollPosition);
	}

	@Test
	void theStoreScrollsDownToItsLastCard() throws IOException {
		receive((byte) 1, 65000);
		receive((byte) 8, 65015, (byte) 1);
		MouseHandler.mouseX = 4 + 185 + 50;
		MouseHandler.mouseY = 4 + 54 + 50;
		client.cycle();
		// 200 notches reach the clamped end, and the click point subtracts the resulting scroll
		// position to find the 24th card's button.
		MouseHandler.wheelRotation = 200;
		client.cycle();
		int top = RSInterface.interfaceCache[65100].scrollPosition;
		click(1, 4 + 185 + 153 + 5, 4 + 54 + 5 + 24 * 115 - top + 5);
		assertArrayEquals(bytes((byte) 1, 65150), sent.toByteArray());
	}
}
