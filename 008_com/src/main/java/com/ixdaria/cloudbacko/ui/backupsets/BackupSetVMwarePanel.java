/*
 * Edits the connection settings of a VMware backup set: product version, username, password, host,
 * port and SSH port. setBackupSet fills the fields from the set's VMwareSettings; for a new set it
 * then overwrites most of them with product defaults. getSettings reads the fields back into a
 * validated clone. Which fields show and which can be edited comes from per-product tables in
 * IConstants, indexed by the VMHost.Type ordinal of the selected product. An unknown product,
 * ordinal -1, shows and allows everything. The loading flag stops item events raised while
 * setBackupSet selects a product from reloading the defaults.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.DefaultBackupSets;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * <b>Description:</b> The panel is used to get VMware Host Settings.
 * <p>
 */
public class BackupSetVMwarePanel extends JPanel implements com.ixdaria.cloudbacko.ui.BackupSetAware {
	/**
	 * Debug tracing to standard output is on only when this system property equals "true",
	 * ignoring case.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.CloudBacko.ui.backupsets.JBSetVMwarePanel.debug"));

	/**
	 * getVMwareSettings reads this without a null check, so it must be set by setBackupSet before
	 * that runs.
	 */
	protected BackupSet backupSet = null;
	/**
	 * Product value last applied by loadDefaultVMwareSettings or read from the combo by
	 * onFocusChanged.
	 */
	protected String vmwareType = "";
	/**
	 * setBackupSet sets this false for its whole run and true at the end; handleItemEvent forwards
	 * combo item events only while it is true.
	 */
	protected boolean loading = true; // False while the Backup Set Settings are being loaded into the GUI Components.

	/**
	 * Filtered product list behind the combo, built once by loadProducts; it is null until the
	 * first setBackupSet.
	 */
	private OptionItem[] products = null;

	private JPanel mainPanel;
	private JPanel versionWrapPanel;
	private com.ixdaria.backup.cmd.TextLabel hostLabel;
	private JPanel hostPanel;
	private JPanel hostInnerPanel;
	private JPanel hostRowPanel;
	private JPanel hostSectionPanel;
	private com.ixdaria.backup.cmd.FileNameField hostField;
	private JPanel hostInputPanel;
	private JPanel credentialsOuterPanel;
	private JPanel rootPanel;
	private com.ixdaria.backup.cmd.PasswordField passwordField;
	private com.ixdaria.backup.cmd.TextLabel passwordLabel;
	private JPanel passwordPanel;
	private com.ixdaria.backup.cmd.TextLabel portLabel;
	private JPanel portPanel;
	private com.ixdaria.backup.cmd.FileNameField portField;
	private com.ixdaria.backup.cmd.TextLabel sshPortLabel;
	private JPanel sshPortPanel;
	private com.ixdaria.backup.cmd.FileNameField sshPortField;
	protected com.ixdaria.cloudbacko.uicomponent.NoteLabel titleLabel;
	private com.ixdaria.backup.cmd.TextLabel usernameLabel;
	private JPanel usernamePanel;
	private JPanel credentialsPanel;
	private com.ixdaria.backup.cmd.FileNameField usernameField;
	private com.ixdaria.backup.cmd.ComboField productCombo;
	private com.ixdaria.backup.cmd.TextLabel versionLabel;
	private JPanel versionPanel;
	private JPanel versionOuterPanel;

	public BackupSetVMwarePanel() {
		init();
	}

