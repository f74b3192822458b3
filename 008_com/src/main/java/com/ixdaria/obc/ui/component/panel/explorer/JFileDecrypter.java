/*
 * Extends the file restorer to browse, filter and delete files of a decrypted backup folder rather
 * than a server backup set. The constructor installs a JFileTreeDecrypter as the folder tree, so
 * the ParentFolder chosen there becomes the source for snapshots, as-of dates and deletions.
 * buildLayout shows or hides buttons and time options by the cloudMode flag and keeps the two time
 * radio buttons consistent. Filter changes push the filter into the tree and reload the as-of
 * dates. Deletion asks for confirmation, runs a progress dialog, then clears the folder's
 * selections and refreshes the tree at the same path.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.AsOfDateList;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.DecryptFileUtil;
import com.ixdaria.obc.ItemFilter;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.SnapshotFileList;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JDecryptDeleteFileProgressDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

public class JFileDecrypter extends JFileRestorer
{
    /**
     * Stays false until the constructor body runs, which lets buildLayout ignore calls made before
     * cloudMode has been assigned.
     */
    boolean initialized = false;

    boolean cloudMode = false;

    /**
     * cloudMode picks which set of visibility IDs buildLayout applies; setup errors are printed,
     * and the panel is left partly built.
     */
    public JFileDecrypter(boolean cloudMode)
    {
        super();
        this.cloudMode = cloudMode;
        initialized = true;
        try
        {
            initComponents();
            initListeners();
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initComponents()
    {
        // Replaces the inherited tree with the decrypter tree in the same slot; getSelectedFolder
        // depends on this replacement.
        jFolderPanel.remove(jFolderTreeExplorer);
        jFolderTreeExplorer = new JFileTreeDecrypter();
        jFolderTreeExplorer.setBorder(null);
        jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);

        buildLayout();
    }

    protected void buildLayout()
    {
        // Returns early when called before the constructor sets the flag, since cloudMode is not
        // yet known then.
        if(!initialized)
            return;

        // Each control is shown or hidden by a visibility ID; cloud mode and local mode use
        // separate ID sets.
        if(cloudMode)
        {
            DialogUtil.applyVisibility(jDeleteButton, "OBM-DLCW-10001");
            DialogUtil.applyVisibility(jFilterButton, "OBM-DLCW-10002");
            DialogUtil.applyVisibility(jAsOfTimePanel, "OBM-DLCW-10004");
            DialogUtil.applyVisibility(jAllTimeRadioButton, "OBM-DLCW-10005");
        } else
        {
            DialogUtil.applyVisibility(jDeleteButton, "OBM-DFW-10001");
            DialogUtil.applyVisibility(jFilterButton, "OBM-DFW-10002");
            DialogUtil.applyVisibility(jAsOfTimePanel, "OBM-DFW-10004");
            DialogUtil.applyVisibility(jAllTimeRadioButton, "OBM-DFW-10005");
        }

        // With only "all time" visible it is forced on and locked; with only the as-of panel
        // visible its radio is locked. When both or neither are visible, nothing changes.
        if(!jAsOfTimePanel.isVisible() && jAllTimeRadioButton.isVisible())
        {
            jAllTimeRadioButton.setChecked(true);
            jAllTimeRadioButton.setChangeable(false);

        } else if(jAsOfTimePanel.isVisible() && !jAllTimeRadioButton.isVisible())
        {
            jAsOfTimeRadioButton.setChangeable(false);

        }
    }

    private void initListeners()
    {
        jFolderTreeExplorer.addFolderTreeListener(treeListener);
    }

    /**
     * Returns null unless the tree is the decrypter tree, so every caller must handle a missing
     * folder.
     */
    public ParentFolder getSelectedFolder()
    {
        if(!(jFolderTreeExplorer instanceof JFileTreeDecrypter))
            return null;

        return ((JFileTreeDecrypter) jFolderTreeExplorer).getDecrypterSource();
    }

    public BackupSet2 getBackupSet()
    {
        return getSelectedFolder();
    }

    /**
     * Returns null when no folder is selected, when the combo item is not a BackupSetComboItem,
     * when its value is "-", or when loading fails. In the last case an error dialog is shown
     * first.
     */
    protected Collection getSnapshotFiles()
    {
        ParentFolder folder = getSelectedFolder();
        Object obj = jAsOfDateComboBox.getSelectedItem();
        SnapshotFileList list = null;

        if((folder != null) && (obj instanceof BackupSetComboItem))
        {
            String path = ((BackupSetComboItem) obj).getValue();

            if(!"-".equals(path))
            {
                try
                {
                    list = DecryptFileUtil.getSnapshotFiles(folder, path);
                } catch(Exception ex)
                {
                    ErrorDialogs.showError(getTopLevelAncestor(), ex.toString());
                }
            }
        }

        return list;
    }

    /**
     * Left empty, so a backup set passed here is ignored; the tree gets its source through
     * onFilterChanged.
     */
    public void setRootFolder(BackupSet backupSet)
    {
    }

    public void onFilterChanged(ItemFilter filter)
    {
        if(!(jFolderTreeExplorer instanceof JFileTreeDecrypter))
            return;

        ((JFileTreeDecrypter) jFolderTreeExplorer).setRestoreSource(filter);
        AsOfDateList asOfDates = null;

        try
        {
            // If loading fails, the error is shown and setAsOfDates still receives null.
            asOfDates = DecryptFileUtil.getAsOfDates(getSelectedFolder());
        } catch(Throwable t)
        {
            ErrorDialogs.showError(getTopLevelAncestor(), t.toString());
        }

        setAsOfDates(asOfDates);
    }

    protected void deleteSelectedFiles()
    {
        ParentFolder folder = getSelectedFolder();

        if(folder == null)
            return;

        Container dialog = getTopLevelAncestor();

        // An empty file selection is refused with a message before any confirmation is shown.
        if(folder.getSelectedFiles().isEmpty())
        {
            ErrorDialogs.showError(dialog, Messages.messages.getMessage("NO_FILES_SELECTED_DELETE"));
            return;
        }

        if(dialog instanceof Dialog)
        {
            // Any confirm result other than 2 cancels the deletion.
            if(JBasicConfirmDialog.confirm((Dialog) dialog, Messages.messages.getMessage("CONFIRM_DEL_BACKUP_FILE_TITLE"), Messages.messages.getMessage("CONFIRM_BSET_DEL_FILES")) != 2)
                return;

        } else if(dialog instanceof Frame)
        {
            if(JBasicConfirmDialog.confirm((Frame) dialog, Messages.messages.getMessage("CONFIRM_DEL_BACKUP_FILE_TITLE"), Messages.messages.getMessage("CONFIRM_BSET_DEL_FILES")) != 2)
                return;
        }

        // The tree path is saved before deleting, so it can be reselected after the refresh
        // rebuilds the tree.
        String selectedPath = jFolderTreeExplorer.getSelectedPath();

        try
        {
            // If the top-level container is neither a Dialog nor a Frame, no confirmation is asked
            // and nothing is deleted, but the selections are still cleared and the tree refreshed.
            if(dialog instanceof Dialog)
                JDecryptDeleteFileProgressDialog.deleteFiles((Dialog) dialog, folder, getFilter());
            else if(dialog instanceof Frame)
                JDecryptDeleteFileProgressDialog.deleteFiles((Frame) dialog, folder, getFilter());

            // Selections are cleared only after deletion succeeds; on an exception they stay and
            // an error is shown.
            folder.setSelectedFiles(new ArrayList());
            folder.setSelectedFolders(new ArrayList());
            jFolderTreeExplorer.refreshTree();
            jFolderTreeExplorer.selectPath(selectedPath);
        } catch(Exception e)
        {
            ErrorDialogs.showError(dialog, e.toString());
        }
    }
}
