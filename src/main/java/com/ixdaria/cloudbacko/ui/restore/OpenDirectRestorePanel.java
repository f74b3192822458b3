/*
 * Shows an OpenDirect restore as one item on top of the inherited restore-set panel. The
 * constructor moves the inherited scroll pane into a wrapper with a north slot for the task item
 * and a south slot for a description. A viewport listener pads both slots by the scroll bar's
 * width. setRestoreSet fills those slots from a CloudRestoreSet and puts the item's header into
 * jBSetPanel, while createTaskPanel supplies the OpenDirectRestoreItem built with the shared
 * restoreHandler. isAnyRunning and setStatusText work over taskPanels, which setRestoreSet resets
 * to the one item it adds.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BackupSetDescriptions;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OpenDirectRestorePanel extends com.ixdaria.cloudbacko.ui.restore.RestoreSetPanel {
   /**
    * Handed to each OpenDirectRestoreItem that createTaskPanel creates.
    */
   private RestoreEventAdapter restoreHandler;
   /**
    * Fixed-width inner slot below the list, where setRestoreSet puts the description label.
    */
   private FixedWidthPanel wrapperSouthPanel;
   /**
    * Fixed-width inner slot above the list that holds the single task item; setRestoreSet empties
    * it on each call.
    */
   private FixedWidthPanel wrapperNorthPanel;
   /**
    * Failure recorded by callers through setError and read back with getError; null until set.
    */
   private Throwable error = null;

   /**
    * Rebuilds the inherited layout. jBSetPanel is emptied and switched to BorderLayout so
    * setRestoreSet can put an item header at NORTH. scrollPane is taken out of jProcessPanel so it
    * can go back in inside a wrapper, between a north slot and a south slot.
    */
   public OpenDirectRestorePanel(final HasMainController frame, final RestoreEventAdapter restoreHandler) {
      super(frame);
      this.restoreHandler = restoreHandler;
      jBSetPanel.removeAll(); // headerPanel = JBackupProcessPanel.jBSetPanel (the set header above the list)
      jBSetPanel.setLayout(new BorderLayout()); // the item header goes in at NORTH (addTaskPanel)
      jProcessPanel.remove(scrollPane); // contentPanel = JBackupProcessPanel.jProcessPanel (007 twin $OpenDirect)

      GridBagConstraints constraints;
      final JPanel wrapperPanel;

      // Shared by both inner slots: weightx 1 with vertical fill and no horizontal fill keeps each
      // FixedWidthPanel centred at its own width while it stretches to the row height.
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.weightx = 1;
      constraints.weighty = 1;

      // Leaves a 10-pixel gap between the item slot and the list.
      scrollPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

      wrapperPanel = new JPanel();
      wrapperPanel.setOpaque(false);
      wrapperPanel.setLayout(new BorderLayout());
      // Puts 40 pixels above the item slot and 50 below the description slot.
      wrapperPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 50, 0));

      // This local outer panel shadows the field of the same name, so the scroll-bar listener
      // below pads this outer panel and not the FixedWidthPanel field inside it.
      final JPanel wrapperNorthPanel = new JPanel();
      wrapperNorthPanel.setOpaque(false);
      wrapperNorthPanel.setLayout(new GridBagLayout());
      wrapperPanel.add(wrapperNorthPanel, BorderLayout.NORTH);

      this.wrapperNorthPanel = new FixedWidthPanel();
      this.wrapperNorthPanel.setOpaque(false);
      this.wrapperNorthPanel.setLayout(new BorderLayout());
      wrapperNorthPanel.add(this.wrapperNorthPanel, constraints);

      // Shadows the field as well, so the listener pads this outer south panel.
      final JPanel wrapperSouthPanel = new JPanel();
      wrapperSouthPanel.setOpaque(false);
      wrapperSouthPanel.setLayout(new GridBagLayout());
      wrapperPanel.add(wrapperSouthPanel, BorderLayout.SOUTH);

      this.wrapperSouthPanel = new FixedWidthPanel();
      this.wrapperSouthPanel.setOpaque(false);
      this.wrapperSouthPanel.setLayout(new BorderLayout());
      wrapperSouthPanel.add(this.wrapperSouthPanel, constraints);

      wrapperPanel.add(scrollPane, BorderLayout.CENTER);

      jProcessPanel.add(wrapperPanel, BorderLayout.CENTER);

      // Keep the header and footer aligned with the list when the vertical scroll bar appears
      scrollPane.getViewport().addChangeListener(new ChangeListener(){
         @Override
         public void stateChanged(ChangeEvent e) {
            // Example: a visible 15-pixel scroll bar gives both outer slots a 15-pixel right
            // inset, so they end where the list's content ends. When the bar hides, the inset goes
            // back to 0.
            if (scrollPane.getVerticalScrollBar().isVisible()) {
               int width = scrollPane.getVerticalScrollBar().getWidth();
               wrapperNorthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, width));
               wrapperSouthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, width));
            } else {
               wrapperNorthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
               wrapperSouthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            }

            updateUI();
         }
      });
   }

   @Override
   protected void setRestoreSet(CloudRestoreSet rset) { // updateProfile = RestoreSetPanel.setRestoreSet (007 twin addItem)
      final RestoreTaskPanel newItem;

      // Only the north slot and taskPanels are reset here; a null rset leaves the panel with no
      // item.
      wrapperNorthPanel.removeAll();
      taskPanels.clear();

      if (rset != null) {
         newItem = createTaskPanel(rset);
         newItem.setSectionColor(sectionColor); // setTextColor(textColor) -> JBackupProcessListItem.setSectionColor (as RestoreSetPanel.setRestoreSet; 007 twin part.setSectionColor)
         newItem.setDownloadListener(downloadListener); // setEventListener(eventListener) -> the set panel's item listener (RestoreSetPanel.setRestoreSet)
         newItem.setProgressIndeterminate(true); // setSingleItemMode(true) -> the single item's start state, as RestoreSetPanel.setRestoreSet (007 twin setActive(true))
         wrapperNorthPanel.add(newItem, BorderLayout.CENTER);
         taskPanels.add(newItem);

         if (newItem instanceof OpenDirectRestoreItem) {
            // The header goes to NORTH of jBSetPanel, which the constructor switched to
            // BorderLayout.
            jBSetPanel.add(((OpenDirectRestoreItem)newItem).getHeaderPanel(), BorderLayout.NORTH);
         }

         String description = BackupSetDescriptions.getOpenDirectDescription(rset.getBackupSet()); // RestoreTextUtil.getDescription = built BackupSetDescriptions.getOpenDirectDescription (the set's OpenDirect text)

         // The label is added only for a non-null, non-empty description; it is right-aligned and
         // uses the title font.
         if ((description != null) && (!"".equals(description))) {
            final TextLabel descriptionLabel;

            descriptionLabel = new TextLabel();
            descriptionLabel.setFont(titleLabel.getFont()); // titleFont = the panel title's font (JBackupProcessPanel.titleLabel)
            descriptionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            descriptionLabel.setText(description);

            wrapperSouthPanel.add(descriptionLabel, BorderLayout.CENTER);
         }
      }
   }

   @Override
   public void updateTexts() { // refreshLabel = updateTexts (007 twin updateTitle)
      // With no restore option yet, null is passed, so the title is built without a backup set.
      titleLabel.setText(BackupSetDescriptions.getOpenDirectTitle( /* RestoreTextUtil.getTitle = BackupSetDescriptions.getOpenDirectTitle (OpenDirect / Granular Restore title) */ this.restoreOption != null ? this.restoreOption.getBackupSet() : null));
   }

   @Override
   protected RestoreTaskPanel createTaskPanel(CloudRestoreSet rset) { // createItem = createTaskPanel
      return new OpenDirectRestoreItem(parentPanel, this, rset, restoreHandler);
   }

   @Override
   protected void startBackup() throws IOException { // reload = startBackup (the set panel's start)
      // The title is refreshed first so that it matches the current restoreOption before the
      // inherited start runs.
      updateTexts();
      super.startBackup();
   }

   @Override
   protected String getCancelConfirmText() {
      // Both this text and the stop button text take the display name from the restore option's
      // backup set, or from null when there is no option.
      return Messages.bundle.getMessage("CONFIRM_OPENDIRECT_CANCEL_QUESTION", BackupSetDescriptions.getDisplayName( /* RestoreTextUtil.getDisplayName = BackupSetDescriptions.getDisplayName (007 twin OpenDirectDisplay.getDisplayName) */ this.restoreOption != null ? this.restoreOption.getBackupSet() : null, false));
   }

   @Override
   protected String getStopButtonText() {
      return Messages.bundle.getMessage("STOP_THE_OPENDIRECT", BackupSetDescriptions.getDisplayName( /* RestoreTextUtil.getDisplayName = BackupSetDescriptions.getDisplayName (007 twin OpenDirectDisplay.getDisplayName) */ this.restoreOption != null ? this.restoreOption.getBackupSet() : null, false));
   }

   public boolean isAnyRunning() {
      // Panels of other types are skipped, and an empty list gives false.
      for (int i = 0; i < taskPanels.size(); i++) {
         com.ixdaria.cloudbacko.ui.restore.RestoreTaskPanel panel = taskPanels.get(i);
         if (panel instanceof OpenDirectRestoreItem && ((OpenDirectRestoreItem)panel).isRunning()) {
            return true;
         }
      }
      return false;
   }

   public void setStatusText(String text) {
      // Every OpenDirectRestoreItem gets the same text; other panel types are left alone.
      for (int i = 0; i < taskPanels.size(); i++) {
         com.ixdaria.cloudbacko.ui.restore.RestoreTaskPanel panel = taskPanels.get(i);
         if (panel instanceof OpenDirectRestoreItem) {
            ((OpenDirectRestoreItem)panel).updateStatusText(text);
         }
      }
   }

   public Throwable getError() {
      return error;
   }

   public void setError(Throwable t) {
      error = t;
   }
}
