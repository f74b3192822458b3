package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean$BackupTypeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean$FileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers that fill the edit beans for a backup set's CDP and destination settings, and
 * build the option lists those forms show.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
	public static final ITrigger<EditUser> editUserTrigger = new EditUser$10();

	public static ArrayList<SelectOption> getCriteriaList(HttpServletRequest aRequest) {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Labels are localised, but values are fixed English day names, so stored criteria do not
		// depend on the user's language.
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Sunday"), "Sunday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Monday"), "Monday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"), "Tuesday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"), "Wednesday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Thursday"), "Thursday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Friday"), "Friday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Saturday"), "Saturday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Weekday"), "Weekday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Weekend"), "Weekend"));

		return aList;
	}

	public static ArrayList<SelectOption> getMonthList(HttpServletRequest aRequest) {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Values are month numbers 1 to 12 as strings, and labels are localised names.
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.January"), Integer.toString(1)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.February"), Integer.toString(2)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.March"), Integer.toString(3)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.April"), Integer.toString(4)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.May"), Integer.toString(5)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.June"), Integer.toString(6)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.July"), Integer.toString(7)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.August"), Integer.toString(8)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.September"), Integer.toString(9)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.October"), Integer.toString(10)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.November"), Integer.toString(11)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.December"), Integer.toString(12)));

		return aList;
	}

	public static ArrayList<SelectOption> getDayList() {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Days 1 to 31. The label is zero-padded to two digits but the value is not: day 5 gives
		// label "05" and value "5".
		for (int i = 1; i < 32; i++) {
			aList.add(new SelectOption((i < 10 ? "0" + Integer.toString(i) : Integer.toString(i)), Integer.toString(i)));
		}
		return aList;
	}

	/**
	 * Builds or reuses the CDP edit bean and its applied-module bean, then fills them from the
	 * backup set. Nothing is changed if any argument is null.
	 */
	private static void editCdp(BackupSet aBset, HttpServletRequest aRequest, EditBackupSetBean aEditBsetBean) {
		if (aBset == null || aRequest == null || aEditBsetBean == null) {
			return;
		}

		// Only the V7 CDP settings are read. When they are absent, the edit bean is left
		// untouched.
		CdpSettings aCdpSettings = aBset.getCdpSettingsV7();
		if (aCdpSettings == null) {
			return;
		}

		EditCdpBean aEditCdpBean = aEditBsetBean.getCdp();
		if (aEditCdpBean == null) {
			aEditCdpBean = new EditCdpBean();
			aEditBsetBean.setCdp(aEditCdpBean);
		}
		// Clearing the mode makes editCdp fill only the bean for this set's own type. A leftover
		// "add" mode would fill every module bean instead.
		aEditCdpBean.setMode("");

		AppliedModuleBean aEditAppliedModuleBean = aEditCdpBean.getAppliedModule();
		if (aEditAppliedModuleBean == null) {
			aEditAppliedModuleBean = new AppliedModuleBean();
			aEditCdpBean.setAppliedModule(aEditAppliedModuleBean);
		}
		aEditAppliedModuleBean.setAppliedModule(aBset.getType());
		// A new VMware bean is set on every call, so any earlier version is dropped. editCdpVMware
		// then writes the current version into it.
		aEditAppliedModuleBean.setVmware(new AppliedModuleBean$VMwareBean());

		editCdp(aCdpSettings, aBset.getType(), aBset.getApplicationVersion(), aBset.isReadOnly(), true, true, aRequest, aEditCdpBean);
	}

	/**
	 * Fills the CDP bean from the settings. aShowComputerName and aAllowComputerName are passed
	 * straight to the computer-name bean. The BackupSet overload passes true for both.
	 */
	public static void editCdp(CdpSettings aCdpSettings, String aType, String aVersion, boolean aReadOnly, boolean aShowComputerName, boolean aAllowComputerName, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		// If any argument is null, the method returns without changing the bean.
		if (aCdpSettings == null || aType == null || aVersion == null || aRequest == null || aEditCdpBean == null) {
			return;
		}

		aEditCdpBean.setEnable(aCdpSettings.isEnable());
		aEditCdpBean.setComputerName(new EditBackupSetBean$ComputerNameBean(aCdpSettings.getComputerName(), aShowComputerName, aAllowComputerName));
		aEditCdpBean.setBackupInterval(aCdpSettings.getTimeMarkInterval());
		aEditCdpBean.setBackupIntervalList(getBackupIntervalList(aRequest));
		// The bean is read-only if either the caller or the CDP settings say so.
		aEditCdpBean.setReadOnly(aReadOnly || aCdpSettings.isReadOnly());

		// In "add" mode every module bean is filled, whatever aType is, so the form can offer
		// every type. Exchange VSS always gets version "14" and VMware always gets
		// "APPVERSION_PLAYER" here, not aVersion.
		if ("add".equals(aEditCdpBean.getMode())) {
			editCdpFile(aCdpSettings, aReadOnly, aRequest, aEditCdpBean);
			editCdpLotusDomino(aCdpSettings, "Lotus Domino", aVersion, aRequest, aEditCdpBean);
			editCdpMSSQL(aCdpSettings, "Microsoft SQL Server", aVersion, aRequest, aEditCdpBean);
			editCdpOracle(aCdpSettings, "Oracle Database Server", aVersion, aRequest, aEditCdpBean);
			editCdpMSExServerVSS(aCdpSettings, "Microsoft Exchange Server", "14", aRequest, aEditCdpBean);
			editCdpMSExServer(aCdpSettings, "Microsoft Exchange Server", aVersion, aRequest, aEditCdpBean);
			editCdpShadowProtect(aCdpSettings, "ShadowProtect Bare Metal", aVersion, aRequest, aEditCdpBean);
			editCdpVMware(aCdpSettings, "VMware Virtualization", "APPVERSION_PLAYER", aRequest, aEditCdpBean);
		} else if ("FILE".equals(aType)) {
			editCdpFile(aCdpSettings, aReadOnly, aRequest, aEditCdpBean);

		} else if ("Lotus Domino".equals(aType)) {
			editCdpLotusDomino(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("Microsoft SQL Server".equals(aType)) {
			editCdpMSSQL(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("Oracle Database Server".equals(aType)) {
			editCdpOracle(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("Microsoft Exchange Server".equals(aType)) {
			// Exchange versions that MsExchangeHelper reports as supported fill the VSS bean. All
			// other versions fill the plain Exchange bean, so only one of the two is set per call.
			if (MsExchangeHelper.isVersionSupported(aVersion)) {
				editCdpMSExServerVSS(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);
			} else {
				editCdpMSExServer(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);
			}
		} else if ("ShadowProtect Bare Metal".equals(aType)) {
			editCdpShadowProtect(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("VMware Virtualization".equals(aType)) {
			editCdpVMware(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);
		}
	}

	/**
	 * Reuses or creates the file bean, then copies exclude-system-files, max size, filters and
	 * size options into it.
	 */
	private static void editCdpFile(CdpSettings aCdpSettings, boolean aReadOnly, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aRequest == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$FileBean aEditFileBean = aEditCdpBean.getFile();
		if (aEditFileBean == null) {
			aEditFileBean = new EditCdpBean$FileBean();
			aEditCdpBean.setFile(aEditFileBean);
		}

		aEditFileBean.setExcludeSystemFiles(aCdpSettings.isExcludeSystemFiles());
		// Max file size is shown in MB
		aEditFileBean.setMaxFileSize(aCdpSettings.getMaxFileSize() > 0 ? aCdpSettings.getMaxFileSize() / 1048576L : aCdpSettings.getMaxFileSize());
		// Filters are built with the combined read-only flag, so a read-only caller makes every
		// filter and pattern read-only.
		aEditFileBean.setEditExcludeFilterBeanList(getEditExcludeFilterBeanList(aReadOnly, aRequest, aCdpSettings.getFilterList()));
		aEditFileBean.setMaxFileSizeList(getCdpMaxFileSizeList(aRequest));
	}

	/**
	 * A null filter list gives an empty, modifiable list rather than null.
	 */
	public static ArrayList<EditExcludeFilterBean> getEditExcludeFilterBeanList(boolean aReadOnly, HttpServletRequest aRequest, ArrayList<Filter> aFilterList) {
		ArrayList<EditExcludeFilterBean> aList = new ArrayList<EditExcludeFilterBean>();
		if (aFilterList == null) {
			return aList;
		}

		for (Filter aFilter : aFilterList) {
			// Any filter type other than "CUSTOM" is marked "DEFAULT". An empty top dir is marked
			// "DEFAULT", while a null or non-empty one is marked "CUSTOM". Each filter is
			// read-only if the caller or the filter says so.
			aList.add(new EditExcludeFilterBean(aFilter.getID(), aFilter.getName(), aFilter.getType(), "CUSTOM".equals(aFilter.getType()) ? "CUSTOM" : "DEFAULT", aFilter.getTopDir(), "".equals(aFilter.getTopDir()) ? "DEFAULT" : "CUSTOM", aFilter.isApplyToDir(), aFilter.isApplyToFile(), new ListPatternsBean(), true, getEditPatternBeanList(aReadOnly, aFilter.getPatternList()), getFilterTypeList(aRequest), aReadOnly || aFilter.isReadOnly()));
		}

		return aList;
	}

	/**
	 * A null pattern list gives an empty list.
	 */
	public static ArrayList<EditPatternBean> getEditPatternBeanList(boolean aReadOnly, ArrayList<Pattern> aPatternList) {
		ArrayList<EditPatternBean> aList = new ArrayList<EditPatternBean>();
		if (aPatternList == null) {
			return aList;
		}

		for (Pattern aPattern : aPatternList) {
			// The pattern ID is the pattern's hash code in decimal, so it is only as stable and
			// unique as Pattern.hashCode.
			aList.add(new EditPatternBean(Integer.toString(aPattern.hashCode()), aPattern.getPattern(), aReadOnly || aPattern.isReadOnly()));
		}

		return aList;
	}

	public static void editCdpBackupType(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean$BackupTypeBean aEditBackupTypeBean) {
		if (aCdpSettings == null || aType == null || aVersion == null || aRequest == null || aEditBackupTypeBean == null) {
			return;
		}

		aEditBackupTypeBean.setOptionList(getBackupTypeList(aType, aVersion, aRequest));
		// The option list is set first because the fallback value is taken from it.
		aEditBackupTypeBean.setValue(getBackupType(aCdpSettings.getBackupType(), aEditBackupTypeBean.getOptionList()));
	}

	/**
	 * Returns the stored type when it is non-empty. When it is null or empty, the first option's
	 * value is used, and "" is returned when there are no options.
	 */
	private static String getBackupType(String aBackupType, ArrayList<SelectOption> aBackupTypeList) {
		if (aBackupType == null || "".equals(aBackupType)) {
			if (aBackupTypeList == null || aBackupTypeList.isEmpty()) {
				return "";
			} else {
				return aBackupTypeList.get(0).getValue();
			}
		} else {
			return aBackupType;
		}
	}

	/**
	 * Reuses the Lotus Domino bean if one exists, otherwise creates and attaches it, then fills
	 * its backup type options and value. The other module helpers below follow the same pattern,
	 * each with its own bean.
	 */
	private static void editCdpLotusDomino(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditLotusBean = aEditCdpBean.getLotusDomino();
		if (aEditLotusBean == null) {
			aEditLotusBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setLotusDomino(aEditLotusBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditLotusBean);
	}

	private static void editCdpMSSQL(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditMssqlBean = aEditCdpBean.getMssql();
		if (aEditMssqlBean == null) {
			aEditMssqlBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setMssql(aEditMssqlBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditMssqlBean);
	}

	private static void editCdpOracle(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditOracleBean = aEditCdpBean.getOracle();
		if (aEditOracleBean == null) {
			aEditOracleBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setOracle(aEditOracleBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditOracleBean);
	}

	private static void editCdpMSExServer(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditExchangeBean = aEditCdpBean.getMsExServer();
		if (aEditExchangeBean == null) {
			aEditExchangeBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setMsExServer(aEditExchangeBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditExchangeBean);
	}

	private static void editCdpMSExServerVSS(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditExchangeVSSBean = aEditCdpBean.getMsExServerVSS();
		if (aEditExchangeVSSBean == null) {
			aEditExchangeVSSBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setMsExServerVSS(aEditExchangeVSSBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditExchangeVSSBean);
	}

	private static void editCdpShadowProtect(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditShadowProtectBean = aEditCdpBean.getShadowProtect();
		if (aEditShadowProtectBean == null) {
			aEditShadowProtectBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setShadowProtect(aEditShadowProtectBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditShadowProtectBean);
	}

	private static void editCdpVMware(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditVMwareBean = aEditCdpBean.getVmware();
		if (aEditVMwareBean == null) {
			aEditVMwareBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setVmware(aEditVMwareBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditVMwareBean);
		// Precondition: the CDP bean's applied module and its VMware bean must already be set, as
		// the BackupSet overload does, or this line throws NullPointerException.
		aEditCdpBean.getAppliedModule().getVmware().setVersion(aVersion);
	}

	public static ArrayList<SelectOption> getBackupIntervalList(HttpServletRequest aRequest) {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Values are minutes as strings. The numeric prefix of the label must match the value.
		aList.add(new SelectOption("1 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minute"), Integer.toString(1)));
		aList.add(new SelectOption("2 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(2)));
		aList.add(new SelectOption("3 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(3)));
		aList.add(new SelectOption("4 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(4)));
		aList.add(new SelectOption("5 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(5)));
		aList.add(new SelectOption("6 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(6)));
		aList.add(new SelectOption("10 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(10)));
		aList.add(new SelectOption("12 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(12)));
		aList.add(new SelectOption("15 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(15)));
		aList.add(new SelectOption("20 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(20)));
		aList.add(new SelectOption("30 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(30)));
		// Hour entries are stored in minutes like the rest of the list: 1 hour is "60" and 12
		// hours is "720".
		aList.add(new SelectOption("1 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hour"), Integer.toString(1 * 60)));
		aList.add(new SelectOption("2 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(2 * 60)));
		aList.add(new SelectOption("3 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(3 * 60)));
		aList.add(new SelectOption("4 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(4 * 60)));
		aList.add(new SelectOption("6 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(6 * 60)));
		aList.add(new SelectOption("8 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(8 * 60)));
		aList.add(new SelectOption("12 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(12 * 60)));

		return aList;
	}

	private static void editDestination(BackupSet aBset, BackupDestinationSettings aDestSetting, HttpServletRequest aRequest, EditBackupSetBean aEditBsetBean, ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList, ArrayList<EditCustomDestinationBean> aCustomDestinationList, PolicyList aList) {
		if (aBset == null || aRequest == null || aEditBsetBean == null) {
			return;
		}

		DestinationSettings aDstSettings = aBset.getDestinationSettings();
		if (aDstSettings == null) {
			return;
		}

		EditDestinationsBean aEditDestBean = aEditBsetBean.getDestinations();
		if (aEditDestBean == null) {
			aEditDestBean = new EditDestinationsBean();
			aEditBsetBean.setDestinations(aEditDestBean);
		}

		// Custom destinations count as enabled only when the setting exists, is enabled, and
		// enables Pooled custom destinations. A null setting means false.
		boolean aCustomDestEnabled = (aDestSetting == null ? false : (aDestSetting.isEnable() && aDestSetting.isCustomDestEnabled(IConstant$Cloud.Pooled)));
		// getGeneral() must be non-null here, because its type decides whether the mobile ordering
		// applies.
		editDestination(aBset.isReadOnly(), aDstSettings, aRequest, aEditDestBean, aSystemDestinationList, aCustomDestinationList, aBset.isBsetSupportRunDirect(), aCustomDestEnabled, "Mobile".equals(aEditBsetBean.getGeneral().getType()), aList);
	}

	/**
	 * No null checks are made here: aDestSettings and aEditDestBean are used at once, so both must
	 * be non-null.
	 */
	public static void editDestination(boolean aReadOnly, DestinationSettings aDestSettings, HttpServletRequest aRequest, EditDestinationsBean aEditDestBean, ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList, ArrayList<EditCustomDestinationBean> aCustomDestinationList, boolean aSupportRunDirect, boolean aCustomDestEnabled, boolean aMobile, PolicyList aList) {
		// A maximum of 1 destination means sequential mode, and any other value means concurrent
		// mode. The concurrency field always gets the raw maximum, whatever the mode.
		aEditDestBean.setMode(aDestSettings.getMaxDestination() == 1 ? "sequential" : "concurrent");
		aEditDestBean.setConcurrency(aDestSettings.getMaxDestination());
		aEditDestBean.setModeList(getModeList(aRequest));
		aEditDestBean.setConcurrencyList(getConcurrencyList(aRequest));
		aEditDestBean.setSystemDestinationList(getSystemDestinationList(aDestSettings.getSystemDestinationIDList(), aSystemDestinationList));

		ArrayList aEditDestList = getEditDestinationBeanList(aReadOnly, aDestSettings.getDestinationList(), aRequest, aCustomDestinationList, aSupportRunDirect, aCustomDestEnabled);
		// Mobile sets get the built list reordered against the policy list before it is stored.
		if (aMobile) {
			aEditDestList = getSortedMobileDestList(aEditDestList, aList);
		}
		aEditDestBean.setEditDestinationBeanList(aEditDestList);
		// Read-only if either the backup set or its destination settings is read-only.
		aEditDestBean.setReadOnly(aReadOnly || aDestSettings.isReadOnly());
		aEditDestBean.setBsetSupportInstantRestore(aSupportRunDirect);
	}
}
