/*
 * Drives a multi-step licence change inside a popup whose widgets belong to the owning
 * JChangeLicenseKeyPanel. The steps are key entry and verification, then either an email prompt
 * and licence-file import for online licences, or a licence-request file for offline or missing
 * ones. Each step is chosen by the command stored on the OK button. doEnter starts a worker thread
 * that reads that command and calls the synchronized handleAction, which does the work and then
 * sets the command for the next step. The manager, licence, key and email that loadLicenseInfo
 * sets are shared across steps, so showLicenseKeyPage or reload must run before any OK press.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.CloudConstants;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.InvalidLicenseKeyException;
import com.ixdaria.cloudbacko.LicenseKeyLockedException;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.LicenseCheckException2;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.core.ProjectInfo;

import java.io.File;

import javax.swing.JPanel;

import unnamed.ColorUtil;

public class JChangeLicenseKeyPanel$JChangeLicensePopupPanel extends JSectionPopupBasePanel implements HelpProvider
{
	/**
	 * Set by loadLicenseInfo, which throws rather than leave it null, so it is non-null once
	 * either opening method has run.
	 */
	private LicenseManager licenseManager;
	/**
	 * The licence held when the popup opened, or the one carried by a BuyManagerException. When it
	 * is null or offline, Next goes to the request-file page; when it is online, Next goes to the
	 * email or import page.
	 */
	private LicenseInfo2 license;
	private BuyManager buyManager;

	/**
	 * Key verified in the ChangeLicenseKey step and reused for the request file and the profile
	 * lookup. It is cleared on each load, so fetchEmail falls back to the held licence's key.
	 */
	private String licenseKey = "";
	/**
	 * Email from the licence profile, shown in the online import text. An empty value after Next
	 * triggers the email page.
	 */
	private String email = "";

	private final JChangeLicenseKeyPanel licenseKeyPanel;
	
	/**
	 * The button setup is wrapped so that a failure there is only printed and the content panel is
	 * still attached. OK and Cancel are shown; Help and the delete link are hidden.
	 */
	public JChangeLicenseKeyPanel$JChangeLicensePopupPanel(JChangeLicenseKeyPanel licenseKeyPanel, UiContext uiContext, JPanel contentPanel)
	{
		super(uiContext);
		this.licenseKeyPanel = licenseKeyPanel;
			
		try{
			setSectionColor(SETTINGS_SECTION_COLOR);
			
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			jHelpButton.setVisible(false);
			jDeleteItemTextLink.setVisible(false);
		}
		catch(Exception e){
			e.printStackTrace();
		}

		setContentPanel(contentPanel);
	}
	
	/**
	 * loadLicenseInfo runs first because it throws when no licence manager can be found, so the
	 * popup is never opened without one. The page then shows only the text field, empties it and
	 * sets OK to ChangeLicenseKey.
	 */
	public final void showLicenseKeyPage()
	{		
		loadLicenseInfo();

		JChangeLicenseKeyPanel.getSubTitleLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
		JChangeLicenseKeyPanel.getTextParagraph(licenseKeyPanel).setText(Messages.bundle.getMessage("ENTER_A_VALID_LICENSE_KEY"));
		
		this.jOKButton.setVisible(true);
		this.jCancelButton.setVisible(true);
		JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(false);
		
		JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setVisible(true);
		JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(false);
		JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setVisible(false);
		
		this.jOKButton.setCommand("ChangeLicenseKey");
		this.jOKButton.setCaption(Messages.bundle.getMessage("OK"));
		setButtonLabels("Cancel");
		
		JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setEnabled(true);
		JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setFieldText("");
		
		open(); // close(): the popup is shown once its page is set up (JSectionPopupBasePanel.open)
	}
	
	/**
	 * Opens straight at the import page and skips key entry. Because the load clears licenseKey,
	 * fetchEmail("") looks up the profile with the held licence's own key, for online licences
	 * only, to fill the email into the import text.
	 */
	public final void reload() throws Exception
	{		
		loadLicenseInfo();

		fetchEmail("");
		
		showImportPage();
		
		open(); // close(): the popup is shown once its page is set up (JSectionPopupBasePanel.open)
	}

	private void loadLicenseInfo()
	{		
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		// Any failure to get the manager is swallowed and ends in the same RuntimeException as a
		// null manager.
		try{
			licenseManager = (projectInfo != null? projectInfo.getLicenseManager() : null);
		}
		catch (Throwable e)
		{
			// do nothing
		}
		if (licenseManager == null)
		{
			throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.reset] Cannot retrieve license manager.");
		}

		try{
			license = licenseManager.getLicenseInfo();
		}
		catch (BuyManagerException e)
		{
			// A BuyManagerException still carries a licence, which is kept. Any other failure
			// aborts the load.
			license = e.getLicense();
		}
		catch (Throwable e)
		{
			throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.reset] Cannot retrieve license.");
		}
		
		try{
			buyManager = (projectInfo != null? projectInfo.getBuyManager() : null);
		}
		catch (Exception e)
		{
			// do nothing
		}				
		// A missing buy manager aborts the load just as a missing licence manager does.
		if (buyManager == null)
		{
			throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.reset] Cannot retrieve buy manager.");
		}

		// Reset last, so every opening starts with no key and no email from an earlier run.
		licenseKey = "";
		email = "";
	}
	
	/**
	 * Without a main controller nothing happens. Otherwise each press starts a new worker;
	 * handleAction is synchronized, so its runs are serialized.
	 */
	public final void doEnter()
	{
		if(mainController == null){
			return;
		}
		
		new JChangeLicenseKeyPanel$JChangeLicensePopupPanel$1(this).start();
	}
	
	public final void doEscape()
	{
		// The Cancel command is "Close" only after a successful import. In that case onShow lets
		// the owner react before the base class closes the popup.
		if ("Close".equals(jCancelButton.getCommand()))
		{
			licenseKeyPanel.onShow();
		}
		super.doEscape();
	}

	/**
	 * Runs on the worker thread. Exceptions thrown here reach the worker's catch and are shown
	 * through openSection.
	 */
	private synchronized void handleAction(String actionCommand) throws Exception
	{
		if ("ChangeLicenseKey".equals(actionCommand))
		{
			// disable input panel
			JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setEnabled(false);
			// show status label to indicate the action status
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(true);
			// Uses the same icon type as the importing status below, while the key is being
			// checked.
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setIconType(2);
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("VERIFYING_LICENSE_KEY") + " ...");
			
			this.jOKButton.setVisible(false);

			try
			{
				String licenseKeyInput = JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).getFieldText().trim();
				// The input is trimmed, so "  " becomes "" and is rejected before licenseKey is
				// changed.
				if ("".equals(licenseKeyInput))
				{
					throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("LICENSE_KEY")));
				}
				licenseKey = licenseKeyInput;

				// Throws on a bad key. On success the status shows as verified, OK becomes Next
				// and Cancel is hidden.
				this.licenseManager.verifyLicenseKey(licenseKey);
				
				// disable input panel
				JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setEnabled(false);
				// show status label to indicate the action status
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(true);
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setIconType(3);
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("LICENSE_KEY_VERIFIED_SUCCESSFULLY"));
				
				this.jOKButton.setVisible(true);
				this.jOKButton.setCommand("Next");
				this.jOKButton.setCaption(Messages.bundle.getMessage("NEXT"));
				this.jCancelButton.setVisible(false);
			}
			catch(LicenseKeyLockedException e)
			{
				showError(Messages.bundle.getMessage("ENTERED_INVALID_LICENSE_KEY_MSG"));	
				
				String appName = AppContext.getAppName();
				StringBuffer msg = new StringBuffer();
				// Builds the locked-application message with the application name. JMainPanel then
				// shows it for 5*60*1000 = 300000 ms, which is five minutes.
				msg.append(Messages.bundle.getMessage("YOUR_APPLICATION_IS_TEMPORARILY_LOCKED_BECAUSE_INVALID_LICENSE_KEY_MSG", appName, new Integer(3)));
				msg.append(" ");
				
				// show the message for a time
				JMainPanel.showLockedAppMessage(mainController, msg.toString(), 5*60*1000);
			}
			catch(InvalidLicenseKeyException e)
			{
				showError(Messages.bundle.getMessage("ENTERED_INVALID_LICENSE_KEY_MSG"));
			}				
			catch(Throwable t)
			{
				showError(Messages.bundle.getMessage("FAIL_TO_VERIFY_LICENSE_KEY_MSG"));
				// Unexpected failures show a generic status and are rethrown, so the worker also
				// reports them.
				throw t;
			}
		}
		else if("Next".equals(actionCommand)){
			// A null licence takes the same request-file branch as an offline licence.
			if (this.license != null && !this.license.isOffline())
			{
				fetchEmail("");
				
				// An online licence whose profile has no email gets an extra page asking for one,
				// with InputEmail as the OK command.
				if (email == null || email.length() == 0)
				{
					JChangeLicenseKeyPanel.getSubTitleLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("TITLE_EMAIL"));
					JChangeLicenseKeyPanel.getTextParagraph(licenseKeyPanel).setText(Messages.bundle.getMessage("ENTER_YOUR_EMAIL_ADDRESS"));
					
					this.jOKButton.setVisible(true);
					this.jCancelButton.setVisible(true);
					JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(false);
					
					JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setVisible(true);
					JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(false);
					JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setVisible(false);
					
					this.jOKButton.setCommand("InputEmail");
					this.jOKButton.setCaption(Messages.bundle.getMessage("OK"));
					setButtonLabels("Cancel");
					
					JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setEnabled(true);
					JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setFieldText("");										
					
					return;
				}
				
				showImportPage();
			}
			else
			{
				// Offline path: the user picks a folder for a licence-request file instead of
				// importing a file.
				JChangeLicenseKeyPanel.getSubTitleLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("GENERATE_LICENSE_REQUEST_FILE"));
				JChangeLicenseKeyPanel.getTextParagraph(licenseKeyPanel).setText(Messages.bundle.getMessage("SELECT_PATH_TO_SAVE_GENERATED_LICENSE_REQUEST_FILE"));
				
				this.jOKButton.setVisible(true);
				this.jCancelButton.setVisible(true);
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(false);
				
				JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setVisible(false);
				JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(true);
				JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setVisible(false);
				
				this.jOKButton.setCommand("GenerateLicenseRequestFile");
				this.jOKButton.setCaption(Messages.bundle.getMessage("GENERATE"));
				setButtonLabels("Cancel");		
				
				// reset the path
				JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setPath("");										
			}
		}
		else if ("GenerateLicenseRequestFile".equals(actionCommand))
		{
			// The file name is fixed; only the folder comes from the picker, so the file is
			// created with that constant name inside the chosen folder.
			String licenseFileName = CloudConstants.LICENSE_REQUEST_FILE_NAME;
			
			File licenseFile = new File(JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).getPath(), licenseFileName);
			
			String licenseFileInFullPath = licenseFile.getAbsolutePath(); 
			
			this.licenseManager.generateLicenseRequestFile(licenseFile, this.licenseKey);				
			
			// Checked after generation, so a file that was not written is reported with its full
			// path.
			if(!FileUtil.exists(licenseFile))
			{
				throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", licenseFileInFullPath));
			}
			
			// The sales email goes into the instructions. The popup then closes through doEscape;
			// the Cancel command here is "Cancel", so onShow is not called.
			String email = this.licenseManager.getSalesEmail();
			
			String appName = AppContext.getAppName();
			
			String msg = Messages.bundle.getMessage("PLEASE_SEND_LICENSE_REQUEST_FILE_TO_SALES_EMAIL_MSG", email);
			msg += "\n";
			msg += Messages.bundle.getMessage("CAUTION_DO_NOT_CLOSE_YOUR_SOFTWARE_BEFORE_LICENSE_UPDATED_MSG", appName);
			JSettingsSectionPanel.openSectionWithFlag(mainController, 2, msg, true);
			doEscape();
		}
		else if ("InputEmail".equals(actionCommand))
		{
			// Blank input and addresses that ColorUtil.isValidEmail rejects both throw, which
			// leaves the email page open for another try.
			String inputEmail = JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).getFieldText().trim();
			
			if("".equals(inputEmail))
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("TITLE_EMAIL")));
			}
			
			if (!ColorUtil.isValidEmail(inputEmail))
			{
				throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
			}
			
			// The typed address is passed to the profile lookup. The import page then shows the
			// email that the lookup returns, not the typed one.
			fetchEmail(inputEmail);
			
			showImportPage();
		}
		else if ("ImportLicenseFile".equals(actionCommand))
		{
			// disable input panel
			JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(false);
			JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setEnabled(false);
			// show status label to indicate the action status
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(true);
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setIconType(2);
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("IMPORTING_LICENSE_KEY_MSG") + " ...");

			boolean isExceedAllowedMaxWorstCaseInstallations = false;
			
			LicenseInfo2 newLicense = null;
			try
			{
				// The path comes from the licence-file picker that showImportPage cleared and
				// showed.
				newLicense = this.licenseManager.importLicenseFile(JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).getPath());
			}
			catch (LicenseCheckException2 e)
			{
				// A LicenseCheckException2 still yields a licence, so the import proceeds, but the
				// installations-limit branch runs afterwards.
				newLicense = e.getLicense();
				isExceedAllowedMaxWorstCaseInstallations = true;
			}
			catch (Throwable t){}
			
			if (newLicense == null)
			{
				// re-enable input panel
				JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(false);
				JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setEnabled(true);
				// show status label to indicate the action status
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(true);
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setIconType(1);
				JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("FAIL_TO_IMPORT_LICENSE_KEY_MSG"));

				this.jOKButton.setVisible(true);
				// The failure status is set before throwing, so the user sees both the status line
				// and the worker's openSection message.
				throw new Exception(Messages.bundle.getMessage("INVALID_LICENSE_FILE_MSG"));
			}
			final LicenseInfo2 newLicense2 = newLicense;
				
			// disable input panel
			JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(false);
			JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setEnabled(false);
			// show status label to indicate the action status
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(true);
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setIconType(3);
			JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("LICENSE_KEY_IMPORTED_SUCCESSFULLY_MSG"));
			
			this.jOKButton.setVisible(false);
			// OK is hidden and Cancel becomes Close, so the only way on is to close the popup,
			// which calls the owner's onShow.
			this.setButtonLabels("Close");
			
			//update license info in the settings panel
			JChangeLicenseKeyPanel.getHandler(licenseKeyPanel).notifyLicenseChanged(newLicense2);
			licenseKeyPanel.onLicenseChanged();

			// Only in the installations-limit case does the popup close itself. The warning is
			// shown only when the controller is a JMainFrame.
			if (isExceedAllowedMaxWorstCaseInstallations)
			{
				if(mainController instanceof JMainFrame)
				{
					((JMainFrame) mainController).getMainPanel().showSettingsMessage(mainController, Messages.bundle.getMessage("THE_MAX_ALLOWED_INSTALLATIONS_FOR_THIS_LICENSE_KEY_REACHED_MSG"));
				}
				doEscape();				
			}
		}
		else
		{
			throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.doOK] Invalid action command.");	
		}
	}
	
	/**
	 * Despite the parameter name, this sets the Cancel button's command. The caption is CLOSE only
	 * for "Close", so "Cancel" gives a CANCEL caption.
	 */
	private void setButtonLabels(String okCmd)
	{
		jCancelButton.setCommand(okCmd);
		jCancelButton.setCaption("Close".equals(jCancelButton.getCommand()) ? Messages.bundle.getMessage("CLOSE") : Messages.bundle.getMessage("CANCEL"));	
	}
	
	/**
	 * Re-enables the key field and shows OK again, so the user can retry after a failed
	 * verification.
	 */
	private void showError(String errorMessage)
	{
		// enable input panel
		JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setEnabled(true);
		// show status label to indicate the action status
		JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(true);
		JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setIconType(1);
		JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setText(errorMessage);

		this.jOKButton.setVisible(true);
	}
	
	/**
	 * Does nothing for offline or missing licences, which leaves email as loaded. An empty
	 * licenseKey falls back to the licence's own key before the profile lookup.
	 */
	private void fetchEmail(String inputEmail) throws Exception
	{
		if (this.license != null && !this.license.isOffline())
		{
			if (this.licenseKey == null || this.licenseKey.length() == 0)
			{
				this.licenseKey = this.license.getLicenseKey();
			}
			
			this.email = this.licenseManager.getLicenseProfile(inputEmail, this.licenseKey).getEmail();
		}
	}
	
	/**
	 * Online licences get a prompt that names the profile email; offline ones get a generic import
	 * prompt. Only the licence-file picker is visible, its path is cleared, and OK becomes
	 * ImportLicenseFile.
	 */
	private void showImportPage()
	{
		JChangeLicenseKeyPanel.getSubTitleLabel(licenseKeyPanel).setText(Messages.bundle.getMessage("IMPORT_LICENSE_FILE"));
		
		String inputText;
		if (this.license != null && !this.license.isOffline())
		{
			inputText = Messages.bundle.getMessage("CHECK_EMAIL_AND_IMPORT_ATTACHED_LICENSE_FILE", email, Messages.bundle.getMessage("BRANDED_COMPANY_NAME"));
		}
		else
		{
			inputText = Messages.bundle.getMessage("IMPORT_ATTACHED_LICENSE_FILE");
		}
		JChangeLicenseKeyPanel.getTextParagraph(licenseKeyPanel).setText(inputText);
		
		this.jOKButton.setVisible(true);
		this.jCancelButton.setVisible(true);
		JChangeLicenseKeyPanel.getBulletLabel(licenseKeyPanel).setVisible(false);
		
		JChangeLicenseKeyPanel.getTextField(licenseKeyPanel).setVisible(false);
		JChangeLicenseKeyPanel.getFilePathItem(licenseKeyPanel).setVisible(false);
		JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setVisible(true);
		
		this.jOKButton.setCommand("ImportLicenseFile");
		this.jOKButton.setCaption(Messages.bundle.getMessage("IMPORT"));
		setButtonLabels("Cancel");		
		
		// reset the path
		JChangeLicenseKeyPanel.getLicenseFileItem(licenseKeyPanel).setPath("");										
	}

	public final String getHelpPage()
	{
		return "Settings_License.html";
	}

	/**
	 * These static helpers give the worker thread access to the popup's buttons, handleAction and
	 * main controller. The worker disables the buttons for the length of a step.
	 */
	static void setButtonsEnabled(JChangeLicenseKeyPanel$JChangeLicensePopupPanel panel, boolean enabled)
	{
		panel.jOKButton.setEnabled(enabled);
		panel.jCancelButton.setEnabled(enabled);
		panel.jHelpButton.setEnabled(enabled);
	}

	static JIxdariaBorderButton getOkButton(JChangeLicenseKeyPanel$JChangeLicensePopupPanel panel)
	{
		return panel.jOKButton;
	}

	static void handleActionOf(JChangeLicenseKeyPanel$JChangeLicensePopupPanel panel, String actionCommand) throws Exception
	{
		panel.handleAction(actionCommand);
	}

	/**
	 * Returns the main controller, which the worker uses as the owner of error messages.
	 */
	static UiContext getParentFrame(JChangeLicenseKeyPanel$JChangeLicensePopupPanel panel)
	{
		return panel.mainController;
	}
}
