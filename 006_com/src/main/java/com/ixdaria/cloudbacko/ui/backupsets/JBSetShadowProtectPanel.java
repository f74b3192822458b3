/*
 * Edits the application settings of a backup set: the install path of the external program, and
 * whether the temporary image file is encrypted, with which algorithm and password. loadBackupSet
 * must run first; it stores the backup set, fills the controls from its settings and decides which
 * encryption view is shown. For a new set ticking the box shows the algorithm picker and password
 * fields; for an encrypted existing set a read-only summary panel is shown instead. buildSettings
 * reads the controls back into a clone of the stored settings and throws an Exception with a
 * localized message when the path or password is invalid.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.io.EncryptionKeyFactory;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.DefaultPaths;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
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
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetShadowProtectPanel extends JPanel implements RestorePanel
{
	/**
	 * Null until loadBackupSet runs. Whether it is a NewBackupSet decides which encryption
	 * controls can be edited or shown.
	 */
	protected BackupSet backupSet = null;
	
	// values: 3 = RC4 128-bit, 2 = AES 128-bit, 4 = AES 256-bit
	protected IntOption[] algorithms = new IntOption[] 
	{ 
		new IntOption(3, "RC4 128-bit (Fastest, but least secure)"), 
		new IntOption(2, "AES 128-bit (A balance between speed and security)"), 
		new IntOption(4, "AES 256-bit (The most secure, but slowest)") 
	};

	//--- Components - start ---
	protected JPanel jShadowProtectPanel;
	protected JSubTitleLabel titleLabel;
	protected JPanel jShadowProtectContentPanel;
	protected JPanel jShadowProtectPathPanel;
	private JIxdariaTextLabel pathLabel;
	private JFilePathItem pathItem;
	protected JPanel jShadowProtectEncryptionPanel;
	protected JIxdariaCheckBox encryptCheckBox;
	/**
	 * Summary of an existing set's encryption, added below the editable settings; only
	 * loadBackupSet makes it visible.
	 */
	private JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel encryptionContentPanel; 
	/**
	 * Holds the algorithm and password inputs; updateEncryptionSettingsVisibility shows it only
	 * when the box is ticked on a new set.
	 */
	private JPanel jShadowProtectEncryptionSettingsPanel;
	private JPanel jShadowProtectEncryptionAlgorithmPanel;
	private JIxdariaTextLabel algorithmLabel;
	protected JIxdariaComboBox algorithmComboBox;
	private JPanel jShadowProtectEncryptionPasswordPanel;
	private JPanel jShadowProtectEncryptionPasswordInputPanel;
	private JPanel jShadowProtectEncryptionPasswordReinputPanel;
	private JIxdariaTextLabel encryptionPasswordLabel;
	private JIxdariaPasswordField encryptionPasswordField;
	private JIxdariaTextLabel reinputPasswordLabel;
	private JIxdariaPasswordField reinputPasswordField;
	//--- Components - end ---
		
	public JBSetShadowProtectPanel()
	{
		// Any Throwable raised while building the components is printed rather than rethrown, so
		// construction still returns.
		try
		{
			//--- Initialize Components - start ---
			jShadowProtectPanel = new JPanel();
			titleLabel = new JSubTitleLabel();
			jShadowProtectContentPanel = new JPanel();
			jShadowProtectPathPanel = new JPanel();
			pathLabel = new JIxdariaTextLabel();
			pathItem = new JFilePathItem();
			jShadowProtectEncryptionPanel = new JPanel();
			encryptCheckBox = new JIxdariaCheckBox();
			jShadowProtectEncryptionSettingsPanel = new JPanel();
			jShadowProtectEncryptionAlgorithmPanel = new JPanel();
			algorithmLabel = new JIxdariaTextLabel();
			algorithmComboBox = new JIxdariaComboBox();
			jShadowProtectEncryptionPasswordPanel = new JPanel();
			jShadowProtectEncryptionPasswordInputPanel = new JPanel();
			encryptionPasswordLabel = new JIxdariaTextLabel();
			encryptionPasswordField = new JIxdariaPasswordField();
			jShadowProtectEncryptionPasswordReinputPanel = new JPanel();
			reinputPasswordLabel = new JIxdariaTextLabel();
			reinputPasswordField = new JIxdariaPasswordField();
			//--- Initialize Components - end ---
			this.setOpaque(false);
			this.setLayout(new BorderLayout());
			this.jShadowProtectPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			this.jShadowProtectPanel.setOpaque(false);
			this.jShadowProtectPanel.setLayout(new BorderLayout());
			this.titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
			this.titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			this.titleLabel.setText("StorageCraft ShadowProtect");
			this.jShadowProtectPanel.add(titleLabel, BorderLayout.NORTH);
			this.jShadowProtectContentPanel.setOpaque(false);
			this.jShadowProtectContentPanel.setLayout(new BorderLayout());
			this.jShadowProtectPathPanel.setOpaque(false);
			this.jShadowProtectPathPanel.setLayout(new BorderLayout(0, 4));
			this.pathLabel.setText("Path to StorageCraft ShadowProtect");
			this.jShadowProtectPathPanel.add(pathLabel, BorderLayout.NORTH);
			this.jShadowProtectPathPanel.add(pathItem, BorderLayout.CENTER);
			this.jShadowProtectContentPanel.add(jShadowProtectPathPanel, BorderLayout.NORTH);
			this.jShadowProtectEncryptionPanel.setOpaque(false);
			this.jShadowProtectEncryptionPanel.setLayout(new BorderLayout());
			this.encryptCheckBox.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			// Ticked by default; loadBackupSet overrides this from the stored algorithm value.
			this.encryptCheckBox.setSelected(true);
			this.encryptCheckBox.setText("Encrypt the image file in temporary directory");
			// Visibility is refreshed on mouse release and on any user toggle of the box, including
			// from the keyboard.
			this.encryptCheckBox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					JBSetShadowProtectPanel.this.updateEncryptionSettingsVisibility();
				}
			});
			this.encryptCheckBox.addMouseListener(new java.awt.event.MouseAdapter()
			{
				public void mouseReleased(java.awt.event.MouseEvent e)
				{
					JBSetShadowProtectPanel.this.encryptCheckBox_mouseReleased(e);
				}
			});
			this.jShadowProtectEncryptionPanel.add(encryptCheckBox, BorderLayout.NORTH);
			this.jShadowProtectEncryptionSettingsPanel.setOpaque(false);
			this.jShadowProtectEncryptionSettingsPanel.setLayout(new BorderLayout());
			this.jShadowProtectEncryptionAlgorithmPanel.setBorder(BorderFactory.createEmptyBorder(9,
																								 0, 0, 0));
			this.jShadowProtectEncryptionAlgorithmPanel.setOpaque(false);
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.columnWidths = new int[] { 0 };
			// Row 1 has no component, so its 4-pixel height is the gap between the label in row 0
			// and the combo box in row 2.
			gridBagLayout.rowHeights = new int[] { 0, 4, 0 };
			this.jShadowProtectEncryptionAlgorithmPanel.setLayout(gridBagLayout);
			this.algorithmLabel.setText("Algorithm");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
			gridBagConstraints1.weighty = 1;
			this.jShadowProtectEncryptionAlgorithmPanel.add(algorithmLabel, gridBagConstraints1);
			gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
			gridBagConstraints1.weightx = 1;
			gridBagConstraints1.weighty = 1;
			this.jShadowProtectEncryptionAlgorithmPanel.add(algorithmComboBox, gridBagConstraints1);
			this.jShadowProtectEncryptionSettingsPanel.add(jShadowProtectEncryptionAlgorithmPanel, BorderLayout.NORTH);
			this.jShadowProtectEncryptionPasswordPanel.setBorder(BorderFactory.createEmptyBorder(9,
																							   0, 0, 0));
			this.jShadowProtectEncryptionPasswordPanel.setOpaque(false);
			this.jShadowProtectEncryptionPasswordPanel.setLayout(new BorderLayout(0, 9));
			this.jShadowProtectEncryptionPasswordInputPanel.setOpaque(false);
			this.jShadowProtectEncryptionPasswordInputPanel.setLayout(new BorderLayout(0, 4));
			this.encryptionPasswordLabel.setText("Encrypting password");
			this.jShadowProtectEncryptionPasswordInputPanel.add(encryptionPasswordLabel, BorderLayout.NORTH);
			this.jShadowProtectEncryptionPasswordInputPanel.add(encryptionPasswordField, BorderLayout.CENTER);
			this.jShadowProtectEncryptionPasswordPanel.add(jShadowProtectEncryptionPasswordInputPanel,
														   BorderLayout.NORTH);
			this.jShadowProtectEncryptionPasswordReinputPanel.setOpaque(false);
			this.jShadowProtectEncryptionPasswordReinputPanel.setLayout(new BorderLayout(0, 4));
			this.reinputPasswordLabel.setText("Re-type encrypting password");
			this.jShadowProtectEncryptionPasswordReinputPanel.add(reinputPasswordLabel, BorderLayout.NORTH);
			this.jShadowProtectEncryptionPasswordReinputPanel.add(reinputPasswordField, BorderLayout.CENTER);
			this.jShadowProtectEncryptionPasswordPanel.add(jShadowProtectEncryptionPasswordReinputPanel,
														   BorderLayout.CENTER);
			this.jShadowProtectEncryptionSettingsPanel.add(jShadowProtectEncryptionPasswordPanel,
														   BorderLayout.CENTER);
			this.jShadowProtectEncryptionPanel.add(jShadowProtectEncryptionSettingsPanel, BorderLayout.CENTER);
			this.jShadowProtectContentPanel.add(jShadowProtectEncryptionPanel, BorderLayout.CENTER);
			this.jShadowProtectPanel.add(jShadowProtectContentPanel, BorderLayout.CENTER);
			this.add(jShadowProtectPanel, BorderLayout.NORTH);
			algorithmComboBox.setModel(new DefaultComboBoxModel(algorithms));
			// Selects the entry whose value is 4, the AES 256-bit option, until a new set's stored
			// algorithm says otherwise.
			algorithmComboBox.setSelectedIndex(IntOption.indexOf(algorithms, 4));
			encryptionContentPanel = new JBSetShadowProtectPanel$JShadowProtectEncryptionContentPanel(this);
			encryptionContentPanel.setVisible(false);
			// Starts hidden and sits in SOUTH, so when shown it appears below the editable
			// settings.
			jShadowProtectEncryptionPanel.add(encryptionContentPanel, BorderLayout.SOUTH);
			// Runs last so the localized texts replace the English defaults set above.
			refreshLabels();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Re-reads every visible text from Messages, so it can be called again after a language
	 * change; the combo entries change through their shared IntOption objects.
	 */
	public final void refreshLabels()
	{
		titleLabel.setText(Messages.messages.getMessage("SHADOW_PROTECT"));	
		pathLabel.setText(Messages.messages.getMessage("PATH_TO_SHADOW_PROTECT"));
		
		pathItem.setDefaultText();
		pathItem.setButtonText(Messages.messages.getMessage("FILE_CHOOSER_TITLE", Messages.messages.getMessage("SHADOW_PROTECT")));
		pathItem.setBrowseText(Messages.messages.getMessage("CHANGE"));
		
		encryptCheckBox.setText(Messages.messages.getMessage("ENCRYPT_IMAGE_FILE_IN_TEMP_DIR"));
		algorithmLabel.setText(Messages.messages.getMessage("ALGORITHM"));
		encryptionPasswordLabel.setText(Messages.messages.getMessage("ENCRYPTION_PASSWORD"));
		// Built from the label text set just above, so that line must run first; the lowercased
		// label is passed into the re-enter message.
		reinputPasswordLabel.setText(Messages.messages.getMessage("GENERIC_REENTER_VALUE", encryptionPasswordLabel.getText().toLowerCase()));
		
		if (algorithms != null && algorithms.length > 0)
		{ 
			for (IntOption option : algorithms)
			{
				// getAlgorithmDisplayName throws for any value other than 3, 2 and 4, so a new
				// entry in algorithms needs a matching branch there.
				option.setDescription(getAlgorithmDisplayName(option.getValue())); 
			} 
		}
	}
	
	/**
	 * Maps a stored algorithm value to its localized name. It serves both the combo labels and the
	 * summary panel, so an unknown stored value also makes loadBackupSet throw a RuntimeException
	 * for an encrypted existing set.
	 */
	private static String getAlgorithmDisplayName(int algorithm)
	{
		if (algorithm == 3)
			return Messages.messages.getMessage("SHADOW_PROTECT_RC4_128_BITS"); 
		else if (algorithm == 2)
			return Messages.messages.getMessage("SHADOW_PROTECT_AES_128_BITS"); 
		else if (algorithm == 4)
			return Messages.messages.getMessage("SHADOW_PROTECT_AES_256_BITS"); 
		else
			throw new RuntimeException("[JBSetShadowProtectPanel.getShadowProtectEncryptionAlgorithmDisplayName] Unknown algorithm: " + algorithm); 
	}
	
	/**
	 * Returns the backup set's application settings, first replacing them with a fresh
	 * ShadowProtectSettings when they are of another type or missing. This replacement also
	 * happens during loadBackupSet, not only when saving. Requires backupSet to be non-null.
	 */
	public final ShadowProtectSettings getShadowProtectSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof ShadowProtectSettings))
		{
			appSettings = new ShadowProtectSettings();
			backupSet.setApplicationSettings(appSettings);
		}
		
		return (ShadowProtectSettings) appSettings;
	}
	
	/**
	 * Returns null before any backup set is loaded. Checks run in order, path first and then
	 * password, so only the first problem is reported to the user.
	 */
	public final ShadowProtectSettings buildSettings() 
		throws Exception
	{
		if (backupSet == null)
			return null;		
		
		ShadowProtectSettings settings = (ShadowProtectSettings) getShadowProtectSettings().clone();
		{			
			String path = pathItem.getPath();
			// A path of only spaces trims to "" and is rejected like a missing one.
			path = path == null ? null : path.trim();
			if (path == null || "".equals(path))
				throw new Exception(Messages.messages.getMessage("PATH_CANNOT_BE_LEFT_BLANK"));					
			
			settings.setInstallLocation(path);
			
			// Encryption fields are written only for a new set; an existing set keeps the
			// algorithm and password that came with the clone.
			if (backupSet instanceof NewBackupSet)
			{
				if (encryptCheckBox.isSelected())
				{
					settings.setEncryptionAlgorithm(getSelectedAlgorithm());
					// Throws when the password is empty or the two fields differ, which stops the
					// build before the backup set itself is changed below.
					settings.setEncryptionPassword(getEncryptionPassword());
					
					// These calls change the backup set, not the returned settings, and run only
					// after both algorithm and password were read without error.
					backupSet.setCompressType("");
					EncryptionKeyFactory keyGenerator = EncryptionKeyFactory.getInstance();					
					backupSet.setEncryptionSettings(new EncryptionSettings(
																	keyGenerator.getAlgorithm(),
																	keyGenerator.getKey(), 
																	keyGenerator.getMode(),
																	keyGenerator.getKeyLength()));					
				}
				else
					settings.setEncryptionAlgorithm(0);
			}
		}
		
		return settings;
	}
	
	/**
	 * Returns the value of the selected IntOption, e.g. 2 when the AES 128-bit entry is chosen;
	 * anything else, such as no selection, throws.
	 */
	protected final int getSelectedAlgorithm()
	{		
		Object selected = algorithmComboBox.getSelectedItem();
		if (selected instanceof IntOption)
			return ((IntOption) selected).getValue();
		
		throw new RuntimeException("[JBSetShadowProtectPanel.getAlgorithm] Invalid algorithm selected.");
	}
	
	/**
	 * Emptiness is tested before the match, so two empty fields report the blank-field message
	 * rather than a mismatch.
	 */
	protected final String getEncryptionPassword() 
		throws Exception
	{
		String encryptionPassword = encryptionPasswordField.getPasswordText();
		String reEnterEncryptionPassword = reinputPasswordField.getPasswordText();
		if ("".equals(encryptionPassword))
		{
			throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", encryptionPasswordLabel.getText().toLowerCase()));
		}		
		else if (!encryptionPassword.equals(reEnterEncryptionPassword))
		{
			throw new Exception(Messages.messages.getMessage("ENCRYPTION_PASSWORD_NOTMATCH"));
		}
		
		return encryptionPassword;
	}
	
	/**
	 * A null set is ignored and leaves the previous state. backupSet is assigned first because
	 * getShadowProtectSettings and updateEncryptionSettingsVisibility both read it.
	 */
	public void loadBackupSet(BackupSet bSet)
	{
		if (bSet == null)
			return;
		
		this.backupSet = bSet;
		
		boolean isNew = bSet instanceof NewBackupSet;		
		titleLabel.setVisible(!isNew);
		
		ShadowProtectSettings settings = getShadowProtectSettings();
		
		// A new set always starts from the default install location, whatever path its settings
		// hold.
		String installLocation = isNew ? DefaultPaths.getDefaultInstallLocation() : settings.getInstallLocation(); 
		pathItem.setPath(installLocation);
		
		int algorithm = settings.getEncryptionAlgorithm();
		
		boolean isEncrypted = algorithm != 0; 
		encryptCheckBox.setSelected(isEncrypted);
		
		// Runs after the box state is set, since visibility depends on it and on the set type.
		updateEncryptionSettingsVisibility();
		
		if(isEncrypted == false)
		{
			encryptionContentPanel.setVisible(false);
		}
		else if(isNew)
		{
			// A new set with a stored non-zero value preselects that algorithm; the summary stays
			// hidden because the inputs themselves are editable.
			algorithmComboBox.setSelectedIndex(IntOption.indexOf(algorithms, algorithm));
			
			encryptionContentPanel.setVisible(false);
		}
		else
		{
			// E.g. an existing set stored with value 2: the box is ticked, the editable panel
			// stays hidden, and the summary shows the stored password and the AES 128-bit name,
			// with empty strings for the last two fields.
			String encryptionPassword = settings.getEncryptionPassword();
			String algorithmName = getAlgorithmDisplayName(algorithm);
			encryptionContentPanel.setEncryptionInfo(encryptionPassword, algorithmName,"", "");
			
			encryptionContentPanel.setVisible(true);
		}
	}
	
	private void updateEncryptionSettingsVisibility()
	{
		// A null backupSet fails the instanceof test, so the inputs stay hidden until a new set is
		// loaded.
		jShadowProtectEncryptionSettingsPanel.setVisible(encryptCheckBox.isSelected() && backupSet instanceof NewBackupSet);
	}
	
	/**
	 * The path and the summary panel follow isEnabled alone; the encryption inputs also require
	 * that encryption may still be changed.
	 */
	public void setEnabled(boolean isEnabled)
	{
		super.setEnabled(isEnabled);
		
		pathItem.setEnabled(isEnabled);
		
		// With no set loaded yet backupSet is null, which counts as changeable.
		boolean canChange = backupSet == null || backupSet instanceof NewBackupSet; //encryption settings can only be changed for a new backup set
		encryptCheckBox.setEnabled(isEnabled && canChange);
		algorithmComboBox.setEnabled(isEnabled && canChange);
		encryptionPasswordField.setEnabled(isEnabled && canChange);
		reinputPasswordField.setEnabled(isEnabled && canChange);
		encryptionContentPanel.setEnabled(isEnabled);
	}
	
	/**
	 * For an existing set, applies the general-settings privilege for this section to the whole
	 * panel, then passes the summary panel to PrivilegeChecker along with whether that same
	 * privilege is allowed.
	 */
	protected final void applyPrivilegeRestriction()
	{
		if (backupSet instanceof NewBackupSet)
			return; //show all settings for a new backup set
		
		String id = PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID();
		PrivilegeChecker.apply(this, id, backupSet); 		
		
		boolean isAllowEncryptionSettings = PrivilegeChecker.isAllowed(id);
		
		PrivilegeChecker.apply(encryptionContentPanel, isAllowEncryptionSettings);
	}
	
	/**
	 * Called from the mouse listener; releases on a disabled box leave visibility unchanged.
	 */
	void encryptCheckBox_mouseReleased(MouseEvent e) 
	{
		if (encryptCheckBox.isEnabled())
		{
			updateEncryptionSettingsVisibility();
		}		
	}	
}
