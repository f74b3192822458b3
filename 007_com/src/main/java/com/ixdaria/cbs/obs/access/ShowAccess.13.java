package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	/**
	 * Applies the submitted retention form to rps in place: it sets the basic fields, then adds,
	 * updates or removes advanced policies by id. It does nothing when any argument is null or the
	 * form is read-only.
	 */
	private static void updateRetentionPolicy(EditRetentionPolicyBean erpb, HttpServletRequest request, RetentionPolicySettings rps)
	{
		if (erpb == null || erpb.isReadOnly() || request == null || rps == null)
		{
			return;
		}

		rps.setType(erpb.getRetentionType());
		rps.setPeriod(erpb.getPeriod());
		rps.setUnit(erpb.getUnit());

		// Snapshot of the current advanced policies, built before any changes, so that ids matched
		// below can be struck off and the rest treated as deleted.
		ArrayList<EditAdvancedPolicyBean> list = EditUser.getEditAdvancedPolicyBeanList(false, rps.getAdvancedRetentionPolicyList(), request);
		for (EditAdvancedPolicyBean eapb : erpb.getEditAdvancedPolicyBeanList())
		{
			boolean isExist = false;

			AdvancedRetentionPolicy arp = getAdvancedRetentionPolicy(eapb);
			if (arp == null)
				continue;

			// Find the matching existing entry; what is left in the list afterwards gets removed.
			for (Iterator<EditAdvancedPolicyBean> itr = list.iterator(); itr.hasNext();)
			{
				EditAdvancedPolicyBean apb = itr.next();
				// Ids are compared with equals on the existing bean's id, so a null id on an
				// existing entry would throw here.
				if (apb.getAdvancedPolicyId().equals(eapb.getAdvancedPolicyId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			// For a known id, the submitted values are copied onto the stored object found by that
			// id. If the stored object has vanished meanwhile, the entry is skipped rather than
			// re-added.
			if (isExist)
			{
				AdvancedRetentionPolicy oarp = rps.getAdvancedRetentionPolicy((arp.getID()));
				if (oarp == null)
					continue;
				arp.clone(oarp);
			}
			else
			{
				rps.addAdvancedRetentionPolicy(arp);
			}
		}

		// Entries still in the list were present before but absent from the submitted form, so
		// they are removed from the settings. This relies on the matching loop above having taken
		// out every id that was resubmitted.
		for (EditAdvancedPolicyBean apb : list)
		{
			AdvancedRetentionPolicy arp = rps.getAdvancedRetentionPolicy(apb.getAdvancedPolicyId());
			if (arp == null)
				continue;
			rps.removeAdvancedRetentionPolicy(arp);
		}
	}

	/**
	 * Dispatches on the policy type string. An unknown type returns null, and the caller skips
	 * that entry.
	 */
	private static AdvancedRetentionPolicy getAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null)
			return null;
		else if ("DAILY".equals(apb.getType()))
			return getDailyAdvancedRetentionPolicy(apb);
		else if ("WEEKLY".equals(apb.getType()))
			return getWeeklyAdvancedRetentionPolicy(apb);
		else if ("MONTHLY".equals(apb.getType()))
			return getMonthlyAdvancedRetentionPolicy(apb);
		else if ("QUARTERLY".equals(apb.getType()))
			return getQuarterlyAdvancedRetentionPolicy(apb);
		else if ("YEARLY".equals(apb.getType()))
			return getYearlyAdvancedRetentionPolicy(apb);
		else if ("CUSTOM".equals(apb.getType()))
			return getCustomAdvancedRetentionPolicy(apb);
		else
			return null;
	}

	/**
	 * Each per-type builder returns an empty policy rather than null when the type or sub-bean
	 * does not match. Only the fields that matter for the type are filled; the rest stay false or
	 * 0.
	 */
	private static AdvancedRetentionPolicy getDailyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"DAILY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean.DailyBean einfo = apb.getDaily();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), "", false, false, false, false, false, false, false, 0, 0, 0, 0);
	}

	private static AdvancedRetentionPolicy getWeeklyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"WEEKLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean.WeeklyBean einfo = apb.getWeekly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), "", einfo.isSun(), einfo.isMon(), einfo.isTue(), einfo.isWed(), einfo.isThu(), einfo.isFri(), einfo.isSat(), 0, 0, 0, 0);
	}

	private static AdvancedRetentionPolicy getMonthlyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"MONTHLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean.MonthlyBean einfo = apb.getMonthly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), 0, 0);
	}

	private static AdvancedRetentionPolicy getQuarterlyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"QUARTERLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean.QuarterlyBean einfo = apb.getQuarterly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), einfo.getMonth(), 0);
	}

	private static AdvancedRetentionPolicy getYearlyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"YEARLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean.YearlyBean einfo = apb.getYearly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		// For yearly policies, the date type is "WEEK_OF_YEAR" when the yearly selector says so;
		// otherwise the general date type of the bean is used.
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), "WEEK_OF_YEAR".equals(einfo.getYearlyDateType()) ? einfo.getYearlyDateType() : einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), einfo.getMonth(), 0);
	}

	private static AdvancedRetentionPolicy getCustomAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"CUSTOM".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean.CustomBean einfo = apb.getCustom();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		// Custom policies carry no keep count, so 0 is passed. They are the only type that sets
		// the year field.
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), 0, "WEEK_OF_YEAR".equals(einfo.getYearlyDateType()) ? einfo.getYearlyDateType() : einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), einfo.getMonth(), einfo.getYear());
	}

	/**
	 * Pre and post commands are reconciled separately. Each list is matched only against the
	 * backup set's own list of the same kind.
	 */
	private static void updateCommandList(EditCommandsBean ecsb, BackupSet bs)
	{
		if (ecsb == null || bs == null)
			return;
		updateCommandList("pre", ecsb.getEditPreCommandBeanList(), bs);
		updateCommandList("post", ecsb.getEditPostCommandBeanList(), bs);
	}

	@SuppressWarnings("unchecked")
	private static void updateCommandList(String type, ArrayList<EditCommandBean> list, BackupSet bs)
	{
		if (type == null || "".equals(type) || list == null || bs == null)
			return;

		List<Command> commandList = null;
		if ("pre".equals(type))
		{
			commandList = bs.getPreCommandList();
		}
		else if ("post".equals(type))
		{
			commandList = bs.getPostCommandList();
		}
		// Returns without changes when the backup set has no list of this kind.
		if (commandList == null)
			return;

		ArrayList<EditCommandBean> olist = EditUser.getEditCommandBeanList(false, commandList, type);
		for (EditCommandBean secb : list)
		{
			if (secb.isReadOnly())
				continue;
			boolean isExist = false;
			Command command = getCommand(secb);
			if (command == null)
				continue;

			// Find the matching existing entry; what is left in the list afterwards gets removed.
			for (Iterator<EditCommandBean> itr = olist.iterator(); itr.hasNext();)
			{
				EditCommandBean oecb = (EditCommandBean) itr.next();
				if (oecb.getCommandId().equals(secb.getCommandId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			if (isExist)
			{
				Command ocommand = null;
				if ("pre".equals(type))
					ocommand = bs.getPreCommand((command.getID()));
				else if ("post".equals(type))
					ocommand = bs.getPostCommand((command.getID()));
				if (ocommand == null)
					continue;
				command.clone(ocommand);
			}
			else
			{
				if ("pre".equals(type))
					bs.addPreCommand(command);
				else if ("post".equals(type))
					bs.addPostCommand(command);
			}
		}

		for (EditCommandBean oecb : olist)
		{
			Command command = null;
			if ("pre".equals(type))
				command = bs.getPreCommand(oecb.getCommandId());
			else if ("post".equals(type))
				command = bs.getPostCommand(oecb.getCommandId());
			if (command == null)
				continue;
			if ("pre".equals(type))
				bs.removePreCommand(command);
			else if ("post".equals(type))
				bs.removePostCommand(command);
		}
	}

	/**
	 * Never returns null: a null bean gives an empty Command, so the null check at the caller
	 * never triggers.
	 */
	private static Command getCommand(EditCommandBean ecb)
	{
		return ecb == null ? new Command() : new Command(ecb.getCommandId(), ecb.getName(), ecb.getCommand(), ecb.getWorkingDir(), ecb.getType());
	}

	@SuppressWarnings("unused")
	private static ArrayList<Command> getCommandList(ArrayList<EditCommandBean> list)
	{
		ArrayList<Command> olist = new ArrayList<Command>();
		for (EditCommandBean ecb : list)
		{
			if (ecb.isReadOnly())
				continue;
			olist.add(getCommand(ecb));
		}
		return olist;
	}

	public static ReminderSettings getReminderSettings(EditReminderBean elrb)
	{
		ReminderSettings rrs = new ReminderSettings();

		if (elrb == null)
			return rrs;

		updateReminder(elrb, rrs);

		return rrs;
	}

	/**
	 * In read-only mode, only the computer names of enabled reminders are copied; the enable flags
	 * and intervals are left as they were.
	 */
	private static void updateReminder(EditReminderBean erb, ReminderSettings rs)
	{
		if (erb == null || rs == null)
		{
			return;
		}
		if (erb.isReadOnly())
		{
			if (erb.getLogoutReminder().isEnable())
			{
				// Assumes the logout and offline sub-beans and their computer-name holders are
				// non-null in read-only mode; no null check is made here.
				rs.setLogoutBackupReminderComputerName(erb.getLogoutReminder().getComputerName().getValue());
			}
			if (erb.getOfflineBackup().isEnable())
			{
				rs.setOfflineBackupReminderComputerName(erb.getOfflineBackup().getComputerName().getValue());
			}
			return;
		}
		updateLogoutReminder(erb.getLogoutReminder(), rs);
		updateOfflineBackupReminder(erb.getOfflineBackup(), rs);
	}

	/**
	 * Reached only when the form is editable. The computer name is written even if the reminder is
	 * disabled.
	 */
	private static void updateLogoutReminder(EditReminderBean.LogoutReminderBean lrb, ReminderSettings rs)
	{
		if (lrb == null || rs == null)
		{
			return;
		}
		rs.setLogoutBackupReminderEnabled(lrb.isEnable());
		rs.setLogoutBackupReminderComputerName(lrb.getComputerName().getValue());
	}

	private static void updateOfflineBackupReminder(EditReminderBean.OfflineBackupBean obb, ReminderSettings rs)
	{
		if (obb == null || rs == null)
		{
			return;
		}
		rs.setOfflineBackupEnabled(obb.isEnable());
		rs.setOfflineBackupReminderComputerName(obb.getComputerName().getValue());
		rs.setBackupIntervalDay(obb.getBackupIntervalDay());
		rs.setBackupIntervalHour(obb.getBackupIntervalHour());
		rs.setOfflineNotificationDay(obb.getNotificationDay());
		rs.setShowOfflineBackupReminder(obb.isShowReminder());
	}

	/**
	 * Always returns a new settings object, which stays at its defaults when the form bean is
	 * null. Because request must be non-null for the update to run, a null request also leaves the
	 * defaults.
	 */
	public static BandwidthControlSettings getBandwidthControlSettings(HttpServletRequest request, EditBandwidthControlsBean ebcsb)
	{
		BandwidthControlSettings brish = new BandwidthControlSettings();

		if (ebcsb == null)
			return brish;

		updateBandwidthControl(ebcsb, request, brish);

		return brish;
	}

	/**
	 * The same id-based add, update and remove reconciliation as for retention policies, applied
	 * to bandwidth windows.
	 */
	private static void updateBandwidthControl(EditBandwidthControlsBean ebcb, HttpServletRequest request, BandwidthControlSettings bcri)
	{
		if (ebcb == null || ebcb.isReadOnly() || request == null || bcri == null)
			return;

		bcri.setEnabled(ebcb.isEnable());
		bcri.setMode(ebcb.getMode());

		ArrayList<EditBandwidthControlBean> list = EditUser.getEditBandwidthControlBeanList(false, bcri.getBandwidthControlList(), request);
		for (EditBandwidthControlBean ebcb2 : ebcb.getEditBandwidthControlBeanList())
		{
			boolean isExist = false;

			BandwidthControl brci = getBandwidthControl(ebcb2);
			if (brci == null)
				continue;

			for (Iterator<EditBandwidthControlBean> itr = list.iterator(); itr.hasNext();)
			{
				EditBandwidthControlBean cbcb = itr.next();
				if (cbcb.getBandwidthControlId().equals(ebcb2.getBandwidthControlId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			if (isExist)
			{
				BandwidthControl obci = bcri.getBandwidthControl(brci.getID());
				if (obci == null)
					continue;
				brci.clone(obci);
			}
			else
			{
				bcri.addBandwidthControl(brci);
			}
		}

		for (EditBandwidthControlBean ebcb2 : list)
		{
			BandwidthControl obci = bcri.getBandwidthControl(ebcb2.getBandwidthControlId());
			if (obci == null)
				continue;
			bcri.removeBandwidthControl(obci);
		}
	}

	/**
	 * "always" windows have no time range, so every day, hour and minute is 0. "only" windows need
	 * both endpoints, and null is returned if either is missing. Any other type is null and
	 * skipped.
	 */
	private static BandwidthControl getBandwidthControl(EditBandwidthControlBean ebcb)
	{
		if (ebcb == null)
		{
			return null;
		}
		else if ("always".equals(ebcb.getType()))
		{
			return new BandwidthControl(ebcb.getBandwidthControlId(), ebcb.getName(), 0, 0, 0, 0, 0, 0, getBandwidthControlMaxTransfer(ebcb.getMaxTransfer(), ebcb.getMaxTransferUnit()));
		}
		else if ("only".equals(ebcb.getType()))
		{
			EditBandwidthControlBean.TimeBean from = ebcb.getFrom();
			EditBandwidthControlBean.TimeBean to = ebcb.getTo();
			if (from == null || to == null)
				return null;
			return new BandwidthControl(ebcb.getBandwidthControlId(), ebcb.getName(), from.getDay(), from.getHour(), from.getMinute(), to.getDay(), to.getHour(), to.getMinute(), getBandwidthControlMaxTransfer(ebcb.getMaxTransfer(), ebcb.getMaxTransferUnit()));
		}
		else
		{
			return null;
		}
	}

	/**
	 * Converts a size given in a unit letter to bytes: "G" is 1024^3, "M" is 1024^2 and "K" is
	 * 1024, so 5 with "M" gives 5,242,880. Any other unit, including null or "B", yields 0. The
	 * product is not range-checked and can overflow a long for very large inputs.
	 */
	private static long getBandwidthControlMaxTransfer(long maxTransfer, String unit)
	{
		if ("G".equals(unit))
			return maxTransfer * 1073741824L;
		else if ("M".equals(unit))
			return maxTransfer * 1048576L;
		else if ("K".equals(unit))
			return maxTransfer * 1024L;
		return 0L;
	}

	/**
	 * The same reconciliation for allowed IP ranges. Read-only entries are never added or updated,
	 * and unmatched existing ranges are removed.
	 */
	private static void updateAllowedIPList(EditAllowedIPsBean easb, BackupSet bs)
	{
		if (easb == null || bs == null)
			return;
		ArrayList<EditAllowedIPBean> list = EditUser.getEditAllowedIPBeanList(false, bs.getAllowedIPList());
		for (EditAllowedIPBean ecb : easb.getEditAllowedIPBeanList())
		{
			if (ecb.isReadOnly())
				continue;
			boolean isExist = false;
			// getAllowedIP never returns null, so there is no skip check here, unlike the other
			// lists.
			AllowedIP aip = getAllowedIP(ecb);

			for (Iterator<EditAllowedIPBean> itr = list.iterator(); itr.hasNext();)
			{
				EditAllowedIPBean eaipb = (EditAllowedIPBean) itr.next();
				if (eaipb.getAllowedIPId().equals(ecb.getAllowedIPId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			if (isExist)
			{
				AllowedIP oaip = bs.getAllowedIP((aip.getID()));
				if (oaip == null)
					continue;
				aip.clone(oaip);
			}
			else
			{
				bs.addAllowedIP(aip);
			}
		}

		for (EditAllowedIPBean eaipb : list)
		{
			AllowedIP aip = bs.getAllowedIP(eaipb.getAllowedIPId());
			if (aip == null)
				continue;
			bs.removeAllowedIP(aip);
		}
	}

	private static AllowedIP getAllowedIP(EditAllowedIPBean eaipb)
	{
		return eaipb == null ? new AllowedIP() : new AllowedIP(eaipb.getAllowedIPId(), eaipb.getFrom(), eaipb.getTo());
	}

	/**
	 * Builds a fresh list from the editable entries only. It returns an empty list when there is
	 * no form data.
	 */
	private static ArrayList<AllowedIP> getAllowedIPList(EditAllowedIPsBean easb)
	{
		ArrayList<AllowedIP> list = new ArrayList<AllowedIP>();

		if (easb == null || easb.getEditAllowedIPBeanList() == null)
		{
			return list;
		}

		for (EditAllowedIPBean eaipb : easb.getEditAllowedIPBeanList())
		{
			if (eaipb.isReadOnly())
			{
				continue;
			}
			list.add(getAllowedIP(eaipb));
		}

		return list;
	}

	/**
	 * Applies each sub-section of the others form in a fixed order. Each helper ignores a null
	 * section, so a partial form updates only what it carries.
	 */
	private static void updateOthers(EditOthersBean eob, BackupSet bs)
	{
		if (eob == null || bs == null)
		{
			return;
		}
		updateTempDir(eob.getTempDir(), bs);
		updateFollowLink(eob.getFollowLink(), bs);
		updateVolumeShadowCopy(eob.getVolumeShadowCopy(), bs);
		updateFilePermissions(eob.getFilePermissions(), bs);
		updateCompressions(eob.getCompressions(), bs);
		updateArchivedLogDeletion(eob.getArchivedLogDeletion(), bs);
		updateEncryptionSettings(eob.getEncryption(), bs);
		updateGranularRestore(eob.getOpenDirect(), eob.getGranularRestore(), bs);
	}

	/**
	 * Unlike the other sections, the temp directory settings have no read-only check and are
	 * always applied when present.
	 */
	private static void updateTempDir(EditOthersBean.TempDirBean tdb, BackupSet bs)
	{
		if (tdb == null || bs == null)
		{
			return;
		}

		bs.setWorkingDir(tdb.getPath());
		bs.setDeleteTempFile(tdb.isRemove());
	}

	private static void updateFollowLink(EditOthersBean.FollowLinkBean flb, BackupSet bs)
	{
		if (flb == null || flb.isReadOnly() || bs == null)
		{
			return;
		}

		bs.setFollowLink(flb.isEnable());
	}

	private static void updateVolumeShadowCopy(EditOthersBean.VolumeShadowCopyBean vscb, BackupSet bs)
	{
		if (vscb == null || vscb.isReadOnly() || bs == null)
		{
			return;
		}

		bs.setShadowCopyEnabled(vscb.isEnable());
	}

	private static void updateFilePermissions(EditOthersBean.FilePermissionsBean fpb, BackupSet bs)
	{
		if (fpb == null || fpb.isReadOnly() || bs == null)
		{
			return;
		}

		bs.setUploadPermission(fpb.isEnable());
	}

}
