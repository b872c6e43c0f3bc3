/*
 * Static helpers for local files plus a few device queries: extracting zip archives into a
 * directory, reading and writing text, recursive deletion, copying, appending bytes, MD5 hashing,
 * size formatting, and classifying files by name suffix to pick an icon drawable. getFileName and
 * getParentPath split a path on its last separator; createParentDir builds on getParentPath, and
 * writeFile calls it before opening its writer, while the suffix tests strip directories through
 * getFileName. clearTempFiles and clearAll read directory paths held as static state in
 * CacheDirectories, calling its init first when the path is empty. Failures surface as return
 * values (false, null or a negative code), except in readFile and writeFile, which throw
 * RuntimeException on I/O errors.
 */
package com.zenvonex.pavo.doctor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.cache.CacheDirectories;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件处理常用类
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Swallows IOException and ignores null, so it can run in finally blocks even when the stream
     * was never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * 1 MiB copy buffer for unzipFile, allocated again for each non-directory entry.
     */
    private static final int BUFFER_SIZE = 1 * 1024 * 1024;

    /**
     * 解压
     */
    public static boolean unzipFile(File file, String destination) {
        // Stays false unless the loop finishes every entry; any exception is logged and leaves
        // false, possibly after some files were already written.
        boolean result = false;
        InputStream is = null;
        OutputStream os = null;
        ZipFile zf = null;

        try {
            // 创建输出文件夹
            File destinationDir = new File(destination);
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }
            // The canonical form with a trailing separator is the prefix each entry's canonical
            // path must start with; the trailing separator stops a sibling such as "/data/out2"
            // from matching "/data/out".
            String destinationDirPath = destinationDir.getCanonicalPath();
            if (!destinationDirPath.endsWith(File.separator)) {
                destinationDirPath += File.separator;
            }
            // 创建压缩对象
            zf = new ZipFile(file);
            // files
            Enumeration<?> files = zf.entries();

            ZipEntry ze;
            int len = 0;
            while (files.hasMoreElements()) {
                ze = (ZipEntry) files.nextElement();
                is = zf.getInputStream(ze);
                // outputFile
                File destinationFile = new File(destination + File.separator
                        + ze.getName());
                // Entry names with ".." segments can resolve outside the destination; such an
                // entry aborts the whole extraction through the IOException, which the catch turns
                // into a false result.
                if (!destinationFile.getCanonicalPath().startsWith(destinationDirPath)) {
                    throw new IOException("Entry is outside of the target dir: " + ze.getName());
                }
                // Directory entries only create the folder; the stream is closed before continue
                // because the next entry reassigns is.
                if (ze.isDirectory()) {
                    destinationFile.mkdirs();
                    is.close();
                    continue;
                }
                // The parent is created because an archive may list a file before its directory
                // entry, or have no directory entries at all.
                destinationFile.getParentFile().mkdirs();
                // output
                os = new FileOutputStream(destinationFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.close();
                is.close();
            }
            result = true;
        } catch (Exception e) {
            Log.e(TAG, "upZipFile error " + e.toString());
        } finally {
            // Streams left from the last entry are closed again here with every exception
            // swallowed, and the zip file is closed in its own try.
            try {
                is.close();
                os.close();
            } catch (Exception ignored) {
            }
            try {
                zf.close();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 读文件内容
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        StringBuilder fileContent = new StringBuilder("");

        // Returns null when the path is not an existing regular file.
        if (file == null || !file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(
                    new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);

            String line = null;

            while ((line = reader.readLine()) != null) {
                // Lines are joined with CRLF, none before the first or after the last, so "a\nb\n"
                // becomes "a\r\nb"; since the test is whether the content so far is empty, leading
                // blank lines are dropped: "\n\nx" gives "x".
                if (!fileContent.toString().equals("")) {
                    fileContent.append("\r\n");
                }
                fileContent.append(line);
            }

            // Closed here and again in finally; closing an already closed reader has no effect.
            reader.close();
        } catch (IOException e) {
            // I/O failures are rethrown unchecked rather than reported through the return value.
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }

        return fileContent;
    }

    /**
     * 写文件内容
     *
     * @param append      表示是否追加
     */
    public static boolean writeFile(String filePath, String fileContent,
                                    boolean append) {
        // Content that StringUtils.isEmpty rejects returns false without touching the file, so
        // this cannot be used to truncate a file.
        if (StringUtils.isEmpty(fileContent)) {
            return false;
        }

        FileWriter fileWriter = null;
        try {
            // The result of createParentDir is not checked; if the directory is still missing,
            // FileWriter throws and the RuntimeException below is raised.
            createParentDir(filePath);
            // append true adds to the end of an existing file; false truncates it first.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(fileContent);
            fileWriter.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }

        return true;
    }

    /**
     * 根据文件的绝对路径获取文件名
     */
    public static String getFileName(String filePath) {
        // Returns the text after the last File.separator, e.g. "/a/b.txt" gives "b.txt"; input
        // without a separator, or that StringUtils.isEmpty rejects, comes back unchanged.
        String result = filePath;
        if (!StringUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf(File.separator);
            if (index != -1) {
                result = filePath.substring(index + 1);
            }
        }
        return result;
    }

    /**
     * 获取父目录
     */
    public static String getParentPath(String filePath) {
        // Returns the text before the last separator: "/a/b.txt" gives "/a", "b.txt" gives "", and
        // "/b.txt" also gives "" because the separator sits at index 0.
        String result = filePath;
        if (!StringUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf(File.separator);
            if (index == -1) {
                result = "";
            } else {
                result = filePath.substring(0, index);
            }
        }
        return result;
    }

    /**
     * 创建文件的父目录
     */
    public static boolean createParentDir(String filePath) {
        // False when getParentPath yields "" (nothing to create), true when the parent already
        // exists as a directory, otherwise the mkdirs result, which is false if the parent path
        // names an existing regular file.
        boolean result = false;
        String parentPath = getParentPath(filePath);

        if (StringUtils.isEmpty(parentPath)) {
            return result;
        }

        File file = new File(parentPath);
        if (file.exists() && file.isDirectory()) {
            result = true;
        } else {
            result = file.mkdirs();
        }

        return result;
    }

    /**
     * 文件是否存在
     */
    public static boolean isFile(String filePath) {
        // Blank paths are rejected before any file-system access.
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return true;
        }
        return false;
    }

    /**
     * 目录是否存在
     */
    public static boolean isDirectory(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // A blank or nonexistent path counts as already deleted and returns true.
        boolean result = false;
        if (StringUtils.isBlank(filePath)) {
            return true;
        }
        File file = new File(filePath);
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            result = file.delete();
        } else if (file.isDirectory()) {
            // File.delete only removes empty directories, so children go first, subdirectories
            // recursively; their results are ignored, and the returned value reflects only the
            // final delete, which fails if any child remained.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File subFile = files[i];
                    if (subFile.isFile()) {
                        subFile.delete();
                    } else if (subFile.isDirectory()) {
                        deleteFile(subFile.getAbsolutePath());
                    }
                }
            }
            // 删除目录自身
            result = file.delete();
        }
        return result;
    }

    /**
     * 获取文件的MD5
     */
    public static String getFileMD5(File file) {
        // Null for a missing or non-regular file, and also if hashing throws, since value stays
        // null.
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }
        String value = null;
        FileInputStream in = null;
        // The file is streamed in 8 KB chunks, so memory use does not grow with file size.
        byte buffer[] = new byte[8192];

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            // Signum 1 keeps the digest positive; padded to the 32 hex digits of an MD5.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
            LogUtils.debug("FileUtils.getFileMD5. " + value);

        } catch (Exception e) {
            LogUtils.error("FileUtils.getFileMD5. " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * 判断外部存储器是否被挂载
     *
     * @return True|false
     */
    public static boolean isExternalStorageMounted() {
        // True only for MEDIA_MOUNTED, which is read-write; a read-only mount counts as
        // unavailable.
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * SD卡是否可用（同 isExternalStorageMounted）
     */
    public static boolean isSdcardAvailable(Context context) {
        // The context is not used; both spellings delegate to the same check.
        return isExternalStorageMounted();
    }

    public static boolean isSdCardAvailable(Context context) {
        return isExternalStorageMounted();
    }

    /**
     * 由 content:// 或 file:// 的 Uri 得到文件路径，取不到时返回 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Null results when the cursor is empty, the column is absent (getColumnIndexOrThrow
            // throws and is caught) or the query fails; the cursor is closed in finally in every
            // case.
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            Log.e(TAG, "getPathFromUri error " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // Does nothing when no view has focus, since the window token is taken from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * 设备ID（ANDROID_ID），取不到时返回 ""
     */
    public static String getDeviceId(Context context) {
        // Null from Settings is mapped to "", so callers always get a non-null string.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }

    /**
     * 由进程号得到进程名，找不到时返回 null
     */
    public static String getProcessName(Context context, int pid) {
        // Linear scan of the running app processes, returning the first entry whose pid matches;
        // null if the list is null or holds no match.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 清空临时目录 CacheDirectories.tempPath 下的文件
     */
    public static void clearTempFiles(Context context) {
        // Initializes CacheDirectories lazily when tempPath is empty, so this can run before init;
        // the entries inside are deleted but the directory itself is kept.
        if (StringUtils.isEmpty(CacheDirectories.tempPath)) {
            CacheDirectories.init(context);
        }
        // listFiles returns null for a missing path or a non-directory, in which case nothing is
        // deleted.
        File[] files = new File(CacheDirectories.tempPath).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file.getAbsolutePath());
            }
        }
    }

    /**
     * 清空应用目录 CacheDirectories.rootPath 下保存的所有文件
     */
    public static void clearAll(Context context) {
        // Same pattern as clearTempFiles, applied to rootPath.
        if (StringUtils.isEmpty(CacheDirectories.rootPath)) {
            CacheDirectories.init(context);
        }
        File[] files = new File(CacheDirectories.rootPath).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file.getAbsolutePath());
            }
        }
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(String srcFile, String dstFile) {
        // Overwrites dstFile; its parent directory must already exist, as none is created here.
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(srcFile);
            os = new FileOutputStream(dstFile);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            // Both streams are closed before returning true, so a failure while closing yields
            // false; the closeQuietly calls in finally cover the exception path.
            is.close();
            os.close();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * 创建目录并返回
     */
    public static String createSubDir(String mainDir, String subDir) {
        // Null for an empty mainDir; creates mainDir, then mainDir/subDir, and returns the
        // absolute path whether or not mkdirs succeeded.
        if (TextUtils.isEmpty(mainDir)) {
            return null;
        }
        File temp = new File(mainDir);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        temp = new File(temp, subDir);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp.getAbsolutePath();
    }


    /**
     * 获取视频文件截图
     *
     * @param filePath 视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    @SuppressLint("NewApi")
    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

            retriever.setDataSource(filePath);
            // The argument is in microseconds, so this requests a frame about 1 ms into the video;
            // any failure leaves b null.
            b = retriever.getFrameAtTime(1000);

        } catch (Exception e) {
        } finally {
            try {
                // release frees the retriever's native resources even when extraction failed.
                retriever.release();
            } catch (Exception ignored) {

            }
        }
        return b;
    }

    /**
     * 获取格式化的文件大小字符串
     *
     * @param length long
     * @return String
     */
    public static String formatFileSize(long length) {
        // Thresholds come from shifts: a nonzero length >> 30 means at least 1 GiB, >> 20 at least
        // 1 MiB, and >> 9 at least 512 bytes; negative lengths fall through to bytes.
        if (length >> 30 > 0) {
            return Math.round(length * 10.0F / 1073741824.0F) / 10.0F + " GB";
        } else if (length >> 20 > 0) {
            return formatMegabytes(length);
        } else if (length >> 9 > 0) {
            // 512 字节起按 KB 显示
            return Math.round(length * 10.0F / 1024.0F) / 10.0F + " KB";
        }
        return length + " B";
    }

    public static String formatMegabytes(long length) {
        // 1572864 bytes is 1572864 * 10 / 1048576 = 15, which prints "1.5 MB".
        return Math.round(length * 10.0F / 1048576.0F) / 10.0F + " MB";
    }

    /**
     * 判断外部存储是否可用
     *
     * @return 可用返回true，否则返回false
     */
    public static boolean isExternalStorageWritable() {
        // Starts true and is cleared if the state is not MEDIA_MOUNTED, if the storage root is not
        // writable, or if either check throws.
        boolean isStorageUsable = true;
        try {
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                isStorageUsable = false;
            }
            File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (!appDir.canWrite()) {
                isStorageUsable = false;
            }
        } catch (Exception e) {
            isStorageUsable = false;
        }
        return isStorageUsable;
    }


    /**
     * The first matching category in this order wins, and anything unmatched, media files
     * included, keeps the ic_launcher default.
     */
    public static int getFileIconRes(String fileName) {
        fileName = fileName.toLowerCase();
        int resFileAttachPng = R.drawable.ic_launcher;
        if (isDocFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_doc;
        } else if (isImageFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_img;
        } else if (isArchiveFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_rar;
        } else if (isTextFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_txt;
        } else if (isPdfFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_pdf;
        } else if (isPptFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_ppt;
        } else if (isExcelFile(fileName)) {
            resFileAttachPng = R.drawable.file_attach_xls;
        }
        return resFileAttachPng;
    }

    /**
     * 根据文件名判断文件是否为图片(tiff暂不处理)
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isImageFile(String fileName) {
        // Directories are stripped by getFileName and the suffix is compared in lower case, so
        // "/x/photo.JPG" is an image.
        fileName = getFileName(fileName).toLowerCase();
        return fileName.endsWith(".bmp") || fileName.endsWith(".png")
                || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif");
    }

    /**
     * 根据文件名判断文件是否为压缩文件
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isArchiveFile(String fileName) {
        // Only the final suffix is checked, so "a.tar.gz" is not classed as an archive.
        fileName = getFileName(fileName).toLowerCase();
        return fileName.endsWith(".rar") || fileName.endsWith(".zip") || fileName.endsWith(".7z")
                || fileName.endsWith(".tar") || fileName.endsWith(".iso");
    }

    /**
     * 根据文件名判断文件是否为流媒体文件
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isMediaFile(String fileName) {
        fileName = getFileName(fileName).toLowerCase();
        return fileName.endsWith(".mp3") || fileName.endsWith(".wma")
                || fileName.endsWith(".mp4") || fileName.endsWith(".rm");
    }

    /**
     * 根据文件名判断文件是否为Word文档
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isDocFile(String fileName) {
        fileName = getFileName(fileName).toLowerCase();
        // ".wps" files are grouped with Word documents here.
        return fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".wps");
    }

    /**
     * 根据文件名判断文件是否为PDF文档
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isPdfFile(String fileName) {
        fileName = getFileName(fileName).toLowerCase();
        return fileName.endsWith(".pdf");
    }

    /**
     * 根据文件名判断文件是否为Excel文件
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isExcelFile(String fileName) {
        fileName = getFileName(fileName).toLowerCase();
        return fileName.endsWith(".xls") || fileName.endsWith(".xlsx");
    }

    /**
     * 判断文件是否为文本文件
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isTextFile(String fileName) {
        fileName = getFileName(fileName).toLowerCase();
        // ".rtf" counts as text, so it gets the text icon in getFileIconRes.
        return fileName.endsWith(".txt") || fileName.endsWith(".rtf");
    }

    /**
     * 根据文件名判断文件是否为PowerPoint文档
     *
     * @param fileName 文件名
     * @return 是则返回true，否则返回false
     */
    public static boolean isPptFile(String fileName) {
        fileName = getFileName(fileName).toLowerCase();
        return fileName.endsWith(".ppt") || fileName.endsWith(".pptx");
    }


    /**
     * 获取文件大小
     */
    public static int getFileSize(String filePath) {
        // Zero for an empty path or a missing file.
        int size = 0;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                // Lengths above Integer.MAX_VALUE are clamped before the cast, so a file over 2
                // GiB reports Integer.MAX_VALUE instead of wrapping negative.
                size = (int) Math.min(file.length(), Integer.MAX_VALUE);
            }
        }
        return size;
    }


    /**
     * 得到文件后缀
     */
    public static String getFileExtension(String path) {

        // Null for null input; the result includes the dot, so "b.tar.gz" gives ".gz", and a path
        // without a dot gives "".
        String result = null;
        if (path == null) {
            result = null;
        } else {
            // The dot is searched over the whole path, not just the file name, so a dot in a
            // directory name can match.
            final int indexOfDot = path.lastIndexOf(".");
            if (indexOfDot >= 0) {
                result = path.substring(indexOfDot);
            } else {
                result = "";
            }
        }
        return result;
    }

    /**
     * 是否存在文件
     */
    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return (new File(path)).exists();
    }

    /**
     * 读取文件指定的offset和length的内容
     *
     * @param length 为-1时读取文件全部长度
     */
    public static byte[] readBytes(String path, int offset, int length) {
        byte[] result = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                int _length = length;
                // -1 sizes the buffer to the whole file length; any other negative length throws
                // inside the try and yields null.
                if (_length == -1) {
                    _length = (int) file.length();
                }
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(file, "r");
                    byte[] buffer = new byte[_length];
                    raf.seek(offset);
                    // readFully must fill the buffer, so a request that runs past the end of the
                    // file, such as -1 with a nonzero offset, throws EOFException and returns null
                    // instead of a short array.
                    raf.readFully(buffer);
                    raf.close();
                    result = buffer;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "readFromFile : errMsg = " + e.getMessage());
                } finally {
                    closeQuietly(raf);
                }
            }
        }
        return result;
    }

    /**
     * 将字节数据以追加的形式写入到文件
     */
    public static int appendFile(File dir, String fileName, byte[] bytes) {
        // Returns -1 when dir is missing, whereas appendBytes would create it.
        if (!dir.exists()) {
            return -1;
        }
        return appendBytes(dir.getAbsolutePath(), fileName, bytes);
    }

    /**
     * 将字节数据以追加的形式写入到指定名称文件
     */
    public static int appendBytes(String baseDirPath, String fileName, byte[] bytes) {

        // Return codes are -2 for null bytes, -1 for any exception and 0 on success.
        if (bytes == null) {
            return -2;
        }
        int result = -1; // 系统错误均归为此
        FileOutputStream fos = null;
        try {
            File file = new File(baseDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File wavFile = new File(file, fileName);
            if (!wavFile.exists()) {
                wavFile.createNewFile();
            }
            // true opens in append mode, so each call adds to the end of the existing file.
            fos = new FileOutputStream(wavFile, true);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
            // Closing the buffered stream also closes fos; closeQuietly in finally covers failures
            // before this point.
            bos.close();

            result = 0;// 写入成功
        } catch (Exception e) {
            Log.e(TAG, "appendBytes error " + e.toString());
        } finally {
            closeQuietly(fos);
        }
        return result;
    }

    /**
     * 将字节数据以追加的形式写入到指定前缀后缀名称文件
     */
    public static int appendBytesNamed(String baseDirPath, String prefix, String postfix, byte[] bytes) {
        // The parts are joined with no separator: "rec_" and ".wav" give "rec_.wav".
        return appendBytes(baseDirPath, prefix + postfix, bytes);
    }

    /**
     * 判断给定的后缀名是否是图片格式
     */
    public static boolean isImageExtension(String suffix) {
        // Compared exactly without a dot, so "jpg" matches while ".jpg" or "JPG" do not;
        // getFileExtension's results include the dot.
        return suffix != null && (suffix.equals("jpg") || suffix.equals("gif")
                || suffix.equals("png") || suffix.equals("jpeg")
                || suffix.equals("bmp") || suffix.equals("wbmp")
                || suffix.equals("ico") || suffix.equals("jpe"));
    }

    /**
     * 获取文件后缀名
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf(".");
        // With no dot, lastIndexOf gives -1 and substring(0) returns the whole name: "README"
        // gives "README", "a.b.png" gives "png".
        fileName = fileName.substring(dot + 1, fileName.length());
        return fileName;
    }

    /**
     * 获取最后一个"_"后的字符串，如：conv_1 返回1
     */
    public static String getNameAfterUnderscore(String name){
        if(TextUtils.isEmpty(name)){
            return "";
        }
        int xiahuaxian = name.lastIndexOf("_");
        // The same -1 case applies: a name without "_" is returned whole.
        name = name.substring(xiahuaxian+1, name.length());
        return name;
    }

}
