/*
 * Runs a multi-step Swing wizard that fills in one new backup set, shows one step panel at a time
 * inside the base wizard panel, and hands the finished set to the backup-sets section to be
 * created. The step panels are built lazily on their first visit and then reused, and the
 * backupSet field is the one object they are pointed at. Next starts moveForward on a background
 * thread. It validates or saves the current panel through canLeaveStep, skips steps that do not
 * apply, and saves the set when the target is the last step. Back applies the same skip rules in
 * reverse without reloading panels, and the help page follows both the set's type and the current
 * step.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.microsoft.MSExMessageExpt$LmAuthLevelNotCompatibleException;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.PolicyUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.profile.ProfileContext;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.core.profile.ProfileLoadException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Wizard panel for a new backup set that also serves context help; the step field selects both the
 * shown panel and the help page.
 */
public class JNewBackupSetWizard extends JWizardBasePanel implements HelpProvider
{
    // current step: 1 general, 2 source, 3 schedule, 4 destination, 5 open direct,
    // 6 encryption, 7 Windows user authentication, 8 temporary folder, 9 congratulation
    protected int step = 1;

    /**
     * Step panels start as null and are created on the first visit to their step, so values
     * entered in them survive back and forward moves; sourcePanel differs in that it is rebuilt
     * after loadSourceSettings nulls it or when it reports that a reload is required.
     */
    private JBSetGeneralPanel generalPanel;
    private JBSetSourcePanel sourcePanel;
    private JBSetSchedulePanel schedulePanel;
    private JBSetDestinationPanel destinationPanel;
    private JBSetCreateOpenDirectPanel openDirectPanel;
    private JBSetCreateEncryptionPanel encryptionPanel;
    private JBSetWindowsUserAuthenticationPanel windowsAuthPanel;
    private JBSetCreateCongratulationPanel congratulationPanel;
    private JBSetCreateTempDirPanel tempDirPanel;

    /**
     * The set under construction. It starts as a FILE set and is replaced whenever the general
     * panel reports a different BackupSet through its change listener.
     */
    private BackupSet backupSet;

    /**
     * Owning section panel, passed to the general, schedule and destination panels, used to create
     * the set on save and refreshed after the final step.
     */
    private JBackupSetsSectionPanel backupSetsPanel = null;
    /**
     * Panel currently shown, remembered so setNavigationEnabled can enable or disable it together
     * with the buttons; null before the first step is shown and after clearPanels.
     */
    private JBSetBasicPanel basicPanel = null;

    /**
     * Shows a wait mask while the set is being created.
     */
    private JRunningPanel runningPanel;

    /**
     * Create a BackupSet wizard panel.
     */
    public JNewBackupSetWizard(MainController mainController, JBackupSetsSectionPanel backupSetsPanel)
    {
        super(mainController);
        this.runningPanel = new JRunningPanel(mainController);
        this.backupSetsPanel = backupSetsPanel;
        // Both fields must be set before this call, because showing step 1 builds the general
        // panel with backupSetsPanel and the controller.
        createDefaultBackupSet();
    }

    @Override
    protected void updateHelpLink()
    {
        // Without a controller there is nowhere to publish the page, so the help link is left as
        // it is.
        if (mainController == null) return;

        // The page depends on both the backup set type and the current step; the anchor comes from
        // getHelpAnchor.
        String htmlPage = getHelpPage();
        mainController.setHelpPage(htmlPage, this.getHelpAnchor());
    }

