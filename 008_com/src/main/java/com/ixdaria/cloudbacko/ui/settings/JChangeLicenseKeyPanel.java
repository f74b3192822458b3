/*
 * A Swing settings panel for changing the license key. Its inner popup drives a multi-step flow:
 * enter and verify a key, then either save a request file for an offline license or look up the
 * account email, then import a license file. The outer panel owns the shared widgets, and the
 * popup switches their text and visibility for each step. Each view stores its next step in the OK
 * button's command, and handleAction dispatches on that command. Each popup entry point calls
 * loadLicense first, because the popup's manager and license fields are only filled there.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.EmailUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.BuyManager2;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JLicenseActivationFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseEvent;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseFileException;
import com.ixdaria.cloudbacko.util.license.LicenseFileNames;
import com.ixdaria.cloudbacko.util.license.LicenseKeyException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Holds the title, description, input field, two path choosers and status label that every popup
 * step reuses, and exposes entry points that open the popup at key entry or at license import.
 */
public class JChangeLicenseKeyPanel extends JPanel implements RestorePanel {
	private MainController mainController;

	private JChangeLicensePopupPanel popupPanel;

	/**
	 * Collects listeners through setLicense; the popup passes each imported license to its handle
	 * method.
	 */
	LicenseHandler licenseHandler = new LicenseHandler();

	/**
	 * Chooser for the license file to import; only the import view shows it.
	 */
	JLicenseActivationFilePathItem licenseFileItem;

	// ui
	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jContentPanel;

	private JFixedWidthPanel fixedWidthPanel;

	/**
	 * Chooser whose path is the parent directory of the generated request file; only the request
	 * view shows it.
	 */
	JFilePathItem filePathItem;

	JIxdariaTextParagraph descriptionText;

	private JPanel jInputPanel;

	/**
	 * Shared by the key entry and email views, which each clear it with setText3("") when shown.
	 */
	JIxdariaTextField inputField;

	/**
	 * Status line for verify and import results: icon type 2 goes with the in-progress text, 3
	 * with success and 1 with errors.
	 */
	JBulletLabel verifiedLabel;

	JSubTitleLabel titleLabel;

	public JChangeLicenseKeyPanel(MainController mainController) {
		this.mainController = mainController;
		init();
	}

