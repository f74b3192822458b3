/*
 * A filter bar for a restore view, with a pattern field, a match-type combo, a match-case box and
 * an Apply button. Callers register through addFilterListener and are told of changes through
 * notifyFilterChanged. That happens when Apply is pressed, or when hiding the panel clears a
 * non-empty pattern. They can then call getFilter, which reads the current controls into a
 * RestoreFilter whose mode comes from getMatchMode. Setup runs layout, then control setup, then
 * listener wiring, in that order.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.cloudbacko.uicomponent.FilterChangeListener;
import com.ixdaria.cloudbacko.uicomponent.FilterListenerList;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JRestoreFilterPanel
  extends JPanel
{
  private static final Icon applyBtIcon = new ImageIcon(JRestoreFilterPanel.class.getResource("/images/ico-b_apply.png"));
  
  /**
   * The keys of these items are the match types that getMatchMode reads; it recognises exactly
   * these four.
   */
  protected BackupSetComboItem[] matchTypes = new BackupSetComboItem[] { new BackupSetComboItem("contains", Messages.messages
    .getMessage("CONTAINS")), new BackupSetComboItem("exact", Messages.messages.getMessage("EXACT")), new BackupSetComboItem("startWith", Messages.messages
    .getMessage("STARTS_WITH")), new BackupSetComboItem("endWith", Messages.messages
    .getMessage("ENDS_WITH")) };
  
  /**
   * The shared listener list behind addFilterListener and notifyFilterChanged.
   */
  private FilterListenerList filterEvent = new FilterListenerList();
  

  JIxdariaLabel jPatternLabel = new JIxdariaLabel(Messages.messages.getMessage("PATTERN") + " :");
  JIxdariaCheckBox jMatchCaseCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("MATCH_CASE"));
  JIxdariaTextField jPatternTextField = new JIxdariaTextField();
  JIxdariaComboBox jMatchTypeComboBox = new JIxdariaComboBox();
  JIxdariaLabel jMatchTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("TYPE") + " :");
  JPanel jPatternPanel = new JPanel();
  BorderLayout jthisBorderLayout = new BorderLayout();
  JPanel jSettingTypePanel = new JPanel();
  JPanel jSettingPanel = new JPanel();
  JDefaultTitledLineBorderPanel jFilterPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("FILTER"));
  BorderLayout jFilterBorderLayout = new BorderLayout();
  BorderLayout jPatternBorderLayout = new BorderLayout();
  BorderLayout jSettingBorderLayout = new BorderLayout();
  FlowLayout jSettingTypeFlowLayout = new FlowLayout();
  JPanel jMatchTypePanel = new JPanel();
  FlowLayout jMatchTypeFlowLayout = new FlowLayout();
  /**
   * Apply starts disabled (see setupControls) and becomes usable only after a caller invokes
   * setApplyEnabled(true).
   */
  protected JTextIconButton jApplyButton = new JTextIconButton(Messages.messages.getMessage("APPLY"), applyBtIcon)
  {
    public void onClick(MouseEvent e)
    {
      applyFilter();
    }
  };
  JPanel jApplyButtonPanel = new JPanel();
  FlowLayout jApplyButtonFlowLayout = new FlowLayout();
  
  public JRestoreFilterPanel()
  {
    initialize();
  }
  
  private void initialize()
  {
    try
    {
      // Any exception in these steps is printed and swallowed, which can leave the panel only
      // partly built.
      layoutComponents();
      
      setupControls();
      
      // Listeners are attached last, so the model set in setupControls is installed before any of
      // them are registered.
      addListeners();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void layoutComponents()
  {
    setOpaque(false);
    setLayout(jthisBorderLayout);
    
    // Alignment 0 is FlowLayout.LEFT.
    jSettingTypeFlowLayout.setAlignment(0);
    jSettingTypeFlowLayout.setHgap(16);
    jSettingTypeFlowLayout.setVgap(0);
    
    jSettingBorderLayout.setHgap(0);
    
    jPatternBorderLayout.setHgap(8);
    

    jSettingPanel.setOpaque(false);
    jSettingPanel.setLayout(jSettingBorderLayout);
    
    jPatternPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 0));
    jPatternPanel.setOpaque(false);
    jPatternPanel.setLayout(jPatternBorderLayout);
    
    jSettingTypePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 10, 4));
    jSettingTypePanel.setOpaque(false);
    jSettingTypePanel.setLayout(jSettingTypeFlowLayout);
    
    jFilterPanel.setOpaque(false);
    jFilterPanel.setLayout(jFilterBorderLayout);
    
    // The negative left and right insets cancel the 8 px hgap that FlowLayout also puts at the
    // outer edges, so the label and combo sit flush with their neighbours.
    jMatchTypePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
    jMatchTypePanel.setOpaque(false);
    jMatchTypePanel.setLayout(jMatchTypeFlowLayout);
    
    jMatchTypeFlowLayout.setHgap(8);
    jMatchTypeFlowLayout.setVgap(0);
    
    jApplyButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
    jApplyButtonPanel.setOpaque(false);
    jApplyButtonPanel.setLayout(jApplyButtonFlowLayout);
    
    jApplyButtonFlowLayout.setHgap(0);
    jApplyButtonFlowLayout.setVgap(0);
    
    jApplyButtonPanel.add(jApplyButton);
    
    jSettingTypePanel.add(jMatchTypePanel);
    jMatchTypePanel.add(jMatchTypeLabel);
    jMatchTypePanel.add(jMatchTypeComboBox);
    jSettingTypePanel.add(jMatchCaseCheckBox);
    jSettingTypePanel.add(jApplyButtonPanel);
    
    jPatternPanel.add(jPatternLabel, "West");
    jPatternPanel.add(jPatternTextField, "Center");
    // East gets its preferred width, and the pattern field in Center stretches over the rest of
    // the row.
    jSettingPanel.add(jSettingTypePanel, "East");
    jSettingPanel.add(jPatternPanel, "Center");
    
    add(jFilterPanel, "North");
    jFilterPanel.add(jSettingPanel, "North");
  }
  




  private void setupControls()
  {
    // The first item, "contains", becomes the initial selection.
    jMatchTypeComboBox.setModel(new DefaultComboBoxModel(matchTypes));
    jApplyButton.setEnabled(false);
  }
  
  private void addListeners()
  {
    jMatchCaseCheckBox.addItemListener(new MatchCaseListener(this));
    jMatchTypeComboBox.addItemListener(new MatchTypeListener(this));
    jPatternTextField.addKeyListener(new PatternKeyListener(this));
  }
  
  protected void notifyFilterChanged()
  {
    // Each registered FilterChangeListener is told through the shared list.
    filterEvent.fireFilterChanged();
  }
  
  public void addFilterListener(FilterChangeListener fl)
  {
    filterEvent.addListener(fl);
  }
  
  protected void applyFilter()
  {
    // Apply only notifies listeners; the filter itself is built when it is asked for, through
    // getFilter.
    notifyFilterChanged();
  }
  
  // Combines the selected match type with the match case option
  protected String getMatchMode()
  {
    // This is the fallback when the combo has no selection or holds something other than a
    // BackupSetComboItem.
    String matchType = "contains";
    Object selectedItem = jMatchTypeComboBox.getSelectedItem();
    if ((selectedItem instanceof BackupSetComboItem)) {
      matchType = ((BackupSetComboItem)selectedItem).getKey();
    }
    // With match case ticked, the key gets a case-sensitive suffix: "startWith" becomes
    // "startWithMatchCase", and "contains" or any unknown key becomes "containsMatchCase".
    if (jMatchCaseCheckBox.isSelected()) {
      if (matchType.equals("exact")) {
        return "exactMatchCase";
      }
      if (matchType.equals("startWith")) {
        return "startWithMatchCase";
      }
      if (matchType.equals("endWith")) {
        return "endWithMatchCase";
      }
      return "containsMatchCase";
    }
    return matchType;
  }
  
  public RestoreFilter getFilter()
  {
    // The pattern is taken as typed, and may be empty.
    return new RestoreFilter(jPatternTextField.getText(), getMatchMode(), "toFile");
  }
  
  public void setApplyEnabled(boolean enabled)
  {
    jApplyButton.setEnabled(enabled);
  }
  
  public void setVisible(boolean flag)
  {
    super.setVisible(flag);
    if (!flag) {
      // Hiding the panel clears a non-empty pattern and notifies listeners, so a filter stops
      // applying once its bar is hidden; if the pattern is already empty, no event is fired.
      if (!"".equals(jPatternTextField.getText()))
      {
        jPatternTextField.setText("");
        notifyFilterChanged();
      }
    }
  }
}
