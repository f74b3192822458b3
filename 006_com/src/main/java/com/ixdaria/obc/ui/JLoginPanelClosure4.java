/*
 * Start-up thread for the login panel: it chooses the first step from the project info and the
 * saved profile, tries a silent login when possible, and then closes the popup and shows the main
 * frame.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.core.ProjectInfo;

final class JLoginPanelClosure4 extends Thread
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure4(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}	

	public final void run()
	{
		// -1 marks that no step is active yet, before goToStep sets one.
		loginPanel.currentStep = -1;
		try
		{
			ProjectInfo info = AppContext.getProjectInfo();
			if(info == null)
			{
				// A missing project info or profile ends the thread without closing the popup or
				// showing the frame.
				return;
			}
			UserProfile profile = info.getProfile();
			if(profile == null)
			{
				return;
			}
			boolean flag = false;
			// Silent login is allowed only when the controller is a JMainFrame whose checkPlatform
			// returns true.
			if(JLoginPanel.controllerOf(loginPanel) instanceof JMainFrame && ((JMainFrame)JLoginPanel.controllerOf(loginPanel)).checkPlatform())
			{
				flag = true;
			}
			// In the restore wizard, the flow goes straight to step 3 without any login attempt.
			if(info.isRestoreWizard())
			{
				loginPanel.goToStep(3);
			} else
			{
				String name = profile.getName();
				if(name != null && !"".equals(name))
				{
					// Try an automatic login with the saved password
		            if(profile.isSavePassword() && flag)
					{
						try
						{
							// On success, the return skips the popup close and frame display
							// below; any Exception here is swallowed, and the flow falls through
							// to step 3.
							loginPanel.performLogin();
							loginPanel.proceedAfterLogin();
							return;
						}
						catch(Exception _ex) { }
					}
	                loginPanel.goToStep(3);
				}
				else
				{
					// A null or empty profile name starts at step 1.
					loginPanel.goToStep(1);
				}
			}
			JLoginPanel.popupPanelOf(loginPanel).close();
			if(JLoginPanel.controllerOf(loginPanel) instanceof JMainFrame)
			{
				JSplashScreen.dismiss();
				((JMainFrame)JLoginPanel.controllerOf(loginPanel)).setVisible(true);
			}
		}
		catch(Throwable throwable)
		{
			// Even after an error, the splash is dismissed and the frame is shown, so the
			// application does not stay hidden.
			JMainPanel.showColoredMessage(JLoginPanel.controllerOf(loginPanel), JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
			if(JLoginPanel.controllerOf(loginPanel) instanceof JMainFrame)
			{
				JSplashScreen.dismiss();
				((JMainFrame)JLoginPanel.controllerOf(loginPanel)).setVisible(true);
			}
		}
	}
}
