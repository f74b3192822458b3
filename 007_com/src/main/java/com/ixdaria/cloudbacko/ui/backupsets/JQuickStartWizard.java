/*
 * Builds one new file backup set through a wizard of up to five steps: 1 sources, 2 destination, 3
 * open-direct, 4 password lock and 5 review. The field stepIndex is the shared cursor for these
 * steps: goNext validates the current step, then skips steps that do not apply, and goPrevious
 * applies the same skips in reverse. From the review step, the navigation listener moves the
 * cursor back to the chosen step and sets skipToReview, so the next Next returns straight to step
 * 5. open() must call reset() before anything else, because reset creates the backup set and the
 * profile copy that every panel is bound to. Next and Close run on background threads and call
 * save(), which undoes its list and destination changes if it fails.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.core.bset.file.FileSourceSupport;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetNameUtil;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JPasswordLockSettingPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.core.profile.ProfileLoadException;
import com.ixdaria.obx.core.profile.ProfileContext;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Quick start wizard that creates a new file backup set.
 */
public class JQuickStartWizard extends JWizardBasePanel implements BackupSetHolder 
{
    /**
     * Holds 1 to 5 and selects the panel in showStepPanel; goNext and goPrevious clamp it to this
     * range.
     */
    protected int stepIndex = 1;

    private JBSetSourcePanel sourcePanel;
    private JQuickStartDestinationPanel destinationPanel;
    private JBSetCreateOpenDirectPanel openDirectPanel;
    private JPasswordLockSettingPanel passwordLockPanel;
    private JQuickStartReviewPanel reviewPanel;
    
    /**
     * Set by every review edit action; makes goNext jump to step 5 and hides the Back button on
     * the middle steps.
     */
    boolean skipToReview = false;
    /**
     * Holds whether the new set's destination list was empty when reset ran; step 2 and the
     * destination wrapping in save() depend on it.
     */
    private boolean hasDestinations = false;
    /**
     * Filled by addSourceItem with every recommended path that was selected. The same list object
     * is passed to the review panel, so reset clears it rather than replacing it.
     */
    private ArrayList<String> selectedSourcePaths = new ArrayList<String>();
    
    private BackupSet backupSet;
    private ProjectInfo projectInfo;
    private UserProfile userProfile;
    private UserProfile profileCopy; // used to save the password lock settings
    
    /**
     * Holds clones of the sets added by addBackupSet; updateBackupSets pushes this list to
     * BSetHandler, and save() restores it on failure.
     */
    private ArrayList<BackupSet> backupSets;
    /**
     * Holds the panel shown last, so that setButtonsEnabled can enable or disable it together with
     * the buttons.
     */
    private JPanel jCurrentPanel = null;
    
    private JRunningPanel runningPanel;
    
    /**
     * Maps each review edit action to a step. Each goTo method sets a step one past its target,
     * then moves back once, so the skip rules in goPrevious still apply. For example,
     * onEditDestination sets 3, which goes back to 2, or to 1 when the destination step is
     * skipped.
     */
    private ReviewNavigationListener navigationListener = new ReviewNavigationAdapter()
    {
        @Override
        public void onEditSource()
        {
            skipToReview = true;
            goToDestinationStep();
        }
        
        @Override
        public void onEditDestination()
        {
            skipToReview = true;
            goToOpenDirectStep();
        }
        
        @Override
        public void onEditOpenDirect()
        {
            skipToReview = true;
            goToPasswordLockStep();
        }
        
        @Override
        public void onEditPasswordLock()
        {
            skipToReview = true;
            // refreshStep moves back from the current step, which is 5 here, so this opens step 4,
            // or an earlier step when step 4 is skipped.
            refreshStep();
        }
    };
    
    public JQuickStartWizard(MainController mainController)
    {
        super(mainController);
        
        // Shows progress while saveAndRefresh writes the profiles.
        runningPanel = new JRunningPanel(mainController);
        
        isOpenDirectSupported(ThemeColors.getDefaultBackupSet());
        
        initPanels();
    }
    
