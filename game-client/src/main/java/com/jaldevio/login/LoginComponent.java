package com.jaldevio.login;

import com.jaldevio.Client;

/**
 * One screen of the login console, shown by LoginRenderer.
 */
public interface LoginComponent {

	void render(Client client);

	void click(Client client);

	ScreenType type();
}
