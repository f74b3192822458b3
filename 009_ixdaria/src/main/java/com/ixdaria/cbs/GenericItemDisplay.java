/*
 * Supplies the display text and icon for a backup item when no more specific display class
 * applies. Each looks first at the item's own data: a blank display name falls back to the
 * interface's label, and a missing path-based icon falls back to the interface's default icon.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;

public class GenericItemDisplay implements FileInfoProvider {
    @Override
    public String getDisplayText   (FileItemBase abf, String sourceType)             { return getDisplayOrDefault(abf, sourceType); }
    @Override
    public Icon   getIcon          (FileItemBase abf, String sourceType)             { return abf instanceof RestoreFile ? getFileIcon((RestoreFile) abf, sourceType) : null; }

    public static String getDisplayOrDefault(FileItemBase abf, String sourceType) {
        String title = abf.getDisplayName();
        // Whitespace-only names count as blank, so "  " also falls back to the label.
        if (title == null || "".equals(title.trim())) {
            title = FileInfoProvider.getLabel(abf, sourceType);
        }
        return title;
    }

    public static Icon getFileIcon(RestoreFile rf, String sourceType)
    {
        // Snapshot images and snapshot volumes are flagged together in one boolean, so the
        // resolver can pick a different icon for either kind.
        Icon icon = FileIconResolver.getIcon(rf.getFullPath(), rf.isDir(), FileIconResolver.isSnapshotImage(rf) || FileIconResolver.isSnapshotVolume(rf));
        if (icon == null) {
            icon = FileInfoProvider.getDefaultIcon(rf, sourceType);
        }
        return icon;
    }
}
