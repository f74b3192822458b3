package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the view beans for the default policy values from a DefaultValues tree. Each settings
 * list becomes a ValuesBean that holds its enable flag, plus a list of per-entry edit beans. Every
 * entry bean carries an AppliedModuleBean describing which modules and OS it applies to.
 */
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	// Helper method to generate the edit beans for the WinUserAuthSettings list
	public static ArrayList<EditGeneralBean> getEditWinUserAuthBeanList(HttpServletRequest request, WinUserAuthSettingsList winUserAuthSettingsList)
	{
		ArrayList<EditGeneralBean> editGeneralBeanList = new ArrayList<EditGeneralBean>();
		if (request != null && winUserAuthSettingsList != null)
		{
			for (WinUserAuthSettings winUserAuthSettings : winUserAuthSettingsList.getList())
			{
				EditGeneralBean editGeneralBean = new EditGeneralBean();
				editGeneralBean.setWinUserAuth(getWinUserAuthBean(request, winUserAuthSettings));
				editGeneralBeanList.add(editGeneralBean);
			}
		}
		return editGeneralBeanList;
	}
	
	// Helper method to generate the edit WinUserAuthBean
	public static EditGeneralBean.WinUserAuthBean getWinUserAuthBean(HttpServletRequest request, WinUserAuthSettings winUserAuthSettings)
	{
		AppliedValueSettings appliedValueSettings = winUserAuthSettings.getAppliedValueSettings();
		EditGeneralBean.WinUserAuthBean winUserAuthBean = new EditGeneralBean.WinUserAuthBean();
		winUserAuthBean.setDomain(winUserAuthSettings.getDomain());
		winUserAuthBean.setUsername(winUserAuthSettings.getUsername());
		winUserAuthBean.setPassword(winUserAuthSettings.getPassword());
		// Each ModuleBean pairs a module flag from the applied settings with a second flag. That
		// second flag is true for every module up to Hyper-V, and false only for cloud file and
		// Office 365. Keep the argument order matched to the AppliedModulesBean constructor,
		// because every slot has the same type and a swapped pair still compiles.
		winUserAuthBean.setAppliedModules(new AppliedModulesBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(), 
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isFile(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isDomino(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isNotes(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMsExServer(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMsExMail(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMssql(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMysql(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isOracle(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isShadowProtect(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isWinSysBkp(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isWinSysStateBkp(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isVmware(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMsHyperV(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isCloudFile(), false),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isOffice365(), false),
				new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return winUserAuthBean;
	}
	
	// Source
	private void editSource(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && request != null && editDefaultValuesBean != null)
		{
			// Win
			editWin(defaultValues, request, editDefaultValuesBean);
			// Filter
			editFilter(defaultValues, request, editDefaultValuesBean);
			// Advanced
			editAdvanced(defaultValues, request, editDefaultValuesBean);
		}
	}
	
	// Win
	private void editWin(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getFileSettingsList() != null)
		{
			com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null)
			{
				sourceBean = new com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean();
				editDefaultValuesBean.setSource(sourceBean);
			}
			
			ValuesBean winBean = sourceBean.getWin();
			if (winBean == null)
			{
				winBean = new ValuesBean();
				sourceBean.setWin(winBean);
			}
			
			FileSettingsList fileSettingsList = defaultValues.getFileSettingsList();
			winBean.setEnable(fileSettingsList.isEnable());
			sourceBean.setEditWinBeanList(getEditWinBeanList(request, fileSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the FileSettingsList
	public static ArrayList<EditSourceBean> getEditWinBeanList(HttpServletRequest request, FileSettingsList fileSettingsList)
	{
		ArrayList<EditSourceBean> editSourceBeanList = new ArrayList<EditSourceBean>();
		if (request != null && fileSettingsList != null)
		{
			for (FileSettings fileSettings : fileSettingsList.getList())
			{
				EditSourceBean editSourceBean = new EditSourceBean();
				editSourceBean.setBackupSource(getBackupSourceBean(request, "edit", fileSettings));
				editSourceBeanList.add(editSourceBean);
			}
		}
		return editSourceBeanList;
	}
	
	// Helper method to generate the edit bean for the FileSettings
	public static EditSourceBean.BackupSourceBean getBackupSourceBean(HttpServletRequest request, String Mode, FileSettings fileSettings)
	{
		AppliedValueSettings appliedValueSettings = fileSettings.getAppliedValueSettings();
		EditSourceBean.BackupSourceBean backupSourceBean = new EditSourceBean.BackupSourceBean();
		backupSourceBean.setWinDesktop(fileSettings.isWindowsDesktop());
		backupSourceBean.setWinMyDocuments(fileSettings.isWindowsMyDocuments());
		backupSourceBean.setWinFavourites(fileSettings.isWindowsFavourites());
		backupSourceBean.setWinOutlook(fileSettings.isWindowsOutlook());
		backupSourceBean.setWinOutlookExpress(fileSettings.isWindowsOutlookExpress());
		backupSourceBean.setWinMail(fileSettings.isWindowsMail());
		backupSourceBean.setWinLiveMail(fileSettings.isWindowsLiveMail());
		backupSourceBean.setMode(Mode);
		backupSourceBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(), 
				AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				false,
				new AppliedModuleBean.MSExServerBean(),
				new AppliedModuleBean.VersionBean(),
				new AppliedModuleBean.VersionBean(),
				new AppliedModuleBean.VMwareBean(),
				new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)),
				AppliedModuleBean.Page.SOURCE.getName(),
				new AppliedModuleBean.MssqlBean()));
		return backupSourceBean;
	}
	
	// Filter
	private void editFilter(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getFilterSettingsList() != null)
		{
			com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null)
			{
				sourceBean = new com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean();
				editDefaultValuesBean.setSource(sourceBean);
			}
			
			ValuesBean filterBean = sourceBean.getFilter();
			if (filterBean == null)
			{
				filterBean = new ValuesBean();
				sourceBean.setFilter(filterBean);
			}
			
			FilterSettingsList filterSettingsList = defaultValues.getFilterSettingsList();
			filterBean.setEnable(filterSettingsList.isEnable());
			sourceBean.setEditFilterBeanList(getEditFilterBeanList(request, filterSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the FilterSettingsList
	public static ArrayList<EditSourceBean> getEditFilterBeanList(HttpServletRequest request, FilterSettingsList filterSettingsList)
	{
		ArrayList<EditSourceBean> editSourceBeanList = new ArrayList<EditSourceBean>();
		if (request != null && filterSettingsList != null)
		{
			for (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings : filterSettingsList.getList())
			{
				EditSourceBean editSourceBean = new EditSourceBean();
				editSourceBean.setFilterSettings(getFilterSettingsBean(request, "edit", filterSettings));
				editSourceBeanList.add(editSourceBean);
			}
		}
		return editSourceBeanList;
	}
	
	// Helper method to generate the edit bean for the Filter
	public static EditSourceBean.FilterSettingsBean getFilterSettingsBean(HttpServletRequest request, String mode, com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings)
	{
		// filterSettings and its applied value settings must be non-null. The read-only flag is
		// copied after the applied module is set.
		AppliedValueSettings appliedValueSettings = filterSettings.getAppliedValueSettings();
		EditSourceBean.FilterSettingsBean filterSettingsBean = new EditSourceBean.FilterSettingsBean();
		filterSettingsBean.setEnable(filterSettings.isEnabled());
		filterSettingsBean.setEditFilterBeanList(EditUser.getEditFilterBeanList(false, request, filterSettings.getFilterList()));
		filterSettingsBean.setMode(mode);
		// The filter bean turns on the first flag of both ModeBean and OSBean. The source bean
		// built by getBackupSourceBean leaves both off.
		filterSettingsBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(), 
				AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				false,
				new AppliedModuleBean.MSExServerBean(),
				new AppliedModuleBean.VersionBean(),
				new AppliedModuleBean.VersionBean(),
				new AppliedModuleBean.VMwareBean(),
				new AppliedModuleBean.ModeBean(true, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(true, false, "", EditUser.getOSList(request)),
				AppliedModuleBean.Page.SOURCE_FILTER.getName(),
				new AppliedModuleBean.MssqlBean()));
		filterSettingsBean.setReadOnly(filterSettings.isReadOnly());
		return filterSettingsBean;
	}
	
	// Advanced
	private void editAdvanced(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getAdvancedSettingsList() != null)
		{
			com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null)
			{
				sourceBean = new com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean.SourceBean();
				editDefaultValuesBean.setSource(sourceBean);
			}
			
			ValuesBean advancedBean = sourceBean.getAdvanced();
			if (advancedBean == null)
			{
				advancedBean = new ValuesBean();
				sourceBean.setAdvanced(advancedBean);
			}
			
			AdvancedSettingsList advancedSettingsList = defaultValues.getAdvancedSettingsList();
			advancedBean.setEnable(advancedSettingsList.isEnable());
			sourceBean.setEditAdvancedBeanList(getEditAdvancedBeanList(request, advancedSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the AdvancedSettingsList
	public static ArrayList<EditSourceBean> getEditAdvancedBeanList(HttpServletRequest request, AdvancedSettingsList advancedSettingsList)
	{
		ArrayList<EditSourceBean> editSourceBeanList = new ArrayList<EditSourceBean>();
		if (request != null && advancedSettingsList != null)
		{
			for (AdvancedSettings advancedSettings : advancedSettingsList.getList())
			{
				EditSourceBean editSourceBean = new EditSourceBean();
				editSourceBean.setAdvanced(getAdvancedBean(request, "edit", advancedSettings));
				editSourceBeanList.add(editSourceBean);
			}
		}
		return editSourceBeanList;
	}
	
	// Helper method to generate the edit bean for the Advanced settings
	public static EditSourceBean.AdvancedBean getAdvancedBean(HttpServletRequest request, String mode, AdvancedSettings advancedSettings)
	{
		AppliedValueSettings appliedValueSettings = advancedSettings.getAppliedValueSettings();
		EditSourceBean.AdvancedBean advancedBean = new EditSourceBean.AdvancedBean();
		advancedBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(false, SelectedSource.class, advancedSettings));
		advancedBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(false, DeselectedSource.class, advancedSettings));
		advancedBean.setMode(mode);
		// The advanced, schedule and CDP beans pass true where the source and filter beans pass
		// false. They also build the Exchange server, version, VMware and MSSQL parts from the
		// applied settings, while the source and filter beans use empty instances. Both version
		// beans receive the same getVersion() value; only the enabling flag and the choice list
		// differ.
		advancedBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(),
				AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				true,
				AppliedModuleBean.getMSExServerBean(appliedValueSettings),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsExMail(), appliedValueSettings.getVersion(), EditUser.getMSExMailVersionList()),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsHyperV(), appliedValueSettings.getVersion(), EditUser.getMSHyperVVersionList()),
				AppliedModuleBean.getVMwareBean(appliedValueSettings),
				new AppliedModuleBean.ModeBean(true, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(true, false, appliedValueSettings.getOS(), EditUser.getOSList(request)),
				AppliedModuleBean.Page.ADVANCED_SOURCE.getName(),
				AppliedModuleBean.getMssqlBean(appliedValueSettings, request)));
		return advancedBean;
	}
	
	// Schedule
	private void editSchedule(DefaultValues defaultValues, HttpServletRequest request, boolean isNetwork, boolean isCdpLite, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getScheduleSettingsList() != null && request != null && editDefaultValuesBean != null)
		{
			ValuesBean backupScheduleBean = editDefaultValuesBean.getBackupSchedule();
			if (backupScheduleBean == null)
			{
				backupScheduleBean = new ValuesBean();
				editDefaultValuesBean.setBackupSchedule(backupScheduleBean);
			}
			
			ScheduleSettingsList scheduleSettingsList = defaultValues.getScheduleSettingsList();
			backupScheduleBean.setEnable(scheduleSettingsList.isEnable());
			editDefaultValuesBean.setEditBackupScheduleBeanList(getEditBackupScheduleBeanList(request, isNetwork, isCdpLite, scheduleSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the ScheduleSettingsList
	public static ArrayList<EditSchedulesBean> getEditBackupScheduleBeanList(HttpServletRequest request, boolean isNetwork, boolean isCdpLite, ScheduleSettingsList scheduleSettingsList)
	{
		ArrayList<EditSchedulesBean> editSchedulesBeanList = new ArrayList<EditSchedulesBean>();
		if (request != null && scheduleSettingsList != null)
		{
			for (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings : scheduleSettingsList.getList())
			{
				editSchedulesBeanList.add(getEditSchedulesBean(request, "edit", isNetwork, isCdpLite, scheduleSettings));
			}
		}
		return editSchedulesBeanList;
	}
	
	// Helper method to generate the edit bean for the ScheduleSettings
	public static EditSchedulesBean getEditSchedulesBean(HttpServletRequest request, String mode, boolean isNetwork, boolean isCdpLite, com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings)
	{
		AppliedValueSettings appliedValueSettings = scheduleSettings.getAppliedValueSettings();
		EditSchedulesBean editSchedulesBean = new EditSchedulesBean();
		// EditUser.editSchedules fills editSchedulesBean in place, so it runs before the mode and
		// applied module are set here. The first argument is null and the fourth is false on this
		// path. The applied module list is built twice, here and again in the AppliedModuleBean
		// below, and each call converts the settings list separately.
		EditUser.editSchedules(null, AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()), appliedValueSettings.getVersion(), false, isNetwork, isCdpLite, scheduleSettings, request, editSchedulesBean, appliedValueSettings.getBackupMode());
		editSchedulesBean.setMode(mode);
		editSchedulesBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(),
				AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				true,
				AppliedModuleBean.getMSExServerBean(appliedValueSettings),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsExMail(), appliedValueSettings.getVersion(), EditUser.getMSExMailVersionList()),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsHyperV(), appliedValueSettings.getVersion(), EditUser.getMSHyperVVersionList()),
				AppliedModuleBean.getVMwareBean(appliedValueSettings),
				new AppliedModuleBean.ModeBean(true, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)),
				AppliedModuleBean.Page.SCHEDULE.getName(),
				AppliedModuleBean.getMssqlBean(appliedValueSettings, request)));
		editSchedulesBean.setReadOnly(scheduleSettings.isReadOnly());
		return editSchedulesBean;
	}
	
	// CDP
	private void editCdp(DefaultValues defaultValues, HttpServletRequest request, boolean isNetwork, boolean isCdpLite, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getCdpSettingsList() != null && request != null && editDefaultValuesBean != null)
		{
			ValuesBean cdpBean = editDefaultValuesBean.getCdp();
			if (cdpBean == null)
			{
				cdpBean = new ValuesBean();
				editDefaultValuesBean.setCdp(cdpBean);
			}
			
			CdpSettingsList cdpSettingsList = defaultValues.getCdpSettingsList();
			cdpBean.setEnable(cdpSettingsList.isEnable());
			editDefaultValuesBean.setEditCdpBeanList(getEditCdpBeanList(request, isNetwork, isCdpLite, cdpSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the CdpSettingsList
	public static ArrayList<EditCdpBean> getEditCdpBeanList(HttpServletRequest request, boolean isNetwork, boolean isCdpLite, CdpSettingsList cdpSettingsList)
	{
		ArrayList<EditCdpBean> editCdpBeanList = new ArrayList<EditCdpBean>();
		if (request != null && cdpSettingsList != null)
		{
			for (com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdpSettings : cdpSettingsList.getList())
			{
				editCdpBeanList.add(getEditCdpBean(request, "edit", isNetwork, isCdpLite, cdpSettings));
			}
		}
		return editCdpBeanList;
	}
	
	// Helper method to generate the edit bean for the CdpSettings
	public static EditCdpBean getEditCdpBean(HttpServletRequest request, String mode, boolean isNetwork, boolean isCdpLite, com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdpSettings)
	{
		AppliedValueSettings appliedValueSettings = cdpSettings.getAppliedValueSettings();
		EditCdpBean editCdpBean = new EditCdpBean();
		editCdpBean.setMode(mode);
		// EditUser.editCdp fills editCdpBean in place. Here the mode is set before the call rather
		// than after, which is the reverse of the schedule path. If editCdp reads or overwrites
		// the mode, moving this call changes the result.
		EditUser.editCdp(cdpSettings, AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()), appliedValueSettings.getVersion(), false, isNetwork, isCdpLite, request, editCdpBean, appliedValueSettings.getBackupMode());
		editCdpBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(),
				AppliedModuleConverter.toAppliedModuleList(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				true,
				AppliedModuleBean.getMSExServerBean(appliedValueSettings),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsExMail(), appliedValueSettings.getVersion(), EditUser.getMSExMailVersionList()),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsHyperV(), appliedValueSettings.getVersion(), EditUser.getMSHyperVVersionList()),
				AppliedModuleBean.getVMwareBean(appliedValueSettings),
				new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)),
				AppliedModuleBean.Page.CDP.getName(),
				AppliedModuleBean.getMssqlBean(appliedValueSettings, request)));
		return editCdpBean;
	}
	
	// Destination
	private void editDestination(DefaultValues defaultValues, 
				HttpServletRequest request, 
				EditDefaultValuesBean editDefaultValuesBean, 
				List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeanList, 
				List<EditCustomDestinationBean> customDestinationBeanList)
	{
		if (defaultValues != null && defaultValues.getDestinationSettingsList() != null)
		{
			ValuesBean destinationBean = editDefaultValuesBean.getDestination();
			if (destinationBean == null)
			{
				destinationBean = new ValuesBean();
				editDefaultValuesBean.setDestination(destinationBean);
			}
			
			DestinationSettingsList destinationSettingsList = defaultValues.getDestinationSettingsList();
			destinationBean.setEnable(destinationSettingsList.isEnable());
			editDefaultValuesBean.setEditDestinationsBeanList(getEditDestinationsBeanList(request, destinationSettingsList, systemDestinationBeanList, customDestinationBeanList));
		}
	}
	
}
