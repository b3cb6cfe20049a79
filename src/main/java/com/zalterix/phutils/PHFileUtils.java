/*
 * Writes a string to a file and reads a file back as a string, both in UTF-8. I/O failures are
 * caught and logged, never thrown: a failed write gives the caller no sign, and a failed read
 * returns null.
 */
package com.zalterix.phutils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文本文件读写工具
 */
public class PHFileUtils {
    private static final String TAG = "PHFileUtils";

    /**
     * 把内容写入文件（覆盖原内容）
     *
     * @param path    文件路径
     * @param content 内容
     */
    public static void writeFile(String path, String content) {
        // FileOutputStream creates the file if it is missing and truncates an existing one;
        // try-with-resources closes it even when the write fails.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "writeFile: " + e);
        }
    }

    /**
     * 读取文件的全部内容
     *
     * @param path 文件路径
     * @return 文件内容，读取失败返回 null
     */
    public static String getFileContent(String path) {
        try (FileInputStream fis = new FileInputStream(path)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decoding the whole byte array once, not per 1 KB chunk, keeps multi-byte UTF-8
            // characters that straddle chunk edges intact. An empty file gives an empty string.
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "getFileContent: " + e);
            return null;
        }
    }
}
