/*
 * Lets the user build a yearly subscription by choosing storage, an optional Microsoft 365 account
 * count, a database option and a drive option, then lists the matching term plans with their
 * normal and discounted prices, along with coupon, VAT and contact fields. Construction builds the
 * components, fills the storage and account combo boxes from the values in planInfoMap, attaches
 * listeners, sets the localized labels, then applies the current plan's settings and calls
 * refreshPlans. refreshPlans builds a key from the four selections and looks up that package in
 * planInfoMap and, if present, discountPlanMap. It then rebuilds one plan item per term and keeps
 * the previously chosen term selected. Subclasses implement onPlansReady, which receives false
 * while the list is rebuilt and true once it is filled; outside listeners register through
 * addStateListener and addCouponListener.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.EmailValidator;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbackogo.ui.StorageFormatter;
import com.ixdaria.cloudbackogo.uicomponent.JPlanSelectionList;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Subclasses supply onPlansReady; the rest of the plan selection, coupon and contact handling
 * lives here.
 */
public abstract class JYearlySubscriptionSelectionPanel extends JPanel implements RestorePanel {
   private Color sectionColor;
   /**
    * The plan item currently flagged as chosen; refreshPlans resets it to null before rebuilding
    * the list, and setSelectedPlan sets it again.
    */
   private ParentPanel selectedPlan = null;
   /**
    * Keyed by strings from PackageSortByOption.buildKey; the values supply the storage sizes,
    * account counts and per-term prices shown by this panel.
    */
   private Map<String, ResponseCbkGoPlanInfo.Package> planInfoMap;
   /**
    * Notified at the end of every refreshCouponState call, whether or not a coupon code is
    * present.
    */
   private final DownloadTask stateListeners = new DownloadTask();
   /**
    * Null means a new purchase: the title asks the user to choose and the default selections stay.
    * Non-null means an upgrade, and its storage, accounts and options are pre-selected.
    */
   private final ParentPanel currentPlan;
   /**
    * Distinct storage sizes in ascending order; an index here equals the combo box index, so
    * indexOf is used to select combo entries.
    */
   private List<Integer> storageOptions = new LinkedList();
   /**
    * Distinct non-zero Microsoft 365 account counts, sorted the same way and index-aligned with
    * jAccountNumComboBox.
    */
   private List<Integer> accountNumOptions = new LinkedList();
   /**
    * Zero turns the minimum-term check off; any other value marks terms whose length in days is
    * below it as unavailable.
    */
   private long minValidDays = 0L;
   /**
    * May be null; when set, it uses the same keys as planInfoMap and provides the discounted price
    * for each term.
    */
   private Map<String, ResponseCbkGoPlanInfo.Package> discountPlanMap;
   /**
    * Notified when the coupon button is clicked while it is in ApplyCommand mode.
    */
   private final DataIntegrityCheckTask couponListeners = new DataIntegrityCheckTask();
   private JIxdariaScrollPane jScrollPane;
   private JIxdariaScrollablePanel jContentPanel;
   private JIxdariaCheckBox jDriveCheckBox;
   private JIxdariaTextField jCompanyTextField;
   private JIxdariaTextLabel jCompanyLabel;
   private JPanel jCompanyPanel;
   private JIxdariaTextLabel jContactInfoLabel;
   private JIxdariaTextField jNameTextField;
   private JIxdariaTextLabel jNameLabel;
   private JPanel jContactPanel;
   private JPanel jContactPersonPanel;
   private JFixedWidthPanel jMainPanel;
   /**
    * Switches between the "ApplyCommand" and "RemoveCommand" modes through setLabel;
    * onCouponButtonClicked and setEnabled read the mode back with configureName.
    */
   JIxdariaButton jApplyCouponButton;
   private JIxdariaTextLabel jCouponCodeLabel;
   private JPanel jCouponCodePanel;
   JIxdariaTextField jCouponCodeTextField;
   private JIxdariaTextField jEmailTextField;
   private JIxdariaTextLabel jEmailLabel;
   private JPanel jEmailPanel;
   JIxdariaCheckBox jMicrosoft365CheckBox;
   private JIxdariaComboBox jAccountNumComboBox;
   private JPanel jOthersPanel;
   private JIxdariaTextLabel jPackageLabel;
   private JPanel jPackageOptionsPanel;
   private JPanel jPackagePanel;
   private JPlanSelectionList jPlanSelectionList;
   private JPanel jPlanSelectionPanel;
   private JSeparator jSeparator1;
   private JSeparator jSeparator2;
   private JSeparator jSeparator3;
   private JIxdariaComboBox jStorageComboBox;
   private JIxdariaTextLabel jStorageLabel;
   private JSectionTitleLabel jTitleLabel;
   private JIxdariaTextField jVatTextField;
   private JIxdariaTextLabel jVatLabel;
   private JPanel jVATPanel;
   private JIxdariaCheckBox jOtherDbCheckBox;
   private MainController dialog;

