/*
 * Builds and runs a Swing panel for editing one backup filter. The filter covers a top directory
 * (or all hard disk drives), whether it applies to files, directories or both, text or
 * regular-expression matching, a list of patterns, and an include or exclude mode with an "all
 * others" option. The constructor lays out the nested panels, fills the match-type combo box and
 * attaches listeners. setFilter copies a BackupFilter into the controls through the load methods,
 * and saveFilter reads the controls back through the getters, checks them and writes them into the
 * same filter. The pattern list model is shared by addPattern, removePattern and loadPatterns, and
 * a "NULL"-keyed placeholder item stands for an empty list.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaList;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupFilter;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JPatternDialog;
import com.ixdaria.obc.ui.window.PatternListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * Panel for backup filter settings.
 **/

public class JOBMFilterPanel extends JPanel {
  // error messages
  private static String topDirBlankError = Messages.messages.getMessage("TOP_DIR_CANNOT_BE_LEFT_BLANK");
  /**
   * These messages are read once when the class loads and become the message text of the
   * exceptions saveFilter throws, one for each failed check.
   */
  private static String filterTargetError = Messages.messages.getMessage("THE_FILTER_MUST_BE_APPLIED_TO_FILE_OR_DIR_OR_BOTH");
  private static String noPatternError = Messages.messages.getMessage("NO_PATTERN_DEFINED");
  
  /**
   * Icons are loaded from the classpath once for all panels: the two subtitle icons head the
   * pattern and mode sections, and the other three go on the pattern buttons.
   */
  private static final Icon patternTtIcon = new ImageIcon(com.ixdaria.obc.ui.component.panel.JOBMFilterPanel.class.getResource("/images/subtitle_pattern.png"));
  private static final Icon modeTtIcon = new ImageIcon(com.ixdaria.obc.ui.component.panel.JOBMFilterPanel.class.getResource("/images/subtitle_filtermode.png"));
  private static final Icon addBtIcon = new ImageIcon(com.ixdaria.obc.ui.component.panel.JOBMFilterPanel.class.getResource("/images/ico-b_add.png"));
  private static final Icon removeBtIcon = new ImageIcon(com.ixdaria.obc.ui.component.panel.JOBMFilterPanel.class.getResource("/images/ico-b_remove.png"));
  private static final Icon propertiesBtIcon = new ImageIcon(com.ixdaria.obc.ui.component.panel.JOBMFilterPanel.class.getResource("/images/ico-b_properties.png"));
  
  /**
   * default empty pattern item
   **/
  protected BackupSetComboItem noPatternItem = new BackupSetComboItem("NULL", Messages.messages.getMessage("NO_PATTERN_DEFINED"));
  protected Color lineBorderColor= ColorUtil.parseColor("CECECE");
  /**
   * Each item's key is the match-type string stored in the filter. The array order is also the
   * combo box index order (0, 1, 2), which loadMatchType relies on when it looks a key up with
   * BackupSetComboItem.indexOf.
   */
  protected BackupSetComboItem[] matchTypeItems ={
    new BackupSetComboItem("START_WITH", Messages.messages.getMessage("STARTS_WITH")),
    new BackupSetComboItem("CONTAIN", Messages.messages.getMessage("CONTAINS")),
    new BackupSetComboItem("END_WITH", Messages.messages.getMessage("ENDS_WITH"))};

  /**
   * This one listener instance is attached to each pattern dialog the panel opens and detached
   * again once that dialog's setVisible call returns.
   */
  PatternListener patternListener = new PatternListenerAdapter(this);
  /**
   * Filter being edited. While it is null, saveFilter returns at once and the load methods fall
   * back to their defaults.
   */
  protected BackupFilter filter=null;
  /**
   * Set by setPanelEnabled. While false, the pattern buttons and the top-directory path stay
   * disabled whatever is selected.
   */
  protected boolean editable=true;
  
  // Main panel layout
  BorderLayout thisBorderLayout = new BorderLayout();
  
  JPanel jCThisPanel = new JPanel();
  BorderLayout jCThisBorderLayout = new BorderLayout();
  
