/*
 * Swing panel that edits a backup set's encryption settings: an on/off switch, a Default/Custom
 * type choice and, for Custom, an algorithm, an ECB/CBC mode, a 128/256-bit key length and a key
 * typed twice. initComp builds the component tree, initComponents fills the combo models and
 * localized texts, loadSettings copies the current backup set's EncryptionSettings into the
 * controls, and saveSettings builds a new EncryptionSettings from them and stores it back. A
 * switch click and a combo selection both go through updateTypeVisibility or
 * updateCustomVisibility. The type row shows only while encryption is on, and the custom rows show
 * only when Custom is also chosen. Built with the UiContext constructor, the panel also works as a
 * popup opened with open(BackupSet).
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
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import lombok.SneakyThrows;

public class JBSetCreateEncryptionPanel extends JBSetBasicPanel implements RestorePanel {
	
	/**
	 * Option values 0 and 1 are what getEncryptionTypeIndex returns and what
	 * updateCustomVisibility and saveSettings compare against; loadSettings also relies on DEFAULT
	 * sitting at index 0 and CUSTOM at index 1.
	 */
	private IntOption[] encryptionOptions = new IntOption[] { 
			new IntOption(0, Messages.messages.getMessage("DEFAULT")), new IntOption(1, Messages.messages.getMessage("CUSTOM")) 
	};
	
	/**
	 * Order matters: index 0 (Twofish) is preselected by initComponents, and loadSettings maps a
	 * stored algorithm name back to an index in this array.
	 */
	private ComboItem[] cipherAlgorithms = new ComboItem[] { 
			new ComboItem("Twofish"), new ComboItem("DESede"), new ComboItem("AES") 
	};
	
	/**
	 * Stays null when the no-argument constructor is used, which makes open throw and getPopup
	 * return null.
	 */
	private JBSetCreateEncryptionPanel$JPopupPanel popupPanel = null;
	
    /**
     * The subtitle label shown above the encryption settings when used as a popup panel.
     */      
    protected JSubTitleLabel subTitleLabel = null;
    
    /**
     * The description paragraph that tells the user to setup the encryption setting for this backup set.
     */      
	protected JIxdariaTextParagraph descriptionParagraph = null;
	
	/**
	 * The section color for painting the section title and the encryption switch.
	 */	
    protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;	
	
    public JBSetCreateEncryptionPanel() {
		initComponents();
    }

	/**
	 * The section colour is assigned before initComponents so that the title label and switch pick
	 * it up; a null colour keeps the default.
	 */
	public JBSetCreateEncryptionPanel(UiContext context, Color sectionColor) {
		if (sectionColor != null) {
			this.sectionColor = sectionColor;
		}
		initComponents();
		// The section title is dropped here because the popup shows its own subtitle and
		// description, added on top of settingsPanel below; initComponents must already have run
		// so the label exists.
		jEncryptionPanel.remove(sectionTitleLabel);
		this.popupPanel = new JBSetCreateEncryptionPanel$JPopupPanel(this, context, this);
		JPanel topPanel = new JPanel();
		subTitleLabel = new JSubTitleLabel();
		descriptionParagraph = new JIxdariaTextParagraph();
		topPanel.setOpaque(false);
		topPanel.setLayout(new BorderLayout());
		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		subTitleLabel.setForeground(sectionColor);
		subTitleLabel.setText(Messages.messages.getMessage("ENCRYPTION"));
		topPanel.add(subTitleLabel, BorderLayout.NORTH);
		descriptionParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 8, 0));
		topPanel.add(descriptionParagraph, BorderLayout.CENTER);
		settingsPanel.add(topPanel, BorderLayout.NORTH);
	}

    /**
     * Any exception while building the components is printed and swallowed, so a failure leaves a
     * partly built panel instead of failing the constructor.
     */
    private void initComponents() {
        try {
            initComp();
            
    		sectionTitleLabel.setColor(this.sectionColor);
    		encryptBackupDataSwitch.setColor(this.sectionColor);
    		
    		// The combo models are set after initComp because the combo boxes only exist once
    		// initComp has created them.
    		this.encryptionTypeComboBox.setModel(new DefaultComboBoxModel<>(encryptionOptions));
    		this.encryptionTypeComboBox.setSelectedIndex(0);
    		
    		this.algorithmComboBox.setModel(new DefaultComboBoxModel<>(cipherAlgorithms));
    		this.algorithmComboBox.setSelectedIndex(0);
    		
    		updateTexts();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Replaces the fixed English texts set in initComp with localized messages; every call reads
	 * all messages again.
	 */
	public void updateTexts()
    {
		sectionTitleLabel.setText(Messages.messages.getMessage("ENCRYPTION"));
		encryptBackupDataLabel.setText(Messages.messages.getMessage("ENCRYPT_BACKUP_DATA"));
		encryptionTypeLabel.setText(Messages.messages.getMessage("ENCRYPTION_TYPE"));
		algorithmLabel.setText(Messages.messages.getMessage("ALGORITHM"));
		methodLabel.setText(Messages.messages.getMessage("METHOD"));
		keyLengthLabel.setText(Messages.messages.getMessage("KEY_LENGTH"));
		// Key length labels are built as a fixed number prefix plus the localized bit unit, e.g.
		// "128-" followed by the unit text.
		bits128RadioButton.setText(new StringBuffer("128-").append(Messages.messages.getMessage("UNIT_BIT")).toString());
		bits256RadioButton.setText(new StringBuffer("256-").append(Messages.messages.getMessage("UNIT_BIT")).toString());
		String encryptingKeyLabelText = Messages.messages.getMessage("ENCRYPTION_KEY");
		encryptingKeyLabel.setText(encryptingKeyLabelText);    		
		// The re-enter label reuses the localized key label, lowercased, as the argument of a
		// generic re-enter message.
		reenterKeyLabel.setText(Messages.messages.getMessage("GENERIC_REENTER_VALUE", encryptingKeyLabelText.toLowerCase()));
		
		encryptBackupDataSwitch.reloadText(); 
    }
    
    /**
     * UI components.
     */        	
	private JPanel jEncryptionPanel;
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JFixedWidthPanel settingsPanel;
	protected JPanel jEncryptionSettingPanel;
	private JPanel jEncryptBackupDataPanel;
	private JIxdariaTextLabel encryptBackupDataLabel;
	protected JIxdariaSwitch encryptBackupDataSwitch;
	private JPanel jEncryptionTypePanel;
	private JIxdariaTextLabel encryptionTypeLabel;
	private JIxdariaComboBox encryptionTypeComboBox;
	private JPanel jCustomEncryptionTypePanel;
	private JPanel jAlgorithmPanel;
	private JIxdariaTextLabel algorithmLabel;
	private JIxdariaComboBox algorithmComboBox;
	private JPanel jEncryptionKeyPanel;
	private JPanel jEncryptionKeyInputPanel;
	private JIxdariaTextLabel encryptingKeyLabel;
	private JIxdariaPasswordField encryptionKeyField;
	private JPanel jEncryptionKeyReinputPanel;
	private JIxdariaTextLabel reenterKeyLabel;
	private JIxdariaPasswordField reenterKeyField;
	private JPanel jCustomSettingPanel;
	private JPanel jMethodPanel;
	private JIxdariaTextLabel methodLabel;
	private JIxdariaRadioButton ecbRadioButton;
	private JIxdariaRadioButton cbcRadioButton;
	private JPanel jKeyLengthPanel;
	private JIxdariaTextLabel keyLengthLabel;
	private JIxdariaRadioButton bits128RadioButton;
	private JIxdariaRadioButton bits256RadioButton;
	private ButtonGroup encryptionMethodButtonGroup;
	private ButtonGroup encryptionKeyLengthButtonGroup;
	
	/**
	 * Creates every component and nests them: title and scroll pane, then the settings panel
	 * holding the switch, the type row and the custom block (algorithm, key fields, method and key
	 * length).
	 */
	private void initComp() {
		encryptionMethodButtonGroup = new ButtonGroup();
		encryptionKeyLengthButtonGroup = new ButtonGroup();
		jEncryptionPanel = new JPanel();
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		settingsPanel = new JFixedWidthPanel();
		jEncryptionSettingPanel = new JPanel();
		jEncryptBackupDataPanel = new JPanel();
		encryptBackupDataLabel = new JIxdariaTextLabel();
		// The switch overrides its click handler so that each click also refreshes which rows are
		// shown; the refresh reads isSelected after super.onMouseClicked has run.
		encryptBackupDataSwitch = new JIxdariaSwitch()
		{
			@Override
			public final void onMouseClicked(MouseEvent evt)
			{
				super.onMouseClicked(evt);
				
				refreshVisibility(JBSetCreateEncryptionPanel.this);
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
		bits128RadioButton = new JIxdariaRadioButton();
		bits256RadioButton = new JIxdariaRadioButton();

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== jEncryptionPanel ========
		jEncryptionPanel.setOpaque(false);
		jEncryptionPanel.setLayout(new BorderLayout());

		//---- sectionTitleLabel ----
		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 44, 0));
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Encryption");
		sectionTitleLabel.setColor(BACKUP_SETS_SECTION_COLOR);
		jEncryptionPanel.add(sectionTitleLabel, BorderLayout.NORTH);

		//======== scrollPane ========
		{
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			//======== scrollablePanel ========
			{
				scrollablePanel.setLayout(new GridBagLayout());

				//======== settingsPanel ========
				{
					settingsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
					settingsPanel.setLayout(new BorderLayout());

					//======== jEncryptionSettingPanel ========
					{
						jEncryptionSettingPanel.setOpaque(false);
						jEncryptionSettingPanel.setLayout(new BorderLayout());

						//======== jEncryptBackupDataPanel ========
						{
							jEncryptBackupDataPanel.setOpaque(false);
							jEncryptBackupDataPanel.setLayout(new BorderLayout(0, 4));

							//---- encryptBackupDataLabel ----
							encryptBackupDataLabel.setText("Encrypt Backup Data");
							jEncryptBackupDataPanel.add(encryptBackupDataLabel, BorderLayout.NORTH);

							//---- encryptBackupDataSwitch ----
							encryptBackupDataSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
							jEncryptBackupDataPanel.add(encryptBackupDataSwitch, BorderLayout.CENTER);
						}
						jEncryptionSettingPanel.add(jEncryptBackupDataPanel, BorderLayout.NORTH);

						//======== jEncryptionTypePanel ========
						{
							jEncryptionTypePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							jEncryptionTypePanel.setOpaque(false);
							jEncryptionTypePanel.setLayout(new GridBagLayout());
							((GridBagLayout)jEncryptionTypePanel.getLayout()).columnWidths = new int[] {0};
							((GridBagLayout)jEncryptionTypePanel.getLayout()).rowHeights = new int[] {0, 4, 0};

							//---- encryptionTypeLabel ----
							encryptionTypeLabel.setText("Encryption Type");
							jEncryptionTypePanel.add(encryptionTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0), 0, 0));

							//---- encryptionTypeComboBox ----
							encryptionTypeComboBox.addItemListener(new ItemListener() {
								@Override
								public final void itemStateChanged(ItemEvent e) {
									onItemStateChanged(JBSetCreateEncryptionPanel.this, e);
								}
							});
							jEncryptionTypePanel.add(encryptionTypeComboBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
								GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
								new Insets(0, 0, 0, 0), 0, 0));
						}
						jEncryptionSettingPanel.add(jEncryptionTypePanel, BorderLayout.CENTER);

						//======== jCustomEncryptionTypePanel ========
						{
							jCustomEncryptionTypePanel.setOpaque(false);
							jCustomEncryptionTypePanel.setLayout(new BorderLayout());

							//======== jAlgorithmPanel ========
							{
								jAlgorithmPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
								jAlgorithmPanel.setOpaque(false);
								jAlgorithmPanel.setLayout(new GridBagLayout());
								((GridBagLayout)jAlgorithmPanel.getLayout()).columnWidths = new int[] {0};
								((GridBagLayout)jAlgorithmPanel.getLayout()).rowHeights = new int[] {0, 4, 0};

								//---- algorithmLabel ----
								algorithmLabel.setText("Algorithm");
								jAlgorithmPanel.add(algorithmLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
									GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
									new Insets(0, 0, 0, 0), 0, 0));
								jAlgorithmPanel.add(algorithmComboBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
									GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL,
									new Insets(0, 0, 0, 0), 0, 0));
							}
							jCustomEncryptionTypePanel.add(jAlgorithmPanel, BorderLayout.NORTH);

							//======== jEncryptionKeyPanel ========
							{
								jEncryptionKeyPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
								jEncryptionKeyPanel.setOpaque(false);
								jEncryptionKeyPanel.setLayout(new BorderLayout(0, 9));

								//======== jEncryptionKeyInputPanel ========
								{
									jEncryptionKeyInputPanel.setOpaque(false);
									jEncryptionKeyInputPanel.setLayout(new BorderLayout(0, 4));

									//---- encryptingKeyLabel ----
									encryptingKeyLabel.setText("Encrypting key");
									jEncryptionKeyInputPanel.add(encryptingKeyLabel, BorderLayout.NORTH);
									jEncryptionKeyInputPanel.add(encryptionKeyField, BorderLayout.CENTER);
								}
								jEncryptionKeyPanel.add(jEncryptionKeyInputPanel, BorderLayout.NORTH);

								//======== jEncryptionKeyReinputPanel ========
								{
									jEncryptionKeyReinputPanel.setOpaque(false);
									jEncryptionKeyReinputPanel.setLayout(new BorderLayout(0, 4));

									//---- reenterKeyLabel ----
									reenterKeyLabel.setText("Re-type encrypting key");
									jEncryptionKeyReinputPanel.add(reenterKeyLabel, BorderLayout.NORTH);
									jEncryptionKeyReinputPanel.add(reenterKeyField, BorderLayout.CENTER);
								}
								jEncryptionKeyPanel.add(jEncryptionKeyReinputPanel, BorderLayout.CENTER);
							}
							jCustomEncryptionTypePanel.add(jEncryptionKeyPanel, BorderLayout.CENTER);

							//======== jCustomSettingPanel ========
							{
								jCustomSettingPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
								jCustomSettingPanel.setOpaque(false);
								jCustomSettingPanel.setLayout(new BorderLayout(0, 9));

								//======== jMethodPanel ========
								{
									jMethodPanel.setOpaque(false);
									jMethodPanel.setLayout(new GridBagLayout());
									((GridBagLayout)jMethodPanel.getLayout()).columnWidths = new int[] {0, 15, 0};
									((GridBagLayout)jMethodPanel.getLayout()).rowHeights = new int[] {0, 4, 0};

									//---- methodLabel ----
									methodLabel.setText("Method");
									jMethodPanel.add(methodLabel, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
										GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));

									//---- ecbRadioButton ----
									encryptionMethodButtonGroup.add(ecbRadioButton);
									ecbRadioButton.setText("ECB");
									jMethodPanel.add(ecbRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
										GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));

									//---- cbcRadioButton ----
									encryptionMethodButtonGroup.add(cbcRadioButton);
									// CBC and 128-bit are the preselected choices until
									// loadSettings applies a stored setting.
									cbcRadioButton.setSelected(true);
									cbcRadioButton.setText("CBC");
									jMethodPanel.add(cbcRadioButton, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
										GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
										new Insets(0, 0, 0, 0), 0, 0));
								}
								jCustomSettingPanel.add(jMethodPanel, BorderLayout.CENTER);

								//======== jKeyLengthPanel ========
								{
									jKeyLengthPanel.setOpaque(false);
									jKeyLengthPanel.setLayout(new GridBagLayout());
									((GridBagLayout)jKeyLengthPanel.getLayout()).columnWidths = new int[] {0, 15, 0};
									((GridBagLayout)jKeyLengthPanel.getLayout()).rowHeights = new int[] {0, 4, 0};

									//---- keyLengthLabel ----
									keyLengthLabel.setText("Key length");
									jKeyLengthPanel.add(keyLengthLabel, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
										GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));

									//---- bits128RadioButton ----
									encryptionKeyLengthButtonGroup.add(bits128RadioButton);
									bits128RadioButton.setSelected(true);
									bits128RadioButton.setText("128-bit");
									jKeyLengthPanel.add(bits128RadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
										GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));

									//---- bits256RadioButton ----
									encryptionKeyLengthButtonGroup.add(bits256RadioButton);
									bits256RadioButton.setText("256-bit");
									jKeyLengthPanel.add(bits256RadioButton, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
										GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
										new Insets(0, 0, 0, 0), 0, 0));
								}
								jCustomSettingPanel.add(jKeyLengthPanel, BorderLayout.SOUTH);
							}
							jCustomEncryptionTypePanel.add(jCustomSettingPanel, BorderLayout.SOUTH);
						}
						jEncryptionSettingPanel.add(jCustomEncryptionTypePanel, BorderLayout.SOUTH);
					}
					settingsPanel.add(jEncryptionSettingPanel, BorderLayout.CENTER);
				}
				// Fill VERTICAL with weightx 1.0 keeps settingsPanel at its preferred width and
				// centres it horizontally in the scrollable panel.
				scrollablePanel.add(settingsPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
					GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		jEncryptionPanel.add(scrollPane, BorderLayout.CENTER);
		add(jEncryptionPanel, BorderLayout.CENTER);
	}
	
	static void refreshVisibility(JBSetCreateEncryptionPanel encPane) {
		encPane.updateTypeVisibility();
	}
	
	/**
	 * Only the custom block depends on the combo, so a type change does not touch the type row's
	 * visibility.
	 */
	static void onItemStateChanged(JBSetCreateEncryptionPanel encPane, ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {			
			encPane.updateCustomVisibility();
		}
	}

	/**
	 * Shows the type row only while encryption is switched on, then re-evaluates the custom block,
	 * which depends on the switch too.
	 */
	private void updateTypeVisibility() {
		this.jEncryptionTypePanel.setVisible(this.encryptBackupDataSwitch.isSelected());
		this.updateCustomVisibility();
	}

	private void updateCustomVisibility() {
		// For example, switch on with Custom (value 1) shows the block; switch on with Default, or
		// switch off with either type, hides it.
		boolean bVisible = this.encryptBackupDataSwitch.isSelected() && (1 == this.getEncryptionTypeIndex());
		
		this.jCustomEncryptionTypePanel.setVisible(bVisible);
	}

	/**
	 * Returns the IntOption value of the selection (0 for DEFAULT, 1 for CUSTOM); no selection or
	 * a non-IntOption item counts as 0.
	 */
	private int getEncryptionTypeIndex() {
		Object encryptionOption = this.encryptionTypeComboBox.getSelectedItem();
		
		if (encryptionOption instanceof IntOption) {
			return ((IntOption)encryptionOption).getValue();
		}
		else {
			return 0;
		}
	}
	
	/**
     * Stores the encryption settings entered by the user into the current backup set.
	 */
	@SneakyThrows
    public boolean saveSettings() {
    	// Returns false without touching anything when no backup set is attached; on success the
    	// backup set's settings are replaced and true is returned.
    	if (this.currentBackupSet == null) {
    		return false;
    	}
    	
        EncryptionSettings settings = null;
        
		// With the switch off, the settings are built with empty algorithm, mode and key and a 128
		// key length, whatever the other controls hold.
		if (!this.encryptBackupDataSwitch.isSelected()) {
			settings = new EncryptionSettings("", "", "", 128);
		}
		else {
		    // Custom reads every control; a blank or mismatched key makes getEncryptionKey throw,
		    // and @SneakyThrows lets that checked exception leave saveSettings, so the backup set
		    // is left unchanged.
		    if (1 == this.getEncryptionTypeIndex()) { // Custom setting
		        String algo = getAlgorithm();		        
		        String mode = (this.ecbRadioButton.isSelected() ? "ECB" : "CBC");
		        String key = getEncryptionKey();		        
			    int keyLength = (this.bits128RadioButton.isSelected() ? 128 : 256);		    
				
				settings = new EncryptionSettings(algo, mode, key, keyLength);
		    }
		    else { // Default setting 
		        // Default takes EncryptionSettings.getInstance() and ignores the key fields and
		        // custom controls.
		        settings = EncryptionSettings.getInstance();
		    }
		}
		
		this.currentBackupSet.setEncryptionSettings(settings);
		return true;
    }
    
    /**
     * Returns the selected ComboItem's value; any other selection throws a RuntimeException, which
     * also aborts saveSettings before the backup set is changed.
     */
    private String getAlgorithm()
    {
    	Object algorithm = this.algorithmComboBox.getSelectedItem();
		
		if (algorithm instanceof ComboItem)
		{
			return ((ComboItem)algorithm).getValue();
		}
		else
		{
			throw new RuntimeException("[JBSetCreateEncryptionPanel.getAlgorithm] Invalid algorithm selected.");
		}
    }
    
    /**
     * The key must be non-empty and equal to the re-entered value; the error messages are
     * localized and use the current key label text.
     */
    private String getEncryptionKey() throws Exception
    {
		String key = this.encryptionKeyField.getPassword();
    	String confirmKey = this.reenterKeyField.getPassword();
    	
    	if (key == null || "".equals(key))
    	{
    		throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", this.encryptingKeyLabel.getText().toLowerCase()));
    	}
    	else if (!key.equals(confirmKey))
    	{
    		throw new Exception(Messages.messages.getMessage("ENCRYPT_KEY_NOTMATCH"));    		
    	}
    	else
    	{    	
    		return key;
    	}	    	
    }
    
    /**
     * Loads the encryption settings of the current backup set.
     */ 
	protected void loadSettings() {
		// Does nothing without a backup set, or when the set has no EncryptionSettings; in both
		// cases the controls keep their current values.
		if (this.currentBackupSet == null) {
			return;
		}
		
		EncryptionSettings encryptionSettings = this.currentBackupSet.getEncryptionSettings();
		
		if (encryptionSettings != null) {
			boolean isCustom = false;
			String type = encryptionSettings.getType();
			
			// Any type other than NOENCRYPT turns the switch on, and the type combo then picks
			// index 1 only for CUSTOM, otherwise index 0.
			if (!"NOENCRYPT".equals(type)) {
				isCustom = true;
			}
			
			if (isCustom) {
				// Selecting an index here fires the combo listener, but that refresh still sees
				// the old switch state, which is why updateTypeVisibility runs again after the
				// switch is set.
				this.encryptionTypeComboBox.setSelectedIndex(("CUSTOM".equals(type) ? 1 : 0));
				this.algorithmComboBox.setSelectedIndex(ComboItem.indexOf(cipherAlgorithms, encryptionSettings.getAlgorithm()));
				
				// Only a stored mode of exactly CBC selects CBC; any other mode selects ECB.
				// Likewise only a key length of 256 selects 256-bit; any other value selects
				// 128-bit.
				boolean isCTBCModes = "CBC".equals(encryptionSettings.getMode());
				this.ecbRadioButton.setSelected(!isCTBCModes);
				this.cbcRadioButton.setSelected(isCTBCModes);
				
				boolean is256bits = (256 == encryptionSettings.getKeyLength());
				this.bits128RadioButton.setSelected(!is256bits);
				this.bits256RadioButton.setSelected(is256bits);
			}
			
			String key = encryptionSettings.getKey();
			// A missing or empty key is replaced by a newly generated one, so both key fields hold
			// the same value and getEncryptionKey's match check passes unless the user edits them.
			if (key == null || "".equals(key)) {
				key = EncryptionSettings.generateEncryptionKey();
			}
			
			this.encryptionKeyField.setPassword(key);
			this.reenterKeyField.setPassword(key);
			
			// Setting the switch in code does not go through the overridden click handler, so
			// visibility is refreshed explicitly on the next line.
			this.encryptBackupDataSwitch.setSelected(isCustom);
			
			this.updateTypeVisibility();
		}
	}

	protected final String getPrivilegeId() {return null;}
	
	protected final Key getKey() {return null;}
	
	/**
	 * Enables or disables every input control together; the labels stay unchanged.
	 */
	protected final void setControlsEnabled(boolean b) {
		this.encryptBackupDataSwitch.setEnabled(b);
		
		this.algorithmComboBox.setEnabled(b);
		this.encryptionTypeComboBox.setEnabled(b);
		this.cbcRadioButton.setEnabled(b);
		this.ecbRadioButton.setEnabled(b);
		this.encryptionKeyField.setEnabled(b);
		this.reenterKeyField.setEnabled(b);
		this.bits128RadioButton.setEnabled(b);
		this.bits256RadioButton.setEnabled(b);
	}

	/**
	 * Works only on an instance built with the UiContext constructor, since only that one creates
	 * popupPanel and descriptionParagraph; a null backup set is rejected before anything is
	 * changed.
	 */
	public final void open(BackupSet bs) {
		if (this.popupPanel == null || this.descriptionParagraph == null) {
			throw new RuntimeException("[JBSetCreateEncryptionPanel.open] Please use the JBSetCreateEncryptionPanel(MainController, Color) constructor to create an instance of this class for showing as a popup panel.");
		}
		
		if (bs == null) {
			throw new IllegalArgumentException("[JBSetCreateEncryptionPanel.open] bs cannot be NULL.");
		}
		
		this.setBackupSet(bs);
    	// The description is filled with the backup set's name before the popup is opened.
    	this.descriptionParagraph.setText(Messages.messages.getMessage("SETUP_BACKUP_SET_ENCRYPTION_SETTING_MSG", bs.getName()));
    	this.popupPanel.open();
	}
	
	public final ConfirmState getPopup(){
		
		// Returns the popup's state field, or null when the panel was built without a popup.
		return this.popupPanel != null ? this.popupPanel.state : null;
	}
}
