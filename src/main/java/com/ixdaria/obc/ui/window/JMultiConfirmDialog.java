/*
 * Adds a column of radio buttons, one for each option, to the message dialog. showOptions clears
 * the previous answer, sets the type, title and message, and rebuilds the buttons with each item's
 * key as the action command before showing the dialog. confirmSelection maps the selected button's
 * action command back to an option and hides the dialog. getSelectedOption returns null unless
 * confirmSelection found a match.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.OptionChooser;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;

/*******************************************************************************
 * A message dialog that asks the user to choose one of several options.
 */

public class JMultiConfirmDialog extends JMessageDialog implements OptionChooser
{
  protected BackupSetComboItem selectedOption = null;
  protected BackupSetComboItem[] options = null;

  JPanel jOptionPanel = new JPanel();
  /**
   * Zero rows means one column with as many rows as there are options, spaced 2 pixels apart.
   */
  GridLayout optionGridLayout = new GridLayout(0, 1, 0, 2);
  ButtonGroup optionButtonGroup = null;

  public JMultiConfirmDialog(Frame parent)
  {
    super(parent);
    initialize();
  }

  public JMultiConfirmDialog(Dialog parent)
  {
    super(parent);
    initialize();
  }

  /*
   * This constructor is used for those that always want the message shown in
   * a scrollable text area
   */
  public JMultiConfirmDialog(Dialog parent, boolean multiLine)
  {
    super(parent, multiLine);

    initialize();
  }

  private void initialize()
  {
    try
    {
      layoutComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void layoutComponents()
  {
    // The question icon is only a default, since setMessageType in showOptions replaces it.
    jMsgTypeIconLabel.setIcon(quesTypeIcon);

    JPanel jContentPanel = getContentPanel();
    if (jContentPanel != null)
    {
      jOptionPanel.setBorder(BorderFactory.createEmptyBorder(10, 55, 0, 10));
      jOptionPanel.setLayout(optionGridLayout);
      jOptionPanel.setOpaque(false);
      jContentPanel.add(jOptionPanel, BorderLayout.SOUTH);
    }
  }

  protected void confirmSelection()
  {
    // init selected option
    ButtonModel bm = (optionButtonGroup != null) ? optionButtonGroup.getSelection() : null;
    if (bm != null)
    {
      // A negative index means no option has this key, and selectedOption then stays null.
      int i = BackupSetComboItem.indexOf(options, bm.getActionCommand());
      if (i >= 0)
      {
        selectedOption = options[i];
      }
    }

    close();
  }

  protected void close()
  {
    setVisible(false);
  }

  public BackupSetComboItem getSelectedOption()
  {
    return selectedOption;
  }

  public void showOptions(int messageType, String title, String message, BackupSetComboItem[] options, int defaultIndex)
  {
    // Clearing the stored answer keeps the previous call's answer from being returned.
    selectedOption = null;
    this.options = options;

    setMessageType(messageType);
    setTitle(title);
    setMessage(message);

    // With no options, the panel is hidden and no group exists, so confirmSelection leaves the
    // selection null.
    if (options == null || options.length <= 0)
    {
      optionButtonGroup = null;
      jOptionPanel.setVisible(false);
    }
    else
    {
      optionButtonGroup = new ButtonGroup();
      // An out-of-range default falls back to the first option. For example, with 3 options and
      // defaultIndex 5, option 0 is preselected.
      if (defaultIndex < 0 || defaultIndex >= options.length)
      {
        defaultIndex = 0;
      }

      // The buttons are rebuilt on every call, so repeated calls don't stack old buttons.
      jOptionPanel.removeAll();
      for (int i = 0; i < options.length; i++)
      {
        BackupSetComboItem item = options[i];
        JIxdariaRadioButtonPanel optionButtonPanel = new JIxdariaRadioButtonPanel(item.getDisplayText());
        optionButtonPanel.setActionCommand(item.getKey());
        if (i == defaultIndex)
        {
          optionButtonPanel.setSelected(true);
        }

        // The shared group lets only one option be selected at a time.
        optionButtonGroup.add(optionButtonPanel.getRadioButton());
        jOptionPanel.add(optionButtonPanel);
      }
      jOptionPanel.setVisible(true);
    }

    setVisible(true);
  }

}
