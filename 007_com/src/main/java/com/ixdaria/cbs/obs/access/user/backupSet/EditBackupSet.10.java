package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.GeneralConstants;
import com.ixdaria.cbs.obs.access.user.backupSet.general.ListHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ProxmoxSourceExplorer;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Tabbed edit page for a backup set. It implements the constant interfaces so their constants can
 * be used unqualified.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements
															Constant,
															com.ixdaria.afc.cloud.office365.sharepoint.Constant,
															IConstant
{
	// Static field variables ------------------------------------------------------------------------------------------------------------------
	
	public final static ITrigger<EditBackupSet> addHostTrigger = (ITrigger<EditBackupSet> ) (action, mapping, form, request, response) -> {
		
		ActionForward forward = getActionForward(mapping, "addHost", request, response);
		
		if (forward != null)
		{
			// NEW_ROW_ID tells the add-host page to open a new, unsaved row rather than an
			// existing host.
			forward.setPath(forward.getPath() + "?id=" + NEW_ROW_ID);
		}
		
		return forward;
	};
	
	/**
	 * Button to create select source
	 */
	public static ITrigger<EditBackupSet> addSelectedSource = (ITrigger<EditBackupSet>) (action, mapping, form, request, response) -> {
        ActionForward forward = getActionForward(mapping,
                                            "addSource",
                                            request,
                                            response);
        if(forward != null)
        {
            // Both source triggers use the same "addSource" forward and differ only by the type
            // parameter, selected or deselected.
            forward.setPath(forward.getPath() + "?id=0&type=selected");
        }
        return forward;
    };
    
    /**
     * Button to create deselect source
     */
    public static ITrigger<EditBackupSet> addSourceTrigger = (ITrigger<EditBackupSet>) (action, mapping, form, request, response) -> {
        ActionForward forward = getActionForward(mapping,
                "addSource",
                request,
                response);
        if(forward != null)
        {
            // type=deselected routes the new row to the deselected list.
            forward.setPath(forward.getPath() + "?id=0&type=deselected");
        }
        return forward;
    };
	
	/**
	 * Set Google login user services credential.
	 *
	 * @param iIndex index appended to the property key when greater than 0
	 * @param gwsUserCustomizationSetting the customized credential, or null to use the default values
	 */
	private static void setGWSUserCustomizableSystemProperty(int iIndex, GwsCustomizationSetting gwsUserCustomizationSetting)
	{
		String sClientId;
		String sClientSecret;
		String sRedirectURI;

		if (gwsUserCustomizationSetting != null)
		{
			sClientId = gwsUserCustomizationSetting.getClientID();
			sClientSecret = gwsUserCustomizationSetting.getClientSecret();
			sRedirectURI = gwsUserCustomizationSetting.getRedirectURI();
		}
		else
		{
			// Defaults are looked up per index, so each index can resolve to its own default
			// credential.
			sClientId = IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.getDefaultValue(iIndex);
			sClientSecret = IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET.getDefaultValue(iIndex);
			sRedirectURI = IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI.getDefaultValue(iIndex);
		}

		setCustomizableSystemProperty(iIndex, IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.name(), sClientId);
		setCustomizableSystemProperty(iIndex, IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET.name(), sClientSecret);
		setCustomizableSystemProperty(iIndex, IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI.name(), sRedirectURI);
	}
	
	/**
	 * Set Google login user services credential.
	 *
	 * @param gwsCustomizationSettings the customization settings {@link GwsCustomizationSettings}
	 * @param iIndex index appended to the property key when greater than 0
	 */
	public static void setGWSUserCustomizableSystemProperty(GwsCustomizationSettings gwsCustomizationSettings, int iIndex)
	{
		// A null settings object writes no properties, so values from an earlier call stay in
		// effect.
		if (gwsCustomizationSettings == null)
		{
			return;
		}

		// When customisation is disabled, defaults for this index are written, overwriting any
		// earlier custom values.
		if (!gwsCustomizationSettings.isEnable())
		{
			setGWSUserCustomizableSystemProperty(iIndex, null);
			return;
		}

		GwsCustomizationSetting gwsUserCustomizationSetting = gwsCustomizationSettings.getGwsUserCustomizationSetting();

		// Custom credentials are used only when the user setting exists and is itself enabled;
		// otherwise defaults are written.
		if (gwsUserCustomizationSetting != null && gwsUserCustomizationSetting.isEnable())
		{
			setGWSUserCustomizableSystemProperty(iIndex, gwsUserCustomizationSetting);
		}
		else
		{
			setGWSUserCustomizableSystemProperty(iIndex, null);
		}
	}
	
	/**
	 * Writes one customisable cloud property. A null key is a caller error and throws; a null
	 * value is ignored.
	 */
	public static void setCustomizableSystemProperty(int iIndex, String sCustomizableKey, String sCustomizableValue)
	{
		if (sCustomizableKey == null)
		{
			throw new IllegalArgumentException("[EditBackupSet.setCustomizableSystemProperty] sCustomizableKey cannot be NULL.");
		}
		
		// A null value writes nothing, so any property already set under this key keeps its old
		// value rather than being cleared.
		if (sCustomizableValue == null)
		{
			return;
		}
		
		// The key is "com.ixdaria.afc.cloud.CloudManager.custom." plus an optional index segment
		// plus the key name. With iIndex 2 and key "K" the property is
		// "com.ixdaria.afc.cloud.CloudManager.custom.2.K". With iIndex 0 or any negative value the
		// segment is dropped, giving "...custom.K". The property is JVM-wide, so every later
		// reader in the process sees it.
		System.setProperty("com.ixdaria.afc.cloud.CloudManager.custom." + (iIndex > 0 ? String.valueOf(iIndex) + "." : "") + sCustomizableKey, sCustomizableValue);
	}
	
	private static void listHosts(List<EditHostExServer2016DAGBean> hostname, boolean isShowAddButton, EditGeneralBean.MSExMailBean msExMailBean)
	{
		// The list bean is rebuilt first, so the button and row settings below apply to the fresh
		// bean and not a replaced one.
		listHosts(hostname, msExMailBean.getSource());
		
		// In read-only mode the buttons are tied to the Exchange write privilege, and the rows can
		// be neither checked nor clicked.
		if (msExMailBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
								"images/ico_24_add.png",
								addHostTrigger,
								"com.ixdaria.atl.jsp.LabelInfo.Delete",
								"images/ico_24_delete.png",
								removeHostExServer2016DAG,
								true,
								getListTableButtonsPrivName(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer, PrivilegeConstant$Mode.WRITE),
								null,
								msExMailBean.getSource().getListHostExServer2016DAGBean());
			
			for (ListTableRow r : msExMailBean.getSource().getListHostExServer2016DAGBean().getRows())
			{
				r.setCheckable(false);
				r.setClickable(false);
			}
		}
		
		// When both flags hold, the create and delete buttons are removed outright.
		if (isShowAddButton && msExMailBean.isReadOnly())
		{
			msExMailBean.getSource().getListHostExServer2016DAGBean().setCreateRowButton(null);
			msExMailBean.getSource().getListHostExServer2016DAGBean().setDeleteRowButton(null);
		}
	}
	
	/**
	 * list list table rows for MS Exchange Server source
	 *
	 * @param hosts a {@link List}, contain host name of exchange server <String>
	 * @param source a {@link EditGeneralBean.MSExMailBean.SourceBean}
	 */
	public static void listHosts(List<EditHostExServer2016DAGBean> hosts, EditGeneralBean.MSExMailBean.SourceBean source)
	{
		// With null hosts or source, no list is built and any existing list bean stays in place.
		if (hosts == null || source == null)
		{
			return;
		}
		
		// A new list bean replaces any earlier one on every call.
		ListHostExServer2016DAGBean listBean = new ListHostExServer2016DAGBean();
		
		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		
		for (EditHostExServer2016DAGBean host : hosts)
		{
			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(GeneralConstants.COLUMN_HOSTNAME_ID, false, true), host.getHostnameID()));
			cols.add(new ListTableColumn(new IConstant$Column(GeneralConstants.COLUMN_HOSTNAME, true, false), host.getHostname()));
			// The hostname ID is parsed as a long to become the row id. A null or non-numeric ID
			// throws NumberFormatException and aborts the whole listing.
			rows.add(new ListTableRow(cols, Long.parseLong(host.getHostnameID()), false, true, true));
		}
		
		listBean.setRows(rows);
		source.setListHostExServer2016DAGBean(listBean);
	}
	
	/**
	 * Prepares an Office 365 destination in add mode for a cloud source.
	 */
	private static void editOffice365(HttpServletRequest request, String clientType, EditGeneralBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}
		
		EditGeneralBean.Office365Bean office365Bean = new EditGeneralBean.Office365Bean();
		// A fresh Office365Bean replaces any earlier one, so earlier destination settings are
		// discarded.
		bean.setOffice365(office365Bean);
		
		EditDestinationBean destBean = office365Bean.getEditDestinationBean();
		
		// Links the destination bean to the backup set form bean.
		destBean.setParentBeanName("EditBackupSetBean");
		destBean.setDestination(IConstant$Cloud.Exchange.name());
		destBean.setMode("add");
		
		destBean.setCloudSource(true);
		
		// Only the "OBM" client type may run admin operations; a null or other type gives a
		// login-user scope.
		boolean isO365AdminOperationAllowed = "OBM".equals(clientType) ? true : false;
		
		destBean.getOffice365().setO365AdminOperationAllowed(isO365AdminOperationAllowed);
		// The backup scope follows the admin flag: ORGANIZATION for OBM, LOGIN_USER otherwise.
		destBean.getOffice365().setBackupScope(isO365AdminOperationAllowed ? EditDestinationBean.Office365Bean.BackupScope.ORGANIZATION : EditDestinationBean.Office365Bean.BackupScope.LOGIN_USER);
		destBean.getOffice365().setRegionList(EditUser.getOffice365RegionList(request));
	}
	
	/**
	 * Prepares a Google Workspace destination in add mode for a cloud source.
	 */
	private static void editGWS(HttpServletRequest request, String clientType, EditGeneralBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}

		EditGeneralBean.GWSBean gws = new EditGeneralBean.GWSBean();
		// A fresh GWSBean replaces any earlier one.
		bean.setGws(gws);

		EditDestinationBean destBean = gws.getEditDestinationBean();

		destBean.setParentBeanName("EditBackupSetBean");
		destBean.setDestination(IConstant$Cloud.GWS.name());
		destBean.setMode("add");

		destBean.setCloudSource(true);

		// As for Office 365, only "OBM" enables admin operations.
		boolean isAdminOperationAllowed = "OBM".equals(clientType) ? true : false;

		destBean.getGws().setAdminOperationAllowed(isAdminOperationAllowed);
	}
	
	/**
	 * Starts a new source tab with empty source and filter lists, so the tables exist but hold no
	 * rows.
	 */
	private static void editSource(EditBackupSetBean bean)
	{
		
		EditSourceBean sourceBean = new EditSourceBean();
		bean.setSource(sourceBean);
		
		listBackupSources(new ArrayList<>(), new ArrayList<>(), sourceBean.getAdvanced(), bean);
		
		listFilters(new ArrayList<>(), sourceBean.getFilter());
	}
	
	/**
	 * List selected and deselected source of the backup set. Cloud based and Proxmox VE backup sets are listed
	 * through their source explorer; the list is shown read-only when the cloud cannot be accessed.
	 * 
	 * @param moduleName
	 *        module name used to look up the advanced settings of the policy
	 * @param policy
	 *        policy, may be null
	 * @param applyReadOnly
	 *        use the privilege of the user for the buttons when the advanced settings are read-only
	 * @param selectedSources
	 *        Selected backup source list of this Backup Set
	 * @param deselectedSources
	 *        Deselected backup source list of this Backup Set
	 * @param backupSetBean
	 *        a {@link EditBackupSetBean}
	 * @param request
	 *        request
	 * @param userBean
	 *        a {@link EditUserBean}, may be null
	 */
	private static void listBackupSources(String moduleName, Policy policy, boolean applyReadOnly, List<EditBackupSourceBean> selectedSources,
			List<EditBackupSourceBean> deselectedSources, EditBackupSetBean backupSetBean, HttpServletRequest request, EditUserBean userBean)
	{
		EditGeneralBean general = backupSetBean.getGeneral();
		
		if (general.isTypeCloudBased() || general.isProxmoxVEType())
		{
			// The explorer is created once and kept on later calls. The Proxmox branch relies on
			// it being present.
			if (backupSetBean.getSource().getShowFileExplorer() == null)
			{
				ShowFileExplorerBean fileExplorer = new ShowFileExplorerBean<>();
				backupSetBean.getSource().setShowFileExplorer(fileExplorer);
			}
			
			try
			{
				if (general.isCloudFileType())
				{
					general.getCloudFileBackup().getEditDestinationBean().setCloudSource(true);
					
					if (isAskEncryptionKey(backupSetBean))
					{
						// The key is cached in the session per backup set, under "EncryptionKey_"
						// plus the set id (id "123" gives "EncryptionKey_123"). Later requests
						// reuse it instead of the form input. The form input is only read when the
						// session holds no key or an empty one.
						String encryptionKey = (String) request.getSession().getAttribute("EncryptionKey_" + backupSetBean.getGeneral().getId());
						
						if (encryptionKey == null || encryptionKey.isEmpty())
						{
							encryptionKey = backupSetBean.getEncryptionKeyInput();
							request.getSession().setAttribute("EncryptionKey_" + backupSetBean.getGeneral().getId(), encryptionKey);
						}
						
						// Without an encryption key the cloud cannot be browsed
						if (encryptionKey == null || encryptionKey.isEmpty())
						{
							listReadOnlyBackupSources(selectedSources, deselectedSources, backupSetBean);
							return;
						}
						
						if (general.getCloudFileBackup().getEditDestinationBean() != null)
						{
							EditUser.editCloudFileBackup(backupSetBean.getKey(request, userBean, general.getId()).clone().getApplicationSettings(),
									general.getCloudFileBackup(),
									request,
									encryptionKey);
						}
					}
					
					// This is reached both with and without an encryption key prompt. CloudExpt is
					// cleared only after the explorer initialised without a CloudException;
					// otherwise the catch block sets it to true.
					CloudSourceExplorer.initSourceExplorer(backupSetBean, policy, request, userBean);
					general.getCloudFileBackup().getEditDestinationBean().setCloudExpt(false);
					// Without a user bean the client type is set to an empty value.
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					return;
				}
				
				if (general.isOffice365ExchangeOnline())
				{
					general.getOffice365().getEditDestinationBean().setCloudSource(true);
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					
					BackupSet backupSet = ShowAccess.convertBackupSet(backupSetBean, request, false, policy, userBean);
					
					// CloudExpt is cleared only when the converted set exists and every path is
					// V3. A null conversion leaves the flag set.
					if (backupSet != null && backupSet.isOffice365AllV3Paths())
					{
						general.getOffice365().getEditDestinationBean().setCloudExpt(false);
					}
					else
					{
						general.getOffice365().getEditDestinationBean().setCloudExpt(true);
					}
					
					EditSourceBean.AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
					listBackupSources(backupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(),
							backupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(),
							advancedBean,
							backupSetBean);
					return;
				}
				
				if (general.isGWSType())
				{
					general.getGws().getEditDestinationBean().setCloudSource(true);
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					general.getCloudFileBackup().getEditDestinationBean().setCloudExpt(false);
					
					EditSourceBean.AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
					listBackupSources(backupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(),
							backupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(),
							advancedBean,
							backupSetBean);
					return;
				}
				
				if (general.isProxmoxVEType())
				{
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					
					EditSourceBean.AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
					// The right-hand explorer is hidden, and the lists are built before the
					// Proxmox explorer is initialised.
					backupSetBean.getSource().getShowFileExplorer().setHideRightExplorer(true);
					listBackupSources(backupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(),
							backupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(),
							advancedBean,
							backupSetBean);
					ProxmoxSourceExplorer.initSourceExplorer(backupSetBean, policy, request, userBean);
				}
				
				// A cloud-based set that matches none of the branches above returns here with no
				// source lists built.
				return;
			}
			catch (CloudException ex)
			{
				// Any CloudException is shown as a warning and logged. The destination of the
				// matching type is flagged, and the sources fall back to a read-only listing.
				general.setWarnMessage(ex.getMessage());
				ex.printStackTrace();
				ServerConfig.getInstance().logSystemError(ex, "", "", SystemLog.Type.GUIConfigError);
				
				if (general.isCloudFileType())
				{
					general.getCloudFileBackup().getEditDestinationBean().setCloudExpt(true);
				}
				else if (backupSetBean.getGeneral().isOffice365ExchangeOnline())
				{
					general.getOffice365().getEditDestinationBean().setCloudExpt(true);
				}
				else if (backupSetBean.getGeneral().isGWSServerType())
				{
					general.getGws().getEditDestinationBean().setCloudExpt(true);
				}
				
				listReadOnlyBackupSources(selectedSources, deselectedSources, backupSetBean);
				return;
			}
		}
		
		// Non-cloud sets are listed from the advanced tab; without one, nothing is listed.
		EditSourceBean.AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
		
		if (advancedBean == null)
		{
			return;
		}
		
		listBackupSources(selectedSources, deselectedSources, advancedBean, backupSetBean);
		
		// When applyReadOnly is set and the advanced tab is read-only, the buttons are tied to the
		// write privilege, and the policy check below is skipped.
		if (applyReadOnly && advancedBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSelectedSource,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeSelectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListSelectedSource());
			
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSourceTrigger,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeDeselectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListDeselectedSource());
			return;
		}
		
		// Without a policy, the lists are built but no button configuration is applied.
		if (policy == null)
		{
			return;
		}
		
		// Only AdvancedSettings found for this module drive the buttons; any other result leaves
		// them unconfigured.
		if (!(PolicySettingsLoader.findModuleSettings(policy.getPreemptedValues().getAdvancedSettingsList(),
				IConstant$Module.getModule(moduleName),
				true) instanceof AdvancedSettings advancedSettings))
		{
			return;
		}
		
		// In OVERRIDE mode the buttons are tied to the write privilege. Any other mode passes
		// empty privilege names instead.
		if (AbstractValueSettings.ValueMode.OVERRIDE.getName().equals(advancedSettings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSelectedSource,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeSelectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListSelectedSource());
			
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSourceTrigger,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeDeselectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListDeselectedSource());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSelectedSource,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeSelectedSources,
											   true,
											   "",
											   "",
						                       advancedBean.getListSelectedSource());
			
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSourceTrigger,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeDeselectedSources,
											   true,
											   "",
											   "",
						                       advancedBean.getListDeselectedSource());
		}
	}
	
	/**
	 * Marks every source read-only before the rows are built, so the rows reflect it. The caller's
	 * beans are changed in place.
	 */
	private static void listReadOnlyBackupSources(List<EditBackupSourceBean> selectedSources, List<EditBackupSourceBean> deselectedSources, EditBackupSetBean backupSetBean)
	{
		EditSourceBean.AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
		
		if (advancedBean == null)
		{
			return;
		}
		
		for (EditBackupSourceBean selectedSource : selectedSources)
		{
			selectedSource.setReadOnly(true);
		}
		
		for (EditBackupSourceBean deselectedSource : deselectedSources)
		{
			deselectedSource.setReadOnly(true);
		}
		
		listBackupSources(selectedSources, deselectedSources, advancedBean, backupSetBean);
		
		setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
										   "images/ico_24_add.png",
					                       addSelectedSource,
										   "com.ixdaria.atl.jsp.LabelInfo.Delete",
										   "images/ico_24_delete.png",
					                       removeSelectedSources,
										   true,
										   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
										   null,
					                       advancedBean.getListSelectedSource());
		
		setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
										   "images/ico_24_add.png",
					                       addSourceTrigger,
										   "com.ixdaria.atl.jsp.LabelInfo.Delete",
										   "images/ico_24_delete.png",
					                       removeDeselectedSources,
										   true,
										   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
										   null,
					                       advancedBean.getListDeselectedSource());
	}
	
	/**
	 * List all the Selected and Deselected source of this Backup Set
	 * 
	 * @param selectedSources
	 *        Selected backup source list of this Backup Set; obtained from EditBackupsetBean.getSource().getAdvanced().getEditSelectSourceBeanList()
	 * @param deselectedSources
	 *        Deselected backup source list of this Backup Set; obtained from EditBackupsetBean.getSource().getAdvanced().getEditDeselectSourceBeanList()
	 * @param advancedBean
	 *        "Advanced" setting tab of this Backup Set
	 * @param backupSetBean
	 *        a {@link EditBackupSetBean}
	 */
	public static void listBackupSources(List<EditBackupSourceBean> selectedSources, List<EditBackupSourceBean> deselectedSources,
			EditSourceBean.AdvancedBean advancedBean, EditBackupSetBean backupSetBean)
	{
		// Without an advanced tab, no source list is built.
		if (advancedBean == null)
		{
			return;
		}
		
		// Create new Selected Source Row from EditBackupSourceBean list
		advancedBean.setListSelectedSource(getSourceList(selectedSources, addSelectedSource, removeSelectedSources, "/obs/access/user/backupSet/source/EditBackupSource.do?type=selected", backupSetBean));
		
		// Create new Deselecte Source Row from EditBackupSourceBean list
		advancedBean.setListDeselectedSource(getSourceList(deselectedSources, addSourceTrigger, removeDeselectedSources, "/obs/access/user/backupSet/source/EditBackupSource.do?type=deselected", backupSetBean));
	}
}
