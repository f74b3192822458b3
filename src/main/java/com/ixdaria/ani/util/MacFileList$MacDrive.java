/*
 * Describes a mounted Mac volume as a File carrying a display name, total and remaining size and a
 * type code, all fixed at construction.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class MacFileList$MacDrive extends File {
	private String path;
    private String displayName;
    private long totalSize;
    private long remainSize;
    private int type;

    public MacFileList$MacDrive(String displayName, String path, long totalSize, long remainSize, int type) {
        super(path);
        // Kept as a separate copy of the constructor string. getPath returns it as given rather
        // than File's normalized form, and compareTo orders by it, treating null as equal.
        this.path = path;
        this.displayName = displayName;
        this.totalSize = totalSize;
        this.remainSize = remainSize;
        this.type = type;
    }
    
    public String getPath() {
    	return this.path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getRemainSize() {
        return remainSize;
    }

    public int getType() {
        return type;
    }
    
    public int compareTo(File o) {
        return o != null ? this.path.compareTo(o.getPath()) : 0;
    }
}
