package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONObject;

/**
 * Turns the edit beans posted from the policy pages into policy model objects, either building a
 * new Policy to save or filling an existing one in place. Every helper returns early or returns an
 * empty object on null input instead of throwing.
 */
final class ShowAccess$1 implements ITrigger<ShowAccess> {

	/**
	 * Build the JSON object holding the LDAP settings
	 * 
	 * @param bset The source of the system user and password
	 * @param input The Active Directory settings
	 * 
	 * @return The LDAP settings, or an empty JSON object if either argument is null
	 */
	private JSONObject toLdapJson(BackupJobQuery bset, ShowAccessBean.ActiveDirectoryBean input) {
		if (bset == null || input == null) {
			return new JSONObject();
		}

		ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean deleteSetting = input.getDeletedUsers();
		ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean disableSetting = input.getDisabledUsers();

		JSONObject json = new JSONObject();

		json.put("SysUser", bset.getSysUser());
		json.put("SysPwd", bset.getSysPwd());
		// The flag is sent as the string "Y", not as a boolean like the other flags in this
		// object.
		json.put("FromServlet", "Y");
		json.put("UseLdap", input.isEnable());
		json.put("DomainName", input.getDomainName());
		json.put("Host", input.getDomainControllerIP());
		json.put("EnableLdapDeleteUser", deleteSetting.isEnable());
		json.put("LdapDeleteUserDays", deleteSetting.getDays());
		json.put("EnableLdapDisableUser", disableSetting.isEnable());
		json.put("LdapDisableUserDays", disableSetting.getDays());

		return json;
	}

