/*
 * Holds one popover row's icon resource id and label text.
 */
package com.zalterix.baseic_ui_frame.popover

class Popover {
    var imageRes: Int = -1
    var  name: String = ""
}
