package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestorer2;

/**
 * Action called during traversal of the backup file to filter the set of files to be selected for restore
 */
public class SharePointSelectionAction extends RestoreFileFilter
{
    /**
     * Construct a new instance of RestoreFileFilter for filtering files during restore.
     *
     * @param parent  the subcommand which holds the current object
     * @param profile the profile subcommand which invoke the restore and owns the event dispatcher
     */
    protected SharePointSelectionAction( AbstractSharePointRestore parent, RestoreContext profile)
    {
        super(parent, profile);
    }

    @Override
    public boolean isRestorable(RestoreFile restoreFile)
    {
        // Nothing is restored through this filter; it only decides selection.
        return false;
    }

    @Override
    public boolean isSelected(RestoreSelection node)
    {

        // A node outside the selection is still selected when the site it belongs to matches.
        if (SharePointRestorer2.matches(profile, node))
        {
            return true;
        }

        return SharePointRestorer2.matchesParent(profile, toSelection(node));

    }

    private AbstractRestoreSelectionUtil.Selection toSelection(RestoreSelection node)
    {
        // The type prefix is stripped from the name before the metadata type is read from it.
        String fileName = Constant.FileType.removePrefix(node.getName());
        Constant.MetaDataType metaDataType = Constant.MetaDataType.parseMetaDataTypeByFileName(fileName);

        if (Constant.MetaDataType.SITE.equals(metaDataType) || Constant.MetaDataType.LIST.equals(metaDataType) || Constant.MetaDataType.LIST_FOLDER_ITEM.equals(metaDataType))
        {
            // Site, list and list-folder-item metadata take the path two levels up as the site,
            // e.g. "/S/L/x" gives "/S".
            String site = FileUtil.getParent(FileUtil.getParent(node.getPath()));
            return new AbstractRestoreSelectionUtil.Selection(site, node.getItemType(), node.getFileType(), node.getExtType());
        }
        else
        {
            // Other metadata types have no parent selection, so null is passed on for the parent
            // match.
            return null;
        }
    }

}