	/**
	 * Components must exist before the popup is built and before updateLabels runs, because both
	 * use these fields; any exception is only printed.
	 */
	private void init() {
		try {
			createComponents();

			createPopupPanel();

			updateLabels();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This panel is passed twice: as the parent whose widgets the popup changes, and as the
	 * content the popup displays.
	 */
	private void createPopupPanel() {
		popupPanel = new JChangeLicensePopupPanel(this, mainController, this);
	}

	/**
	 * Replaces the English defaults set in createComponents with bundle messages for the title and
	 * description.
	 */
	public void updateLabels() {
		titleLabel.setText(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
		descriptionText.setText(Messages.bundle.getMessage("ENTER_A_VALID_LICENSE_KEY"));

		filePathItem.updateLabels();

		licenseFileItem.updateLabels();
	}

	/**
	 * Opens the popup at the key entry step with the key and email cleared.
	 */
	public void showKeyEntryPopup() {
		popupPanel.buildNavigationPanel();
	}

	/**
	 * Opens the popup directly at the import step; fetchEmail may query the license manager here,
	 * so this can throw.
	 */
	public void showImportPopup() throws Exception {
		popupPanel.buildUi();
	}

	/**
	 * Called by the popup's cancel only when its cancel command is "Close", which is set after a
	 * successful import.
	 */
	@Override
	public void onClose() {
	}

	private void createComponents() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		titleLabel = new JSubTitleLabel();
		jContentPanel = new JPanel();
		descriptionText = new JIxdariaTextParagraph();
		jInputPanel = new JPanel();
		inputField = new JIxdariaTextField();
		filePathItem = new JFilePathItem();
		licenseFileItem = new JLicenseActivationFilePathItem();
		verifiedLabel = new JBulletLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// Only vertical scrolling; the fixed-width panel supplies the width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		titleLabel.setForeground(SETTINGS_SECTION_COLOR);
		titleLabel.setText("Change License Key");
		fixedWidthPanel.add(titleLabel, BorderLayout.NORTH);

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout(0, 3));

		descriptionText.setText("Enter a valid License Key");
		jContentPanel.add(descriptionText, BorderLayout.NORTH);

		jInputPanel.setOpaque(false);
		jInputPanel.setLayout(new BorderLayout());

		jInputPanel.add(inputField, BorderLayout.NORTH);

		filePathItem.setSelectionMode(1);
		jInputPanel.add(filePathItem, BorderLayout.CENTER);

		licenseFileItem.setSelectionMode(0);
		jInputPanel.add(licenseFileItem, BorderLayout.SOUTH);

		jContentPanel.add(jInputPanel, BorderLayout.CENTER);

		verifiedLabel.setText("License key verified successfully");
		jContentPanel.add(verifiedLabel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

		// One cell with weight 1 in both directions and vertical fill: the content is stretched in
		// height but keeps its preferred width, centred by the default anchor.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weightx = 1;
		constraints.weighty = 1;

		scrollablePanel.add(fixedWidthPanel, constraints);

		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Adds a listener to the handler that receives each successfully imported license.
	 */
	public void setLicense(LicenseListener listener) {
		licenseHandler.addListener(listener);
	}

	/**
	 * Popup that runs the license change steps. Button handlers read and write the state fields
	 * here, and handleAction is synchronized on this popup.
	 */
	public class JChangeLicensePopupPanel extends JSectionPopupBasePanel implements HelpProvider {

		final JChangeLicenseKeyPanel parentPanel;

		/**
		 * Key from a successful verification or, when still empty, the current license's key;
		 * cleared by loadLicense.
		 */
		private String licenseKey = "";

		/**
		 * Email returned by queryLicense in fetchEmail; empty means the user must type one in the
		 * email view.
		 */
		private String email = "";

		private LicenseManager licenseManager;

		private License license;

		private BuyManager2 buyManager;

		/**
		 * The parent must be stored before initialize and setContentPanel run.
		 */
		public JChangeLicensePopupPanel(final JChangeLicenseKeyPanel parentPanel, MainController mainController, JPanel contentPanel) {
			super(mainController);

			this.parentPanel = parentPanel;

			initialize();

			setContentPanel(contentPanel);
		}

		private void initialize() {
			try {
				configureButtons();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * OK and Cancel are shown and the help button is hidden; each view later sets the commands
		 * and labels.
		 */
		private void configureButtons() {
			setSectionColor(SETTINGS_SECTION_COLOR);

			jOKButton.setVisible(true);

			jCancelButton.setVisible(true);

			jHelpButton.setVisible(false);

			jDeleteItemTextLink.setVisible(false);
		}

		/**
		 * Starts at key verification, so a new key goes through validateKey before any request or
		 * import step.
		 */
		public void buildNavigationPanel() {
			loadLicense();

			applyKeyEntryView();

			open();
		}

		/**
		 * Skips verification and uses the current license's key: fetchEmail("") fills licenseKey
		 * from the license and, for an online license, the email for the import message.
		 */
		public void buildUi() throws Exception {
			loadLicense();

			fetchEmail("");

			showImportView();

			open();
		}

		/**
		 * Failures while getting the manager or buy manager are swallowed and reported only as a
		 * RuntimeException when the result is null. A LicenseException still supplies its attached
		 * license, so an invalid license can be changed.
		 */
		private void loadLicense() {

			ProjectInfo info = AppContext.getProjectInfo();

			try {
				licenseManager = info != null ? info.getLicenseManager() : null;
			} catch (Throwable e) {
			}

			if (licenseManager == null) {
				throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.reset] Cannot retrieve license manager.");
			}

			try {
				license = licenseManager.getLicense();
			} catch (LicenseException e) {
				license = e.getLicense();
			} catch (Throwable e) {
				throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.reset] Cannot retrieve license.");
			}

			try {
				buyManager = info != null ? info.getBuyManager() : null;
			} catch (Exception e) {
			}

			if (buyManager == null) {
				throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.reset] Cannot retrieve buy manager.");
			}

			// Cleared so fetchEmail falls back to the loaded license's key instead of one left
			// over from an earlier run.
			licenseKey = "";

			email = "";
		}

		/* overrides method of parent */
		@Override
		protected void submit() {
			// Without a controller, nothing can show the result, so submit does nothing.
			if (mainController == null) {
				return;
			}
			// Runs the step off the caller's thread with buttons disabled. Any throwable's message
			// goes to showMessage with type 0, and the finally block re-enables the buttons even
			// after a failure.
			Thread thread = new Thread() {
				@Override
				public void run() {
					setButtonsEnabled(false);
					try {
						handleAction(jOKButton.getCommand());
					} catch (Throwable throwable) {
						JSettingsSectionPanel.showMessage(mainController, 0, throwable.getMessage());
					} finally {
						setButtonsEnabled(true);
					}
				}
			};
			thread.start();
		}

		@Override
		protected void cancel() {
			// "Close" means an import already succeeded, so the parent is told before the popup
			// closes; with "Cancel" it only closes.
			if ("Close".equals(jCancelButton.getCommand())) {
				parentPanel.onClose();
			}

			super.cancel();
		}

		@Override
		protected void setButtonsEnabled(boolean isEnabled) {
			// The help button is included so it is disabled alongside the others while a step
			// runs.
			super.setButtonsEnabled(isEnabled);

			jHelpButton.setEnabled(isEnabled);
		}

		/* end override */

		final synchronized void handleAction(String actionCommand) throws Exception {
			// A verified key sets OK to "Next". "Next" takes a null or offline license to the
			// request view. Otherwise it queries the email and shows the email view if none came
			// back, or the import view if one did. "InputEmail" queries again with the typed
			// address.
			if ("ChangeLicenseKey".equals(actionCommand)) {
				verifyLicenseKey();
			} else if ("Next".equals(actionCommand)) {
				if (license == null || license.isOffline()) {
					showGenerateRequestView();
				} else {
					fetchEmail("");

					if (email == null || email.length() == 0) // no email fetched in query license so user input email
					{
						showEmailView();
					} else {
						showImportView();
					}
				}
			} else if ("GenerateLicenseRequestFile".equals(actionCommand)) {
				generateLicenseRequestFile();
			} else if ("InputEmail".equals(actionCommand)) {
				fetchEmail(readEmail());

				showImportView();
			} else if ("ImportLicenseFile".equals(actionCommand)) {
				importLicenseFile();
			} else {
				// Any unknown command fails through submit's message dialog.
				throw new RuntimeException("[JChangeLicenseKeyPanel.JChangeLicensePopupPanel.doOK] Invalid action command.");
			}
		}

		/**
		 * The command also decides the label: "Close" shows CLOSE, anything else shows CANCEL.
		 */
		protected void setCancelAction(String cancel) {
			jCancelButton.setCommand(cancel);

			updateCancelLabel();
		}

		protected void updateCancelLabel() {
			jCancelButton.setButtonText("Close".equals(jCancelButton.getCommand()) ? Messages.bundle.getMessage("CLOSE") : Messages.bundle.getMessage("CANCEL"));
		}

		/********************************** Key Entry View ***********************************/
		private void applyKeyEntryView() {
			parentPanel.titleLabel.setText(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
			parentPanel.descriptionText.setText(Messages.bundle.getMessage("ENTER_A_VALID_LICENSE_KEY"));
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			parentPanel.verifiedLabel.setVisible(false);
			parentPanel.inputField.setVisible(true);
			parentPanel.filePathItem.setVisible(false);
			parentPanel.licenseFileItem.setVisible(false);
			jOKButton.setCommand("ChangeLicenseKey");
			jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
			setCancelAction("Cancel");
			parentPanel.inputField.setEnabled(true);
			parentPanel.inputField.setText3("");
		}

		/**
		 * The OK button is hidden during validation and shown again by either result. LicenseEvent
		 * shows the invalid-key message and also calls showLockedAppMessage with the product name.
		 * Other throwables, including the blank-key exception from readLicenseKey, show the
		 * generic failure and are rethrown, so submit also shows their message.
		 */
		private void verifyLicenseKey() throws Exception {
			parentPanel.inputField.setEnabled(false);
			parentPanel.verifiedLabel.setVisible(true);
			parentPanel.verifiedLabel.setIconType(2);
			parentPanel.verifiedLabel.setText(Messages.bundle.getMessage("VERIFYING_LICENSE_KEY") + " ...");
			jOKButton.setVisible(false);

			try {
				licenseKey = readLicenseKey();

				licenseManager.validateKey(licenseKey);

				showVerifiedState();
			} catch (LicenseEvent e) {
				showErrorMessage(Messages.bundle.getMessage("ENTERED_INVALID_LICENSE_KEY_MSG"));

				String productName = AppContext.getProductName();
				String errorMSG = Messages.bundle.getMessage("YOUR_APPLICATION_IS_TEMPORARILY_LOCKED_BECAUSE_INVALID_LICENSE_KEY_MSG", productName, Integer.valueOf(3)) + " ";
				JMainPanel.showLockedAppMessage(mainController, errorMSG, 300000L);
			} catch (LicenseKeyException e) {
				showErrorMessage(Messages.bundle.getMessage("ENTERED_INVALID_LICENSE_KEY_MSG"));
			} catch (Throwable t) {
				showErrorMessage(Messages.bundle.getMessage("FAIL_TO_VERIFY_LICENSE_KEY_MSG"));
				throw t;
			}
		}

		/**
		 * Input is trimmed, so a key of only spaces becomes "" and is rejected as blank.
		 */
		private String readLicenseKey() throws Exception {
			String result;

			result = parentPanel.inputField.getText3().trim();

			if ("".equals(result)) {
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("LICENSE_KEY")));
			}

			return result;
		}

		/**
		 * Cancel is hidden, so after a valid key the user can only go on with "Next".
		 */
		private void showVerifiedState() {
			parentPanel.inputField.setEnabled(false);
			parentPanel.verifiedLabel.setVisible(true);
			parentPanel.verifiedLabel.setIconType(3);
			parentPanel.verifiedLabel.setText(Messages.bundle.getMessage("LICENSE_KEY_VERIFIED_SUCCESSFULLY"));
			jOKButton.setVisible(true);
			jOKButton.setCommand("Next");
			jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
			jCancelButton.setVisible(false);
		}

		/**
		 * Leaves OK's command as "ChangeLicenseKey" and re-enables input, so the user can correct
		 * the key and retry.
		 */
		private void showErrorMessage(String message) {
			parentPanel.inputField.setEnabled(true);
			parentPanel.verifiedLabel.setVisible(true);
			parentPanel.verifiedLabel.setIconType(1);
			parentPanel.verifiedLabel.setText(message);
			jOKButton.setVisible(true);
		}

		/********************************* Request View *************************************/
		private void showGenerateRequestView() {
			parentPanel.titleLabel.setText(Messages.bundle.getMessage("GENERATE_LICENSE_REQUEST_FILE"));
			parentPanel.descriptionText.setText(Messages.bundle.getMessage("SELECT_PATH_TO_SAVE_GENERATED_LICENSE_REQUEST_FILE"));
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			parentPanel.verifiedLabel.setVisible(false);
			parentPanel.inputField.setVisible(false);
			parentPanel.filePathItem.setVisible(true);
			parentPanel.licenseFileItem.setVisible(false);
			jOKButton.setCommand("GenerateLicenseRequestFile");
			jOKButton.setButtonText(Messages.bundle.getMessage("GENERATE"));
			setCancelAction("Cancel");
			parentPanel.filePathItem.setPath("");
		}

		/*
		 * ******************************* Generate Request File
		 * ********************************
		 */
		private void generateLicenseRequestFile() throws Exception {
			// The file name is fixed; only the directory comes from the chooser. For a chosen
			// directory D the file is D plus REQUEST_FILE_NAME.
			String fileName = LicenseFileNames.REQUEST_FILE_NAME;

			File file = new File(parentPanel.filePathItem.getPath(), fileName);

			String fullPath = file.getAbsolutePath();

			// The file's existence is checked after generation, and a missing file is reported
			// with its absolute path.
			licenseManager.generateRequestFile(file, licenseKey);

			if (!FileUtil.exists(file)) {
				throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", fullPath));
			}

			String email = licenseManager.getSalesEmail();
			String productName = AppContext.getProductName();

			// Combines the instruction to send the file to the sales email with a caution naming
			// the product, joined by a newline.
			String warningMessage = Messages.bundle.getMessage("PLEASE_SEND_LICENSE_REQUEST_FILE_TO_SALES_EMAIL_MSG", email) + "\n" + Messages.bundle.getMessage("CAUTION_DO_NOT_CLOSE_YOUR_SOFTWARE_BEFORE_LICENSE_UPDATED_MSG", productName);

			JSettingsSectionPanel.showMessage(mainController, 2, warningMessage, true);

			// Closes the popup after the message with the "Cancel" command, so the parent's
			// onClose is not called.
			cancel();
		}

		/********************************** Email View ***********************************/
		private void showEmailView() {
			parentPanel.titleLabel.setText(Messages.bundle.getMessage("TITLE_EMAIL"));
			parentPanel.descriptionText.setText(Messages.bundle.getMessage("ENTER_YOUR_EMAIL_ADDRESS"));
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			parentPanel.verifiedLabel.setVisible(false);
			parentPanel.inputField.setVisible(true);
			parentPanel.filePathItem.setVisible(false);
			parentPanel.licenseFileItem.setVisible(false);
			jOKButton.setCommand("InputEmail");
			jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
			setCancelAction("Cancel");
			parentPanel.inputField.setEnabled(true);
			parentPanel.inputField.setText3("");
		}

		/**
		 * The address is trimmed, checked for blank first and then validated by EmailUtil, each
		 * with its own message.
		 */
		private String readEmail() throws Exception {
			String result;

			result = parentPanel.inputField.getText3().trim();

			if ("".equals(result)) {
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("TITLE_EMAIL")));
			}

			if (!EmailUtil.isValidEmail(result)) {
				throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
			}

			return result;
		}

