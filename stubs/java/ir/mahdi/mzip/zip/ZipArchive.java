// Small replacement for the mzip library's ZipArchive: unzip hands the work on to zip4j.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;

public class ZipArchive {

    /** Extracts every entry of zipPath under destination; an empty password means none. */
    public static void unzip(String zipPath, String destination, String password) throws IOException {
        try (ZipFile zipFile = password == null || password.isEmpty()
                ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray())) {
            zipFile.extractAll(destination);
        }
    }
}
