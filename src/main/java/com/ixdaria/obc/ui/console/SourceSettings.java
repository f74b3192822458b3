/*
 * Base for the source settings pages. Subclasses provide the class name, title, description and
 * plural name, which createGroup passes into one key template. Privileges are checked only for OBC
 * projects; for other projects isVisible returns true and isReadOnly returns false, and
 * defaultMode still overrides both in the template.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

abstract class SourceSettings extends SettingsPageBase
{

	protected abstract String getClassName();

	protected abstract String getTitle();

	protected abstract String getDescription();

	protected abstract String getPluralName();

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate(getClassName(), getTitle(), this.defaultMode || isVisible(), !this.defaultMode && !isReadOnly(), new String[] { getDescription() }, getPluralName());
	}

	@Override
	protected boolean isVisible()
	{
		// On an OBC project, seeing the page needs both the source tab privilege and the backup
		// source settings privilege. Read-only status depends only on the latter.
		return (!project.isOBC() || (PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.SourceTab.getID()) && PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID())));
	}

	@Override
	protected boolean isReadOnly()
	{
		return (project.isOBC() && PrivilegeChecker.isReadOnlyAccess(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID()));
	}

	@Override
	protected void addExtraFields(KeyTemplate group)
	{

	}

}
