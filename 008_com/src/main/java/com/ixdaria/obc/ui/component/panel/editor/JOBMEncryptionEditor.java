/*
 * Builds the Swing panel for choosing how a backup set is encrypted: either a preset default, or a
 * custom setup with a no-encryption switch, an algorithm, ECB or CBC mode, a key length and a key
 * typed twice. The constructor lays out the widgets, loads the algorithm list and assigns help
 * ids, then attaches listeners whose item events reach the private handlers through the static
 * forward methods. setEncryption copies a stored EncryptionConfig into the controls, and
 * initialize reads them back into CipherParameters, checking the key on the way. Validity, reset
 * and the enabled flag are shared with the inherited editor through updateValid, fireReset,
 * isValidInput and enabledFlag.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField2;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.EncryptionConfig;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.EncryptionKeyManager;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JOBMEncryptionEditor extends JEncryptionEditor {

  protected Color customBorderColor = ColorUtil.parseHex("CECECE");

  /**
   * The order matters. Index 0, Twofish, is the first selection and also the fallback when
   * setEncryption meets an algorithm that indexOf does not find. The DESede value is matched by
   * its text in updateKeyLengthVisibility.
   */
  protected BackupSetComboItem[] algorithms = {
      new BackupSetComboItem("Twofish"),
      new BackupSetComboItem("DESede"),
      new BackupSetComboItem("AES")
      };

  BorderLayout thisBorderLayout = new BorderLayout();
  JDefaultTitledLineBorderPanel jEncryptionPanel
  = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("ENCRYPTION"),
  		JOBMEncryptionEditor.encryptionTIcon);
  BorderLayout jEncryptionPanelBorderLayout = new BorderLayout();
  JPanel jEncryptionCtPanel = new JPanel();
  BorderLayout jEncryptionCtPanelBorderLayout = new BorderLayout();
  JPanel jHowPanel = new JPanel();
  JPanel jCustomPanel = new JPanel();
  /**
   * Zero rows with one column lets the grid take as many rows as components are added, stacking
   * the default and custom choices with a 2 pixel gap.
   */
  GridLayout jHowPanelGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel jDefaultRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("DEFAULT"));
  JIxdariaRadioButtonPanel jCustomRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("CUSTOM"));
  JIxdariaCheckBoxPanel jNoEncryptionCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("DO_NOT_USE_ENCRYPTION"));
  BorderLayout jCustomPanelBorderLayout = new BorderLayout(0, 2);
  JPanel jUseEncryptionPanel = new JPanel();
  JPanel jModePanel = new JPanel();
  BorderLayout useEncryptionBorderLayout = new BorderLayout(0, 2);
  JPanel jWEncryptingKeyPanel = new JPanel();
  JPanel jCEncryptingKeyPanel = new JPanel();
  JIxdariaLabel jEncryptingKeyLabel = new JIxdariaLabel(Messages.messages.getMessage("ENCRYPTING_KEY") + " :");
  JIxdariaLabel jConfirmKeyLabel = new JIxdariaLabel(Messages.messages.getMessage("CONFIRM_ENCRYPTING_KEY") + " :");
  /**
   * Both key grids use the same 2 pixel vertical gap, so each label row lines up with its password
   * field in the neighbouring column.
   */
  GridLayout WEncryptingKeyGridLayout = new GridLayout(0, 1, 0, 2);
  GridLayout cEncryptingKeyGridLayout = new GridLayout(0, 1, 0, 2);
  EmptyBorder customBorder = new CustomPanelBorder(this, 21, 0, 0, 0);

  JPanel jAlgorithmPanel = new JPanel();
  JIxdariaLabel jModeLabel = new JIxdariaLabel(Messages.messages.getMessage("MODE") + " :");
  JIxdariaRadioButtonPanel jECBModeRadioButton = new JIxdariaRadioButtonPanel("ECB");
  JIxdariaRadioButtonPanel jCBCModeRadioButton = new JIxdariaRadioButtonPanel("CBC");
  FlowLayout jAlgorithmPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);
  JIxdariaLabel jAlgorithmLabel = new JIxdariaLabel(Messages.messages.getMessage("ALGORITHM") + " :");
  JIxdariaComboBox jAlgorithmComboBox = new JIxdariaComboBox();
  JIxdariaPasswordField2 jEncryptingKeyPasswordField = new JIxdariaPasswordField2();
  JIxdariaPasswordField2 jConfirmKeyPasswordField = new JIxdariaPasswordField2();
  ButtonGroup modeButtonGroup = new ButtonGroup();
  ButtonGroup howButtonGroup = new ButtonGroup();

  JPanel jEncryptingKeyPanel = new JPanel();
  BorderLayout encryptingKeyBorderLayout = new BorderLayout(8, 0);
  JPanel jCModePanel = new JPanel();
  BorderLayout modeBorderLayout = new BorderLayout(8, 2);
  BorderLayout cModeBorderLayout = new BorderLayout(0, 2);

  JPanel jKeyLengthPanel = new JPanel();
  BorderLayout keyLengthBorderLayout = new BorderLayout(8, 0);
  JPanel jKeyLengthFieldPanel = new JPanel();
  JIxdariaLabel jKeyLengthLabel = new JIxdariaLabel(Messages.messages.getMessage("KEY_LENGTH") + " :");
  BorderLayout keyLengthFieldBorderLayout = new BorderLayout();
  JIxdariaLabel j128BitsLenghtLabel = new JIxdariaLabel(Messages.messages.getMessage("BITS", "128"));
  JPanel jKeyLengthOptionPanel = new JPanel();
  GridLayout keyLengthOptionGridLayout = new GridLayout(0, 1, 0, 2);
  JIxdariaRadioButtonPanel j128BitsLenghtRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("BITS", "128"));
  JIxdariaRadioButtonPanel j256BitsLenghtRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("BITS", "256"));
  ButtonGroup keyLengthButtonGroup = new ButtonGroup();

  /**
   * The order matters. The combo model must exist before updateKeyLengthVisibility reads the
   * selected algorithm, and listeners are attached before the final default selection so that the
   * listener on jDefaultRadioButton sees it. Any exception during setup is printed, and the partly
   * built editor is still returned.
   */
  public JOBMEncryptionEditor() {
    try {
      initOpaque();
      initModel();
      initListeners();
      updateKeyLengthVisibility();
      if (jDefaultRadioButton.isVisible()) {
      	jDefaultRadioButton.setSelected(true);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the component tree and sets the first selections: ECB mode, the custom choice and 256
   * bits. jEncryptionCtPanel puts the default and custom choices above jCustomPanel, which holds
   * the no-encryption box above jUseEncryptionPanel; that panel stacks algorithm and mode, then
   * key length, then the two key rows.
   */
  private void initOpaque() {
    this.setLayout(thisBorderLayout);
    jEncryptionCtPanel.setLayout(jEncryptionCtPanelBorderLayout);
    jHowPanel.setLayout(jHowPanelGridLayout);
    jEncryptionCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
    jEncryptionCtPanel.setOpaque(false);
    jCustomPanel.setBorder(customBorder);
    jCustomPanel.setOpaque(false);
    jCustomPanel.setLayout(jCustomPanelBorderLayout);
    jUseEncryptionPanel.setLayout(useEncryptionBorderLayout);
    jWEncryptingKeyPanel.setLayout(WEncryptingKeyGridLayout);
    jCEncryptingKeyPanel.setLayout(cEncryptingKeyGridLayout);
    jModePanel.setLayout(modeBorderLayout);
    jUseEncryptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 16, 0, 0));
    jUseEncryptionPanel.setOpaque(false);
    jWEncryptingKeyPanel.setOpaque(false);
    jModePanel.setOpaque(false);
    jCEncryptingKeyPanel.setOpaque(false);
    jHowPanel.setOpaque(false);
    jAlgorithmPanel.setLayout(jAlgorithmPanelFlowLayout);
    // Negative side insets cancel the 8 pixel gap that FlowLayout places before the first and
    // after the last component, so the algorithm label starts flush with the panel's left edge.
    jAlgorithmPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
    jAlgorithmPanel.setOpaque(false);
    jECBModeRadioButton.setSelected(true);
    // The custom choice is preselected here; it is replaced by the default choice later when that
    // choice is visible.
    jCustomRadioButton.setSelected(true);
    jEncryptionPanel.setLayout(jEncryptionPanelBorderLayout);
    jEncryptingKeyPanel.setLayout(encryptingKeyBorderLayout);
    jEncryptingKeyPanel.setOpaque(false);
    jCModePanel.setLayout(cModeBorderLayout);
    jModeLabel.setVerticalAlignment(SwingConstants.TOP);
    jCModePanel.setOpaque(false);
    jKeyLengthPanel.setLayout(keyLengthBorderLayout);
    jKeyLengthFieldPanel.setLayout(keyLengthFieldBorderLayout);
    jKeyLengthOptionPanel.setLayout(keyLengthOptionGridLayout);
    jKeyLengthLabel.setVerticalAlignment(SwingConstants.TOP);
    jKeyLengthPanel.setOpaque(false);
    jKeyLengthFieldPanel.setOpaque(false);
    jKeyLengthOptionPanel.setOpaque(false);
    j256BitsLenghtRadioButton.setSelected(true);
    jHowPanel.add(jDefaultRadioButton);
    jHowPanel.add(jCustomRadioButton);
    jEncryptionCtPanel.add(jCustomPanel, BorderLayout.CENTER);
    jEncryptionCtPanel.add(jHowPanel, BorderLayout.NORTH);
    jAlgorithmPanel.add(jAlgorithmLabel);
    jAlgorithmPanel.add(jAlgorithmComboBox);
    jWEncryptingKeyPanel.add(jEncryptingKeyLabel);
    jWEncryptingKeyPanel.add(jConfirmKeyLabel);
    jCEncryptingKeyPanel.add(jEncryptingKeyPasswordField);
    jCEncryptingKeyPanel.add(jConfirmKeyPasswordField);
    // The groups hold the inner buttons from getButton, so selecting one clears the others in its
    // group.
    modeButtonGroup.add(jECBModeRadioButton.getButton());
    modeButtonGroup.add(jCBCModeRadioButton.getButton());
    howButtonGroup.add(jDefaultRadioButton.getButton());
    howButtonGroup.add(jCustomRadioButton.getButton());
    // The no-encryption box sits outside jUseEncryptionPanel, so disabling that panel in
    // setEncryptionEnabled leaves the box usable to turn encryption back on.
    jCustomPanel.add(jNoEncryptionCheckBox, BorderLayout.NORTH);
    jCustomPanel.add(jUseEncryptionPanel, BorderLayout.CENTER);
    jEncryptionPanel.add(jEncryptionCtPanel, BorderLayout.NORTH);
    this.add(jEncryptionPanel, BorderLayout.CENTER);
    jEncryptingKeyPanel.add(jCEncryptingKeyPanel, BorderLayout.CENTER);
    jEncryptingKeyPanel.add(jWEncryptingKeyPanel, BorderLayout.WEST);
    jUseEncryptionPanel.add(jEncryptingKeyPanel, BorderLayout.SOUTH);
    jModePanel.add(jCModePanel, BorderLayout.CENTER);
    jModePanel.add(jModeLabel, BorderLayout.WEST);
    jModePanel.add(jAlgorithmPanel, BorderLayout.NORTH);
    jCModePanel.add(jCBCModeRadioButton, BorderLayout.CENTER);
    jCModePanel.add(jECBModeRadioButton, BorderLayout.NORTH);
    jUseEncryptionPanel.add(jKeyLengthPanel, BorderLayout.CENTER);
    jKeyLengthPanel.add(jKeyLengthFieldPanel, BorderLayout.CENTER);
    jKeyLengthPanel.add(jKeyLengthLabel, BorderLayout.WEST);
    jKeyLengthFieldPanel.add(jKeyLengthOptionPanel, BorderLayout.CENTER);
    jKeyLengthOptionPanel.add(j128BitsLenghtRadioButton);
    jKeyLengthFieldPanel.add(j128BitsLenghtLabel, BorderLayout.NORTH);
    jKeyLengthOptionPanel.add(j256BitsLenghtRadioButton);
    keyLengthButtonGroup.add(j128BitsLenghtRadioButton.getButton());
    keyLengthButtonGroup.add(j256BitsLenghtRadioButton.getButton());
    jUseEncryptionPanel.add(jModePanel, BorderLayout.NORTH);
  }

  /**
   * Index 0 is selected before initListeners runs, so no item listener sees this first selection;
   * updateValid then works from the starting state.
   */
  private void initModel() {
    this.jAlgorithmComboBox.setModel(new DefaultComboBoxModel<>(algorithms));
    this.jAlgorithmComboBox.setSelectedIndex(0);

    updateValid();

    initHelpIds();
  }

  private void initHelpIds() {
    DialogUtil.setHelpId(this, "OBM-NBSW-10003");
    DialogUtil.setHelpId(jDefaultRadioButton, "OBM-NBSWES-10001");
    DialogUtil.setHelpId(jCustomRadioButton, "OBM-NBSWES-10002");
    DialogUtil.setHelpId(jNoEncryptionCheckBox, "OBM-NBSWES-10003");
    DialogUtil.setHelpId(jAlgorithmPanel, "OBM-NBSWES-10004");
    DialogUtil.setHelpId(jModePanel, "OBM-NBSWES-10005");
    DialogUtil.setHelpId(jKeyLengthPanel, "OBM-NBSWES-10006");
    DialogUtil.setHelpId(jEncryptingKeyPanel, "OBM-NBSWES-10007");

    // These checks run before any listener exists. With only the custom choice visible, its button
    // is disabled so it stays selected. With only the default choice visible, it is selected and
    // locked, and the custom panel is hidden directly because no listener would react.
    if (!jDefaultRadioButton.isVisible() && jCustomRadioButton.isVisible()) {
    	jCustomRadioButton.setButtonEnabled(false);
    } else if (jDefaultRadioButton.isVisible() && !jCustomRadioButton.isVisible()) {
    	jDefaultRadioButton.setSelected(true);
    	jDefaultRadioButton.setButtonEnabled(false);
    	this.setCustomPanelVisible(false);
    }
  }

  /**
   * Each listener is given this editor and reaches the private handlers through the forward
   * methods below. One shared documentListener watches both key fields.
   */
  private void initListeners() {
  	this.jDefaultRadioButton.addItemListener(new DefaultRadioListener(this));
  	this.jNoEncryptionCheckBox.addItemListener(new NoEncryptionListener2(this));
  	this.jAlgorithmComboBox.addItemListener(new AlgorithmItemListener(this));

    this.jEncryptingKeyPasswordField.getDocument().addDocumentListener(documentListener);
    this.jConfirmKeyPasswordField.getDocument().addDocumentListener(documentListener);
  }

	/**
	 * Acts only on a selection, not a deselection, and only while the inherited enabledFlag is
	 * set; it then works out again which key length control suits the selected algorithm.
	 */
	private void onCustomStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && enabledFlag) {
    	updateKeyLengthVisibility();
    }
  }

	/**
	 * A selected item that is not a BackupSetComboItem, such as null when nothing is chosen,
	 * leaves the visibility as it was.
	 */
	private void updateKeyLengthVisibility() {
    Object selectedAlgorithm = jAlgorithmComboBox.getSelectedItem();

    if (!(selectedAlgorithm instanceof BackupSetComboItem)) return;

    boolean isDESede = "DESede".equals(((BackupSetComboItem) selectedAlgorithm).getValue());

    // DESede only offers a fixed 128-bit key length
    j128BitsLenghtLabel.setVisible(isDESede);
    // After this runs, exactly one of the two key length controls is visible: the fixed 128-bit
    // label or the option panel.
    jKeyLengthOptionPanel.setVisible(!isDESede);
  }

	/**
	 * Selecting default hides the custom panel and deselecting it shows the panel again; fireReset
	 * and updateValid are then called for the new choice.
	 */
	private void onDefaultStateChanged(ItemEvent event) {
  	setCustomPanelVisible(event.getStateChange() != ItemEvent.SELECTED);

    fireReset();
    updateValid();
  }

	/**
	 * Checking the box disables the encryption options and unchecking enables them. Validity is
	 * then refreshed, because a checked box makes isValidInput true whatever the key fields hold.
	 */
	private void onNoEncryptionStateChanged(ItemEvent event) {
  	setEncryptionEnabled(event.getStateChange() != ItemEvent.SELECTED);
    updateValid();
  }

  /**
   * The key fields are checked only for being non-empty; a mismatch passes here and is rejected by
   * initialize. For example, key abc with confirm abd is valid input, but initialize throws with
   * ENCRYPT_KEY_NOTMATCH.
   */
  @Override
  protected boolean isValidInput() {
    if (jDefaultRadioButton.isSelected()) return true;
    if (jNoEncryptionCheckBox.isChecked()) return true;
    if ("".equals(jEncryptingKeyPasswordField.getActualText())) return false;
    if ("".equals(jConfirmKeyPasswordField.getActualText())) return false;
    return true;
  }

  /**
   * Type PWD only selects the default choice and leaves the custom controls as they were. Any
   * other type selects custom and loads every custom control, and the no-encryption box is checked
   * only for NOENCRYPT. A null type or mode throws NullPointerException from equals.
   */
  public void setEncryption(EncryptionConfig config) {
    String type = config.getType();

    if (type.equals("PWD")) {
    	if (jDefaultRadioButton.isVisible()) {
    		jDefaultRadioButton.setSelected(true);
    	}
    } else {
    	if (jCustomRadioButton.isVisible()) {
    		jCustomRadioButton.setSelected(true);
    	}

      this.jNoEncryptionCheckBox.setChecked(type.equals("NOENCRYPT"));

      int algorithmIndex = BackupSetComboItem.indexOf(this.algorithms, config.getAlgorithm());
      // A negative index means the algorithm is not in the list, so the first entry, Twofish, is
      // used instead.
      this.jAlgorithmComboBox.setSelectedIndex(algorithmIndex < 0 ? 0 : algorithmIndex);

      // Only the exact text CBC selects CBC; any other mode string, including lowercase cbc, falls
      // back to ECB.
      if (config.getMode().equals("CBC")) {
        this.jCBCModeRadioButton.setSelected(true);
      } else {
        this.jECBModeRadioButton.setSelected(true);
      }

      // Any length other than 256, such as 192 or 0, selects 128.
      if (config.getKeyLength() == 256) {
        this.j256BitsLenghtRadioButton.setSelected(true);
      } else {
        this.j128BitsLenghtRadioButton.setSelected(true);
      }

      String key = config.getKey();
      // The same key fills both fields, so the confirmation matches when initialize runs.
      this.jEncryptingKeyPasswordField.setText(key);
      this.jConfirmKeyPasswordField.setText(key);
    }
  }

  /**
   * With the default choice the result is always AES in ECB mode at 256 bits, using the key from
   * EncryptionKeyManager. With the custom no-encryption box checked, algorithm stays empty and
   * CipherParameters.empty is returned. A failed check throws a checked Exception with a localized
   * message, which leaves initialize through sneakyThrow even though none is declared.
   */
  public CipherParameters initialize() {
    try {
      String key = "";
      String algorithm = "";
      String mode = "";
      int keyLength = 256;

      if (this.jDefaultRadioButton.isSelected()) {
      	key = EncryptionKeyManager.getInstance().getKey();
      	algorithm = "AES";
      	mode = "ECB";
      } else if (!this.jNoEncryptionCheckBox.isChecked()) {
        key = this.jEncryptingKeyPasswordField.getActualText();

        String confirmKey = this.jConfirmKeyPasswordField.getActualText();

        // The empty check comes before the match check, so an empty key with a non-empty
        // confirmation reports the empty-key message.
        if ("".equals(key)) {
          throw new Exception(Messages.messages.getMessage("ENCRYPTING_KEY_CANNOT_BE_EMPTY"));
        } else if (!key.equals(confirmKey)) {
          throw new Exception(Messages.messages.getMessage("ENCRYPT_KEY_NOTMATCH"));
        }

        Object selectedAlgorithm = this.jAlgorithmComboBox.getSelectedItem();
        if (selectedAlgorithm instanceof BackupSetComboItem) {
          algorithm = ((BackupSetComboItem) selectedAlgorithm).getValue();
        }

        // Anything other than a selected ECB button maps to CBC.
        mode = this.jECBModeRadioButton.isSelected()
            ? "ECB"
            : "CBC";

        // updateKeyLengthVisibility hides the option panel only for DESede, and then the length is
        // set to 128; for example, DESede with the 256 radio still selected gives 128.
        if (this.jKeyLengthOptionPanel.isVisible()) {
          keyLength = this.j128BitsLenghtRadioButton.isSelected() ? 128 : 256;
        } else {
          keyLength = 128;
        }
      }

      // An empty algorithm string stands for no encryption, so a combo without a
      // BackupSetComboItem also yields empty parameters even when a key was typed. Padding is
      // PKCS7Padding for every mode and length.
      return "".equals(algorithm) ?
      		CipherParameters.empty() :
      		new CipherParameters(key, algorithm, mode, "PKCS7Padding", keyLength);
    } catch (Throwable ex) {
      // The original throwable is rethrown with its own type, so a caller catching Exception still
      // gets the localized message; the throw keyword only tells the compiler that the method ends
      // here.
      throw sneakyThrow(ex);
    }
  }

  /**
   * Hiding jCustomPanel hides the no-encryption box and all custom options together.
   */
  @Override
  protected void setCustomPanelVisible(boolean visible) {
  	jCustomPanel.setVisible(visible);
  }

  /**
   * Only the jUseEncryptionPanel subtree is passed to setPanelEnabled, and afterwards the same
   * help ids set in initHelpIds are assigned again to the custom controls.
   */
  @Override
  protected void setEncryptionEnabled(boolean enabled) {
    DialogUtil.setPanelEnabled(jUseEncryptionPanel, enabled);

    DialogUtil.setHelpId(jNoEncryptionCheckBox, "OBM-NBSWES-10003");
    DialogUtil.setHelpId(jAlgorithmPanel, "OBM-NBSWES-10004");
    DialogUtil.setHelpId(jModePanel, "OBM-NBSWES-10005");
    DialogUtil.setHelpId(jKeyLengthPanel, "OBM-NBSWES-10006");
    DialogUtil.setHelpId(jEncryptingKeyPanel, "OBM-NBSWES-10007");
  }

  /**
   * The three static forwarders let the listener classes, which hold an editor instance, call the
   * private handlers.
   */
  static void forwardDefaultItem(JOBMEncryptionEditor instance, ItemEvent event) {
  	instance.onDefaultStateChanged(event);
  }

  static void forwardNoEncryptionItem(JOBMEncryptionEditor instance, ItemEvent event) {
  	instance.onNoEncryptionStateChanged(event);
  }

  static void forwardCustomItem(JOBMEncryptionEditor instance, ItemEvent event) {
		instance.onCustomStateChanged(event);
	}

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no ClassCastException arises and the throwable is
    // thrown as it is; the declared RuntimeException return value is never produced.
    throw (T) thrown;
  }
}