    @Override
    public String getHelpPage()
    {
        // A missing set is reported as an exception instead of yielding no page.
        if (backupSet == null)
            throw new RuntimeException("[JNewBackupSetWizard.getHtmlHelp] BackupSet not defined.");

        final String BSetType = backupSet != null ? backupSet.getType() : null;
        // A null or blank type gives no help page; otherwise the trimmed type string picks a
        // per-type method, which then picks a page by step.
        if (BSetType != null && !"".equals(BSetType.trim()))
        {
            if ("FILE".equals(BSetType.trim()))
                return getFileHelpPage();
            else if ("Cloud File".equals(BSetType.trim()))
                return getCloudFileHelpPage();
            else if ("Lotus Notes".equals(BSetType.trim()))
                return getNotesHelpPage();
            else if ("Lotus Domino".equals(BSetType.trim()))
                return getDominoHelpPage();
            else if ("Microsoft Exchange Server".equals(BSetType.trim()))
                return getExchangeHelpPage();
            else if ("Microsoft Exchange Mail".equals(BSetType.trim()) ||
                    "Microsoft Exchange Mail (MAPI)".equals(BSetType.trim()))
                return getExchangeMailHelpPage();
            else if ("Microsoft Windows Virtualization".equals(BSetType.trim()))
                return getHyperVHelpPage();
            else if ("Microsoft SQL Server".equals(BSetType.trim()))
                return getMsSqlHelpPage();
            else if ("Microsoft Windows System Backup".equals(BSetType.trim()))
                return getWinSystemHelpPage();
            else if ("System State".equals(BSetType.trim()))
                return getSystemStateHelpPage();
            else if ("MySQL".equals(BSetType.trim()))
                return getMySqlHelpPage();
            else if ("Office 365 Exchange Online".equals(BSetType.trim()))
                return getOffice365HelpPage();
            else if ("Oracle Database Server".equals(BSetType.trim()))
                return getOracleHelpPage();
            else if ("ShadowProtect Bare Metal".equals(BSetType.trim()))
                return getShadowProtectHelpPage();
            else if ("VMware Virtualization".equals(BSetType.trim()))
                return getVMwareHelpPage();
            else
                return null;
        }
        return null;
    }

