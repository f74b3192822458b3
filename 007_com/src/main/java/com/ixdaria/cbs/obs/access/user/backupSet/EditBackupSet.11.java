package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.CloudManager;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean.DeltaTypeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean.MonthlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean.WeeklyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.BackupSetScheduleView;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ListSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.BackupSetFilterView;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListGwsFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListM365FiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.PathSourceView;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Tabbed edit form for a backup set. The static triggers and helpers build the source, filter and
 * schedule list tables and reset sections of the form to their defaults. The constant interfaces
 * are implemented to bring their constants into scope.
 */
public class EditBackupSet extends EditTabs<EditBackupSet>
	implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * A null forward is passed through unchanged. Otherwise the query string is appended to the
	 * forward's path.
	 */
	public static ITrigger<EditBackupSet> addSourceTrigger = (aEditBackupSet, aMapping, aForm, aRequest, aResponse) -> {
		ActionForward forward = getActionForward(aMapping, "addSource", aRequest, aResponse);
		if (forward != null)
		{
			forward.setPath(forward.getPath() + "?id=0&type=deselected");
		}
		return forward;
	};

	/**
	 * A null forward is passed through unchanged. Otherwise the query string is appended to the
	 * forward's path.
	 */
	public static ITrigger<EditBackupSet> addFilter = (aEditBackupSet, aMapping, aForm, aRequest, aResponse) -> {
		ActionForward forward = getActionForward(aMapping, "addFilter", aRequest, aResponse);
		if (forward != null)
		{
			forward.setPath(forward.getPath() + "?id=0");
		}
		return forward;
	};

	/**
	 * A null forward is passed through unchanged. Otherwise the query string is appended to the
	 * forward's path.
	 */
	public static ITrigger<EditBackupSet> addSchedule = (aEditBackupSet, aMapping, aForm, aRequest, aResponse) -> {
		ActionForward forward = getActionForward(aMapping, "addSchedule", aRequest, aResponse);
		if (forward != null)
		{
			forward.setPath(forward.getPath() + "?id=0");
		}
		return forward;
	};

	private static ListSourceBean getSourceList(List<EditBackupSourceBean> aList, ITrigger<EditBackupSet> aAddTrigger, ITrigger<EditBackupSet> aDeleteTrigger, String aEditAction, EditBackupSetBean aEditBackupSetBean)
	{
		// Any missing argument yields null rather than an empty list. The backup set bean may be
		// null, and the list is then treated as non-cloud.
		if (aList == null || aAddTrigger == null || aDeleteTrigger == null || aEditAction == null)
		{
			return null;
		}
		ListSourceBean listSource = new ListSourceBean();

		// Cloud file backup sets show no create, delete or edit controls for sources. A true value
		// also guarantees the bean is non-null for the path lookup in the loop.
		boolean isCloud = aEditBackupSetBean != null && aEditBackupSetBean.getGeneral().isCloudFileType();
		if (isCloud)
		{
			listSource.setCreateRowButton(null);
			listSource.setDeleteRowButton(null);
			listSource.setEditAction(null);
		}
		else
		{
			listSource.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", aAddTrigger, true, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName(), null));
			listSource.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", aDeleteTrigger, true, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName(), null));
			listSource.setEditAction(aEditAction);
		}

		List<ListTableRow> rows = new ArrayList();
		ListTableRow row;
		List<ListTableColumn> cols;
		String topDir;
		for (EditBackupSourceBean editSource : aList)
		{

			// Cloud sources are shown through the destination's display path, while other sources
			// show their top directory unchanged.
			topDir = isCloud ? CloudManager.getDisplayPath(aEditBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().getDestination(), editSource.getPathBean().getTopDir()) : editSource.getPathBean().getTopDir();
			cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(PathSourceView.idColumnSpec, false, true), editSource.getSourceId()));
			cols.add(new ListTableColumn(new IConstant$Column(PathSourceView.pathColumnSpec, true, false), topDir));
			// Source ids must be numeric strings; a non-numeric id makes Long.parseLong throw
			// NumberFormatException and aborts the whole list.
			row = new ListTableRow(cols, Long.parseLong(editSource.getSourceId()), false, !editSource.isReadOnly(), true);
			rows.add(row);
		}
		listSource.setRows(rows);
		return listSource;
	}

	private static void listFilters(Policy aPolicy, String aModule, boolean aHasReadOnlyKey, List<EditFilterBean> aList, EditSourceBean.FilterBean aFilterBean)
	{
		if (aList == null || aFilterBean == null)
		{
			return;
		}

		// Builds a fresh list bean first, so the button settings below apply to the new list
		// rather than a replaced one.
		listFilters(aList, aFilterBean);

		// A read-only filter list keeps create and delete buttons gated by the write privilege,
		// and returns before any policy lookup.
		if (aHasReadOnlyKey && aFilterBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addFilter, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeFilters, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), null, aFilterBean.getListFilters());
			return;
		}

		if (aPolicy == null || aModule == null)
		{
			return;
		}
		Object obj = PolicySettingsLoader.findModuleSettings(aPolicy.getPreemptedValues().getFilterSettingsList(), IConstant$Module.getModule(aModule), true);
		// The lookup result may be null or another settings type; instanceof rejects both, and the
		// buttons then stay as the list bean was built.
		if (!(obj instanceof FilterSettings))
		{
			return;
		}
		FilterSettings filterSettings = (FilterSettings)obj;

		// In override mode the buttons are gated by the filter write privilege; otherwise they get
		// empty privilege names instead.
		if (ValueMode.OVERRIDE.getName().equals(filterSettings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addFilter, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeFilters, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), null, aFilterBean.getListFilters());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addFilter, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeFilters, true, "", "", aFilterBean.getListFilters());
		}
	}

	public static void listFilters(List<EditFilterBean> aList, EditSourceBean.FilterBean aFilterBean)
	{
		if (aList == null || aFilterBean == null)
		{
			return;
		}
		ListFiltersBean listFilters;
		// The two specific filter bean types are tested before the plain fallback, so each gets
		// its matching list bean type.
		if (aFilterBean instanceof EditSourceBean.M365FilterBean)
		{
			listFilters = new ListM365FiltersBean();
		}
		else if (aFilterBean instanceof EditSourceBean.GwsFilterBean)
		{
			listFilters = new ListGwsFiltersBean();
		}
		else // EditSourceBean.FilterBean
		{
			listFilters = new ListFiltersBean();
		}

		List<ListTableRow> rows = new ArrayList();
		ListTableRow row;
		List<ListTableColumn> cols;
		for (EditFilterBean editFilter : aList)
		{
			cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.ID_COLUMN, false, true), editFilter.getFilterId()));
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.NAME_COLUMN, true, false), editFilter.getName()));
			String typeImgURL = IConstant.FilterType.getImageId(editFilter.getTypeImageUrl());

			// With no image id for the filter type, the include value is shown as text in a type
			// column instead of an image column.
			if (typeImgURL == null || typeImgURL.isEmpty())
			{
				cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.TYPE_COLUMN, true, false), editFilter.getInclude()));
			}
			else
			{
				cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.TYPE_IMAGE_COLUMN, true, false), IConstant.FilterType.getImageId(editFilter.getTypeImageUrl())));
			}

			cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.DESCRIPTION_COLUMN, true, false), editFilter.getDescription()));
			// Filter ids must be numeric strings, as Long.parseLong throws on anything else.
			row = new ListTableRow(cols, Long.parseLong(editFilter.getFilterId()), false, !editFilter.isReadOnly(), true);
			rows.add(row);
		}
		listFilters.setRows(rows);
		// The previous filter list on the bean is replaced, never merged.
		aFilterBean.setListFilters(listFilters);
	}

	private static void editSchedules(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		// Replaces any existing schedules with an empty list. The backup set bean must not be
		// null, and a null request leaves the new bean without a list because listSchedules
		// returns early.
		aEditBackupSetBean.setSchedules(new EditSchedulesBean());
		listSchedules(new ArrayList(), aRequest, aEditBackupSetBean.getSchedules());
	}

	private static void listSchedules(Policy aPolicy, String aModule, boolean aHasReadOnlyKey, List<EditScheduleBean> aList, HttpServletRequest aRequest, EditSchedulesBean aEditSchedulesBean)
	{
		if (aList == null || aRequest == null || aEditSchedulesBean == null)
		{
			return;
		}

		// Builds a fresh list bean first, so the button settings below apply to the new list
		// rather than a replaced one.
		listSchedules(aList, aRequest, aEditSchedulesBean);

		if (aHasReadOnlyKey && aEditSchedulesBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSchedule, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeSchedules, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE), null, aEditSchedulesBean.getListSchedules());
			return;
		}

		// This is reached only when the list is not read-only, because the read-only branch above
		// returns first and keeps its buttons for every module.
		if ("Mobile".equals(aModule))
		{
			aEditSchedulesBean.getListSchedules().setCreateRowButton(null);
			aEditSchedulesBean.getListSchedules().setDeleteRowButton(null);
		}

		if (aPolicy == null || aModule == null)
		{
			return;
		}
		Object obj = PolicySettingsLoader.findModuleSettings(aPolicy.getPreemptedValues().getScheduleSettingsList(), IConstant$Module.getModule(aModule), true);
		// The lookup result may be null or another settings type; instanceof rejects both.
		if (!(obj instanceof ScheduleSettings))
		{
			return;
		}
		ScheduleSettings scheduleSettings = (ScheduleSettings)obj;

		// In override mode the buttons are gated by the schedule write privilege; otherwise they
		// get empty privilege names instead.
		if (ValueMode.OVERRIDE.getName().equals(scheduleSettings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSchedule, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeSchedules, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE), null, aEditSchedulesBean.getListSchedules());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSchedule, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeSchedules, true, "", "", aEditSchedulesBean.getListSchedules());
		}
	}

	public static void listSchedules(List<EditScheduleBean> aList, HttpServletRequest aRequest, EditSchedulesBean aEditSchedulesBean)
	{
		if (aList == null || aRequest == null || aEditSchedulesBean == null)
		{
			return;
		}
		ListSchedulesBean listSchedules = new ListSchedulesBean();

		List<ListTableRow> rows = new ArrayList();
		ListTableRow row;
		List<ListTableColumn> cols;
		for (EditScheduleBean editSchedule : aList)
		{
			cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetScheduleView.ID_COLUMN, false, true), editSchedule.getScheduleId()));
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetScheduleView.NAME_COLUMN, true, false), editSchedule.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetScheduleView.TYPE_COLUMN, true, false), getScheduleType(editSchedule.getType(), aRequest)));
			// Schedule ids must be numeric strings, as Long.parseLong throws on anything else.
			row = new ListTableRow(cols, Long.parseLong(editSchedule.getScheduleId()), false, !editSchedule.isReadOnly(), true);
			rows.add(row);
		}
		listSchedules.setRows(rows);
		// The previous schedule list on the bean is replaced, never merged.
		aEditSchedulesBean.setListSchedules(listSchedules);
	}

	/**
	 * Matching is case-sensitive; null or any other type yields an empty label.
	 */
	private static String getScheduleType(String aType, HttpServletRequest aRequest)
	{
		if ("daily".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Daily");
		}
		else if ("weekly".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Weekly");
		}
		else if ("monthly".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Monthly");
		}
		else if ("custom".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Custom");
		}
		else
		{
			return "";
		}
	}

	private static void editCdp(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aEditBackupSetBean == null || aEditBackupSetBean.getGeneral() == null)
		{
			return;
		}
		EditCdpBean editCdp = aEditBackupSetBean.getCdp();
		// The existing CDP bean is reset in place from a fresh one, so the instance held by the
		// form stays the same. The CDP bean itself must not be null, because only the bean and its
		// general section are checked.
		new EditCdpBean().clone(editCdp);
		editCdp.getAppliedModule().setAppliedModule(aEditBackupSetBean.getGeneral().getType());
		editCdp.setBackupInterval(30);
		editCdp.setBackupIntervalList(EditUser.getBackupIntervalList(aRequest));
		// Each call gets its own new CdpSettings, so no two backup types share settings state.
		EditUser.editCdpBackupType(new CdpSettings(), "Lotus Domino", "", aRequest, editCdp.getLotusDomino());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft SQL Server", "0", aRequest, editCdp.getMssql());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft SQL Server", "1", aRequest, editCdp.getMssqlOdbc());
		EditUser.editCdpBackupType(new CdpSettings(), "Oracle Database Server", "", aRequest, editCdp.getOracle());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft Exchange Server", "14", aRequest, editCdp.getMsExServer());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft Exchange Server", "", aRequest, editCdp.getMsExServerVSS());
		EditUser.editCdpBackupType(new CdpSettings(), "ShadowProtect Bare Metal", "", aRequest, editCdp.getShadowProtect());
		EditUser.editCdpBackupType(new CdpSettings(), "VMware Virtualization", "APPVERSION_PLAYER", aRequest, editCdp.getVmware());
	}

	private static void editDestinations(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aRequest == null || aEditBackupSetBean == null)
		{
			return;
		}
		// Reset the destinations form to its defaults
		EditDestinationsBean editDestinations = aEditBackupSetBean.getDestinations();
		// The snapshot has to be taken before the reset on the next line. Otherwise the settings
		// that preserveDestinationsSettings copies back would already be overwritten with
		// defaults.
		EditDestinationsBean oldEditDestinations = editDestinations.clone();
		new EditDestinationsBean().clone(editDestinations);
		EditDestination.preserveDestinationsSettings(editDestinations, oldEditDestinations); // Keep settings from before the reset
		editDestinations.setModeList(EditUser.getModeList(aRequest));
		editDestinations.setConcurrencyList(EditUser.getConcurrencyList(aRequest));
		ListDestinationsBean listDestinations = editDestinations.getListSystemDestinations(); // System destinations
		// System destinations get no edit action and start with no rows.
		listDestinations.setEditAction(null); // No edit action for system destinations
		listDestinations.setSysDest2BSet(true);
		listDestinations.clearRows();
		// Custom destinations start empty
		editDestinations.getListCustomDestinations().clearRows();
	}

	private static void editServerJobRunner(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aRequest == null || aEditBackupSetBean == null)
		{
			return;
		}
		EditServerJobRunnerBean editServerJobRunner = aEditBackupSetBean.getServerJobRunner();
		// The server job runner section is only reset, with no further defaults applied.
		new EditServerJobRunnerBean().clone(editServerJobRunner);
	}

	private static void editInFileDelta(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aRequest == null || aEditBackupSetBean == null)
		{
			return;
		}
		EditInFileDeltaBean editInFileDelta = aEditBackupSetBean.getInFileDelta();
		// The reset must come before the setters below, or it would wipe the defaults they apply.
		// The weekly and monthly calls come last so they fill in the beans left after the reset.
		new EditInFileDeltaBean().clone(editInFileDelta);
		editInFileDelta.setEnable(true);
		// These are the form's default in-file delta values; the lists below supply the choices
		// for each field.
		editInFileDelta.setDefaultType("D");
		editInFileDelta.setBlockSize(-1L);
		editInFileDelta.setFileSize(25L);
		editInFileDelta.setNoOfDeltaEnable(true);
		editInFileDelta.setNoOfDelta(100);
		editInFileDelta.setDeltaRatioEnable(true);
		editInFileDelta.setDeltaRatio(50);
		editInFileDelta.setDefaultTypeList(EditUser.getDefaultTypeList(aRequest));
		editInFileDelta.setBlockSizeList(EditUser.getBlockSizeList(aRequest));
		editInFileDelta.setDeltaRatioList(EditUser.getDeltaRatioList());
		editInFileDelta.setFileSizeList(EditUser.getFileSizeList());
		editInFileDelta.setNoOfDeltaList(EditUser.getNoOfDeltaList());
		editWeeklyInFileDelta(aRequest, editInFileDelta);
		editMonthlyInFileDelta(aRequest, editInFileDelta);
	}

	private static void editWeeklyInFileDelta(HttpServletRequest aRequest, EditInFileDeltaBean aEditInFileDeltaBean)
	{
		if (aRequest == null || aEditInFileDeltaBean == null)
		{
			return;
		}
		WeeklyBean weeklyBean = aEditInFileDeltaBean.getWeekly();
		// Every weekday gets its own DeltaTypeBean, starting unchecked with type "F".
		weeklyBean.setSun(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setMon(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setTue(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setWed(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setThu(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setFri(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setSat(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
	}

	private static void editMonthlyInFileDelta(HttpServletRequest aRequest, EditInFileDeltaBean aEditInFileDeltaBean)
	{
		if (aRequest == null || aEditInFileDeltaBean == null)
		{
			return;
		}
		MonthlyBean monthlyBean = aEditInFileDeltaBean.getMonthly();
		// Every month gets its own DeltaTypeBean, starting unchecked with type "F".
		monthlyBean.setJan(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setFeb(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setMar(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setApr(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setMay(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setJun(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setJul(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setAug(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setSep(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setOct(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setNov(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setDec(new DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		// Both the day and the occurrence fields get defaults, so either monthly mode starts
		// filled in if the type is switched.
		monthlyBean.setType("occurrence");
		monthlyBean.setDay(1);
		monthlyBean.setOccurrence("First");
		monthlyBean.setCriteria("Friday");
		monthlyBean.setDayList(EditUser.getInFileDeltaDayList(aRequest));
		monthlyBean.setOccurrenceList(EditUser.getOccurrenceList(aRequest));
		monthlyBean.setCriteriaList(EditUser.getCriteriaList(aRequest));
	}

}
