/*
 * Shows a source-selection panel for one backup set inside the OK/Cancel dialog frame, and lets
 * the user edit a clone so that the original set changes only on a successful OK. Construction
 * builds a placeholder panel, and setBackupSource then builds the real panel from a clone of the
 * given set and places it in the content panel. On OK the panel validates its sources. On success
 * the selected, deselected and extra source lists are copied from the panel's set back into the
 * original set before the parent's OK handling runs.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JBuSrcPanel;
import com.ixdaria.obc.ui.component.panel.JOracleBuSrcPanel;
import com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * This dialog shows backup source selection dialog.
 */
public class JBuSrcDialog extends JBasicCtrlDialog
{
  BackupSet backupSource;
  /**
   * Placeholder built with no backup set. It is created after the superclass constructor has
   * finished, and setBackupSource later builds a new panel that takes its place.
   */
  JBuSrcPanel jBackupSourcePanel = JBuSrcPanel.createPanel(this, null, null);

  private JBuSrcDialog() {
    initialize();
  }

  public JBuSrcDialog(Frame parentFrame, BackupSet backupSrc) {
    super(parentFrame);
    initialize();
    // Runs after initialize, so the panel built for the set is added after the placeholder and
    // becomes the component in the content panel's centre slot.
    setBackupSource(backupSrc);
  }

  private void initialize() {
    try {
      layoutComponents();
      applyTheme();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() {
    this.setTitle(Messages.messages.getMessage("BACKUP_SOURCE"));
    jBackupSourcePanel.setBorder(null);
  }

  private void applyTheme() {
    this.minimumSize = new Dimension(330, 300);
    this.getContentPanel().add(jBackupSourcePanel, BorderLayout.CENTER);
  }

  protected void close() {
    // Only the VMware and Oracle panel types get their own close call before the dialog closes;
    // other panel types go straight to super.close().
    if (jBackupSourcePanel instanceof JVMwareBuSrcPanel) {
      ((JVMwareBuSrcPanel)jBackupSourcePanel).close();
    }
    else if (jBackupSourcePanel instanceof JOracleBuSrcPanel) {
      ((JOracleBuSrcPanel)jBackupSourcePanel).close();
    }
    super.close();
  }

  protected void onOk() {
    try {
      jBackupSourcePanel.validateSources();
    } catch (Exception ex) {
      String errMessage = ex.getMessage();
      // A failure with a null or empty message keeps the dialog open without an error popup. The
      // return skips the copy, so the original set stays unchanged.
      if ((errMessage != null) && (errMessage.length() > 0))
        ErrorDialogs.showError(this, errMessage);
      return;
    }

    // Copy the validated sources to backup source if there is no error
    copySourceLists(jBackupSourcePanel.getBackupSet(), this.backupSource);

    // Only reached after validation succeeded and the lists were copied.
    super.onOk();
  }
  
  protected static void copySourceLists(BackupSet src, BackupSet dst) {
    // Each list is copied into a new ArrayList so that dst does not share list objects with src.
    // dst must be non-null, and so must each returned list, or a NullPointerException is thrown.
    dst.setSelectedSources(new ArrayList(src.getSelectedSources()));
    dst.setDeselectedSources(new ArrayList(src.getDeselectedSources()));
    dst.setExtraSources(new ArrayList(src.getExtraSources()));
  }

  public void setBackupSource(BackupSet backupSrc) {
    this.backupSource = backupSrc;
    // The panel edits this clone rather than backupSrc, so cancelling leaves the caller's set as
    // it was.
    BackupSet cloned = (backupSrc == null) ? null : (BackupSet)backupSrc.clone();

    if (backupSrc != null) {
      String name = BackupSetUtil.getDisplayName(backupSrc);
      // An empty display name keeps the plain title. Otherwise a name of Daily, for example, gives
      // the BACKUP_SOURCE text followed by " (Daily)".
      if (! "".equals(name)) {
        this.setTitle(
          new StringBuffer()
          .append(Messages.messages.getMessage("BACKUP_SOURCE"))
          .append(" (")
          .append(name)
          .append(")")
          .toString()
        );
      }
    }
    jBackupSourcePanel = JBuSrcPanel.createPanel(this, cloned, null);
    Border b = jBackupSourcePanel.getBorder();
    // Adds a 4-pixel empty margin outside whatever border the new panel already has.
    jBackupSourcePanel.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 4, 4), b));
    this.getContentPanel().add(jBackupSourcePanel, BorderLayout.CENTER);
  }

}
