/*
 * Confirmation popup that wraps a JDataIntegrityCheckResultPanel. The constructor sets up buttons
 * according to isDetailMode. The result panel then installs itself as the content through
 * setContentPanel and takes getWarnIcon for its title. Later it calls awaitOption to show the
 * popup and block its own thread. awaitOption and setContentPanel use this object's monitor.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.ui.BasicConfirmController$OPTION;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel extends JBasicConfirmPanel {
  protected JIxdariaBorderButton viewLogButton;

  final JDataIntegrityCheckResultPanel owner;

  public JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel(JDataIntegrityCheckResultPanel panel,
    MainController controller, boolean isDetailMode) {
    super(controller);

    this.owner = panel;
    try {
      this.setupButtons(isDetailMode);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void setupButtons(boolean isDetailMode) {
    this.setSectionColor(UTILITIES_SECTION_COLOR);
    // Outside detail mode only one dismiss button is kept: Cancel is removed and OK is relabelled
    // Close.
    if (!isDetailMode) {
      this.jNavigationButtonPanel.remove(this.jCancelButton);
      this.setOkButtonText(Messages.bundle.getMessage("CLOSE"));
    }

    // Added after the OK/Cancel changes, so it comes last in the navigation row, and its border
    // takes the section colour set above.
    this.viewLogButton = new JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel$1(this);
    this.viewLogButton.setButtonText(Messages.bundle.getMessage("VIEW_LOG"));
    this.viewLogButton.setBorderColor(this.getSectionColor());
    this.jNavigationButtonPanel.add(this.viewLogButton);
  }

  protected Icon getWarnIcon() {
    return this.warnTypeIcon;
  }

  public void awaitOption() {
    if (this.controller == null) {
      return;
    }
    // Reset so that an answer left over from an earlier showing is not read as the new choice.
    this.selectedOption = BasicConfirmController$OPTION.UNKNOWN;
    // Show the mask panel on the event thread and block until notified.
    SwingUtilities.invokeLater(new JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel$2(this));
    try {
      synchronized (this) {
        // Releases the monitor and blocks the caller. If this runs on the event thread, the task
        // queued above cannot run, so it must be called from another thread.
        wait();
      }
    } catch (InterruptedException localInterruptedException) {
    }
  }

  /**
   * Synchronized on the same monitor that awaitOption waits on; otherwise it only delegates.
   */
  @Override
  protected synchronized void setContentPanel(JPanel panel)
  {
    super.setContentPanel(panel);
  }
}
