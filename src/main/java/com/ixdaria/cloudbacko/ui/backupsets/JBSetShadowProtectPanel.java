/*
 * Swing form for a backup set's image-backup application settings: an install path, an encrypt
 * checkbox, an algorithm combo and a password entered twice, plus a read-only summary for existing
 * sets. setBackupSet fills the controls from the set's ShadowProtectSettings, and buildSettings
 * validates the inputs and returns an edited clone. New sets get editable encryption inputs.
 * Existing sets keep their encryption fixed and show the summary instead.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.FileOps;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * This Panel is used for showing Shadow Protect Backup and Restore
 */
public class JBSetShadowProtectPanel extends JPanel implements RestorePanel
{

	/**
	 * Null until setBackupSet runs, and a null argument there leaves the previous set in place.
	 * getSettings needs it set, while buildSettings returns null without it.
	 */
	protected BackupSet backupSet = null;
	/**
	 * Combo entries whose integer values are stored as the encryption algorithm; 0 is kept for no
	 * encryption. refreshTexts replaces these English labels through
	 * getEncryptionAlgorithmDisplayName, which knows only 3, 2 and 4, so a new entry needs a
	 * matching branch there. Index 0 holds value 3 and index 2 holds value 4.
	 */
	protected ComboItem[] algorithms = {
			new ComboItem(3, "RC4 128-bit (Fastest, but least secure)"),
			new ComboItem(2, "AES 128-bit (A balance between speed and security)"),
			new ComboItem(4, "AES 256-bit (The most secure, but slowest)") };

	protected JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel encryptionContentPanel;

	protected JIxdariaComboBox algorithmComboBox;
	private JIxdariaTextLabel algorithmLabel;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaPasswordField reinputPasswordField;
	private JIxdariaTextLabel reinputPasswordLabel;
	protected JPanel jShadowProtectContentPanel;
	protected JIxdariaCheckBox encryptCheckBox;
	private JPanel jShadowProtectEncryptionAlgorithmPanel;
	protected JPanel jShadowProtectEncryptionPanel;
	private JPanel jShadowProtectEncryptionPasswordInputPanel;
	private JPanel jShadowProtectEncryptionPasswordPanel;
	private JPanel jShadowProtectEncryptionPasswordReinputPanel;
	private JPanel jShadowProtectEncryptionSettingsPanel;
	private JFilePathItem pathItem;
	private JIxdariaTextLabel pathLabel;
	protected JPanel jShadowProtectPanel;
	protected JPanel jShadowProtectPathPanel;
	protected JSubTitleLabel titleLabel;

	public JBSetShadowProtectPanel()
	{
		initialize();
	}

