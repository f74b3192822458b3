package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> trigger = new ShowAccessClosure17();

	/**
	 * Each update method below does nothing if an argument is null or the settings are not of the
	 * expected subclass, so callers may pass settings of any application type.
	 */
	private static void updateOracle(EditGeneralBean.OracleBean o, AbstractApplicationSettings as)
	{
		if (o == null || as == null || !(as instanceof OracleSettings))
		{
			return;
		}

		OracleSettings os = (OracleSettings)as;

		os.setLoginID(o.getLoginID());
		os.setPassword(o.getPassword());
		os.setHost(o.getHost());
		os.setPort(o.getPort());
		os.setSID(o.getSid());
	}

	/**
	 * Copies only the connection fields of the bean matching the selected version string; an
	 * unknown version copies none of them, but the CBT flag is always set.
	 */
	private static void updateVMware(EditGeneralBean.VMwareBean vm, AbstractApplicationSettings as)
	{
		if (vm == null || as == null || !(as instanceof VMwareSettings))
		{
			return;
		}

		String version = vm.getVersion();
		VMwareSettings vs = (VMwareSettings)as;

		if ("APPVERSION_ESX_V2".equals(version))
		{
			updateESX(vm.getEsx(), vs);
		}
		else if ("APPVERSION_ESXI_V2".equals(version))
		{
			updateESXi(vm.getEsxi(), vs);
		}
		else if ("APPVERSION_VMSERVER1".equals(version))
		{
			updateServer1(vm.getServer1(), vs);
		}
		else if ("APPVERSION_VMSERVER2".equals(version))
		{
			updateServer2(vm.getServer2(), vs);
		}
		else if ("APPVERSION_WORKSTATION8".equals(version))
		{
			updateWorkstation8(vm.getWorkstation8(), vs);
		}
		else if ("APPVERSION_FUSION".equals(version))
		{
			updateFusion(vm.getFusion(), vs);
		}
		else if ("APPVERSION_FUSION5".equals(version))
		{
			updateFusion5(vm.getFusion5(), vs);
		}
		else if ("APPVERSION_VCENTER_V2".equals(version))
		{
			updateVCenter(vm.getVcenter(), vs);
		}

		vs.setAutoEnableCBT(vm.isAutoEnableCBT());
	}

	private static void updateESX(EditGeneralBean.VMwareBean.ESXBean esx, VMwareSettings vs)
	{
		if (esx == null || vs == null)
		{
			return;
		}

		vs.setPassword(esx.getPassword());
		vs.setHost(esx.getHost());
		vs.setPort(esx.getPort());
		vs.setSSHPort(esx.getSshPort());
	}

	private static void updateESXi(EditGeneralBean.VMwareBean.ESXiBean esxi, VMwareSettings vs)
	{
		if (esxi == null || vs == null)
		{
			return;
		}

		vs.setPassword(esxi.getPassword());
		vs.setHost(esxi.getHost());
		vs.setPort(esxi.getPort());
		vs.setSSHPort(esxi.getSshPort());
	}

	private static void updateServer1(EditGeneralBean.VMwareBean.Server1Bean server1, VMwareSettings vs)
	{
		if (server1 == null || vs == null)
		{
			return;
		}

		vs.setUsername(server1.getUsername());
		vs.setPassword(server1.getPassword());
		vs.setPort(server1.getPort());
	}

	private static void updateServer2(EditGeneralBean.VMwareBean.Server2Bean server2, VMwareSettings vs)
	{
		if (server2 == null || vs == null)
		{
			return;
		}

		vs.setUsername(server2.getUsername());
		vs.setPassword(server2.getPassword());
		vs.setPort(server2.getPort());
	}

	private static void updateWorkstation8(EditGeneralBean.VMwareBean.Workstation8Bean w8, VMwareSettings vs)
	{
		if (w8 == null || vs == null)
		{
			return;
		}

		vs.setUsername(w8.getUsername());
		vs.setPassword(w8.getPassword());
		vs.setPort(w8.getPort());
	}

	private static void updateFusion(EditGeneralBean.VMwareBean.FusionBean fusion, VMwareSettings vs)
	{
		if (fusion == null || vs == null)
		{
			return;
		}

		vs.setUsername(fusion.getUsername());
		vs.setPassword(fusion.getPassword());
	}

	private static void updateFusion5(EditGeneralBean.VMwareBean.Fusion5Bean fusion5, VMwareSettings vs)
	{
		if (fusion5 == null || vs == null)
		{
			return;
		}

		vs.setUsername(fusion5.getUsername());
		vs.setPassword(fusion5.getPassword());
	}

	private static void updateVCenter(EditGeneralBean.VMwareBean.VCenterBean vcenter, VMwareSettings vs)
	{
		if (vcenter == null || vs == null)
		{
			return;
		}

		vs.setUsername(vcenter.getUsername());
		vs.setPassword(vcenter.getPassword());
		vs.setHost(vcenter.getHost());
		vs.setPort(vcenter.getPort());
	}

	private static void updateShadowProtect(EditGeneralBean.ShadowProtectBean sp, AbstractApplicationSettings as)
	{
		if (sp == null || as == null || !(as instanceof ShadowProtectSettings))
		{
			return;
		}

		ShadowProtectSettings sps = (ShadowProtectSettings)as;

		sps.setInstallLocation(sp.getPath());
		sps.setEncryptionPassword(sp.getEncryptionPassword());
		// When encryption is disabled the algorithm is stored as 0 and the password is still
		// copied.
		sps.setEncryptionAlgorithm(sp.isEncryptionEnabled() ? sp.getEncryptionAlgorithm() : 0);
	}

	private static void updateMSWinSysBkp(EditGeneralBean.MSSystemBean msSysBkp, AbstractApplicationSettings as)
	{
		if (msSysBkp == null || as == null || !(as instanceof MSWindowsSystemSettings))
		{
			return;
		}

		MSWindowsSystemSettings msawsbs = (MSWindowsSystemSettings)as;

		msawsbs.setBackupTarget(msSysBkp.getLocation());
	}

	private static void updateMSWinSysStateBkp(EditGeneralBean.MSSystemStateBean msSysStateBkp, AbstractApplicationSettings as)
	{
		if (msSysStateBkp == null || as == null || !(as instanceof MSWindowsSystemStateSettings))
		{
			return;
		}

		MSWindowsSystemStateSettings msawsss = (MSWindowsSystemStateSettings)as;

		msawsss.setBackupTarget(msSysStateBkp.getLocation());
	}

	/**
	 * Copies the Windows user credentials onto the backup set itself rather than its application
	 * settings.
	 */
	private static void updateWinUserAuth(EditGeneralBean.WinUserAuthBean winUserAuth, BackupSet bs)
	{
		if (winUserAuth == null || bs == null)
		{
			return;
		}

		bs.setLanDomain(winUserAuth.getDomain());
		bs.setLanUsername(winUserAuth.getUsername());
		bs.setLanPassword(winUserAuth.getPassword());
	}

	/**
	 * Applies the source tab to bs. File sets update their source flags and filters, mobile sets
	 * update their source flags unless read-only, and every type gets the advanced
	 * selected/deselected lists.
	 */
	private static void updateSource(EditSourceBean source, HttpServletRequest request, BackupSet bs)
	{
		if (source == null || request == null || bs == null)
		{
			return;
		}

		if (bs.isFileType())
		{
			AbstractApplicationSettings as = bs.getApplicationSettings();
			// Checked before the cast below so a type/settings mismatch is reported by BackupSet
			// rather than as a ClassCastException.
			BackupSet.checkApplicationSettings(bs.getType(), as);

			FileSettings fs = (FileSettings)as;

			updateBackupSource(source.getBackupSource(), fs);
			updateFilterSettings(source.getFilterSettings(), request, bs.getFilterSettings());
		}
		else if (bs.isMobileType())
		{
			AbstractApplicationSettings as = bs.getApplicationSettings();
			BackupSet.checkApplicationSettings(bs.getType(), as);

			// Read-only mobile sources keep their stored flags.
			if (!source.getBackupSource().isReadOnly())
			{
				updateMobileSource(source.getBackupSource(), (MobileSettings)as);
			}
		}

		updateAdvanced(source.getAdvanced(), bs);
	}

	private static void updateBackupSource(EditSourceBean.BackupSourceBean backupSource, FileSettings fs)
	{
		if (backupSource == null || fs == null)
		{
			return;
		}

		fs.setWindowsDesktop(backupSource.isWinDesktop());
		fs.setWindowsMyDocuments(backupSource.isWinMyDocuments());
		fs.setWindowsFavourites(backupSource.isWinFavourites());
		fs.setWindowsOutlook(backupSource.isWinOutlook());
		fs.setWindowsOutlookExpress(backupSource.isWinOutlookExpress());
		fs.setWindowsMail(backupSource.isWinMail());
		fs.setWindowsLiveMail(backupSource.isWinLiveMail());
	}

	private static void updateMobileSource(EditSourceBean.BackupSourceBean backupSource, MobileSettings ms)
	{
		if (backupSource == null || ms == null)
		{
			return;
		}

		ms.setBackupAudios(backupSource.isMobileAudio());
		ms.setBackupBookmarks(backupSource.isMobileBookmark());
		ms.setBackupContacts(backupSource.isMobileContact());
		ms.setBackupSms(backupSource.isMobileSms());
		ms.setBackupPhotos(backupSource.isMobilePhoto());
		ms.setBackupVideos(backupSource.isMobileVideo());
		ms.setBackupWhatsapp(backupSource.isMobileWhatsapp());
	}

	/**
	 * Always returns a FilterSettings; a null bean yields a fresh, empty one.
	 */
	public static FilterSettings getFilterSettings(HttpServletRequest request, EditSourceBean.FilterSettingsBean filterSettingsBean)
	{
		FilterSettings fs = new FilterSettings();

		if (filterSettingsBean == null)
		{
			return fs;
		}

		updateFilterSettings(filterSettingsBean, request, fs);
		return fs;
	}

	/**
	 * Merges the edited filter list into fs. Entries still in editFilterList after the first loop
	 * are filters that existed before but were not submitted, so the second loop deletes them.
	 * Read-only submitted beans are skipped, so a read-only filter missing from the submission is
	 * also deleted unless it appears in editFilterList's matches.
	 */
	private static void updateFilterSettings(EditSourceBean.FilterSettingsBean filterSettings, HttpServletRequest request, FilterSettings fs)
	{
		if (filterSettings == null || request == null || fs == null)
		{
			return;
		}

		// A read-only enable flag keeps its stored value; the filter list is still merged.
		if (!filterSettings.isReadOnly())
		{
			fs.setEnabled(filterSettings.isEnable());
		}

		// Snapshot of the filters currently in fs, taken before any are added, so newly added
		// filters are never treated as leftovers and removed.
		ArrayList<EditFilterBean> editFilterList = EditUser.getEditFilterBeanList(false, request, fs.getFilterList());

		Iterator<EditFilterBean> editFilterIter = filterSettings.getEditFilterBeanList().iterator();

		while (editFilterIter.hasNext())
		{
			boolean isMatch = false;
			EditFilterBean editFilterBean = editFilterIter.next();

			if (editFilterBean.isReadOnly())
			{
				continue;
			}

			Filter filterNew = getFilter(editFilterBean);

			if (filterNew == null)
			{
				continue;
			}

			Iterator<EditFilterBean> editFilterBeanIter = editFilterList.iterator();

			while (editFilterBeanIter.hasNext())
			{
				EditFilterBean editFilterBean2 = editFilterBeanIter.next();

				if (editFilterBean2.getFilterId().equals(editFilterBean.getFilterId()))
				{
					isMatch = true;
					// Removing the match marks this existing filter as kept; whatever remains
					// after the loop is removed from fs below.
					editFilterBeanIter.remove();
					break;
				}
			}

			if (isMatch)
			{
				Filter filterExisted = null;

				try
				{
					filterExisted = (Filter)fs.getFilter(filterNew.getID());
				}
				catch(SettingRuntimeException.ElementNotFoundExpt ex)
				{
					// Not found
				}

				if (filterExisted == null)
				{
					continue;
				}

				// Copies the submitted values onto the existing Filter in place instead of
				// replacing it. If the ID matched a bean but fs has no such filter, the submission
				// is dropped rather than added.
				filterNew.clone(filterExisted);
			}
			else
			{
				// No existing filter shares this ID, so the submission is treated as a new filter.
				fs.addFilter(filterNew);
			}
		}

		editFilterIter = editFilterList.iterator();

		while (editFilterIter.hasNext())
		{
			EditFilterBean editFilterBean = editFilterIter.next();

			Filter filter = null;

			try
			{
				filter = (Filter)fs.getFilter(editFilterBean.getFilterId());
			}
			catch(SettingRuntimeException.ElementNotFoundExpt ex)
			{
				// Not found
			}

			if (filter == null)
			{
				continue;
			}

			fs.removeFilter(filter);
		}
	}

	private static Filter getFilter(EditFilterBean filterBean)
	{
		if (filterBean == null)
		{
			return null;
		}

		ArrayList<Pattern> patternList = new ArrayList<Pattern>();

		Iterator<EditPatternBean> patternBeanIter = filterBean.getEditPatternBeanList().iterator();

		while (patternBeanIter.hasNext())
		{
			EditPatternBean patternBean = patternBeanIter.next();

			patternList.add( new Pattern(patternBean.getPattern()) );
		}

		// When the type option is "CUSTOM" the literal "CUSTOM" is stored; otherwise the bean's
		// own type value is used.
		String type = "CUSTOM".equals(filterBean.getTypeOption()) ? "CUSTOM" : filterBean.getType();
		// The "DEFAULT" top-directory option is stored as an empty string.
		String topDir = "DEFAULT".equals(filterBean.getTopDirOption()) ? "" : filterBean.getTopDir();

		// Include is true only for the exact string "INCLUDE"; any other value makes an exclude
		// filter.
		return new Filter(filterBean.getFilterId(), filterBean.getName(), topDir, type, "INCLUDE".equals(filterBean.getInclude()), filterBean.isOnly(), filterBean.isApplyToDir(), filterBean.isApplyToFile(), patternList, false, new GlobalFilterSettings(filterBean.getOwner()));
	}

	/**
	 * Both lists are replaced outright, never merged with the stored ones.
	 */
	private static void updateAdvanced(EditSourceBean.AdvancedBean advanced, BackupSet bs)
	{
		if (advanced == null || bs == null)
		{
			return;
		}

		ArrayList<EditBackupSourceBean> backupSourceList = advanced.getEditSelectSourceBeanList();
		bs.setSelectedSourceList(getBackupSourceList(backupSourceList));

		ArrayList<EditBackupSourceBean> deselectedSourceList = advanced.getEditDeselectSourceBeanList();
		bs.setDeselectedSourceList(getBackupSourceList(deselectedSourceList));
	}

	/**
	 * Collects paths of the non-read-only beans; a null list gives an empty list. Read-only
	 * entries are dropped from the result.
	 */
	public static ArrayList<String> getBackupSourceList(ArrayList<EditBackupSourceBean> backupSourceList)
	{
		ArrayList<String> list = new ArrayList<String>();

		if (backupSourceList == null)
		{
			return list;
		}

		ArrayList<String> replacedList = new ArrayList<String>();

		Iterator<EditBackupSourceBean> iter = backupSourceList.iterator();

		while (iter.hasNext())
		{
			EditBackupSourceBean s = iter.next();

			if (s.isReadOnly())
			{
				continue;
			}

			replacedList.add(s.getPath());
		}

		return replacedList;
	}

	/**
	 * Always returns a ScheduleSettings; a null bean or request yields a fresh, empty one.
	 */
	public static ScheduleSettings getScheduleSettings(EditSchedulesBean schedules, HttpServletRequest request, String webDir, String encryptionKey)
	{
		ScheduleSettings ss = new ScheduleSettings();

		if (schedules == null || request == null)
		{
			return ss;
		}

		updateScheduleSettings(schedules, request, webDir, encryptionKey, ss);
		return ss;
	}

	/**
	 * Same merge as the filter settings: submitted schedules matched by ID update existing ones,
	 * unmatched ones are added by their concrete type, and existing schedules not submitted are
	 * removed.
	 */
	private static void updateScheduleSettings(EditSchedulesBean schedules, HttpServletRequest request, String webDir, String encryptionKey, ScheduleSettings ss)
	{
		if (schedules == null || ss == null)
		{
			return;
		}

		// When read-only, the enable flag is left as stored and the computer name is only taken if
		// the submission says enabled.
		if (schedules.isReadOnly())
		{
			if (schedules.isEnable())
			{
				ss.setComputerName(schedules.getComputerName().getValue());
			}
		}
		else
		{
			ss.setEnable(schedules.isEnable());
			ss.setComputerName(schedules.getComputerName().getValue());
		}

		// Snapshot of existing schedules before any are added, used to find those the user
		// dropped.
		ArrayList<EditScheduleBean> editScheduleList = EditUser.getEditScheduleBeanList(webDir, encryptionKey, false, ss, request);

		Iterator<EditScheduleBean> editScheduleIter = schedules.getEditScheduleBeanList().iterator();

		while (editScheduleIter.hasNext())
		{
			boolean isMatch = false;
			EditScheduleBean editScheduleBean = editScheduleIter.next();

			if (editScheduleBean.isReadOnly())
			{
				continue;
			}

			AbstractSchedule scheduleNew = getSchedule(editScheduleBean);

			if (scheduleNew == null)
			{
				continue;
			}

			Iterator<EditScheduleBean> editScheduleBeanIter = editScheduleList.iterator();

			while (editScheduleBeanIter.hasNext())
			{
				EditScheduleBean editScheduleBean2 = editScheduleBeanIter.next();

				if (editScheduleBean2.getScheduleId().equals(editScheduleBean.getScheduleId()))
				{
					isMatch = true;
					editScheduleBeanIter.remove();
					break;
				}
			}

			if (isMatch)
			{
				AbstractSchedule scheduleExisted = null;

				try
				{
					scheduleExisted = ss.getSchedule(scheduleNew.getID());
				}
				catch(SettingRuntimeException.ElementNotFoundExpt ex)
				{
					// Not found
				}

				if (scheduleExisted == null)
				{
					continue;
				}

				scheduleNew.clone(scheduleExisted);
			}
			else
			{
				// Only these four subtypes are added; a schedule of any other AbstractSchedule
				// subtype is silently ignored.
				if (scheduleNew instanceof DailySchedule)
				{
					ss.addDailySchedule( (DailySchedule)scheduleNew );
				}
				else if (scheduleNew instanceof WeeklySchedule)
				{
					ss.addWeeklySchedule( (WeeklySchedule)scheduleNew );
				}
				else if (scheduleNew instanceof MonthlySchedule)
				{
					ss.addMonthlySchedule( (MonthlySchedule)scheduleNew );
				}
				else if (scheduleNew instanceof CustomSchedule)
				{
					ss.addCustomSchedule( (CustomSchedule)scheduleNew );
				}

			}
		}

		editScheduleIter = editScheduleList.iterator();

		while (editScheduleIter.hasNext())
		{
			EditScheduleBean editScheduleBean = editScheduleIter.next();

			// A schedule already gone is not an error; the remove is best effort.
			try
			{
				ss.removeSchedule(editScheduleBean.getScheduleId());
			}
			catch(SettingRuntimeException.ElementNotFoundExpt ex)
			{
				// Not found
			}
		}
	}

	private static AbstractSchedule getSchedule(EditScheduleBean scheduleBean)
	{
		if (scheduleBean == null)
		{
			return null;
		}

		if ("daily".equals(scheduleBean.getType()))
		{
			// New schedules get the current time as their creation timestamp; the literal false
			// and -1 arguments are fixed for every schedule built here.
			return new DailySchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), -1, scheduleBean.getV6BackupType());
		}
		else if ("weekly".equals(scheduleBean.getType()))
		{
			return new WeeklySchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), scheduleBean.isSun(), scheduleBean.isMon(), scheduleBean.isTue(), scheduleBean.isWed(), scheduleBean.isThu(), scheduleBean.isFri(), scheduleBean.isSat(), scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), -1, scheduleBean.getV6BackupType());
		}
		else if ("monthly".equals(scheduleBean.getType()))
		{
			// With the "occurrence" option the day-of-month is passed as 0 and the occurrence and
			// criteria fields drive the schedule instead.
			int day = "occurrence".equals(scheduleBean.getMonthlyOption()) ? 0 : scheduleBean.getDate();

			return new MonthlySchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), scheduleBean.getOccurrence(), scheduleBean.getCriteria(), day, scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), scheduleBean.getV6BackupType());
		}
		else if ("custom".equals(scheduleBean.getType()))
		{
			int month = scheduleBean.getMonth();
			int day = scheduleBean.getDay();
			// Zero-pads month and day to two digits, e.g. year 2024, month 3, day 7 gives
			// "2024-03-07". The year is not padded.
			String date = scheduleBean.getYear() + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);

			return new CustomSchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), date, scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), scheduleBean.getV6BackupType());
		}

		return null;
	}

	/**
	 * Always returns CdpSettings tagged "v7"; a null bean leaves it at its defaults.
	 */
	public static CdpSettings getCdpSettingsV7(HttpServletRequest aReq, EditCdpBean aBackupSetBean)
	{
		CdpSettings aCdpSettings = new CdpSettings("v7");

		if(aBackupSetBean == null)
		{
			return aCdpSettings;
		}

		updateCdp(aBackupSetBean, aReq, aCdpSettings);

		return aCdpSettings;
	}
}