    /**
     * Maps steps 1 to 7 to the file backup pages, including an open-direct page for step 5; steps
     * 8 and 9 have no page, so for example step 9 returns null.
     */
    public String getFileHelpPage()
    {
        if (step == 1)
            return "BS_Create_File.html";
        else if (step == 2)
            return "BS_Create_File_Source.html";
        else if (step == 3)
            return "BS_Create_File_Schedule.html";
        else if (step == 4)
            return "BS_Create_File_Dest.html";
        else if (step == 5)
            return "BS_Create_File_OpenDirect.html";
        else if (step == 6)
            return "BS_Create_File_Encryption.html";
        else if (step == 7)
            return "BS_Create_File_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * Same mapping as for file sets but without an open-direct page, so steps 5, 8 and 9 return
     * null.
     */
    public String getCloudFileHelpPage()
    {
        if (step == 1)
            return "BS_Create_CloudFile.html";
        else if (step == 2)
            return "BS_Create_CloudFile_Source.html";
        else if (step == 3)
            return "BS_Create_CloudFile_Schedule.html";
        else if (step == 4)
            return "BS_Create_CloudFile_Dest.html";
        else if (step == 6)
            return "BS_Create_CloudFile_Encryption.html";
        else if (step == 7)
            return "BS_Create_CloudFile_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * Steps 5, 8 and 9 have no page here and return null.
     */
    public String getDominoHelpPage()
    {
        if (step == 1)
            return "BS_Create_IBMDomino.html";
        else if (step == 2)
            return "BS_Create_IBMDomino_Source.html";
        else if (step == 3)
            return "BS_Create_IBMDomino_Schedule.html";
        else if (step == 4)
            return "BS_Create_IBMDomino_Dest.html";
        else if (step == 6)
            return "BS_Create_IBMDomino_Encryption.html";
        else if (step == 7)
            return "BS_Create_IBMDomino_WinUserAuthen.html";
        else
            return null;
    }

    public String getNotesHelpPage()
    {
        if (step == 1)
            return "BS_Create_IBMNotes.html";
        else if (step == 2)
            return "BS_Create_IBMNotes_Source.html";
        else if (step == 3)
            return "BS_Create_IBMNotes_Schedule.html";
        else if (step == 4)
            return "BS_Create_IBMNotes_Dest.html";
        else if (step == 6)
            return "BS_Create_IBMNotes_Encryption.html";
        else if (step == 7)
            return "BS_Create_IBMNotes_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * Steps 5, 8 and 9 return null here as well.
     */
    public String getExchangeHelpPage()
    {
        if (step == 1)
            return "BS_Create_MSExchange.html";
        else if (step == 2)
            return "BS_Create_MSExchange_Source.html";
        else if (step == 3)
            return "BS_Create_MSExchange_Schedule.html";
        else if (step == 4)
            return "BS_Create_MSExchange_Dest.html";
        else if (step == 6)
            return "BS_Create_MSExchange_Encryption.html";
        else if (step == 7)
            return "BS_Create_MSExchange_WinUserAuthen.html";
        else
            return null;
    }

    public String getExchangeMailHelpPage()
    {
        if (step == 1)
            return "BS_Create_MSExchangeMail.html";
        else if (step == 2)
            return "BS_Create_MSExchangeMail_Source.html";
        else if (step == 3)
            return "BS_Create_MSExchangeMail_Schedule.html";
        else if (step == 4)
            return "BS_Create_MSExchangeMail_Dest.html";
        else if (step == 6)
            return "BS_Create_MSExchangeMail_Encryption.html";
        else if (step == 7)
            return "BS_Create_MSExchangeMail_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * One of the three types with an open-direct page for step 5. Step 8 is reached in moveForward
     * only for this type, yet it still returns null here.
     */
    public String getHyperVHelpPage()
    {
        if (step == 1)
            return "BS_Create_MSHyper-V.html";
        else if (step == 2)
            return "BS_Create_MSHyper-V_Source.html";
        else if (step == 3)
            return "BS_Create_MSHyper-V_Schedule.html";
        else if (step == 4)
            return "BS_Create_MSHyper-V_Dest.html";
        else if (step == 5)
            return "BS_Create_MSHyper-V_OpenDirect.html";
        else if (step == 6)
            return "BS_Create_MSHyper-V_Encryption.html";
        else if (step == 7)
            return "BS_Create_MSHyper-V_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * Steps 5, 8 and 9 return null.
     */
    public String getMsSqlHelpPage()
    {
        if (step == 1)
            return "BS_Create_MSSQL.html";
        else if (step == 2)
            return "BS_Create_MSSQL_Source.html";
        else if (step == 3)
            return "BS_Create_MSSQL_Schedule.html";
        else if (step == 4)
            return "BS_Create_MSSQL_Dest.html";
        else if (step == 6)
            return "BS_Create_MSSQL_Encryption.html";
        else if (step == 7)
            return "BS_Create_MSSQL_WinUserAuthen.html";
        else
            return null;
    }

    public String getWinSystemHelpPage()
    {
        if (step == 1)
            return "BS_Create_MSWinSystem.html";
        else if (step == 2)
            return "BS_Create_MSWinSystem_Source.html";
        else if (step == 3)
            return "BS_Create_MSWinSystem_Schedule.html";
        else if (step == 4)
            return "BS_Create_MSWinSystem_Dest.html";
        else if (step == 6)
            return "BS_Create_MSWinSystem_Encryption.html";
        else if (step == 7)
            return "BS_Create_MSWinSystem_WinUserAuthen.html";
        else
            return null;
    }

    public String getSystemStateHelpPage()
    {
        if (step == 1)
            return "BS_Create_MSWinSystemState.html";
        else if (step == 2)
            return "BS_Create_MSWinSystemState_Source.html";
        else if (step == 3)
            return "BS_Create_MSWinSystemState_Schedule.html";
        else if (step == 4)
            return "BS_Create_MSWinSystemState_Dest.html";
        else if (step == 6)
            return "BS_Create_MSWinSystemState_Encryption.html";
        else if (step == 7)
            return "BS_Create_MSWinSystemState_WinUserAuthen.html";
        else
            return null;
    }

    public String getMySqlHelpPage()
    {
        if (step == 1)
            return "BS_Create_MySQL.html";
        else if (step == 2)
            return "BS_Create_MySQL_Source.html";
        else if (step == 3)
            return "BS_Create_MySQL_Schedule.html";
        else if (step == 4)
            return "BS_Create_MySQL_Dest.html";
        else if (step == 6)
            return "BS_Create_MySQL_Encryption.html";
        else if (step == 7)
            return "BS_Create_MySQL_WinUserAuthen.html";
        else
            return null;
    }

    public String getOffice365HelpPage()
    {
        if (step == 1)
            return "BS_Create_Office365ExOnline.html";
        else if (step == 2)
            return "BS_Create_Office365ExOnline_Source.html";
        else if (step == 3)
            return "BS_Create_Office365ExOnline_Schedule.html";
        else if (step == 4)
            return "BS_Create_Office365ExOnline_Dest.html";
        else if (step == 6)
            return "BS_Create_Office365ExOnline_Encryption.html";
        else if (step == 7)
            return "BS_Create_Office365ExOnline_WinUserAuthen.html";
        else
            return null;
    }

    public String getOracleHelpPage()
    {
        if (step == 1)
            return "BS_Create_Oracle.html";
        else if (step == 2)
            return "BS_Create_Oracle_Source.html";
        else if (step == 3)
            return "BS_Create_Oracle_Schedule.html";
        else if (step == 4)
            return "BS_Create_Oracle_Dest.html";
        else if (step == 6)
            return "BS_Create_Oracle_Encryption.html";
        else if (step == 7)
            return "BS_Create_Oracle_WinUserAuthen.html";
        else
            return null;
    }

    public String getShadowProtectHelpPage()
    {
        if (step == 1)
            return "BS_Create_ShadowProtect.html";
        else if (step == 2)
            return "BS_Create_ShadowProtect_Source.html";
        else if (step == 3)
            return "BS_Create_ShadowProtect_Schedule.html";
        else if (step == 4)
            return "BS_Create_ShadowProtect_Dest.html";
        else if (step == 6)
            return "BS_Create_ShadowProtect_Encryption.html";
        else if (step == 7)
            return "BS_Create_ShadowProtect_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * Like the Hyper-V mapping, this includes an open-direct page for step 5; steps 8 and 9 return
     * null.
     */
    public String getVMwareHelpPage()
    {
        if (step == 1)
            return "BS_Create_VMware.html";
        else if (step == 2)
            return "BS_Create_VMware_Source.html";
        else if (step == 3)
            return "BS_Create_VMware_Schedule.html";
        else if (step == 4)
            return "BS_Create_VMware_Dest.html";
        else if (step == 5)
            return "BS_Create_VMware_OpenDirect.html";
        else if (step == 6)
            return "BS_Create_VMware_Encryption.html";
        else if (step == 7)
            return "BS_Create_VMware_WinUserAuthen.html";
        else
            return null;
    }

    /**
     * Replaces the current set with a fresh FILE set and returns to step 1, loading the general
     * panel from it.
     */
    public void createDefaultBackupSet()
    {
        backupSet = BSetHandler.createBackupSet("FILE");
        goToFirstStep();
    }

    final void loadSourceSettings()
    {
        // Nulling the panel makes the next showSourcePanel build a new one from the updated
        // selection instead of showing stale choices.
        sourcePanel = null;
        if (backupSet == null)
            return;
        // Policy defaults are looked up by the set's type and application version.
        AdvancedSettings settings = getAdvancedSettings(backupSet.getType(), backupSet.getApplicationVersion());
        if (settings == null)
        {
            // no advanced settings from the policy, so start with an empty selection
            backupSet.deselectAll();
        }
        else
        {
            // When the policy has settings, its lists replace both the selected and the deselected
            // source keys on the set.
            backupSet.setSelectedSourceKeyList(settings.getSelectedSourceKeyList());
            backupSet.setDeselectedSourceKeyList(settings.getDeselectedSourceKeyList());
        }
    }

    private static AdvancedSettings getAdvancedSettings(String type, String version)
    {
        // Policy defaults apply only when the project reports isOBC; other projects get null,
        // which loadSourceSettings treats as an empty selection.
        ProjectInfo projInfo = AppContext.getProjectInfo();
        return projInfo.isOBC() ? PolicyUtil.getAdvancedSettings(projInfo.getPolicyList(), type,
                version) : null;
    }

    protected void goToFirstStep()
    {
        // Navigation is disabled while step 1 is built and enabled again once it is shown.
        setNavigationEnabled(false);
        step = 1;
        // Loading is requested so that the general panel receives the current backupSet.
        switchToStep(step, true);
        setNavigationEnabled(true);
        // Step 1 hides the Back button.
        updateButtons(step);
    }

    /**
     * Moves to the next step, skipping the steps that do not apply to the backup set.
     * 
     * @throws Exception
     */
    synchronized protected void moveForward() throws Exception
    {
        // Snapshot of the application settings, taken only when leaving step 1 and before
        // canLeaveStep validates the general panel, so a change made on step 1 can be detected
        // afterwards; null when the set has none.
        AbstractApplicationSettings oldAppSettings = null;
        if (backupSet != null && step == 1)
            oldAppSettings = backupSet.getApplicationSettings() != null ? backupSet
                    .getApplicationSettings().clone() : null;
        // Each check below moves the target past a step that does not apply. The checks run in
        // ascending order so that skips chain; for example a System State set on step 1 goes to 3,
        // and on to 4 if scheduling is not supported.
        int trgStep = step + 1;

        if (trgStep == 2
                && "System State".equals(backupSet.getType()))
        {
            trgStep++;
        }

        if (trgStep == 3
                && !ProjectInfo.getConstant().isScheduleSupported())
        {
            trgStep++;
        }

        // Without the destination privilege the step is skipped, and a set that already has a
        // run-direct destination has its encryption settings reset first.
        if (trgStep == 4
                && !PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID()))
        {
            if (BSetHandler.hasRunDirectDestination(backupSet))
                BSetHandler.resetEncryptionSettings(backupSet);
            trgStep++;
        }

        // The open-direct step is shown only when the set's application supports open direct; a
        // null set also skips it.
        if (trgStep == 5
                && (backupSet == null || !backupSet.isApplicationSupportOpenDirect()))
        {
            trgStep++;
        }

        if (trgStep == 6)
        {
            // A ShadowProtect Bare Metal set skips the encryption step whenever its ShadowProtect
            // encryption algorithm is nonzero.
            if ("ShadowProtect Bare Metal".equals(backupSet.getType())
                    && backupSet
                            .getShadowProtectEncryptionAlgorithm() != 0)
            {
                trgStep++;
            }
            else if (!BSetHandler.hasRunDirectDestination(backupSet)
                    && (openDirectPanel == null || !openDirectPanel.isOpenDirectSupported()))
            {
                if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID()))
                {
                    BSetHandler.ensureEncryptionKey(mainController, getParentFrame(), backupSet);

                    trgStep++;
                }
            }
            else
            {
                trgStep++;
            }
        }

        // The Windows user authentication step appears only when canRunBackupSet is true for the
        // set.
        if (trgStep == 7
                && !BSetHandler.canRunBackupSet(backupSet))
        {
            trgStep++;
        }

        // The temporary folder step applies only to Microsoft Windows Virtualization sets; for any
        // other type a target of 8 becomes 9.
        if (trgStep == 8
                && !"Microsoft Windows Virtualization".equals(backupSet.getType()))
        {
            trgStep++;
        }

        // clamp to the last panel
        if (trgStep > 9)
        {
            trgStep = 9;
        }

        // The current panel is validated or saved only once the target is known, because a target
        // of 9 also saves the set. On false, step and panel stay unchanged; exceptions propagate
        // to the thread started in goNext.
        if (!canLeaveStep(step, trgStep))
        {
            return;
        }

        // The source selection is reloaded only when heading to step 2 with an existing source
        // panel and step 1 changed the application settings or left no snapshot; a null source
        // panel is built fresh anyway.
        if (trgStep == 2 && sourcePanel != null
                && (oldAppSettings == null || !oldAppSettings.equals(backupSet.getApplicationSettings())))
        {
            loadSourceSettings();
        }
        // The step is assigned only after validation, and any save, have succeeded.
        this.step = trgStep;
        // showStep loads the target panel from backupSet.
        showStep(step);
        updateButtons(step);
    }

    synchronized protected void moveBack()
    {
        // Steps back one, then applies the skip rules in descending order so that skipped steps
        // chain. For example, from 9 a FILE set that cannot run, has a run-direct destination and
        // lacks open-direct support goes 8, 7, 6, 5 and lands on 4.
        step--;

        if (step == 8
                && !"Microsoft Windows Virtualization".equals(backupSet.getType()))
        {
            step--;
        }

        if (step == 7
                && !BSetHandler.canRunBackupSet(backupSet))
        {
            step--;
        }

        if (step == 6)
        {
            if ("ShadowProtect Bare Metal".equals(backupSet.getType())
                    && backupSet
                            .getShadowProtectEncryptionAlgorithm() != 0)
            {
                step--;
            }
            else if (BSetHandler.hasRunDirectDestination(backupSet) || backupSet.isOpenDirectEnabled())
            {
                step--;
            }
            else
            {
                // Users holding the encryption page privilege return to that page.
                if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID()))
                {
                    // keep it
                }
                else
                {
                    step--;
                }
            }
        }

        if (step == 5
                && !backupSet.isApplicationSupportOpenDirect())
        {
            step--;
        }

        if (step == 4
                && !PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID()))
        {
            step--;
        }

        if (step == 3
                && !ProjectInfo.getConstant().isScheduleSupported())
        {
            step--;
        }

        if (step == 2
                && "System State".equals(backupSet.getType()))
        {
            step--;
        }

        // Keeps the step from going below the first.
        if (step < 1)
        {
            step = 1;
        }

        // No reload, so the panel keeps the values already entered instead of re-reading them from
        // the set.
        showStepNoLoad(step);
        updateButtons(step);
    }

