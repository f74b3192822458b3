// Written for this build: the settings page that holds JVMwarePanel (JOBMBackupSetSettingPanel); members taken from the panel's calls.
package com.ixdaria.obc.ui.component.panel;

public interface BackupSetSettingHandler
{
	/**
	 * Shows or hides the page's Windows user authentication; forNewBackupSet is true only when it is
	 * shown for a backup set being created.
	 */
	void setWindowsAuthVisible(boolean visible, boolean forNewBackupSet);
}
