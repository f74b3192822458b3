/*
 * Draws each backup-set entry of a list by loading its icon, name and description into one shared
 * item component and returning the renderer itself. Because that one component is reused for every
 * cell, each call must set every property again, or a cell would show the previous cell's values.
 * Entries that are not backup-set items get an empty placeholder panel instead.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetMainBSetListItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JBackupSetList$BSetListCellRenderer
        extends JDefaultList$DefaultListCellRenderer
        implements ListCellRenderer {
    private JBSetMainBSetListItem listItem;

    public JBackupSetList$BSetListCellRenderer() {
        this.listItem = new JBSetMainBSetListItem();
        jDummyPanel = new JPanel();
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setLayout(new BorderLayout());
        this.setOpaque(false);
        this.add(this.listItem, BorderLayout.CENTER);
        // A zero preferred size lets any entry that is not a backup-set item take up no visible
        // space in the list.
        jDummyPanel.setPreferredSize(new Dimension(0, 0));
    }

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus) {
        // Selection and enabled state are stored on every call, before the type check, so they
        // always match the latest cell drawn.
        selected = isSelected;
        enabled = list.isEnabled();

        if (value instanceof BackupSetItem) {
            BackupSetItem item = (BackupSetItem) value;
            // Focus is read from the item itself, not from the cellHasFocus argument, and is only
            // updated for backup-set items.
            focused = item.isFocused();

            Icon icon = item.getIcon();
            String name = item.getName();
            String desc = item.getDescription();
            this.listItem.setItemIcon(icon);
            this.listItem.setTextFont(UiTheme.bSetListItemTitleFont);
            this.listItem.setName(name);
            this.listItem.setDescriptionFont(UiTheme.listItemFont);

            this.listItem.setDescription(desc);
            this.listItem.setEnabled(enabled);
            return this;
        } else {
            return jDummyPanel;
        }
    }
}
