package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.util.license.License;

/**
 * The settings section's listener: the main panel gives one to JSettingsSectionPanel (v10
 * JMainPanelClosure6; the v7 copy names it LicenseStatusEvent, JMainPanelClosure3) and the section
 * passes it on to the licence page. It is told when the licence changes and when the licence
 * page's buy button asks for a licence check or the settings section (written from its callers;
 * in no file). The callers name the hooks of these notices differently and each overrides the
 * names it uses, so the notifier calls every hook of a notice (adapter style, as ListListener):
 * a hook not overridden does nothing.
 */
public abstract class SettingsListener implements LicenseStatusListener
{
	/** Buy button notice: a licence check is asked for (v10 name). */
	public void onCheckLicense()
	{
	}

	/** Buy button notice: the settings section is to be shown (v7 name). */
	public void onShowSettings()
	{
	}

	/** Licence change notice in the built licence form (v10 name). */
	public void onLicenseChanged(License license)
	{
	}

	/** Licence change notice in the licence page's record form (v7 name). */
	public void onLicenseStatusChanged(LicenseInfo2 licenseInfo)
	{
	}
}
