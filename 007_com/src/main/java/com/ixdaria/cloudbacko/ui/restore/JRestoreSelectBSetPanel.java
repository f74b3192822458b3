/*
 * Restore-side version of the backup set chooser. It recolors and retitles the inherited panel,
 * fills its list from BSetHandler's current backup set list, and on a click decides whether the
 * set can be restored. reloadBackupSets also stores the project's backup sets in backupSets, and
 * onBackupSetSelected checks the clicked set's ID against that field. A reload must therefore come
 * before the first selection check.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.BackupSetLoader;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupSelectBSetPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.core.ProjectInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class JRestoreSelectBSetPanel extends JBackupSelectBSetPanel
{
	protected MessageDialog owner;
	/**
	 * Backup sets loaded from the current project. It is null until reloadBackupSets runs, and
	 * also when no project info is present.
	 */
	protected ArrayList backupSets;
	
	public JRestoreSelectBSetPanel(MessageDialog owner)
	{
		super(owner.getController());
		
		this.owner = owner;
		
		// styling
		init();
	}
	
	private void init() 
	{
		try {
			applySectionColor();
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void applySectionColor()
	{
		setSectionColor(RESTORE_SECTION_COLOR);
	}

	@Override
	public void refreshTitle()
	{
		String title = Messages.bundle.getMessage("SELECT_BACKUP_SET_TO_RESTORE_TITLE");
		
		this.titleLabel.setText(title);
	}	
	
	/*
	 * Return the backup sets of the current project, if any.
	 */
	protected ArrayList loadBackupSets() 
	{
		ProjectInfo projInfo = AppContext.getProjectInfo();
		
		try {
			// A missing project gives null, not an empty list. Any exception is printed and
			// rethrown wrapped in a RuntimeException.
			Collection backupSets = projInfo != null ? fetchBackupSets(projInfo) : null;
			
			return backupSets != null ? new ArrayList(backupSets) : null;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * A subclass can override this to change where loadBackupSets gets its sets.
	 */
	protected Collection fetchBackupSets(ProjectInfo projInfo) {
		return BackupSetLoader.getBackupSets(projInfo);
	}

	@Override
	public void reloadBackupSets()
	{
		// update bset list
		this.backupSetList.clearItems();
		this.backupSets = loadBackupSets();
		
		// The list shows the sets from BSetHandler, while backupSets holds the project's sets;
		// these are two separate lists.
		List bSetList = BSetHandler.getCurrentBackupSetList();
		if (bSetList != null && bSetList.size() > 0)
		{
			for (Iterator ite = bSetList.iterator(); ite.hasNext();)
			{
				BackupSet bSet = (BackupSet) ite.next();
				
				this.backupSetList.addItem(new BackupSetIcons(bSet));
			}
		}
		
		// update scroll pane
		this.scrollPane.refresh();
	}

	protected boolean isIdAvailable(String backupSetID)
	{
		// Returns true when the ID matches no loaded BackupSet, so true means the set has no
		// backup to restore. A null backupSets or a null or blank ID also gives true; before any
		// reload, every click ends in the no-backup message.
		if (this.backupSets == null || backupSetID == null || "".equals(backupSetID.trim()))
			return true;
		
		for(int i = 0; i < this.backupSets.size(); i++)
		{
			Object curBSet = this.backupSets.get(i);
			
			if (curBSet instanceof BackupSet && ((BackupSet) curBSet).getID().equals(backupSetID))
				return false;
		}
		
		return true;
	}
	
	@Override
	protected void onBackupSetSelected()
	{
		// get the selected backup set
		
		ListItem item = this.backupSetList.getSelectedItem();
		
		// Items that are not BackupSetIcons are ignored, but the selection is still cleared below.
		if (item instanceof BackupSetIcons) 
		{
			BackupSetIcons bSet = (BackupSetIcons) item;

			if (isIdAvailable(bSet.getBackupSet().getID()))
            {
				owner.showMessage(2, Messages.bundle.getMessage("NO_BACKUP_PERFORMED_MSG", bSet.getName()));
            }
			else
			{
				// add the backup set profile to selection
		        selection.selectBackupSet(bSet.getBackupSet());
			}
		}
		
		// reselect item
		this.backupSetList.clearSelection();
	}
}
