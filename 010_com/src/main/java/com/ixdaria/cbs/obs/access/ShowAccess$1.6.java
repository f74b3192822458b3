package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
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
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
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

import javax.servlet.http.HttpServletRequest;

final class ShowAccess$1 implements ITrigger<ShowAccess>
{
	/**
	 * Picks a branch from the runtime type of list. Any other list type, a null argument, or a
	 * missing sub-bean or applied module gives null.
	 */
	private AbstractSettings createSourceSettings(EditSourceBean bean, HttpServletRequest request, AbstractSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		// File source
		if (list instanceof FileSettingsList)
		{
			EditSourceBean.BackupSourceBean eSrcBean = bean.getBackupSource();

			// Validation
			if (eSrcBean == null)
			{
				// Not valid, return null
				return null;
			}

			AppliedModuleBean aModBean = eSrcBean.getAppliedModule();

			// Validation
			if (aModBean == null)
			{
				// Not valid, return null
				return null;
			}

			// Create base applied value settings
			ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { IConstant$Module.FILE.getName() });
			// Unlike the advanced branch, the module is fixed to FILE and the OS slot to Windows.
			// The version and backup method slots are empty.
			value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, "", IConstant$OS.WINDOWS.getName(), aModBean.getType(), aModBean.getModeBean().getMode(), "");

