/*
 * Wraps the network address form of a JNetWorkAddressPopup in a wizard popup frame and, on OK,
 * validates and stores the entered network source. The constructor passes the popup's form to
 * setContentPanel. Every later step reads the popup's package-level fields: addressPathItem for
 * input, backupSet for stored settings, editMode to choose between adding and updating, and
 * sectionColor and controller for display. onOK runs saveNetworkSource and goes on to the base OK
 * handling only when it returns normally. Any Exception it throws carries the localized text that
 * is shown to the user.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings$InvalidCredentialException;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings$InvalidNetworkAddressException;

import java.io.File;

import javax.swing.JPanel;

public class JNetWorkAddressPopup$JNetWorkAddressPopupPanel extends JWizardPopupBasePanel {
   /**
    * Outer popup whose form fields, backup set and mode flag this panel reads during save, help
    * and error display.
    */
   final JNetWorkAddressPopup popup;

   public JNetWorkAddressPopup$JNetWorkAddressPopupPanel(JNetWorkAddressPopup popup, MainController mainController, JPanel parentPanel) {
      super(mainController);
      this.popup = popup;
      this.buildNavigationPanel();
      this.setContentPanel(parentPanel);
   }

   private void buildNavigationPanel() {
      try {
         this.buildUi();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void buildUi() {
      this.setSectionColor(this.popup.sectionColor);
      this.jDeleteItemTextLink.setVisible(false);
   }

   private void saveNetworkSource() throws Exception {
      // Edits go to the object returned by clone(), which is handed to setNetworkSourceSettings
      // only at the end, after every check below has passed, so a failed save stores no settings
      // object.
      NetworkSourceSettings newSettings = this.popup.backupSet.getNetworkSourceSettings().clone();
      String address = this.popup.addressPathItem.getAddress();
      String user = this.popup.addressPathItem.getUser();
      String password = this.popup.addressPathItem.getPassword();
      // Validation runs in this order: blank address, then, only when the credential option is on,
      // blank user and blank password. For example, a filled address with credentials on and an
      // empty password fails with the PASSWORD message.
      if (address.isEmpty()) {
         throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.messages.getMessage("ADDRESS")));
      } else {
         if (this.popup.addressPathItem.isUseCredential()) {
            if (user.isEmpty()) {
               throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.messages.getMessage("USERNAME")));
            }

            if (password.isEmpty()) {
               throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.messages.getMessage("PASSWORD")));
            }
         }

         try {
            // For a new entry, the credential is registered and the address is added to the
            // selection unless it is already selected or partly selected. In edit mode, a net
            // source is added when the settings have nothing related to the address; otherwise
            // that entry's credential is updated.
            if (!this.popup.editMode) {
               newSettings.addNetSource(ThemeColors.getNetUseContext(), address, user, password);
               if (!this.popup.backupSet.isSelected(new SourcePath(address)) && !this.popup.backupSet.isPartial(address)) {
                  this.popup.backupSet.addSelectedSource(address);
               }
            } else if (!newSettings.isSourceNetworkAddressRelated(address)) {
               newSettings.addNetSource(ThemeColors.getNetUseContext(), address, user, password);
            } else {
               newSettings.updateNetUseCredential(ThemeColors.getNetUseContext(), address, user, password);
            }
         } catch (NetworkSourceSettings$InvalidCredentialException e) {
            throw new Exception(Messages.messages.getMessage("CREDENTIAL_ACCESS_DENIED"));
         } catch (NetworkSourceSettings$InvalidNetworkAddressException e) {
            throw new Exception(Messages.messages.getMessage("WORKING_DIR_DOES_NOT_EXIST") + " - " + address);
         }

         // The path check runs after the credential has been registered in newSettings. If the
         // path is missing, newSettings is dropped and onAddressSaved is not called.
         if (!(new File(address)).exists()) {
            throw new Exception(Messages.messages.getMessage("PATH_DOES_NOT_EXIST_MSG", address));
         } else {
            this.popup.backupSet.setNetworkSourceSettings(newSettings);
            this.popup.onAddressSaved(address);
         }
      }
   }

   @Override
   protected void showHelp() {
      // Without a controller no help opens; the page name comes from the popup and is tinted with
      // this panel's section colour.
      if (this.mainController != null) {
         String helpPage = this.popup.getHelpPage();
         this.mainController.openHelp(helpPage, this.getHexSectionColor());
      }

   }

   @Override
   protected void onOK() {
      try {
         // super.onOK is reached only when saving succeeds. Otherwise the exception's message is
         // shown with type 0 in the section colour and the base OK step is skipped.
         this.saveNetworkSource();
         super.onOK();
      } catch (Exception e) {
         JMainPanel.showColoredMessage(this.popup.controller, this.popup.sectionColor, 0, e.getMessage());
      }

   }
}