   /**
    * Fields must be assigned before initialize, because createComponents reads sectionColor and
    * populateOptions reads planInfoMap and currentPlan.
    */
   protected JYearlySubscriptionSelectionPanel(MainController dialog, Color sectionColor, ParentPanel currentPlan, Map<String, ResponseCbkGoPlanInfo.Package> planInfoMap, Map<String, ResponseCbkGoPlanInfo.Package> discountPlanMap, long minValidDays) {
      this.planInfoMap = planInfoMap;
      this.discountPlanMap = discountPlanMap;
      this.dialog = dialog;
      this.sectionColor = sectionColor;
      this.currentPlan = currentPlan;
      this.minValidDays = minValidDays;
      this.initialize();
      // Runs after initialize because it indexes into storageOptions and accountNumOptions and
      // needs the combo boxes already filled.
      this.initSelections();
   }

   /**
    * populateOptions needs the components to exist. addListeners comes after it, so filling the
    * combo boxes fires none of the registered listeners. updateLabels then replaces the
    * placeholder texts set in createComponents.
    */
   private void initialize() {
      this.createComponents();
      this.populateOptions();
      this.addListeners();
      this.updateLabels();
   }

   /**
    * Each listener object receives this panel; the coupon field gets two separate text field
    * listeners.
    */
   private void addListeners() {
      this.jStorageComboBox.addItemListener(new JYearlySubscriptionSelectionPanelClosure(this));
      this.jAccountNumComboBox.addItemListener(new JYearlySubscriptionSelectionPanelClosure5(this));
      this.jPlanSelectionList.addSelectionListener(new JYearlySubscriptionSelectionPanelClosure7(this));
      this.jCouponCodeTextField.addTextFieldListener(new JYearlySubscriptionSelectionPanelClosure8(this));
      this.jCouponCodeTextField.addTextFieldListener(new JYearlySubscriptionSelectionPanelClosure10(this));
   }

   final void syncStorageWithAccounts() {
      // Storage option matching 50 per selected Microsoft 365 account
      int accountIndex = this.getSelectedAccountNum();
      // For example, 3 selected accounts give 150; the storage combo moves only if 150 is one of
      // the offered sizes. With Microsoft 365 off or its combo hidden, the account count is 0, so
      // 0 is looked up.
      int storageIndex = accountIndex * 50;
      if (this.storageOptions.contains(storageIndex)) {
         this.jStorageComboBox.setSelectedIndex(this.storageOptions.indexOf(storageIndex));
      }

   }

   final void reselectPlan() {
      // Reads the list's selected item and flags it as chosen; if it is already the chosen plan,
      // setSelectedPlan does nothing.
      this.setSelectedPlan(this.getSelectedPlan());
   }

   /**
    * Applies currentPlan's settings to the controls, then rebuilds the plan list so it matches
    * them.
    */
   private void initSelections() {
      if (this.currentPlan != null) {
         this.setSelectedPlan(this.currentPlan);
         int storage = this.currentPlan.getStorage();
         // Precondition: the current plan's storage must be one of storageOptions; otherwise
         // indexOf gives -1, the selection is cleared and getSelectedStorage throws during
         // refreshPlans.
         this.jStorageComboBox.setSelectedIndex(this.storageOptions.indexOf(storage));
         boolean useM365 = this.currentPlan.getM365AccountNum() > 0;
         if (useM365) {
            int accountNum = this.currentPlan.getM365AccountNum();
            this.jAccountNumComboBox.setSelectedIndex(this.accountNumOptions.indexOf(accountNum));
         }

         // The account combo stays visible only when the current plan includes Microsoft 365
         // accounts.
         this.jAccountNumComboBox.setVisible(useM365);

         this.jMicrosoft365CheckBox.setSelected(useM365);
         this.jDriveCheckBox.setSelected(this.currentPlan.hasDrive());
         this.jOtherDbCheckBox.setSelected(this.currentPlan.hasOtherDb());
         // Applies the same lock as updateOtherDbState: with Microsoft 365 and the other databases
         // both chosen, the database box cannot be unticked.
         if (useM365 && this.currentPlan.hasOtherDb()) {
            this.jOtherDbCheckBox.setEnabled(false);
         }
      } else {
         // With no current plan, the account combo is shown and the database box is ticked and
         // disabled. setAccountOptionsVisible already calls refreshPlans, so this branch refreshes
         // twice.
         this.setAccountOptionsVisible(true);
      }

      this.refreshPlans();
   }

   /**
    * Compares by identity and moves the chosen flag from the old plan to the new one. plan must
    * not be null, because setChosen is called on it without a check.
    */
   private void setSelectedPlan(ParentPanel plan) {
      if (plan != this.selectedPlan) {
         if (this.selectedPlan != null) {
            this.selectedPlan.setChosen(false);
         }

         plan.setChosen(true);
         this.selectedPlan = plan;
         // Repaints so the list shows the changed chosen flags.
         this.jPlanSelectionList.repaint();
      }
   }

