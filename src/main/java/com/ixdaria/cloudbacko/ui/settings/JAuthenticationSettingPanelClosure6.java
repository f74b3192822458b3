/*
 * Thread that shows the mobile authentication setup dialog, using the panel's parent dialog,
 * section color, login helper and runtime status, plus the app info from ThemeColors. The panel is
 * disabled for the whole run and re-enabled in the finally block, also after an error. Any
 * throwable while the dialog is built or shown becomes one error message, shown through
 * JMobileFeatureReminderPanel with the panel passed along.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.MobileAppInfo; // AppInfo: the mobile app info of the sign-in (as JLoginPanel passes it)
import com.ixdaria.cloudbacko.ThemeColors; // AppInfoProvider.getAppInfo -> ThemeColors.getMobileAppInfo (the built source of it)
import com.ixdaria.cloudbacko.ui.JMobileAuthenticationSetupPanel;
import com.ixdaria.cloudbacko.ui.JMobileFeatureReminderPanel;

import javax.swing.JOptionPane;

class JAuthenticationSettingPanelClosure6 extends Thread
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure6(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		panel.setEnabled(false);
		JMobileAuthenticationSetupPanel p = null;
		try
		{
			MobileAppInfo appInfo = ThemeColors.getMobileAppInfo();
			p = new JMobileAuthenticationSetupPanel(panel.parentDialog, panel.sectionColor, false, panel.loginHelper,
					panel.runtimeStatus, appInfo)
			{
				@Override
				protected void onSetupCompleted()
				{}
			};

			// The panel stays disabled until this call returns.
			p.showDialog(true);
		}
		catch (Throwable t)
		{
			JMobileFeatureReminderPanel.showFeatureMessage(panel.parentDialog,
					panel.sectionColor,
					JOptionPane.ERROR_MESSAGE,
					t.getMessage(),
					panel);
			// The return still runs the finally block, so the panel is re-enabled.
			return;
		}
		finally
		{
			panel.setEnabled(true);
		}
	}

}