		/**
		 * Does nothing for a null or offline license, leaving email unchanged. An empty licenseKey
		 * falls back to the license's own key before the query.
		 */
		private void fetchEmail(String inputEmail) throws Exception {
			if (license == null || license.isOffline()) {
				return;
			}

			if (licenseKey == null || licenseKey.length() == 0) {
				licenseKey = license.getLicenseKey();
			}

			email = licenseManager.queryLicense(inputEmail, licenseKey).getEmail();
		}

		/********************************* Import View *************************************/
		private void showImportView() {
			parentPanel.titleLabel.setText(Messages.bundle.getMessage("IMPORT_LICENSE_FILE"));
			String message;

			if (license == null || license.isOffline()) {
				message = Messages.bundle.getMessage("IMPORT_ATTACHED_LICENSE_FILE");
			} else {
				message = Messages.bundle.getMessage("CHECK_EMAIL_AND_IMPORT_ATTACHED_LICENSE_FILE", email, Messages.bundle.getMessage("BRANDED_COMPANY_NAME"));
			}

			parentPanel.descriptionText.setText(message);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			parentPanel.verifiedLabel.setVisible(false);
			parentPanel.inputField.setVisible(false);
			parentPanel.filePathItem.setVisible(false);
			parentPanel.licenseFileItem.setVisible(true);
			jOKButton.setCommand("ImportLicenseFile");
			jOKButton.setButtonText(Messages.bundle.getMessage("IMPORT"));
			setCancelAction("Cancel");
			parentPanel.licenseFileItem.setPath("");
		}

