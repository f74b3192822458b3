package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons (same file/folder/server/computer icons, as FileChooserUtil)
import com.ixdaria.backup.cmd.ExchangeMailManagerBase; // ExtTypeUtil.convertExtType = ExchangeMailManagerBase.getItemKind (ext type -> standard folder, as built Office365ItemDisplay)
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import javax.swing.Icon;

public class JOffice365ExchangeOnlineRestoreTreeChooser extends JFileRestoreTreeChooser
{
    @Override
    protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet selectedRestoreSet, Icon selectedIcon, String name, boolean isDirectory, boolean isSelected, boolean isDeselected, boolean isMarked)
    {
        // The passed selectedIcon is ignored; the icon is always derived from the file, and the
        // last argument is always null.
        // Office365ExchangeOnlineRestoreTreeNode = Office365TreeNode (as JOffice365ExchangeOnlineTreeRestorer); the chooser has no restore option, and no filter set (whole branch)
        return new Office365TreeNode(file, selectedRestoreSet, getIcon(file), name, isDirectory, isSelected, isDeselected, isMarked, null, null);
    }

    protected Icon getIcon(RestoreFile file)
    {
        // A null file gets the server icon.
        if (file == null)
        {
            return FileIcons.serverIcon;
        }
        else
        {
            String type = file.getExtType();
            // The folder flag is the inverse of isFile().
            return Office365Icons.getIcon(!file.isFile(), ExchangeMailManagerBase.getItemKind(type), type);
        }
    }
}
