package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.IPhoneConstants;

import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builds the edit beans and option lists for the system configuration pages from stored settings
 * and localized messages.
 */
public class Index extends EditTabs<Index> implements com.ixdaria.afc.acp.brand.IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Returns an empty OBM bean when the request, the settings or the OBM custom settings are
	 * null. Otherwise it fills server, language and GUI sections, each of which skips itself on
	 * null input.
	 */
	private static EditAppSettingsBean.OBMBean getEditObmSettings(HttpServletRequest request,
			ApplicationSettings b_)
	{
		EditAppSettingsBean.OBMBean eb_ = new EditAppSettingsBean.OBMBean();

		if (request != null && b_ != null)
		{
			ObmCustomSettings lObmCustomSettings_ = b_.getObmCustomSettings();
			if (lObmCustomSettings_ == null)
			{
				return eb_;
			}

			editBackupServerSettings(lObmCustomSettings_.getBackupServerSettings(), eb_);
			editLanguage(request, lObmCustomSettings_.getLanguageSettings(), eb_);
			editGuiFeatures(lObmCustomSettings_.getGuiFeatures(), eb_);
		}
		return eb_;
	}

	/**
	 * Same as the OBM variant for ACB settings. ACBBean must extend OBMBean, because it is passed
	 * to the OBM helpers below.
	 */
	private static EditAppSettingsBean.ACBBean getEditAcbSettings(HttpServletRequest request,
			ApplicationSettings b_)
	{
		EditAppSettingsBean.ACBBean eb_ = new EditAppSettingsBean.ACBBean();

		if (request != null && b_ != null)
		{
			AcbCustomSettings lAcbCustomSettings_ = b_.getAcbCustomSettings();
			if (lAcbCustomSettings_ == null)
			{
				return eb_;
			}

			editBackupServerSettings(lAcbCustomSettings_.getBackupServerSettings(), eb_);
			editLanguage(request, lAcbCustomSettings_.getLanguageSettings(), eb_);
			editGuiFeatures(lAcbCustomSettings_.getGuiFeatures(), eb_);
		}
		return eb_;
	}

	private static void editBackupServerSettings(BackupServerSettings b,
			EditAppSettingsBean.OBMBean eb_)
	{
		if (b == null || eb_ == null)
		{
			return;
		}

		eb_.setBackupServer(b.getBackupServer());
		eb_.setBackupProtocol(b.getBackupProtocol());
		String lPort_ = b.getBackupPort();
		// Only 80 and 443 map to preset choices. Any other value, null included, selects "Others"
		// and keeps the raw value as the custom port.
		if ("80".equals(lPort_) || "443".equals(lPort_))
		{
			eb_.setBackupPort(lPort_);
		} else
		{
			eb_.setBackupPort("Others");
			eb_.setCustomBackupPort(lPort_);
		}
	}

	private static void editLanguage(HttpServletRequest request, LanguageSettings b_,
			EditAppSettingsBean.OBMBean eb_)
	{
		if (request == null || b_ == null || eb_ == null)
		{
			return;
		}

		// Languages are listed in SupportedLanguages order. Excluded languages and those not
		// enabled by the license are left out whether or not settings exist for them.
		ArrayList lLanguageBeans_ = new ArrayList();
		for (IConstant.SupportedLanguages lSupportedLanguages_ : IConstant.SupportedLanguages.values())
		{
			if (Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(lSupportedLanguages_.getAbbrev()) ||
					!EditLanguage.isLicenseEnabledLang(lSupportedLanguages_.getAbbrev()))
			{
				continue;
			}

			LanguageBean lLanguageBean_ = b_.getLanguageBean(lSupportedLanguages_.getAbbrev());
			EditAppSettingsBean.OBMBean.LanguageBean lLanguage_;
			if (lLanguageBean_ == null)
			{
				// Language not set, enabled by default
				lLanguage_ = new EditAppSettingsBean.OBMBean.LanguageBean(true,
						lSupportedLanguages_.getAbbrev(),
						WebResources.getLanguagePropertyName(lSupportedLanguages_.getAbbrev()));
			} else
			{
				// A saved entry keeps its own enabled flag and name. The display label still comes
				// from the supported abbreviation.
				lLanguage_ = new EditAppSettingsBean.OBMBean.LanguageBean(lLanguageBean_.isEnable(),
						lLanguageBean_.getLanguageName(),
						WebResources.getLanguagePropertyName(lSupportedLanguages_.getAbbrev()));
			}

			lLanguageBeans_.add(lLanguage_);
		}

		eb_.setLanguages(lLanguageBeans_);
	}

	private static void editGuiFeatures(GuiFeatures b_, EditAppSettingsBean.OBMBean eb_)
	{
		if (b_ == null || eb_ == null)
		{
			return;
		}

		eb_.setShowBackupServerURL(b_.isShowBackupServerURL());
		eb_.setShowLanguageList(b_.isShowLanguageList());
		eb_.setShowFreeTrialOption(b_.isShowFreeTrialOption());
		eb_.setShowSavePwOption(b_.isShowSavePwOption());
		eb_.setStealthApplication(b_.isStealthApplication());
	}

	/**
	 * Keeps only files whose path starts with lPath_ and returns an empty list when there are no
	 * file beans. A null prefix would throw on the first file.
	 */
	private static ArrayList<EditAbstractCustomFilesBean.CustomFileBean> getCustomFileBeanList(
			EditAbstractCustomFilesBean.Category b_, List<FileBean> lFileBeans_, String lPath_,
			HttpServletRequest r_)
	{
		ArrayList lCustomFile_ = new ArrayList();
		if (lFileBeans_ == null)
		{
			return lCustomFile_;
		}
		for (FileBean lFileBean_ : lFileBeans_)
		{
			if (!lFileBean_.getPath().startsWith(lPath_))
			{
				continue;
			}

			lCustomFile_.add(
					getCustomFileBean(b_, lFileBean_, true, true, r_));
		}

		return lCustomFile_;
	}

	private static EditClientBuildOptionsBean getEditClientBuildOptionsBean(
			com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions b_,
			ClientVersions vers_, HttpServletRequest request)
	{
		EditClientBuildOptionsBean eb_ = new EditClientBuildOptionsBean();

		if (b_ != null && vers_ != null)
		{
			// Win build
			eb_.setWin(getOptionBean(
					vers_.getVersion("win", true),
					vers_.getVersion("win", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.Windows",
					b_.isWin()));

			// Mac build
			eb_.setMac(getOptionBean(
					vers_.getVersion("mac", true),
					vers_.getVersion("mac", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.MacOS",
					b_.isMac()));

			// Linux build
			eb_.setLinux(getOptionBean(
					vers_.getVersion("linux", true),
					vers_.getVersion("linux", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.LinuxFreeBSDSolaris",
					b_.isLinux()));

			// Synology build
			eb_.setSynology(getOptionBean(
					vers_.getVersion("synology", true),
					vers_.getVersion("synology", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.Synology",
					b_.isSynology()));

			// QNAP build
			eb_.setQnap(getOptionBean(
					vers_.getVersion("qnap", true),
					vers_.getVersion("qnap", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.QNAP",
					b_.isQnap()));

			// The QNAP online flag is copied as is, with no version lookup.
			eb_.setQnapOnline(b_.isQnapOnline());

			return eb_;
		}
		return eb_;
	}

	private static EditClientBuildOptionsBean.OptionBean getOptionBean(Version lVerChoice_,
			Version lVerRetired_, HttpServletRequest request, String msgKey,
			boolean isOptionEnabled)
	{
		String lVerC_ = lVerChoice_ != null ? lVerChoice_.getVersion() : "";
		// Each time is -1 when its version is missing or older than its threshold. The chosen
		// build is compared with AfcVersion.BASE_VERSION, the retired one with 10.3.0.0.
		long lLastBuildC_ = lVerChoice_ != null && SystemInfo.compareVersionNumber(lVerC_, com.ixdaria.afc.AfcVersion.BASE_VERSION) >= 0 ?
				lVerChoice_.getLastBuildTime() : -1L;
		String lVerR_ = lVerRetired_ != null ? lVerRetired_.getVersion() : "";
		// retired versions older than 10.3.0.0 show no last build time
		long lLastBuildR_ = lVerRetired_ != null && SystemInfo.compareVersionNumber(lVerR_, "10.3.0.0") >= 0 ?
				lVerRetired_.getLastBuildTime() : -1L;

		// Any time that is not positive, including -1 and 0, shows as "--" instead of a formatted
		// timestamp.
		return new EditClientBuildOptionsBean.OptionBean(isOptionEnabled,
				WebResources.getRequestMessage(request, msgKey),
				lLastBuildC_ > 0 ? Util.getFormattedTimestamp(lLastBuildC_) : "--",
				lLastBuildR_ > 0 ? Util.getFormattedTimestamp(lLastBuildR_) : "--");
	}

	private static EditDigitalSignatureBean getEditDigitalSignatureBean(DigitalSignature b_,
			HttpServletRequest request)
	{
		EditDigitalSignatureBean eb_ = new EditDigitalSignatureBean();
		if (b_ == null || request == null)
		{
			return eb_;
		}

		convertDigitalSignature2Bean(b_, request, eb_);
		return eb_;
	}

	private static void convertDigitalSignature2Bean(DigitalSignature b_, HttpServletRequest r_,
			EditDigitalSignatureBean eb_)
	{
		eb_.setEnable(b_.isEnable());
		eb_.setCertificateOption(b_.getOption());
		eb_.setPassword(b_.getPassword());
		eb_.setNewPassword("");
		// A stored password equal to "" selects "new"; any other value, null included, selects
		// "existing". The new-password field always starts empty.
		eb_.setPasswordOption("".equals(b_.getPassword()) ? "new" : "existing");
		eb_.setCertificateType(b_.getCertificateType());
		eb_.setCertificateTypeList(getCertificateTypeList(r_));
		eb_.setQnapCertOption(b_.getQnapOption());
		eb_.setQnapCertPassword(b_.getQnapPassword());

		ArrayList lCustomFileBeanList_ = new ArrayList();
		for (FileBean lFileBean_ : b_.getFileList())
		{
			// The second flag is true only for files that have been uploaded at least once (last
			// upload time above 0).
			lCustomFileBeanList_.add(getCustomFileBean(
					EditAbstractCustomFilesBean.Category.DIGITAL_CERT, lFileBean_, true,
					lFileBean_.getLastUploaded() > 0, r_));
		}
		eb_.setCustomFileBeanList(lCustomFileBeanList_);
	}

	private static ArrayList<SelectOption> getCertificateTypeList(HttpServletRequest request)
	{
		ArrayList lCertificateTypeList_ = new ArrayList();
		// "spc-pvk" and "pfx" are the values submitted for the certificate type. The labels are
		// localized.
		lCertificateTypeList_.add(new SelectOption(
				WebResources.getRequestMessage(request, "jsp.system.config.sysUser.digitalSignature.certificateType.SPCPVK"),
				"spc-pvk"));
		lCertificateTypeList_.add(new SelectOption(
				WebResources.getRequestMessage(request, "jsp.system.config.sysUser.digitalSignature.certificateType.PFX"),
				"pfx"));

		return lCertificateTypeList_;
	}

	/**
	 * Each editX helper copies one section from the current config bean into the form bean eb_.
	 */
	private static void editSystemHome(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setSystemHome(b_.getSystemHome());
	}

	private static void editSystemLogSettings(EditConfigBean eb_, HttpServletRequest request)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setSystemLogDir(b_.getSystemLogDir());
		eb_.setSystemLogCompressDate(b_.getSystemLogCompressDate());
		eb_.setDeleteSystemLogs(b_.isDeleteSystemLogs());
		eb_.setSystemLogDeleteDate(b_.getSystemLogDeleteDate());
		eb_.setSystemLogCompressDateList(getSystemLogCompressDeleteDateList(request, EditConfigBean.SYSTEM_LOG_COMPRESS_DATES));
		eb_.setSystemLogDeleteDateList(getSystemLogCompressDeleteDateList(request, EditConfigBean.SYSTEM_LOG_DELETE_DATES));
		eb_.setCompressDailySysLogsOverDays(b_.getCompressDailySysLogsOverDays());
		eb_.setDeleteDailySysLogsOverDays(b_.getDeleteDailySysLogsOverDays());
	}

	public static ArrayList<SelectOption> getSystemLogCompressDeleteDateList(
			HttpServletRequest request, int[] dates_)
	{
		// The leading space separates number and unit. For example, 3 gives the label "3" plus the
		// localized months word, with the value "3".
		String lMonthStr_ = " " +
				WebResources.getRequestMessage(request, "jsp.system.config.general.systemLogDB.Months");
		ArrayList lSystemLogCompressDeleteDateList_ = new ArrayList();

		for (int lVal_ : dates_)
		{
			lSystemLogCompressDeleteDateList_.add(new SelectOption(lVal_ + lMonthStr_, Integer.toString(lVal_)));
		}
		return lSystemLogCompressDeleteDateList_;
	}

	private static void editGDPR(EditConfigBean eb_)
	{
		eb_.setGdpr(CbsConfig.getConfigBean().getGdpr());
	}

	private static void editRuntimeOptions(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setXmx(b_.getXmx());
		eb_.setXms(b_.getXms());
		eb_.setXss(b_.getXss());
		eb_.setXrs(b_.isXrs());
		eb_.setPreventSessionHijackingEnabled(b_.isPreventSessionHijackingEnabled());
		eb_.setPreventDDOSEnabled(b_.isPreventDDOSEnabled());
		eb_.setCheckHostNameEnabled(b_.isCheckHostNameEnabled());
	}

	private static void editUseProxy(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setProxyHost(b_.getProxyHost());
		eb_.setProxyPort(b_.getProxyPort());
		eb_.setProxyUsername(b_.getProxyUsername());
		// The stored proxy password reaches the form only in masked form.
		eb_.setProxyPassword(Util.MaskPwd(b_.getProxyPassword()));
		eb_.setAutoSaveUseProxy(b_.getAutoSaveUseProxy());
	}

	private static void editSnmpSettings(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		// The three receiver slots are first reset to blank, so a list shorter than three leaves
		// the unused slots empty. Receivers after the third are ignored.
		eb_.setNewSnmpTrapRecv(new EditConfigBean.SnmpTrapRecvBean());
		List<EditConfigBean.SnmpTrapRecvBean> lSnmpTrapRecvs_ = b_.getSnmpTrapRecvsCol();
		int i_ = 1;
		eb_.setSnmpTrapRecv1(new EditConfigBean.SnmpTrapRecvBean("", "", false));
		eb_.setSnmpTrapRecv2(new EditConfigBean.SnmpTrapRecvBean("", "", false));
		eb_.setSnmpTrapRecv3(new EditConfigBean.SnmpTrapRecvBean("", "", false));
		for (EditConfigBean.SnmpTrapRecvBean fb_ : lSnmpTrapRecvs_)
		{
			if (i_ == 1)
			{
				// New beans copy the values, so form edits do not reach the entries held in the
				// stored config list.
				eb_.setSnmpTrapRecv1(new EditConfigBean.SnmpTrapRecvBean(
						fb_.getHost(), fb_.getTrapPort(), fb_.getEnable()));
			} else if (i_ == 2)
			{
				eb_.setSnmpTrapRecv2(new EditConfigBean.SnmpTrapRecvBean(
						fb_.getHost(), fb_.getTrapPort(), fb_.getEnable()));
			} else if (i_ == 3)
			{
				eb_.setSnmpTrapRecv3(new EditConfigBean.SnmpTrapRecvBean(
						fb_.getHost(), fb_.getTrapPort(), fb_.getEnable()));
			}
			i_++;
		}
		eb_.setSnmpPort(b_.getSnmpPort());
		eb_.setCommunity(b_.getCommunity());
		eb_.setEnableSnmp(b_.getEnableSnmp());
		eb_.setSnmpStartIp(b_.getSnmpStartIp());
		eb_.setSnmpEndIp(b_.getSnmpEndIp());
		eb_.setSnmpTrapInfo(b_.getSnmpTrapInfo());
		eb_.setSnmpTrapWarn(b_.getSnmpTrapWarn());
		eb_.setSnmpTrapErr(b_.getSnmpTrapErr());
	}

	private static void editWinEventLog(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setUseEventLog(b_.getUseEventLog());
		eb_.setEventLogName(b_.getEventLogName());
	}

	/**
	 * Only when isSnmpOn is true are these fields overwritten with the stored config values.
	 * Otherwise eb_ is left as is.
	 */
	public static void retainEditConfigBean(EditConfigBean eb_, boolean isSnmpOn, boolean isEventLogOn)
	{
		if (isSnmpOn)
		{
			eb_.setEnableConfigRecovery(CbsConfig.getConfigBean().getEnableConfigRecovery());
			eb_.setEnableSnmp(CbsConfig.getConfigBean().getEnableSnmp());
			eb_.setSnmpTrapInfo(CbsConfig.getConfigBean().getSnmpTrapInfo());
			eb_.setSnmpTrapWarn(CbsConfig.getConfigBean().getSnmpTrapWarn());
			eb_.setSnmpTrapErr(CbsConfig.getConfigBean().getSnmpTrapErr());
			eb_.setXrs(CbsConfig.getConfigBean().isXrs());
			eb_.setUseEventLog(CbsConfig.getConfigBean().isUseEventLog());
		}
	}

	private static void editHostname(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setProtocol(b_.getProtocol());
		eb_.setHostname(b_.getHostname());
		eb_.setPort(b_.getPort());
	}

	private static ArrayList<SelectOption> getSenderTypeList()
	{
		ArrayList lSenderType_ = new ArrayList();
		// Each option shows getName() and submits the enum constant name.
		lSenderType_.add(new SelectOption(EditConfigBean.MFA.Sender.SenderType.PHONE.getName(),
				EditConfigBean.MFA.Sender.SenderType.PHONE.name()));
		lSenderType_.add(new SelectOption(EditConfigBean.MFA.Sender.SenderType.SID.getName(),
				EditConfigBean.MFA.Sender.SenderType.SID.name()));
		lSenderType_.add(new SelectOption(EditConfigBean.MFA.Sender.SenderType.SHORT_CODE.getName(),
				EditConfigBean.MFA.Sender.SenderType.SHORT_CODE.name()));
		lSenderType_.add(new SelectOption(EditConfigBean.MFA.Sender.SenderType.SERVICE_ID.getName(),
				EditConfigBean.MFA.Sender.SenderType.SERVICE_ID.name()));

		return lSenderType_;
	}

	/**
	 * Builds the minute choices for an MFA timing setting. For "cooldown" it gives 1, 2, 5, 10,
	 * 15, 30, 60. For "resend" it gives 5, 10, 15, 30, then "Unlimited" with value -1 in place of
	 * 60. Any other option gives 5, 10, 15, 30, 60.
	 */
	private static ArrayList<SelectOption> getTimeList(String option_)
	{
		int[] lTime_ = { 1, 2, 5, 10, 15, 30, 60 };
		ArrayList lTimeList_ = new ArrayList();

		for (int lVal_ : lTime_)
		{
			// values under 5 are only offered for the cooldown period
			if (!StringUtil.isEqual("cooldown", option_) && lVal_ < 5)
			{
				continue;
			}

			// Only 60 passes this test, so "resend" never offers 60 and gets exactly one
			// "Unlimited" entry.
			if (StringUtil.isEqual("resend", option_) && lVal_ > 30)
			{
				// the unlimited option
				lTimeList_.add(new SelectOption("Unlimited", "-1"));
			} else
			{
				lTimeList_.add(new SelectOption(Integer.toString(lVal_), Integer.toString(lVal_)));
			}
		}

		return lTimeList_;
	}

	private static ArrayList<SelectOption> getPasscodeList()
	{
		// Offered passcode lengths are 6, 7 and 8.
		int[] lPasscodeLength_ = { 6, 7, 8 };
		ArrayList lPasscodeList_ = new ArrayList();

		for (int lVal_ : lPasscodeLength_)
		{
			lPasscodeList_.add(new SelectOption(Integer.toString(lVal_), Integer.toString(lVal_)));
		}

		return lPasscodeList_;
	}

	public static LinkedList<SelectOption> getCountryCodeList()
	{
		return getCountryCodeList(false);
	}

	/**
	 * When hasAbleToSend is true, only codes marked able to send are listed. When false, every
	 * calling code is listed.
	 */
	public static LinkedList<SelectOption> getCountryCodeList(boolean hasAbleToSend)
	{
		LinkedList lList_ = new LinkedList();

		for (IPhoneConstants.CountryCallingCode rCountryCallingCode : IPhoneConstants.CountryCallingCode.values())
		{
			if (!hasAbleToSend || rCountryCallingCode.isAbleToSend())
			{
				lList_.add(new SelectOption(rCountryCallingCode.getDisplayName(), Integer.toString(rCountryCallingCode.getCode())));
			}
		}
		// Sorting needs SelectOption to be a Map.Entry with a comparable key. The list comes out
		// ordered by entry key, not by calling code.
		Collections.sort(lList_, Map.Entry.comparingByKey());
		// The placeholder is added after sorting so it always stays first. Its empty value marks
		// that no country was chosen.
		lList_.addFirst(new SelectOption("Country Code", ""));

		return lList_;
	}
}
