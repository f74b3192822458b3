/*
 * Builds a FileEntryImpl for each File; LoggedFileSystem.listFiles3 calls createEntry once per
 * listed file.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class FileEntryFactory implements DebugSettings {
    final static private byte[] buffer = new byte[1536];

    final static private int dltSuffixLength = ".dlt".length();

    public FileEntryImpl createEntry(File sourceFile) {
        return new FileEntryImpl(this, sourceFile);
    }
}