   /**
    * Fills both combo boxes from the plan data, sets their defaults, aligns the package row and
    * pre-fills the contact fields from the user profile.
    */
   private void populateOptions() {
      // Hidden until text is typed into the coupon field.
      this.jApplyCouponButton.setVisible(false);
      this.jPlanSelectionList.reset();
      this.jStorageComboBox.removeAllItems();
      this.storageOptions = new LinkedList();
      // Collects each distinct storage size found across all packages.
      Iterator iterator = this.planInfoMap.values().iterator();

      while(iterator.hasNext()) {
         ResponseCbkGoPlanInfo.Package p = (ResponseCbkGoPlanInfo.Package)iterator.next();
         if (!this.storageOptions.contains(p.getStorage())) {
            this.storageOptions.add(p.getStorage());
         }
      }

      // Sorting keeps the combo order the same as the storageOptions order, which index-based
      // selection relies on.
      Collections.sort(this.storageOptions);
      iterator = this.storageOptions.iterator();

      while(iterator.hasNext()) {
         Integer storage = (Integer)iterator.next();
         this.jStorageComboBox.addItem(new ComboItem(storage, StorageFormatter.format(storage) + Messages.bundle.getMessage("UNIT_GIGABYTE_SHORT_FORM")));
      }

      // Defaults to 500 if that size is offered; otherwise indexOf gives -1 and nothing is
      // selected.
      this.jStorageComboBox.setSelectedIndex(this.storageOptions.indexOf(500));
      if (this.currentPlan != null) {
         int storage = this.currentPlan.getStorage();
         this.jStorageComboBox.setSelectedItem(new ComboItem(storage, StorageFormatter.format(storage) + Messages.bundle.getMessage("UNIT_GIGABYTE_SHORT_FORM")));
      }

      this.jAccountNumComboBox.removeAllItems();
      this.accountNumOptions = new LinkedList();
      iterator = this.planInfoMap.values().iterator();

      // The inner do-while skips packages with no Microsoft 365 accounts, and the outer loop adds
      // each new count. When the iterator runs out, the remaining setup runs and the method
      // returns.
      while(true) {
         ResponseCbkGoPlanInfo.Package p;
         do {
            if (!iterator.hasNext()) {
               Collections.sort(this.accountNumOptions);
               iterator = this.accountNumOptions.iterator();

               while(iterator.hasNext()) {
                  Integer num = (Integer)iterator.next();
                  this.jAccountNumComboBox.addItem(new ComboItem(num, Messages.bundle.getMessage("CBK_GO_M365_ACCOUNT_LIST_ITEM", num)));
               }

               // Defaults to 10 accounts if that count is offered.
               this.jAccountNumComboBox.setSelectedIndex(this.accountNumOptions.indexOf(10));
               // Gives the package label and the Microsoft 365 box the same height as the account
               // combo, so the three sit on one aligned row.
               this.jPackageLabel.setPreferredSize(new Dimension(this.jPackageLabel.getPreferredSize().width, this.jAccountNumComboBox.getPreferredSize().height));
               this.jMicrosoft365CheckBox.setPreferredSize(new Dimension(this.jMicrosoft365CheckBox.getPreferredSize().width, this.jAccountNumComboBox.getPreferredSize().height));
               ProjectInfo info = AppContext.getProjectInfo();
               // A missing project info or user profile aborts construction with a
               // RuntimeException.
               if (info == null) {
                  throw new RuntimeException("[JYearlySubscriptionSelectionPanel.initMore] ProjectInfo is NULL. ");
               }

               UserProfile up = info.getUserProfile();
               if (up == null) {
                  throw new RuntimeException("[JYearlySubscriptionSelectionPanel.initMore] User profile is NULL. ");
               }

               List contactList = up.getContactList();
               if (contactList != null && contactList.size() > 0) {
                  // Pre-fills the fields from the last contact in the profile's list; null fields
                  // become empty strings.
                  Contact contact = (Contact)contactList.get(contactList.size() - 1);
                  if (contact != null) {
                     this.jNameTextField.setText3(contact.getName() == null ? "" : contact.getName());
                     this.jEmailTextField.setText3(contact.getEmail() == null ? "" : contact.getEmail());
                     this.jCompanyTextField.setText3(contact.getCompany() == null ? "" : contact.getCompany());
                  }
               }

               this.applySectionColor(this.sectionColor);
               return;
            }

            p = (ResponseCbkGoPlanInfo.Package)iterator.next();
         } while(p.getM365AccountNum() == 0);

         if (!this.accountNumOptions.contains(p.getM365AccountNum())) {
            this.accountNumOptions.add(p.getM365AccountNum());
         }
      }
   }

   /**
    * Turning Microsoft 365 on shows the count combo and forces the database box ticked and
    * disabled. Turning it off hides the combo and re-enables the box while keeping its tick.
    */
   private void setAccountOptionsVisible(boolean isVisible) {
      this.jAccountNumComboBox.setVisible(isVisible);
      this.jOtherDbCheckBox.setEnabled(!isVisible);
      if (isVisible) {
         this.jOtherDbCheckBox.setSelected(true);
      }

      this.refreshPlans();
   }

   /**
    * Throws when nothing is selected, for example when the combo is empty or its index was set to
    * -1.
    */
   private int getSelectedStorage() {
      Object obj = this.jStorageComboBox.getSelectedItem();
      if (obj instanceof ComboItem) {
         return ((ComboItem)obj).getValue();
      } else {
         throw new RuntimeException("[JYearlySubscriptionSelectionPanel.getSelectedStorage] Invalid selected item. ");
      }
   }

