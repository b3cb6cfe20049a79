/*
 * Button-press callbacks used by PHDialogUtils; leftBtn(String) receives the input dialog's typed
 * text.
 */
package com.zalterix.baseic_ui_frame.dialog;

public interface PHDialogBackLinstener {

    void oneBtn();

    void rightBtn();

    void rightBtn(String text);

    void leftBtn(String text);

    void leftBtn();

    void middleBtn();

}
