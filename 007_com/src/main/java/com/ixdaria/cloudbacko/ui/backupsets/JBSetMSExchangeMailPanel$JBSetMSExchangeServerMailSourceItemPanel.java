/*
 * Edits and validates the Exchange Server connection source inside the Exchange mail panel. The
 * constructor runs init(), which picks DAG or single-host mode from the backup set's application
 * version, then sets texts and listeners; for an existing source it then tries to build access
 * info. In DAG mode host names come from a list panel; otherwise they come from one host field.
 * collectServerNames feeds createAccessInfo, and connect then builds backup managers through
 * createBackupManager. Each of those calls replaces the source held in the mail panel's shared
 * mailboxSettings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.cloudbacko.MessageResources;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.syterel.exchange.RequestServerVersion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

public class JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel extends JBSetOffice365ExchangeOnlinePanel$JBSetOffice365ExchangeOnlineDestinationItemPanel
{
	// the enclosing mail panel
	final JBSetMSExchangeMailPanel mailPanel;

    /**
     * Set by updateCloudFileBackupManager and by connect; after connect it holds the manager built
     * for the full server list.
     */
    private ExchangeBackupManager backupManager2 = null;

    /**
     * Indicate whether the application version is a DAG version
     */
    private boolean dagMode = false;

    /**
     * Field initializers run only after the superclass constructor returns, so any overridden
     * method called during that constructor sees null here; setControlsEnabled and loadServerList
     * check for that.
     */
    private JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel dagServerList = new JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel$JDAGServerListPanel(this);

    public JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel(JBSetMSExchangeMailPanel mailPanel, MainController versionPanelHolder, Color sectionTitleColor, com.ixdaria.cloudbacko.BandwidthControlCallback listenerRegistry, BackupSet backupset, String id, boolean isNewBackupSet) {
		super(versionPanelHolder, sectionTitleColor, listenerRegistry, backupset, id, isNewBackupSet);
		this.mailPanel = mailPanel;
		// init() must run before the access-info check, because collectServerNames reads dagMode,
		// which init() sets.
		init();

		// for an existing source, check that the access info can be built; clear it on failure
		if(currentDestination != null)
		{
			try
			{
				// The arguments are null because createAccessInfo ignores its id, name and path
				// parameters. In DAG mode it throws when the server list is empty, which leads to
				// the reset below.
				createAccessInfo(null, null, null, isProxyEnabled());

			}
			catch (Throwable t)
			{
				cachedAccessInfo = null;
			}
		}
    }

    /**
     * Init the panel layout, texts and listeners
     */
    private void init()
    {
    	try
    	{
	        // configureDagMode has to run first, because refreshTexts and addDagListener only act
	        // when dagMode is already true.
	        configureDagMode();
	        refreshTexts();
	        addDagListener();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    } /* End of init */

    /**
     * Configure itempanel to be either DAG-aware or non-DAG-aware mode
     */
    private void configureDagMode()
    {
        /* Show the Host/Port panel instead of the port panel */
        hostField.setFieldWidth(400);
        // Both modes use the combined host/port panel and hide the separate port panel and the
        // security options.
        jPortPanel.setVisible(false);
        jHostPortPanel.setVisible(true);
        securityOptionPanel.setVisible(false);
        /* End of setting Host/Port text field */

        dagMode = ((MSExchangeBackupManager.isDAGVersion(backupSet.getApplicationVersion())));

        // In DAG mode the single host field is hidden, and the server list panel is placed under
        // the host label in its place.
        if (dagMode)
        {

            hostField.setVisible(false);
            dagServerList.setBorder(BorderFactory.createEmptyBorder(-5, 0, 0, 0));
            jHostPanel.add(dagServerList, BorderLayout.SOUTH);
            if (currentDestination != null)
            {
            	// notifyChanges is switched off while the saved servers are loaded, so loading
            	// does not count as a user edit. The finally block turns it back on even if
            	// fillFields throws.
            	notifyChanges = false;
            	try
            	{
	                fillFields(currentDestination);
            	}
            	finally
            	{
            		notifyChanges = true;
            	}
            }
        }
    }

    @Override
    public void refreshTexts()
    {
        super.refreshTexts();
        if (dagMode)
        {
            // The host label gets a suffix marking the entries as DAG member servers, and it stays
            // localized on each text refresh.
            hostLabel.setText(Messages.INSTANCE.getMessage("HOST") + " (" + MessageResources.INSTANCE.getMessage("DAG_MEMBER_SERVER") + ")");
            dagServerList.refreshTexts();
        }
    }

    /**
     * Add listener to DAG related fields
     */
    private void addDagListener()
    {
        if (dagMode)
        {

            // The listener exists only in DAG mode, because only then is the list shown. Removing
            // or changing an entry fires a settings change, while adding one calls
            // clearServerList.
            dagServerList.addListListener(new FilterPatternListListener()
            {
                @Override
                public void itemAdded()
                {
                    clearServerList();
                }

                @Override
                public void itemRemoved()
                {
                    fireSettingsChanged();
                }

                @Override
                public void itemChanged()
                {
                    fireSettingsChanged();
                }
            });
        }
    }

    protected void initialize()
    {
    	// A new backup set skips all privilege checks, so every control keeps its default enabled
    	// state.
    	if (BSetHandler.isNewBackupSet(backupSet))
    	{
    		return; // no need to check for new backup set
    	}

    	String pid = PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID();
    	PrivilegeChecker.applyPrivilege(this, pid, backupSet);
    	// One privilege decides whether the credential fields and the authentication and
    	// connection panels are enabled, after applyPrivilege has handled the panel as a whole.
    	boolean canEnable = PrivilegeChecker.hasPrivilege(pid);

    	PrivilegeChecker.setComponentEnabled(userNameField, canEnable);
    	PrivilegeChecker.setComponentEnabled(passwordField, canEnable);
    	PrivilegeChecker.setComponentEnabled(authenticationPanel, canEnable);
    	PrivilegeChecker.setComponentEnabled(connectionPanel, canEnable);
    }

    @Override
    protected String getDefaultName()
    {
        return "Microsoft Exchange";
    }

    @Override
    public void updateCloudFileBackupManager() throws Exception
    {
        BackupFileManager mgr = ThemeColors.getBackupManager(backupSet);

        // Any manager that is not an ExchangeBackupManager ends in a RuntimeException, so
        // backupManager2 is never set to an unrelated type.
        if (mgr instanceof ExchangeBackupManager)
        {
            backupManager2 = (ExchangeBackupManager) mgr;
        }
        else
        {
            throw new RuntimeException("[JBSetMSExchangeServerMailSourceItemPanel.updateBackupMgr] Exchange Server Mail backup manager is not available.");
        }

    }

    @Override
    protected DestinationType[] getDestinationTypes(boolean includeAll)
    {
        // includeAll is ignored, and the result always holds exactly one entry, the Exchange
        // Server type with the default name.
        ArrayList outputList = new ArrayList();
        outputList.add(new DestinationType(getDefaultName(), IConstant$Cloud.ExchangeServer.name()));

        return (DestinationType[]) outputList.toArray(new DestinationType[outputList.size()]);
    }

    @Override
    protected AbstractDestination createDestination(String outputId)
    {
        // outputId is ignored, and each call returns a new, empty source.
        ExchangeServerMailSource source = new ExchangeServerMailSource();
        return source;
    }

    @Override
    protected IAccessInfo createAccessInfo(String outputId, String outputName, String outputPath, boolean useProxy) throws Exception
    {
        // Throws from collectServerNames when DAG mode has no servers, so no access info is built
        // without a host.
        ArrayList<String> strHosts = collectServerNames();

        String user = getUserName();
        String password = getPassword();

        // Proxy details are read from proxySettings only when useProxy is true; otherwise the
        // access info carries null.
        ProxyInfo proxyInfo = useProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
        // The server version is always EXCHANGE_2016, whatever version is selected in the
        // enclosing panel.
        return new ExchangeServerAccessInfo(strHosts, RequestServerVersion.EXCHANGE_2016, user, password, IConstant.EXCHANGE_OBJECT_TYPES, "", proxyInfo);
    }

    /**
     * Collects the server names: from the DAG server list in DAG mode,
     * otherwise from the host field.
     */
    protected ArrayList<String> collectServerNames() throws Exception
    {
    	// Example: in DAG mode with entries "ex1" and "ex2" the result is ["ex1", "ex2"], in list
    	// order. In single-host mode the result is a one-element list holding the host text as it
    	// stands, and it is not checked here.
    	if (dagMode)
    	{
    		ArrayList<Pattern> patternList2 = dagServerList.getPatterns();

            if (patternList2.isEmpty())
            {
            	// The message names the current host label text, so in DAG mode it includes the
            	// member-server suffix.
            	throw new Exception(Messages.INSTANCE.getMessage("CANNOT_BE_LEFT_BLANK_MSG", hostLabel.getText()));
            }
    		ArrayList<String> list = new ArrayList<String>(patternList2.size());
            for (Pattern pattern : patternList2)
            {
            	list.add(pattern.getPattern());
            }

            return list;

    	} else {
    		String strHost = getHostText();
    		return new ArrayList<String>(){
				{
					add(strHost);
				}

			};
        }
    }

    @Override
    protected AbstractDestination getDestinationFromSet()
    {
        return backupSet.getExchangeServerMailSource();
    }

    /**
     * This method is to create backup manager base on the access info
     * @param accessInfo
     * @return
     * @throws Exception
     */
    protected ExchangeBackupManager createBackupManager(ExchangeServerAccessInfo accessInfo) throws Exception
    {
        // A new source wraps the access info, and it is attached to the mail panel's shared
        // settings, which are created and stored back on the mail panel when still null.
        ExchangeServerMailSource source = new ExchangeServerMailSource();
        source.setAccessInfo(accessInfo);

        MSExMailboxSettings mailboxSettings = mailPanel.mailboxSettings;
        if (mailboxSettings == null)
        	mailPanel.mailboxSettings = mailboxSettings = new MSExMailboxSettings();
        mailboxSettings.setSource(source);
    	// The settings go onto this panel's backupSet, which is a clone made by the mail panel, so
    	// the manager built next reads this source.
    	backupSet.setApplicationSettings(mailboxSettings);

        // get the backup manager
        BackupFileManager mgr = ThemeColors.createBackupManager(backupSet, true);
        if (mgr instanceof ExchangeBackupManager)
        {
            return (ExchangeBackupManager) mgr;
        }
        else
        {
            throw new RuntimeException("[JBSetMSExchangeServerMailSourceItemPanel.getCloudManager] Exchange Server Mail backup manager is not available.");
        }
    }

    /**
     * Creates a backup manager for each host of a multi-host access info,
     * then one for the whole server list, and returns its cloud manager.
     */
    @Override
    protected CloudStorage connect(IAccessInfo accessInfo) throws Exception
    {
		if (accessInfo instanceof ExchangeServerAccessInfo)
		{
	        ExchangeServerAccessInfo exchangeInfo = (ExchangeServerAccessInfo)accessInfo;

	        // handle each host separately only if there is more than one host
	        List<String> aoHosts = exchangeInfo.getServerList();
	        // With more than one host, a manager is built for each host on its own first. Example:
	        // hosts [a, b] lead to three createBackupManager calls, with [a], [b] and then [a, b].
	        // An exception from any per-host call stops connect before the combined manager is
	        // built.
	        if (aoHosts.size() > 1)
	        {
	        	for(String sHost : aoHosts)
	        	{
	        		ExchangeServerAccessInfo accessInfo2 = JBSetMSExchangeMailPanel.createAccessInfo(sHost, exchangeInfo.getServerVersion(), exchangeInfo.getUserName(), exchangeInfo.getPassword(), exchangeInfo.getObjectTypes(), exchangeInfo.getEncryptKey(), exchangeInfo.getProxyInfo());
	        		createBackupManager(accessInfo2);
	        	}
	        }

	        // This last call leaves mailboxSettings pointing at the source with the full host
	        // list, and its manager supplies the returned cloud storage.
	        backupManager2 = createBackupManager(exchangeInfo);

	        return backupManager2.getCloudManager();
		}
		else
		{
        	throw new RuntimeException("[JBSetMSExchangeServerMailSourceItemPanel.getCloudManager] accessInfo is not an instance of IAccessInfo.ExchangeServer.");
		}
    }

    @Override
    protected void setControlsEnabled(boolean enabled)
    {
        super.setControlsEnabled(enabled);
        hostField.setEnabled(enabled);
        userNameField.setEnabled(enabled);
        // dagServerList can still be null if this runs during superclass construction.
        if (dagServerList != null)
        {
            dagServerList.setEnabled(enabled);
        }
    }

    @Override
    protected void fillFields(AbstractDestination dest)
    {
        // A non-null dest must be an ExchangeServerMailSource, or the cast throws
        // ClassCastException; a null dest clears every field to an empty string.
        ExchangeServerMailSource source = (dest != null)? (ExchangeServerMailSource)dest : null;
        List<String> serverList = source != null? source.getServerList() : null;

        if (dagMode)
        {
            loadServerList(serverList);
        }
        else
        {
            // Single-host mode shows only the first saved server. Example: a saved list [a, b]
            // shows "a", and an empty or missing list shows "".
            hostField.setValue(serverList != null && !serverList.isEmpty()? serverList.get(0) : "");
        }

        userNameField.setValue(source != null? source.getUserName() : "");
        passwordField.setValue(source != null? source.getPassword() : "");

        fillCommonFields(dest);
    }

    protected void loadServerList(List<String> serverList)
    {
        // return if DAG Server List has not yet been initialised
        if (dagServerList == null) return;

        // The existing entries are removed first, so reloading replaces the list instead of
        // appending to it. A null or empty list leaves it empty.
        dagServerList.removeAllPatterns();

        if (serverList != null && !serverList.isEmpty())
        {
            for (String server : serverList)
            {
                addServer(server);
            }
        }
    }

    public void clearServerList()
    {
        // Passes null to addServer, which appends an entry built from null and removes no existing
        // entries.
        addServer(null);
    }

    public void addServer(String serverName)
    {
        // A null name is passed to the list as a null pattern; any other name is wrapped in a new
        // Pattern.
        dagServerList.addPattern(serverName != null ? new Pattern(serverName) : null);
    }
}
