/*
 * Shows and edits the cloud-file source of a backup set by embedding a nested destination-item
 * panel, rebuilt by each loadBackupSet call. Selection and refresh events from the inner panel
 * come through the shared BackupSetWrapper listener into applyDestination, which stores the chosen
 * destination on the cloud-file settings held in a field. saveToBackupSet asks the inner panel to
 * save and returns those settings on success. loadBackupSet must run before refresh or
 * saveToBackupSet. The nested class hides the name, type and browse controls of its base and takes
 * buckets, containers and locations from a CloudFileBackupMgr it builds from the backup set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.obcs.CloudFileBackupMgr; // cloud-file backup manager role: built obcs.CloudFileBackupMgr (buckets/containers/location of the cloud-file set)
import com.ixdaria.afc.OptionItem;
import lombok.SneakyThrows;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.PolicyNameGenerator;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetCloudFilePanel extends JPanel implements RestorePanel
{
    protected MainController mainController = null;
    protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;
    protected BackupSet backupSet = null;
    /**
     * Filled only by applyDestination, so it stays null until a destination has been applied;
     * saveToBackupSet returns this field as it stands.
     */
    protected CloudFileSettings cloudFileSettings = null;

    /**
     * Null until the first loadBackupSet; each later load replaces it with a new instance.
     */
    protected JBSetCloudDestinationItemPanel destinationPanel;

    /**
     * Passed to every inner panel built by loadBackupSet, so one listener registered in
     * addListener receives that panel's selection and refresh events.
     */
    private BackupSetWrapper backupSetWrapper = new BackupSetWrapper();

    public JBSetCloudFilePanel(MainController mainCtrl, Color secColor)
    {
        mainController = mainCtrl;

        if(secColor != null)
        {
            sectionColor = secColor;
        }

        // Any Throwable from building the components is only printed, so a failed init leaves a
        // partly built panel rather than a failed constructor.
        init();
    }

    private void init()
    {
        try
        {
            // Must come first: updateTexts and the rest of the class dereference titleLabel and
            // jCloudFileSettingPanel, which are created here.
            createComponents();
            updateTexts();
            addListener();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    public void updateTexts()
    {
        titleLabel.setText(Messages.bundle.getMessage("CLOUD_FILE"));
    }

    private void addListener()
    {
        backupSetWrapper.addListener(new ListListener()
        {
            @Override
            public void onItemSelected(ListEvent event)
            {
                Object selectedItem = event.getItem();
                if(selectedItem instanceof AbstractDestination)
                {
                    applyDestination((AbstractDestination)selectedItem);
                }
            }

            @Override
            public void onRefresh()
            {
                // The instanceof test below also filters out null, so a refresh with no inner
                // panel or no chosen destination does nothing.
                AbstractDestination selectedItem = destinationPanel != null ? destinationPanel.destination : null;
                if(selectedItem instanceof AbstractDestination)
                {
                    applyDestination(selectedItem);
                }
            }
        });
    }

    protected void applyDestination(AbstractDestination destination)
    {
        // Events can arrive before any backup set is loaded; this guard keeps getCloudFileSettings
        // from dereferencing a null set.
        if(backupSet == null || destination == null)
        {
            return;
        }

        // The destination is set on the result of clone(), not on the instance the backup set
        // holds, and that result replaces any earlier value of the field.
        cloudFileSettings = getCloudFileSettings().clone();
        cloudFileSettings.setDestination(destination);
    }

    public CloudFileSettings getCloudFileSettings()
    {
        // When the set holds no CloudFileSettings, a new empty one is written into the set, so
        // this getter changes the set as a side effect and never returns null.
        AbstractApplicationSettings bSetSettings = backupSet.getApplicationSettings();
        if(!(bSetSettings instanceof CloudFileSettings))
        {
            bSetSettings = new CloudFileSettings();
            backupSet.setApplicationSettings(bSetSettings);
        }
        return (CloudFileSettings)bSetSettings;
    }

    public CloudFileSettings saveToBackupSet() throws Exception
    {
        if(backupSet == null)
        {
            throw new RuntimeException("[JBSetCloudFilePanel.saveToBackupSet] Backup Set cannot be NULL.");
        }
        if(destinationPanel == null)
        {
            throw new RuntimeException("[JBSetCloudFilePanel.saveToBackupSet] jBSetCloudDestinationItemPanel is not available.");
        }

        try
        {
            // A false result from saveSettings yields null; the field itself can also be null if
            // no destination was ever applied.
            return destinationPanel.saveSettings() ? cloudFileSettings : null;
        }
        catch(Throwable t)
        {
            // Checked exceptions and runtime exceptions are rethrown unchanged; only Errors and
            // other Throwables are wrapped in a new Exception.
            if(t instanceof Exception)
            {
                throw (Exception)t;
            }
            throw new Exception(t.getMessage(), t);
        }
    }

    private JPanel jCloudFilePanel;
    protected JSubTitleLabel titleLabel;
    private JPanel jCloudFileSettingPanel;

    public void loadBackupSet(BackupSet backupSet)
    {
        // A null argument keeps the previously loaded set and inner panel.
        if(backupSet == null)
        {
            return;
        }

        this.backupSet = backupSet;

        boolean isNewItem = BSetHandler.isNewBackupSet(backupSet);

        // New sets show no title and pass no destination ID to preselect, since only an existing
        // set has a stored destination.
        titleLabel.setVisible(!isNewItem);

        jCloudFileSettingPanel.removeAll();

        String autoSelectDestID = null;
        if(!isNewItem)
        {
            AbstractDestination destination = backupSet.getCloudFileDestination();
            if(destination != null)
            {
                autoSelectDestID = destination.getID();
                // Applied here as well as through the key, so cloudFileSettings is ready even if
                // the inner panel raises no selection event.
                applyDestination(destination);
            }
        }

        // The inner panel receives backupSet.clone() rather than this.backupSet, so settings it
        // writes, such as in getCloudManager2, go to that object.
        destinationPanel = new JBSetCloudDestinationItemPanel(mainController, sectionColor, backupSetWrapper, backupSet.clone(), autoSelectDestID, isNewItem)
        {
            @Override
            protected void disablePanel()
            {
                // Routes the inner panel's own enable or disable requests through the outer
                // setEnabled, which in turn calls setEnabled on the inner panel again, so both
                // change together.
                JBSetCloudFilePanel.this.disableComponents();
            }

            @Override
            protected void enablePanel()
            {
                JBSetCloudFilePanel.this.enableComponents();
            }
        };

        jCloudFileSettingPanel.add(destinationPanel, BorderLayout.CENTER);
    }

    public void refresh()
    {
        // Requires a prior loadBackupSet. The flag set next makes isSubdirSupported return true
        // until the next refreshStatus clears it; the manager lookup throws a RuntimeException if
        // the factory returns no cloud-file manager.
        destinationPanel.backupSet = backupSet.clone();
        destinationPanel.setCloudFileFlag(true);
        destinationPanel.updateCloudFileBackupManager();
    }

    protected void disableComponents()
    {
        setEnabled(false);
    }

    protected void enableComponents()
    {
        setEnabled(true);
    }

    /**
     * Set the enabled state of the component.
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        setPanelEnabled(isEnabled);
    }

    protected void setPanelEnabled(boolean isEnabled)
    {
        if(destinationPanel != null)
        {
            destinationPanel.setEnabled(isEnabled);
        }
    }

    private void createComponents()
    {
        jCloudFilePanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jCloudFileSettingPanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        jCloudFilePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jCloudFilePanel.setOpaque(false);
        jCloudFilePanel.setLayout(new BorderLayout());

        // titleLabel
        this.titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
        this.titleLabel.setForeground(sectionColor);
        // This placeholder is replaced by the localized text when init calls updateTexts right
        // after createComponents.
        this.titleLabel.setText("Cloud File");
        this.titleLabel.setTextColor(sectionColor);
        jCloudFilePanel.add(titleLabel, BorderLayout.NORTH);

        // cloudFileSettingPanel
        jCloudFileSettingPanel.setOpaque(false);
        jCloudFileSettingPanel.setLayout(new BorderLayout(0, 9));
        jCloudFilePanel.add(jCloudFileSettingPanel, BorderLayout.CENTER);

        this.add(jCloudFilePanel, BorderLayout.CENTER);
    }

    public static class JBSetCloudDestinationItemPanel extends JBSetDestinationItemPanel
    {
        /**
         * Evaluated once when the class loads; outside OBC it is null, and then isTypeExcluded
         * returns false for every type.
         */
        protected final static CloudBackupSourceSettings sourceSettings =
            AppContext.getInstance().isOBC() ? PrivilegeChecker.getSourceSettings(AppContext.getInstance()) : null;

        protected boolean cloudFileFlag = false;
        protected CloudFileBackupMgr cloudFileBackupManager = null;

        public JBSetCloudDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper w, BackupSet backupSet, String key, boolean isNewItem)
        {
            super(mainController, sectionColor, w, backupSet, null, key, isNewItem, true);

            // Skip the top directory and bucket location checks on login
            this.backupSet.setEnsureTopDirExistenceInLogin(false);
            this.backupSet.setVerifyBucketLocationInLogin(false);

            initialize();
        }

        private void initialize()
        {
            try
            {
                configureLayout();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        private void configureLayout()
        {
            // Drops whatever the base added and puts back only fixedWidthPanel, then hides the
            // title, name and type rows and removes the browse button.
            removeAll();

            add(fixedWidthPanel, BorderLayout.CENTER);

            storageDestinationTitleLabel.setVisible(false);
            jNamePanel.setVisible(false);
            jTypePanel.setVisible(false);
            fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
            jSingleStorageDestinationSettingPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
            jDestinationPanel.remove(browseButton);
        }

        @Override
        protected void applyPrivileges(BackupSet bSet, AbstractDestination destination) {}

        public void setCloudFileFlag(boolean flag)
        {
            cloudFileFlag = flag;
        }

        public void updateCloudFileBackupManager()
        {
            BackupApplicationManager bmgr = BackupSetFactory.getBackupManager(backupSet);

            if(!(bmgr instanceof CloudFileBackupMgr))
            {
                // Throws instead of keeping the old manager, so a failed lookup leaves
                // cloudFileBackupManager as it was.
                throw new RuntimeException("[JBSetCloudFilePanel$JBSetCloudDestinationItemPanel.updateCloudFileBackupMgr] Cloud file backup manager is not available.");
            }

            cloudFileBackupManager = (CloudFileBackupMgr)bmgr;
        }

        @Override
        public void updateTexts()
        {
            super.updateTexts();

            descLabel.setText(Messages.bundle.getMessage("CLOUD_TYPE"));
        }

        /**
         * Refreshes the backup manager this panel works with from the backup set. Here the cloud
         * file manager; the Office 365 / Google Workspace subclasses take their own manager.
         */
        public void updateBackupMgr()
        {
            updateCloudFileBackupManager();
        }

        @Override
        protected String getUniqueName()
        {
            // getValidatedName returns this same value, so the name shown is always derived from
            // the destination key and never typed by the user.
            return com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.getCloudTypeName(getDestinationKey()); // 007 twin getDefaultName: the cloud type's short name
        }

        @Override
        protected String getValidatedName()
        {
            return getUniqueName();
        }

        @Override
        protected DestinationType[] getDefaultTypeModel()
        {
            ArrayList<DestinationType> typeArray = listStorageTypes();
            return typeArray.toArray(new DestinationType[typeArray.size()]);
        }

        @Override
        protected boolean isTypeHidden(String typeID)
        {
            // TYPE_E and TYPE_F are always hidden here; every other type keeps the base decision.
            if(DestinationType.TYPE_E.equals(typeID) || DestinationType.TYPE_F.equals(typeID))
            {
                return true;
            }

            return super.isTypeHidden(typeID);
        }

        @Override
        protected boolean isTypeExcluded(String typeID)
        {
            return sourceSettings != null && !sourceSettings.isCloudSourceEnabled(IConstant$Cloud.valueOf(typeID));
        }

        @Override
        protected boolean hasRegisterUrl(String typeID)
        {
            return false;
        }

        @Override
        protected boolean needsLicense(String typeID)
        {
            // Once a destination exists the base decides; before that only TYPE_P and TYPE_R need
            // a license.
            if(destination != null)
            {
                return super.needsLicense(typeID);
            }

            return DestinationType.TYPE_P.equals(typeID) || DestinationType.TYPE_R.equals(typeID);
        }

        @Override
        protected boolean hasEndpoint(String typeID)
        {
            return false;
        }

        @Override
        protected boolean isGcsType(String typeID)
        {
            return destination != null && DestinationType.GOOGLE_CLOUD_STORAGE.equals(typeID); // TYPE_N -> GOOGLE_CLOUD_STORAGE (the isGcsType check)
        }

        @Override
        protected boolean isS3Type(String typeID)
        {
            return false;
        }

        @Override
        protected boolean supportsRegion()
        {
            return false;
        }

        @Override
        protected CloudStorage getCloudManager2(IAccessInfo accessInfo)
        {
            // Builds a destination for the cloud named in the access info and writes it into the
            // set's application settings, replacing any settings that are not CloudFileSettings;
            // the manager is then looked up from that set with the second argument true and cached
            // for the listing methods below.
            AbstractDestination destination = this.createDestination(accessInfo.getCloudName());
            destination.setAccessInfo(accessInfo);

            AbstractApplicationSettings bSetSettings = backupSet.getApplicationSettings();
            if(!(bSetSettings instanceof CloudFileSettings))
            {
                bSetSettings = new CloudFileSettings();
            }
            CloudFileSettings cloudFileSettings = (CloudFileSettings)bSetSettings;
            cloudFileSettings.setDestination(destination);
            backupSet.setApplicationSettings(cloudFileSettings);

            BackupApplicationManager bmgr = BackupSetFactory.getBackupManager(backupSet, true);

            if(!(bmgr instanceof CloudFileBackupMgr))
            {
                throw new RuntimeException("[JBSetCloudFilePanel$JBSetCloudDestinationItemPanel.getCloudManager] Cloud file backup manager is not available.");
            }

            cloudFileBackupManager = (CloudFileBackupMgr)bmgr;

            return cloudFileBackupManager.getCloudMgr();
        }

        @Override
        protected boolean isNewItemAllowed()
        {
            return false;
        }

        @Override
        protected boolean isAccessCheckRequired()
        {
            return false;
        }

        /** The manager's bucket/container options as combo items (key, label); null stays null (no items). */
        private static BackupSetTypeOption[] toTypeOptions(OptionItem[] items)
        {
            if (items == null)
                return null;
            BackupSetTypeOption[] options = new BackupSetTypeOption[items.length];
            for (int i = 0; i < items.length; i++)
                options[i] = new BackupSetTypeOption(items[i].getKey(), items[i].getLabel());
            return options;
        }

        protected ArrayList<AbstractDestination> getCloudFileDestinations(DestinationSettings dSetting)
        {
            return null;
        }

        @Override
        protected BackupSetTypeOption[] getDefaultItems() throws CloudException, RestClientException
        {
            // Like the other listing methods, this needs cloudFileBackupManager set beforehand by
            // getCloudManager2 or updateCloudFileBackupManager.
            return toTypeOptions(cloudFileBackupManager.listBuckets()); // bucket items of the signed-in account
        }

        @Override
        protected String getEndpoint(String typeID) throws CloudException
        {
            return cloudFileBackupManager.getStorageClass(typeID); // base saveSettings puts this in the storage-class slot of the bucket
        }

        @Override
        protected String getRegion(String typeID) throws CloudException
        {
            return cloudFileBackupManager.getBucketLocation(typeID); // base passes the bucket name: its region
        }

        @Override
        @SneakyThrows // CloudException from the container listing; the base's testConnect catches it and shows the failure
        protected BackupSetTypeOption[] getStorageClassItems()
        {
            return toTypeOptions(cloudFileBackupManager.listContainers()); // container-based types (the base asks it for them)
        }

        @Override
        protected int getDefaultSelection()
        {
            return 1;
        }

        @Override
        protected void refreshStatus(boolean isAutoSelect)
        {
            // The flag and the two login settings are set after super.refreshStatus, so these are
            // the values in place when it returns; subdirectories stay unsupported until refresh
            // sets the flag again.
            super.refreshStatus(isAutoSelect);

            cloudFileFlag = false;
            // Skip the top directory and bucket location checks on login
            this.backupSet.setEnsureTopDirExistenceInLogin(false);
            this.backupSet.setVerifyBucketLocationInLogin(false);
        }

        @Override
        protected boolean isSubdirSupported()
        {
            return cloudFileFlag;
        }

        @Override
        protected List getDestinationList2(DestinationSettings destinationSettings)
        {
            // Delegates to getCloudFileDestinations, which returns null in this class.
            return getCloudFileDestinations(destinationSettings);
        }
    }

}