    private boolean showStep(int step)
    {
        return switchToStep(step, true);
    }

    private boolean showStepNoLoad(int step)
    {
        return switchToStep(step, false);
    }

    /**
     * Navigation is disabled during the switch and re-enabled in finally, even if building a panel
     * throws. A step outside 1 to 9 shows nothing and returns false. Steps 2 and 7 ignore the load
     * flag: the source panel gets the set when it is rebuilt, and the authentication panel gets it
     * on every visit.
     */
    private boolean switchToStep(int step, boolean load)
    {
        setNavigationEnabled(false);
        try
        {
            switch (step)
            {
            case 1:
                showGeneralPanel(load);
                break;
            case 2:
                showSourcePanel();
                break;
            case 3:
                showSchedulePanel(load);
                break;
            case 4:
                showDestinationPanel(load);
                break;
            case 5:
                showOpenDirectPanel(load);
                break;
            case 6:
                showEncryptionPanel(load);
                break;
            case 7:
                showWindowsAuthPanel();
                break;
            case 8:
                showTempDirPanel(load);
                break;
            case 9:
                showCongratulationPanel(load);
                break;
            default:
                return false;
            }
            return true;
        }
        finally
        {
            setNavigationEnabled(true);
        }
    }

    /**
     * Steps 1 to 4 validate their panels, while steps 5 to 8 save their panel's settings into the
     * set; a false result keeps the wizard on the current step, and other step numbers pass.
     */
    private boolean canLeaveStep(int curStep, int trgStep) throws Exception
    {
        boolean canLeave = true;

        switch (curStep)
        {
        case 1:
            canLeave = generalPanel.validateSettings();
            break;
        case 2:
            canLeave = sourcePanel.validateSettings();
            break;
        case 3:
            canLeave = schedulePanel.validateSettings();
            break;
        case 4:
            canLeave = destinationPanel.validateSettings();
            break;
        case 5:
            canLeave = openDirectPanel.saveOpenDirectSettings();
            break;
        case 6:
            canLeave = encryptionPanel.applySettings();
            break;
        case 7:
            canLeave = windowsAuthPanel.saveSettings();
            break;
        case 8:
            canLeave = tempDirPanel.saveSettings();
            break;
        default:
            canLeave = true;
        }

        if (!canLeave)
            return false;

        // The set is saved only after the current step has passed. Exceptions from saveBackupSet
        // propagate out of moveForward, leaving the step unchanged.
        if (trgStep == 9)
        {
            saveBackupSet();
        }
        return true;
    }

