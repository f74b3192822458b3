package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.ws.IConstant$Product;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.accounts.SysUserListView;
import com.ixdaria.cbs.system.config.accounts.broadcast.EditSysBroadcastBean$ToBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean$AppliedScopeBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.email.AdminContactColumns;
import com.ixdaria.cbs.system.config.email.EmailServerSettingView;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;
import com.ixdaria.cbs.system.config.languages.LanguageTableView;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ServerSettingsColumns;
import com.ixdaria.obs.api.json.system.branding.BuildInstaller;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;

public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static final ITrigger<Index> noOpTrigger = (action, mapping, form, request, response) -> null;
	
	public static final int[] optionCodes = { 60, 65, 70, 75, 80, 85, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99 };
	public static final List<SelectOption> optionList = new ArrayList<>(optionCodes.length);
	
	static
	{
		// one select option per code, labelled with the code itself
		for(int code : optionCodes)
		{
			String label = Integer.toString(code);
			optionList.add(new SelectOption(label, label));
		}
	}
	
	public static ServerXmlConfig connectorLoader = new ServerXmlConfig();
	public static Privilege hostnamePrivilege = new Privilege("SSBG-00001", "Hostname", PrivilegeConstant$Group.MainMenu, "", 240L, false, "");
	public static Privilege backupUserPrivilege = new Privilege("SSBG-00002", "System Home", PrivilegeConstant$Group.MainMenu, "", 240L, false, "");
	
	/**
	 * Builds the broadcast "to" list from the system users ticked in the list. Each entry carries
	 * the admin contacts that this user is allowed to see.
	 */
	public static ITrigger<Index> broadcastRecipientsTrigger = (action, mapping, form, request, response) -> {
		ListSysUserBean bean = (ListSysUserBean)form;
		HttpSession session = request.getSession();
		Admin systemAdmin = (Admin)session.getAttribute("system");
		// Read once here. A reseller system user may only address users under its own effective
		// owner.
		boolean resellerSysUser = systemAdmin.isResellerSysUser();

		ArrayList<EditSysBroadcastBean$ToBean> list = new ArrayList<>();
		try
		{
			for(ListTableRow row : bean.getRows())
			{
				if(!row.isChecked()) continue;
				// If the row has no name column, the lookup below is done with an empty name.
				String adminName = "";
				for(ListTableColumn column : row.getCols())
				{
					if(column.getColumn().getColumnSpec().getID() == SysUserListView.nameColumn.getID())
					{
						adminName = column.getData().toString();
						break;
					}
				}
				Admin admin = AccountManager.getAdminByDisplayName(adminName);
				
				if(admin == null) continue;
				// Ticked users with another effective owner are dropped silently and raise no
				// error.
				if(resellerSysUser && !StringUtil.isEqual(systemAdmin.getEffectiveOwner(), admin.getEffectiveOwner()))
					continue;

				ArrayList<MailAddress> to = new ArrayList<>();
				for(EditConfigBean$EmailBean emailBean : CbsConfig.getConfigBean().getAdminContactsCol())
				{
					// For a reseller recipient, contacts restricted for that admin are skipped.
					// For any other recipient, only contacts with an empty owner are kept.
					if(admin.isResellerSysUser() ? AccountManager.isAdminRestricted(admin, emailBean.getOwner()) : emailBean.getOwner().length() > 0)
						continue;

					to.add(new MailAddress(emailBean.getName(), emailBean.getEmail(), null, null));
				}
				
				list.add(new EditSysBroadcastBean$ToBean(admin.getID(), admin.getType().name(), admin.getName(), admin.getOwner(), to));
			}
			
			// The session list is replaced only when every row succeeds. On an exception the
			// previous "to" value stays in the session.
			session.setAttribute("to", list);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		// Always forwards to "message", even after a logged failure.
		return getActionForward(mapping, "message", request, response);
	};

	public static ITrigger<Index> defaultTrigger = new ITrigger<Index>() {
	
		@Override
		public ActionForward perform(Action action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
		{
			return mapping.findForward("edit");
		}
	};
	
	public static ITrigger<Index> cancelTrigger = (action, mapping, form, request, response) -> {
		IndexBean bean = (IndexBean)form;
		bean.setLoadValues(true);
		bean.setSmsVerifiedStatus(0);
		
		// Resets the form so the index page reloads its values and starts with an SMS verified
		// status of 0.
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};
	
	public static ITrigger<Index> unusedTrigger = (action, mapping, form, request, response) -> null;
	
	public static ITrigger<Index> onValidateTrigger = (action, mapping, form, request, response) -> null;

	// WebSetting Configs
	
	public static ITrigger<Index> addServerSettingTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addServerSetting", request, response);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteWebServerTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListServerSettingsBean bean = (ListServerSettingsBean)form;
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != ServerSettingsColumns.idColumn.getID())
						continue;

					// A non-Integer id skips the row quietly, so a type mismatch here removes
					// nothing and raises no error.
					if (col.getData() instanceof Integer)
					{
						Integer id = (Integer)col.getData();

						for (Iterator<EditConfigBean$WebServerBean> itr = mainBean.getEditConfigBean().getWebServersCol().iterator(); itr.hasNext();)
						{
							EditConfigBean$WebServerBean webServerBean = itr.next();

							if (webServerBean.getId() == id.intValue())
							{
								// Runs before the removal. If it throws, this server stays in the
								// list and the remaining ticked rows are not processed.
								checkConnectorInUse(request, webServerBean);
								itr.remove();
								break;
							}
						}
						// Each row has one id column, so the column scan stops once it has been
						// handled.
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// EmailSetting Configs
	
	public static ITrigger<Index> addEmailServerTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addEmailServerSetting", request, response);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteSmtpServerTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListEmailServerSettingsBean bean = (ListEmailServerSettingsBean)form;
		Admin sysAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = sysAdmin.isResellerSysUser();
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != EmailServerSettingView.idColumn.getID())
						continue;

					// A non-Integer id throws ClassCastException, which the catch below reports as
					// the error message.
					Integer id = (Integer)col.getData();

					for (Iterator<EditConfigBean$SMTP> itr = mainBean.getEditConfigBean().getSmtpServersCol().iterator(); itr.hasNext();)
					{
						EditConfigBean$SMTP emailBean = itr.next();

						// a reseller may only remove its own servers
						if (emailBean.hashCode() == id.intValue()
							&& (!resellerSysUser || StringUtil.isEqual(sysAdmin.getEffectiveOwner(), emailBean.getOwner())))
						{
							// Removals before a later exception stay applied, because the bean's
							// list is edited in place.
							itr.remove();
							break;
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// AdminContact Configs
	
	public static ITrigger<Index> addAdminContactTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addAdminContact", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=" + 0);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteAdminContactTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListAdminContactsBean bean = (ListAdminContactsBean)form;
		Admin sysAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = sysAdmin.isResellerSysUser();
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");

		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != AdminContactColumns.idColumn.getID())
						continue;
					
					Integer id = (Integer)col.getData();
					
					for (Iterator<EditConfigBean$EmailBean> itr = mainBean.getEditConfigBean().getAdminContactsCol().iterator(); itr.hasNext();)
					{
						EditConfigBean$EmailBean emailBean = itr.next();
						// a reseller may only remove its own contacts
						if (emailBean.hashCode() == id.intValue()
							&& (!resellerSysUser || StringUtil.isEqual(sysAdmin.getEffectiveOwner(), emailBean.getOwner())))
						{
							itr.remove();
							break;
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// LanguageSetting Configs
	
	public static ITrigger<Index> trigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "createLang", request, response);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteLanguageTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListLanguagesBean bean = (ListLanguagesBean)form;
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != LanguageTableView.BLANK_COLUMN.getID())
						continue;

					String locale = (String)col.getData();
					// Refuses to remove the locale the current request uses. It checks both the
					// full form and the bare language. For a request locale of en_US, a row value
					// of "en_US" or "en" is rejected.
					if (WebResources.getRequestLocale(request).toString().equals(locale))
						throw new JSONException(WebResources.getRequestMessage(request, "jsp.system.config.language.LanguageInUseError"));

					if (WebResources.getRequestLocale(request).getLanguage().equals(locale))
						throw new JSONException(WebResources.getRequestMessage(request, "jsp.system.config.language.LanguageInUseError"));

					for (Iterator<EditConfigBean$LanguageBean> itr = mainBean.getEditConfigBean().getShownLanguagesCol().iterator(); itr.hasNext();)
					{
						EditConfigBean$LanguageBean langBean = itr.next();

						// Any language rows removed before a rejected one stay removed.
						if (langBean.getValue().equals(locale))
						{
							itr.remove();
							break;
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// SysUser Configs
	
	public static ITrigger<Index> addSysUserTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addSysUser", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=" + Integer.MAX_VALUE);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteSysUserTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListSysUserBean bean = (ListSysUserBean)form;
		Admin sysAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = sysAdmin.isResellerSysUser();
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != SysUserListView.idColumn.getID())
						continue;

					// The sys user id column holds a Long, not the Integer used by the other
					// lists.
					Long id = (Long)col.getData();

					for (Iterator<EditSysUserBean> itr = mainBean.getEditConfigBean().getSysUsersCol().iterator(); itr.hasNext();)
					{
						EditSysUserBean sysUserBean = itr.next();
						// the logged-on user cannot delete itself
						if (StringUtil.isEqual(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()),
					            sysAdmin.getID()))
						{
							continue;
						}

						// For resellers, the owner is compared with the reseller's own ID, not its
						// effective owner.
						if (resellerSysUser && !StringUtil.isEqual(sysUserBean.getGeneral().getEditGeneralBean().getOwner(), sysAdmin.getID()))
						{
							continue;
						}

						if (sysUserBean.getGeneral().getEditGeneralBean().getId() == id.longValue())
						{
							// Applies only when updateInvalidBackupSetValues is on and the caller
							// is not in the admin role. In that case a user with subscription
							// settings cannot be deleted, and the rest of the selection is
							// abandoned.
							if (ServerConfig.updateInvalidBackupSetValues() && !sysAdmin.isAdminRole())
							{
								Admin admin = AccountManager.getAdminByID(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()));
								
								if (admin != null && admin.getSubscriptionSettings() != null)
									throw new Exception("You cannot delete this user from a non-admin account");
							}
							itr.remove();
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// Destination Configs

	public static ITrigger<Index> createDestinationTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "createDest", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=0&update=Y&editQuota=Y");
		
		return forward;
	};
	
	/**
	 * Must stay below createDestinationTrigger, because this initializer reads that field.
	 */
	private static final ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createDestinationTrigger);
	
	public static ITrigger<Index> deleteTrigger = new ITrigger<Index>() {
	
		@Override
		public ActionForward perform(Action action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
		{
			HttpSession session = request.getSession();
			ListDestinationsBean bean = (ListDestinationsBean)form;
			
			IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
			try
			{
				for (ListTableRow row : bean.getRows())
				{
					if (!row.isChecked())
						continue;

					for (ListTableColumn col : row.getCols())
					{
						if (col.getColumn().getColumnSpec().getID() != ListDestinationsBean.CS_ID_COL.getID())
							continue;

						String id = (String)col.getData();

						// Works on the index bean's own destination list, not on the edit config
						// bean.
						for (Iterator<EditConfigBean$StorageDestination> itr = mainBean.getCSStoragesCol().iterator(); itr.hasNext();)
						{
							EditConfigBean$StorageDestination dest = itr.next();

							if (dest.getID().equals(id))
							{
								// A destination still used by one or more accounts blocks the
								// delete. Destinations removed earlier in the same pass stay
								// removed.
								int numOfAccounts = EditDestinationBean.destinationInUse((Admin)session.getAttribute("system"), dest.getID());
								
								if (numOfAccounts > 0)
									throw new Exception(WebResources.getRequestMessage(request, "jsp.msg.DestinationErrorDialog.InUse"));

								itr.remove();
								break;
							}
						}
						break;
					}
				}
				
				// Set on both the success and the failure path.
				mainBean.setResetErrorMessage(false);
			}
			catch (Exception e)
			{
				CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
				mainBean.setResetErrorMessage(false);
				mainBean.setErrorMessage(e.getMessage());
			}
			return null;
		}
	};
	
	/**
	 * Must stay below deleteTrigger for the same static initialization order reason as
	 * createButton.
	 */
	private static final ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger);

	// SSLCert Configs
	
	public static ITrigger<Index> addSslCertificateTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addSslCertificate", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=" + 0);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteSslCertificateTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListSslCertificateBean bean = (ListSslCertificateBean)form;
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		// Removals go to a copy, so the list in the bean changes only if every ticked certificate
		// passes validation.
		ArrayList<EditConfigBean$SslCertificate> sslCertificatesCol = new ArrayList<>(mainBean.getEditConfigBean().getSslCertificatesCol());
		
		// Cleared before the try, so it stays false whether or not the delete succeeds.
		mainBean.setLoadValues(false);
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != SysUserListView.idColumn.getID())
						continue;

					String id = (String)col.getData();

					for (Iterator<EditConfigBean$SslCertificate> itr = sslCertificatesCol.iterator(); itr.hasNext();)
					{
						EditConfigBean$SslCertificate sslCertBean = itr.next();

						if (sslCertBean.getId().equals(id))
						{
							// Throwing here aborts the whole delete, and the copied list is
							// discarded.
							validateDeleteSslCert(request, mainBean, sslCertBean, null, id);
							
							// The auto-renew registration is removed right away, before the copy
							// is committed below.
							if (sslCertBean.isAutoRenewCert())
								SslManager.removeAutoRenewCert(sslCertBean);
							
							itr.remove();
							break;
						}
					}
					break;
				}
			}
			
			// update only when all certifcates are validated
			mainBean.getEditConfigBean().setSslCertificates(sslCertificatesCol);
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};

	// SysUsersSetting Configs
	
	public static ITrigger<Index> enableMfaTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
        ListSysUserBean bean = (ListSysUserBean) form;
        IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
        try
        {
            // Any action other than "enable", including an empty one, turns the setting off.
            boolean enable = StringUtil.isEqual("enable", bean.getMFAAction());
            EditConfigBean mainBean = indexBean.getEditConfigBean();
            Admin admin = (Admin) session.getAttribute("system");
            // A reseller system user is governed by the global mobile authentication setting.
            // Everyone else uses the setting being edited.
            EditConfigBean$MFA$MobileAuthentication mobileAuthBean = admin.isResellerSysUser() ? CbsConfig.getConfigBean().getMfa().getMobileAuthentication() : mainBean.getMfa().getMobileAuthentication();
            boolean mfaSysEnabled = mobileAuthBean != null && mobileAuthBean.isEnable();
            // "Required" counts only while mobile authentication itself is enabled.
            boolean mfaRequiredForSys = mfaSysEnabled && mobileAuthBean.isRequiredForSystemUserLogon();
            List<String> selectedSysUserIDList = getSelectedSysUserIDList(bean);
            for (String id : selectedSysUserIDList)
            {
                for (EditSysUserBean sysUserBean : mainBean.getSysUsersCol())
                {
                    if (StringUtil.isEqual(id, Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId())))
                    {
                        GeneralBean generalBean = sysUserBean.getGeneral();
    					SecuritySettingsBean securitySettingsBean = generalBean.getSecuritySettingsBean();
    					AuthenticationSettingsBean mfaBean = generalBean.getAuthenticationSettingsBean();
                        // Disabling is refused while MFA is required for system user logon. Users
                        // already updated earlier in the loop keep their change.
                        if (!enable && mfaRequiredForSys)
                        {
                            throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.policy.DisableEnforcedMfaPolicySettingsWarning"));
                        }
                        // With mobile authentication on, the authentication settings are switched
                        // and forced to cover both the web console and the API. Otherwise the
                        // security settings are switched instead.
                        if (mfaSysEnabled)
                        {
                        	AuthenticationSettingsBean$AppliedScopeBean scopeBean = mfaBean.getAppliedScope();
                            scopeBean.setWebConsole(true);
                            scopeBean.setApi(true);
                            mfaBean.setEnabled(enable);
                            mfaBean.setUpdate(true);
                        }
                        else
                        {
        					securitySettingsBean.setEnabled(enable);
        					securitySettingsBean.setUpdate(true);
                        }
                    }
                }
            }
            // Cleared only on success. After a failure the action is left set on the form.
            bean.setMFAAction("");
        }
        catch (Exception e)
        {
            indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
        }
        return null;
	};
	
	// DeviceImpersonation
	public static ITrigger<Index> deviceImpersonationTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListSysUserBean bean = (ListSysUserBean) form;
		IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
		
		try {
			// Any action other than "enable" disables device impersonation for the selected users.
			boolean enable = StringUtil.isEqual("enable", bean.getDeviceImpersonationAction());
			EditConfigBean mainBean = indexBean.getEditConfigBean();
			List<String> selectedSysUserIDList = getSelectedSysUserIDList(bean);
			
			for (String id : selectedSysUserIDList) {
				for (EditSysUserBean sysUserBean : mainBean.getSysUsersCol()) {
					EditGeneralBean editGeneralBean = sysUserBean.getGeneral().getEditGeneralBean();
					
					if (StringUtil.isEqual(id, Long.toString(editGeneralBean.getId()))) {
						if (StringUtil.isEqual(editGeneralBean.getType(), Admin$Type.API_ONLY.name()) || 
								StringUtil.isEqual(editGeneralBean.getType(), Admin$Type.API_READ_ONLY.name()))
							// skip if user type is API only / Read Only
							continue;
						
						AuthenticationSettingsBean authBean = sysUserBean.getGeneral().getAuthenticationSettingsBean();
						authBean.setDeviceImpEnabled(enable);
						authBean.setUpdate(true);
					}
				}
			}
				
			bean.setDeviceImpersonationAction("");
		} catch (Exception e) {
			indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return null;
	};

	// BuildInstaller
	public static ITrigger<Index> buildInstallerTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		ListSysUserBean bean = (ListSysUserBean) form;
		IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
		try
		{
			ArrayList<String> selectedUserIDs = getSelectedSysUserIDList(bean);
			Admin sysAdmin = (Admin) session.getAttribute("system");
			// Read-only system users are rejected before any build job is started.
			if (sysAdmin.isReadOnly())
			{
			    throw new Exception("Build installer is not permitted for role = " + sysAdmin.getUsrRole());
			}
			// The selected IDs are passed as collected. An empty selection still reaches
			// startBuildJobs.
			BuildInstaller.startBuildJobs(request, sysAdmin, selectedUserIDs, IConstant$Product.OBC.name(), "ID");
		}
		catch (Exception e)
		{
			indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return null;
	};
}
