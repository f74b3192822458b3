/*
 * Draws backup set entries in the restore wizard's list. Each cell first gets the base list
 * styling. If the cell wraps a backup set or restore set info, its name is passed to the owning
 * dialog, and sets the dialog reports as new are greyed with an empty-set tooltip.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.afc.ui.JIxdariaList$IxdariaListCellRenderer;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetItem;
import com.ixdaria.obc.RestoreSetInfo;
import com.ixdaria.obc.ui.Messages;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

public class JRestoreWizardDialog$RestoreSetListCellRenderer extends JIxdariaList$IxdariaListCellRenderer
{
    /**
     * Owning wizard, asked for each cell whether a set name is new.
     */
    private final JRestoreWizardDialog dialog;

    protected JRestoreWizardDialog$RestoreSetListCellRenderer(JRestoreWizardDialog dialog)
    {
        this.dialog = dialog;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // Values of any other type keep only the base styling.
        if(!(value instanceof BackupSetItem))
            return this;

        Object o = ((BackupSetItem)value).getItem();

        String backupSetName = null;
        if(o instanceof BackupSet)
        {
            backupSetName = ((BackupSet)o).getName();
        }
        else if(o instanceof RestoreSetInfo)
        {
            backupSetName = ((RestoreSetInfo)o).getName();
        }
        else
        {
            return this;
        }

        if(this.dialog.isNewBackupSet(backupSetName))
        {
            setForeground(Color.GRAY);
            setToolTipText(Messages.bundle.getMessage("BACKUP_SET_EMPTY"));
        }
        else
        {
            // Both are reset because the same component is returned for every cell; otherwise a
            // grey, tooltipped row would carry over into later rows.
            setForeground(Color.BLACK);
            setToolTipText(null);
        }
        return this;
    }
}
