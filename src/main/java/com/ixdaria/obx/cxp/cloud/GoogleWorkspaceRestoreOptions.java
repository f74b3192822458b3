package com.ixdaria.obx.cxp.cloud;

/**
 * The restore checks of a Google Workspace backup set for the run that holds its settings
 * (GoogleWorkspaceSettings.getRestoreOptions): whether restored items are verified and whether
 * they must be compared with the backup. RestoreGwsCmd turns both off before its sub-commands
 * run, as the 007 twin GoogleWorkspaceRestoreCommand turns off verify and compare on the set's
 * restore settings. Both are on until a restore turns them off; they are not saved with the set.
 */
public class GoogleWorkspaceRestoreOptions
{
	private boolean enabled = true;
	private boolean required = true;

	/** Whether restored items are verified. */
	public boolean isEnabled()
	{
		return enabled;
	}

	public GoogleWorkspaceRestoreOptions setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		return this;
	}

	/** Whether restored items must be compared with the backup. */
	public boolean isRequired()
	{
		return required;
	}

	public GoogleWorkspaceRestoreOptions setRequired(boolean required)
	{
		this.required = required;
		return this;
	}
}
