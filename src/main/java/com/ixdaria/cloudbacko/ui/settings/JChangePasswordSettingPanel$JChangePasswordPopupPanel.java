package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obc.ui.JMainPanel;

import javax.swing.JPanel;

/**
 * Popup that hosts a JChangePasswordSettingPanel and sends its confirm and cancel presses to that
 * panel's flags.
 */
public class JChangePasswordSettingPanel$JChangePasswordPopupPanel extends JSectionPopupBasePanel
{
	final JChangePasswordSettingPanel panel;

	public JChangePasswordSettingPanel$JChangePasswordPopupPanel(JChangePasswordSettingPanel panel, MainController parentSection, JPanel parent)
	{
		super(parentSection);
		this.panel = panel;
		buildNavigationPanel();
		setContentPanel(parent);
	}

	// Named as the 008 twin: a private init() clashed with JSectionPopupBasePanel's protected init().
	private void buildNavigationPanel()
	{
		try
		{
			hideFields();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void hideFields()
	{
		setSectionColor(panel.sectionColor);
		// The 008 twin hides the popup's delete link and help button here.
		jDeleteItemTextLink.setVisible(false);
		jHelpButton.setVisible(false);
	}

	// The confirm press is the base panel's submit() (008 twin).
	@Override
	public void submit()
	{
		// The first press verifies the current password. Later presses validate (except in
		// disable-lock mode) and then save.
		if (panel.passwordChanged)
		{
			try
			{
				if (!panel.confirmCurrentFirst || panel.validateNewPassword())
				{
					panel.saveSettings();
				}
			}
			catch(Exception ex)
			{
				// On any validation or save error, the message is shown and the popup stays open
				// for correction.
				JMainPanel.showMessage(mainController, panel.sectionColor, 0, ex.getMessage());
				return;
			}

			super.submit();
		}
		else
		{
			panel.verifyCurrentPassword();
		}
	}

	@Override
	public void doEscape()
	{
		panel.onApplied();
		super.doEscape();
	}
}
