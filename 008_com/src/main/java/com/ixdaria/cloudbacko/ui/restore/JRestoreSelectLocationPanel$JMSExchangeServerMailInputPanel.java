/*
 * Shows and edits the Exchange Server mail source to restore to, reusing the backup-set mail
 * source item panel. The constructor stores the skip-server-list flag and then loads settings: the
 * destination is put into the fields, the access info is reset, and a clone of the backup set's
 * stored source is kept in source. initComponents later reverts the destination to that clone if
 * it was changed. Every cloud-manager lookup goes through getCloudManager3, which also replaces
 * backupManager; showStorageMessage reads that field to build the user options.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeServerCloudManager;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel;
import com.ixdaria.obx.core.backup.office365.Office365UserItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JRestoreSelectLocationPanel$JMSExchangeServerMailInputPanel extends JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel {
   private ExchangeServerMailSource source = null;
   boolean skipServerList = false;
   final JRestoreSelectLocationPanel outerPanel;

   public JRestoreSelectLocationPanel$JMSExchangeServerMailInputPanel(JRestoreSelectLocationPanel outerPanel, MainController controller, Color color, BackupSetWrapper wrapper, BackupSet backupSet, String label, MSExMailboxSettings settings, boolean skipServerList) {
      super(controller, color, wrapper, backupSet, label, true, settings);
      this.outerPanel = outerPanel;
      // The flag is set before initPanel so that the loadDestination call inside loadSettings
      // already honours skipServerList.
      this.setPanelsVisible(skipServerList);
      this.initPanel();
   }

   private void initPanel() {
      try {
         // A failure here is only printed, so the panel is still built, with whatever fields were
         // filled before the exception.
         this.loadSettings();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void loadSettings() {
      this.destination = this.getCloudFileDestination();
      this.loadDestination(this.destination);
      this.resetAccessInfo();
      // keep a copy of the original source so that changes can be reverted
      this.source = this.clearBucketCombo().clone();
   }

   protected ExchangeServerMailSource clearBucketCombo() {
      // The cast expects the backup set's application settings to be MSExMailboxSettings; any
      // other type throws ClassCastException, which initPanel catches and prints.
      MSExMailboxSettings settings = (MSExMailboxSettings)this.backupSet.getApplicationSettings();
      return settings.getSource();
   }

   /**
    * Builds one option per listed user, with the user's path as the value and the display name as
    * the label. If backupManager is null, the list is empty or listing throws, the result is a
    * single placeholder option. For example, two users give two options and no manager gives one
    * placeholder.
    */
   protected BackupSetTypeOption[] showStorageMessage() {
      BackupSetTypeOption[] options = null;

      try {
         if (this.backupManager != null) {
            ArrayList users = this.backupManager.listUsers();
            ArrayList list = new ArrayList();
            if (users != null && !users.isEmpty()) {
               Iterator iterator = users.iterator();

               while(iterator.hasNext()) {
                  Office365UserItem item = (Office365UserItem)iterator.next();
                  list.add(new BackupSetTypeOption(item.getPath(), item.getDisplayName()));
               }
            }

            int size = list.size();
            if (size > 0) {
               options = (BackupSetTypeOption[])list.toArray(new BackupSetTypeOption[size]);
            }
         }
      } catch (Throwable e) {
         // fall back to the placeholder option below
      }

      if (options == null) {
         options = new BackupSetTypeOption[1];
         options[0] = new BackupSetTypeOption("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND"));
      }

      return options;
   }

   protected ExchangeServerMailSource refreshDestinationView() {
      return (ExchangeServerMailSource)this.destination;
   }

   /**
    * The destination is compared with equals and, when it differs, replaced by a fresh clone, so
    * source itself stays unedited and can be used for later reverts.
    */
   protected void initComponents() {
      if (!this.destination.equals(this.source)) {
         this.destination = this.source.clone();
      }

      this.loadDestination(this.destination);
      this.resetAccessInfo();
   }

   @Override
   protected ExchangeServerCloudManager getCloudManager3(IAccessInfo info) {
      // Only ExchangeServerAccessInfo is accepted; any other access info throws at once, before
      // backupManager is touched.
      if (!(info instanceof ExchangeServerAccessInfo)) {
         throw new RuntimeException("[JMSExchangeServerMailInputPanel.getCloudManager] accessInfo is not an instance of IAccessInfo.ExchangeServer.");
      } else {
         // Each call creates and stores a new backup manager, which later calls to
         // showStorageMessage use for listing users.
         this.backupManager = this.createBackupManager((ExchangeServerAccessInfo)info, false);
         return this.backupManager.getCloudManager();
      }
   }

   @Override
   protected boolean isServerListEnabled() {
      // While the outer panel's Office 365 radio is selected, the server list is always off and
      // the single host field is used instead.
      return this.outerPanel.office365Radio.isSelected() ? false : super.isServerListEnabled();
   }

   @Override
   protected void loadDestination(AbstractDestination destination) {
      ExchangeServerMailSource mailSource = destination != null ? (ExchangeServerMailSource)destination : null;
      List servers = mailSource != null ? mailSource.getServerList() : null;
      // With no destination, or when skipServerList is true, the else branch blanks the host, user
      // name and password, even if a stored source exists.
      if (mailSource != null && !this.skipServerList) {
         if (this.isServerListEnabled()) {
            this.loadServerList(servers);
         } else {
            // Only the first server is shown in the host field; for servers [a, b] it shows "a",
            // and an empty or null list gives "".
            this.hostField.setValue(servers != null && !servers.isEmpty() ? (String)servers.get(0) : "");
         }

         this.accessKeyField.setValue(mailSource.getUserName());
         this.secretField.setValue(mailSource.getAccountPassword());
      } else {
         if (this.isServerListEnabled()) {
            this.loadServerList((List)null);
         } else {
            this.hostField.setValue("");
         }

         this.accessKeyField.setValue("");
         this.secretField.setValue("");
      }

      this.updateProxyOption(destination);
   }

   /**
    * Only records the flag; it takes effect at the next loadDestination call.
    */
   public void setPanelsVisible(boolean skipServerList) {
      this.skipServerList = skipServerList;
   }

   @Override
   protected ExchangeOnlineManager getOnlineManager(IAccessInfo info) {
      // getOnlineManager and getCloudManager2 both delegate here, so each of them also replaces
      // backupManager.
      return this.getCloudManager3(info);
   }

   @Override
   protected CloudStorage getCloudManager2(IAccessInfo info) {
      return this.getCloudManager3(info);
   }
}