  JPanel jBasicPanel = new JPanel();
  BorderLayout jBasicBorderLayout = new BorderLayout(8, 0);
  EmptyBorder basicPanelborder = new BasicPanelBorder(this,11,21,11,21);
  JPanel jWBasicPanel = new JPanel();
  GridLayout jWBasicGridLayout = new GridLayout(3, 1, 0, 2);
  JIxdariaLabel jTopDirLabel = new JIxdariaLabel(Messages.messages.getMessage("TOP_DIRECTORY")+" :");
  JIxdariaLabel jApplyToLabel = new JIxdariaLabel(Messages.messages.getMessage("APPLY_TO")+" :");
  JPanel jCBasicPanel = new JPanel();
  GridLayout jCBasicGridLayout = new GridLayout(3, 1, 0, 2);
  // top directory
  JFilePathItem jTopDirItem = new JOBMFilterPanelClosure9(this, Messages.messages.getMessage("CHANGE_TOP_DIRECTORY"));
  // apply to checkboxes
  JIxdariaCheckBoxPanel jApplyToFileCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("FSOTYPE_FILE"));
  JIxdariaCheckBoxPanel jApplyToDirCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("FSOTYPE_DIRECTORY"));
  
  JDefaultTitledLineBorderPanel jMatchingPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("PATTERN_MATCHING"),patternTtIcon,4);
  BorderLayout jMatchingBorderLayout = new BorderLayout();
  JPanel jMatchingCPanel = new JPanel();
  BorderLayout jMatchingCBorderLayout = new BorderLayout(8, 0);
  
  JPanel jWMatchingCPanel = new JPanel();
  BorderLayout jWMatchingCBorderLayout = new BorderLayout(0, 2);
  JPanel jWMatchTypePanel = new JPanel();
  GridLayout jWMatchTypeGridLayout = new GridLayout(2, 1, 0, 2);
  JIxdariaLabel jMatchTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("TYPE")+" :");
  JPanel jWMatchPatternPanel = new JPanel();
  BorderLayout jWMatchPatternBorderLayout = new BorderLayout();
  JIxdariaLabel jMatchPatternLabel = new JIxdariaLabel(Messages.messages.getMessage("PATTERN")+" :");
  
  JPanel jCMatchingCPanel = new JPanel();
  BorderLayout jCMatchingCBorderLayout = new BorderLayout(0, 2);
  // pattern matching radio buttons
  ButtonGroup matchTypeButtonGroup = new ButtonGroup();

  JPanel jCMatchTypePanel = new JPanel();
  GridLayout jCMatchTypeGridLayout = new GridLayout(2, 1, 0, 2);
  JPanel jTextMatchPanel = new JPanel();
  FlowLayout jTextMatchFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
  JIxdariaRadioButtonPanel jTextMatchRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("TEXT"));
    JIxdariaLabel jTextMatchOBracketLabel = new JIxdariaLabel("(");
    JIxdariaComboBox jTextMatchTypeComboBox = new JIxdariaComboBox();
    JIxdariaLabel jTextMatchCBracketLabel = new JIxdariaLabel(")");

  JIxdariaRadioButtonPanel jRXMatchRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("REGULAR_EXPRESSION"));
  
  JPanel jCMatchPatternPanel = new JPanel();
  BorderLayout jCMatchPatternBorderLayout = new BorderLayout(4, 0);
  //match pattern list
  JIxdariaScrollPane jPatternListScrollPane = new JIxdariaScrollPane();
  JIxdariaList jPatternList = new JIxdariaList();
  /**
   * A combo-box model serves as the list model because it supports adding, removing and index
   * lookup. addPattern, removePattern and loadPatterns cast to it and return without change if the
   * list holds any other model type.
   */
  DefaultComboBoxModel patternListModel = new DefaultComboBoxModel();
  // buttons to perform functions on patterns
  JPanel jPatternCtrlPanel = new JPanel();
  BorderLayout jPatternCtrlBorderLayout = new BorderLayout(0, 2);
  JTextIconButton jPatternAddButton = new JOBMFilterPanelClosure10(this, Messages.messages.getMessage("ADD"),addBtIcon);
  JTextIconButton jPatternRemoveButton = new JOBMFilterPanelClosure11(this, Messages.messages.getMessage("REMOVE"),removeBtIcon);
  JTextIconButton jPatternPropertiesButton = new JOBMFilterPanelClosure12(this, Messages.messages.getMessage("PROPERTIES"),propertiesBtIcon);
  
  JDefaultTitledLineBorderPanel jModePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("FILTER_MODE"),modeTtIcon,4);
  BorderLayout jModeBorderLayout = new BorderLayout();
  
  JPanel jModeCPanel = new JPanel();
  // filter mode radio buttons
  ButtonGroup modeButtonGroup = new ButtonGroup();
  // included pattern list panel and others panel
  JPanel jIncludeModePanel = new JPanel();
    /**
     * The include-mode row carries the "exclude all others" checkbox and the exclude-mode row
     * carries "include all others". The bracket labels are named after the row they sit in, not
     * after the checkbox they enclose.
     */
    JIxdariaRadioButtonPanel jIncludeModeRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("INCLUDE_MATCHED"));
    JIxdariaLabel jIncludeOBracketLabel = new JIxdariaLabel("(");
    JIxdariaCheckBoxPanel jExcludeOthersCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("EXCLUDE_ALL_OTHERS"));
    JIxdariaLabel jIncludeCBracketLabel = new JIxdariaLabel(")");
  // excluded pattern list panel and others panel
  JPanel jExcludeModePanel = new JPanel();
    JIxdariaRadioButtonPanel jExcludeModeRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("EXCLUDE_MATCHED"));
    JIxdariaLabel jExcludeOBracketLabel = new JIxdariaLabel("(");
    JIxdariaCheckBoxPanel jIncludeOthersCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("INCLUDE_ALL_OTHERS"));
    JIxdariaLabel jExcludeCBracketLabel = new JIxdariaLabel(")");
  JPanel jIncludeOthersPanel = new JPanel();
  FlowLayout jIncludeOthersFlowLayout = new FlowLayout();
  JPanel jExcludeOthersPanel = new JPanel();
  FlowLayout jExcludeOthersFlowLayout = new FlowLayout();
  BorderLayout jExcludeModeBorderLayout = new BorderLayout();
  BorderLayout jIncludeModeBorderLayout = new BorderLayout();
  GridBagLayout jModeCGridBagLayout = new GridBagLayout();

  JPanel jTopDirItemPanel = new JPanel();
  BorderLayout jTopDirItemBorderLayout = new BorderLayout();
  /**
   * This radio button has no text of its own; the path item placed to its right in
   * jTopDirItemPanel serves as its label.
   */
  JIxdariaRadioButtonPanel jTopDirRadioButton = new JIxdariaRadioButtonPanel();
  JIxdariaRadioButtonPanel jAllHardDiskRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("ALL_HARD_DISK_DRIVES"));
  ButtonGroup topDirButtonGroup = new ButtonGroup();
  JPanel jTopDirPanel = new JPanel();

  /**
   * Any exception from the three setup steps is only printed, so the panel can end up partly built
   * rather than failing to construct.
   */
  public JOBMFilterPanel() {
    try {
        // initialize and add object to the panel
        buildLayout();
    
        // initialize the models used for the combo box
        // for pattern match type
        initModels();
    
        // add pattern like editing and others checking
        // behaviors
        addListeners();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Sets the layouts, borders and transparency, then nests the sections: the basic section (top
   * directory and apply-to) at the top, pattern matching in the centre and filter mode at the
   * bottom.
   */
  private void buildLayout(){
	this.setLayout(thisBorderLayout);
	this.jCThisPanel.setLayout(jCThisBorderLayout);
	this.jCThisPanel.setOpaque(false);
	this.jMatchingPanel.setLayout(jMatchingBorderLayout);
	this.jModePanel.setLayout(jModeBorderLayout);
	this.jMatchingCPanel.setLayout(jMatchingCBorderLayout);
	this.jWMatchingCPanel.setLayout(jWMatchingCBorderLayout);
	this.jCMatchingCPanel.setLayout(jCMatchingCBorderLayout);
	this.jWMatchTypePanel.setLayout(jWMatchTypeGridLayout);
	this.jCMatchTypePanel.setLayout(jCMatchTypeGridLayout);
	this.jTextMatchPanel.setLayout(jTextMatchFlowLayout);
	// The negative side insets cancel the 4-pixel gap FlowLayout also leaves before the first and
	// after the last component, so the text radio button lines up with the regular-expression
	// button below it.
	this.jTextMatchPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4)); 
	this.jTextMatchPanel.setOpaque(false);
	this.jWMatchPatternPanel.setLayout(jWMatchPatternBorderLayout);
	this.jCMatchPatternPanel.setLayout(jCMatchPatternBorderLayout);
	this.jPatternCtrlPanel.setLayout(jPatternCtrlBorderLayout);
	this.jWMatchTypePanel.setOpaque(false);
	this.jWMatchPatternPanel.setOpaque(false);
	this.jWMatchingCPanel.setOpaque(false);
	this.jMatchingCPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
	this.jMatchingCPanel.setOpaque(false);
	this.jCMatchTypePanel.setOpaque(false);
	this.jCMatchingCPanel.setOpaque(false);
	this.jCMatchPatternPanel.setOpaque(false);
	this.jPatternCtrlPanel.setOpaque(false);
	this.jPatternList.setModel(patternListModel);
	// Single selection keeps getSelectedValue as the one item that editPattern, removePattern and
	// updateButtonStates act on.
	this.jPatternList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	this.jPatternList.setVisibleRowCount(2);
	this.jBasicPanel.setBorder(basicPanelborder);
	this.jBasicPanel.setOpaque(false);
	this.jBasicPanel.setLayout(jBasicBorderLayout);
	this.jWBasicPanel.setLayout(jWBasicGridLayout);
	this.jCBasicPanel.setLayout(jCBasicGridLayout);
	this.jWBasicPanel.setOpaque(false);
	this.jCBasicPanel.setOpaque(false);
	this.jModeCPanel.setLayout(jModeCGridBagLayout);
	this.jIncludeModePanel.setLayout(jIncludeModeBorderLayout);
	this.jExcludeModePanel.setLayout(jExcludeModeBorderLayout);
	this.jModeCPanel.setBorder(BorderFactory.createEmptyBorder(2,16,10,16));
	this.jModeCPanel.setOpaque(false);
	this.jExcludeModePanel.setOpaque(false);
	this.jIncludeModePanel.setOpaque(false);
	// Defaults before any filter is loaded: text matching, include mode and, further down, all
	// hard disk drives.
	this.jTextMatchRadioButton.setSelected(true);
	this.jIncludeModeRadioButton.setSelected(true);
	this.setOpaque(false);
	this.jIncludeOthersPanel.setOpaque(false);
	this.jIncludeOthersPanel.setLayout(jIncludeOthersFlowLayout);
	this.jIncludeOthersFlowLayout.setAlignment(FlowLayout.LEFT);
	this.jIncludeOthersFlowLayout.setHgap(4);
	this.jIncludeOthersFlowLayout.setVgap(0);
	this.jExcludeOthersPanel.setOpaque(false);
	this.jExcludeOthersPanel.setLayout(jExcludeOthersFlowLayout);
	this.jExcludeOthersFlowLayout.setAlignment(FlowLayout.LEFT);
	this.jExcludeOthersFlowLayout.setHgap(4);
	this.jExcludeOthersFlowLayout.setVgap(0);
	//layout commponent
	this.jTopDirItemPanel.setLayout(jTopDirItemBorderLayout);
	this.jTopDirItemPanel.setOpaque(false);
	this.jAllHardDiskRadioButton.setSelected(true);
	// Both grids were created with three rows. Four rows fit the centre column's all-drives,
	// top-directory, file and directory entries.
	this.jCBasicGridLayout.setRows(4);
	this.jWBasicGridLayout.setRows(4);
	this.jTopDirPanel.setOpaque(false);

	this.add(jCThisPanel, BorderLayout.CENTER);
	this.jCThisPanel.add(jMatchingPanel, BorderLayout.CENTER);
	this.jCThisPanel.add(jModePanel, BorderLayout.SOUTH);
	this.jModePanel.add(jModeCPanel, BorderLayout.NORTH);
		
	this.jCThisPanel.add(jBasicPanel, BorderLayout.NORTH);
	this.jMatchingPanel.add(jMatchingCPanel,  BorderLayout.NORTH);

	this.jMatchingCPanel.add(jWMatchingCPanel,  BorderLayout.WEST);
	this.jWMatchingCPanel.add(jWMatchPatternPanel,  BorderLayout.CENTER);
	this.jWMatchingCPanel.add(jWMatchTypePanel,  BorderLayout.NORTH);
	this.jWMatchTypePanel.add(jMatchTypeLabel);
	this.jMatchingCPanel.add(jCMatchingCPanel,  BorderLayout.CENTER);
	this.jCMatchingCPanel.add(jCMatchPatternPanel, BorderLayout.CENTER);
	this.jCMatchingCPanel.add(jCMatchTypePanel,  BorderLayout.NORTH);
	this.jCMatchTypePanel.add(jTextMatchPanel);
	this.jTextMatchPanel.add(jTextMatchRadioButton);
	this.jTextMatchPanel.add(jTextMatchOBracketLabel);
	this.jTextMatchPanel.add(jTextMatchTypeComboBox);
	this.jTextMatchPanel.add(jTextMatchCBracketLabel);
	this.jCMatchTypePanel.add(jRXMatchRadioButton);
	this.jWMatchPatternPanel.add(jMatchPatternLabel, BorderLayout.NORTH);
	this.jCMatchPatternPanel.add(jPatternListScrollPane, BorderLayout.CENTER);
	this.jPatternListScrollPane.getViewport().add(jPatternList);
	this.jCMatchPatternPanel.add(jPatternCtrlPanel, BorderLayout.EAST);
	this.jPatternCtrlPanel.add(jPatternAddButton, BorderLayout.NORTH);
	this.jPatternCtrlPanel.add(jPatternRemoveButton, BorderLayout.CENTER);
	this.jPatternCtrlPanel.add(jPatternPropertiesButton, BorderLayout.SOUTH);
	this.jBasicPanel.add(jCBasicPanel, BorderLayout.CENTER);
	// Grid cells fill in add order. The west column therefore pairs the top-directory label with
	// the all-drives row, the empty jTopDirPanel with the path row, and the apply-to label with
	// the file checkbox. The directory checkbox, added later, takes the fourth centre cell.
	this.jCBasicPanel.add(jAllHardDiskRadioButton);
	this.jCBasicPanel.add(jTopDirItemPanel);
	this.jCBasicPanel.add(jApplyToFileCheckBox);
	this.jBasicPanel.add(jWBasicPanel,BorderLayout.WEST);
	this.jWBasicPanel.add(jTopDirLabel);
	this.jWBasicPanel.add(jTopDirPanel);
	this.jWBasicPanel.add(jApplyToLabel);
	this.jCBasicPanel.add(jApplyToDirCheckBox);	
	this.jIncludeOthersPanel.add(jExcludeOBracketLabel);
	this.jIncludeOthersPanel.add(jIncludeOthersCheckBox);
	this.jIncludeOthersPanel.add(jExcludeCBracketLabel);
	this.jExcludeOthersPanel.add(jIncludeOBracketLabel);
	this.jExcludeOthersPanel.add(jExcludeOthersCheckBox);
	this.jExcludeOthersPanel.add(jIncludeCBracketLabel);
	// The groups hold the underlying buttons, not the wrapper panels, which makes each set of
	// radio choices mutually exclusive.
	this.matchTypeButtonGroup.add(jTextMatchRadioButton.getButton());
	this.matchTypeButtonGroup.add(jRXMatchRadioButton.getButton());

    this.modeButtonGroup.add(jIncludeModeRadioButton.getButton());
    this.modeButtonGroup.add(jExcludeModeRadioButton.getButton());
    this.topDirButtonGroup.add(jAllHardDiskRadioButton.getButton());
    this.topDirButtonGroup.add(jTopDirRadioButton.getButton());

    this.jExcludeModePanel.add(jExcludeModeRadioButton, BorderLayout.CENTER);
    this.jExcludeModePanel.add(jIncludeOthersPanel, BorderLayout.EAST);

    this.jIncludeModePanel.add(jIncludeModeRadioButton, BorderLayout.CENTER);
    this.jIncludeModePanel.add(jExcludeOthersPanel, BorderLayout.EAST);

    // Anchor 17 is GridBagConstraints.WEST and fill 0 is NONE, so each mode row keeps its
    // preferred size against the left edge. The second row also gets a 2-pixel top inset.
    this.jModeCPanel.add(jIncludeModePanel, new GridBagConstraints(0, 0, 1, 1,
            1.0, 1.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.jModeCPanel.add(jExcludeModePanel, new GridBagConstraints(0, 1, 1, 1,
            1.0, 1.0, 17, 0, new Insets(2, 0, 0, 0), 0, 0));
    this.jTopDirItemPanel.add(jTopDirItem, BorderLayout.CENTER);
    this.jTopDirItemPanel.add(jTopDirRadioButton, BorderLayout.WEST);
  }
  
  private void initModels(){
    // Combo box indices 0, 1 and 2 follow the order of matchTypeItems.
    this.jTextMatchTypeComboBox.setModel(new DefaultComboBoxModel(matchTypeItems));
    // Matches the include-mode default: only the "exclude all others" checkbox starts enabled.
    setOthersEnabled(true);
  }
  
  private void addListeners(){
	
    // Each listener is constructed with this panel. They are attached only after buildLayout, so
    // the setSelected calls made there fire none of them.
    this.jApplyToFileCheckBox.addItemListener(new ApplyToFileListener(this));
    this.jApplyToDirCheckBox.addItemListener(new ApplyToDirListener(this));
    this.jTextMatchRadioButton.addItemListener(new TextMatchListener(this));
    this.jIncludeModeRadioButton.addItemListener(new IncludeModeListener(this));
    this.jPatternList.addListSelectionListener(new PatternSelectionListener(this));
    this.jTopDirRadioButton.addItemListener(new TopDirListener(this));
  }

  /**
   * Remove and properties are enabled only when the selected item is a real pattern (key other
   * than "NULL") and the panel is editable. With no selection, or with the placeholder selected,
   * both are disabled.
   */
  private void updateButtonStates() {
      if (jPatternList.getSelectedValue() instanceof BackupSetComboItem &&
              !"NULL".equals(((BackupSetComboItem)jPatternList.getSelectedValue()).getKey())) {
          jPatternRemoveButton.setEnabled(true && editable);
          jPatternPropertiesButton.setEnabled(true && editable);
      }
      else{
          jPatternRemoveButton.setEnabled(false && editable);
          jPatternPropertiesButton.setEnabled(false && editable);
      }
  }
  
  private void selectApplyToDir(){
    this.jApplyToDirCheckBox.setChecked(true);
  }
  private void selectApplyToFile(){
    this.jApplyToFileCheckBox.setChecked(true);
  }
  private void setTextMatchEnabled(boolean enable){
    this.jTextMatchTypeComboBox.setEnabled(enable);
  }
  /**
   * true enables "exclude all others" (the include-mode option) and disables "include all others";
   * false does the reverse, so only the active mode's checkbox is usable.
   */
  private void setOthersEnabled(boolean exclude){
      
    this.jExcludeOthersCheckBox.setEnabled(exclude);
    this.jIncludeOthersCheckBox.setEnabled(!exclude);
  }
  private void setTopDirItemEnabled(boolean enable){
   // Even while the top-directory choice is selected, the path item stays disabled in a read-only
   // panel.
   jTopDirItem.setEnabled(editable && enable);
  }

  /**
   * Does nothing unless the top-level ancestor is a Dialog or a Frame, because the pattern dialog
   * is built with one as its owner. The shared listener is attached only around setVisible and
   * detached after that call returns.
   */
  protected void openPatternDialog(){
    JPatternDialog pd=null;
    Container parent = this.getTopLevelAncestor();
    if (parent instanceof Dialog)
      pd = new JPatternDialog((Dialog)parent);
    else if (parent instanceof Frame)
      pd = new JPatternDialog((Frame)parent);
    if(pd==null) return;
    pd.addPatternListener(this.patternListener);
    pd.setVisible(true);
    pd.removePatternListener(this.patternListener);
  }
  /**
   * Opens the same dialog preloaded with the selected item, and returns before creating anything
   * when no BackupSetComboItem is selected.
   */
  protected void editPattern(){
    if (!(jPatternList.getSelectedValue() instanceof BackupSetComboItem)) return;

    JPatternDialog pd=null;
    Container parent = this.getTopLevelAncestor();
    if (parent instanceof Dialog)
      pd = new JPatternDialog((Dialog)parent,(BackupSetComboItem)jPatternList.getSelectedValue());
    else if (parent instanceof Frame)
      pd = new JPatternDialog((Frame)parent,(BackupSetComboItem)jPatternList.getSelectedValue());
    if(pd==null) return;
    pd.addPatternListener(this.patternListener);
    pd.setVisible(true);
    pd.removePatternListener(this.patternListener);
  }
  /**
   * Removes the selected item and keeps a selection at the same position. Example: removing index
   * 2 of three items leaves two, so 2 is no longer valid and index 1 is selected. If the removed
   * item was the only one, the placeholder is added back and no index is selected.
   */
  protected void removePattern() {
    ListModel m = jPatternList.getModel();
    if ( !(m instanceof DefaultComboBoxModel)) return;
    DefaultComboBoxModel cm = (DefaultComboBoxModel) m;
    Object curVal =  jPatternList.getSelectedValue();
    if ( !(curVal instanceof BackupSetComboItem)) return;
    int selectedIndex = cm.getIndexOf(curVal);
    cm.removeElementAt(selectedIndex);
    if(cm.getSize()<=0){
      cm.addElement(noPatternItem);
    }
    else {
        if (cm.getSize() <= selectedIndex)
            selectedIndex--;
        jPatternList.ensureIndexIsVisible(selectedIndex);
        jPatternList.setSelectedIndex(selectedIndex);
    }
  }
  /**
   * A leading placeholder is cleared first, so the new item becomes the only one. The passed
   * item's key is overwritten with the current list size. Example: with two patterns listed, the
   * new one gets key "2", lands at index 2, and is scrolled into view and selected.
   */
  protected void addPattern(BackupSetComboItem comboItem){
      if ( comboItem == null ) return;
      ListModel m = jPatternList.getModel();
      if ( !(m instanceof DefaultComboBoxModel)) return;
      DefaultComboBoxModel cm = (DefaultComboBoxModel)m;
      int size = cm.getSize();
      if(size>0){
          Object o=cm.getElementAt(0);
          if(o instanceof BackupSetComboItem
                  && "NULL".equals(((BackupSetComboItem) o).getKey())){
              cm.removeAllElements();
              size=0;
          }
      }
      comboItem.setKey(Integer.toString(size));
      cm.addElement(comboItem);
      jPatternList.ensureIndexIsVisible(size);
      jPatternList.setSelectedIndex(size);
  }
  /**
   * An empty string stands for "all hard disk drives"; otherwise the path item's text is returned
   * untrimmed.
   */
  protected String getTopDir() {
    String topDir = "";
    if (jAllHardDiskRadioButton.isSelected())
      return topDir;
    else {
      return this.jTopDirItem.getPath();
    }
  }
  /**
   * Whether the panel's settings would pass saveFilter's checks (a top directory when one is
   * chosen, files or directories or both, at least one pattern), without saving them.
   */
  protected boolean isFilterValid(){
    ArrayList patterns = getPatterns();
    return !("".equals(getTopDir().trim()) && jTopDirRadioButton.isSelected())
        && (isApplyToDir() || isApplyToFile()) && patterns != null && patterns.size() > 0;
  }
  /**
   * Reverse of getTopDir. An empty stored top directory selects all hard disk drives; anything
   * else selects the top-directory choice and shows the path. With no filter, the empty default
   * applies.
   */
  protected void loadTopDir(){
    String topDir = "";
    if (filter != null){
        topDir=filter.getTopDir();
    }
    if (topDir.equals(""))
       jAllHardDiskRadioButton.setSelected(true);
    else
    {
       jTopDirRadioButton.setSelected(true);
       jTopDirItem.setPath(topDir);
    }
  }

  protected boolean isApplyToFile(){
    return this.jApplyToFileCheckBox.isChecked();
  }
  protected void loadApplyToFile(){
    // With no filter loaded, files default to on here and directories to off below.
    boolean applyToFile = true;
    if (filter !=null)
      applyToFile = filter.isApplyToFile();
    this.jApplyToFileCheckBox.setChecked(applyToFile);
  }
  protected boolean isApplyToDir(){
    return this.jApplyToDirCheckBox.isChecked();
  }
  protected void loadApplyToDir(){
    boolean applyToDir=false;
    if(filter !=null)
      applyToDir = filter.isApplyToDir();
    this.jApplyToDirCheckBox.setChecked(applyToDir);
  }
  /**
   * Regular-expression matching is reported as "CUSTOM". Text matching returns the selected item's
   * key, or "END_WITH" if the combo box has no BackupSetComboItem selected.
   */
  protected String getMatchType(){
    String matchType = "END_WITH";

    if (this.jRXMatchRadioButton.isSelected())
      return "CUSTOM";
    else{
      Object o = jTextMatchTypeComboBox.getSelectedItem();
      if (o instanceof BackupSetComboItem)
        matchType = ((BackupSetComboItem)o).getKey();
    }
    return matchType;
  }
  /**
   * A stored "CUSTOM" selects regular expressions. Any other value selects text matching and its
   * combo entry; an unknown key falls back to the "END_WITH" entry, index 2.
   */
  protected void loadMatchType(){
    String matchType = "END_WITH";
    if (filter != null)
      matchType = filter.getMatchType();
    if ("CUSTOM".equals(matchType))
      jRXMatchRadioButton.setSelected(true);
    else{
      jTextMatchRadioButton.setSelected(true);
      int n = BackupSetComboItem.indexOf(matchTypeItems,matchType);
      if (n==-1) n = BackupSetComboItem.indexOf(matchTypeItems,"END_WITH");
      if (n!=-1){
        jTextMatchTypeComboBox.setSelectedIndex(n);
      }
    }
  }

  /**
   * Returns null only when the list model is missing or empty; a list holding just the placeholder
   * yields an empty ArrayList. isFilterValid and saveFilter treat both as "no pattern". The list
   * holds the pattern texts, not the items' keys.
   */
  protected ArrayList getPatterns(){
    ListModel dm = jPatternList.getModel();
    if ( dm!=null && dm.getSize() > 0){
      ArrayList p = new ArrayList();
      for(int i=0;i<dm.getSize();i++){
        Object o=dm.getElementAt(i);
        if (o instanceof BackupSetComboItem
                && !"NULL".equals(((BackupSetComboItem)o).getKey()))
          p.add(((BackupSetComboItem)o).getValue());
      }
      return p;
    }
    return null;
  }
  /**
   * Rebuilds the list from the filter. Values are trimmed, and blank ones are skipped while the
   * others keep their original index as key. Example: " a", "", "b" become items keyed "0" and "2"
   * with values "a" and "b". The placeholder is added only when the filter has no patterns or
   * there is no filter; if every entry is blank, the list is left empty.
   */
  protected void loadPatterns(){

    ListModel m = this.jPatternList.getModel();
    if ( !(m instanceof DefaultComboBoxModel)) return;
    DefaultComboBoxModel cm = (DefaultComboBoxModel) m;
    cm.removeAllElements();
    ArrayList p = null;
    if (filter != null)
      p = filter.getPatterns();
    if(p!=null && p.size()>0){
      BackupSetComboItem comboItem=null;
      for(int i=0;i<p.size();i++){
        String value=p.get(i).toString().trim();
        if("".equals(value)) continue;
        comboItem = null;
        comboItem = new BackupSetComboItem(Integer.toString(i),value);
        cm.addElement(comboItem);
      }
    }
    else{
      cm.addElement(this.noPatternItem);
    }
  }

  protected boolean isIncludeMode(){
    return this.jIncludeModeRadioButton.isSelected();
  }
  /**
   * Reads whichever "all others" checkbox belongs to the selected mode, so a tick on the other
   * mode's checkbox is ignored.
   */
  protected boolean isOthersChecked(){
    if (isIncludeMode())
        return this.jExcludeOthersCheckBox.isChecked();
    else
        return this.jIncludeOthersCheckBox.isChecked();
  }

  /**
   * Selects the stored mode and puts the stored "others" flag on that mode's checkbox, clearing
   * the other mode's checkbox. With no filter the result is include mode, unchecked.
   */
  protected void loadMode(){
    boolean includeMode=true;
    boolean others=false;
    if (filter != null){
      includeMode = filter.isIncludeMode();
      others = filter.isOthersChecked();
    }
    if (includeMode){
      jIncludeModeRadioButton.setSelected(true);
      jExcludeOthersCheckBox.setChecked(others);
      jIncludeOthersCheckBox.setChecked(false);
    }
    else{
      jExcludeModeRadioButton.setSelected(true);
      jExcludeOthersCheckBox.setChecked(false);
      jIncludeOthersCheckBox.setChecked(others);
    }
  }

    /**
     * view mode disable the filter panel
     **/
  public void setPanelEnabled(boolean enable,boolean editable){
    // enable decides whether each control looks active, while editable is passed separately to
    // setSelectEnabled and setCheckEnabled. Four controls depend on another choice: the path item,
    // the match-type combo box and the two "others" checkboxes. Each is enabled only while its
    // governing radio button is selected at the time of this call.
    this.editable= editable;
    this.jTopDirLabel.setEnabled(enable);
    this.jAllHardDiskRadioButton.setEnabled(enable);
    this.jAllHardDiskRadioButton.setSelectEnabled(editable);
    this.jTopDirRadioButton.setEnabled(enable);
    this.jTopDirRadioButton.setSelectEnabled(editable);
    this.jTopDirItem.setEnabled(enable && editable && this.jTopDirRadioButton.isSelected());
    this.jApplyToLabel.setEnabled(enable);
    this.jApplyToFileCheckBox.setEnabled(enable);
    this.jApplyToFileCheckBox.setCheckEnabled(editable);
    this.jApplyToDirCheckBox.setEnabled(enable);
    this.jApplyToDirCheckBox.setCheckEnabled(editable);
    this.jMatchingPanel.setEnabled(enable);
    this.jMatchTypeLabel.setEnabled(enable);
    this.jTextMatchRadioButton.setEnabled(enable);
    this.jTextMatchRadioButton.setSelectEnabled(editable);
    this.jTextMatchOBracketLabel.setEnabled(enable);
    this.jTextMatchTypeComboBox.setEnabled(enable && jTextMatchRadioButton.isSelected() && editable);
    this.jTextMatchCBracketLabel.setEnabled(enable);
    this.jRXMatchRadioButton.setEnabled(enable);
    this.jRXMatchRadioButton.setSelectEnabled(editable);
    this.jMatchPatternLabel.setEnabled(enable);
    this.jPatternList.setEnabled(enable);
    this.jPatternAddButton.setEnabled(enable && editable);
    // When enabled, the remove and properties buttons follow the current selection through
    // updateButtonStates; otherwise both are turned off.
    if (enable)
    	updateButtonStates();
    else {
      this.jPatternRemoveButton.setEnabled(enable && editable);
      this.jPatternPropertiesButton.setEnabled(enable && editable);
    	}
    this.jModePanel.setEnabled(enable);
    this.jIncludeModeRadioButton.setEnabled(enable);
    this.jIncludeModeRadioButton.setSelectEnabled(editable);
    this.jIncludeOBracketLabel.setEnabled(enable);
    this.jExcludeOthersCheckBox.setEnabled(enable && jIncludeModeRadioButton.isSelected());
    this.jExcludeOthersCheckBox.setCheckEnabled(editable);
    this.jIncludeCBracketLabel.setEnabled(enable);
    this.jExcludeModeRadioButton.setEnabled(enable);
    this.jExcludeModeRadioButton.setSelectEnabled(editable);
    this.jExcludeOBracketLabel.setEnabled(enable);
    this.jIncludeOthersCheckBox.setEnabled(enable && jExcludeModeRadioButton.isSelected());
    this.jIncludeOthersCheckBox.setCheckEnabled(editable);
    this.jExcludeCBracketLabel.setEnabled(enable);
  }

  public BackupFilter getFilter() {return filter; }

  /**
   * call the panel set mode and set the filter
   * null filter will disable all components in the panel
   **/
  public void setFilter(BackupFilter bf,boolean editable) {
    // A filter whose name GlobalFilterPolicy reports as global is shown read-only whatever
    // editable the caller passes.
    if (bf!=null && GlobalFilterPolicy.isGlobal(bf.getName()))
      editable=false;
    // Panel state is set before the filter is stored and loaded, so a null filter gives disabled
    // controls that show the load methods' defaults.
    setPanelEnabled(bf!=null, editable);
    this.filter = bf;
    loadTopDir();
    loadApplyToFile();
    loadApplyToDir();
    loadMatchType();
    loadPatterns();
    loadMode();
  }
  /**
   * save the current setting to the filter given by the setFilter()
   * if the filter has not regeistered yet, nothing is done
   **/
  public void saveFilter() {
    try {
      // All checks run before any setter, so an invalid panel leaves the filter unchanged. They
      // run in the order top directory, apply-to, patterns, and only the first failure is thrown.
      if (this.filter == null) return;
    
      String topDir = this.getTopDir();
      // A blank path only counts while the top-directory choice is selected; the all-drives choice
      // always yields an empty topDir.
      if("".equals(topDir.trim()) && this.jTopDirRadioButton.isSelected()) {
        throw new Exception(topDirBlankError);
      }
    
      String matchType = getMatchType();
      boolean isIncludeMode = this.isIncludeMode();
      boolean isOthersChecked = this.isOthersChecked();
      boolean isApplyToDir = this.isApplyToDir();
      boolean isApplyToFile = this.isApplyToFile();
      if (!isApplyToDir && !isApplyToFile) 
      	throw new Exception(filterTargetError);
      ArrayList patterns = this.getPatterns();
      if (patterns == null || patterns.size()<=0) 
      	throw new Exception(noPatternError);
        filter.setPatterns(patterns);
        filter.setTopDir(topDir);
        filter.setMatchType(matchType);
        filter.setIncludeMode(isIncludeMode);
        filter.setOthersChecked(isOthersChecked);
        filter.setApplyToDir(isApplyToDir);
        filter.setApplyToFile(isApplyToFile);
    } catch (Throwable thrown) {
      // The caught exception reaches the caller unwrapped even though saveFilter declares no
      // throws clause. The throw keyword only satisfies the compiler, since sneakyThrow never
      // returns normally.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * On Windows, rewrites a drive-letter path onto that drive's UNC root when DriveUtil reports
   * drive type 4. Example: "D:\data\x" gives drive "D:\"; if getUncPath returns a non-empty root,
   * the result is new File(root, "data\x").getPath(). These are returned unchanged: null, empty,
   * non-Windows, paths without ":\" right after the first character, drives of another type, and
   * drives with no UNC root.
   */
  public static String resolveDrivePath(String path){
      if(!AppConfig.isWindows || path==null || "".equals(path)
              || path.indexOf(":\\")!=1){
          return path;
      }
      String drive = new StringBuffer().append(path.substring(0,1)).append(":\\").toString();
      if(DriveUtil.getDriveType(drive)==4){
          String root = DriveUtil.getUncPath(drive);
          if(root!=null && !"".equals(root))
              return new File(root,path.substring(3)).getPath();
      }
      return path;
  }

  // accessors used by the listener classes of this package
  static void accessSelectApplyToDir(JOBMFilterPanel panel) {
    panel.selectApplyToDir();
  }

  static void accessSelectApplyToFile(JOBMFilterPanel panel) {
    panel.selectApplyToFile();
  }

  static void accessSetTextMatchEnabled(JOBMFilterPanel panel, boolean enable) {
    panel.setTextMatchEnabled(enable);
  }

  static void accessSetOthersEnabled(JOBMFilterPanel panel, boolean exclude) {
    panel.setOthersEnabled(exclude);
  }

  static void accessUpdateButtonStates(JOBMFilterPanel panel) {
    panel.updateButtonStates();
  }

  static void accessSetTopDirItemEnabled(JOBMFilterPanel panel, boolean enable) {
    panel.setTopDirItemEnabled(enable);
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. At the
    // call site T is inferred as an unchecked type, which lets callers rethrow checked exceptions
    // without declaring them.
    throw (T) thrown;
  }
}
