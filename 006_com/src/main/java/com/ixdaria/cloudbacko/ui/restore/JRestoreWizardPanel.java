/*
 * Drives the restore wizard as a state machine keyed on the field step: each show method swaps the
 * content page, sets button visibility and labels, and records the new step, while gotoNextStep
 * and gotoPreviousStep choose the next page from the current step. The main path runs backup set
 * (1), destination (2), source (3) and location (4), then optional restorer-specific alternate
 * pages (11–14, 21, 31–32, 41, 51, 61), the temp-directory page (900) and the running restore
 * (999). A run-direct path goes from VM selection (71) to migrate location (72) and migration
 * (1000). All pages share one RestoreOption and the JFileRestorer taken from the source page.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreFlags;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.FileRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.LotusRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation2;
import com.ixdaria.cloudbacko.core.rset.file.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.PermissionFormatter;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.VmRunDirectHandler;
import com.ixdaria.cloudbacko.VmItem;
import com.ixdaria.cloudbacko.PathUtil;
import com.ixdaria.cloudbacko.Session;
import com.ixdaria.cloudbacko.MAPIExchangeApplicationManager;
import com.ixdaria.cloudbacko.HyperVSupport;
import com.ixdaria.cloudbacko.VMwareSession;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetCheckResult;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JobEventListener;
import com.ixdaria.cloudbacko.ui.backup.SelectionListener;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JLotusRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeVSSRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSSQLVSSRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSVMRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOracleRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JShadowProtectRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareRestorer;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import unnamed.ColorUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Implements HelpProvider through getHelpFile, which picks a help page from the current step and
 * the backup-set type; cached pages are set to null whenever an earlier choice they depend on
 * changes, so the next visit rebuilds them.
 */
public class JRestoreWizardPanel extends JWizardBasePanel implements HelpProvider {
    /**
     * Current page code; every show method sets it as its last step, and gotoNextStep,
     * gotoPreviousStep, prepareRestoreOptions, setNavigationEnabled, isReadyToProceed and dismiss
     * all branch on it. Values used: 1–4 main pages, 11–14, 21, 31–32, 41, 51 and 61 alternate
     * pages, 71–72 run-direct pages, 900 temp dir, 999 restore running, 1000 run-direct migration
     * running.
     */
    protected int step = 1;

    // Step to go back to from the temp dir step
    private int returnStep = 1;

    /**
     * Built once and kept until cancel sets it to null, so its loaded backup-set list is reused on
     * later visits to step 1.
     */
    private JRestoreSelectBSetPanel selectBSetPanel;

    /**
     * Kept across visits until cancel sets it to null; each visit hands it the current option's
     * backup set again.
     */
    private JRestoreSelectBSetDestPanel selectBSetDestPanel;

    /**
     * Cached source page; set to null when the backup set or the destination changes and on
     * dismiss, so showSelectSource builds a new one and re-reads the restorer from it.
     */
    protected JRestoreSelectSourcePanel selectSourcePanel;

    /**
     * Cached location page; showSelectLocation rebuilds it when isOptionChanged reports that the
     * option no longer matches.
     */
    protected JRestoreSelectLocationPanel selectLocationPanel;

    // Alternate DB
    private JRestoreOracleAlternateDBPreDownloadPanel oracleAlternateDBPreDownloadPanel;

    /**
     * Built anew on each forward move from the pre-download page and reused only when coming back
     * from step 13.
     */
    private JRestoreOracleAlternateDBPanel oracleAlternateDBPanel;

    /**
     * Set to null by showAlternateDB on each new pre-download, so it is rebuilt for the data that
     * download provides.
     */
    private JRestoreOracleDBFileLocationPanel oracleDBFileLocationPanel;

    /**
     * Same life cycle as the DB-file page: set to null on each pre-download, built lazily by
     * showOracleRecovery.
     */
    private JRestoreOracleRecoveryLocationPanel oracleRecoveryLocationPanel;

    /**
     * Replaced on every showAlternateDB visit for the VSS restorer types, so it never carries
     * input over.
     */
    private JRestoreMSAlternateDBPanel msAlternateDBPanel;

    /**
     * Reused across visits unless its restore file differs from the first selected source, or step
     * 4 sets it to null for a new application alternate restore.
     */
    private JRestoreMySQLAlternateDBPanel mySQLAlternateDBPanel;

    /**
     * Cached host page; showAlternateDB sets it to null before each alternate visit, so only a
     * back move from step 32 reuses it.
     */
    private JRestoreVMwareAlternateHostPanel vmwareAlternateHostPanel;

    /**
     * Set to null whenever the host page is shown, so a new connection and location page follow a
     * re-entered host.
     */
    private JRestoreVMwareAlternateLocationPanel vmwareAlternateLocationPanel;

    /**
     * Reused unless its restore file no longer matches the first selected source or step 4 sets it
     * to null.
     */
    private JRestoreMSVMAlternateLocationPanel msvmAlternateLocationPanel;

    // Lotus
    private JRestoreLotusAlternateDBPanel lotusAlternateDBPanel;

    /**
     * Built lazily by prepareRestoreOptions and set to null by showSelectDest; when it is null,
     * startRestore falls back to the restore set's stored working directory.
     */
    private JRestoreTempDirPanel tempDirPanel;

    /**
     * Replaced on every start of a restore or migration; isReadyToProceed and confirmProcessPanel
     * query it at step 999.
     */
    private JRestoreProcessPanel processPanel;

    // Run Direct
    protected JRunDirectSelectVMPanel runDirectSelectVMPanel;

    /**
     * Built anew at each step-71 move with the option, VM and host of that moment; step 72 saves
     * its settings before migrating.
     */
    protected JRunDirectSelectVMMigrateLocationPanel runDirectMigrateLocationPanel;

    /**
     * Shared state for every page; created by onBSetSelected or by the run-direct VM step, and
     * released and set to null through clearRestoreOption.
     */
    protected RestoreOption restoreOption;

    /**
     * Created at most once per wizard instance and handed to every later source page; stays null
     * for other backup-set types.
     */
    private MAPIExMessageBackupManager mapiBackupManager = null;

    /**
     * Host connection owned by this panel; step 71, a new host page connection and dismiss each
     * disconnect it first, ignoring any disconnect failure.
     */
    private VmHost vmwareHost = null;

    /**
     * Taken from the source page; its runtime type selects the alternate page chain, the settings
     * prepareRestoreOptions applies and the working-directory naming in startRestore.
     */
    private JFileRestorer restorer = null;

    /**
     * When true the temp-directory page is skipped: the last page's button reads Restore and
     * startRestore runs prepareRestoreOptions itself.
     */
    protected boolean restoreNow = false;

    protected JRunningPanel runningPanel = null;

    /**
     * Registered with the backup-set page when showSelectBSet first builds it.
     */
    private SelectionListener selectBSetListener = new JRestoreWizardPanelClosure(this);

    /**
     * Passed to the destination page as its selection handler when the page is first built.
     */
    private AppletController selectDestListener = new JRestoreWizardPanelClosure3(this);

    /**
     * Given to each newly built location page as its location listener.
     */
    private RestoreListener selectLocationListener = new JRestoreWizardPanelClosure4(this);

    /**
     * Added to every new VM selection page built by showRunDirectSelectVM.
     */
    private VmItem runDirectSelectListener = new JRestoreWizardPanelClosure5(this);

    /**
     * Job listener for every process panel, both normal restores and run-direct migrations.
     */
    private JobEventListener processListener = new JRestoreWizardPanelClosure6(this);

    private JIxdariaTextLink manageVMsLink = null;

    private JIxdariaTextLink stopAllVMsLink = null;

    /**
     * Strip in the centre of the navigation bar holding the two run-direct links; only
     * updateRunDirectPanel makes it visible, and both process starts hide it again.
     */
    protected JPanel jRunDirectPanel;

