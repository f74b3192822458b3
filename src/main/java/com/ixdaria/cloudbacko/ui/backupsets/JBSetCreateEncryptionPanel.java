/*
 * Builds the Swing form that turns backup-set encryption on or off and picks a key type: default,
 * user password or custom; for the custom type it also takes an algorithm, an ECB/CBC mode, a
 * 128/256-bit key length and a key typed twice. Construction runs createComponents, initModels and
 * refreshText in that order. reloadSettings copies the current backup set's EncryptionSettings
 * into the controls, and saveSettings reads the controls back into a new EncryptionSettings stored
 * on that set. The switch's click handler and the type combo's item listener both recompute
 * visibility, so the custom section shows only while encryption is on and the selected type id is
 * 2. The two-argument constructor adds a subtitle, a paragraph and a popup, and open(BackupSet)
 * and getOption depend on them.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The panel for setting up encryption when creating a backup set.
 * 
 */
public class JBSetCreateEncryptionPanel extends JBSetBasicPanel implements RestorePanel
{
	/**
	 * Static, so every instance shares it. Its order sets the order of the encryption type combo,
	 * and getEncryptionTypes filters it before mapping each value to a ComboItem.
	 */
	protected static final BackupSetTypeOption[] keyTypes = ProjectInfo.getConstant().getEncryptionKeyTypes();
	/**
	 * Filled by initModels. Each item's id (0, 1 or 2) comes from getEncryptionType and is fixed
	 * per key type, so it can differ from the item's position in the combo.
	 */
	protected ComboItem[] encryptionTypeOptions;
	/**
	 * Serves as the algorithm combo's model and as the lookup array for
	 * BackupSetTypeOption.indexOf in loadSettings; initModels selects the first entry.
	 */
	protected BackupSetTypeOption[] algorithms = {new BackupSetTypeOption("Twofish"), new BackupSetTypeOption("DESede"), new BackupSetTypeOption("AES")};
	/**
	 * Set only by the two-argument constructor; open throws while it is null, and getOption
	 * returns null.
	 */
	protected JBSetCreateEncryptionPanel$JPopupPanel popupPanel = null;
	protected JSubTitleLabel subTitleLabel = null;
	protected JIxdariaTextParagraph paragraph = null;
	protected MainController mainController = null;
	/**
	 * Starts as BACKUP_SETS_SECTION_COLOR and is replaced only by a non-null constructor argument;
	 * initModels applies it to the title and the switch.
	 */
	protected Color sectionColor = JBSetCreateEncryptionPanel.BACKUP_SETS_SECTION_COLOR;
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
	 * Its on state decides which panels are visible and which branch saveSettings takes.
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
	protected JPanel jEncryptionSettingPanel;
	private JIxdariaComboBox encryptionTypeComboBox;
	private JIxdariaTextLabel encryptionTypeLabel;
	private JPanel jEncryptionTypePanel;
	protected JFixedWidthPanel fixedWidthPanel;
	private JIxdariaTextLabel keyLengthLabel;
	private JIxdariaRadioButton bit128RadioButton;
	private JIxdariaRadioButton bit256RadioButton;
	private JPanel jKeyLengthPanel;
	private JIxdariaTextLabel methodLabel;
	private JPanel jMethodPanel;
	private JIxdariaTextLabel reenterKeyLabel;
	private JIxdariaPasswordField reenterKeyField;
	
	/**
	 * Builds the panel for inline use; popupPanel and paragraph stay null, so open cannot be used
	 * on this instance.
	 */
	public JBSetCreateEncryptionPanel(MainController mainController)
	{
		this.mainController = mainController;
		init();
	}
	
