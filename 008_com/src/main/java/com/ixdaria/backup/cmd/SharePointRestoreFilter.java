/*
 * Decides which SharePoint backup entries may be restored. Single files are always rejected, so
 * only selections are judged. A selection is accepted when the shared restore utility approves it
 * directly, or when it approves an ancestor selection built from it. For site, list and list
 * folder item metadata, that ancestor is the path two levels up; other selections produce null for
 * the ancestor check.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.action.restore.file.AbstractRestoreFilter;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreUtil;

public class SharePointRestoreFilter extends AbstractRestoreFilter
{
    protected SharePointRestoreFilter(Office365SharePointRestoreBase restoreCmd, RestoreContext restoreContext)
    {
        super(restoreCmd, restoreContext);
    }

    @Override
    public boolean isFileRestorable(RestoreFile file)
    {
        // Returns false for every file, so restore decisions rest on selections alone.
        return false;
    }

    @Override
    public boolean isSelectionRestorable(RestoreSelection selection)
    {
        if (SharePointRestoreUtil.isSelectionRestorable(userOptions, selection))
        {
            return true;
        }

        // Reached only when the direct check fails; the derived selection is null for names that
        // are not site, list or list folder item metadata.
        return SharePointRestoreUtil.isParentRestorable(userOptions, toRestoreSelection(selection));
    }

    // For site, list and list folder item metadata, builds a selection pointing two levels up; otherwise null
    private AbstractRestoreSelectionUtil.Selection toRestoreSelection(RestoreSelection selection)
    {
        // The type prefix is stripped first so that the metadata type is parsed from the bare file
        // name.
        String fileName = Constant.FileType.removePrefix(selection.getName());
        Constant.MetaDataType meta = Constant.MetaDataType.parseMetaDataTypeByFileName(fileName);
        if (Constant.MetaDataType.SITE != meta && Constant.MetaDataType.LIST != meta && Constant.MetaDataType.LIST_FOLDER_ITEM != meta)
        {
            return null;
        }

        String parent = FileUtil.getParent(selection.getPath());
        parent = FileUtil.getParent(parent);
        // Type, option and extended type are copied unchanged; only the path moves up.
        return new AbstractRestoreSelectionUtil.Selection(parent, selection.getType(), selection.getOption(), selection.getExtType());
    }
}
