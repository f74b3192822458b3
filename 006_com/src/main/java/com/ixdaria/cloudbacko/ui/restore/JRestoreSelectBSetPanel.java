/*
 * Lists the profile's backup sets for restore and lets the user go on only with a set that has
 * backup history. loadBackupSets fills the inherited bSetList and caches the backed-up sets from
 * BackupSetHistory in backupSets. onSelectionChanged checks the picked set's ID against that cache
 * and either warns through messageHandler or passes the set to the inherited selector.
 * loadBackupSets must run first, because while backupSets is null every pick is reported as never
 * backed up.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BSetListItem;
import com.ixdaria.cloudbacko.BackupSetHistory;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupSelectBSetPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageHandler;
import com.ixdaria.core.ProjectInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class JRestoreSelectBSetPanel extends JBackupSelectBSetPanel
{
	private MessageHandler messageHandler;
	
	/**
	 * Backed-up sets for the current project, or null when none were found or the fetch failed.
	 */
	private ArrayList backupSets;
	
	public JRestoreSelectBSetPanel(MessageHandler messageHandler)
	{
		super(messageHandler.getOwner());
		
		this.messageHandler = messageHandler;
		
		try
		{
			setSectionColor(RESTORE_SECTION_COLOR);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void refreshTitle()
	{
		sectionTitle.setText(Messages.bundle.getMessage("SELECT_BACKUP_SET_TO_RESTORE_TITLE"));
	}
	
	/**
	 * Returns a copy of the history collection; missing project info, a null collection or an
	 * exception each give null.
	 */
	private ArrayList fetchBackupSets()
	{
		ProjectInfo pi = AppContext.getProjectInfo(); 
		
		try
		{
			Collection bSets = pi != null ? BackupSetHistory.getBackedUpSets(pi) : null;
			return bSets != null ? new ArrayList(bSets) : null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public final void loadBackupSets()
	{
		bSetList.clear();

		backupSets = fetchBackupSets();
		
		ArrayList bSets = BSetHandler.backupSetsOf(unnamed.ColorUtil.getProfile());
		
		if (bSets != null && bSets.size() > 0)
		{
			for (Iterator iter = bSets.iterator(); iter.hasNext();)
			{
				BackupSet bSet = (BackupSet)iter.next();
				BSetListItem item = new BSetListItem(bSet);
				bSetList.addItem(item);
			}
		}
		
		scrollPane.scrollToTop();
	}

	protected final void onSelectionChanged()
	{
		ListItem item = bSetList.getSelectedItem();

		// not a backup set item, only clear the selection
		if (!(item instanceof BSetListItem))
		{
			bSetList.clearSelection();
			return;
		}
		
		BSetListItem bSetItem = (BSetListItem)item;

		// Example: the list shows sets A and B but the history holds only A, so picking B shows
		// NO_BACKUP_PERFORMED_MSG with B's display name, and picking A reaches selector. A null or
		// blank ID is always reported.
		String bid = bSetItem.getBackupSet().getID();
		boolean isInvalid = true;
		if (backupSets != null && (bid != null && !"".equals(bid.trim())))
		{
			for (int i = 0; i < backupSets.size(); i++)
			{
				Object obj = backupSets.get(i);
				if (obj instanceof BackupSet && ((BackupSet)obj).getID().equals(bid))
				{
					isInvalid = false;
					break;
				}
			}
		}

		if (isInvalid)
		{
			messageHandler.showMessage(2, Messages.bundle.getMessage("NO_BACKUP_PERFORMED_MSG", bSetItem.getDisplayName()));
		}
		else
		{
			selector.select(bSetItem.getBackupSet());
		}

		bSetList.clearSelection();
	}
}
