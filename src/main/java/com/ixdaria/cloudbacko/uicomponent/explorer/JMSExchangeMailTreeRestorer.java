/*
 * Builds the restore tree for Exchange mail and holds the rules for what may be restored where.
 * Each top-level restore file becomes a child of rootNode2 with its children loaded.
 * checkMailboxRestorable combines isMailboxRestorable and hasConflictingMailbox into user-facing
 * InvalidUserSelectException errors. hasConflictingMailbox reduces each path to its user mailbox
 * prefix with getUserMailboxPath and reports a conflict when two prefixes differ.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.Icon;

public class JMSExchangeMailTreeRestorer extends JFileTreeRestorer {
    public JMSExchangeMailTreeRestorer(MainController mainController, RestoreOption restoreOption) {
        super(mainController, restoreOption);
    }

    @Override
    protected void addFileNode(RestoreFile root) {
        // The file is skipped when there is no root to attach it to, and also when the root cannot
        // create a child for it.
        if(rootNode2 != null && root != null) {
            RestoreTreeNode restoreNode = rootNode2.createChildNode(root);
            if(restoreNode == null) {
                return;
            }
            // Children are loaded before the node is attached, so the subtree is complete when it
            // appears.
            restoreNode.loadChildren();
            rootNode2.add(restoreNode);
        }
    }

    @Override
    protected RestoreTreeNode createNode(RestoreFile rFile, CloudRestoreSet restoreSet, Icon icon, String txt,
                                     boolean isSelectable, boolean isShowCheckBox, boolean isDir, boolean isValid) {
        return new ExchangeMailFileNode(rFile, restoreSet, icon, txt, // MailRestoreNode = ExchangeMailFileNode (one class: the mail restore node JMSExchangeMailRestorer reads)
                isSelectable, isShowCheckBox, isDir, isValid, restoreOption);
    }

    /**
     * A null option, file or restore set is accepted silently, not reported as an error.
     */
    public static void checkMailboxRestorable(RestoreOption restoreOption, RestoreFile rootSrc, boolean isSkipAlreadyAdded) throws InvalidUserSelectException, IOException {
        if (restoreOption == null || rootSrc == null)
            return;

        CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
        if (restoreSet == null)
            return;

        // When isSkipAlreadyAdded is set, an item the set already holds is not checked again.
        if (isSkipAlreadyAdded && restoreSet.isSelected(rootSrc))
            return;

        if (!isMailboxRestorable(rootSrc, restoreOption)) {
            throw new InvalidUserSelectException(Messages.bundle.getMessage("RESTORE_ALTERNATE_ALLOW_MAILBOX_ONLY_MSG"));
        }

        // The single-mailbox rule is checked only for restores to an alternate location, and only
        // when isSkipAlreadyAdded is set.
        if (isSkipAlreadyAdded && restoreOption.isAlternateLocation() &&
                hasConflictingMailbox(restoreSet, rootSrc)) {
            throw new InvalidUserSelectException(Messages.bundle.getMessage("SELECT_ITEMS_UNDER_SINGLE_MAILBOX_MSG"));
        }
    }

    /**
     * A restore to the original location accepts any node. Otherwise only server, private store
     * and public store nodes are refused, so a mailbox or folder node passes.
     */
    public static boolean isMailboxRestorable(RestoreFile restoreFile, RestoreOption restoreOption) {
        if (restoreOption.isOriginalLocation())
            return true;

        String type = restoreFile.getExtType();
        if (type.equals("SERVER_TYPE") ||
                type.equals("PRIVATE_STORE_TYPE") ||
                type.equals("PUBLIC_STORE_TYPE"))
            return false;

        return true;
    }

    /**
     * Returns true as soon as any path is invalid for a mailbox or two mailboxes differ. For
     * example, if the new file is in mailbox M1 and the selected files are in M1 and M2, it
     * returns true at M2. Other errors leave that path out of the comparison.
     */
    public static boolean hasConflictingMailbox(CloudRestoreSet restoreSet, RestoreFile newRestoreFile) {
        String mailbox = null;
        if (newRestoreFile != null) {
            try {
                mailbox = getUserMailboxPath(newRestoreFile.getFullPath(),
                        restoreSet != null ? restoreSet.getApplicationVersion() : null);
            } catch (InvalidMailboxPathException e) {
                // A path that is too short, or one under the public folder store, counts as a
                // conflict.
                return true;
            } catch (Throwable throwable) {
            }
        }

        // With a null set there is nothing to compare against, so the result is false.
        ArrayList selectedItems = restoreSet != null ? restoreSet.getSelectedFiles() : null;
        if (selectedItems != null) {
            for (Object selectedItem : selectedItems) {
                RestoreFile selectedRestoreFile = (RestoreFile) selectedItem;
                String selectMailbox = null;

                try {
                    selectMailbox = getUserMailboxPath(
                            selectedRestoreFile.getFullPath(), restoreSet != null ? restoreSet.getApplicationVersion() : null);
                } catch (InvalidMailboxPathException e) {
                    return true;
                } catch (Throwable throwable) {
                    // Items whose path fails for any other reason are skipped, not counted as
                    // conflicts.
                    continue;
                }

                if (selectMailbox != null) {
                    if (mailbox != null) {
                        if (!mailbox.equals(selectMailbox))
                            return true;
                    } else {
                        // With no new file, the first selected item that resolves to a mailbox
                        // becomes the reference, and each later item must match it.
                        mailbox = selectMailbox;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks only that the set's current selection spans a single mailbox.
     */
    public static boolean hasConflictingMailbox(CloudRestoreSet restoreSet) {
        return hasConflictingMailbox(restoreSet, null);
    }

    /**
     * Reduces a backslash-separated path to the prefix that identifies its user mailbox, using
     * indexes that depend on the application version.
     */
    public static String getUserMailboxPath(String sFullPath, String version) throws InvalidMailboxPathException {
        if (sFullPath == null)
            throw new IllegalArgumentException("[JMSExchangeMailTreeRestorer.getUserMailboxPath] sFullPath == null");

        String[] s = StringUtil.split(sFullPath, "\\");

        int userFolderIdx = MAPIExMessageBackupManager.getUserIndex(version);

        // The path needs more segments than the user index. For example, if getUserIndex returns
        // 3, then a path split into three segments throws InvalidMailboxPathException.
        if (s.length < userFolderIdx + 1)
            throw new InvalidMailboxPathException();

        int storeNameIdx = MAPIExMessageBackupManager.getStoreFolderIndex(version);

        String mailboxFolderName = MAPIExMessageBackupManager.getPublicFolderStoreName(version);

        // Paths under the public folder store do not belong to a user mailbox
        if (mailboxFolderName.equals(s[storeNameIdx])) {
            throw new InvalidMailboxPathException();
        }

        // userFolderIdx + 1 is passed as the count of leading segments to merge, so paths inside
        // the same mailbox give equal results.
        return StringUtil.merge(s, "\\", userFolderIdx + 1);
    }

}
