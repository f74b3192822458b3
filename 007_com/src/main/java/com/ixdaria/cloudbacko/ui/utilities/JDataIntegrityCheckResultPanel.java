/*
 * Builds the body of the data integrity check confirmation: a warning icon, a message, one block
 * per backup set listing its warned items, and a footnote. The constructor first builds the empty
 * component tree, then fills it and creates the popup that hosts this panel. A caller then uses
 * waitForResult to block until the popup is answered, and isConfirmed to read the answer.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JDataIntegrityCheckResultPanel extends JPanel implements RestorePanel {
  protected JIxdariaTextLabel titleLabel;

  private JIxdariaTextParagraph messageParagraph;

  private JPanel jResultPanel;

  private JPanel jResultContentPanel;

  private JPanel jDetailWarnInfoPanel;

  /**
   * Created in showResult. It stays null if construction fails before that point.
   */
  private JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel popupPanel = null;

  private JIxdariaScrollablePanel scrollablePanel;

  private JFixedWidthPanel fixedWidthPanel;

  private JIxdariaScrollPane scrollPane;

  public JDataIntegrityCheckResultPanel(MainController controller, String message, boolean isDetailMode, ArrayList<com.ixdaria.obx.util.integritycheck.IntegrityCheckResult> warnItems, boolean ifPreviewReturnDetailWarn) {
    super();
    this.init(controller, message, isDetailMode, warnItems, ifPreviewReturnDetailWarn);
  }

  private void init(MainController controller, String message, boolean isDetailMode, ArrayList<com.ixdaria.obx.util.integritycheck.IntegrityCheckResult> warnItems, boolean ifPreviewReturnDetailWarn) {
    try {
      // The layout must exist first, because showResult writes into the components it creates.
      buildLayout();
      this.showResult(controller, message, isDetailMode, warnItems, ifPreviewReturnDetailWarn);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void showResult(MainController controller, String message, boolean isDetailMode,
    ArrayList<com.ixdaria.obx.util.integritycheck.IntegrityCheckResult> warnItems, boolean ifPreviewReturnDetailWarn) {
    this.popupPanel = new JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel(this, controller, isDetailMode);
    // Puts this whole panel inside the popup as its content.
    this.popupPanel.setContentPanel(this);
    this.titleLabel.setIcon(this.popupPanel.getWarnIcon());
    this.messageParagraph.setForeground(this.messageTextColor);
    this.messageParagraph.setText(message);
    // Fills the centre area before the footnote is placed in the south area below it.
    this.showWarnItems(warnItems, ifPreviewReturnDetailWarn);
    JIxdariaTextParagraph ftnEntry = new JIxdariaTextParagraph();
    // Footnote that explains the "count (size)" format used in the item lists.
    ftnEntry.setText("* " + Messages.bundle.getMessage("FILE_COUNT") + " (" + Messages.bundle.getMessage("FILE_SIZE") + ")");
    ftnEntry.setOpaque(false);
    ftnEntry.setForeground(Color.WHITE);
    this.jResultPanel.add(ftnEntry, BorderLayout.SOUTH);
    this.jResultPanel.setVisible(true);
    // Scrolls back to the top after the content is added, so the view starts at the message.
    this.scrollPane.scrollToTop();
  }

  private void showWarnItems(ArrayList<com.ixdaria.obx.util.integritycheck.IntegrityCheckResult> warnItems, boolean ifPreviewReturnDetailWarn) {
    // The panel is cleared first. A null or empty list therefore leaves the centre area empty, and
    // items from an earlier call are not left behind.
    this.jDetailWarnInfoPanel.removeAll();
    if (warnItems == null || warnItems.isEmpty()) {
      return;
    }
    else {
      int i = 0;
      for (com.ixdaria.obx.util.integritycheck.IntegrityCheckResult warnItem : warnItems) {

        JPanel backupSetLabel = this.createBackupSetLabel(warnItem.getBackupSetName());
        backupSetLabel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        GridBagConstraints labelGbc = new GridBagConstraints();
        labelGbc.gridx = 0;
        // Each result takes two rows in a single column, a name label and then its list. For two
        // results the rows are 0 and 1 for the first and 2 and 3 for the second.
        labelGbc.gridy = i++;
        labelGbc.fill = GridBagConstraints.HORIZONTAL;
        labelGbc.anchor = GridBagConstraints.PAGE_START;
        this.jDetailWarnInfoPanel.add(backupSetLabel, labelGbc);

        JDataIntegrityCheckResultList itemList = new JDataIntegrityCheckResultList();
        itemList.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        // The flag is passed on unchanged, and the list decides how to show the items with it.
        itemList.setItems(warnItem.getItems(), ifPreviewReturnDetailWarn);
        GridBagConstraints resultGbc = new GridBagConstraints();
        resultGbc.gridx = 0;
        resultGbc.gridy = i++;
        resultGbc.fill = GridBagConstraints.HORIZONTAL;
        resultGbc.anchor = GridBagConstraints.PAGE_START;
        this.jDetailWarnInfoPanel.add(itemList, resultGbc);

      }
    }
  }

  private JPanel createBackupSetLabel(String backupSetName) {
    JPanel backupSetPanel = new JPanel();
    backupSetPanel.setOpaque(false);
    backupSetPanel.setLayout(new BorderLayout());
    JIxdariaTextParagraph paragraph = new JIxdariaTextParagraph();
    paragraph.setTextWithAlignment(Messages.bundle.getMessage("BACKUP_SET") + ": " + backupSetName, 0);
    paragraph.setForeground(Color.WHITE);
    backupSetPanel.add(paragraph, BorderLayout.CENTER);
    return backupSetPanel;
  }


  /**
   * Returns whether OK was picked in the popup. The answer is set once the popup is answered, so
   * read it after waitForResult returns.
   */
  public boolean isConfirmed() {
    return this.popupPanel.isOkSelected();
  }


  /**
   * Blocks the calling thread until the popup is answered. It returns at once when no popup was
   * built.
   */
  public void waitForResult() {
    if (this.popupPanel != null) {
      this.popupPanel.awaitOption();
    }
  }

  /**
   * Called when the popup's view-log button is clicked. It does nothing here, so the click has no
   * effect unless a subclass overrides this method.
   */
  protected void onLoad() {
  }


  /**
   * Nesting from the outside in: this panel, the scroll pane with its fixed height, the scrollable
   * panel, the fixed-width panel, then jResultPanel. jResultPanel holds the icon and message at
   * north and the warned items at centre; showResult later adds the footnote at south.
   */
  private void buildLayout() {
    this.scrollPane = new JDataIntegrityCheckResultPanel$1(this);
    this.scrollablePanel = new JIxdariaScrollablePanel();
    this.fixedWidthPanel = new JFixedWidthPanel();
    this.jResultPanel = new JPanel();
    this.jResultContentPanel = new JPanel();
    this.titleLabel = new JIxdariaTextLabel();
    this.messageParagraph = new JIxdariaTextParagraph();
    this.jDetailWarnInfoPanel = new JPanel();

    this.setOpaque(false);
    this.setLayout(new GridBagLayout());


    this.scrollablePanel.setLayout(new GridBagLayout());

    this.fixedWidthPanel.setLayout(new BorderLayout());

    this.jResultPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
    this.jResultPanel.setOpaque(false);
    this.jResultPanel.setLayout(new BorderLayout());



    this.jResultContentPanel.setOpaque(false);
    this.jResultContentPanel.setLayout(new BorderLayout());


    this.titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
    this.titleLabel.setVerticalAlignment(SwingConstants.TOP);
    this.jResultContentPanel.add(this.titleLabel, BorderLayout.WEST);

    // showResult replaces this text with the message passed to the constructor.
    this.messageParagraph.setText("The result of data integrity check (TEST MODE) is as follow. Data corrupted items, checksum incorrect items and index broken data blocks will be deleted. Are you sure you want to continue?");
    this.jResultContentPanel.add(this.messageParagraph, BorderLayout.CENTER);

    this.jResultPanel.add(this.jResultContentPanel, BorderLayout.NORTH);

    this.jDetailWarnInfoPanel.setOpaque(false);
    this.jDetailWarnInfoPanel.setLayout(new GridBagLayout());

    this.jResultPanel.add(this.jDetailWarnInfoPanel, BorderLayout.CENTER);



    this.fixedWidthPanel.add(this.jResultPanel, BorderLayout.CENTER);
    GridBagConstraints gbcFixedWidthPanel = new GridBagConstraints();
    // Fills vertically only, so the fixed-width panel keeps its own width and GridBag centres it
    // horizontally.
    gbcFixedWidthPanel.fill = GridBagConstraints.VERTICAL;
    gbcFixedWidthPanel.weightx = 1.0;
    gbcFixedWidthPanel.weighty = 1.0;
    this.scrollablePanel.add(this.fixedWidthPanel, gbcFixedWidthPanel);

    this.scrollPane.setViewportView(this.scrollablePanel);
    GridBagConstraints gbcScrollPane = new GridBagConstraints();
    // Fills horizontally only, so the scroll pane spans the width while its height stays at the
    // value its class fixes.
    gbcScrollPane.fill = GridBagConstraints.HORIZONTAL;
    gbcScrollPane.weightx = 1.0;
    gbcScrollPane.weighty = 1.0;
    this.add(this.scrollPane, gbcScrollPane);
  }
}
