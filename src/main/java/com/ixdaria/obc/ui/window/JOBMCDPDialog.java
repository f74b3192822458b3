/*
 * Edits one backup filter, with a name field above a JCDPFilterPanel. The Dialog and Frame
 * constructors store the set, filter and event, then call applyTheme. applyTheme lays out the
 * panels and creates a new filter with a generated free name when none was given. It then loads
 * the filter with the editability that initialize() returns, and lets registerListener disable
 * components. onOk checks the name and saves the panel, then fires an added or edited event before
 * closing. The no-argument constructor calls only the empty initDefaults and builds no layout.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.obc.BackupFilter;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.CdpFilterEvent;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JCDPFilterPanel;
import com.ixdaria.obc.ui.component.panel.JOBMCDPSettingPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JOBMCDPDialog extends JBasicCtrlDialog
{
  /**
   * Set only in applyTheme, when no filter was passed in.
   */
  boolean newFilter = false;
  String originalName = "";
  BackupSet backupSet = null;
  BackupFilter filter = null;
  CdpFilterEvent cdpEvent = null;

  JIxdariaLabel jNameLabel = new JIxdariaLabel(Messages.messages.getMessage("NAME") + " :");
  JIxdariaTextField jNameTextField = new JIxdariaTextField();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jNamePanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jBasePanel = new JPanel();
  JCDPFilterPanel jFilterPanel = new JCDPFilterPanel();

  public JOBMCDPDialog()
  {
    try
    {
      initDefaults();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public JOBMCDPDialog(Dialog parent, BackupSet backupSet, BackupFilter filter, CdpFilterEvent cdpEvent, String filterType)
  {
    super(parent);

    // These fields must be set before applyTheme, which reads filter and backupSet.
    this.backupSet = backupSet;
    this.filter = filter;
    this.cdpEvent = cdpEvent;
    
    applyTheme();
    
    // The filter type is applied after applyTheme has already loaded the filter into the panel.
    jFilterPanel.setFilterType(filterType);
  }

  public JOBMCDPDialog(Frame parent, BackupSet backupSet, BackupFilter filter, CdpFilterEvent cdpEvent, String filterType)
  {
    super(parent);

    this.backupSet = backupSet;
    this.filter = filter;
    this.cdpEvent = cdpEvent;
    
    applyTheme();
    
    jFilterPanel.setFilterType(filterType);
  }

  private void applyTheme()
  {
    borderLayout2.setHgap(8);
    jNamePanel.setLayout(borderLayout2);

    jBasePanel.setOpaque(false);
    jNamePanel.setOpaque(false);
    jNamePanel.add(jNameLabel, BorderLayout.WEST);
    jNamePanel.add(jNameTextField, BorderLayout.CENTER);
    borderLayout1.setVgap(2);
    jBasePanel.setLayout(borderLayout1);
    jBasePanel.setBorder(new EmptyBorder(4, 4, 4, 4));
    jBasePanel.add(jNamePanel, BorderLayout.NORTH);
    jBasePanel.add(jFilterPanel, BorderLayout.CENTER);

    // The dialog is kept at least 491 pixels wide.
    if (minimumSize.width < 491)
      minimumSize.width = 491;

    if (filter == null)
    {
      newFilter = true;
      // The new filter's id is the current time in milliseconds as a decimal string, and its name
      // is the first free name from layoutComponents.
      filter = new BackupFilter(Long.toString(System.currentTimeMillis()), layoutComponents(), "", "END_WITH", true, false, false, true,
          new ArrayList());
    }
    // The same trimmed text goes into the name field, so an untouched field compares equal to
    // originalName in onOk.
    originalName = filter.getName().trim();

    jNameTextField.setText(originalName);
    jFilterPanel.setFilter(filter, initialize());
    setTitle(Messages.messages.getMessage("BACKUP_FILTER"));
    getContentPanel().add(jBasePanel, BorderLayout.NORTH);
    registerListener();
  }
    
  protected boolean initialize()
  {
    // filters of a disabled backup set are not editable
    if ((backupSet != null) && backupSet.isDisabled()) {
      return false;
    } else {
      return DialogUtil.isFeatureEnabled("OBM-BSD-10007");
    }    
  }

  private void registerListener()
  {
    if (!initialize())
    {
      DialogUtil.setComponentsEnabled(jBasePanel, false);
    }

    // A global filter keeps its name fixed even when the rest of the dialog is editable.
    if (filter != null && GlobalFilterPolicy.isGlobal(filter.getId()))
    {
      jNameTextField.setEnabled(false);
    }
  }

  protected String layoutComponents()
  {
    String newName = Messages.messages.getMessage("NEW_BACKUP_FILTER");
    String name = newName;
    int count = 1;
    // Numbering starts at 2. If the base name and "(2)" are both taken, the result is the base
    // name followed by "(3)"; no name ever gets "(1)".
    while (JOBMCDPSettingPanel.findFilter(name) != null)
    {
      name = newName + " (" + (++count) + ")";
    }
    return name;
  }

  protected void onOk()
  {
    // Actions stay disabled during validation, and every early return below enables them again.
    disableActions();

    try
    {
      String name = jNameTextField.getText();
      // Only an empty string is rejected, so a name of spaces alone passes.
      if (name == null || "".equals(name))
      {
        new JMessageDialog(this, Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"), 0).setVisible(true);
        enableActions();
        return;
      }

      // An existing filter saved under its unchanged name skips the lookup, so it does not clash
      // with itself.
      if ((newFilter || !originalName.equals(name)) && JOBMCDPSettingPanel.findFilter(name) != null)
      {
        String warning = Messages.messages.getMessage("THE_NAME_ALREADY_IN_USE") + " - \"" + name + "\"";
        new JMessageDialog(this, warning, 0).setVisible(true);
        enableActions();
        return;
      }

      // If saving throws, the name is left as it was and the dialog stays open.
      jFilterPanel.saveFilter();
      filter.setName(name);
    }
    catch (Exception ex)
    {
      // If the exception has no message, setMessage returns early and the error dialog shows no
      // text.
      new JMessageDialog(this, ex.getMessage(), 0).setVisible(true);
      enableActions();
      return;
    }
    
    // New filters go through cdpEvent.fireFilterAdded and edited ones through cdpEvent.fireFilterEdited; both happen only after
    // validation and applying the changes succeed.
    if (newFilter)
    {
      cdpEvent.fireFilterAdded(filter);
    }
    else
    {
      cdpEvent.fireFilterEdited(filter);
    }
    enableActions();

    // The dialog closes only after the event has fired.
    super.onOk();
  }

  private void initDefaults()
  {

  }

}
