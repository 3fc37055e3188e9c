package com.jaldevio;

import java.nio.file.Path;

/** A client loaded as at start (fonts, the stand-in sprite cache, every screen), with no window. */
final class LoadedClient {

	private LoadedClient() {
	}

	static Client create() {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("user.home", Path.of("../stubs/home").toAbsolutePath().normalize().toString());
		Client.canvasWidth = 765;
		Client.canvasHeight = 503;
		Rasterizer2D.init(new int[765 * 503], 765, 503);
		Client client = new Client();
		client.load();
		return client;
	}
}
