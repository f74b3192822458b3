/*
 * Maps a help request to a localized help page and forwards to it. execute reads the Tab class
 * name and the HelpItemOrdinal and sends users without a session to the logon forward, except for
 * the download report and a few pages that need no login. It then lets the inherited
 * getActionForward handle the request before it works out an index into
 * IHelpConstant$Mapping.values() as offset plus tab index. The private helpers turn a Type and
 * From pair into a tab index for backup-set and destination pages. The chosen file is checked
 * under /help/<locale>/ and replaced by the DEFAULT page when it is empty or missing.
 */
package com.ixdaria.cbs.help;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.mfa.SmsAuthenticationBean;

import java.net.MalformedURLException;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action typed on itself through EditTabs, so the inherited getActionForward overload
 * receives this instance along with the IndexBean form.
 */
public class Index extends EditTabs<Index> implements IConstant, IHelpConstant
{
	/**
	 * Returns null after it has forwarded to a help page itself, or when a required parameter is
	 * absent. It returns the logon or failure forward otherwise.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		try
		{
			String className = request.getParameter("Tab");
			String ordinalStr = request.getParameter("HelpItemOrdinal");
			// A missing ordinal yields no forward. A non-numeric one makes parseInt throw, which
			// the outer catch logs before it returns "failure".
			if (ordinalStr == null)
			{
				return null;
			}
			int itemOrdinal = Integer.parseInt(ordinalStr);

			// The download report bypasses the login test. For any other item, the logon redirect
			// needs all four conditions: no system attribute, no user attribute, no skip case, and
			// no logged-in SMS authentication bean.
			if (IHelpConstant$Mapping.DOWNLOAD_REPORT.ordinal() != itemOrdinal)
			{
				SmsAuthenticationBean smsAuthBean = (SmsAuthenticationBean) session.getAttribute("SmsAuthenticationBean");
				if ((session.getAttribute("system") == null) && (session.getAttribute("user") == null) && !isSkipSessionCheck(className, itemOrdinal)
						&& ((smsAuthBean == null) || !smsAuthBean.isLoggedIn()))
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
			}

			// The inherited handler gets the first chance at the request, and any non-null forward
			// it returns wins over the help lookup.
			ActionForward actionForward = getActionForward(this, (IndexBean) form, mapping, request, response);

			if (actionForward != null)
			{
				return actionForward;
			}

			String tabIndexStr = request.getParameter("TabIndex");
			if (tabIndexStr == null)
			{
				return null;
			}

			int tabIndex = Integer.parseInt(tabIndexStr);
			int offset = 0;

			// A null Tab also takes this branch because "".equals(null) is false. None of the
			// class-name tests then match, so the result is itemOrdinal plus the raw TabIndex.
			if (!"".equals(className))
			{
				// The final entry is values()[offset + tabIndex]. For example, ordinal 40 with
				// TabIndex 2 selects element 42, unless a branch below replaces either part.
				offset = itemOrdinal;
				String cloud = request.getParameter("Type");
				String from = request.getParameter("From");

				if (Bean.USER_BACKUP_SET_GENERAL.getClassName().equals(className) || Bean.USER_BACKUP_SET_SOURCE.getClassName().equals(className)
						|| Bean.BACKUP_SET_TYPE_4_POLICY_GROUP.getClassName().equals(className))
				{
					// The result is 0 when no BsetMapping type equals Type, which selects the
					// entry at itemOrdinal itself.
					tabIndex = getTabIndex4Bset(cloud, className, from);
				}
				else if (Bean.DESTINATION.getClassName().equals(className) || Bean.POOL_DESTINATION.getClassName().equals(className))
				{
					// For any From other than these two values, the requested TabIndex is kept
					// unchanged.
					if ("fromBkpServer".equals(from))
					{
						tabIndex = getTabIndex4Destination(cloud, from, className);
					}
					else if ("fromUserBset".equals(from))
					{
						tabIndex = getTabIndex4Destination(cloud, from, className);
						// The offset is rebased so that the destination tab index counts from the
						// local-destination entry rather than from the incoming ordinal.
						offset = IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_LOCAL.ordinal();
					}
				}
				else if (Bean.USER_BACKUP_SET_TAB.getClassName().equals(className))
				{
					if ("fromPreemptedBsetUnix".equals(from))
					{
						// Shift the index past the continuous backup and reminder tabs
						if (tabIndex >= (IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_CONTINUOUS_BACKUP.ordinal()
								- IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_EMPTY.ordinal()))
						{
							tabIndex++;
						}

						// This test sees the value already incremented above, so one index can
						// cross both thresholds and move by two.
						if (tabIndex >= (IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_REMINDER.ordinal()
								- IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_EMPTY.ordinal()))
						{
							tabIndex++;
						}
					}
				}
				else if (Bean.STANDARD_DESTINATION.getClassName().equals(className) || Bean.CLOUD_BACKUP_SOURCE.getClassName().equals(className))
				{
					tabIndex = getTabIndex4Destination(cloud, from, className);
				}
			}
			else
			{
				// With an empty class name the offset stays 0 and the item ordinal alone selects
				// the entry, so TabIndex only has to parse.
				tabIndex = itemOrdinal;
			}

			// An index past the end of values() throws, and that ends in the "failure" forward.
			IHelpConstant$Mapping mapping2 = (IHelpConstant$Mapping.values())[offset + tabIndex];
			String fileName = (mapping2 != null) ? mapping2.getFileNameWithExt() : "";

			if (DebugFlags.enabled)
			{
				System.out.println(DebugFlags.prefix + " Original File: " + fileName);
			}

			if ("".equals(fileName))
			{
				fileName = IHelpConstant$Mapping.DEFAULT.getFileNameWithExt();
			}

			// The help directory is chosen per request locale, giving for example "/help/" +
			// locale + "/" + fileName.
			String helpPath = "/help/" + MessageLookup.getLocale(request) + "/";
			// If the page cannot be found under the help path, the DEFAULT page is used for the
			// forward instead.
			try
			{
				// A null resource means no file exists at that path in the web application.
				if (request.getServletContext().getResource(helpPath + fileName) == null)
				{
					fileName = IHelpConstant$Mapping.DEFAULT.getFileNameWithExt();
				}
			}
			catch (MalformedURLException se)
			{
				fileName = IHelpConstant$Mapping.DEFAULT.getFileNameWithExt();
			}

			if (DebugFlags.enabled)
			{
				System.out.println(DebugFlags.prefix + " Actual File: " + fileName);
			}

			// The forward writes the response. Returning null then tells Struts to do no further
			// forwarding.
			request.getRequestDispatcher(helpPath + fileName).forward(request, response);

			return null;
		}
		catch (Exception e)
		{
			// This catches parse errors, out-of-range indexes and forward failures alike. Each is
			// logged as a system configuration error.
			DestinationManager.getInstance().log("", e, SystemLog.Type.SystemConfigError);
		}

		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * True for the download tab class or for the reset-password, logon and forgot-password items.
	 * These pages are served without any session.
	 */
	private boolean isSkipSessionCheck(String className, int itemOrdinal)
	{
		if (Bean.DOWNLOAD_TAB.getClassName().equals(className))
		{
			return true;
		}

		if (IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_RESET_PASSWORD.ordinal() == itemOrdinal)
		{
			return true;
		}

		if (IHelpConstant$Mapping.LOGON.ordinal() == itemOrdinal)
		{
			return true;
		}
		if (IHelpConstant$Mapping.FORGOT_PASSWORD.ordinal() == itemOrdinal)
		{
			return true;
		}

		return false;
	}