    /**
     * @param backupSet the backupSet to set
     */
    protected void setBackupSet(BackupSet backupSet)
    {
        // Only the reference is swapped; panels see the new set the next time they are loaded.
        this.backupSet = backupSet;
    }

    protected void showGeneralPanel(boolean load)
    {
        // The general panel is built once, with a listener that adopts any new BackupSet it
        // reports.
        if (generalPanel == null)
        {
            generalPanel = new JBSetGeneralPanel(mainController, backupSetsPanel);
            generalPanel.init();
            generalPanel.addChangeListener(new BSetChangeListener()
            {
                @Override
                public void onChange(ChangeEvent2 evt)
                {
                    // A null event becomes a plain Object, so the instanceof check fails and
                    // nothing changes.
                    Object eobj = evt != null ? evt.getSource() : new Object();
                    if (eobj instanceof BackupSet)
                    {
                        BackupSet newBS = (BackupSet) eobj;
                        // The reported set replaces the wizard's set, and the source selection is
                        // reloaded from policy, which also discards the source panel.
                        setBackupSet(newBS);
                        loadSourceSettings();
                    }
                }
            });
        }

        // With load false, the panel keeps what the user entered.
        if (load)
            generalPanel.setBackupSet(backupSet);
        showPanel(generalPanel);
    }