			// Create file source settings
			settings = new FileSettings(value, aModBean.getVersion(), eSrcBean.isWinDesktop(), eSrcBean.isWinMyDocuments(),
																	eSrcBean.isWinFavourites(), eSrcBean.isWinOutlook(), eSrcBean.isWinOutlookExpress(),
																	eSrcBean.isWinMail(), eSrcBean.isWinLiveMail());
		}

		// Filter
		else if (list instanceof FilterSettingsList)
		{
			EditSourceBean.FilterSettingsBean fSrcBean = bean.getFilterSettings();

			// Validation
			if (fSrcBean == null)
			{
				// Not valid, return null
				return null;
			}

			AppliedModuleBean aModBean = fSrcBean.getAppliedModule();

			// Validation
			if (aModBean == null)
			{
				// Not valid, return null
				return null;
			}

			// Create base applied value settings
			ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { IConstant$Module.FILE.getName() });
			// Filters use the FILE module as well, with the version, OS and backup method slots
			// all empty.
			value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, "", "", aModBean.getType(), aModBean.getModeBean().getMode(), "");

			// Create filter settings
			FilterSettings fSettings = ShowAccess.getFilterSettings(request, fSrcBean);
			// The raw cast requires getFilterList() to return an ArrayList at run time, or a
			// ClassCastException is thrown.
			settings = new com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings(value, fSettings.isEnabled(), (ArrayList) fSettings.getFilterList());
		}

		// Advanced
		else if (list instanceof AdvancedSettingsList)
		{
			EditSourceBean.AdvancedBean aSrcBean = bean.getAdvanced();

			// Validation
			if (aSrcBean == null)
			{
				// Not valid, return null
				return null;
			}

			AppliedModuleBean aModBean = aSrcBean.getAppliedModule();

			// Validation
			if (aModBean == null)
			{
				// Not valid, return null
				return null;
			}

			// Create base applied value settings
			ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { aModBean.getAppliedModule() });
			// Only this source branch takes the module name, version, OS and backup method type
			// from the bean.
			value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, aModBean.getVersion(), aModBean.getOsBean().getOs(), aModBean.getType(), aModBean.getModeBean().getMode(), aModBean.getBkpMethodType());

			// Create advanced settings
			ArrayList<String> selectedSourceList = new ArrayList<String>();
			// Paths keep the bean's order. Empty bean lists give empty selected and deselected
			// lists.
			for (EditBackupSourceBean e : aSrcBean.getEditSelectSourceBeanList())
			{
				selectedSourceList.add(e.getPath());
			}

			ArrayList<String> deselectedSourceList = new ArrayList<String>();
			for (EditBackupSourceBean de : aSrcBean.getEditDeselectSourceBeanList())
			{
				deselectedSourceList.add(de.getPath());
			}
			settings = new AdvancedSettings(value, selectedSourceList, deselectedSourceList);
		}
		return settings;
	}

	/**
	 * Copies the enable flag first, then syncs the entries. The current bean list is built from
	 * the same stored list before the sync changes it, because Java evaluates arguments before the
	 * call.
	 */
	private void applyScheduleDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Schedule
		ScheduleSettingsList list = defVal.getScheduleSettingsList();
		list.setEnable(defaultValues.getBackupSchedule().isEnable());

		// Update with latest values
		syncScheduleList(defaultValues.getEditBackupScheduleBeanList(), ShowAccess.getEditBackupScheduleBeanList(request, false, false, list), request, list);
	}

	/**
	 * Makes the stored schedule list match the edited one, keyed by applied module ID. An edited
	 * entry whose ID is in currentList is an update, otherwise an addition. Whatever is left in
	 * currentList after the first loop is removed from the list. currentList is changed here, so
	 * callers cannot reuse it afterwards.
	 */
	private void syncScheduleList(ArrayList<EditSchedulesBean> editList, ArrayList<EditSchedulesBean> currentList, HttpServletRequest request, ScheduleSettingsList list)
	{
		if (editList == null || currentList == null || list == null)
		{
			return;
		}

		for (EditSchedulesBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createScheduleSettings(l, request, list);

			// Taking the match out of currentList is what limits the remove loop to entries
			// missing from the edit. Without it, every existing entry would be deleted. The break
			// takes off only the first entry with that ID.
			Iterator<EditSchedulesBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditSchedulesBean value = cit.next();
				if (value.getAppliedModule().getId().equals(l.getAppliedModule().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				// On an update the newly built settings object is never added to the list. The
				// stored entry stays in place, and copy() is the only link between the two.
				AbstractSettings oldSettings = null;
				try
				{
					// An ID the list does not hold is treated as having no stored entry, and that
					// edit is skipped.
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditSchedulesBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				// An ID already missing from the list is skipped rather than failing the whole
				// sync.
				delSettings = list.get(l.getAppliedModule().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}


			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}

	/**
	 * Builds one schedule entry. Returns null for a null argument or a missing applied module. The
	 * OS slot is always empty, and the schedule content is read through ShowAccess using the
	 * module name, version and backup method type.
	 */
	private AbstractSettings createScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, ScheduleSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModuleBean aModBean = bean.getAppliedModule();

		// Validation
		if (aModBean == null)
		{
			// Not valid, return null
			return null;
		}

		// Create base applied value settings
		ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { aModBean.getAppliedModule() });
		value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, aModBean.getVersion(), "", aModBean.getType(), aModBean.getModeBean().getMode(), aModBean.getBkpMethodType());

		// Create schedule settings
		ScheduleSettings sSettings = ShowAccess.getScheduleSettings(bean, request, aModBean.getAppliedModule(), aModBean.getVersion(), aModBean.getBkpMethodType());
		// The raw casts require each schedule list to be an ArrayList at run time.
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings(value, sSettings.isEnable(), sSettings.getComputerName(), (ArrayList) sSettings.getDailyScheduleList(), (ArrayList) sSettings.getWeeklyScheduleList(), (ArrayList) sSettings.getMonthlyScheduleList(), (ArrayList) sSettings.getCustomScheduleList());
		return settings;
	}

	/**
	 * Same order as applyScheduleDefaults: enable flag first, then sync against a bean list built
	 * from the stored CDP list.
	 */
	private void applyCdpDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Cdp
		CdpSettingsList list = defVal.getCdpSettingsList();
		list.setEnable(defaultValues.getCdp().isEnable());

		// Update with latest values
		syncCdpList(defaultValues.getEditCdpBeanList(), ShowAccess.getEditCdpBeanList(request, false, false, list), request, list);
	}

	/**
	 * Same add, update and remove reconciliation as syncScheduleList, for CDP entries keyed by
	 * applied module ID.
	 */
	private void syncCdpList(ArrayList<EditCdpBean> editList, ArrayList<EditCdpBean> currentList, HttpServletRequest request, CdpSettingsList list)
	{
		if (editList == null || currentList == null || request == null || list == null)
		{
			return;
		}

		for (EditCdpBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createCdpSettings(l, request, list);

			Iterator<EditCdpBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditCdpBean value = cit.next();
				if (value.getAppliedModule().getId().equals(l.getAppliedModule().getId()))
				{
					next = true;
					cit.remove();
					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditCdpBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModule().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}

			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}

	/**
	 * Builds one CDP entry. Returns null on a null argument or a missing applied module. The OS
	 * slot is always empty.
	 */
	private AbstractSettings createCdpSettings(EditCdpBean bean, HttpServletRequest request, CdpSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModuleBean aModBean = bean.getAppliedModule();

		// Validation
		if (aModBean == null)
		{
			// Not valid, return null
			return null;
		}

		// Create base applied value settings
		ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[]{aModBean.getAppliedModule()});
		value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, aModBean.getVersion(), "", aModBean.getType(), aModBean.getModeBean().getMode(), aModBean.getBkpMethodType());

		// Create Cdp settings
		CdpSettings cSettings = ShowAccess.getCdpSettingsV7(request, bean);
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings(value, cSettings.isEnable(), cSettings.getTimeMarkInterval(),
																																				cSettings.getMinUpdateInterval(), cSettings.getType(),
																																				cSettings.getSelectedSourceList(), cSettings.getFilterList(),
																																				cSettings.isExcludeSystemFiles(), cSettings.getComputerName(),
																																				cSettings.getMaxFileSize(), cSettings.getBackupType(),
																																				cSettings.getVersion(), cSettings.getCdpBackupControlSettings());
		return settings;
	}

	/**
	 * The destination bean list is built from the stored list together with the system and custom
	 * destination lists passed in. Null system or custom lists are passed through unchecked.
	 */
	private void applyDestinationDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues, ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestList, ArrayList<EditCustomDestinationBean> customDestBeanList)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Destination
		DestinationSettingsList list = defVal.getDestinationSettingsList();
		list.setEnable(defaultValues.getDestination().isEnable());

		// Update with latest values
		syncDestinationList(defaultValues.getEditDestinationsBeanList(), ShowAccess.getEditDestinationsBeanList(request, list, systemDestList, customDestBeanList), request, list);
	}

	/**
	 * Same reconciliation as syncScheduleList, but IDs come from the plural getAppliedModules()
	 * bean on both sides.
	 */
	private void syncDestinationList(ArrayList<EditDestinationsBean> editList, ArrayList<EditDestinationsBean> currentList, HttpServletRequest request, DestinationSettingsList list)
	{
		if (editList == null || currentList == null || request == null || list == null)
		{
			return;
		}

		for (EditDestinationsBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createDestinationSettings(l, request, list);

			Iterator<EditDestinationsBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditDestinationsBean value = cit.next();
				if (value.getAppliedModules().getId().equals(l.getAppliedModules().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditDestinationsBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}
			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}

	/**
	 * Destination, in-file delta and retention entries use the plural AppliedModulesBean. They
	 * leave the version, OS and backup method slots empty.
	 */
	private AbstractSettings createDestinationSettings(EditDestinationsBean bean, HttpServletRequest request, DestinationSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModulesBean aModBeans = bean.getAppliedModules();

		// Validation
		if (aModBeans == null)
		{
			// Not valid, return null
			return null;
		}

		// Module
		ArrayList<String> moduleList = createModuleList(aModBeans);

		// Create base applied value settings
		value = new AppliedValueSettings(aModBeans.getId(), aModBeans.getName(), moduleList, "", "", aModBeans.getType(), aModBeans.getModeBean().getMode(), "");

		// Create destination settings
		DestinationSettings sSettings = ShowAccess.getDestinationSettings(bean, request);
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings(value, sSettings.getConcurrencyLevel(), sSettings.getDestinationList());
		return settings;
	}

	/**
	 * Same order as applyScheduleDefaults, using the stored in-file delta list.
	 */
	private void applyInFileDeltaDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// In-file delta
		InFileDeltaSettingsList list = defVal.getInFileDeltaSettingsList();
		list.setEnable(defaultValues.getInFileDelta().isEnable());

		// Update with latest values
		syncInFileDeltaList(defaultValues.getEditInFileDeltaBeanList(), ShowAccess.getEditInFileDeltaBeanList(request, list), list);
	}

	/**
	 * Same reconciliation as syncDestinationList for in-file delta entries. No request is needed
	 * because the settings are built from the bean alone.
	 */
	private void syncInFileDeltaList(ArrayList<EditInFileDeltaBean> editList, ArrayList<EditInFileDeltaBean> currentList, InFileDeltaSettingsList list)
	{
		if (editList == null || currentList == null || list == null)
		{
			return;
		}

		for (EditInFileDeltaBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createInFileDeltaSettings(l, list);

			Iterator<EditInFileDeltaBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditInFileDeltaBean value = cit.next();

				if (value.getAppliedModules().getId().equals(l.getAppliedModules().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditInFileDeltaBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}

			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}

	/**
	 * Builds one in-file delta entry from the bean only. Returns null on a null argument or a
	 * missing applied modules bean.
	 */
	private AbstractSettings createInFileDeltaSettings(EditInFileDeltaBean bean, InFileDeltaSettingsList list)
	{
		if (bean == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModulesBean aModBeans = bean.getAppliedModules();

		// Validation
		if (aModBeans == null)
		{
			// Not valid, return null
			return null;
		}

		// Module
		ArrayList<String> moduleList = createModuleList(aModBeans);

		// Create base applied value settings
		value = new AppliedValueSettings(aModBeans.getId(), aModBeans.getName(), moduleList, "", "", aModBeans.getType(), aModBeans.getModeBean().getMode(), "");

		// Create in-file delta settings
		InFileDeltaSettings sSettings = ShowAccess.getInFileDeltaSettings(bean);
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings(value, sSettings.isEnabled(), sSettings.getDefaultDeltaType(), sSettings.getDeltaBlockSize(), sSettings.getMinDeltaFileSize(), sSettings.getMaxNumOfDelta(), sSettings.getMaxDeltaRatio(), sSettings.isDeltaMergeEnabled(), sSettings.isUploadFullIfGenDeltaFailed(), sSettings.getWeeklyInFileDeltaSchedule(), sSettings.getMonthlyInFileDeltaSchedule());
		return settings;
	}

	/**
	 * Same order as applyScheduleDefaults, using the stored retention policy list.
	 */
	private void applyRetentionPolicyDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Retention policy
		RetentionPolicySettingsList list = defVal.getRetentionPolicySettingsList();
		list.setEnable(defaultValues.getRetentionPolicy().isEnable());

		// Update with latest values
		syncRetentionPolicyList(defaultValues.getEditRetentionPolicyBeanList(), ShowAccess.getEditRetentionPolicyBeanList(request, list), request, list);
	}

	/**
	 * Same reconciliation as syncDestinationList for retention policy entries.
	 */
	private void syncRetentionPolicyList(ArrayList<EditRetentionPolicyBean> editList, ArrayList<EditRetentionPolicyBean> currentList, HttpServletRequest request, RetentionPolicySettingsList list)
	{
		if (editList == null || request == null || currentList == null || list == null)
		{
			return;
		}

		for (EditRetentionPolicyBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createRetentionPolicySettings(l, request, list);

			Iterator<EditRetentionPolicyBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditRetentionPolicyBean value = cit.next();
				if (value.getAppliedModules().getId().equals(l.getAppliedModules().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditRetentionPolicyBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}
			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}

	/**
	 * Builds one retention policy entry. Returns null on a null argument or a missing applied
	 * modules bean. Policy values are read from the request together with the bean.
	 */
	private AbstractSettings createRetentionPolicySettings(EditRetentionPolicyBean bean, HttpServletRequest request, RetentionPolicySettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModulesBean aModBeans = bean.getAppliedModules();

		// Validation
		if (aModBeans == null)
		{
			// Not valid, return null
			return null;
		}

		// Module
		ArrayList<String> moduleList = createModuleList(aModBeans);

		// Create base applied value settings
		value = new AppliedValueSettings(aModBeans.getId(), aModBeans.getName(), moduleList, "", "", aModBeans.getType(), aModBeans.getModeBean().getMode(), "");

		// Create retention policy settings
		RetentionPolicySettings sSettings = ShowAccess.getRetentionPolicySettings(request, bean);
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings(value, sSettings.getType(), sSettings.getUnit(), sSettings.getPeriod(), sSettings.isOverlapSensitive(), sSettings.getAdvancedRetentionPolicyList());
		return settings;
	}
}