   /**
    * Returns 0 unless Microsoft 365 is ticked and its combo is visible, so the package key is then
    * built with zero accounts.
    */
   private int getSelectedAccountNum() {
      if (this.jMicrosoft365CheckBox.isSelected() && this.jAccountNumComboBox.isVisible()) {
         Object obj = this.jAccountNumComboBox.getSelectedItem();
         if (obj instanceof ComboItem) {
            return ((ComboItem)obj).getValue();
         } else {
            throw new RuntimeException("[JYearlySubscriptionSelectionPanel.getSelectedM365AccountNum] Invalid selected item. ");
         }
      } else {
         return 0;
      }
   }

   private boolean isDriveSelected() {
      return this.jDriveCheckBox.isSelected();
   }

   /**
    * Only ever disables the box here; it is re-enabled through setAccountOptionsVisible(false) or
    * setEnabled.
    */
   private void updateOtherDbState() {
      if (this.jMicrosoft365CheckBox.isSelected() && this.jOtherDbCheckBox.isSelected()) {
         this.jOtherDbCheckBox.setEnabled(false);
      }

      this.refreshPlans();
   }

   public boolean isOtherDbSelected() {
      return this.jOtherDbCheckBox.isSelected();
   }

   final void onSelectionChanged() {
      this.refreshPlans();
   }

   /**
    * Rebuilds the plan list for the current selections and tries to keep the same term selected.
    */
   final void refreshPlans() {
      String lastSelectedPlanKey = null;
      if (this.selectedPlan != null) {
         // Stores the term, such as "TWO_YEAR", so the same term can be selected again after the
         // rebuild.
         lastSelectedPlanKey = this.selectedPlan.getTerm();
      }

      this.selectedPlan = null;
      this.jPlanSelectionList.clearItems();
      // Tells the subclass that no plans are ready until the rebuild ends.
      this.onPlansReady(false);
      int storage = this.getSelectedStorage();
      int accountNum = this.getSelectedAccountNum();
      boolean includeDrive = this.isDriveSelected();
      boolean includeOtherDb = this.isOtherDbSelected();
      // The key combines storage, account count, drive and other-database choices, with the fourth
      // flag fixed to false; it must match the keys of planInfoMap.
      String planSortByPath = ResponseCbkGoPlanInfo.PackageSortByOption.buildKey(storage, accountNum, includeDrive, false, includeOtherDb);
      ResponseCbkGoPlanInfo.Package pkg = this.planInfoMap.get(planSortByPath);
      ResponseCbkGoPlanInfo.Package discountPkg = this.discountPlanMap == null ? null : this.discountPlanMap.get(planSortByPath);
      if (pkg != null) {
         int selectedIndex = -1;
         if (lastSelectedPlanKey == null) {
            // With no previous choice, the term from getDefaultPlanKey is used.
            lastSelectedPlanKey = this.getDefaultPlanKey(pkg);
         }

         // Adds one plan item for each term entry in the package's price map, in that map's
         // iteration order.
         Iterator entryIterator = pkg.getPrices().entrySet().iterator();

         while(entryIterator.hasNext()) {
            Entry<String, Double> planPriceEntry = (Entry)entryIterator.next();
            ParentPanel plan;
            if (discountPkg != null) {
               // Precondition: the discount package must have a price for every term of the normal
               // package, because a missing entry is unboxed from null.
               plan = new ParentPanel(pkg, (String)planPriceEntry.getKey(), ((Double)discountPkg.getPrices().get(planPriceEntry.getKey())).doubleValue(), ((Double)planPriceEntry.getValue()).doubleValue(), includeOtherDb);
            } else {
               plan = new ParentPanel(pkg, (String)planPriceEntry.getKey(), ((Double)planPriceEntry.getValue()).doubleValue(), includeOtherDb);
            }

            if (this.isTermBelowMinimum((String)planPriceEntry.getKey())) {
               plan.setAvailable(false);
            }

            if (lastSelectedPlanKey != null && lastSelectedPlanKey.equals(plan.getTerm())) {
               // The item count before adding equals the index this plan gets in the list.
               selectedIndex = this.jPlanSelectionList.getItemCount();
            }

            this.jPlanSelectionList.addItem(plan);
         }

         // If the previous term is no longer offered, nothing is selected and selectedPlan stays
         // null.
         if (selectedIndex >= 0) {
            this.jPlanSelectionList.setSelectedIndex(selectedIndex);
            this.reselectPlan();
         }

         // onPlansReady(true) is only reached when a package was found.
         this.onPlansReady(true);
      } else {
         // No package matches the selections: an error message is shown in the section colour, and
         // the list stays empty with plans not ready.
         JBasicConfirmPanel panel = new JYearlySubscriptionSelectionPanelClosure6(this, this.dialog);
         panel.setSectionColor(this.sectionColor);
         panel.showMessage(0, Messages.bundle.getMessage("CBK_GO_FIND_PACKAGE_ERROR"), false);
      }

   }

