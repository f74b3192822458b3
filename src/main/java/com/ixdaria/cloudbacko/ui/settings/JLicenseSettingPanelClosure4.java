package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

/**
 * The licence page's "change licence key" link: a click opens the change-key dialog (written as
 * the page's other decompiled link and button classes are; in no file).
 */
class JLicenseSettingPanelClosure4 extends JIxdariaTextLink
{
	private final JLicenseSettingPanel panel;

	JLicenseSettingPanelClosure4(JLicenseSettingPanel panel)
	{
		this.panel = panel;
	}

	protected final void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		panel.showChangeLicenseKeyDialog();
	}
}
