package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.SecureCookies;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts tab page for editing a user. It checks access by admin type or owner, lists the preempted
 * and mobile policy values the user inherits, and builds the fixed option lists used by the backup
 * set forms.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	private void listPreValues(EditUserBean pBean, Policy pPolicy, List<String> pGroupList, HttpServletRequest pRequest, boolean pIsRead, EditEffectivePolicyBean pEArgsBean)
	{
		if (pPolicy == null || pRequest == null || pEArgsBean == null || pBean == null) return;

		// The new list is attached before it is filled, so the page always gets a fresh list for
		// this request, empty if nothing applies. The call order below sets the row order on the
		// page.
		ListPoliciesBean lBean = new ListPoliciesBean();
		pEArgsBean.setListPreValues(lBean);

		PreemptedValues lValues = pPolicy.getPreemptedValues();
		listSource(lValues, true, pGroupList, pRequest, lBean);
		listSchedule(lValues, true, pGroupList, pRequest, lBean);
		listCDP(lValues, true, pGroupList, pRequest, lBean)	;
		listDest(pBean, lValues, true, pGroupList, pRequest, pIsRead, lBean);
		listImmutable(lValues, true, pGroupList, pRequest, pIsRead, lBean);
		listInFileDelta(lValues, true, pGroupList, pRequest, lBean);
		listRetentionPolicy(lValues, true, pGroupList, pRequest, lBean);
		listCommand(lValues, true, pGroupList, pRequest, lBean);
		listReminder(lValues, true, pGroupList, pRequest, lBean);
		listBandwidthControl(lValues, true, pGroupList, pRequest, lBean);
		listAllowedIP(lValues, true, pGroupList, pRequest, lBean);
		listOthers(lValues, true, pGroupList, pRequest, lBean);


	} // End of listPreValues(...)

	private void listPreBSets(Policy pPolicy, List<String> pGroupList, HttpServletRequest pRequest, EditEffectivePolicyBean pEArgsBean)
	{
		if (pPolicy == null || pRequest == null || pEArgsBean == null) return;

		// Attached before the early returns, so a policy with no preempted backup sets gives an
		// empty list.
		ListPoliciesBean lBean = new ListPoliciesBean();
		pEArgsBean.setListPreBSets(lBean);

		ArrayList<ListTableRow> lRows = new ArrayList<ListTableRow>();
		PreemptedBackupSetSettings lPBSetSettings = pPolicy.getPreemptedBackupSetSettings();
		if (lPBSetSettings == null) return;

		List<PreemptedBackupSet> lPBSets = lPBSetSettings.getPreemptedBackupSetList();
		if (lPBSets == null || lPBSets.isEmpty()) return;
		// Names come from the policy that owns the preempted settings, looked up from the settings
		// themselves, so a row can name a different policy than pPolicy.
		Policy lPolicy = PolicyUtil.getPolicy((IKey)lPBSetSettings);
		String lPName = getPolicyName(lPolicy);
		String lGName = getUserGroupName(pGroupList, lPolicy);
		String lPrefix = "--";
		for (PreemptedBackupSet lPBSet : lPBSets)
		{
			// Each row reads like "name (Type=x, Platform=y)", under the "--" prefix, and all rows
			// share one group and policy name.
			addRow(lPrefix, lPBSet.getName() + " (" + WebResources.getRequestMessage(pRequest, "jsp.obs.policy.Type") + "=" + getDisplayType(pRequest, lPBSet.getType()) + ", " + WebResources.getRequestMessage(pRequest, "jsp.obs.policy.Platform") + "=" + getDisplayOS(pRequest, lPBSet.getOS()) + ")", lGName, lPName, lRows);
		}
		lBean.addRows(lRows);

	} // End of listPreBSets(...)

	private void listMobileSettings(EditUserBean pBean, Policy pPolicy, List<String> pGroupList, HttpServletRequest pRequest, boolean pIsRead, EditEffectivePolicyBean pEArgsBean)
	{
		if (pPolicy == null || pRequest == null || pEArgsBean == null || pBean == null) return;

		// Attached first for the same reason as in listPreValues; each helper below adds its own
		// rows and returns quietly on null input.
		ListPoliciesBean lBean = new ListPoliciesBean();
		pEArgsBean.setListMobileSettings(lBean);

		MobileBackupSettings lMBSettings = pPolicy.getMobileSettings();
		listBkpDest(pBean, lMBSettings, pGroupList, pRequest, pIsRead, lBean, null);
		listEncKey(lMBSettings, pGroupList, pRequest, lBean);
		listMobileDefaultSrc(lMBSettings, pGroupList, pRequest, lBean);
		listMobileDefaultSch(lMBSettings, pGroupList, pRequest, lBean);
	} // End of listMobileSettings(...)

	private void listMobileDefaultSrc(MobileBackupSettings pMBSettings, List<String> pGroupList, HttpServletRequest pRequest, ListPoliciesBean pBean)
	{
		if (pMBSettings == null || pRequest == null || pBean == null) return;

		ArrayList<ListTableRow> lRows = new ArrayList<ListTableRow>();
		// getMobileDefaultValueSettings() is used without a null check. Nothing is listed unless
		// the source defaults are enabled.
		MobileDefaultSrcSettings lMDSrcSettings = pMBSettings.getMobileDefaultValueSettings().getMobileDefaultSrcSettings();
		if (lMDSrcSettings == null || !lMDSrcSettings.isEnabled()) return;

		Policy lPolicy = PolicyUtil.getPolicy(lMDSrcSettings);
		String lPName = getPolicyName(lPolicy);
		String lGName = getUserGroupName(pGroupList, lPolicy);

		// Read-only and Editable are both derived from isPreempted and always show opposite
		// values.
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.policy.ReadOnly"), getValue(lMDSrcSettings.isPreempted(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.policy.Editable"), getValue(!lMDSrcSettings.isPreempted(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.audio"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupAudios(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.bookmark"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupBookmarks(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.contact"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupContacts(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.photo"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupPhotos(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.sms"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupSms(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.video"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupVideos(), pRequest), lGName, lPName, lRows);
		addRow(WebResources.getRequestMessage(pRequest, "jsp.obs.policy.SourceSettings") + " > " + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp"), getValue(lMDSrcSettings.getMobileSrcSettings().isBackupWhatsapp(), pRequest), lGName, lPName, lRows);
		pBean.addRows(lRows);
	} // End of listMobileDefaultSrc(...)

	private void listMobileDefaultSch(MobileBackupSettings pMBSettings, List<String> pGroupList, HttpServletRequest pRequest, ListPoliciesBean pBean)
	{
		if (pMBSettings == null || pRequest == null || pBean == null) return;

		ArrayList<ListTableRow> lRows = new ArrayList<ListTableRow>();
		MobileDefaultSchSettings lMDSchSettings = pMBSettings.getMobileDefaultValueSettings().getMobileDefaultSchSettings();
		// Nothing is listed unless the schedule defaults are enabled.
		if (lMDSchSettings == null || !lMDSchSettings.isEnabled()) return;

		Policy lPolicy = PolicyUtil.getPolicy(lMDSchSettings);
		String lPName = getPolicyName(lPolicy);
		String lGName = getUserGroupName(pGroupList, lPolicy);
		String lPrefix = WebResources.getRequestMessage(pRequest, "jsp.obs.policy.ScheduleSettings") + " > ";

		// Day indexes run from 0 (Sunday) to 6 (Saturday)
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.policy.ReadOnly"), getValue(lMDSchSettings.isPreempted(), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.policy.Editable"), getValue(!lMDSchSettings.isPreempted(), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun"), getValue(lMDSchSettings.isSelected(0), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon"), getValue(lMDSchSettings.isSelected(1), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue"), getValue(lMDSchSettings.isSelected(2), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed"), getValue(lMDSchSettings.isSelected(3), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu"), getValue(lMDSchSettings.isSelected(4), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri"), getValue(lMDSchSettings.isSelected(5), pRequest), lGName, lPName, lRows);
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat"), getValue(lMDSchSettings.isSelected(6), pRequest), lGName, lPName, lRows);
		// Hour and minute are joined without padding, so 9 and 5 show as "9:5".
		addRow(lPrefix + WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.StartBackupAt"), lMDSchSettings.getHour() + ":" + lMDSchSettings.getMinute(), lGName, lPName, lRows);
		pBean.addRows(lRows);
	} // End of listMobileDefaultSch(...)

	public static ArrayList<Boolean> getAutoEnableCBTList()
	{
		ArrayList<Boolean> lListBoolean = new ArrayList<Boolean>();

		// One entry per enum constant, in declaration order, so index i matches the i-th value of
		// VddkSupportedForUnknownOs.
		for (IConstants.VddkSupportedForUnknownOs lOs : IConstants.VddkSupportedForUnknownOs.values())
		{
			lListBoolean.add(lOs.isSupport());
		}

		return lListBoolean;
	}

	private static ArrayList<SelectOption> getCdpMaxFileSizeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lListCdpMaxFileSize = new ArrayList<SelectOption>();
		lListCdpMaxFileSize.add(new SelectOption(Integer.toString(25), Integer.toString(25)));
		lListCdpMaxFileSize.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		lListCdpMaxFileSize.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		lListCdpMaxFileSize.add(new SelectOption(Integer.toString(500), Integer.toString(500)));
		lListCdpMaxFileSize.add(new SelectOption(Integer.toString(1000), Integer.toString(1000)));
		// -1 stands for no size limit; the other options use the same number as label and value.
		lListCdpMaxFileSize.add(new SelectOption(WebResources.getRequestMessage(pRequest, "GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77"), Integer.toString(-1)));
		return lListCdpMaxFileSize;
	}

	public static ArrayList<SelectOption> getFileSizeList()
	{

		ArrayList<SelectOption> lListFileSize = new ArrayList<SelectOption>();
		lListFileSize.add(new SelectOption(Integer.toString(25), Integer.toString(25)));
		lListFileSize.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		lListFileSize.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		lListFileSize.add(new SelectOption(Integer.toString(500), Integer.toString(500)));
		lListFileSize.add(new SelectOption(Integer.toString(1000), Integer.toString(1000)));

		return lListFileSize;
	}

	public static ArrayList<SelectOption> getNoOfDeltaList()
	{

		ArrayList<SelectOption> lListNoOfDelta = new ArrayList<SelectOption>();
		lListNoOfDelta.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		lListNoOfDelta.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		lListNoOfDelta.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		lListNoOfDelta.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		lListNoOfDelta.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		return lListNoOfDelta;
	}

	public static ArrayList<SelectOption> getInFileDeltaDayList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lListInFileDeltaDay = new ArrayList<SelectOption>();
		for (int i = 1; i < 32; i++)
		{
			lListInFileDeltaDay.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		// Days 1 to 31 are real days of the month; 32 stands for the month's last day and shows a
		// localized label.
		lListInFileDeltaDay.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.monthly.Last"), Integer.toString(32)));
		return lListInFileDeltaDay;
	}

	private void setTabs(boolean pRead, Policy pPolicy, HttpServletRequest pRequest)
	{
		if (pPolicy == null || pRequest == null) return;
		// The granted privileges are taken from the session as they are and may be null.
		Collection lGPrivileges = (Collection)pRequest.getSession().getAttribute("GRANTED_PRIVILEGES");
		// Each tab's read state combines the policy's setting for that privilege ID with the
		// privileges granted to this session.
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.BackupSets.getID()), lGPrivileges, PrivilegeConstant$Privilege.BackupSets.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.Settings.getID()), lGPrivileges, PrivilegeConstant$Privilege.Settings.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.Report.getID()), lGPrivileges, PrivilegeConstant$Privilege.Report.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.Profile.getID()), lGPrivileges, PrivilegeConstant$Privilege.Profile.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.ContactsTab.getID()), lGPrivileges, PrivilegeConstant$Privilege.ContactsTab.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.UserGroupTab.getID()), lGPrivileges, PrivilegeConstant$Privilege.UserGroupTab.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.SecuritySettinngsTab.getID()), lGPrivileges, PrivilegeConstant$Privilege.SecuritySettinngsTab.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.EffectivePolicy.getID()), lGPrivileges, PrivilegeConstant$Privilege.EffectivePolicy.getID());
		EditBackupSet.setEnableRead(EditBackupSet.isEnableRead(pRead, pPolicy, PrivilegeConstant$Privilege.AuthenticationTab.getID()), lGPrivileges, PrivilegeConstant$Privilege.AuthenticationTab.getID());

	} // End of setTabs(...)

	public static void removeLeaveWarning(HttpServletRequest pRequest, HttpServletResponse pResponse)
	{
		Cookie[] lCookies = pRequest.getCookies();

		for (int i = 0; lCookies != null && i < lCookies.length; i++)
		{
			Cookie lCookie = lCookies[i];
			// Only the first cookie with this name is cleared. Path "/" must match the path used
			// when it was set, or the browser keeps the old cookie; max age 0 tells the browser to
			// drop it.
			if (!"com.ixdaria.cbs.obs.access.user.EditUserBean.LeaveWarning".equals(lCookie.getName())) continue;

			lCookie.setValue("");
			lCookie.setPath("/");
			lCookie.setMaxAge(0);
			pResponse.addCookie(lCookie);
			break;
		}
	} // End of removeLeaveWarning(...)

	public static void setLeaveWarning(HttpServletRequest pRequest, HttpServletResponse pResponse, boolean pOn)
	{
		Cookie[] lCookies = pRequest.getCookies();

		for (int i = 0; lCookies != null && i < lCookies.length; i++)
		{
			Cookie lCookie = lCookies[i];
			// An existing cookie is rewritten in place with path "/" so it replaces the root
			// cookie rather than adding one with a narrower path.
			if (!"com.ixdaria.cbs.obs.access.user.EditUserBean.LeaveWarning".equals(lCookie.getName())) continue;
			lCookie.setValue(pOn ? "Y" : "N");
			lCookie.setPath("/");
			pResponse.addCookie(lCookie);
			return;
		}

		// No cookie was sent, so a new one is created with value "Y" or "N".
		Cookie lCookie = new Cookie("com.ixdaria.cbs.obs.access.user.EditUserBean.LeaveWarning", pOn ? "Y" : "N");
		lCookie.setPath("/");
		SecureCookies.addSecureCookie(pResponse, lCookie);
		lCookie.setHttpOnly(false);
	} // End of setLeaveWarning(...)

	public static ActionForward requestAccess(ActionMapping pMapping, HttpServletRequest pRequest, HttpServletResponse pResponse, String pMode)
	{
		// The bean comes from the session and may be null; grantAccess then sees no target user.
		return requestAccess(pMapping, pRequest, pResponse, (EditUserBean)pRequest.getSession().getAttribute("EditUserBean"), pMode);
	}

	public static ActionForward requestAccess(ActionMapping pMapping, HttpServletRequest pRequest, HttpServletResponse pResponse, EditUserBean pBean, String pMode)
	{
		HttpSession lSession = pRequest.getSession();

		Admin lAdmin = (Admin)lSession.getAttribute("system");
		User lOwner = (User)lSession.getAttribute("user");

		// With no mode given, read and write are both asked for, so read-only admins are refused
		// by default.
		if (pMode == null)
		{
			pMode = "rw";
		}

		try
		{
			// A null return means access was granted and the caller carries on; any non-null
			// forward must be returned as is.
			if (!grantAccess(pRequest, lAdmin, lOwner, pBean, pMode)) throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.js_variable.ActionRestricted"));

			return null;
		} catch (Exception lEx)
		{
			// The cause is told apart only by comparing the message with the localized
			// AccessDenied text for this same request. Any change to that text or key moves
			// denials to the error page instead of the logon page.
			if (WebResources.getRequestMessage(pRequest, "jsp.user.logon.jsp.AccessDenied").equals(lEx.getMessage()))
			{
				return getActionForward(pMapping, "system-logon", pRequest, pResponse);
			} else
			{
				return ErrorForwards.getErrorForward(lEx.getMessage());
			}
		}
	}

	/**
	 * Decides whether the session's admin or owner may act on the user held by pBean; returns true
	 * or throws. pAccess is matched by letter, so "rw" counts as a write. Checked failures leave
	 * through rethrow, so callers see them without a throws clause.
	 */
	public static boolean grantAccess(HttpServletRequest pRequest, Admin pAdmin, User pOwner, EditUserBean pBean, String pAccess)
	{
		try
		{
			User lUser = pBean != null ? (User)pBean.getKey(pRequest) : null;

			if (pAdmin != null)
			{
				switch (pAdmin.getType())
				{
					case ADMIN:
					{
						return true;
					}
					// A null target user passes here, so resellers are only restricted once the
					// bean resolves to a user.
					case USER_ONLY_RESELLER:
					case RESELLER:
					{
						if (lUser != null && !pAdmin.canViewUser(lUser)) throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.js_variable.ActionRestricted"));
						return true;
					}
					case READ_ONLY_ADMIN:
					case READ_ONLY_RESELLER:
					{
						// Any "w" refuses, even together with "r"; "r" also needs a resolved user
						// this admin can view. An access string with neither letter is granted.
						if (pAccess.contains("w")) throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.js_variable.ActionRestricted"));
						if (pAccess.contains("r"))
						{
							if (lUser == null || !pAdmin.canViewUser(lUser))
								throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.js_variable.ActionRestricted"));
							return true;
						}
						return true;
					}
					// Admin types not listed get AccessDenied, which sends the request back to the
					// logon page.
					default:
					{
						throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.user.logon.jsp.AccessDenied"));
					}
				}
			} else if (pOwner != null)
			{
				// An end user may only act on their own account, matched by ID.
				if (lUser == null || !StringUtil.isEqual(pOwner.getID(), lUser.getID())) throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.js_variable.ActionRestricted"));
				return true;
			}

			// Reached only when the session has neither an admin nor an owner.
			throw new Exception(WebResources.getRequestMessage(pRequest, "jsp.user.logon.jsp.AccessDenied"));

		} catch (Throwable t)
		{
			// Rethrows without declaring the checked exception
			throw rethrow(t);
		}
	}

	public static boolean getBackupSetTypeEnable(HttpServletRequest pRequest)
	{
		User lUser = (User)pRequest.getSession().getAttribute("user");

		if (lUser != null)
		{
			// With a session user, the answer comes from that user's policy.
			return getBackupSetTypeEnable(PolicyUtil.getPolicy(lUser, false));
		}

		// No session user, so backup set types count as disabled.
		return false;
	}

	public static boolean getBackupSetTypeEnable(Policy pPolicy)
	{
		// A null policy means disabled; getBackupSetSettings() and getBackupSetTypeSettings() are
		// used without null checks.
		return pPolicy != null ? pPolicy.getBackupSetSettings().getBackupSetTypeSettings().isEnable() : false;
	}

	public static List<SelectOption> getBackupSetTypeList(HttpServletRequest pRequest)
	{
		User lUser = (User)pRequest.getSession().getAttribute("user");

		if (lUser != null)
		{
			return getBackupSetTypeList(pRequest, PolicyUtil.getPolicy(lUser, false), ((User)lUser).getClientType());
		}

		// No session user gives a new empty list rather than null, so callers can iterate it
		// directly.
		return new LinkedList<SelectOption>();
	}
}
