/*
 * Builds the home screen: a header with logo, trial label, user name and language chooser, two
 * rows of section buttons, a column of social-network buttons and an optional advert strip. Each
 * button leads to a section panel that is created on first use. Most section entry points share
 * one gate: they do nothing without project info or a main window, and for CBK projects they also
 * need isLicenseValid to pass, which may ask the license manager. Cached section panels are reused
 * until a language or profile refresh clears them. Buying reads the license on a background thread
 * and then takes the SMS, web-page or in-app purchase route, while the remaining show methods pop
 * up license, update and warning messages.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BuyUnavailableException;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.WebConstant;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JNewBackupSetWizard;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappWizardPanel;
import com.ixdaria.cloudbacko.ui.buy.JBuySmsPanel;
import com.ixdaria.cloudbacko.ui.report.JReportSectionPanel;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel;
import com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.util.license.LicenseBlockedException;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JMainPanel  extends JPanel 
						 implements RestorePanel
{	
	/**
	 * 28-pixel About icon, loaded once through JAppletMainPanel's class from an absolute resource
	 * path when the class is initialised.
	 */
	protected static final Icon ABOUT_SECTION_ICON = new ImageIcon(JAppletMainPanel.class.getResource("/images/main_section_about_28.png"));
	
	/**
	 * Languages in the same order as the combo model; selectLanguageItem turns a language name
	 * into a combo index by searching this array, so the two must stay in step.
	 */
	private FilterOption[] languageOptions;

	/**
	 * Owner window handed to section and message panels; it stays null after the protected
	 * constructor alone, and the section and purchase entry points return early in that case.
	 */
	public MainController mainWindow;
	
	/**
	 * Cached section panel; together with the nine fields after it, it is built on first use by
	 * its show method and set back to null by clearPanelReferences.
	 */
	protected JAboutPanel aboutPanel;

	protected JBackupSetsSectionPanel backupSetsPanel;

	protected JReportSectionPanel reportPanel;

	protected JSettingsSectionPanel settingsPanel;

	protected JUtilitiesSectionPanel utilitiesPanel;
	
	protected JBackupWizardPanel backupWizardPanel;
	
	protected JBuyInappWizardPanel buyInappPanel;
	
	protected JBuySmsPanel buySmsPanel;
	
	protected JRestoreWizardPanel restoreWizardPanel;
	
	protected JNewBackupSetWizard newBackupSetWizard;
	
	private JActionMessagePanel actionMessagePanel;
	
	/**
	 * Static, so one locked-app panel is shared by all instances; it is built on the first
	 * showLockedAppMessage call and keeps that call's end time.
	 */
	private static JMessagePanel lockedAppPanel;
	
	/**
	 * Reused by showBuyLicMessage, which recolours it on every call.
	 */
	private JMessagePanel buyLicMessagePanel;
	
	private JLicenseViolationPanel licenseViolationPanel;
	
	/**
	 * This field and the next two hold the latest license choice panels so closeLicensePanels can
	 * close them; each show call replaces the reference with a new panel.
	 */
	JLicenseExpiredPanel licenseExpiredPanel;
	
	ChooseOfflineTrialMethodPanel offlineTrialPanel;
	
	ChooseLicVersionNotCompatibleMethodPanel licVersionPanel;
	
	/**
	 * Null unless updateHeader found at least one language and createAdPanel returned a panel.
	 */
	protected JAdPanel adPanel;
	
	/**
	 * Built once with the first UpdateInfo; later notifications reuse it.
	 */
	protected UpdateNotificationPanel updateNotificationPanel;
	
	/**
	 * Created only by the public constructor, after initialisation has finished.
	 */
	public JRunningPanel runningPanel;
	
	protected SystemTimeNotSynchronizedPanel systemTimePanel;
	
	/**
	 * While false, the combo listener ignores selection changes, so a selection made from code in
	 * reloadLanguage does not rerun selectLanguage and rewrite the profile.
	 */
	protected boolean allowRefresh = true;
	
	protected boolean disabled = false;
	
	/**
	 * Builds and lays out every component while mainWindow is still null; the section entry points
	 * stay inert until mainWindow is set.
	 */
	protected JMainPanel() 
	{
		initialize();
	}
	
	public JMainPanel(MainController mainWindow)
	{
		// initialize runs inside this() before the window is assigned, so nothing reached from
		// initialize can rely on mainWindow.
		this();
		this.mainWindow = mainWindow;
		
		runningPanel = new JRunningPanel(mainWindow);
	}
	
	/**
	 * Initialize all components.
	 */
	private void initialize()
	{
		try 
		{
			// Order matters: initComponents creates the labels and combo that updateHeader fills,
			// updateSectionTexts replaces the English placeholder titles, and the listener is
			// attached last so the first selectLanguageItem call in updateHeader does not trigger
			// selectLanguage.
			initComponents();
			
			updateHeader();
			
			updateSectionTexts();
			
			addLanguageListener();
		}
		catch (Exception e)
		{
			// Any failure is only printed, which leaves the panel partly built instead of failing
			// the constructor.
			e.printStackTrace();
		}
	}
	
	private void updateHeader()
	{		
		// Replaces the fixed background set in initComponents with the theme colour.
		setBackground(ThemeColors.getThemeColor());
		
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());
		
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
        // The user name falls back to an empty string when there is no project info or no profile.
        UserProfile lUserProfile = lProjectInfo != null? lProjectInfo.getUserProfile(): null;
		userNameLabel.setText(lUserProfile != null? lUserProfile.getName(): "");
		
	    languageOptions = loadLanguages();
		// With no languages, the combo keeps its empty model and neither the advert nor an initial
		// selection is set up.
		if(languageOptions != null && languageOptions.length > 0)
		{
			languageComboBox.setFont(new Font("Dialog", Font.PLAIN, 14));
			languageComboBox.setModel(new DefaultComboBoxModel<FilterOption>(languageOptions));
			
			adPanel = createAdPanel();
			if(adPanel != null)
			{
				// The advert goes at the bottom of the section panel, below both rows of buttons.
				jSectionPanel.add(adPanel, BorderLayout.PAGE_END);
			}
			
			// Runs before addLanguageListener is attached, so this first selection saves nothing.
			selectLanguageItem(LanguageManager.getLanguage());
		}
	}
	
	protected JAdPanel createAdPanel()
	{
		// Fixed advert size of 830 by 102 pixels; an override that returns null leaves the screen
		// without an advert.
		return new JAdPanel(this, 830, 102);
	}
	
	/**
	 * Overridable source of the combo entries; a null or empty result skips the whole language
	 * setup in updateHeader.
	 */
	protected FilterOption[] loadLanguages()
	{
		//Load all the languages.
	    return LanguageManager.getLanguageOptions();
	}
	
	private void addLanguageListener()
	{
		languageComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e) 
			{
				// Swing also fires DESELECTED for the previous item on every change, so only
				// SELECTED is acted on to avoid handling each change twice.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					if(allowRefresh)
					{
						// Reads the combo's current item rather than the event's item; a null
						// selection is ignored.
						FilterOption item = (FilterOption)languageComboBox.getSelectedItem();
						if(item != null)
						{
							selectLanguage(item.getName());
						}
					}
				}
			}
		});
	}
	
	/**
	 * Brings the combo and the visible texts in line with a language that was changed elsewhere,
	 * without saving it again; the finally block restores allowRefresh even if the refresh throws.
	 */
	public void reloadLanguage()
	{
		allowRefresh = false;
		try
		{
			selectLanguageItem(LanguageManager.getLanguage());		
			refreshProfileDisplay();
		}
		finally
		{
			allowRefresh = true;
		}
	}
	
	public void refreshAd()
	{
		if(adPanel != null)
		{
			adPanel.onShow();			
		}
	}
	
	/**
	 * Re-reads everything that depends on language or profile: the frame title when the owner is a
	 * JMainFrame, the logo, user name, tooltip, section titles and advert, and finally drops the
	 * cached section panels.
	 */
	private void refreshProfileDisplay()
	{
		if(mainWindow instanceof JMainFrame)
		{
			((JMainFrame) mainWindow).updateTitle();
		}
		
		jLogoLabel.setIcon(ThemeColors.getLogoIcon());
		
		UserProfile lUserProfile = ProfileManager.getUserProfile();
		userNameLabel.setText(lUserProfile != null? lUserProfile.getName(): "");
		
		String lTooptip = null;
		// A tooltip is set only for a HomeUserProfile with a non-blank social media ID: an ID of "
		// 42 " with a blank email gives "[42]", and a non-blank email is trimmed and added after a
		// space.
		if(lUserProfile instanceof HomeUserProfile)
		{
			String lEmail = ((HomeUserProfile)lUserProfile).getCbfEmail();
			String lID = ((HomeUserProfile)lUserProfile).getCbfSocialMediaID();
			
			if(lID!= null && !"".equals(lID.trim())) // Cloud Home - login using social media account
			{
				lTooptip = "[" + lID.trim() + "]" + (lEmail != null && !"".equals(lEmail.trim())? " " + lEmail.trim() : "");
			}
		}
		
		// A null tooltip clears any tooltip left over from a previous profile.
		userNameLabel.setToolTipText(lTooptip);
		jAccountPictureLabel.setToolTipText(lTooptip);
		
		updateSectionTexts();
		
		refreshAd();
		
		// Only the references are dropped, so the next show call builds a new panel; panels that
		// are already on screen are not closed here.
		clearPanelReferences();
	}
	
	/**
	 * Applies a choice the user made in the combo: switches the language, refreshes the screen,
	 * then stores the choice in the profile.
	 */
	private void selectLanguage(String selectedLanguage)
	{
		LanguageManager.setLanguage(selectedLanguage);
			
		refreshProfileDisplay();
		
		// Set the language configuration and write
		ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		UserProfile lUserProfile = lProjectInfo != null? lProjectInfo.getUserProfile(): null;
		// The screen has already switched language when this throws; only the saving step is
		// skipped.
		if(lUserProfile == null)
		{
			throw new RuntimeException("[JMainPanel][doLanguageSelected] UserProfile cannot be null.");
		}
		lUserProfile.setLanguage(selectedLanguage);
		// Write failures are printed and not rethrown, so the language stays switched for this
		// session even when saving fails.
		try
		{
			lUserProfile.write(false);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		
		// Home profiles also rewrite their logon info; failures there are likewise only printed.
		if(lUserProfile instanceof HomeUserProfile)
		{
			try
			{
				((HomeUserProfile)lUserProfile).writeLogonInfo();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}	
	
	/**
	 * Update texts to selected language.
	 */
	public void updateSectionTexts()
	{
		backupButton.setTitle(Messages.bundle.getMessage("SECTION_BACKUP"));
		backupSetsButton.setTitle(Messages.bundle.getMessage("SECTION_BACKUP_SETS"));
		reportButton.setTitle(Messages.bundle.getMessage("SECTION_REPORT"));
		aboutButton.setTitle(Messages.bundle.getMessage("SECTION_ABOUT"));
		restoreButton.setTitle(Messages.bundle.getMessage("RESTORE"));
		settingsButton.setTitle(Messages.bundle.getMessage("SECTION_SETTINGS"));
		utilitiesButton.setTitle(Messages.bundle.getMessage("SECTION_UTILITIES"));
		buyButton.setTitle(Messages.bundle.getMessage("SECTION_BUY"));
		
		// The version label always gets the trial text; whether it is shown is decided separately
		// by updateLicenseVisibility.
		versionLabel.setText(Messages.bundle.getMessage("TRIAL_VERSION"));
	}
	
	public void updateLicenseVisibility(License pLicense)
	{
		// A missing license counts as a trial, so the label shows for a null or trial license and
		// hides for any other.
		setTrialLabelVisible(pLicense == null || pLicense.isTrial());	        
	}
	
	public void setTrialLabelVisible(boolean pIsVisible)
	{
		versionLabel.setVisible(pIsVisible);
	}
	
	public void setUserName(String pName)
	{
		userNameLabel.setText(pName);
	}	
	
	protected void clearPanelReferences()
	{
		aboutPanel = null;
		backupWizardPanel = null;
		backupSetsPanel = null;
		buyInappPanel = null;
		buySmsPanel = null;
		newBackupSetWizard = null;
		reportPanel = null;
		restoreWizardPanel = null;
		settingsPanel = null;
		utilitiesPanel = null;
	}	
		
	public void showAboutPanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		// Same gate as the other section entry points: nothing happens without project info, for a
		// CBK project whose license is not valid, or without a main window.
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }
		
		if(mainWindow == null) { return; }
		
		if(aboutPanel == null)
		{
			aboutPanel = new JAboutPanel(mainWindow);
		}
		aboutPanel.display();
	}
	
	public void showBackupPanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }
		
		if(mainWindow == null) { return; }
					
		// List the backup set list, if no backupset exists, show a popup message.
		List lCurrentBackupSetList = BSetHandler.getCurrentBackupSetList();
		// A null or empty backup set list leads to a prompt offering to create a backup set
		// instead of the wizard.
		if(lCurrentBackupSetList != null && lCurrentBackupSetList.size() > 0)
		{	
			if(backupWizardPanel == null)
			{
				backupWizardPanel = new JBackupWizardPanel(mainWindow);
			}
			// reset runs on every entry, for a newly built wizard and for a reused one alike.
			backupWizardPanel.reset();
				
		}
		else // no backup set
		{		
			new ConfirmCreateBackupSetPanel(this, mainWindow, BACKUP_SECTION_COLOR).showMessage(2, Messages.bundle.getMessage("BACKUP_HAS_NOT_BEEN_SET_UP_MSG"));
		}
	}
	
	public void showBackupSetsPanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }
		
		if(mainWindow == null) { return; }
		
		if(backupSetsPanel == null)
		{
			backupSetsPanel = new JBackupSetsSectionPanel(mainWindow);
		}
		backupSetsPanel.reload();	
	}
	
	public void showBuyPanel()
	{
		// Uses the buy colour for any error that occurs while starting the purchase.
		openBuyAction(BUY_SECTION_COLOR);
	}
	
	public void openBuyAction(Color pMessagePanelColor)
	{
		// pMessagePanelColor only colours error messages raised while the purchase is being
		// started; this entry point never asks to buy more.
		startBuyTask(pMessagePanelColor, false);
	}
	
	public void startBuyTask(Color pMessagePanelColor, boolean isBuyMore)
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		// Only CBK projects can buy; any other project, or a missing main window, returns at once.
		if(lProjectInfo == null || !lProjectInfo.isCBK()) { return; }
		
		if(mainWindow == null) { return; }
		
		// The license lookup runs on a new thread, so the caller returns before any purchase panel
		// or error message appears.
		new Thread()
		{			
			public void run()
			{
				// Get the license of the current key first
				LicenseManager lLicManager = lProjectInfo.getLicenseManager();
				
				try
				{					   
					// Uses the same getLicense flags as getLicenseInfo when no logout is wanted;
					// any failure here or in handleLicenseBuy becomes a message in the given
					// colour.
					License lLicense = lLicManager.getLicense(true, false);
					handleLicenseBuy(lLicense, isBuyMore);
				}
				catch(Throwable t)
				{
					showColoredMessage(mainWindow, pMessagePanelColor, 0, t.getMessage());
				}
			}
		}.start();	
	}
	
	public void startPurchaseOrder(final boolean isBuyMore)
	{
		try
		{
			// An unreachable server is turned into an exception with the localized cannot-connect
			// text and caught straight away, so it reaches the same message path as every other
			// failure.
			if(!isSmsReachable())
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_CONNECT_TO_SERVER_TO_GET_PURCHASE_ORDER_MSG"));
			}
			
			showInappWizard();
		}
		catch(Throwable t)
		{
			showColoredMessage(mainWindow, BUY_SECTION_COLOR, 0, t.getMessage());
		}
	}
	
	/**
	 * Chooses the purchase route from the license: an offline license goes to the SMS panel, a web
	 * purchase type opens a purchase page in the browser, and every other type goes through
	 * startPurchaseOrder. A null license does nothing.
	 */
	private void handleLicenseBuy(License pLic, boolean isBuyMore) throws LicenseException
	{
        if(pLic == null) { return; }
        
        if(pLic.isOffline())
		{
			showBuySms(isBuyMore);
		}
		else if(LicenseManager.isWebPurchaseType(pLic.getLicenseType()))
		{
			ProjectInfo lProjectInfo = AppContext.getProjectInfo();
			if(lProjectInfo == null) { return; }
			
			BuyManager lBuyManager = lProjectInfo.getBuyManager();
			try
			{
				String lUrl = lBuyManager.getPurchaseInfo(pLic.getKey()).getUrl();
				if(lUrl != null && !lUrl.contains("://")) { lUrl = "http://" + lUrl; }
				
				BackupSetUtil.openUrl(lUrl);
			}
			catch (Exception e)
			{
				showColoredMessage(mainWindow, BUY_SECTION_COLOR, 0, e.getMessage());
			}
		}
		else
		{
			startPurchaseOrder(isBuyMore);
		}
	}
	
	public void showReportPanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }
		
		if(mainWindow == null) { return; }
		
		if(reportPanel == null)
		{
			reportPanel = new JReportSectionPanel(mainWindow);
		}
		reportPanel.open();
	}
	
	public void showRestorePanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }
				
		if(mainWindow == null) { return; }
		
		// List the backup set list, if no backupset exists, show a popup message.
		List lCurrentBackupSetList = BSetHandler.getCurrentBackupSetList();
		if(lCurrentBackupSetList != null && lCurrentBackupSetList.size() > 0)
		{
			if(restoreWizardPanel == null)
			{
				restoreWizardPanel = new JRestoreWizardPanel(mainWindow);		
			}
			
			// onEnter runs on every entry, for a newly built wizard and for a reused one alike.
			restoreWizardPanel.onEnter();
		}
		else
		{
			// Uses the restore colour and message text but the same create-backup-set prompt as
			// showBackupPanel.
			new ConfirmCreateBackupSetPanel(this, mainWindow, RESTORE_SECTION_COLOR).showMessage(2, Messages.bundle.getMessage("NOT_PERFORMED_ANY_BACKUP_OR_CREATED_ANY_BACKUP_SET_MSG"));
		}	
	}
	
	public void showSettingsPanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }		
		
		if(mainWindow == null) { return; }
		
		if(settingsPanel == null)
		{
			settingsPanel = new JSettingsSectionPanel(mainWindow, new JSettingsSectionPanel.SettingsListener()
			{
				public void logoff()
				{
				}
			});
		}
		
		settingsPanel.open();
	}
	
	public void showUtilitiesPanel()
	{
        ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null || (lProjectInfo.isCBK() && !isLicenseValid())) { return; }
	
		if(mainWindow == null) { return; }
		
		if(utilitiesPanel == null)
		{
			utilitiesPanel = new JUtilitiesSectionPanel(mainWindow);
		}
		utilitiesPanel.open();
	}
	
	protected boolean isLeftButton(ActionEvent e)
	{
		// True only for a non-null event whose modifiers include the left mouse button; every
		// section and social button checks this, so other presses are ignored.
		return e != null && (e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK;
	}
	
	/**
	 * Each social button opens whatever page the web constants map to its WebPage entry.
	 */
	public void openFacebook()
	{
		BackupSetUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebConstant.WebPage.FACEBOOK));
	}
	
	public void openGooglePlus()
	{
        BackupSetUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebConstant.WebPage.GOOGLE_PLUS));
	}
	
	public void openLinkedIn()
	{
        BackupSetUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebConstant.WebPage.LINKED_IN));
	}
	
	public void openTwitter()
	{
        BackupSetUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebConstant.WebPage.TWITTER));		
	}
	
	public void openYouTube()
	{
        BackupSetUtil.openUrl(ProjectInfo.getWebConstant().getUrl(WebConstant.WebPage.YOU_TUBE));
	}
	
	private void showInappWizard()
	{
		if(mainWindow == null) { return; }
		
		// The wizard and its listener are built once; reset runs on every entry.
		if(buyInappPanel == null)
		{
			buyInappPanel = new JBuyInappWizardPanel(mainWindow);
			buyInappPanel.setListener(new JBuyInappWizardPanel.BuyInappWizardListener()
			{
				public void cancel(JWizardPanel pWizardPanel)
				{
				}

				public void finish(JWizardPanel pWizardPanel)
				{
				}			
			});		
		}
		
		buyInappPanel.reset();		
	}
	
	private void showBuySms(boolean pIsBuyMore)
	{
		if(mainWindow == null) { return; }
		
		if(buySmsPanel == null)
		{
			buySmsPanel = new JBuySmsPanel(mainWindow);
			buySmsPanel.setListener(new JBuySmsPanel.BuySmsListener()
			{				
				public void cancel(JWizardPanel pWizardPanel)
				{
				}

				public void finish(JWizardPanel pWizardPanel)
				{
				}			
			});		
		}

		try
		{
			// pIsBuyMore is handed to start, and start's failures are shown in the buy colour
			// instead of being thrown to the caller.
			buySmsPanel.start(pIsBuyMore);
		}
		catch (Throwable t)
		{
			showColoredMessage(mainWindow, BUY_SECTION_COLOR, 0, t.getMessage());
		}
	}
	
	/**
	 * Returns false when there is no project info or buy manager, when getUid returns null, or
	 * when anything other than BuyUnavailableException is thrown; a non-null uid and a
	 * BuyUnavailableException both give true.
	 */
	private boolean isSmsReachable()
	{
		ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		try
		{
		    BuyManager lBuyManager = lProjectInfo != null? lProjectInfo.getBuyManager() : null;
		    if(lBuyManager == null) { return false; }
		    
	    	// Tracing follows the in-app wizard's DEBUG flag.
	    	if(JBuyInappWizardPanel.DEBUG)
	    	{
	    		System.out.println("[JMainPanel.isSmsReachable] Start checking Sms is reachable or not");
	    	}
		    
		    String lUid = lBuyManager.getUid();
		    if(lUid == null) { return false; }
		}
		catch(BuyUnavailableException e)
		{
			return true;
		}
		catch(Throwable t)
		{
			return false;
		}
		
		return true;
	}
	
	private boolean isLicenseValid()
	{
		// Throws for any product whose constant is not a CloudBackupConstant; the section gates
		// only call this for CBK projects.
		if(!(ProjectInfo.getConstant() instanceof CloudBackupConstant))
		{
			throw new RuntimeException("[JMainPanel.isLicenseValid] License is not available for "+ ProjectInfo.getConstant().getProductName() + ".");
		}
				
		boolean lResult = true;
		
		if(((CloudBackupConstant)ProjectInfo.getConstant()).isLicenseRequired())
		{
			// When a license is required, the answer comes from getLicenseInfo(false), which may
			// also bring up license error panels through JMainFrame.
			LicenseInfo lLicInfo = getLicenseInfo(false);
			lResult = lLicInfo.isValid();
		}
		else
		{
			// Without a required license the result stays true; the survey upload with the license
			// code and FREE is best effort, and any failure from it is dropped.
			try
			{
				ProjectInfo lProjectInfo = AppContext.getProjectInfo();
				if (lProjectInfo != null)
				{
					String currentLicCode = LicenseManager.getLicenseCode(ProjectInfo.getConstant().getProductId().toUpperCase(), null);
					lProjectInfo.uploadSurveyInfo(currentLicCode, "FREE");
				}
			}
			catch(Throwable t)
			{
			}
		}
		
		return lResult;
	}
	
	/**
	 * Fetches the current license and wraps it with a flag saying whether license info was
	 * obtained; throws a RuntimeException when project info or the license manager is missing.
	 */
	public LicenseInfo getLicenseInfo(boolean pDoLogout)
	{
		ProjectInfo lProjectInfo = AppContext.getProjectInfo();
		if(lProjectInfo == null)
		{
			throw new RuntimeException("[JMainPanel.getLicenseInfo] Cannot retrieve ProjectInfo.");
		}
		
		License lLicense = null;
		boolean lHasLicenseInfo = false;
		try
		{		   
			LicenseManager lLicManager = lProjectInfo.getLicenseManager();
			
			if(lLicManager == null) { throw new RuntimeException("[JMainPanel.getLicenseInfo] Cannot retrieve LicenseManager."); }

			boolean lDoLogout = false;
			// A logout is requested only when the caller asks for one and the manager reports the
			// license as not verified.
			if(pDoLogout)
			{
				lDoLogout = !lLicManager.isVerified();
			}
			lLicense = lLicManager.getLicense(true, lDoLogout);
		
			lHasLicenseInfo = true;
		}
		catch(LicenseBlockedException t)
		{
			lLicense = t.getLicense();
			JMainFrame.handleLicenseException(mainWindow, t);

			lHasLicenseInfo = true;
		}
		catch(LicenseException t)
		{
			lLicense = t.getLicense();
			JMainFrame.handleLicenseException(mainWindow, t);
		}
		
		return new LicenseInfo(lLicense, lHasLicenseInfo);
	}
	
	public void selectLanguageItem(String pItemValue)
	{
		// An unknown language (negative index) leaves the selection as it is. Changing the index
		// fires the combo listener, so callers that must not save the choice clear allowRefresh
		// first, as reloadLanguage does.
		int lSelectedIndex =  FilterOption.findIndex(languageOptions, pItemValue);
		if(lSelectedIndex >= 0)
		{
			languageComboBox.setSelectedIndex(lSelectedIndex);
		}
	}
	
	/**
	 * The static message helpers all end in showColoredMessageWithOption: typed variants use the
	 * theme colour, the variants without the option flag use plain text, and each call builds a
	 * new JMessagePanel.
	 */
	public static void showTypedMessage(MainController mainWindow, int pMessageType, String pMessage)
	{
		showTypedMessageWithOption(mainWindow, pMessageType, pMessage, false);
	}

	public static void showTypedMessageWithOption(MainController mainWindow, int pMessageType, String pMessage, boolean pUseHtml)
	{
		showColoredMessageWithOption(mainWindow, ThemeColors.getThemeColor(), pMessageType, pMessage, pUseHtml);
	}
	
	public static void showColoredMessage(MainController mainWindow, Color pColor, int pMessageType, String pMessage)
	{
		showColoredMessageWithOption(mainWindow, pColor, pMessageType, pMessage, false);
	}
	
	public static void showColoredMessageWithOption(MainController mainWindow, Color pColor, int pMessageType, String pMessage, boolean pUseHtml)
	{		
		JMessagePanel messagePanel = new JMessagePanel(mainWindow);		
		messagePanel.setPanelColor(pColor);
		messagePanel.showMessage(pMessageType,
				   	   pMessage, pUseHtml);
	}
	
	public static void showLockedAppMessage(MainController mainWindow, String pMesage, long endTime)
	{
		// endTime is used only when the shared panel is first built; later calls reuse that panel
		// and change only the message.
		if(lockedAppPanel == null)
		{
			lockedAppPanel = new LockedAppMessagePanel(mainWindow, endTime);
		}
		lockedAppPanel.showMessage(2, pMesage);
	}
	
	public void showSettingsMessage(MainController mainWindow, String pMessage)
	{
		showBuyLicMessage(mainWindow, SETTINGS_SECTION_COLOR, pMessage);
	}
	
	/**
	 * Shows a message of type 2 rendered as HTML, in the colour given for this call.
	 */
	public void showBuyLicMessage(MainController mainWindow, Color pColor, String pMessage)
	{		
		if(buyLicMessagePanel == null)
		{
			buyLicMessagePanel = new BuyLicMessagePanel(this, mainWindow);
		}

		buyLicMessagePanel.setPanelColor(pColor);
		buyLicMessagePanel.showMessage(2, pMessage, true);
	}
	
	public void showOfflineTrialChoice(MainController mainWindow, String pRemainDay)
	{
		// A new panel replaces the stored one on every call; pRemainDay is inserted into the
		// localized question.
		offlineTrialPanel = new ChooseOfflineTrialMethodPanel(this, mainWindow);
        offlineTrialPanel.showMessage(2, Messages.bundle.getMessage("CHOOSE_OFFLINE_TRIAL_METHOD_QUESTION", pRemainDay));
	}

	/**
	 * Unlike the other choice panels this one is not stored, so closeLicensePanels cannot reach
	 * it.
	 */
	public void showConnectFailedChoice(MainController mainWindow, String pMessage)
	{
		(new ChooseConnectLicServerFailedMethodPanel(this, mainWindow)).showMessage(2, pMessage);
	}

	public void showLicVersionChoice(MainController mainWindow, License pLic, String pTime)
	{
		// pTime fills the localized question, and the new panel replaces licVersionPanel.
		licVersionPanel = new ChooseLicVersionNotCompatibleMethodPanel(this, mainWindow);
        licVersionPanel.showMessage(2, Messages.bundle.getMessage("CHOOSE_LIC_VERSION_NOT_COMPATIBLE_METHOD_QUESTION", pTime));
	}
	
	public void showLicenseExpired(MainController mainWindow, License pLic)
	{
		// pLic must not be null. A non-trial license gets the paid-license message, and a trial
		// gets the offline or online expiry message depending on isOffline, whose negation is also
		// passed to the panel.
		boolean lIsLicenseInvalid = pLic.isOffline();
		boolean lIsTrial = pLic.isTrial();
		
		licenseExpiredPanel = new JLicenseExpiredPanel(this, mainWindow, !lIsLicenseInvalid, lIsTrial);
		
        String lProductName = AppContext.getProductName();
		String lDefaultMessage = !lIsTrial?
				                         Messages.bundle.getMessage("PAID_LICENSE_CANNOT_BE_ACTIVATED_MSG", lProductName):
				                         (lIsLicenseInvalid?
				                        	Messages.bundle.getMessage("OFFLINE_TRIAL_LICENSE_EXPIRED_MSG", lProductName):
				                        	Messages.bundle.getMessage("ONLINE_TRIAL_LICENSE_EXPIRED_MSG", lProductName));
		
        licenseExpiredPanel.showMessage(2, lDefaultMessage);
	}	
	
	public void showModuleUsage(MainController mainWindow, String pTitle, License pLic, ArrayList<ResponseModuleUsage> pLicense_violation)
	{
		try
		{
			// The violation panel is subclassed inline so its two actions can call back into this
			// panel.
			licenseViolationPanel = new JLicenseViolationPanel(mainWindow, pTitle, pLicense_violation)
			{
				protected void openModuleSettingsAction()
				{
					// Opening module settings goes through the usual gate, hides the violation
					// panel and then shows the license details.
					showSettingsPanel();
					
					hide();
					
					// settingsPanel stays null when showSettingsPanel returned early, for example
					// because the license gate failed.
					if(settingsPanel != null)
					{
						settingsPanel.viewLicenseDetails();
					}
				}

				protected void closeAgentAction()
				{				
					// Logs out through this panel's own mainWindow field rather than the method
					// parameter.
					JMainPanel.this.mainWindow.doLogout();
				}		
			};
			licenseViolationPanel.display();
		}
		catch (Exception e)
		{
		}		
	}
	
	public void showGracePeriodExtension(MainController mainWindow)
	{	
		// The action asks the license manager to extend the grace period; any error is shown on
		// the window passed to this method.
		actionMessagePanel = new JActionMessagePanel(this, mainWindow, Messages.bundle.getMessage("EXTEND_GRACE_PERIOD_FOR_14_DAYS"), BUY_SECTION_COLOR, new Runnable()
		{
			public void run()
			{
				ProjectInfo projectInfo = AppContext.getProjectInfo();
				if(projectInfo != null)
				{
        			LicenseManager lLicManager = projectInfo.getLicenseManager();
        			try
	        		{
						lLicManager.extendGracePeriod();
	        		}
	        		catch(Throwable t)
	        		{
	        			showTypedMessage(mainWindow, 0, t.getMessage());
	        		}
				}
			}
		});
		actionMessagePanel.showMessage(2, Messages.bundle.getMessage("LICENSE_DISABLED", AppContext.getProductName()));
	}
	
	public void showLicenseDisabled(MainController mainWindow)
	{	
		// The action reopens the buy flow in the buy colour.
		actionMessagePanel = new JActionMessagePanel(this, mainWindow, Messages.bundle.getMessage("CONTACT_US_TO_RESOLVE_THE_PROBLEM"), BUY_SECTION_COLOR, new Runnable()
		{
			public void run()
			{
				openBuyAction(JMainPanel.BUY_SECTION_COLOR);
			}
		});
		actionMessagePanel.showMessage(2, Messages.bundle.getMessage("LICENSE_DISABLED_AFTER_GRACE_PERIOD", AppContext.getProductName()));
	}
	
	/**
	 * Counterpart of refreshAd: tells the advert that it is hidden, if there is one.
	 */
	public void resetAdPanel()
	{
		if(adPanel != null)
		{
			adPanel.onHide();
		}
	}
	
	/**
	 * Refresh the restore and utilities panels.
	 */
	public void refreshRestoreAndUtilities()
	{
		// Only panels that already exist are refreshed; nothing is created here.
		if(restoreWizardPanel != null)
		{
			restoreWizardPanel.clearRestoreOption();
		}
		
		if(utilitiesPanel != null)
		{
			utilitiesPanel.refresh();
		}
	}
	
	public void showUpdateNotification(MainController pMainWindow, UpdateInfo pUpdateInf)
	{
		// pUpdateInf must not be null because its version fills the message; the panel keeps the
		// UpdateInfo it was first built with, while the message text uses the version from each
		// call.
		if(updateNotificationPanel == null)
		{
			updateNotificationPanel = new UpdateNotificationPanel(this, pMainWindow, pUpdateInf);
		}
		
		updateNotificationPanel.showMessage(1, Messages.bundle.getMessage("NEW_VERSION_IS_AVAILABLE_FOR_UPDATE_MSG", pUpdateInf.getVersion()));
	}
	
	public void showSystemTimeWarning(MainController pMainWindow)
	{
		// A new warning panel is built on every call.
		systemTimePanel = new SystemTimeNotSynchronizedPanel(this, pMainWindow);
		systemTimePanel.showMessage(2, Messages.bundle.getMessage("SYSTEM_TIME_AND_LICENSE_SERVER_TIME_ARE_NOT_SYNCHRONIZED_MSG"));
	}
	
	/**
	 * Creates every component first, then configures and nests them: this panel's top holds
	 * jTopAlignPanel, whose centre is a centred flow holding the header above the section rows and
	 * whose trailing edge holds the column of social buttons.
	 */
	private void initComponents()
    {
        jTopAlignPanel = new JPanel();
        jTopAlignCenterPanel = new JPanel();
        jCenterAlignPanel = new JPanel();
        jHeaderPanel = new JPanel();
        jLogoLabel = new JLabel();
        versionLabel = new JMainVersionLabel();
        // Zero-sized filler that can stretch up to 32767 pixels wide; with weightx 1 in the header
        // grid it takes all spare width and pushes the name, picture and combo to the right.
        dummyFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        userNameLabel = new JSubTitleLabel();
        jAccountPictureLabel = new JLabel();
        languageComboBox = new JIxdariaComboBox();
        jSectionPanel = new JPanel();
        jUpperSectionPanel = new JPanel();
        backupButton = createBackupButton();
        backupSetsButton = createBackupSetsButton();
        reportButton = createReportButton();
        // About and Buy are inline subclasses, while the other section buttons come from the
        // overridable factory methods.
        aboutButton = new JMainSectionButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
				{
					if(isLeftButton(pEvent))
					{
						showAboutPanel();
					}
				}
        };
        jLowerSectionPanel = new JPanel();
        restoreButton = createRestoreButton();
        settingsButton = createSettingsButton();
        utilitiesButton = createUtilitiesButton();
        buyButton = new JMainSectionButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			showBuyPanel();
        		}
        	}
        };
        jTopAlignAfterPanel = new JPanel();
        jRightAlignPanel = new JPanel();
        jSocialNetworkPanel = new JPanel();
        facebookButton = new JIxdariaIconButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			openFacebook();
        		}
        	}
        };
        twitterButton = new JIxdariaIconButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			openTwitter();
        		}
        	}
        };
        googlePlusButton = new JIxdariaIconButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			openGooglePlus();
        		}
        	}
        };
        linkedInButton = new JIxdariaIconButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			openLinkedIn();
        		}
        	}
        };
        youTubeButton = new JIxdariaIconButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			openYouTube();
        		}
        	}
        };

        // Placeholder colour; updateHeader replaces it with the theme colour straight after this
        // method returns.
        setBackground(new Color(26, 80, 133));
        setLayout(new BorderLayout());

        jTopAlignPanel.setOpaque(false);
        jTopAlignPanel.setLayout(new BorderLayout());

        jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 24, 0, 0));
        jTopAlignCenterPanel.setOpaque(false);
        jTopAlignCenterPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        jCenterAlignPanel.setOpaque(false);
        jCenterAlignPanel.setLayout(new BorderLayout(0, 10));

        // Setting the same minimum, preferred and maximum size fixes the header at 800 by 120.
        jHeaderPanel.setMaximumSize(new Dimension(800, 120));
        jHeaderPanel.setMinimumSize(new Dimension(800, 120));
        jHeaderPanel.setOpaque(false);
        jHeaderPanel.setPreferredSize(new Dimension(800, 120));
        GridBagLayout jHeaderPanelLayout = new GridBagLayout();
        // Eleven columns: the components sit in the even columns 0 to 10, and each odd column is a
        // fixed 10-pixel gap between them.
        jHeaderPanelLayout.columnWidths = new int[] {0, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0};
        jHeaderPanelLayout.rowHeights = new int[] {0};
        jHeaderPanel.setLayout(jHeaderPanelLayout);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jHeaderPanel.add(jLogoLabel, gridBagConstraints);

        // English placeholder, replaced by updateSectionTexts during initialize, as are the button
        // titles below.
        versionLabel.setText("Trial Version");
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 2;
        gridBagConstraints_1.gridy = 0;
        jHeaderPanel.add(versionLabel, gridBagConstraints_1);

        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 4;
        gridBagConstraints_2.gridy = 0;
        gridBagConstraints_2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_2.weightx = 1.0;
        jHeaderPanel.add(dummyFiller, gridBagConstraints_2);

        userNameLabel.setTextColor(new Color(255, 255, 255));
        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 6;
        gridBagConstraints_3.gridy = 0;
        gridBagConstraints_3.anchor = GridBagConstraints.LINE_END;
        jHeaderPanel.add(userNameLabel, gridBagConstraints_3);

        jAccountPictureLabel.setBackground(new Color(255, 255, 255));
        jAccountPictureLabel.setIcon(new ImageIcon(getClass().getResource("/images/main_accountPicture_32.png")));
        jAccountPictureLabel.setBorder(BorderFactory.createLineBorder(new Color(179, 179, 179)));
        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 8;
        gridBagConstraints_4.gridy = 0;
        jHeaderPanel.add(jAccountPictureLabel, gridBagConstraints_4);

        GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 10;
        gridBagConstraints_5.gridy = 0;
        jHeaderPanel.add(languageComboBox, gridBagConstraints_5);

        jCenterAlignPanel.add(jHeaderPanel, BorderLayout.PAGE_START);

        jSectionPanel.setOpaque(false);
        jSectionPanel.setLayout(new BorderLayout(0, 10));

        // FlowLayout also puts its 10-pixel gap before the first and after the last button, and
        // the negative 10-pixel side insets cancel that outer gap.
        jUpperSectionPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
        jUpperSectionPanel.setOpaque(false);
        jUpperSectionPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

        // Each section button gets its colour, a normal and a rollover icon, and a placeholder
        // title.
        backupButton.setSectionColor(BACKUP_SECTION_COLOR);
        backupButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_backup_200.png")));
        backupButton.setTitle("Backup");
        backupButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_backup_rollover_200.png")));
        jUpperSectionPanel.add(backupButton);

        backupSetsButton.setSectionColor(BACKUP_SETS_SECTION_COLOR);
        backupSetsButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_backupSets_200.png")));
        backupSetsButton.setTitle("Backup Sets");
        backupSetsButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_backupSets_rollover_200.png")));
        jUpperSectionPanel.add(backupSetsButton);

        reportButton.setSectionColor(REPORT_SECTION_COLOR);
        reportButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_report_200.png")));
        reportButton.setTitle("Report");
        reportButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_report_rollover_200.png")));
        jUpperSectionPanel.add(reportButton);

        aboutButton.setSectionColor(ABOUT_SECTION_COLOR);
        aboutButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_about_200.png")));
        aboutButton.setTitle("About");
        aboutButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_about_rollover_200.png")));
        jUpperSectionPanel.add(aboutButton);

        jSectionPanel.add(jUpperSectionPanel, BorderLayout.PAGE_START);

        jLowerSectionPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
        jLowerSectionPanel.setOpaque(false);
        jLowerSectionPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

        restoreButton.setSectionColor(RESTORE_SECTION_COLOR);
        restoreButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_restore_200.png")));
        restoreButton.setTitle("Restore");
        restoreButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_restore_rollover_200.png")));
        jLowerSectionPanel.add(restoreButton);

        settingsButton.setSectionColor(SETTINGS_SECTION_COLOR);
        settingsButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_settings_200.png")));
        settingsButton.setTitle("Settings");
        settingsButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_settings_rollover_200.png")));
        jLowerSectionPanel.add(settingsButton);

        utilitiesButton.setSectionColor(UTILITIES_SECTION_COLOR);
        utilitiesButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_utilities_200.png")));
        utilitiesButton.setTitle("Utilities");
        utilitiesButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_utilities_rollover_200.png")));
        jLowerSectionPanel.add(utilitiesButton);

        buyButton.setSectionColor(BUY_SECTION_COLOR);
        buyButton.setSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_buy_200.png")));
        buyButton.setTitle("Buy");
        buyButton.setRolloverSectionIcon(new ImageIcon(getClass().getResource("/images/main_section_buy_rollover_200.png")));
        jLowerSectionPanel.add(buyButton);

        jSectionPanel.add(jLowerSectionPanel, BorderLayout.CENTER);

        jCenterAlignPanel.add(jSectionPanel, BorderLayout.CENTER);

        jTopAlignCenterPanel.add(jCenterAlignPanel);

        jTopAlignPanel.add(jTopAlignCenterPanel, BorderLayout.CENTER);

        jTopAlignAfterPanel.setOpaque(false);
        jTopAlignAfterPanel.setLayout(new BorderLayout());

        jRightAlignPanel.setOpaque(false);
        jRightAlignPanel.setLayout(new BorderLayout());

        // A 130-pixel top inset pushes the social column down, and a one-column GridLayout stacks
        // the buttons 10 pixels apart.
        jSocialNetworkPanel.setBorder(BorderFactory.createEmptyBorder(130, 0, 0, 0));
        jSocialNetworkPanel.setOpaque(false);
        jSocialNetworkPanel.setLayout(new GridLayout(0, 1, 0, 10));

        facebookButton.setNormalImage(new ImageIcon(getClass().getResource("/images/sns_Facebook_24.png")));
        facebookButton.setPressedImage(new ImageIcon(getClass().getResource("/images/sns_Facebook_pressed_24.png")));
        facebookButton.setRolloverImage(new ImageIcon(getClass().getResource("/images/sns_Facebook_rollover_24.png")));
        jSocialNetworkPanel.add(facebookButton);

        twitterButton.setNormalImage(new ImageIcon(getClass().getResource("/images/sns_Twitter_24.png")));
        twitterButton.setPressedImage(new ImageIcon(getClass().getResource("/images/sns_Twitter_pressed_24.png")));
        twitterButton.setRolloverImage(new ImageIcon(getClass().getResource("/images/sns_Twitter_rollover_24.png")));
        jSocialNetworkPanel.add(twitterButton);

        googlePlusButton.setNormalImage(new ImageIcon(getClass().getResource("/images/sns_GooglePlus_24.png")));
        googlePlusButton.setPressedImage(new ImageIcon(getClass().getResource("/images/sns_GooglePlus_pressed_24.png")));
        googlePlusButton.setRolloverImage(new ImageIcon(getClass().getResource("/images/sns_GooglePlus_rollover_24.png")));
        jSocialNetworkPanel.add(googlePlusButton);
 
        linkedInButton.setNormalImage(new ImageIcon(getClass().getResource("/images/sns_LinkedIn_24.png")));
        linkedInButton.setPressedImage(new ImageIcon(getClass().getResource("/images/sns_LinkedIn_pressed_24.png")));
        linkedInButton.setRolloverImage(new ImageIcon(getClass().getResource("/images/sns_LinkedIn_rollover_24.png")));
        jSocialNetworkPanel.add(linkedInButton);

        youTubeButton.setNormalImage(new ImageIcon(getClass().getResource("/images/sns_YouTube_24.png")));
        youTubeButton.setPressedImage(new ImageIcon(getClass().getResource("/images/sns_YouTube_pressed_24.png")));
        youTubeButton.setRolloverImage(new ImageIcon(getClass().getResource("/images/sns_YouTube_rollover_24.png")));
        jSocialNetworkPanel.add(youTubeButton);

        jRightAlignPanel.add(jSocialNetworkPanel, BorderLayout.PAGE_START);

        jTopAlignAfterPanel.add(jRightAlignPanel, BorderLayout.EAST);

        jTopAlignPanel.add(jTopAlignAfterPanel, BorderLayout.LINE_END);

        // Only the top of this BorderLayout is used, so the content keeps its preferred height.
        add(jTopAlignPanel, BorderLayout.PAGE_START);
    }

	/**
	 * This factory and the five after it build the section buttons and are protected, so they can
	 * be overridden; each default opens its section only on a left-button event.
	 */
	protected JMainSectionButton createBackupButton()
	{
		return new JMainSectionButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
				if(isLeftButton(pEvent))
				{
					showBackupPanel();
				}
        	}
        };
	}
	
	protected JMainSectionButton createBackupSetsButton()
	{
		return new JMainSectionButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
				{
					if(isLeftButton(pEvent))
					{
						showBackupSetsPanel();
					}
				}
        };
	}

	protected JMainSectionButton createReportButton()
	{
		return new JMainSectionButton()
        {
            public void actionPerformed(ActionEvent pEvent)
				{
					if(isLeftButton(pEvent))
					{
						showReportPanel();
					}
				}
        };
	}
	
	protected JMainSectionButton createRestoreButton()
	{
		return new JMainSectionButton()
        {
            public void actionPerformed(ActionEvent pEvent)
				{
					if(isLeftButton(pEvent))
					{
						showRestorePanel();
					}
				}
        };

	}

	protected JMainSectionButton createUtilitiesButton()
	{
		return new JMainSectionButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			showUtilitiesPanel();
        		}
        	}
        };	
	}

	protected JMainSectionButton createSettingsButton()
	{
		return new JMainSectionButton()
        {
        	public void actionPerformed(ActionEvent pEvent)
        	{
        		if(isLeftButton(pEvent))
        		{
        			showSettingsPanel();
        		}
        	}
        };
	}
	
	protected void closeLicensePanels()
	{
		// Closes whichever of the three stored license panels is still visible; the offline-trial
		// and version panels are passed as JLicenseExpiredPanel, so their types extend it.
		closeLicensePanel(licenseExpiredPanel);
		closeLicensePanel(offlineTrialPanel);
		closeLicensePanel(licVersionPanel);
	}
	
	protected static void closeLicensePanel(JLicenseExpiredPanel pPanel)
	{
		// Null or hidden panels are skipped, so calling this before any panel was shown does
		// nothing.
		if(pPanel != null && pPanel.isVisible())
		{
			pPanel.onClose();
		}
	}
	
	/**
	 * UI components created in initComponents; most are protected, so subclasses and their factory
	 * methods can reach them.
	 */
	private Box.Filler dummyFiller;
	protected JMainSectionButton aboutButton;
    protected JSubTitleLabel userNameLabel;
    protected JLabel jAccountPictureLabel;
    protected JMainSectionButton backupButton;
    protected JMainSectionButton backupSetsButton;
    protected JMainSectionButton buyButton;
    private JPanel jCenterAlignPanel;
    protected JIxdariaIconButton facebookButton;
    protected JIxdariaIconButton googlePlusButton;
    protected JPanel jHeaderPanel;
    protected JIxdariaComboBox languageComboBox;
    protected JIxdariaIconButton linkedInButton;
    protected JLabel jLogoLabel;
    protected JPanel jLowerSectionPanel;
    protected JMainSectionButton reportButton;
    protected JMainSectionButton restoreButton;
    private JPanel jRightAlignPanel;
    private JPanel jSectionPanel;
    protected JMainSectionButton settingsButton;
    protected JPanel jSocialNetworkPanel;
    protected JPanel jTopAlignAfterPanel;
    protected JPanel jTopAlignCenterPanel;
    protected JPanel jTopAlignPanel;
    protected JMainVersionLabel versionLabel;
    protected JIxdariaIconButton twitterButton;
    protected JPanel jUpperSectionPanel;
    protected JMainSectionButton utilitiesButton;
    protected JIxdariaIconButton youTubeButton;
}