	private void submitPolicy(HttpServletRequest request, EditPolicyBean bean) {
		if (request == null || bean == null) {
			return;
		}

		EditGeneralBean general = bean.getGeneral();

		if (general == null) {
			return;
		}

		// The literal "--" is stored as an empty owner. Any other value, including null, is passed
		// through unchanged.
		String owner = "--".equals(general.getOwner()) ? "" : general.getOwner();

		// User settings are built first because toBackupSetSettings below takes them as an
		// argument. The system and custom destination lists from the backup set settings bean are
		// shared by the default values, preempted values and preempted backup set conversions.
		UserSettings userSettings = toUserSettings(request, bean.getUserSettings());
		GuiSettings guiSettings = toGuiSettings(bean.getGuiSettings());
		DefaultValues defaultValues =
		                            toDefaultValues(request,
		                                            bean.getDefaultValues(),
		                                            bean.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                                            bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		PreemptedValues preemptedValues =
		                                toPreemptedValues(request,
		                                                  bean.getPreemptedValues(),
		                                                  bean.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                                                  bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		PreemptedBackupSetSettings preemptedBackupSetSettings =
		                                                      toPreemptedBackupSetSettings(request,
		                                                                                   bean.getPreemptedBSets(),
		                                                                                   bean.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                                                                                   bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		BackupSetSettings backupSetSettings =
		                                    toBackupSetSettings(userSettings,
		                                                        request,
		                                                        bean.getBsetSettings());
		ServerContext.getPolicyManager()
		             .savePolicy(new Policy(general.getId(),
		                           general.getName(),
		                           owner,
		                           Policy.Type.getType(general.getType()),
		                           userSettings,
		                           guiSettings,
		                           defaultValues,
		                           preemptedValues,
		                           preemptedBackupSetSettings,
		                           backupSetSettings));
	}

	/**
	 * Never returns null. A null request or bean gives a default UserSettings, so the Policy
	 * constructor always receives a section object.
	 */
	private UserSettings toUserSettings(HttpServletRequest request, EditUserSettingsBean input) {
		UserSettings settings = new UserSettings();

		if (request == null || input == null) {
			return settings;
		}

		fillUserSettings(settings, request, input);

		return settings;
	}

	/**
	 * Never returns null. A null bean gives a default GuiSettings.
	 */
	private GuiSettings toGuiSettings(EditGuiSettingsBean input) {
		GuiSettings settings = new GuiSettings();

		if (input == null) {
			return settings;
		}

		copyPrivileges(settings, input);

		return settings;
	}

	/**
	 * Never returns null. A null request or bean gives a default DefaultValues, and the
	 * destination lists are then not read.
	 */
	private DefaultValues toDefaultValues(HttpServletRequest request, EditDefaultValuesBean input,
	                                      ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationList,
	                                      ArrayList<EditCustomDestinationBean> customDestinationList) {
		DefaultValues settings = new DefaultValues();

		if (request == null || input == null) {
			return settings;
		}

		applyDefaultValues(settings,
		                   request,
		                   input,
		                   systemDestinationList,
		                   customDestinationList);

		return settings;
	}

	/**
	 * Never returns null. A null request or bean gives a default PreemptedValues.
	 */
	private PreemptedValues toPreemptedValues(HttpServletRequest request, EditPreemptedValuesBean input,
	                                          ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationList,
	                                          ArrayList<EditCustomDestinationBean> customDestinationList) {
		PreemptedValues settings = new PreemptedValues();

		if (request == null || input == null) {
			return settings;
		}

		applyPreemptedValues(settings, request, input, systemDestinationList, customDestinationList);

		return settings;
	}

	/**
	 * Never returns null. A null request or bean gives settings with no backup sets applied.
	 */
	private PreemptedBackupSetSettings toPreemptedBackupSetSettings(HttpServletRequest request,
	                                                                EditPreemptedBSetsBean input,
	                                                                ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationList,
	                                                                ArrayList<EditCustomDestinationBean> customDestinationList) {
		PreemptedBackupSetSettings settings = new PreemptedBackupSetSettings();

		if (request == null || input == null) {
			return settings;
		}

		applyBackupSets(settings,
		                request,
		                input.getEditBackupSetBeanList(),
		                systemDestinationList,
		                customDestinationList);
		return settings;
	}

	/**
	 * Updates an existing policy in place. Among the general fields only the name is written; id,
	 * owner and type keep their stored values. Every section is filled into the sub-objects the
	 * policy already holds.
	 */
	private void fillPolicy(Policy policy, HttpServletRequest request, EditPolicyBean input) {
		if (policy == null || request == null || input == null) {
			return;
		}

		policy.setName(input.getGeneral().getName());
		fillUserSettings(policy.getUserSettings(), request, input.getUserSettings());
		copyPrivileges(policy.getGuiSettings(), input.getGuiSettings());
		applyDefaultValues(policy.getDefaultValues(),
		                   request,
		                   input.getDefaultValues(),
		                   input.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                   input.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		applyPreemptedValues(policy.getPreemptedValues(),
		                     request,
		                     input.getPreemptedValues(),
		                     input.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                     input.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		applyBackupSets(policy.getPreemptedBackupSetSettings(),
		                request,
		                input.getPreemptedBSets().getEditBackupSetBeanList(),
		                input.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                input.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		// Receives the policy's user settings, which were already filled from the bean above.
		applyBackupSetSettings(policy.getUserSettings(),
		                       policy.getBackupSetSettings(),
		                       request,
		                       input.getBsetSettings());

		MobileBackupSettings mobile = policy.getMobileSettings();

		applyMobileBackupSettings(mobile,
		                          request,
		                          input.getMobileSettings());
		policy.setMobileSettings(mobile);
	}

	/**
	 * Never returns null. A null request or bean gives a default BackupSetSettings, and the user
	 * settings are left untouched.
	 */
	private BackupSetSettings toBackupSetSettings(UserSettings settings, HttpServletRequest request,
	                                              EditBSetSettingsBean input) {
		BackupSetSettings bset = new BackupSetSettings();

		if (request == null || input == null) {
			return bset;
		}

		applyBackupSetSettings(settings, bset, request, input);

		return bset;
	}

	/**
	 * Each section is written into the sub-object the settings already hold. A null sub-bean
	 * leaves that section as it was, because each fill and apply helper returns early on null.
	 */
	private void fillUserSettings(UserSettings settings, HttpServletRequest request,
	                              EditUserSettingsBean input) {
		if (settings == null || request == null || input == null) {
			return;
		}

		fillQuotaSettings(settings.getQuotaSettings(), input.getQuota());
		fillLogonSettings(settings.getLogonSettings(), input.getInvalidLogin());
		fillPasswordSettings(settings.getPasswordSettings(), input.getPassword());
		fillMaximumBackupSetsSettings(settings.getMaximumBackupSetsSettings(), input.getMaxBSet());
		applyEmailReport(settings.getEmailReportSettings(), input.getEmailRpt());
		applyEncryptionKey(settings.getEncryptionKeySettings(), input.getEncryptionKey());
		applyHostLimit(settings.getHostLimitSettings(), input.getHostLimit());
		applyAdvertisement(settings.getAdvertisementSettings(), input.getAdvertisement());
		applyRunDirectLimit(settings.getRunDirectLimitSettings(), input.getRunDirectLimit());
	}

	/**
	 * Enabling is forced to true; the bean has no enable flag that is read here.
	 */
	private void fillQuotaSettings(QuotaSettings settings, EditUserSettingsBean.QuotaBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(true);
		settings.setCompress(input.isCompress());
		// The GB value set next is multiplied by 1073741824 (2^30) as a long. For example, 5 GB
		// becomes 5368709120 bytes, and values above 1 GB do not overflow int arithmetic.
		settings.setSharedQuotaEnable(input.isSharedQuotaEnable());
		// quota is entered in GB
		settings.setSharedQuota(input.getQuota() * 1073741824L);
		settings.setMaxPercentage(input.getPercentage());
	}

	private void fillLogonSettings(LogonSettings settings, EditUserSettingsBean.InvalidLoginBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		settings.setNumOfInvalidLogin(input.getLimit());
		settings.setInvalidLoginAttemptPeriod(input.getPeriod());
		settings.setBlockType(LogonSettings.Type.getType(input.getType()));
		settings.setBlockMinute(input.getMin());
		settings.setBlockHour(input.getHour());
	}

	private void fillPasswordSettings(PasswordSettings settings, EditUserSettingsBean.PasswordBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		// "NEVER_EXPIRE" is stored as the age -1. Any other option, including null, stores the
		// entered age as it is.
		settings.setPasswordAge("NEVER_EXPIRE".equals(input.getAgeOption())
		                                                                   ? -1
		                                                                   : input.getAge());
		settings.setEnforcePasswordHistory(input.isHistory());
		settings.setType(PasswordSettings.Type.getType(input.getType()));
		settings.setRegex(input.getRegex());
		settings.setNumber(input.isIncludeNumbers());
		settings.setUppercase(input.isIncludeUppercase());
		settings.setLowercase(input.isIncludeLowercase());
		settings.setMinimumLengthEnabled(input.isIncludeMinLength());
		settings.setMinimumLength(input.getMinLength());
		settings.setSpecialCharacters(input.isIncludeSpecChars());
	}

	private void fillMaximumBackupSetsSettings(MaximumBackupSetsSettings settings,
	                                           EditUserSettingsBean.MaxBSetBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		settings.setMaximumBackupSetsPerUser(input.getMaxNo());
	}

	/**
	 * Both destination lists are replaced wholesale with newly built lists; no existing entries
	 * are merged.
	 */
	private void fillBackupDestinationSettings(BackupDestinationSettings settings,
	                                           EditBSetSettingsBean.DestOptBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		settings.setSystemDestinationList(toSystemDestinationList(input.getSystemDestinationList()));
		settings.setCustomDestinationList(toCloudDestinationList(input.getEditCustomDestinationList()));
		settings.setApplicationName(input.getApplicationName());
	}

	/**
	 * One destination per bean, in input order. The bean list must not be null, because it is
	 * iterated directly.
	 */
	private ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> toSystemDestinationList(ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> beanList) {
		ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> list = new ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination>();

		for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean b : beanList) {
			list.add(toSystemDestination(b));
		}

		return list;
	}

	private com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination toSystemDestination(EditBSetSettingsBean.DestOptBean.SystemDestinationBean b) {
		return new com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination(b.getDestinationId(),
		                                                                       b.isEnable(),
		                                                                       b.getQuota(),
		                                                                       b.isInstantRestoreEnabled());
	}

	/**
	 * Beans for which createCloudSource returns null are left out, so the result can be shorter
	 * than the input.
	 */
	private ArrayList<CloudSource> toCloudSourceList(ArrayList<? extends EditCustomDestinationBean> beanList) {
		ArrayList<CloudSource> list = new ArrayList<CloudSource>();

		for (EditCustomDestinationBean b : beanList) {
			CloudSource s = createCloudSource(b);

			if (s != null) {
				list.add(s);
			}
		}

		return list;
	}

	/**
	 * Beans whose destination name is not recognised get null from toCloudDestination and are
	 * dropped, so the result can be shorter than the input.
	 */
	private ArrayList<CloudDestination> toCloudDestinationList(ArrayList<? extends EditCustomDestinationBean> beanList) {
		ArrayList<CloudDestination> list = new ArrayList<CloudDestination>();

		for (EditCustomDestinationBean b : beanList) {
			CloudDestination d = toCloudDestination(b);

			if (d != null) {
				list.add(d);
			}
		}

		return list;
	}

	/**
	 * Matches the bean's destination string exactly, case included, against the Cloud enum
	 * constant names. A null or unknown name matches no branch and yields null. For Google Drive,
	 * Amazon Cloud Drive, OneDrive, OneDrive for Business and Dropbox, the matching nested
	 * credentials bean is read and must not be null.
	 */
	private CloudDestination toCloudDestination(EditCustomDestinationBean input) {
		if (IConstant$Cloud.Local.name().equals(input.getDestination())) {
			return new LocalDestination(input.isEnable());
		} else if (IConstant$Cloud.S3.name().equals(input.getDestination())) {
			return new AmazonS3Destination(input.isEnable());
		} else if (IConstant$Cloud.Aliyun.name().equals(input.getDestination())) {
			return new AliyunDestination(input.isEnable());
		} else if (IConstant$Cloud.AWSCompatible.name().equals(input.getDestination())) {
			return new AWSCompatibleDestination(input.isEnable());
		} else if (IConstant$Cloud.GCS.name().equals(input.getDestination())) {
			return new GoogleCloudStorageDestination(input.isEnable());
		} else if (IConstant$Cloud.GDrive.name().equals(input.getDestination())) {
			EditCustomDestinationBean.GDriveBean gd = input.getGd();

			return new GoogleDriveDestination(input.isEnable(),
			                                  gd.getClientID(),
			                                  gd.getClientSecret());
		} else if (IConstant$Cloud.CloudDrive.name().equals(input.getDestination())) {
			EditCustomDestinationBean.AmazonCloudDriveBean cd = input.getAmazonCloudDrive();

			return new AmazonCloudDriveDestination(input.isEnable(),
			                                       cd.getClientID(),
			                                       cd.getClientSecret(),
			                                       cd.getRedirectURI());
		} else if (IConstant$Cloud.Pooled.name().equals(input.getDestination())) {
			return new PooledDestination(input.isEnable());
		} else if (IConstant$Cloud.Azure.name().equals(input.getDestination())) {
			return new WindowsAzureDestination(input.isEnable());
		} else if (IConstant$Cloud.OneDrive.name().equals(input.getDestination())) {
			EditCustomDestinationBean.OneDriveBean od = input.getOneDrive();

			return new OneDriveDestination(input.isEnable(),
			                               od.getClientID(),
			                               od.getClientSecret(),
			                               od.getRedirectURI());
		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(input.getDestination())) {
			// Only the client ID and redirect URI are passed here; no client secret is read for
			// this type.
			EditCustomDestinationBean.OneDrive4BizBean od = input.getOneDrive4Biz();

			return new OneDrive4BizDestination(input.isEnable(),
			                                   od.getClientID(),
			                                   od.getRedirectURI());
		} else if (IConstant$Cloud.Rackspace.name().equals(input.getDestination())) {
			return new RackspaceDestination(input.isEnable());
		} else if (IConstant$Cloud.OpenStack.name().equals(input.getDestination())) {
			return new OpenStackDestination(input.isEnable());
		} else if (IConstant$Cloud.Dropbox.name().equals(input.getDestination())) {
			EditCustomDestinationBean.DropboxBean db = input.getDropbox();

			return new DropboxDestination(input.isEnable(),
			                              db.getApplicationKey(),
			                              db.getApplicationSecret());
		} else if (IConstant$Cloud.FTP.name().equals(input.getDestination())) {
			return new FtpDestination(input.isEnable());
		} else if (IConstant$Cloud.SFTP.name().equals(input.getDestination())) {
			return new SftpDestination(input.isEnable());
		} else if (IConstant$Cloud.OBS.name().equals(input.getDestination())) {
			return new ObsDestination(input.isEnable());
		} else if (IConstant$Cloud.CTYun.name().equals(input.getDestination())) {
			return new CTYunDestination(input.isEnable());
		}

		return null;
	}

}
