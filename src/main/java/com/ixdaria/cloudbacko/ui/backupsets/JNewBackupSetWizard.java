/*
 * Drives a Swing wizard that builds a new backup set. It starts from a FILE-type set created by
 * BSetHandler and shows one lazily built panel per step, moving between steps by adding or
 * subtracting one and skipping steps that the set's type, schedule support, user privileges,
 * local-auth needs or working directory make unnecessary. A forward move first has the current
 * panel save its settings; when the target is the final step, it also imports the set through the
 * section panel, and a backward move shows panels without reloading them. The step number in
 * currentStep is shared state that picks the panel, the button labels and the help page. On the
 * final step, OK starts a backup of the new set and closes the wizard.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.obcs.DefaultBackupSets; // AdvancedSettingsLookup = built DefaultBackupSets (same policy getters)
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.PolicyNameGenerator;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;

import javax.swing.BorderFactory;

/**
 * Implements HelpProvider, so getHelpPage can be asked for the page that matches the set's type
 * and the current step.
 */
public class JNewBackupSetWizard extends JWizardBasePanel implements HelpProvider {
    // Backup set wizard steps
    final static int STEP_GENERAL = 1;
    /**
     * Step numbers run consecutively from 1 to 8, which lets navigation step by one and then skip.
     * goToNextStep clamps at 8 and goToPreviousStep at 1.
     */
    final static int STEP_SOURCE = 2;
    final static int STEP_SCHEDULE = 3;
    final static int STEP_DESTINATION = 4;
    final static int STEP_ENCRYPTION = 5;
    final static int STEP_WINDOWS_USER_AUTH = 6;
    final static int STEP_WORKING_DIRECTORY = 7;
    final static int STEP_CONGRATULATION = 8;

    // Current step
    protected int currentStep = STEP_GENERAL;

    // General panel that locate at the first step
    private JBSetGeneralPanel generalPanel;

    // Source panel that locate at the second step
    private JBSetSourcePanel sourcePanel;

    // Schedule panel that locate at the third step
    private JBSetSchedulePanel schedulePanel;

    // Destination panel that locate at the fourth step
    private JBSetDestinationPanel destinationPanel;

    // Encryption panel that locate at the fifth step
    private JBSetCreateEncryptionPanel encryptionPanel;

    // Windows user authentication panel that locate at the sixth step
    private JBSetWindowsUserAuthenticationPanel windowsUserAuthPanel;

    // Congratulation panel that locate at the eighth step
    private JBSetCreateCongratulationPanel congratulationPanel;

    // Working directory panel that locate at the seventh step
    private JBSetCreateTempDirPanel tempDirPanel;

    // The backup set being created
    private NewBackupSet backupSet;

    // The backup sets section panel
    protected JBackupSetsSectionPanel sectionPanel = null;

    /**
     * Optional extra panel installed through setBasicPanel. setButtonsEnabled enables or disables
     * it together with the buttons, and clearPanels drops it.
     */
    private JBSetBasicPanel basicPanel = null;

    /**
     * Progress mask that saveBackupSet shows while the set is imported.
     */
    private JRunningPanel runningPanel;

    // Selects how the source panel is started when it is shown
    private boolean loading = false;

    /**
     * Constructor.
     *
     * @param mainController            The main controller.
     * @param sectionPanel              The backup set section panel.
     */
    public JNewBackupSetWizard(MainController mainController, JBackupSetsSectionPanel sectionPanel) {
        super(mainController);

        // Built before initialize runs, so it exists by the time any step could save the set.
        runningPanel = new JRunningPanel(mainController);

        this.sectionPanel = sectionPanel;
        // Must follow the sectionPanel assignment, because initialize shows the general step,
        // whose panel is built with sectionPanel.
        initialize();
    }

    /**
     * Show the help page of the current step.
     */
    @Override
    protected void onHelpClicked() {
        // Without a controller there is nowhere to show help, so the click is ignored.
        if (mainController == null) {
            return;
        }

        String helpPage = getHelpPage();

        // The page can be null, for example on the working directory or final step or for an
        // unknown type. It is passed on as is, together with the section colour.
        mainController.showHelp(helpPage, this.getHexSectionColor());
    }