    public JRestoreWizardPanel(UiContext uiContext)
    {
        super(uiContext);

        setSectionColor(RESTORE_SECTION_COLOR);

        runningPanel = new JRunningPanel(uiContext);

        jRunDirectPanel = new JPanel();
        // Link behaviour comes from the closure subclasses; text, colour and placement are set
        // below.
        manageVMsLink = new JRestoreWizardPanelClosure8(this);

        stopAllVMsLink = new JRestoreWizardPanelClosure9(this);

        jRunDirectPanel.setOpaque(false);
        manageVMsLink.setTextColor(Color.WHITE);
        stopAllVMsLink.setTextColor(Color.WHITE);

        manageVMsLink.setText2(Messages.INSTANCE.getMessage("MANAGE_RUN_DIRECT_VMS"));
        stopAllVMsLink.setText2(Messages.INSTANCE.getMessage("STOP_ALL_RUN_DIRECT_VMS"));

        // One row; both links are anchored at line start and stretched vertically, each column
        // getting equal extra space.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.LINE_START;

        GridBagLayout gridBag = new GridBagLayout();
        jRunDirectPanel.setLayout(gridBag);

        gbc.gridx = 0;
        jRunDirectPanel.add(manageVMsLink, gbc);
        // Cloned so that moving to column 1 leaves the constraints already used for the first link
        // unchanged.
        GridBagConstraints gbc2 = (GridBagConstraints)gbc.clone();
        gbc2.gridx = 1;

        jRunDirectPanel.add(stopAllVMsLink, gbc2);

        jNavigationPanel.add(jRunDirectPanel, BorderLayout.CENTER);

        // Hidden at start; updateRunDirectPanel shows the strip once VMs are running.
        jRunDirectPanel.setVisible(false);
        manageVMsLink.setVisible(false);
        stopAllVMsLink.setVisible(false);
    }

    /**
     * okButton keeps an English key in text3, set through setNavigationLabel, and shows localized
     * text. Migrate VM and Restore map to their own messages; every other key, such as Next, shows
     * the NEXT message.
     */
    protected final void refreshNextButton()
    {
        final String text3 = okButton.getText3();
        if ("Migrate VM".equals(text3))
        {
            okButton.setDisplayText(Messages.INSTANCE.getMessage("MIGRATE_VM"));
        } else if ("Restore".equals(text3))
        {
            okButton.setDisplayText(Messages.INSTANCE.getMessage("RESTORE"));
        } else
        {
            okButton.setDisplayText(Messages.INSTANCE.getMessage("NEXT"));
        }
    }

    /**
     * Returns to step 1; buttons are disabled around the switch and re-enabled in finally even
     * when showSelectBSet throws, whose message is then shown.
     */
    protected void resetWizard()
    {
        setNavigationEnabled(false);

        try
        {
            showSelectBSet();
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
        }
        finally
        {
            setNavigationEnabled(true);
        }
    }

    /**
     * Looks up the stored backup set by the option's ID, checks its type and runs
     * BSetHandler.checkBackupSet. Returns false silently when there is no option, set or stored
     * copy, returns the check's pass flag otherwise, and on any thrown error shows its message and
     * returns false.
     */
    protected final boolean validateBSet()
    {
        BackupSet restoreSet = restoreOption != null ? restoreOption.getBackupSet() : null;
        if (restoreSet == null)
        {
            return false;
        }

        BackupSet bset;
        String bsetID = restoreSet.getID();
        bset = BSetHandler.getBackupSet(bsetID);
        if (bset == null)
        {
            return false;
        }

        try
        {
            BSetHandler.checkType(bset.getType());

            BackupSetCheckResult result = BSetHandler.checkBackupSet(listener, getSectionColor(), bsetID, true);
            if (result.isUpdated())
            {
                bset.clone(restoreSet);
            }
            return result.isPassed();
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
        }
        return false;
    }

    /**
     * validateDestination rejects by throwing; the message is shown and false returned. A missing
     * option, destination or backup set also gives false, without a message.
     */
    protected final boolean checkDestination()
    {
        AbstractDestination dest = restoreOption != null ? restoreOption.getDestination() : null;
        BackupSet bset = restoreOption != null ? restoreOption.getBackupSet() : null;
        if (dest == null || bset == null)
        {
            return false;
        }

        try
        {
            bset.validateDestination(dest);
            return true;
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
        }
        return false;
    }