    private void initPanels()
    {
        try
        {
            removeResetButton();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    // Remove the Reset button
    public void removeResetButton()
    {
        // The reset button is only detached from the panel; setButtonsEnabled still toggles it.
        jNavigationButtonPanel.remove(jResetButton);
    }
    
    /**
     * Starts a new wizard session. It creates a fresh FILE backup set and throws a
     * RuntimeException if the set, its ProjectInfo or its UserProfile is missing.
     */
    public void reset()
    {
        skipToReview = false;
        
        selectedSourcePaths.clear();
        
        // Replaces the list of saved sets with an empty one, so a failed save in this session
        // rolls back only to this session's state.
        backupSets = new ArrayList<BackupSet>(1);
        backupSet = BSetHandler.createBackupSet("FILE");
        if (backupSet == null)
        {
            throw new RuntimeException("[JQuickStartWizard.reset] Cannot create new backup set.");
        }
        
        projectInfo = backupSet.getProjectInfo();
        if (projectInfo == null)
        {
            throw new RuntimeException("[JQuickStartWizard.reset] ProjectInfo not found.");
        }
        
        userProfile = projectInfo.getUserProfile();
        if (userProfile == null)
        {
            throw new RuntimeException("[JQuickStartWizard.reset] UserProfile not found.");
        }
        
        hasDestinations = backupSet.getDestinationSettings().getDestinationList().isEmpty();
        // add the recommended sources unless the policy defines the source lists for OBC
        if (!projectInfo.isOBC() || PrivilegeChecker.getPolicyValue("com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList", backupSet.getType(), backupSet.getApplicationVersion()) == null && PrivilegeChecker.getPolicyValue("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", backupSet.getType(), backupSet.getApplicationVersion()) == null)
        {
            addRecommendedSources(backupSet);
        }
	
        // The password lock step edits this clone, not the live profile; save() copies only its
        // password back.
        profileCopy = userProfile.clone(); // save a copy of the profile
        // Clearing the review panel makes the next review step build a new one with this session's
        // paths, hasDestinations value and profile copy.
        reviewPanel = null;
        resetSteps();
    }
    
    /**
     * Throws a RuntimeException when the set is null or its settings are not FileSettings. On
     * Windows it turns on the predefined folder flags; on other systems it selects paths, using
     * six per-folder items when MULTI_SOURCE is set and the home folder item otherwise.
     */
    private void addRecommendedSources(BackupSet backupSet)
    {
        AbstractApplicationSettings appSettings = backupSet != null ? backupSet.getApplicationSettings() : null;
        
        if (!(appSettings instanceof FileSettings))
        {
            throw new RuntimeException("[JQuickStartWizard.addRecommendedBackupSources] File settings is invalid.");
        }
        
        FileSettings fileSettings = (FileSettings) appSettings;
        if (AppConfig.WINDOWS)
        {
            enableWindowsSources(fileSettings);
        }
        else
        {
            if (AppConfig.MULTI_SOURCE)
            {
                addStateSources(backupSet);
            }
            else
            {
                addLegacySources(backupSet);
            }
        }
    }
    
    private void enableWindowsSources(FileSettings fileSettings)
    {
        if (JBSetSourceListItem.getDesktopItem().isEnabled())
        {
            fileSettings.setWindowsDesktop(true);
        }

        if (JBSetSourceListItem.getMyDocumentsItem().isEnabled())
        {
            fileSettings.setWindowsMyDocuments(true);
        }
        
        if (JBSetSourceListItem.getFavouritesItem().isEnabled())
        {
            fileSettings.setWindowsFavourites(true);
        }

        if (JBSetSourceListItem.getOutlookItem().isEnabled())
        {
            fileSettings.setWindowsOutlook(true);
        }

        // A single list item covers both mail clients: Outlook Express is used when it is
        // supported, Windows Mail only when Outlook Express is not supported.
        if (JBSetSourceListItem.getOutlookExpressItem().isEnabled())
        {
            if (FileSourceSupport.isOutlookExpressSupported())
            {
                fileSettings.setWindowsOutlookExpress(true);
            }
            else if (FileSourceSupport.isWindowsMailSupported())
            {
                fileSettings.setWindowsMail(true);
            }
        }
        
        if (JBSetSourceListItem.getWindowsLiveMailItem().isEnabled() && FileSourceSupport.isWindowsLiveMailSupported())
        {
            fileSettings.setWindowsLiveMail(true);
        }
    }
    
    private void addStateSources(BackupSet backupSet)
    {
        addSourceItem(backupSet, JBSetSource4StatesListItem.getDesktopItem());
        addSourceItem(backupSet, JBSetSource4StatesListItem.getDocumentsItem());
        addSourceItem(backupSet, JBSetSource4StatesListItem.getPicturesItem());
        addSourceItem(backupSet, JBSetSource4StatesListItem.getMusicItem());
        addSourceItem(backupSet, JBSetSource4StatesListItem.getMoviesItem());
        addSourceItem(backupSet, JBSetSource4StatesListItem.getDownloadsItem());
    }
    
    private void addLegacySources(BackupSet backupSet)
    {
        addSourceItem(backupSet, JBSetSource4StatesListItem.getHomeItem());
    }
    
    @Override
    protected void onClose()
    {
        // Saves the set without starting a backup. The save runs off the calling thread so the
        // profile write does not block it. If the save fails, the error is shown and the wizard
        // still closes, because super.onClose runs after the try block.
        new Thread()
        {
            public void run()
            {
                setButtonsEnabled(false);
                try
                {
                    save();
                }
                catch (Throwable e)
                {
                    String message = e.getMessage();
                    if (message == null || "".equals(message))
                    {
                        message = DebugFlags.describe(e);
                    }
                    showError(0, message);
                }
                finally
                {
                    setButtonsEnabled(true);
                }
                JQuickStartWizard.super.onClose();
            }
        }.start();
    }
    
    /**
     * Skips items that are disabled or have no paths. Otherwise it selects each path in the set
     * and records it for the review panel.
     */
    private void addSourceItem(BackupSet backupSet, JBSetSource4StatesListItem sourceListItem)
    {
        if (!sourceListItem.isEnabled())
        {
            return;
        }
        
        ArrayList<String> sourcePaths = sourceListItem.getPaths();
        if (sourcePaths == null || sourcePaths.isEmpty())
        {
            return;
        }
        
        for (String path : sourcePaths)
        {
            selectSource(backupSet, path);
            selectedSourcePaths.add(path);
        }
    }
    
    /**
     * Leaves a path that is already fully selected as it is. A partially selected path is upgraded
     * with selectAll, and an unselected path is selected with doUserSelect; a null path is
     * ignored.
     */
    private void selectSource(BackupSet backupSet, String path)
    {
        if (path == null)
        {
            return;
        }
        
        boolean isFullySelected = backupSet.isSelected(path);
        if (backupSet.isPartial(path))
        {
            backupSet.selectAll(path, null);
        }
        else if (!isFullySelected)
        {
            backupSet.doUserSelect(path, null);
        }
    }
    
    /**
     * Resets the wizard back to the start step.
     */
    protected void resetSteps()
    {
        // The buttons stay disabled while step 1 is built, then updateButtons hides Back and Close
        // for the first step.
        setButtonsEnabled(false);
        
        stepIndex = 1;
        showStepPanel(stepIndex, true);
        setButtonsEnabled(true);
        updateButtons(stepIndex);
    }
    
    /**
     * Returns without moving when validation of the current step reports false. Skip example: with
     * no destination privilege, no open-direct support and OBC, the index goes from 1 to 2, then
     * to 3, 4 and 5 in turn, so the review step is next.
     */
    protected synchronized void goNext() throws Exception
    {
        if (!validateStep(stepIndex))
        {
            return;
        }
        
        stepIndex++;
        
        if (stepIndex == 2)
        {
            // The destination step is shown only when the user has the NewBackupSetDestination
            // privilege and hasDestinations is true.
            if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID()))
            {
                stepIndex++;
            }
            else if (!hasDestinations)
            {
                stepIndex++;
            }
        }
        
        if (stepIndex == 3 && !isOpenDirectStep())
        {
            stepIndex++;
        }
        
        if (stepIndex == 4 && projectInfo.isOBC())
        {
            stepIndex++;
        }
        
        if (skipToReview)
        {
            stepIndex = 5;
        }
        
        if (stepIndex > 5)
        {
            stepIndex = 5;
        }
        
        showStep(stepIndex);
        updateButtons(stepIndex);
    }
    