    /**
     * Maps the trimmed set type to one per-type help method, and that method picks a page by
     * currentStep. Null, blank or unrecognised types yield null. For example, type "FILE" on step
     * 3 gives BS_Create_File_Schedule.html.
     */
    @Override
    public String getHelpPage() {
        // Throws when no set exists rather than returning null.
        if (backupSet == null) {
            throw new RuntimeException("[JNewBackupSetWizard.getHtmlHelp] BackupSet not defined.");
        }

        String bsType = (backupSet != null ? backupSet.getType() : null);

        // The trimmed value is written back into bsType, so the exact, case-sensitive comparisons
        // below ignore surrounding spaces.
        if (bsType == null || "".equals(bsType = bsType.trim())) {
            return null;
        }

        if ("FILE".equals(bsType)) {
            return getFileHelp();
        } else if ("Cloud File".equals(bsType)) {
            return getCloudFileHelp();
        } else if ("Linux Bare Metal".equals(bsType)) {
            return getLinuxBareMetalHelp();
        } else if ("Lotus Domino".equals(bsType)) {
            return getLotusDominoHelp();
        } else if ("Lotus Notes".equals(bsType)) {
            return getLotusNotesHelp();
        } else if ("Microsoft Exchange Server".equals(bsType)) {
            return getExchangeServerHelp();
        } else if ("Microsoft Exchange Mail".equals(bsType) || "Microsoft Exchange Mail (MAPI)".equals(bsType)) {
            return getExchangeMailHelp();
        } else if ("Microsoft SQL Server".equals(bsType)) {
            return getMsSqlHelp();
        } else if ("MySQL".equals(bsType)) {
            return getMySqlHelp();
        } else if ("MariaDB".equals(bsType)) {
            return getMariaDbHelp();
        } else if ("Microsoft Windows Virtualization".equals(bsType)) {
            return getHyperVHelp();
        } else if ("Microsoft Windows System Backup".equals(bsType)) {
            return getWinSystemHelp();
        } else if ("Office 365 Exchange Online".equals(bsType)) {
            return getOffice365Help();
        } else if ("Oracle Database Server".equals(bsType)) {
            return getOracleHelp();
        } else if ("PostgreSQL".equals(bsType)) {
            return getPostgreSqlHelp();
        } else if ("System State".equals(bsType)) {
            return getSystemStateHelp();
        } else if ("ShadowProtect Bare Metal".equals(bsType)) {
            return getShadowProtectHelp();
        } else if ("Tibero Database Server".equals(bsType)) {
            return getTiberoHelp();
        } else if ("VMware Virtualization".equals(bsType)) {
            return getVmwareHelp();
        }

        return null;
    }