   /**
    * For example, with minValidDays 400, ONE_YEAR spans 365 or 366 days and is marked unavailable,
    * while TWO_YEAR spans about 730 and stays available. Any other term keeps termTime at now,
    * giving 0 days, so it is unavailable whenever the minimum is positive.
    */
   private boolean isTermBelowMinimum(String term) {
      if (this.minValidDays == 0L) {
         return false;
      } else {
         LocalDateTime currentTime = LocalDateTime.now();
         LocalDateTime termTime = currentTime;
         if ("ONE_YEAR".equals(term)) {
            termTime = currentTime.plusYears(1L);
         } else if ("TWO_YEAR".equals(term)) {
            termTime = currentTime.plusYears(2L);
         } else if ("THREE_YEAR".equals(term)) {
            termTime = currentTime.plusYears(3L);
         }

         // Counts whole days between the two times, so a leap day makes a one-year term 366 days.
         long validDays = ChronoUnit.DAYS.between(currentTime, termTime);
         return validDays < this.minValidDays;
      }
   }

   /**
    * Replaces the placeholder texts with localized ones; the title depends on whether a current
    * plan exists.
    */
   private void updateLabels() {
      this.jTitleLabel.setText(Messages.bundle.getMessage(this.currentPlan == null ? "CBK_GO_CHOOSE_PLAN" : "CBK_GO_UPGRADE_PLAN"));
      this.jPackageLabel.setText(Messages.bundle.getMessage("CBK_GO_PACKAGE_TITLE"));
      this.jStorageLabel.setText(Messages.bundle.getMessage("CBK_GO_STORAGE_TITLE"));
      this.jMicrosoft365CheckBox.setText(Messages.bundle.getMessage("CBK_GO_MICROSOFT365"));
      this.jDriveCheckBox.setText(Messages.bundle.getMessage("CBK_GO_DRIVE", "CloudBacko"));
      this.jVatLabel.setText(Messages.bundle.getMessage("VAT_NUMBER") + " (" + Messages.bundle.getMessage("OPTIONAL") + ")" + Messages.bundle.getMessage("COLON"));
      this.jCouponCodeLabel.setText(Messages.bundle.getMessage("COUPON_CODE") + Messages.bundle.getMessage("COLON"));
      this.jApplyCouponButton.setButtonText(Messages.bundle.getMessage("CBK_GO_APPLY_COUPON"));
      this.jContactInfoLabel.setText(Messages.bundle.getMessage("CONTACT_INFORMATION"));
      this.jNameLabel.setText(Messages.bundle.getMessage("NAME") + Messages.bundle.getMessage("COLON"));
      this.jEmailLabel.setText(Messages.bundle.getMessage("EMAIL") + Messages.bundle.getMessage("COLON"));
      this.jCompanyLabel.setText(Messages.bundle.getMessage("COMPANY_NAME") + " (" + Messages.bundle.getMessage("OPTIONAL") + ")" + Messages.bundle.getMessage("COLON"));
   }

   /**
    * A null colour leaves the title label's default colour in place.
    */
   private void applySectionColor(Color color) {
      if (color != null) {
         this.jTitleLabel.setTitleColor(color);
      }

   }

   /**
    * If the highlighted item is unavailable, the last chosen plan is returned instead, so an
    * unavailable term never becomes chosen. An available item that is not a ParentPanel throws.
    */
   public ParentPanel getSelectedPlan() {
      ListItem selectedItem = this.jPlanSelectionList.getSelectedItem();
      if (!selectedItem.isAvailable()) {
         return this.selectedPlan;
      } else if (selectedItem instanceof ParentPanel) {
         return (ParentPanel)selectedItem;
      } else {
         throw new RuntimeException("[JYearlySubscriptionSelectionPanel.getSelectedPlan] Invalid selected plan item. ");
      }
   }

   /**
    * When the field has text, the button switches to apply mode. When it is empty, the button is
    * hidden and the field editable again. State listeners are notified in both cases.
    */
   final void refreshCouponState() {
      if (this.hasCouponCode()) {
         this.showApplyCouponButton();
      } else {
         this.jApplyCouponButton.setVisible(false);
         this.jCouponCodeTextField.setEnabled(true);
      }

      this.stateListeners.notifyListeners();
   }

   public String getCouponCode() {
      String code = this.jCouponCodeTextField.getText3();
      // A null text is treated as an empty code.
      return code != null ? code.trim() : "";
   }

   /**
    * Puts the code in the field and switches to remove mode, which locks the field.
    */
   public void setCouponCode(String code) {
      this.jCouponCodeTextField.setText3(code);
      this.showRemoveCouponButton();
   }

   public boolean hasCouponCode() {
      // Whitespace-only text counts as no code, because getCouponCode trims it.
      return !"".equals(this.getCouponCode());
   }

   /**
    * The map is replaced at once, but the follow-up work runs later on the Swing event thread
    * through invokeLater.
    */
   public void setDiscountPlanMap(Map<String, ResponseCbkGoPlanInfo.Package> discountPlanMap) {
      this.discountPlanMap = discountPlanMap;
      SwingUtilities.invokeLater(new JYearlySubscriptionSelectionPanelClosure11(this));
   }

