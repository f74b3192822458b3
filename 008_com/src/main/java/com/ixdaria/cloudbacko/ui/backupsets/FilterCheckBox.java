/*
 * Wraps an option check box for one file entry whose state the backup set's filters may fix. The
 * constructor asks the backup set for the entry's filter status. A status of 1 pins the box on, 0
 * pins it off, and either one disables the box's panel. User item events reach the subclass's
 * onItemStateChanged only when the box is not pinned; on a pinned box the change is reversed and a
 * message is shown.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.OptionCheckBox;
import com.ixdaria.cloudbacko.uicomponent.explorer.JTreeExplorer;
import com.ixdaria.backup.cmd.FileEntry;

import java.awt.Color;
import java.awt.event.ItemEvent;

public abstract class FilterCheckBox extends OptionCheckBox
{
	private final BackupSet backupSet;
	private final MainController selectionItem;
	private final Color highlightColor;
	private final boolean lockedOn;
	private final boolean lockedOff;
	
	protected FilterCheckBox(FileEntry item, BackupSet backupSet, MainController selectionItem, Color highlightColor)
	{
		this.backupSet = backupSet;
		this.selectionItem = selectionItem;
		this.highlightColor = highlightColor;
		
		int status = backupSet.calculateFilStatus(item);
		
		lockedOn = status == 1;
		lockedOff = status == 0;
		
		checkBoxPanel.setEnabled(!lockedOn && !lockedOff);
	}
	
	protected abstract void onItemStateChanged(ItemEvent evt);
	
	@Override
	public void handleItemEvent(ItemEvent evt)
	{
		if(!lockedOn && !lockedOff) 
		{
			onItemStateChanged(evt);
		}
		else
		{
			boolean isSelected = isChecked();
			
			// Only a change away from the pinned value is undone: a box pinned on that turns
			// unchecked is rechecked through super.setChecked, which skips the lock test in
			// setChecked.
			if((lockedOn && !isSelected) || (lockedOff && isSelected))
			{
				super.setChecked(!isSelected);
				MessageDialog.showMessage(selectionItem, highlightColor, 
						1, 
						JTreeExplorer.cannotChangeSelectionMessage);
			}				
		}
	}
	
	@Override
	public void setChecked(boolean b)
	{
		// Programmatic changes to a pinned box are ignored without any message.
		if(!lockedOn && !lockedOff) 
		{
			super.setChecked(b);
		}
	}
	
	protected void setCheckedAndNotify(boolean b)
	{
		super.setChecked(b);
		// Builds an item event by hand so subclasses react as if the user had clicked; unlike
		// setChecked, this path does not check the locks.
		onItemStateChanged(new ItemEvent(checkBox, ItemEvent.ITEM_STATE_CHANGED, this, (b? ItemEvent.SELECTED : ItemEvent.DESELECTED)));
	}
	
	protected boolean isLockedOn()
	{
		return lockedOn;
	}
	
	protected boolean isLockedOff()
	{
		return lockedOff;
	}
}
