package com.galsaza.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes everything inside a directory and keeps the directory itself. A directory that does
     * not exist (or a plain file) is left alone.
     */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDirectory(file);
            }
            file.delete();
        }
    }
}
