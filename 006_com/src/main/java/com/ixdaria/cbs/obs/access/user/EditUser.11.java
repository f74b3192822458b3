package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Fills the edit-form beans for a backup set's in-file delta and retention tabs from its stored
 * settings. It also builds the select-option lists those forms show.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * A single shared trigger instance used for every EditUser.
	 */
	public static final ITrigger<EditUser> editUserTrigger =
		new EditUserTrigger();

	// Edit - In File Delta
	private static void editInFileDelta(BackupSet backupSet, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		// If any argument is null, the whole method does nothing and reports nothing.
		if (backupSet != null && request != null && editBackupSetBean != null)
		{
			InFileDeltaSettings inFileDeltaSettings = backupSet.getInFileDeltaSettings();
			if (inFileDeltaSettings == null)
			{
				// With no in-file delta settings, the backup set bean is left untouched and no
				// in-file delta bean is created.
				return;
			}

			EditInFileDeltaBean editInFileDeltaBean = editBackupSetBean.getInFileDelta();
			if (editInFileDeltaBean == null)
			{
				editInFileDeltaBean = new EditInFileDeltaBean();
				editBackupSetBean.setInFileDelta(editInFileDeltaBean);
			}
			// An existing bean on the backup set bean is reused rather than replaced, but its
			// applied modules are reset to a fresh bean on every call.
			editInFileDeltaBean.setAppliedModules(new AppliedModulesBean());

			editInFileDelta(backupSet.isReadOnly(), inFileDeltaSettings, request, editInFileDeltaBean);
		}
	}

	public static void editInFileDelta(boolean isBackupSetReadOnly, InFileDeltaSettings inFileDeltaSettings, HttpServletRequest request, EditInFileDeltaBean editInFileDeltaBean)
	{
		// If any argument is null, the bean is left as it was, including its option lists.
		if (inFileDeltaSettings != null && request != null && editInFileDeltaBean != null)
		{
			editInFileDeltaBean.setEnable(inFileDeltaSettings.isEnabled());
			editInFileDeltaBean.setDefaultType(inFileDeltaSettings.getDefaultDeltaType());
			editInFileDeltaBean.setBlockSize(inFileDeltaSettings.getDeltaBlockSize());
			// Minimum delta file size is shown in MB
			editInFileDeltaBean.setFileSize(inFileDeltaSettings.getMinDeltaFileSize() / 1048576L);
			// A value of -1 from the settings means no limit. The checkbox is then left off, and
			// the number box shows a default of 100 deltas (63 and 64 do the same with 50 for the
			// ratio). With a stored 30, the box is ticked and shows 30.
			editInFileDeltaBean.setNoOfDeltaEnable(inFileDeltaSettings.getMaxNumOfDelta() != -1);
			editInFileDeltaBean.setNoOfDelta(inFileDeltaSettings.getMaxNumOfDelta() == -1 ? 100 : inFileDeltaSettings.getMaxNumOfDelta());
			editInFileDeltaBean.setDeltaRatioEnable(inFileDeltaSettings.getMaxDeltaRatio() != -1);
			editInFileDeltaBean.setDeltaRatio(inFileDeltaSettings.getMaxDeltaRatio() == -1 ? 50 : inFileDeltaSettings.getMaxDeltaRatio());

			// Weekly
			editWeekly(inFileDeltaSettings, request, editInFileDeltaBean);

			// Monthly
			editMonthly(inFileDeltaSettings, request, editInFileDeltaBean);

			// The tab is read-only if either the whole backup set or the in-file delta settings
			// themselves are read-only.
			editInFileDeltaBean.setReadOnly(isBackupSetReadOnly || inFileDeltaSettings.isReadOnly());

			// The option lists are rebuilt on each call, so labels follow the locale of the
			// current request.
			editInFileDeltaBean.setDefaultTypeList(getDefaultTypeList(request));
			editInFileDeltaBean.setBlockSizeList(getBlockSizeList(request));
			editInFileDeltaBean.setDeltaRatioList(getDeltaRatioList());
			editInFileDeltaBean.setFileSizeList(getFileSizeList());
			editInFileDeltaBean.setNoOfDeltaList(getNoOfDeltaList());
		}
	}

	private static void editWeekly(InFileDeltaSettings inFileDeltaSettings, HttpServletRequest request, EditInFileDeltaBean editInFileDeltaBean)
	{
		if (inFileDeltaSettings != null && request != null && editInFileDeltaBean != null)
		{
			WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule = inFileDeltaSettings.getWeeklyInFileDeltaSchedule();
			if (weeklyInFileDeltaSchedule == null)
			{
				// A missing weekly schedule leaves the bean's weekly part unset rather than empty.
				return;
			}

			EditInFileDeltaBean.WeeklyBean weeklyBean = new EditInFileDeltaBean.WeeklyBean();

			// Schedule index 0 is Sunday and 6 is Saturday. This differs from the 1-based day
			// codes in getWeekOfDayList.
			weeklyBean.setSun(getDeltaType(weeklyInFileDeltaSchedule.getDay(0), request));
			weeklyBean.setMon(getDeltaType(weeklyInFileDeltaSchedule.getDay(1), request));
			weeklyBean.setTue(getDeltaType(weeklyInFileDeltaSchedule.getDay(2), request));
			weeklyBean.setWed(getDeltaType(weeklyInFileDeltaSchedule.getDay(3), request));
			weeklyBean.setThu(getDeltaType(weeklyInFileDeltaSchedule.getDay(4), request));
			weeklyBean.setFri(getDeltaType(weeklyInFileDeltaSchedule.getDay(5), request));
			weeklyBean.setSat(getDeltaType(weeklyInFileDeltaSchedule.getDay(6), request));

			editInFileDeltaBean.setWeekly(weeklyBean);
		}
	}

	private static void editMonthly(InFileDeltaSettings inFileDeltaSettings, HttpServletRequest request, EditInFileDeltaBean editInFileDeltaBean)
	{
		if (inFileDeltaSettings != null && request != null && editInFileDeltaBean != null)
		{
			MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule = inFileDeltaSettings.getMonthlyInFileDeltaSchedule();
			if (monthlyInFileDeltaSchedule == null)
			{
				// A missing monthly schedule leaves the bean's monthly part unset.
				return;
			}

			EditInFileDeltaBean.MonthlyBean monthlyBean = new EditInFileDeltaBean.MonthlyBean();

			// Month index 0 is January and 11 is December.
			monthlyBean.setJan(getDeltaType(monthlyInFileDeltaSchedule.getMonth(0), request));
			monthlyBean.setFeb(getDeltaType(monthlyInFileDeltaSchedule.getMonth(1), request));
			monthlyBean.setMar(getDeltaType(monthlyInFileDeltaSchedule.getMonth(2), request));
			monthlyBean.setApr(getDeltaType(monthlyInFileDeltaSchedule.getMonth(3), request));
			monthlyBean.setMay(getDeltaType(monthlyInFileDeltaSchedule.getMonth(4), request));
			monthlyBean.setJun(getDeltaType(monthlyInFileDeltaSchedule.getMonth(5), request));
			monthlyBean.setJul(getDeltaType(monthlyInFileDeltaSchedule.getMonth(6), request));
			monthlyBean.setAug(getDeltaType(monthlyInFileDeltaSchedule.getMonth(7), request));
			monthlyBean.setSep(getDeltaType(monthlyInFileDeltaSchedule.getMonth(8), request));
			monthlyBean.setOct(getDeltaType(monthlyInFileDeltaSchedule.getMonth(9), request));
			monthlyBean.setNov(getDeltaType(monthlyInFileDeltaSchedule.getMonth(10), request));
			monthlyBean.setDec(getDeltaType(monthlyInFileDeltaSchedule.getMonth(11), request));

			// A positive date means a fixed day of the month. Zero or less switches the form to
			// the occurrence/criteria mode. All three fields are still copied either way, so the
			// form keeps both sets of values.
			monthlyBean.setType(monthlyInFileDeltaSchedule.getDate() > 0 ? "day" : "occurrence");
			monthlyBean.setDay(monthlyInFileDeltaSchedule.getDate());
			monthlyBean.setOccurrence(monthlyInFileDeltaSchedule.getOccurrence());
			monthlyBean.setCriteria(monthlyInFileDeltaSchedule.getCriteria());

			monthlyBean.setDayList(getInFileDeltaDayList(request));
			monthlyBean.setOccurrenceList(getOccurrenceList(request));
			monthlyBean.setCriteriaList(getCriteriaList(request));

			editInFileDeltaBean.setMonthly(monthlyBean);
		}
	}

	private static EditInFileDeltaBean.DeltaTypeBean getDeltaType(String s, HttpServletRequest request)
	{
		// An empty string gives an unchecked slot with no type. Any other value, null included,
		// gives a checked slot that carries that value as the selected type.
		if ("".equals(s))
		{
			return new EditInFileDeltaBean.DeltaTypeBean(false, "", getDeltaTypeList(request));
		}
		else
		{
			return new EditInFileDeltaBean.DeltaTypeBean(true, s, getDeltaTypeList(request));
		}
	}

	public static ArrayList<SelectOption> getDefaultTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> defaultTypeList = new ArrayList<>();

		defaultTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));
		defaultTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Differential"), "D"));

		return defaultTypeList;
	}

	public static ArrayList<SelectOption> getBlockSizeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> blockSizeList = new ArrayList<>();

		// The "Auto" choice is stored as -1. Every other value is in bytes: the loop gives 1 k to
		// 512 k in doubling steps (512 k = 524288), then 1 M = 1048576 is appended, for 12 options
		// in all.
		blockSizeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.blockSize.Auto"), Integer.toString(-1)));

		for (int i = 1; i <= 512; i *= 2)
		{
			blockSizeList.add(new SelectOption(Integer.toString(i) + " k", Integer.toString(i * 1024)));
		}
		// Largest block size option: 1 M
		blockSizeList.add(new SelectOption("1 M", Long.toString(1048576L)));

		return blockSizeList;
	}

	public static ArrayList<SelectOption> getDeltaRatioList()
	{
		ArrayList<SelectOption> deltaRatioList = new ArrayList<>();

		// Ratio choices run 5, 10, …, 100, giving 20 options.
		for (int i = 5; i <= 100; i += 5)
		{
			deltaRatioList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return deltaRatioList;
	}

	public static ArrayList<SelectOption> getDeltaTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> deltaTypeList = new ArrayList<>();

		// This per-day list offers Full, Differential and Incremental, while the default-type list
		// offers only Incremental and Differential.
		deltaTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Full"), "F"));
		deltaTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Differential"), "D"));
		deltaTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));

		return deltaTypeList;
	}

	private ArrayList<SelectOption> getDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> dayList = new ArrayList<>();

		// Day-of-month choices are 1 to 31, followed by a localized "Last" entry whose value is
		// the literal "Last".
		for (int i = 1; i < 32; i++)
		{
			dayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		dayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));

		return dayList;
	}

	// Edit - Retention Policy
	private static void editRetentionPolicy(BackupSet backupSet, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		if (backupSet != null && request != null && editBackupSetBean != null)
		{
			RetentionPolicySettings retentionPolicySettings = backupSet.getRetentionPolicySettings();
			if (retentionPolicySettings == null)
			{
				// With no retention settings, no retention bean is created or changed.
				return;
			}

			EditRetentionPolicyBean editRetentionPolicyBean = editBackupSetBean.getRetentionPolicy();
			if (editRetentionPolicyBean == null)
			{
				editRetentionPolicyBean = new EditRetentionPolicyBean();
				editBackupSetBean.setRetentionPolicy(editRetentionPolicyBean);
			}
			// As with in-file delta, an existing retention bean is reused while its applied
			// modules are reset each time.
			editRetentionPolicyBean.setAppliedModules(new AppliedModulesBean());

			editRetentionPolicy(backupSet.isReadOnly(), retentionPolicySettings, request, editRetentionPolicyBean);
		}
	}

	public static void editRetentionPolicy(boolean isBackupSetReadOnly, RetentionPolicySettings retentionPolicySettings, HttpServletRequest request, EditRetentionPolicyBean editRetentionPolicyBean)
	{
		if (retentionPolicySettings != null && request != null && editRetentionPolicyBean != null)
		{
			// Basic Retention Policy
			editRetentionPolicyBean.setRetentionType(retentionPolicySettings.getType());
			editRetentionPolicyBean.setUnit(retentionPolicySettings.getUnit());
			editRetentionPolicyBean.setPeriod(retentionPolicySettings.getPeriod());

			editRetentionPolicyBean.setUnitList(getUnitList(request));
			editRetentionPolicyBean.setDayList(getRetentionDayList(request));

			// Advanced Retention Policy
			editRetentionPolicyBean.setEditAdvancedPolicyBeanList(getEditAdvancedPolicyBeanList(isBackupSetReadOnly, retentionPolicySettings.getAdvancedRetentionPolicyList(), request));

			// The tab is read-only if either the backup set or the retention settings are locked.
			// Each advanced policy is combined the same way in getEditAdvancedPolicyBeanList.
			editRetentionPolicyBean.setReadOnly(isBackupSetReadOnly || retentionPolicySettings.isReadOnly());
		}
	}

	public static ArrayList<SelectOption> getUnitList(HttpServletRequest request)
	{
		ArrayList<SelectOption> unitList = new ArrayList<>();

		// The stored unit values are the literals "DAYS" and "JOBS".
		unitList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Days"), "DAYS"));
		unitList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Jobs"), "JOBS"));

		return unitList;
	}

	public static ArrayList<SelectOption> getRetentionDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> dayList = new ArrayList<>();

		// Choices are 1 to 10, then 14, 21 and 28, then 100 and 365, giving 15 options.
		// getDailyKeepList builds the same sequence.
		for (int i = 1; i < 11; i++)
		{
			dayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 14; i <= 28; i += 7)
		{
			dayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		dayList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		dayList.add(new SelectOption(Integer.toString(365), Integer.toString(365)));

		return dayList;
	}

	private static ArrayList<SelectOption> getAdvancedPolicyTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<>();

		// The stored values here must match the type strings tested in getAdvancedPolicyType and
		// in the get…Bean builders.
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily"), "DAILY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly"), "WEEKLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly"), "MONTHLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly"), "QUARTERLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly"), "YEARLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom"), "CUSTOM"));

		return typeList;
	}

	/**
	 * Maps a stored advanced-policy type to its localized label. An unrecognised type, including
	 * null, is returned unchanged.
	 */
	public static String getAdvancedPolicyType(String type, HttpServletRequest request)
	{
		if ("DAILY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily");
		}
		else if ("WEEKLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly");
		}
		else if ("MONTHLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly");
		}
		else if ("QUARTERLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly");
		}
		else if ("YEARLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly");
		}
		else if ("CUSTOM".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom");
		}
		else
		{
			return type;
		}
	}

	public static ArrayList<EditAdvancedPolicyBean> getEditAdvancedPolicyBeanList(boolean isBackupSetReadOnly, ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList, HttpServletRequest request)
	{
		ArrayList<EditAdvancedPolicyBean> editAdvancedPolicyBeanList = new ArrayList<>();

		// A null policy list or request gives an empty list, so callers always get a non-null
		// result.
		if (advancedRetentionPolicyList != null && request != null)
		{
			EditAdvancedPolicyBean editAdvancedPolicyBean = null;
			for (AdvancedRetentionPolicy advancedRetentionPolicy : advancedRetentionPolicyList)
			{
				// Each stored policy gives one form bean, in list order, with its ID, name and
				// type copied over.
				editAdvancedPolicyBean = new EditAdvancedPolicyBean(advancedRetentionPolicy.getID(),
					advancedRetentionPolicy.getName(),
					advancedRetentionPolicy.getType(),
					false,
					getAdvancedPolicyDailyBean(advancedRetentionPolicy),
					getAdvancedPolicyWeeklyBean(advancedRetentionPolicy),
					getAdvancedPolicyMonthlyBean(request, advancedRetentionPolicy),
					getAdvancedPolicyQuarterlyBean(request, advancedRetentionPolicy),
					getAdvancedPolicyYearlyBean(request, advancedRetentionPolicy),
					getAdvancedPolicyCustomBean(request, advancedRetentionPolicy),
					getAdvancedPolicyTypeList(request),
					isBackupSetReadOnly || advancedRetentionPolicy.isReadOnly());
				editAdvancedPolicyBeanList.add(editAdvancedPolicyBean);
			}
		}

		return editAdvancedPolicyBeanList;
	}

	private static EditAdvancedPolicyBean.DailyBean getAdvancedPolicyDailyBean(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.DailyBean dailyBean;

		// Only the sub-bean that matches the policy's type is filled. The other five are
		// default-constructed, so each EditAdvancedPolicyBean always carries all six kinds.
		if (advancedRetentionPolicy != null && "DAILY".equals(advancedRetentionPolicy.getType()))
		{
			dailyBean = new EditAdvancedPolicyBean.DailyBean(advancedRetentionPolicy.getNumbersToKeep(),
				getDailyKeepList());
		}
		else
		{
			dailyBean = new EditAdvancedPolicyBean.DailyBean();
		}

		return dailyBean;
	}

	public static ArrayList<SelectOption> getDailyKeepList()
	{
		ArrayList<SelectOption> dailyKeepList = new ArrayList<>();

		// Same sequence as getRetentionDayList: 1 to 10, 14, 21, 28, 100 and 365.
		for (int i = 1; i <= 10; i++)
		{
			dailyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 14; i <= 28; i += 7)
		{
			dailyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		dailyKeepList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		dailyKeepList.add(new SelectOption(Integer.toString(365), Integer.toString(365)));

		return dailyKeepList;
	}

	private static EditAdvancedPolicyBean.WeeklyBean getAdvancedPolicyWeeklyBean(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.WeeklyBean weeklyBean;

		if (advancedRetentionPolicy != null && "WEEKLY".equals(advancedRetentionPolicy.getType()))
		{
			weeklyBean = new EditAdvancedPolicyBean.WeeklyBean(advancedRetentionPolicy.getNumbersToKeep(),
				advancedRetentionPolicy.isSun(),
				advancedRetentionPolicy.isMon(),
				advancedRetentionPolicy.isTue(),
				advancedRetentionPolicy.isWed(),
				advancedRetentionPolicy.isThu(),
				advancedRetentionPolicy.isFri(),
				advancedRetentionPolicy.isSat(),
				getWeeklyKeepList());
		}
		else
		{
			weeklyBean = new EditAdvancedPolicyBean.WeeklyBean();
		}

		return weeklyBean;
	}

	public static ArrayList<SelectOption> getWeeklyKeepList()
	{
		ArrayList<SelectOption> weeklyKeepList = new ArrayList<>();

		// Weekly keep choices are 1 to 4, then 8, 12, 16, 20 and 24, giving 9 options.
		for (int i = 1; i <= 4; i++)
		{
			weeklyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 8; i <= 24; i += 4)
		{
			weeklyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return weeklyKeepList;
	}

	private static EditAdvancedPolicyBean.MonthlyBean getAdvancedPolicyMonthlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.MonthlyBean monthlyBean;

		// Monthly and quarterly need the request for localized week and day labels. Without one,
		// an empty bean is returned even for a matching type.
		if (request != null && advancedRetentionPolicy != null && "MONTHLY".equals(advancedRetentionPolicy.getType()))
		{
			monthlyBean = new EditAdvancedPolicyBean.MonthlyBean(advancedRetentionPolicy.getNumbersToKeep(),
				advancedRetentionPolicy.getDateType(),
				advancedRetentionPolicy.getDay(),
				advancedRetentionPolicy.getWeek(),
				getMonthlyKeepList(),
				getExactDayList(),
				getWeekList(request),
				getWeekOfDayList(request));
		}
		else
		{
			monthlyBean = new EditAdvancedPolicyBean.MonthlyBean();
		}

		return monthlyBean;
	}

	public static ArrayList<SelectOption> getExactDayList()
	{
		ArrayList<SelectOption> exactDayList = new ArrayList<>();

		// This exact-day list is 1 to 31 with no "Last" entry.
		for (int i = 1; i <= 31; i++)
		{
			exactDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return exactDayList;
	}

	public static ArrayList<SelectOption> getWeekList(HttpServletRequest request)
	{
		ArrayList<SelectOption> weekList = new ArrayList<>();

		// "Last" is stored as week 5, after the first to fourth weeks (1 to 4).
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.First"), Integer.toString(1)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Second"), Integer.toString(2)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Third"), Integer.toString(3)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Fourth"), Integer.toString(4)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), Integer.toString(5)));

		return weekList;
	}

	public static ArrayList<SelectOption> getWeekOfDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> weekOfDayList = new ArrayList<>();

		// Day codes are 1 for Sunday through 7 for Saturday, then 8 for weekday and 9 for weekend.
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Sunday"), Integer.toString(1)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Monday"), Integer.toString(2)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"), Integer.toString(3)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"), Integer.toString(4)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Thursday"), Integer.toString(5)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Friday"), Integer.toString(6)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Saturday"), Integer.toString(7)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Weekday"), Integer.toString(8)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Weekend"), Integer.toString(9)));

		return weekOfDayList;
	}

	public static ArrayList<SelectOption> getMonthlyKeepList()
	{
		ArrayList<SelectOption> monthlyKeepList = new ArrayList<>();

		// Monthly keep choices are 1 to 12, then 24 to 120 in steps of 12, giving 21 options.
		for (int i = 1; i <= 12; i++)
		{
			monthlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 24; i <= 120; i += 12)
		{
			monthlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return monthlyKeepList;
	}

	private static EditAdvancedPolicyBean.QuarterlyBean getAdvancedPolicyQuarterlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.QuarterlyBean quarterlyBean;

		if (request != null && advancedRetentionPolicy != null && "QUARTERLY".equals(advancedRetentionPolicy.getType()))
		{
			quarterlyBean = new EditAdvancedPolicyBean.QuarterlyBean(advancedRetentionPolicy.getNumbersToKeep(),
				advancedRetentionPolicy.getDateType(),
				advancedRetentionPolicy.getDay(),
				advancedRetentionPolicy.getWeek(),
				advancedRetentionPolicy.getMonth(),
				getQuarterlyKeepList(),
				getExactDayList(),
				getWeekList(request),
				getWeekOfDayList(request),
				getQuarterlyMonthList(request));
		}
		else
		{
			quarterlyBean = new EditAdvancedPolicyBean.QuarterlyBean();
		}

		return quarterlyBean;
	}

}
