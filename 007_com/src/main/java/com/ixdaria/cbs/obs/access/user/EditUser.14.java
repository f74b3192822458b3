package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGmailSystemLabelsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilter;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterTreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365Filter;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterTreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListGmailSystemLabelsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListGwsPatternsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListM365PatternsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListM365StandardFoldersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant

{
	/**
	 * Copies the Windows shortcut flags only into a BackupSourceBean. Any other shortcut bean, or
	 * null settings, is left unchanged.
	 */
	private static void editFileSettings(FileSettings fileSettings, EditSourceBean.SourceShortcutBean sourceShortcutBean)
	{
		if (fileSettings != null && sourceShortcutBean instanceof EditSourceBean.BackupSourceBean)
		{
			EditSourceBean.BackupSourceBean backupSourceBean = (EditSourceBean.BackupSourceBean)sourceShortcutBean;
			backupSourceBean.setWinDesktop(fileSettings.isWindowsDesktop());
			backupSourceBean.setWinMyDocuments(fileSettings.isWindowsMyDocuments());
			backupSourceBean.setWinFavourites(fileSettings.isWindowsFavourites());
			backupSourceBean.setWinOutlook(fileSettings.isWindowsOutlook());
			backupSourceBean.setWinOutlookExpress(fileSettings.isWindowsOutlookExpress());
			backupSourceBean.setWinMail(fileSettings.isWindowsMail());
			backupSourceBean.setWinLiveMail(fileSettings.isWindowsLiveMail());
		}
	}

	private static void editFilterSettings(String type, FilterSettings filterSettings, boolean readOnly,
			HttpServletRequest request, EditSourceBean editSourceBean, NetworkSourceSettings networkSourceSettings,
			AbstractApplicationSettings appSettings)
	{
		EditSourceBean.FilterBean filterBean = editSourceBean.getFilter();
		// A type that needs a subclassed filter bean replaces any existing bean of another class.
		// For any other type, an existing bean of whatever class is kept, and a new plain bean is
		// made only when there is none.
		if ("Office 365 Exchange Online".equals(type) && !(filterBean instanceof EditSourceBean.M365FilterBean))
		{
			filterBean = new EditSourceBean.M365FilterBean();
			editSourceBean.setFilter(filterBean);
		}
		if ("Google Workspace".equals(type) && !(filterBean instanceof EditSourceBean.GwsFilterBean))
		{
			filterBean = new EditSourceBean.GwsFilterBean();
			editSourceBean.setFilter(filterBean);
		}
		else if (filterBean == null)
		{
			filterBean = new EditSourceBean.FilterBean();
			editSourceBean.setFilter(filterBean);
		}
		// Mode and applied module are reset even when the type is not one that line 106 fills.
		// Such types get a bean with no filter list.
		filterBean.setMode("");
		filterBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.SOURCE_FILTER.getName()));
		editFilterSettings(type, filterSettings, readOnly, request, editSourceBean.getFilter(), networkSourceSettings,
				appSettings);
	}

	private static void editFilterSettings(String type, FilterSettings filterSettings, boolean readOnly,
			HttpServletRequest request, EditSourceBean.FilterBean filterBean,
			NetworkSourceSettings networkSourceSettings, AbstractApplicationSettings appSettings)
	{
		// Only FILE, Office 365 Exchange Online and Google Workspace filters are copied. Any null
		// argument leaves the bean unchanged.
		if (type != null && filterSettings != null && request != null && filterBean != null
				&& ("FILE".equals(type) || "Office 365 Exchange Online".equals(type)
						|| "Google Workspace".equals(type)))
		{
			filterBean.setEnable(filterSettings.isEnabled());
			filterBean.setEditFilterBeanList(getEditFilterBeanList(readOnly, request, filterSettings.getFilterList(),
					networkSourceSettings, appSettings));
			filterBean.setReadOnly(readOnly || filterSettings.isReadOnly());
		}
	}

	/**
	 * Always returns a list, empty when the filter list is null. Filters of unrecognised classes
	 * are skipped.
	 */
	public static ArrayList<EditFilterBean> getEditFilterBeanList(boolean readOnly, HttpServletRequest request,
			List<? extends AbstractFilter> filterList, NetworkSourceSettings networkSourceSettings,
			AbstractApplicationSettings appSettings)
	{
		ArrayList<EditFilterBean> editFilterBeanList = new ArrayList<EditFilterBean>();
		if (filterList == null)
		{
			return editFilterBeanList;
		}
		for (AbstractFilter filter : filterList)
		{
			EditFilterBean editFilterBean = getEditFilterBean(request, networkSourceSettings, filter, readOnly,
					appSettings);
			if (editFilterBean == null)
			{
				continue;
			}
			editFilterBeanList.add(editFilterBean);
		}
		return editFilterBeanList;
	}

	private static EditFilterBean getEditFilterBean(HttpServletRequest request,
			NetworkSourceSettings networkSourceSettings, AbstractFilter filter, boolean readOnly,
			AbstractApplicationSettings appSettings)
	{
		if (filter instanceof M365Filter)
		{
			// M365
			if (!(appSettings instanceof Office365ExchangeOnlineSettings))
			{
				throw new IllegalArgumentException(
						"[EditUser.getEditFilterBean] appSettings should be instance of Office365ExchangeOnlineSettings");
			}
			boolean isPersonalAccount = ((Office365ExchangeOnlineSettings)appSettings).getDestination()
					.isPersonalAccount();

			// Standard-folder filters take their own branch, which builds a folder list instead of
			// a pattern list.
			if (filter instanceof M365Filter.MailboxStandardFolder)
			{
				// Standard folders
				return getM365EditStandardFilterBean(request, (M365Filter.MailboxStandardFolder)filter, readOnly,
						isPersonalAccount);
			}
			else
			{
				// Custom
				return getM365EditFilterBean(request, (M365Filter)filter, readOnly, isPersonalAccount);
			}
		}
		else if (filter instanceof GwsFilter)
		{
			// GWS
			return getGwsEditFilterBean(request, (GwsFilter)filter, readOnly);
		}
		else if (filter instanceof Filter)
		{
			// File
			return getFileEditFilterBean(request, networkSourceSettings, (Filter)filter, readOnly);
		}
		else
		{
			// A filter of an unrecognised class yields null, and getEditFilterBeanList drops it
			// from the list.
			return null;
		}
	}

	private static EditFilterBean getFileEditFilterBean(HttpServletRequest request,
			NetworkSourceSettings networkSourceSettings, Filter filter, boolean readOnly)
	{
		String topDir = filter.getTopDir();
		// Credentials are looked up only when the top directory maps to a network resource.
		// Otherwise user and password are sent as "".
		NetworkResource networkResource = networkSourceSettings != null
				? networkSourceSettings.findRelatedNetworkResource(topDir)
				: null;
		Credentials credentials = networkResource != null ? networkSourceSettings.getCredentials(networkResource)
				: null;
		boolean hasCredentials = credentials != null;

		return new EditFilterBean(filter.getID(), filter.getName(), filter.getGlobalFilterSettings().getOwner(),
				filter.getType(), "CUSTOM".equals(filter.getType()) ? "CUSTOM" : "DEFAULT", topDir,
				networkResource != null, hasCredentials, hasCredentials ? credentials.getUser() : "",
				hasCredentials ? credentials.getPassword() : "", "".equals(topDir) ? "DEFAULT" : "CUSTOM",
				filter.isInclude() ? "INCLUDE" : "EXCLUDE", filter.isOnly(), filter.isApplyToDir(),
				filter.isApplyToFile(), new ListPatternsBean(), true,
				getEditPatternBeanList(readOnly, filter.getPatternList()), getFilterTypeList(request),
				readOnly || filter.isReadOnly(),
				com.ixdaria.obx.core.profile.BackupSetHandler.describeFilter(filter, WebResources.getRequestLocale(request)),
				getTypeImageURL(filter));
	}

	private static EditFilterBean getM365EditStandardFilterBean(HttpServletRequest request,
			M365Filter.MailboxStandardFolder filter, boolean readOnly, boolean isPersonalAccount)
	{
		String topDir = filter.getTopDir();
		String topDirVirtual = filter.getTopDirVirtual();
		Locale locale = WebResources.getRequestLocale(request);

		// A standard-folder filter has an empty pattern list and a filled selected-folder list.
		// Custom M365 filters are the reverse.
		return new EditM365FilterBean(filter.getID(), filter.getName(), filter.getType(),
				"MAILBOX_STANDARD_FOLDER", filter.isInclude() ? "INCLUDE" : "EXCLUDE", topDir, topDirVirtual,
				filter.isApplyToFile(), filter.isApplyToDir(),
				filter.isMatchPatternAgainstName() ? "NAME" : "PATH", new EditM365FilterTreeBean(),
				new ListM365PatternsBean(), new ListM365StandardFoldersBean(), true, new ArrayList<>(),
				getEdit365StandardFolderBeanList(readOnly, filter.getSelectedFolders()), getFilterTypeList(request),
				EditM365Filter.getIncludeSourceTypeList(locale, isPersonalAccount),
				EditM365Filter.getExcludeSourceTypeList(locale, isPersonalAccount), filter.getTargetType(),
				filter.getTargetType(), filter.isOnly(), readOnly || filter.isReadOnly(),
				com.ixdaria.obx.core.profile.BackupSetHandler.describeFilter(filter, locale),
				getTypeImageURL(filter));
	}

	private static EditFilterBean getM365EditFilterBean(HttpServletRequest request, M365Filter filter, boolean readOnly,
			boolean isPersonalAccount)
	{
		String topDir = filter.getTopDir();
		String topDirVirtual = filter.getTopDirVirtual();
		Locale locale = WebResources.getRequestLocale(request);

		return new EditM365FilterBean(filter.getID(), filter.getName(), filter.getType(),
				"CUSTOM".equals(filter.getType()) ? "CUSTOM" : "DEFAULT", filter.isInclude() ? "INCLUDE" : "EXCLUDE",
				topDir, topDirVirtual, filter.isApplyToFile(), filter.isApplyToDir(),
				filter.isMatchPatternAgainstName() ? "NAME" : "PATH", new EditM365FilterTreeBean(),
				new ListM365PatternsBean(), new ListM365StandardFoldersBean(), true,
				getEditPatternBeanList(readOnly, filter.getPatternList()), new ArrayList<>(),
				getFilterTypeList(request), EditM365Filter.getIncludeSourceTypeList(locale, isPersonalAccount),
				EditM365Filter.getExcludeSourceTypeList(locale, isPersonalAccount), filter.getTargetType(),
				filter.getTargetType(), filter.isOnly(), readOnly || filter.isReadOnly(),
				com.ixdaria.obx.core.profile.BackupSetHandler.describeFilter(filter, locale),
				getTypeImageURL(filter));
	}

	private static EditFilterBean getGwsEditFilterBean(HttpServletRequest request, GwsFilter filter, boolean readOnly)
	{
		String topDir = filter.getTopDir();
		String topDirDisplay = filter.getTopDirDisplay();
		// Filter types map to three display types: Gmail system label, custom, or default for
		// everything else.
		String type = "GMAIL_SYSTEM_LABEL".equals(filter.getType()) ? "GMAIL_SYSTEM_LABEL"
				: "CUSTOM".equals(filter.getType()) ? "CUSTOM" : "DEFAULT";
		// System label filters hold labels, not patterns, so their pattern list stays empty.
		ArrayList editPatternBeanList = "GMAIL_SYSTEM_LABEL".equals(filter.getType()) ? new ArrayList<>()
				: getEditPatternBeanList(readOnly, filter.getPatternList());

		List<EditGmailSystemLabelsBean> editGmailSystemLabelsBeanList = new ArrayList<>();
		// each pattern of a system label filter holds one Gmail system label
		if ("GMAIL_SYSTEM_LABEL".equals(filter.getType()) && filter.getPatternList() != null)
		{
			for (Pattern pattern : filter.getPatternList())
			{
				// Labels are identified by the pattern's hash code, so two patterns with equal
				// hash codes share an ID.
				editGmailSystemLabelsBeanList.add(new EditGmailSystemLabelsBean(
						Integer.toString(pattern.hashCode()), pattern.getPattern(), new ArrayList<>(),
						readOnly || pattern.isReadOnly()));
			}
		}

		Locale locale = WebResources.getRequestLocale(request);
		return new EditGwsFilterBean(filter.getID(), filter.getName(), filter.getType(), type,
				filter.isInclude() ? "INCLUDE" : "EXCLUDE", topDir, topDirDisplay, filter.isApplyToFile(),
				filter.isApplyToDir(), filter.isMatchPatternAgainstName() ? "NAME" : "PATH", new EditGwsFilterTreeBean(),
				new ListGwsPatternsBean(), new ListGmailSystemLabelsBean(), true, editPatternBeanList,
				editGmailSystemLabelsBeanList, getFilterTypeList(request),
				EditGwsFilter.getIncludeSourceTypeList(locale), EditGwsFilter.getExcludeSourceTypeList(locale),
				filter.getTargetType(), filter.getTargetType(), filter.isOnly(), readOnly || filter.isReadOnly(),
				com.ixdaria.obx.core.profile.BackupSetHandler.describeFilter(filter, locale),
				getTypeImageURL(filter));
	}

	public static ArrayList<SelectOption> getFilterTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> filterTypeList = new ArrayList<SelectOption>();
		// The options are START_WITH, END_WITH and CONTAIN, in that order, with labels in the
		// request's language.
		filterTypeList.add(new SelectOption(
				WebResources.getRequestMessage(request,
						"jsp.obs.access.user.backupSets.source.filter.simple.StartsWith"),
				"START_WITH"));
		filterTypeList.add(new SelectOption(
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.filter.simple.EndsWith"),
				"END_WITH"));
		filterTypeList.add(new SelectOption(
				WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.filter.simple.Contain"),
				"CONTAIN"));
		return filterTypeList;
	}

	private static void editAdvancedSettings(BackupSet backupSet, EditSourceBean editSourceBean)
	{
		if (backupSet != null && editSourceBean != null)
		{
			EditSourceBean.AdvancedBean advancedBean = editSourceBean.getAdvanced();
			if (advancedBean == null)
			{
				advancedBean = new EditSourceBean.AdvancedBean();
				editSourceBean.setAdvanced(advancedBean);
			}
			// The whole advanced section is read-only when the set is read-only or when any single
			// selected or deselected source is. Each row still gets its own read-only flag.
			advancedBean
					.setReadOnly(backupSet.isReadOnly() || isSourceReadOnly(backupSet, SelectedSource.class)
							|| isSourceReadOnly(backupSet, DeselectedSource.class));
			advancedBean.setEditSelectSourceBeanList(
					getEditBackupSourceBean(backupSet.isReadOnly(), SelectedSource.class, backupSet));
			advancedBean.setEditDeselectSourceBeanList(
					getEditBackupSourceBean(backupSet.isReadOnly(), DeselectedSource.class, backupSet));
		}
	}

	/**
	 * Returns true at the first read-only source. Keys that are not AbstractSource entries are
	 * ignored, and a missing key list counts as not read-only. A null backup set is rejected.
	 */
	public static boolean isSourceReadOnly(BackupSet backupSet, Class<? extends IKey> type)
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[EditUser.isSourceReadOnly] backupSet is null.");
		}
		List keyList = backupSet.getSubKeys(type);
		if (keyList == null)
		{
			return false;
		}

		for (IKey key : (List<IKey>)keyList)
		{
			if (key instanceof AbstractSource)
			{
				AbstractSource source = (AbstractSource)key;
				if (source.isReadOnly())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds one row per source path of the given key class. Only a BackupSet supplies network
	 * source settings; any other Key gets no network or credential data.
	 */
	public static ArrayList<EditBackupSourceBean> getEditBackupSourceBean(boolean isReadOnly,
			Class<? extends IKey> type, Key settings)
	{
		if (settings == null)
		{
			throw new IllegalArgumentException("[EditUser.getEditBackupSourceBean] settings is null.");
		}
		ArrayList<EditBackupSourceBean> editBackupSourceBeanList = new ArrayList<EditBackupSourceBean>();
		List keyList = settings.getSubKeys(type);
		if (keyList == null)
		{
			return editBackupSourceBeanList;
		}

		NetworkSourceSettings networkSourceSettings = null;
		if (settings instanceof BackupSet)
		{
			BackupSet backupSet = (BackupSet)settings;
			networkSourceSettings = backupSet.getNetworkSourceSettings();
		}

		for (IKey key : (List<IKey>)keyList)
		{
			if (key instanceof AbstractSource)
			{
				AbstractSource source = (AbstractSource)key;
				String path = source.getPath();

				// Sources with no path, and shortcut entries marked by the "[shortcut]" prefix,
				// get no row.
				if (path == null || path.startsWith("[shortcut]"))
				{
					continue;
				}

				NetworkResource networkResource = networkSourceSettings != null
						? networkSourceSettings.findRelatedNetworkResource(path)
						: null;
				Credentials credentials = networkResource != null ? networkSourceSettings.getCredentials(networkResource)
						: null;
				boolean hasCredentials = credentials != null;
				EditDestinationBean.LocalBean editDestinationBean = new EditDestinationBean.LocalBean(false,
						NetShareConstants.Type.Local.name(), path, false, hasCredentials,
						hasCredentials ? credentials.getUser() : "", hasCredentials ? credentials.getPassword() : "",
						"", new ArrayList<>(), new ArrayList<>());

				// The row ID is the path's hash code as a decimal string, which can be negative.
				// Paths with equal hash codes share an ID.
				editBackupSourceBeanList.add(new EditBackupSourceBean(Integer.toString(path.hashCode()),
						("com.ixdaria.obx.cxp.cloud.SelectedSource".equals(source.getKeyName()) ? "selected" : "deselected"),
						editDestinationBean, isReadOnly || source.isReadOnly(), networkResource != null));
			}
		}
		return editBackupSourceBeanList;
	}

	private static void editSchedules(Policy relatedPolicy, BackupSet backupSet, HttpServletRequest request,
			EditBackupSetBean editBean)
	{
		if (backupSet != null && request != null && editBean != null)
		{

			// The schedules bean is created once and reused, and its mode and applied module are
			// reset on every call.
			EditSchedulesBean editSchedulesBean = editBean.getSchedules();
			if (editSchedulesBean == null)
			{
				editSchedulesBean = new EditSchedulesBean();
				editBean.setSchedules(editSchedulesBean);
			}
			editSchedulesBean.setMode("");
			editSchedulesBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.SCHEDULE.getName()));

			String owner = backupSet.getEffectiveOwner();
			// An owner that is null, "", "-" or "*" falls back to the default computer name.
			boolean useDefaultComputerName = owner == null || "".equals(owner) || "-".equals(owner)
					|| "*".equals(owner);
			// The computer name can be edited only for sets that do not run on the server.
			editSchedules(relatedPolicy, backupSet.getType(), backupSet.getApplicationVersion(),
					backupSet.isReadOnly(), !backupSet.isRunOnServer(), useDefaultComputerName,
					backupSet.getScheduleSettings(), request, editSchedulesBean, backupSet.getBkpMethodType());
		}
	}

	public static void editSchedules(Policy relatedPolicy, String type, String applicationVersion, boolean readOnly,
			boolean computerNameEnabled, boolean useDefaultComputerName, ScheduleSettings settings,
			HttpServletRequest request, EditSchedulesBean editSchedulesBean, String bkpMethodType)
	{
		if (settings != null && editSchedulesBean != null)
		{
			editSchedulesBean.setEnable(settings.isEnable());
			editSchedulesBean.setComputerName(new EditBackupSetBean.ComputerNameBean(settings.getComputerName(),
					computerNameEnabled, useDefaultComputerName));
			long lastJobAlertTimestamp = settings.getLastRosPeriodicJobAlertTime();
			// A timestamp of 0 or less means no alert has been recorded and shows as "--".
			editSchedulesBean.setLastRosPeriodicJobAlertTime(lastJobAlertTimestamp > 0 ? DateUtil.format(new Date(lastJobAlertTimestamp), "yyyy-MM-dd HH:mm:ss") : "--");
			boolean isMobileDefaultSchedule = false;
			// The policy default applies only to "Mobile" sets whose policy has it enabled and
			// preempted. The getter chain from relatedPolicy down to the schedule settings is
			// assumed to return non-null values.
			if ("Mobile".equals(type) && relatedPolicy != null)
			{
				MobileDefaultSchSettings mobileSch = relatedPolicy.getMobileSettings().getMobileDefaultValueSettings().getMobileDefaultSchSettings();
				if (mobileSch != null && mobileSch.isEnabled() && mobileSch.isPreempted())
				{
					// setup mobileDefaultSch
					readOnly = true;
					editSchedulesBean.setEnable(true);
					isMobileDefaultSchedule = true;
					ArrayList<EditScheduleBean> editScheduleBeanList = new ArrayList<>();

					String name = "";
					for (AbstractSchedule sch: settings.getScheduleList())
					{
						name = sch.getName();
						break; // treat as single schedule
					}
					// The policy schedule replaces the stored schedules with one weekly schedule.
					// It keeps the name of the first stored schedule, or "" when there is none,
					// and takes the days (indices 0 to 6), hour and minute from the policy. It
					// gets a new ID and the current time on every call.
					WeeklySchedule ws = new WeeklySchedule(WeeklySchedule.generateID(), name,
						mobileSch.isSelected(0), mobileSch.isSelected(1), mobileSch.isSelected(2), mobileSch.isSelected(3), mobileSch.isSelected(4), mobileSch.isSelected(5), mobileSch.isSelected(6),
						mobileSch.getHour(), mobileSch.getMinute(),
						-1, 0, -1,
						"", false, false, System.currentTimeMillis(), "");
					EditScheduleBean editScheduleBean = getEditScheduleBean(type, applicationVersion, readOnly, ws, request, bkpMethodType);
					getEditScheduleBean(ws, editScheduleBean);
					editScheduleBeanList.add(editScheduleBean);
					editSchedulesBean.setEditScheduleBeanList(editScheduleBeanList);
				}
			}
			// Stored schedules are shown only when the policy default did not replace them, so
			// exactly one of the two lists is set.
			if (!isMobileDefaultSchedule)
			{
				editSchedulesBean.setEditScheduleBeanList(
					getEditScheduleBeanList(type, applicationVersion, readOnly, settings, request, bkpMethodType));
			}
			editSchedulesBean.setReadOnly(readOnly || settings.isReadOnly());
		}
	}

}
