/*
 * Runs the game client: start builds an AWT window and canvas, load prepares fonts, sprites and
 * screens, and then a loop of resizeCanvas, cycle and blit runs about every 20 ms. Before login,
 * cycle hands clicks and drawing to the login renderer; login opens a socket and starts a daemon
 * thread that applies server packets to the open screen and its components. Rasterizer2D.DRAW_LOCK
 * guards this shared state and is held by cycle, key typing and packet application. Each frame's
 * drawing walk records hovered and hoveredScroll, and the next cycle's clicks and wheel act on
 * those, so input targets what was last drawn.
 */
package com.jaldevio;

import com.jaldevio.engine.impl.MouseHandler;
import com.jaldevio.login.LoginRenderer;
import com.jaldevio.login.StartupBackground;
import com.jaldevio.login.impl.MainScreen;
import com.jaldevio.rsinterfaces.HeadsOrTailsSprites;
import com.jaldevio.rsinterfaces.HeadsOrTailsTable;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The game client: a resizable window drawn every 20 ms cycle, the loading and login screens,
 * and once logged in the screens the server opens, with their input.
 */
public class Client {

	/**
	 * Set by the constructor to the most recently built client.
	 */
	public static Client instance;
	public static final SpriteCache spriteCache = new SpriteCache();
	/**
	 * Starts at the fixed 765x503 size; resizeCanvas replaces both with the canvas's real size.
	 */
	public static int canvasWidth = 765;
	public static int canvasHeight = 503;
	/**
	 * Incremented once per cycle under the lock. gameCycle ticks widgets when it is a multiple of
	 * 50 (about once a second at 20 ms), and drawInput shows the caret while it is below 20 modulo
	 * 40.
	 */
	public static int loopCycle;

	/** The relay's local game port. */
	static final String SERVER_HOST = "127.0.0.1";
	static final int SERVER_PORT = 43594;

	public boolean loginLoaded;
	/**
	 * Counted down each cycle until it reaches zero or below, which sets loginLoaded; starting at
	 * 0 sets it on the first cycle.
	 */
	public int loginTick;
	public TextDrawingArea[] fonts;
	public TextDrawingArea newSmallFont;
	public String username = "";
	public String password = "";
	public String loginMessage = "";
	/** The focused login field: 0 username, 1 password. */
	public int loginField;
	LoginRenderer loginRenderer;

	/**
	 * Also written by the reader thread when the connection drops.
	 */
	volatile boolean loggedIn;
	/**
	 * Null before a successful login and after the connection is lost, so the send methods do
	 * nothing then.
	 */
	DataOutputStream out;
	/**
	 * -1 means that no screen is open.
	 */
	int openInterfaceId = -1;
	RSInterface focusedInput;
	RSInterface openDropdown;
	private int dropdownX;
	private int dropdownY;
	/** The component that a click acts on, found while drawing the last frame. */
	RSInterface hovered;
	RSInterface hoveredScroll;
	private boolean menuOpen;
	private int menuX;
	private int menuY;
	private int menuWidth;
	private RSInterface menuTarget;
	/**
	 * The sprite ids of a running coin flip, or null when none runs; flipFrame indexes into it and
	 * flipCycle paces it.
	 */
	private int[] flipSequence;
	private int flipFrame;
	private int flipCycle;

	private Canvas canvas;
	private BufferedImage image;

	public Client() {
		instance = this;
	}

	public static void main(String[] args) {
		if (WebsiteLauncherUpdater.updateIfNeeded(args)) {
			return;
		}
		new Client().start();
	}

	/** Whether the canvas is not the fixed 765x503. */
	public boolean isResized() {
		return canvasWidth != 765 || canvasHeight != 503;
	}

	public boolean isMenuOpen() {
		return menuOpen;
	}