		/*
		 * ******************************* Import License File
		 * ********************************
		 */
		private void importLicenseFile() throws Exception {
			parentPanel.filePathItem.setVisible(false);
			parentPanel.licenseFileItem.setEnabled(false);
			parentPanel.verifiedLabel.setVisible(true);
			parentPanel.verifiedLabel.setIconType(2);
			parentPanel.verifiedLabel.setText(Messages.bundle.getMessage("IMPORTING_LICENSE_KEY_MSG") + " ...");
			boolean licenseExpired = false;
			License license = null;
			// Both license exceptions may still carry a usable license. A LicenseViolationException marks
			// the import as done but over its installation limit. Any other failure leaves license
			// null and is reported as an invalid file.
			try {
				license = licenseManager.importLicense(parentPanel.licenseFileItem.getPath());
			} catch (LicenseFileException e) {
				license = e.getLicense();
			} catch (com.ixdaria.cloudbacko.util.license.LicenseViolationException e) {
				license = e.getLicense();
				licenseExpired = true;
			} catch (Throwable t) {
			}
			// Only a null license counts as failure: the status shows the error and the thrown
			// message is shown by submit.
			if (license == null) {
				showImportFailure();

				throw new Exception(Messages.bundle.getMessage("INVALID_LICENSE_FILE_MSG"));
			}

			onLicenseImported(license);

			if (licenseExpired) {
				showMaxInstallationsReached();
			}

		}

