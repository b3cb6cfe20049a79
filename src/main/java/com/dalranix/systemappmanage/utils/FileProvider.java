/*
 * Extends AndroidX FileProvider unchanged, so it keeps all of its behaviour.
 */
package com.dalranix.systemappmanage.utils;

public class FileProvider extends androidx.core.content.FileProvider {
}
