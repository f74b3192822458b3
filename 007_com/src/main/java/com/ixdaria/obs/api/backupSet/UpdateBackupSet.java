/*
 * Handles an API request that replaces or adds one backup set in a user's stored profile, taking
 * the set as XML in the request body and replying with <OK/> or an <err> element. execute reads
 * the LoginName and Owner parameters and checks them, then the instance updateBackupSet wraps the
 * body in a ROOT/USER envelope if needed. It then confirms the SysUser admin can view the user and
 * parses exactly one set through a UsageRecord. It checks schedule hosts and sets the owner. The
 * static updateBackupSet swaps the set into the user's list, enforces the policy limit and quotas,
 * and writes the user, after which a user module check job runs.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccess$HostQuotaCheckType;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.BackupSetConverter;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handle the API for updating a backup set
 */
public class UpdateBackupSet extends ApiStructsAction
{
	/**
	 * An empty list passes this check; the caller's get(0) then throws, and execute turns that
	 * into an error element.
	 */
	public static void validate(List<BackupSetConfig> list) throws Exception
	{
		if (list.size() > 1)
			throw new Exception("Only 1 backup set can be updated at a time.");
	}

	/**
	 * The caller's UsageRecord is filled by parse, so the record holds the parsed document after
	 * this returns.
	 */
	public static List<BackupSetConfig> parseXml(InputStream xml, UsageRecord record)
	{
		record.parse(xml);
		List<BackupSetConfig> list = record.getBackupSets("", true);
		return list;
	}

	/**
	 * Null and "" both give the empty-name error; a 64-character name passes and a 65-character
	 * name throws.
	 */
	private static void validateBSetName(String name) throws DbsException
	{
		if (name == null || "".equals(name))
		{
			throw new DbsException("[Error] Backup Set name cannot be empty.");
		}
		else if (name.length() > 64)
		{
			throw new DbsException("[Error] Backup Set name must be less than or equal to 64 characters.");
		}
	}

	/**
	 * Works on the live user object; any exception before user.write() means nothing is written.
	 */
	private static void updateBackupSet(BackupSetConfig bsetConf, User user, HttpServletRequest request, ArrayList<String> al) throws Exception
	{
		// Snapshot taken before any change so compareProfile at the end can see what differs.
		User userX = (User) user.clone();
		List<BackupSet> backupSetList = user.getBackupSetList(true, true);
		validateBSetName(bsetConf.getName());

		DestinationSettings destinationSettings = null;
		BandwidthControlSettings bandwidthControlSettings = null;

		Iterator<BackupSet> backupSetListIter = backupSetList.iterator();
		while (backupSetListIter.hasNext())
		{
			BackupSet tempBackupSet = backupSetListIter.next();
			// Null entries are skipped, and the break means only the first set with the same ID is
			// removed and has its destination and bandwidth settings carried over.
			if (tempBackupSet != null && tempBackupSet.getID().equals(bsetConf.getID()))
			{
				// Runs before the entry is removed or any settings are read, so an incompatible
				// set stops the update here.
				GetBackupSet.checkV6IncompatibleBackupSet(tempBackupSet, "v6 UpdateBackupSet API");

				backupSetListIter.remove();
				destinationSettings = tempBackupSet.getDestinationSettings();
				bandwidthControlSettings = tempBackupSet.getBandwidthControlSettings();
				break;
			}
		}

		// BACKUP SETS
		Policy policy = PolicyUtil.getPolicy(user, false);
		// Counted after the matched set was removed, so updating one of 5 existing sets checks 4;
		// a brand-new set is checked against the full existing count.
		if (policy != null && MaximumBackupSetsSettings.isExceed(policy, backupSetList.size()))
		{
			throw new Exception("Exceed the backup set limit.");
		}

		// No set with this ID existed, so the new set gets a single OBS destination with a freshly
		// generated ID, zeroed statistics and new backup and restore progress beans.
		if (destinationSettings == null)
		{
			StatisticsBean dataAreaStats = new StatisticsBean(StatisticsBean.Type.DATA_AREA, 0L, 0L, 0L);
			StatisticsBean retentionAreaStats = new StatisticsBean(StatisticsBean.Type.RETENTION_AREA, 0L, 0L, 0L);
			StatisticsBean totalBackupStats = new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, 0L, 0L, 0L);
			StatisticsBean totalRestoreStats = new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE, 0L, 0L, 0L);
			StatisticsBean lastBackupStats = new StatisticsBean(StatisticsBean.Type.LAST_BACKUP, 0L, 0L, 0L);
			StatisticsBean lastRestoreStats = new StatisticsBean(StatisticsBean.Type.LAST_RESTORE, 0L, 0L, 0L);
			StatisticsBean.DedupeSaving dedupeSavingStats = new StatisticsBean.DedupeSaving(0L, 0L, 0L);
			StatisticsBean recycleBinStats = new StatisticsBean(StatisticsBean.Type.RECYCLE_BIN, 0L, 0L, 0L);

