/*
 * Builds a Swing form for a backup set's encryption: an on/off switch, a key type combo box, and
 * custom algorithm, method, key length and key fields. Stored settings come in through
 * loadBackupSetSettings and loadSettings, which fill the controls. applySettings reads the
 * controls back into a new EncryptionSettings and stores it on backupSet. Visibility is derived,
 * not stored: the type panel follows the switch, and the custom panel shows only when the switch
 * is on and the selected type value is 2. Only the two-argument constructor creates the popup
 * wrapper, which open and getOption need; open sets the backup set and description before
 * showAndWait.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.ui.BasicConfirmController$OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class JBSetCreateEncryptionPanel extends JBSetBasicPanel implements RestorePanel
{
	/**
	 * Loaded once for the class. Every value must be DEFAULT, PASSWORD or CUSTOM, because
	 * getEncryptionType throws on anything else, and init would then print that error and stop
	 * partway.
	 */
	protected static final FilterOption[] keyTypes;
	static
	{
		keyTypes = ProjectInfo.getConstant().getEncryptionKeyTypes();
	}

	/**
	 * One item per keyTypes entry, in keyTypes order. loadSettings passes an item's value (0, 1 or
	 * 2) to setSelectedIndex, so each item's position must equal its value: keyTypes must list
	 * DEFAULT, PASSWORD, CUSTOM in that order with none left out.
	 */
	protected ComboItem[] encryptionTypeOptions;

	/**
	 * Order matters: index 0 (Twofish) is selected by initComboBoxes, and loadSettings finds the
	 * stored algorithm's position with FilterOption.indexOf.
	 */
	protected FilterOption[] algorithms = new FilterOption[]{new FilterOption("Twofish"), new FilterOption("DESede"), new FilterOption("AES")};

	/**
	 * Set only by the two-argument constructor; while null, open throws and getOption returns
	 * null.
	 */
	protected JBSetCreateEncryptionPanel$JPopupPanel popupPanel = null;

	protected JSubTitleLabel subTitleLabel = null;
	protected JIxdariaTextParagraph descriptionParagraph = null;

	protected MainController controller = null;

	/**
	 * Replaced by the two-argument constructor when a non-null colour is given; initComboBoxes
	 * applies it to the title and the switch.
	 */
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;

	/**
	 * Embedded form only: popupPanel and descriptionParagraph stay null, so open cannot be used on
	 * this instance.
	 */
	public JBSetCreateEncryptionPanel(MainController cont) {
		controller = cont;
		init();
	}

	public JBSetCreateEncryptionPanel(MainController cont, Color sectionColor) {
		controller = cont;

		// Assigned before init because initComboBoxes paints the title and switch with the field's
		// value.
		if (sectionColor != null) {
			this.sectionColor = sectionColor;
		}

		init();
		// The centred section title is dropped; the smaller subtitle built below takes its place
		// at the top of the scrolling content.
		jEncryptionPanel.remove(sectionTitleLabel);

		popupPanel = new JBSetCreateEncryptionPanel$JPopupPanel(this, controller, this);

		JPanel subPanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		descriptionParagraph = new JIxdariaTextParagraph();

		subPanel.setOpaque(false);
		subPanel.setLayout(new BorderLayout());

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));

		subTitleLabel.setForeground(sectionColor);
		subTitleLabel.setText(Messages.bundle.getMessage("ENCRYPTION"));
		subPanel.add(subTitleLabel, BorderLayout.NORTH);

		descriptionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 8, 0));

		subPanel.add(descriptionParagraph, BorderLayout.CENTER);
		// The north slot is free, because initComponents puts only jEncryptionSettingPanel in
		// fixedWidthPanel, at CENTER.
		fixedWidthPanel.add(subPanel, BorderLayout.NORTH);
	}

	private void init() {
		// initComponents must run first, since the other two calls use the fields it creates. Any
		// exception, such as an unsupported key type, is printed and swallowed, so later steps are
		// skipped and the panel is left half set up.
		try {
			initComponents();
			initComboBoxes();
			updateTexts();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComboBoxes() {
		sectionTitleLabel.setTitleColor(sectionColor);
		encryptSwitch.setSwitchColor(sectionColor);

		// The combo model holds the items built from keyTypes; selecting index 0 picks the first
		// listed key type.
		encryptionTypeOptions = getEncryptionTypes();
		encryptionTypeComboBox.setModel(new DefaultComboBoxModel<ComboItem>(encryptionTypeOptions));
		encryptionTypeComboBox.setSelectedIndex(0);

		algorithmComboBox.setModel(new DefaultComboBoxModel<FilterOption>(algorithms));
		algorithmComboBox.setSelectedIndex(0);
	}

	protected ComboItem[] getEncryptionTypes() {
		List<ComboItem> optionList = new ArrayList<ComboItem>();

		// Example: keyTypes DEFAULT, CUSTOM gives items with values 0 and 2 at positions 0 and 1.
		for (FilterOption key : keyTypes) {
			String type = key.getValue();
			optionList.add(getEncryptionType(type));
		}

		ComboItem[] options = optionList.toArray(new ComboItem[optionList.size()]);
		return options;
	}

	protected ComboItem getEncryptionType(final String type) {
		// The comparisons are case-sensitive. A null type matches none of them and reaches the
		// throw.
		if ("DEFAULT".equals(type)) {
			return new ComboItem(0, Messages.bundle.getMessage("DEFAULT"));
		}
		else if ("PASSWORD".equals(type)) {
			return new ComboItem(1, Messages.bundle.getMessage("USER_PASSWORD"));
		}
		else if ("CUSTOM".equals(type)) {
			return new ComboItem(2, Messages.bundle.getMessage("CUSTOM"));
		}
		throw new RuntimeException("[JBSetCreateEncryptionPanel.getEncryptionType] The key type \"" + type + "\" is not supported.");
	}

	private void loadSettings(final EncryptionSettings settings) {
		// A null settings object leaves every control as it is.
		if (settings == null) {
			return;
		}

		final String type = settings.getType();
		// Any type other than exactly NOENCRYPT counts as on, and it must then be one that
		// getEncryptionType accepts, or this call throws.
		final boolean on = !"NOENCRYPT".equals(type);

		if (on) {
			// The item's value is used as the combo position; see encryptionTypeOptions for the
			// ordering this relies on.
			final int index = getEncryptionType(type).getValue();
			encryptionTypeComboBox.setSelectedIndex(index);

			final String algorithm = settings.getAlgorithm();
			algorithmComboBox.setSelectedIndex(FilterOption.indexOf(algorithms, algorithm));

			// Any mode other than exactly CBC selects ECB.
			final boolean cbc = "CBC".equals(settings.getMode());
			ecbRadioButton.setSelected(!cbc);
			cbcRadioButton.setSelected(cbc);

			// Only a length of exactly 256 selects 256-bit; any other value, such as 192, selects
			// 128-bit.
			final boolean bit256 = 256 == settings.getKeyLength();
			bit128RadioButton.setSelected(!bit256);
			bit256RadioButton.setSelected(bit256);
		}

		// The key fields are filled whether or not encryption is on.
		String key = settings.getKey();
		if (key == null || "".equals(key)) {
			// A null or empty stored key is replaced by a freshly generated one, so the fields
			// never start blank.
			key = EncryptionSettings.generateEncryptionKey();
		}
		encryptionKeyField.setPasswordText(key);
		// Both fields get the same text, so the match check in getEncryptionKey passes unless the
		// user edits one of them.
		reinputKeyField.setPasswordText(key);

		encryptSwitch.setOn(on);

		// Called explicitly so the type and custom panels match the switch state and type
		// selection just loaded.
		updateVisibility();
	}

	public void updateTexts() {
		// Replaces the fixed English texts that initComponents set with bundle messages.
		sectionTitleLabel.setText(Messages.bundle.getMessage("ENCRYPTION"));

		encryptBackupDataLabel.setText(Messages.bundle.getMessage("ENCRYPT_BACKUP_DATA"));
		encryptionTypeLabel.setText(Messages.bundle.getMessage("ENCRYPTION_TYPE"));

		algorithmLabel.setText(Messages.bundle.getMessage("ALGORITHM"));
		methodLabel.setText(Messages.bundle.getMessage("METHOD"));
		keyLengthLabel.setText(Messages.bundle.getMessage("KEY_LENGTH"));

		bit128RadioButton.setText("128-" + Messages.bundle.getMessage("UNIT_BIT"));
		bit256RadioButton.setText("256-" + Messages.bundle.getMessage("UNIT_BIT"));
		String encryptionKeyLabel = Messages.bundle.getMessage("ENCRYPTION_KEY");
		encryptingKeyLabel.setText(encryptionKeyLabel);
		// The lower-cased key label is passed as the message argument, so the re-entry label
		// follows the translated key label.
		reinputKeyLabel.setText(Messages.bundle.getMessage("GENERIC_REENTER_VALUE", encryptionKeyLabel.toLowerCase()));

		encryptSwitch.refreshText();
	}

	final void updateVisibility() {
		// The type panel follows the switch. updateCustomSettingsVisibility then applies its own,
		// narrower rule.
		jEncryptionTypePanel.setVisible(encryptSwitch.isOn());
		updateCustomSettingsVisibility();
	}

	private void updateCustomSettingsVisibility() {
		// Example: switch on with type value 1 hides the custom panel; switch off with Custom
		// still selected hides it as well.
		final boolean visible = encryptSwitch.isOn() && 2 == getEncryptionTypeIndex();
		jCustomEncryptionTypePanel.setVisible(visible);
	}

	private int getEncryptionTypeIndex() {
		// Returns the item's value, not its position. With no selection, or a non-ComboItem
		// selection, it returns 0, which later code treats as the default type.
		Object option = encryptionTypeComboBox.getSelectedItem();
		if (option instanceof ComboItem) {
			return ((ComboItem) option).getValue();
		}
		else {
			return 0;
		}
	}

	private String getEncryptionKey() throws Exception {
		String keyInput = encryptionKeyField.getPasswordText();
		String confirmInput = reinputKeyField.getPasswordText();
		// The blank check runs first, so a blank key with a blank confirmation reports "cannot be
		// left blank" and not a mismatch. Both exceptions carry localized messages meant for the
		// user.
		if (keyInput == null || "".equals(keyInput)) {
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", encryptingKeyLabel.getText().toLowerCase()));
		}
		else if (!keyInput.equals(confirmInput)) {
			throw new Exception(Messages.bundle.getMessage("ENCRYPT_KEY_NOTMATCH"));
		}
		return keyInput;
	}

	private String getAlgorithm() {
		// Throws an unchecked exception when nothing valid is selected; it is only called for the
		// custom type.
		Object option = algorithmComboBox.getSelectedItem();
		if (option instanceof FilterOption) {
			return ((FilterOption) option).getValue();
		}
		else {
			throw new RuntimeException("[JBSetCreateEncryptionPanel.getAlgorithm] Invalid algorithm selected.");
		}
	}

	/**
	 * @return true: apply successfully; false: no apply.
	 */
	@Override
	public boolean applySettings() throws Exception {
		// Without a backup set, nothing is written, no reminder is shown, and false is returned.
		if (backupSet == null) {
			return false;
		}

		// The backup set's default key type is passed to every branch below.
		final String generateKeyType = backupSet.getDefaultEncryptionKeyType();

		final int encryptionType = getEncryptionTypeIndex();
		final EncryptionSettings settings;
		// Switched off: empty algorithm, mode and key with length 128.
		if (!encryptSwitch.isOn()) {
			settings = new EncryptionSettings("", "", "", 128, generateKeyType);
		}
		else if (2 == encryptionType) {
			settings = new EncryptionSettings(
					getAlgorithm(),
					ecbRadioButton.isSelected() ? "ECB" : "CBC",
					getEncryptionKey(),
					bit128RadioButton.isSelected() ? 128 : 256,
					generateKeyType);
		}
		else if (1 == encryptionType) {
			// User-password type: the settings are derived from the current profile's password.
			settings = EncryptionSettings.getInstance(generateKeyType, ProfileManager.getInstance().getPassword());
		}
		else {
			// Reached for value 0, and for any other value not handled above.
			settings = EncryptionSettings.getInstance(generateKeyType);
		}
		backupSet.setEncryptionSettings(settings);

		// The reminder is shown only when encryption is on, and only after the new settings are
		// stored on backupSet.
		if (encryptSwitch.isOn()) {
			JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel reminderPanel = new JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel(controller, sectionColor, backupSet);
			reminderPanel.showPopup(true);
		}

		// True means settings were written, even when they switch encryption off.
		return true;
	}

	@Override
	protected void loadBackupSetSettings() {
		if (backupSet == null) {
			return;
		}
		// Any null and type checks are done inside loadSettings.
		loadSettings(backupSet.getEncryptionSettings());
	}

	@Override
	protected String getSettingName() {
		return null;
	}

	@Override
	protected Key getSettingKey() {
		return null;
	}

	@Override
	protected void applyPrivileges() {
		String onOffId = PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID();
		// The on/off privilege governs only the panel that holds the switch label and the switch.
		PrivilegeChecker.applyPrivilege(jEncryptBackupDataPanel, onOffId);

		String optionsId = PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID();
		// Hide the encryption type selection entirely when options are not permitted
		if (!PrivilegeChecker.hasPrivilege(optionsId)) {
			// Removed from the layout here, yet applyPrivilege is still called on it on the next
			// line.
			jEncryptionSettingPanel.remove(jEncryptionTypePanel);
		}
		PrivilegeChecker.applyPrivilege(jEncryptionTypePanel, optionsId);
		// The same options privilege also covers the algorithm panel and the method and key length
		// panel.
		PrivilegeChecker.applyPrivilege(jAlgorithmPanel, optionsId);
		PrivilegeChecker.applyPrivilege(jCustomSettingPanel, optionsId);
	}

	@Override
	protected void setComponentsEnabled(boolean enabled) {
		// Only the input controls change state; labels and panels are left as they are.
		encryptSwitch.setEnabled(enabled);
		algorithmComboBox.setEnabled(enabled);
		encryptionTypeComboBox.setEnabled(enabled);
		cbcRadioButton.setEnabled(enabled);
		ecbRadioButton.setEnabled(enabled);
		encryptionKeyField.setEnabled(enabled);
		reinputKeyField.setEnabled(enabled);
		bit128RadioButton.setEnabled(enabled);
		bit256RadioButton.setEnabled(enabled);
	}

	private void initComponents()
	{
		// Each group makes its two radio buttons mutually exclusive: ECB/CBC and 128/256.
		encryptionMethodButtonGroup = new ButtonGroup();
		encryptionKeyLengthButtonGroup = new ButtonGroup();

		jEncryptionPanel = new JPanel();
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jEncryptionSettingPanel = new JPanel();
		jEncryptBackupDataPanel = new JPanel();
		encryptBackupDataLabel = new JIxdariaTextLabel();

		// Refresh the dependent panels whenever the switch is toggled
		encryptSwitch = new JIxdariaSwitch()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// updateVisibility runs after the superclass has handled the action, so it reads
				// the switch state as that handling leaves it.
				super.actionPerformed(e);
				updateVisibility();
			}
		};

		jEncryptionTypePanel = new JPanel();
		encryptionTypeLabel = new JIxdariaTextLabel();
		encryptionTypeComboBox = new JIxdariaComboBox();
		jCustomEncryptionTypePanel = new JPanel();
		jAlgorithmPanel = new JPanel();
		algorithmLabel = new JIxdariaTextLabel();
		algorithmComboBox = new JIxdariaComboBox();
		jEncryptionKeyPanel = new JPanel();
		jEncryptionKeyInputPanel = new JPanel();
		encryptingKeyLabel = new JIxdariaTextLabel();
		encryptionKeyField = new JIxdariaPasswordField();
		jEncryptionKeyReinputPanel = new JPanel();
		reinputKeyLabel = new JIxdariaTextLabel();
		reinputKeyField = new JIxdariaPasswordField();
		jCustomSettingPanel = new JPanel();

		jMethodPanel = new JPanel();
		methodLabel = new JIxdariaTextLabel();
		ecbRadioButton = new JIxdariaRadioButton();
		cbcRadioButton = new JIxdariaRadioButton();

		jKeyLengthPanel = new JPanel();
		keyLengthLabel = new JIxdariaTextLabel();
		bit128RadioButton = new JIxdariaRadioButton();
		bit256RadioButton = new JIxdariaRadioButton();

		setOpaque(false);
		setLayout(new BorderLayout());

		jEncryptionPanel.setOpaque(false);
		jEncryptionPanel.setLayout(new BorderLayout());

		// The title text and colour here are temporary: updateTexts and initComboBoxes replace
		// them.
		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 44, 0));
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Encryption");
		sectionTitleLabel.setTitleColor(BACKUP_SETS_SECTION_COLOR);
		jEncryptionPanel.add(sectionTitleLabel, BorderLayout.NORTH);

		// The content has a fixed width, so only vertical scrolling is allowed.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		jEncryptionSettingPanel.setOpaque(false);
		jEncryptionSettingPanel.setLayout(new BorderLayout());

		jEncryptBackupDataPanel.setOpaque(false);
		jEncryptBackupDataPanel.setLayout(new BorderLayout(0, 4));

		encryptBackupDataLabel.setText("Encrypt Backup Data");
		jEncryptBackupDataPanel.add(encryptBackupDataLabel, BorderLayout.NORTH);

		encryptSwitch.setSwitchColor(BACKUP_SETS_SECTION_COLOR);
		jEncryptBackupDataPanel.add(encryptSwitch, BorderLayout.CENTER);

		jEncryptionSettingPanel.add(jEncryptBackupDataPanel, BorderLayout.NORTH);

		jEncryptionTypePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jEncryptionTypePanel.setOpaque(false);
		GridBagLayout jEncryptionTypePanelLayout = new GridBagLayout();
		jEncryptionTypePanelLayout.columnWidths = new int[]{0};
		// Row 1 holds no component, so it stays as a 4-pixel minimum gap between the label (row 0)
		// and the combo box (row 2); the algorithm panel below uses the same layout.
		jEncryptionTypePanelLayout.rowHeights = new int[]{0, 4, 0};
		jEncryptionTypePanel.setLayout(jEncryptionTypePanelLayout);

		encryptionTypeLabel.setText("Encryption Type");
		GridBagConstraints ixdariaTextLabel1GridBagConstraints = new GridBagConstraints();
		ixdariaTextLabel1GridBagConstraints.gridx = 0;
		ixdariaTextLabel1GridBagConstraints.gridy = 0;
		ixdariaTextLabel1GridBagConstraints.fill = GridBagConstraints.BOTH;
		ixdariaTextLabel1GridBagConstraints.weighty = 1.0;
		jEncryptionTypePanel.add(encryptionTypeLabel, ixdariaTextLabel1GridBagConstraints);

		// Changing the type only affects the custom panel; the switch is handled separately.
		encryptionTypeComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				onItemStateChanged(evt);
			}
		});
		GridBagConstraints ixdariaComboBox1GridBagConstraints = new GridBagConstraints();
		ixdariaComboBox1GridBagConstraints.gridx = 0;
		ixdariaComboBox1GridBagConstraints.gridy = 2;
		ixdariaComboBox1GridBagConstraints.fill = GridBagConstraints.VERTICAL;
		ixdariaComboBox1GridBagConstraints.anchor = GridBagConstraints.LINE_START;
		ixdariaComboBox1GridBagConstraints.weightx = 1.0;
		ixdariaComboBox1GridBagConstraints.weighty = 1.0;
		jEncryptionTypePanel.add(encryptionTypeComboBox, ixdariaComboBox1GridBagConstraints);

		jEncryptionSettingPanel.add(jEncryptionTypePanel, BorderLayout.CENTER);

		jCustomEncryptionTypePanel.setOpaque(false);
		jCustomEncryptionTypePanel.setLayout(new BorderLayout());

		jAlgorithmPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jAlgorithmPanel.setOpaque(false);
		GridBagLayout jAlgorithmPanelLayout = new GridBagLayout();
		jAlgorithmPanelLayout.columnWidths = new int[]{0};
		jAlgorithmPanelLayout.rowHeights = new int[]{0, 4, 0};
		jAlgorithmPanel.setLayout(jAlgorithmPanelLayout);

		algorithmLabel.setText("Algorithm");
		GridBagConstraints ixdariaTextLabel4GridBagConstraints = new GridBagConstraints();
		ixdariaTextLabel4GridBagConstraints.gridx = 0;
		ixdariaTextLabel4GridBagConstraints.gridy = 0;
		ixdariaTextLabel4GridBagConstraints.fill = GridBagConstraints.BOTH;
		ixdariaTextLabel4GridBagConstraints.anchor = GridBagConstraints.LINE_START;
		ixdariaTextLabel4GridBagConstraints.weighty = 1.0;
		jAlgorithmPanel.add(algorithmLabel, ixdariaTextLabel4GridBagConstraints);

		GridBagConstraints ixdariaComboBox2GridBagConstraints = new GridBagConstraints();
		ixdariaComboBox2GridBagConstraints.gridx = 0;
		ixdariaComboBox2GridBagConstraints.gridy = 2;
		ixdariaComboBox2GridBagConstraints.fill = GridBagConstraints.VERTICAL;
		ixdariaComboBox2GridBagConstraints.anchor = GridBagConstraints.LINE_START;
		ixdariaComboBox2GridBagConstraints.weightx = 1.0;
		ixdariaComboBox2GridBagConstraints.weighty = 1.0;
		jAlgorithmPanel.add(algorithmComboBox, ixdariaComboBox2GridBagConstraints);

		jCustomEncryptionTypePanel.add(jAlgorithmPanel, BorderLayout.NORTH);

		jEncryptionKeyPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jEncryptionKeyPanel.setOpaque(false);
		// Vertical gap of 9 pixels between the key field block and the re-entry block.
		jEncryptionKeyPanel.setLayout(new BorderLayout(0, 9));

		jEncryptionKeyInputPanel.setOpaque(false);
		jEncryptionKeyInputPanel.setLayout(new BorderLayout(0, 4));

		encryptingKeyLabel.setText("Encrypting key");
		jEncryptionKeyInputPanel.add(encryptingKeyLabel, BorderLayout.NORTH);

		jEncryptionKeyInputPanel.add(encryptionKeyField, BorderLayout.CENTER);

		jEncryptionKeyPanel.add(jEncryptionKeyInputPanel, BorderLayout.NORTH);

		jEncryptionKeyReinputPanel.setOpaque(false);
		jEncryptionKeyReinputPanel.setLayout(new BorderLayout(0, 4));

		reinputKeyLabel.setText("Re-type encrypting key");
		jEncryptionKeyReinputPanel.add(reinputKeyLabel, BorderLayout.NORTH);

		jEncryptionKeyReinputPanel.add(reinputKeyField, BorderLayout.CENTER);

		jEncryptionKeyPanel.add(jEncryptionKeyReinputPanel, BorderLayout.CENTER);

		jCustomEncryptionTypePanel.add(jEncryptionKeyPanel, BorderLayout.CENTER);

		jCustomSettingPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jCustomSettingPanel.setOpaque(false);
		jCustomSettingPanel.setLayout(new BorderLayout(0, 9));

		jMethodPanel.setOpaque(false);
		GridBagLayout jMethodPanelLayout = new GridBagLayout();
		// Column 1 is an empty 15-pixel gap between ECB (column 0) and CBC (column 2); the label
		// spans all three columns through gridwidth 3.
		jMethodPanelLayout.columnWidths = new int[]{0, 15, 0};
		jMethodPanelLayout.rowHeights = new int[]{0, 4, 0};
		jMethodPanel.setLayout(jMethodPanelLayout);

		methodLabel.setText("Method");
		GridBagConstraints ixdariaTextLabel2GridBagConstraints = new GridBagConstraints();
		ixdariaTextLabel2GridBagConstraints.gridx = 0;
		ixdariaTextLabel2GridBagConstraints.gridy = 0;
		ixdariaTextLabel2GridBagConstraints.gridwidth = 3;
		ixdariaTextLabel2GridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jMethodPanel.add(methodLabel, ixdariaTextLabel2GridBagConstraints);

		encryptionMethodButtonGroup.add(ecbRadioButton);
		ecbRadioButton.setText("ECB");
		GridBagConstraints ixdariaRadioButton1GridBagConstraints = new GridBagConstraints();
		ixdariaRadioButton1GridBagConstraints.gridx = 0;
		ixdariaRadioButton1GridBagConstraints.gridy = 2;
		ixdariaRadioButton1GridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jMethodPanel.add(ecbRadioButton, ixdariaRadioButton1GridBagConstraints);

		encryptionMethodButtonGroup.add(cbcRadioButton);
		// CBC is the initial choice; loadSettings may change it.
		cbcRadioButton.setSelected(true);
		cbcRadioButton.setText("CBC");
		GridBagConstraints ixdariaRadioButton2GridBagConstraints = new GridBagConstraints();
		ixdariaRadioButton2GridBagConstraints.gridx = 2;
		ixdariaRadioButton2GridBagConstraints.gridy = 2;
		ixdariaRadioButton2GridBagConstraints.fill = GridBagConstraints.VERTICAL;
		ixdariaRadioButton2GridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// The extra width goes to the last column, so both radio buttons stay packed at the left.
		ixdariaRadioButton2GridBagConstraints.weightx = 1.0;
		ixdariaRadioButton2GridBagConstraints.weighty = 1.0;
		jMethodPanel.add(cbcRadioButton, ixdariaRadioButton2GridBagConstraints);

		jCustomSettingPanel.add(jMethodPanel, BorderLayout.CENTER);

		jKeyLengthPanel.setOpaque(false);
		GridBagLayout jKeyLengthPanelLayout = new GridBagLayout();
		jKeyLengthPanelLayout.columnWidths = new int[]{0, 15, 0};
		jKeyLengthPanelLayout.rowHeights = new int[]{0, 4, 0};
		jKeyLengthPanel.setLayout(jKeyLengthPanelLayout);

		keyLengthLabel.setText("Key length");
		GridBagConstraints ixdariaTextLabel3GridBagConstraints = new GridBagConstraints();
		ixdariaTextLabel3GridBagConstraints.gridx = 0;
		ixdariaTextLabel3GridBagConstraints.gridy = 0;
		ixdariaTextLabel3GridBagConstraints.gridwidth = 3;
		ixdariaTextLabel3GridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jKeyLengthPanel.add(keyLengthLabel, ixdariaTextLabel3GridBagConstraints);

		encryptionKeyLengthButtonGroup.add(bit128RadioButton);
		// 128-bit is the initial key length.
		bit128RadioButton.setSelected(true);
		bit128RadioButton.setText("128-bit");
		GridBagConstraints ixdariaRadioButton3GridBagConstraints = new GridBagConstraints();
		ixdariaRadioButton3GridBagConstraints.gridx = 0;
		ixdariaRadioButton3GridBagConstraints.gridy = 2;
		ixdariaRadioButton3GridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jKeyLengthPanel.add(bit128RadioButton, ixdariaRadioButton3GridBagConstraints);

		encryptionKeyLengthButtonGroup.add(bit256RadioButton);
		bit256RadioButton.setText("256-bit");
		GridBagConstraints ixdariaRadioButton4GridBagConstraints = new GridBagConstraints();
		ixdariaRadioButton4GridBagConstraints.gridx = 2;
		ixdariaRadioButton4GridBagConstraints.gridy = 2;
		ixdariaRadioButton4GridBagConstraints.fill = GridBagConstraints.VERTICAL;
		ixdariaRadioButton4GridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		ixdariaRadioButton4GridBagConstraints.weightx = 1.0;
		ixdariaRadioButton4GridBagConstraints.weighty = 1.0;
		jKeyLengthPanel.add(bit256RadioButton, ixdariaRadioButton4GridBagConstraints);

		// Nesting: jCustomSettingPanel holds method at CENTER and key length at SOUTH, and sits
		// below the key fields in jCustomEncryptionTypePanel.
		jCustomSettingPanel.add(jKeyLengthPanel, BorderLayout.SOUTH);

		jCustomEncryptionTypePanel.add(jCustomSettingPanel, BorderLayout.SOUTH);

		jEncryptionSettingPanel.add(jCustomEncryptionTypePanel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jEncryptionSettingPanel, BorderLayout.CENTER);

		GridBagConstraints fixedWidthPanelGridBagConstraints = new GridBagConstraints();
		// Vertical fill only: the fixed-width panel keeps its preferred width and GridBag's
		// default CENTER anchor centres it in any extra width.
		fixedWidthPanelGridBagConstraints.fill = GridBagConstraints.VERTICAL;
		fixedWidthPanelGridBagConstraints.weightx = 1.0;
		fixedWidthPanelGridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, fixedWidthPanelGridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		jEncryptionPanel.add(scrollPane, BorderLayout.CENTER);

		add(jEncryptionPanel, BorderLayout.CENTER);
	}

	public BasicConfirmController$OPTION getOption()
	{
		// Null for instances made with the single-argument constructor; otherwise whatever result
		// the popup panel holds.
		return popupPanel != null ? popupPanel.result : null;
	}

	public void open(BackupSet bs)
	{
		// Both fields are set only by the two-argument constructor.
		if (popupPanel == null || descriptionParagraph == null)
		{
			throw new RuntimeException("[JBSetCreateEncryptionPanel.open] Please use the JBSetCreateEncryptionPanel(MainController, Color) constructor to create an instance of this class for showing as a popup panel.");
		}

		if (bs == null)
		{
			throw new IllegalArgumentException("[JBSetCreateEncryptionPanel.open] bs cannot be NULL.");
		}
		setBackupSet(bs);

		// The backup set name is inserted into the description message.
		descriptionParagraph.setText(Messages.bundle.getMessage("SETUP_BACKUP_SET_ENCRYPTION_SETTING_MSG", bs.getName()));

		// Called last, so the backup set and description are in place before the popup is shown.
		popupPanel.showAndWait();
	}

	private void onItemStateChanged(ItemEvent evt) {
		// A selection change fires a DESELECTED event for the old item and a SELECTED event for
		// the new one; only the latter is handled, so visibility is updated once, from the new
		// selection.
		if (evt.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		updateCustomSettingsVisibility();
	}


    // Variables declaration - do not modify
    private ButtonGroup encryptionKeyLengthButtonGroup;
    private ButtonGroup encryptionMethodButtonGroup;
    private JIxdariaComboBox algorithmComboBox;
    private JIxdariaTextLabel algorithmLabel;
    private JPanel jAlgorithmPanel;
    private JIxdariaRadioButton cbcRadioButton;
    private JPanel jCustomEncryptionTypePanel;
    private JPanel jCustomSettingPanel;
    private JIxdariaRadioButton ecbRadioButton;
    private JIxdariaTextLabel encryptBackupDataLabel;
    private JPanel jEncryptBackupDataPanel;
    /**
     * Protected, unlike most controls, so the switch state is reachable outside this class.
     */
    protected JIxdariaSwitch encryptSwitch;
    private JPanel jEncryptionKeyInputPanel;
    private JIxdariaTextLabel encryptingKeyLabel;
    private JPanel jEncryptionKeyPanel;
    private JPanel jEncryptionKeyReinputPanel;
    private JIxdariaPasswordField encryptionKeyField;
    private JPanel jEncryptionPanel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JSectionTitleLabel sectionTitleLabel;
    /**
     * Holds the switch panel, type panel and custom panel; applyPrivileges removes the type panel
     * from it.
     */
    protected JPanel jEncryptionSettingPanel;
    private JIxdariaComboBox encryptionTypeComboBox;
    private JIxdariaTextLabel encryptionTypeLabel;
    private JPanel jEncryptionTypePanel;
    /**
     * Protected; the two-argument constructor adds the subtitle panel at its north slot.
     */
    protected JFixedWidthPanel fixedWidthPanel;
    private JIxdariaTextLabel keyLengthLabel;
    private JIxdariaRadioButton bit128RadioButton;
    private JIxdariaRadioButton bit256RadioButton;
    private JPanel jKeyLengthPanel;
    private JIxdariaTextLabel methodLabel;
    private JPanel jMethodPanel;
    private JIxdariaTextLabel reinputKeyLabel;
    private JIxdariaPasswordField reinputKeyField;
    // End of variables declaration
}
