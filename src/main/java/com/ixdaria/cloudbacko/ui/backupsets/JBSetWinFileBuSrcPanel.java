/*
 * Shows six fixed shortcut items as check boxes: desktop, My Documents, favourites, Outlook,
 * Windows mail and Windows Live Mail. buildSourceList lays them out, with the two mail items shown
 * only on the Windows versions that BackupSrcShortCutManagerWindows reports. loadSource ticks the
 * items from the current backup set's FileSettings. saveSettings writes the ticks back into those
 * settings and then refreshes the shortcut selection. The items are static, so every instance of
 * this panel shares the same six components and their selection state.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBSetWinFileBuSrcPanel extends JBSetFileBuSrcPanel {
   /**
    * Static, so selection, border and enabled state set here are seen by every instance of the
    * panel.
    */
   private static JBSetSourceListItem desktopItem = JBSetSourceListItem.createDesktopItem();
   private static JBSetSourceListItem myDocumentsItem = JBSetSourceListItem.createMyDocumentsItem();
   private static JBSetSourceListItem favouritesItem = JBSetSourceListItem.createFavoritesItem();
   private static JBSetSourceListItem outlookItem = JBSetSourceListItem.createOutlookItem();
   private static JBSetSourceListItem windowsMailItem = JBSetSourceListItem.createMailItem();
   private static JBSetSourceListItem liveMailItem = JBSetSourceListItem.createWindowsLiveMailItem();

   public JBSetWinFileBuSrcPanel(MainController controller) {
      super(controller);
   }

   @Override
   protected void buildSourceList() {
      // Clears the container first, so calling this again rebuilds the list instead of appending
      // duplicates.
      jBackupSourceListPanel.removeAll();
      Border border = BorderFactory.createEmptyBorder(5, 0, 0, 0);
      // Only the first item has no border; each later item gets a 5-pixel empty top border as
      // spacing.
      jBackupSourceListPanel.add(desktopItem);
      myDocumentsItem.setBorder(border);
      jBackupSourceListPanel.add(myDocumentsItem);
      favouritesItem.setBorder(border);
      jBackupSourceListPanel.add(favouritesItem);
      outlookItem.setBorder(border);
      jBackupSourceListPanel.add(outlookItem);
      // One mail item covers both cases: it stands for Outlook Express on legacy Windows and for
      // Windows Mail on modern Windows, matching the split in saveSettings.
      if (BackupSrcShortCutManagerWindows.isLegacyWindows() || BackupSrcShortCutManagerWindows.isModernWindows()) {
         windowsMailItem.setBorder(border);
         jBackupSourceListPanel.add(windowsMailItem);
      }

      if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported()) {
         liveMailItem.setBorder(border);
         jBackupSourceListPanel.add(liveMailItem);
      }

      jBackupSourceListPanel.revalidate(); jBackupSourceListPanel.repaint(); // sourceListRefresher.refresh(): lay the rebuilt list out again
   }

   // Ticks each item only when it has source paths and the backup set's settings include it.
   private void showScrollPane() {
      // All flags start false, so with no backup set, or with settings that are not FileSettings,
      // every item ends up unticked.
      boolean desktopIncluded = false;
      boolean myDocumentsIncluded = false;
      boolean favouritesIncluded = false;
      boolean outlookIncluded = false;
      int mailIncluded = 0;
      boolean liveMailIncluded = false;
      if (currentBackupSet != null) {
         AbstractApplicationSettings applicationSettings = currentBackupSet.getApplicationSettings();
         if (applicationSettings instanceof FileSettings) {
            FileSettings settings = (FileSettings)applicationSettings;
            desktopIncluded = BackupSrcShortCutManager.isDesktop(settings);
            myDocumentsIncluded = BackupSrcShortCutManager.isMyDocuments(settings);
            favouritesIncluded = BackupSrcShortCutManager.isFavourites(settings);
            outlookIncluded = BackupSrcShortCutManager.isOutlook(settings);
            // Folds two settings into one flag: 1 when either Outlook Express or Mail is set,
            // otherwise 0. For example, Outlook Express set and Mail unset gives 1.
            mailIncluded = !BackupSrcShortCutManager.isOutlookExpress(settings) && !BackupSrcShortCutManager.isMail(settings) ? 0 : 1;
            liveMailIncluded = BackupSrcShortCutManager.isLiveMail(settings);
         }
      }

      desktopItem.setSelected(desktopItem.hasSourcePaths() && desktopIncluded);
      myDocumentsItem.setSelected(myDocumentsItem.hasSourcePaths() && myDocumentsIncluded);
      favouritesItem.setSelected(favouritesItem.hasSourcePaths() && favouritesIncluded);
      outlookItem.setSelected(outlookItem.hasSourcePaths() && outlookIncluded);
      windowsMailItem.setSelected(windowsMailItem.hasSourcePaths() && mailIncluded != 0);
      liveMailItem.setSelected(liveMailItem.hasSourcePaths() && liveMailIncluded);
   }

   @Override
   protected void loadSource() {
      // Ticks the items from the settings before the superclass loads the rest of the source.
      this.showScrollPane();
      super.loadSource();
   }

   @Override
   protected void setControlsEnabled(boolean enabled) {
      super.setControlsEnabled(enabled);
      // Enables or disables all six items, including mail items that buildSourceList may not have
      // added.
      desktopItem.setEnabled(enabled);
      myDocumentsItem.setEnabled(enabled);
      favouritesItem.setEnabled(enabled);
      outlookItem.setEnabled(enabled);
      windowsMailItem.setEnabled(enabled);
      liveMailItem.setEnabled(enabled);
   }

   @Override
   public boolean saveSettings() throws Exception {
      // Returns false without writing anything when there is no backup set or the superclass save
      // fails.
      if (currentBackupSet != null && super.saveSettings()) {
         AbstractApplicationSettings applicationSettings = currentBackupSet.getApplicationSettings();
         if (!(applicationSettings instanceof FileSettings)) {
            // Settings of any other type carry no shortcut flags, so the save counts as done.
            return true;
         } else {
            boolean noSrcSelected = currentBackupSet.isNoSrcSelected();
            boolean noItemSelected = !desktopItem.isSelected() && !myDocumentsItem.isSelected() && !favouritesItem.isSelected() && !outlookItem.isSelected() && !windowsMailItem.isSelected() && !liveMailItem.isSelected();
            // Refuses to save only when there is neither a selected source path nor a ticked item;
            // either one alone is enough.
            if (noSrcSelected && noItemSelected) {
               throw new Exception(this.getSelectPrompt());
            } else {
               FileSettings settings = (FileSettings)applicationSettings;
               settings.setWindowsDesktop(desktopItem.isSelected());
               settings.setWindowsMyDocuments(myDocumentsItem.isSelected());
               settings.setWindowsFavourites(favouritesItem.isSelected());
               settings.setWindowsOutlook(outlookItem.isSelected());
               // The mail tick goes to Outlook Express on legacy Windows and to Mail on modern
               // Windows; on other versions neither flag is written.
               if (BackupSrcShortCutManagerWindows.isLegacyWindows()) {
                  settings.setWindowsOutlookExpress(windowsMailItem.isSelected());
               } else if (BackupSrcShortCutManagerWindows.isModernWindows()) {
                  settings.setWindowsMail(windowsMailItem.isSelected());
               }

               if (BackupSrcShortCutManagerWindows.isWindowsVersionSupported()) {
                  settings.setWindowsLiveMail(liveMailItem.isSelected());
               }

               // Runs after every flag is set, so the shortcut update sees the complete new
               // selection.
               BackupSrcShortCutManagerWindows.updateSelectedShortcuts(settings, currentBackupSet, false);
               return true;
            }
         }
      } else {
         return false;
      }
   }
}
