/*
 * Holds three static helpers for backup files: unzip, backupfolder and copy. Both zip helpers
 * stream bytes through copy in 1024-byte chunks. Each returns false instead of throwing on an
 * IOException, and its streams are closed by try-with-resources.
 */
package com.galsatix.budget.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a backup folder and unzips it again. The folder's files sit at the top level of the zip,
 * so unzipping BudgetBackup.zip into BudgetBackup gives back BudgetBackup/tranction_db.db.
 */
public class Decompress {

    /**
     * Creates dir if needed, then writes each entry to dir/entryName and replaces any file already
     * there.
     */
    public static boolean unzip(File zip, File dir) {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                try (OutputStream out = new FileOutputStream(new File(dir, entry.getName()))) {
                    // A ZipInputStream returns only the current entry's bytes, so copy stops at
                    // the end of each entry.
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean backupfolder(File dir, File zip) {
        // listFiles returns null when dir is not a directory or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                // Entries use the bare file name, so everything sits at the top level of the zip.
                // A subfolder cannot be opened as a file stream, so it makes the whole call return
                // false.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        // The loop stops once read returns -1 at the end of the stream, or 0.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
    }
}
