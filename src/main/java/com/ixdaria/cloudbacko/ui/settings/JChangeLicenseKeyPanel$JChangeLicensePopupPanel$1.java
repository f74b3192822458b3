/*
 * Worker thread started by the popup's doEnter. It disables the popup's buttons, then runs
 * whatever command the OK button holds at that moment, and re-enables the buttons in finally so a
 * failing step still leaves them usable.
 */
package com.ixdaria.cloudbacko.ui.settings;

// runs the action of the OK button outside the event thread
final class JChangeLicenseKeyPanel$JChangeLicensePopupPanel$1 extends Thread
{
	private final JChangeLicenseKeyPanel$JChangeLicensePopupPanel popupPanel;

	JChangeLicenseKeyPanel$JChangeLicensePopupPanel$1(JChangeLicenseKeyPanel$JChangeLicensePopupPanel panel)
	{
		super();
		this.popupPanel = panel;
	}

	public final void run()
	{
		JChangeLicenseKeyPanel$JChangeLicensePopupPanel.setButtonsEnabled(this.popupPanel, false);
		try
		{
			JChangeLicenseKeyPanel$JChangeLicensePopupPanel.handleActionOf(this.popupPanel, JChangeLicenseKeyPanel$JChangeLicensePopupPanel.getOkButton(this.popupPanel).getCommand());
		}
		catch (Throwable t)
		{
			// Any failure, including the validation messages that handleAction throws, is passed
			// with its message to JSettingsSectionPanel.openSection on the popup's main
			// controller.
			JSettingsSectionPanel.openSection(JChangeLicenseKeyPanel$JChangeLicensePopupPanel.getParentFrame(this.popupPanel), 0, t.getMessage());
		}
		finally
		{
			JChangeLicenseKeyPanel$JChangeLicensePopupPanel.setButtonsEnabled(this.popupPanel, true);
		}
	}
}
