/*
 * Holds the state of the mobile feature reminder wizard: which of backup, authentication and TOTP
 * are enabled for the user, the feature model built for them, and the current step. The
 * constructor checks its inputs, builds the model from the user profile and picks the first step.
 * It then creates the running panel and the popup, and shows the popup's current panel. The
 * popup's worker threads read and change step, currentPanel and featureGroup directly.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.MobileAuthFeature;
import com.ixdaria.cloudbacko.MobileBackupFeature;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;

import java.awt.Color;

import javax.swing.JPanel;

public class JMobileFeatureReminderPanel extends JPanel implements ColumnRefreshable
{
	/**
	 * Wizard steps in order: download 0, register 1, complete 2.
	 */
	protected final int stepDownload = 0;
	protected final int stepRegister = stepDownload + 1;
	protected final int stepComplete = stepRegister + 1;
	
	/**
	 * Field initialisers run before the constructor body, so projectInfo is already set when
	 * initMore reads the user profile.
	 */
	ProjectInfo projectInfo = AppContext.getProjectInfo();
	private MainController mainController;
	Color sectionColor;
	JPanel currentPanel;
	RuntimeStatus runtimeStatus;
	
	JRunningPanel runningPanel;
	
	int step;
	
	boolean backupEnabled;
	boolean authenticationEnabled;
	boolean totpEnabled;
	
	final MobileBackupFlowModel featureGroup;
	MobileAppInfo appInfo;
	
	private JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	public JMobileFeatureReminderPanel(MainController mainController, Color sectionColor, RuntimeStatus runtimeStatus, MobileAppInfo appInfo)
	{
		this.mainController = mainController;
		this.sectionColor = sectionColor;
		this.featureGroup = new MobileBackupFlowModel();
		// A null runtime status or null app info stops construction before init() runs.
		if (runtimeStatus == null)
		{
			throw new RuntimeException("[JMobileFeatureReminderPanel] Null RuntimeStatus");
		}
		this.runtimeStatus = runtimeStatus;
		if (appInfo == null)
		{
			throw new RuntimeException("[JMobileFeatureReminderPanel] Null MobileAppInfo");
		}
		this.appInfo = appInfo;
		
		init();
	}
	
	private void init()
	{
		initMore();
	}
	
	private void initMore()
	{
		UserProfile userProfile = projectInfo.getUserProfile();
		if (userProfile == null)
		{
			throw new RuntimeException("[JMobileFeatureReminderPanel.initMore] User profile not found.");
		}
		this.backupEnabled = MobileAuthChecker.isBackupEnabled(projectInfo, userProfile.getMobileBackupSettings());
		if (backupEnabled)
		{
			MobileBackupFeature mobileBackupFeature = new MobileBackupFeature();
			// The backup feature starts with an empty device.
			mobileBackupFeature.setDevice(new MobileBackupDevice());
			featureGroup.setBackupFeature(mobileBackupFeature);
		}
		
		MobileAuthenticationSettings mobileAuthenticationSettings = userProfile.getMobileAuthenticationSettings();
		this.authenticationEnabled = MobileAuthChecker.isAuthenticationEnabled(projectInfo, mobileAuthenticationSettings);
		if (authenticationEnabled)
		{
			MobileAuthFeature mobileAuthFeature = new MobileAuthFeature();
			MobileAuthenticationDevice mobileAuthenticationDevice = new MobileAuthenticationDevice();
			mobileAuthenticationDevice.setDeviceName(appInfo.getDeviceName());
			// The auth device is marked TOTP exactly when the app's download link is embedded.
			mobileAuthenticationDevice.setTotp(appInfo.getDownloadLinkInfo().isDownloadLinkEmbedded());
			mobileAuthFeature.setDevice(mobileAuthenticationDevice);
			featureGroup.setAuthFeature(mobileAuthFeature);
		}
		
		this.totpEnabled = MobileAuthChecker.isTotpEnabled(projectInfo, userProfile.getMobileAuthenticationSettings());
		
		// At least one of backup or authentication must be enabled; TOTP alone is not enough.
		if (!authenticationEnabled && !backupEnabled)
		{
			throw new RuntimeException("[JMobileFeatureReminderPanel.initMore] No feature enabled.");
		}
		
		// Start at the download step only when the download link is embedded
		step = appInfo.getDownloadLinkInfo().isDownloadLinkEmbedded() ? stepDownload : stepRegister;
		// Closure threads reach runningPanel through this panel, so it is created before the popup
		// shows its first panel.
		runningPanel = new JMobileFeatureReminderPanel$JMobileFeatureRunningPanel(mainController, this);
		popupPanel = new JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel(this, mainController);
		popupPanel.showCurrentPanel();
	}
	
	@Override
	public void setEnabled(boolean bln)
	{
		// Only the current content panel is enabled or disabled; this panel's own state is left as
		// is, and the call does nothing when there is no current panel. Confirm and message panels
		// use this to lock the wizard.
		if (currentPanel != null)
		{
			currentPanel.setEnabled(bln);
		}
	}
	
	public void showReminder()
	{
		popupPanel.initOkButton();
		popupPanel.open();
	}
	
	/**
	 * Shows a message over basePanel, which stays disabled until the message closes.
	 */
	static public void showFeatureMessage(MainController mainController, Color sectionColor, int messageType, String message, JPanel basePanel)
	{
		JMobileFeatureReminderPanel$JMobileFeatureMessagePanel featureMsgPanel = new JMobileFeatureReminderPanel$JMobileFeatureMessagePanel(mainController, basePanel, sectionColor);
		featureMsgPanel.showMessage(messageType, message);
	}
}
