/*
 * Swing panel that walks a user through installing the mobile app and pairing a device for MFA
 * sign-in, mobile backup, or both, as the flow model says. The main constructor builds a
 * PairingMonitor with a countdown listener, then setup builds the component tree and applies
 * visibility and labels from the app info and flow model. refreshView runs from startRegistration
 * or from the Refresh button on a worker thread. It restarts the monitor, rebuilds the MFA or
 * backup sections and the QR icon, and shows the content only while the chosen pairing has no
 * result. Typed input reaches the flow model through applyDeviceName (via submit), and the TOTP
 * link switches the panel to secret-key pairing.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.ui.UiConstants;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.MobileAuthFeature;
import com.ixdaria.cloudbacko.MobileBackupFeature;
import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.cloudbacko.Refreshable;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.cloudbacko.uicomponent.JPasscodePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.PasscodeModel; // PasscodeSkin (in no copy) -> 008 PasscodeModel (same ctor)
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

public class JMobileFeatureDownloadNRegisterPanel extends JPanel implements Refreshable {
	/**
	 * Created by updateSections only for MFA pairing, so it is null otherwise. It is
	 * package-private because the countdown listener clears and refocuses it.
	 */
	JPasscodePanel passcodeComponent;
	MainController mainController;
	private ProjectInfo projectInfo;
	PairingMonitor pairingMonitor;
	MobileBackupFlowModel flowModel;
	private MobileAppInfo mobileAppInfo;
	Color sectionColor;
	/**
	 * Set by initializeOnce so that onStart runs a single time per panel.
	 */
	private volatile boolean initialized = false;
	/**
	 * Set by onRefreshClicked so that a second click starts no further refresh thread while the
	 * flag is true.
	 */
	final AtomicBoolean refreshing = new AtomicBoolean(false);
	private JIxdariaTextLabel appStoreIconLabel;
	private JPanel jAppStorePanel;
	private JPanel jBodyPanel;
	/**
	 * The part that setContentVisible hides while loading; the status row with the Refresh button
	 * sits outside it.
	 */
	JPanel jContentPanel;
	private JIxdariaTextLink copySecretKeyLink;
	/**
	 * Written by the countdown listener on every tick.
	 */
	JIxdariaTextLabel countdownLabel;
	JIxdariaTextField deviceNameField;
	private JIxdariaTextLabel displayNameLabel;
	private JPanel jDisplayNamePanel;
	private javax.swing.JPanel jFeaturePanel;
	private JIxdariaTextLabel googlePlayIconLabel;
	private JIxdariaTextParagraph instructionParagraph;
	private JIxdariaTextParagraph prerequisitesParagraph;
	private JIxdariaTextLabel mobileAppLabel;
	private JIxdariaTextLabel mobileBackupLabel;
	private javax.swing.JPanel jPairBackupInfoPanel;
	private JIxdariaTextParagraph portInstructionParagraph;
	private javax.swing.JPanel jPairBackupPanel;
	private JPanel jPairDevicePanel;
	private JPanel jPairDeviceRootPanel;
	private JPanel jPairMfaPanel;
	private JPanel jPasscodeContainerPanel;
	private JPanel jPasscodePanel;
	private JPanel jPrerequisitesPanel;
	private JIxdariaTextLabel prerequisitesLabel;
	private JIxdariaTextLabel qrCodeLabel;
	private JPanel jQRPanel;
	JIxdariaButton refreshButton;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel secretKeyLabel;
	private JPanel jSecretKeyPanel;
	private JPanel jSecretKeyRootPanel;
	private JIxdariaTextParagraph secretKeyParagraph;
	private JIxdariaTextLink showSecretKeyLink;
	protected JIxdariaTextLink totpPairLink;
	private JPanel jStatusPanel;
	private JIxdariaTextLabel tcpPortLabel;
	private JIxdariaTextLabel tcpPortValueLabel;
	private JPanel jTCPPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaTextLabel passcodeInstructionLabel;
	private JPanel jTotpPanel;
	private JIxdariaTextLabel udpPortLabel;
	private JIxdariaTextLabel udpPortValueLabel;
	private JPanel jUDPPanel;

	/**
	 * Fields are assigned before setup because updateVisibility and updateLabels read
	 * mobileAppInfo, flowModel and sectionColor.
	 */
	public JMobileFeatureDownloadNRegisterPanel(MainController mainController, RuntimeStatus runtimeStatus,
			MobileBackupFlowModel flowModel, MobileAppInfo mobileAppInfo, Color sectionColor) {
		this.projectInfo = Objects.requireNonNull(AppContext.getProjectInfo(), "[JMobileFeatureMainPanel] (projectInfo)"); // ProjectInfoProvider.getProjectInfo = built ui.AppContext.getProjectInfo (the GUI's ProjectInfo)
		// The monitor takes the authenticator type and flow model, and the attached listener
		// drives countdownLabel and passcode expiry.
		pairingMonitor = new PairingMonitor(runtimeStatus, this.projectInfo, mobileAppInfo.getAuthenticatorType(),
				flowModel)
						.withCountdownListener(new JMobileFeatureDownloadNRegisterPanel$1(this));
		this.mainController = Objects.requireNonNull(mainController, "[JMobileFeatureMainPanel.$init] (mainController)");
		this.flowModel = Objects.requireNonNull(flowModel, "[JMobileFeatureMainPanel.$init] (flowModel)");
		this.mobileAppInfo = Objects.requireNonNull(mobileAppInfo, "[JMobileFeatureMainPanel.$init] (mobileAppInfo)");
		this.sectionColor = Objects.requireNonNull(sectionColor, "[JMobileFeatureMainPanel.$init] (sectionColor)");

		setup();
	}

	/**
	 * Only builds the component tree: the monitor, flow model and app info stay null, so
	 * refreshView, setup and the update methods need the full constructor.
	 */
	public JMobileFeatureDownloadNRegisterPanel() {
		initComponents();
	}

	@Override
	public void refreshView() {
		// Hide the content while loading
		setContentVisible(false);

		// Stopping first resets a monitor that is already running, so each refresh begins one
		// fresh run.
		pairingMonitor.stop();
		pairingMonitor.start();

		updateSections();
		// && binds tighter than ||. Content shows when MFA pairing is wanted with no auth result
		// yet, or backup pairing is wanted with no backup result yet. Example: MFA-only pairing
		// whose auth result is already set leaves the content hidden.
		setContentVisible(MobileFeatureUtil.isMfaPairing(flowModel) && flowModel.getAuthFeature().getPairingResult() == null
				|| MobileFeatureUtil.isBackupPairing(flowModel) && flowModel.getBackupFeature().getPairingResult() == null);
		refreshPasscode();
	}

	/** The popup leaves this panel: its pairing monitor stops (refreshView starts it again). */
	@Override
	public void stopRefresh() {
		pairingMonitor.stop();
	}

	public void refreshPasscode() {
		// The passcode field lives in jTotpPanel, which updateVisibility shows only for non-Ixdaria
		// authenticators, so focus is requested only then.
		if (!IConstant.AuthenticatorType.isIxdariaMobile(String.valueOf(mobileAppInfo.getAuthenticatorType())) && passcodeComponent != null) { // MobileFeatureUtil.isIxdariaAuthenticator(type) = built AuthenticatorType.isIxdariaMobile(name) (the product's own mobile apps)
			passcodeComponent.requestInputFocus();
		}
	}

	protected final MobileBackupFlowModel getFlowModel() {
		return flowModel;
	}

	/**
	 * To be defined in child class
	 */
	protected void onError(Throwable error) {
	}

	/**
	 * Shows a message over this panel (JMobileFeatureReminderPanel.showFeatureMessage); a popup
	 * that holds the panel shows it in its own message area instead (enableCloseButton is the
	 * popup's close-button switch).
	 */
	protected void showMessage(int messageType, String message, boolean enableCloseButton) {
		JMobileFeatureReminderPanel.showFeatureMessage(mainController, sectionColor, messageType, message, this);
	}

	/**
	 * The typed pairing input is final: the TOTP device name and passcode go into the flow model
	 * (applyDeviceName). A popup that holds the panel submits its own step instead.
	 */
	protected void submit() {
		applyDeviceName();
	}

	/**
	 * To be defined in child class
	 */
	protected void onStatusChanged(int type, String content, boolean isSuccess) {
	}

	/**
	 * Synchronized, with the flag set before onStart, so repeated or concurrent startRegistration
	 * calls run onStart only once and a reentrant call returns at once.
	 */
	private synchronized void initializeOnce() {
		if (initialized) {
			return;
		}
		initialized = true;

		// misc init tasks
		onStart();
	}

	protected void onStart() {
	}

	protected final PairingMonitor getPairingMonitor() {
		return pairingMonitor;
	}

	protected void updateLabels() {
		// The icon is set only when the authenticator type has an app icon; otherwise the label
		// keeps whatever icon it had.
		if (!MobileFeatureUtil.hasNoAppIcon(mobileAppInfo.getAuthenticatorType())) {
			mobileAppLabel
					.setIcon(new ImageIcon(mobileAppInfo.getIcon().getImage().getScaledInstance(32, 32,
							Image.SCALE_AREA_AVERAGING)));
		}
		mobileAppLabel.setText(mobileAppInfo.getAppName());

		String mobileBackupName = CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_BACKUP");
		// When both hold, adding a new device wins over migration, since only one suffix is
		// appended.
		if (MobileFeatureUtil.isAddingNewDevice(flowModel)) {
			mobileBackupName += ' ' + CoreMessages.messages.getMessage("MOB_ADD_NEW_DEVICE_TOKEN");
		} else if (MobileFeatureUtil.isMigration(flowModel)) {
			mobileBackupName += ' ' + CoreMessages.messages.getMessage("MOB_MIGRATION_TOKEN");
		}
		mobileBackupLabel.setIcon(JMobileFeatureRegistrationDonePanel.MOBILE_BACKUP_ITEM_ICON);
		mobileBackupLabel.setText(mobileBackupName);

		boolean isMfa = MobileFeatureUtil.isMfaPairing(flowModel);
		boolean isBackup = MobileFeatureUtil.isBackupPairing(flowModel);
		// Migration here means backup pairing without MFA. That case gets the setup-wizard title
		// naming mobile backup; every other case gets the download-and-pairing title.
		boolean isMigaration = isBackup && !isMfa;

		titleLabel.setText(isMigaration
				? CoreMessages.messages.getMessage("MOBILE_FEATURE_SETUP_WIZARD_TITLE",
						CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_BACKUP"))
				: CoreMessages.messages.getMessage("MOBILE_FEATURE_APP_DOWNLOAD_AND_DEVICE_PAIRING"));

		prerequisitesLabel.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_PREREQUISITES"));
		prerequisitesParagraph
				.setTextWithAlignment("- " + CoreMessages.messages.getMessage("MOBILE_FEATURE_PREREQUISITES_LATEST_APP_VERSION"), 0);

		portInstructionParagraph
				.setTextWithAlignment("- " + CoreMessages.messages.getMessage("MOBILE_BACKUP_SERVER_PORT_INSTRUCTION"), 0);

		showSecretKeyLink.setLinkText(CoreMessages.messages.getMessage("MOBILE_FEATURE_SHOW_SECRET_KEY"));

		totpPairLink
				.setLinkText(CoreMessages.messages.getMessage("MOBILE_FEATURE_NOT_ABLE_TO_SCAN_QR_CODE"));
		copySecretKeyLink.setLinkText(CoreMessages.messages.getMessage("COPY"));

		passcodeInstructionLabel.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_TOTP_INSTRUCTION"));

		displayNameLabel.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_DISPLAY_NAME") + ':');

		// Third-party means MFA-only pairing with a non-Ixdaria authenticator; a backup pairing
		// always gets the standard instruction.
		boolean isThirdPartyMfa = !isBackup && !IConstant.AuthenticatorType.isIxdariaMobile(String.valueOf(mobileAppInfo.getAuthenticatorType()));

		// updateView sets this paragraph again with a different third-party test, so after a
		// refresh its choice is what shows.
		instructionParagraph
				.setText(CoreMessages.messages
						.getMessage(isThirdPartyMfa ? "MOBILE_FEATURE_MAIN_PANEL_INSTRUCTION_THIRD_PARTY"
								: "MOBILE_FEATURE_MAIN_PANEL_INSTRUCTION"));

		URL imgURLAppStore = JMobileFeatureDownloadNRegisterPanel.class.getResource("/images/mobile_feature_app_store.png");
		// If an image resource is missing, the label keeps its placeholder text from
		// initComponents.
		if (imgURLAppStore != null) {
			appStoreIconLabel.setIcon(new ImageIcon(imgURLAppStore));
			appStoreIconLabel.setText("");
		}
		URL imgURLGooglePlay = JMobileFeatureDownloadNRegisterPanel.class.getResource("/images/mobile_feature_google_play.png");
		if (imgURLGooglePlay != null) {
			googlePlayIconLabel.setIcon(new ImageIcon(imgURLGooglePlay));
			googlePlayIconLabel.setText("");
		}

	}

	protected void updateVisibility() {
		boolean isIxdariaAuth = IConstant.AuthenticatorType.isIxdariaMobile(String.valueOf(mobileAppInfo.getAuthenticatorType()));
		// For Ixdaria authenticators the TOTP link keeps its current visibility and the TOTP panel
		// stays hidden until onTotpPairClicked opens it.
		if (!isIxdariaAuth) {
			totpPairLink.setVisible(false);
		}
		// Non-Ixdaria apps go straight to the TOTP form; Ixdaria apps show the prerequisites
		// instead.
		jTotpPanel.setVisible(!isIxdariaAuth);
		jPrerequisitesPanel.setVisible(isIxdariaAuth);

		// The secret key starts hidden behind showSecretKeyLink, and the Refresh button starts
		// hidden.
		setSecretKeyVisible(false);
		refreshButton.setVisible(false);

		titleLabel.setTitleColor(sectionColor);

		boolean isMfa = MobileFeatureUtil.isMfaPairing(flowModel);
		boolean isBackup = MobileFeatureUtil.isBackupPairing(flowModel);
		// The app label shows for MFA pairing; the backup label shows only for backup pairing
		// without MFA, so at most one is visible.
		mobileAppLabel.setVisible(isMfa);
		mobileBackupLabel.setVisible(!isMfa && isBackup);

		showSecretKeyLink.setLinkColor(sectionColor);
		copySecretKeyLink.setLinkColor(sectionColor);
		totpPairLink.setLinkColor(sectionColor);
	}

	/**
	 * Initialize page
	 */
	public void setup() {
		// Components must exist before updateVisibility and updateLabels touch them.
		initComponents();
		updateVisibility();
		updateLabels();
	}

	/**
	 * updateSections passes isMfa and isBackup, so device fields fill only for MFA and port values
	 * only for backup.
	 */
	protected void updateView(boolean updateDevice, boolean updatePort) {
		// Unlike updateLabels, this test counts CBK projects as standard and compares the type to
		// IXDARIA by equality instead of isIxdariaMobile.
		boolean isThirdPartyMfa = !projectInfo.isCBK() && !MobileFeatureUtil.isBackupPairing(flowModel)
				&& mobileAppInfo.getAuthenticatorType() != IConstant.AuthenticatorType.IXDARIA;

		instructionParagraph
				.setText(CoreMessages.messages
						.getMessage(isThirdPartyMfa ? "MOBILE_FEATURE_MAIN_PANEL_INSTRUCTION_THIRD_PARTY"
								: "MOBILE_FEATURE_MAIN_PANEL_INSTRUCTION"));

		mobileAppLabel.setText(mobileAppInfo.getAppName());
		// Clears the QR_CODE placeholder text so that only the icon set by updateSections shows.
		qrCodeLabel.setText("");

		if (updatePort) {
			MobileBackupFeature feature = flowModel.getBackupFeature();
			tcpPortValueLabel.setText(feature.getTcpPort());
			udpPortValueLabel.setText(feature.getUdpPort());
		}
		if (updateDevice) {
			deviceNameField.setFieldText(flowModel.getAuthFeature().getDevice().getDeviceName());

			String secretKey = flowModel.getAuthFeature().getDevice().getSecretKey();
			// Groups the key in fours for reading. A 16-character key ABCDEFGHIJKLMNOP shows as
			// ABCD EFGH IJKL MNOP, and anything past the twelfth character stays in the last
			// group. A key of exactly 12 ends with a trailing space. A shorter key leaves the
			// paragraph as it was.
			if (secretKey.length() >= 12) {
				secretKeyParagraph.setText(secretKey.substring(0, 4) + ' '
						+ secretKey.substring(4, 8) + ' ' + secretKey.substring(8, 12) + ' '
						+ secretKey.substring(12));
			}

		}
	}

	private void updateSections() {
		boolean isMfa = MobileFeatureUtil.isMfaPairing(flowModel);
		boolean isBackup = MobileFeatureUtil.isBackupPairing(flowModel);

		jPairMfaPanel.setVisible(isMfa);
		jPairBackupPanel.setVisible(isBackup);

		// Here the icon depends only on a non-null icon, not on hasNoAppIcon as in updateLabels.
		if (mobileAppInfo.getIcon() != null)
			mobileAppLabel
					.setIcon(new ImageIcon(mobileAppInfo.getIcon().getImage().getScaledInstance(32, 32,
							Image.SCALE_AREA_AVERAGING)));
		if (isMfa) {
			// Each MFA refresh creates a new passcode panel from sectionColor and the given
			// numbers, and onEnter is overridden with an empty body. The typed passcode is
			// therefore read only by applyDeviceName.
			passcodeComponent = new JPasscodePanel(
					new PasscodeModel(sectionColor, 6, 20, 2)) {
				{
					setName("passcodeField");
				}

				@Override
				protected void onEnter() {
				};
			};
			// Placed in the WEST slot of jPasscodePanel, which sits beside the countdown label in
			// the passcode container.
			jPasscodePanel.add(passcodeComponent, BorderLayout.WEST);
		}

		// The last flag is true only for MFA with a non-Ixdaria authenticator, the same flag
		// onTotpPairClicked forces to true.
		qrCodeLabel.setIcon(pairingMonitor.createQrCodeIcon(Color.BLACK, Color.WHITE,
				isMfa && !IConstant.AuthenticatorType.isIxdariaMobile(String.valueOf(mobileAppInfo.getAuthenticatorType()))));

		updateView(isMfa, isBackup);
	}

	/**
	 * Does nothing unless MFA pairing is in the flow. The display name is written only for a TOTP
	 * device (marked by onTotpPairClicked), and the passcode only when updateSections has created
	 * the field.
	 */
	public final void applyDeviceName() {
		if (!MobileFeatureUtil.isMfaPairing(flowModel)) {
			return;
		}
		MobileAuthFeature feature = flowModel.getAuthFeature();

		// TOTP device name
		if (feature.getDevice().isTotp()) {
			feature.getDevice().setDeviceName(deviceNameField.getText3());
		}

		if (passcodeComponent != null) {
			feature.setPasscode(passcodeComponent.getPasscode());
		}
	}

	public final void setContentVisible(boolean isVisible) {
		jContentPanel.setVisible(isVisible);
	}

	/**
	 * The label, key row and copy link move together; showSecretKeyLink is handled separately by
	 * onShowSecretKey.
	 */
	private void setSecretKeyVisible(boolean visible) {
		secretKeyLabel.setVisible(visible);
		jSecretKeyPanel.setVisible(visible);
		secretKeyParagraph.setVisible(visible);
	}

	/**
	 * The button turns busy and disabled on every click, but getAndSet lets only a click made
	 * while the flag is false launch a refresh thread.
	 */
	protected void onRefreshClicked(MouseEvent evt) {
		refreshButton.showBusy();
		refreshButton.setEnabled(false);

		if (refreshing.getAndSet(true)) {
			return;
		}
		// refreshView runs on a new thread, which keeps the event dispatch thread free while the
		// monitor restarts and sections rebuild.
		new Thread() {
			@Override
			public void run() {
				refreshView();
			}
		}.start();
	}

	/**
	 * Builds the nested layout; the texts set here are placeholders that updateLabels and
	 * updateView replace. Anonymous subclasses route clicks and focus loss to the protected
	 * handlers, so subclasses change behaviour by overriding those handlers.
	 */
	private void initComponents() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		titleLabel = new JSubTitleLabel();
		instructionParagraph = new JIxdariaTextParagraph();
		jBodyPanel = new JPanel();
		jStatusPanel = new JPanel();
		mobileAppLabel = new JIxdariaTextLabel();
		mobileBackupLabel = new JIxdariaTextLabel();
		refreshButton = new JIxdariaButton() {
			{
				addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent evt) {
						onRefreshClicked(evt);
					}
				});
			}
		};
		jContentPanel = new JPanel();
		jAppStorePanel = new JPanel();
		appStoreIconLabel = new JIxdariaTextLabel();
		googlePlayIconLabel = new JIxdariaTextLabel();
		jPairDeviceRootPanel = new JPanel();
		jPairDevicePanel = new JPanel();
		jPrerequisitesPanel = new JPanel();
		prerequisitesLabel = new JIxdariaTextLabel();
		prerequisitesParagraph = new JIxdariaTextParagraph();
		jFeaturePanel = new javax.swing.JPanel();
		jPairBackupPanel = new javax.swing.JPanel();
		jPairBackupInfoPanel = new javax.swing.JPanel();
		portInstructionParagraph = new JIxdariaTextParagraph();
		jTCPPanel = new JPanel();
		tcpPortLabel = new JIxdariaTextLabel();
		tcpPortValueLabel = new JIxdariaTextLabel();
		jUDPPanel = new JPanel();
		udpPortLabel = new JIxdariaTextLabel();
		udpPortValueLabel = new JIxdariaTextLabel();
		jPairMfaPanel = new JPanel();
		jTotpPanel = new JPanel();
		jSecretKeyRootPanel = new JPanel();
		showSecretKeyLink = new JIxdariaTextLink() {
			{
				addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent evt) {
						onShowSecretKey(evt);
					}
				});
			}
		};
		secretKeyLabel = new JIxdariaTextLabel();
		jSecretKeyPanel = new JPanel();
		secretKeyParagraph = new JIxdariaTextParagraph();
		copySecretKeyLink = new JIxdariaTextLink() {
			{
				addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent evt) {
						copySecretKey(evt);
					}
				});
			}
		};
		jPasscodeContainerPanel = new JPanel();
		passcodeInstructionLabel = new JIxdariaTextLabel();
		jPasscodePanel = new JPanel();
		countdownLabel = new JIxdariaTextLabel();
		jDisplayNamePanel = new JPanel();
		deviceNameField = new JIxdariaTextField() {
			{
				addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent evt) {
						onDeviceNameFocusLost(evt);
					}
				});
			}
		};
		displayNameLabel = new JIxdariaTextLabel();
		totpPairLink = new JIxdariaTextLink() {
			{
				addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent evt) {
						onClick(evt);
					}
				});
			}
		};
		jQRPanel = new JPanel();
		qrCodeLabel = new JIxdariaTextLabel();

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== scrollablePanel ========
		{
			// An empty border of 50 on top and 100 on each side gives the page margins.
			scrollablePanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 0, 100));
			scrollablePanel.setLayout(new BorderLayout());

			//---- titleLabel ----
			titleLabel.setText("App Download and Device Pairing");
			scrollablePanel.add(titleLabel, BorderLayout.NORTH);

			//---- instructionParagraph ----
			instructionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			instructionParagraph.setText("Please scan the QR code to get the below Mobile App from App Store. Once installed the Mobile App, launch it and scan the same QR code to complete the device registration. ");
			scrollablePanel.add(instructionParagraph, BorderLayout.CENTER);

			//======== jBodyPanel ========
			{
				jBodyPanel.setOpaque(false);
				jBodyPanel.setLayout(new BorderLayout());

				//======== jStatusPanel ========
				{
					jStatusPanel.setOpaque(false);
					jStatusPanel.setLayout(new BorderLayout());

					//---- mobileAppLabel ----
					mobileAppLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
					mobileAppLabel.setText("MOBILE_APP_LABEL");
					jStatusPanel.add(mobileAppLabel, BorderLayout.NORTH);

					//---- mobileBackupLabel ----
					mobileBackupLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
					mobileBackupLabel.setText("MOBILE_BACKUP_LABEL");
					jStatusPanel.add(mobileBackupLabel, BorderLayout.CENTER);

					//---- refreshButton ----
					refreshButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
					refreshButton.setButtonText("Refresh");
					jStatusPanel.add(refreshButton, BorderLayout.LINE_END);
				}
				// The status row sits above jContentPanel and outside it, so it stays visible
				// while setContentVisible hides the content.
				jBodyPanel.add(jStatusPanel, BorderLayout.PAGE_START);

				//======== jContentPanel ========
				{
					jContentPanel.setOpaque(false);
					jContentPanel.setLayout(new BorderLayout());

					//======== jAppStorePanel ========
					{
						jAppStorePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
						jAppStorePanel.setOpaque(false);
						jAppStorePanel.setLayout(new BorderLayout());

						//---- appStoreIconLabel ----
						appStoreIconLabel.setText("APP_STORE");
						jAppStorePanel.add(appStoreIconLabel, BorderLayout.WEST);

						//---- googlePlayIconLabel ----
						googlePlayIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
						googlePlayIconLabel.setText("GOOGLE_PLAY");
						jAppStorePanel.add(googlePlayIconLabel, BorderLayout.CENTER);
					}
					// App store badges sit above the pairing area inside the hideable content.
					jContentPanel.add(jAppStorePanel, BorderLayout.PAGE_START);

					//======== jPairDeviceRootPanel ========
					{
						jPairDeviceRootPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
						jPairDeviceRootPanel.setOpaque(false);
						jPairDeviceRootPanel.setLayout(new BorderLayout());

						//======== jPairDevicePanel ========
						{
							jPairDevicePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
							jPairDevicePanel.setOpaque(false);
							jPairDevicePanel.setLayout(new BorderLayout());

							//======== jPrerequisitesPanel ========
							{
								jPrerequisitesPanel.setOpaque(false);
								jPrerequisitesPanel.setLayout(new BorderLayout());

								//---- prerequisitesLabel ----
								prerequisitesLabel.setText("Prerequisites");
								prerequisitesLabel.setFont(UiConstants.FONT_20_BOLD);
								jPrerequisitesPanel.add(prerequisitesLabel, BorderLayout.PAGE_START);

								//---- prerequisitesParagraph ----
								prerequisitesParagraph.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
								prerequisitesParagraph.setText("- Please use the latest Mobile App version");
								jPrerequisitesPanel.add(prerequisitesParagraph, BorderLayout.CENTER);
							}
							// Prerequisites sit above the feature panel; updateVisibility shows
							// them only for Ixdaria authenticators.
							jPairDevicePanel.add(jPrerequisitesPanel, BorderLayout.PAGE_START);

							//======== jFeaturePanel ========
							{
								jFeaturePanel.setOpaque(false);
								jFeaturePanel.setLayout(new BorderLayout());

								//======== jPairBackupPanel ========
								{
									jPairBackupPanel.setOpaque(false);
									jPairBackupPanel.setLayout(new BorderLayout());

									//======== jPairBackupInfoPanel ========
									{
										jPairBackupInfoPanel.setOpaque(false);
										jPairBackupInfoPanel.setLayout(new BorderLayout());

										//---- portInstructionParagraph ----
										portInstructionParagraph.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
										portInstructionParagraph.setText("- Please make sure below 2 ports are not blocked by any Firewall settings");
										jPairBackupInfoPanel.add(portInstructionParagraph, BorderLayout.CENTER);
									}
									jPairBackupPanel.add(jPairBackupInfoPanel, BorderLayout.NORTH);

									//======== jTCPPanel ========
									{
										jTCPPanel.setOpaque(false);
										jTCPPanel.setLayout(new BorderLayout(10, 0));

										//---- tcpPortLabel ----
										tcpPortLabel.setText("TCP Port:");
										jTCPPanel.add(tcpPortLabel, BorderLayout.WEST);

										//---- tcpPortValueLabel ----
										tcpPortValueLabel.setText("50000");
										jTCPPanel.add(tcpPortValueLabel, BorderLayout.CENTER);
									}
									jPairBackupPanel.add(jTCPPanel, BorderLayout.CENTER);

									//======== jUDPPanel ========
									{
										jUDPPanel.setOpaque(false);
										jUDPPanel.setLayout(new BorderLayout(10, 0));

										//---- udpPortLabel ----
										udpPortLabel.setText("UDP Port:");
										jUDPPanel.add(udpPortLabel, BorderLayout.WEST);

										//---- udpPortValueLabel ----
										udpPortValueLabel.setText("50200");
										jUDPPanel.add(udpPortValueLabel, BorderLayout.CENTER);
									}
									jPairBackupPanel.add(jUDPPanel, BorderLayout.SOUTH);
								}
								// jFeaturePanel stacks the backup panel (NORTH) over the MFA panel
								// (SOUTH). updateSections shows each by pairing kind, and shows
								// both when both apply.
								jFeaturePanel.add(jPairBackupPanel, BorderLayout.NORTH);

								//======== jPairMfaPanel ========
								{
									jPairMfaPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
									jPairMfaPanel.setOpaque(false);
									jPairMfaPanel.setLayout(new BorderLayout());

									//======== jTotpPanel ========
									{
										jTotpPanel.setOpaque(false);
										jTotpPanel.setLayout(new BorderLayout());

										//======== jSecretKeyRootPanel ========
										{
											jSecretKeyRootPanel.setOpaque(false);
											jSecretKeyRootPanel.setLayout(new BorderLayout(10, 0));

											//---- showSecretKeyLink ----
											showSecretKeyLink.setLinkText("Show Secret Key");
											jSecretKeyRootPanel.add(showSecretKeyLink, BorderLayout.NORTH);

											//---- secretKeyLabel ----
											secretKeyLabel.setText("Secret Key:");
											jSecretKeyRootPanel.add(secretKeyLabel, BorderLayout.WEST);

											//======== jSecretKeyPanel ========
											{
												jSecretKeyPanel.setOpaque(false);
												jSecretKeyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

												//---- secretKeyParagraph ----
												secretKeyParagraph.setText("XXXX XXXX XXXX XXXX");
												secretKeyParagraph.setFocusable(true);
												jSecretKeyPanel.add(secretKeyParagraph);

												//---- copySecretKeyLink ----
												copySecretKeyLink.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
												copySecretKeyLink.setLinkText("Copy");
												jSecretKeyPanel.add(copySecretKeyLink);
											}
											jSecretKeyRootPanel.add(jSecretKeyPanel, BorderLayout.CENTER);
										}
										jTotpPanel.add(jSecretKeyRootPanel, BorderLayout.NORTH);

										//======== jPasscodeContainerPanel ========
										{
											jPasscodeContainerPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
											jPasscodeContainerPanel.setOpaque(false);
											jPasscodeContainerPanel.setLayout(new BorderLayout());

											//---- passcodeInstructionLabel ----
											passcodeInstructionLabel.setText("Enter one-time passcode generated from authenticator app ");
											jPasscodeContainerPanel.add(passcodeInstructionLabel, BorderLayout.NORTH);

											//======== jPasscodePanel ========
											{
												jPasscodePanel.setOpaque(false);
												jPasscodePanel.setLayout(new BorderLayout());
											}
											jPasscodeContainerPanel.add(jPasscodePanel, BorderLayout.WEST);

											//---- countdownLabel ----
											countdownLabel.setText("(00:00:29)");
											jPasscodeContainerPanel.add(countdownLabel, BorderLayout.CENTER);
										}
										jTotpPanel.add(jPasscodeContainerPanel, BorderLayout.CENTER);

										//======== jDisplayNamePanel ========
										{
											jDisplayNamePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
											jDisplayNamePanel.setOpaque(false);
											jDisplayNamePanel.setLayout(new BorderLayout(10, 0));

											//---- deviceNameField ----
											deviceNameField.setPreferredSize(new Dimension(200, 32));
											jDisplayNamePanel.add(deviceNameField, BorderLayout.CENTER);

											//---- displayNameLabel ----
											displayNameLabel.setText("Display name:");
											jDisplayNamePanel.add(displayNameLabel, BorderLayout.WEST);
										}
										jTotpPanel.add(jDisplayNamePanel, BorderLayout.SOUTH);
									}
									// The TOTP form sits above the link that opens it;
									// onTotpPairClicked hides the link and shows the form.
									jPairMfaPanel.add(jTotpPanel, BorderLayout.NORTH);

									//---- totpPairLink ----
									totpPairLink.setLinkText("Not able to scan QR code? Click here to pair with TOTP secret key.");
									jPairMfaPanel.add(totpPairLink, BorderLayout.WEST);
								}
								jFeaturePanel.add(jPairMfaPanel, BorderLayout.SOUTH);
							}
							jPairDevicePanel.add(jFeaturePanel, BorderLayout.CENTER);
						}
						jPairDeviceRootPanel.add(jPairDevicePanel, BorderLayout.CENTER);

						//======== jQRPanel ========
						{
							jQRPanel.setOpaque(false);
							jQRPanel.setLayout(new BorderLayout());

							//---- qrCodeLabel ----
							qrCodeLabel.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 0, 0)));
							qrCodeLabel.setText("QR_CODE");
							jQRPanel.add(qrCodeLabel, BorderLayout.CENTER);
						}
						// The QR code goes WEST of the pairing details.
						jPairDeviceRootPanel.add(jQRPanel, BorderLayout.WEST);
					}
					jContentPanel.add(jPairDeviceRootPanel, BorderLayout.CENTER);
				}
				jBodyPanel.add(jContentPanel, BorderLayout.CENTER);
			}
			scrollablePanel.add(jBodyPanel, BorderLayout.SOUTH);
		}
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Returns quietly when the flow model, auth feature or device is null. It copies the raw key
	 * from the device, not the space-grouped text shown in secretKeyParagraph; a null owner means
	 * no lost-ownership callback.
	 */
	protected void copySecretKey(MouseEvent evt) {
		if (flowModel == null || flowModel.getAuthFeature() == null || flowModel.getAuthFeature().getDevice() == null) {
			return;
		}
		StringSelection stringSelection = new StringSelection(flowModel.getAuthFeature().getDevice().getSecretKey());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
	}

	/**
	 * One-way switch: the link hides and the key row shows, and only the next updateVisibility
	 * hides the key again.
	 */
	protected void onShowSecretKey(MouseEvent evt) {
		showSecretKeyLink.setVisible(false);
		setSecretKeyVisible(true);
	}

	/**
	 * The panel's action (the TOTP pair link) was clicked: switch to TOTP pairing. Subclasses
	 * may ask first (the reminder popup confirms while a mobile backup pairing is pending).
	 */
	protected void onClick(MouseEvent evt) {
		onTotpPairClicked(evt);
	}

	/**
	 * The reminder wizard's register step: the panel's start tasks run once (onStart), then the
	 * pairing monitor starts and the sections show the pairing state (refreshView). The pairing
	 * itself is the mobile sign-in service's: not available in this build (PairingMonitor).
	 */
	public void startRegistration() {
		initializeOnce();
		refreshView();
	}

	/**
	 * Needs passcodeComponent, which updateSections creates only for MFA pairing. Marking the
	 * device TOTP is what makes applyDeviceName store the typed display name.
	 */
	protected void onTotpPairClicked(MouseEvent evt) {
		totpPairLink.setVisible(false);
		jPrerequisitesPanel.setVisible(false);
		jTotpPanel.setVisible(true);
		jPairBackupPanel.setVisible(false);

		// Regenerates the QR icon with the last flag forced to true, the value updateSections
		// passes only for non-Ixdaria MFA.
		qrCodeLabel.setIcon(pairingMonitor.createQrCodeIcon(Color.BLACK, Color.WHITE, true));
		passcodeComponent.requestInputFocus();

		flowModel.getAuthFeature().getDevice().setTotp(true);
	}

	protected void onDeviceNameFocusLost(FocusEvent evt) {
		// A blank name, such as spaces only, is replaced by the device's stored name, so the field
		// is not left empty after focus leaves.
		if (deviceNameField.getText3().trim().isEmpty()) {
			deviceNameField.setFieldText(flowModel.getAuthFeature().getDevice().getDeviceName());
		}
	}

}