			List<ObsDestination<?>> destinationList = new ArrayList<ObsDestination<?>>();
			destinationList.add(new ObsDestination<ObsConfig>(
							Key.generateID(),
							"OBS",
							new ObsConfig(null, -1, null, null, null, null, false, null, null, false),
							false,
							new ProgressBean(ProgressBean$Type.BACKUP),
							new ProgressBean(ProgressBean$Type.RESTORE),
							new Statistics(
											dataAreaStats,
											retentionAreaStats,
											totalBackupStats,
											totalRestoreStats,
											lastBackupStats,
											lastRestoreStats,
											dedupeSavingStats,
											recycleBinStats,
											0L,
											0L,
											-1L,
											0L,
											-1L,
											0L,
											"",
											"",
											-1L,
											-1L,
											0L,
											"",
											-1L,
											"",
											false,
											-1L
							),
							"",
							false));

			destinationSettings = new DestinationSettings(1, destinationList);
		}

		// Bandwidth Control Settings
		if (bandwidthControlSettings == null)
		{
			// A new set with no prior settings gets a default BandwidthControlSettings.
			bandwidthControlSettings = new BandwidthControlSettings();
		}

		// For a new set the user holds no set with this ID, so the previous version passed to the
		// converter can be null.
		BackupSet currBackupSet = user.getBackupSet(bsetConf.getID());
		BackupSet newBackupSet = BackupSetConverter.toBackupSet(
						bsetConf,
						currBackupSet,
						user.getLongLoginName(),
						destinationSettings,
						bandwidthControlSettings,
						false);

		com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet.printDebugMessage("[V6UpdateBackupSet] settings-migrated after converted to CXP backup set = '" + (newBackupSet != null ? newBackupSet.isSettingsMigrated() : "") + "' ");
		// Appended at the end, so an updated set moves from its old position to the last place in
		// the list.
		backupSetList.add(newBackupSet);

		// The user handed to the quota checks below already carries the updated list.
		user.setBackupSetList(backupSetList);

		/**
		 * Checking system license of host quota and user quota
		 */
		License2 license = ServerConfig.getLicenseManager().getLicense();

		Admin admin = AccountManager.getAdminByName(user.getOwner());
		// Only reseller system users get this owner-level quota check; other owners go straight to
		// the license-wide check.
		if (admin.isResellerSysUser()) //only check reseller system user
		{
			List<User> userList = UpdateUserProfile.getAdminOwnedUsers(admin, user);

			try
			{
				ShowAccess.checkSysUserQuota(user, admin, userList, false, true, request,
						ShowAccess$HostQuotaCheckType.SUB_ADMIN, license.getQuotaSetting());
			}
			catch (DbsException e)
			{
				// Newlines in the quota message become spaces before it reaches the single <err>
				// reply.
				throw new DbsException(StringUtil.StringReplace(e.getMessage(), "\n", " "));
			}
		}

		//check host quota and user quota of system license as well as host quota of case
		Admin systemUser = new Admin();
		// Built with an empty owner, ADMIN role and the license's OBM and ACB quotas so
		// getAdminOwnedUsers gathers users against the license-wide quotas.
		systemUser.setOwner("");
		systemUser.setUsrRole(Admin$Type.ADMIN);
		systemUser.setObmQuota(license.getObmQuota());
		systemUser.setAcbQuota(license.getAcbQuota());

		List<User> userList = UpdateUserProfile.getAdminOwnedUsers(systemUser, user);

		try
		{
			ShowAccess.checkSysUserQuota(user, admin, userList, false, true, request,
					ShowAccess$HostQuotaCheckType.LICENSE_KEY, license.getQuotaSetting());
		}
		catch (DbsException e)
		{
			throw new DbsException(StringUtil.StringReplace(e.getMessage(), "\n", " "));

		}

		// Reached only when every check above passed; this is the single point where the profile
		// is saved.
		user.setUpdated(true);
		user.write();

		user.compareProfile(userX);

	}

	/**
	 * Returns early when there is no config or no existing set with this ID, or when the stored
	 * host is "" or "*", or when the new host is "". Otherwise both comma lists must have the same
	 * count. Each stored host, trimmed, must equal some new host ignoring case: "PC1, pc2" against
	 * "pc2,PC1" passes, while "PC1,PC2" against "PC1" fails on count.
	 */
	private static void validateScheduleHost(User user, BackupSetConfig bsetConf) throws DbsException
	{
		if (bsetConf == null)
		{
			return;
		}

		BackupSet backupSet = user.getBackupSet(bsetConf.getID());
		if (backupSet == null)
		{
			return;
		}

		String s = backupSet.getScheduleSettings().getComputerName();
		if ("".equals(s) || "*".equals(s) || "".equals(bsetConf.getScheduleComputerName()))
		{
			return;
		}

		String[] existingSchedules = StringUtil.split(s, ",");
		String[] newSchedules = StringUtil.split(bsetConf.getScheduleComputerName(), ",");

		if (existingSchedules.length != newSchedules.length)
		{
			throw new DbsException("[Error] Schedule host mismatch; Existing: " + s + ", New: " + bsetConf.getScheduleComputerName());
		}

		for (String existingSchedule : existingSchedules)
		{
			if (existingSchedule != null)
			{
				existingSchedule = existingSchedule.trim();
			}

			boolean isMatch = false;
			for (String newSchedule : newSchedules)
			{
				if (newSchedule != null)
				{
					newSchedule = newSchedule.trim();
				}

				if (StringUtil.isEqualIgnoreCase(existingSchedule, newSchedule))
				{
					isMatch = true;
					break;
				}
			}

			// mismatch found
			if (!isMatch)
			{
				throw new DbsException("[Error] Schedule host mismatch; Existing: " + s + ", New: " + bsetConf.getScheduleComputerName());
			}
		}
	}

	/**
	 * The schedule computer name wins over the fallback owner; the fallback applies only when its
	 * flag is set and it is non-empty, and otherwise the owner is left as parsed.
	 */
	private static void updateOwner(BackupSetConfig bsetConf)
	{
		if (bsetConf == null)
		{
			return;
		}

		if (!"".equals(bsetConf.getScheduleComputerName()))
		{
			bsetConf.setOwner(bsetConf.getScheduleComputerName());
		}
		else if (bsetConf.isUseFallbackOwner() && !"".equals(bsetConf.getFallbackOwner()))
		{
			bsetConf.setOwner(bsetConf.getFallbackOwner());
		}
	}

	private void updateBackupSet(HttpServletRequest request, Writer out, BufferedReader in, String loginName, String owner, String adminName) throws Exception
	{
		String tagRoot = "ROOT";
		String tagUser = "USER";
		String tagLoginName = "LOGIN_NAME";
		StringBuffer buf = new StringBuffer();
		// Only the first line of the body is read, so the whole backup set XML must sit on that
		// one line and must contain "BackupSet".
		String line = in.readLine();
		if ((line == null) || !line.contains("BackupSet"))
		{
			throw new Exception("Unable to update backup set due to empty/invalid BackupSet format.");
		}
		// A line already starting with <ROOT> is used as is; otherwise it is wrapped with a USER
		// element whose LOGIN_NAME attribute holds the XML-escaped login name, so quotes or angle
		// brackets in the name cannot break the markup.
		if (line.startsWith("<" + tagRoot + ">"))
		{
			buf.append(line);
		}
		else
		{
			buf.append("<" + tagRoot + ">");
			buf.append("<" + tagUser + " " + tagLoginName + "=\"" + StringUtil.escapeXML(loginName) + "\">" + "</" + tagUser + ">");
			buf.append(line);
			buf.append("</").append(tagRoot).append(">");
		}

		InputStream backupSetXml = null;
		try
		{
			checkSysPwd(request);
			DbsManager usersDbs = ServerConfig.removeUnsafeUserXmlValues();
			// debug

			backupSetXml = new ByteArrayInputStream(buf.toString().getBytes("UTF8"));
			if (DebugFlags.lbDebug)
				ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] UpdateBackupSet. Thread=" + Thread.currentThread().getName() + "",
						adminName,
						"",
						SystemLog.Type.APIServiceInfo);

			// The user is fetched before the ownership check; an unknown user fails here instead
			// of below.
			User oldUser = usersDbs.getUser(loginName, true, owner);

			// check owner
			Admin admin = AccountManager.getAdminByDisplayName(request.getParameter("SysUser"));
			// A missing admin and an admin that cannot view this user both raise
			// UserNotFoundException, so the reply does not tell them apart from an unknown login
			// name.
			if (admin == null || !admin.canViewUser(oldUser))
			{
				throw new UserNotFoundException(loginName);
			}
			UsageRecord record = new UsageRecord();
			// validate must run before get(0) so a request with several sets is rejected instead
			// of silently using the first.
			List<BackupSetConfig> bsetConfList = parseXml(backupSetXml, record);
			validate(bsetConfList);
			BackupSetConfig bsetConf = bsetConfList.get(0);

			// check schedule host
			validateScheduleHost(oldUser, bsetConf);

			// change the owner of backup set
			updateOwner(bsetConf);

			ArrayList<String> al = new ArrayList<String>();

			updateBackupSet(bsetConf, oldUser, request, al);

			// Any client type other than "OBM" is logged under the ACB action name.
			String source = "OBM".equals(oldUser.getClientType()) ? "UpdateObmBackupSet" : "UpdateAcbBackupSet";
			// The action is logged only when al holds entries.
			if (al.size() > 0)
			{
				ServerConfig.getSystemLogger().logAction(source, loginName, Util.getRemoteAddr(request), bsetConf.getName(), al, owner, SystemLog.Type.APIServiceInfo);
			}
		}
		finally
		{
			if (null != backupSetXml)
			{
				backupSetXml.close();
			}
		}

		// Close the relative stream
		try
		{
			// <OK/> is written only after the whole update succeeded; the writer is closed here
			// and closed again in execute's finally.
			out.write("<OK/>");
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}

		/** Invoke User Module Check **/
		(new UserModuleCheckJob()).execute();
	}

	/**
	 * Returns null, so Struts forwards nowhere and the body written here is the whole response;
	 * any exception becomes <err>message</err> plus a system log entry.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		response.setContentType("text/plain");

		Writer out = null;
		BufferedReader in = null;
		String owner = "";
		String adminName = "";
		try
		{
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			in = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF8"));

			// Get user login name from the packet
			String loginName = request.getParameter("LoginName");

			// A missing Owner parameter is treated as the empty owner.
			owner = request.getParameter("Owner");
			if (owner == null)
			{
				owner = "";
			}

			// Built from the raw login name before getValidLoginName, and used only to label debug
			// and error log entries.
			adminName = UserKeyBuilder.appendAdminSuffix(loginName, owner);

			// Check validity of the login name
			loginName = getValidLoginName(loginName, true);

			// validate if the owner is valid.
			validateOwner(request, owner);

			// Update backup set
			updateBackupSet(request, out, in, loginName, owner, adminName);
		}
		catch (Exception e)
		{
			// MessageFormat renders a null exception message as the text "null" inside the
			// element.
			String error = MessageFormat.format("<err>{0}</err>", e.getMessage());
			e.printStackTrace();

			// Log down the exception to SystemLog
			ServerConfig.getSystemLogger().logException("[API:UpdateBackupSet]", e, adminName, "", SystemLog.Type.APIServiceError);

			if (out != null)
			{
				out.write(error);
			}
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
			if (in != null)
			{
				in.close();
			}
		}
		return null;
	}

}
