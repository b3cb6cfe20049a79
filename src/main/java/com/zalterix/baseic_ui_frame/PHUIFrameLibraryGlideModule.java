/*
 * Subclasses Glide's LibraryGlideModule without overriding anything, so it adds no registrations.
 */
package com.zalterix.baseic_ui_frame;

import com.bumptech.glide.module.LibraryGlideModule;

public class PHUIFrameLibraryGlideModule extends LibraryGlideModule {
}
