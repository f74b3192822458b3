/*
 * Specialises the shared login panel: step 2 holds a registration form whose completeness gates
 * OK, and step 3 is reached from it by the form's login-now action. The panel swaps in its own
 * popup navigation and always saves the password after a login. After a completed login it asks
 * the main frame to refresh the profile view, opening the quick start wizard when that refresh
 * returns false.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;

public class JLoginPanel extends com.ixdaria.obc.ui.JLoginPanel
{

	public JLoginPanel(final MainController mainController)
	{
		super(mainController);

		init();

		minStep = 2;
	}

	private void init()
	{
		initPopupPanel();
	}

	private void initPopupPanel()
	{
		popupPanel = new JLoginPanel$JPopupPanel(this, mainController, this);
		// Built right after creation so its back label replaces the base one.
		popupPanel.buildNavigationPanel();

		jRegistrationPanel = new JRegistrationPanel(mainController)
		{
			protected void onFieldChanged()
			{
				// Called on every field change, so OK tracks the form while on step 2.
				popupPanel.setOkEnabled(jRegistrationPanel.isFormComplete());
			}

			protected void onLoginNowClicked()
			{
				try
				{
					goToStep(3, true);
				}
				catch (Throwable ex)
				{
					// A failed jump to step 3 is only printed.
					ex.printStackTrace();
				}
			}
		};

		jRegistrationPanel.setLabelColor(SECTION_TEXT_COLOR);
		jRegistrationPanel.updateLabelTexts();
		jRegistrationPanel.addKeyListenerToFields(userInfoFieldsKeyListener);

		// Hidden because logUserLogin sets save-password on the profile whatever the user would
		// choose.
		savePasswordCheckBox.setVisible(false);
	}

	@Override
	protected String getLoginNameKey()
	{
		return "ACCOUNT_ID";
	}

	final void resetToLogin() throws Exception
	{
		// The popup's back button reaches this method through its cancel.
		currentStep = -1;
		goToStep(2, true);
	}

	@Override
	protected void updateStepPanels(int newStep)
	{
		super.updateStepPanels(newStep);

		switch (newStep)
		{
		case 2:
			// On step 2, OK stays off until onFieldChanged sees a complete form, and cancel is
			// both disabled and hidden.
			popupPanel.setOkEnabled(false);
			popupPanel.setCancelEnabled(false);
			popupPanel.setCancelVisible(false);
			popupPanel.setDeleteLinkVisible(false);
			break;
		case 3:
			// Step 3 enables OK and shows the delete link; cancel keeps whatever state the base
			// set.
			popupPanel.setOkEnabled(true);
			popupPanel.setDeleteLinkVisible(true);
			break;
		}
	}

	@Override
	protected void logUserLogin()
	{
		final UserProfileTask handler = new UserProfileTask()
		{
			public void run(final UserProfile profile)
			{
				JLoginPanel.super.logUserLogin();
				profile.setSavePassword(true);
			}
		};
		try
		{
			// If fetching the profile or the base logging throws, onFailure runs and the
			// save-password flag is not set.
			handler.run(UserProfileProvider.getUserProfile());
		}
		catch (Throwable pError)
		{
			handler.onFailure();
		}
	}

	@Override
	protected synchronized void sendResetPasswordLink()
	{
		// Uses the same wrapper as logUserLogin; the profile is fetched but the base method runs
		// without it, and synchronized serialises calls on this panel.
		final UserProfileTask handler = new UserProfileTask()
		{
			public void run(final UserProfile profile)
			{
				JLoginPanel.super.sendResetPasswordLink();
			}
		};
		try
		{
			handler.run(UserProfileProvider.getUserProfile());
		}
		catch (Throwable pError)
		{
			handler.onFailure();
		}
	}

	@Override
	protected void finishLogin()
	{
		super.finishLogin();

		if (loginDisabled)
			return;

		// Any controller other than this package's JMainFrame is a hard error, raised after the
		// base login has finished.
		if (!(mainController instanceof JMainFrame))
		{
			throw new RuntimeException("[JLoginPanel] CBK Go main frame is expected.");
		}

		// When refreshProfileView returns false, quick start opens only if there are no backup
		// sets.
		if (!((JMainFrame) mainController).canCloseWizards().refreshProfileView())
		{
			mainController.showQuickStartIfNoBackupSets();
		}
	}
}