    protected void showSourcePanel()
    {
        // Rebuilt when missing or when it asks for a reload. The set is assigned and the panel
        // refreshed after layout, so the new panel shows the current selection.
        if (sourcePanel == null || sourcePanel.isReloadRequired())
        {
            sourcePanel = JBSetSourcePanel.createPanel(mainController, backupSet);

            sourcePanel.setOpaque(true);
            sourcePanel.setBackground(bgColor);

            sourcePanel.layoutComponents();
            sourcePanel.setBackupSet(backupSet);
            sourcePanel.refresh();

        }
        showPanel(sourcePanel);
    }

    protected void showSchedulePanel(boolean load)
    {
        // Built and laid out once; later visits only reassign the set when load is true.
        if (schedulePanel == null)
        {
            schedulePanel = new JBSetSchedulePanel(mainController, backupSetsPanel);
            schedulePanel.setOpaque(true);
            schedulePanel.setBackground(bgColor);
            schedulePanel.layoutComponents();
        }

        if (load)
            schedulePanel.setBackupSet(backupSet);
        showPanel(schedulePanel);
    }

    protected void showDestinationPanel(boolean load)
    {
        if (destinationPanel == null)
        {
            destinationPanel = new JBSetDestinationPanel(mainController, backupSetsPanel);
            destinationPanel.setOpaque(true);
            destinationPanel.setBackground(bgColor);
            destinationPanel.layoutComponents();
        }

        if (load)
            destinationPanel.setBackupSet(backupSet);
        showPanel(destinationPanel);
    }

