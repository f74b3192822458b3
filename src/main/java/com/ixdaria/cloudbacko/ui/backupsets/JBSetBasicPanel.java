package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obc.ui.PrivilegeChecker;

import javax.swing.JPanel;

/**
 * Base class for backup set settings pages. It tracks the shown backup set plus a clone taken when
 * the set was loaded.
 */
public abstract class JBSetBasicPanel extends JPanel implements RestorePanel {
	protected BackupSet currentBackupSet = null, backupSetCopy = null;

	protected void setBackupSet(BackupSet backupSet) {
		// A null set clears both references. In OBC mode it also marks the page restricted. No
		// reload happens, so the widgets keep their last values.
		if (backupSet == null) {
			currentBackupSet = backupSet;
			backupSetCopy = backupSet;

			if(AppContext.getInstance().isOBC())
			{
				PrivilegeChecker.setRestricted(this, true);
			}
			return;
		}
		else if(!isBackupSetChanged(backupSet))
		{
			return;
		}

		currentBackupSet = backupSet;
		// The clone is taken before reloadSettings, so the copy holds the state as it was when
		// loaded.
		backupSetCopy = backupSet.clone();
		reloadSettings();

		if(AppContext.getInstance().isOBC())
		{
			applyPermissions();
		}
	}

	/**
	 * Shows the given backup set on the page (the new backup set wizard opens each step with the
	 * set being built, and with null when it closes); the same as setBackupSet.
	 */
	public void open(BackupSet backupSet)
	{
		setBackupSet(backupSet);
	}

	protected boolean isBackupSetChanged(BackupSet backupSet)
	{
		// Equality is decided by BackupSet.equals, not by object identity.
		return currentBackupSet == null || !currentBackupSet.equals(backupSet);
	}

	public boolean saveSettings() throws Exception {
	
		return true;
	}

	protected abstract void reloadSettings();

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setControlsEnabled(enabled);
	}

	protected abstract void setControlsEnabled(boolean enabled);

	protected abstract String getPrivilegeId();

	protected abstract Key getKey();

	protected void applyPermissions()
	{
		PrivilegeChecker.applyRestriction(this, isReadOnly(), isPartiallyRestricted());
	}

	/**
	 * Whether the user may open this page: a new backup set always may, otherwise the page's
	 * privilege is required (006 twin hasPrivilege). Pages that need more override it.
	 */
	protected boolean isPrivileged()
	{
		return BSetHandler.isNewBackupSet(currentBackupSet) || PrivilegeChecker.hasPrivilege(getPrivilegeId());
	}

	protected boolean isReadOnly()
	{
		// A new backup set is always read-only here, whatever the privilege setting says.
		return BSetHandler.isNewBackupSet(currentBackupSet) || PrivilegeChecker.isReadOnly(getPrivilegeId());
	}

	protected boolean isPartiallyRestricted()
	{
		// An exempt backup set or key is never partially restricted, even when the set is new.
		if(PrivilegeChecker.isBackupSetExempt(currentBackupSet) || PrivilegeChecker.isKeyExempt(getKey()))
		{
			return false;
		}

		return BSetHandler.isNewBackupSet(currentBackupSet) || PrivilegeChecker.isPartiallyRestricted(getPrivilegeId());
	}
}
