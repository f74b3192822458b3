/*
 * Builds and refreshes a settings page that shows the current license. It shows the key, the
 * online or offline mode, and the version with any trial expiry. It also shows either a per-module
 * enabled list for a trial or a module-usage list for a full license. initComponents lays out a
 * fixed component tree once, from the constructor. Later, loadSettings gets the license manager
 * from the project info, reads the license info, fills mode and version, and passes the rest to
 * showLicenseDetails, which chooses which sections are visible. A failed license check is kept in
 * licenseCheckException and raises the violation banner, whose link hands that exception to the
 * main panel; changing or importing a key goes through a change-key panel wired to
 * licenseStatusListener, which reloads this page and then forwards the new status to registered
 * listeners.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.lic.LicModuleConstant;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.PaddedImageIcon; // ResourceIcon: the built padded image icon (same ctor, as built JBulletLabel)
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.LicenseCheckException2;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Settings page for the license tab; it also serves a help page and takes part in the
 * restore-panel contract.
 */
public class JLicenseSettingPanel extends JSettingsBasicPanel implements HelpProvider, RestorePanel {
   /**
    * Shared by all instances and loaded once from the classpath when the class initializes;
    * initComponents puts it on the violation title.
    */
   public static final Icon warningTypeIcon = new PaddedImageIcon(JLicenseSettingPanel.class.getResource("/images/msgtype_warn_48.png"), 1, 0, 0, 0);
   /**
    * Rebuilt by showModules: cleared, then refilled with the name label of each trial-module row,
    * in row order.
    */
   private ArrayList<JIxdariaTextLabel> labels = new ArrayList<>();
   /**
    * Context used as the parent for dialogs and error reporting; showLicenseError acts only when
    * it is a JMainFrame.
    */
   private UiContext parentPanel;
   /**
    * Set by loadSettings and read again by showLicenseDetails for the import-enabled check.
    */
   private LicenseManager licenseManager;
   /**
    * Holds the SettingsListener objects added through addStatusListener. It is notified with
    * license info by licenseStatusListener, or without it by notifyStatusListeners.
    */
   private LicenseStatusNotifier statusNotifier = new LicenseStatusNotifier();
   /**
    * Set only when getLicenseInfo throws LicenseCheckException2; showLicenseError reads its
    * message and detail.
    */
   private LicenseCheckException2 licenseCheckException = null;
   /**
    * Registered on every change-key panel this page opens. It reloads this page first so the view
    * matches the new license, then passes the same info on to outside listeners.
    */
   private LicenseStatusListener licenseStatusListener = new LicenseStatusListener() {
      public final void onLicenseStatusChanged(LicenseInfo2 licenseInfo) {
         JLicenseSettingPanel.this.loadSettings();
         JLicenseSettingPanel.this.statusNotifier.notifyStatusChanged(licenseInfo);
      }
   };
   private JIxdariaScrollablePanel scrollablePanel;
   private JIxdariaScrollPane scrollPane;
   private JIxdariaButton buyFullVersionButton;
   private JIxdariaTextLink changeLicenseKeyLink;
   private JPanel jDetailPanel;
   private JIxdariaTextLink showDetailsLink;
   private JLicenseModuleList moduleList;
   private JIxdariaButton importLicenseFileButton;
   private JBoldTextLabel installationsLabel;
   private JPanel jLicenseFullPanel;
   private JBoldTextLabel licenseKeyLabel;
   private JPanel jLicenseKeyValuePanel;
   private JIxdariaTextParagraph licenseKeyValueText;
   private JSubTitleLabel licenseTitleLabel;
   private JPanel jLicenseMainPanel;
   private JPanel jLicensePanel;
   private JBoldTextLabel modeLabel;
   private JIxdariaTextLabel modeValueLabel;
   private JPanel jModuleLabelPanel;
   private JPanel jModuleListPanel;
   private JBoldTextLabel modulesLabel;
   private JPanel jTrialLicenseModuleList;
   private JBoldTextLabel versionLabel;
   private JIxdariaTextLabel versionValueLabel;
   private JPanel jVersionValuePanel;
   private JSubTitleLabel violationTitleLabel;
   private JPanel jViolationPanel;