	private void start() {
		Frame frame = new Frame("Game Client");
		canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(765, 503));
		canvas.setFocusTraversalKeysEnabled(false);
		MouseHandler mouse = new MouseHandler();
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.addMouseWheelListener(mouse);
		canvas.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				synchronized (Rasterizer2D.DRAW_LOCK) {
					typed(e.getKeyChar());
				}
			}
		});
		frame.add(canvas);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		canvas.requestFocus();
		load();
		while (true) {
			long start = System.currentTimeMillis();
			resizeCanvas();
			cycle();
			blit();
			try {
				// Sleeps for what is left of the 20 ms, but at least 1 ms: a frame that took 25 ms
				// still sleeps 1 ms.
				Thread.sleep(Math.max(1, 20 - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Loads the fonts, the sprite cache and every screen, drawing the loading screen meanwhile. */
	void load() {
		// Fonts come first because drawLoading uses fonts[2]. The sprite cache loads before
		// RSInterface.unpack because the builders look sprites up in it, and the login renderer is
		// created last because cycle uses it.
		fonts = TextDrawingArea.createFonts();
		newSmallFont = fonts[0];
		drawLoading(20, "Loading sprites");
		spriteCache.load(new File(Utility.findcachedir() + "Sprites"));
		drawLoading(60, "Building interfaces");
		RSInterface.unpack(fonts);
		drawLoading(100, "Starting client");
		loginRenderer = new LoginRenderer(this);
	}

	private void drawLoading(int percent, String text) {
		resizeCanvas();
		synchronized (Rasterizer2D.DRAW_LOCK) {
			Rasterizer2D.resetClip();
			StartupBackground.draw(this);
			// A 304x34 bar centred horizontally; inside its 2 px border the fill is percent * 3
			// wide, so 100% fills exactly 300 px.
			int x = canvasWidth / 2 - 152;
			int y = canvasHeight / 2 + 60;
			Rasterizer2D.drawRectangle(x, y, 304, 34, 0x8C1111);
			Rasterizer2D.fillRectangle(x + 2, y + 2, percent * 3, 30, 0x8C1111);
			fonts[2].drawCenteredString(text + " - " + percent + "%", canvasWidth / 2, y + 22, 0xFFFFFF, 0);
		}
		blit();
	}

	/** Follows the canvas size, giving the rasterizer a new buffer when it changes. */
	private void resizeCanvas() {
		if (canvas == null) {
			return;
		}
		// At least 1, because the canvas can report 0 before layout and BufferedImage rejects a
		// zero size.
		int width = Math.max(1, canvas.getWidth());
		int height = Math.max(1, canvas.getHeight());
		// A null image forces an allocation on the first call, even when the size already equals
		// the defaults.
		if (image != null && width == canvasWidth && height == canvasHeight) {
			return;
		}
		synchronized (Rasterizer2D.DRAW_LOCK) {
			canvasWidth = width;
			canvasHeight = height;
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			// The rasterizer writes straight into the image's backing int array, so blit shows
			// whatever was drawn with no copy step.
			Rasterizer2D.init(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), width, height);
		}
	}

	private void blit() {
		// getGraphics gives null while the canvas is not displayable, and the frame is then
		// skipped.
		Graphics g = canvas == null ? null : canvas.getGraphics();
		if (g != null) {
			g.drawImage(image, 0, 0, null);
			g.dispose();
			Toolkit.getDefaultToolkit().sync();
		}
	}

	/** One 20 ms cycle: input, then a frame of the login or the game screen. */
	void cycle() {
		synchronized (Rasterizer2D.DRAW_LOCK) {
			loopCycle++;
			Rasterizer2D.resetClip();
			if (loggedIn) {
				gameCycle();
				return;
			}
			if (!loginLoaded && --loginTick <= 0) {
				loginLoaded = true;
			}
			// Clicks of mode 1 go to the login renderer. Every mode is cleared afterwards so that
			// a click is never handled twice.
			if (MouseHandler.clickMode == 1) {
				loginRenderer.click();
			}
			MouseHandler.clickMode = 0;
			loginRenderer.display();
		}
	}

	/** Typing: into the login fields, or into the focused input field of the open screen. */
	void typed(char c) {
		if (!loggedIn) {
			if (c == '\t' || c == '\n') {
				// Enter in the password field logs in. Tab, or Enter in the username field, flips
				// the field between 0 and 1.
				if (c == '\n' && loginField == 1) {
					login();
				} else {
					loginField = 1 - loginField;
				}
				return;
			}
			String text = loginField == 0 ? username : password;
			if (c == '\b' && !text.isEmpty()) {
				text = text.substring(0, text.length() - 1);
			} else if (c >= ' ' && c != 127 && text.length() < 20) {
				text += c;
			}
			if (loginField == 0) {
				username = text;
			} else {
				password = text;
			}
			return;
		}
		if (focusedInput == null) {
			return;
		}
		// Enter always sends the current text. Because of the short-circuit, type is never called
		// for Enter; for any other key the text is sent only when type accepted it and the field
		// updates on every input.
		if (c == '\n' || focusedInput.type(c) && focusedInput.updatesEveryInput) {
			sendInput(focusedInput.id, focusedInput.message);
		}
	}

	/** Connects to the game port and sends the login; the answer 2 shows the game screen. */
	public void login() {
		try {
			Socket socket = new Socket();
			// Waits 5 s to connect and then 10 s for the answer byte. After a successful login the
			// timeout is cleared, because the reader thread waits between packets for any length
			// of time.
			socket.connect(new InetSocketAddress(SERVER_HOST, SERVER_PORT), 5000);
			socket.setSoTimeout(10000);
			DataOutputStream output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			output.writeUTF(username);
			output.writeUTF(password);
			output.flush();
			DataInputStream input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			// read returns -1 at end of stream, which is reported as a closed connection.
			int response = input.read();
			if (response != 2) {
				socket.close();
				loginMessage = response == -1 ? "The game server closed the connection." : "Login refused.";
				return;
			}
			socket.setSoTimeout(0);
			out = output;
			openInterfaceId = -1;
			loginMessage = "";
			// loggedIn is set before the reader starts. The thread is a daemon so that it does not
			// keep the JVM alive after the window closes.
			loggedIn = true;
			Thread reader = new Thread(() -> readPackets(socket, input), "server-reader");
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			loginMessage = "No game server on " + SERVER_HOST + ":" + SERVER_PORT + ". Is the relay running?";
		}
	}

	/**
	 * Reads packets until any IOException, including end of stream and an unknown opcode, and then
	 * returns to the login screen under the lock.
	 */
	private void readPackets(Socket socket, DataInputStream input) {
		try {
			while (true) {
				readPacket(input);
			}
		} catch (IOException e) {
			synchronized (Rasterizer2D.DRAW_LOCK) {
				loggedIn = false;
				out = null;
				openInterfaceId = -1;
				menuOpen = false;
				loginMessage = "Connection lost.";
				loginRenderer.setScreen(new MainScreen());
			}
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Reads one server packet and applies it. */
	void readPacket(DataInputStream in) throws IOException {
		// The opcode is read outside the lock, so waiting for the next packet never stalls
		// drawing; the payload is read and applied under the lock.
		int opcode = in.readUnsignedByte();
		synchronized (Rasterizer2D.DRAW_LOCK) {
			switch (opcode) {
				// Opcodes: 1 opens a screen, 2 closes it, 3 sets a text, 4 sets a sprite, 5 fills
				// item slots, 6 places a widget, 7 starts a coin flip, 8 sets hidden.
				case 1:
					openInterfaceId = in.readInt();
					// Drops the focus and the open list, so that typing and clicks cannot reach
					// components of the previous screen.
					focusedInput = null;
					openDropdown = null;
					break;
				case 2:
					openInterfaceId = -1;
					focusedInput = null;
					openDropdown = null;
					break;
				case 3: {
					RSInterface rsi = RSInterface.interfaceCache[in.readInt()];
					// The payload is read even when no component has that id, which keeps the
					// stream aligned.
					String text = in.readUTF();
					if (rsi != null) {
						rsi.message = text;
					}
					break;
				}
				case 4: {
					RSInterface rsi = RSInterface.interfaceCache[in.readInt()];
					Sprite sprite = spriteCache.get(in.readInt());
					if (rsi != null) {
						rsi.sprite = sprite;
					}
					break;
				}
				case 5: {
					RSInterface rsi = RSInterface.interfaceCache[in.readInt()];
					int count = in.readShort();
					// Loops to the larger of count and the slot total. Pairs beyond the slots are
					// read and discarded, and slots beyond count are cleared: with 4 slots and
					// count 2, two pairs are read and slots 2 and 3 become 0. A negative count
					// reads nothing and clears every slot.
					for (int slot = 0; slot < Math.max(count, rsi == null ? 0 : rsi.inv.length); slot++) {
						int item = slot < count ? in.readInt() : 0;
						int amount = slot < count ? in.readInt() : 0;
						if (rsi != null && slot < rsi.inv.length) {
							rsi.inv[slot] = item;
							rsi.invAmount[slot] = amount;
						}
					}
					break;
				}
				case 6:
					Widget.place(in.readByte(), in.readShort());
					break;
				case 7:
					// Byte 0 picks the heads sequence and any other value picks tails. The first
					// frame is shown at once.
					flipSequence = in.readByte() == 0 ? HeadsOrTailsSprites.HEADS_FLIP_SEQUENCE
							: HeadsOrTailsSprites.TAILS_FLIP_SEQUENCE;
					flipFrame = 0;
					flipCycle = 0;
					showFlipFrame();
					break;
				case 8: {
					RSInterface rsi = RSInterface.interfaceCache[in.readInt()];
					boolean hidden = in.readByte() == 1;
					if (rsi != null) {
						rsi.hidden = hidden;
					}
					break;
				}
				default:
					throw new IOException("Unknown packet " + opcode);
			}
		}
	}

	private void showFlipFrame() {
		RSInterface.interfaceCache[HeadsOrTailsTable.COIN_SPRITE_COMPONENT_ID].sprite = spriteCache.get(flipSequence[flipFrame]);
	}

	/**
	 * Packet: byte 1, then the int component id. Write failures are ignored here; only a failed
	 * read in the reader thread ends the session.
	 */
	public void sendButton(int id) {
		try {
			if (out != null) {
				out.writeByte(1);
				out.writeInt(id);
				out.flush();
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Packet: byte 2, the int id, then the text with writeUTF.
	 */
	public void sendInput(int id, String text) {
		try {
			if (out != null) {
				out.writeByte(2);
				out.writeInt(id);
				out.writeUTF(text);
				out.flush();
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Packet: byte 3, the int id, then the option as one byte.
	 */
	public void sendDropdown(int id, int option) {
		try {
			if (out != null) {
				out.writeByte(3);
				out.writeInt(id);
				out.writeByte(option);
				out.flush();
			}
		} catch (IOException ignored) {
		}
	}

	private void gameCycle() {
		if (loopCycle % 50 == 0) {
			Widget.tick();
		}
		// Advances one frame every 3 cycles. After the last frame the sequence is cleared and the
		// final sprite stays, so a 10-frame flip lasts about 30 cycles, or 600 ms.
		if (flipSequence != null && ++flipCycle % 3 == 0) {
			if (++flipFrame < flipSequence.length) {
				showFlipFrame();
			} else {
				flipSequence = null;
			}
		}
		// The wheel and the click are taken and cleared before hovered is reset below, so they act
		// on the components under the mouse in the previous frame.
		int notches = MouseHandler.wheelRotation;
		MouseHandler.wheelRotation = 0;
		if (notches != 0 && hoveredScroll != null) {
			hoveredScroll.scroll(notches);
		}
		int clickMode = MouseHandler.clickMode;
		MouseHandler.clickMode = 0;
		if (clickMode != 0) {
			click(clickMode, MouseHandler.clickX, MouseHandler.clickY);
		}

		Rasterizer2D.fillRectangle(0, 0, canvasWidth, canvasHeight, 0);
		hovered = null;
		hoveredScroll = null;
		RSInterface root = openInterfaceId == -1 ? null : RSInterface.interfaceCache[openInterfaceId];
		if (root != null && !root.hidden) {
			// Centred on a resized canvas, otherwise placed at 4,4. A 512x334 screen on a 1000x700
			// canvas goes to 244,183.
			drawInterface(root, isResized() ? (canvasWidth - root.width) / 2 : 4,
					isResized() ? (canvasHeight - root.height) / 2 : 4);
		}
		Rasterizer2D.resetClip();
		Widget.draw();
		// The list, the menu and the tooltip are drawn last so that they sit above the screen and
		// the widgets. The tooltip is drawn only while no menu is open.
		if (openDropdown != null) {
			drawDropdownList();
		}
		if (menuOpen) {
			drawMenu();
		} else if (hovered != null && hovered.tooltip != null && !hovered.tooltip.isEmpty()) {
			fonts[2].drawString(hovered.tooltip, 4, 15, 0xFFFFFF, 0);
		}
	}

	/** A click: on the open menu or dropdown list first, else on the hovered component. */
	private void click(int mode, int x, int y) {
		// Any click closes the menu. Only a mode 1 click in its first 15 px row, the action row,
		// carries the action out; Cancel or a click outside just closes it.
		if (menuOpen) {
			menuOpen = false;
			if (mode == 1 && x >= menuX && x < menuX + menuWidth && y >= menuY && y < menuY + 15) {
				act(menuTarget);
			}
			return;
		}
		if (openDropdown != null) {
			RSInterface menu = openDropdown;
			openDropdown = null;
			// floorDiv makes a click a few pixels above the list negative (-1) instead of
			// truncating it to option 0.
			int option = Math.floorDiv(y - dropdownY, 15);
			if (mode == 1 && x >= dropdownX && x < dropdownX + menu.width && option >= 0 && option < menu.options.length) {
				// The selection is stored before the dropdown's callback runs, so the callback
				// sees the new value.
				menu.selectedOption = option;
				menu.dropdown.selectOption(option, menu);
			}
			return;
		}
		if (hovered == null) {
			return;
		}
		if (mode == 2) {
			if (hovered.tooltip != null && !hovered.tooltip.isEmpty()) {
				menuOpen = true;
				menuX = x;
				menuY = y;
				// The menu is as wide as the longer of the action and "Cancel", plus 8 px for the
				// margins.
				menuWidth = Math.max(fonts[1].getTextWidth(hovered.tooltip), fonts[1].getTextWidth("Cancel")) + 8;
				menuTarget = hovered;
			}
			return;
		}
		act(hovered);
	}

	private void act(RSInterface rsi) {
		// An input field takes the keyboard focus. A dropdown opens, and drawDropdown records the
		// list position on the next frame; any other component sends its id as a button.
		if (rsi.type == RSInterface.TYPE_INPUT) {
			focusedInput = rsi;
		} else if (rsi.type == RSInterface.TYPE_DROPDOWN) {
			openDropdown = rsi;
		} else {
			sendButton(rsi.id);
		}
	}

	private static boolean mouseIn(int x, int y, int width, int height) {
		int mouseX = MouseHandler.mouseX;
		int mouseY = MouseHandler.mouseY;
		// The mouse must be inside both the box and the current clip, so parts that are clipped or
		// scrolled out of view are never hovered.
		return mouseX >= Math.max(x, Rasterizer2D.leftX) && mouseX < Math.min(x + width, Rasterizer2D.bottomX)
				&& mouseY >= Math.max(y, Rasterizer2D.topY) && mouseY < Math.min(y + height, Rasterizer2D.bottomY);
	}

	/** Draws a layer's children inside its bounds, scrolled by its scroll position. */
	private void drawInterface(RSInterface layer, int x, int y) {
		// The parent's clip is saved and then narrowed to this layer. It is restored after the
		// children, so later siblings and the scrollbar are clipped only by the parent.
		int leftX = Rasterizer2D.leftX, topY = Rasterizer2D.topY;
		int bottomX = Rasterizer2D.bottomX, bottomY = Rasterizer2D.bottomY;
		Rasterizer2D.setClip(x, y, x + layer.width, y + layer.height);
		if (layer.scrollMax > layer.height && mouseIn(x, y, layer.width, layer.height)) {
			hoveredScroll = layer;
		}
		for (int index = 0; index < layer.children.length; index++) {
			RSInterface child = RSInterface.interfaceCache[layer.children[index]];
			if (child == null || child.hidden) {
				continue;
			}
			int childX = x + layer.childX[index];
			int childY = y + layer.childY[index] - layer.scrollPosition;
			boolean mouseOver = mouseIn(childX, childY, child.width, child.height);
			// Children drawn later overwrite hovered, so the last-drawn action under the mouse
			// wins, including one inside a nested layer.
			if (mouseOver && child.isAction()) {
				hovered = child;
			}
			switch (child.type) {
				case RSInterface.TYPE_LAYER:
					// A hover layer and its children are drawn only while the mouse is over its
					// bounds.
					if (!child.hoverLayer || mouseOver) {
						drawInterface(child, childX, childY);
					}
					break;
				case RSInterface.TYPE_SPRITE:
					Sprite sprite = mouseOver && child.hoverSprite != null ? child.hoverSprite : child.sprite;
					if (sprite != null) {
						sprite.drawARGBSprite(childX, childY);
					}
					if (child.message != null) {
						child.font.drawCenteredString(child.message, childX + child.width / 2,
								childY + (child.height - child.font.lineHeight) / 2 + child.font.baseline, child.color, 0);
					}
					break;
				case RSInterface.TYPE_TEXT:
					drawText(child, childX, childY, mouseOver && child.hoverColor != -1 ? child.hoverColor : child.color);
					break;
				case RSInterface.TYPE_RECTANGLE:
					if (child.filled) {
						// Transparency is inverted into alpha: 0 becomes 255, which is opaque.
						Rasterizer2D.drawTransparentBox(childX, childY, child.width, child.height, child.color, 255 - child.transparency);
					} else {
						Rasterizer2D.drawRectangle(childX, childY, child.width, child.height, child.color, 255 - child.transparency);
					}
					break;
				case RSInterface.TYPE_ITEM:
					drawItems(child, childX, childY);
					break;
				case RSInterface.TYPE_INPUT:
					drawInput(child, childX, childY);
					break;
				case RSInterface.TYPE_DROPDOWN:
					drawDropdown(child, childX, childY);
					break;
			}
		}
		Rasterizer2D.leftX = leftX;
		Rasterizer2D.topY = topY;
		Rasterizer2D.bottomX = bottomX;
		Rasterizer2D.bottomY = bottomY;
		if (layer.scrollMax > layer.height) {
			// The bar is 8 px wide, just right of the layer and drawn after the clip is restored.
			// The thumb grows with the visible share but is at least 10 px: for height 200 and
			// scrollMax 400 it is 100 px, and at position 100 it sits (200-100)*100/200 = 50 px
			// down.
			int thumb = Math.max(10, layer.height * layer.height / layer.scrollMax);
			Rasterizer2D.fillRectangle(x + layer.width, y, 8, layer.height, 0x2B241C);
			Rasterizer2D.fillRectangle(x + layer.width, y + (layer.height - thumb) * layer.scrollPosition
					/ (layer.scrollMax - layer.height), 8, thumb, 0x8C7A5E);
		}
	}

	/** Text with its top at y; centred text centres on x + width / 2. */
	private static void drawText(RSInterface rsi, int x, int y, int color) {
		TextDrawingArea font = rsi.font;
		if (rsi.centerVertically) {
			// Centres the whole block of lines: the font's line height times the number of lines
			// is taken from the height.
			y += (rsi.height - font.lineHeight * TextDrawingArea.lines(rsi.message).length) / 2;
		}
		int shadow = rsi.textShadow ? 0 : -1;
		if (rsi.centerText) {
			font.drawCenteredString(rsi.message, x + rsi.width / 2, y + font.baseline, color, shadow);
		} else {
			font.drawString(rsi.message, x, y + font.baseline, color, shadow);
		}
	}

	/** Each item as a blank placeholder slot, with its amount when displayAmount. */
	private void drawItems(RSInterface rsi, int x, int y) {
		for (int slot = 0; slot < rsi.inv.length; slot++) {
			// Slots whose item is 0 or less are empty and drawn as nothing.
			if (rsi.inv[slot] <= 0) {
				continue;
			}
			// Slots fill row by row. With 4 columns and padding 8, slot 5 is at column 1 and row
			// 1, so it is drawn at x+40, y+40.
			int slotX = x + slot % rsi.columns * (32 + rsi.paddingX);
			int slotY = y + slot / rsi.columns * (32 + rsi.paddingY);
			Rasterizer2D.fillRectangle(slotX, slotY, 32, 32, 0x3E3529);
			Rasterizer2D.drawRectangle(slotX, slotY, 32, 32, 0x6A5D4B);
			if (rsi.displayAmount) {
				newSmallFont.drawString(String.valueOf(rsi.invAmount[slot]), slotX + 1, slotY + 10, 0xFFFF00, 0);
			}
		}
	}

	private void drawInput(RSInterface rsi, int x, int y) {
		boolean focused = focusedInput == rsi;
		Rasterizer2D.drawTransparentBox(x, y, rsi.width, rsi.height, 0, 120);
		Rasterizer2D.drawRectangle(x, y, rsi.width, rsi.height, focused ? 0xFFFFFF : 0x6A5D4B);
		String text = rsi.asterisks ? "*".repeat(rsi.message.length()) : rsi.message;
		int baseline = y + (rsi.height - rsi.font.lineHeight) / 2 + rsi.font.baseline;
		// The grey default text appears only when the field is empty and unfocused. A focused
		// field shows its text and the blinking caret.
		if (text.isEmpty() && !focused) {
			rsi.font.drawString(rsi.defaultText, x + 4, baseline, 0x8C8C8C, 0);
		} else {
			rsi.font.drawString(text + (focused && loopCycle % 40 < 20 ? "|" : ""), x + 4, baseline, rsi.color, 0);
		}
	}

	private void drawDropdown(RSInterface rsi, int x, int y) {
		Rasterizer2D.fillRectangle(x, y, rsi.width, rsi.height, 0x3E3529);
		Rasterizer2D.drawRectangle(x, y, rsi.width, rsi.height, 0x6A5D4B);
		int baseline = y + (rsi.height - rsi.font.lineHeight) / 2 + rsi.font.baseline;
		String option = rsi.options[rsi.selectedOption];
		if (rsi.centerText) {
			rsi.font.drawCenteredString(option, x + rsi.width / 2, baseline, 0xFF981F, 0);
		} else {
			rsi.font.drawString(option, x + 4, baseline, 0xFF981F, 0);
		}
		rsi.font.drawString("v", x + rsi.width - 12, baseline, 0xFF981F, 0);
		if (openDropdown == rsi) {
			dropdownX = x;
			// An inverted list opens upward by 15 px per option; otherwise it opens just below the
			// box. Only the open dropdown records its position, and both the list drawing and the
			// click read it.
			dropdownY = rsi.inverted ? y - rsi.options.length * 15 : y + rsi.height;
		}
	}

	private void drawDropdownList() {
		RSInterface menu = openDropdown;
		for (int option = 0; option < menu.options.length; option++) {
			// Rows are 15 px, the same step that click divides by.
			int y = dropdownY + option * 15;
			boolean over = MouseHandler.mouseX >= dropdownX && MouseHandler.mouseX < dropdownX + menu.width
					&& MouseHandler.mouseY >= y && MouseHandler.mouseY < y + 15;
			Rasterizer2D.fillRectangle(dropdownX, y, menu.width, 15, over ? 0x5A4D3B : 0x2B241C);
			menu.font.drawString(menu.options[option], dropdownX + 4, y + 12, 0xFF981F, 0);
		}
		Rasterizer2D.drawRectangle(dropdownX, dropdownY, menu.width, menu.options.length * 15, 0x6A5D4B);
	}

	/** The right-click menu: the hovered action, then Cancel. */
	private void drawMenu() {
		// 30 px tall for two 15 px rows: the action, then Cancel.
		Rasterizer2D.fillRectangle(menuX, menuY, menuWidth, 30, 0x5D5447);
		Rasterizer2D.drawRectangle(menuX, menuY, menuWidth, 30, 0);
		fonts[1].drawString(menuTarget.tooltip, menuX + 4, menuY + 12, 0xFFFFFF, 0);
		fonts[1].drawString("Cancel", menuX + 4, menuY + 27, 0xFFFFFF, 0);
	}
}
