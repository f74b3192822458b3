/*
 * Empty, transparent settings panel: it loads nothing, its save always succeeds, and it has no
 * title, returning null.
 */
package com.ixdaria.cloudbacko.ui.settings;

public class JBlankSettingPanel extends JSettingsBasicPanel
{
	public JBlankSettingPanel()
	{
		this.setOpaque(false);
	}

	@Override
	public boolean saveSettings()
	{
		return true;
	}

	@Override
	protected void loadSettings()
	{
		// nothing to load
	}

	@Override
	protected String getTitle()
	{
		return null;
	}

}
