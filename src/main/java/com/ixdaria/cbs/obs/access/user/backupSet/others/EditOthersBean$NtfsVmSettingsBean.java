package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import org.apache.struts.action.ActionForm;

/**
 * The NTFS options of a virtual machine backup set on the others page (EditOthersBean.getNtfsVmSettings):
 * whether deleted files and swap files inside the guest's NTFS volumes are left out (Proxmox VE
 * sets carry them in ProxmoxVESettings; other sets have both off), mode, applied module and the
 * read/edit flags EditUser sets from the OthersSettingsNtfsVmBackupOptions privilege. In no file;
 * members from EditUser.
 */
public class EditOthersBean$NtfsVmSettingsBean extends ActionForm
{
	private boolean excludeDeletedFiles;

	private boolean excludeSwapFiles;

	private String mode;

	private AppliedModuleBean appliedModule;

	private boolean enableRead;

	private boolean readOnly;

	public EditOthersBean$NtfsVmSettingsBean()
	{
		this(false, false, "", new AppliedModuleBean(), true, false);
	}

	public EditOthersBean$NtfsVmSettingsBean(boolean excludeDeletedFiles, boolean excludeSwapFiles, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
		this.excludeDeletedFiles = excludeDeletedFiles;
		this.excludeSwapFiles = excludeSwapFiles;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public boolean isExcludeDeletedFiles()
	{
		return excludeDeletedFiles;
	}

	public void setExcludeDeletedFiles(boolean excludeDeletedFiles)
	{
		this.excludeDeletedFiles = excludeDeletedFiles;
	}

	public boolean isExcludeSwapFiles()
	{
		return excludeSwapFiles;
	}

	public void setExcludeSwapFiles(boolean excludeSwapFiles)
	{
		this.excludeSwapFiles = excludeSwapFiles;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	public EditOthersBean$NtfsVmSettingsBean clone()
	{
		return new EditOthersBean$NtfsVmSettingsBean(isExcludeDeletedFiles(), isExcludeSwapFiles(), getMode(),
				getAppliedModule() == null ? null : getAppliedModule().clone(), isEnableRead(), isReadOnly());
	}
}
