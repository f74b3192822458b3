/*
 * Draws each backup set row of a JList by filling one shared BackupSetItemPanel with the item's
 * icon, name, description and removable state and returning itself. It returns a zero-sized empty
 * panel instead when the item is null or its set hides its type for editing. Both renderer entry
 * points go through renderBackupSet. The panel is built once in the constructor, so every row
 * reuses the same components.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetItemPanel;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.FontConstants;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;

public class BackupSetCellRenderer2 extends BaseListCellRenderer
{
	/**
	 * Single panel reused for every row; each render call overwrites all of its values, so nothing
	 * from the previous row stays.
	 */
	private BackupSetItemPanel itemPanel;

	public BackupSetCellRenderer2()
	{
		super();		
		buildLayout();
	}

	public Component renderBackupSet(JList<? extends BackupSetListItem> list, BackupSetListItem item, int index, boolean isSelected, boolean cellHasFocus)
	{
		listSelected = isSelected;
		listEnabled = list.isEnabled();
		
		if (item != null)
		{
			BackupSetListItem backupSetListItem = item;
            BackupSet backupSet = backupSetListItem.getBackupSet();

            // Check if backup set type should be hidden from UI
            if (backupSet != null && backupSet.isHideBackupSetTypeForEdit())
            {
                return emptyPanel;
            }
            
            itemSelected = backupSetListItem.isSelected();
            Icon icon = backupSetListItem.getIcon();
            String primaryText = backupSetListItem.getName();
            String secondaryText = backupSetListItem.getDescription();
			
			itemPanel.setItemIcon(icon);
			itemPanel.setNameFont(FontConstants.HEADER_FONT);
			itemPanel.setName(primaryText);
			itemPanel.setDescriptionFont(FontConstants.DETAIL_FONT);
			itemPanel.setDescription(secondaryText);
			itemPanel.setEnabled(listEnabled);
			// Only sets that exist and aren't read-only show as removable; a list item with no
			// backup set is not removable.
			itemPanel.setRemovable((backupSet != null && (!backupSet.isReadOnly())) ? true : false);			
			return this;
		}
		
		// Null items render as the empty panel, whose preferred size of 0 by 0 makes the row ask
		// for no space.
		return emptyPanel;
	}

	private void buildLayout()
    {
	    // Read only here, when the renderer is built: removal is enabled when privilege
	    // restriction is off or the user holds the RemoveBackupSet privilege.
	    boolean enableRemove = !AppSettings.getInstance().isPrivilegeRestricted() || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.RemoveBackupSet.getID());
	    itemPanel = new BackupSetItemPanel(enableRemove);
		
		//======== emptyPanel ========
		{
			emptyPanel = new JPanel();
		}

		//======== this ========
		{
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new BorderLayout());
			setOpaque(false);
		}
		add(itemPanel, BorderLayout.CENTER);
		emptyPanel.setPreferredSize(new Dimension(0, 0));
    }

	@Override
	public Component getItemRendererComponent(@SuppressWarnings("rawtypes") JList list, ListItem3 value, int index, boolean isSelected, boolean cellHasFocus)
	{
		return renderBackupSet(list, (BackupSetListItem) value, index, isSelected, cellHasFocus);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// The cast throws ClassCastException for any value that isn't a BackupSetListItem; null
		// passes the cast and renders as the empty panel.
		return renderBackupSet(list, (BackupSetListItem) value, index, isSelected, cellHasFocus);
	}
}
