package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.ListUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

// Converts the backup set and default value beans into policy setting objects for each
// settings list, and applies those settings to the lists.
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	/**
	 * Builds one backup source settings object for whichever source list type is given.
	 * FileSettingsList, FilterSettingsList and AdvancedSettingsList are supported. Any other list
	 * type, a null argument, or a missing sub-bean or applied module yields null.
	 */
	private static AbstractSettings getSettings(EditSourceBean editSourceBean, HttpServletRequest request, AbstractSettingsList settingsList)
	{
		if (editSourceBean == null || request == null || settingsList == null)
		{
			return null;
		}

		if (settingsList instanceof FileSettingsList)
		{
			// get Backup Source bean
			EditSourceBean.BackupSourceBean backupSourceBean = editSourceBean.getBackupSource();

			if (backupSourceBean == null)
			{
				return null;
			}

			// get AppliedModuleBean
			AppliedModuleBean appliedModuleBean = backupSourceBean.getAppliedModule();

			if (appliedModuleBean == null)
			{
				return null;
			}

			// get list of module
			List moduleList = ListUtil.toList(new String[] { com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE.getName() });

			// File source settings are always tagged with the FILE module and the WINDOWS OS,
			// whatever the applied module holds. The version and backup method fields are left
			// empty in the applied value, and the version is passed to FileSettings instead.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList, "",
																																					com.ixdaria.obx.cxp.cpf.IConstant$OS.WINDOWS.getName(), appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new FileSettings(appliedValueSettings, appliedModuleBean.getVersion(), backupSourceBean.isWinDesktop(), backupSourceBean.isWinMyDocuments(),
															backupSourceBean.isWinFavourites(), backupSourceBean.isWinOutlook(), backupSourceBean.isWinOutlookExpress(),
															backupSourceBean.isWinMail(), backupSourceBean.isWinLiveMail());
		}
		else if (settingsList instanceof FilterSettingsList)
		{
			// get Filter Settings bean
			EditSourceBean.FilterSettingsBean filterSettingsBean = editSourceBean.getFilterSettings();

			if (filterSettingsBean == null)
			{
				return null;
			}

			// get AppliedModuleBean
			AppliedModuleBean appliedModuleBean = filterSettingsBean.getAppliedModule();

			if (appliedModuleBean == null)
			{
				return null;
			}

			// get list of module
			List moduleList = ListUtil.toList(new String[] { com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE.getName() });

			// Filter settings are tagged with the FILE module and carry empty version, OS and
			// backup method fields.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList, "", "",
																																					appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			FilterSettings filterSettings = ShowAccess.getFilterSettings(request, filterSettingsBean);

			return new com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings(appliedValueSettings, filterSettings.isEnabled(), (List) filterSettings.getFilterList());
		}
		else if (settingsList instanceof AdvancedSettingsList)
		{
			// get Advanced Settings bean
			EditSourceBean.AdvancedBean advancedBean = editSourceBean.getAdvanced();

			if (advancedBean == null)
			{
				return null;
			}

			// get AppliedModuleBean
			AppliedModuleBean appliedModuleBean = advancedBean.getAppliedModule();

			if (appliedModuleBean == null)
			{
				return null;
			}

			// get list of module
			List moduleList = ListUtil.toList(new String[] { appliedModuleBean.getAppliedModule() });

			// Advanced settings take module, version, OS and backup method from the applied module
			// bean itself, unlike the file and filter branches.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList,
																																					 appliedModuleBean.getVersion(), appliedModuleBean.getOsBean().getOs(),
																																					 appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(),
																																					 appliedModuleBean.getBkpMethodType());

			// Paths selected and deselected in the form are passed on as separate add and remove
			// lists, in the order the beans appear.
			List<String> addSourceList = new ArrayList<String>();
			for (EditBackupSourceBean eBeanEntry : advancedBean.getEditSelectSourceBeanList())
			{
				addSourceList.add(eBeanEntry.getPath());
			}
			List<String> removeSourceList = new ArrayList<String>();
			for (EditBackupSourceBean eBeanEntry : advancedBean.getEditDeselectSourceBeanList())
			{
				removeSourceList.add(eBeanEntry.getPath());
			}

			return new AdvancedSettings(appliedValueSettings, addSourceList, removeSourceList);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the applied module ID for the given source list type, or "" for a null bean or an
	 * unsupported list type. The sub-bean and applied module are read without null checks, unlike
	 * getSettings.
	 */
	private static String getEditSourceBeanID(EditSourceBean editSourceBean, AbstractSettingsList settingsList)
	{
		if (editSourceBean == null)
		{
			return "";
		}

		if (settingsList instanceof FileSettingsList)
		{
			return editSourceBean.getBackupSource().getAppliedModule().getId();
		}
		else if (settingsList instanceof FilterSettingsList)
		{
			return editSourceBean.getFilterSettings().getAppliedModule().getId();
		}
		else if (settingsList instanceof AdvancedSettingsList)
		{
			return editSourceBean.getAdvanced().getAppliedModule().getId();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Copies the schedule enable flag onto the default values, then merges the edited schedule
	 * beans into the schedule settings list. Any null argument leaves the defaults untouched.
	 */
	private static void updateSchedule(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}

		ScheduleSettingsList settingsList = defaultValues.getScheduleSettingsList();
		settingsList.setEnable(editBean.getBackupSchedule().isEnable());

		// The current bean list is rebuilt from settingsList before the merge, so matching is done
		// against what the defaults hold now.
		updateEditSchedulesBeanList(editBean.getEditBackupScheduleBeanList(), getEditBackupScheduleBeanList(request, false, false, settingsList), request, settingsList);

	}

	/**
	 * Merges the submitted schedule beans into the settings list, matching entries by applied
	 * module ID. Each submitted bean that matches an existing bean has that existing bean removed
	 * from editSchedulesBeanList. Whatever remains there after the first loop is treated as
	 * deleted and removed from settingsList by the second loop. The second list is therefore
	 * consumed in place, so callers should pass a fresh list, as updateSchedule does.
	 */
	private static void updateEditSchedulesBeanList(ArrayList<EditSchedulesBean> editSchedulesBeanListAdd, ArrayList<EditSchedulesBean> editSchedulesBeanList,
																									HttpServletRequest request, ScheduleSettingsList settingsList)
	{
		if (editSchedulesBeanListAdd == null || editSchedulesBeanList == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditSchedulesBean scheduleBean : editSchedulesBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(scheduleBean, request, settingsList);

			Iterator<EditSchedulesBean> itr = editSchedulesBeanList.iterator();
			while (itr.hasNext())
			{
				EditSchedulesBean e = itr.next();
				if (e.getAppliedModule().getId().equals(scheduleBean.getAppliedModule().getId()))
				{
					bContains = true;
					// Removing the matched bean here is what keeps it out of the deletion pass
					// below. At most one entry is removed per submitted bean because of the break.
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				// For an existing ID, the freshly built settings are copied onto the stored item
				// so the item keeps its place in the list. If no stored item carries that ID, the
				// submitted bean is skipped entirely and nothing is added.
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				// A submitted bean with an ID not found among the current beans is appended as a
				// new entry.
				settingsList.add(settings);
			}
		}

		// Only beans left unmatched by the first loop reach this point. Each one whose ID is still
		// present in settingsList is removed. IDs already absent are skipped.
		for (EditSchedulesBean scheduleBean : editSchedulesBeanList)
		{
			settings = settingsList.get(scheduleBean.getAppliedModule().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one schedule bean into policy schedule settings. The OS field is always empty.
	 * Returns null for a null argument or a missing applied module.
	 */
	private static AbstractSettings getSettings(EditSchedulesBean editScheduleBean, HttpServletRequest request, ScheduleSettingsList settingsList)
	{
		if (editScheduleBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModuleBean
		AppliedModuleBean appliedModuleBean = editScheduleBean.getAppliedModule();

		if (appliedModuleBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = ListUtil.toList(new String[] { appliedModuleBean.getAppliedModule() });

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList,
																																				appliedModuleBean.getVersion(), "", appliedModuleBean.getType(),
																																				appliedModuleBean.getModeBean().getMode(), appliedModuleBean.getBkpMethodType());

		// The module, version and backup method passed here come from the same applied module as
		// the AppliedValueSettings above, so both halves describe one module.
		ScheduleSettings scheduleSettings = ShowAccess.getScheduleSettings(editScheduleBean, request, appliedModuleBean.getAppliedModule(),
																																				appliedModuleBean.getVersion(), appliedModuleBean.getBkpMethodType());

		return new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings(appliedValueSettings, scheduleSettings.isEnable(), scheduleSettings.getComputerName(),
																																						 (List) scheduleSettings.getDailyScheduleList(), (List) scheduleSettings.getWeeklyScheduleList(),
																																						 (List) scheduleSettings.getMonthlyScheduleList(), (List) scheduleSettings.getCustomScheduleList());
	}

	/**
	 * Copies the command line tool enable flag onto the default values, then merges the edited
	 * command beans into the command settings list.
	 */
	private static void updateCommands(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		CommandSettingsList settingsList = defaultValues.getCommandSettingsList();
		settingsList.setEnable(editBean.getCommandLineTool().isEnable());

		updateEditCommandsBeanList(editBean.getEditCommandsBeanList(), ShowAccess.getEditCommandsBeanList(request, settingsList), request, settingsList);

	}

	/**
	 * Copies the CDP enable flag onto the default values, then merges the edited CDP beans into
	 * the CDP settings list.
	 */
	private static void updateCdp(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;

		}
		CdpSettingsList settingsList = defaultValues.getCdpSettingsList();
		settingsList.setEnable(editBean.getCdp().isEnable());

		updateEditCdpBeanList(editBean.getEditCdpBeanList(), getEditCdpBeanList(request, false, false, settingsList), request, settingsList);
	}

	/**
	 * Same add, update and delete merge as updateEditSchedulesBeanList, applied to CDP beans.
	 * Unlike that method, it also returns without changes when request is null.
	 */
	private static void updateEditCdpBeanList(ArrayList<EditCdpBean> editCdpBeanListAdd, ArrayList<EditCdpBean> editCdpBeanList, HttpServletRequest request,
																						CdpSettingsList settingsList)
	{
		if (editCdpBeanListAdd == null || editCdpBeanList == null || request == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditCdpBean cdpBean : editCdpBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(cdpBean, request, settingsList);

			Iterator<EditCdpBean> itr = editCdpBeanList.iterator();
			while (itr.hasNext())
			{
				EditCdpBean e = itr.next();
				if (e.getAppliedModule().getId().equals(cdpBean.getAppliedModule().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditCdpBean cdpBean : editCdpBeanList)
		{
			settings = settingsList.get(cdpBean.getAppliedModule().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one CDP bean into policy CDP settings, with an empty OS field. Returns null for a
	 * null argument or a missing applied module.
	 */
	private static AbstractSettings getSettings(EditCdpBean editCdpBean, HttpServletRequest request, CdpSettingsList settingsList)
	{
		if (editCdpBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModuleBean
		AppliedModuleBean appliedModuleBean = editCdpBean.getAppliedModule();

		if (appliedModuleBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = ListUtil.toList(new String[] { appliedModuleBean.getAppliedModule() });

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList,
																																				 appliedModuleBean.getVersion(), "", appliedModuleBean.getType(),
																																				 appliedModuleBean.getModeBean().getMode(), appliedModuleBean.getBkpMethodType());

		CdpSettings cdpSettings = getCdpSettingsV7(request, editCdpBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings(appliedValueSettings, cdpSettings.isEnable(), cdpSettings.getTimeMarkInterval(),
															cdpSettings.getMinUpdateInterval(), cdpSettings.getType(),
															cdpSettings.getSelectedSourceList(), cdpSettings.getFilterList(), cdpSettings.isExcludeSystemFiles(),
															cdpSettings.getComputerName(), cdpSettings.getMaxFileSize(), cdpSettings.getBackupType(),
															cdpSettings.getVersion(),cdpSettings.getCdpBackupControlSettings());
	}

	/**
	 * Copies the destination enable flag onto the default values, then merges the edited
	 * destination beans. The system and custom destination lists are used only to rebuild the
	 * current bean list.
	 */
	private static void updateDestination(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean,
																				List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeanList,
																				List<EditCustomDestinationBean> customDestionationBeanList)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		DestinationSettingsList settingsList = defaultValues.getDestinationSettingsList();
		settingsList.setEnable(editBean.getDestination().isEnable());

		updateEditDestinationsBeanList(editBean.getEditDestinationsBeanList(),
																	 getEditDestinationsBeanList(request, settingsList, systemDestinationBeanList, customDestionationBeanList), request,
																	 settingsList);
	}

	/**
	 * Same add, update and delete merge as updateEditSchedulesBeanList, but destination beans are
	 * matched by the ID of getAppliedModules() rather than getAppliedModule().
	 */
	private static void updateEditDestinationsBeanList(ArrayList<EditDestinationsBean> editDestinationsBeanListAdd,
																										 ArrayList<EditDestinationsBean> editDestinationsBeanList, HttpServletRequest request,
																										 DestinationSettingsList settingsList)
	{
		if (editDestinationsBeanListAdd == null || editDestinationsBeanList == null || request == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditDestinationsBean destinationBean : editDestinationsBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(destinationBean, request, settingsList);

			Iterator<EditDestinationsBean> itr = editDestinationsBeanList.iterator();
			while (itr.hasNext())
			{
				EditDestinationsBean e = itr.next();
				if (e.getAppliedModules().getId().equals(destinationBean.getAppliedModules().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditDestinationsBean destinationBean : editDestinationsBeanList)
		{
			settings = settingsList.get(destinationBean.getAppliedModules().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one destination bean into policy destination settings, keeping only the concurrency
	 * level and the destination list. Version, OS and backup method are left empty.
	 */
	private static AbstractSettings getSettings(EditDestinationsBean editDestinationsBean, HttpServletRequest request, DestinationSettingsList settingsList)
	{
		if (editDestinationsBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModulesBean
		AppliedModulesBean appliedModulesBean = editDestinationsBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = getModuleList(appliedModulesBean);

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), moduleList, "", "",
																																				 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		DestinationSettings destinationSettings = ShowAccess.getDestinationSettings(editDestinationsBean, request);

		return new com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings(appliedValueSettings, destinationSettings.getConcurrencyLevel(),
																																									 destinationSettings.getDestinationList());
	}

	/**
	 * Copies the in-file delta enable flag onto the default values, then merges the edited in-file
	 * delta beans into that settings list.
	 */
	private static void updateInFileDelta(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		InFileDeltaSettingsList settingsList = defaultValues.getInFileDeltaSettingsList();
		settingsList.setEnable(editBean.getInFileDelta().isEnable());

		updateEditInFileDeltaBeanList(editBean.getEditInFileDeltaBeanList(), getEditInFileDeltaBeanList(request, settingsList), settingsList);

	}

	/**
	 * Same add, update and delete merge as the other list updaters, keyed on the applied modules
	 * ID. Building in-file delta settings needs no request, so none is taken.
	 */
	private static void updateEditInFileDeltaBeanList(ArrayList<EditInFileDeltaBean> editInFileDeltaBeanListAdd,
																										ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList, InFileDeltaSettingsList settingsList)
	{
		if (editInFileDeltaBeanListAdd == null || editInFileDeltaBeanList == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditInFileDeltaBean inFileDeltaBean : editInFileDeltaBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(inFileDeltaBean, settingsList);

			Iterator<EditInFileDeltaBean> itr = editInFileDeltaBeanList.iterator();
			while (itr.hasNext())
			{
				EditInFileDeltaBean e = itr.next();
				if (e.getAppliedModules().getId().equals(inFileDeltaBean.getAppliedModules().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditInFileDeltaBean inFileDeltaBean : editInFileDeltaBeanList)
		{
			settings = settingsList.get(inFileDeltaBean.getAppliedModules().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}

	}

	/**
	 * Converts one in-file delta bean into policy settings, keeping every delta field, including
	 * the weekly and monthly schedules. Returns null for a null argument or a missing applied
	 * modules bean.
	 */
	private static AbstractSettings getSettings(EditInFileDeltaBean editInFileDeltaBean, InFileDeltaSettingsList settingsList)
	{
		if (editInFileDeltaBean == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModulesBean
		AppliedModulesBean appliedModulesBean = editInFileDeltaBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = getModuleList(appliedModulesBean);

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), moduleList, "", "",
																																				 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		InFileDeltaSettings inFileDeltaSettings = ShowAccess.getInFileDeltaSettings(editInFileDeltaBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings(appliedValueSettings, inFileDeltaSettings.isEnabled(),
																																										inFileDeltaSettings.getDefaultDeltaType(),
																																										inFileDeltaSettings.getDeltaBlockSize(),
																																										inFileDeltaSettings.getMinDeltaFileSize(),
																																										inFileDeltaSettings.getMaxNumOfDelta(),
																																										inFileDeltaSettings.getMaxDeltaRatio(),
																																										inFileDeltaSettings.isDeltaMergeEnabled(),
																																										inFileDeltaSettings.isUploadFullIfGenDeltaFailed(),
																																										inFileDeltaSettings.getWeeklyInFileDeltaSchedule(),
																																										inFileDeltaSettings.getMonthlyInFileDeltaSchedule());
	}

	/**
	 * Copies the retention policy enable flag onto the default values, then merges the edited
	 * retention policy beans into that settings list.
	 */
	private static void updateRetentionPolicy(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		RetentionPolicySettingsList settingsList = defaultValues.getRetentionPolicySettingsList();
		settingsList.setEnable(editBean.getRetentionPolicy().isEnable());

		updateEditRetentionPolicyBeanList(editBean.getEditRetentionPolicyBeanList(), getEditRetentionPolicyBeanList(request, settingsList), request, settingsList);

	}

	/**
	 * Same add, update and delete merge as the other list updaters, keyed on the applied modules
	 * ID of each retention policy bean.
	 */
	private static void updateEditRetentionPolicyBeanList(ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanListAdd,
																												ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList, HttpServletRequest request,
																												RetentionPolicySettingsList settingsList)
	{
		if (editRetentionPolicyBeanListAdd == null || request == null || editRetentionPolicyBeanList == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditRetentionPolicyBean retentionPolicyBean : editRetentionPolicyBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(retentionPolicyBean, request, settingsList);

			Iterator<EditRetentionPolicyBean> itr = editRetentionPolicyBeanList.iterator();
			while (itr.hasNext())
			{
				EditRetentionPolicyBean e = itr.next();
				if (e.getAppliedModules().getId().equals(retentionPolicyBean.getAppliedModules().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditRetentionPolicyBean retentionPolicyBean : editRetentionPolicyBeanList)
		{
			settings = settingsList.get(retentionPolicyBean.getAppliedModules().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one retention policy bean into policy settings, keeping the type, unit, period,
	 * overlap flag and advanced policy list. Version, OS and backup method are left empty.
	 */
	private static AbstractSettings getSettings(EditRetentionPolicyBean editRetentionPolicyBean, HttpServletRequest request,
																							RetentionPolicySettingsList settingsList)
	{
		if (editRetentionPolicyBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModulesBean
		AppliedModulesBean appliedModulesBean = editRetentionPolicyBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = getModuleList(appliedModulesBean);

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), moduleList, "", "",
																																				 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		RetentionPolicySettings retentionPolicySettings = ShowAccess.getRetentionPolicySettings(request, editRetentionPolicyBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings(appliedValueSettings, retentionPolicySettings.getType(),
																																														 retentionPolicySettings.getUnit(), retentionPolicySettings.getPeriod(),
																																														 retentionPolicySettings.isOverlapSensitive(),
																																														 retentionPolicySettings.getAdvancedRetentionPolicyList());
	}

}
