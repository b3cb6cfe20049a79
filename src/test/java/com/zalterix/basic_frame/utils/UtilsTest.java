/*
 * Covers the general helpers in Utils: the app version from the manifest, MD5 hashing, a device id
 * kept in a hidden file on external storage, integer checks, recursive delete with size counting,
 * file encryption, zip packing with and without a password, and byte formatting. Test files are
 * made in a temporary folder through file(). Utils.allSize is a static field set by
 * deleteDirectory, so it has to be read right after the call it belongs to.
 */
package com.zalterix.basic_frame.utils;

import static org.junit.Assert.*;

import android.os.Environment;

import com.zalterix.phutils.PHFileUtils;

import net.lingala.zip4j.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(File dir, String name, String content) throws Exception {
        File f = new File(dir, name);
        // Creating the parents lets names like sub/b.txt make their folder on the way.
        f.getParentFile().mkdirs();
        PHFileUtils.writeFile(f.getPath(), content);
        return f;
    }

    @Test
    public void versionFromManifestWithoutAnyActivity() {
        assertEquals("2.0", Utils.getAppBaseVersion());
        assertEquals(2, Utils.getAppBaseVersionCode());
    }

    @Test
    public void md5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.makeMD5("abc"));
        assertEquals("03b39f7ab9f3c79fe9312517e9b69da3", Utils.makeMD5("user-41"));
        // Empty input gives an empty string rather than a digest.
        assertEquals("", Utils.makeMD5(""));
    }

    @Test
    public void deviceIdIsKeptInFileAndRewrittenWhenEmpty() {
        File did = new File(Environment.getExternalStorageDirectory(), ".did.ph");
        did.delete();
        String id = Utils.getDeviceId();
        // The returned id is a fixed 503 prefix followed by the file content, and the file keeps
        // only the part after the prefix. A second call reads the same file back.
        assertTrue(id.startsWith("503"));
        assertEquals(id.substring(3), PHFileUtils.getFileContent(did.getPath()));
        assertEquals(id, Utils.getDeviceId());

        // An empty file counts as having no id, so the next call makes and stores a new one.
        PHFileUtils.writeFile(did.getPath(), "");
        String renewed = Utils.getDeviceId();
        assertNotEquals(id, renewed);
        assertEquals(renewed.substring(3), PHFileUtils.getFileContent(did.getPath()));
    }

    @Test
    public void isInteger() {
        // Leading zeros are accepted. A sign, letters, an empty string, null and the Double 1.5
        // are rejected.
        assertTrue(Utils.isInteger("0123"));
        assertFalse(Utils.isInteger(1.5));
        assertFalse(Utils.isInteger("12a"));
        assertFalse(Utils.isInteger("-1"));
        assertFalse(Utils.isInteger(""));
        assertFalse(Utils.isInteger(null));
    }

    @Test
    public void deleteDirectoryCountsSizes() throws Exception {
        File dir = tmp.newFolder("d");
        file(dir, "a.txt", "abc");
        file(dir, "sub/b.txt", "hello");
        assertTrue(Utils.deleteDirectory(dir.getPath(), false, false));
        // 3 bytes plus 5 bytes gives an allSize of 8.
        assertEquals(8L, Utils.allSize);
        // without isDeleteSelf the directories themselves stay, emptied
        assertEquals(0, new File(dir, "sub").list().length);
        assertFalse(new File(dir, "a.txt").exists());

        file(dir, "c.txt", "x");
        // allSize starts again at each call, so only c.txt's 1 byte is counted. With isDeleteSelf
        // the folder is removed too, and a second call on the missing folder returns false.
        assertTrue(Utils.deleteDirectory(dir.getPath(), true, false));
        assertEquals(1L, Utils.allSize);
        assertFalse(dir.exists());
        assertFalse(Utils.deleteDirectory(dir.getPath(), true, false));
    }

    @Test
    public void encryptAndDecryptFile() throws Exception {
        File f = file(tmp.getRoot(), "secret.txt", "hello world");
        assertFalse(Utils.isDecrypted(f.getPath()));

        assertTrue(Utils.encryptFile(f.getPath()));
        assertTrue(Utils.isDecrypted(f.getPath()));
        assertFalse(PHFileUtils.getFileContent(f.getPath()).contains("hello world"));
        // A file already marked as encrypted can be encrypted again without error, and one decrypt
        // still restores the original text.
        assertTrue(Utils.encryptFile(f.getPath()));

        assertTrue(Utils.decryptedFile(f.getPath()));
        assertFalse(Utils.isDecrypted(f.getPath()));
        assertEquals("hello world", PHFileUtils.getFileContent(f.getPath()));
    }

    @Test
    public void zipAndUnzipWithoutPassword() throws Exception {
        File a = file(tmp.getRoot(), "a.txt", "AAA");
        File b = file(tmp.getRoot(), "b.txt", "BBB");
        File zip = new File(tmp.getRoot(), "plain.zip");
        // This overload writes a plain archive; the overload with a password argument encrypts it.
        Utils.zipFileList(Arrays.asList(a, b), zip.getPath());
        assertTrue(zip.exists());
        assertFalse(new ZipFile(zip).isEncrypted());

        File out = tmp.newFolder("out");
        Utils.unZipFileList(zip.getPath(), out.getPath());
        assertEquals("AAA", PHFileUtils.getFileContent(new File(out, "a.txt").getPath()));
        assertEquals("BBB", PHFileUtils.getFileContent(new File(out, "b.txt").getPath()));
    }

    @Test
    public void zipAndUnzipWithPassword() throws Exception {
        File a = file(tmp.getRoot(), "a.txt", "AAA");
        File zip = new File(tmp.getRoot(), "locked.zip");
        Utils.zipFileList(Arrays.asList(a), zip.getPath(), "pw");
        assertTrue(new ZipFile(zip).isEncrypted());

        File none = tmp.newFolder("none");
        Utils.unZipFileList(zip.getPath(), none.getPath()); // no password: nothing comes out, no crash
        assertFalse(new File(none, "a.txt").exists());

        File wrong = tmp.newFolder("wrong");
        // A wrong password does not yield the original content; the file may be missing or
        // garbled.
        Utils.unZipFileList(zip.getPath(), wrong.getPath(), "bad");
        assertNotEquals("AAA", PHFileUtils.getFileContent(new File(wrong, "a.txt").getPath()));

        File out = tmp.newFolder("out");
        Utils.unZipFileList(zip.getPath(), out.getPath(), "pw");
        assertEquals("AAA", PHFileUtils.getFileContent(new File(out, "a.txt").getPath()));
    }

    @Test
    public void byteFormat() {
        // 1024 bytes stays in B with no decimals. Above that the value is divided by 1024 per
        // unit, so 1536 gives 1.50KB with two decimals by default, or 1.5KB when one decimal is
        // asked for.
        assertEquals("1024B", Utils.getByteFormat(1024));
        assertEquals("1.50KB", Utils.getByteFormat(1536));
        assertEquals("1.5KB", Utils.getByteFormat(1536, 1));
        assertEquals("3.00MB", Utils.getByteFormat(3L * 1048576));
        assertEquals("2.00GB", Utils.getByteFormat(2L * 1073741824));
    }
}
