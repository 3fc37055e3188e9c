package com.jaldevio.login;

/**
 * Identifies each login screen; getScreen compares this against the active screen.
 */
public enum ScreenType {
    MAIN, ACCOUNT, AVATAR, SETTING, MESSAGE
}
