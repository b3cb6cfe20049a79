/*
 * Tests two Utils helpers: turning a file or content Uri into a filesystem path, and running shell
 * commands with optional output capture. A small ContentProvider, registered in the test, answers
 * the content-Uri query so that path goes through a real cursor.
 */
package com.dalranix.systemappmanage.utils;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** A picker's provider that, like the media store, names the file in its _data column. */
    public static class PickedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/Download" + uri.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void realFilePathOfFileAndContentUris() {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        // A file Uri gives its decoded path, so %20 comes back as a space.
        assertEquals("/sdcard/a b.apk", Utils.getRealFilePath(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/a%20b.apk")));
        assertEquals("/sdcard/Download/app.apk", Utils.getRealFilePath(RuntimeEnvironment.getApplication(), Uri.parse("content://picked/app.apk")));
        // A null Uri returns null rather than throwing.
        assertNull(Utils.getRealFilePath(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void execCmdRunsEveryCommandInOneShellAndCollectsItsOutputOnlyWhenAsked() {
        // All four lines run in one shell, so x set by the first line is still set for echo. When
        // the third argument asks for output, stdout, stderr and the exit code 3 each land in
        // their own field.
        CommandResult result = Utils.execCmd(new String[]{"x=联系", "echo $x", "echo oops >&2", "exit 3"}, false, true);
        assertEquals(3, result.result);
        assertEquals("联系", result.successMsg);
        assertEquals("oops", result.errorMsg);
        // Without output collection both messages stay null, even though the command succeeded.
        result = Utils.execCmd(new String[]{"echo hi"}, false, false);
        assertEquals(0, result.result);
        assertNull(result.successMsg);
        assertNull(result.errorMsg);
    }
}
