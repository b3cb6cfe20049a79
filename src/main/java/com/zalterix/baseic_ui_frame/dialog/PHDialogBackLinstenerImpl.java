/*
 * Implements every callback as an empty method, letting a subclass override only the buttons it
 * handles.
 */
package com.zalterix.baseic_ui_frame.dialog;

public class PHDialogBackLinstenerImpl implements PHDialogBackLinstener {
	@Override
	public void oneBtn() {

	}

	@Override
	public void rightBtn() {

	}

	@Override
	public void rightBtn(String text) {

	}

	@Override
	public void leftBtn(String text) {

	}

	@Override
	public void leftBtn() {

	}

	@Override
	public void middleBtn() {

	}
}
