/*
 * Makes the restore tree chooser build every node as a RestoreFileNode whose editing flag is
 * always true, whatever isEditing the caller passes, and whose node action is null.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;

import javax.swing.Icon;

public class JShadowProtectRestoreTreeChooser extends JFileRestoreTreeChooser {

    protected final RestoreTreeNode createNode(RestoreFile fileRef, RestoreSet restoreSet, Icon icon, String defaultName,
                                         boolean isEditing, boolean isRoot, boolean showCheckBox, boolean isLeaf) {
        return new RestoreFileNode(fileRef, restoreSet, icon, defaultName, true, isRoot, showCheckBox, isLeaf, null);
    }
}