    /**
     * Handles Next, Restore and Migrate VM. It is synchronized on the panel together with
     * gotoPreviousStep and confirmProcessPanel, so step changes cannot interleave. Steps without a
     * case, such as 999 and 1000, do nothing.
     */
    protected final synchronized void gotoNextStep() throws Exception
    {
        switch (step)
        {
        // For the first three pages Next only shows the following page; each show method does its
        // own checks.
        case 1:
            showSelectDest();
            break;
        case 2:
            showSelectSource();
            break;
        case 3:
            showSelectLocation();
            break;
        case 4:
            if (restoreOption != null)
            {
                RestoreSet restoreSet = restoreOption.getRestoreSet();
                // A missing restore set or restorer leaves the wizard on step 4. Otherwise the
                // type is read from the location page with alternate tested before alternate path,
                // so if both report selected the type is ALTERNATE, and if neither does it is
                // ORIGINAL.
                if (restoreSet == null || restorer == null)
                {
                    break;
                }

                // ----------------------------
                // Restore Type
                // ----------------------------
                restoreOption.setRestoreType(selectLocationPanel.isAlternateSelected() ? RestoreLocation2.ALTERNATE
                        : selectLocationPanel.isAlternatePathSelected() ? RestoreLocation2.ALTERNATE_PATH
                        : RestoreLocation2.ORIGINAL);

                // ----------------------------
                // ACL
                // ----------------------------
                restorer.checkRestoreOption(restoreOption);
                // checkRestoreOption has already seen the option with its new type; the permission
                // flag and restore flags are then copied from the location page.
                restoreSet.setRestorePermission(selectLocationPanel.isRestorePermission());

                // ----------------------------
                // RestoreFlags
                // ----------------------------
                RestoreFlags restoreFlags = selectLocationPanel.getRestoreFlags();
                restoreOption.setRestoreFlags(restoreFlags);

                // Only application restores to an alternate target need further pages; original
                // and alternate-path restores go to the temp-dir page, or straight to startRestore
                // when restoreNow is set.
                if (selectLocationPanel.isApplicationRestore())
                {
                    if (restoreOption.isOriginal())
                    {
                        if (restoreNow)
                        {
                            startRestore();
                        }
                        else
                        {
                            showTempDirPanel();
                        }
                    }
                    else if (restoreOption.isAlternate())
                    {
                        // Cached alternate pages are dropped so they are rebuilt for this option;
                        // showAlternateDB replaces the VSS page and the host page by itself.
                        mySQLAlternateDBPanel = null;
                        msvmAlternateLocationPanel = null;
                        lotusAlternateDBPanel = null;
                        // Alternate DB
                        showAlternateDB();
                    }
                    else if (restoreOption.isAlternatePath())
                    {
                        // Alternate-path application restores take the free path typed on the
                        // location page before restoring.
                        restoreOption.getRestoreLocation().setPath(selectLocationPanel.getLocationPath());
                        if (restoreNow)
                        {
                            startRestore();
                        }
                        else
                        {
                            showTempDirPanel();
                        }
                    }
                    else
                    {
                        // Reached only when RestoreOption reports none of the three restore types.
                        throw new RuntimeException("[JRestoreWizardPanel.doRestoreLocationSelected] Unknown restore type.");
                    }

                }
                else
                {
                    // Non-application restores have no alternate page chain; an alternate target
                    // is just the path from the location page.
                    if (restoreOption.isOriginal())
                    {
                        if (restoreNow)
                        {
                            startRestore();
                        }
                        else
                        {
                            showTempDirPanel();
                        }
                    }
                    else if (restoreOption.isAlternate())
                    {
                        restoreOption.getRestoreLocation().setPath(selectLocationPanel.getLocationPath());
                        if (restoreNow)
                        {
                            startRestore();
                        }
                        else
                        {
                            showTempDirPanel();
                        }
                    }
                    else
                    {
                        throw new RuntimeException("[JRestoreWizardPanel.doRestoreLocationSelected] Unknown restore type.");
                    }
                }
            }
            break;
        // Show temp dir panel
        case 14:
        // Last page of each alternate chain: 14 for JOracleRestorer, 21 for the VSS restorers, 32
        // for JVMwareRestorer, 41 for JMySQLRestorer, 51 for JMSVMRestorer, 61 for JLotusRestorer.
        // prepareRestoreOptions later reads these same values.
        case 21:
        case 32:
        case 41:
        case 51:
        case 61:
            if (restoreNow)
            {
                startRestore();
            }
            else
            {
                showTempDirPanel();
            }
            break;
        //Oracle
        case 11:
            // Leaves the pre-download page; showOracleAlternateDB builds a fresh DB page because
            // step is not 13 here.
            showOracleAlternateDB();
            break;
        case 12:
            // showOracleDBFile stays on step 12 when the DB page input fails validation.
            showOracleDBFile();
            break;
        case 13: //Oracle Database file location
            // showOracleRecovery stays on step 13 when the DB-file locations fail validation.
            showOracleRecovery();
            break;
        case 31:
            // A null host from the host page leaves the wizard on step 31.
            showVMwareAlternateLocation();
            break;
        case 71:
        {
            // The VM page must exist, since it supplies the selected VM.
            if (runDirectSelectVMPanel == null)
            {
                throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMPanel is NULL");
            }

            Session runDirectVM = runDirectSelectVMPanel.getSelectedVm();

            ProjectInfo pi = AppContext.getProjectInfo();
            if (pi == null || pi.getProfile() == null)
            {
                throw new RuntimeException("[JRestoreWizardPanel] ProjectInfo or UserProfile cannot be NULL");
            }

            // The previous host connection is closed and dropped before a new option is built;
            // disconnect failures are ignored.
            if (vmwareHost != null)
            {
                try
                {
                    vmwareHost.disconnect();
                }
                catch (Exception e)
                {
                }
                vmwareHost = null;
            }

            // Any option from the normal path is released, because run-direct builds its own from
            // the selected VM's backup set, destination ID and backup job.
            clearRestoreOption();

            BackupSet bs = pi.getProfile().getBackupSetById(runDirectVM.getBackupSetId());
            restoreOption = new RestoreOption(bs);
            restoreOption.setDestinationId(runDirectVM.getDestinationId());
            restoreOption.getRestoreSet().setBackupJob(runDirectVM.getBackupJob());

            // All four restore flags are false for a migration.
            RestoreFlags restoreFlags = new RestoreFlags(false, false, false, false);
            restoreOption.setRestoreFlags(restoreFlags);

            // Only a VMwareSession carries a host; for other session kinds vmwareHost stays null
            // and the migrate page gets null.
            if (runDirectVM instanceof VMwareSession)
            {
                vmwareHost = ((VMwareSession)runDirectVM).getVmHost();
            }

            runDirectMigrateLocationPanel = new JRunDirectSelectVMMigrateLocationPanel(this, restoreOption, runDirectVM, vmwareHost);

            // Run Direct
            runDirectMigrateLocationPanel.setSectionColor(getSectionColor());
            runDirectMigrateLocationPanel.updateView();

            showPanel(runDirectMigrateLocationPanel);

            previousButton.setVisible(true);
            // The OK button is offered only for VMs the session reports as migratable; the Migrate
            // VM label makes refreshNextButton show the MIGRATE_VM text.
            okButton.setVisible(runDirectVM.isMigratable());
            cancelButton.setVisible(true);
            helpButton.setVisible(true);
            // On this page the stop link names a single VM; confirmStopRunDirect also picks its
            // message from step 72.
            stopAllVMsLink.setText2(Messages.INSTANCE.getMessage("STOP_RUN_DIRECT"));
            manageVMsLink.setVisible(false);
            stopAllVMsLink.setVisible(true);
            setNavigationLabel("Migrate VM");
            setCancelLabel("Cancel");

            step = 72;
            break;
        }
        case 72:
        {
            // Start run direct
            if (step != 72)
            {
                throw new RuntimeException("[JRestoreWizardPanel] Invalid current step");
            }

            // Migration is allowed only with the two VM restorer types held from the source page;
            // any other type throws.
            processPanel = null;

            if (restorer instanceof JVMwareRestorer || restorer instanceof JMSVMRestorer)
            {
                // Location settings are saved into the option before the process panel reads it.
                runDirectMigrateLocationPanel.saveSettings();

                ThemeColors.initRunDirect(restoreOption.getBackupSet());

                jRunDirectPanel.setVisible(false);
                // Built with true, whereas startRestore builds the same panel type with false for
                // a run-direct restore.
                processPanel = new JRestoreProcessPanel.VMRunDirect(this, true);

                processPanel.setSectionColor(getSectionColor());
                processPanel.setJobListener(processListener);
                processPanel.setRestoreOption(restoreOption);
                showPanel(processPanel);

                previousButton.setVisible(false);
                okButton.setVisible(false);
                cancelButton.setVisible(true);
                helpButton.setVisible(true);
                setCancelLabel("Cancel");

                // 1000 marks a running migration; dismiss and handleCancelAction handle it apart
                // from 999.
                step = 1000;
            }
            else
            {
                throw new RuntimeException("[JRestoreWizardPanel] Invalid restorer type");
            }
            break;
        }
        case 900:
            // From the temp-dir page Restore starts the job; prepareRestoreOptions already ran
            // when that page was shown.
            startRestore();
            break;
        default:
            break;
        }
    }

    /**
     * Each step returns to the page it came from. Step 12 goes straight to the location page, so
     * the pre-download page is not repeated on the way back.
     */
    private synchronized void gotoPreviousStep() throws Exception
    {
        switch (step)
        {
        case 2:
            showSelectBSet();
            break;
        case 3:
            showSelectDest();
            break;
        case 4:
            showSelectSource();
            break;
        // Steps 11 and 12 and every single-page alternate step lead back to the location page.
        case 11:
        case 12:
        case 21:
        case 31:
        case 41:
        case 51:
        case 61:
            showSelectLocation();
            break;
        case 13:
            // showOracleAlternateDB sees step 13 and reuses the existing DB page, so its input is
            // kept.
            showOracleAlternateDB();
            break;
        case 14:
            // Going back to step 13 validates the DB page again and reloads the locations.
            showOracleDBFile();
            break;
        case 32:
            showVMwareAlternateHost();
            break;
        case 72:
            // Builds a new VM list page and reloads its sources.
            showRunDirectSelectVM();
            break;
        case 900:
            // returnStep, saved by showTempDirPanel, tells which page led to the temp-dir page.
            // Example: returnStep 21 goes to showAlternateDB, which builds a new VSS page;
            // returnStep 4 falls to the default and shows the location page.
            switch (returnStep)
            {
            case 14:
                // Validates the DB-file page again and shows the recovery page with reloaded
                // locations.
                showOracleRecovery();
                break;
            case 21:
            case 41:
            case 51:
            case 61:
                showAlternateDB();
                break;
            case 32:
                // The host page and connection are reused because the location page is still set.
                showVMwareAlternateLocation();
                break;
            default:
                showSelectLocation();
                break;
            }
            break;
        default:
            break;
        }
    }

    protected void showSelectBSet()
    {
        if (selectBSetPanel == null)
        {
            selectBSetPanel = new JRestoreSelectBSetPanel(this);
            selectBSetPanel.setSectionColor(getSectionColor());
            selectBSetPanel.setSelectionListener(selectBSetListener);
            // Loaded once per page instance; cancel sets the page to null so the list is reloaded
            // next time.
            selectBSetPanel.loadBackupSets();
        }

        showPanel(selectBSetPanel);

        previousButton.setVisible(false);
        okButton.setVisible(false);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        // Close on the first page; later pages set Cancel.
        setCancelLabel("Close");

        step = 1;
    }