   /**
    * Only builds components; no license data is read until loadSettings is called. An exception
    * while building is printed and swallowed, so construction itself does not fail.
    */
   public JLicenseSettingPanel(UiContext uiContext) {
      this.parentPanel = uiContext;

      try {
         this.initComponents();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Name of the help page linked to this settings tab.
    */
   public final String getHelpPage() {
      return "Settings_License.html";
   }

   /**
    * Nesting from the outside in: this panel, main panel, scroll pane, scrollable panel, then the
    * full panel, which has the violation banner in North and the license section in Center. The
    * English texts set along the way are placeholders; the block at the end overwrites each one
    * with a localized message.
    */
   private void initComponents() {
      this.jLicenseMainPanel = new JPanel();
      this.scrollPane = new JIxdariaScrollPane();
      this.scrollablePanel = new JIxdariaScrollablePanel();
      this.jLicenseFullPanel = new JPanel();
      this.jViolationPanel = new JPanel();
      this.violationTitleLabel = new JSubTitleLabel();
      // A click first runs the link's default handling, then shows the stored license violation
      // through showLicenseError.
      this.showDetailsLink = new JIxdariaTextLink() {
         protected final void onMouseClicked(MouseEvent e) {
            super.onMouseClicked(e);
            JLicenseSettingPanel.showLicenseError(JLicenseSettingPanel.this);
         }
      };
      this.jLicensePanel = new JPanel();
      this.licenseTitleLabel = new JSubTitleLabel();
      this.jDetailPanel = new JPanel();
      this.licenseKeyLabel = new JBoldTextLabel();
      this.jLicenseKeyValuePanel = new JPanel();
      this.licenseKeyValueText = new JIxdariaTextParagraph();
      // A click first runs the default button handling, then goes through
      // openChangeLicenseKeyDialog, which opens a change-key panel and calls its reloadLicense.
      this.importLicenseFileButton = new JIxdariaButton() {
         protected final void onMouseClicked(MouseEvent evt) {
            super.onMouseClicked(evt);
            JLicenseSettingPanel.openChangeLicenseKeyDialog(JLicenseSettingPanel.this, evt);
         }
      };
      this.changeLicenseKeyLink = new JLicenseSettingPanelClosure4(this);
      this.modeLabel = new JBoldTextLabel();
      this.modeValueLabel = new JIxdariaTextLabel();
      this.versionLabel = new JBoldTextLabel();
      this.jVersionValuePanel = new JPanel();
      this.versionValueLabel = new JIxdariaTextLabel();
      this.buyFullVersionButton = new JLicenseSettingPanelClosure5(this);
      this.jModuleLabelPanel = new JPanel();
      this.modulesLabel = new JBoldTextLabel();
      this.installationsLabel = new JBoldTextLabel();
      this.jModuleListPanel = new JPanel();
      this.jTrialLicenseModuleList = new JPanel();
      this.moduleList = new JLicenseModuleList();
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      this.jLicenseMainPanel.setOpaque(false);
      this.jLicenseMainPanel.setLayout(new BorderLayout());
      // 31 is the Swing constant for never showing a horizontal scrollbar, so this page only ever
      // scrolls vertically.
      this.scrollPane.setHorizontalScrollBarPolicy(31);
      this.scrollablePanel.setLayout(new BorderLayout());
      this.jLicenseFullPanel.setOpaque(false);
      this.jLicenseFullPanel.setLayout(new BorderLayout());
      this.jViolationPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 50));
      this.jViolationPanel.setOpaque(false);
      this.jViolationPanel.setLayout(new BorderLayout());
      this.violationTitleLabel.setForeground(SETTINGS_SECTION_COLOR);
      this.violationTitleLabel.setText("License violation");
      this.jViolationPanel.add(this.violationTitleLabel, "First");
      this.showDetailsLink.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
      this.showDetailsLink.setText2("Show details");
      this.jViolationPanel.add(this.showDetailsLink, "Center");
      this.jLicenseFullPanel.add(this.jViolationPanel, "North");
      this.jLicensePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 15, 50));
      this.jLicensePanel.setOpaque(false);
      this.jLicensePanel.setLayout(new BorderLayout());
      this.licenseTitleLabel.setForeground(SETTINGS_SECTION_COLOR);
      this.licenseTitleLabel.setText("License");
      this.jLicensePanel.add(this.licenseTitleLabel, "North");
      this.jDetailPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
      this.jDetailPanel.setOpaque(false);
      // Three columns: labels in column 0, a 30-pixel gap in column 1, values in column 2. Rows
      // alternate content and 8-pixel spacers, so content sits in rows 0, 2, 4 and 6.
      GridBagLayout jDetailPanelLayout = new GridBagLayout();
      jDetailPanelLayout.columnWidths = new int[]{0, 30, 0};
      jDetailPanelLayout.rowHeights = new int[]{0, 8, 0, 8, 0, 8, 0};
      this.jDetailPanel.setLayout(jDetailPanelLayout);
      this.licenseKeyLabel.setText("License Key");
      GridBagConstraints gridBagConstraintsLicenseKeyLabel = new GridBagConstraints();
      gridBagConstraintsLicenseKeyLabel.gridx = 0;
      gridBagConstraintsLicenseKeyLabel.gridy = 0;
      // In GridBagConstraints, fill 2 is HORIZONTAL and anchor 23 is FIRST_LINE_START. Labels next
      // to taller value cells therefore stay at the top-left, level with the first value line.
      gridBagConstraintsLicenseKeyLabel.fill = 2;
      gridBagConstraintsLicenseKeyLabel.anchor = 23;
      gridBagConstraintsLicenseKeyLabel.weighty = 1.0D;
      this.jDetailPanel.add(this.licenseKeyLabel, gridBagConstraintsLicenseKeyLabel);
      this.jLicenseKeyValuePanel.setOpaque(false);
      this.jLicenseKeyValuePanel.setLayout(new BorderLayout());
      this.licenseKeyValueText.setText("License Key Value");
      this.licenseKeyValueText.setFocusable(true);
      this.jLicenseKeyValuePanel.add(this.licenseKeyValueText, "North");
      this.importLicenseFileButton.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
      this.importLicenseFileButton.setButtonText("Import license file");
      this.jLicenseKeyValuePanel.add(this.importLicenseFileButton, "Center");
      this.changeLicenseKeyLink.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
      this.changeLicenseKeyLink.setText2("Change license key");
      this.changeLicenseKeyLink.setTextColor(SETTINGS_SECTION_COLOR);
      this.jLicenseKeyValuePanel.add(this.changeLicenseKeyLink, "South");
      GridBagConstraints gridBagConstraintsLicenseKeyValuePanel = new GridBagConstraints();
      gridBagConstraintsLicenseKeyValuePanel.gridx = 2;
      gridBagConstraintsLicenseKeyValuePanel.gridy = 0;
      gridBagConstraintsLicenseKeyValuePanel.fill = 2;
      // Anchor 21 is LINE_START; weightx 1.0 gives the value column all spare width, so column 0
      // keeps only its preferred size.
      gridBagConstraintsLicenseKeyValuePanel.anchor = 21;
      gridBagConstraintsLicenseKeyValuePanel.weightx = 1.0D;
      this.jDetailPanel.add(this.jLicenseKeyValuePanel, gridBagConstraintsLicenseKeyValuePanel);
      this.modeLabel.setText("Mode");
      GridBagConstraints gridBagConstraintsModeLabel = new GridBagConstraints();
      gridBagConstraintsModeLabel.gridx = 0;
      gridBagConstraintsModeLabel.gridy = 2;
      gridBagConstraintsModeLabel.fill = 2;
      gridBagConstraintsModeLabel.anchor = 21;
      this.jDetailPanel.add(this.modeLabel, gridBagConstraintsModeLabel);
      this.modeValueLabel.setText("Mode Value");
      GridBagConstraints gridBagConstraintsModeValueLabel = new GridBagConstraints();
      gridBagConstraintsModeValueLabel.gridx = 2;
      gridBagConstraintsModeValueLabel.gridy = 2;
      gridBagConstraintsModeValueLabel.fill = 2;
      gridBagConstraintsModeValueLabel.anchor = 21;
      gridBagConstraintsModeValueLabel.weightx = 1.0D;
      this.jDetailPanel.add(this.modeValueLabel, gridBagConstraintsModeValueLabel);
      this.versionLabel.setText("Version");
      GridBagConstraints gridBagConstraintsVersionLabel = new GridBagConstraints();
      gridBagConstraintsVersionLabel.gridx = 0;
      gridBagConstraintsVersionLabel.gridy = 4;
      gridBagConstraintsVersionLabel.fill = 2;
      gridBagConstraintsVersionLabel.anchor = 23;
      gridBagConstraintsVersionLabel.weighty = 1.0D;
      this.jDetailPanel.add(this.versionLabel, gridBagConstraintsVersionLabel);
      this.jVersionValuePanel.setOpaque(false);
      this.jVersionValuePanel.setLayout(new BorderLayout());
      this.versionValueLabel.setText("Version Value");
      this.jVersionValuePanel.add(this.versionValueLabel, "North");
      this.buyFullVersionButton.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
      this.buyFullVersionButton.setButtonText("Buy full version");
      this.jVersionValuePanel.add(this.buyFullVersionButton, "Center");
      GridBagConstraints gridBagConstraintsVersionValuePanel = new GridBagConstraints();
      gridBagConstraintsVersionValuePanel.gridx = 2;
      gridBagConstraintsVersionValuePanel.gridy = 4;
      gridBagConstraintsVersionValuePanel.fill = 2;
      gridBagConstraintsVersionValuePanel.anchor = 21;
      gridBagConstraintsVersionValuePanel.weightx = 1.0D;
      this.jDetailPanel.add(this.jVersionValuePanel, gridBagConstraintsVersionValuePanel);
      this.jModuleLabelPanel.setOpaque(false);
      this.jModuleLabelPanel.setLayout(new BorderLayout());
      this.modulesLabel.setText("Modules");
      this.jModuleLabelPanel.add(this.modulesLabel, "North");
      this.installationsLabel.setText("Installations");
      this.jModuleLabelPanel.add(this.installationsLabel, "Center");
      GridBagConstraints gridBagConstraintsModuleLabelPanel = new GridBagConstraints();
      gridBagConstraintsModuleLabelPanel.gridx = 0;
      gridBagConstraintsModuleLabelPanel.gridy = 6;
      gridBagConstraintsModuleLabelPanel.fill = 2;
      gridBagConstraintsModuleLabelPanel.anchor = 23;
      gridBagConstraintsModuleLabelPanel.weighty = 1.0D;
      this.jDetailPanel.add(this.jModuleLabelPanel, gridBagConstraintsModuleLabelPanel);
      this.jModuleListPanel.setOpaque(false);
      this.jModuleListPanel.setLayout(new BorderLayout());
      this.jTrialLicenseModuleList.setOpaque(false);
      // Grid filled row by row in showModules; empty until a trial license is loaded.
      this.jTrialLicenseModuleList.setLayout(new GridBagLayout());
      // Both module views share one cell. showLicenseDetails makes at most one of them visible:
      // the trial grid or the usage list.
      this.jModuleListPanel.add(this.jTrialLicenseModuleList, "North");
      this.jModuleListPanel.add(this.moduleList, "Center");
      GridBagConstraints gridBagConstraintsModuleListPanel = new GridBagConstraints();
      gridBagConstraintsModuleListPanel.gridx = 2;
      gridBagConstraintsModuleListPanel.gridy = 6;
      gridBagConstraintsModuleListPanel.fill = 2;
      gridBagConstraintsModuleListPanel.anchor = 21;
      gridBagConstraintsModuleListPanel.weightx = 1.0D;
      this.jDetailPanel.add(this.jModuleListPanel, gridBagConstraintsModuleListPanel);
      this.jLicensePanel.add(this.jDetailPanel, "Center");
      this.jLicenseFullPanel.add(this.jLicensePanel, "Center");
      this.scrollablePanel.add(this.jLicenseFullPanel, "Center");
      this.scrollPane.setViewportView(this.scrollablePanel);
      this.jLicenseMainPanel.add(this.scrollPane, "Center");
      this.add(this.jLicenseMainPanel, "Center");
      // These localized texts replace every placeholder string set above, so edits to the visible
      // wording belong here.
      this.showDetailsLink.setTextColor(SETTINGS_SECTION_COLOR);
      this.violationTitleLabel.setIcon(warningTypeIcon);
      this.violationTitleLabel.setText(Messages.resources.getMessage("LICENSE_VIOLATION"));
      this.showDetailsLink.setText2(Messages.resources.getMessage("SHOW_DETAILS"));
      this.licenseTitleLabel.setText(Messages.resources.getMessage("LICENSE"));
      this.licenseKeyLabel.setText(Messages.resources.getMessage("LICENSE_KEY"));
      this.changeLicenseKeyLink.setText2(Messages.resources.getMessage("CHANGE_LICENSE_KEY"));
      this.modeLabel.setText(Messages.resources.getMessage("MODE"));
      this.versionLabel.setText(Messages.resources.getMessage("VERSION"));
      this.buyFullVersionButton.setButtonText(Messages.resources.getMessage("BUY_FULL_VERSION"));
      this.modulesLabel.setText(Messages.resources.getMessage("MODULES"));
      this.installationsLabel.setText(Messages.resources.getMessage("INSTALLATIONS"));
      this.importLicenseFileButton.setButtonText(Messages.resources.getMessage("IMPORT_LICENSE_FILE"));
   }

   /**
    * Keeps the Modules heading and the trial grid in step.
    */
   private void setModulesVisible(boolean visible) {
      this.modulesLabel.setVisible(visible);
      this.jTrialLicenseModuleList.setVisible(visible);
   }

   /**
    * Keeps the Installations heading and the usage list in step.
    */
   private void setInstallationsVisible(boolean visible) {
      this.installationsLabel.setVisible(visible);
      this.moduleList.setVisible(visible);
   }

   /**
    * Encodes a module flag as the string that showModules compares with "Y".
    */
   private static String toYesNo(boolean b) {
      return b ? "Y" : "N";
   }

   /**
    * Empties the trial grid and rebuilds one row per item: the name in column 0 and Enabled or
    * Disabled in column 1. An enabled item shows its name plus its suffix; a disabled one shows
    * only the name. A null list leaves the grid empty and skips scrolling to the top, but updateUI
    * still runs.
    */
   private void showModules(ArrayList<ListItem> modules) {
      this.jTrialLicenseModuleList.removeAll();
      this.labels.clear();
      if (modules != null) {
         for(int i = 0; i < modules.size(); ++i) {
            JIxdariaTextLabel aLabel = new JIxdariaTextLabel();
            JIxdariaTextLabel aLabel2 = new JIxdariaTextLabel();
            String name = modules.get(i).getName();
            String flag = modules.get(i).getValue(); // getFlag: the item's value is the "Y"/"N" flag (toYesNo)
            if ("Y".equals(flag)) {
               aLabel.setText(name + modules.get(i).getSuffix());
               aLabel2.setText(Messages.resources.getMessage("ENABLED"));
            } else {
               aLabel.setText(name);
               aLabel2.setText(Messages.resources.getMessage("DISABLED"));
            }

            // Rows after the first get a negative top inset of 2 pixels, which pulls them closer
            // to the row above. Every row keeps a right inset of 10 pixels before the status
            // column.
            if (i == 0) {
               aLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
            } else {
               aLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 10));
            }

            GridBagConstraints gridBagConstraintsLabels = new GridBagConstraints();
            gridBagConstraintsLabels.gridx = 0;
            gridBagConstraintsLabels.gridy = i;
            gridBagConstraintsLabels.fill = 2;
            gridBagConstraintsLabels.anchor = 21;
            gridBagConstraintsLabels.weightx = 0.0D;
            gridBagConstraintsLabels.weighty = 0.0D;
            this.jTrialLicenseModuleList.add(aLabel, gridBagConstraintsLabels);
            GridBagConstraints gridBagConstraintsValues = new GridBagConstraints();
            gridBagConstraintsValues.gridx = 1;
            gridBagConstraintsValues.gridy = i;
            gridBagConstraintsValues.fill = 2;
            // Anchor 22 is LINE_END. With both weights at 1.0, the status column takes the spare
            // width, and the rows share any spare height.
            gridBagConstraintsValues.anchor = 22;
            gridBagConstraintsValues.weightx = 1.0D;
            gridBagConstraintsValues.weighty = 1.0D;
            this.jTrialLicenseModuleList.add(aLabel2, gridBagConstraintsValues);
            this.labels.add(aLabel);
         }

         // Brings the view back to the top after the grid's height may have changed.
         this.scrollPane.scrollToTop();
      }

      // Refreshes the panel after its children were replaced; this also runs when the list was
      // null.
      this.updateUI();
   }

   /**
    * Does nothing until the inherited userProfile is set. Otherwise the exception type decides the
    * outcome. A check failure still yields license info and raises the banner. A
    * BuyManagerException yields info and is reported through JMainFrame. Any other throwable opens
    * a settings section with its message and leaves licInfo null.
    */
   protected final void loadSettings() {
      if (userProfile != null) {
         ProjectInfo projInfo = AppContext.getProjectInfo();

         try {
            // With a null project info, or an exception that is only printed, the field is not
            // assigned here. A first load then ends in the RuntimeException below.
            this.licenseManager = projInfo != null ? projInfo.getLicenseManager() : null;
         } catch (BuyManagerException | com.ixdaria.cloudbacko.util.license.LicenseInitException ex) { // built getLicenseManager declares LicenseInitException
            ex.printStackTrace();
         }

         if (this.licenseManager == null) {
            throw new RuntimeException("[JLicenseSettingPanel.initManager] Cannot retrieve license manager.");
         }

         // Hidden on every load; only this load's check failure shows it again.
         this.jViolationPanel.setVisible(false);

         LicenseInfo2 licInfo = null;

         try {
            licInfo = this.licenseManager.getLicenseInfo();
         } catch (LicenseCheckException2 ex) {
            licInfo = ex.getLicenseInfo();
            this.licenseCheckException = ex;
            this.jViolationPanel.setVisible(true);
         } catch (BuyManagerException ex) {
            licInfo = ex.getLicenseInfo();
            JMainFrame.handleException(this.parentPanel, SETTINGS_SECTION_COLOR, ex);
         } catch (Throwable ex) {
            JSettingsSectionPanel.openSection(this.parentPanel, 0, ex.getMessage());
         }

         // When no info was obtained, offline is false, so the mode reads Online.
         boolean offline = licInfo != null ? licInfo.isOffline() : false;
         this.modeValueLabel.setText(offline ? Messages.resources.getMessage("OFFLINE") : Messages.resources.getMessage("ONLINE"));
         String ver = "";
         if (licInfo != null) {
            ver = licInfo.getVersion();
            // For a trial, a version V with 12 remaining days becomes V + " (" + the
            // EXPIRES_IN_DAYS text filled with 12 + ")". If getRemainingDays throws
            // BuyManagerException, the plain version is kept.
            if (licInfo.isTrial()) {
               try {
                  ver = ver + " (" + Messages.resources.getMessage("EXPIRES_IN_DAYS", new Integer(this.licenseManager.getRemainingDays())) + ")";
               } catch (BuyManagerException ex) {
               }
            }
         }

         this.versionValueLabel.setText(ver);
         // Passes on this load's info, which may be null, so showLicenseDetails can choose the
         // visible sections.
         this.showLicenseDetails(this.licenseManager, licInfo, true);
      }
   }

   /**
    * The key text comes from getLicenseDetails whatever licInfo holds. With a null licInfo, trial
    * counts as true, so the Buy button shows, offline counts as false, so import is hidden, and
    * both module sections are hidden. With info present, a trial fills the per-module grid and a
    * full license fills the usage list.
    */
   private void showLicenseDetails(LicenseManager licenseManager, LicenseInfo2 licInfo, boolean active) {
      // The module flags and VM host count used below also come from this record, not from
      // licInfo.
      LicenseInfo2 licenseInfo = licenseManager.getLicenseDetails(); // the licence details are the licence record (LicenseInfo2)
      this.licenseKeyValueText.setText(licenseInfo.getLicenseKey());
      boolean trial = licInfo == null ? true : licInfo.isTrial();
      this.buyFullVersionButton.setVisible(trial);
      boolean offline = licInfo != null ? licInfo.isOffline() : false;
      boolean importEnabled = this.licenseManager.isImportEnabled();
      // Shown only when the license is offline and the manager allows import. For example, offline
      // with import enabled shows the button; online hides it in every case.
      this.importLicenseFileButton.setVisible(offline && importEnabled);
      if (licInfo == null) {
         this.setModulesVisible(false);
         this.setInstallationsVisible(false);
      } else {
         if (trial) {
            ArrayList<ListItem> elements = new ArrayList<>();
            ProjectInfo projInfo = AppContext.getProjectInfo();
            // With no project info, the trial grid is not rebuilt and keeps its earlier rows, yet
            // it still becomes visible below.
            if (projInfo != null) {
               String language = AppContext.getLanguage();
               // The isCBP branch lists ten modules, ending with VMware and its host count; the
               // other branch lists three: basic, Notes and Windows system.
               if (projInfo.isCBP()) {
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.BASIC.getModuleId()).getName(language), toYesNo(licenseInfo.isBasic())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.DOMINO.getModuleId()).getName(language), toYesNo(licenseInfo.isDomino())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.NOTES.getModuleId()).getName(language), toYesNo(licenseInfo.isNotes())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.MSEX.getModuleId()).getName(language), toYesNo(licenseInfo.isMsEx())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.MSVM.getModuleId()).getName(language), toYesNo(licenseInfo.isMsVm())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.MSSQL.getModuleId()).getName(language), toYesNo(licenseInfo.isMsSql())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.WIN_SYS.getModuleId()).getName(language), toYesNo(licenseInfo.isWinSys())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.MYSQL.getModuleId()).getName(language), toYesNo(licenseInfo.isMySql())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.ORACLE.getModuleId()).getName(language), toYesNo(licenseInfo.isOracle())));
                  long vmHostCount = licenseInfo.getVmHostCount();
                  // 2147483647 equals Integer.MAX_VALUE and is shown as unlimited hosts. A count
                  // of 3 gives the suffix " (3 " + UNIT_HOSTS text + ")". showModules shows the
                  // suffix only when the VMware flag is "Y".
                  boolean unlimitedHostCount = vmHostCount == 2147483647L;
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.VMWARE.getModuleId()).getName(language), toYesNo(licenseInfo.isVMware()), " (" + (unlimitedHostCount ? Messages.resources.getMessage("UNLIMITED_HOSTS") : vmHostCount + " " + Messages.resources.getMessage("UNIT_HOSTS")) + ")"));
               } else {
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.BASIC.getModuleId()).getName(language), toYesNo(licenseInfo.isBasic())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.NOTES.getModuleId()).getName(language), toYesNo(licenseInfo.isNotes())));
                  elements.add(new ListItem(LicModuleConstant.getModule(LicModuleConstant.Module.WIN_SYS.getModuleId()).getName(language), toYesNo(licenseInfo.isWinSys())));
               }

               this.showModules(elements);
            }
         } else {
            // A full license shows the manager's module usages in place of the enabled/disabled
            // grid.
            this.moduleList.showModuleUsages(licenseManager.getModuleUsages());
         }

         // With info present, exactly one of the two module sections is visible.
         this.setModulesVisible(trial);
         this.setInstallationsVisible(!trial);
      }

   }

   /**
    * No title string is given for this page.
    */
   protected final String getTitle() {
      return null;
   }

   public final boolean saveSettings() {
      return true; // the licence tab holds nothing to save; leaving it may proceed
   }

   /**
    * Registers the reload listener before the form is shown, so a key changed from the form
    * refreshes this page and notifies listeners. Any throwable opens a settings section with its
    * message rather than propagating.
    */
   public final void showChangeLicenseKeyDialog() {
      try {
         JChangeLicenseKeyPanel panel = new JChangeLicenseKeyPanel(this.parentPanel);
         panel.addListener(this.licenseStatusListener);
         panel.showLicenseKeyForm();
      } catch (Throwable ex) {
         JSettingsSectionPanel.openSection(this.parentPanel, 0, ex.getMessage());
      }

   }

   /**
    * Listeners added here receive the notifications sent through statusNotifier.
    */
   public final void addStatusListener(SettingsListener listener) {
      this.statusNotifier.addListener(listener);
   }

   /**
    * Acts only when the context is a JMainFrame and a check failure has been stored. The
    * exception's message and detail go to the main panel's violation view.
    */
   static void showLicenseError(JLicenseSettingPanel panel) {
      if (panel.parentPanel instanceof JMainFrame) {
         JMainPanel mainPanel = ((JMainFrame) panel.parentPanel).getMainPanel();
         if (panel.licenseCheckException != null) {
            UiContext uiContext = panel.parentPanel;
            String message = panel.licenseCheckException.getMessage();
            panel.licenseCheckException.getLicenseInfo();
            mainPanel.showLicenseViolation(uiContext, message, panel.licenseCheckException.getDetail());
         }
      }
   }

   /**
    * Wired like showChangeLicenseKeyDialog, but it calls reloadLicense on the new panel instead of
    * showing the key form. Failures are routed the same way.
    */
   static void openChangeLicenseKeyDialog(JLicenseSettingPanel panel, MouseEvent event) {
      try {
         JChangeLicenseKeyPanel changeLicenseKeyPanel = new JChangeLicenseKeyPanel(panel.parentPanel);
         changeLicenseKeyPanel.addListener(panel.licenseStatusListener);
         changeLicenseKeyPanel.reloadLicense(); // showImportLicenseFileForm: the change-key panel's straight-to-import-page member
      } catch (Throwable ex) {
         JSettingsSectionPanel.openSection(panel.parentPanel, 0, ex.getMessage());
      }
   }

   /**
    * Sends a notification without license info, unlike licenseStatusListener, which passes the new
    * info.
    */
   static void notifyStatusListeners(JLicenseSettingPanel panel, MouseEvent event) {
      panel.statusNotifier.notifyListeners();
   }
}
