/*
 * Shows the current license in a settings panel: the key, online or offline mode, version with
 * trial expiry, a module section and a violation banner. Building happens once in the constructor,
 * and loadSettings refills the panel on each load. loadSettings gets the manager from project info
 * and reads the license, taking it from the exception when the read fails. It fills the mode and
 * version labels, then updateLicenseDetails picks which buttons and which module section to show.
 * A trial gets a yes/no grid built here, while any other license gets the manager's module and
 * installation list. The change-key link and the import button each open a JChangeLicenseKeyPanel
 * wired to listener, and a reported license change reloads the panel and is passed to
 * licenseHandler, which also receives the buy-full-version click.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.lic.LicModuleConstant;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.PaddedIcon;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseViolationException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JLicenseSettingPanel extends JSettingsBasicPanel implements HelpProvider, RestorePanel {

	/**
	 * Shared by every instance and loaded once from a classpath image; applyWarningIcon puts it
	 * beside the violation subtitle.
	 */
	public static final Icon warningTypeIcon = new PaddedIcon(JLicenseSettingPanel.class.getResource("/images/msgtype_warn_48.png"), 1, 0, 0, 0);

	/**
	 * One label per row of the trial module grid, in row order; populateModuleList clears and
	 * refills it together with the grid so the two stay in step.
	 */
	private LinkedList<JIxdariaTextLabel> moduleLabels = new LinkedList<JIxdariaTextLabel>();

	/**
	 * Passed to each JChangeLicenseKeyPanel and to the error helpers; showViolationDetails only
	 * acts when this host is a JMainFrame.
	 */
	private MainController settingsHost;

	/**
	 * Assigned by initLicenseManager at the start of every loadSettings, so it stays null until
	 * the first load; updateLicenseDetails and showModuleList dereference it and so rely on a load
	 * having run.
	 */
	private LicenseManager licenseManager;

	/**
	 * Relays license changes and buy-full-version clicks to the listeners registered through
	 * addListener.
	 */
	private LicenseEventHandler licenseHandler = new LicenseEventHandler();

	// store any license violation, so that its details can be shown when
	// the user presses the 'Show details' link.
	private LicenseViolationException violation = null;

	/**
	 * Handed to each change-key or import panel; when that panel reports a new license,
	 * onLicenseChanged reloads this panel and passes the license on.
	 */
	private LicenseListener listener = new LicenseAdapter() {
		@Override
		public void licenseChanged(License newLicense) {
			onLicenseChanged(newLicense);
		}
	};

	/**
	 * Builds the components right away, but no license data is shown until loadSettings runs.
	 */
	public JLicenseSettingPanel(MainController settingsHost) {
		this.settingsHost = settingsHost;
		initialize();
	}

	private void initialize() {
		// createComponents must run first because applyColors and refreshTexts dereference the
		// fields it assigns; any exception is only printed, which can leave the panel partly
		// built.
		try {
			createComponents();
			applyColors();
			refreshTexts();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void applyColors() {

		showDetailsLink.setTextColor(SETTINGS_SECTION_COLOR);

		// The icon is applied here instead of in createComponents, so the subtitle gets it after
		// its colours are set.
		applyWarningIcon();
	}

	/**
	 * Overwrites the English placeholder texts set in createComponents with messages from the
	 * bundle; the value labels are left alone because loadSettings fills them from the license.
	 */
	public void refreshTexts() {
		violationSubTitle.setText(Messages.bundle.getMessage("LICENSE_VIOLATION"));
		showDetailsLink.setText2(Messages.bundle.getMessage("SHOW_DETAILS"));
		licenseSubTitle.setText(Messages.bundle.getMessage("LICENSE"));
		licenseKeyLabel.setText(Messages.bundle.getMessage("LICENSE_KEY"));
		changeKeyLink.setText2(Messages.bundle.getMessage("CHANGE_LICENSE_KEY"));
		modeLabel.setText(Messages.bundle.getMessage("MODE"));
		versionLabel.setText(Messages.bundle.getMessage("VERSION"));
		buyFullButton.setText2(Messages.bundle.getMessage("BUY_FULL_VERSION"));
		modulesLabel.setText(Messages.bundle.getMessage("MODULES"));
		installationsLabel.setText(Messages.bundle.getMessage("INSTALLATIONS"));
		importButton.setText2(Messages.bundle.getMessage("IMPORT_LICENSE_FILE"));
	}

	/**
	 * When project info is missing the manager stays null and a RuntimeException escapes, which
	 * also aborts loadSettings. If getLicenseManager throws, the assignment is skipped, so the
	 * field keeps any manager from an earlier load; on the first load it stays null and the same
	 * RuntimeException follows.
	 */
	private void initLicenseManager() {
		ProjectInfo pi = AppContext.getProjectInfo();
		try {
			licenseManager = (pi != null ? pi.getLicenseManager() : null);
		} catch (LicenseException e) {
			e.printStackTrace();
		}
		if (licenseManager == null) {
			throw new RuntimeException("[JLicenseSettingPanel.initManager] Cannot retrieve license manager.");
		}
	}

	private void applyWarningIcon() {
		violationSubTitle.setIcon(warningTypeIcon);
	}

	@Override
	public String getHelpPage() {
		return "Settings_License.html";
	}

	/**
	 * A null license counts as a trial, so the buy button shows when nothing could be read. Import
	 * shows only for an offline license when the manager allows import. For example, an offline
	 * full license with import allowed shows import, hides buy and shows the installations list.
	 */
	private void updateLicenseDetails(boolean showData, License currentLicense) {
		String licenseKeyText = (currentLicense != null ? LicenseManager.formatLicenseKey(currentLicense.getLicenseKey()) : "");
		licenseKeyValue.setText(licenseKeyText);

		boolean isTrial = (currentLicense == null || currentLicense.isTrial());
		
		// Only show 'Buy Full Version' button for a trial license.
		buyFullButton.setVisible(isTrial);

		boolean isOffline = (currentLicense != null && currentLicense.isOffline());
		boolean importLicenseAllowed = licenseManager.isImportLicenseAllowed();
		importButton.setVisible(isOffline && importLicenseAllowed);

		// Module sections appear only for a real license; with showData false or no license both
		// sections are hidden.
		if (showData && currentLicense != null) {
			if (isTrial) {
				buildModuleList(currentLicense);
			}
			else {
				showModuleList();
			}
			updateSections(isTrial);
		}
		else {
			setTrialModulesVisible(false);
			setInstallationsVisible(false);
		}
	}

	/**
	 * Builds one row per module, pairing the module name for the current product name with "Y" or
	 * "N" from the license's flags. If project info is missing it returns without touching the
	 * grid, so rows from an earlier load stay.
	 */
	private void buildModuleList(License currentLicense) {
		ArrayList<ListItem> modules = new ArrayList<>();
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null) {
			return;
		}
		String productName = AppContext.getProductName();
		// CBP projects list twelve modules; every other project lists the five shared ones, in the
		// same relative order.
		if (pi.isCBP()) {
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.BASIC.getModuleId()).getName(productName), toYesNo(currentLicense.hasBasic())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.CLOUD_FILE.getModuleId()).getName(productName), toYesNo(currentLicense.hasCloudFile())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.DOMINO.getModuleId()).getName(productName), toYesNo(currentLicense.hasDomino())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.NOTES.getModuleId()).getName(productName), toYesNo(currentLicense.hasNotes())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.MSEX.getModuleId()).getName(productName), toYesNo(currentLicense.hasMsExchange())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.MSSQL.getModuleId()).getName(productName), toYesNo(currentLicense.hasMsSql())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.MSVM.getModuleId()).getName(productName), toYesNo(currentLicense.hasMsVm())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.WIN_SYS.getModuleId()).getName(productName), toYesNo(currentLicense.hasWinSys())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.MYSQL.getModuleId()).getName(productName), toYesNo(currentLicense.hasMySql())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.EXCHANGE_ONLINE.getModuleId()).getName(productName), toYesNo(currentLicense.hasExchangeOnline())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.ORACLE.getModuleId()).getName(productName), toYesNo(currentLicense.hasOracle())));
			modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.VMWARE.getModuleId()).getName(productName), toYesNo(currentLicense.hasVmware())));
		}
		else {
				modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.BASIC.getModuleId()).getName(productName), toYesNo(currentLicense.hasBasic())));
				modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.CLOUD_FILE.getModuleId()).getName(productName), toYesNo(currentLicense.hasCloudFile())));
				modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.NOTES.getModuleId()).getName(productName), toYesNo(currentLicense.hasNotes())));
				modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.WIN_SYS.getModuleId()).getName(productName), toYesNo(currentLicense.hasWinSys())));
				modules.add(new ListItem(LicModuleConstant.getModuleInfo(LicModuleConstant.Module.EXCHANGE_ONLINE.getModuleId()).getName(productName), toYesNo(currentLicense.hasExchangeOnline())));

		}

		// Rows are encoded as "Y"/"N" strings here and decoded again by isEnabledFlag in
		// populateModuleList.
		populateModuleList(modules);
	}

	/**
	 * Used for non-trial licenses; the module and installation data come from the manager, not
	 * from the License object.
	 */
	private void showModuleList() {
		moduleList.updateModuleList(licenseManager.getModules(true), licenseManager.getInstallations(true));
	}

	/**
	 * Exactly one section is visible afterwards: the trial grid for a trial, the installations
	 * list otherwise.
	 */
	private void updateSections(boolean showTrialModules) {
		setTrialModulesVisible(showTrialModules);
		setInstallationsVisible(!showTrialModules);
	}

	/**
	 * The "Modules" heading and the trial grid share a visibility state because they sit in
	 * matching cells of the detail grid.
	 */
	private void setTrialModulesVisible(boolean flag) {
		modulesLabel.setVisible(flag);
		jTrialLicenseModuleList.setVisible(flag);
	}

	private void setInstallationsVisible(boolean flag) {
		installationsLabel.setVisible(flag);
		moduleList.setVisible(flag);
	}

	/**
	 * Inverse of isEnabledFlag; only these two values are produced.
	 */
	private String toYesNo(boolean flag) {
		return (flag ? "Y" : "N");
	}

	/**
	 * Only the exact string "Y" counts as enabled; null or any other value gives a disabled row.
	 */
	private boolean isEnabledFlag(String value) {
		return "Y".equals(value);
	}

	/**
	 * Removes all old rows first, so repeated loads do not stack rows. Item i becomes grid row i,
	 * with the name in column 0 taking no extra width and the flag in column 1 taking all extra
	 * width at the line end. An enabled item shows its name plus its suffix and the ENABLED
	 * message; a disabled one shows the bare name and DISABLED. A null list just leaves the grid
	 * empty and skips the scroll.
	 */
	private void populateModuleList(ArrayList<ListItem> modules) {
		jTrialLicenseModuleList.removeAll();
		moduleLabels.clear();

		if (modules != null) {
			for (int i = 0; i < modules.size(); i++) {
				JIxdariaTextLabel moduleLabel = new JIxdariaTextLabel();
				JIxdariaTextLabel moduleFlag = new JIxdariaTextLabel();

				ListItem module = modules.get(i);
				String moduleName = module.getName();
				if (isEnabledFlag(module.getValue())) {
					moduleLabel.setText(moduleName + module.getSuffix());
					moduleFlag.setText(Messages.bundle.getMessage("ENABLED"));
				}
				else {
					moduleLabel.setText(moduleName);
					moduleFlag.setText(Messages.bundle.getMessage("DISABLED"));
				}

				// The first row keeps a zero top inset; later rows use -2 to pull the rows closer
				// together.
				if (i == 0) {
					moduleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
				}
				else {
					moduleLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 10));
				}

				GridBagConstraints g1 = new GridBagConstraints();
				g1.gridx = 0;
				g1.gridy = i;
				g1.fill = GridBagConstraints.HORIZONTAL;
				g1.anchor = GridBagConstraints.LINE_START;
				g1.weightx = 0;
				g1.weighty = 0;
				jTrialLicenseModuleList.add(moduleLabel, g1);

				GridBagConstraints g2 = new GridBagConstraints();
				g2.gridx = 1;
				g2.gridy = i;
				g2.fill = GridBagConstraints.HORIZONTAL;
				g2.anchor = GridBagConstraints.LINE_END;
				g2.weightx = 1.0;
				g2.weighty = 1.0;
				jTrialLicenseModuleList.add(moduleFlag, g2);

				// Kept in the same order as the rows added above.
				moduleLabels.add(moduleLabel);
			}

			// After a rebuild the view returns to the top so the first rows are visible.
			scrollPane.scrollToTop();
		}
		// Called whether or not any rows were added.
		updateUI();
	}

	@Override
	protected void loadSettings() {
		// userProfile comes from the base class; with none set, nothing is loaded and the previous
		// display stays.
		if (userProfile == null) {
			return;
		}

		initLicenseManager();

		// Hidden on every load and shown again only when this load hits a violation.
		jViolationPanel.setVisible(false);
		License currentLicense = null;
		try {
			// LicenseViolationException is caught before LicenseException. On a violation the license from
			// the exception is still shown, and the violation is kept so 'Show details' can open
			// it.
			currentLicense = licenseManager.getLicense();
		} catch (LicenseViolationException ex2) {
			currentLicense = ex2.getLicense();
			violation = ex2;
			jViolationPanel.setVisible(true);
		} catch (LicenseException ex) {
			currentLicense = ex.getLicense();
			JMainFrame.handleLicenseExceptionInPanel(settingsHost, SETTINGS_SECTION_COLOR, ex);
		} catch (Throwable t) {
			JSettingsSectionPanel.showSection(settingsHost, 0, t.getMessage());
		}

		// A missing license is shown as online.
		boolean isOffline = (currentLicense != null ? currentLicense.isOffline() : false);
		modeValueLabel.setText(isOffline ? Messages.bundle.getMessage("OFFLINE") : Messages.bundle.getMessage("ONLINE"));

		// A trial adds the EXPIRES_IN_DAYS message, filled with the days left, in parentheses
		// after the version; if the days lookup fails the version alone is shown.
		String versionText = "";
		if (currentLicense != null) {
			versionText = currentLicense.getVersion();
			if (currentLicense.isTrial()) {
				try {
					versionText += " (" + Messages.bundle.getMessage("EXPIRES_IN_DAYS", licenseManager.getDaysToExpiry()) + ")";
				} catch (LicenseException ex) {
					// ignore this.
				}
			}
		}
		versionValueLabel.setText(versionText);

		// Passes true so the module sections are filled whenever a license was obtained.
		updateLicenseDetails(true, currentLicense);
	}

	@Override
	protected String getTitle() {
		return null;
	}

	@Override
	public boolean isInputValid() {
		return true;
	}

	/**
	 * Each click builds a new JChangeLicenseKeyPanel wired to listener; any failure, including an
	 * Error, is shown as a section message.
	 */
	private void onImportLicenseClicked(MouseEvent e) {
		try {
			JChangeLicenseKeyPanel panel = new JChangeLicenseKeyPanel(settingsHost);
			panel.setLicense(listener);
			panel.showImportPopup();
		} catch (Throwable t) {
			JSettingsSectionPanel.showSection(settingsHost, 0, t.getMessage());
		}
	}

	/**
	 * The panel reloads before listeners are told, so it already shows the new license when they
	 * react.
	 */
	private void onLicenseChanged(License newLicense) {
		loadSettings();
		licenseHandler.notifyLicenseChanged(newLicense);
	}

	private void onBuyFullClicked(MouseEvent e) {
		licenseHandler.notifyBuyFullVersion();
	}

	/**
	 * If settingsHost is a JMainFrame, show the details of the stored license violation.
	 */
	final void showViolationDetails() {
		if (!(settingsHost instanceof JMainFrame)) {
			return;
		}
		JMainPanel host = ((JMainFrame) settingsHost).getMainPanel();
		// Does nothing when no violation has been recorded.
		if (violation != null) {
			host.showModuleUsage(settingsHost, violation.getMessage(), violation.getLicense(), violation.getUsage());
		}
	}

	/**
	 * Same flow as the import button but opens key entry; any failure is shown as a section
	 * message.
	 */
	public void onChangeLicenseKeyClicked(MouseEvent e) {
		try {
			JChangeLicenseKeyPanel panel = new JChangeLicenseKeyPanel(settingsHost);
			panel.setLicense(listener);
			panel.showKeyEntryPopup();
		} catch (Throwable t) {
			JSettingsSectionPanel.showSection(settingsHost, 0, t.getMessage());
		}

	}

	/**
	 * Outermost child of this panel; it holds the scroll pane.
	 */
	private JPanel jLicenseMainPanel;

	/**
	 * Nesting runs from this panel to jLicenseMainPanel, scrollPane, scrollablePanel and
	 * jLicenseFullPanel, which has the violation banner on top and the license section in the
	 * centre. The English texts set here are placeholders that refreshTexts and loadSettings
	 * replace.
	 */
	private void createComponents() {
		jLicenseMainPanel = new JPanel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jLicenseFullPanel = new JPanel();
		jViolationPanel = new JPanel();
		violationSubTitle = new JSubTitleLabel();
		// Anonymous subclasses route each click to this panel's handler methods.
		showDetailsLink = new JIxdariaTextLink() {
			@Override
			protected void onClick(MouseEvent e) {
				super.onClick(e);
				showViolationDetails();
			}
		};
		jLicensePanel = new JPanel();
		licenseSubTitle = new JSubTitleLabel();
		jDetailPanel = new JPanel();
		licenseKeyLabel = new JBoldTextLabel();
		jLicenseKeyValuePanel = new JPanel();
		licenseKeyValue = new JIxdariaTextParagraph();
		importButton = new JIxdariaButton() {
			@Override
			protected void onClick(MouseEvent e) {
				super.onClick(e);
				onImportLicenseClicked(e);
			}
		};
		changeKeyLink = new JIxdariaTextLink() {
			@Override
			protected void onClick(MouseEvent e) {
				onChangeLicenseKeyClicked(e);
			}
		};
		modeLabel = new JBoldTextLabel();
		modeValueLabel = new JIxdariaTextLabel();
		versionLabel = new JBoldTextLabel();
		jVersionValuePanel = new JPanel();
		versionValueLabel = new JIxdariaTextLabel();
		buyFullButton = new JIxdariaButton() {
			@Override
			protected void onClick(MouseEvent e) {
				super.onClick(e);
				onBuyFullClicked(e);
			}
		};
		jModuleLabelPanel = new JPanel();
		modulesLabel = new JBoldTextLabel();
		installationsLabel = new JBoldTextLabel();
		jModuleListPanel = new JPanel();
		jTrialLicenseModuleList = new JPanel();
		moduleList = new JLicenseModuleList();

		setOpaque(false);
		setLayout(new BorderLayout());

		jLicenseMainPanel.setOpaque(false);
		jLicenseMainPanel.setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jLicenseFullPanel.setOpaque(false);
		jLicenseFullPanel.setLayout(new BorderLayout());

		// The same 32-pixel top and 50-pixel side insets as the license section below keep the two
		// sections aligned.
		jViolationPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 50));
		jViolationPanel.setOpaque(false);
		jViolationPanel.setLayout(new BorderLayout());

		violationSubTitle.setForeground(SETTINGS_SECTION_COLOR);
		violationSubTitle.setText("License violation");
		jViolationPanel.add(violationSubTitle, BorderLayout.PAGE_START);

		showDetailsLink.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		showDetailsLink.setText2("Show details");
		jViolationPanel.add(showDetailsLink, BorderLayout.CENTER);

		jLicenseFullPanel.add(jViolationPanel, BorderLayout.NORTH);

		jLicensePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 15, 50));
		jLicensePanel.setOpaque(false);
		jLicensePanel.setLayout(new BorderLayout());

		licenseSubTitle.setForeground(SETTINGS_SECTION_COLOR);
		licenseSubTitle.setText("License");
		jLicensePanel.add(licenseSubTitle, BorderLayout.NORTH);

		jDetailPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jDetailPanel.setOpaque(false);
		// Three columns: labels in 0, a 30-pixel gap in 1, values in 2. Content rows are 0, 2, 4
		// and 6, with 8-pixel spacer rows 1, 3 and 5 between them, which is why the constraints
		// below use only those gridx and gridy values.
		GridBagLayout jDetailPanelLayout = new GridBagLayout();
		jDetailPanelLayout.columnWidths = new int[] { 0, 30, 0 };
		jDetailPanelLayout.rowHeights = new int[] { 0, 8, 0, 8, 0, 8, 0 };
		jDetailPanel.setLayout(jDetailPanelLayout);

		licenseKeyLabel.setText("License Key");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 1.0D;
		jDetailPanel.add(licenseKeyLabel, gridBagConstraints);

		jLicenseKeyValuePanel.setOpaque(false);
		jLicenseKeyValuePanel.setLayout(new BorderLayout());

		licenseKeyValue.setText("License Key Value");
		licenseKeyValue.setFocusable(true);
		jLicenseKeyValuePanel.add(licenseKeyValue, BorderLayout.NORTH);

		importButton.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		importButton.setText2("Import license file");
		jLicenseKeyValuePanel.add(importButton, BorderLayout.CENTER);

		changeKeyLink.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		changeKeyLink.setText2("Change license key");
		changeKeyLink.setTextColor(SETTINGS_SECTION_COLOR);
		jLicenseKeyValuePanel.add(changeKeyLink, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 2;
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_1.weightx = 1.0D;
		jDetailPanel.add(jLicenseKeyValuePanel, gridBagConstraints_1);

		modeLabel.setText("Mode");
		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.gridx = 0;
		gridBagConstraints_2.gridy = 2;
		gridBagConstraints_2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_2.anchor = GridBagConstraints.LINE_START;
		jDetailPanel.add(modeLabel, gridBagConstraints_2);

		modeValueLabel.setText("Mode Value");
		GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.gridx = 2;
		gridBagConstraints_3.gridy = 2;
		gridBagConstraints_3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_3.weightx = 1.0D;
		jDetailPanel.add(modeValueLabel, gridBagConstraints_3);

		versionLabel.setText("Version");
		GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.gridx = 0;
		gridBagConstraints_4.gridy = 4;
		gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_4.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints_4.weighty = 1.0D;
		jDetailPanel.add(versionLabel, gridBagConstraints_4);

		jVersionValuePanel.setOpaque(false);
		jVersionValuePanel.setLayout(new BorderLayout());

		versionValueLabel.setText("Version Value");
		jVersionValuePanel.add(versionValueLabel, BorderLayout.NORTH);

		buyFullButton.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		buyFullButton.setText2("Buy full version");
		jVersionValuePanel.add(buyFullButton, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
		gridBagConstraints_5.gridx = 2;
		gridBagConstraints_5.gridy = 4;
		gridBagConstraints_5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_5.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_5.weightx = 1.0D;
		jDetailPanel.add(jVersionValuePanel, gridBagConstraints_5);

		// Both headings share one cell; setTrialModulesVisible and setInstallationsVisible switch
		// between them so only one shows.
		jModuleLabelPanel.setOpaque(false);
		jModuleLabelPanel.setLayout(new BorderLayout());

		modulesLabel.setText("Modules");
		jModuleLabelPanel.add(modulesLabel, BorderLayout.NORTH);

		installationsLabel.setText("Installations");
		jModuleLabelPanel.add(installationsLabel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
		gridBagConstraints_6.gridx = 0;
		gridBagConstraints_6.gridy = 6;
		gridBagConstraints_6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_6.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints_6.weighty = 1.0D;
		jDetailPanel.add(jModuleLabelPanel, gridBagConstraints_6);

		// Stacks the trial grid above the installations list in the matching value cell; only one
		// of the two is visible after a load.
		jModuleListPanel.setOpaque(false);
		jModuleListPanel.setLayout(new BorderLayout());

		jTrialLicenseModuleList.setOpaque(false);
		// Rows are added later by populateModuleList, each with its own constraints.
		jTrialLicenseModuleList.setLayout(new GridBagLayout());
		jModuleListPanel.add(jTrialLicenseModuleList, BorderLayout.NORTH);
		jModuleListPanel.add(moduleList, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.gridx = 2;
		gridBagConstraints_7.gridy = 6;
		gridBagConstraints_7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_7.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_7.weightx = 1.0D;
		jDetailPanel.add(jModuleListPanel, gridBagConstraints_7);

		jLicensePanel.add(jDetailPanel, BorderLayout.CENTER);

		jLicenseFullPanel.add(jLicensePanel, BorderLayout.CENTER);

		scrollablePanel.add(jLicenseFullPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		jLicenseMainPanel.add(scrollPane, BorderLayout.CENTER);

		add(jLicenseMainPanel, BorderLayout.CENTER);
	}

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaButton buyFullButton;

	private JIxdariaTextLink changeKeyLink;

	private JPanel jDetailPanel;

	private JIxdariaTextLink showDetailsLink;

	private JLicenseModuleList moduleList;

	private JIxdariaButton importButton;

	private JBoldTextLabel installationsLabel;

	private JPanel jLicenseFullPanel;

	private JBoldTextLabel licenseKeyLabel;

	private JPanel jLicenseKeyValuePanel;

	private JIxdariaTextParagraph licenseKeyValue;

	private JSubTitleLabel licenseSubTitle;

	private JPanel jLicensePanel;

	private JBoldTextLabel modeLabel;

	private JIxdariaTextLabel modeValueLabel;

	private JPanel jModuleLabelPanel;

	private JPanel jModuleListPanel;

	private JBoldTextLabel modulesLabel;

	private JPanel jTrialLicenseModuleList;

	private JBoldTextLabel versionLabel;

	private JIxdariaTextLabel versionValueLabel;

	private JPanel jVersionValuePanel;

	private JSubTitleLabel violationSubTitle;

	private JPanel jViolationPanel;

	/**
	 * Listeners added here receive both the license-change and the buy-full-version notifications
	 * from licenseHandler.
	 */
	public void addListener(SettingsChangeListener listener) {
		licenseHandler.addListener(listener);
	}
}
