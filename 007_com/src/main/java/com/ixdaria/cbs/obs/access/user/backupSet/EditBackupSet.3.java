package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.util.Iterator;
import java.util.List;
import org.apache.struts.action.ActionForward;

public class EditBackupSet extends EditTabs<EditBackupSet>
    implements com.ixdaria.afc.cloud.office365.exchange.Constant,
    com.ixdaria.afc.cloud.office365.sharepoint.Constant,
    IConstant
{
    public static ITrigger<EditBackupSet> addSourceTrigger = (action, mapping, form, request, response) -> {
        ActionForward pageAction = getActionForward(mapping, "addSource", request, response);
        // getActionForward may find no forward, and in that case null is returned unchanged.
        if (pageAction != null)
        {
            // The query string is appended with "?", which assumes the forward path has no query
            // yet.
            pageAction.setPath(pageAction.getPath() + "?id=0&type=deselected");
        }
        return pageAction;
    };

    public static ITrigger<EditBackupSet> addCdpFilterTrigger = (action, mapping, form, request, response) -> {
        ActionForward pageAction = getActionForward(mapping, "addCDPFilter", request, response);
        if (pageAction != null)
        {
            pageAction.setPath(pageAction.getPath() + "?id=0");
        }
        return pageAction;
    };

    /**
     * Update advance bean for Office 365
     *
     * @param updateSources True if update Office 365 service sources
     */
    public static void updatedOffice365AdvanceBean(EditBackupSetBean bean, HttpServletRequest request, EditUserBean resellerBean, boolean updateSources, Policy policy)
    {
	// Without a reseller bean, nothing is updated.
	if (resellerBean == null)
	{
	    return;
	}

	if (policy == null)
	{
	    // With no policy supplied, it is looked up from the reseller's user groups.
	    policy = PolicyUtil.getPolicy(resellerBean.getUserProfile().getUserGroupIDList(), false);
	}

	// When an encryption key is being asked for, nothing is refreshed unless the source selection
	// changed. This early return also skips the conversion and the advanced bean update below.
	if (EditBackupSet.isAskEncryptionKey(bean))
	{
	    if (!bean.isSourceSelectionUpdated())
	    {
		return;
	    }
	    // The key is cached in the session per backup set id. When the session holds none, the
	    // form input is stored, even if it is empty, and later calls prefer the session value.
	    String sEncryptionKey = (String)request.getSession().getAttribute("EncryptionKey_" + bean.getGeneral().getId());
	    if (sEncryptionKey == null || sEncryptionKey.isEmpty())
	    {
		sEncryptionKey = bean.getEncryptionKeyInput();
		request.getSession().setAttribute("EncryptionKey_" + bean.getGeneral().getId(), sEncryptionKey);
	    }
	    if (sEncryptionKey != null && !sEncryptionKey.isEmpty() &&
		bean.getGeneral().getOffice365().getEditDestinationBean() != null)
	    {
		// The Office 365 settings are edited through a clone, so the object returned by getKey is
		// not changed directly.
		EditUser.editOffice365(bean.getKey(request, resellerBean, bean.getGeneral().getId()).clone().getApplicationSettings(), bean.getGeneral().getOffice365(), request, resellerBean.getClientType(), sEncryptionKey);
	    }
	}

	// If the bean cannot be converted into a backup set, the advanced bean is left as it was.
	BackupSet backupSet = ShowAccess.convertBackupSet(bean, request, false, policy, resellerBean);
	if (backupSet == null)
	{
	    return;
	}
	if (updateSources)
	{
	    User resellerUser = com.ixdaria.obs.core.ObsServer.getUserManager().getUser(backupSet.getUser().getID());
	    Office365SharePointBackupMgr exOnlineBackupMgr = SessionManager.getOffice365BackupMgr(resellerUser, request, backupSet);
	    EditSourceBean.SourceShortcutBean sourceShortcutBean = bean.getSource().getSourceShortcut();
	    // This branch casts the shortcut bean to Office365SourceShortcutBean and the settings to
	    // Office365ExchangeOnlineSettings. Any other types throw ClassCastException.
	    if (bean.getSource().isPre9200()) // support 920 backward compatibility
	    {
		EditSourceBean.Office365SourceShortcutBean office365BeanCloned = (EditSourceBean.Office365SourceShortcutBean)sourceShortcutBean.clone();
		Office365ExchangeOnlineSettings exOnlineSettings = (Office365ExchangeOnlineSettings)backupSet.getApplicationSettings();
		exOnlineSettings.setOutlook(office365BeanCloned.isOutlook());
		exOnlineSettings.setOneDrive(office365BeanCloned.isOneDrive());
		exOnlineSettings.setPersonalSite(office365BeanCloned.isPersonalSite());
		exOnlineSettings.setPublicFolders(office365BeanCloned.isPublicFolders());
		exOnlineSettings.setSiteCollections(office365BeanCloned.isSiteCollections());
	    }
	    else
	    {
		EditSource.updateOffice365Source(sourceShortcutBean, backupSet, exOnlineBackupMgr);
	    }

	    Office365ExchangeOnlineDestination exOnlineDest = backupSet.getOffice365ExchangeOnlineDestination();
	    // The list-all-users status is resolved only while the destination still has NOT_SET. A
	    // listing failure is swallowed and the manager's status is copied as it stands, so it can
	    // stay NOT_SET and be retried on the next call.
	    if (exOnlineDest.getListAllUsersStatus() == ListAllUsersStatus.NOT_SET)
	    {
		ExchangeOnlineManager exOnlineMgr = exOnlineBackupMgr.getExchangeOnlineBackupMgr().getExchangeOnlineManager();
		if (exOnlineMgr.getListAllUsersStatus() == ListAllUsersStatus.NOT_SET)
		{
		    try
		    {
			exOnlineMgr.listAllUsers("Office 365/Users", "");
		    }
		    catch (Throwable e)
		    {
			// Ignore listing failure
		    }
		}
		exOnlineDest.setListAllUsersStatus(exOnlineMgr.getListAllUsersStatus());
	    }
	    if (exOnlineDest.getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
	    {
		Office365SharePointOnlineBackupMgr spOnlineBackupMgr = exOnlineBackupMgr.getSharePointOnlineBackupMgr();
		ListAllSitesStatus iStatus;
		if (spOnlineBackupMgr != null)
		{
		    if (spOnlineBackupMgr.getSharePointOnlineManager().getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
		    {
			try
			{
			    spOnlineBackupMgr.listAllSites("Office 365/Site Collections", null, "");
			}
			catch (Throwable e)
			{
			    // Ignore listing failure
			}
		    }
		    iStatus = spOnlineBackupMgr.getSharePointOnlineManager().getListAllSitesStatus();
		}
		else
		{
		    // With no SharePoint manager, DENY is recorded, so later calls stop trying to list
		    // sites.
		    iStatus = ListAllSitesStatus.DENY;
		}
		exOnlineDest.setListAllSitesStatus(iStatus);
	    }

	    // The advanced source lists are rebuilt only when sources were updated.
	    updateAdvanceBean(bean, backupSet);
	}
    }

    private static void updateAdvanceBean(EditBackupSetBean bean, BackupSet backupSet)
    {
	EditSourceBean source = bean.getSource();
	EditSourceBean.AdvancedBean advancedBean = source.getAdvanced();
	// A missing advanced bean is created so the lists below always have a holder.
	if (advancedBean == null)
	{
	    advancedBean = new EditSourceBean.AdvancedBean();
	    source.setAdvanced(advancedBean);
	}
	// The advanced sources are read-only if the backup set is read-only, or if either the selected
	// or the deselected source list is read-only.
	advancedBean.setReadOnly(backupSet.isReadOnly() || EditUser.isSourceReadOnly(backupSet, SelectedSource.class) || EditUser.isSourceReadOnly(backupSet, DeselectedSource.class));
	advancedBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(backupSet.isReadOnly(), SelectedSource.class, backupSet));
	advancedBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(backupSet.isReadOnly(), DeselectedSource.class, backupSet));
    }

    /**
     * Decrypt Office 365 password of the backup set.
     *
     * @param backupSet - BackupSet
     */
    public static void decryptOffice365Password(BackupSet backupSet)
    {
	if (backupSet == null)
	{
	    throw new IllegalArgumentException("[EditBackupSet.decryptOffice365Password] backupSet is null.");
	}

	AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
	// Backup sets that are not Office 365 are left untouched. Only a null backup set is rejected.
	if (!(applicationSettings instanceof Office365ExchangeOnlineSettings))
	{
	    return;
	}
	String tokenEncryptionKey = backupSet.getTokenEncryptionKey();
	Office365ExchangeOnlineDestination destination = ((Office365ExchangeOnlineSettings)applicationSettings).getDestination();
	if (destination != null)
	{
	    // false selects the decrypting direction of convertSettingPasswords, using the backup
	    // set's token encryption key. setSourceDestPassword passes true to encrypt.
	    User.convertSettingPasswords(new CryptoUtil(), false, tokenEncryptionKey, destination);
	}
    }

    /**
     * Encrypts the source destination passwords of a cloud-based backup set with its encryption key.
     *
     * @param bean - backup set bean
     */
    private static void setDestInGeneralBean(EditBackupSetBean bean)
    {
	EditGeneralBean editGeneralBean = bean.getGeneral();
	EditOthersBean.EncryptionBean encryptionBean = bean.getOthers().getEncryption();
	if (editGeneralBean.isTypeCloudBased())
	{
	    // A HASH key type with an empty key skips encryption, so the destination secrets are left
	    // unchanged.
	    if (EncryptionSettings.KeyType.HASH.getType().equals(encryptionBean.getKeyType()) && encryptionBean.getKey().isEmpty())
	    {
		return;
	    }
	    setSourceDestPassword(bean, encryptionBean.getKeyType());
	}
    }

    private static void setGeneral(EditBackupSetBean editBackupSetBean, HttpServletRequest request)
    {
	//Init general bean to avoid NPE
	EditGeneralBean general = editBackupSetBean.getGeneral();
	// A missing general bean is created so the calls below cannot hit a null.
	if (general == null)
	{
	    general = new EditGeneralBean();
	    editBackupSetBean.setGeneral(general);
	}

	// A preempted backup set takes its type from the OS-specific field. Any OS other than Windows,
	// Mac or Linux gets "FILE"; for example, os Mac uses getMacType().
	if (general.isPreempted())
	{
	    String type = "FILE";
	    if (OS.WINDOWS.getName().equals(general.getOs()))
	    {
		type = general.getWinType();
	    }
	    else if (OS.MAC.getName().equals(general.getOs()))
	    {
		type = general.getMacType();
	    }
	    else if (OS.LINUX.getName().equals(general.getOs()))
	    {
		type = general.getLinuxType();
	    }
	    general.setType(type);
	}
	general.setDisplayOS(general.getOs());
	general.setDisplayType(EditUser.getDisplayType(request, general.getType()));
	// Server-run sets skip password scrambling and all the type-specific beans below.
	if (general.isServerRun())
	{
	    // Windows authentication and platform for run-on-server backup sets
	    setWinAuth4RunOnServerBSet(editBackupSetBean);
	    setPlatform4RunOnServerBSet(editBackupSetBean);
	    return;
	}
	//Scramble Windows authentication password
	general.getWinUserAuth().setPassword(StringUtil.scramble(general.getWinUserAuth().getPassword()));
	//Microsoft Exchange Server
	if ("Microsoft Exchange Server".equals(general.getType()))
	{
	    EditGeneralBean.MSExServerBean msExBean = general.getMsExServer();
	    if (msExBean == null)
	    {
		msExBean = new EditGeneralBean.MSExServerBean();
		general.setMsExServer(msExBean);
	    }
	    msExBean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(msExBean.getVersion()));
	    msExBean.setSelectVersion(false);
	}
	//Microsoft Exchange Mail (MAPI)
	else if ("Microsoft Exchange Mail (MAPI)".equals(general.getType()))
	{
	    EditGeneralBean.MSExMailBean msExBean = general.getMsExMail();
	    if (msExBean == null)
	    {
		msExBean = new EditGeneralBean.MSExMailBean();
		general.setMsExMail(msExBean);
	    }
	    msExBean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(msExBean.getVersion()));
	    msExBean.setSelectVersion(false);
	}
	//Microsoft Windows Virtualization
	else if ("Microsoft Windows Virtualization".equals(general.getType()))
	{
	    EditGeneralBean.MSHyperVBean msHyperVBean = general.getMsHyperV();
	    if (msHyperVBean == null)
	    {
		msHyperVBean = new EditGeneralBean.MSHyperVBean();
		general.setMsHyperV(msHyperVBean);
	    }
	    msHyperVBean.setDisplayVersion(Util.getMsVmDisplayVersion(msHyperVBean.getVersion()));
	    msHyperVBean.setSelectVersion(false);
	}
	else if ("VMware Virtualization".equals(general.getType()))
	{
	    EditGeneralBean.VMwareBean vmwareBean = general.getVmware();
	    if (vmwareBean == null)
	    {
		vmwareBean = new EditGeneralBean.VMwareBean();
		general.setVmware(vmwareBean);
	    }
	    vmwareBean.setDisplayVersion(Util.getVMwareDisplayVersion(vmwareBean.getVersion()));
	    vmwareBean.setEnableOption(false);
	    vmwareBean.setAutoEnableCBT(vmwareBean.isAutoEnableCBT());
	}
	else if ("ShadowProtect Bare Metal".equals(general.getType()))
	{
	    EditGeneralBean.ShadowProtectBean shadowProtectBean = general.getShadowProtect();
	    if (shadowProtectBean == null)
	    {
		shadowProtectBean = new EditGeneralBean.ShadowProtectBean();
		general.setShadowProtect(shadowProtectBean);
	    }
	    shadowProtectBean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(shadowProtectBean.getEncryptionAlgorithm(), request));
	    shadowProtectBean.setEnableOption(false);
	}
	//Microsoft SQL Server
	else if ("Microsoft SQL Server".equals(general.getType()))
	{
	    EditGeneralBean.MSSQLBean mssqlBean = general.getMssql();
	    if (mssqlBean == null)
	    {
		mssqlBean = new EditGeneralBean.MSSQLBean();
		general.setMssql(mssqlBean);
	    }
	    mssqlBean.setDisplayMethodType(Util.getMssqlDisplayMethodType(mssqlBean.getMethodType(), request));
	    mssqlBean.setSelectMethodType(false);
	}
    }

    private static void setDestination(HttpServletRequest request, EditBackupSetBean editBackupSetBean)
    {
	// Backup sets that do not run on the server keep their destinations as they are. Oracle and
	// Tibero sets are the exception and are forced into sequential mode.
	if (!editBackupSetBean.getGeneral().isServerRun())
	{
	    if ("Oracle Database Server".equals(editBackupSetBean.getGeneral().getType()) || "Tibero Database Server".equals(editBackupSetBean.getGeneral().getType()))
	    {
		editBackupSetBean.getDestinations().setMode("sequential");
	    }
	    return;
	}
	EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
	// For a non-OBS server-run destination, the matching configured destination replaces both the
	// user destinations and the system destinations. The old system entries go to the delete list.
	// With no matching id, nothing changes.
	if (!editDestinationsBean.getServerRunDestination().equals(IConstant$Cloud.OBS.name()))
	{
	    EditDestinationBean editDestinationBean;
	    for (Iterator iterator = CbsConfig.getInstance().getDestinationsCol().iterator(); iterator.hasNext();)
	    {
		editDestinationBean = (EditDestinationBean)iterator.next();
		if (editDestinationsBean.getServerRunDestination().equals(editDestinationBean.getID()))
		{
		    editDestinationsBean.getEditDestinationBeanList().clear();
		    editDestinationsBean.getDelSysDestList().addAll(editDestinationsBean.getSystemDestinationList());
		    editDestinationsBean.getSystemDestinationList().clear();
		    editDestinationsBean.getSystemDestinationList().add(new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(true, editDestinationBean.getID(), false));
		    break;
		}
	    }
	}
	else
	{
	    //Don't add OBS destination for BIAAS users
	    if (!Util.isBIAAS(request))
	    {
		boolean isOBS = false;
		for (EditDestinationBean destBean : editDestinationsBean.getEditDestinationBeanList())
		{
		    if (IConstant$Cloud.OBS.name().equals(destBean.getDestination()))
		    {
			isOBS = true;
		    }
		}
		// The built-in CBS destination is added only when none is present. Clearing the list first
		// drops any other destinations the user had.
		if (!isOBS)
		{
		    EditDestinationBean editDestinationBean = new EditDestinationBean();
		    editDestinationBean.setName(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
		    editDestinationBean.setDestination(IConstant$Cloud.OBS.name());
		    editDestinationBean.setV6Index2Migrate(false);
		    editDestinationBean.setDataMigrationMappingMergedToIndex(true);
		    editDestinationBean.setVerified(true);
		    editDestinationBean.setBsetSupportInstantRestore(editBackupSetBean.getGeneral().isBsetSupportInstantRestore());
		    editDestinationsBean.getEditDestinationBeanList().clear();
		    editDestinationsBean.getEditDestinationBeanList().add(editDestinationBean);
		}
		// Only the first system destination is checked. If it resolves to a non-OBS destination,
		// every system destination is queued for deletion. The list is cleared either way, so an
		// id unknown to CbsConfig is dropped without being queued.
		EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDeskBean = (editDestinationsBean.getSystemDestinationList() == null || editDestinationsBean.getSystemDestinationList().isEmpty()) ? null : (EditBSetSettingsBean.DestOptBean.SystemDestinationBean)editDestinationsBean.getSystemDestinationList()
		    .get(0);
		if (systemDeskBean != null)
		{
		    EditDestinationBean editDestinationBean = CbsConfig.getInstance().getDestinationById(systemDeskBean.getDestinationId());
		    if (editDestinationBean != null && !IConstant$Cloud.OBS.name().equals(editDestinationBean.getDestination()))
			editDestinationsBean.getDelSysDestList().addAll(editDestinationsBean.getSystemDestinationList());
		}
		editDestinationsBean.getSystemDestinationList().clear();
	    }
	}
    }

    public static void setSourceDestPassword(EditBackupSetBean bean, String sEncryptionKeyType)
    {
	try
	{
	    EditGeneralBean editGeneralBean = bean.getGeneral();
	    EditDestinationBean editdestinationBean = null;
	    if ("Cloud File".equals(editGeneralBean.getType()))
	    {
		editdestinationBean = editGeneralBean.getCloudFileBackup().getEditDestinationBean();
	    }
	    else if ("Office 365 Exchange Online".equals(editGeneralBean.getType()))
	    {
		editdestinationBean = editGeneralBean.getOffice365().getEditDestinationBean();
	    }
	    else if (editGeneralBean.isGWSType())
	    {
		editdestinationBean = editGeneralBean.getGws().getEditDestinationBean();
	    }
	    AbstractDestination destination = ShowAccess.getDestination(editdestinationBean, true, true);
	    EditOthersBean.EncryptionBean encryptionBean = bean.getOthers().getEncryption();
	    // The key must match the bean's key type. A PLAIN_TEXT key is used as entered, an ENCRYPT
	    // key is first decrypted with User.DEFAULT_ENCRYPTION_KEY, and a missing key falls back to
	    // User.DEFAULT_ENCRYPTION_KEY.
	    String sEncryptionKey = "";
	    if (sEncryptionKeyType.equals(encryptionBean.getKeyType()))
	    {
		if (EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(sEncryptionKeyType))
		{
		    sEncryptionKey = encryptionBean.getKey() != null && !"".equals(encryptionBean.getKey()) ? encryptionBean.getKey() : User.DEFAULT_ENCRYPTION_KEY;
		}
		else if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(sEncryptionKeyType))
		{
		    sEncryptionKey = encryptionBean.getKey() != null && !"".equals(encryptionBean.getKey()) ? SessionManager.cryptoUtil.decrypt(User.DEFAULT_ENCRYPTION_KEY, encryptionBean.getKey()) : User.DEFAULT_ENCRYPTION_KEY;
		}
		String sOldEncPassword = getSettingPasswords(destination);

		User.convertSettingPasswords(SessionManager.cryptoUtil, true, sEncryptionKey, destination);
		String sNewEncPassword = getSettingPasswords(destination);
		// The old and new secret are compared to prove the conversion happened: an empty or null
		// old secret, or one that comes back unchanged, aborts with an exception. Since
		// getSettingPasswords returns an empty string for unknown destination types, those types
		// always fail here.
		if (sOldEncPassword == null || "".equals(sOldEncPassword) || sOldEncPassword.equals(sNewEncPassword))
		{
		    throw new Exception("[EditBackupSet.setGeneral] The " + editGeneralBean.getType() + " setting password could not be encrypted.");
		}
		setSettingPasswords(destination, editdestinationBean, editGeneralBean);
		if (editGeneralBean.isGWSType())
		{
		    List<EditDestinationBean> gwsDests = bean.getDestinations().getGwsDocCopyDestList();
		    if (gwsDests != null)
		    {
			// Each Google Workspace document copy destination is encrypted with the same key. A
			// failure stops the loop, leaving destinations earlier in the list already converted.
			for (EditDestinationBean gwsDest : gwsDests)
			{
			    destination = ShowAccess.getDestination(gwsDest, false, false);
			    sOldEncPassword = getSettingPasswords(destination);
			    User.convertSettingPasswords(SessionManager.cryptoUtil, true, sEncryptionKey, destination);
			    sNewEncPassword = getSettingPasswords(destination);
			    if (sOldEncPassword == null || "".equals(sOldEncPassword) || sOldEncPassword.equals(sNewEncPassword))
			    {
				throw new Exception("[EditBackupSet.setSourceDestPassword] The " + gwsDest.getName() + " token could not be encrypted.");
			    }
			    setSettingPasswords(destination, gwsDest, editGeneralBean);
			}
		    }
		}
	    }
	    else
	    {
		// A caller passing a key type that differs from the bean's key type gets this exception,
		// and no destination is changed.
		throw new Exception("[EditBackupSet.editSourceDestPassword] The encryption key type is not " + sEncryptionKeyType + ".");
	    }
	}
	catch (Throwable t)
	{
	    // Every failure, checked or not, leaves through rethrow$, so callers see it without a
	    // throws clause.
	    throw rethrow$(t);
	}
    }

    /**
     * This method will get password by settings.
     *
     * @param destination - Destination of the backup set to be checked.
     *
     * @return password of the setting.
     */
    public static String getSettingPasswords(AbstractDestination destination)
    {
	// The first matching instanceof branch wins, so reordering these checks can change which
	// secret is returned for a subtype.
	if (destination instanceof CloudStorageDestination)
	{
	    return ((CloudStorageDestination)destination).getSecret();
	}
	else if (destination instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)
	{
	    Office365ExchangeOnlineDestination exOnlineDest = (Office365ExchangeOnlineDestination)destination;
	    String modernRefreshToken = exOnlineDest.getModernRefreshToken();
	    // A non-empty modern refresh token takes precedence over the account password.
	    if (modernRefreshToken != null && !"".equals(modernRefreshToken))
	    {
		return modernRefreshToken;
	    }
	    return exOnlineDest.getAccountPassword();
	}
	else if (destination instanceof GoogleWorkspaceSource)
	{
	    GoogleWorkspaceSource gwsSource = (GoogleWorkspaceSource)destination;
	    return gwsSource.isServiceAccount() ? gwsSource.getServiceAccountJsonKey() : gwsSource.getRefreshToken();
	}
	else if (destination instanceof ExchangeServerMailSource)
	{
	    return ((ExchangeServerMailSource)destination).getAccountPassword();
	}
	else if (destination instanceof OAuth2CloudStorageDestination)
	{
	    boolean isDropbox = destination instanceof DropboxDestination;
	    String oAuth2Token = isDropbox ? (((DropboxDestination)destination).getRefreshToken()) : (((OAuth2CloudStorageDestination)destination).getToken());
	    // A Dropbox destination with no refresh token yields an empty string. Other OAuth2
	    // destinations may return null.
	    return oAuth2Token == null && isDropbox ? "" : oAuth2Token;
	}
	else if (destination instanceof OpenStackDestination)
	{
	    return ((OpenStackDestination)destination).getPassword();
	}
	else if (destination instanceof FtpDestination)
	{
	    return ((FtpDestination)destination).getPassword();
	}
	else if (destination instanceof SftpDestination)
	{
	    return ((SftpDestination)destination).getPassword();
	}
	else
	{
	    // Unknown destination types report an empty secret.
	    return "";
	}
    }

}
