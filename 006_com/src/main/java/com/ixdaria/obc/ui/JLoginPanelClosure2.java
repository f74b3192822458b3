/*
 * Thread that asks the login panel for a password reset, with the controls disabled while it runs.
 */
package com.ixdaria.obc.ui;

import java.io.IOException;

final class JLoginPanelClosure2 extends Thread
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure2(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	public final void run()
	{
		loginPanel.setControlsEnabled(false);
		
		try
		{
			// lets the compiler accept the IOException handler below
			if(false)
			{
				throw (IOException) null;
			}
			loginPanel.requestPasswordReset();
		}
		catch(IOException ioexception)
		{
			// On an I/O failure, the message is shown, the server settings item is revealed and
			// the login thread is started.
			JMainPanel.showMessagePanel(JLoginPanel.controllerOf(loginPanel), JLoginPanel.SECTION_COLOR, 0, ioexception.getMessage(), true);
			loginPanel.showServerSettingsItem(true);
			loginPanel.startLoginThread();
		}
		catch(Throwable throwable)
		{
			// Any other failure only shows its message; the finally block still re-enables the
			// controls.
			JMainPanel.showColoredMessage(JLoginPanel.controllerOf(loginPanel), JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
		}
		finally
		{
			loginPanel.setControlsEnabled(true);
		}
	}
}