		/**
		 * OK is hidden and cancel becomes "Close", so closing the popup calls the parent's
		 * onClose. The license then goes to the parent's handler, and theme colors are refreshed.
		 */
		private void onLicenseImported(License license) {
			parentPanel.filePathItem.setVisible(false);
			parentPanel.licenseFileItem.setEnabled(false);
			parentPanel.verifiedLabel.setVisible(true);
			parentPanel.verifiedLabel.setIconType(3);
			parentPanel.verifiedLabel.setText(Messages.bundle.getMessage("LICENSE_KEY_IMPORTED_SUCCESSFULLY_MSG"));
			jOKButton.setVisible(false);
			setCancelAction("Close");
			parentPanel.licenseHandler.handle(license);
			ThemeColors.getInstance().refresh();
		}

		/**
		 * Re-enables the file chooser and shows OK, which still holds "ImportLicenseFile", so the
		 * user can pick another file.
		 */
		private void showImportFailure() {
			parentPanel.filePathItem.setVisible(false);
			parentPanel.licenseFileItem.setEnabled(true);
			parentPanel.verifiedLabel.setVisible(true);
			parentPanel.verifiedLabel.setIconType(1);
			parentPanel.verifiedLabel.setText(Messages.bundle.getMessage("FAIL_TO_IMPORT_LICENSE_KEY_MSG"));
			jOKButton.setVisible(true);
		}

		/**
		 * The message is shown only when the controller is a JMainFrame, but cancel always runs.
		 * Because onLicenseImported set the "Close" command, that cancel also calls the parent's
		 * onClose.
		 */
		private void showMaxInstallationsReached() {
			// show max allowed installations reached message
			if (mainController instanceof com.ixdaria.cloudbacko.ui.JMainFrame) {
				((com.ixdaria.cloudbacko.ui.JMainFrame) mainController).getMainPanel().showSettingsMessage(mainController, Messages.bundle.getMessage("THE_MAX_ALLOWED_INSTALLATIONS_FOR_THIS_LICENSE_KEY_REACHED_MSG"));
			}
			cancel();
		}

		/*
		 * ******************************* End
		 * ********************************
		 */

		@Override
		public String getHelpPage() {
			// Help page name for this popup; the help button itself is hidden by configureButtons.
			return "Settings_License.html";
		}
	}
}
