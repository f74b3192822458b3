package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.BrandingInfo;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.Admin.BandwidthControlSettings;
import com.ixdaria.cbs.account.Admin.SubscriptionSettings;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean.BandwidthControlBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditDestinationBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean.ModuleQuota;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean.AppliedScopeBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListSubadminPaymentsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SuccessfulLoginInfoBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.obs.SecuritySettings;

import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static Privilege hostnamePrivilege;

	public static Privilege backupUserPrivilege;

	/**
	 * The session must already hold a GRANTED_PRIVILEGES collection, or the calls below fail on
	 * null.
	 */
	private static void setPriv(boolean isOwner, HttpServletRequest pRequest)
	{
		Collection<Privilege> privs = (Collection<Privilege>) pRequest.getSession().getAttribute("GRANTED_PRIVILEGES");

		setPriv(isOwner, hostnamePrivilege, privs);
		setPriv(isOwner, backupUserPrivilege, privs);
	}

	/**
	 * An owner has the privilege taken out of the collection, and anyone else gets it added once,
	 * with the contains check keeping it from being added twice. The collection is changed in
	 * place, so the change stays in the session.
	 */
	private static void setPriv(boolean isOwner, Privilege priv, Collection<Privilege> privs)
	{
		if (isOwner)
		{
			privs.remove(priv);
		}
		else
		{
			if (!privs.contains(priv))
				privs.add(priv);
		}
	}

	public static ArrayList<EditSysUserBean> getEditSysUserBeanList(Admin currentAdmin, HttpServletRequest pRequest, EditConfigBean editConfig)
	{
		ArrayList<EditSysUserBean> rBeans = new ArrayList<EditSysUserBean>();

		for (Admin loginAdmin : AccountManager.getAdmins())
		{ 
			if (isSkipAdmin(currentAdmin, loginAdmin)) continue;
			
			// The name is always null in this list.
			String sbName = null;

			// This is the list-view bean: its backup user settings carry only the license, and its
			// delegate list is null.
			EditSysUserBean bean = new EditSysUserBean(new GeneralBean(getIndexEditGeneralBean(pRequest, editConfig, currentAdmin, loginAdmin),
																									getSecuritySettingsBean(loginAdmin.getSecuritySettings()),
																									getAuthenticationSettingsBean(loginAdmin.getMobileAuthenticationSettings(),
																																								editConfig, loginAdmin.isDeviceImpersonation(),
																																								loginAdmin.getType(),
																																								loginAdmin.getMfaAppliedScope())),
																								getEditBackupUserSettingsBeanWithLicense(loginAdmin, currentAdmin),
																								null,
																								sbName, "edit",
																								false, true, "",
																								false, false, true,
																								loginAdmin.getLastBrandingUpdatedTime(),
																								loginAdmin.getLastCompletedBuildStartTime());

			rBeans.add(bean);
		}

		// The result is sorted by name whatever order getAdmins returns.
		Collections.sort(rBeans, EditSysUserBean.getCmpByName());

		return rBeans;
	}

	/**
	 * Full and read-only admins see every account. Any type not listed in the switch, the API
	 * types included, sees none.
	 */
	private static boolean isSkipAdmin(Admin pCurrentAdmin, Admin pLoginAdmin)
	{
		boolean isSkipAdmin = false;

		switch (pCurrentAdmin.getType())
		{
			case ADMIN:
			case READ_ONLY_ADMIN:
			{
				isSkipAdmin = false;
				break;
			}
			case RESELLER:
			case READ_ONLY_RESELLER:
			case USER_ONLY_RESELLER:
			{
				// Resellers see only their own account and the admins they own. For example, a
				// current admin with ID "12" sees admin "12" and every admin whose owner is "12".
				// Every other admin must have a non-null owner here.
				isSkipAdmin = !pLoginAdmin.getID().equals(pCurrentAdmin.getID()) && !pLoginAdmin.getOwner().equals(pCurrentAdmin.getID());

				break;
			}

			default:
			{
				isSkipAdmin = true;
				break;
			}
		}

		return isSkipAdmin;
	}

	/**
	 * The status must be the exact constant name. A null or unknown status gives an empty string.
	 */
	public static String getSysUserType(HttpServletRequest pRequest, String status)
	{
		String user_type = "";
		if (Admin$Type.ADMIN.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.Admin");
		}
		else if (Admin$Type.READ_ONLY_ADMIN.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.ReadOnlyAdmin");
		}
		else if (Admin$Type.API_ONLY.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.Api");
		}
		else if (Admin$Type.API_READ_ONLY.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.ApiReadOnly");
		}
		else if (Admin$Type.RESELLER.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.Reseller");
		}
		else if (Admin$Type.READ_ONLY_RESELLER.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.ReadOnlyReseller");
		}
		else if (Admin$Type.USER_ONLY_RESELLER.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.UserOnlyReseller");
		}

		return user_type;
	}

	private static String getOwnerName(String ownerId)
	{
		// Shows "--" when no admin has this ID or the admin's name is empty.
		String ownerName = "--";
		Admin ad = AccountManager.getAdminByID(ownerId);
		if (ad != null)
		{
			ownerName = "".equals(ad.getName()) ? "--" : ad.getName();
		}

		return ownerName;
	}

	private static EditGeneralBean getIndexEditGeneralBean(HttpServletRequest pRequest, EditConfigBean pEditConfigBean, Admin currentAdmin, Admin pLoginAdmin)
	{
		// The ID must be a decimal number, or parseLong throws NumberFormatException.
		EditGeneralBean rEditGeneralBean = new EditGeneralBean(Long.parseLong(pLoginAdmin.getID()),
																													 pLoginAdmin.getDisplayName(),
																													 pLoginAdmin.getPwd(),
																													 "",
																													 pLoginAdmin.getPasswordHistory(),
																													 pLoginAdmin.getType().name(),
																													 getTypeList(pLoginAdmin.isResellerSysUser(), pLoginAdmin.getOwner(), pRequest),
																													 pLoginAdmin.getOwner(),
																													 pLoginAdmin.getHostname(),
																													 pLoginAdmin.getConnector(),
																													 EditSysUser.getConnectorList(pEditConfigBean.getWebServersCol()),
																													 new ListDelegateAdminBean(),
																													 null,
																													isShowHostnameConnector(pLoginAdmin, pLoginAdmin.getOwner()),
																													isEnableHostnameConnector(currentAdmin),
																													 pLoginAdmin.isSendConsolidatedReport(),
																													 pLoginAdmin.isShowRebrandingPages(),
																													 pLoginAdmin.isFreeTrialOfferAllowed(),
																													 pLoginAdmin.getStatus(),
																													 getLastSuccessfulLoginInfoBean(pRequest,
																																													pLoginAdmin.getLastSuccessfulLoginInfo(
																																																														 StringUtil.isEqual(currentAdmin.getName(),
																																																																				 pLoginAdmin.getName())),
																																													pLoginAdmin.getSecuritySettings().isEnable(),
																																													TimeZone.getDefault()),
																													 getLockedTime(pLoginAdmin.getSecuritySettings().getUserLockSettings().getLockedTime(),
																																				 pLoginAdmin.getStatus(), pRequest),
																													 new ListSubadminPaymentsBean());
		return rEditGeneralBean;
	}

	/**
	 * Returns an empty string unless the status is LOCKED. The locked time is in milliseconds
	 * since the epoch.
	 */
	public static String getLockedTime(long pLockedTime, String pStatus, HttpServletRequest pRequest)
	{
		String lockedTime = "";

		if (!Admin.Status.LOCKED.name().equals(pStatus))
		{
			return lockedTime;
		}

		if (ServerConfig.dateFormat != null && !"".equals(ServerConfig.dateFormat))
		{
			if (ServerConfig.timeFormat != null && !"".equals(ServerConfig.timeFormat))
			{
				lockedTime = DateUtil.formatDate(new Date(pLockedTime), ServerConfig.dateFormat + " " + ServerConfig.timeFormat);
			}
			else
			{
				// When no time format is configured, the time is added on a 12-hour clock with an
				// AM/PM marker, such as 03:07PM.
				lockedTime = DateUtil.formatDate(new Date(pLockedTime), ServerConfig.dateFormat + " hh:mma");
			}
		}
		else
		{
			// When no date format is configured, the date pattern comes from the request's
			// language.
			Locale locale = WebResources.getRequestLocale(pRequest);
			if (ServerConfig.timeFormat != null && !"".equals(ServerConfig.timeFormat))
			{
				lockedTime = DateUtil.formatDateLocalized(new Date(pLockedTime), DateUtil.getDatePattern(WebResources.getLanguageCode(locale)) + " "
																													 + ServerConfig.timeFormat,
																								locale);
			}
			else
			{
				lockedTime = DateUtil.formatDateLocalized(new Date(
																									 pLockedTime),
																								DateUtil.getDateTimePattern(WebResources.getLanguageCode(locale),
																										true, false),
																								locale);
			}
		}
		return lockedTime;
	}

	public static SecuritySettingsBean getSecuritySettingsBean(SecuritySettings pSecuritySettings)
	{
		SecuritySettingsBean securityBean = new SecuritySettingsBean(ListPhoneBean.Type.SYS_USER);
		securityBean.setEnabled(pSecuritySettings.isEnable());
		securityBean.setEditPhoneBeanList(SecuritySettingsBean.getEditPhoneBeanList(pSecuritySettings.getPhoneList()));
		
		return securityBean;
	}

	public static AuthenticationSettingsBean getAuthenticationSettingsBean(MobileAuthenticationSettings pMobileAuthenticationSettings,
																																	EditConfigBean pEditConfigBean,
																																	boolean deviceImpersonation,
																																	Admin$Type userType,
																																	AppliedScopeBean appliedScope)
	{
		EditConfigBean.MFA.MobileAuthentication editConfigMobileAuthentication = pEditConfigBean.getMfa().getMobileAuthentication();

		AuthenticationSettingsBean rAuthenticationSettingsBean = new AuthenticationSettingsBean(ListMobileBean.Type.SYS_USER);
		boolean set_mfa_enable = pMobileAuthenticationSettings.isEnable();
		rAuthenticationSettingsBean.setEnabled(set_mfa_enable);
		rAuthenticationSettingsBean.setDeviceImpEnabled(deviceImpersonation);
		// Logon requires mobile authentication only when it is both enabled server-wide and
		// required for system users.
		rAuthenticationSettingsBean.setRequiredForLogon(editConfigMobileAuthentication.isEnable()
																										&& editConfigMobileAuthentication.isRequiredForSystemUserLogon());
		rAuthenticationSettingsBean.setMobileAuthenticationDeviceList(pMobileAuthenticationSettings.getDeviceList());

		// A null type becomes an empty string.
		String userTypeString = userType != null ? userType.name() : "";
		rAuthenticationSettingsBean.setUserType(userTypeString);
		// The stored scope is copied only while MFA is on, and it must then be non-null. When MFA
		// is off the bean gets a fresh default scope instead.
		rAuthenticationSettingsBean.setAppliedScope(set_mfa_enable ? appliedScope.clone() : new AppliedScopeBean());
		
		return rAuthenticationSettingsBean;
	}

	public static SuccessfulLoginInfoBean getLastSuccessfulLoginInfoBean(HttpServletRequest pRequest,
																																			 SuccessfulLoginInfo pSuccessfulLoginInfo,
																																			 boolean isMfaEnabled,
																																			 TimeZone pTimeZone)
	{
		// With no recorded login, a default bean is returned.
		if (pSuccessfulLoginInfo == null)
			return new SuccessfulLoginInfoBean();

		String ip = pSuccessfulLoginInfo.getIpAddress();
		String phoneNumer = pSuccessfulLoginInfo.getPhoneNumber();
		String deviceName = pSuccessfulLoginInfo.getAuthDeviceName();
		if (deviceName != null && !"".equals(deviceName))
		{
			// With a device name, the phone field becomes "name(number)", and an empty number
			// shows as "--". For example, device "devA" with no number gives "devA(--)".
			phoneNumer = deviceName + "(" + (StringUtil.isEqual("", phoneNumer) ? "--" : phoneNumer) + ")";
		}
		return new SuccessfulLoginInfoBean(pSuccessfulLoginInfo.getID(),
																			 getApplicationName(pRequest, pSuccessfulLoginInfo.getType()),
																			 StringUtil.isEqual("", ip) ? "--" : ip,
																			 phoneNumer,
																			 CbsWebUtil.formatDateTime(pRequest, pSuccessfulLoginInfo.getTime(), pTimeZone),
																			 deviceName,
																			 isMfaEnabled);
	}

	/**
	 * A null or empty type shows as "--". "ACB" and "OBM" are replaced by the English branded
	 * short name for the current admin and host, and any other type is returned as it is.
	 */
	private static String getApplicationName(HttpServletRequest pRequest, String pType)
	{
		if (pType == null || StringUtil.isEqual("", pType))
			return "--";

		if (StringUtil.isEqual("ACB", pType))
		{
			// A null request is looked up with an empty server name.
			return CbsConfig.removeBuiltInLanguages().getBrandingValue(AccountManager.getCurrentAdmin(pRequest),
																																 pRequest != null ? pRequest.getServerName() : "",
																																 BrandingInfo.ACB_SHORT_NAME,
																																 SupportedLanguages.ENGLISH.getAbbrev(),
																																 false);
		}
		else if (StringUtil.isEqual("OBM", pType))
		{
			return CbsConfig.removeBuiltInLanguages().getBrandingValue(AccountManager.getCurrentAdmin(pRequest),
																																 pRequest != null ? pRequest.getServerName() : "",
																																 BrandingInfo.OBM_SHORT_NAME,
																																 SupportedLanguages.ENGLISH.getAbbrev(),
																																 false);
		}

		return pType;
	}

	public static EditGeneralBean getEditGeneralBean(Admin pLoginAdmin, Admin currentAdmin, HttpServletRequest pRequest, EditConfigBean pEditConfigBean)
	{
		// Collects the names of every admin whose delegate list contains this admin's ID.
		ArrayList<String> delegateList = new ArrayList<String>();
		for (Admin loginAdmin : AccountManager.getAdmins())
		{
			if (loginAdmin.getDelegateAdmin().contains(pLoginAdmin.getID()))
			{
				delegateList.add(loginAdmin.getName());
			}
		}

		EditGeneralBean rEditGeneralBean = new EditGeneralBean(Long.parseLong(pLoginAdmin.getID()),
																													 pLoginAdmin.getDisplayName(),
																													 pLoginAdmin.getPwd(),
																													 "",
																													 pLoginAdmin.getPasswordHistory(),
																													 pLoginAdmin.getType().name(),
																													 getTypeList(pLoginAdmin.isResellerSysUser(), pLoginAdmin.getOwner(), pRequest),
																													 pLoginAdmin.getOwner(),
																													 pLoginAdmin.getHostname(),
																													 pLoginAdmin.getConnector(),
																													 EditSysUser.getConnectorList(pEditConfigBean.getWebServersCol()),
																													 new ListDelegateAdminBean(),
																													 delegateList,
																													 isShowHostnameConnector(pLoginAdmin, pLoginAdmin.getOwner()),
																													 isEnableHostnameConnector(currentAdmin),
																													 pLoginAdmin.isSendConsolidatedReport(),
																													 pLoginAdmin.isShowRebrandingPages(),
																													 pLoginAdmin.isFreeTrialOfferAllowed(),
																													 pLoginAdmin.getStatus(),
																													 getLastSuccessfulLoginInfoBean(pRequest,
																																													pLoginAdmin.getLastSuccessfulLoginInfo(
																																																														 StringUtil.isEqual(currentAdmin.getName(),
																																																																				 pLoginAdmin.getName())),
																																													pLoginAdmin.getSecuritySettings().isEnable(),
																																													TimeZone.getDefault()),
																													 getLockedTime(pLoginAdmin.getSecuritySettings().getUserLockSettings().getLockedTime(),
																																				 pLoginAdmin.getStatus(), pRequest),
																													 new ListSubadminPaymentsBean());
		rEditGeneralBean.setDelegateAdmin(delegateList);
    
		return rEditGeneralBean;
	}

	public static List<SelectOption> getTypeList(boolean pIsReseller, String pOwner, HttpServletRequest pReuest)
	{
		// Reseller sys users get the reseller type list for their owner, and everyone else gets
		// the full list.
		return pIsReseller ? EditSysUser.getResellerTypeList(pReuest, pOwner, false) : EditSysUser.getFullTypeList(pReuest, false);
	}

	/**
	 * The hostname and connector are shown only for an admin with an empty owner that is either
	 * not a reseller sys user or of type RESELLER. For example, a READ_ONLY_RESELLER with an empty
	 * owner has them hidden. The owner must not be null.
	 */
	public static boolean isShowHostnameConnector(Admin pLoginAdmin, String owner)
	{
		return (!pLoginAdmin.isResellerSysUser() || Admin$Type.RESELLER.equals(pLoginAdmin.getType()))
					 && owner.length() == 0;
	}

	/**
	 * Only a current admin who is not a reseller sys user may edit the hostname and connector.
	 */
	public static boolean isEnableHostnameConnector(Admin currentAdmin)
	{
		return !currentAdmin.isResellerSysUser();
	}

	public static EditBackupUserSettingsBean getEditBackupUserSettingsBean(Admin pLoginAdmin, Admin pEditAdmin, HttpServletRequest pRequest)
	{
		return new EditBackupUserSettingsBean(getEditLicenseBean(pLoginAdmin),
																					getEditUserHomesBean(pLoginAdmin),
																					getEditBandwidthControlSettingsBean(pLoginAdmin, pEditAdmin, pRequest),
																					getEditDestinationSettingsBean(pLoginAdmin),
																					pEditAdmin, pLoginAdmin);
	}

	/**
	 * Only the license part is built. Homes, bandwidth and destination stay null.
	 */
	private static EditBackupUserSettingsBean getEditBackupUserSettingsBeanWithLicense(Admin pLoginAdmin, Admin pEditAdmin)
	{
		EditBackupUserSettingsBean editBackupUserSettingsBean = new EditBackupUserSettingsBean(getEditLicenseBean(pLoginAdmin),
																																													 null,
																																													 null,
																																													 null,
																																													 pEditAdmin,
																																													 pLoginAdmin);
		return editBackupUserSettingsBean;
	}

	private static EditLicenseBean getEditLicenseBean(Admin pLoginAdmin)
	{
		EditLicenseBean rEditLicenseBean = new EditLicenseBean();

		updateEditLicenseBeanQuota(rEditLicenseBean, pLoginAdmin);

		return rEditLicenseBean;
	}

	/**
	 * -1 means no limit: the limit is turned off and the quota is stored as 0. Every other value,
	 * 0 included, is a limit, so -1 gives (off, 0) and 5 gives (on, 5). A null quota object is
	 * ignored.
	 */
	private static void updateModuleQuota(ModuleQuota pModuleQuota, long pQuota)
	{
		if (pModuleQuota == null) return;

		pModuleQuota.setUseLimit(pQuota != -1L);
		pModuleQuota.setQuota(pQuota != -1L ? pQuota : 0L);
	}

	/**
	 * Unlike updateModuleQuota, -1 here turns the limit on and is stored as the quota unchanged.
	 * Any other value turns the limit off but is still stored as given.
	 */
	private static void updateQuotaOnIxdaria(ModuleQuota pModuleQuota, long pQuota)
	{
		if (pModuleQuota == null) return;

		pModuleQuota.setUseLimit(pQuota == -1L);
		pModuleQuota.setQuota(pQuota);
	}

	/**
	 * Any negative value turns the limit off and stores 0. So 0 gives (on, 0), 7 gives (on, 7) and
	 * -3 gives (off, 0). A null quota object is ignored.
	 */
	private static void updateLimitedQuotaOnIxdaria(ModuleQuota pModuleQuota, long pQuota)
	{
		if (pModuleQuota == null) return;

		pModuleQuota.setUseLimit(pQuota >= 0);
		pModuleQuota.setQuota(pQuota > 0L ? pQuota : 0L);
	}

	/**
	 * Does nothing if either argument is null. The flag decides which rule fills the first group
	 * of module quotas, and the last five quotas always use the -1 rule. Subscription fields are
	 * filled only in the flagged branch and only when the admin has subscription settings.
	 */
	public static void updateEditLicenseBeanQuota(EditLicenseBean pBean, Admin pAdmin)
	{
		if (pBean == null || pAdmin == null) return;

		if (ServerConfig.updateInvalidBackupSetValues())
		{
			updateQuotaOnIxdaria(pBean.getMsExMailboxQuota(), pAdmin.getMsExMailboxQuota());
			updateQuotaOnIxdaria(pBean.getMsVmQuota(), pAdmin.getMsVmQuota());
			updateQuotaOnIxdaria(pBean.getVmWareQuota(), pAdmin.getVMWareQuota());
			updateQuotaOnIxdaria(pBean.getJvmQuota(), pAdmin.getJVMQuota());
			updateQuotaOnIxdaria(pBean.getQnapQuota(), pAdmin.getQnapQuota());
			updateQuotaOnIxdaria(pBean.getMobileV2Quota(), pAdmin.getMobileV2Quota());
			updateLimitedQuotaOnIxdaria(pBean.getOffice365Quota(), pAdmin.getOffice365Quota());
			updateLimitedQuotaOnIxdaria(pBean.getAcbOffice365Quota(), pAdmin.getAcbOffice365Quota());
			updateQuotaOnIxdaria(pBean.getGranularRestoreQuota(), pAdmin.getGranularRestoreQuota());

			if (pAdmin.getSubscriptionSettings() != null)
			{
				SubscriptionSettings subscriptionSettings = pAdmin.getSubscriptionSettings();

				// An expiry of 0 or less leaves the bean's existing expire date untouched.
				if (subscriptionSettings.getExpiryDate() > 0)
				{
					pBean.setExpireDate(subscriptionSettings.getExpireDateInStringFormat());
				}

				updateLimitedQuotaOnIxdaria(pBean.getStorageQuota(), subscriptionSettings.getStorageAmount());

				pBean.setVmDb(subscriptionSettings.isVmDb());
				pBean.setIxdariaDrive(subscriptionSettings.isStoragePlan());
				pBean.setCoBranding(subscriptionSettings.isCobranding());
				pBean.setFirstName(subscriptionSettings.getFirstName());
				pBean.setLastName(subscriptionSettings.getLastName());
				pBean.setMaskedCardNo(subscriptionSettings.getCardMaskedNo());
				pBean.setUUID(subscriptionSettings.getUUID());
				pBean.setNotes(subscriptionSettings.getNotes());
			}
		}
		else
		{
			updateModuleQuota(pBean.getMsExMailboxQuota(), pAdmin.getMsExMailboxQuota());
			updateModuleQuota(pBean.getMsVmQuota(), pAdmin.getMsVmQuota());
			updateModuleQuota(pBean.getVmWareQuota(), pAdmin.getVMWareQuota());
			updateModuleQuota(pBean.getJvmQuota(), pAdmin.getJVMQuota());
			updateModuleQuota(pBean.getQnapQuota(), pAdmin.getQnapQuota());
			updateModuleQuota(pBean.getMobileV2Quota(), pAdmin.getMobileV2Quota());
			updateModuleQuota(pBean.getOffice365Quota(), pAdmin.getOffice365Quota());
			updateModuleQuota(pBean.getGranularRestoreQuota(), pAdmin.getGranularRestoreQuota());
			updateModuleQuota(pBean.getAcbOffice365Quota(), pAdmin.getAcbOffice365Quota());
		}

		updateModuleQuota(pBean.getObmQuota(), pAdmin.getObmQuota());
		updateModuleQuota(pBean.getAcbQuota(), pAdmin.getAcbQuota());
		updateModuleQuota(pBean.getMsVmSocketQuota(), pAdmin.getMsVmSocketQuota());
		updateModuleQuota(pBean.getVmWareSocketQuota(), pAdmin.getVMWareSocketQuota());
		updateModuleQuota(pBean.getMobileQuota(), pAdmin.getMobileQuota());
	}

	private static EditUserHomesBean getEditUserHomesBean(Admin pLoginAdmin)
	{
		ArrayList<EditServerConfigForm$HomeBean> SysUserUserHomeList = getUserHomeList(pLoginAdmin);

		return new EditUserHomesBean(new ListUserHomesBean(), ListUtil.mergeClones(SysUserUserHomeList, new ArrayList<EditServerConfigForm$HomeBean>()));
	}

	/**
	 * Only homes whose path matches a server-configured home are kept, and each kept entry is a
	 * clone of the server's own entry. The result follows the admin's order, and a path listed
	 * twice on the server is added twice.
	 */
	public static ArrayList<EditServerConfigForm$HomeBean> getUserHomeList(Admin pLoginAdmin)
	{
		ArrayList<EditServerConfigForm$HomeBean> rUserHomeList = new ArrayList<EditServerConfigForm$HomeBean>();

		for (EditServerConfigForm$HomeBean sysUserHome : pLoginAdmin.getFreeTrialParam().getUserHomes())
		{
			String sysUserHomePath = sysUserHome.getPath();
			for (EditServerConfigForm$HomeBean serverHomeBean : ServerConfig.getServerConfiguration().getUserHomes())
			{
				if (serverHomeBean.getPath().equals(sysUserHomePath))
				{
					rUserHomeList.add(serverHomeBean.clone());
				}
			}
		}

		return rUserHomeList;
	}

	private static EditBandwidthControlSettingsBean getEditBandwidthControlSettingsBean(Admin pLoginAdmin,
																																											Admin pEditAdmin,
																																											HttpServletRequest pRequest)
	{
		EditBandwidthControlSettingsBean rEditBandwidthControlSettingsBean = new EditBandwidthControlSettingsBean();

		setEditBandwidthControlSettingsBean(rEditBandwidthControlSettingsBean, pLoginAdmin, pRequest);

		// Bandwidth is read-only when the editing admin is a reseller sys user.
		rEditBandwidthControlSettingsBean.setReadOnly(pEditAdmin.isResellerSysUser());

		return rEditBandwidthControlSettingsBean;
	}

	/**
	 * Both directions are built from clones, so setting the unit list leaves the admin's own
	 * bandwidth objects untouched.
	 */
	public static void setEditBandwidthControlSettingsBean(EditBandwidthControlSettingsBean pBean, Admin pLoginAdmin, HttpServletRequest pRequest)
	{
		BandwidthControlSettings bandwidthControlSettings = pLoginAdmin.getBandwidthControlSettings();

		BandwidthControlBean downloadBean = bandwidthControlSettings.getDownload().clone();
		downloadBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(pRequest));
		pBean.setDownload(downloadBean);

		BandwidthControlBean uploadBean = bandwidthControlSettings.getUpload().clone();
		uploadBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(pRequest));
		pBean.setUpload(uploadBean);
	}

	private static EditDestinationBean getEditDestinationSettingsBean(Admin pLoginAdmin)
	{
		EditDestinationBean rEditDestinationBean = new EditDestinationBean();

		setEditDestinationSettingsBean(rEditDestinationBean, pLoginAdmin);

		return rEditDestinationBean;
	}

}
