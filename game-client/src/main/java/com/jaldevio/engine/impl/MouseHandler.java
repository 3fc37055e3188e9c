package com.jaldevio.engine.impl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
 * The mouse on the canvas: where it is, the last click not yet handled, and the wheel notches
 * turned since the client last read them.
 */
public class MouseHandler extends MouseAdapter {

	public static volatile int mouseX = -1;
	public static volatile int mouseY = -1;
	/** 0 when no click is waiting, 1 for the left button, 2 for the right. */
	public static volatile int clickMode;
	public static volatile int clickX;
	public static volatile int clickY;
	public static volatile int wheelRotation;

	@Override
	public void mousePressed(MouseEvent e) {
		clickX = e.getX();
		clickY = e.getY();
		clickMode = e.getButton() == MouseEvent.BUTTON3 ? 2 : 1;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		mouseX = -1;
		mouseY = -1;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		wheelRotation += e.getWheelRotation();
	}
}
