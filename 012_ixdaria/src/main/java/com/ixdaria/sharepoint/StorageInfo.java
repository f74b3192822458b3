/*
 * Maps a path to the drive or mount that holds it and reports that volume's free and total space.
 * The constructor picks the resolved path by platform: the drive on Windows, the mount path on
 * Unix-like systems (following links when asked), and the path itself elsewhere. Any lookup that
 * yields null also falls back to the original path. The byte getters throw when the resolved path
 * is missing, while the text getters turn any failure into a readable message, which toString
 * relies on.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DiskSpaceUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.ani.util.nix.NixUtil;

import lombok.SneakyThrows;

public class StorageInfo {

    private String path = null;
    private String resolvedPath = null;

    public StorageInfo(String path, boolean resolveLinks) {
        this.path = path;
        if (OsInfo.isWindows) {
            final String drive = FileUtil.getDrive(path);
            // FileUtil.getDrive takes precedence; the manual drive-letter check runs only when it
            // returns null.
            if(drive != null) {
                this.resolvedPath = drive;
            }
            else if(path.indexOf(":\\") == 1) {
                // path starts with a drive letter, e.g. "C:\"
                this.resolvedPath = path.substring(0, 2);
            }
            else {
                this.resolvedPath = null;
            }
        }
        else if (OsInfo.isNix) {
            NixUtil nixUtil = NixUtil.getInstance();
            if(resolveLinks) {
                this.resolvedPath = nixUtil.resolveMountPath(path);
            }
            else {
                this.resolvedPath = nixUtil.getMountPath(path);
            }
        }
        else {
            this.resolvedPath = null;
        }
        // After this fallback, resolvedPath is null only when the given path was null.
        if(this.resolvedPath == null) {
            this.resolvedPath = path;
        }
    }

    public String getPath() {
        return this.path;
    }

    public String getResolvedPath() {
        return this.resolvedPath;
    }

    @SneakyThrows
    public long getFreeBytes() {
        if(resolvedPath == null) {
            // SneakyThrows lets this checked Exception leave without a throws clause.
            throw new Exception("Invalid path");
        }
        return DiskSpaceUtil.getFreeSpace(resolvedPath);
    }

    @SneakyThrows
    public long getTotalBytes() {
        if(resolvedPath == null) {
            throw new Exception("Invalid path");
        }
        return DiskSpaceUtil.getTotalSpace(resolvedPath);
    }

    public String getFreeSpaceText() {
        try {
            return formatSize(getFreeBytes());
        } catch (Throwable t) {
            return "Cannot get free space. (" + t.getMessage() + ")";
        }
    }

    public String getTotalSpaceText() {
        try {
            return formatSize(getTotalBytes());
        } catch (Throwable t) {
            return "Cannot get total space. (" + t.getMessage() + ")";
        }
    }

    public static String formatSize(final long inputSize) {
        return SizeFormatter.format(inputSize, 1);
    }

    @Override
    public String toString() {
        return "[StorageInfo] Path = " + this.getPath()
                + " (" + this.getResolvedPath() + "), "
                + "Free = " + this.getFreeSpaceText() + ", "
                + "Total = " + this.getTotalSpaceText();
    }
}
