/*
 * Read-only view of a listed entry: directory flag and normalized path.
 */
package com.ixdaria.sharepoint;

public interface FileEntry2 {
    public boolean isDirectory();

    public String getNormalizedPath();
}