    /**
     * Needs restoreOption to be set, since it reads the option's backup set without a null check.
     */
    protected void showSelectDest()
    {
        if (selectBSetDestPanel == null)
        {
            selectBSetDestPanel = new JRestoreSelectBSetDestPanel(this);
            selectBSetDestPanel.setTitleColor(getSectionColor());
            selectBSetDestPanel.setSelectionHandler(selectDestListener);
        }

        // Dropping the temp-dir page makes prepareRestoreOptions build a new one for whatever is
        // chosen after this destination.
        tempDirPanel = null;
        selectBSetDestPanel.setBackupSet(restoreOption.getBackupSet());

        showPanel(selectBSetDestPanel);

        previousButton.setVisible(true);
        okButton.setVisible(false);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        setCancelLabel("Cancel");

        step = 2;
    }

    protected void showSelectSource() throws Exception
    {
        if (restoreOption == null)
        {
            return;
        }

        // Initial phase
        if (selectSourcePanel == null)
        {
            BackupSet bset = restoreOption.getBackupSet();
            // The manager is loaded only for this backup-set type; for other types the source page
            // gets whatever mapiBackupManager already holds, null unless it was loaded earlier.
            if ("Microsoft Exchange Mail (MAPI)".equals(bset.getType()))
            {
                try
                {
                    // Skipped when BuildFlags.MAPI_DISABLED is set, leaving the manager null; once
                    // created it is kept for later source pages.
                    if (!BuildFlags.MAPI_DISABLED && mapiBackupManager == null)
                    {
                        mapiBackupManager = ((MAPIExchangeApplicationManager)ThemeColors.getApplicationManager(bset)).getBackupManager();
                    }
                }
                catch (MSExchangeExpt.ExchangeFailLoadNativeDll exp)
                {
                    // Each of the three load failures shows its own message and returns before the
                    // page is built, so step keeps its old value.
                    ColorUtil.showNativeLibraryError();
                    return;
                }
                catch (VSSDatabaseExpt.UnableToLoadLibrary exp)
                {
                    ColorUtil.showNativeLibraryError();
                    return;
                }
                catch (MSExMessageExpt.LmAuthLevelNotCompatibleException exp)
                {
                    ColorUtil.showLmAuthLevelError(listener, getSectionColor());
                    return;
                }
            }

            selectSourcePanel = new JRestoreSelectSourcePanel(listener, restoreOption, mapiBackupManager);
            selectSourcePanel.setTitleColor(getSectionColor());

            // The restorer type taken here decides every later branch: the alternate chain,
            // prepareRestoreOptions and the working-directory naming in startRestore.
            restorer = selectSourcePanel.getFileRestorer();
        }

        showPanel(selectSourcePanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        setNavigationLabel("Next");
        setCancelLabel("Cancel");

        step = 3;
    }

    protected void showSelectLocation() throws Exception
    {
        RestoreSet restoreSet = restoreOption != null ? restoreOption.getRestoreSet() : null;
        if (restoreSet == null || restorer == null)
        {
            return;
        }

        try
        {
            // Rethrown as a plain Exception carrying only the message; the original exception type
            // is dropped.
            JFileRestorer.checkEmptySelectedSrc(restoreOption);
        }
        catch (Exception exp)
        {
            throw new Exception(exp.getMessage());
        }

        // The restorer's profile is stored on the option before the page check, so isOptionChanged
        // compares against the current selection.
        RestoreProfile restoreProfile = restorer.getRestoreProfile();
        // Clone RestoreProfile to restoreOption
        restoreOption.setRestoreProfile(restoreProfile);

        if (selectLocationPanel != null)
        {
            if (selectLocationPanel.isOptionChanged(restoreOption))
            {
                selectLocationPanel = null;
            }
        }

        if (selectLocationPanel == null)
        {
            selectLocationPanel = new JRestoreSelectLocationPanel(listener, restoreOption);
            selectLocationPanel.setSectionColor(getSectionColor());
            selectLocationPanel.setLocationListener(selectLocationListener);
        }

        // Location options are refreshed on every visit, also when the page is reused.
        selectLocationPanel.setLocationOptions(restorer.getLocationOptions());
        showPanel(selectLocationPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        if (restoreNow)
        {
            // With restoreNow the button reads Restore unless an application restore with
            // alternate chosen still has pages to go; in that branch the cancel label is left as
            // it was.
            setNavigationLabel(selectLocationPanel.isApplicationRestore() && selectLocationPanel.isAlternateSelected() ? "Next" : "Restore");
        }
        else
        {
            setNavigationLabel("Next");
            setCancelLabel("Cancel");
        }

        step = 4;
    }

    private void showAlternateDB() throws MSVMExpt.FailLoadNativeDll, MSVMExpt.UnableToLoadLibrary, IOException
    {
        if (restorer instanceof JOracleRestorer)
        {
            // A new pre-download page every time; the DB-file and recovery pages are dropped so
            // they are rebuilt for what this download brings.
            oracleAlternateDBPreDownloadPanel = new JRestoreOracleAlternateDBPreDownloadPanel(listener, restoreOption);
            oracleAlternateDBPreDownloadPanel.setTitleColor(getSectionColor());

            if (oracleDBFileLocationPanel != null)
            {
                oracleDBFileLocationPanel = null;
            }
            if (oracleRecoveryLocationPanel != null)
            {
                oracleRecoveryLocationPanel = null;
            }

            // The listener is attached with handleDownloadState before startDownload, so it is in
            // place when the download begins.
            JRestoreWizardPanelClosure7 downloadListener = new JRestoreWizardPanelClosure7(this);

            oracleAlternateDBPreDownloadPanel.handleDownloadState(downloadListener);
            oracleAlternateDBPreDownloadPanel.startDownload();
            showPanel(oracleAlternateDBPreDownloadPanel);

            previousButton.setVisible(true);
            okButton.setVisible(true);
            cancelButton.setVisible(true);
            helpButton.setVisible(true);

            setNavigationLabel("Next");
            setCancelLabel("Cancel");
            // Step 11 also makes setNavigationEnabled keep every button disabled.
            step = 11;
            return;
        }

        // Non-JOracleRestorer types return silently when there is no restore set.
        RestoreSet restoreSet = restoreOption != null ? restoreOption.getRestoreSet() : null;
        if (restoreSet == null)
        {
            return;
        }

        // Only the first selected source is compared. The else-if chain drops at most one stale
        // cached page per call.
        RestoreFile selectedSrc = (RestoreFile)(restoreSet.getSelectedSrc().get(0));
        if (msAlternateDBPanel != null && !selectedSrc.equals(msAlternateDBPanel.getRestoreFile()))
        {
            msAlternateDBPanel = null;
        }
        else if (mySQLAlternateDBPanel != null && !selectedSrc.equals(mySQLAlternateDBPanel.getRestoreFile()))
        {
            mySQLAlternateDBPanel = null;
        }
        else if (msvmAlternateLocationPanel != null && !selectedSrc.equals(msvmAlternateLocationPanel.getRestoreFile()))
        {
            msvmAlternateLocationPanel = null;
        }

        JPanel restorePanel;
        Color fontColor = getSectionColor();
        // The VSS restorer types always get a new page, whatever the check above decided.
        if (restorer instanceof JMSSQLVSSRestorer || restorer instanceof JMSExchangeVSSRestorer)
        {
            msAlternateDBPanel = new JRestoreMSAlternateDBPanel(restoreOption);
            msAlternateDBPanel.setTitleColor(fontColor);
            restorePanel = msAlternateDBPanel;

            step = 21;
            setNavigationLabel(restoreNow ? "Restore" : "Next");
        }
        else if (restorer instanceof JVMwareRestorer)
        {
            // The host page is rebuilt on each alternate visit; showVMwareAlternateHost sets step
            // 31 and its buttons.
            vmwareAlternateHostPanel = null;
            showVMwareAlternateHost();
            return;
        }
        else if (restorer instanceof JMySQLRestorer)
        {
            if (mySQLAlternateDBPanel == null)
            {
                mySQLAlternateDBPanel = new JRestoreMySQLAlternateDBPanel(restoreOption);
                mySQLAlternateDBPanel.setTitleColor(fontColor);
            }
            restorePanel = mySQLAlternateDBPanel;

            step = 41;
            setNavigationLabel(restoreNow ? "Restore" : "Next");
        }
        else if (restorer instanceof JMSVMRestorer)
        {
            BackupSet bs = restoreOption.getBackupSet();

            // Hyper-V Alternate Location
            if (restoreOption.isAlternate() && bs.isRunDirectEnabled(bs.getDestination(restoreOption.getDestinationId()))
                    && selectLocationPanel.isRunDirectSelected())
            {
                // The native library is loaded here only for an alternate restore where run-direct
                // is enabled for the chosen destination and selected on the location page.
                String installDir = AppContext.getProjectInfo().getAppHome().getAbsolutePath();
                HyperVSupport.loadNativeLibrary(installDir);
            }

            if (msvmAlternateLocationPanel == null)
            {
                msvmAlternateLocationPanel = new JRestoreMSVMAlternateLocationPanel(restoreOption);
                msvmAlternateLocationPanel.setSectionColor(fontColor);
            }
            restorePanel = msvmAlternateLocationPanel;

            step = 51;
            setNavigationLabel(restoreNow ? "Restore" : "Next");
        }
        else if (restorer instanceof JLotusRestorer)
        {
            if (lotusAlternateDBPanel == null)
            {
                // loadData runs only when the page is first built, so edits survive moves back and
                // forth.
                lotusAlternateDBPanel = new JRestoreLotusAlternateDBPanel(this, restoreOption, ((JLotusRestorer)restorer).getLotusInfo());
                lotusAlternateDBPanel.setSectionColor(fontColor);
                // Load data to GUI
                lotusAlternateDBPanel.loadData();
            }
            restorePanel = lotusAlternateDBPanel;

            step = 61;
            setNavigationLabel(restoreNow ? "Restore" : "Next");
        }
        else
        {
            // Any other restorer type has no alternate page here and throws with the
            // NO_RESTORER_MATCHED message.
            throw new RuntimeException(Messages.INSTANCE.getMessage("NO_RESTORER_MATCHED"));
        }

        showPanel(restorePanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        setCancelLabel("Cancel");
    }

    protected final void showOracleAlternateDB()
    {
        // Step 13 means the user came back from the DB-file page, so the existing page and its
        // input are kept; from any other step a new page is built.
        if (step != 13)
        {
            oracleAlternateDBPanel = new JRestoreOracleAlternateDBPanel(this, restoreOption);
            oracleAlternateDBPanel.setTitleColor(getSectionColor());
        }

        showPanel(oracleAlternateDBPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);

        setNavigationLabel("Next");
        setCancelLabel("Cancel");

        step = 12;
    }

    private void showOracleDBFile() throws Exception
    {
        // Invalid or missing DB page input returns without changing page or step, so the user
        // stays on step 12.
        if (oracleAlternateDBPanel == null || !oracleAlternateDBPanel.validateInput())
        {
            return;
        }
        if (oracleDBFileLocationPanel == null)
        {
            oracleDBFileLocationPanel = new JRestoreOracleDBFileLocationPanel(this, restoreOption);
            oracleDBFileLocationPanel.setSectionColor(getSectionColor());
        }

        // Locations are reloaded on every visit, also when the page is reused.
        oracleDBFileLocationPanel.loadLocations();

        showPanel(oracleDBFileLocationPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);

        setNavigationLabel("Next");
        setCancelLabel("Cancel");
        step = 13;
    }

    private void showOracleRecovery() throws Exception
    {
        // Invalid DB-file locations keep the user on step 13; nothing is shown or changed here.
        if (oracleDBFileLocationPanel == null || !oracleDBFileLocationPanel.validateLocations())
        {
            return;
        }
        if (oracleRecoveryLocationPanel == null)
        {
            oracleRecoveryLocationPanel = new JRestoreOracleRecoveryLocationPanel(this, restoreOption);
            oracleRecoveryLocationPanel.setSectionColor(getSectionColor());
        }

        oracleRecoveryLocationPanel.loadLocations();

        showPanel(oracleRecoveryLocationPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        // With restoreNow this is the last page, so the button reads Restore; the cancel label is
        // then left unchanged.
        if (restoreNow)
        {
            setNavigationLabel("Restore");
        }
        else
        {
            setNavigationLabel("Next");
            setCancelLabel("Cancel");

        }
        step = 14;
    }

    private void showVMwareAlternateHost()
    {
        if (vmwareAlternateHostPanel == null)
        {
            vmwareAlternateHostPanel = new JRestoreVMwareAlternateHostPanel(this, restoreOption);
            vmwareAlternateHostPanel.setSectionColor(getSectionColor());
            // Settings are loaded only when the page is first built.
            vmwareAlternateHostPanel.loadSettings();
        }

        // Dropping the location page forces showVMwareAlternateLocation to connect again with the
        // host entered now.
        vmwareAlternateLocationPanel = null;

        showPanel(vmwareAlternateHostPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        setNavigationLabel("Next");
        setCancelLabel("Cancel");

        step = 31;
    }

    private void showVMwareAlternateLocation()
    {
        // Without a host page there is nothing to connect from, so the wizard stays where it is.
        if (vmwareAlternateHostPanel == null)
        {
            return;
        }

        // An existing location page and host are reused, for example when coming back from the
        // temp-dir page.
        if (vmwareAlternateLocationPanel == null)
        {
            if (vmwareHost != null)
            {
                try
                {
                    vmwareHost.disconnect();
                }
                catch (Exception e)
                {
                }
                vmwareHost = null;
            }

            // A null host leaves the wizard on the host page at step 31.
            vmwareHost = vmwareAlternateHostPanel.createVSphereHost();
            if (vmwareHost == null)
            {
                return;
            }

            vmwareAlternateLocationPanel = new JRestoreVMwareAlternateLocationPanel(this, restoreOption, vmwareHost);
            // Alternate Location
            vmwareAlternateLocationPanel.setSectionColor(getSectionColor());
            // disableFields runs once, when the page is built.
            vmwareAlternateLocationPanel.disableFields();
        }

        showPanel(vmwareAlternateLocationPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        if (restoreNow)
        {
            setNavigationLabel("Restore");
        }
        else
        {
            setNavigationLabel("Next");
            setCancelLabel("Cancel");

        }
        step = 32;
    }

    protected void showTempDirPanel() throws Exception
    {
        RestoreSet restoreSet = restoreOption != null ? restoreOption.getRestoreSet() : null;
        if (restoreSet == null)
        {
            return;
        }

        // Applies the current alternate page's settings while step still names that page; a
        // validation failure returns here and leaves the user on it.
        if (!prepareRestoreOptions())
        {
            return;
        }

        showPanel(tempDirPanel);

        previousButton.setVisible(true);
        okButton.setVisible(true);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        setNavigationLabel("Restore");
        setCancelLabel("Cancel");

        // Saved before step becomes 900, so Back can return to the page that led here.
        returnStep = step;

        step = 900;
    }

    /**
     * Copies the last pages' settings into the option, chosen by restorer type, and uses step to
     * tell whether an alternate page was the last one shown. Returns false when a page's
     * validation fails; other problems surface as exceptions. Called from showTempDirPanel, or
     * from startRestore when restoreNow is set, each time before step changes.
     */
    private boolean prepareRestoreOptions() throws Exception
    {
        if (tempDirPanel == null)
        {
            // Temp Dir.
            tempDirPanel = new JRestoreTempDirPanel(restoreOption);
            tempDirPanel.setSectionColor(getSectionColor());
        }
        // The working directory is refreshed each time, also for a reused page.
        tempDirPanel.refreshWorkingDir();

        if (restorer instanceof JMSSQLVSSRestorer || restorer instanceof JMSExchangeVSSRestorer)
        {
            // Alternate DB settings are applied only when step 21, the VSS page, was the last page
            // shown.
            if ((step == 21)) // check if alternate location
            {
                msAlternateDBPanel.validateSettings();
                msAlternateDBPanel.applyToRestoreSet();
            }
        }
        else if (restorer instanceof JVMwareRestorer)
        {
            if (step == 32) // check if alternate host
            {
                // A failed location check returns false and keeps the user on step 32.
                if (!vmwareAlternateLocationPanel.validateSettings())
                {
                    return false;
                }
                vmwareAlternateLocationPanel.saveSettings();
            }

            VMwareRestoreLocation destinationPaths;
            destinationPaths = (VMwareRestoreLocation)restoreOption.getRestoreLocation();
            // Run-direct is cleared first, so an alternate-path restore never keeps an earlier
            // true value.
            destinationPaths.setRunDirect(false);

            BackupSet bs = restoreOption.getBackupSet();
            // For original or alternate restores, run-direct follows the location page only when
            // the destination allows it; auto-migrate, power-on and overwrite are copied only when
            // run-direct ends up set.
            if (restoreOption.isOriginal() || restoreOption.isAlternate())
            {
                if (bs.isRunDirectEnabled(bs.getDestination(restoreOption.getDestinationId())))
                {
                    destinationPaths.setRunDirect(selectLocationPanel.isRunDirectSelected());
                    if (destinationPaths.isRunDirect())
                    {
                        destinationPaths.setAutoMigrate(selectLocationPanel.isAutoMigrate());
                        destinationPaths.setPowerOn(selectLocationPanel.isPowerOn());
                        destinationPaths.setOverwriteExisting(selectLocationPanel.isOverwriteExisting());
                    }
                }
            }
        }
        else if (restorer instanceof JMySQLRestorer)
        {
            if (step == 41) // check if alternate location
            {
                mySQLAlternateDBPanel.validateFields();
            }
        }
        else if (restorer instanceof JMSVMRestorer)
        {
            if (step == 51) // check if alternate location
            {
                msvmAlternateLocationPanel.applySettings();
            }

            FileRestoreLocation destinationPaths;
            destinationPaths = (FileRestoreLocation)restoreOption.getRestoreLocation();
            // Same reset as above; from here on isRunDirectRequested, not isRunDirect, is the flag
            // read for this location type.
            destinationPaths.setRunDirect(false);

            BackupSet bs = restoreOption.getBackupSet();
            if (!restoreOption.isAlternatePath())
            {
                if (bs.isRunDirectEnabled(bs.getDestination(restoreOption.getDestinationId())))
                {
                    destinationPaths.setRunDirect(selectLocationPanel.isRunDirectSelected());
                    if (destinationPaths.isRunDirectRequested())
                    {
                        // For an original-location run-direct restore the native library is loaded
                        // here; the alternate case loads it in showAlternateDB.
                        if (restoreOption.isOriginal())
                        {
                            String installDir = AppContext.getProjectInfo().getAppHome().getAbsolutePath();
                            HyperVSupport.loadNativeLibrary(installDir);
                        }
                        destinationPaths.setAutoMigrate(selectLocationPanel.isAutoMigrate());
                    }
                }
            }
        }
        else if (restorer instanceof JOracleRestorer)
        {
            if (step == 14) // check if alternate location
            {
                // The recovery page is validated again; DB-file locations are saved first, then
                // recovery locations.
                if (!oracleRecoveryLocationPanel.validateLocations())
                {
                    return false;
                }
                oracleDBFileLocationPanel.saveLocations();

                oracleRecoveryLocationPanel.saveLocations();
            }
        }
        else if (restorer instanceof JLotusRestorer)
        {
            LotusRestoreLocation destinationPaths;
            destinationPaths = (LotusRestoreLocation)restoreOption.getRestoreLocation();
            // Set the data path
            destinationPaths.setPath(selectLocationPanel.getLotusDataPath());
            destinationPaths.setProgramPath(selectLocationPanel.getLotusProgramPath());
            // set existing file/folder rename to true
            destinationPaths.setRenameExisting(true);
            // set alternate db files to restore if any
            if (step == 61)
            {
                // Step 61 adds the alternate directories and each per-file location from the
                // alternate DB page.
                destinationPaths.setAlternateDataDir(lotusAlternateDBPanel.getAlternateDataDir());
                destinationPaths.setAlternateProgramDir(lotusAlternateDBPanel.getAlternateProgramDir());
                Map dbFileLocs = lotusAlternateDBPanel.getDbFileLocations();
                if (dbFileLocs != null)
                {
                    // Entries are added in the map's iteration order; keys and values are cast to
                    // String.
                    for (Iterator iter = dbFileLocs.entrySet().iterator(); iter.hasNext();)
                    {
                        Map.Entry dbFile = (Map.Entry)iter.next();
                        destinationPaths.addDbFileLocation((String)dbFile.getKey(), (String)dbFile.getValue());
                    }
                }
            }
        }
        else if (restorer instanceof JShadowProtectRestorer)
        {
            ((JShadowProtectRestorer)restorer).applyRestoreOption(restoreOption);
        }

        return true;
    }

    private void startRestore() throws Exception
    {
        RestoreSet restoreSet = restoreOption != null ? restoreOption.getRestoreSet() : null;
        if (restoreSet == null)
        {
            return;
        }

        // With restoreNow no temp-dir page ran, so options are applied here; false leaves the user
        // on the current page.
        if (restoreNow)
        {
            if (!prepareRestoreOptions())
            {
                return;
            }
        }

        // Example: if the temp-dir page was never built, the restore set's stored working
        // directory is checked instead.
        String workingDir = tempDirPanel != null ? tempDirPanel.getWorkingDir() : restoreSet.getWorkingDir();
        File tempDir = new File(workingDir);
        // Both checks throw an IOException naming the absolute path before any state is changed.
        if (!restoreSet.isDirExist(tempDir))
        {
            throw new IOException(ObcRes.INSTANCE.getMessage("TEMP_DIR_NOT_EXIST") + " " + ObcRes.INSTANCE.getMessage("TEMP_DIR") + " = \""
                    + tempDir.getAbsolutePath() + "\"");
        }
        if (!restoreSet.checkWritable(tempDir))
        {
            throw new IOException(ObcRes.INSTANCE.getMessage("TEMP_DIR_ACCESS_DENIED") + " " + ObcRes.INSTANCE.getMessage("TEMP_DIR") + " = \""
                    + tempDir.getAbsolutePath() + "\"");
        }

        // Restorers of these two types work in a subfolder of the temp dir named with
        // PathUtil.toFileName. Example: temp dir T and original instance name N give
        // PathUtil.appendPath(T, toFileName(N)). If neither original nor alternate is reported,
        // the directory stays unchanged.
        if (restorer instanceof JOracleRestorer)
        {
            OracleRestoreLocation oraRstLoc = (OracleRestoreLocation)restoreOption.getRestoreLocation();
            if (oraRstLoc.isRestoreToOriginal())
            {
                workingDir = PathUtil.appendPath(workingDir, PathUtil.toFileName(oraRstLoc.getOriginalInstance().getName()));
            }
            else if (oraRstLoc.isRestoreToAlternate())
            {
                workingDir = PathUtil.appendPath(workingDir, PathUtil.toFileName(oraRstLoc.getAlternateInstance().getName()));
            }
        }
        else if (restorer instanceof JLotusRestorer)
        {
            // The subfolder name comes from the data directory read from the notes ini path, or
            // from the alternate server path via PermissionFormatter.toFolderName.
            LotusRestoreLocation lotusRstLoc = (LotusRestoreLocation)restoreOption.getRestoreLocation();
            if (lotusRstLoc.isRestoreToOriginal())
            {
                workingDir = PathUtil.appendPath(workingDir, PathUtil.toFileName(LotusBackupManager.getNotesDataDir(lotusRstLoc.getNotesIniPath())));
            }
            else if (lotusRstLoc.isRestoreToAlternate())
            {
                workingDir = PathUtil.appendPath(workingDir, PathUtil.toFileName(PermissionFormatter.toFolderName(lotusRstLoc.getAlternateServerPath())));
            }
        }

        // The possibly extended directory is written back to the restore set before the job
        // starts.
        restoreSet.setWorkingDir(workingDir);

        // Init Run Direct process
        ThemeColors.initRunDirect(restoreOption.getBackupSet());

        // Run-direct decides the process panel kind; JVMwareRestorer locations use isRunDirect,
        // JMSVMRestorer locations isRunDirectRequested, and any other restorer gets a normal
        // restore panel.
        boolean isRunDirect = false;
        if (restorer instanceof JVMwareRestorer)
        {
            VMwareRestoreLocation destinationPaths = (VMwareRestoreLocation)restoreOption.getRestoreLocation();
            isRunDirect = destinationPaths.isRunDirect();
        }
        else if (restorer instanceof JMSVMRestorer)
        {
            FileRestoreLocation destinationPaths = (FileRestoreLocation)restoreOption.getRestoreLocation();
            isRunDirect = destinationPaths.isRunDirectRequested();
        }

        jRunDirectPanel.setVisible(false);
        if (isRunDirect)
        {
            processPanel = new JRestoreProcessPanel.VMRunDirect(this, false);
        }
        else
        {
            processPanel = new JRestoreProcessPanel(this);
        }

        // The listener and option are set before showPanel displays the panel.
        processPanel.setJobListener(processListener);

        processPanel.setSectionColor(getSectionColor());
        processPanel.setRestoreOption(restoreOption);
        showPanel(processPanel);

        previousButton.setVisible(false);
        okButton.setVisible(false);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        setCancelLabel("Cancel");

        // 999 marks a running restore: isReadyToProceed asks before leaving, and dismiss goes
        // through handleCancelAction.
        step = 999;
    }

    /**
     * All four buttons are toggled together. Because step 11 forces false, callers such as
     * onPrevious that re-enable in finally cannot unlock the pre-download page.
     */
    protected final void setNavigationEnabled(boolean enabled)
    {
        // Navigation stays disabled during the Oracle pre-download step
        if (step == 11)
        {
            enabled = false;
        }
        previousButton.setEnabled(enabled);
        okButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
        helpButton.setEnabled(enabled);
    }

    /**
     * Gives each page a 34-pixel empty top border; a null page is ignored and the previous content
     * stays, while callers still update buttons and step.
     */
    private void showPanel(JPanel panel)
    {
        if (panel != null)
        {
            panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
            setContentPanel(panel);
        }
    }

    /**
     * Step 1 always gets the general page. Otherwise the trimmed backup-set type picks the page,
     * and a missing, blank or unknown type gives null. Example: type " FILE " trims to FILE and
     * gives Restore_File.html.
     */
    public final String getHelpFile()
    {
        if (step == 1)
        {
            return "Restore.html";
        }
        BackupSet bset = restoreOption != null ? restoreOption.getBackupSet() : null;
        String bkType = bset != null ? bset.getType() : null;
        if (bkType == null || "".equals(bkType = bkType.trim()))
        {
            return null;
        }

        if ("FILE".equals(bkType))
        {
            return "Restore_File.html";
        }
        else if ("Lotus Domino".equals(bkType))
        {
            return "Restore_IBMDomino.html";
        }
        else if ("Lotus Notes".equals(bkType))
        {
            return "Restore_IBMNotes.html";
        }
        else if ("Microsoft Exchange Server".equals(bkType))
        {
            return "Restore_MSExchange.html";
        }
        else if ("Microsoft Exchange Mail".equals(bkType) || "Microsoft Exchange Mail (MAPI)".equals(bkType))
        {
            return "Restore_MSExchangeMail.html";
        }
        else if ("Microsoft SQL Server".equals(bkType))
        {
            return "Restore_MSSQL.html";
        }
        else if ("MySQL".equals(bkType))
        {
            return "Restore_MySQL.html";
        }
        else if ("Microsoft Windows Virtualization".equals(bkType))
        {
            return "Restore_MSHyper-V.html";
        }
        else if ("Microsoft Windows System Backup".equals(bkType))
        {
            return "Restore_MSWinSystem.html";
        }
        else if ("Oracle Database Server".equals(bkType))
        {
            return "Restore_Oracle.html";
        }
        else if ("System State".equals(bkType))
        {
            return "Restore_MSWinSystemState.html";
        }
        else if ("ShadowProtect Bare Metal".equals(bkType))
        {
            return "Restore_ShadowProtect.html";
        }
        else if ("VMware Virtualization".equals(bkType))
        {
            return "Restore_VMware.html";
        }
        else
        {
            return null;
        }
    }

    /**
     * Does nothing without a listener; a null help file is passed on as it is.
     */
    protected final void onHelp()
    {
        if (listener == null)
        {
            return;
        }

        String helpFile = getHelpFile();
        listener.showHelp(helpFile);
    }

    /**
     * Choosing the same backup set again keeps the option and its selections; a different set
     * releases the old option and drops the source page. Errors, including a null set, are shown
     * rather than thrown, and doWork runs only when none occurred.
     */
    protected final void onBSetSelected(BackupSet bset)
    {
        try
        {
            if (bset == null)
            {
                throw new IllegalArgumentException("[JRestoreWizardPanel.doBSetListItemSelected] Backup set cannot be null.");
            }

            if (restoreOption == null)
            {
                restoreOption = new RestoreOption(bset);
            }
            else if (!bset.equals(restoreOption.getBackupSet()))
            {
                selectSourcePanel = null;
                restoreOption.release();
                restoreOption = new RestoreOption(bset);
            }

            doWork();
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
        }
    }

    /**
     * Navigation is disabled while the panel asks; if confirmStop throws, the message is shown and
     * true is returned, so leaving is allowed.
     */
    private synchronized boolean confirmProcessPanel()
    {
        boolean rc = true;

        setNavigationEnabled(false);

        try
        {
            rc = processPanel.confirmStop();
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
        }
        finally
        {
            setNavigationEnabled(true);
        }

        return rc;
    }

    /**
     * Only a restore still running at step 999 needs confirmation; step 1000 and finished restores
     * always return true.
     */
    public final boolean isReadyToProceed()
    {
        if (step == 999)
        {
            if (processPanel != null)
            {
                if (processPanel.isRunning())
                {
                    return confirmProcessPanel();
                }
            }
        }

        return true;
    }

    /**
     * Shows the strip with only the manage link while VMs are running; otherwise hides the whole
     * strip.
     */
    private void updateRunDirectPanel()
    {
        if (VmRunDirectHandler.hasRunningVMs())
        {
            jRunDirectPanel.setVisible(true);
            manageVMsLink.setVisible(true);
            stopAllVMsLink.setVisible(false);
        } else
        {
            jRunDirectPanel.setVisible(false);
        }
    }

    /**
     * Builds a new VM page on every call, so the VM list is always reloaded.
     */
    private void showRunDirectSelectVM()
    {
        runDirectSelectVMPanel = new JRunDirectSelectVMPanel(this);
        runDirectSelectVMPanel.setSectionColor(getSectionColor());
        runDirectSelectVMPanel.addSelectedItem(runDirectSelectListener);
        runDirectSelectVMPanel.reloadSources();

        showPanel(runDirectSelectVMPanel);

        previousButton.setVisible(false);
        okButton.setVisible(false);
        cancelButton.setVisible(true);
        helpButton.setVisible(true);
        // Restores the stop-all text that the migrate page replaced.
        stopAllVMsLink.setText2(Messages.INSTANCE.getMessage("STOP_ALL_RUN_DIRECT_VMS"));
        manageVMsLink.setVisible(false);
        stopAllVMsLink.setVisible(true);
        setCancelLabel("Cancel");

        step = 71;
    }

    /**
     * Errors from the back move are shown; buttons are re-enabled in finally.
     */
    protected final void onPrevious()
    {
        setNavigationEnabled(false);

        try
        {
            gotoPreviousStep();
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
        }
        finally
        {
            setNavigationEnabled(true);
        }
    }

    /**
     * Each call makes a new JRestoreWizardPanelClosure2 and starts it; used after the backup-set
     * and destination choices and by refreshWizard.
     */
    protected final void doWork()
    {
        new JRestoreWizardPanelClosure2(this).start();
    }

    /**
     * At steps 999 and 1000 handleCancelAction runs first, and a true result keeps the wizard
     * open. When isRestoreWizard is set, the main frame is asked to exit and no cleanup runs here.
     * Otherwise the source page, the option and the host connection are discarded before the base
     * dismiss.
     */
    public final void dismiss()
    {
        if (!(step == 999 || step == 1000) || !handleCancelAction())
        {
            ProjectInfo pi = AppContext.getProjectInfo();
            if (pi.isRestoreWizard())
            {
                if (listener instanceof JMainFrame)
                {
                    ((JMainFrame)listener).requestExit();
                }

                return; // Close restore wizard directly
            }

            selectSourcePanel = null;
            clearRestoreOption();

            if (vmwareHost != null)
            {
                try
                {
                    vmwareHost.disconnect();
                }
                catch (Exception e)
                {
                }
                vmwareHost = null;
            }

            super.dismiss();
        }
    }

    /**
     * With the cancel button reading Cancel, a JRestoreWizardPanelClosure11 is started and the
     * wizard stays. With any other label the run-direct strip is refreshed: step 999 goes back to
     * source selection, step 1000 with running VMs goes back to VM selection, and otherwise false
     * lets dismiss close. Errors are shown and keep the wizard open.
     */
    private boolean handleCancelAction()
    {
        setNavigationEnabled(false);

        try
        {
            if ("Cancel".equals(cancelButton.getText3()))
            {
                new JRestoreWizardPanelClosure11(this).start();
                return true;
            }

            updateRunDirectPanel();

            // Only steps 999 and 1000 reach here from dismiss, so this branch handles 999.
            if (step != 1000)
            {
                showSelectSource();
                return true;
            }

            if (VmRunDirectHandler.hasRunningVMs())
            {
                showRunDirectSelectVM();
                return true;
            }
        }
        catch (Throwable e)
        {
            showMessage(0, e.getMessage());
            return true;
        }
        finally
        {
            setNavigationEnabled(true);
        }
        return false;
    }

    /**
     * The field is set to null in finally, so it is cleared even when release throws; that
     * exception still reaches the caller.
     */
    public final void clearRestoreOption()
    {
        if (restoreOption != null)
        {
            try
            {
                restoreOption.release();
            }
            finally
            {
                restoreOption = null;
            }
        }
    }

    /**
     * Dropping the first two pages makes the backup-set list reload; resetWizard then shows step 1
     * before the base cancel runs.
     */
    public void cancel()
    {
        // Reset panel
        selectBSetPanel = null;
        selectBSetDestPanel = null;
        updateRunDirectPanel();

        resetWizard();

        super.cancel();
    }

    /**
     * Stores the English key in text3 and refreshes the localized display text at once.
     */
    private void setNavigationLabel(String label)
    {
        okButton.setText3(label);
        refreshNextButton();
    }

    /**
     * A different destination ID drops the source page so it is rebuilt for the new one, while the
     * same ID keeps it. A null ID or missing option is reported through showMessage, not thrown.
     */
    static void onDestSelected(JRestoreWizardPanel panel, String id)
    {
        try
        {
            if (id == null)
            {
                throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Destination ID cannot be null.");
            }

            if (panel.restoreOption == null)
            {
                throw new IllegalArgumentException("[JRestoreWizardPanel.doDestListItemSelected] Restore option cannot be null.");
            }

            if (!id.equals(panel.restoreOption.getDestinationId()))
            {
                panel.selectSourcePanel = null;
                panel.restoreOption.setDestinationId(id);
            }

            panel.doWork();
        }
        catch (Throwable e)
        {
            panel.showMessage(0, e.getMessage());
        }
    }

    /**
     * Without restoreNow the label is always Next; with it, Next while more steps remain and
     * Restore otherwise.
     */
    static void updateNavigationLabel(JRestoreWizardPanel panel, boolean hasMoreSteps)
    {
        if (panel.restoreNow)
        {
            panel.setNavigationLabel(hasMoreSteps ? "Next" : "Restore");
            return;
        }
        panel.setNavigationLabel("Next");
    }

    static void refreshWizard(JRestoreWizardPanel panel)
    {
        panel.doWork();
    }

    /**
     * Requires the VM page to exist; then returns to VM selection while VMs are still running, and
     * to the home view once none are.
     */
    static void runDirectOrShow(JRestoreWizardPanel panel)
    {
        if (panel.runDirectSelectVMPanel == null)
        {
            throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMPanel is NULL");
        }
        if (VmRunDirectHandler.hasRunningVMs())
        {
            panel.showRunDirectSelectVM();
            return;
        }
        panel.showHome();
    }

    static void showError(JRestoreWizardPanel panel, Exception e)
    {
        panel.showMessage(0, e.getMessage());
    }

    static void showCloseButton(JRestoreWizardPanel panel)
    {
        panel.setCancelLabel("Close");
    }

    /**
     * These accessors give helper classes the inherited buttons and the listener.
     */
    static JIxdariaBorderButton getBackButton(JRestoreWizardPanel panel)
    {
        return panel.previousButton;
    }

    static JIxdariaBorderButton getCancelButton(JRestoreWizardPanel panel)
    {
        return panel.cancelButton;
    }

    static JIxdariaBorderButton getHelpButton(JRestoreWizardPanel panel)
    {
        return panel.helpButton;
    }

    /**
     * Goes through the synchronized instance method, so it shares the monitor used by the step
     * changes.
     */
    static boolean confirmProcessPanel(JRestoreWizardPanel panel)
    {
        return panel.confirmProcessPanel();
    }

    static void showRunDirectSelect(JRestoreWizardPanel panel)
    {
        panel.showRunDirectSelectVM();
    }

    /**
     * Requires the VM page to exist. On the migrate page (step 72) the message asks about stopping
     * one VM; on any other step it asks about stopping all of them.
     */
    static void confirmStopRunDirect(JRestoreWizardPanel panel)
    {
        if (panel.runDirectSelectVMPanel == null)
        {
            throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMPanel is NULL");
        }
        JBasicConfirmPanel confirmPanel = new JRestoreWizardPanelClosure10(panel, panel.listener);
        confirmPanel.setSectionColor(RESTORE_SECTION_COLOR);
        String message;
        if (panel.step == 72)
        {
            message = Messages.INSTANCE.getMessage("CONFIRM_STOP_RUN_DIRECT_VM");
        }
        else
        {
            message = Messages.INSTANCE.getMessage("CONFIRM_STOP_ALL_RUN_DIRECT_VM");
        }
        confirmPanel.showConfirm(3, message);
    }

    static UiContext getUiContext(JRestoreWizardPanel panel)
    {
        return panel.listener;
    }

	/**
	 * A restore selection the user made that cannot be restored; its message tells the user what
	 * to select instead, shown as an error or, for the database explorers, as information.
	 * (Written for this build from its callers.)
	 */
	public static class InvalidUserSelectException extends Exception
	{
		public enum MsgType
		{
			ERROR, INFO
		}

		/**
		 * Defaults to ERROR; only setMsgType changes it.
		 */
		private MsgType msgType = MsgType.ERROR;

		public InvalidUserSelectException(String message)
		{
			super(message);
		}

		public MsgType getMsgType()
		{
			return msgType;
		}

		public void setMsgType(MsgType msgType)
		{
			this.msgType = msgType;
		}
	}

}
