/*
 * A Swing wizard that builds a new backup set over up to seven pages: general, source, schedule,
 * destination, encryption, Windows user authentication and a final summary page. The constructor
 * creates a file-type set and shows page 1. For pages 1 to 6, doWork runs goNext on a separate
 * thread; goNext checks the page being left, works out the next page by skipping pages that do not
 * apply, and saves the set when it reaches page 7. goBack applies the same skip rules in reverse.
 * Each page panel is built lazily and cached in a field, and all of them edit the one shared
 * backupSet.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.PolicySettingsUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.afc.microsoft.MSExMessageExpt.LmAuthLevelNotCompatibleException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;

import unnamed.ColorUtil;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

/**
 * Also acts as a HelpProvider, so the help page shown depends on both the set's type and the
 * current page.
 */
public class JNewBackupSetWizard extends JWizardBasePanel implements HelpProvider {
   /**
    * One-based page index from 1 to 7. Page 7 is the finish page, where the set has already been
    * saved.
    */
   private int currentPage = 1;

   private JBSetGeneralPanel generalPanel;
   private JBSetSourcePanel sourcePanel;
   private JBSetSchedulePanel schedulePanel;
   private JBSetDestinationPanel destinationPanel;
   private JBSetCreateEncryptionPanel encryptionPanel;
   private JBSetWindowsUserAuthenticationPanel windowsUserAuthenticationPanel;
   private JBSetCreateCongratulationPanel congratulationPanel;

   /**
    * The one set that every page panel edits. It is saved by backupSetsSectionPanel when the
    * wizard moves to page 7.
    */
   private BackupSet backupSet;
   private JBackupSetsSectionPanel backupSetsSectionPanel = null;
   /**
    * The page panel on screen now, kept so setButtonsEnabled can enable or disable its contents
    * together with the buttons.
    */
   private JBSetBasicPanel basicPanel = null;

   /**
    * Buttons stay disabled while page 1 is built, and the button labels are set only after the
    * page exists.
    */
   public JNewBackupSetWizard(UiContext uiContext, JBackupSetsSectionPanel backupSetsSectionPanel) {
      super(uiContext);

      this.backupSetsSectionPanel = backupSetsSectionPanel;
      // A new set starts as type "FILE", which selects the FILE branch of getHelpFile until the
      // general page changes the type.
      backupSet = BSetHandler.newBackupSet("FILE");
      setButtonsEnabled(false);
      currentPage = 1;
      // forceRefresh is true, so the general panel is bound to the new set on its first showing.
      showPage(currentPage, true);
      setButtonsEnabled(true);
      updateButtons(currentPage);
   }

   /**
    * Does nothing when no listener is attached, because the help file is only handed to the
    * listener.
    */
   protected final void onHelp() {
      if (listener == null) {
         return;
      }

      String helpFile = getHelpFile();
      listener.showHelp(helpFile);
   }