    protected void showOpenDirectPanel(boolean load)
    {
        if (openDirectPanel == null)
        {
            openDirectPanel = new JBSetCreateOpenDirectPanel(mainController);
            openDirectPanel.setOpaque(true);
            openDirectPanel.setBackground(bgColor);
        }
        if (load)
            openDirectPanel.setBackupSet(backupSet);
        showPanel(openDirectPanel);
    }

    protected void showEncryptionPanel(boolean load)
    {
        if (encryptionPanel == null)
        {
            encryptionPanel = new JBSetCreateEncryptionPanel(mainController);
            encryptionPanel.setOpaque(true);
            encryptionPanel.setBackground(bgColor);
        }

        if (load)
            encryptionPanel.setBackupSet(backupSet);
        showPanel(encryptionPanel);
    }

    protected void showWindowsAuthPanel()
    {
        if (windowsAuthPanel == null)
        {
            windowsAuthPanel = new JBSetWindowsUserAuthenticationPanel(mainController);
            windowsAuthPanel.setOpaque(true);
            windowsAuthPanel.setBackground(bgColor);
            // The titled layout is built once, on creation.
            windowsAuthPanel.buildTitledLayout();
        }

        // Every visit reassigns the set and removes the panel's border and title, whatever the
        // load flag.
        windowsAuthPanel.setBackupSet(backupSet);
        windowsAuthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        windowsAuthPanel.setTitleVisible(false);
        showPanel(windowsAuthPanel);
    }

    protected void showTempDirPanel(boolean load)
    {
        if (tempDirPanel == null)
        {
            tempDirPanel = new JBSetCreateTempDirPanel(mainController);
            tempDirPanel.setOpaque(true);
            tempDirPanel.setBackground(bgColor);
        }
        if (load)
            tempDirPanel.setBackupSet(backupSet);
        showPanel(tempDirPanel);
    }

    protected void showCongratulationPanel(boolean load)
    {
        if (congratulationPanel == null)
        {
            congratulationPanel = new JBSetCreateCongratulationPanel();
            congratulationPanel.setOpaque(true);
            congratulationPanel.setBackground(bgColor);
        }

        // Loaded when step 9 is reached going forward, after the set has been saved.
        if (load)
            congratulationPanel.setBackupSet(backupSet);
        showPanel(congratulationPanel);
    }

