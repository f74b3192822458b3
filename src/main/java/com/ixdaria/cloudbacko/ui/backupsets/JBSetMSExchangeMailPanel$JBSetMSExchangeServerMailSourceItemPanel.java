/*
 * Edits the Exchange Server mail source of a backup set: it shows host, user and password fields,
 * or a list of DAG member servers when the backup set's application version is a DAG version. On
 * construction it lays out the fields, sets the texts and the list's change listener, loads any
 * saved destination and tries to build access info from the current field values. That access info
 * feeds getCloudManager3, which stores the mailbox settings on the backup set and loads the
 * Exchange Server mail backup manager through BackupSetFactory. The dagVersion flag, read through
 * addListeners, decides which input is used everywhere.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeServerManager;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.ExchangeServerMailBackupManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.renronor.exchange.RequestServerVersion;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import lombok.SneakyThrows;

public class JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel extends JBSetOffice365Panel$JBSetOffice365ExchangeOnlineDestinationItemPanel {
    /**
     * Mailbox settings passed in by the caller; createBackupManager creates them if they are null
     * and attaches the new source to them.
     */
    private MSExMailboxSettings mailboxSettings = null;

    protected ExchangeServerMailBackupManager backupManager = null;

    /**
     * Field initializers run only after the superclass constructor returns, so this stays false
     * until showStorageMessage sets it from the application version.
     */
    private boolean dagVersion = false;

    /**
     * Created after the superclass constructor has finished, so any override that the superclass
     * constructor calls sees this as null.
     */
    private JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel dagServerList = new JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel(this);

    public JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel(MainController mainController, Color color, BackupSetWrapper backupSetWrapper, BackupSet backupSet, String name, boolean enabled, MSExMailboxSettings mailboxSettings) {
        super(mainController, color, backupSetWrapper, backupSet, name, enabled);
        this.mailboxSettings = mailboxSettings;
        // Must run before the access info is built, because building it in DAG mode reads the
        // server list that this step loads.
        clearBucketCombo();
        if (this.destination != null) {
            try {
                String host = null;
                String userName = null;
                String password = null;
                // The host, user and password arguments are not read: the servers, user and
                // password come from the panel's own fields. Any Throwable, such as the blank-list
                // exception from getServerList, leaves accessInfo null.
                createServerAccessInfo(host, userName, password, isProxySelected()); // isProxyEnabled: the base's proxy checkbox reader
            } catch (Throwable throwable) {
                this.accessInfo = null;
            }
        }
    }

    private void clearBucketCombo() {
        try {
            showStorageMessage();
            updateTexts();
            addDagListener(); // 007 twin init(): configureDagMode, refreshTexts, addDagListener
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void showStorageMessage() {
        this.hostField.setFieldWidth(400);
        this.jPortPanel.setVisible(false);
        this.jHostPortPanel.setVisible(true);
        this.sslCheckBox.setVisible(false); // securityOptionPanel (007 twin): the base's SSL connect option
        // The DAG decision is made once, here, from the backup set's application version; later
        // calls only read the flag.
        setDagVersion(MSExchangeBackupManager.isDAGVersion(this.backupSet.getApplicationVersion()));
        if (addListeners()) {
            this.hostField.setVisible(false);
            // The negative top inset pulls the server list up under the host label.
            this.dagServerList.setBorder(BorderFactory.createEmptyBorder(-5, 0, 0, 0));
            this.jHostPanel.add(this.dagServerList, "South");
            if (this.destination != null) {
                // Item events are turned off so that filling the fields does not fire change
                // handling; the finally block turns them back on even if loading throws.
                this.itemEventsEnabled = false; // eventsEnabled: the base's item-event switch
                try {
                    loadDestination(this.destination);
                } finally {
                    this.itemEventsEnabled = true;
                }
            }
        }
    }

    @Override
    public void updateTexts() {
        super.updateTexts();
        if (addListeners()) {
            // In DAG mode the host label gets a member-server suffix, and getServerList quotes
            // this label in its blank-list message.
            this.hostLabel.setText(Messages.resources.getMessage("HOST") + " (" + CoreMessages.Messages.getMessage("DAG_MEMBER_SERVER") + ")");
            this.dagServerList.setAddButtonText();
        }
    }

    private void addDagListener() { // 007 twin name; refreshDestinationView would override the base's destination refresh
        if (addListeners())
            this.dagServerList.setChangeListener(new JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure(this));
    }

    protected void applyPrivileges() {
        // A new backup set keeps its components as they are; the privilege check applies only to
        // existing sets.
        if (BSetHandler.isNewBackupSet(this.backupSet))
            return;
        String privilegeId = PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID();
        PrivilegeChecker.checkPrivilege(this, privilegeId, this.backupSet);
        boolean allowed = PrivilegeChecker.hasPrivilege(privilegeId);
        PrivilegeChecker.setComponentAllowed(this.accessKeyField, allowed); // userNameField/passwordField: the base's user (access key) and password (secret) fields
        PrivilegeChecker.setComponentAllowed(this.secretField, allowed);
        PrivilegeChecker.setComponentAllowed(this.proxyCheckBox, allowed); // connectionPanel (007 twin): the proxy option of the base
        PrivilegeChecker.setComponentAllowed(this.jExtraOptionsPanel, allowed); // authenticationPanel/advanced options (007 twin): the base's extra options
    }

    @Override
    protected String getValidatedName() {
        return "Microsoft Exchange";
    }

    @Override
    public void updateBackupMgr() { // updateBackupManager: the destination panels' manager refresh hook
        // Only fetches the manager that the factory already holds; createBackupManager is the path
        // that loads a manager.
        BackupApplicationManager backupFileHandler = BackupSetFactory.getBackupManager(this.backupSet);
        // A null result also fails the instanceof test, so a missing manager throws here as well.
        if (!(backupFileHandler instanceof ExchangeServerMailBackupManager))
            throw new RuntimeException("[JBSetMSExchangeServerMailSourceItemPanel.updateBackupMgr] Exchange Server Mail backup manager is not available.");
        this.backupManager = (ExchangeServerMailBackupManager)backupFileHandler;
    }

    @Override
    protected DestinationType[] getDefaultTypeModel() {
        ArrayList<DestinationType> types = new ArrayList<>();
        // A single fixed entry, so the type model never offers any other destination type.
        types.add(new DestinationType(getValidatedName(), IConstant$Cloud.ExchangeServer.name()));
        return types.toArray(new DestinationType[types.size()]);
    }

    @Override
    protected AbstractDestination createDestination(String type) {
        return new ExchangeServerMailSource();
    }

    protected ExchangeServerAccessInfo createServerAccessInfo(String host, String userName, String password, boolean useProxy) {
        ArrayList<String> servers = getServerList();
        String user = this.getAccessKey2(false); // getUserName/getPassword: the base's field readers (trimmed)
        String accountPassword = this.getSecretKey(false);
        List<IConstant$ExchangeObjectType> objectTypes = IConstant.exchangeObjectTypeList; // 007 twin: IConstant.EXCHANGE_OBJECT_TYPES (all mail item types)
        ListAllUsersStatus listAllUsersStatus = ListAllUsersStatus.NOT_SET;
        String encryptKey = "";
        // Proxy info is built only when the proxy option is on; otherwise null is passed.
        ProxyInfo proxyInfo = useProxy ? OffsiteDestination.getProxyInfo(this.proxySettings) : null;
        RequestServerVersion requestServerVersion = BackupSet.getExchangeServerMailRequestServerVersion(this.mailboxSettings.getVersion());
        return new ExchangeServerAccessInfo(servers, requestServerVersion, user, accountPassword, objectTypes, listAllUsersStatus, encryptKey, proxyInfo);
    }

    /**
     * SneakyThrows lets the checked blank-list Exception leave this method unwrapped, although the
     * method declares no throws clause.
     */
    @SneakyThrows
    protected ArrayList<String> getServerList() {
        if (addListeners()) {
            ArrayList<Pattern> patterns = this.dagServerList.getPatterns();
            // An empty DAG list is rejected before any connection attempt is made.
            if (patterns.isEmpty())
                throw new Exception(Messages.resources.getMessage("CANNOT_BE_LEFT_BLANK_MSG", this.hostLabel.getText()));
            ArrayList<String> servers = new ArrayList<>(patterns.size());
            // Servers are kept in the list's order, for example patterns [mbx1, mbx2] give
            // ["mbx1", "mbx2"].
            for (Pattern pattern : patterns)
                servers.add(pattern.getPattern());
            return servers;
        }
        // Outside DAG mode, the single validated host is handed to a list object built from this
        // panel.
        String host = getValidatedHost(); // getHostName: the base's host field reader (blank rejected)
        return new JBSetMSExchangeMailPanelJBSetMSExchangeServerMailSourceItemPanelClosure2(this, host);
    }

    @Override
    protected AbstractDestination getCloudFileDestination() {
        return this.backupSet.getExchangeServerMailSource();
    }

    protected ExchangeServerMailBackupManager createBackupManager(ExchangeServerAccessInfo accessInfo, boolean reload) {
        ExchangeServerMailSource source = new ExchangeServerMailSource();
        source.setAccessInfo(accessInfo);
        if (this.mailboxSettings == null)
            this.mailboxSettings = new MSExMailboxSettings();
        // The settings go onto the backup set before the factory call, which receives only the
        // backup set, the true flag and reload.
        this.mailboxSettings.setSource(source);
        this.backupSet.setApplicationSettings(this.mailboxSettings);
        BackupApplicationManager backupFileHandler = BackupSetFactory.loadBackupManager(this.backupSet, true, reload);
        if (!(backupFileHandler instanceof ExchangeServerMailBackupManager))
            throw new RuntimeException("[JBSetMSExchangeServerMailSourceItemPanel.getCloudManager] Exchange Server Mail backup manager is not available.");
        return (ExchangeServerMailBackupManager)backupFileHandler;
    }

    protected ExchangeServerManager getCloudManager3(IAccessInfo accessInfo) {
        if (!(accessInfo instanceof ExchangeServerAccessInfo))
            throw new RuntimeException("[JBSetMSExchangeServerMailSourceItemPanel.getCloudManager] accessInfo is not an instance of IAccessInfo.ExchangeServer.");
        // The instanceof check above rejects any other IAccessInfo type before this cast.
        ExchangeServerAccessInfo serverAccessInfo = (ExchangeServerAccessInfo)accessInfo;
        List<String> servers = serverAccessInfo.getServerUrls(); // getServerList/getRequestServerVersion/getListAllUsersStatus -> built ExchangeServerAccessInfo getServerUrls/getServerVersion/getListUsersStatus (same values)
        // with several DAG member servers, each one is also connected on its own
        if (servers.size() > 1)
            for (String server : servers)
                getCloudManager3(JBSetMSExchangeMailPanel.createMailSourceItem(server, serverAccessInfo.getServerVersion(), serverAccessInfo.getUserName(), serverAccessInfo.getPassword(), serverAccessInfo.getExchangeObjectTypes(), serverAccessInfo.getListUsersStatus(), serverAccessInfo.getEncryptKey(), serverAccessInfo.getProxyInfo()));
        // Each recursive call also assigns backupManager, so with servers [a, b] the per-server
        // managers are replaced by this call, made with the full access info.
        this.backupManager = createBackupManager(serverAccessInfo, true);
        return this.backupManager.getExchangeManager(); // 007 getCloudManager: the Exchange Server manager
    }

    @Override
    protected void updateComponentsEnabled(boolean enabled) {
        super.updateComponentsEnabled(enabled);
        this.hostField.setEnabled(enabled);
        this.accessKeyField.setEnabled(enabled);
        // Null check because the superclass constructor may call this override before
        // dagServerList is initialized.
        if (this.dagServerList != null)
            this.dagServerList.setEnabled(enabled);
    }

    @Override
    protected void loadDestination(AbstractDestination destination) {
        // A null destination leaves source null, and every field below is then cleared to an empty
        // string.
        ExchangeServerMailSource source = (destination != null) ? (ExchangeServerMailSource)destination : null;
        List<String> servers = (source != null) ? source.getServerList() : null;
        if (addListeners()) {
            loadServerList(servers);
        } else {
            // The host field shows only the first server, for example [a, b] gives "a"; a null or
            // empty list gives "".
            this.hostField.setValue((servers != null && !servers.isEmpty()) ? servers.get(0) : "");
        }
        this.accessKeyField.setValue((source != null) ? source.getUserName() : "");
        this.secretField.setValue((source != null) ? source.getAccountPassword() : "");
        updateProxyOption(destination); // forceUpdateProxyOption: the base's proxy option loader
    }

    protected void loadServerList(List<String> servers) {
        // Guards against calls made before the field initializer has run.
        if (this.dagServerList == null)
            return;
        this.dagServerList.clearItems();
        // The list is cleared first, so a null or empty server list leaves it empty rather than
        // keeping old entries.
        if (servers != null && !servers.isEmpty()) {
            for (String server : servers)
                addServerInfoToUI2(server);
        }
    }

    public void clearServerList() {
        // Hands the list a null pattern rather than calling clearItems.
        addServerInfoToUI2(null);
    }

    public void addServerInfoToUI2(String server) {
        Pattern pattern = (server != null) ? new Pattern(server) : null;
        this.dagServerList.addPattern(pattern);
    }

    protected boolean addListeners() {
        return this.dagVersion;
    }

    protected void setDagVersion(boolean dagVersion) {
        this.dagVersion = dagVersion;
    }

    protected ExchangeOnlineManager getOnlineManager(IAccessInfo accessInfo) {
        // Delegates to getCloudManager3, so the online-manager and storage lookups below also
        // build the Exchange Server backup manager.
        return getCloudManager3(accessInfo);
    }

    protected IAccessInfo createCloudAccessInfo(String host, String userName, String password, boolean useProxy) {
        return createServerAccessInfo(host, userName, password, useProxy);
    }

    @Override
    protected CloudStorage getCloudManager2(IAccessInfo accessInfo) {
        return getCloudManager3(accessInfo);
    }

    @Override
    protected IAccessInfo getAccessInfo(String host, String userName, String password, boolean useProxy) {
        // The arguments pass through, but createServerAccessInfo reads the panel fields instead.
        return createServerAccessInfo(host, userName, password, useProxy);
    }
}
