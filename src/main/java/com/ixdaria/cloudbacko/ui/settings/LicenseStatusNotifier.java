package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.LicenseInfo2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the licence status listeners of the licence page and of the change-key panel and tells
 * them about a licence change (written from its callers, JLicenseSettingPanel and
 * JChangeLicenseKeyPanel; in no file). The change-key panel's handler field, decompiled as an
 * unrelated ExplorerTreeNode, is this notifier (it adds LicenseStatusListeners and tells them
 * notifyLicenseChanged).
 */
public class LicenseStatusNotifier
{
	private final List<LicenseStatusListener> listeners = new CopyOnWriteArrayList<>();

	public void addListener(LicenseStatusListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	/** Tells every listener the licence now held. */
	public void notifyStatusChanged(LicenseInfo2 licenseInfo)
	{
		for (LicenseStatusListener listener : listeners)
			listener.onLicenseStatusChanged(licenseInfo);
	}

	/** The change-key panel's name for notifyStatusChanged (a licence file was imported). */
	public void notifyLicenseChanged(LicenseInfo2 licenseInfo)
	{
		notifyStatusChanged(licenseInfo);
	}

	/**
	 * The buy button was pressed: tells the section listeners (SettingsListener) through every hook
	 * of that notice (a licence check is asked for, the section is to be shown).
	 */
	public void notifyListeners()
	{
		for (LicenseStatusListener listener : listeners)
		{
			if (listener instanceof SettingsListener)
			{
				((SettingsListener) listener).onCheckLicense();
				((SettingsListener) listener).onShowSettings();
			}
		}
	}
}
