/*
 * Shows the Exchange Online destination for a restore in an Office 365 destination item panel
 * whose fields cannot be edited. The constructor records restoreMode first, then loads settings:
 * the destination is loaded into the fields, the access info is reset, and a clone is kept in
 * destination2 so that initComponents can revert edits. In restore mode the fields are blanked and
 * connection tests use the superclass. Otherwise the stored user name, password, app password and
 * region are shown, and testConnect fills in the login user name from the online manager.
 * resolveAccessInfo sends every access-info resolution through testConnect.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.Office365AccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.LoginAccessInfo;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetOffice365Panel$JBSetOffice365DestinationItemPanel;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365UserItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

public class JRestoreSelectLocationPanel$JOffice365InputPanel extends JBSetOffice365Panel$JBSetOffice365DestinationItemPanel {
   private AbstractDestination destination2 = null;
   boolean restoreMode = false;
   final JRestoreSelectLocationPanel outerPanel;

   public JRestoreSelectLocationPanel$JOffice365InputPanel(JRestoreSelectLocationPanel outerPanel, MainController controller, Color color, BackupSetWrapper wrapper, BackupSet backupSet, String label, boolean restoreMode) {
      super(controller, color, wrapper, backupSet, label, true, null);
      this.outerPanel = outerPanel;
      // Must run before initPanel because loadDestination and testConnect branch on restoreMode.
      this.updateAzureAuthLabel(restoreMode);
      this.initPanel();
   }

   private void initPanel() {
      try {
         this.loadSettings();
         this.updateTexts();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void loadSettings() {
      this.destination = this.getCloudFileDestination();
      this.loadDestination(this.destination);
      this.resetAccessInfo();
      // keep a copy of the original destination so that changes can be reverted
      this.destination2 = this.destination.clone();
      this.dataLoaded = false;
   }

   public void updateAzureAuthLabel(boolean restoreMode) {
      this.restoreMode = restoreMode;
   }

   @Override
   protected Office365AccessInfo testConnect(IAccessInfo info) {
      if (!(info instanceof Office365AccessInfo)) {
         // Anything other than Office365AccessInfo is rejected with IllegalArgumentException.
         throw new IllegalArgumentException("[JOffice365InputPanel.testConnect] accessInfo must be an instance of IAccessInfo.Exchange");
      } else {
         Office365AccessInfo accessInfo = (Office365AccessInfo)info;
         if (this.restoreMode) {
            return super.testConnect(accessInfo);
         } else {
            // Outside restore mode no superclass test runs; for LoginAccessInfo, the manager's
            // login user name is copied into both the access info and the user field, and the same
            // object is returned.
            ExchangeOnlineManager manager = this.getOnlineManager(accessInfo);
            if (accessInfo instanceof LoginAccessInfo) {
               String userName = manager.getLoginUserName();
               ((LoginAccessInfo)accessInfo).setUserName(userName);
               this.accessKeyField.setValue(userName);
            }

            return accessInfo;
         }
      }
   }

   @Override
   protected boolean addListeners() {
      // Returns the restore-mode flag, so this is true only for panels built with restoreMode
      // true.
      return this.restoreMode;
   }

   @Override
   protected boolean isEditable() {
      return false;
   }

   protected Office365ExchangeOnlineDestination getDestination() {
      return (Office365ExchangeOnlineDestination)this.destination;
   }

   protected void initComponents() {
      // Edits are undone by swapping in a new clone of destination2, which keeps the saved copy
      // unmodified for later reverts.
      if (!this.destination.equals(this.destination2)) {
         this.destination = this.destination2.clone();
      }

      this.loadDestination(this.destination);
      this.resetAccessInfo();
   }

   /**
    * Makes one option per user (path as the value, display name as the label). With no
    * backupManager, an empty list or any exception, the result is a single placeholder option.
    */
   protected BackupSetTypeOption[] getUserDestinations() {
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

   protected Office365BackupMgr getCloudManager4() {
      return this.office365Backup;
   }

   @Override
   protected void loadDestination(AbstractDestination destination) {
      Office365ExchangeOnlineDestination onlineDestination = destination != null ? (Office365ExchangeOnlineDestination)destination : null;
      // Location items are created lazily with the defaults the first time a destination is
      // loaded.
      if (this.locationItems == null) {
         this.locationItems = BackupSetsUi.getDefaultLocationItems();
      }

      // The stored region string is parsed into an Office365Constants.Region, and the location
      // item with that enum name is selected; a null destination or restore mode blanks the fields
      // and selects item 0.
      if (onlineDestination != null && !this.restoreMode) {
         this.accessKeyField.setValue(onlineDestination.getUserName());
         this.secretField.setValue(onlineDestination.getAccountPassword());
         this.appPasswordField.setValue(onlineDestination.getAppPassword());
         Office365Constants.Region region = Office365Constants.Region.parse(onlineDestination.getRegion());
         this.setLocationItemByName(this.locationItems, region.name());
      } else {
         this.accessKeyField.setValue("");
         this.secretField.setValue("");
         this.appPasswordField.setValue("");
         this.setLocationItems(this.locationItems, 0);
      }

      this.updateProxyOption(destination);
   }

   @Override
   protected IAccessInfo resolveAccessInfo(IAccessInfo info) {
      return this.testConnect(info);
   }
}
