package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

/**
 * The source shortcuts of a backup set's source page (EditSourceBean.getSourceShortcut): the
 * file/mobile shortcuts (EditSourceBean$BackupSourceBean), the Microsoft 365 and the Google
 * Workspace shortcuts (EditSourceBean$GWSSourceShortcutBean). Besides the base settings it holds
 * whether the page shows the child check boxes of the shortcuts and whether they are disabled.
 * In no file: written from its subclass EditSourceBean$GWSSourceShortcutBean (its constructor
 * and clone) and the members its callers use.
 */
public abstract class EditSourceBean$SourceShortcutBean extends EditSourceBean$AbstractSettingsBean
{
	private boolean showCheckBoxChild;
	private boolean disableCheckBoxChild;

	/** Readable and not read-only, with the given child check box state, mode and applied module. */
	protected EditSourceBean$SourceShortcutBean(boolean aShowCheckBoxChild, boolean aDisableCheckBoxChild, String aActionName, AppliedModuleBean aAppliedModuleBean)
	{
		super(true, false, aActionName, aAppliedModuleBean);
		this.showCheckBoxChild = aShowCheckBoxChild;
		this.disableCheckBoxChild = aDisableCheckBoxChild;
	}

	public boolean isShowCheckBoxChild()
	{
		return showCheckBoxChild;
	}

	public void setShowCheckBoxChild(boolean showCheckBoxChild)
	{
		this.showCheckBoxChild = showCheckBoxChild;
	}

	public boolean isDisableCheckBoxChild()
	{
		return disableCheckBoxChild;
	}

	public void setDisableCheckBoxChild(boolean disableCheckBoxChild)
	{
		this.disableCheckBoxChild = disableCheckBoxChild;
	}

	@Override
	public abstract EditSourceBean$SourceShortcutBean clone();

	@Override
	public EditSourceBean$SourceShortcutBean clone(EditSourceBean$AbstractSettingsBean aCloneToBean)
	{
		if (!(aCloneToBean instanceof EditSourceBean$SourceShortcutBean))
		{
			throw new IllegalArgumentException("[SourceShortcutBean.clone] Invalid type. SourceShortcutBean object is required.");
		}
		EditSourceBean$SourceShortcutBean target = (EditSourceBean$SourceShortcutBean) super.clone(aCloneToBean);
		target.setShowCheckBoxChild(isShowCheckBoxChild());
		target.setDisableCheckBoxChild(isDisableCheckBoxChild());
		return target;
	}
}