	/**
	 * Failures while building the components are printed, not thrown, so construction still
	 * completes.
	 */
	private void init() {
		try {
			initComponents();
			refreshLabels();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Replaces the fixed English texts set in initComponents with messages from the bundle; it can
	 * be called again to re-localize.
	 */
	public void refreshLabels() {
		titleLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("VMWARE_HOST"));
		versionLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("BSET_VERSION"));
		usernameLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("VMWARE_USERNAME"));
		passwordLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("VMWARE_PASSWORD"));
		hostLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("HOST"));
		portLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("PORT"));
		sshPortLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("SSH_PORT"));
	}

	/**
	 * A type qualifies when it is non-null and marked SELECTABLE; a type marked DUAL_SUPPORTED
	 * also needs the flag to be true.
	 */
	protected boolean isTypeSelectable(VMHost.Type cType, boolean isDualSupportedTypesSelectableForNewBackupSet) {
		return cType != null && (isDualSupportedTypesSelectableForNewBackupSet || !com.ixdaria.afc.vmware.IConstants.DUAL_SUPPORTED[ cType.ordinal() ])
				&& com.ixdaria.afc.vmware.IConstants.SELECTABLE[ cType.ordinal() ];
	}

	/**
	 * Runs only once, so the flag given on the first call fixes the list. setBackupSet passes
	 * whether the set is new, and the negation below means a new set gets no dual-supported types
	 * while an existing set may get them.
	 */
	private void loadProducts(boolean isDualSupportedTypesSelectableForNewBackupSet) {
		if (products != null) {
			return;
		}

		java.util.List<OptionItem> itemList = new java.util.ArrayList<OptionItem>();

		if (com.ixdaria.afc.vmware.IConstants.VMWARE_PRODUCTS != null) {
			VMHost.Type cType;
			for (OptionItem cItem : com.ixdaria.afc.vmware.IConstants.VMWARE_PRODUCTS) {
				try {
					// A product value with no known type becomes null, and isTypeSelectable
					// rejects it.
					cType = VMHost.Type.getInstance(cItem.getValue());
				} catch (VMOperationException e) {
					cType = null;
				}

				if (isTypeSelectable(cType, !isDualSupportedTypesSelectableForNewBackupSet)) {
					itemList.add(cItem);
				}
			}
		}

		int iSize = itemList.size();
		products = iSize > 0 ? itemList.toArray(new OptionItem[iSize]) : new OptionItem[0];
		productCombo.setModel(new DefaultComboBoxModel(products));
		// When called from setBackupSet, the item event this selection raises is ignored because
		// loading is false.
		productCombo.setSelectedIndex(0);
	}

	protected void onFocusChanged(java.awt.event.FocusEvent e) {
		// Records the product shown in the combo without reloading any defaults.
		vmwareType = getSelectedProduct();
	}

	protected void onItemChanged(java.awt.event.ItemEvent e) {
		// Swing pairs each selection with a deselect event; only the SELECTED one is acted on, so
		// the defaults load once per change.
		if (e.getStateChange() != ItemEvent.SELECTED) return;
		reloadForSelectedProduct();
	}

	/**
	 * A negative ordinal means no known product and shows every section; otherwise each section
	 * follows its IConstants visibility table.
	 */
	protected void setComponentsVisible(int iVMwareProductOrdinal) {
		String sMethod = "[JVMwarePanel][setComponentsVisible]";
		if (debug) System.out.println(sMethod + " iVMwareProductOrdinal = \"" + iVMwareProductOrdinal + "\"");

		boolean isUserVisible = iVMwareProductOrdinal < 0 || isUsernameVisible(iVMwareProductOrdinal);
		if (debug) System.out.println(sMethod + " Is User Panel (VMware Host) Visible? " + isUserVisible);
		usernamePanel.setVisible(isUserVisible);

		boolean isPasswordVisible = iVMwareProductOrdinal < 0 || isPasswordVisible(iVMwareProductOrdinal);
		if (debug) System.out.println(sMethod + " Is Password (VMware Host) Visible? " + isPasswordVisible);
		passwordPanel.setVisible(isPasswordVisible);

		boolean isPortVisible = iVMwareProductOrdinal < 0 || isPortVisible(iVMwareProductOrdinal);
		if (debug) System.out.println(sMethod + " Set Port (VMware Host) = \"" + portField.getFieldText() + "\"   Is Visible? " + isPortVisible);
		portPanel.setVisible(isPortVisible);

		boolean isSshPortVisible = iVMwareProductOrdinal < 0 || isSshPortVisible(iVMwareProductOrdinal);
		if (debug) System.out.println(sMethod + " Is SSH Port (VMware Host) Visible? " + isSshPortVisible);
		sshPortPanel.setVisible(isSshPortVisible);

		// Nested visibility
		credentialsPanel.setVisible(usernamePanel.isVisible() || passwordPanel.isVisible());
		// A container is hidden when all of its children are, so an empty section leaves no gap.
		// The row is computed before the section because the section reads the row's visibility.
		hostRowPanel.setVisible(hostPanel.isVisible() || portPanel.isVisible());
		hostSectionPanel.setVisible(hostRowPanel.isVisible() || sshPortPanel.isVisible());

		// Also enables the panel itself, whatever its previous state.
		setEnabled(true); // Refresh the enabled states of the fields.
	}

	/**
	 * An unknown product string maps to -1, which setComponentsVisible treats as "show all".
	 */
	protected void setProductType(String pProductType) {
		int iVMwareProductOrdinal;

		try {
			iVMwareProductOrdinal = VMHost.Type.getInstance(pProductType).ordinal();
		} catch (VMOperationException e) {
			iVMwareProductOrdinal = -1;
		}

		setComponentsVisible(iVMwareProductOrdinal);
	}

	/**
	 * For a known product, fills the fields with its defaults and updates vmwareType; an unknown
	 * product leaves everything untouched. A hidden username and SSH port are blanked, and a
	 * non-editable host is forced to 127.0.0.1. The password field is never touched. A backup set
	 * must already be set, because getVMwareSettings is called below.
	 */
	protected void loadDefaultVMwareSettings(String sNewVMwareType) {
		String sMethod = "[JVMwarePanel][loadDefaultVMwareSettings]";
		if (debug) System.out.println(sMethod + " sNewVMwareType = \"" + sNewVMwareType + "\"");

		int iProductOrdinal = getProductOrdinal(sNewVMwareType);

		if (iProductOrdinal < 0) return;

		vmwareType = sNewVMwareType;

		VMwareSettings settings = getDefaultVMwareSettings(vmwareType);

		String sUsername = isUsernameVisible(iProductOrdinal) ? settings.getUsername() : "";
		usernameField.setFieldText(sUsername);

		String sHost = isHostEditable(iProductOrdinal) ? settings.getHost() : "127.0.0.1";
		hostField.setFieldText(sHost);

		portField.setFieldText(settings.getPort());

		String sSSHPort = isSshPortVisible(iProductOrdinal) ? settings.getSSHPort() : "";
		sshPortField.setFieldText(sSSHPort);

		// Auto-enable CBT has no field on this panel, so it is written straight into the set's
		// stored settings.
		getVMwareSettings().setAutoEnableCBT(settings.isAutoEnableCBT());

		setComponentsVisible(iProductOrdinal);
	}

	/**
	 * In offline mode the policy list is tried first. If it gives nothing, or in online mode, the
	 * defaults come from the IConstants tables at the product's ordinal, with SSH port 22. An
	 * unknown product then throws RuntimeException, so callers check the ordinal first, as
	 * loadDefaultVMwareSettings does.
	 */
	protected static VMwareSettings getDefaultVMwareSettings(String sVMwareType) {
		VMwareSettings settings = null;
		ProjectInfo info = com.ixdaria.cloudbacko.ui.AppSettings.getInstance();

		if (info.offlineMode()) {
			settings = DefaultBackupSets.getVMwareSettings(info.getPolicyList(), "VMware Virtualization", sVMwareType);
			if (settings != null) return settings;
		}

		int iProductOrdinal = getProductOrdinal(sVMwareType);
		if (iProductOrdinal < 0) {
			String sMsg = "[JBSetVMwarePanel][getDefaultVMwareSettings] Invalid VMware product ordinal " + "\"" + iProductOrdinal + "\" for the VMware type "
					+ "\"" + sVMwareType + "\".";
			throw new RuntimeException(sMsg);
		}

		settings = new VMwareSettings("", com.ixdaria.afc.vmware.IConstants.PRODUCT_VERSIONS[ iProductOrdinal ],
				"", "", com.ixdaria.afc.vmware.IConstants.DEFAULT_PORTS[ iProductOrdinal ],
				Integer.toString(22), true);

		return settings;
	}

	/**
	 * These table lookups have no range check; every shown caller passes them only non-negative
	 * ordinals.
	 */
	protected static boolean isHostEditable(int iVMwareProductOrdinal) {
		return com.ixdaria.afc.vmware.IConstants.HOST_EDITABLE[ iVMwareProductOrdinal ];
	}

	protected static boolean isPortVisible(int iVMwareProductOrdinal) {
		return com.ixdaria.afc.vmware.IConstants.PORT_VISIBLE[ iVMwareProductOrdinal ];
	}

	protected static boolean isSshPortVisible(int iVMwareProductOrdinal) {
		return com.ixdaria.afc.vmware.IConstants.SSH_PORT_VISIBLE[ iVMwareProductOrdinal ];
	}

	protected static boolean isUsernameEditable(int iVMwareProductOrdinal) {
		return com.ixdaria.afc.vmware.IConstants.USERNAME_EDITABLE[ iVMwareProductOrdinal ];
	}

	protected static boolean isUsernameVisible(int iVMwareProductOrdinal) {
		return com.ixdaria.afc.vmware.IConstants.USERNAME_VISIBLE[ iVMwareProductOrdinal ];
	}

	protected static boolean isPasswordVisible(int iVMwareProductOrdinal) {
		return com.ixdaria.afc.vmware.IConstants.PASSWORD_VISIBLE[ iVMwareProductOrdinal ];
	}

	protected void reloadForSelectedProduct() {
		loadDefaultVMwareSettings(getSelectedProduct());
	}

	/**
	 * Returns the set's stored settings, first installing a new empty VMwareSettings when the set
	 * holds none or a different type. The object returned is the one stored on the set, so changes
	 * made to it change the set.
	 */
	public VMwareSettings getVMwareSettings() {
		AbstractApplicationSettings settings = backupSet.getApplicationSettings();
		if (settings == null || !(settings instanceof VMwareSettings)) {
			settings = new VMwareSettings();
			backupSet.setApplicationSettings(settings);
		}
		return (VMwareSettings) settings;
	}

	/**
	 * Returns "" when nothing, or something other than an OptionItem, is selected;
	 * getProductOrdinal then gives -1.
	 */
	private String getSelectedProduct() {
		Object item = productCombo.getSelectedItem();
		if (item instanceof OptionItem) return ((OptionItem) item).getValue();
		return "";
	}

	/**
	 * Returns -1 for any string VMHost.Type does not recognize; every visibility and enablement
	 * check treats that value as an unknown product.
	 */
	private static int getProductOrdinal(String sProduct) {
		try {
			return VMHost.Type.getInstance(sProduct).ordinal();
		} catch (VMOperationException e) {
			return -1;
		}
	}

	/**
	 * A hidden port returns "" without validation. A blank value fails with the cannot-be-blank
	 * message. Anything validatePort rejects, such as "abc" or "70000", is reported as an invalid
	 * port for the host.
	 */
	protected String getValidatedPort() throws Exception {
		if (!portPanel.isVisible()) return "";
		String sPort = portField.getFieldText().trim();

		if (sPort == null || "".equals(sPort)) {
			throwBlankError(portLabel.getText());
		}

		try {
			validatePort(sPort);
		} catch (Exception e) {
			String sMsg = com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("INVALID_PORT") + " (" + com.ixdaria.cloudbacko.ui.Messages.MessageBundle
					.getMessage("VMWARE_HOST") + ") - \"" + sPort + "\"";
			throw new Exception(sMsg);
		}

		return sPort;
	}

	/**
	 * Follows the same rules as getValidatedPort for the SSH field, with its own invalid-port
	 * message.
	 */
	protected String getValidatedSshPort() throws Exception {
		if (!sshPortPanel.isVisible()) return "";
		String sSshPort = sshPortField.getFieldText();

		if (sSshPort == null || "".equals(sSshPort)) {
			throwBlankError(sshPortLabel.getText());
		}

		try {
			validatePort(sSshPort);
		} catch (Exception e) {
			String sMsg = com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("INVALID_SSH_PORT") + " ("
					+ com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("VMWARE_HOST") + ") - \"" + sSshPort + "\"";
			throw new Exception(sMsg);
		}

		return sSshPort;
	}

	/**
	 * Accepts 0 to 65535 inclusive: "443" passes, "65536" throws the out-of-range message, and
	 * non-numeric text throws NumberFormatException from parseInt.
	 */
	public static void validatePort(String sPort) throws Exception {
		int iPort = Integer.parseInt(sPort);
		if (!(0 <= iPort && iPort <= 65535)) {
			throw new Exception(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("PORT_OUT_OF_RANGE"));
		}
	}

	/**
	 * This always throws, so a call to it ends the calling method.
	 */
	private void throwBlankError(String sTitle) throws Exception {
		throw new Exception(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", sTitle));
	}

	/**
	 * When the username cannot be entered, the stored username is kept as it is; a username field
	 * that is shown but blank after trimming throws.
	 */
	protected String getUsername() throws Exception {
		if (!credentialsPanel.isVisible() || !usernamePanel.isVisible()) { // Username Feature not supported
			// Return the original VMware Settings username (if any) if un-editable by user.
			return getVMwareSettings().getUsername();
		}

		String sUsername = usernameField.getFieldText();
		sUsername = sUsername != null ? sUsername.trim() : "";
		if ("".equals(sUsername)) throwBlankError(usernameLabel.getText());
		return sUsername;
	}

	protected String getPassword() throws Exception {
		// The password counts as unsupported whenever the password panel is hidden.
		if (!credentialsPanel.isVisible() || !passwordPanel.isVisible()) { // Password Feature not supported
			// Return the empty password (return "") if un-editable by user.
			return "";
		}

		// Spaces are trimmed before the blank check, so a password of only spaces is rejected.
		String sPassword = passwordField.getPasswordText();
		sPassword = sPassword != null ? sPassword.trim() : "";
		if ("".equals(sPassword)) throwBlankError(passwordLabel.getText());
		return sPassword;
	}

	protected String getHost() throws Exception {
		// A host that is shown must be non-blank after trimming; a hidden host always gives
		// 127.0.0.1.
		if (hostPanel.isVisible()) {
			String sHost = hostField.getFieldText();
			sHost = sHost != null ? sHost.trim() : "";

			if ("".equals(sHost)) {
				throwBlankError(hostLabel.getText());
			}

			return sHost;
		}
		else { // Host Feature not supported
			// Return the default VMware Host (Localhost) if un-editable by user.
			return "127.0.0.1";
		}
	}

	/**
	 * Works on a clone, so the stored settings change only if the caller stores the result,
	 * although getVMwareSettings may first install empty settings on the set. Ports are validated
	 * first, then username, password and host, so the first failing field in that order is the one
	 * reported. The version is copied from the combo only while its panel is visible.
	 */
	public VMwareSettings getSettings() throws Exception {
		if (backupSet == null) return null;

		VMwareSettings settings = getVMwareSettings().clone();
		String sPort = getValidatedPort();
		String sSshPort = getValidatedSshPort();

		if (versionPanel.isVisible()) settings.setVersion(getSelectedProduct());

		settings.setUsername(this.getUsername());
		settings.setPassword(this.getPassword());
		settings.setHost(this.getHost());
		settings.setPort(sPort);
		settings.setSSHPort(sSshPort);

		return settings;
	}

	/**
	 * New sets select the stored version in the filtered list, or the first product if it is
	 * absent, and get host 127.0.0.1. Existing sets look the version up in the full product list.
	 * The stored values are then written into the fields.
	 */
	public void setBackupSet(BackupSet backupSet) {
		String sMethod = "[JVMwarePanel][setBackupSet]";
		loading = false;
		// set the backup set
		this.backupSet = backupSet;

		boolean isNewBackupSet = com.ixdaria.cloudbacko.ui.BackupSetHandler.isNewBackupSet(backupSet);
		if (debug) System.out.println(sMethod + " Is New Backup Set? " + isNewBackupSet + "\"");
		loadProducts(isNewBackupSet);
		String sVersion = "";
		String sDefaultUsername = "";
		String sDefaultPassword = "";
		String sDefaultHost = "";
		String sDefaultPort = "";
		String sDefaultSshPort = "";

		if (backupSet != null) {
			VMwareSettings settings = getVMwareSettings();
			sVersion = settings.getVersion();
			sDefaultUsername = settings.getUsername();
			sDefaultPassword = settings.getPassword();
			sDefaultHost = settings.getHost();
			sDefaultPort = settings.getPort();
			sDefaultSshPort = settings.getSSHPort();
		}

		// Version (Product)
		if (debug) System.out.println(sMethod + " Set Product = \"" + sVersion + "\"");

		// The title is shown only for existing sets.
		titleLabel.setVisible(!isNewBackupSet);
		String sVMwareProductType = "";
		if (isNewBackupSet) { // default backup set (default first element in the product drop down box)
			int iIndex = OptionItem.indexOf(products, sVersion);
			// An unmatched version (-1) falls back to the first product.
			iIndex = iIndex != -1 ? iIndex : 0;
			OptionItem cSelectedProduct = products[ iIndex ];
			sVMwareProductType = cSelectedProduct.getValue();

			productCombo.setSelectedIndex(iIndex);
			// VMware Host
			if (debug) System.out.println(sMethod + " Set Host (VMware Host - NOT Editable) = \"127.0.0.1\"");
			hostField.setFieldText("127.0.0.1");
		}
		else { // existing backup set
			// The search uses the unfiltered IConstants list, so a stored version left out of the
			// combo still sets sVMwareProductType. An unknown version leaves it empty, which later
			// maps to ordinal -1.
			int iIndex = OptionItem.indexOf(com.ixdaria.afc.vmware.IConstants.VMWARE_PRODUCTS, sVersion);

			if (iIndex != -1) {
				sVMwareProductType = com.ixdaria.afc.vmware.IConstants.VMWARE_PRODUCTS[ iIndex ].getValue();
			}

			if (iIndex >= 0) {
				OptionItem productItem = com.ixdaria.afc.vmware.IConstants.VMWARE_PRODUCTS[ iIndex ];
				productCombo.setSelectedItem(productItem);
			}

			// VMware Host
			String sHost = sDefaultHost != null && !"".equals(sDefaultHost) ? sDefaultHost : "127.0.0.1";
			if (debug) System.out.println(sMethod + " Set Host (VMware Host - NOT Editable) = \"" + sHost + "\"");
			hostField.setFieldText(sHost);
		}

		// Username (VMware Host)
		if (debug) System.out.println(sMethod + " Set Username (VMware Host) = \"" + sDefaultUsername + "\"");
		usernameField.setFieldText(sDefaultUsername);

		// Password (VMware Host)
		passwordField.setPasswordText(sDefaultPassword);

		// Host (VMware Host)
		if (debug) System.out.println(sMethod + " Set Host (VMware Host - Editable) = \"" + sDefaultHost + "\"");
		// A non-empty stored value overrides the host chosen in either branch above.
		if (sDefaultHost != null && !"".equals(sDefaultHost)) hostField.setFieldText(sDefaultHost);

		// Port (VMware Host)
		if (debug) System.out.println(sMethod + " Set Port (VMware Host) = \"" + sDefaultPort + "\"");
		portField.setFieldText(sDefaultPort);

		// SSH Port (VMware Host)
		if (debug) System.out.println(sMethod + " Set SSH Port (VMware Host) = \"" + sDefaultSshPort + "\"");
		sshPortField.setFieldText(sDefaultSshPort);

		// Here, hidden propertities, such as vmwareType, is loaded.
		if (com.ixdaria.cloudbacko.ui.BackupSetHandler.isNewBackupSet(backupSet)) {
			// For a new set with a known product, the product defaults replace the username, host,
			// port and SSH port written above, while the password keeps its stored value.
			loadDefaultVMwareSettings(sVMwareProductType);
		}
		else {
			// An existing set keeps its stored values; only field visibility and enablement are
			// updated for its product.
			setProductType(sVMwareProductType);
		}
		// This is restored only at the end, after all programmatic combo changes.
		loading = true;
	}

	/**
	 * Every enable or disable also applies the per-field rules in updateEnabledState.
	 */
	@Override
	public void setEnabled(boolean bEnabled) {
		super.setEnabled(bEnabled);
		updateEnabledState(bEnabled);
	}

	protected boolean isNewBackupSet() {
		return com.ixdaria.cloudbacko.ui.BackupSetHandler.isNewBackupSet(backupSet);
	}

	protected void updateEnabledState(boolean bEnabled) {
		int iVMwareProductOrdinal = getProductOrdinal(getSelectedProduct());

		// -------------- Host ---------------------
		boolean isHostEditable = iVMwareProductOrdinal < 0 || isHostEditable(iVMwareProductOrdinal);
		boolean isHostBlank = "".equals(hostField.getFieldText());
		boolean isHostEnabled = isHostEditable || isHostBlank;
		hostField.setEnabled(bEnabled && isHostEnabled);

		// -------------- Username ---------------------
		boolean isUsernameEditable = iVMwareProductOrdinal < 0 || isUsernameEditable(iVMwareProductOrdinal);
		boolean isUsernameBlank = "".equals(usernameField.getFieldText());
		boolean isUsernameEnabled = isUsernameEditable || isUsernameBlank;
		usernameField.setEnabled(bEnabled && isUsernameEnabled);

		passwordField.setEnabled(bEnabled);
		portField.setEnabled(bEnabled);
		sshPortField.setEnabled(bEnabled);
		productCombo.setEnabled(bEnabled && isNewBackupSet());
	}

	/**
	 * Applies only to existing sets: the username and password fields are enabled according to the
	 * GeneralSettingsVMwareHost privilege.
	 */
	protected void applyPrivilege() {
		if (com.ixdaria.cloudbacko.ui.BackupSetHandler.isNewBackupSet(backupSet)) {
			return;
		}

		String sID = PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID();
		// The context is set before isGranted, which is then given only the privilege ID.
		PrivilegeChecker.setContext(this, sID, backupSet);

		boolean isGranted = PrivilegeChecker.isGranted(sID);

		PrivilegeChecker.setEnabledState(usernameField, isGranted);
		PrivilegeChecker.setEnabledState(passwordField, isGranted);
	}

	/*
	 * Sets the title color.
	 *
	 * @param color Color title color
	 */
	public void setTitleColor(Color color) {
		// A null color is ignored and the current title color is kept.
		if (color == null) return;
		titleLabel.setTitleColor(color);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		rootPanel = new JPanel();
		titleLabel = new com.ixdaria.cloudbacko.uicomponent.NoteLabel();
		mainPanel = new JPanel();
		versionOuterPanel = new JPanel();
		versionPanel = new JPanel();
		versionLabel = new com.ixdaria.backup.cmd.TextLabel();
		productCombo = new com.ixdaria.backup.cmd.ComboField();
		credentialsOuterPanel = new JPanel();
		credentialsPanel = new JPanel();
		usernamePanel = new JPanel();
		usernameLabel = new com.ixdaria.backup.cmd.TextLabel();
		usernameField = new com.ixdaria.backup.cmd.FileNameField();
		passwordPanel = new JPanel();
		passwordLabel = new com.ixdaria.backup.cmd.TextLabel();
		passwordField = new com.ixdaria.backup.cmd.PasswordField();
		hostSectionPanel = new JPanel();
		versionWrapPanel = new JPanel();
		hostRowPanel = new JPanel();
		hostInnerPanel = new JPanel();
		hostPanel = new JPanel();
		hostInputPanel = new JPanel();
		hostLabel = new com.ixdaria.backup.cmd.TextLabel();
		hostField = new com.ixdaria.backup.cmd.FileNameField();
		portPanel = new JPanel();
		portLabel = new com.ixdaria.backup.cmd.TextLabel();
		portField = new com.ixdaria.backup.cmd.FileNameField();
		sshPortPanel = new JPanel();
		sshPortLabel = new com.ixdaria.backup.cmd.TextLabel();
		sshPortField = new com.ixdaria.backup.cmd.FileNameField();

		setOpaque(false);
		setLayout(new BorderLayout());

		rootPanel.setBorder(BorderFactory.createEmptyBorder(9,
				0,
				0,
				0));
		rootPanel.setOpaque(false);
		rootPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(23,
				0,
				14,
				0));
		titleLabel.setForeground(bg);
		titleLabel.setText("VMware Host");
		rootPanel.add(titleLabel,
				BorderLayout.NORTH);

		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BorderLayout(0,
				9));

		versionOuterPanel.setOpaque(false);
		versionOuterPanel.setLayout(new BorderLayout());

		versionPanel.setOpaque(false);

		GridBagLayout versionPanelLayout = new GridBagLayout();
		versionPanelLayout.columnWidths = new int[]{ 0 };
		versionPanelLayout.rowHeights = new int[]{ 0,
				4,
				0 };
		versionPanel.setLayout(versionPanelLayout);

		versionLabel.setText("Version");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		versionPanel.add(versionLabel,
				gridBagConstraints);

		// The combo starts disabled; updateEnabledState enables it later only for new sets.
		productCombo.setEnabled(false);
		productCombo.addItemListener(new CdClosure(this));

		productCombo.addFocusListener(new CdClosure2(this));

		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 2;
		gridBagConstraints_1.anchor = GridBagConstraints.LINE_START;
		versionPanel.add(productCombo,
				gridBagConstraints_1);

		versionOuterPanel.add(versionPanel,
				BorderLayout.NORTH);

		mainPanel.add(versionOuterPanel,
				BorderLayout.NORTH);

		credentialsOuterPanel.setOpaque(false);
		credentialsOuterPanel.setLayout(new BorderLayout(0,
				9));

		credentialsPanel.setOpaque(false);
		credentialsPanel.setLayout(new BorderLayout(0,
				9));

		usernamePanel.setOpaque(false);
		usernamePanel.setLayout(new BorderLayout(0,
				4));

		usernameLabel.setText("Username");
		usernamePanel.add(usernameLabel,
				BorderLayout.NORTH);

		usernamePanel.add(usernameField,
				BorderLayout.CENTER);

		credentialsPanel.add(usernamePanel,
				BorderLayout.NORTH);

		passwordPanel.setOpaque(false);
		passwordPanel.setLayout(new BorderLayout(0,
				4));

		passwordLabel.setText("Password");
		passwordPanel.add(passwordLabel,
				BorderLayout.NORTH);

		passwordPanel.add(passwordField,
				BorderLayout.CENTER);

		credentialsPanel.add(passwordPanel,
				BorderLayout.CENTER);

		credentialsOuterPanel.add(credentialsPanel,
				BorderLayout.NORTH);

		hostSectionPanel.setOpaque(false);
		hostSectionPanel.setLayout(new BorderLayout());

		versionWrapPanel.setOpaque(false);
		versionWrapPanel.setLayout(new BorderLayout(0,
				9));

		hostRowPanel.setOpaque(false);

		GridBagLayout hostRowPanelLayout = new GridBagLayout();
		hostRowPanelLayout.columnWidths = new int[]{ 0 };
		hostRowPanelLayout.rowHeights = new int[]{ 0 };
		hostRowPanel.setLayout(hostRowPanelLayout);

		hostInnerPanel.setOpaque(false);
		hostInnerPanel.setLayout(new BorderLayout());

		hostPanel.setOpaque(false);
		hostPanel.setLayout(new BorderLayout(0,
				4));

		hostInputPanel.setOpaque(false);
		hostInputPanel.setLayout(new BorderLayout(0,
				4));

		hostLabel.setText("Host");
		hostInputPanel.add(hostLabel,
				BorderLayout.NORTH);

		// The host field (340 wide) and the port field (55 wide) share one row, and the 5-pixel
		// left border on the port panel keeps them apart.
		hostField.setPreferredWidth(340);
		hostInputPanel.add(hostField,
				BorderLayout.CENTER);

		hostPanel.add(hostInputPanel,
				BorderLayout.CENTER);

		hostInnerPanel.add(hostPanel,
				BorderLayout.CENTER);

		portPanel.setBorder(BorderFactory.createEmptyBorder(0,
				5,
				0,
				0));
		portPanel.setOpaque(false);
		portPanel.setLayout(new BorderLayout(0,
				4));

		portLabel.setText("Port");
		portPanel.add(portLabel,
				BorderLayout.NORTH);

		portField.setPreferredWidth(55);
		portPanel.add(portField,
				BorderLayout.CENTER);

		hostInnerPanel.add(portPanel,
				BorderLayout.EAST);

		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.gridx = 0;
		gridBagConstraints_2.gridy = 0;
		gridBagConstraints_2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_2.weightx = 1.0;
		hostRowPanel.add(hostInnerPanel,
				gridBagConstraints_2);

		versionWrapPanel.add(hostRowPanel,
				BorderLayout.CENTER);

		sshPortPanel.setOpaque(false);
		sshPortPanel.setLayout(new BorderLayout(0,
				4));

		sshPortLabel.setText("SSH Port");
		sshPortPanel.add(sshPortLabel,
				BorderLayout.NORTH);

		sshPortPanel.add(sshPortField,
				BorderLayout.CENTER);

		// The SSH port sits below the host and port row.
		versionWrapPanel.add(sshPortPanel,
				BorderLayout.SOUTH);

		hostSectionPanel.add(versionWrapPanel,
				BorderLayout.NORTH);

		credentialsOuterPanel.add(hostSectionPanel,
				BorderLayout.CENTER);

		mainPanel.add(credentialsOuterPanel,
				BorderLayout.CENTER);

		rootPanel.add(mainPanel,
				BorderLayout.CENTER);

		add(rootPanel,
				BorderLayout.CENTER);

	}

	private void handleItemEvent(ItemEvent evt) {
		// Item events are dropped while loading is false, that is, while setBackupSet runs.
		if (loading) {
			onItemChanged(evt);
		}
	}

	private void handleFocusEvent(FocusEvent evt) {
		// Focus events are forwarded even during setBackupSet.
		onFocusChanged(evt);
	}
}
