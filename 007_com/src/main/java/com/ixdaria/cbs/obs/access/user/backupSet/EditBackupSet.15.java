package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.SecureCookies;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.util.Collection;
import org.apache.struts.action.ActionForward;

public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	public static ITrigger<EditBackupSet> addSourceTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addSource", request, response);
		if (forward != null)
		{
			// When no "addSource" forward is mapped, the null is returned as is; otherwise the
			// path gets id=0 and type=deselected appended as a query string.
			forward.setPath(forward.getPath() + "?id=0&type=deselected");
		}
		return forward;
	};

	/**
	 * Office 365 variant: In-File Delta, Command Line Tool, Reminder and Allowed IP are always
	 * disabled whatever the policy says. Continuous Backup, Retention Policy and Bandwidth are
	 * also checked against the backup set type.
	 */
	private static void setOffice365BSetTabs(boolean hasTabPrivilegePolicy, String bSetType, Policy policy, Collection<Privilege> list)
	{
		// 1. General Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.GeneralTab.getID()), list, PrivilegeConstant$Privilege.GeneralTab.getID());

		// 2. Source Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.SourceTab.getID()), list, PrivilegeConstant$Privilege.SourceTab.getID());

		// 3. Schedule Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), list, PrivilegeConstant$Privilege.BackupScheduleTab.getID());

		// 5. Continuous Backup Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), list, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());

		// 6. Destination Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.DestinationTab.getID()), list, PrivilegeConstant$Privilege.DestinationTab.getID());

		// 7. In-File Delta Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.InFileDeltaTab.getID());

		// 8. Deduplication Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), list, PrivilegeConstant$Privilege.DeduplicationTab.getID());

		// 9. Retention Policy Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), list, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());

		// 10. Command Line Tool Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.CommandLineToolTab.getID());

		// 11. Reminder Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.ReminderTab.getID());

		// 12. Bandwidth Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), list, PrivilegeConstant$Privilege.BandwidthControlTab.getID());

		// 13. Allowed IP Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.AllowedIPTab.getID());

		// 14. Others Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.OthersTab.getID()), list, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Unlike the Office 365 variant, Deduplication is also checked against the backup set type.
	 * Continuous Backup and Reminder depend on the destination type derived from the OS.
	 * generalBean is dereferenced, so it must not be null. In-File Delta is always disabled here
	 * too.
	 */
	private static void setBSetTabs(boolean hasTabPrivilegePolicy, String bSetType, Policy policy, Collection<Privilege> list, EditGeneralBean generalBean)
	{
		// 1. General Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.GeneralTab.getID()), list, PrivilegeConstant$Privilege.GeneralTab.getID());

		// 2. Source Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.SourceTab.getID()), list, PrivilegeConstant$Privilege.SourceTab.getID());

		// 3. Schedule Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), list, PrivilegeConstant$Privilege.BackupScheduleTab.getID());

		// 5. Continuous Backup Tab
		setEnableRead(isEnableRead(generalBean.getType(), bSetType, com.ixdaria.obs.core.cxp.AbstractDestinationUtil.getDestinationType(generalBean.getOs()), hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), list, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());

		// 6. Destination Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.DestinationTab.getID()), list, PrivilegeConstant$Privilege.DestinationTab.getID());

		// 7. In-File Delta Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.InFileDeltaTab.getID());

		// 8. Deduplication Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), list, PrivilegeConstant$Privilege.DeduplicationTab.getID());

		// 9. Retention Policy Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), list, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());

		// 10. Command Line Tool Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.CommandLineToolTab.getID()), list, PrivilegeConstant$Privilege.CommandLineToolTab.getID());

		// 11. Reminder Tab
		setEnableRead(isEnableRead(com.ixdaria.obs.core.cxp.AbstractDestinationUtil.getDestinationType(com.ixdaria.obs.core.cxp.AbstractDestinationUtil.getDestinationType(generalBean.getOs())), hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.ReminderTab.getID()), list, PrivilegeConstant$Privilege.ReminderTab.getID());

		// 12. Bandwidth Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), list, PrivilegeConstant$Privilege.BandwidthControlTab.getID());

		// 13. Allowed IP Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.AllowedIPTab.getID()), list, PrivilegeConstant$Privilege.AllowedIPTab.getID());

		// 14. Others Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.OthersTab.getID()), list, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Determine if user has permission to see the recover encryption key button.
	 *
	 * @param self admin
	 * @param bean the general bean
	 * @param enBean the encryption bean
	 * @return true if it shows recover encryption key button.
	 */
	public static boolean isShowRecoverEncryptKeyBtn(Admin self, EditGeneralBean bean, EditOthersBean.EncryptionBean enBean)
	{
		if(self == null || bean == null || enBean == null)
		{
			return false;
		}

		// Shown only to an ADMIN-type admin, on a set that is not preempted and not cloud based,
		// with encryption enabled, and only when the config check below also passes.
		return Admin$Type.ADMIN == self.getType() && !bean.isPreempted() && enBean.isEnable() && !bean.isTypeCloudBased() && isValidRecoverEncryptKeyBtn();
	}

	/**
	 * Determine if it is valid to show recover encryption key button.
	 *
	 * @return true it will show recovering encryption key button
	 */
	private static boolean isValidRecoverEncryptKeyBtn()
	{
		// The debug flag forces the button on regardless of the config setting.
		return DebugFlags.showRecoveryEncryptionKeyBtnDebug || !CbsConfig.removeBuiltInLanguages().isEnabled();
	}

	/**
	 * Edit MSSQL method type list.
	 *
	 * @param bean the general bean.
	 * @param request the request.
	 */
	private static void editMssqlMethodList(EditGeneralBean bean, HttpServletRequest request)
	{
		if(bean == null)
		{
			return;
		}

		// This always replaces any MSSQL bean already on the general bean, dropping an
		// authentication mode list set earlier. Call it before editMssqlAuthenticationModeList,
		// not after.
		EditGeneralBean.MSSQLBean mssqlBean = new EditGeneralBean.MSSQLBean();
		bean.setMssql(mssqlBean);
		mssqlBean.setMethodTypeList(EditUser.getMssqlMethodTypeList(request));
	}

	/**
	 * Edit MSSQL authentication mode list.
	 *
	 * @param bean the general bean.
	 * @param request the request.
	 */
	private static void editMssqlAuthenticationModeList(EditGeneralBean bean, HttpServletRequest request)
	{
		if(bean == null)
		{
			return;
		}

		EditGeneralBean.MSSQLBean mssqlBean;
		// Reuse the existing MSSQL bean so that a method type list set earlier survives.
		if(bean.getMssql() == null)
		{
			mssqlBean = new EditGeneralBean.MSSQLBean();
			bean.setMssql(mssqlBean);
		}
		else
		{
			mssqlBean = bean.getMssql();
		}

		mssqlBean.setAuthenticationModeList(EditUser.getMssqlAuthenticationModeList(request));
	}

	/**
	 * Support granular restore purpose.
	 *
	 * @param dbType the DB type
	 * @return true if the type supports granular restore.
	 */
	public static boolean isSupportGranularRestore(String dbType)
	{
		if(dbType == null)
		{
			return false;
		}

		// The match is exact and case-sensitive. For example, "file" or "VMware" alone returns
		// false.
		return "FILE".equals(dbType) || "VMware Virtualization".equals(dbType) || "Microsoft Windows Virtualization".equals(dbType);
	}

	/**
	 * Get the cookie called "com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning", and remove the warning.
	 *
	 * @param request the request
	 * @param response the response
	 */
	public static void removeLeaveWarning(HttpServletRequest request, HttpServletResponse response)
	{
		Cookie[] cookies = request.getCookies();
		// getCookies() may return null when the request carries no cookies; the loop then does
		// nothing.
		for(int j = 0; cookies != null && j < cookies.length; j++)
		{
			Cookie cookie = cookies[j];

			// Only the first cookie with this name is handled; the method returns after it.
			if(!"com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning".equals(cookie.getName()))
			{
				continue;
			}

			cookie.setValue("");
			// The path must match the "/" used when the cookie is created in setLeaveWarning, or
			// the browser keeps the old cookie.
			cookie.setPath("/");
			// A max age of 0 tells the browser to delete the cookie at once.
			cookie.setMaxAge(0);
			response.addCookie(cookie);
			return;
		}
	}

	/**
	 * Set the cookie called "com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning" by state, if existed, then change the state. Otherwise,
	 * create a new one.
	 *
	 * @param request the request.
	 * @param response the response.
	 * @param state the state of cookie
	 */
	public static void setLeaveWarning(HttpServletRequest request, HttpServletResponse response, boolean state)
	{
		Cookie[] cookies = request.getCookies();
		for(int j = 0; cookies != null && j < cookies.length; j++)
		{
			Cookie cookie = cookies[j];

			if(!"com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning".equals(cookie.getName()))
			{
				continue;
			}

			// The state is stored as "Y" for true and "N" for false, in both the update and create
			// paths.
			cookie.setValue(state ? "Y" : "N");
			cookie.setPath("/");
			response.addCookie(cookie);
			return;
		}

		// Reached only when the request has no cookie of this name.
		Cookie cookie = new Cookie("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning", state ? "Y" : "N");
		cookie.setPath("/");
		SecureCookies.addSecureCookie(response, cookie);

		cookie.setHttpOnly(false);
	}

	public static String encryptCredential(String credential)
	{
		// Null and empty credentials are returned unchanged. Any other value comes back as "-" +
		// encryptKey(credential) + "-".
		return credential != null && !credential.isEmpty() ? ("-" + encryptKey(credential) + "-") : credential;
	}
}
