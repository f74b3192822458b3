package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obc.ui.PrivilegeChecker;

import javax.swing.JPanel;

/**
 * Base for the backup set tabs. It tracks the shown set and a clone of it, and applies
 * privilege-based access when the app runs as OBC.
 */
public abstract class JBSetBasicPanel extends JPanel implements RestorePanel
{
	protected BackupSet currentBackupSet = null;

	protected BackupSet backupSetCopy = null;

	protected void setBackupSet(BackupSet backupSet)
	{
		// A null set clears both references, and under OBC it applies access as enabled, without a
		// privilege check.
		if (backupSet == null)
		{
			currentBackupSet = backupSet;
			backupSetCopy = backupSet;

			if (AppContext.getInstance().isOBC())
			{
				PrivilegeChecker.applyAccess(this, true);
			}

			return;
		}

		// Setting the same set again (by equals) keeps its state and does not reload.
		if (!isDifferentSet(backupSet))
		{
			return;
		}

		currentBackupSet = backupSet;
		// The clone is taken before loadSettings, while edits go to currentBackupSet.
		backupSetCopy = backupSet.clone();
		loadSettings();

		if (AppContext.getInstance().isOBC())
		{
			updateAccessState();
		}
	}

	protected boolean isDifferentSet(BackupSet backupSet)
	{
		// With no current set, any set counts as different.
		return (currentBackupSet != null && currentBackupSet.equals(backupSet)) ? false : true;
	}

	public boolean validateSettings()
	{
		return true;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Disabling the panel alone leaves its child controls usable, so subclasses switch them
		// too.
		setControlsEnabled(enabled);
	}

	protected abstract void setControlsEnabled(boolean enabled);

	protected abstract void loadSettings();

	protected abstract String getPrivilegeId();

	protected abstract Key getKey();

	/**
	 * Updates the access state of this panel according to the user's privilege.
	 */
	protected void updateAccessState()
	{
		PrivilegeChecker.applyAccess(this, hasPrivilege(), isReadOnlyAccess());
	}

	protected final boolean hasPrivilege()
	{
		// a new backup set is always accessible; otherwise the privilege is required
		if (!(currentBackupSet instanceof NewBackupSet) && !PrivilegeChecker.hasPrivilege(getPrivilegeId()))
		{
			return false;
		}

		return true;
	}

	protected final boolean isReadOnlyAccess()
	{
		if (PrivilegeChecker.isBackupSetRestricted(currentBackupSet) || PrivilegeChecker.isKeyRestricted(getKey()))
		{
			// A restricted set or key is always read-only.
			return true;
		}

		// a new backup set is read-only; otherwise the privilege of the current tab decides
		return !(currentBackupSet instanceof NewBackupSet) && !PrivilegeChecker.isReadOnlyPrivilege(getPrivilegeId()) ? false : true;
	}
}
