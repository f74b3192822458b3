package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestorer2;

/**
 * Action called during traversal of the backup file to filter the set of files to be restored
 */
public class SharePointFileAction extends RestoreFileFilter
{

    final MappedSharePointRestore parent;
    /**
     * Construct a new instance of RestoreFileFilter for filtering files during restore.
     *
     * @param parent the subcommand which holds the current object
     * @param profile the profile subcommand which invoke the restore and owns the event dispatcher
     */
    protected SharePointFileAction(MappedSharePointRestore parent, RestoreContext profile)
    {
        super(parent, profile);
        this.parent = parent;
    }

    @Override
    public boolean isRestorable(RestoreFile restoreFile)
    {
        // Every file is treated as restorable here; the choice of what to restore rests on
        // isSelected().
        return true;
    }

    @Override
    public DownloadTask getRestoreResult(RestoreFile inputFile)
    {
        // Each file is restored through the owner's restorer with the owner's current session and
        // user options.
        return parent.restorer.restoreToFile(parent.userOptions, parent.getSession(), inputFile);
    }

    @Override
    public boolean isSelected(RestoreSelection node)
    {
        // A node must both match the restore selection and have an extension type the restorer
        // supports.
        return SharePointRestorer2.matches(profile, node) && parent.restorer.isSupportedExtType(node.getExtType());
    }

}
