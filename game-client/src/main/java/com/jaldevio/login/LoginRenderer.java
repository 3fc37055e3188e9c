package com.jaldevio.login;

import com.jaldevio.Client;
import com.jaldevio.Rasterizer2D;
import com.jaldevio.login.impl.MainScreen;

/**
 * Renders the login console.
 *
 */
public class LoginRenderer {

    private final Client client;
    /** The current login screen. */
    public LoginComponent screen;

    public LoginRenderer(Client client) {
        this.client = client;
        // setScreen writes to client, so it must run after the client field is assigned.
        setScreen(new MainScreen());
    }

    /** Draw the screen on the canvas. */
    public void display() {
        synchronized (Rasterizer2D.DRAW_LOCK) {
            screen.render(client);
        }
    }

    /** Check for button clicks. */
    public void click() {
        // Clicks are ignored until client.loginLoaded is set again after a screen change.
        if (!client.loginLoaded)
            return;
        screen.click(client);
    }

    /** Update the current screen. */
    public void setScreen(LoginComponent screen) {
        this.screen = screen;
        // Every new screen starts unloaded, with loginTick reset to 50.
        client.loginLoaded = false;
        client.loginTick = 50;
    }

    /** Check if the same screen is being used. */
    public boolean isScreen(ScreenType type) {
        return screen.type() == type;
    }
}
