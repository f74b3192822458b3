/*
 * Main frame for this package: it builds its own JMainPanel and starts the login flow.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.FrameSettings;

public class JMainFrame extends com.ixdaria.cloudbacko.ui.JMainFrame
{
	public static void confirmExit()
	{
		// Any throwable from starting the login is shown with its message in the frame's exit
		// message panel.
		JMainFrame mainFrame = new JMainFrame();
		try
		{
			mainFrame.showLogin();
		}
		catch(Throwable e)
		{
			mainFrame.getExitMessagePanel().showMessage(0, e.getMessage());
		}
	}
     
	public final JMainPanel getObcMainPanel()
	{
		// The cast holds as long as mainPanel was built by createMainPanel, which returns this
		// package's JMainPanel.
		return (JMainPanel)mainPanel;
	}
	
    protected final void showLogin()
    {
        // The panel is held only locally; startForgotPasswordThread is the call that begins the
        // work.
        JLoginPanel loginPanel = new JLoginPanel(this);
        loginPanel.startForgotPasswordThread();
    }
	
	public final com.ixdaria.cloudbacko.ui.JMainPanel getMainPanel()
	{
		return (JMainPanel)mainPanel;
	}	
	
	protected final com.ixdaria.cloudbacko.ui.JMainPanel createMainPanel(FrameSettings framesettings)
	{
		return new JMainPanel(this);
	}

}
