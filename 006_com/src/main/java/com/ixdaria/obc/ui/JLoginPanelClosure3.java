/*
 * Thread that checks registration and moves on, keeping the login panel's controls disabled while
 * it runs.
 */
package com.ixdaria.obc.ui;

import java.io.IOException;

final class JLoginPanelClosure3 extends Thread
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure3(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	public final void run()
	{
		loginPanel.setControlsEnabled(false);
		try
		{
			loginPanel.checkRegistrationAndProceed();
		}
		catch(IOException ioexception)
		{
			// On an I/O failure, the message is shown, the server settings item is revealed and a
			// new registration thread starts, so the attempt repeats.
			JMainPanel.showMessagePanel(JLoginPanel.controllerOf(loginPanel), JLoginPanel.SECTION_COLOR, 0, ioexception.getMessage(), true);
			loginPanel.showServerSettingsItem(true);
			loginPanel.startRegisterThread();
		}
		catch(Throwable throwable)
		{
			// Other failures are only reported; the finally block re-enables the controls either
			// way.
			JMainPanel.showColoredMessage(JLoginPanel.controllerOf(loginPanel), JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
		}
		finally
		{
			loginPanel.setControlsEnabled(true);
		}
	}
}
