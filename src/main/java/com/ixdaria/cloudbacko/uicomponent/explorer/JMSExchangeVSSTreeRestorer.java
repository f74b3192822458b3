/*
 * Restore tree for Exchange VSS backups, together with the rules that decide which nodes may be
 * restored. Items are created as VMwareRestoreTreeNode instances that also receive this restorer's
 * option. Each top-level restore file is added under rootNode2 after its children load.
 * checkRestorable turns a failed isRestorable check into an InvalidUserSelectException with a
 * combined message, and accepts a null option or file silently.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;

import javax.swing.Icon;

public class JMSExchangeVSSTreeRestorer extends JFileTreeRestorer {
    public JMSExchangeVSSTreeRestorer(MainController mainController, RestoreOption restoreOption) {
        super(mainController, restoreOption);
    }

    @Override
    protected void addFileNode(RestoreFile root) {
        // Files the root cannot create a child for are dropped. Children load before attachment so
        // the subtree is complete when added.
        if(rootNode2 != null && root != null) {
            RestoreTreeNode restoreNode = rootNode2.createChildNode(root);
            if(restoreNode == null) {
                return;
            }
            restoreNode.loadChildren();
            rootNode2.add(restoreNode);
        }
    }

    @Override
    protected RestoreTreeNode createNode(RestoreFile rFile, CloudRestoreSet restoreSet, Icon icon, String txt,
                                     boolean isSelectable, boolean isShowCheckBox, boolean isDir, boolean isValid) {
        return new VMwareRestoreTreeNode(rFile, restoreSet, restoreOption, icon, txt, // VssRestoreNode (in no file) = VMwareRestoreTreeNode: the one RestoreTreeNode that keeps its restorer's option
                isSelectable, isShowCheckBox, isDir, isValid);
    }

    public static void checkRestorable(RestoreOption restoreOption, RestoreFile rootSrc) throws InvalidUserSelectException {
        if (restoreOption == null || rootSrc == null)
            return;

        if (!isRestorable(rootSrc, restoreOption)) {
            throw new InvalidUserSelectException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
                    Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
        }
    }

    public static boolean isRestorable(RestoreFile r, RestoreOption restoreOption) {
        // A full restore accepts every node, so the type checks below apply only to partial
        // selections.
        if (restoreOption.isFullRestore())
            return true;

        String type = r.getExtType();
        // Empty, root, endpoint annotation, server and hidden types are refused. For example,
        // SERVER_TYPE returns false, while an unlisted type such as MAILBOX_DATABASE_TYPE falls
        // through to true.
        if (type.equals("") ||
                type.equals("ROOT_TYPE"))
            return false;

        if (type.equals("END_POINT_ANNOTATION_TYPE"))
            return false;

        if (type.equals("SERVER_TYPE"))
            return false;

        if (type.equals("HIDDEN"))
            return false;
        // Public folder directories are refused only when isDAGVersion accepts the backup set's
        // application version, and are restorable for other versions.
        if (type.equals("PUBLIC_FOLDER_DIR_TYPE") && MSExchangeBackupManager.isDAGVersion(restoreOption.getBackupSet().getApplicationVersion()))
            return false;

        return true;
    }

}
