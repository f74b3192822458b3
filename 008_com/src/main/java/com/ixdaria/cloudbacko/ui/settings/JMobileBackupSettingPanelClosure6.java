/*
 * Button whose click handler passes the mouse event on to the owning mobile backup settings panel
 * through its access$2300 method.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JMobileBackupSettingPanelClosure6 extends JIxdariaButton {
	final JMobileBackupSettingPanel settingPanel;

	JMobileBackupSettingPanelClosure6(JMobileBackupSettingPanel settingPanel) {
		super();
		this.settingPanel = settingPanel;
	}

	@Override
	protected void onButtonClicked(MouseEvent e) {
		JMobileBackupSettingPanel.access$2300(settingPanel, e);
	}
}