	/**
	 * initEncryptionContentPanel uses the combo and encryption panel made by createComponents, and
	 * refreshTexts relabels them, so the order matters. Any Throwable is printed and swallowed, so
	 * the constructor still returns after a failed step.
	 */
	private void initialize()
	{
		try
		{
			this.createComponents();
			initEncryptionContentPanel();

			// init language
			this.refreshTexts();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private void initEncryptionContentPanel()
	{
		// The model holds these same ComboItem objects, so the setLabel calls in refreshTexts
		// change the displayed text. Index 0 preselects value 3.
		algorithmComboBox.setModel(new DefaultComboBoxModel<>(algorithms));
		algorithmComboBox.setSelectedIndex(0);
		// Added hidden to the SOUTH slot; setBackupSet shows it only for existing encrypted sets.
		encryptionContentPanel = new JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel(this);
		encryptionContentPanel.setVisible(false);
		this.jShadowProtectEncryptionPanel.add(encryptionContentPanel, BorderLayout.SOUTH);
	}

	public void refreshTexts() {
		this.titleLabel.setText(Messages.messages.getMessage("SHADOW_PROTECT"));
		this.pathLabel.setText(Messages.messages.getMessage("PATH_TO_SHADOW_PROTECT"));
		this.pathItem.setDefaultLabels();
		this.pathItem.setButtonText( // setDialogTitle: JFilePathItem's buttonText is the chooser dialog title
			Messages.messages.getMessage("FILE_CHOOSER_TITLE", Messages.messages.getMessage("SHADOW_PROTECT")));
		this.pathItem.setBrowseLabel(Messages.messages.getMessage("CHANGE"));

		this.encryptCheckBox.setText(Messages.messages.getMessage("ENCRYPT_IMAGE_FILE_IN_TEMP_DIR"));
		this.algorithmLabel.setText(Messages.messages.getMessage("ALGORITHM"));
		this.passwordLabel.setText(Messages.messages.getMessage("ENCRYPTION_PASSWORD"));
		// Uses passwordLabel's text, set on the line above and lowercased, so these two lines must
		// stay in this order.
		this.reinputPasswordLabel.setText(Messages.messages.getMessage("GENERIC_REENTER_VALUE", this.passwordLabel.getText().toLowerCase()));

		if(algorithms != null && algorithms.length > 0) {
			for(ComboItem algorithm : algorithms) {
				algorithm.setLabel(JBSetShadowProtectPanel.getEncryptionAlgorithmDisplayName(algorithm.getValue())); // setDisplayName: IntOption.setLabel (the shown text)
			}
		}
	}

	/**
	 * Maps a stored algorithm value to its localized name. Value 0 (unencrypted) and any unknown
	 * value throw a RuntimeException, so setBackupSet calls this only after checking that the
	 * value is non-zero.
	 */
	protected static String getEncryptionAlgorithmDisplayName(int encryptionAlgorithm) {
		if(encryptionAlgorithm == 3) {
			return Messages.messages.getMessage("SHADOW_PROTECT_RC4_128_BITS");
		} else if(encryptionAlgorithm == 2 ) {
			return Messages.messages.getMessage("SHADOW_PROTECT_AES_128_BITS");
		} else if(encryptionAlgorithm == 4 ) {
			return Messages.messages.getMessage("SHADOW_PROTECT_AES_256_BITS");
		} else {
			throw new RuntimeException("[JBSetShadowProtectPanel.getShadowProtectEncryptionAlgorithmDisplayName] Unknown algorithm: " + encryptionAlgorithm);
		}
	}

	/**
	 * Returns the set's application settings. When they are absent or of another type, a fresh
	 * ShadowProtectSettings replaces them, which modifies the backup set as a side effect.
	 * backupSet must be non-null.
	 */
	public ShadowProtectSettings getSettings() {
		AbstractApplicationSettings settings = this.backupSet.getApplicationSettings();
		if( !(settings instanceof ShadowProtectSettings) ) {
			settings = new ShadowProtectSettings();
			this.backupSet.setApplicationSettings(settings);
		}

		return (ShadowProtectSettings) settings;
	}

	/**
	 * Clones the settings and sets the validated install path on the clone. For a new set it then
	 * writes either the algorithm plus password or 0. With encryption on, the backup set itself
	 * also changes: its compress type is emptied and it gets newly generated EncryptionSettings. A
	 * blank path throws before any of that.
	 */
	public ShadowProtectSettings buildSettings() throws Exception {
		if(this.backupSet == null) {
			return null;
		}

		ShadowProtectSettings newSettings = this.getSettings().clone();

		// set locations
		newSettings.setInstallLocation(this.getInstallPath());

		// Encryption is written only for new sets, matching setControlsEnabled, which disables the
		// encryption inputs for existing ones.
		if(BSetHandler.isNewBackupSet(this.backupSet)) {
			if(this.encryptCheckBox.isSelected()) {
				newSettings.setEncryptionAlgorithm(this.getSelectedAlgorithm());
				newSettings.setEncryptionPassword(this.getEncryptionPassword());
				this.backupSet.setCompressType("");

				// A freshly generated algorithm, mode, key length and key become the backup set's
				// own encryption settings, which are separate from the image password set above.
				CryptoSettings crypto = CryptoSettings.newInstance();

				EncryptionSettings encryptionSettings = new EncryptionSettings(crypto.getAlgorithm(), crypto.getMode(),
						null, crypto.getKeyLength(), this.backupSet.getDefaultEncryptionKeyType());
				encryptionSettings.setPlainTextKey(crypto.getKey());
				this.backupSet.setEncryptionSettings(encryptionSettings);
			} else {
				// 0 means no encryption, the same test setBackupSet uses to tick the checkbox.
				newSettings.setEncryptionAlgorithm(0);
			}
		}


		return newSettings;
	}

	/**
	 * @return the trimmed install path
	 * @throws Exception if the path is blank
	 */
	private String getInstallPath() throws Exception {
		// A whitespace-only entry such as "  " trims to empty and throws like a missing path.
		String path = this.pathItem.getPath();
		path = (path == null) ? null : path.trim();

		if (path == null || "".equals(path)) {
			throw new Exception(Messages.messages.getMessage("PATH_CANNOT_BE_LEFT_BLANK"));
		}

		return path;
	}

	/**
	 * Returns the entry's stored value, not its index: with the second entry selected this gives
	 * 2. An empty selection is not a ComboItem, so it throws.
	 */
	protected int getSelectedAlgorithm() {
		Object comboItem = algorithmComboBox.getSelectedItem();
		if ( !(comboItem instanceof ComboItem) ) {
			throw new RuntimeException("[JBSetShadowProtectPanel.getAlgorithm] Invalid algorithm selected.");
		}
		int algorithm = ((ComboItem)comboItem).getValue();

		return algorithm;
	}

	/**
	 * The blank check runs first, so two empty fields report a blank password rather than a
	 * mismatch, while "abc" and "abd" pass it and fail the match. Values are compared as typed,
	 * with no trimming.
	 */
	protected String getEncryptionPassword() throws Exception {
		String pssword = this.passwordField.getPasswordText();
		String password2 = this.reinputPasswordField.getPasswordText();

		// check empty password
		if("".equals(pssword)) {
			throw new Exception(Messages.messages.getMessage(
					"CANNOT_BE_LEFT_BLANK_MSG", this.passwordLabel.getText().toLowerCase()));
		}

		// check if passwords are matched
		if(!pssword.equals(password2)) {
			throw new Exception(Messages.messages.getMessage("ENCRYPTION_PASSWORD_NOTMATCH"));
		}

		return pssword;
	}

	/**
	 * New sets show the default install path and editable encryption inputs. Existing sets show
	 * their stored path and, when encrypted, the read-only summary.
	 */
	public void setBackupSet(BackupSet backupSet) {
		if(backupSet == null) {
			return;
		}
		this.backupSet = backupSet;

		boolean isNewBS = BSetHandler.isNewBackupSet(backupSet);
		this.titleLabel.setVisible(!isNewBS); // only show when restoring or viewing an existing backup set

		ShadowProtectSettings settings = getSettings();
		String installPath = (isNewBS) ? FileOps.getDefaultShadowProtectPath() : settings.getInstallLocation();

		this.pathItem.setPath(installPath);

		int encryptionAlgorithm = settings.getEncryptionAlgorithm();
		boolean isEncrypted = (encryptionAlgorithm != 0);
		// setSelected fires no action event, so the visibility is updated explicitly on the next
		// line.
		this.encryptCheckBox.setSelected(isEncrypted);
		this.updateEncryptionSettingsVisibility();

		if(!isEncrypted) {
			this.encryptionContentPanel.setVisible(false);
		} else {
			if(isNewBS) {
				// For a new set the combo moves to the stored value's position, e.g. 4 selects
				// index 2. The summary stays hidden because the inputs are shown instead.
				this.algorithmComboBox.setSelectedIndex(ComboItem.indexOf(algorithms, encryptionAlgorithm));
				this.encryptionContentPanel.setVisible(false);
			} else {
				String encryptionPassword = settings.getEncryptionPassword();

				String algorithmDipalyName = JBSetShadowProtectPanel.getEncryptionAlgorithmDisplayName(encryptionAlgorithm);
				// Method and key length are passed empty because the content panel hides those
				// rows.
				String encryptionMethod = "";
				String encryptionKeyLength = "";

				this.encryptionContentPanel.showEncryptionInfo(
						encryptionPassword, algorithmDipalyName,
						encryptionMethod, encryptionKeyLength
						);

				this.encryptionContentPanel.setVisible(true);
			}
		}
	}

	/**
	 * Shows the algorithm and password inputs only for a new set with the checkbox ticked. An
	 * existing encrypted set hides them and relies on the summary panel.
	 */
	private void updateEncryptionSettingsVisibility() {
		this.jShadowProtectEncryptionSettingsPanel.setVisible(
				this.encryptCheckBox.isSelected()
				&& BSetHandler.isNewBackupSet(this.backupSet));
	}

	@Override
	public void setEnabled(boolean enabled) {
		// JPanel.setEnabled does not reach child components, so the controls are enabled
		// explicitly.
		super.setEnabled(enabled);
		this.setControlsEnabled(enabled);
	}

	protected void setControlsEnabled(boolean enabled) {
		this.pathItem.setEnabled(enabled);
		// True when no set is loaded or the set is new. For an existing set the encryption inputs
		// stay disabled even when enabled is true, while the path item and summary follow enabled.
		boolean isEditable = !(this.backupSet != null && !BSetHandler.isNewBackupSet(this.backupSet));

		this.encryptCheckBox.setEnabled(enabled && isEditable);
		this.algorithmComboBox.setEnabled(enabled && isEditable);
		this.passwordField.setEnabled(enabled && isEditable);
		this.reinputPasswordField.setEnabled(enabled && isEditable);

		this.encryptionContentPanel.setEnabled(enabled);
	}

	/**
	 * Checks only existing sets: the privilege is applied to the whole panel for the loaded set,
	 * then the summary panel is enabled or disabled by hasPrivilege. New sets are left as they
	 * are.
	 */
	protected void checkPrivilege() {
		if( !BSetHandler.isNewBackupSet(this.backupSet) ) {
			String privilegeID = PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID();
			PrivilegeChecker.applyPrivilege(this, privilegeID, this.backupSet);
			boolean hasPrivilege = PrivilegeChecker.hasPrivilege(privilegeID);
			PrivilegeChecker.setPrivilegeEnabled(this.encryptionContentPanel, hasPrivilege);
			return;
		}
	}

	/**
	 * Nests the controls: the outer panel puts the title above the content, where the path panel
	 * sits above the encryption panel (checkbox over algorithm and passwords). refreshTexts
	 * replaces the English texts set here. The encryption-only subclass removes the protected
	 * title, path panel and checkbox.
	 */
	private void createComponents() {
		this.jShadowProtectPanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.jShadowProtectContentPanel = new JPanel();
		this.jShadowProtectPathPanel = new JPanel();
		this.pathLabel = new JIxdariaTextLabel();
		this.pathItem = new JFilePathItem();
		this.jShadowProtectEncryptionPanel = new JPanel();
		this.encryptCheckBox = new JIxdariaCheckBox();
		this.jShadowProtectEncryptionSettingsPanel = new JPanel();
		this.jShadowProtectEncryptionAlgorithmPanel = new JPanel();
		this.algorithmLabel = new JIxdariaTextLabel();
		this.algorithmComboBox = new JIxdariaComboBox();
		this.jShadowProtectEncryptionPasswordPanel = new JPanel();
		this.jShadowProtectEncryptionPasswordInputPanel = new JPanel();
		this.passwordLabel = new JIxdariaTextLabel();
		this.passwordField = new JIxdariaPasswordField();
		this.jShadowProtectEncryptionPasswordReinputPanel = new JPanel();
		this.reinputPasswordLabel = new JIxdariaTextLabel();
		this.reinputPasswordField = new JIxdariaPasswordField();

		//======== this ========
		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		//======== this.jShadowProtectPanel ========
		{
			this.jShadowProtectPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			this.jShadowProtectPanel.setOpaque(false);
			this.jShadowProtectPanel.setLayout(new BorderLayout());

			//---- titleLabel ----
			this.titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
			this.titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			this.titleLabel.setText("StorageCraft ShadowProtect");
			this.jShadowProtectPanel.add(this.titleLabel, BorderLayout.NORTH);

			//======== this.jShadowProtectContentPanel ========
			{
				this.jShadowProtectContentPanel.setOpaque(false);
				this.jShadowProtectContentPanel.setLayout(new BorderLayout());

				//======== this.jShadowProtectPathPanel ========
				{
					this.jShadowProtectPathPanel.setOpaque(false);
					this.jShadowProtectPathPanel.setLayout(new BorderLayout(0, 4));

					//---- pathLabel ----
					this.pathLabel.setText("Path to StorageCraft ShadowProtect");
					this.jShadowProtectPathPanel.add(this.pathLabel, BorderLayout.NORTH);
					this.jShadowProtectPathPanel.add(this.pathItem, BorderLayout.CENTER);
				}
				this.jShadowProtectContentPanel.add(this.jShadowProtectPathPanel, BorderLayout.NORTH);

				//======== this.jShadowProtectEncryptionPanel ========
				{
					this.jShadowProtectEncryptionPanel.setOpaque(false);
					this.jShadowProtectEncryptionPanel.setLayout(new BorderLayout());

					//---- encryptCheckBox ----
					this.encryptCheckBox.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
					// Starts ticked, so the settings panel shows until setBackupSet syncs it with
					// the stored settings.
					this.encryptCheckBox.setSelected(true);
					this.encryptCheckBox.setText("Encrypt the image file in temporary directory");
					// Handles toggles from the mouse or keyboard. A click also triggers the mouse
					// listener below, so the update can run twice, which only recomputes the same
					// visibility.
					this.encryptCheckBox.addActionListener(e -> updateEncryptionSettingsVisibility());
					this.encryptCheckBox.addMouseListener(new MouseAdapter() {
						@Override
						public void mouseReleased(MouseEvent e) {
							onEncryptCheckBoxMouseReleased(e);
						}
					});
					this.jShadowProtectEncryptionPanel.add(this.encryptCheckBox, BorderLayout.NORTH);

					//======== this.jShadowProtectEncryptionSettingsPanel ========
					{
						this.jShadowProtectEncryptionSettingsPanel.setOpaque(false);
						this.jShadowProtectEncryptionSettingsPanel.setLayout(new BorderLayout());

						//======== this.jShadowProtectEncryptionAlgorithmPanel ========
						{
							this.jShadowProtectEncryptionAlgorithmPanel
								.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							this.jShadowProtectEncryptionAlgorithmPanel.setOpaque(false);
								GridBagLayout jShadowProtectEncryptionAlgorithmPanelLayout = new GridBagLayout();
								jShadowProtectEncryptionAlgorithmPanelLayout.columnWidths = new int[] { 0 };
								// Row 1 is an empty 4-pixel spacer between the label in row 0 and
								// the combo in row 2.
								jShadowProtectEncryptionAlgorithmPanelLayout.rowHeights = new int[] { 0, 4, 0 };
							this.jShadowProtectEncryptionAlgorithmPanel.setLayout(jShadowProtectEncryptionAlgorithmPanelLayout);

							//---- algorithmLabel ----
							this.algorithmLabel.setText("Algorithm");
							this.jShadowProtectEncryptionAlgorithmPanel.add(this.algorithmLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
								1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
							this.jShadowProtectEncryptionAlgorithmPanel.add(this.algorithmComboBox, new GridBagConstraints(0, 2, 1, 1, 1.0,
								1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
						}
						this.jShadowProtectEncryptionSettingsPanel.add(this.jShadowProtectEncryptionAlgorithmPanel, BorderLayout.NORTH);

						//======== this.jShadowProtectEncryptionPasswordPanel ========
						{
							this.jShadowProtectEncryptionPasswordPanel
								.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							this.jShadowProtectEncryptionPasswordPanel.setOpaque(false);
							this.jShadowProtectEncryptionPasswordPanel.setLayout(new BorderLayout(0, 9));

							//======== this.jShadowProtectEncryptionPasswordInputPanel ========
							{
								this.jShadowProtectEncryptionPasswordInputPanel.setOpaque(false);
								this.jShadowProtectEncryptionPasswordInputPanel.setLayout(new BorderLayout(0, 4));

								//---- passwordLabel ----
								this.passwordLabel.setText("Encrypting password");
								this.jShadowProtectEncryptionPasswordInputPanel.add(this.passwordLabel, BorderLayout.NORTH);
								this.jShadowProtectEncryptionPasswordInputPanel.add(this.passwordField, BorderLayout.CENTER);
							}
							this.jShadowProtectEncryptionPasswordPanel.add(this.jShadowProtectEncryptionPasswordInputPanel,
								BorderLayout.NORTH);

							//======== this.jShadowProtectEncryptionPasswordReinputPanel ========
							{
								this.jShadowProtectEncryptionPasswordReinputPanel.setOpaque(false);
								this.jShadowProtectEncryptionPasswordReinputPanel.setLayout(new BorderLayout(0, 4));

								//---- reinputPasswordLabel ----
								this.reinputPasswordLabel.setText("Re-type encrypting password");
								this.jShadowProtectEncryptionPasswordReinputPanel.add(this.reinputPasswordLabel, BorderLayout.NORTH);
								this.jShadowProtectEncryptionPasswordReinputPanel.add(this.reinputPasswordField, BorderLayout.CENTER);
							}
							this.jShadowProtectEncryptionPasswordPanel.add(this.jShadowProtectEncryptionPasswordReinputPanel,
								BorderLayout.CENTER);
						}
						this.jShadowProtectEncryptionSettingsPanel.add(this.jShadowProtectEncryptionPasswordPanel, BorderLayout.CENTER);
					}
					this.jShadowProtectEncryptionPanel.add(this.jShadowProtectEncryptionSettingsPanel, BorderLayout.CENTER);
				}
				this.jShadowProtectContentPanel.add(this.jShadowProtectEncryptionPanel, BorderLayout.CENTER);
			}
			this.jShadowProtectPanel.add(this.jShadowProtectContentPanel, BorderLayout.CENTER);
		}
		this.add(this.jShadowProtectPanel, BorderLayout.NORTH);
	}

	private void onEncryptCheckBoxMouseReleased(MouseEvent e) {
		if( !this.encryptCheckBox.isEnabled() ) {
			return;
		}

		// A keyboard toggle updates visibility through the action listener.
		this.updateEncryptionSettingsVisibility();
	}

}