    /**
     * Returns a page for steps 1 to 6 only. The working directory and final steps have no page and
     * yield null. The per-type methods below follow the same pattern with their own page prefix.
     */
    public String getFileHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_File.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_File_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_File_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_File_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_File_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_File_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Same step-to-page mapping as getFileHelp, using the CloudFile prefix.
     */
    public String getCloudFileHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_CloudFile.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_CloudFile_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_CloudFile_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_CloudFile_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_CloudFile_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_CloudFile_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Same six-step mapping as getFileHelp, with this family's prefix.
     */
    public String getLotusDominoHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_IBMDomino.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_IBMDomino_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_IBMDomino_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_IBMDomino_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_IBMDomino_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_IBMDomino_WinUserAuthen.html";
        }

        return null;
    }

    public String getLotusNotesHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_IBMNotes.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_IBMNotes_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_IBMNotes_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_IBMNotes_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_IBMNotes_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_IBMNotes_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Unlike the other families, this one has no page for the Windows user authentication step, so
     * step 6 also yields null here.
     */
    public String getLinuxBareMetalHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_LinuxBareMetal.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_LinuxBareMetal_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_LinuxBareMetal_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_LinuxBareMetal_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_LinuxBareMetal_Encryption.html";
        }

        return null;
    }

    /**
     * Same six-step mapping as getFileHelp, with this family's prefix. It returns null for steps 7
     * and 8.
     */
    public String getExchangeServerHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MSExchange.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MSExchange_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MSExchange_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MSExchange_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MSExchange_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MSExchange_WinUserAuthen.html";
        }

        return null;
    }

    public String getExchangeMailHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MSExchangeMail.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MSExchangeMail_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MSExchangeMail_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MSExchangeMail_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MSExchangeMail_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MSExchangeMail_WinUserAuthen.html";
        }

        return null;
    }

    public String getHyperVHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MSHyper-V.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MSHyper-V_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MSHyper-V_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MSHyper-V_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MSHyper-V_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MSHyper-V_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Same six-step mapping as getFileHelp. This type is also the one that keeps step 6 visible in
     * the navigation methods.
     */
    public String getMsSqlHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MSSQL.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MSSQL_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MSSQL_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MSSQL_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MSSQL_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MSSQL_WinUserAuthen.html";
        }

        return null;
    }

    public String getWinSystemHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MSWinSystem.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MSWinSystem_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MSWinSystem_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MSWinSystem_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MSWinSystem_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MSWinSystem_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Same six-step mapping. It includes a Source page even though navigation skips the source
     * step for System State sets.
     */
    public String getSystemStateHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MSWinSystemState.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MSWinSystemState_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MSWinSystemState_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MSWinSystemState_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MSWinSystemState_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MSWinSystemState_WinUserAuthen.html";
        }

        return null;
    }

    public String getMySqlHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MySQL.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MySQL_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MySQL_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MySQL_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MySQL_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MySQL_WinUserAuthen.html";
        }

        return null;
    }

    public String getMariaDbHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_MariaDB.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_MariaDB_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_MariaDB_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_MariaDB_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_MariaDB_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_MariaDB_WinUserAuthen.html";
        }

        return null;
    }

    public String getOffice365Help() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_Office365ExOnline.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_Office365ExOnline_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_Office365ExOnline_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_Office365ExOnline_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_Office365ExOnline_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_Office365ExOnline_WinUserAuthen.html";
        }

        return null;
    }

    public String getOracleHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_Oracle.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_Oracle_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_Oracle_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_Oracle_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_Oracle_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_Oracle_WinUserAuthen.html";
        }

        return null;
    }

    public String getPostgreSqlHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_PostgreSQL.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_PostgreSQL_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_PostgreSQL_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_PostgreSQL_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_PostgreSQL_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_PostgreSQL_WinUserAuthen.html";
        }

        return null;
    }

    public String getShadowProtectHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_ShadowProtect.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_ShadowProtect_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_ShadowProtect_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_ShadowProtect_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_ShadowProtect_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_ShadowProtect_WinUserAuthen.html";
        }

        return null;
    }

    public String getTiberoHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_Tibero.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_Tibero_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_Tibero_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_Tibero_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_Tibero_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_Tibero_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Same six-step mapping as getFileHelp, with this family's prefix.
     */
    public String getVmwareHelp() {
        if (currentStep == STEP_GENERAL) {
            return "BS_Create_VMware.html";
        } else if (currentStep == STEP_SOURCE) {
            return "BS_Create_VMware_Source.html";
        } else if (currentStep == STEP_SCHEDULE) {
            return "BS_Create_VMware_Schedule.html";
        } else if (currentStep == STEP_DESTINATION) {
            return "BS_Create_VMware_Dest.html";
        } else if (currentStep == STEP_ENCRYPTION) {
            return "BS_Create_VMware_Encryption.html";
        } else if (currentStep == STEP_WINDOWS_USER_AUTH) {
            return "BS_Create_VMware_WinUserAuthen.html";
        }

        return null;
    }

    /**
     * Every run starts from a fresh set of type FILE, which goToFirstStep then loads into the
     * general panel.
     */
    public void initialize() {
        backupSet = BSetHandler.createNewBackupSet("FILE");
        goToFirstStep();
    }

    /**
     * Drops the source panel so that showSourcePanel builds a new one, then reapplies a default
     * source selection. That selection comes from the policy's advanced settings for the set's
     * type and application version when they exist. Otherwise a fixed default key list is used for
     * one type, and no selection for every other type.
     */
    private void resetSourceSelection()  {
        // Cleared before the null check, so the panel is rebuilt even when there is no set to
        // reset.
        sourcePanel = null;

        if (backupSet == null) {
            return;
        }

        AdvancedSettings advSettings = findAdvancedSettings(backupSet.getType(), backupSet.getApplicationVersion());

        if (advSettings == null) {
            // With no policy settings, this one type gets its fixed default source keys, and any
            // deselected keys are removed. All other types start with everything deselected.
            if ("Office 365 Exchange Online".equals(backupSet.getType())) {
                backupSet.setSelectedSourceKeyList(com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.getOffice365SelectedSources()); // PolicyNameGenerator.getDefaultSourceKeyList -> built core.profile.DefaultBackupSets.getOffice365SelectedSources (the O365 default source keys)
                backupSet.removeAllDeselectedSources();
            }
            else {
                backupSet.deselectAll();
            }
        }
        else {
            // Both lists come from the policy, so the set's selection mirrors it exactly.
            backupSet.setSelectedSourceKeyList(advSettings.getSelectedSourceKeyList());
            backupSet.setDeselectedSourceKeyList(advSettings.getDeselectedSourceKeyList());
        }
    }

    /**
     * Returns null unless the project is of the isOBC kind. In that case it looks up the project's
     * policy list by type and application version, and that lookup can itself return null.
     */
    private static AdvancedSettings findAdvancedSettings(String bsetType, String appVer) {
        ProjectInfo projInfo = AppContext.getProjectInfo();

        return (projInfo.isOBC() ? DefaultBackupSets.getAdvancedSettings(projInfo.getPolicyList(), bsetType, appVer) : null);
    }

    /**
     * Display the first step of the wizard.
     */
    protected void goToFirstStep() {
        // Buttons stay disabled while the first panel is built. showStepPanel also toggles them,
        // so they are enabled here again afterwards.
        setButtonsEnabled(false);

        currentStep = STEP_GENERAL;
        // Passing true loads the current set into the general panel.
        showStepPanel(currentStep, true);

        setButtonsEnabled(true);
        // Hides Previous, because there is no earlier step.
        updateButtons(currentStep);
    }

    /**
     * Display the next step of the wizard.
     */
    protected synchronized void goToNextStep() throws Exception {
        // Snapshot of the application settings, taken only when leaving the general step. It is
        // cloned so that later edits on the set do not change it, and it is used below to decide
        // whether the source selection is stale.
        AbstractApplicationSettings appSettings = null;
        if (backupSet != null) {
            if (currentStep == STEP_GENERAL) {
                appSettings = (backupSet.getApplicationSettings() != null ? backupSet.getApplicationSettings().clone() : null);
            }
        }

        // Candidate target, advanced past each step that does not apply. The checks run in step
        // order, so one skip can lead straight into the next check. Example: from step 1 with type
        // System State and no schedule support, 2 becomes 3, then 4, and it stays at 4 if the
        // destination privilege is held.
        int step = currentStep + 1;

        if (step == STEP_SOURCE) {
            if ("System State".equals(backupSet.getType())) {
                step++;
            }
        }
        if (step == STEP_SCHEDULE) {
            // The schedule step exists only when the project constant reports schedule support.
            if (!ProjectInfo.getConstant().isScheduleSupported()) {
                step++;
            }
        }
        if (step == STEP_DESTINATION) {
            // The destination step needs the NewBackupSetDestination privilege.
            if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID())) {
                step++;
            }
        }
        if (step == STEP_ENCRYPTION) {
            // Encryption is skipped for the bare-metal type tested here when its type-specific
            // encryption algorithm value is nonzero.
            if ("ShadowProtect Bare Metal".equals(backupSet.getType()) && backupSet.getShadowProtectEncryptionAlgorithm() != 0) {
                step++;
            } else if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID())) {
                // ask the backup set handler to repair the encryption settings
                BSetHandler.repairEncryptionSettings(mainController, getSectionColor(), backupSet);

                // move to next step
                step++;
            }
        }
        if (step == STEP_WINDOWS_USER_AUTH) {
            // The authentication step is kept when BSetHandler reports that local authentication
            // is required, or for the one database type named here.
            if (!BSetHandler.isLocalAuthRequired(backupSet)
                    && !"Microsoft SQL Server".equals(backupSet.getType())) {
                step++;
            }
        }
        if (step == STEP_WORKING_DIRECTORY) {
            // The working directory step is kept for the virtualization type named here, or when
            // the set's working directory fails isValidLocale.
            if (!"Microsoft Windows Virtualization".equals(backupSet.getType())
                    && BSetHandler.isValidLocale(backupSet.getWorkingDir())) {
                step++;
            }
        }
        // Clamps to the final step. For example, a call made on step 8 yields 9, which becomes 8.
        if (step > STEP_CONGRATULATION) {
            step = STEP_CONGRATULATION;
        }

        // The current panel must save successfully, and the set must be imported when heading to
        // the final step, before anything changes. On false, the wizard stays on its step, and
        // exceptions propagate to the caller. After that, a move into the source step with an
        // existing source panel resets the selection when the snapshot is null or differs from the
        // set's current settings.
        if (!canLeaveStep(currentStep, step)) {
            return;
        }

        // Reset the source selection when the application settings were changed
        if (sourcePanel != null &&
            step == STEP_SOURCE &&
            (appSettings == null || !appSettings.equals(backupSet.getApplicationSettings()))) {
            // Reset backup source selection of the backup set
            resetSourceSelection();
        }

        // currentStep changes only after saving succeeded, so a failed save leaves the panel,
        // buttons and help page on the old step.
        currentStep = step;
        // Forward moves reopen the target panel with the set, so it reflects choices saved on
        // earlier steps.
        showStep(currentStep);

        updateButtons(currentStep);
    }

    /**
     * Display the previous step of the wizard.
     */
    protected synchronized void goToPreviousStep() {
        // Applies the same skip conditions as goToNextStep in reverse order, clamped at step 1.
        // Nothing is saved, and the encryption repair is not run again. Example: from step 8 with
        // no local auth needed and a working directory that passes isValidLocale, 7 becomes 6,
        // then 5.
        int step = currentStep - 1;

        if (step == STEP_WORKING_DIRECTORY) {
            if (!"Microsoft Windows Virtualization".equals(backupSet.getType())
                    && BSetHandler.isValidLocale(backupSet.getWorkingDir())) {
                step--;
            }
        }
        if (step == STEP_WINDOWS_USER_AUTH) {
            if (!BSetHandler.isLocalAuthRequired(backupSet)
                    && !"Microsoft SQL Server".equals(backupSet.getType())) {
                step--;
            }
        }
        if (step == STEP_ENCRYPTION) {
            if ("ShadowProtect Bare Metal".equals(backupSet.getType()) && backupSet.getShadowProtectEncryptionAlgorithm() != 0) {
                step--;
            } else if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID())) {
                step--;
            }
        }
        if (step == STEP_DESTINATION) {
            if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID())) {
                step--;
            }
        }
        if (step == STEP_SCHEDULE) {
            if (!ProjectInfo.getConstant().isScheduleSupported()) {
                step--;
            }
        }
        if (step == STEP_SOURCE) {
            if ("System State".equals(backupSet.getType())) {
                step--;
            }
        }
        if (step < STEP_GENERAL) {
            step = STEP_GENERAL;
        }

        currentStep = step;
        // Shows the panel without reopening it with the set, so its current contents stay in
        // place. The source and Windows authentication panels are the exception, because their
        // show methods ignore the flag.
        showStepQuietly(currentStep);

        updateButtons(currentStep);
    }

    /**
     * Show the step panel by given step ID.
     *
     * @param stepID the step ID.
     */
    private boolean showStep(int stepID) {
        return showStepPanel(stepID, true);
    }

    /**
     * Show the step panel by given step ID.
     *
     * @param stepID the step ID.
     */
    private boolean showStepQuietly(int stepID) {
        return showStepPanel(stepID, false);
    }

    /**
     * Show the step panel by given step ID.
     *
     * @param stepID the step ID.
     * @param setBackupSet indicates whether the backup set has to be set to the step panel.
     */
    private boolean showStepPanel(int stepID, boolean setBackupSet) {
        // Buttons stay disabled while the panel is built. The finally block re-enables them even
        // if a show method throws.
        setButtonsEnabled(false);

        try {
            switch (stepID) {
            case STEP_GENERAL:      // General step
                showGeneralPanel(setBackupSet);
                break;
            case STEP_SOURCE:       // Backup Source step
                showSourcePanel();
                break;
            case STEP_SCHEDULE:     // Backup Schedule step
                showSchedulePanel(setBackupSet);
                break;
            case STEP_DESTINATION:  // Backup Destination step
                showDestinationPanel(setBackupSet);
                break;
            case STEP_ENCRYPTION:           // Backup Encryption step
                showEncryptionPanel(setBackupSet);
                break;
            case STEP_WINDOWS_USER_AUTH:    // Windows User Authentication step
                showWindowsUserAuthPanel();
                break;
            case STEP_WORKING_DIRECTORY:    // Working directory step
                showTempDirPanel(setBackupSet);
                break;
            case STEP_CONGRATULATION:       // Congratulation step
                showCongratulationPanel(setBackupSet);
                break;
            default:
                // An unknown step number shows nothing and reports false. The buttons are still
                // re-enabled by the finally block.
                return false;
            }
        } finally {
            setButtonsEnabled(true);
        }

        return true;
    }

    /**
     * Return true if can leave the current step.
     *
     * @param currentStep The current step ID.
     * @param nextStep The next step to go.
     */
    private boolean canLeaveStep(int currentStep, int nextStep) throws Exception {
        // Steps without a case, such as the final step, count as saved.
        boolean result = true;
        switch (currentStep) {
        case STEP_GENERAL:      // Leave General step
        {
            // A false result from the leaving panel stops the move before any import.
            result = generalPanel.saveSettings();
            break;
        }
        case STEP_SOURCE:       // Leave Source step
            result = sourcePanel.saveSettings();
            break;
        case STEP_SCHEDULE:     // Leave Schedule step
            result = schedulePanel.saveSettings();
            break;
        case STEP_DESTINATION:  // Leave Destination step
            result = destinationPanel.saveSettings();
            break;
        case STEP_ENCRYPTION:           // Leave Encryption step
            result = encryptionPanel.saveSettings();
            break;
        case STEP_WINDOWS_USER_AUTH:    // Leave Windows User Authentication step
            result = windowsUserAuthPanel.saveSettings();
            break;
        case STEP_WORKING_DIRECTORY:    // Leave Working directory step
            result = tempDirPanel.saveSettings();
            break;
        }

        if (!result) {
            return false;
        }

        switch (nextStep) {
        case STEP_CONGRATULATION:       // Save the backup set
            // The import happens only on the move into the final step, after the last shown panel
            // has saved. An import exception propagates and blocks the move.
            saveBackupSet();
            break;
        }

        return true;
    }

    /**
     * Set the backup set of the wizard.
     *
     * @param backupSet The backup set information.
     */
    protected void setBackupSet(NewBackupSet backupSet) {
        // Replaces the set that later open calls, navigation checks and help lookups use.
        this.backupSet = backupSet;
    }

    /**
     * Create, set backup set and display the General step.
     *
     * @param setBackupSet indicates whether the backup set need set to General step panel.
     */
    protected void showGeneralPanel(boolean setBackupSet) {
        // Each step panel is built once on first display and reused on later visits. clearPanels
        // empties the panels but keeps the references.
        if (generalPanel == null) {
            generalPanel = new JNewBackupSetWizardClosure(this, mainController, sectionPanel);

            // Set the layout of the panel.
            generalPanel.createScrollContent(); // initLayout -> createScrollContent: the general panel's wizard layout (fixed-width centred column), called by no one else

            // The type change action is wired once, with this wizard, when the panel is first
            // built.
            generalPanel.setTypeChangeAction(new JNewBackupSetWizardClosure2(this));
        }

        if (setBackupSet) {
            // Reopening only on forward display or the first step keeps the user's edits when
            // returning through showStepQuietly.
            generalPanel.open(backupSet);
        }

        setContentPanel(generalPanel);
    }

    /**
     * Create, set backup set and display the Source step.
     */
    protected void showSourcePanel() {
        // The panel is built anew when none exists or when the existing one reports
        // hasSourceSelected. Otherwise it is reused as is, and the setBackupSet flag does not
        // apply to this step.
        if (sourcePanel == null || sourcePanel.hasSourceSelected()) {
            sourcePanel = JBSetSourcePanel.createSourcePanel(mainController, backupSet);
            sourcePanel.setOpaque(true);
            sourcePanel.setBackground(bgColor);

            sourcePanel.showBackupSourceSection();
            sourcePanel.open(backupSet);

            // The loading flag picks how the new panel is started: executeWithProgress with no
            // running panel, or runWithRunningPanel.
            if (loading) {
                sourcePanel.executeWithProgress((JRunningPanel) null);
            }
            else {
                sourcePanel.runWithRunningPanel();
            }
        }

        setContentPanel(sourcePanel);

        // afterLoad runs on every display, including when the panel was reused, and only after the
        // panel has become the content.
        sourcePanel.afterLoad();
    }

    /**
     * Create, set schedule and display Backup Schedule step.
     */
    protected void showSchedulePanel(boolean setBackupSet) {
        if (schedulePanel == null) {
            // Create the schedule policy panel
            schedulePanel = createSchedulePanel();
            schedulePanel.setOpaque(true);
            schedulePanel.setBackground(bgColor);

            // Colour and layout are applied only once, when the panel is first created.
            schedulePanel.buildLayout(); // initComponents -> buildLayout: the schedule panel's wizard layout (fixed-width centred column, centred title), called by no one else
        }
        if (setBackupSet) {
            schedulePanel.open(backupSet);
        }

        setContentPanel(schedulePanel);
    }

    /**
     * Protected factory that subclasses may override. showSchedulePanel still applies opacity,
     * colour and layout to whatever it returns.
     */
    protected JBSetSchedulePanel createSchedulePanel() {
        return new JBSetSchedulePanel(mainController, sectionPanel);
    }

    /**
     * Create, set backup set and display Backup Destination step.
     */
    protected void showDestinationPanel(boolean setBackupSet) {
        if (destinationPanel == null) {
            // Create the destination panel
            destinationPanel = createDestinationPanel();
            destinationPanel.setOpaque(true);
            destinationPanel.setBackground(bgColor);

            destinationPanel.initLayout(); // relayout -> initLayout: the destination panel's wizard layout (fixed-width centred sections, centred title), called by no one else
        }
        if (setBackupSet) {
            destinationPanel.open(backupSet);
        }

        setContentPanel(destinationPanel);
    }

    /**
     * Protected factory, like createSchedulePanel. The caller sets opacity, colour and layout.
     */
    protected JBSetDestinationPanel createDestinationPanel() {
        return new JBSetDestinationPanel(mainController, sectionPanel);
    }

    /**
     * Create, set backup set and display the Encryption step.
     *
     * @param setBackupSet indicates whether the backup set need set to Encryption step panel.
     */
    protected void showEncryptionPanel(boolean setBackupSet) {
        if (encryptionPanel == null) {
            // Create the encryption panel
            encryptionPanel = new JBSetCreateEncryptionPanel(mainController);
            encryptionPanel.setOpaque(true);
            encryptionPanel.setBackground(bgColor);
        }
        if (setBackupSet) {
            encryptionPanel.open(backupSet);
        }

        setContentPanel(encryptionPanel);
    }

    /**
     * Create, set backup set and display the Windows User Authentication step.
     */
    protected void showWindowsUserAuthPanel() {
        if (windowsUserAuthPanel == null) {
            // Create the Windows User Authentication panel
            windowsUserAuthPanel = new JBSetWindowsUserAuthenticationPanel(mainController);
            windowsUserAuthPanel.setOpaque(true);
            windowsUserAuthPanel.setBackground(bgColor);

            windowsUserAuthPanel.relayout();
        }
        // Unlike the other steps, this panel is reopened with the set on every display, forward or
        // back. Its border and title visibility are reset each time.
        windowsUserAuthPanel.open(backupSet);
        windowsUserAuthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        windowsUserAuthPanel.setTitleVisible(false);

        setContentPanel(windowsUserAuthPanel);
    }

    /**
     * Create, set backup set and display the Working directory step.
     */
    protected void showTempDirPanel(boolean setBackupSet) {
        if (tempDirPanel == null) {
            // Create the working directory panel
            tempDirPanel = new JBSetCreateTempDirPanel(mainController);
            tempDirPanel.setOpaque(true);
            tempDirPanel.setBackground(bgColor);
        }
        if (setBackupSet) {
            // Skipped on backward moves, so the directory the user entered stays in the field.
            tempDirPanel.open(backupSet);
        }

        setContentPanel(tempDirPanel);
    }

    /**
     * Create, set backup set and display the Congratulation step.
     */
    protected void showCongratulationPanel(boolean setBackupSet) {
        if (congratulationPanel == null) {
            // Create the congratulation panel
            congratulationPanel = new JBSetCreateCongratulationPanel();
            congratulationPanel.setOpaque(true);
            congratulationPanel.setBackground(bgColor);
        }
        if (setBackupSet) {
            // Opened on the forward move after canLeaveStep has imported the set, so the panel
            // receives the set as saved.
            congratulationPanel.open(backupSet);
        }

        setContentPanel(congratulationPanel);
    }

    /**
     * Update the visibility and text of the wizard buttons.
     */
    private void updateButtons(int stepID) {
        // The first step hides Previous. The final step hides Previous and Help and relabels OK as
        // backup now and Cancel as close. Every other step shows both buttons with Next and Cancel
        // labels.
        switch (stepID) {
        case STEP_GENERAL:
            previousButton.setVisible(false);
            helpButton.setVisible(true);
            jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
            jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
            break;
        case STEP_CONGRATULATION:
            previousButton.setVisible(false);
            helpButton.setVisible(false);
            jOKButton.setButtonText(Messages.bundle.getMessage("BACKUP_NOW"));
            jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
            break;
        default:
            previousButton.setVisible(true);
            helpButton.setVisible(true);
            jOKButton.setButtonText(Messages.bundle.getMessage("NEXT"));
            jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
            break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Overridden so that enabling the whole wizard also toggles its buttons.
        super.setEnabled(enabled);
        setButtonsEnabled(enabled);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // Previous is toggled even while hidden, so its state is right once updateButtons shows
        // it.
        previousButton.setEnabled(enabled);
        jOKButton.setEnabled(enabled);
        jCancelButton.setEnabled(enabled);
        helpButton.setEnabled(enabled);
        // basicPanel stays null until setBasicPanel runs, and clearPanels sets it back to null.
        if(basicPanel != null){
            basicPanel.setEnabled(enabled);
        }
    }

    protected void setBasicPanel(JBSetBasicPanel basicPanel) {
        this.basicPanel = basicPanel;
        // Adds 34 pixels of top padding and makes this panel the content, without changing
        // currentStep.
        basicPanel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
        setContentPanel(basicPanel);
    }

    /**
     * Method invoke after previous button is clicked.
     */
    @Override
    protected void onPreviousClicked() {
        // On the first step there is nothing earlier, so the click is ignored.
        switch (currentStep) {
        case STEP_GENERAL:
            // Do nothing
            break;
        default:
            goToPreviousStep();
        }
    }

    /**
     * Handle the OK button clicked.
     */
    @Override
    protected void performTask() throws Exception {
        // On the final step, OK runs a backup of the new set, closes the wizard and leaves the
        // section. Buttons are disabled for the duration and re-enabled in finally even if the
        // backup fails. On any other step, OK starts a JNewBackupSetWizardClosure3 with this
        // wizard.
        switch (currentStep) {
        case STEP_CONGRATULATION:
            setButtonsEnabled(false);
            try {
                runBackupNow();

                // Closing happens only after runBackupNow returns. If it throws, the wizard stays
                // open.
                closePanel();

                // Escape from the panel.
                sectionPanel.doEscape();
            } finally {
                setButtonsEnabled(true);
            }

            break;
        default:
            new JNewBackupSetWizardClosure3(this).start();
        }
    }

    /**
     * Show job panel for running backup immediately
     */
    private void runBackupNow() throws Exception {
        // Passes the set imported on entry to the final step, together with the section colour, to
        // JBackupWizardPanel.showForBSet.
        JBackupWizardPanel.showForBSet(mainController, backupSet, getSectionColor());
    }

    /**
     * Clear all the panel reference.
     */
    protected void clearPanels() {
        // Clear general panel
        if (generalPanel != null) {
            // Each built panel is opened with null. The casts pick the BackupSet-typed open
            // overload.
            generalPanel.open((BackupSet) null);
        }

        // Clear source panel
        if (sourcePanel != null) {
            sourcePanel.open((BackupSet) null);
        }

        // Clear schedule panel
        if (schedulePanel != null) {
            schedulePanel.open((BackupSet) null);
        }

        // Clear destination panel
        if (destinationPanel != null) {
            destinationPanel.open((BackupSet) null);
        }

        // Clear Windows User Authentication panel
        if (windowsUserAuthPanel != null) {
            windowsUserAuthPanel.open((BackupSet) null);
        }

        // Clear Working directory panel
        if (tempDirPanel != null) {
            tempDirPanel.open(null);
        }

        // Clear congratulation panel
        if (congratulationPanel != null) {
            congratulationPanel.open(null);
        }

        // Only basicPanel is dropped; the step panels keep their references for reuse.
        basicPanel = null;
    }

    /**
     * Clear all panel reference and close the panel.
     */    
    @Override
    protected void closePanel() {
        // Clear all panel references
        clearPanels();

        // Close panel
        super.closePanel();
    }

    /**
     * Cancel the panel.
     */
    @Override
    public void cancel() {
        // Cancel the panel
        super.cancel();
    }

    /**
     * Save the backup set through the backup sets section panel.
     */
    private void saveBackupSet() throws UnsupportedEncodingException, InvalidAlgorithmParameterException {
        // The mask goes up before the import and is hidden in finally, so it comes down whether or
        // not importBackupSet throws.
        runningPanel.showWithDefaultMessage();

        try {
            // Import exceptions, including the declared encoding and algorithm ones, propagate
            // through canLeaveStep to goToNextStep.
            sectionPanel.importBackupSet(backupSet);
        } finally {
            runningPanel.hideMask();
        }
    }

    /**
     * Static package-level route to the private resetSourceSelection, for code outside this class
     * that holds a wizard reference.
     */
    static void access$000(JNewBackupSetWizard wizard) {
        wizard.resetSourceSelection();
    }
}
