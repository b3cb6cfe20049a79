/*
 * Three static helpers with no shared state. execCmd starts sh or su, feeds the commands through
 * its standard input, optionally collects the output, and wraps the exit code and text in a
 * CommandResult. uninstallSilent builds on it with one root pm command, and readAll drains a
 * stream for execCmd.
 */
package com.dalranix.systemappmanage.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 工具方法：把选中文件的Uri转成文件路径，在shell（或root shell）里执行命令，静默卸载APP。
 */
public class Utils {

    /**
     * file: Uri 直接取路径；content: Uri 查询其 _data 列；查不到时返回 null。
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme counts as a plain path, e.g. one parsed from "/sdcard/a.apk" yields
        // that path. Any other scheme returns null.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider lacks the _data column, which
                    // leaves data null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 把命令逐行写给 sh（isRoot 时为 su）执行，最后 exit。返回退出码；isNeedResultMsg 时一并返回标准输出和错误输出。
     * shell 启动不了时退出码为 -1。
     */
    public static CommandResult execCmd(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        String successMsg = null;
        String errorMsg = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            OutputStream os = process.getOutputStream();
            for (String command : commands) {
                os.write((command + "\n").getBytes(StandardCharsets.UTF_8));
            }
            // The trailing exit ends the shell once the commands have run, so waitFor can return.
            os.write("exit\n".getBytes(StandardCharsets.UTF_8));
            // Closing standard input also signals end of input to the shell.
            os.close();
            if (isNeedResultMsg) {
                // Each read blocks until that stream ends, which happens when the shell exits.
                successMsg = readAll(process.getInputStream());
                errorMsg = readAll(process.getErrorStream());
            }
            // Reached only when no exception was thrown, so any failure keeps result at -1.
            result = process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs on every path, failures included, to end the process.
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg, errorMsg);
    }

    /**
     * 以root执行 pm uninstall，输出含 Success 才算卸载成功。
     */
    public static boolean uninstallSilent(String packageName) {
        CommandResult commandResult = execCmd(new String[]{"pm uninstall " + packageName}, true, true);
        // Lowercasing lets pm's "Success" match. A null output, which comes from an exception in
        // execCmd, counts as failure.
        return commandResult.successMsg != null && commandResult.successMsg.toLowerCase().contains("success");
    }

    /**
     * Puts a newline between lines and none at the end, so output of lines a and b becomes a,
     * newline, b. An empty stream gives an empty string.
     */
    private static String readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(line);
        }
        return sb.toString();
    }
}
