/*
 * A transparent settings panel that saves nothing, refreshes nothing and has a null title.
 */
package com.ixdaria.cloudbacko.ui.settings;

public class JBlankSettingPanel extends JSettingsBasicPanel
{
	public JBlankSettingPanel()
	{
		setOpaque(false);
	}

	public final void save()
	{
	}

	protected final void refreshContent()
	{
	}

	protected final String getTitle()
	{
		return null;
	}
}
