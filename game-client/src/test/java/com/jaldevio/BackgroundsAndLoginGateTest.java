/*
 * Tests that each login background covers every canvas pixel at two canvas sizes, and that the
 * login screen ignores clicks until its load countdown ends.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import com.jaldevio.engine.impl.MouseHandler;
import com.jaldevio.login.LoginBackground;
import com.jaldevio.login.StartupBackground;
import com.jaldevio.login.impl.MainScreen;
import java.util.Arrays;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class BackgroundsAndLoginGateTest {

	@Test
	void backgroundsStretchOverTheWholeCanvasFixedAndResized() throws Exception {
		Client client = LoadedClient.create();
		check(client, "/background.png", StartupBackground::draw);
		check(client, "/login_background.png", LoginBackground::draw);
	}

	private void check(Client client, String resource, Consumer<Client> draw) throws Exception {
		// Every pixel must end equal to this colour with alpha stripped, so any pixel still
		// holding the 0x123456 fill marks an uncovered spot.
		int colour = ImageIO.read(getClass().getResource(resource)).getRGB(0, 0) & 0xFFFFFF;
		try {
			for (int[] size : new int[][] {{765, 503}, {1000, 600}}) {
				Client.canvasWidth = size[0];
				Client.canvasHeight = size[1];
				Rasterizer2D.init(new int[size[0] * size[1]], size[0], size[1]);
				Arrays.fill(Rasterizer2D.pixels, 0x123456);
				draw.accept(client);
				for (int i = 0; i < Rasterizer2D.pixels.length; i++) {
					assertEquals(colour, Rasterizer2D.pixels[i], resource + " " + size[0] + "x" + size[1] + " pixel " + i);
				}
			}
		} finally {
			// The canvas size and rasterizer are static, so they are put back to the default size
			// for later tests.
			Client.canvasWidth = 765;
			Client.canvasHeight = 503;
			Rasterizer2D.init(new int[765 * 503], 765, 503);
		}
	}

	@Test
	void loginClicksAreIgnoredUntilLoadedAndEachNewScreenStartsUnloaded() {
		Client client = LoadedClient.create();
		client.loginRenderer.setScreen(new MainScreen());
		client.loginField = 1;
		// The box origin plus 100 across and 20 down falls inside the username field, which spans
		// 95 to 240 and 15 to 37 in the box.
		MouseHandler.clickX = (Client.canvasWidth - 260) / 2 + 100; // the username field
		MouseHandler.clickY = Client.canvasHeight / 2 - 70 + 20;
		MouseHandler.clickMode = 1;
		client.cycle();
		assertEquals(1, client.loginField, "a click before loaded is ignored");
		int cycles = 1;
		while (!client.loginLoaded && cycles < 100) {
			client.cycle();
			cycles++;
		}
		// The first cycle plus 49 in the loop means loading finishes on the 50th cycle.
		assertEquals(50, cycles, "loaded after loginTick counts down from 50");
		MouseHandler.clickMode = 1;
		client.cycle();
		assertEquals(0, client.loginField, "a click once loaded focuses the field");
		// Setting a screen again must reset both the loaded flag and the countdown to 50.
		client.loginRenderer.setScreen(new MainScreen());
		assertFalse(client.loginLoaded);
		assertEquals(50, client.loginTick);
	}
}