   /**
    * Maps the trimmed set type and the current page to a help file name. For example, type "MySQL"
    * on page 3 gives "BS_Create_MySQL_Schedule.html". It returns null for a blank or unlisted
    * type, and for page 7, which has no entry. It throws a RuntimeException if there is no set.
    */
   public final String getHelpFile() {
      if (backupSet == null) {
         throw new RuntimeException("[JNewBackupSetWizard.getHtmlHelp] BackupSet not defined.");
      }

      String type = backupSet != null ? backupSet.getType() : null;
      // The trimmed value is assigned back to type, so " FILE " still matches the "FILE" branch
      // below.
      if (type == null || "".equals(type = type.trim())) {
         return null;
      }

      if ("FILE".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_File.html";
         } else if (currentPage == 2) {
            return "BS_Create_File_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_File_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_File_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_File_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_File_WinUserAuthen.html";
         }
      } else if ("Lotus Domino".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_IBMDomino.html";
         } else if (currentPage == 2) {
            return "BS_Create_IBMDomino_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_IBMDomino_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_IBMDomino_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_IBMDomino_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_IBMDomino_WinUserAuthen.html";
         }
      } else if ("Lotus Notes".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_IBMNotes.html";
         } else if (currentPage == 2) {
            return "BS_Create_IBMNotes_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_IBMNotes_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_IBMNotes_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_IBMNotes_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_IBMNotes_WinUserAuthen.html";
         }
      } else if ("Microsoft Exchange Server".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MSExchange.html";
         } else if (currentPage == 2) {
            return "BS_Create_MSExchange_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MSExchange_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MSExchange_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MSExchange_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MSExchange_WinUserAuthen.html";
         }
      } else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MSExchangeMail.html";
         } else if (currentPage == 2) {
            return "BS_Create_MSExchangeMail_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MSExchangeMail_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MSExchangeMail_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MSExchangeMail_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MSExchangeMail_WinUserAuthen.html";
         }
      } else if ("Microsoft SQL Server".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MSSQL.html";
         } else if (currentPage == 2) {
            return "BS_Create_MSSQL_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MSSQL_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MSSQL_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MSSQL_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MSSQL_WinUserAuthen.html";
         }
      } else if ("MySQL".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MySQL.html";
         } else if (currentPage == 2) {
            return "BS_Create_MySQL_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MySQL_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MySQL_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MySQL_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MySQL_WinUserAuthen.html";
         }
      } else if ("Microsoft Windows System Backup".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MSWinSystem.html";
         } else if (currentPage == 2) {
            return "BS_Create_MSWinSystem_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MSWinSystem_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MSWinSystem_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MSWinSystem_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MSWinSystem_WinUserAuthen.html";
         }
      } else if ("System State".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MSWinSystemState.html";
         } else if (currentPage == 2) {
            return "BS_Create_MSWinSystemState_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MSWinSystemState_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MSWinSystemState_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MSWinSystemState_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MSWinSystemState_WinUserAuthen.html";
         }
      } else if ("Microsoft Windows Virtualization".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_MSHyper-V.html";
         } else if (currentPage == 2) {
            return "BS_Create_MSHyper-V_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_MSHyper-V_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_MSHyper-V_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_MSHyper-V_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_MSHyper-V_WinUserAuthen.html";
         }
      } else if ("Oracle Database Server".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_Oracle.html";
         } else if (currentPage == 2) {
            return "BS_Create_Oracle_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_Oracle_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_Oracle_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_Oracle_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_Oracle_WinUserAuthen.html";
         }
      } else if ("VMware Virtualization".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_VMware.html";
         } else if (currentPage == 2) {
            return "BS_Create_VMware_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_VMware_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_VMware_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_VMware_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_VMware_WinUserAuthen.html";
         }
      } else if ("ShadowProtect Bare Metal".equals(type)) {
         if (currentPage == 1) {
            return "BS_Create_ShadowProtect.html";
         } else if (currentPage == 2) {
            return "BS_Create_ShadowProtect_Source.html";
         } else if (currentPage == 3) {
            return "BS_Create_ShadowProtect_Schedule.html";
         } else if (currentPage == 4) {
            return "BS_Create_ShadowProtect_Dest.html";
         } else if (currentPage == 5) {
            return "BS_Create_ShadowProtect_Encryption.html";
         } else if (currentPage == 6) {
            return "BS_Create_ShadowProtect_WinUserAuthen.html";
         }
      }
      // Reached for page 7 or any type not listed above.
      return null;
   }

   /**
    * Resets source selection after the application settings change. It first drops the cached
    * source panel so the next showSourcePage rebuilds it. When the project is OBC, it applies the
    * selected and deselected source keys from the policy matching the set's type and version. With
    * no matching settings, every source is deselected.
    */
   private void applyPolicySettings() {
      // Cleared before the null check, so the source panel is rebuilt even when there is no set.
      sourcePanel = null;
      if (backupSet == null) {
         return;
      }

      String type = backupSet.getType();
      String version = backupSet.getApplicationVersion();

      AdvancedSettings settings = null;
      ProjectInfo pi = AppContext.getProjectInfo();
      if (pi.isOBC()) {
         settings = PolicySettingsUtil.getAdvancedSettings(pi.getPolicyList(), type, version);
      }

      if (settings == null) {
         backupSet.deselectAll();
      } else {
         // Set selected and deselected sources
         backupSet.setSelectedSourceKeyList(settings.getSelectedSourceKeyList());
         backupSet.setDeselectedSourceKeyList(settings.getDeselectedSourceKeyList());
      }
   }

   /**
    * Synchronized so that overlapping Next clicks, each on its own thread from doWork, cannot
    * advance currentPage twice at once.
    */
   protected final synchronized void goNext() {
      AbstractApplicationSettings oriApplicationSetting = null;
      if (backupSet != null) {
         if (currentPage == 1) {
            // Takes a copy of the application settings only on page 1. That is the only page that
            // can lead to page 2, where the copy is compared to spot a changed source.
            oriApplicationSetting = (backupSet.getApplicationSettings() != null) ? backupSet.getApplicationSettings().clone() : null;
         }
      }

      int newPage = currentPage;

      // Find out the step of the next page
      newPage = newPage + 1;
      if ((newPage == 2) && ("System State".equals(backupSet.getType()))) {
         newPage = newPage + 1;
      }

      if ((newPage == 3) && (!(ProjectInfo.getConstant()).isScheduleSupported())) {
         newPage = newPage + 1;
      }

      // A ShadowProtect set whose encryption algorithm is non-zero skips the encryption page,
      // going from 5 to 6. The page-6 check below may then move it on to 7.
      if ((newPage == 5) && ("ShadowProtect Bare Metal".equals(backupSet.getType())) && (backupSet.getShadowProtectEncryptionAlgorithm() != 0)) {
         newPage = newPage + 1;
      }

      // The Windows authentication page appears only when the schedule is supported, runs on this
      // computer and requires Windows authentication, and the build flag does not skip it.
      if ((newPage == 6) && (BuildFlags.skipWinAuthen || !(ProjectInfo.getConstant()).isScheduleSupported() || !backupSet.isRunScheduleOnThisComputer() || !backupSet.isWinAuthenCompulsory())) {
         newPage = newPage + 1;
      }

      // Caps the result at the finish page.
      if (newPage > 7) {
         newPage = 7;
      }

      // Scenarios that need to complete previous page
      boolean canGoNext = true;
      // Checks the page being left, not the target. Page 7 has no case here, so canGoNext stays
      // true.
      switch (currentPage) {
         case 1:
            canGoNext = generalPanel.validateInput();
            break;
         case 2:
            canGoNext = sourcePanel.validateInput();
            break;
         case 3:
            canGoNext = schedulePanel.validateInput();
            break;
         case 4:
            canGoNext = destinationPanel.validateInput();
            break;
         case 5:
            canGoNext = encryptionPanel.validateInput();
            break;
         case 6:
            canGoNext = windowsUserAuthenticationPanel.validateInput();
            break;
      }

      if (canGoNext) {
         if (newPage == 7) { // finish
            // Saving happens after validation passes and before the page switch, so the summary
            // page always shows a set that has already been saved.
            backupSetsSectionPanel.saveBackupSet(backupSet);
         }
      } else {
         return;
      }

      // Scenarios that need to know next page
      if (newPage == 2 && sourcePanel != null && (oriApplicationSetting == null || !oriApplicationSetting.equals(backupSet.getApplicationSettings()))) {
         // Re-initialize selected and deselected sources if backup source has been modified
         applyPolicySettings();
      }

      // Next page
      currentPage = newPage;
      // forceRefresh is true going forward, so cached panels are re-bound to the possibly changed
      // set.
      showPage(currentPage, true);
      updateButtons(currentPage);
   }

   /**
    * Steps back one page and then undoes the skips in descending order, so they chain the same way
    * as in goNext. For example, from page 4 with no schedule support and type "System State", 3
    * becomes 2 and then 1.
    */
   private synchronized void goBack() {
      // Find out the step of the previous page
      currentPage = currentPage - 1;
      if ((currentPage == 6) && (BuildFlags.skipWinAuthen || !(ProjectInfo.getConstant()).isScheduleSupported() || !backupSet.isRunScheduleOnThisComputer() || !backupSet.isWinAuthenCompulsory())) {
         currentPage = currentPage - 1;
      }

      if (currentPage == 5 && "ShadowProtect Bare Metal".equals(backupSet.getType()) && backupSet.getShadowProtectEncryptionAlgorithm() != 0) {
         currentPage = currentPage - 1;
      }

      if ((currentPage == 3) && !(ProjectInfo.getConstant()).isScheduleSupported()) {
         currentPage = currentPage - 1;
      }

      if ((currentPage == 2) && ("System State".equals(backupSet.getType()))) {
         currentPage = currentPage - 1;
      }

      // Clamp to the first page
      if (currentPage <= 0) {
         currentPage = 1;
      }

      // forceRefresh is false, so cached panels keep their edits instead of being re-bound. The
      // source and authentication pages ignore this flag.
      showPage(currentPage, false);
      updateButtons(currentPage);
   }

   /**
    * Buttons are disabled while a page is built and re-enabled in the finally block even if
    * building fails. Returns false only for a page number outside 1 to 7.
    */
   private boolean showPage(int newPage, boolean forceRefresh) {
      setButtonsEnabled(false);

      try {
         switch (newPage) {
            case 1:
               return showGeneralPage(forceRefresh);

            case 2:
               return showSourcePage();
            case 3:
               return showSchedulePage(forceRefresh);

            case 4:
               return showDestinationPage(forceRefresh);

            case 5:
               return showEncryptionPage(forceRefresh);

            case 6:
               return showWindowsUserAuthenticationPage();

            case 7:
               return showCongratulationPage(forceRefresh);

            default:
               break;
         }
      } finally {
         setButtonsEnabled(true);
      }

      return false;
   }

   /**
    * Built once, with a VirtualRootFile tied to this wizard. Later visits reuse it and re-bind the
    * set only when forceRefresh is true.
    */
   private boolean showGeneralPage(boolean forceRefresh) {
      if (generalPanel == null) {
         generalPanel = new JBSetGeneralPanel(listener, backupSetsSectionPanel);
         generalPanel.initGeneralSettings();

         VirtualRootFile root = new VirtualRootFile(this);
         generalPanel.setVirtualRootFile(root);
      }
      if (forceRefresh) {
         generalPanel.setBackupSet(backupSet);
      }

      setBasicPanel(generalPanel);

      return true;
   }

   /**
    * Rebuilt whenever it is missing or reports its sources as outdated, for example after
    * applyPolicySettings clears it. The set is bound after initSources and before refreshSources.
    */
   private boolean showSourcePage() {
      if (sourcePanel == null || sourcePanel.isSourceOutdated()) {
         sourcePanel = JBSetSourcePanel.createSourcePanel(listener, backupSet);
         sourcePanel.setOpaque(true);
         sourcePanel.setBackground(bgColor);
         sourcePanel.initSources();
         sourcePanel.setBackupSet(backupSet);
         sourcePanel.refreshSources();
      }

      setBasicPanel(sourcePanel);

      return true;
   }

   private boolean showSchedulePage(boolean forceRefresh) {
      if (schedulePanel == null) {
         schedulePanel = new JBSetSchedulePanel(listener, backupSetsSectionPanel);
         schedulePanel.setOpaque(true);
         schedulePanel.setBackground(bgColor);
         schedulePanel.initSchedules();
      }
      if (forceRefresh) {
         schedulePanel.setBackupSet(backupSet);
      }
      setBasicPanel(schedulePanel);

      return true;
   }

   private boolean showDestinationPage(boolean forceRefresh) {
      if (destinationPanel == null) {
         destinationPanel = new JBSetDestinationPanel(listener, backupSetsSectionPanel);
         destinationPanel.setOpaque(true);
         destinationPanel.setBackground(bgColor);
         destinationPanel.initDestinations();
      }
      if (forceRefresh) {
         destinationPanel.setBackupSet(backupSet);
      }
      setBasicPanel(destinationPanel);

      return true;
   }

   private boolean showEncryptionPage(boolean forceRefresh) {
      if (encryptionPanel == null) {
         encryptionPanel = new JBSetCreateEncryptionPanel();
         encryptionPanel.setOpaque(true);
         encryptionPanel.setBackground(bgColor);
      }
      if (forceRefresh) {
         encryptionPanel.setBackupSet(backupSet);
      }
      setBasicPanel(encryptionPanel);

      return true;
   }

   /**
    * Unlike the other pages, the set is re-bound on every visit and the panel is marked as not
    * standalone, inside the wizard.
    */
   private boolean showWindowsUserAuthenticationPage() {
      if (windowsUserAuthenticationPanel == null) {
         windowsUserAuthenticationPanel = new JBSetWindowsUserAuthenticationPanel(listener);
         windowsUserAuthenticationPanel.setOpaque(true);
         windowsUserAuthenticationPanel.setBackground(bgColor);
         windowsUserAuthenticationPanel.initAuthentication();
      }
      windowsUserAuthenticationPanel.setBackupSet(backupSet);
      // The empty border set here is replaced with the 34-pixel top border by setBasicPanel.
      windowsUserAuthenticationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      windowsUserAuthenticationPanel.setStandalone(false);

      setBasicPanel(windowsUserAuthenticationPanel);

      return true;
   }

   private boolean showCongratulationPage(boolean forceRefresh) {
      if (congratulationPanel == null) {
         congratulationPanel = new JBSetCreateCongratulationPanel();
         congratulationPanel.setOpaque(true);
         congratulationPanel.setBackground(bgColor);
      }
      if (forceRefresh) {
         congratulationPanel.setBackupSet(backupSet);
      }
      setBasicPanel(congratulationPanel);

      return true;
   }

   protected final void setBackupSet(BackupSet backupSet) {
      this.backupSet = backupSet;
   }

   /**
    * Page 1 hides Previous. Page 7 hides Previous and Help and turns the buttons into "BACKUP_NOW"
    * and "CLOSE", because the set is already saved by then. Every other page shows Previous, Next,
    * Cancel and Help.
    */
   private void updateButtons(int page) {
      switch (page) {
         case 1: {
            previousButton.setVisible(false);
            helpButton.setVisible(true);
            okButton.setButtonText(Messages.bundle.getMessage("NEXT"));
            cancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));

            break;
         }
         case 7: {
            previousButton.setVisible(false);
            helpButton.setVisible(false);
            okButton.setButtonText(Messages.bundle.getMessage("BACKUP_NOW"));
            cancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));

            break;
         }
         default: {
            previousButton.setVisible(true);
            helpButton.setVisible(true);
            okButton.setButtonText(Messages.bundle.getMessage("NEXT"));
            cancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));

            break;
         }
      }
   }

   /**
    * Passes the enabled state on to the wizard buttons and the current page panel, not just this
    * container.
    */
   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      setButtonsEnabled(enabled);
   }

   /**
    * Also toggles the page on screen, so the user cannot edit it while a page change is in
    * progress.
    */
   protected final void setButtonsEnabled(boolean enabled) {
      previousButton.setEnabled(enabled);
      okButton.setEnabled(enabled);
      cancelButton.setEnabled(enabled);
      helpButton.setEnabled(enabled);

      if (basicPanel != null) {
         basicPanel.setEnabled(enabled);
      }
   }

   /**
    * Records the panel as current, so setButtonsEnabled reaches it, and swaps it in with a
    * 34-pixel top margin, replacing any border it had.
    */
   private void setBasicPanel(JBSetBasicPanel basicPanel) {
      this.basicPanel = basicPanel;

      basicPanel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
      setContentPanel(basicPanel);
   }

   /**
    * Previous does nothing on page 1, since there is no earlier page.
    */
   protected final void onPrevious() {
      switch (currentPage) {
         case 1: {
            break;
         }
         default: {
            goBack();
         }
      }
   }

   /**
    * On page 7 the OK button means "back up now": it opens the backup wizard for the saved set,
    * detaches the panels and reloads the list. On other pages it runs goNext on a new thread, not
    * the caller's, with the buttons disabled until it ends.
    */
   protected final void doWork() throws Exception {
      switch (currentPage) {
         case 7: { // FINISH
            JBackupWizardPanel.showBackupWizard(listener, backupSet, getSectionColor());
            notifyListener();
            backupSetsSectionPanel.refreshBackupSets();

            break;
         }
         default:
            new Thread() {
               @Override
               public void run() {
                  setButtonsEnabled(false);
                  try {
                     goNext();
                  } catch (LmAuthLevelNotCompatibleException lme) {
                     ColorUtil.showLmAuthLevelError(listener, getSectionColor());
                  } catch (Throwable t) {
                     showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
                  } finally {
                     setButtonsEnabled(true);
                  }
               }
            }.start();
      }
   }

   /**
    * Clears the shared set from the cached page panels and forgets the current panel before
    * notifying the base class. After this, setButtonsEnabled only affects the buttons.
    */
   protected final void notifyListener() {
      if (generalPanel != null) {
         generalPanel.setBackupSet(null);
      }
      if (sourcePanel != null) {
         sourcePanel.setBackupSet(null);
      }
      if (schedulePanel != null) {
         schedulePanel.setBackupSet(null);
      }
      if (destinationPanel != null) {
         destinationPanel.setBackupSet(null);
      }
      if (windowsUserAuthenticationPanel != null) {
         windowsUserAuthenticationPanel.setBackupSet(null);
      }
      if (congratulationPanel != null) {
         congratulationPanel.setBackupSet(null);
      }
      basicPanel = null;
      super.notifyListener();
   }

   /**
    * Adds nothing beyond the base class's cancel handling.
    */
   protected final void onCancel() {
      super.onCancel();
   }
}