	/**
	 * Builds the panel for popup use. A null sectionColor keeps the default colour for the title
	 * and switch.
	 */
	public JBSetCreateEncryptionPanel(MainController mainController, final Color sectionColor)
	{
		this.mainController = mainController;
		if(sectionColor != null)
		{
			this.sectionColor = sectionColor;
		}
		// init has to run first, because sectionTitleLabel, jEncryptionPanel and fixedWidthPanel
		// are only created in createComponents.
		init();
		// The centred section title is dropped; the subtitle added below takes its place at the
		// top of the content.
		jEncryptionPanel.remove(sectionTitleLabel);
		popupPanel = new JBSetCreateEncryptionPanel$JPopupPanel(this, mainController, this);
		JPanel panel = new JPanel();
		
		subTitleLabel = new JSubTitleLabel();
		paragraph = new JIxdariaTextParagraph();
		
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		
		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(sectionColor);
		subTitleLabel.setText(Messages.bundle.getMessage("ENCRYPTION"));
		panel.add(subTitleLabel, BorderLayout.NORTH);
		
		paragraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 8, 0));
		panel.add(paragraph, BorderLayout.CENTER);
		
		// NORTH of fixedWidthPanel, so it sits above jEncryptionSettingPanel, which
		// createComponents put at CENTER.
		fixedWidthPanel.add(panel, BorderLayout.NORTH);
	}
	
	/**
	 * initModels and refreshText use components that createComponents creates, so the order cannot
	 * change. An exception is printed and swallowed, which leaves a partly set-up panel instead of
	 * failing construction. For example, an empty option list makes setSelectedIndex(0) throw
	 * IllegalArgumentException, and refreshText then never runs.
	 */
	private void init()
	{
		try
		{
			createComponents();
			initModels();
			refreshText();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initModels()
	{
		this.sectionTitleLabel.setTitleColor(this.sectionColor); // setColor: JSectionTitleLabel's colour setter // Change the title color
		this.encryptSwitch.setColor(this.sectionColor); // Change the switch color
		
		// Change the Encryption drop-down box item
		this.encryptionTypeOptions = getEncryptionTypes();
		DefaultComboBoxModel<ComboItem> encryptionTypeModel = new DefaultComboBoxModel<ComboItem>(this.encryptionTypeOptions);
		this.encryptionTypeComboBox.setModel(encryptionTypeModel);
		this.encryptionTypeComboBox.setSelectedIndex(0);
		
		// Change the Algorithm drop-down box item
		DefaultComboBoxModel<BackupSetTypeOption> algorithmModel = new DefaultComboBoxModel<BackupSetTypeOption>(this.algorithms);
		this.algorithmComboBox.setModel(algorithmModel);
		this.algorithmComboBox.setSelectedIndex(0);
	}
	
	/**
	 * Walks keyTypes in order and maps each value through getEncryptionType. PASSWORD is skipped
	 * when the profile password is null or empty. Example: with DEFAULT, PASSWORD, CUSTOM and an
	 * empty password, the result is two items with ids 0 and 2. An unsupported value throws from
	 * getEncryptionType and reaches init.
	 */
	protected ComboItem[] getEncryptionTypes()
	{
		ArrayList<ComboItem> encryptionTypeOptionsFoo = new ArrayList<ComboItem>();
		for(BackupSetTypeOption option : JBSetCreateEncryptionPanel.keyTypes)
		{
			if("PASSWORD".equals(option.getValue()))
			{
				String userPassword = UserProfileProvider.getInstance().getPassword();
				if((userPassword == null) || ("".equals(userPassword)))
				{
					// don't add user password option if the password is null or empty string;
					continue;
				}
			}
			
			encryptionTypeOptionsFoo.add(getEncryptionType(option.getValue()));
		}
		
		return encryptionTypeOptionsFoo.toArray(new ComboItem[encryptionTypeOptionsFoo.size()]);
	}
	
	/**
	 * Maps a key-type string to a ComboItem with a fixed id. getEncryptionTypeId,
	 * updateCustomPanelVisibility and saveSettings branch on these ids: 0 default, 1 user
	 * password, 2 custom. Any other string, NOENCRYPT included, throws.
	 */
	protected ComboItem getEncryptionType(String type)
	{
		if("DEFAULT".equals(type))
		{
			return new ComboItem(0, Messages.bundle.getMessage("DEFAULT"));
		}
		else if("PASSWORD".equals(type))
		{
			return new ComboItem(1, Messages.bundle.getMessage("USER_PASSWORD"));
		}
		else if("CUSTOM".equals(type))
		{
			return new ComboItem(2, Messages.bundle.getMessage("CUSTOM"));
		}
		
		throw new RuntimeException("[JBSetCreateEncryptionPanel.getEncryptionType] The key type \"" + type + "\" is not supported.");
	}
	
	/**
	 * A null settings object leaves every control as it is.
	 */
	private void loadSettings(EncryptionSettings settings)
	{
		if(settings == null)
		{
			return;
		}
		
		String type = settings.getType();
		// Every type other than NOENCRYPT counts as encrypted, and only then are the type,
		// algorithm, mode and length controls set.
		boolean encrypted = !"NOENCRYPT".equals(type);
		if(encrypted)
		{
			// The id from getEncryptionType is used directly as the combo index. For example,
			// CUSTOM gives id 2, which selects the third entry.
			this.encryptionTypeComboBox.setSelectedIndex(getEncryptionType(type).getId());
			// indexOf finds the algorithm's position in the array; for example, AES gives 2.
			this.algorithmComboBox.setSelectedIndex(BackupSetTypeOption.indexOf(this.algorithms, settings.getAlgorithm()));

			// Any mode other than CBC selects ECB, and any key length other than 256 selects 128.
			// Setting both buttons of each pair keeps them consistent with their ButtonGroup.
			boolean cbc = "CBC".equals(settings.getMode());
			this.ecbRadioButton.setSelected(!cbc);
			this.cbcRadioButton.setSelected(cbc);
			
			boolean is256 = (256 == settings.getKeyLength());
			this.bit128RadioButton.setSelected(!is256);
			this.bit256RadioButton.setSelected(is256);
		}
		
		// Both key fields are filled even when encryption is off. A blank key is replaced by a
		// generated one, so the two fields match and getEncryptionKey passes if the user later
		// switches to a custom type without typing.
		String plainTextKey = settings.getPlainTextKey();
		if((plainTextKey == null) || ("".equals(plainTextKey)))
		{
			plainTextKey = EncryptionSettings.generateEncryptionKey();
		}
		this.encryptionKeyField.setPassword(plainTextKey);
		this.reenterKeyField.setPassword(plainTextKey);

		// The switch is set last so that updateEncryptionTypeVisibility sees the combo selections
		// that were just made.
		this.encryptSwitch.setOn(encrypted);
		updateEncryptionTypeVisibility();
	}

	/**
	 * Replaces the English placeholder texts set in createComponents with strings from the message
	 * bundle; it can be called again to relabel the panel.
	 */
	public void refreshText()
	{
		this.sectionTitleLabel.setText(Messages.bundle.getMessage("ENCRYPTION"));
		this.encryptBackupDataLabel.setText(Messages.bundle.getMessage("ENCRYPT_BACKUP_DATA"));
		this.encryptionTypeLabel.setText(Messages.bundle.getMessage("ENCRYPTION_TYPE"));
		this.algorithmLabel.setText(Messages.bundle.getMessage("ALGORITHM"));
		this.methodLabel.setText(Messages.bundle.getMessage("METHOD"));
		this.keyLengthLabel.setText(Messages.bundle.getMessage("KEY_LENGTH"));
		this.bit128RadioButton.setText("128-" + Messages.bundle.getMessage("UNIT_BIT"));
		this.bit256RadioButton.setText("256-" + Messages.bundle.getMessage("UNIT_BIT"));
		String encryptingKey = Messages.bundle.getMessage("ENCRYPTION_KEY");
		this.encryptingKeyLabel.setText(encryptingKey);
		// The re-enter label reuses the encryption key caption inside the GENERIC_REENTER_VALUE
		// template, lowercased when Messages.isLowerCaseLanguage is true.
		this.reenterKeyLabel.setText(Messages.bundle.getMessage("GENERIC_REENTER_VALUE", (Messages.isLowerCaseLanguage() ? encryptingKey.toLowerCase() : encryptingKey)));
		this.encryptSwitch.reloadText();
	}

	/**
	 * jCustomEncryptionTypePanel is a sibling of jEncryptionTypePanel in jEncryptionSettingPanel,
	 * not its child, so hiding the type panel alone would leave the custom section showing; it is
	 * recomputed here.
	 */
	final void updateEncryptionTypeVisibility()
	{
		this.jEncryptionTypePanel.setVisible(this.encryptSwitch.isOn());
		updateCustomPanelVisibility();
	}
	
	private void updateCustomPanelVisibility()
	{
		// type id 2 is the custom encryption type
		boolean visible = this.encryptSwitch.isOn() && (2 == getEncryptionTypeId());
		this.jCustomEncryptionTypePanel.setVisible(visible);
	}
	
	/**
	 * Returns 0 when nothing, or something other than a ComboItem, is selected, so saveSettings
	 * then takes its default-key branch.
	 */
	private int getEncryptionTypeId()
	{
		Object selectedItem = this.encryptionTypeComboBox.getSelectedItem();
		if(selectedItem instanceof ComboItem)
		{
			return ((ComboItem)selectedItem).getId();
		}
		
		return 0;
	}
	
	/**
	 * Checks the key before a custom key is stored. A null or empty key fails with the key label's
	 * text lowercased in the message, and a key that differs from the confirmation fails with a
	 * mismatch message. Both are checked exceptions that leave saveSettings.
	 */
	private String getEncryptionKey() throws Exception
	{
		String key = this.encryptionKeyField.getPassword(); 
		String confirm = this.reenterKeyField.getPassword();
		if(key == null || "".equals(key))
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", this.encryptingKeyLabel.getText().toLowerCase()));
		}
		else if(!key.equals(confirm))
		{
			throw new Exception(Messages.bundle.getMessage("ENCRYPT_KEY_NOTMATCH"));
		}
		return key;
	}
	
	/**
	 * Throws an unchecked exception when the selection is not a BackupSetTypeOption, for example
	 * when nothing is selected.
	 */
	private String getAlgorithm()
	{
		Object selectedItem = this.algorithmComboBox.getSelectedItem();
		if(!(selectedItem instanceof BackupSetTypeOption))
		{
			throw new RuntimeException("[JBSetCreateEncryptionPanel.getAlgorithm] Invalid algorithm selected.");
		}
		
		return ((BackupSetTypeOption)selectedItem).getValue();
	}
	
	/**
	 * Returns false with no backup set. Otherwise it builds settings from the switch and the
	 * displayed type id. Validation errors from getAlgorithm or getEncryptionKey are thrown before
	 * setEncryptionSettings, so the backup set keeps its earlier settings in that case.
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		if(this.currentBackupSet == null)
		{
			return false;
		}
		
		EncryptionSettings settings;
		String defaultEncryptionKeyType = this.currentBackupSet.getDefaultEncryptionKeyType();
		int typeId = getEncryptionTypeId(); // get the current displaying encryption type not the one from back end
		if(!this.encryptSwitch.isOn())
		{
			// Encryption off: empty algorithm and mode, key length 128 and an empty plain-text
			// key; the set's default key type is still passed along.
			settings = new EncryptionSettings("", "", null, 128, defaultEncryptionKeyType);
			settings.setPlainTextKey("");
		}
		else
		{
			if(2 == typeId)
			{
				// Custom: ECB when its button is selected, otherwise CBC; 128 when the 128-bit
				// button is selected, otherwise 256.
				settings = new EncryptionSettings(getAlgorithm(), (this.ecbRadioButton.isSelected() ? "ECB" : "CBC"), null, (this.bit128RadioButton.isSelected() ? 128 : 256), defaultEncryptionKeyType);
				settings.setPlainTextKey(getEncryptionKey());
			}
			else if(1 == typeId)
			{
				// User-password type: the settings are built from the current profile password.
				settings = EncryptionSettings.getInstance(defaultEncryptionKeyType, UserProfileProvider.getInstance().getPassword());
			}
			else
			{
				// Any other id, including the 0 returned for no selection, uses the default-key
				// settings.
				settings = EncryptionSettings.getInstance(defaultEncryptionKeyType);
			}
		}
		
		this.currentBackupSet.setEncryptionSettings(settings);
		
		// The key reminder popup opens only after encrypted settings have been stored on the set.
		if (this.encryptSwitch.isOn())
		{
			JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel popupPanel = new JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel(mainController, sectionColor, currentBackupSet);
			popupPanel.openPopup(true);
		}
		return true;
	}
	
	/**
	 * Does nothing without a backup set; otherwise it loads that set's stored encryption settings
	 * into the controls.
	 */
	@Override
	protected void reloadSettings()
	{
		if(this.currentBackupSet == null)
		{
			return;
		}
		
		loadSettings(this.currentBackupSet.getEncryptionSettings());
	}
	
	/**
	 * Returns no privilege id of its own; applyPermissions checks the encryption privileges
	 * directly.
	 */
	@Override
	protected String getPrivilegeId()
	{
		return null;
	}
	
	@Override
	protected Key getKey()
	{
		return null;
	}
	
	/**
	 * The on/off privilege governs the switch panel. Without the options privilege, the type panel
	 * is removed from jEncryptionSettingPanel; the option privilege is still applied to that panel
	 * and to the custom sub-panels afterwards.
	 */
	@Override
	protected void applyPermissions()
	{
		String encrytionOnOffPrivilegeId = PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID();
		PrivilegeChecker.applyPrivilege(jEncryptBackupDataPanel, encrytionOnOffPrivilegeId);
		
		String encrytionOptionsPrivilegeId = PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID();
		if(!PrivilegeChecker.isAllowed(encrytionOptionsPrivilegeId))
		{
			// Encryption type configurations are hidden from GUI.
			this.jEncryptionSettingPanel.remove(this.jEncryptionTypePanel);
		}
		
		PrivilegeChecker.applyPrivilege(jEncryptionTypePanel, encrytionOptionsPrivilegeId);
		PrivilegeChecker.applyPrivilege(jAlgorithmPanel, encrytionOptionsPrivilegeId);
		PrivilegeChecker.applyPrivilege(jCustomSettingPanel, encrytionOptionsPrivilegeId);
	}
	
	/**
	 * Toggles every input control, including the key fields and both radio pairs; labels are left
	 * as they are.
	 */
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		this.encryptSwitch.setEnabled(enabled);
		this.algorithmComboBox.setEnabled(enabled);
		this.encryptionTypeComboBox.setEnabled(enabled);
		this.cbcRadioButton.setEnabled(enabled);
		this.ecbRadioButton.setEnabled(enabled);
		this.encryptionKeyField.setEnabled(enabled);
		this.reenterKeyField.setEnabled(enabled);
		this.bit128RadioButton.setEnabled(enabled);
		this.bit256RadioButton.setEnabled(enabled);
	}
	
	/**
	 * Needs an instance from the two-argument constructor and a non-null set. The set is attached
	 * before the paragraph text, which includes the set's name, is filled in and the popup is
	 * shown.
	 */
	public void open(BackupSet bs)
	{
		if((this.popupPanel == null) || (this.paragraph == null))
		{
			throw new RuntimeException("[JBSetCreateEncryptionPanel.open] Please use the JBSetCreateEncryptionPanel(MainController, Color) constructor to create an instance of this class for showing as a popup panel.");
		}
		if(bs == null)
		{
			throw new IllegalArgumentException("[JBSetCreateEncryptionPanel.open] bs cannot be NULL.");
		}
		
		setBackupSet(bs);
		this.paragraph.setText(Messages.bundle.getMessage("SETUP_BACKUP_SET_ENCRYPTION_SETTING_MSG", bs.getName()));
		this.popupPanel.open();
	}
	
	/**
	 * Null for instances without a popup; otherwise the popup's result field.
	 */
	public OPTION getOption()
	{
		return ((this.popupPanel != null)? this.popupPanel.result : null);
	}
	
	/**
	 * Builds this tree: jEncryptionPanel holds the title at NORTH and the scroll pane at CENTER,
	 * which wraps scrollablePanel, then fixedWidthPanel, then jEncryptionSettingPanel. That panel
	 * holds the switch at NORTH, the type panel at CENTER and the custom panel at SOUTH. The
	 * custom panel holds the algorithm at NORTH, the key fields at CENTER and the method and key
	 * length at SOUTH.
	 */
	private void createComponents()
	{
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
		// super runs first so that isOn already reflects the click when visibility is recomputed.
		encryptSwitch = new JIxdariaSwitch(){
			@Override
			public void onMouseClicked(MouseEvent evt) {
				super.onMouseClicked(evt);
				updateEncryptionTypeVisibility();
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
		reenterKeyLabel = new JIxdariaTextLabel();
		reenterKeyField = new JIxdariaPasswordField();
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

		// The English texts set here are placeholders that refreshText replaces.
		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 44, 0));
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Encryption");
		sectionTitleLabel.setTitleColor(BACKUP_SETS_SECTION_COLOR);
		jEncryptionPanel.add(sectionTitleLabel, BorderLayout.NORTH);

		// Without a horizontal scroll bar, content that is too wide is clipped instead of scrolled
		// sideways.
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

		encryptSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jEncryptBackupDataPanel.add(encryptSwitch, BorderLayout.CENTER);

		jEncryptionSettingPanel.add(jEncryptBackupDataPanel, BorderLayout.NORTH);

		jEncryptionTypePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jEncryptionTypePanel.setOpaque(false);

		GridBagLayout jEncryptionTypePanelLayout = new GridBagLayout();
		jEncryptionTypePanelLayout.columnWidths = new int[]{0};
		// The middle row of height 4 puts a 4-pixel gap between the label at gridy 0 and the combo
		// at gridy 2; the same pattern is used for the algorithm, method and key length panels.
		jEncryptionTypePanelLayout.rowHeights = new int[]{0, 4, 0};
		jEncryptionTypePanel.setLayout(jEncryptionTypePanelLayout);

		encryptionTypeLabel.setText("Encryption Type");

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weighty = 1.0D;
		jEncryptionTypePanel.add(encryptionTypeLabel, gridBagConstraints1);

		// Routes selection changes to onEncryptionTypeChanged, which shows or hides the custom
		// section.
		encryptionTypeComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				onEncryptionTypeChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		jEncryptionTypePanel.add(encryptionTypeComboBox, gridBagConstraints2);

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

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints3.weighty = 1.0D;
		jAlgorithmPanel.add(algorithmLabel, gridBagConstraints3);

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints4.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints4.weightx = 1.0D;
		gridBagConstraints4.weighty = 1.0D;
		jAlgorithmPanel.add(algorithmComboBox, gridBagConstraints4);

		jCustomEncryptionTypePanel.add(jAlgorithmPanel, BorderLayout.NORTH);

		jEncryptionKeyPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jEncryptionKeyPanel.setOpaque(false);
		jEncryptionKeyPanel.setLayout(new BorderLayout(0, 9));

		jEncryptionKeyInputPanel.setOpaque(false);
		jEncryptionKeyInputPanel.setLayout(new BorderLayout(0, 4));

		encryptingKeyLabel.setText("Encrypting key");
		jEncryptionKeyInputPanel.add(encryptingKeyLabel, BorderLayout.NORTH);
		jEncryptionKeyInputPanel.add(encryptionKeyField, BorderLayout.CENTER);

		jEncryptionKeyPanel.add(jEncryptionKeyInputPanel, BorderLayout.NORTH);

		jEncryptionKeyReinputPanel.setOpaque(false);
		jEncryptionKeyReinputPanel.setLayout(new BorderLayout(0, 4));

		reenterKeyLabel.setText("Re-type encrypting key");
		jEncryptionKeyReinputPanel.add(reenterKeyLabel, BorderLayout.NORTH);
		jEncryptionKeyReinputPanel.add(reenterKeyField, BorderLayout.CENTER);

		jEncryptionKeyPanel.add(jEncryptionKeyReinputPanel, BorderLayout.CENTER);

		jCustomEncryptionTypePanel.add(jEncryptionKeyPanel, BorderLayout.CENTER);

		jCustomSettingPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jCustomSettingPanel.setOpaque(false);
		jCustomSettingPanel.setLayout(new BorderLayout(0, 9));

		jMethodPanel.setOpaque(false);

		GridBagLayout jMethodPanelLayout = new GridBagLayout();
		// The middle column of width 15 separates the two radio buttons at gridx 0 and 2; the
		// label spans all three columns.
		jMethodPanelLayout.columnWidths = new int[]{0, 15, 0};
		jMethodPanelLayout.rowHeights = new int[]{0, 4, 0};
		jMethodPanel.setLayout(jMethodPanelLayout);

		methodLabel.setText("Method");

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 3;
		gridBagConstraints5.anchor = GridBagConstraints.FIRST_LINE_START;
		jMethodPanel.add(methodLabel, gridBagConstraints5);

		// The ButtonGroup makes ECB and CBC mutually exclusive, and ECB is preselected so one mode
		// is always chosen.
		encryptionMethodButtonGroup.add(ecbRadioButton);
		ecbRadioButton.setSelected(true);
		ecbRadioButton.setText("ECB");

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.anchor = GridBagConstraints.FIRST_LINE_START;
		jMethodPanel.add(ecbRadioButton, gridBagConstraints6);

		encryptionMethodButtonGroup.add(cbcRadioButton);
		cbcRadioButton.setText("CBC");

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints7.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints7.weightx = 1.0D;
		gridBagConstraints7.weighty = 1.0D;
		jMethodPanel.add(cbcRadioButton, gridBagConstraints7);

		jCustomSettingPanel.add(jMethodPanel, BorderLayout.CENTER);

		jKeyLengthPanel.setOpaque(false);

		GridBagLayout jKeyLengthPanelLayout = new GridBagLayout();
		jKeyLengthPanelLayout.columnWidths = new int[]{0, 15, 0};
		jKeyLengthPanelLayout.rowHeights = new int[]{0, 4, 0};
		jKeyLengthPanel.setLayout(jKeyLengthPanelLayout);

		keyLengthLabel.setText("Key length");

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 3;
		gridBagConstraints8.anchor = GridBagConstraints.FIRST_LINE_START;
		jKeyLengthPanel.add(keyLengthLabel, gridBagConstraints8);

		// 128-bit is preselected, so saveSettings always finds one key length selected.
		encryptionKeyLengthButtonGroup.add(bit128RadioButton);
		bit128RadioButton.setSelected(true);
		bit128RadioButton.setText("128-bit");

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 2;
		gridBagConstraints9.anchor = GridBagConstraints.FIRST_LINE_START;
		jKeyLengthPanel.add(bit128RadioButton, gridBagConstraints9);

		encryptionKeyLengthButtonGroup.add(bit256RadioButton);
		bit256RadioButton.setText("256-bit");

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 2;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints10.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints10.weightx = 1.0D;
		gridBagConstraints10.weighty = 1.0D;
		jKeyLengthPanel.add(bit256RadioButton, gridBagConstraints10);

		jCustomSettingPanel.add(jKeyLengthPanel, BorderLayout.SOUTH);

		jCustomEncryptionTypePanel.add(jCustomSettingPanel, BorderLayout.SOUTH);

		jEncryptionSettingPanel.add(jCustomEncryptionTypePanel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jEncryptionSettingPanel, BorderLayout.CENTER);

		// Vertical fill with weightx 1 keeps fixedWidthPanel at its preferred width and centres it
		// horizontally in scrollablePanel.
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints11.weightx = 1.0D;
		gridBagConstraints11.weighty = 1.0D;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints11);

		scrollPane.setViewportView(scrollablePanel);

		jEncryptionPanel.add(scrollPane, BorderLayout.CENTER);

		add(jEncryptionPanel, BorderLayout.CENTER);
	}

	/**
	 * A selection change fires DESELECTED for the old item and SELECTED for the new one. Ignoring
	 * the first means visibility is recomputed once per change, with the new item already
	 * selected.
	 */
	private void onEncryptionTypeChanged(ItemEvent evt) 
	{
		if (evt.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		updateCustomPanelVisibility();
	}
}
