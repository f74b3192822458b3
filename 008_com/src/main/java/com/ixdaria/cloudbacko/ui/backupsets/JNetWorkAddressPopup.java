/*
 * Builds the form for entering a network address and optional credentials for a backup set's
 * source. It opens that form inside JNetWorkAddressPopup$JNetWorkAddressPopupPanel, which
 * validates and saves it. The constructor stores the controller, colour and backup set, then
 * builds the widgets, colours the title and sets the localized texts; buildUi must run first
 * because the other steps read the fields it creates. loadNetworkAddress switches the form to edit
 * mode for an existing address before it is opened. Subclasses supply onAddressSaved, which the
 * popup panel calls once the new settings are stored.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.Credentials;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class JNetWorkAddressPopup extends JPanel implements HelpProvider {
   /**
    * These package-visible fields are read directly by the popup panel when it saves and when it
    * shows errors.
    */
   MainController controller;
   Color sectionColor;
   BackupSet backupSet;
   /**
    * False when adding a new address and set only by loadNetworkAddress. When true, the popup
    * panel adds or updates credentials instead of adding the address to the selection.
    */
   boolean editMode = false;
   private JPanel jAddressPanel;
   private JIxdariaScrollPane scrollPane;
   private JIxdariaScrollablePanel scrollablePanel;
   private JFixedWidthPanel fixedWidthPanel;
   private JIxdariaTextLabel addressLabel;
   /**
    * Holds the address, user, password and use-credential inputs that saveNetworkSource reads.
    */
   JNetworkAddressPathItem addressPathItem;
   private JPanel jNetworkAddressPanel;
   private JIxdariaTextParagraph introParagraph;
   private JSubTitleLabel titleLabel;

   public JNetWorkAddressPopup(MainController controller, Color sectionColor, BackupSet backupSet) {
      this.controller = controller;
      this.sectionColor = sectionColor;
      this.backupSet = backupSet;
      this.init();
   }

   private void init() {
      // Any exception from these steps is printed, and construction continues with whatever had
      // been built.
      try {
         this.buildUi();
         this.applyInitialState();
         this.updateTexts();
         this.setupEvents();
         this.setupLayout();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void applyInitialState() {
      this.applySectionColor(this.sectionColor);
      // The path item cannot be removed, because this form holds exactly one address.
      this.addressPathItem.setRemovable(false);
   }

   public void updateTexts() {
      this.titleLabel.setText(CoreMessages.messages.getMessage("NETWORK_ADDRESS_TITLE"));
      // The intro text takes the localized name of the OK button as its argument.
      this.introParagraph.setText(Messages.messages.getMessage("NETWORK_ADDRESS_INTRODUCTION", Messages.messages.getMessage("OK")));
      this.addressLabel.setText(CoreMessages.messages.getMessage("NETWORK_ADDRESS_LABEL"));
   }

   private void setupEvents() {
   }

   private void setupLayout() {
   }

   public void applySectionColor(Color sectionColor) {
      if (sectionColor != null) {
         this.titleLabel.setTitleColor(sectionColor);
      }
   }

   /**
    * This popup is passed both as the owner and as the content shown inside the wizard panel, and
    * each call builds a new panel.
    */
   public void openPopup() {
      (new JNetWorkAddressPopup$JNetWorkAddressPopupPanel(this, this.controller, this)).open();
   }

   protected abstract void onAddressSaved(String address);

   /**
    * Call this before openPopup to edit an existing address. The address is locked, and any stored
    * credentials for it fill the form; without them the credential option is switched off and both
    * fields are cleared.
    */
   public void loadNetworkAddress(String netAddr) {
      this.editMode = true;
      this.addressPathItem.setAddress(netAddr);
      this.addressPathItem.setAddressEditable(false);
      Credentials credentials = this.backupSet.getNetworkCredentials(netAddr);
      if (credentials != null) {
         this.addressPathItem.setUseCredential(true);
         this.addressPathItem.setUser(credentials.getUser());
         this.addressPathItem.setPassword(credentials.getPassword());
      } else {
         this.addressPathItem.setUseCredential(false);
         this.addressPathItem.setUser("");
         this.addressPathItem.setPassword("");
      }

   }

   @Override
   public String getHelpPage() {
      // Fixed help page name that the popup panel's showHelp opens.
      return "BS_Source_Add_Network_Address.html";
   }

   private void buildUi() {
      // The texts set in this method are placeholders; updateTexts later replaces the title, intro
      // and address label with localized messages.
      this.scrollPane = new JIxdariaScrollPane();
      this.scrollablePanel = new JIxdariaScrollablePanel();
      this.fixedWidthPanel = new JFixedWidthPanel();
      this.jNetworkAddressPanel = new JPanel();
      this.titleLabel = new JSubTitleLabel();
      this.introParagraph = new JIxdariaTextParagraph();
      this.jAddressPanel = new JPanel();
      this.addressLabel = new JIxdariaTextLabel();
      this.addressPathItem = new JNetworkAddressPathItem();
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      // 31 is the Swing constant for never showing a horizontal scroll bar.
      this.scrollPane.setHorizontalScrollBarPolicy(31);
      this.scrollablePanel.setLayout(new GridBagLayout());
      // Leaves a 32 pixel gap above the content; the BorderLayout keeps 20 pixels between its
      // vertical regions.
      this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
      this.fixedWidthPanel.setLayout(new BorderLayout(0, 20));
      this.jNetworkAddressPanel.setOpaque(false);
      this.jNetworkAddressPanel.setLayout(new GridBagLayout());
      this.titleLabel.setText("Network Address");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      // fill 3 is GridBagConstraints.VERTICAL and anchor 17 is WEST, so the title and intro sit
      // left-aligned in rows 0 and 1.
      gridBagConstraints.fill = 3;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 0, 15, 0);
      this.jNetworkAddressPanel.add(this.titleLabel, gridBagConstraints);
      this.introParagraph.setText("Input the details of network address, and click OK to proceed; alternatively, click Test\nto verify the connection of the network location");
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = 3;
      gridBagConstraints1.anchor = 17;
      gridBagConstraints1.insets = new Insets(0, 0, 9, 0);
      this.jNetworkAddressPanel.add(this.introParagraph, gridBagConstraints1);
      this.jAddressPanel.setOpaque(false);
      this.jAddressPanel.setLayout(new GridBagLayout());
      this.addressLabel.setText("Network address (e.g. \\\\servername\\path)");
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.anchor = 17;
      gridBagConstraints2.insets = new Insets(0, 0, 3, 0);
      this.jAddressPanel.add(this.addressLabel, gridBagConstraints2);
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 1;
      this.jAddressPanel.add(this.addressPathItem, gridBagConstraints3);
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.anchor = 17;
      gridBagConstraints4.insets = new Insets(0, 0, 10, 0);
      this.jNetworkAddressPanel.add(this.jAddressPanel, gridBagConstraints4);
      // "Last" is BorderLayout.PAGE_END and "West" is the west region. The form therefore goes at
      // the bottom of the fixed-width panel and at the left of this popup.
      this.fixedWidthPanel.add(this.jNetworkAddressPanel, "Last");
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.fill = 3;
      gridBagConstraints5.weightx = 1.0D;
      gridBagConstraints5.weighty = 1.0D;
      this.scrollablePanel.add(this.fixedWidthPanel, gridBagConstraints5);
      this.scrollPane.setViewportView(this.scrollablePanel);
      this.add(this.scrollPane, "West");
   }
}
