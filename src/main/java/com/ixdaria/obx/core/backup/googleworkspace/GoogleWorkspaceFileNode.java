/*
 * A file entry for Workspace items that carries its display path next to the real path. Display
 * name, extension type and attribute all come from the wrapped GwsFileAttribute.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.backup.cmd.FileEntry;

public class GoogleWorkspaceFileNode extends FileEntry {
    private final String displayPath;

    public GoogleWorkspaceFileNode(String path, String displayPath, GwsFileAttribute<?> attr) {
        super(path, attr);

        // Dummy attributes are exempt from the check. For any other entry whose path has more than
        // two segments, a display path equal to the path is rejected, so a missing display-name
        // lookup is caught at construction.
        if (!(attr instanceof GwsFileAttribute.Dummy)) {
            if (PathUtil.splitPath(path).length > 2) {
                if (path.equals(displayPath)) {
                    throw new IllegalArgumentException("Display path should not be the same as path: " + path);
                }
            }
        }

        this.displayPath = displayPath;
    }

    public GwsFileAttribute<?> getAttribute() {
        return (GwsFileAttribute<?>)super.getFileAttribute();
    }

    @Override
    public String getDisplayName() {
        // Each call asks the current attribute, so the node stores no copy of the display name or
        // extension type.
        return getAttribute().getDisplayName();
    }

    @Override
    public String getExtType() {
        return getAttribute().getExtType();
    }

    public String getDisplayPath() {
        return displayPath;
    }

    @Override
    public FileAttribute getFileAttribute() {
        return getAttribute();
    }
}
