/*
 * Shows the profile's backup sets as a list of items and keeps that list in step with the backup
 * sets held by BSetHandler. reloadBackupSets fills the list with copies of the stored sets. Add,
 * save, remove and destination changes alter the list or the copies, then persistBackupSets writes
 * clones of every listed set back to BSetHandler and saves the settings. If a write fails, the
 * stored sets are put back and the list change is undone. Selecting an item validates the set on a
 * worker thread and then opens a details panel that is created once and reused.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.io.EncryptionKeyFactory;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetCheckResult;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewBSetList;
import com.ixdaria.cloudbacko.uicomponent.JBasicSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import unnamed.ColorUtil;

/**
 * getHelpFile and onHelp both name the same help page, so the help button and outside help lookups
 * agree.
 */
public class JBackupSetsSectionPanel extends JBasicSectionBasePanel implements HelpProvider, BackupSetHandler {
   private JPanel mainPanel;
   private JIxdariaScrollablePanel scrollablePanel;
   private JIxdariaScrollPane scrollPane;
   private JFixedWidthPanel fixedWidthPanel;
   /**
    * Set from the key check in runAsyncEdit and cleared again right after the settings are
    * reloaded, so it stays false once that check finishes.
    */
   protected boolean modified = false;

   /**
    * Links the list's add and select events to the wizard and to the background edit check.
    */
   private ActionAdapter buttonListener = new ActionAdapter() {
      @Override
      public final void onAddNew() {
         JBackupSetsSectionPanel.openNewBackupSetWizard(JBackupSetsSectionPanel.this);
      }

      @Override
      public final void onItemSelected() {
         JBackupSetsSectionPanel.runAsyncEdit(JBackupSetsSectionPanel.this);
      }
   };

   /**
    * Created on the first showDetails call and reused for every later selection.
    */
   private JBackupSetDetailsPanel detailsPanel = null;
   private JSectionTitleLabel titleLabel;

   private JAddNewBSetList addNewBSetList;

   public JBackupSetsSectionPanel(UiContext listener) {
      super(listener);
      JBackupSetsSectionPanel panel = this;

      // A failure while building prints its trace and leaves the panel only partly built, while
      // the constructor still returns normally.
      try {
         panel.mainPanel = new JPanel();
         panel.titleLabel = new JSectionTitleLabel();
         panel.scrollPane = new JIxdariaScrollPane();
         panel.scrollablePanel = new JIxdariaScrollablePanel();

         panel.fixedWidthPanel = new JFixedWidthPanel();
         panel.addNewBSetList = new JAddNewBSetList();

         panel.mainPanel.setBackground(new Color(0xFF, 0xFF, 0xFF));
         panel.mainPanel.setLayout(new BorderLayout());

         panel.titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 49, 0));
         panel.titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
         panel.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
         panel.titleLabel.setText("Backup Sets");
         panel.mainPanel.add(panel.titleLabel, BorderLayout.NORTH);

         panel.scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
         panel.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

         panel.scrollablePanel.setLayout(new GridBagLayout());

         panel.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
         panel.fixedWidthPanel.setLayout(new BorderLayout());

         panel.addNewBSetList.setTitle("Add new backup set");

         panel.fixedWidthPanel.add(panel.addNewBSetList, BorderLayout.CENTER);

         GridBagConstraints gbc;
         (gbc = new GridBagConstraints()).fill = GridBagConstraints.VERTICAL;
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         panel.scrollablePanel.add(panel.fixedWidthPanel, gbc);

         panel.scrollPane.setViewportView(panel.scrollablePanel);

         panel.mainPanel.add(panel.scrollPane, BorderLayout.CENTER);

         // Only the cancel button, captioned CLOSE, is left visible, so the section has no confirm
         // step.
         panel.okButton.setVisible(false);
         panel.addNewBSetList.setButtonsVisible(false);

         panel.okButton.setCaption(Messages.bundle.getMessage("OK"));
         panel.cancelButton.setCaption(Messages.bundle.getMessage("CLOSE"));
         panel.titleLabel.setText(Messages.bundle.getMessage("BACKUP_SETS"));