   public void clearDiscountPlanMap() {
      // Does nothing when no discount map is set, so nothing is scheduled twice for repeated
      // clears.
      if (this.discountPlanMap != null) {
         this.discountPlanMap = null;
         SwingUtilities.invokeLater(new JYearlySubscriptionSelectionPanelClosure12(this));
      }
   }

   /**
    * The button's command decides the action: apply notifies the coupon listeners, and remove only
    * empties the field text.
    */
   final void onCouponButtonClicked() {
      if ("ApplyCommand".equals(this.jApplyCouponButton.configureName())) {
         this.couponListeners.notifyListeners();
      } else if ("RemoveCommand".equals(this.jApplyCouponButton.configureName())) {
         this.jCouponCodeTextField.setText3("");
      }

   }

   /**
    * Disables the field so an applied code cannot be edited; setLabel stores the command that
    * configureName reads back.
    */
   final void showRemoveCouponButton() {
      this.jCouponCodeTextField.setEnabled(false);
      this.jApplyCouponButton.setVisible(true);
      this.jApplyCouponButton.setLabel("RemoveCommand");
      this.jApplyCouponButton.setButtonText(Messages.bundle.getMessage("REMOVE"));
   }

   /**
    * Leaves the field's enabled state unchanged; only the button text and command change.
    */
   private void showApplyCouponButton() {
      this.jApplyCouponButton.setVisible(true);
      this.jApplyCouponButton.setButtonText(Messages.bundle.getMessage("CBK_GO_APPLY_COUPON"));
      this.jApplyCouponButton.setLabel("ApplyCommand");
   }

