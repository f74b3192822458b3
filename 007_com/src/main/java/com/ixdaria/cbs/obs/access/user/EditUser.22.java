package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that copy a backup set's in-file delta, deduplication and retention policy
 * settings into edit beans and build the localized select options those forms use.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static ProxyInfo getProxyInfo(boolean pbIsUseReplicationProxy, EditDestinationBean.GWSBean pBean)
	{
		if (pBean == null)
		{
			return new ProxyInfo("");
		}
		// The replication flag decides which proxy switch is used: the server-wide replication
		// setting, or the destination's own isProxy(). A null bean still yields the empty
		// ProxyInfo even when replication is requested.
		boolean lbIsUseProxy = pbIsUseReplicationProxy ? ServerConfig.getInstance().isReplicationUseProxy() : pBean.isProxy();
		ProxySettings lProxySettings = CbsConfig.getConfig().getProxySettings(lbIsUseProxy);
		// A disabled proxy config gives the same empty ProxyInfo as a null bean.
		return lProxySettings.isEnabled() ? new ProxyInfo(lProxySettings.getHost(), lProxySettings.getPort(), lProxySettings.getUsername(), lProxySettings.getPassword(), lProxySettings.getType()) : new ProxyInfo("");
	}

	/**
	 * Same logic as the GWSBean overload; the two must be kept in step.
	 */
	public static ProxyInfo getProxyInfo(boolean pbIsUseReplicationProxy, EditDestinationBean.Office365Bean pBean)
	{
		if (pBean == null)
		{
			return new ProxyInfo("");
		}
		boolean lbIsUseProxy = pbIsUseReplicationProxy ? ServerConfig.getInstance().isReplicationUseProxy() : pBean.isProxy();
		ProxySettings lProxySettings = CbsConfig.getConfig().getProxySettings(lbIsUseProxy);
		return lProxySettings.isEnabled() ? new ProxyInfo(lProxySettings.getHost(), lProxySettings.getPort(), lProxySettings.getUsername(), lProxySettings.getPassword(), lProxySettings.getType()) : new ProxyInfo("");
	}

	/**
	 * Returns without change on any null input or when the backup set has no in-file delta
	 * settings. Otherwise it creates and attaches the edit bean if it is absent.
	 */
	private static void editInFileDelta(BackupSet pBackupSet, HttpServletRequest pRequest, EditBackupSetBean pBackupSetBean)
	{
		if (pBackupSet == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pBackupSetBean == null)
		{
			return;
		}

		InFileDeltaSettings lInFileDeltaSettings = pBackupSet.getInFileDeltaSettings();
		if (lInFileDeltaSettings == null)
		{
			return;
		}

		EditInFileDeltaBean lEditInFileDeltaBean = pBackupSetBean.getInFileDelta();
		if (lEditInFileDeltaBean == null)
		{
			lEditInFileDeltaBean = new EditInFileDeltaBean();
			pBackupSetBean.setInFileDelta(lEditInFileDeltaBean);
		}

		// Applied modules are reset on every call, also for a bean that already existed.
		lEditInFileDeltaBean.setAppliedModules(new AppliedModulesBean());

		editInFileDelta(pBackupSet.isReadOnly(), lInFileDeltaSettings, pRequest, lEditInFileDeltaBean);
	}

	/**
	 * Fills the bean from the settings alone, so it can be used without a BackupSet. Any null
	 * argument leaves the bean untouched.
	 */
	public static void editInFileDelta(boolean pbIsReadOnly, InFileDeltaSettings pInFileDeltaSettings, HttpServletRequest pRequest, EditInFileDeltaBean pEditInFileDeltaBean)
	{
		if (pInFileDeltaSettings == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pEditInFileDeltaBean == null)
		{
			return;
		}

		pEditInFileDeltaBean.setEnable(pInFileDeltaSettings.isEnabled());
		pEditInFileDeltaBean.setDefaultType(pInFileDeltaSettings.getDefaultDeltaType());
		pEditInFileDeltaBean.setBlockSize(pInFileDeltaSettings.getDeltaBlockSize());
		// bytes to MB
		pEditInFileDeltaBean.setFileSize(pInFileDeltaSettings.getMinDeltaFileSize() / (1024 * 1024));
		// -1 turns the limit off; the bean then shows a default value
		pEditInFileDeltaBean.setNoOfDeltaEnable(pInFileDeltaSettings.getMaxNumOfDelta() != -1);
		// A limit of -1 shows as disabled with 100 pre-filled, so re-enabling it in the form
		// starts from 100 rather than -1.
		pEditInFileDeltaBean.setNoOfDelta(pInFileDeltaSettings.getMaxNumOfDelta() == -1 ? 100 : pInFileDeltaSettings.getMaxNumOfDelta());
		pEditInFileDeltaBean.setDeltaRatioEnable(pInFileDeltaSettings.getMaxDeltaRatio() != -1);
		// The ratio follows the same -1 rule, with 50 as the pre-filled value.
		pEditInFileDeltaBean.setDeltaRatio(pInFileDeltaSettings.getMaxDeltaRatio() == -1 ? 50 : pInFileDeltaSettings.getMaxDeltaRatio());
		pEditInFileDeltaBean.setUploadFullIfGenDeltaFailed(pInFileDeltaSettings.isUploadFullIfGenDeltaFailed());
		editWeekly(pInFileDeltaSettings, pRequest, pEditInFileDeltaBean);
		editMonthly(pInFileDeltaSettings, pRequest, pEditInFileDeltaBean);
		// The form is read-only if either the backup set or the in-file delta settings are
		// read-only.
		pEditInFileDeltaBean.setReadOnly(pbIsReadOnly || pInFileDeltaSettings.isReadOnly());

		pEditInFileDeltaBean.setDefaultTypeList(getDefaultTypeList(pRequest));
		pEditInFileDeltaBean.setBlockSizeList(getBlockSizeList(pRequest));
		pEditInFileDeltaBean.setDeltaRatioList(getDeltaRatioList());
		pEditInFileDeltaBean.setFileSizeList(getFileSizeList());
		pEditInFileDeltaBean.setNoOfDeltaList(getNoOfDeltaList());
	}

	private static void editWeekly(InFileDeltaSettings pInFileDeltaSettings, HttpServletRequest pRequest, EditInFileDeltaBean pEditInFileDeltaBean)
	{
		if (pInFileDeltaSettings == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pEditInFileDeltaBean == null)
		{
			return;
		}

		WeeklyInFileDeltaSchedule lWeeklyInFileDeltaSchedule = pInFileDeltaSettings.getWeeklyInFileDeltaSchedule();
		// Without a weekly schedule the bean keeps any weekly bean it already had, since a bean
		// reused from the backup set bean is not cleared.
		if (lWeeklyInFileDeltaSchedule == null)
		{
			return;
		}

		EditInFileDeltaBean.WeeklyBean lWeeklyBean = new EditInFileDeltaBean.WeeklyBean();
		// Schedule day indexes run from 0 for Sunday to 6 for Saturday.
		lWeeklyBean.setSun(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(0), pRequest));
		lWeeklyBean.setMon(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(1), pRequest));
		lWeeklyBean.setTue(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(2), pRequest));
		lWeeklyBean.setWed(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(3), pRequest));
		lWeeklyBean.setThu(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(4), pRequest));
		lWeeklyBean.setFri(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(5), pRequest));
		lWeeklyBean.setSat(getDeltaType(lWeeklyInFileDeltaSchedule.getDay(6), pRequest));
		pEditInFileDeltaBean.setWeekly(lWeeklyBean);
	}

	private static void editMonthly(InFileDeltaSettings pInFileDeltaSettings, HttpServletRequest pRequest, EditInFileDeltaBean pEditInFileDeltaBean)
	{
		if (pInFileDeltaSettings == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pEditInFileDeltaBean == null)
		{
			return;
		}

		MonthlyInFileDeltaSchedule lMonthlyInFileDeltaSchedule = pInFileDeltaSettings.getMonthlyInFileDeltaSchedule();
		// As with the weekly schedule, a missing monthly schedule leaves any earlier monthly bean
		// in place.
		if (lMonthlyInFileDeltaSchedule == null)
		{
			return;
		}

		EditInFileDeltaBean.MonthlyBean lMonthlyBean = new EditInFileDeltaBean.MonthlyBean();
		// Month indexes run from 0 for January to 11 for December.
		lMonthlyBean.setJan(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(0), pRequest));
		lMonthlyBean.setFeb(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(1), pRequest));
		lMonthlyBean.setMar(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(2), pRequest));
		lMonthlyBean.setApr(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(3), pRequest));
		lMonthlyBean.setMay(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(4), pRequest));
		lMonthlyBean.setJun(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(5), pRequest));
		lMonthlyBean.setJul(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(6), pRequest));
		lMonthlyBean.setAug(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(7), pRequest));
		lMonthlyBean.setSep(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(8), pRequest));
		lMonthlyBean.setOct(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(9), pRequest));
		lMonthlyBean.setNov(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(10), pRequest));
		lMonthlyBean.setDec(getDeltaType(lMonthlyInFileDeltaSchedule.getMonth(11), pRequest));
		// A positive date selects the fixed-day mode; zero or below falls back to the occurrence
		// mode. The raw date is still copied into day either way, so day can hold 0 while the type
		// is "occurrence".
		lMonthlyBean.setType(lMonthlyInFileDeltaSchedule.getDate() > 0 ? "day" : "occurrence");
		lMonthlyBean.setDay(lMonthlyInFileDeltaSchedule.getDate());
		lMonthlyBean.setOccurrence(lMonthlyInFileDeltaSchedule.getOccurrence());
		lMonthlyBean.setCriteria(lMonthlyInFileDeltaSchedule.getCriteria());
		lMonthlyBean.setDayList(getInFileDeltaDayList(pRequest));
		lMonthlyBean.setOccurrenceList(getOccurrenceList(pRequest));
		lMonthlyBean.setCriteriaList(getCriteriaList(pRequest));
		pEditInFileDeltaBean.setMonthly(lMonthlyBean);
	}

	private static EditInFileDeltaBean.DeltaTypeBean getDeltaType(String pDeltaType, HttpServletRequest pRequest)
	{
		// Only the empty string marks a day or month as having no delta type, and the entry is
		// then disabled. Any other value, including null, becomes an enabled entry holding that
		// value.
		if ("".equals(pDeltaType))
		{
			return new EditInFileDeltaBean.DeltaTypeBean(false, "", getDeltaTypeList(pRequest));
		}
		return new EditInFileDeltaBean.DeltaTypeBean(true, pDeltaType, getDeltaTypeList(pRequest));
	}

	public static ArrayList<SelectOption> getDefaultTypeList(HttpServletRequest pRequest)
	{
		// Offers only Incremental and Differential; Full is not a default type.
		ArrayList<SelectOption> lDefaultTypeList = new ArrayList<SelectOption>();
		lDefaultTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));
		lDefaultTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Differential"), "D"));
		return lDefaultTypeList;
	}

	public static ArrayList<SelectOption> getBlockSizeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lBlockSizeList = new ArrayList<SelectOption>();
		lBlockSizeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.blockSize.Auto"), Integer.toString(-1)));
		// Doubling from 1 to 512 gives 10 options. Labels are in k and values in bytes, for
		// example "4 k" maps to 4096 and "512 k" to 524288. Auto (-1) comes first and "1 M"
		// (1048576) last.
		for (int i = 1; i <= 512; i *= 2)
		{
			lBlockSizeList.add(new SelectOption(Integer.toString(i) + " k", Integer.toString(i * 1024)));
		}
		lBlockSizeList.add(new SelectOption("1 M", Long.toString(1024 * 1024)));
		return lBlockSizeList;
	}

	public static ArrayList<SelectOption> getDeltaRatioList()
	{
		ArrayList<SelectOption> lDeltaRatioList = new ArrayList<SelectOption>();
		// Options run from 5 to 100 in steps of 5, giving 20 values.
		for (int i = 5; i <= 100; i = i + 5)
		{
			lDeltaRatioList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return lDeltaRatioList;
	}

	public static ArrayList<SelectOption> getDeltaTypeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lDeltaTypeList = new ArrayList<SelectOption>();
		// Order here is Full, Differential, Incremental. Each call builds a new list, so every day
		// and month bean holds its own copy.
		lDeltaTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Full"), "F"));
		lDeltaTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Differential"), "D"));
		lDeltaTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));
		return lDeltaTypeList;
	}

	/**
	 * Same pattern as editInFileDelta: any null input or missing settings returns with no change.
	 */
	private static void editDeduplication(BackupSet pBackupSet, HttpServletRequest pRequest, EditBackupSetBean pBackupSetBean)
	{
		if (pBackupSet == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pBackupSetBean == null)
		{
			return;
		}

		DeduplicationSettings lDeduplicationSettings = pBackupSet.getDeduplicationSettings();
		if (lDeduplicationSettings == null)
		{
			return;
		}

		EditDeduplicationBean lEditDeduplicationBean = pBackupSetBean.getDeduplication();
		if (lEditDeduplicationBean == null)
		{
			// The new dedupe bean is bound to whatever in-file delta bean the backup set bean
			// holds at this moment. That is null unless one was set before, for example by
			// editInFileDelta.
			lEditDeduplicationBean = new EditDeduplicationBean(pBackupSetBean.getInFileDelta());
			pBackupSetBean.setDeduplication(lEditDeduplicationBean);
		}

		lEditDeduplicationBean.setAppliedModules(new AppliedModulesBean());

		// The in-file delta bean is read again here rather than taken from the constructor. An
		// existing dedupe bean therefore also gets the current one.
		editDeduplication(pBackupSet.isReadOnly(), lDeduplicationSettings, pRequest, lEditDeduplicationBean, pBackupSetBean.getInFileDelta());
	}

	public static void editDeduplication(boolean pbIsReadOnly, DeduplicationSettings pDeduplicationSettings, HttpServletRequest pRequest, EditDeduplicationBean pEditDeduplicationBean, EditInFileDeltaBean pEditInFileDeltaBean)
	{
		if (pDeduplicationSettings == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pEditDeduplicationBean == null)
		{
			return;
		}

		pEditDeduplicationBean.setEnable(pDeduplicationSettings.isEnabled());
		// The scope is stored by its enum name and must not be null.
		pEditDeduplicationBean.setScope(pDeduplicationSettings.getScope().name());
		pEditDeduplicationBean.setBlockSize(pDeduplicationSettings.getBlockSize());
		pEditDeduplicationBean.setReadOnly(pbIsReadOnly || pDeduplicationSettings.isReadOnly());

		pEditDeduplicationBean.setBlockSizeList(getDeduplicationBlockSizeList(pRequest));

		pEditDeduplicationBean.setEditInFileDeltaBean(pEditInFileDeltaBean);
	}

	private static boolean isMigrationEnabled(String value)
	{
		return !"".equals(value);
	}

	public static ArrayList<SelectOption> getDeduplicationBlockSizeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lBlockSizeList = new ArrayList<SelectOption>();
		Locale lLocale = WebResources.getRequestLocale(pRequest);
		for (DeltaConstants.CDCRange value : DeltaConstants.CDCRange.values())
		{
			// Ranges that are not selectable are left out, so the list can be shorter than
			// CDCRange.values().
			if (DeduplicationSettings.isDedupeRangeSelectable(value))
			{
				String lszDesc = DeduplicationSettings.getBlockSizeDescription(value, lLocale);
				// The label is the min and max of the range with K lowercased, plus the
				// description when there is one. The submitted value is only the range's min size
				// in bytes, so each selectable range must have a distinct min size.
				lBlockSizeList.add(new SelectOption(SizeFormatter.format(value.getMinSize()).replace("K", "k") + " - " + SizeFormatter.format(value.getMaxSize()).replace("K", "k") + (lszDesc != null ? " (" + lszDesc + ")" : ""), Integer.toString(value.getMinSize())));
			}
		}
		return lBlockSizeList;
	}

	public static ArrayList<SelectOption> getDeduplicationDeltaTypeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lDeltaTypeList = new ArrayList<SelectOption>();
		// Unlike getDeltaTypeList, this list has no Differential option.
		lDeltaTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Full"), "F"));
		lDeltaTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));
		return lDeltaTypeList;
	}

	private ArrayList<SelectOption> getDayList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lDayList = new ArrayList<SelectOption>();

		for (int i = 1; i < 32; i++)
		{
			lDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		lDayList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));
		return lDayList;
	}
	
	/**
	 * Returns with no change on any null input or missing retention settings, and attaches a new
	 * bean only when none exists.
	 */
	private static void editRetentionPolicy(BackupSet rBackupSet, HttpServletRequest pRequest, EditBackupSetBean pBackupSetBean)
	{
		if (rBackupSet == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pBackupSetBean == null)
		{
			return;
		}
		
		RetentionPolicySettings lRetentionPolicy = rBackupSet.getRetentionPolicySettings();
		if (lRetentionPolicy == null)
		{
			return;
		}
		
		EditRetentionPolicyBean lRetentionPolicyBean = pBackupSetBean.getRetentionPolicy();
		if (lRetentionPolicyBean == null)
		{
			lRetentionPolicyBean = new EditRetentionPolicyBean();
			pBackupSetBean.setRetentionPolicy(lRetentionPolicyBean);
		}

		lRetentionPolicyBean.setAppliedModules(new AppliedModulesBean());
		
		editRetentionPolicy(rBackupSet.isReadOnly(), lRetentionPolicy, pRequest, lRetentionPolicyBean);
	}
	
	public static void editRetentionPolicy(boolean pbIsReadOnly, RetentionPolicySettings pRetentionPolicySettings, HttpServletRequest pRequest, EditRetentionPolicyBean pRetentionPolicyBean)
	{
		if (pRetentionPolicySettings == null)
		{
			return;
		}
		if (pRequest == null)
		{
			return;
		}
		if (pRetentionPolicyBean == null)
		{
			return;
		}
		
		pRetentionPolicyBean.setEnabled(pRetentionPolicySettings.isEnabled());
		pRetentionPolicyBean.setRetentionType(pRetentionPolicySettings.getType());
		pRetentionPolicyBean.setUnit(pRetentionPolicySettings.getUnit());
		pRetentionPolicyBean.setPeriod(pRetentionPolicySettings.getPeriod());
		pRetentionPolicyBean.setUnitList(getUnitList(pRequest));
		pRetentionPolicyBean.setDayList(getRetentionDayList(pRequest));
		// Each advanced policy gets read-only from the backup set flag or its own flag. The
		// settings-level read-only flag set below is not passed down to them.
		pRetentionPolicyBean.setEditAdvancedPolicyBeanList(getEditAdvancedPolicyBeanList(pbIsReadOnly, pRetentionPolicySettings.getAdvancedRetentionPolicyList(), pRequest));
		pRetentionPolicyBean.setReadOnly(pbIsReadOnly || pRetentionPolicySettings.isReadOnly());
	}
	
	public static ArrayList<SelectOption> getUnitList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lUnitList = new ArrayList<SelectOption>();
		lUnitList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Days"), "DAYS"));
		lUnitList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Jobs"), "JOBS"));
		return lUnitList;
	}
	
	public static ArrayList<SelectOption> getRetentionDayList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lRetentionDayList = new ArrayList<SelectOption>();

		// Options are 1 to 10, then 14, 21, 28, 100 and 365: 15 values in all.
		for (int i = 1; i < 11; i++)
		{
			lRetentionDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 14; i <= 28; i += 7)
		{
			lRetentionDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		lRetentionDayList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		lRetentionDayList.add(new SelectOption(Integer.toString(365), Integer.toString(365)));
		return lRetentionDayList;
	}
	
	private static ArrayList<SelectOption> getAdvancedPolicyTypeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lTypeList = new ArrayList<SelectOption>();
		lTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily"), "DAILY"));
		lTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly"), "WEEKLY"));
		lTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly"), "MONTHLY"));
		lTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly"), "QUARTERLY"));
		lTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly"), "YEARLY"));
		lTypeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom"), "CUSTOM"));
		return lTypeList;
	}
	
	public static String getAdvancedPolicyType(String value, HttpServletRequest pRequest)
	{
		if ("DAILY".equals(value))
		{
			return WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily");
		}
		else if ("WEEKLY".equals(value))
		{
			return WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly");
		}
		else if ("MONTHLY".equals(value))
		{
			return WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly");
		}
		else if ("QUARTERLY".equals(value))
		{
			return WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly");
		}
		else if ("YEARLY".equals(value))
		{
			return WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly");
		}
		else if ("CUSTOM".equals(value))
		{
			return WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom");
		}
		// Unknown values are returned unchanged, and null returns null.
		return value;
	}
	
	public static ArrayList<EditAdvancedPolicyBean> getEditAdvancedPolicyBeanList(boolean pbIsReadOnly, List<AdvancedRetentionPolicy> pAdvancedRetentionPolicyList, HttpServletRequest pRequest)
	{
		ArrayList<EditAdvancedPolicyBean> lAdvancedPolicyBeanList = new ArrayList<EditAdvancedPolicyBean>();
		// Returns an empty list, never null, when there is no policy list or no request.
		if (pAdvancedRetentionPolicyList == null || pRequest == null)
		{
			return lAdvancedPolicyBeanList;
		}

		for (AdvancedRetentionPolicy lAdvancedRetentionPolicy : pAdvancedRetentionPolicyList)
		{
			// A type string outside the known set still produces a bean, but with every sub-bean
			// empty.
			lAdvancedPolicyBeanList.add(new EditAdvancedPolicyBean(lAdvancedRetentionPolicy.getID(), lAdvancedRetentionPolicy.getName(), lAdvancedRetentionPolicy.getType(), false, getAdvancedPolicyDailyBean(lAdvancedRetentionPolicy), getAdvancedPolicyWeeklyBean(lAdvancedRetentionPolicy), getAdvancedPolicyMonthlyBean(pRequest, lAdvancedRetentionPolicy), getAdvancedPolicyQuarterlyBean(pRequest, lAdvancedRetentionPolicy), getAdvancedPolicyYearlyBean(pRequest, lAdvancedRetentionPolicy), getAdvancedPolicyCustomBean(pRequest, lAdvancedRetentionPolicy), getAdvancedPolicyTypeList(pRequest), pbIsReadOnly || lAdvancedRetentionPolicy.isReadOnly()));
		}
		return lAdvancedPolicyBeanList;
	}
	
	private static EditAdvancedPolicyBean.DailyBean getAdvancedPolicyDailyBean(AdvancedRetentionPolicy pAdvancedRetentionPolicy)
	{
		// Only the sub-bean matching the policy type carries values; every other type gets an
		// empty default bean.
		if (pAdvancedRetentionPolicy != null && "DAILY".equals(pAdvancedRetentionPolicy.getType()))
		{
			return new EditAdvancedPolicyBean.DailyBean(pAdvancedRetentionPolicy.getNumbersToKeep(), getDailyKeepList());
		}
		
		return new EditAdvancedPolicyBean.DailyBean();
	}

	public static ArrayList<SelectOption> getDailyKeepList()
	{
		ArrayList<SelectOption> lDailyKeepList = new ArrayList<SelectOption>();
		// Same 15 values as getRetentionDayList.
		for (int i = 1; i <= 10; i++)
		{
			lDailyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 14; i <= 28; i = i + 7)
		{
			lDailyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		lDailyKeepList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		lDailyKeepList.add(new SelectOption(Integer.toString(365), Integer.toString(365)));
		return lDailyKeepList;
	}
	
	private static EditAdvancedPolicyBean.WeeklyBean getAdvancedPolicyWeeklyBean(AdvancedRetentionPolicy pAdvancedRetentionPolicy)
	{
		if (pAdvancedRetentionPolicy != null && "WEEKLY".equals(pAdvancedRetentionPolicy.getType()))
		{
			return new EditAdvancedPolicyBean.WeeklyBean(pAdvancedRetentionPolicy.getNumbersToKeep(), pAdvancedRetentionPolicy.isSun(), pAdvancedRetentionPolicy.isMon(), pAdvancedRetentionPolicy.isTue(), pAdvancedRetentionPolicy.isWed(), pAdvancedRetentionPolicy.isThu(), pAdvancedRetentionPolicy.isFri(), pAdvancedRetentionPolicy.isSat(), getWeeklyKeepList());
		}
		
		return new EditAdvancedPolicyBean.WeeklyBean();
	}

	public static ArrayList<SelectOption> getWeeklyKeepList()
	{
		ArrayList<SelectOption> lWeeklyKeepList = new ArrayList<SelectOption>();
		// Options are 1 to 4, then 8, 12, 16, 20 and 24: 9 values.
		for (int i = 1; i <= 4; i++)
		{
			lWeeklyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 8; i <= 24; i = i + 4)
		{
			lWeeklyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return lWeeklyKeepList;
	}
}