         panel.addNewBSetList.setTitle(Messages.bundle.getMessage("ADD_NEW_BACKUP_SET"));
         panel.addNewBSetList.updateAddButtonText();

         panel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
         panel.setContentPanel(panel.mainPanel);

         panel.addNewBSetList.setController(panel.buttonListener);
      }

      catch (Exception ex) {
         ex.printStackTrace();
      }

      // For OBC builds, the list's attached state follows whether the user may add and remove
      // backup sets.
      if (AppContext.getProjectInfo().isOBC()) {
         panel.addNewBSetList.setAttached(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.AddAndRemove.getID()));
      }
   }

   /**
    * Does nothing without a UiContext, because the section is shown through it at the end.
    */
   public final void reloadBackupSets() {
      if (listener == null) {
         return;
      }
      ProjectInfo info;
      BackupSet backupSet;
      ArrayList backupSetList;

      info = AppContext.getProjectInfo();
      addNewBSetList.clear();
      backupSetList = BSetHandler.backupSetsOf(ColorUtil.getCurrentProfile());

      if ((info != null) && (backupSetList != null)) {
         for (Iterator i = backupSetList.iterator(); i.hasNext();) {
            // The list holds clones, so edits to list items reach the stored sets only when
            // persistBackupSets runs.
            backupSet = ((BackupSet) i.next()).clone();
            addBackupSetNode(backupSet);
         }
      }

      // The selection is cleared and the view scrolled to the top after the refill, so a reload
      // never leaves an item selected.
      addNewBSetList.clearSelection();
      scrollPane.scrollToTop();
      listener.showSection(this);
   }

   /**
    * Clears only the selection; the items stay in the list.
    */
   public final void clearList() {
      addNewBSetList.clearSelection();
   }

   /**
    * Also toggles the list and the three buttons, which runAsyncEdit relies on to block input
    * while a check runs.
    */
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      addNewBSetList.setEnabled(enabled);
      okButton.setEnabled(enabled);
      cancelButton.setEnabled(enabled);
      helpButton.setEnabled(enabled);
   }

   /**
    * A null colour is ignored, so both the base section and the title keep their current colour.
    */
   public final void setSectionColor(Color color) {
      if (color == null) {
         return;
      }
      super.setSectionColor(color);
      titleLabel.setTextColor(color);
   }

   /**
    * Returns null for a null set, and removeNode then accepts that null with no effect.
    */
   private ListItem addBackupSetNode(BackupSet backupSet) {
      BackupSetItem item = null;
      if (backupSet != null) {
         item = new BackupSetItem(backupSet);
         addNewBSetList.addItem(item);
      }
      return item;
   }

   private void removeNode(ListItem item) {
      if (item != null) {
         addNewBSetList.removeItem(item);
      }
   }

   // -- Get BackupSet settings by node --//
   protected final BackupSet getBackupSetAt(int nodeIndex) {

      BackupSet result = null;
      // Out-of-range indexes, including -1 for no selection, give null. An item that is not a
      // BackupSetItem also gives null.
      if (nodeIndex < 0 || nodeIndex >= this.addNewBSetList.getItemCount()) {
         return null;
      }
      if (nodeIndex >= 0) {
         ListItem item;
         if ((item = addNewBSetList.getItemAt(nodeIndex)) instanceof BackupSetItem) {
            result = ((BackupSetItem) item).getBackupSet();
         }
      }
      return result;
   }

   // -- Help function --//
   protected final void onHelp() {
      if (listener == null) {
         return;
      }
      listener.showHelp("BS.html");
   }

   /**
    * The same page name that onHelp passes to the UiContext.
    */
   public final String getHelpFile() {
      return "BS.html";
   }

   // -- Remove destination from details panel --//
   public final void removeDestination(AbstractDestination destination) {

      // Removes the destination with the same ID from the selected set's list copy. It then copies
      // that set over the stored set with the same ID and persists everything. Any persist error
      // is shown in a dialog.
      int nodeIndex;
      String destinationID;
      ArrayList destinationList;
      AbstractDestination existingDestination;

      destinationID = null;

      if (destination != null) {
         destinationID = destination.getID();
      }

      if (destinationID == null) {
         return;
      }

      nodeIndex = addNewBSetList.getSelectedIndex();

      if (nodeIndex < 0) {
         return;
      }

      BackupSet originSettings;

      originSettings = getBackupSetAt(nodeIndex);
      // The stored set is found by the list copy's ID; if none exists, nothing is changed.
      final BackupSet editedBackupSetSettings = BSetHandler.findBackupSet(originSettings.getID());

      if (editedBackupSetSettings == null) {
         return;
      }

      DestinationSettings destinationSettings = originSettings.getDestinationSettings();

      if (destinationSettings == null) {
         return;
      }

      destinationList = destinationSettings.getDestinationList();

      if (destinationList == null) {
         return;
      }

      // Only the first destination with a matching ID is removed. For example, with IDs A, B, B
      // and target B, only the entry at index 1 goes.
      for (int i = 0; i < destinationList.size(); i++) {
         existingDestination = (AbstractDestination) destinationList.get(i);
         if (existingDestination != null) {
            if (destinationID.equals(existingDestination.getID())) {
               destinationList.remove(i);
               break;
            }
         }
      }

      destinationSettings.setDestinationList(destinationList);
      // Copies the edited list copy into the stored object, so BSetHandler sees the change even
      // before persistBackupSets replaces its list.
      originSettings.clone(editedBackupSetSettings);

      try {
         this.persistBackupSets();
      }

      catch (Exception ex) {
         String msg;

         if ((msg = ex.getMessage()) == null || "".equals(msg)) {
            msg = DebugFlags.getErrorMessage(ex);
         }

         JBackupSetDetailsPanel.showMessage(listener, JOptionPane.ERROR_MESSAGE, msg);
      }
   }

   /**
    * Returns the BackupSet objects the items hold, in list order, skipping items of other types
    * and items with no set.
    */
   public final ArrayList<BackupSet> getBackupSets() {
      ArrayList<ListItem> listItemList;
      ArrayList<BackupSet> result;

      listItemList = addNewBSetList.getItems();
      result = new ArrayList<BackupSet>();

      Object object;
      BackupSet backupSet;

      for (ListItem listItem : listItemList) {
         object = listItem;
         if (object instanceof BackupSetItem) {
            backupSet = ((BackupSetItem) object).getBackupSet();
            if (backupSet != null) {
               result.add(backupSet);
            }
         }
      }

      return result;
   }

   /**
    * Removes the selected item from the list and persists the shorter list. On failure, the set is
    * added back and the error is shown.
    */
   public final void editSelected() {
      int nodeIndex;
      nodeIndex = addNewBSetList.getSelectedIndex();

      if (nodeIndex < 0) {
         return;
      }

      // Kept so it can be put back if persisting fails; it is re-added at the end of the list.
      BackupSet removedBackupSet = getBackupSetAt(nodeIndex);

      if (nodeIndex >= 0) {
         removeNode(addNewBSetList.getItemAt(nodeIndex));
      }

      try {
         persistBackupSets();
      }

      catch (Exception ex) {
         String msg;

         // the removed set is put back so the list matches the restored store
         addBackupSetNode(removedBackupSet);

         if ((msg = ex.getMessage()) == null || "".equals(msg)) {
            msg = DebugFlags.getErrorMessage(ex);
         }

         JBackupSetDetailsPanel.showMessage(listener, JOptionPane.ERROR_MESSAGE, msg);
      }
   }

   /**
    * Prepares a new set and stores a copy of it. The set is given default encryption settings when
    * it has none or they lack a key, a hash of its key, and ownership.
    */
   public final void saveBackupSet(BackupSet backupSet) {
      if (backupSet == null) {
         return;
      }

      EncryptionSettings encSettings;

      // Defaults come from EncryptionKeyFactory: algorithm, mode, key and key length.
      if ((encSettings = backupSet.getEncryptionSettings()) == null || encSettings.getKey() == null) {
         EncryptionKeyFactory keyFactory;

         keyFactory = EncryptionKeyFactory.getInstance();
         encSettings = new EncryptionSettings(keyFactory.getAlgorithm(), keyFactory.getMode(), keyFactory.getKey(), keyFactory.getKeyLength());
         backupSet.setEncryptionSettings(encSettings);
      }

      // The hash is taken from whatever key ends up in the settings, either the existing one or
      // the generated one.
      backupSet.setHashedEncryptionKey(BackupSet.hashEncryptionKey(encSettings.getKey()));

      backupSet.takeOwnership();

      BackupSet backupSetDup;
      backupSetDup = new BackupSet(backupSet.getProjectInfo());
      // The list and the store get this duplicate, not the caller's object.
      backupSetDup = backupSet.clone(backupSetDup);

      ListItem listItem = null;

      // If commit fails, the just-added item is removed and the exception passes on to the caller;
      // a null item makes the removal a no-op.
      try {
         listItem = addBackupSetNode(backupSetDup);
         commitBackupSet(backupSetDup);
      }

      catch (Exception ex) {
         removeNode(listItem);
         throw ex;
      }
   }

   /**
    * Writes the whole list as a snapshot. Clones of every listed set replace BSetHandler's sets,
    * then the settings are saved.
    */
   private void persistBackupSets() {
      ArrayList backupSetsBackup;
      // Snapshot of the current stored sets, restored if setting or saving throws.
      backupSetsBackup = BSetHandler.backupSetsOf(ColorUtil.getCurrentProfile());

      try {
         ArrayList list;
         ArrayList clones;

         list = this.getBackupSets();

         // Cloning keeps the stored sets separate from the objects the list items hold.
         clones = new ArrayList(list.size());

         for (Iterator i = list.iterator(); i.hasNext();) {
            clones.add(((BackupSet) i.next()).clone());
         }

         BSetHandler.setBackupSets(clones);
         ColorUtil.saveSettings();
      }

      catch (Exception ex) {
         // Restores the old list and rethrows, so callers can undo their list change.
         BSetHandler.setBackupSets(backupSetsBackup);
         throw ex;
      }
   }

   /**
    * Persist errors propagate to the caller. Errors from the per-set write that follows are only
    * reported.
    */
   public final void commitBackupSet(final BackupSet editedBackupSetSettings) {
      persistBackupSets();

      try {
         ProjectInfo info;

         // Only OBC builds also write the single set's settings through the profile, keyed by its
         // ID.
         if (editedBackupSetSettings != null && (info = AppContext.getProjectInfo()) != null && info.isOBC()) {
            info.getProfile().writeBackupSetSettings(editedBackupSetSettings.getID(), true, false);
         }
      }

      catch (Exception ex) {
         String msg;
         if ((msg = ex.getMessage()) != null && msg.length() > 0) {
            JBackupSetDetailsPanel.showMessage(listener, JOptionPane.ERROR_MESSAGE, ex.getMessage());
         }

         else {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Any Throwable while opening the wizard is shown as an error dialog instead of escaping the
    * button handler.
    */
   static void openNewBackupSetWizard(JBackupSetsSectionPanel panel) {
      JNewBackupSetWizard newWizard;

      try {
         if (panel.listener != null) {
            // The wizard gets this panel, so it can report the new set back through it.
            newWizard = new JNewBackupSetWizard(panel.listener, panel);
            newWizard.setSectionColor(panel.getSectionColor());
            newWizard.open();
         }
      }

      catch (Throwable t) {
         JBackupSetDetailsPanel.showMessage(panel.listener, JOptionPane.ERROR_MESSAGE, t.getMessage());
      }
   }

   /**
    * The checks run on a new thread rather than the event thread, because the key check may open
    * dialogs or do slow work. Swing components are touched only on the event thread.
    */
   static void runAsyncEdit(final JBackupSetsSectionPanel panel) {
      Thread t;
      Runnable r;

      // Disabled until the finally block re-enables it on the event thread, which blocks a second
      // selection while the check runs.
      panel.setEnabled(false);
      // Index and list copy are read here, on the calling thread, before the worker starts.
      final int nodeIndex = JBackupSetsSectionPanel.getAddNewBSetList(panel).getSelectedIndex();
      final BackupSet originSettings = panel.getBackupSetAt(nodeIndex);

      r = new Runnable() {
         public final void run() {
            boolean detailsShown = false;

            try {
               // Returning here still runs the finally block, which clears the selection.
               if (originSettings == null) {
                  return;
               }

               final BackupSet settings;
               final String id;
               final BackupSetCheckResult result;

               id = originSettings.getID();
               // Looks up the stored set by the list copy's ID, so the check uses what is
               // persisted, not the list copy.
               settings = BSetHandler.findBackupSet(id);

               if (settings == null) {
                  return;
               }

               // A failure here, or in the key check, lands in the catch block and is shown as an
               // error dialog.
               BSetHandler.validateModuleType(settings.getType());

               // Details open only when the key check reports valid; an invalid result ends with
               // the selection cleared.
               if ((result = BSetHandler.validateEncryptionKeyById(JBackupSetsSectionPanel.getParentPanel(panel), panel.getSectionColor(), id, false)).isValid()) {
                  panel.modified = result.isChanged();

                  // If the check changed the key, the settings are reloaded and the stored set is
                  // copied into the list copy, so the details panel shows current values.
                  if (panel.modified) {
                     ColorUtil.reloadSettings();

                     settings.clone(originSettings);
                     panel.modified = false;
                  }

                  // The details panel is built and opened on the event thread.
                  SwingUtilities.invokeLater(new Runnable() {
                     public final void run() {
                        JBackupSetsSectionPanel.showDetails(panel, originSettings);
                     }
                  });
                  // Tells the finally block to keep the selection while the details are open.
                  detailsShown = true;
               }
            }

            catch (Throwable t) {
               // The message is captured on the worker thread and shown on the event thread.
               final String msg = t.getMessage();
               SwingUtilities.invokeLater(new Runnable() {
                  public final void run() {
                     JBackupSetDetailsPanel.showMessage(JBackupSetsSectionPanel.getParentWindow(panel), JOptionPane.ERROR_MESSAGE, msg);
                  }
               });
            }

            finally {
               // The flag is copied into a final local because the event-thread Runnable reads it
               // after this method has returned.
               final boolean shown = detailsShown;
               SwingUtilities.invokeLater(new Runnable() {
                  public final void run() {
                     panel.setEnabled(true);

                     // the selection is kept only while the details are shown
                     if (!shown) {
                        // Only reached when the details were not opened, including when nothing was
                        // selected. In that case getSelectedItem() may yield null and this line would
                        // throw.
                        JBackupSetsSectionPanel.getAddNewBSetList(panel).getSelectedItem().setSelected(false);
                        panel.clearList();
                     }
                  }
               });
            }
         }
      };

      // A new thread is started for each selection; it is not reused or joined.
      t = new Thread(r);
      t.start();
   }

   static JAddNewBSetList getAddNewBSetList(JBackupSetsSectionPanel jBackupSetsSectionPanel) {
      return jBackupSetsSectionPanel.addNewBSetList;
   }

   /**
    * Same result as getParentWindow: both return the panel's UiContext.
    */
   static UiContext getParentPanel(JBackupSetsSectionPanel panel) {
      return panel.listener;
   }

   static void showDetails(JBackupSetsSectionPanel panel, BackupSet backupSetSettings) {
      if (panel.listener != null) {
         // Only the first call creates the panel and sets its colour; later calls just load the
         // new set and open it.
         if (panel.detailsPanel == null) {
            panel.detailsPanel = new JBackupSetDetailsPanel(panel.listener, panel);
            panel.detailsPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
         }

         panel.detailsPanel.setBackupSet(backupSetSettings);
         panel.detailsPanel.open();
      }
   }

   static UiContext getParentWindow(JBackupSetsSectionPanel panel) {
      return panel.listener;
   }
}