    /**
     * Reverses the skips of goNext. At step 2, both checks can subtract, which can drive the index
     * to 0; the clamp below returns it to 1. The panels are shown without refresh, so they keep
     * their edits instead of being rebound.
     */
    protected synchronized void goPrevious()
    {
        stepIndex--;
        
        if (stepIndex == 4 && projectInfo.isOBC())
        {
            stepIndex--;
        }
        
        if (stepIndex == 3 && !isOpenDirectStep())
        {
            stepIndex--;
        }
        
        if (stepIndex == 2)
        {
            if (!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID()))
            {
                stepIndex--;
            }
            
            if (!hasDestinations)
            {
                stepIndex--;
            }
        }
        
        if (stepIndex < 1)
        {
            stepIndex = 1;
        }
        
        setButtonsEnabled(false);
        showStepWithoutRefresh(stepIndex);
        setButtonsEnabled(true);
        updateButtons(stepIndex);
    }
    
    private boolean showStep(int step)
    {
        return showStepPanel(step, true);
    }
    
    private boolean showStepWithoutRefresh(int step)
    {
        return showStepPanel(step, false);
    }
    
    /**
     * With refresh set to true, each panel is rebound to the current backup set or profile copy.
     * Step 1 always checks whether its panel is stale, whatever refresh is. Returns false only for
     * an index outside 1 to 5.
     */
    private boolean showStepPanel(int step, boolean refresh)
    {
        switch (step)
        {
            case 1:
                showSourcePanel();
                break;
            case 2:
                showDestinationPanel(refresh);
                break;
            case 3:
                showOpenDirectPanel(refresh);
                break;
            case 4:
                showPasswordLockPanel(refresh);
                break;
            case 5:
                showReviewPanel(refresh);
                break;
            default:
                return false;
        }
        
        return true;
    }
    
    /**
     * The source panel's result is not used, so step 1 can stop the wizard only by throwing. Step
     * 4 has no check: it writes the password lock settings into profileCopy here, and errors reach
     * the handler in onNext.
     */
    private boolean validateStep(int step) throws Exception
    {
        switch (step)
        {
            case 1:
                sourcePanel.validateInput();
                break;
            case 2:
                return destinationPanel.validateInput();
            case 3:
                return openDirectPanel.validateInput();
            case 4:
                passwordLockPanel.save();
                break;
        }
        
        return true;
    }
    
    protected void showSourcePanel()
    {
        // A source panel is rebuilt only when none exists or it reports itself stale; otherwise
        // the existing panel is shown without rebinding.
        if (sourcePanel == null || sourcePanel.isStale())
        {
            sourcePanel = JBSetSourcePanel.create(mainController, backupSet);
            sourcePanel.setThemeColor(getThemeColor());
            sourcePanel.setOpaque(true);
            sourcePanel.setBackground(bgColor);
            sourcePanel.setBackupSet(backupSet);
            sourcePanel.initSources();
            sourcePanel.refresh();
        }
        showPanel(sourcePanel);
    }
    
    protected void showDestinationPanel(boolean refresh)
    {
        // This panel and the next two are created once and kept; only the refresh flag rebinds
        // them to the current set.
        if (destinationPanel == null)
        {
            destinationPanel = new JQuickStartDestinationPanel(mainController, getThemeColor(), this);
            destinationPanel.setOpaque(true);
            destinationPanel.setBackground(bgColor);
        }
        
        if (refresh)
        {
            destinationPanel.setBackupSet(backupSet);
        }
        
        showPanel(destinationPanel);
    }
    
    protected boolean isOpenDirectStep()
    {
        return isOpenDirectSupported(backupSet);
    }
    
    protected static boolean isOpenDirectSupported(BackupSet backupSet)
    {
        return backupSet != null && backupSet.isApplicationSupportOpenDirect();
    }
    
    protected void showOpenDirectPanel(boolean refresh)
    {
        if (openDirectPanel == null)
        {
            openDirectPanel = new JBSetCreateOpenDirectPanel(mainController, getThemeColor());
            openDirectPanel.setOpaque(true);
            openDirectPanel.setBackground(bgColor);
        }
        
        if (refresh)
        {
            openDirectPanel.setBackupSet(backupSet);
        }
        
        showPanel(openDirectPanel);
    }
    
    protected void showPasswordLockPanel(boolean refresh)
    {        
        if (passwordLockPanel == null)
        {
            // This subclass replaces the panel's own save behaviour. When the lock is enabled it
            // validates and saves through an embedded change-password editor. When the lock is off
            // it sets the profile password to an empty string. The wizard, not the panel, calls
            // save() from validateStep.
            passwordLockPanel = new JPasswordLockSettingPanel(mainController, getThemeColor())
            {
                private JChangePasswordSettingPanel changePasswordPanel = new JChangePasswordSettingPanel(JQuickStartWizard.this.mainController, JQuickStartWizard.this.getThemeColor());
                
                @Override
                public void refreshState()
                {                    
                    if (isPasswordLockEnabled())
                    {
                        changePasswordPanel.setUserProfile(profile);
                        setEditorPanel(changePasswordPanel.getEditorPanel());
                    }
                    else
                    {
                        resetFields();
                    }
                }
                
                @Override
                public void save() throws Exception
                {
                    if (profile == null)
                    {
                        return;
                    }

                    if (isPasswordLockEnabled())
                    {
                        changePasswordPanel.validateInput();
                        changePasswordPanel.save();
                    }
                    else
                    {
                        profile.setPassword("");
                    }
                }
                
                @Override
                protected void onWizardUpdate()
                {
                }
            };
            passwordLockPanel.setOpaque(true);
            passwordLockPanel.setBackground(bgColor);
            passwordLockPanel.setSaveEnabled(false);
            passwordLockPanel.initUI();
        }
        
        if (refresh)
        {
            // Binds the panel to the clone, so abandoning the wizard leaves the live profile's
            // password unchanged.
            passwordLockPanel.setUserProfile(profileCopy);
        }
        
        showPanel(passwordLockPanel);
    }
    
    protected void showReviewPanel(boolean refresh)
    {
        if (reviewPanel == null)
        {
            // The review panel is created once per reset. It keeps the path list, the hasDestinations value
            // and the profileCopy object passed here, and later shows only rebind the backup set.
            reviewPanel = new JQuickStartReviewPanel(mainController, getThemeColor(), selectedSourcePaths, hasDestinations, profileCopy);
            reviewPanel.setListener(navigationListener);
            reviewPanel.setOpaque(true);
            reviewPanel.setBackground(bgColor);
        }
        
        if (refresh)
        {
            reviewPanel.setBackupSet(backupSet);
        }
        
        showPanel(reviewPanel);
    }
    
    /**
     * Step 5 hides Back, shows Close, and relabels Next as the backup-now action. The middle steps
     * show Back only while no review edit is in progress.
     */
    private void updateButtons(int step)
    {
        switch (step)
        {
            case 1:
                jBackButton.setVisible(false);
                jCloseButton.setVisible(false);
                jNextButton.setButtonText(Messages.bundle.getMessage("NEXT"));
                break;
            case 5:
                jBackButton.setVisible(false);
                jCloseButton.setVisible(true);
                jNextButton.setButtonText(Messages.bundle.getMessage("BACKUP_NOW"));
                jCloseButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
                break;
            default:
                jBackButton.setVisible(!skipToReview);
                jCloseButton.setVisible(false);
                jNextButton.setButtonText(Messages.bundle.getMessage("NEXT"));
                break;
        }
    }
    
    @Override
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
        setButtonsEnabled(enable);
    }
    
    protected void setButtonsEnabled(boolean enable)
    {
        jBackButton.setEnabled(enable);
        jNextButton.setEnabled(enable);
        jCloseButton.setEnabled(enable);
        jResetButton.setEnabled(enable);
        
        if (jCurrentPanel != null)
        {
            jCurrentPanel.setEnabled(enable);
        }
    }
    
    protected void showPanel(JPanel panel)
    {
        jCurrentPanel = panel;
        
        // The 34-pixel top gap is applied each time, because panels are reused between steps.
        panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
        
        setContentPanel(panel);
    }
    
    @Override
    protected void onBack()
    {
        // Back does nothing at step 1; every other step goes to goPrevious.
        switch (stepIndex)
        {
            case 1:
                // do nothing
                break;
            default:
                goPrevious();
        }
    }
    
    @Override
    protected void onNext()
    {
        // The work runs on a new thread so that the profile save and validation do not block the
        // event thread. At step 5 the order is save, then the backup wizard, then close. If save
        // throws, no backup starts and the wizard stays open, showing the message or a description
        // of the exception.
        new Thread()
        {
            public void run()
            {
                setButtonsEnabled(false);
                
                try
                {
                    switch (stepIndex)
                    {
                        case 5:
                            // Save and run the backup
                            save();
                            runBackup();
                            
                            // Close Wizard
                            closeWizard();
                            break;
                        default:
                            goNext();
                            break;
                    }
                }
                catch (Throwable e)
                {
                    String message = e.getMessage();
                    if (message == null || "".equals(message))
                    {
                        message = DebugFlags.describe(e);
                    }
                    showError(0, message);
                    if (DebugFlags.DEBUG)
                    {
                        e.printStackTrace();
                    }
                }
                finally
                {
                    setButtonsEnabled(true);
                }
            }
        }.start();
    }
    
    /**
     * First records the session's list of sets, the handler's current list and, if the destination
     * is changed below, the original destination list and name. Only an Exception triggers the
     * rollback, which restores all of these and rethrows. On success, an OBC product also writes
     * the set's settings on their own.
     */
    final void save() throws RestClientException, ProfileException, ProfileLoadException, ProfileContext, IOException, InvalidAlgorithmParameterException
    {
        // Save current backup sets setting
        ArrayList<BackupSet> prevTemporaryBackupSetList = backupSets.size() > 0 ? new ArrayList<BackupSet>(backupSets) : null;
        List prevBSetList = BSetHandler.getCurrentBackupSetList();
        ArrayList prevDestList = null;
        String prevDestName = null;
        
        try
        {
            // Applies only when the destination list was empty at reset and the default
            // destination type is not offered; the list must now hold at least one destination, or
            // this throws.
            if (hasDestinations && !JBSetDestinationItemPanel.isDestinationTypeAvailable(DestinationType.DEFAULT_DESTINATION_TYPE))
            {
                DestinationSettings destSettings = backupSet.getDestinationSettings();
                List destList = destSettings.getDestinationList();
                
                if (destList == null || destList.isEmpty())
                {
                    throw new RuntimeException("[JQuickStartWizard.doSave] No destination found");
                }

                AbstractDestination firstDest = (AbstractDestination) destList.get(0);
                String firstDestType = firstDest.getType();
                // A first destination that is not standalone, not the default type and not a
                // system destination is wrapped in a pooled destination. The pool takes the
                // destination's original name and an id from the current time in milliseconds. The
                // destination itself gets a generated name and becomes the pool's only member,
                // with a user seat of -1.
                if (!DestinationType.STANDALONE_DESTINATION_TYPE.equals(firstDestType) && !DestinationType.DEFAULT_DESTINATION_TYPE.equals(firstDestType))
                {
                    if (!firstDest.isSystemDestination())
                    {
                        String destId = Long.toString(System.currentTimeMillis());
                        long userSeat = -1L;
                        
                        ArrayList priDestList = new ArrayList();
                        String priDestName = firstDest.getName();
                        prevDestList = new ArrayList(destList);
                        prevDestName = priDestName;
                        firstDest.setName(BackupSetNameUtil.createDestinationName(priDestList, firstDestType));
                        priDestList.add(firstDest);
                        
                        PooledDestination pooledDest = new PooledDestination(destId, priDestName, priDestList, userSeat);
                        
                        ArrayList poolDestList = new ArrayList();
                        poolDestList.add(pooledDest);
                        destSettings.setDestinationList(poolDestList);
                    }
                }
            }
            
            // Adding the set before the profile save makes the handler list include it when
            // saveProfiles writes the profiles.
            addBackupSet(backupSet); // temporarily save
            
            // Copies the password set in step 4 from the clone to the live profile; an empty
            // string means the lock is off.
            userProfile.setPassword(profileCopy.getPassword());
            
            // Save Profiles
            saveAndRefresh();
        }
        catch (Exception e)
        {
            // Failed to create BackupSet, recover what was in the backup set before
            backupSets.clear();
            if (prevTemporaryBackupSetList != null)
            {
                if (prevTemporaryBackupSetList.size() > 0)
                {
                    backupSets.addAll(prevTemporaryBackupSetList);
                }
            }
            BSetHandler.setBackupSetList(prevBSetList);
            
            if (prevDestList != null)
            {
                ((AbstractDestination) prevDestList.get(0)).setName(prevDestName);
                backupSet.getDestinationSettings().setDestinationList(prevDestList);
            }
            
            // rethrow
            throw e;
        }
        
        // for OBC, write the backup set settings separately
        if (projectInfo.isOBC())
        {
            userProfile.writeBackupSetSettings(projectInfo, backupSet.getID(), true, false);
        }
    }
    
    /**
     * The progress indicator is hidden in finally, so a failed save does not leave it visible.
     */
    private void saveAndRefresh() throws RestClientException, ProfileException, ProfileLoadException, ProfileContext, IOException, InvalidAlgorithmParameterException
    {
        runningPanel.showProgress();
        try
        {
            // Save and Refresh Profiles
            BackupSetUtil.saveProfiles();
        }
        finally
        {
            runningPanel.hideProgress();
        }
    }
    
    final void runBackup() throws Exception
    {
        JBackupWizardPanel.showWizard(mainController, backupSet, getThemeColor());
    }
    
    /**
     * Unbinds each panel that was created from the set or profile and forgets the current panel.
     * The panels stay cached for the next open, which rebinds them through reset.
     */
    protected void clearPanels()
    {
        if (sourcePanel != null)
        {
            sourcePanel.setBackupSet((BackupSet) null);
        }
        
        if (destinationPanel != null)
        {
            destinationPanel.setBackupSet((BackupSet) null);
        }
        
        if (openDirectPanel != null)
        {
            openDirectPanel.setBackupSet(null);
        }
        
        if (passwordLockPanel != null)
        {
            passwordLockPanel.setUserProfile((UserProfile)null);
        }
        
        if (reviewPanel != null)
        {
            reviewPanel.setBackupSet((BackupSet) null);
        }
        
        jCurrentPanel = null;
    }
    
    @Override
    protected void closeWizard()
    {
        // Clear wizard panels
        clearPanels();

        super.closeWizard();
    }
    
    // The following set the step and then move back one step from it
    public void goToDestinationStep()
    {
        stepIndex = 2;
        onBack();
    }
    
    public void goToOpenDirectStep()
    {
        stepIndex = 3;
        onBack();
    }
    
    public void goToPasswordLockStep()
    {
        stepIndex = 4;
        onBack();
    }
    
    public void refreshStep()
    {
        onBack();
    }
    
    @Override
    public void open()
    {
        // reset must run first: it creates the backup set and the profile copy, and shows step 1
        // bound to them.
        reset();
        super.open();
    }
    
    /*
     * BackupSetHolder API implementation
     */
    @Override
    public ArrayList<BackupSet> getBackupSets()
    {
        // Returns the live list, so changes made by the caller are seen by save() and
        // updateBackupSets.
        return backupSets;
    }

    @Override
    public void addDestination(AbstractDestination dest)
    {
    }
    
    /**
     * Ignores null. An encryption key is ensured only when open-direct is not enabled for the set.
     * The list keeps a clone of the set, not the wizard's own instance.
     */
    public void addBackupSet(BackupSet backupSet) throws UnsupportedEncodingException, InvalidAlgorithmParameterException
    {
        if (backupSet == null)
        {
            return;
        }
        
        if (!backupSet.isOpenDirectEnabled())
        {
            BSetHandler.ensureEncryptionKey(mainController, getThemeColor(), backupSet);
        }

        backupSet.takeOwnership();
        
        // keep a clone of the backup set in the list
        backupSets.add(backupSet.clone(new BackupSet(backupSet.getProjectInfo())));
        
        updateBackupSets();
    }
    
    // update the backup set list in the handler
    public void updateBackupSets()
    {
        // An empty or null list is never pushed, so the handler keeps its previous list until a
        // set has been added.
        if (backupSets != null && !backupSets.isEmpty())
        {
            BSetHandler.setBackupSetList(backupSets);
        }
    }
}