    /**
     * set the buttons to be visible depending on the step
     * 
     * @param trgStep the step number
     */
    private void updateButtons(int trgStep)
    {
        // Step 1 has no Back. On step 9, Back and the secondary button are hidden, Next becomes
        // Backup Now and Cancel becomes Close. Every other step shows all buttons with Next and
        // Cancel labels.
        switch (trgStep)
        {
        case 1:
            backButton.setVisible(false);
            secondaryButton.setVisible(true);
            nextButton.setLabel(Messages.resources.getMessage("NEXT"));
            cancelButton.setLabel(Messages.resources.getMessage("CANCEL"));
            break;
        case 9:
            backButton.setVisible(false);
            secondaryButton.setVisible(false);
            nextButton.setLabel(Messages.resources.getMessage("BACKUP_NOW"));
            cancelButton.setLabel(Messages.resources.getMessage("CLOSE"));
            break;
        default:
            backButton.setVisible(true);
            secondaryButton.setVisible(true);
            nextButton.setLabel(Messages.resources.getMessage("NEXT"));
            cancelButton.setLabel(Messages.resources.getMessage("CANCEL"));
            break;
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Enabling or disabling the wizard also toggles the navigation buttons and the current
        // step panel.
        super.setEnabled(enabled);
        setNavigationEnabled(enabled);
    }

    /**
     * @param enabled en/disables the navigation buttons and the current panel
     */
    protected void setNavigationEnabled(boolean enabled)
    {
        backButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
        secondaryButton.setEnabled(enabled);
        // No panel may be shown yet, or none after clearPanels.
        if (basicPanel != null)
            basicPanel.setEnabled(enabled);
    }

    /**
     * Show the given step panel and remember it as the current panel.
     * 
     * @param bp the step panel
     */
    protected void showPanel(JBSetBasicPanel bp)
    {
        // Remembered before showing so navigation toggling reaches the panel on screen.
        this.basicPanel = bp;
        // leave some space above the panel
        basicPanel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
        // The cast selects the JPanel overload, so the call does not recurse into this method.
        showPanel((JPanel) bp);
    }

    @Override
    protected void goBack()
    {
        // Back on step 1 does nothing.
        switch (step)
        {
        case 1:
            break;

        default:
            moveBack();
            break;
        }
    }

    @Override
    protected void goNext() throws Exception
    {
        // On step 9, Next opens the backup wizard for the saved set, closes this wizard, which
        // clears the panels, and refreshes the section list.
        switch (step)
        {
        case 9:
            openBackupWizard();
            closeWizard();
            backupSetsPanel.refresh();
            break;

        default:
            // Other steps run moveForward on a new thread with navigation disabled, so a second
            // Next cannot start while one is running; the finally block re-enables it on every
            // return path.
            new Thread()
            {
                @Override
                public void run()
                {
                    setNavigationEnabled(false);
                    try
                    {
                        moveForward();
                    }
                    catch (MSExMessageExpt$LmAuthLevelNotCompatibleException e)
                    {
                        // An LM authentication level incompatibility gets its own warning instead
                        // of the generic message.
                        BackupSetUtil.showLmAuthLevelWarning(mainController, getParentFrame());
                        return;
                    }
                    catch (Throwable e)
                    {
                        // Other errors show their message, or DebugFlags.toMessage when the
                        // message is null or empty; the stack trace is printed only in debug mode.
                        String msg = e.getMessage();
                        if (msg == null || "".equals(msg))
                        {
                            msg = DebugFlags.toMessage(e);
                        }
                        showMessage(0, msg);

                        if (DebugFlags.debug)
                        {
                            e.printStackTrace();
                        }
                        return;
                    }
                    finally
                    {
                        setNavigationEnabled(true);
                    }
                }
            }.start();
        }
    }

    /**
     * Open the backup wizard for the current backup set
     */
    private void openBackupWizard() throws Exception
    {
        // The backup wizard opens over this panel's parent frame.
        JBackupWizardPanel.showWizard(mainController, backupSet, getParentFrame());
    }

    protected void clearPanels()
    {
        // Detaches the set from the step panels that were created and forgets the current panel,
        // so setNavigationEnabled no longer touches it.
        if (generalPanel != null)
            generalPanel.setBackupSet((BackupSet) null);
        if (sourcePanel != null)
            sourcePanel.setBackupSet((BackupSet) null);
        if (schedulePanel != null)
            schedulePanel.setBackupSet((BackupSet) null);
        if (destinationPanel != null)
            destinationPanel.setBackupSet((BackupSet) null);
        if (openDirectPanel != null)
            openDirectPanel.setBackupSet(null);

        if (windowsAuthPanel != null)
            windowsAuthPanel.setBackupSet((BackupSet) null);
        if (tempDirPanel != null)
            tempDirPanel.setBackupSet(null);

        if (congratulationPanel != null)
            congratulationPanel.setBackupSet(null);

        basicPanel = null;
    }

    @Override
    protected void closeWizard()
    {
        // Panels are cleared before the base class closes the wizard.
        clearPanels();
        super.closeWizard();
    }

    @Override
    protected void onDeactivate()
    {
        super.onDeactivate();
    }

    private void saveBackupSet()
            throws RestClientException, ProfileException, ProfileLoadException, ProfileContext, IOException,
            InvalidAlgorithmParameterException
    {
        // The wait mask covers createBackupSet and is hidden in finally, so a failed save does not
        // leave it showing; the exception still reaches canLeaveStep.
        runningPanel.showDefaultWaitMask();

        try
        {
            backupSetsPanel.createBackupSet(backupSet);
        }
        finally
        {
            runningPanel.hideWaitMask();
        }
    }
}
