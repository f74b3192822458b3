package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.StringUtil;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisement;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean.EmailRptBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the edit beans for the account settings screens from a policy's user settings; each edit
 * method fills an existing sub-bean in place and creates and attaches one only when it is missing.
 */
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Copies the invalid-login lockout settings into the bean. Returns without change when either
	 * argument is null; getLogonSettings and getBlockType are used without null checks.
	 */
	private void editInvalidLogin(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}
		EditUserSettingsBean.InvalidLoginBean lInvalidLoginBean = pEditUserSettingsBean.getInvalidLogin();
		
		if(lInvalidLoginBean == null)
		{
			lInvalidLoginBean = new EditUserSettingsBean.InvalidLoginBean();

			pEditUserSettingsBean.setInvalidLogin(lInvalidLoginBean);
		}

		LogonSettings lLogonSettings = pAdminSettings.getLogonSettings();

		lInvalidLoginBean.setEnable(lLogonSettings.isEnable());
		lInvalidLoginBean.setLimit(lLogonSettings.getNumOfInvalidLogin());
		lInvalidLoginBean.setType(lLogonSettings.getBlockType().getName());
		lInvalidLoginBean.setMin(lLogonSettings.getBlockMinute());
		lInvalidLoginBean.setHour(lLogonSettings.getBlockHour());
		lInvalidLoginBean.setPeriod(lLogonSettings.getInvalidLoginAttemptPeriod());

		lInvalidLoginBean.setHourList(getInvalidLoginHourList());
		lInvalidLoginBean.setMinList(getInvalidLoginMinList());
	}	

	/**
	 * Hour choices for the lockout period, listed from longest to shortest: 24, 18, 12, 10, 5, 4,
	 * 3, 2, 1.
	 */
	public static ArrayList<SelectOption> getInvalidLoginHourList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(Integer.toString(24), Integer.toString(24)));
		lSelectOptionList.add(new SelectOption(Integer.toString(18), Integer.toString(18)));
		lSelectOptionList.add(new SelectOption(Integer.toString(12), Integer.toString(12)));
		lSelectOptionList.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		lSelectOptionList.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		lSelectOptionList.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		lSelectOptionList.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		lSelectOptionList.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		lSelectOptionList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));

		return lSelectOptionList;
	}

	/**
	 * Minute choices for the lockout period, listed from longest to shortest: 60, 30, 20, 10, 5,
	 * 4, 3, 2, 1.
	 */
	public static ArrayList<SelectOption> getInvalidLoginMinList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(Integer.toString(60), Integer.toString(60)));
		lSelectOptionList.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		lSelectOptionList.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		lSelectOptionList.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		lSelectOptionList.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		lSelectOptionList.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		lSelectOptionList.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		lSelectOptionList.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		lSelectOptionList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));

		return lSelectOptionList;
	}
	
	private void editPassword(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}

		EditUserSettingsBean.PasswordBean lPasswordBean = pEditUserSettingsBean.getPassword();

		if(lPasswordBean == null)
		{
			lPasswordBean = new EditUserSettingsBean.PasswordBean();

			pEditUserSettingsBean.setPassword(lPasswordBean);
		}

		PasswordSettings lPasswordSettings = pAdminSettings.getPasswordSettings();

		lPasswordBean.setEnable(lPasswordSettings.isEnable());

		// -1 means the password never expires
		if(-1 == lPasswordSettings.getPasswordAge())
		{
			// The age field keeps 90 as a placeholder while the option is NEVER_EXPIRE, so
			// switching back to DAYS shows a value that is in getPasswordAgeList.
			lPasswordBean.setAgeOption("NEVER_EXPIRE");
			lPasswordBean.setAge(90);
		}
		else
		{
			lPasswordBean.setAgeOption("DAYS");
			lPasswordBean.setAge(lPasswordSettings.getPasswordAge());
		}
		lPasswordBean.setAgeList(getPasswordAgeList());
		lPasswordBean.setHistory(lPasswordSettings.isEnforcePasswordHistory());
		
		lPasswordBean.setType(lPasswordSettings.getType().getName());
		lPasswordBean.setRegex(lPasswordSettings.getRegex());

		lPasswordBean.setIncludeNumbers(lPasswordSettings.isNumber());
		lPasswordBean.setIncludeUppercase(lPasswordSettings.isUppercase());
		lPasswordBean.setIncludeLowercase(lPasswordSettings.isLowercase());

		lPasswordBean.setIncludeMinLength(lPasswordSettings.isMinimumLengthEnabled());
		lPasswordBean.setMinLength(lPasswordSettings.getMinimumLength());
		
		lPasswordBean.setIncludeSpecChars(lPasswordSettings.isSpecialCharacters());
	}

	/**
	 * Builds the password age choices in days: 7 to 29 one by one (23 entries), then 30, 45, 60,
	 * 75, then 90, 120, 150, 180, then 365, which makes 32 options.
	 */
	public static ArrayList<SelectOption> getPasswordAgeList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		// daily
		for(int i = 7; i < 30; i++)
		{
			lSelectOptionList.add(new SelectOption(Long.toString(i), Long.toString(i)));
		}
		
		// every 15 days
		for(int i = 30; i < 90; i+=15)
		{
			lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		
		// every 30 days up to half a year
		for(int i = 90; i <= 180; i+=30)
		{
			lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		
		// yearly
		lSelectOptionList.add(new SelectOption("365", "365"));

		return lSelectOptionList;
	}

	/**
	 * Copies the email report settings. The consolidated, inactive backup set and per-account
	 * report flags are all filled from the same EmailReportSettings object.
	 */
	private void editEmailRpt(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean.EmailRptBean lEmailRptBean = pEditUserSettingsBean.getEmailRpt();

		if(lEmailRptBean == null)
		{
			lEmailRptBean = new EditUserSettingsBean.EmailRptBean();

			pEditUserSettingsBean.setEmailRpt(lEmailRptBean);
		}

		EmailReportSettings lEmailReportSettings = pAdminSettings.getEmailReportSettings();

		lEmailRptBean.setEnable(lEmailReportSettings.isEnable());

		lEmailRptBean.setSendConsolidatedReport(lEmailReportSettings.isSendConsolidatedReport());

		lEmailRptBean.setConsolidatedReportSendHour(lEmailReportSettings.getConsolidatedReportSendHour());
		lEmailRptBean.setConsolidatedReportSendMin(lEmailReportSettings.getConsolidatedReportSendMin());

		lEmailRptBean.setSendIndividualReport(lEmailReportSettings.isSendIndividualReport());

		lEmailRptBean.setHourList(getEmailRptHourList());
		lEmailRptBean.setMinList(getEmailRptMinList());

		// Contacts are converted into edit beans with the last flag false; the existing bean list
		// is added to rather than rebuilt.
		editBccContactList(lEmailReportSettings.getContactList(), lEmailRptBean);

		lEmailRptBean.setSendInactiveBSetReport(lEmailReportSettings.isSendInactiveBSetReport());
		lEmailRptBean.setInactiveBSetReportSendDay(lEmailReportSettings.getInactiveBSetReportSendDay());
		lEmailRptBean.setDayList(getEmailRptDayList());

		// individual account level report

		lEmailRptBean.setSendBackupReport(lEmailReportSettings.isSendBackupReport());
		lEmailRptBean.setSendRestoreReport(lEmailReportSettings.isSendRestoreReport());
		lEmailRptBean.setSendMissedScheduleBackupReport(lEmailReportSettings.isSendMissedScheduleBackupReport());
		lEmailRptBean.setSendSettingChangeReport(lEmailReportSettings.isSendSettingChangeReport());
		lEmailRptBean.setSendWindowsADAuthFailureReport(lEmailReportSettings.isSendWindowsADAuthFailureReport());

		lEmailRptBean.setSendBackupQuotaReminderAlertReport(lEmailReportSettings.isSendBackupQuotaReminderAlertReport());
		lEmailRptBean.setBackupQuotaReminderThreshold(lEmailReportSettings.getBackupQuotaReminderThreshold());

		lEmailRptBean.setSendTrialUserReminderAlertReport(lEmailReportSettings.isSendTrialUserReminderAlertReport());
		lEmailRptBean.setTrialUserReminderThreshold(lEmailReportSettings.getTrialUserReminderThreshold());

		lEmailRptBean.setSendWelcomeEmail(lEmailReportSettings.isSendWelcomeEmail());

		lEmailRptBean.setPercentageThresholdList(getPercentageThresholdList());
		lEmailRptBean.setDayThresholdList(getDayThresholdList());
	}

    private void editBccContactList(List<Contact> pBccContactList, EmailRptBean pEmailRptBean)
    {
        if (pEmailRptBean == null)
        {
            return;
        }

        List<EditContactBean> lEditContactBeanList = pEmailRptBean.getEditContactBeanList();
        if (lEditContactBeanList == null)
        {
            lEditContactBeanList = new ArrayList<EditContactBean>();
            pEmailRptBean.setEditContactBeanList(lEditContactBeanList);
        }

        // The contact list on the bean is created even when there are no BCC contacts, so the page
        // always gets a non-null, possibly empty list.
        if (pBccContactList == null)
        {
            return;
        }

        // Contacts are appended, not replaced; any beans already in the list stay, so a refill on
        // the same bean doubles them.
        for(Contact lContact : pBccContactList)
        {
            EditContactBean lEditContactBean = new EditContactBean(
                        lContact.getID(), 
                        lContact.getName(), 
                        new EditContactBean.EmailBean(
                                    lContact.isEncryptEmail(), 
                                    lContact.getEmail(), 
                                    lContact.getEmailCertificate()),
                        lContact.getAddress(), 
                        lContact.getCompany(), 
                        lContact.getWebsite(), 
                        lContact.getPhone1(), 
                        lContact.getPhone2(), 
                        false);

            lEditContactBeanList.add(lEditContactBean);
        }
    }

    /**
     * Hours 0 to 23 for the consolidated report send time.
     */
    public static ArrayList<SelectOption> getEmailRptHourList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 0; i < 24; i++)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }

    /**
     * Quarter-hour minutes only: 0, 15, 30, 45. A stored minute outside these has no matching
     * option.
     */
    public static ArrayList<SelectOption> getEmailRptMinList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 0; i < 60; i+=15)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }
    
    /**
     * Percentages from 60 to 85 in steps of 5, then every value from 90 to 99 (16 options). 100 is
     * never offered.
     */
    public static ArrayList<SelectOption> getPercentageThresholdList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 60; i < 90; i+=5)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        for (int i = 90; i < 100; i++)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }
    
    /**
     * Day thresholds from 1 to 20 inclusive.
     */
    public static ArrayList<SelectOption> getDayThresholdList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 1; i < 21; i++)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }
	
	public static ArrayList<SelectOption> getEmailRptDayList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		for (int i = 1; i < 100; i++)
		{
			// Labels are zero-padded to two digits while values are not: day 7 shows "07" but
			// submits "7". The range is 1 to 99.
			lSelectOptionList.add(new SelectOption(i<10?("0"+Integer.toString(i)):Integer.toString(i), Integer.toString(i)));
		}
		
		return lSelectOptionList;
	}

	private void editMaxBSet(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean.MaxBSetBean lMaxBSetBean = pEditUserSettingsBean.getMaxBSet();

		if(lMaxBSetBean == null)
		{
			lMaxBSetBean = new EditUserSettingsBean.MaxBSetBean();

			pEditUserSettingsBean.setMaxBSet(lMaxBSetBean);
		}

		MaximumBackupSetsSettings lMaximumBackupSetsSettings = pAdminSettings.getMaximumBackupSetsSettings();

		lMaxBSetBean.setEnable(lMaximumBackupSetsSettings.isEnable());
		lMaxBSetBean.setMaxNo(lMaximumBackupSetsSettings.getMaximumBackupSetsPerUser());
	}
	
	/**
	 * pRequest is required to be non-null even though only the settings object is read.
	 */
	private void editEncryptionKey(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}

		EditUserSettingsBean.EncryptionKeyBean lEncryptionKeyBean = pEditUserSettingsBean.getEncryptionKey();

		if(lEncryptionKeyBean == null)
		{
			lEncryptionKeyBean = new EditUserSettingsBean.EncryptionKeyBean();

			pEditUserSettingsBean.setEncryptionKey(lEncryptionKeyBean);
		}

		EncryptionKeySettings lEncryptionKeySettings = pAdminSettings.getEncryptionKeySettings();

		lEncryptionKeyBean.setEnable(lEncryptionKeySettings.isEnable());
		lEncryptionKeyBean.setUpload(lEncryptionKeySettings.isUpload());
	}	

	/**
	 * As with the other request-taking editors, a null request leaves the bean untouched.
	 */
	private void editHostLimit(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean.HostLimitBean lHostLimitBean = pEditUserSettingsBean.getHostLimit();

		if(lHostLimitBean == null)
		{
			lHostLimitBean = new EditUserSettingsBean.HostLimitBean();

			pEditUserSettingsBean.setHostLimit(lHostLimitBean);
		}

		HostLimitSettings lHostLimitSettings = pAdminSettings.getHostLimitSettings();

		lHostLimitBean.setEnable(lHostLimitSettings.isEnable());
		lHostLimitBean.setMaxHost(lHostLimitSettings.getMaxHost());
	}	
	
	private void editRunDirectLimit(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean.RunDirectLimitBean lRunDirectLimitBean = pEditUserSettingsBean.getRunDirectLimit();

		if(lRunDirectLimitBean == null)
		{
			lRunDirectLimitBean = new EditUserSettingsBean.RunDirectLimitBean();

			pEditUserSettingsBean.setRunDirectLimit(lRunDirectLimitBean);
		}

		RunDirectLimitSettings lRunDirectLimitSettings = pAdminSettings.getRunDirectLimitSettings();

		lRunDirectLimitBean.setEnable(lRunDirectLimitSettings.isEnable());
		lRunDirectLimitBean.setMaxVm(lRunDirectLimitSettings.getMaxVm());
	}	

	private void editAdvertisement(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}

		EditUserSettingsBean.AdvertisementBean lAdvertisementBean = pEditUserSettingsBean.getAdvertisement();

		if(lAdvertisementBean == null)
		{
			lAdvertisementBean = new EditUserSettingsBean.AdvertisementBean();

			pEditUserSettingsBean.setAdvertisement(lAdvertisementBean);
		}

        AdvertisementSettings lAdvertisementSettings = pAdminSettings.getAdvertisementSettings();

        lAdvertisementBean.setEnable(lAdvertisementSettings.isEnable());

		// getAdvertisementList is iterated with no null check; a null list throws here, after the
		// bean's enable flag has already been set.
		for(Advertisement lAdvertisement : lAdvertisementSettings.getAdvertisementList())
		{
			// Entries are appended to the existing list, so calling this twice on the same bean
			// lists every advertisement twice.
			lAdvertisementBean.getEditAdvertisementBeanList().add(
						new EditAdvertisementBean(
								lAdvertisement.getID(), 
								lAdvertisement.getName(), 
								Integer.toString(lAdvertisement.getTime()), 
								getAdvertisementTimeList(), 
								lAdvertisement.getType(), 
								getAdvertisementTypeList(pRequest), 
								EditAdvertisement.getUrl(lAdvertisement.getURL()), 
								lAdvertisement.getLanguage(),
								getAdvertisementLanguageList(pRequest), 
								lAdvertisement.getPlatform(),
								getAdvertisementPlatformList(pRequest), 
								lAdvertisement.getSubstance().length,
								lAdvertisement.getLastUploaded(), 
								lAdvertisement.getSubstance(), 
								null, 
								false, 
								"", 
								"edit", 
								getUrlProtocolList(pRequest), 
								EditAdvertisement.getUrlProtocol(lAdvertisement.getURL())));
		}
	}

	/**
	 * Display time choices from 2 to 60 in steps of 2 (30 options); the advertisement's own time
	 * is passed as a string to match these values.
	 */
	public static ArrayList<SelectOption> getAdvertisementTimeList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		for (int i = 2; i <= 60; i+=2)
		{
			lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getAdvertisementTypeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.policy.userSettings.advertisement.type.GIF"), Advertisement.Type.GIF.getName()));
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.policy.userSettings.advertisement.type.SWF"), Advertisement.Type.SWF.getName()));

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getAdvertisementLanguageList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		// The "All" entry uses an empty value, so an empty language stands for every language.
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.system.user.listUser.jsp.All"), ""));

		// Only languages that both LocaleStrings and Index support are offered.
		for (String lLanguage : LocaleStrings.getSupportLanguages())
		{
			if (Index.isSupportLanguage(lLanguage))
			{
				lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, LocaleStrings.getLanguagePropertyName(lLanguage)), lLanguage));
			}
		}

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getAdvertisementPlatformList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		// The empty value again means every platform.
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.system.user.listUser.jsp.All"), ""));

		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.access.user.backupSets.general.platform.Windows"), "Windows"));
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.access.user.backupSets.general.platform.Mac"), "Mac OS"));
		// The Linux label submits "Unix" and the Mac label submits "Mac OS"; stored platform
		// values have to use these strings.
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.access.user.backupSets.general.platform.Linux"), "Unix"));

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getUrlProtocolList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.cbs.obs.policy.userSettings.advertisement.Http"), "http"));
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.cbs.obs.policy.userSettings.advertisement.Https"), "https"));

		return lSelectOptionList;
	}

	/**
	 * pAdminSettings is not checked here. editDestOpt and editCldBkpSrc get it as passed, while
	 * the exclude-file and backup-set-type steps only need the policy's backup set settings.
	 */
	private void editBSetSettings(Policy pPolicy, UserSettings pAdminSettings, HttpServletRequest pRequest, EditPolicyBean pEditPolicyBean)
	{
		if(pPolicy == null || pRequest == null || pEditPolicyBean == null)
		{
			return;
		}
		
		// Makes sure the user-settings bean exists even though this method only fills the backup
		// set settings bean.
		if(pEditPolicyBean.getUserSettings() == null)
		{
			pEditPolicyBean.setUserSettings(new EditUserSettingsBean());
		}
		
		EditBSetSettingsBean lEditBSetSettingsBean = pEditPolicyBean.getBsetSettings();
		
		if(lEditBSetSettingsBean == null)
		{
			lEditBSetSettingsBean = new EditBSetSettingsBean();
			pEditPolicyBean.setBsetSettings(lEditBSetSettingsBean);
		}

		BackupSetSettings lBackupSetSettings = pPolicy.getBackupSetSettings();

		// The exclude-file and backup-set-type steps read the policy's backup set settings, while
		// the destination and cloud backup source steps read the admin user settings.
		editExcludeFile(lBackupSetSettings, pRequest, lEditBSetSettingsBean);
		editDestOpt(pAdminSettings, pRequest, lEditBSetSettingsBean);
		editBSetType(lBackupSetSettings, pRequest, lEditBSetSettingsBean);
		editCldBkpSrc(pAdminSettings, pRequest, lEditBSetSettingsBean);
	}
	
	private void editDestOpt(UserSettings pAdminSettings, HttpServletRequest pRequest, EditBSetSettingsBean pEditBSetSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditBSetSettingsBean == null)
		{
			return;
		}
		
		EditBSetSettingsBean.DestOptBean lDestOptBean = pEditBSetSettingsBean.getDestOpt();

		if(lDestOptBean == null)
		{
			lDestOptBean = new EditBSetSettingsBean.DestOptBean();

			pEditBSetSettingsBean.setDestOpt(lDestOptBean);
		}

		 BackupDestinationSettings lBackupDestinationSettings = pAdminSettings.getBackupDestinationSettings();

		lDestOptBean.setEnable(lBackupDestinationSettings.isEnable());
		
		lDestOptBean.setSystemDestinationList(getSystemDestinationBeanList(lBackupDestinationSettings.getSystemDestinationList()));
		lDestOptBean.setEditCustomDestinationList(getEditCustomDestinationBeanList(pRequest, lBackupDestinationSettings.getCustomDestinationList()));
		
		// The application name counts as customized only when it is non-empty; the raw value is
		// still copied, so an empty name is kept as it is.
		lDestOptBean.setCustomizeApplicationName(!StringUtil.isEmpty(lBackupDestinationSettings.getApplicationName()));
		lDestOptBean.setApplicationName(lBackupDestinationSettings.getApplicationName());
	}

	public static ArrayList<DestOptBean.SystemDestinationBean> getSystemDestinationBeanList(List<SystemDestination> pSystemDestinationList)
	{
		ArrayList<DestOptBean.SystemDestinationBean> lSystemDestinationBeanList = new ArrayList<DestOptBean.SystemDestinationBean>();

		// A null list throws NullPointerException; an empty list yields an empty result.
		for(SystemDestination lSystemDestination : pSystemDestinationList)
		{
			lSystemDestinationBeanList.add(getSystemDestinationBean(lSystemDestination));
		}

		return lSystemDestinationBeanList;
	}

	public static DestOptBean.SystemDestinationBean getSystemDestinationBean(SystemDestination pSystemDestination)
	{
		return new DestOptBean.SystemDestinationBean(pSystemDestination.isEnableQuota(), pSystemDestination.getDestinationID(), pSystemDestination.isRunDirectEnabled());
	}

	public static ArrayList<EditCustomDestinationBean> getEditCustomDestinationBeanList(HttpServletRequest pRequest, List<CloudDestination> pCloudDestinationList)
	{
		ArrayList<EditCustomDestinationBean> lEditCustomDestinationBeanList = new ArrayList<EditCustomDestinationBean>();

		// Destinations for which getEditCustomDestinationBean returns null are skipped, so the
		// result can be shorter than the input and indexes need not match.
		for(CloudDestination lCloudDestination : pCloudDestinationList)
		{
			EditCustomDestinationBean lEditCustomDestinationBean = getEditCustomDestinationBean(pRequest, lCloudDestination);
			
			if(lEditCustomDestinationBean == null)
			{
				continue;
			}
			
			lEditCustomDestinationBeanList.add(lEditCustomDestinationBean);
		}

		return lEditCustomDestinationBeanList;
	}
    
	/**
	 * Shared trigger instance for this page.
	 */
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();
}
