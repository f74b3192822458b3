package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.Messages;

public class JWinVSSPanel extends JLogoutReminderPanel
{
	public JWinVSSPanel()
	{
		super();
		// A layout failure is printed and the panel is still constructed.
		try
		{
			initLayout();
		}
		catch(Exception e)
		{
            e.printStackTrace();
		}
	}

    private void initLayout()
    {
        jEnableCheckBox.forName(Messages.messages.getMessage("ENABLE_VOLUME_SHADOW_COPY"));
        jSupportedOSLabel.setVisible(true);
        jSupportedOSLabel.setText("* " + Messages.messages.getMessage("VOLUME_SHADOW_COPY_SUPPORTED_OS"));
    }

	/**
	 * Saves the check box state as the VSS flag, which loadSetting reads back into the check
	 * box.
	 */
	protected void saveSetting()
	{
		backupSet.setVssEnabled(isReminderChecked());
	}

	protected void loadSetting()
	{
		// With no backup set the box shows unchecked.
		boolean enableVSS = backupSet != null ? backupSet.isVssEnabled() : false;
		jEnableCheckBox.setChecked(enableVSS);
	}
}