   /**
    * A blank name throws with a localized message, so callers can show the exception text to the
    * user.
    */
   public String getContactName() {
      String name = this.jNameTextField.getText3().trim();
      if (name.isEmpty()) {
         throw new RuntimeException(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
      } else {
         return name;
      }
   }

   /**
    * A blank email throws, and so does a non-empty one that EmailValidator rejects; each case has
    * its own localized message.
    */
   public String getContactEmail() {
      String email = this.jEmailTextField.getText3().trim();
      if (email.isEmpty()) {
         throw new RuntimeException(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("EMAIL")));
      } else if (!EmailValidator.isValid(email)) {
         throw new RuntimeException(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
      } else {
         return email;
      }
   }

   /**
    * Optional, so a trimmed empty string is returned without complaint.
    */
   public String getContactCompany() {
      String company = this.jCompanyTextField.getText3().trim();
      return company;
   }

   public String getVatNumber() {
      return this.jVatTextField.getText3().trim();
   }

   /**
    * Enables or disables every input while keeping two rules: the database box stays locked while
    * Microsoft 365 and other databases are both ticked, and the coupon field follows the rule
    * below.
    */
   @Override
   public void setEnabled(boolean enable) {
      super.setEnabled(enable);
      this.jMicrosoft365CheckBox.setEnabled(enable);
      this.jAccountNumComboBox.setEnabled(enable);
      this.jOtherDbCheckBox.setEnabled(enable && !(this.jMicrosoft365CheckBox.isSelected() && this.jOtherDbCheckBox.isSelected()));
      this.jDriveCheckBox.setEnabled(enable);
      this.jStorageComboBox.setEnabled(enable);
      this.jPlanSelectionList.setEnabled(enable);
      this.jVatTextField.setEnabled(enable);
      // An applied coupon keeps its field untouched when enabling
      if (!enable || !this.jApplyCouponButton.isVisible() || !"RemoveCommand".equals(this.jApplyCouponButton.configureName())) {
         this.jCouponCodeTextField.setEnabled(enable);
      }

      this.jNameTextField.setEnabled(enable);
      this.jEmailTextField.setEnabled(enable);
      this.jCompanyTextField.setEnabled(enable);
   }

   /**
    * Called with false at the start of each refreshPlans and with true after the list is filled;
    * the call with true is skipped when no package matches.
    */
   protected abstract void onPlansReady(boolean ready);

   /**
    * Builds the component tree: the title in the north and a scroll pane in the centre holding a
    * fixed-width main panel. That panel has the package options on top, the plan list in the
    * middle and the VAT, coupon and contact fields below. Hard-coded texts here are placeholders
    * that updateLabels replaces.
    */
   private void createComponents() {
      this.jTitleLabel = new JSectionTitleLabel();
      this.jScrollPane = new JIxdariaScrollPane();
      this.jContentPanel = new JIxdariaScrollablePanel();
      this.jMainPanel = new JFixedWidthPanel();
      this.jPackageOptionsPanel = new JPanel();
      this.jSeparator1 = new JSeparator();
      this.jPackagePanel = new JPanel();
      this.jStorageLabel = new JIxdariaTextLabel();
      this.jStorageComboBox = new JIxdariaComboBox();
      this.jSeparator2 = new JSeparator();
      this.jPackageLabel = new JIxdariaTextLabel();
      this.jMicrosoft365CheckBox = new JIxdariaCheckBox();
      this.jAccountNumComboBox = new JIxdariaComboBox();
      this.jOtherDbCheckBox = new JIxdariaCheckBox();
      this.jDriveCheckBox = new JIxdariaCheckBox();
      this.jPlanSelectionPanel = new JPanel();
      this.jSeparator3 = new JSeparator();
      // The plan list draws its items with a JYearlySubscriptionPlanButton built with the section
      // colour.
      this.jPlanSelectionList = new JPlanSelectionList(new JYearlySubscriptionPlanButton(this.sectionColor));
      this.jOthersPanel = new JPanel();
      this.jVATPanel = new JPanel();
      this.jVatLabel = new JIxdariaTextLabel();
      this.jVatTextField = new JIxdariaTextField();
      this.jCouponCodePanel = new JPanel();
      this.jCouponCodeLabel = new JIxdariaTextLabel();
      this.jCouponCodeTextField = new JIxdariaTextField();
      this.jApplyCouponButton = new JYearlySubscriptionSelectionPanelClosure9(this);
      this.jContactPanel = new JPanel();
      this.jContactPersonPanel = new JPanel();
      this.jNameLabel = new JIxdariaTextLabel();
      this.jNameTextField = new JIxdariaTextField();
      this.jContactInfoLabel = new JIxdariaTextLabel();
      this.jEmailPanel = new JPanel();
      this.jEmailLabel = new JIxdariaTextLabel();
      this.jEmailTextField = new JIxdariaTextField();
      this.jCompanyPanel = new JPanel();
      this.jCompanyLabel = new JIxdariaTextLabel();
      this.jCompanyTextField = new JIxdariaTextField();
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      this.jTitleLabel.setHorizontalAlignment(0);
      this.jTitleLabel.setText("Choose your backup plan");
      this.add(this.jTitleLabel, "North");
      // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so only vertical scrolling is
      // possible.
      this.jScrollPane.setHorizontalScrollBarPolicy(31);
      this.jScrollPane.setViewportView(this.jContentPanel);
      this.jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
      this.jContentPanel.setLayout(new GridBagLayout());
      this.jMainPanel.setPreferredWidth(770);
      this.jMainPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
      this.jMainPanel.setLayout(new BorderLayout());
      this.jPackageOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
      this.jPackageOptionsPanel.setOpaque(false);
      this.jPackageOptionsPanel.setLayout(new BorderLayout(10, 10));
      this.jPackageOptionsPanel.add(this.jSeparator1, "North");
      this.jPackagePanel.setOpaque(false);
      GridBagLayout jPackagePanelLayout = new GridBagLayout();
      // The 10-pixel columns and rows act as spacers; components sit only at the even grid
      // positions 0, 2, 4 and so on.
      jPackagePanelLayout.columnWidths = new int[]{0, 10, 0, 10, 0};
      jPackagePanelLayout.rowHeights = new int[]{0, 10, 0, 10, 0, 10, 0, 10, 0};
      this.jPackagePanel.setLayout(jPackagePanelLayout);
      this.jStorageLabel.setText("Storage: ");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      // 21 is GridBagConstraints.LINE_START, which aligns the component to the leading edge of its
      // cell.
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jStorageLabel, gridBagConstraints);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jStorageComboBox, gridBagConstraints);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 5;
      // 2 is GridBagConstraints.HORIZONTAL, so the separator stretches across all five columns.
      gridBagConstraints.fill = 2;
      gridBagConstraints.weightx = 1.0;
      this.jPackagePanel.add(this.jSeparator2, gridBagConstraints);
      this.jPackageLabel.setText("Package: ");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jPackageLabel, gridBagConstraints);
      // Ticked by default; initSelections overrides this when a current plan exists.
      this.jMicrosoft365CheckBox.setSelected(true);
      this.jMicrosoft365CheckBox.setText("Microsoft 365");
      // Responds to mouse clicks through a mouse listener rather than an item listener.
      this.jMicrosoft365CheckBox.addMouseListener(new JYearlySubscriptionSelectionPanelClosure2(this));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jMicrosoft365CheckBox, gridBagConstraints);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jAccountNumComboBox, gridBagConstraints);
      this.jOtherDbCheckBox.setSelected(true);
      this.jOtherDbCheckBox.setText("VMware, Hyper-V, Microsoft Exchange, Microsoft SQL, Oracle, MySQL, MariaDB");
      this.jOtherDbCheckBox.addMouseListener(new JYearlySubscriptionSelectionPanelClosure3(this));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jOtherDbCheckBox, gridBagConstraints);
      this.jDriveCheckBox.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
      this.jDriveCheckBox.setSelected(true);
      this.jDriveCheckBox.setText("CloudBacko Drive");
      this.jDriveCheckBox.addMouseListener(new JYearlySubscriptionSelectionPanelClosure4(this));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.anchor = 21;
      this.jPackagePanel.add(this.jDriveCheckBox, gridBagConstraints);
      this.jPackageOptionsPanel.add(this.jPackagePanel, "Center");
      this.jMainPanel.add(this.jPackageOptionsPanel, "North");
      this.jPlanSelectionPanel.setOpaque(false);
      this.jPlanSelectionPanel.setLayout(new BorderLayout());
      this.jPlanSelectionPanel.add(this.jSeparator3, "North");
      this.jPlanSelectionPanel.add(this.jPlanSelectionList, "Center");
      this.jMainPanel.add(this.jPlanSelectionPanel, "Center");
      this.jOthersPanel.setOpaque(false);
      this.jOthersPanel.setLayout(new BorderLayout(10, 0));
      this.jVATPanel.setOpaque(false);
      this.jVATPanel.setLayout(new BorderLayout(10, 5));
      this.jVatLabel.setText("VAT number (optional):");
      this.jVATPanel.add(this.jVatLabel, "West");
      this.jVATPanel.add(this.jVatTextField, "Center");
      this.jOthersPanel.add(this.jVATPanel, "Center");
      // The -10 left border offsets the 10-pixel gap that FlowLayout puts before its first
      // component, so the coupon label lines up with the labels above.
      this.jCouponCodePanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, 0));
      this.jCouponCodePanel.setOpaque(false);
      // 0 is FlowLayout.LEFT, so the label, field and button are left-aligned.
      this.jCouponCodePanel.setLayout(new FlowLayout(0, 10, 5));
      this.jCouponCodeLabel.setText("Coupon code:");
      this.jCouponCodePanel.add(this.jCouponCodeLabel);
      this.jCouponCodeTextField.setPreferredSize(new Dimension(200, 32));
      this.jCouponCodeTextField.setPreferredWidth(200);
      this.jCouponCodePanel.add(this.jCouponCodeTextField);
      this.jApplyCouponButton.setButtonText("Apply Coupon");
      this.jCouponCodePanel.add(this.jApplyCouponButton);
      this.jOthersPanel.add(this.jCouponCodePanel, "North");
      this.jContactPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
      this.jContactPanel.setOpaque(false);
      this.jContactPanel.setLayout(new BorderLayout(10, 5));
      this.jContactPersonPanel.setOpaque(false);
      this.jContactPersonPanel.setLayout(new BorderLayout(10, 5));
      this.jNameLabel.setText("Name:");
      this.jContactPersonPanel.add(this.jNameLabel, "West");
      this.jContactPersonPanel.add(this.jNameTextField, "Center");
      this.jContactInfoLabel.setText("Contact Information");
      this.jContactPersonPanel.add(this.jContactInfoLabel, "North");
      this.jContactPanel.add(this.jContactPersonPanel, "North");
      this.jEmailPanel.setOpaque(false);
      this.jEmailPanel.setLayout(new BorderLayout(10, 5));
      this.jEmailLabel.setText("Email :");
      this.jEmailPanel.add(this.jEmailLabel, "West");
      this.jEmailPanel.add(this.jEmailTextField, "Center");
      this.jContactPanel.add(this.jEmailPanel, "Center");
      this.jCompanyPanel.setOpaque(false);
      this.jCompanyPanel.setLayout(new BorderLayout(10, 5));
      this.jCompanyLabel.setText("Company name (optional):");
      this.jCompanyPanel.add(this.jCompanyLabel, "West");
      this.jCompanyPanel.add(this.jCompanyTextField, "Center");
      this.jContactPanel.add(this.jCompanyPanel, "South");
      this.jOthersPanel.add(this.jContactPanel, "South");
      this.jMainPanel.add(this.jOthersPanel, "South");
      gridBagConstraints = new GridBagConstraints();
      // 3 is GridBagConstraints.BOTH, letting the main panel fill the scroll viewport's height.
      gridBagConstraints.fill = 3;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      this.jContentPanel.add(this.jMainPanel, gridBagConstraints);
      this.jScrollPane.setViewportView(this.jContentPanel);
      this.add(this.jScrollPane, "Center");
   }

   private void onMicrosoft365Clicked(MouseEvent evt) {
      // Uses the box's state after the click to show or hide the account options and refresh the
      // plans.
      this.setAccountOptionsVisible(this.jMicrosoft365CheckBox.isSelected());
   }

   private void onOtherDbClicked(MouseEvent evt) {
      this.updateOtherDbState();
   }

   final void onDriveClicked(MouseEvent evt) {
      // Changing the drive option only needs a plan refresh, because no other control depends on
      // it.
      this.onSelectionChanged();
   }

   /**
    * Always returns "THREE_YEAR", whatever package is passed in.
    */
   private String getDefaultPlanKey(ResponseCbkGoPlanInfo.Package pkg) {
      return "THREE_YEAR";
   }

   /**
    * The listener is run on every refreshCouponState call.
    */
   public void addStateListener(SelectedPath sl) {
      this.stateListeners.addListener(sl);
   }

   /**
    * The listener is run when the coupon button is clicked in apply mode.
    */
   public void addCouponListener(RestoreOption listener) {
      this.couponListeners.addListener(listener);
   }

   /**
    * Static package-level forwarders to private methods, for classes in this package that hold a
    * reference to the panel.
    */
   static void access$300(JYearlySubscriptionSelectionPanel panel, boolean isVisible) {
      panel.setAccountOptionsVisible(isVisible);
   }

   static void access$2100(JYearlySubscriptionSelectionPanel panel, MouseEvent evt) {
      panel.onMicrosoft365Clicked(evt);
   }

   static void access$2200(JYearlySubscriptionSelectionPanel panel, MouseEvent evt) {
      panel.onOtherDbClicked(evt);
   }
}
