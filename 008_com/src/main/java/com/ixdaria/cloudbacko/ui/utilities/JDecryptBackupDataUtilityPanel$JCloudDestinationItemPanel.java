/*
 * Adapts the shared cloud destination item panel for the decrypt utility by hiding its title,
 * name, type and local-setting parts and reporting its events to the owning decrypt panel.
 * refreshLayout resets bucketReady, then passes the chosen destination to
 * outerPanel.onDestinationChanged and revalidates that panel. connect stores the proxy info on the
 * outer panel and clears its destination. Enabling and disabling act on the whole outer panel, and
 * component enabling also reaches the wizard's buttons when that wizard exists.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalRestore;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetCloudFilePanel;

import java.awt.Color;

public class JDecryptBackupDataUtilityPanel$JCloudDestinationItemPanel extends JBSetCloudFilePanel.JBSetCloudDestinationItemPanel {
   final JDecryptBackupDataUtilityPanel outerPanel;

   public JDecryptBackupDataUtilityPanel$JCloudDestinationItemPanel(JDecryptBackupDataUtilityPanel panel, MainController mainController, Color color, BackupSetWrapper backupSetWrapper, BackupSet backupSet) {
      super(mainController, color, backupSetWrapper, backupSet, null, true);
      this.outerPanel = panel;

      this.storageDestinationTitleLabel.setVisible(false);
      this.fixedWidthPanel.setBorder(null);
      this.jTypePanel.setBorder(null);
      
      this.jNamePanel.setVisible(false);
      this.jTypePanel.setVisible(false);
      this.jLocalSettingPanel.setVisible(false);
   }
   
   @Override
   public void updateTexts() {
      super.updateTexts();
      this.descLabel.setText(Messages.bundle.getMessage("DESTINATION_STORAGE"));
   }
   
   @Override
   protected boolean isTypeHidden(String type) {
       // The order of these checks matters. The unverified type is always shown, even where the
       // superclass would hide it. The excluded type is always hidden. OAuth types are hidden only
       // while BareMetalRestore.active is set.
       if (DestinationType.UNVERIFIED_TYPE.equals(type)) {
           return false;
       }
       if (DestinationType.EXCLUDED_TYPE.equals(type)){
           return true;
       }
       if (BareMetalRestore.active && isOAuthType(type)){
           return true;
       }
       return super.isTypeHidden(type);
   }
   
   @Override
   protected void refreshLayout() {
	   DestinationType destination = getStorageDestination();
	   String type = destination.getType();
	   // bucketReady becomes true for any type without an endpoint as hasEndpoint defines it, so a
	   // bucket-based endpoint type also sets it true.
	   this.bucketReady = !hasEndpoint(type); //reset flag before layout changing
	   
	   super.refreshLayout();
	   
	   // For the unverified type the local settings and action button stay hidden, whatever
	   // super.refreshLayout made visible.
	   if (DestinationType.UNVERIFIED_TYPE.equals(type)) {
		   this.jLocalSettingPanel.setVisible(false);
		   this.actionButton.setVisible(false);
	   }
	   
	   this.outerPanel.onDestinationChanged(destination);
	   
	   this.outerPanel.revalidate();
	   this.outerPanel.repaint();
   }
   
   @Override
   protected IAccessInfo connect() throws CloudAccessException, RestClientException {
	   IAccessInfo accessInfo = super.connect();

	   // A null access info clears the proxy, and the outer destination is cleared on every
	   // connect.
	   this.outerPanel.proxyInfo = accessInfo != null ? accessInfo.getProxyInfo() : null;
	   this.outerPanel.destination = null;
	   
	   return accessInfo;
   }
   
   @Override
   public boolean validateDestination() throws Exception {
       // A connection task that is still running is stopped before the superclass validation runs.
       if (this.connectionTask != null && this.connectionTask.isRunning()) {
    	   this.stopConnectionTask();
       }
       return super.validateDestination();
   }
   
   @Override
   protected void disablePanel() {
	   this.outerPanel.setEnabled(false);
   }
   
   @Override
   protected void enablePanel() {
	   this.outerPanel.setEnabled(true);
   }
   
   @Override
   protected void updateComponentsEnabled(boolean enabled) {
	   super.updateComponentsEnabled(enabled);
	   if (this.outerPanel.decryptWizardPanel != null) {
		   this.outerPanel.decryptWizardPanel.setButtonsEnabled(enabled);
	   }
   }
   
   @Override
   protected boolean hasEndpoint(String type) {
	   return isEndpointType(type) && !isBucketBased(type);
   }
   
}
