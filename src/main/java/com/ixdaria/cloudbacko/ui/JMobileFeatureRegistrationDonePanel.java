/*
 * Builds the summary screen shown after mobile pairing, turning a MobileBackupFlowModel into
 * success and failure sections. The constructor rejects a null MobileAppInfo. Then init builds the
 * Swing tree, sets which parts are visible and fills in localized texts, in that order, because
 * the last two steps use the components created in the first. Each service, backup and
 * authentication, is inspected only when the flow model says it was requested, so the result of an
 * unrequested service is not dereferenced. The success and fail panels can both be visible when
 * one service works and the other does not.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JMobileFeatureRegistrationDonePanel extends JPanel implements RestorePanel {
   /**
    * Both icons load when the class is initialized. requireNonNull makes a missing image resource
    * fail with a NullPointerException when the class is first used, not later in setIcon.
    */
   public static final Icon MOBILE_BACKUP_ITEM_ICON = new ImageIcon(Objects.requireNonNull(JMobileFeatureRegistrationDonePanel.class.getResource("/images/mobile_backup_32.png")));
   public static final Icon MOBILE_AUTHENTICATION_ITEM_ICON = new ImageIcon(Objects.requireNonNull(JMobileFeatureRegistrationDonePanel.class.getResource("/images/mobile_mfa_32.png")));
   protected MainController wizard;
   private Color sectionColor;
   private ProjectInfo projectInfo;
   private MobileAppInfo mobileAppInfo;
   /**
    * The pairing outcome read by every visibility and text decision. It is final, so all of them
    * see the same model object for the panel's lifetime.
    */
   private final MobileBackupFlowModel pairResult;
   private JIxdariaScrollPane scrollPane;
   private JIxdariaScrollablePanel scrollablePanel;
   private JPanel jContentPanel;
   private JIxdariaTextParagraph failInstructionText;
   private JIxdariaTextParagraph failHeaderText;
   private JPanel jFailPanel;
   private JSubTitleLabel subTitleLabel;
   private JIxdariaTextParagraph backupInstructionText;
   private JPanel jSuccessHeaderPanel;
   private JIxdariaTextParagraph successHeaderText;
   private JIxdariaTextParagraph migrationText;
   private JIxdariaTextLabel authLabel;
   private JIxdariaTextLabel backupLabel;
   private JPanel jSuccessPanel;

   public JMobileFeatureRegistrationDonePanel(MainController wizard, Color sectionColor, MobileBackupFlowModel pairResult, MobileAppInfo mobileAppInfo) {
      // Project info comes from AppContext, not from the wizard. updateTexts uses it for the MFA
      // requirement and the settings location.
      this.projectInfo = AppContext.getProjectInfo();
      this.wizard = wizard;
      this.sectionColor = sectionColor;
      this.pairResult = pairResult;
      // The check comes before init because updateTexts reads the app name from mobileAppInfo. The
      // other arguments are stored without checks.
      if(mobileAppInfo == null) {
         throw new RuntimeException("[JMobileFeatureRegistrationDonePanel] Null MobileAppInfo");
      } else {
         this.mobileAppInfo = mobileAppInfo;
         this.init();
      }
   }

   private void init() {
      // Any Throwable from building or filling the panel is printed and swallowed. The constructor
      // still returns, and the panel may be left partly built or with its literal texts.
      try {
         this.createComponents();
         this.updateVisibility();
         this.updateTexts();
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Shows a label only for a service that was requested and succeeded, and shows the fail panel
    * when any requested service did not succeed. Example: backup requested and successful,
    * authentication requested and failed. The backup label, its instruction, the success panel and
    * the fail panel are all visible, and the authentication label is hidden.
    */
   private void updateVisibility() {
      this.setSectionColor(this.sectionColor);
      boolean backupRequested = MobileFeatureUtil.isBackupRequested(this.pairResult);
      boolean authRequested = MobileFeatureUtil.isAuthenticationRequested(this.pairResult);
      // The && short-circuit keeps getBackupResult and getAuthenticationResult from being called
      // for a service that was not requested.
      boolean backupSucceeded = backupRequested && this.pairResult.getBackupResult().isSuccess();
      boolean authSucceeded = authRequested && this.pairResult.getAuthenticationResult().isSuccess();
      boolean anyFailed = backupRequested && !this.pairResult.getBackupResult().isSuccess() || authRequested && !this.pairResult.getAuthenticationResult().isSuccess();
      this.backupLabel.setIcon(MOBILE_BACKUP_ITEM_ICON);
      this.backupLabel.setVisible(backupSucceeded);
      this.authLabel.setIcon(MOBILE_AUTHENTICATION_ITEM_ICON);
      this.authLabel.setVisible(authSucceeded);
      // Reads the label visibility set just above, so the start-backup instruction appears only
      // alongside a successful backup.
      this.backupInstructionText.setVisible(this.backupLabel.isVisible());
      this.jSuccessPanel.setVisible(backupSucceeded || authSucceeded);
      this.jFailPanel.setVisible(anyFailed);
   }

   /**
    * Formats the wizard title message with the localized word for mobile. updateTexts uses it for
    * the subtitle.
    */
   protected String getTitle() {
      return com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_SETUP_WIZARD_TITLE", new Object[]{com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_MOBILE")});
   }

   /**
    * Recomputes every text from the message bundles on each call. The fail texts are written only
    * when a failure branch below matches; otherwise they keep their earlier values.
    */
   public void updateTexts() {
      this.subTitleLabel.setText(this.getTitle());
      String authTitle = com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("TITLE_MULTI_FACTOR_AUTH");
      String backupTitle = com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_MOBILE_BACKUP");
      String backupLabelText = backupTitle;
      // Add-new-device is tested before migration, so if a flow model counts as both, only the
      // add-new-device token is appended. The result is the backup title, a space, then that
      // token.
      if(MobileFeatureUtil.isAddNewDevice(this.pairResult)) {
         backupLabelText = backupTitle + ' ' + com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOB_ADD_NEW_DEVICE_TOKEN");
      } else if(MobileFeatureUtil.isMigration(this.pairResult)) {
         backupLabelText = backupTitle + ' ' + com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOB_MIGRATION_TOKEN");
      }

      this.successHeaderText.setText(com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_SETUP_SUCCESS", new Object[]{this.getRegisteredDeviceName()}));
      this.backupLabel.setText(backupLabelText);
      this.authLabel.setText(authTitle);
      // For a migration, the instruction names the previous device that will be removed. Otherwise
      // it tells the user where to start a backup, filled with the app label, the app's name and
      // the backup title.
      this.backupInstructionText.setText(MobileFeatureUtil.isMigration(this.pairResult)?com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOB_DEVICE_REMOVAL", new Object[]{this.pairResult.getBackupResult().getPreviousDevice().getDeviceName()}):com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_BACKUP_START_BACKUP_INSTRUCTION", new Object[]{com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_MOBILE_APP"), this.mobileAppInfo.getAppName(), backupTitle}));
      // The migration guide needs both a migration and a successful backup. Otherwise its text is
      // emptied and hidden.
      boolean showMigrationGuide = MobileFeatureUtil.isMigration(this.pairResult) && this.pairResult.getBackupResult().isSuccess();
      this.migrationText.setText(showMigrationGuide?com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOB_MIGRATION_GUIDE", new Object[]{this.pairResult.getBackupResult().getDevice().getDeviceName()}):"");
      this.migrationText.setVisible(showMigrationGuide);
      // The MFA requirement matters only for authentication failures, where it decides whether the
      // user is told to configure MFA again. A backup-only failure always gets the alternate
      // instruction.
      boolean mfaRequired = MobileAuthChecker.isMfaRequired(this.projectInfo, this.projectInfo.getUserProfile().getMobileAuthenticationSettings());
      String settingsLocation = LoginHelper.getSettingsLocation(this.projectInfo);
      boolean authFailed = MobileFeatureUtil.isAuthenticationFailed(this.pairResult);
      boolean backupFailed = MobileFeatureUtil.isBackupFailed(this.pairResult);
      // The branches are exclusive and checked in order, so a double failure gets one combined
      // message naming both titles rather than two. A single response from either service is
      // enough for the plain message: for example, a null backup response with an authentication
      // response present still gives the plain both-failed text.
      if(authFailed && backupFailed) {
         String failMessage = com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_BOTH_SERVICES_FAILED_MSG", new Object[]{authTitle, backupTitle});
         // No response from either service means the pairing timed out
         this.failHeaderText.setText(this.pairResult.getBackupResult().getResponse() != null || this.pairResult.getAuthenticationResult().getResponse() != null?failMessage:com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_PAIR_RESULT_SERVICE_TIMEOUT_MSG", new Object[]{failMessage}));
         if(mfaRequired) {
            this.failInstructionText.setText(com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_CONFIG_MFA_AGAIN", new Object[]{Messages.bundle.getMessage("OK")}));
         } else {
            // When MFA is not required, a migration names the previous device in the migrated
            // description. Otherwise the user is pointed to the settings location to configure
            // both services.
            this.failInstructionText.setText(this.isMigrating()?com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOB_MIGRATED_DESCRIPTION", new Object[]{this.pairResult.getBackupResult().getPreviousDevice().getDeviceName()}):com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_CONFIG_BOTH_ALTERNATE", new Object[]{settingsLocation}));
         }
      } else if(authFailed) {
         String failMessage = com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_PAIR_RESULT_SERVICE_FAILED_MSG", new Object[]{authTitle});
         // Only the authentication response matters here: if it is null, the failure message is
         // wrapped in the timeout message.
         this.failHeaderText.setText(this.pairResult.getAuthenticationResult().getResponse() != null?failMessage:com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_PAIR_RESULT_SERVICE_TIMEOUT_MSG", new Object[]{failMessage}));
         if(mfaRequired) {
            this.failInstructionText.setText(com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_CONFIG_MFA_AGAIN", new Object[]{Messages.bundle.getMessage("OK")}));
         } else {
            this.failInstructionText.setText(com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_CONFIG_ALTERNATE", new Object[]{settingsLocation, authTitle}));
         }
      } else if(backupFailed) {
         String failMessage = com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_PAIR_RESULT_SERVICE_FAILED_MSG", new Object[]{backupTitle});
         // Same timeout rule as above, using only the backup response.
         this.failHeaderText.setText(this.pairResult.getBackupResult().getResponse() != null?failMessage:com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_PAIR_RESULT_SERVICE_TIMEOUT_MSG", new Object[]{failMessage}));
         this.failInstructionText.setText(com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_CONFIG_ALTERNATE", new Object[]{settingsLocation, backupTitle}));
      }

   }

   private boolean isMigrating() {
      return MobileFeatureUtil.isMigration(this.pairResult);
   }

   /**
    * A null color is ignored, leaving the subtitle's current title color. updateVisibility calls
    * this with the color given to the constructor.
    */
   public void setSectionColor(Color color) {
      if(color != null) {
         this.subTitleLabel.setTitleColor(color);
      }
   }

   /**
    * Prefers the device from a successful authentication. Otherwise it uses the backup device
    * whenever backup was requested, even if backup failed, and falls back to the literal Unknown.
    * Example: authentication requested but failed, backup requested, gives the backup device's
    * name.
    */
   private String getRegisteredDeviceName() {
      return MobileFeatureUtil.isAuthenticationRequested(this.pairResult) && this.pairResult.getAuthenticationResult().isSuccess()?this.pairResult.getAuthenticationResult().getDevice().getDeviceName():(MobileFeatureUtil.isBackupRequested(this.pairResult)?this.pairResult.getBackupResult().getDevice().getDeviceName():"Unknown");
   }

   /**
    * Builds the component tree. The subtitle sits north, the success panel center and the fail
    * panel south in the content panel, and the content panel is placed north in the scrollable
    * panel so it stays at the top. updateTexts overwrites the literal texts set here; the fail
    * texts are overwritten only when a failure branch applies.
    */
   private void createComponents() {
      this.scrollPane = new JIxdariaScrollPane();
      this.scrollablePanel = new JIxdariaScrollablePanel();
      this.jContentPanel = new JPanel();
      this.subTitleLabel = new JSubTitleLabel();
      this.jSuccessPanel = new JPanel();
      this.jSuccessHeaderPanel = new JPanel();
      this.successHeaderText = new JIxdariaTextParagraph();
      this.backupLabel = new JIxdariaTextLabel();
      this.authLabel = new JIxdariaTextLabel();
      this.backupInstructionText = new JIxdariaTextParagraph();
      this.migrationText = new JIxdariaTextParagraph();
      this.jFailPanel = new JPanel();
      this.failHeaderText = new JIxdariaTextParagraph();
      this.failInstructionText = new JIxdariaTextParagraph();
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      // The empty border leaves 50 pixels above and below and 100 pixels left and right of the
      // scrolled content.
      this.scrollPane.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));
      // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, and the bar itself is then removed,
      // so only vertical scrolling is offered.
      this.scrollPane.setHorizontalScrollBarPolicy(31);
      this.scrollPane.setHorizontalScrollBar(null);
      this.scrollablePanel.setLayout(new BorderLayout());
      this.jContentPanel.setOpaque(false);
      this.jContentPanel.setLayout(new BorderLayout());
      // 2 is SwingConstants.LEFT, so the subtitle is left-aligned.
      this.subTitleLabel.setHorizontalAlignment(2);
      this.subTitleLabel.setText("Mobile Feature Setup");
      this.subTitleLabel.setAlignmentX(50.0F);
      this.subTitleLabel.setAlignmentY(50.0F);
      this.subTitleLabel.setMinimumSize(new Dimension(301, 30));
      this.jContentPanel.add(this.subTitleLabel, "North");
      this.jSuccessPanel.setOpaque(false);
      this.jSuccessPanel.setLayout(new BorderLayout());
      this.jSuccessHeaderPanel.setOpaque(false);
      this.jSuccessHeaderPanel.setLayout(new BorderLayout());
      this.successHeaderText.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      // updateTexts replaces this text with the bundle message filled in with the registered
      // device name.
      this.successHeaderText.setText("You have registered {0} for the following feature:");
      this.jSuccessHeaderPanel.add(this.successHeaderText, "North");
      this.backupLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      this.backupLabel.setText("Mobile Backup");
      this.jSuccessHeaderPanel.add(this.backupLabel, "Center");
      this.authLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      this.authLabel.setText("Mobile Authentication");
      // The backup label sits center and the authentication label south of the header panel, so
      // when both are visible, backup is listed first.
      this.jSuccessHeaderPanel.add(this.authLabel, "South");
      this.jSuccessPanel.add(this.jSuccessHeaderPanel, "North");
      this.backupInstructionText.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      this.backupInstructionText.setText("You can go to the backup page in {0} \"{1}\" to start {2}.");
      this.backupInstructionText.setToolTipText("");
      this.jSuccessPanel.add(this.backupInstructionText, "Center");
      this.migrationText.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      this.migrationText.setText("Migration process will take place in {0} now. Once completed, you can restore old device\'s backed up content via the Restore File Explorer > Archive page.");
      this.migrationText.setRequestFocusEnabled(false);
      // The migration guide sits below the backup instruction within the success panel.
      this.jSuccessPanel.add(this.migrationText, "South");
      this.jContentPanel.add(this.jSuccessPanel, "Center");
      this.jFailPanel.setOpaque(false);
      this.jFailPanel.setLayout(new BorderLayout());
      this.failHeaderText.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      this.failHeaderText.setText("The following feature is failed to setup for {0}:");
      this.jFailPanel.add(this.failHeaderText, "North");
      this.failInstructionText.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
      this.failInstructionText.setText("You can go to {0} to configure the features again.");
      this.jFailPanel.add(this.failInstructionText, "South");
      // The fail panel sits below the success panel, so a mixed result shows the success section
      // above the failure section.
      this.jContentPanel.add(this.jFailPanel, "South");
      this.scrollablePanel.add(this.jContentPanel, "North");
      this.scrollPane.setViewportView(this.scrollablePanel);
      this.add(this.scrollPane, "Center");
   }
}
