/*
 * Static helpers used across the app: version lookup, a persisted device ID, MD5 hashing, app
 * restart, integer checks, recursive deletion, file scrambling and encryption, zip packing and
 * byte-size formatting. Version, device and restart helpers all work through AppManager's current
 * context. deleteDirectory and deleteFile share the static flag and allSize; a top-level deletion
 * resets allSize and nested calls add to it. encryptFile, decryptedFile and isDecrypted share one
 * on-disk layout: a 16-byte key, the 18-byte ID_KEY marker and a 16-byte IV, then AES ciphertext.
 * Both converters write a temporary file beside the source and rename it over the original.
 */
package com.zalterix.basic_frame.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zalterix.basic_frame.application.AppManager;
import com.zalterix.basic_frame.log.Log;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import com.zalterix.phutils.PHFileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 通用功能
 */
public class Utils {
    /**
     * 缓存的App基础版本名称
     */
    private static String versionName = null;

    /**
     * 获取App的基础版本名称 例：7.14
     *
     * @return App的基础版本
     */
    public static String getAppBaseVersion() {
        // The version name is cached after the first successful lookup. If the lookup fails, null
        // is returned and the lookup is tried again on the next call.
        if (Utils.versionName == null) {
            try {
                PackageManager manager = AppManager.getAppManager().getNowContext().getPackageManager();
                PackageInfo info = manager.getPackageInfo(AppManager.getAppManager().getNowContext().getPackageName(), 0);
                Utils.versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(e.getMessage());
            }
        }
        return Utils.versionName;
    }

