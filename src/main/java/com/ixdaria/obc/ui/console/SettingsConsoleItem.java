/*
 * Base settings page for one product. Subclasses supply the product name, the settings class name
 * and a privilege id. createGroup builds a KeyTemplate keyed by that class name, with title,
 * description and paste hint all derived from the product name. Visibility and read-only state
 * depend on offline mode and privilege checks.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

abstract class SettingsConsoleItem extends SettingsPageBase
{
	protected abstract String productName();
	protected abstract String settingsClassName();
	protected abstract String privilegeId();

	protected String title()
	{
		return productName() + " Setting";
	}

	protected String description()
	{
		return "This shows the " + productName() + " setting";
	}

	/**
	 * Left empty so product pages add their fields through their own addFields instead.
	 */
	@Override
	protected void addExtraFields(KeyTemplate g)
	{
	}

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate(
				settingsClassName(),
				title(),
				isVisible(),
				!isReadOnly(),
				new String[]
				{
						description()
				},
				getPasteHint(productName() + " settings"));
	}

	@Override
	protected boolean isVisible()
	{
		// && binds tighter than ||, so the page is visible when not in offline mode, or when the
		// user has both the General tab privilege and the product privilege.
		return !project.isOfflineMode() || PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.GeneralTab.getID()) && PrivilegeChecker.hasAccess(privilegeId());
	}

	@Override
	protected boolean isReadOnly()
	{
		// The page is read-only whenever offline mode is off; in offline mode, it is read-only
		// only when the product privilege is read-only access.
		return !project.isOfflineMode() || PrivilegeChecker.isReadOnlyAccess(privilegeId());
	}
}
