/*
 * Read-only description of a file or directory entry, giving its name, path, size and modification
 * time.
 */
package com.ixdaria.cbs;

public interface FileInfo2
{
    boolean isDirectory();

    String getName();

    String getPath();

    long getSize();

    long getLastModified();
}