	/**
	 * The first BsetMapping whose type equals Type decides the result. The "fromAddUserBset" value
	 * of From selects the add-form index for general and source tabs, and 0 is returned when no
	 * type matches.
	 */
	private int getTabIndex4Bset(String cloud, String className, String from)
	{
		for (BsetMapping bsetMapping : BsetMapping.values())
		{
			if (bsetMapping.getType().equals(cloud))
			{
				if (Bean.USER_BACKUP_SET_GENERAL.getClassName().equals(className))
				{
					return "fromAddUserBset".equals(from) ? bsetMapping.getTabIndex4GeneralAddType() : bsetMapping.getTabIndex4GeneralType();
				}

				if (Bean.USER_BACKUP_SET_SOURCE.getClassName().equals(className))
				{
					return "fromAddUserBset".equals(from) ? bsetMapping.getTabIndex4SourceAddType() : bsetMapping.getTabIndex4SourceType();
				}

				if (Bean.BACKUP_SET_TYPE_4_POLICY_GROUP.getClassName().equals(className))
				{
					return bsetMapping.getTabIndex4PolicyGroupType();
				}
			}
		}

		return 0;
	}

	/**
	 * The cloud enum's name() is compared with Type. Class-name checks take priority over From,
	 * and 0 is returned when nothing matches or a matching entry has no rule for the given From.
	 */
	private int getTabIndex4Destination(String cloud, String from, String className)
	{
		for (CloudMapping cloudMapping : CloudMapping.values())
		{
			if (cloudMapping.getCloud().name().equals(cloud))
			{
				if (Bean.STANDARD_DESTINATION.getClassName().equals(className))
				{
					return cloudMapping.getTabIndex4StandardDes();
				}

				if (Bean.CLOUD_BACKUP_SOURCE.getClassName().equals(className))
				{
					return cloudMapping.getTabIndex4CldBkpSrc();
				}

				if ("fromBkpServer".equals(from))
				{
					return cloudMapping.getTabIndexFromBkpServer();
				}

				if ("fromUserBset".equals(from))
				{
					return cloudMapping.getTabIndexFromUserBset();
				}
			}
		}

		return 0;
	}
}
