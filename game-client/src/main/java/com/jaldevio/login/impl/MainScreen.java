/*
 * Draws the login box over the login background and maps clicks back into the same box. render and
 * click both derive the box origin from the canvas size, so the hit rectangles in click must
 * follow the offsets used when drawing, or clicks land on the wrong control.
 */
package com.jaldevio.login.impl;

import com.jaldevio.Client;
import com.jaldevio.Rasterizer2D;
import com.jaldevio.engine.impl.MouseHandler;
import com.jaldevio.login.LoginBackground;
import com.jaldevio.login.LoginComponent;
import com.jaldevio.login.ScreenType;

/**
 * The first login screen: username and password fields, a Login button and the client's login
 * message, centred on the canvas.
 */
public class MainScreen implements LoginComponent {

	private static final int BOX_WIDTH = 260;

	@Override
	public void render(Client client) {
		LoginBackground.draw(client);
		int x = (Client.canvasWidth - BOX_WIDTH) / 2;
		int y = Client.canvasHeight / 2 - 70;
		Rasterizer2D.drawTransparentBox(x, y, BOX_WIDTH, 150, 0x000000, 160);
		Rasterizer2D.drawRectangle(x, y, BOX_WIDTH, 150, 0x6A5D4B);
		// The field shows one asterisk per password character.
		String masked = "*".repeat(client.password.length());
		drawField(client, "Username:", client.username, x + 20, y + 15, client.loginField == 0);
		drawField(client, "Password:", masked, x + 20, y + 50, client.loginField == 1);
		Rasterizer2D.fillRectangle(x + 80, y + 88, 100, 24, 0x3E3529);
		Rasterizer2D.drawRectangle(x + 80, y + 88, 100, 24, 0xFF981F);
		client.fonts[2].drawCenteredString("Login", x + 130, y + 105, 0xFFFFFF, 0);
		client.fonts[1].drawCenteredString(client.loginMessage, x + BOX_WIDTH / 2, y + 135, 0xFFFF00, 0);
	}

	private static void drawField(Client client, String label, String text, int x, int y, boolean focused) {
		client.fonts[1].drawString(label, x, y + 16, 0xFF981F, 0);
		Rasterizer2D.fillRectangle(x + 75, y, 145, 22, 0x1C1914);
		Rasterizer2D.drawRectangle(x + 75, y, 145, 22, focused ? 0xFFFFFF : 0x6A5D4B);
		// The caret shows for 20 of every 40 loop cycles, so it blinks while the field has focus.
		client.fonts[1].drawString(text + (focused && Client.loopCycle % 40 < 20 ? "|" : ""), x + 80, y + 16, 0xFFFFFF, 0);
	}

	/** A click on a field focuses it; a click on the button logs in. */
	@Override
	public void click(Client client) {
		// Box-relative coordinates: a field box is drawn at 20 + 75 = 95 across and is 145 wide
		// and 22 tall, giving 95 to 240 across and 15 to 37 or 50 to 72 down.
		int x = MouseHandler.clickX - (Client.canvasWidth - BOX_WIDTH) / 2;
		int y = MouseHandler.clickY - (Client.canvasHeight / 2 - 70);
		if (x >= 95 && x < 240 && y >= 15 && y < 37) {
			client.loginField = 0;
		} else if (x >= 95 && x < 240 && y >= 50 && y < 72) {
			client.loginField = 1;
		} else if (x >= 80 && x < 180 && y >= 88 && y < 112) {
			client.login();
		}
	}

	@Override
	public ScreenType type() {
		return ScreenType.MAIN;
	}
}
