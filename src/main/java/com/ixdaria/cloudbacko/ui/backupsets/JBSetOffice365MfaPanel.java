/*
 * Runs Office 365 sign-in with multi-factor authentication as a wizard inside a popup: page 0
 * collects account settings, page 1 chooses an MFA method and page 2 carries out the challenge.
 * The outer panel owns the credentials and the GraphAuthHelper built from them and chooses the
 * page, while the inner JBSetOffice365MfaPopupPanel supplies the buttons and decides what OK,
 * cancel and the method-switch action do. The thread that calls addListeners blocks inside the
 * popup's open until releaseWaiter notifies it, which happens when the popup closes or after
 * startTokenFetch has stored an access token. Pages 1 and 2 first check through init that the
 * account has MFA methods.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.MfaRequiredException;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JBSetOffice365MfaPanel extends JBasicBasePanel implements HelpProvider
{
	MainController mainUi;

	Color sectionColor;

	private JBSetOffice365MfaAuthMethodPanel authMethodPanel = null;

	JBSetOffice365MfaPopupPanel popupPanel = null;

	JBSetOffice365AuthPanel authPanel = null;

	private BackupSet backupSet;

	GraphAuthHelper graphAuthHelper;

	private int currentPage = 0;

	AppCredentials accountInfo;

	public JBSetOffice365MfaPanel(MainController mainUi, Color sectionColor, BackupSet backupSet, AppCredentials accInfo)
	{
		super();
		if (accInfo == null)
		{
			throw new IllegalArgumentException("[JBSetOffice365MfaPanel] existingAccinf cannot be null");
		}
		this.mainUi = mainUi;
		this.backupSet = backupSet;
		// This helper is replaced in submit once the login page yields new credentials.
		graphAuthHelper = new GraphAuthHelper(accInfo, null);
		this.sectionColor = sectionColor;
		this.accountInfo = accInfo;

		initializePanel();
	}

	private void initializePanel()
	{
		try
		{
			buildPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildPanel()
	{
		this.setSectionColor(sectionColor);

		popupPanel = new JBSetOffice365MfaPopupPanel(mainUi, this);

		// Without a backup set, the wizard skips login and method choice and opens straight on the
		// challenge page.
		if (backupSet == null)
		{
			showPage(2);
		}
		else
		{
			showPage(0);
		}
	}

	/**
	 * Any page number other than 0 or 1 shows page 2. The number is recorded for getHelpPage even
	 * when building the page throws, but not when init closes the popup.
	 */
	public void showPage(int Page)
	{
		try
		{
			if (Page == 0)
			{
				// The login panel is built once and reused, so its input survives a return to page
				// 0, while the method and challenge panels are rebuilt on every visit.
				if (authPanel == null)
				{
					authPanel = new JBSetOffice365AuthPanel(mainUi, sectionColor, backupSet);
				}
				showPanel(authPanel);
			}
			else if (Page == 1)
			{
				if (init())
					return;

				authMethodPanel = new JBSetOffice365MfaAuthMethodPanel(mainUi, sectionColor, this, graphAuthHelper);
				showPanel(authMethodPanel);
			}
			else
			{
				if (graphAuthHelper != null)
				{
					if (init())
						return;

					// The challenge page is built for whichever method the helper currently holds
					// as selected.
					String mfaMethod = graphAuthHelper.getSelectedAuthMethod().getAuthMethodId();
					showPanel(new JBSetOffice365MfaDoAuthPanel(mainUi, sectionColor, this, graphAuthHelper, mfaMethod));
				}
				else
				{
					throw new RuntimeException("[JBSetOffice365MfaPanel.showPage] graphAuthHelper cannot be null");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		currentPage = Page;
	}

	@Override
	public String getHelpPage()
	{
		if (currentPage == 0)
		{
			return "BS_General_Office365_MFA_Login.html";
		}
		else if (currentPage == 1)
		{
			return "BS_General_Office365_MFA_SelectAuthMethod.html";
		}
		else if (currentPage == 2)
		{
			return "BS_General_Office365_MFA_DoAuth.html";
		}
		else
		{
			return null;
		}
	}

	/**
	 * Checks that multi-factor authentication is enabled on the account; if it is not,
	 * shows a warning and closes the popup.
	 *
	 * @return true if the popup was closed
	 */
	public boolean init()
	{
		boolean toClose = false;

		try
		{
			// A failure to list methods returns false, so the caller carries on as though MFA were
			// available.
			List itemList = graphAuthHelper.getAuthMethods();
			if (itemList == null || itemList.isEmpty())
			{
				// The warning is shown as a type-1 message before the popup is cancelled.
				showMessage5(1, CoreMessages.bundle.getMessage("OFFICE_365_MFA_DISABLED_ON_THIS_OFFICE_365_ACCOUNT_MSG"));
				closePopup();
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}

		return toClose;
	}

	/**
	 * Returns the current credentials, which submit replaces after the login page.
	 */
	public AppCredentials buildNavigationPanel()
	{
		return accountInfo;
	}

	public void showPanel(JPanel panel)
	{
		popupPanel.setContentPanel(panel);
	}

	public void setDeleteLinkVisible(boolean isVisible)
	{
		// Shows or hides the popup's OK button, jOKButton.
		popupPanel.setOkButtonVisible(isVisible);
	}

	public void addListeners()
	{
		// Opens the popup and blocks the calling thread until the popup is released.
		popupPanel.open();
	}

	public void closePopup()
	{
		popupPanel.cancel();
	}

	public boolean isCancelled()
	{
		// True once the popup's cancel has run.
		return popupPanel.buildNavigationPanel();
	}

	public void startTokenFetch()
	{
		// Runs on its own thread so the blocking token request does not hold up the caller.
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				// show progress
				JRunningPanel runningMask = new JRunningPanel(mainUi);
				runningMask.showWithDefaultMessage();

				try
				{
					OAuthTokens tokenResponse = graphAuthHelper.fetchAccessToken();

					accountInfo.setAccessToken(tokenResponse.getAccessToken());

					// The first release wakes the thread blocked in open without closing the
					// popup, so it can carry on while onAuthenticated runs; the second release
					// closes the popup and notifies again.
					popupPanel.releaseWaiter(false);
					onAuthenticated();
					popupPanel.releaseWaiter(true);
				}
				catch (Exception e)
				{
					// On failure the error is shown and the popup stays open for another try.
					JBSetOffice365MfaPanel.this.showMessage(0, e.getMessage());
				}
				finally
				{
					runningMask.hideMask();
				}
			}
		};

		thread.start();
	}

	/**
	 * Empty hook that runs after the token is stored and before the popup closes; a subclass can
	 * override it.
	 */
	protected void onAuthenticated()
	{}

	public void setOkButtonVisible(boolean isVisible)
	{
		// Shows or hides the popup's link to another method, jDeleteItemTextLink.
		popupPanel.setDeleteLinkVisible(isVisible);
	}

	public void showMessage5(int mssgType, String mssgToDisplay)
	{
		JMessagePanel panel = new JMessagePanel(mainUi);
		panel.setSectionColor(sectionColor);
		panel.showMessage(mssgType, mssgToDisplay);
	}

	public class JBSetOffice365MfaPopupPanel extends JWizardPopupBasePanel
	{
		boolean cancelled = false;

		JBSetOffice365MfaPanel parentPanel;

		public JBSetOffice365MfaPopupPanel(MainController mainController, JBSetOffice365MfaPanel parentPanel)
		{
			super(mainController);
			// Runs before parentPanel is assigned, so setupContent reaches the outer panel through
			// JBSetOffice365MfaPanel.this; the setContentPanel call below falls to its last branch
			// and hides the link.
			buildUi();
			this.parentPanel = parentPanel;
			setContentPanel(parentPanel);
		}

		private void buildUi()
		{
			try
			{
				setupContent();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		private void setupContent()
		{
			setSectionColor(JBSetOffice365MfaPanel.this.sectionColor);
			jDeleteItemTextLink.setLinkText(CoreMessages.bundle.getMessage("USE_ANOTHER_METHOD_TO_AUTHENTICATE"));
			jDeleteItemTextLink.setVisible(false);
		}

		@Override
		public void open()
		{
			if (mainController == null)
			{
				return;
			}

			// The popup is shown on the event dispatch thread while the caller waits below;
			// calling open on that thread itself would block the runnable it has just queued.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					mainController.showPopup(JBSetOffice365MfaPopupPanel.this, 1);

					revalidate();
				}
			});

			// block until the popup is released
			try
			{
				// Waits on this popup's monitor, the same one releaseWaiter notifies; an interrupt
				// ends the wait silently.
				synchronized (this)
				{
					wait();
				}
			}
			catch (InterruptedException e)
			{}
		}

		@Override
		protected void addListeners()
		{
			JPanel contentPanel = getContentPanel();
			// Switching method stops any running challenge before the wizard returns to the method
			// list.
			if (contentPanel instanceof JBSetOffice365MfaDoAuthPanel)
			{
				((JBSetOffice365MfaDoAuthPanel) contentPanel).cancelVerification();
			}
			JBSetOffice365MfaPanel.this.showPage(1);
		}

		@Override
		public synchronized void setContentPanel(JPanel panel)
		{
			// The login page gets a Next button, the method list gets no OK button, and the
			// challenge page gets Verify plus the link to another method; any other panel only
			// hides the link.
			if (panel instanceof JBSetOffice365AuthPanel)
			{
				jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
				jOKButton.setVisible(true);
				jDeleteItemTextLink.setVisible(false);
			}
			else if (panel instanceof JBSetOffice365MfaAuthMethodPanel)
			{
				jOKButton.setVisible(false);
				jDeleteItemTextLink.setVisible(false);
			}
			else if (panel instanceof JBSetOffice365MfaDoAuthPanel)
			{
				jOKButton.setButtonText(CoreMessages.bundle.getMessage("VERIFY"));
				jOKButton.setVisible(true);
				jDeleteItemTextLink.setVisible(true);
			}
			else
				jDeleteItemTextLink.setVisible(false);
			super.setContentPanel(panel);
		}

		@Override
		protected void init()
		{
			if (mainController == null)
			{
				return;
			}

			String helpPage = JBSetOffice365MfaPanel.this.getHelpPage();
			// The help shown follows the page recorded by showPage.
			mainController.showHelp(helpPage, getHexSectionColor());
		}

		@Override
		public void submit()
		{
			JPanel contentPanel = getContentPanel();
			if (contentPanel instanceof JBSetOffice365AuthPanel)
			{
				try
				{
					// An MfaRequiredException means the credentials need a second factor, so fresh
					// credentials and a new helper are taken from the login panel and the wizard
					// jumps to the challenge page; any other failure is shown and the page stays.
					JBSetOffice365MfaPanel.this.authPanel.prepareAuthSettings();
				}
				catch (MfaRequiredException e)
				{
					JBSetOffice365MfaPanel.this.accountInfo = JBSetOffice365MfaPanel.this.authPanel.getAuthSettings();
					JBSetOffice365MfaPanel.this.graphAuthHelper = new GraphAuthHelper(JBSetOffice365MfaPanel.this.accountInfo, null);
					JBSetOffice365MfaPanel.this.showPage(2);
					return;
				}
				catch (Exception e)
				{
					showMessage(0, e.getMessage());
					return;
				}
				// Sign-in needed no second factor, so the credentials are stored and the base
				// submit proceeds.
				JBSetOffice365MfaPanel.this.accountInfo = JBSetOffice365MfaPanel.this.authPanel.getAuthSettings();
			}
			else if (contentPanel instanceof JBSetOffice365MfaDoAuthPanel)
			{
				JBSetOffice365MfaDoAuthPanel panel = (JBSetOffice365MfaDoAuthPanel) contentPanel;
				// Verify starts a background check instead of finishing the wizard.
				panel.startVerification();
				return;
			}
			super.submit();
		}

		public void setDeleteLinkVisible(boolean isVisible)
		{
			jDeleteItemTextLink.setVisible(isVisible);
		}

		public void setOkButtonVisible(boolean isVisible)
		{
			jOKButton.setVisible(isVisible);
		}

		public boolean buildNavigationPanel()
		{
			return cancelled;
		}

		@Override
		public void cancel()
		{
			// Set first so that isCancelled reports true even while the running task is being
			// stopped.
			cancelled = true;
			JPanel contentPanel = getContentPanel();
			if (contentPanel instanceof JBSetOffice365MfaDoAuthPanel)
			{
				((JBSetOffice365MfaDoAuthPanel) contentPanel).cancelVerification();
			}
			super.cancel();
		}

		@Override
		protected synchronized void closePanel()
		{
			// Closing through the base panel also wakes the thread blocked in open.
			releaseWaiter(true);
		}

		protected synchronized void releaseWaiter(boolean closePopup)
		{
			try
			{
				if (closePopup)
				{
					if (mainController != null)
					{
						mainController.closePopup(this);
					}
				}
			}
			finally
			{
				// Kept in finally so the opener is woken even if closing fails; notify wakes one
				// waiter and needs the monitor that this synchronized method holds.
				notify();
			}
		}
	}
}
