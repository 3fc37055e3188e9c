package com.jaldevio;

/**
 * What a dropdown menu does when one of its options is chosen.
 */
public enum Dropdown {

	/** Reports the chosen option to the server. */
	DEFAULT {
		@Override
		public void selectOption(int selected, RSInterface menu) {
			Client.instance.sendDropdown(menu.id, selected);
		}
	};

	public abstract void selectOption(int selected, RSInterface menu);
}
