/*
 * Shows the license-expired message in the buy section colour and offers ways to recover. The
 * constructor picks one of two OK commands, import license file or refresh license, and onOk
 * branches on that stored command string. Import builds a change-key panel wired with a
 * license-change listener and reloads the license; refresh asks the project's license manager to
 * refresh and closes on success. Errors are shown as coloured messages through the context. close
 * drops this panel from the main panel and then notifies listeners.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.LicenseException;
import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.cloudbacko.ui.settings.JChangeLicenseKeyPanel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;

public class JMainPanel$JLicenseExpiredPanel extends JMainPanel$JBaseMessagePanel
{
	private final JMainPanel		mainPanel;
	
	/**
	 * Created only when the import option is on; otherwise it stays null.
	 */
	private JIxdariaTextLink	changeKeyLink;
	
	public JMainPanel$JLicenseExpiredPanel(final JMainPanel mainPanel, final UiContext context, boolean isTrialNotStarted, boolean showImportLicenseButton)
	{
		super(mainPanel, context);
		this.mainPanel	= mainPanel;
		
		// set section color
		setSectionColor(BUY_SECTION_COLOR);
		
		// set action command - "ImportLicenseFile" or "RefreshLicense"
		final String actionCommand	= showImportLicenseButton ? "ImportLicenseFile" : "RefreshLicense";
		// The command string drives both the button label below and the branch taken in onOk,
		// which reads it back from the button.
		okButton.setCommand(actionCommand);
		
		okButton.setButtonText("ImportLicenseFile".equals(okButton.getCommand()) ? Messages.bundle.getMessage("IMPORT_LICENSE_FILE") : Messages.bundle.getMessage("REFRESH_LICENSE"));
		
		// set ok button visibility
		okButton.setVisible(!isTrialNotStarted);

		// Without the import option, this constructor adds no change-key link and no cancel
		// button.
		if (!showImportLicenseButton)
			return;
		
		changeKeyLink	= new JMainPanel$JLicenseExpiredPanel$ChangeKeyLink(this, mainPanel);
		changeKeyLink.setForeground(messageTextColor);
		changeKeyLink.setText2(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
		
		// The link goes at the line-start edge of the navigation panel.
		this.jNavigationPanel.add(changeKeyLink, BorderLayout.BEFORE_LINE_BEGINS);
		
		// Cancel is relabelled as buy full version; onCancel below moves to the buy section.
		setCancelText(Messages.bundle.getMessage("BUY_FULL_VERSION"));
		this.jNavigationButtonPanel.add(cancelButton);
		
	}
	
	/**
	 * Any command other than the two set by the constructor throws a RuntimeException.
	 */
	protected final void onOk()
	{
		if ("ImportLicenseFile".equals(this.okButton.getCommand()))
		{
			try
			{
				// A new change-key panel is built on each import so its listener reports the
				// reloaded license to the main panel.
				JChangeLicenseKeyPanel licenseKeyPanel	= createLicenseKeyPanel();
				licenseKeyPanel.reloadLicense();
			}
			catch (Throwable t)
			{
				JMainPanel.showColoredMessage(this.listener, getSectionColor(), JOptionPane.ERROR_MESSAGE, t.getMessage());
			}
		}
		else if ("RefreshLicense".equals(this.okButton.getCommand()))
		{
			try
			{
				// With no project info or no license manager, the refresh does nothing: no message
				// is shown and the panel stays open.
				LicenseManager licenseManager	= null;
				ProjectInfo	info;
				if ((info = AppContext.getProjectInfo()) != null) {
					licenseManager	= info.getLicenseManager();
				}
				if (licenseManager != null)
				{
					licenseManager.refresh();
					JMainPanel.showColoredMessage(this.listener, getSectionColor(), JOptionPane.INFORMATION_MESSAGE, Messages.bundle.getMessage("YOUR_LICENSE_IS_UPDATED_MSG"));
					// The panel closes only after a successful refresh and its confirmation
					// message.
					close();
				}
			}
			catch (LicenseException e)
			{
				// License failures show a fixed localized message rather than the exception text.
				JMainPanel.showColoredMessage(this.listener, getSectionColor(), JOptionPane.ERROR_MESSAGE, Messages.bundle.getMessage("FAIL_TO_REFRESH_LICENSE_MSG"));
			}
			catch (BuyManagerException e) 
			{
				// A buy-manager failure goes to the frame's shared handler and still closes the
				// panel.
				JMainFrame.handleException(this.listener, BUY_SECTION_COLOR, e);
				this.close();
			}
			catch (Throwable thr)
			{
				JMainPanel.showColoredMessage(this.listener, getSectionColor(), JOptionPane.ERROR_MESSAGE, thr.getMessage());
			}
		}
		else
		{
			throw new RuntimeException("[JMainPanel.JLicenseExpiredPanel.doOK] Invalid OK button action command.");
		}
	}
	
	protected final void onCancel()
	{
		// Cancel, labelled buy full version, asks the main panel to animate to the buy section
		// colour.
		mainPanel.animateSection(BUY_SECTION_COLOR, true);
	}
	
	/**
	 * Called by the change-key link; any failure while building or showing the form is reported as
	 * an error message.
	 */
	protected final void showLicenseKeyForm()
	{
		try
		{
			JChangeLicenseKeyPanel licenseKeyPanel	= createLicenseKeyPanel();
			licenseKeyPanel.showLicenseKeyForm();
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(this.listener, getSectionColor(), JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
	}

	/**
	 * Overridable: the offline trial subclass clears its own slot instead, and listeners are
	 * notified only after the main panel has been updated.
	 */
	public void close() {
		JMainPanel.clearLicenseExpiredPanel(mainPanel, null);
		super.notifyListener();	
	}
	
	
	/**
	 * The key panel gets this panel as its owner and the listener field as its context, plus a
	 * listener that forwards license changes to the main panel.
	 */
	private JChangeLicenseKeyPanel createLicenseKeyPanel()
	{
		JChangeLicenseKeyPanel licenseKeyPanel	= new JMainPanel$JLicenseExpiredPanel$ChangeKeyPanel(this, listener);

		licenseKeyPanel.addListener(new JMainPanel$JLicenseExpiredPanel$LicenseChangeListener(this));
		
		return licenseKeyPanel;
	}
	
	/**
	 * Calls straight through to the base version but makes it final.
	 */
	public final void showMessageDetailed(int iconType, String msg, boolean waitFinish) {
		super.showMessageDetailed(iconType, msg, waitFinish);
	}
	
	public final void showMessage(int iconType, String msg) {
		super.showMessage(iconType, msg);
	}
	
	/**
	 * Static accessor used by the change-key panel; settingsPanel can still be null after
	 * showSettings, so it is checked before refresh.
	 */
	static void showSettingsAndRefresh(final JMainPanel$JLicenseExpiredPanel licensePanel) {
		licensePanel.mainPanel.showSettings();
		if (licensePanel.mainPanel.settingsPanel != null)
			licensePanel.mainPanel.settingsPanel.refresh();
	}
	
	/**
	 * Static accessor that lets the license-change listener reach the owning main panel.
	 */
	static JMainPanel getMainPanel(final JMainPanel$JLicenseExpiredPanel licenseExpiredPanel) {
		return licenseExpiredPanel.mainPanel;
	}
}
