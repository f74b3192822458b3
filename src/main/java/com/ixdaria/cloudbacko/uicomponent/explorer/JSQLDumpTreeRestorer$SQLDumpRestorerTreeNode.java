/*
 * Base tree node for SQL dump restore trees. Subclasses decide which restore files count as SQL
 * dumps and how their names are decorated, and this class applies that choice to both the display
 * path and the icon. The first constructor takes the parent path from a RestoreFile parent, or an
 * empty string for any other parent, and increments the database count of a RestoreRootFile
 * parent. The second constructor passes its display settings straight to RestoreTreeNode.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.SqlNodeDisplay;

import javax.swing.Icon;

public abstract class JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode
extends RestoreTreeNode {
    /**
     * Set by both constructors and kept for subclasses; this class itself does not read it.
     */
    protected RestoreOption restoreOption;

    public JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Object parentRestoreFile, RestoreOption option) {
        super(restoreFile, restoreSet, parentRestoreFile instanceof RestoreFile ? ((RestoreFile)parentRestoreFile).getFullPath() : "");
        this.restoreOption = option;
        // Each node built with a RestoreRootFile parent adds one to that root's iDBCount, so the
        // count rises once per such construction, duplicates included.
        if (parentRestoreFile instanceof JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile) {
            ((JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile)parentRestoreFile).iDBCount++;
        }
    }

    public JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean enabled, boolean allowsChildren, boolean includeKeepspace, boolean expanded, RestoreOption option) {
        super(restoreFile, restoreSet, icon, displayName, enabled, allowsChildren, includeKeepspace, expanded);
        this.restoreOption = option;
    }

    protected abstract String decorateName(String name);

    protected abstract boolean isSqlDump(RestoreFile restoreFile);

    @Override
    protected String resolveDisplayPath(RestoreFile restoreFile, String pathSeparator) {
        String displayName = super.resolveDisplayPath(restoreFile, pathSeparator);
        // A null file skips the dump check and keeps the superclass path undecorated.
        if (restoreFile != null && this.isSqlDump(restoreFile)) {
            displayName = this.decorateName(displayName);
        }
        return displayName;
    }

    @Override
    protected Icon resolveIcon(RestoreFile restoreFile, String displayName) {
        // The restore set must be present before an icon is resolved; a null profile raises a
        // RuntimeException instead of falling back to a default icon.
        if (this.profile == null) {
            throw new RuntimeException("RestoreSet cannot be null.");
        }
        // A null file counts as not being an SQL dump, so isSqlDump is never called with null.
        boolean isExist = restoreFile == null ? false : this.isSqlDump(restoreFile);
        SqlNodeDisplay tree = new SqlNodeDisplay(); // the set's core engine (AbstractCommandInfo) is no SqlNodeDisplay: the built display is stateless, so a new one gives the same icon
        return tree.getIcon(restoreFile, displayName, isExist);
    }
}
