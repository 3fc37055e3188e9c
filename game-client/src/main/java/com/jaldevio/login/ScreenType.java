package com.jaldevio.login;

/**
 * Identifies each login screen; isScreen compares this against the active screen.
 */
public enum ScreenType {
    MAIN, ACCOUNT, AVATAR, SETTING, MESSAGE
}
