/*
 * Main frame variant whose main panel is this package's JMainPanel: createMainPanel delegates to
 * newMainPanel, and getMainPanel casts the stored panel back. runWithErrorDialog starts the login
 * and reports any failure through the exit panel, and launch opens the decrypt utility panel.
 * showLogin builds a login panel, disables login for popup logins, and then starts its
 * forgot-password thread.
 */
package com.ixdaria.obc.ui;

public class JMainFrame extends com.ixdaria.cloudbacko.ui.JMainFrame
{
	// main frame launch code; errors are shown through the exit panel
	public static void runWithErrorDialog()
	{
        JMainFrame mainFrame = new JMainFrame();
        try
        {
            mainFrame.startLogin();
        }
        catch ( Throwable t )
        {
            mainFrame.getExitPanel().showMessage( 0, t.getMessage() );
        }
	}

    public static void launch()
    {
        JMainFrame mainFrame = new JMainFrame();
        mainFrame.showDecryptUtilityPanel();
    }

    protected JMainPanel newMainPanel(com.ixdaria.cloudbacko.ui.CloseListener closelistener)
    {
        return new JMainPanel(this);
    }

    public JMainPanel getIxdariaMainPanel()
    {
        // The cast holds as long as mainPanel was created through newMainPanel.
        return (JMainPanel) mainPanel;
    }

    // main panel getter
    @Override
    public com.ixdaria.cloudbacko.ui.JMainPanel getMainPanel()
    {
        return getIxdariaMainPanel();
    }


    @Override
    protected com.ixdaria.cloudbacko.ui.JMainPanel createMainPanel( com.ixdaria.cloudbacko.ui.CloseListener closeListener)
    {
        return newMainPanel(closeListener);
    }

    // main frame override method for display login panel
    @Override
    protected void showLogin( boolean isPopupLogin )
    {
	JLoginPanel jLoginPanel = new JLoginPanel( this );

	if ( isPopupLogin )
	{
            jLoginPanel.disableLogin();
	}

	jLoginPanel.startForgotPasswordThread();
    }
}