    /**
     * 获取App的基础版本 例：714
     *
     * @return App的基础版本
     */
    public static int getAppBaseVersionCode() {
        // Unlike getAppBaseVersion this value is not cached; it returns 0 when the package lookup
        // fails.
        int code = 0;
        try {
            PackageManager manager = AppManager.getAppManager().getNowContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AppManager.getAppManager().getNowContext().getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e.getMessage());
        }
        return code;
    }

    /**
     * 判断对象是否为空
     */
    public static boolean isEmpty(Object obj) {
        // Besides null, this matches only the exact strings "", "null" and "\"null\"". A string of
        // spaces is not empty, and non-string objects never equal these.
        return obj == null || "".equals(obj) || "null".equals(obj) || "\"null\"".equals(obj);
    }

    /**
     * 获取ID
     *
     * @return string
     */
    public static String getDeviceId() {
        // The ID lives in a hidden file at the external storage root. When the file is missing, or
        // reads back empty or "null", an MD5 of a random UUID is written and read again.
        String folder = Environment.getExternalStorageDirectory() + File.separator;
        File deviceFile = new File(folder + ".did.ph");
        if (!deviceFile.exists()) {
            deviceFile.getParentFile().mkdirs();
            PHFileUtils.writeFile(folder + ".did.ph", makeMD5(UUID.randomUUID().toString()));
        }

        String did = PHFileUtils.getFileContent(folder + ".did.ph");
        if (isEmpty(did)) {
            deviceFile.getParentFile().mkdirs();
            PHFileUtils.writeFile(folder + ".did.ph", makeMD5(UUID.randomUUID().toString()));
            did = PHFileUtils.getFileContent(folder + ".did.ph");
        }
        // The fixed prefix is added on every call and never stored, so the file keeps only the
        // hash.
        did = "503" + did;
        return did;
    }

    /**
     * 生成不可逆MD5值
     *
     * @param pwd 原文
     * @return MD5值的十六进制串，出错时返回原文
     */
    public static String makeMD5(String pwd) {
        // Empty-looking input, as defined by isEmpty, gives "" instead of a hash.
        if (Utils.isEmpty(pwd)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pwd.getBytes());
            // %032x left-pads the positive BigInteger to 32 hex digits, so a digest with leading
            // zero bytes still gives a fixed-length string; for example, "abc" gives
            // 900150983cd24fb0d6963f7d28e17f72.
            pwd = String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            // On failure pwd is left unchanged, so the original text is returned.
            Log.e(e.getMessage());
        }

        return pwd;
    }

    /**
     * 应用重新启动
     */
    public static void restartApplication() {
        final Intent intent = AppManager.getAppManager().getNowContext().getPackageManager().getLaunchIntentForPackage(AppManager.getAppManager().getNowContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppManager.getAppManager().getNowContext().startActivity(intent);
        // The relaunch is requested first; the process is then killed so that the relaunched app
        // starts with fresh static state.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 判断是否为整数
     *
     * @param obj 数据
     * @return true -- 是整数  false  --非整数
     */
    public static boolean isInteger(Object obj) {
        if (obj == null) {
            return false;
        }

        // Any Number is tested by its double value, so 3.0 counts as an integer and 3.5 does not.
        if (obj instanceof Integer || obj instanceof Double || obj instanceof Float || obj instanceof Number) {
            return ((Number) obj).doubleValue() % 1 == 0;
        }

        String value = obj.toString();
        if (value == null || value.length() <= 0) {
            return false;
        }

        int index = value.length();
        int chr;

        // Other objects must print as ASCII digits 0-9 only, checked from the end, so "-5", "+5"
        // and "1.0" are rejected while "007" is accepted.
        while ((--index) >= 0) {
            chr = value.charAt(index);
            if (chr < 48 || chr > 57) return false;
        }

        return true;
    }

    /**
     * 删除操作的结果
     */
    private static boolean flag = false;
    /**
     * 已删除文件的总大小
     */
    public static long allSize = 0L;

    /**
     * 删除目录目录及下面的文件
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dir, boolean isDeleteSelf, boolean isInner) {
        // Only the outermost call resets allSize; recursive calls pass isInner true, so the total
        // grows across the whole tree.
        if (!isInner) {
            allSize = 0L;
        }
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // The loop stops at the first child that fails to delete; earlier deletions are not
        // undone, and allSize keeps their sizes.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
            }
            // 删除子目录
            else {
                // Subdirectories get the same isDeleteSelf, so when it is false only files are
                // removed and the empty folder tree remains.
                flag = deleteDirectory(files[i].getAbsolutePath(), isDeleteSelf, true);
            }
            if (!flag)
                break;
        }
        if (!flag)
            return false;
        // An existing empty directory returns true without any change when isDeleteSelf is false.
        if (isDeleteSelf) {
            // 删除当前目录
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // A missing path or a directory leaves flag false and returns false; deleteDirectory then
        // stops on that result.
        flag = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            long length = file.length();
            flag = file.delete();
            // The size is read before deletion, and only successful deletions add to allSize.
            if (flag) allSize = allSize + length;
        }
        return flag;
    }

    private static int REVERSE_LENGTH = 88;

    /**
     * 文件部分异或
     *
     * @param strFile 文件路径
     * @return true 进行异或
     */
    public static boolean encrypt(String strFile) {
        int nLen = REVERSE_LENGTH;
        File f = new File(strFile);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {

            long nTotalLen = raf.length();

            // Files shorter than REVERSE_LENGTH are mapped only up to their length, e.g. a 40-byte
            // file has bytes 0 to 39 changed. An empty file maps nothing and still returns true.
            if (nTotalLen < REVERSE_LENGTH) {
                nLen = (int) nTotalLen;
            }

            FileChannel channel = raf.getChannel();

            MappedByteBuffer buff = channel.map(FileChannel.MapMode.READ_WRITE, 0, nLen);

            for (int i = 0; i < nLen; i++) {
                byte tmp = buff.get(i);

                // Each byte is XORed with its position, so calling encrypt twice restores the
                // original bytes; byte 0 is XORed with 0 and never changes.
                tmp = (byte) (tmp ^ i);
                buff.put(i, tmp);
            }

            // force writes the mapped changes back to the file before the channel closes.
            buff.force();

            buff.clear();
            channel.close();
            raf.close();
            return true;
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        return false;
    }

    // 文件的格式标识
    private static final String ID_KEY = "160101160101160101";

    /**
     * Files that already carry the marker are skipped with true, so encrypting twice changes
     * nothing. A missing file fails the marker check and then returns false at the exists check.
     */
    public static boolean encryptFile(String path_file) {
        // 先判断此文件是否被加密过
        if (isDecrypted(path_file)) {
            return true;
        }

        String path_tmp = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File file = new File(path_file);

            if (!file.exists()) {
                return false;
            }
            // 临时保存加密后文件的路径地址
            path_tmp = path_file.substring(0, path_file.lastIndexOf("/")) + File.separator;
            // The temp file is "tmp" plus the source extension in the same folder, e.g.
            // /a/b/photo.jpg goes to /a/b/tmp.jpg. If the path lacks '/' or '.', substring throws
            // and false is returned.
            path_tmp += "tmp" + path_file.substring(path_file.lastIndexOf("."));

            fis = new FileInputStream(path_file);
            fos = new FileOutputStream(path_tmp);

            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(128);
            Key key = keyGen.generateKey();
            byte[] rawKey = key.getEncoded();
            // The key, the marker and the IV are written ahead of the ciphertext, in the order
            // decryptedFile and isDecrypted read them back: 16, 18 and 16 bytes.
            fos.write(rawKey);
            SecretKeySpec sKeySpec = new SecretKeySpec(rawKey, "AES");
            // 生成IV
            byte[] iv = new byte[16];
            SecureRandom rand = new SecureRandom();
            rand.nextBytes(iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // 写入用来验证文件是否需要解密
            fos.write(ID_KEY.getBytes());
            // 写入IV到文件
            fos.write(iv);

            // decryptedFile builds its cipher with this same transformation string and the IV it
            // reads back from the header.
            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivSpec);

            CipherInputStream cis = new CipherInputStream(fis, cipher);

            byte[] buffer = new byte[1024];
            int r;
            while ((r = cis.read(buffer)) != -1) {
                fos.write(buffer, 0, r);
            }
            cis.close();
            fos.close();

            String fn = file.getName();
            // The original is deleted before the rename; the rename target equals path_file,
            // rebuilt from its folder and file name.
            file.delete();
            File nf = new File(path_tmp);

            if (nf.exists()) {
                nf.renameTo(new File(path_file.substring(0, path_file.lastIndexOf("/")) + File.separator + fn));
            }

            return true;
        } catch (Exception e) {
            Log.e(e.getMessage());
        } finally {
            close(fis);
            close(fos);
        }
        // 加密未完成：删除不完整的临时文件
        if (path_tmp != null) new File(path_tmp).delete();
        return false;
    }

    /**
     * 解密
     */
    public static boolean decryptedFile(String path_file) {
        // 先判断此文件是否被加密过
        if (!isDecrypted(path_file)) {
            // Files without the marker are treated as plain and left untouched, returning true.
            return true;
        }

        String path_tmp = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File file = new File(path_file);

            if (!file.exists()) {
                return false;
            }
            // 临时保存解密后文件的路径地址
            path_tmp = path_file.substring(0, path_file.lastIndexOf("/")) + File.separator;
            path_tmp += "tmp" + path_file.substring(path_file.lastIndexOf("."));

            fis = new FileInputStream(path_file);
            fos = new FileOutputStream(path_tmp);

            byte[] identified = new byte[18]; // 用来标识文件是否被加密
            byte[] rawKey = new byte[16];
            // These reads follow the header layout written by encryptFile, and the marker is
            // checked again on this stream.
            fis.read(rawKey); // 读入密钥

            fis.read(identified);
            // If the marker does not match, nothing is decrypted; control falls through to delete
            // the empty temp file and return false.
            if (new String(identified).equals(ID_KEY)) {
                SecretKeySpec sKeySpec = new SecretKeySpec(rawKey, "AES");
                // 读取IV
                byte[] iv = new byte[16];
                fis.read(iv);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);

                Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivSpec);

                CipherInputStream cis = new CipherInputStream(fis, cipher);

                byte[] buffer = new byte[1024];
                int r;
                while ((r = cis.read(buffer)) != -1) {
                    fos.write(buffer, 0, r);
                }
                cis.close();
                fos.close();

                String fn = file.getName();
                file.delete();
                File nf = new File(path_tmp);

                if (nf.exists()) {
                    nf.renameTo(new File(path_file.substring(0, path_file.lastIndexOf("/")) + File.separator + fn));
                }

                return true;
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        } finally {
            close(fis);
            close(fos);
        }
        // 解密未完成：删除不完整的临时文件
        if (path_tmp != null) new File(path_tmp).delete();
        return false;
    }

    /**
     * Null streams are ignored and close errors are only logged, so the finally blocks can close
     * both streams even after the success path already closed them.
     */
    private static void close(Closeable stream) {
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * 判断文件是否加密
     */
    public static boolean isDecrypted(String path_file) {
        // Returns true only when bytes 16 to 33 equal ID_KEY; missing, unreadable or too-short
        // files give false.
        try (FileInputStream fis = new FileInputStream(path_file)) {
            byte[] identified = new byte[18]; // 用来标识文件是否被加密
            byte[] rawKey = new byte[16];
            fis.read(rawKey); // 读入密钥
            fis.read(identified);
            if (new String(identified).equals(ID_KEY)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void zipFileList(List<File> files, String filePath) {
        zipFileList(files, filePath, null);
    }

    public static void zipFileList(List<File> files, String filePath, String psd) {
        ZipParameters zipParameters = new ZipParameters();
        // A null or empty-looking password produces an unencrypted archive; otherwise entries use
        // ZIP_STANDARD encryption with psd.
        zipParameters.setEncryptFiles(!isEmpty(psd));
        zipParameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        ZipFile zipFile;
        if (isEmpty(psd)) {
            zipFile = new ZipFile(filePath);
        } else {
            zipFile = new ZipFile(filePath, psd.toCharArray());
        }
        try {
            // Errors are printed and swallowed, so callers get no signal that the archive was not
            // written.
            zipFile.addFiles(files, zipParameters);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    public static void unZipFileList(String filePath, String toPath) {
        unZipFileList(filePath, toPath, null);
    }

    public static void unZipFileList(String filePath, String toPath, String psd) {
        ZipFile zipFile = new ZipFile(filePath);
        try {
            // A password is set only for encrypted archives; errors from extractAll are printed
            // and swallowed.
            if (zipFile.isEncrypted() && !isEmpty(psd)) {
                zipFile.setPassword(psd.toCharArray());
            }

            zipFile.extractAll(toPath);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取文件字节格式化
     *
     * @param size 大小
     * @return string
     */
    public static String getByteFormat(long size) {
        return getByteFormat(size, 2);
    }

    /**
     * 获取文件字节格式化
     *
     * @param size 大小
     * @return string
     */
    public static String getByteFormat(long size, int len) {
        String result;
        // The thresholds use strict greater-than, so exactly 1024 bytes prints "1024B" and 1048576
        // bytes prints "1024.00KB". For example, 1536 gives 1536 / 1024 = 1.5, printed as "1.50KB"
        // with len 2.
        if (size > 1073741824) {
            double data = (double) size / 1024.0 / 1024.0 / 1024.0;
            data = data * 100.0 / 100.0;
            // len sets the number of decimal places in the pattern, e.g. len 1 builds "%.1f".
            result = String.format("%." + len + "f", data) + "GB";
        } else if (size > 1048576) {
            double data = (double) size / 1024.0 / 1024.0;
            data = data * 100.0 / 100.0;
            result = String.format("%." + len + "f", data) + "MB";
        } else if (size > 1024) {
            double data = (double) size / 1024.0;
            data = data * 100.0 / 100.0;
            result = String.format("%." + len + "f", data) + "KB";
        } else {
            result = String.valueOf(size) + "B";
        }
        return result;
    }
}
