package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsFactory;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.SystemConfig;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.job.DataMigrationJob;
import com.ixdaria.obs.core.job.V6DataCleanupJob;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * This is the trigger that runs for this page.
	 */
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	/**
	 * Fills the user's per-destination quota list from the quota settings of the user settings,
	 * unless the profile bean carries its own destination quota list.
	 * 
	 * @param p_user
	 * @param p_userSettings
	 * @param peupb
	 */
	private static void updateQuotaSettings(User p_user, UserSettings p_userSettings, EditUserProfileBean peupb)
	{
		if(p_user == null)
		{
			return;
		}
		
		// A destination quota list on the profile bean takes precedence and is applied as an admin
		// edit, so read-only entries are overwritten too. In that case the migrated flag is not
		// set.
		if(peupb != null && peupb.getDestinationQuotaList() != null){
			updatePerDestinationQuotaList(peupb.getDestinationQuotaList(), p_user, true);
			return;
		}
		
		// The new entries are appended to the user's current list, so calling this twice would add
		// them twice.
		List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> dqbList = p_user.getDestinationQuotaList();
		
		// p_userSettings must be non-null once p_user is non-null; it is not checked.
		UserQuotaSettings userQuotaSettings = p_userSettings.getUserQuotaSettings();
		
		// no quota settings: add a default quota of 52428800 for the OBS destination
		if (userQuotaSettings == null)
		{
			// This default is 52428800 bytes, which is 50 MB (50 × 1024 × 1024).
			dqbList.add(new com.ixdaria.obx.cxp.obs.DestinationQuotaBean(true, IConstant.DestinationType.OBS.name(), 52428800L)); 
		}
		else
		{
			for (com.ixdaria.obx.cxp.obs.DestinationQuotaBean currentQuotaBean : userQuotaSettings.getQuotaList())
			{
				dqbList.add(currentQuotaBean);
			}
		}
		
		// update the quota list in memory
		p_user.setDestinationQuotaList(dqbList);
		
		// mark the quota settings as migrated
		p_user.setQuotaSettingMigrated(true);
	}

	/**
	 * The message is written to the system log only while debug is enabled in SystemConfig.
	 */
	public static void printDebug(String p_msg)
	{
		if (SystemConfig.debugEnabled)
		{
			SystemContext.getSystemLog().addLog(p_msg, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		}
	}

	private static void updateUserProfile(EditUserProfileBean p_editUserProfileBean, User p_user, HttpSession p_session)
	{
		p_user.setHostname(p_editUserProfileBean.getHostName());
		p_user.setAlias(p_editUserProfileBean.getAlias().getValue());
		p_user.setType(p_editUserProfileBean.getType());
		updateUserSuspendSettings(p_editUserProfileBean.isSuspendEnable(), p_editUserProfileBean.getSuspendDateInDateFormat(), p_user);
		p_user.setStatus(p_editUserProfileBean.getStatus());
		p_user.setLanguage(p_editUserProfileBean.getLanguage().getValue());
		p_user.setTimezone(p_editUserProfileBean.getTimezone().getValue());
		// only update the field if the field is write-able
		if(!p_editUserProfileBean.getUploadEncryptionKey().isReadOnly())
		{
			p_user.setUploadEncryptionKey(p_editUserProfileBean.getUploadEncryptionKey().isEnable());
		}
		p_user.setNotes(p_editUserProfileBean.getNote());
		p_user.setClientType(p_editUserProfileBean.getClientType());
		p_user.setHostQuotaEnabled(p_editUserProfileBean.getHostLimitBean().isEnable());
		p_user.setHostQuota(p_editUserProfileBean.getHostLimitBean().getMaxHost());
		p_user.setRunDirectQuotaEnabled(p_editUserProfileBean.getRunDirectBean().isEnable());
		p_user.setRunDirectQuota(p_editUserProfileBean.getRunDirectBean().getMaxVm());

		updateModuleSettings(p_editUserProfileBean, p_user);

		updateContactList(p_editUserProfileBean.getEditContactBeanList(), p_user);
		updateUserGroupList(p_editUserProfileBean.getUserGroupIDList(), p_user);
		// This call passes false, so read-only destination quotas keep their stored values.
		updatePerDestinationQuotaList(p_editUserProfileBean.getDestinationQuotaList(), p_user, false);
	}

	private static void updateUserSuspendSettings(boolean p_isSuspendEnable, Date p_suspendDate, User p_user)
	{
		// Without a suspend date the suspend settings are left as they are, including the enabled
		// flag.
		if(p_suspendDate == null || p_user == null)
		{
			return;
		}

		UserSuspendSettings uss = p_user.getUserSuspendSettings();
		uss.setEnabled(p_isSuspendEnable);
		uss.setDate(p_suspendDate.getTime());
	}

	private static void updateModuleSettings(EditUserProfileBean p_editUserProfileBean, User p_user)
	{
		if(p_editUserProfileBean == null || p_user == null)
		{
			return;
		}

		ModuleSettings moduleSettings = p_user.getModuleSettings();

		moduleSettings.setMSExchangeBackupEnabled(p_editUserProfileBean.isMsExServer());
		moduleSettings.setMSSQLBackupEnabled(p_editUserProfileBean.isMssql());
		moduleSettings.setMySQLBackupEnabled(p_editUserProfileBean.isMysql());
		moduleSettings.setOracleBackupEnabled(p_editUserProfileBean.isOracle());
		moduleSettings.setLotusDominoBackupEnabled(p_editUserProfileBean.isLotusDomino());
		moduleSettings.setLotusNotesBackupEnabled(p_editUserProfileBean.isLotusNotes());
		moduleSettings.setMSWindowsSystemBackupEnabled(p_editUserProfileBean.isMsWinSys());
		moduleSettings.setMSWindowsSystemStateBackupEnabled(p_editUserProfileBean.isMsWinSysState());
		moduleSettings.setVMwareBackupEnabled(p_editUserProfileBean.isVmware());
		moduleSettings.setVMwareVMQuota(p_editUserProfileBean.getVmwareQuota());
		moduleSettings.setMSHyperVBackupEnabled(p_editUserProfileBean.isMsHyperV());
		moduleSettings.setMSHyperVVMQuota(p_editUserProfileBean.getMsHyperVQuota());
		moduleSettings.setMSExchangeMailboxBackupEnabled(p_editUserProfileBean.isMsExMail());
		moduleSettings.setMSExMailboxQuota(p_editUserProfileBean.getMsExMailQuota());
		moduleSettings.setNasClientEnabled(p_editUserProfileBean.isNasClient());
		moduleSettings.setShadowProtectBackupEnabled(p_editUserProfileBean.isShadowProtect());
		moduleSettings.setShadowCopyEnabled(p_editUserProfileBean.isVolumeShadowCopy());
		moduleSettings.setCDPEnabled(p_editUserProfileBean.isCdp());
		moduleSettings.setInFileDeltaEnabled(p_editUserProfileBean.isInFileDelta());

		moduleSettings.setVMwareVMQuotaType(p_editUserProfileBean.getVmwareQuotaType());
		moduleSettings.setMSHyperVVMQuotaType(p_editUserProfileBean.getMsHyperVQuotaType());
		moduleSettings.setMobileEnabled(p_editUserProfileBean.isMobile());
		moduleSettings.setMobileQuota(p_editUserProfileBean.getMobileQuota());

		moduleSettings.setOffice365MailEnabled(p_editUserProfileBean.isOffice365Mail());
		moduleSettings.setOffice365MailQuota(p_editUserProfileBean.getOffice365MailQuota());
		moduleSettings.setOffice365SharePointEnabled(p_editUserProfileBean.isOffice365SharePoint());
		moduleSettings.setOffice365SharePointQuota(p_editUserProfileBean.getOffice365SharePointQuota());

		moduleSettings.setOpenDirectEnabled(p_editUserProfileBean.isGranularRestore());
		moduleSettings.setOpenDirectQuota(p_editUserProfileBean.getGranularRestoreQuota());

		moduleSettings.setQnapEnabled(p_editUserProfileBean.isQnap());
	}

	private static void updateContactList(ArrayList<EditContactBean> p_contactList, User p_user)
	{
		if (p_contactList == null || p_user == null)
		{
			return;
		}

		ArrayList<EditContactBean> ocb = getEditContactBeanList(p_user.getContactList());

		// Add or update contact
		for (Iterator<EditContactBean> i = p_contactList.iterator(); i.hasNext();)
		{
			EditContactBean contactBean = i.next();

			boolean isExisted = false;

			Contact c = new Contact(contactBean.getContactId(), contactBean.getName(), contactBean.getEmailBean()
			                .getEmail(), contactBean.getEmailBean().isEncrypt(), contactBean.getEmailBean()
			                .getCertificate(), contactBean.getAddress(), contactBean.getCompany(), contactBean
			                .getWebsite(), contactBean.getPhone1(), contactBean.getPhone2());

			// Refer to ocb see if the added ones are in original contact list
			for (Iterator<EditContactBean> j = ocb.iterator(); j.hasNext();)
			{
				EditContactBean ecb = j.next();
				// A match takes the original contact out of ocb. Whatever remains in ocb after
				// this loop is the set of contacts that were dropped and get removed below.
				if (ecb.getContactId().equals(contactBean.getContactId()))
				{
					isExisted = true;

					// Remove the found contacts when they are processed
					j.remove();
					break;
				}
			}
			if (isExisted)
			{
				Contact oc = p_user.getContact(c.getID());
				if (oc == null)
				{
					continue;
				}

				// For a contact that already exists, the edited values are cloned onto the user's
				// existing Contact object. A contact the user no longer holds is skipped and is
				// not re-added.
				c.clone(oc);
			}
			else
			{
				p_user.addContact(c);
			}
		}

		// Remove contact
		for (Iterator<EditContactBean> i = ocb.iterator(); i.hasNext();)
		{
			EditContactBean ecb = i.next();

			Contact c = p_user.getContact(ecb.getContactId());
			if (c == null)
			{
				continue;
			}

			p_user.removeContact(c);
		}
	}

	private static void updateUserGroupList(List<String> p_userGroupList, User p_user)
	{
		// A new LinkedList is built instead of passing on the caller's list. p_userGroupList must
		// not be null, because it is not checked.
		LinkedList<String> ll = new LinkedList<String>();

		for (String str : p_userGroupList)
		{
			ll.add(str);
		}
		p_user.getGroupPolicySettings().setUserGroupIDList(ll);
	}

	private static void updatePerDestinationQuotaList(List<EditUserProfileBean.DestinationQuota> p_dqList, User p_user, boolean p_isFromAdmin)
	{
		List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> existingDQList = p_user.getDestinationQuotaList();
		List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> newDQList = new LinkedList<com.ixdaria.obx.cxp.obs.DestinationQuotaBean>();
		
		for (EditUserProfileBean.DestinationQuota currentEupQuota : p_dqList)
		{
			// Only edits from the user side honour read-only quotas. Admin calls always rebuild
			// the entry from the bean. If the existing list holds no match, the read-only
			// destination is left out of the new list altogether.
			if(!p_isFromAdmin && currentEupQuota.isReadonly() && existingDQList != null)
			{
				// read-only quota: keep the existing quota of this destination
				for(com.ixdaria.obx.cxp.obs.DestinationQuotaBean dqb : existingDQList)
				{
					if(!StringUtil.isEqual(dqb.getDestinationKey(), currentEupQuota.getDestinationKey()))
					{
						continue;
					}
					newDQList.add(dqb);
				}
			} else {
				// A quota of -1 is kept as -1 and is not scaled. Any other value is multiplied by
				// the unit parsed from the quota unit string, so a quota of 2 with a unit of
				// "1024" gives 2048. The unit string must be a decimal long or parseLong throws.
				newDQList.add(new com.ixdaria.obx.cxp.obs.DestinationQuotaBean(currentEupQuota.isEnabled(), currentEupQuota.getDestinationKey(), currentEupQuota.getQuota() == -1 ? -1 : (long)(currentEupQuota.getQuota() * Long.parseLong(currentEupQuota.getQuotaUnit()))));
			}
		}
		
		p_user.setDestinationQuotaList(newDQList);
	}

	private static void updateBackupSetList(List<EditBackupSetBean> p_editBackupSetBeanList, HttpServletRequest request, Policy p_policy, UserSettings p_settings, User p_user)
	{
		if (p_editBackupSetBeanList == null || request == null || p_settings == null || p_user == null)
		{
			return;
		}
		List<String> systemDestinationList = new LinkedList<String>();

		try
		{
			List<EditBackupSetBean> ebsbList = null;
			com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings backupDestinationSettings = BackupDestinationSettingsFactory.getBackupDestinationSettings(p_settings);

			if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
			{
				systemDestinationList = backupDestinationSettings.getSystemDestinationList();
			} // if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
			// This is the current state the submitted list is compared against. Both are matched
			// by their general id.
			ebsbList = EditUser.getEditBackupSetBeanList(p_user.getBackupSetList(p_policy, false, false), p_user.getClientType(), backupDestinationSettings, request, getSystemDestinationBeanList(systemDestinationList), null, p_policy, null);

			for (EditBackupSetBean editBackupSetBean : p_editBackupSetBeanList)
			{
				boolean isExist = false;

				// check which one should be updated or being added
				for (Iterator<EditBackupSetBean> j = ebsbList.iterator(); j.hasNext();)
				{
					EditBackupSetBean oc = j.next();
					// Matching originals are taken out of ebsbList. Whatever remains after the
					// loop is the set of backup sets the user removed, and those get deleted
					// below.
					if (oc.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()))
					{
						isExist = true;

						// Remove it once it is processed
						j.remove();
						break;
					}
				}
				BackupSet originalBS = p_user.getBackupSet(editBackupSetBean.getGeneral().getId());
				boolean readonly = p_user.hasBackupSet(editBackupSetBean.getGeneral().getId());

				// The backup set exists for the policy but is not owned by this user, so it is
				// added as a read-only copy instead of being updated in place.
				readonly = !readonly && originalBS != null; // if the user does not have the backup set but overall exist then it should be read-only				
				if (originalBS == null || readonly)
				{
					addBackupSet(editBackupSetBean, request, p_user, readonly, p_policy);
				}
				else
				{
					updateBackupSet(editBackupSetBean, request, originalBS);
				}
			}

			// Remove backup set
			for (Iterator<EditBackupSetBean> i = ebsbList.iterator(); i.hasNext();)
			{
				EditBackupSetBean ocb = i.next();

				BackupSet originalBS = p_user.getBackupSet(ocb.getGeneral().getId());

				if (originalBS == null)
				{
					continue;
				}

				// Order of the delete: mark the set deleted, drop its scheduled jobs, stop
				// migration and clean v6 data, then detach it from the user. The user's
				// removeBackupSet call is the last step.
				SystemContext.markBackupSetDeleted(p_user.getLongLoginName(), originalBS.getID());

				SystemContext.getJobManager().removeBackupSetJobs(p_user, originalBS.getID());

				// For V7 migration - Stop job and remove migration v6 data			
				stopDataMigNRemoveMigV6Data(p_user, originalBS);

				p_user.removeBackupSet(originalBS);
			}
		}
		catch (com.ixdaria.afc.vmware.VMwareException e)
		{
			return;
		}
	}

	/**
	 * Stop the data migration job and remove the migrated v6 data of the backup set
	 * @param p_user
	 * @param p_originalBS
	 */
	private static void stopDataMigNRemoveMigV6Data(User p_user, BackupSet p_originalBS)
	{
		if(p_user == null || p_originalBS == null)
		{
			return;
		}
		
		// For V7 migration - Stop job and remove migration v6 data				
		DataMigrationJob oJob = SystemContext.getMigrationManager().getDataMigrationJob();
		if(oJob != null)
		{
			oJob.stopJob(p_user, p_originalBS);
		}

		V6DataCleanupJob vJob = SystemContext.getMigrationManager().getV6DataCleanupJob();
		if(vJob != null)
		{
			vJob.removeMigrationData(p_user, p_originalBS);
		}
	}

	public static void addBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, User p_user, boolean readonly, Policy p_policy)
	{
		if (editBackupSetBean == null || request == null || p_user == null)
		{
			return;
		}
		else if(!User.isValid4ACB(p_user.getClientType(), editBackupSetBean.getRetentionPolicy().getRetentionType())){
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
		if(editGeneralBean == null)
		{
			return;
		}
		EditGeneralBean.WinUserAuthBean editWinUserAuthBean = editGeneralBean.getWinUserAuth();

		if(editWinUserAuthBean == null)
		{
			return;
		}
		EditSourceBean editSourceBean = editBackupSetBean.getSource();
		if(editSourceBean == null)
		{
			return;
		}
		EditSourceBean.AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

		// A missing advanced bean gives empty select and deselect lists rather than an abort.
		ArrayList<String> selectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditSelectSourceBeanList());
		ArrayList<String> deselectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditDeselectSourceBeanList());

		EditSchedulesBean editScheduleBean = editBackupSetBean.getSchedules();
		if(editScheduleBean == null)
		{
			return;
		}

		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		if(editDestinationsBean == null)
		{
			return;
		}

		EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
		if(editCommandsBean == null)
		{
			return;
		}

		EditOthersBean editOthersBean = editBackupSetBean.getOthers();
		if(editOthersBean == null)
		{
			return;
		}

		BackupSet bs = new BackupSet(
						editGeneralBean.getId(),
						editGeneralBean.getName(),
						262144L,
						editGeneralBean.getType(),
						editOthersBean.getTempDir().getPath(),
						(editOthersBean.getArchivedLogDeletion().isEnable() ? editOthersBean.getArchivedLogDeletion().getDays() : -1),
						editWinUserAuthBean.getDomain(),
						editWinUserAuthBean.getUsername(),
						editWinUserAuthBean.getPassword(),
						editOthersBean.getVolumeShadowCopy().isEnable(),
						"",
						editOthersBean.getTempDir().isRemove(),
						editOthersBean.getFilePermissions().isEnable(),
						editOthersBean.getCompressions().getType(),
						editOthersBean.getFollowLink().isEnable(),
						"",
						"",
						false,
						false,
						p_user.getTimezone(), getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), p_policy, "ACB".equals(p_user.getClientType())),
						selectList,
						deselectList,
						getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
						getScheduleSettings(editScheduleBean, request, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
						getFilterSettings(request, editSourceBean.getFilterSettings()),
						getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
						getCommandList(editCommandsBean.getEditPreCommandBeanList()),
						getCommandList(editCommandsBean.getEditPostCommandBeanList()),
						getReminderSettings(editBackupSetBean.getReminder()),
						new RunBackupSettings(),
						getCdpSettingsV7(request, editBackupSetBean.getCdp()),
						new CdpSettings("v6"),
						getEncryptionSettings(editOthersBean.getEncryption()),
						getDestinationSettings(editDestinationsBean, request),
						getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
						new LocalCopySettings(),
						getAllowedIPList(editBackupSetBean.getAllowedIPs()),
						new DefaultBSetSettings(),
						new IndexSettings(),
						new DedupSettings(),
						new DataMigrationSettings(),
						new V6Passwords()
						);

		// This must run after construction, because it depends on the backup set type stored in
		// bs.
		setOpenDirectEnabled(bs, editOthersBean);
		bs.setReadOnly(readonly);

		// The set is added before replication is requested, because replication is keyed by the
		// user and the set's id.
		p_user.addBackupSet(bs);

		//If REPLICATION is enabled
		if (SystemContext.getReplicationSettings().isEnableReplication())
		{
			//If replication of new backup sets depends on the user type
			if(SystemContext.getReplicationSettings().isReplicateIndividualBset()){
				if("PAID".equals(p_user.getType())){
					if(SystemContext.getReplicationSettings().isReplicateNewPaidBSet()){
						SystemContext.replicateBackupSet(p_user, bs.getID());
					}
				} else if("TRIAL".equals(p_user.getType())){
					if(SystemContext.getReplicationSettings().isReplicateNewTrialBSet()){
						SystemContext.replicateBackupSet(p_user, bs.getID());
					}
				}
			} else {
				SystemContext.replicateBackupSet(p_user, bs.getID());
			}//otherwise every new backup set is replicated
		}//end if REPLICATION is enabled

	}

	private static void setOpenDirectEnabled(BackupSet p_bs, EditOthersBean p_eob)
	{
		if(p_bs == null || p_eob == null)
		{
			return;
		}

		String bsType = p_bs.getType();

		boolean isOpenDirectEnabled = false;

		// Only FILE uses the open direct option, and only the two virtualization types use
		// granular restore. Every other type ends up with open direct disabled.
		if ("FILE".equals(bsType))
		{
			isOpenDirectEnabled = p_eob.getOpenDirect().isEnable();
		}
		else if ("Microsoft Windows Virtualization".equals(bsType) || "VMware Virtualization".equals(bsType))
		{
			isOpenDirectEnabled = p_eob.getGranularRestore().isEnable();
		}

		p_bs.setOpenDirectEnabled(isOpenDirectEnabled);
	}

	private static void updateSettings(EditSettingsBean p_esb, User p_user)
	{
		if(p_esb == null || p_user == null)
		{
			return;
		}

		updateWinEventLog(p_esb.getWinEventLog(), p_user.getWindowsEventLogSettings());
	}

	private static void updateWinEventLog(EditSettingsBean.WinEventLogBean p_ewelb, WindowsEventLogSettings p_wels)
	{
		if(p_ewelb == null || p_wels == null)
		{
			return;
		}

		p_wels.setEnabled(p_ewelb.isEnable());
		p_wels.setLogError(p_ewelb.isError());
		p_wels.setLogWarn(p_ewelb.isWarning());
		p_wels.setLogInfo(p_ewelb.isInfo());
		p_wels.setLogProfile(p_ewelb.isProfile());
		p_wels.setLogBackup(p_ewelb.isBackup());
		p_wels.setLogRestore(p_ewelb.isRestore());
		p_wels.setLogServices(p_ewelb.isService());
		p_wels.setLogSoftwareUpdate(p_ewelb.isSoftwareUpdate());
		p_wels.setLogReport(p_ewelb.isReport());
		p_wels.setLogUtilities(p_ewelb.isUtilities());
		p_wels.setLogLoginLogout(p_ewelb.isLoginLogout());
	}

	public static BackupSet convertBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, boolean readonly, Policy p_policy, boolean p_isACB)
	{
		if (editBackupSetBean == null || request == null)
		{
			return null;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
		// Unlike addBackupSet, this path does not null-check the general, source, schedule,
		// destination, command or others beans. Any of them being null throws.
		EditGeneralBean.WinUserAuthBean editWinUserAuthBean = editGeneralBean.getWinUserAuth();

		EditSourceBean editSourceBean = editBackupSetBean.getSource();
		EditSourceBean.AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

		ArrayList<String> selectList = new ArrayList<String>();
		ArrayList<String> deselectList = new ArrayList<String>();
		// editSourceBean was already dereferenced above, so this check does not guard the
		// getAdvanced call.
		if (editSourceBean != null)
		{
			selectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditSelectSourceBeanList());
			deselectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditDeselectSourceBeanList());
		}
		EditSchedulesBean editScheduleBean = editBackupSetBean.getSchedules();
		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
		EditOthersBean editOthersBean = editBackupSetBean.getOthers();

		BackupSet bs = new BackupSet(
						editGeneralBean.getId(),
						editGeneralBean.getName(),
						262144L,
						editGeneralBean.getType(),
						editOthersBean.getTempDir().getPath(),
						60,
						editWinUserAuthBean.getDomain(),
						editWinUserAuthBean.getUsername(),
						editWinUserAuthBean.getPassword(),
						editOthersBean.getVolumeShadowCopy().isEnable(),
						"",
						editOthersBean.getTempDir().isRemove(),
						editOthersBean.getFilePermissions().isEnable(),
						editOthersBean.getCompressions().getType(),
						editOthersBean.getFollowLink().isEnable(),
						"",
						"",
						false,
						false,
						"",
						getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), p_policy, p_isACB),
						selectList,
						deselectList,
						getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
						getScheduleSettings(editScheduleBean, request, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
						getFilterSettings(request, editSourceBean.getFilterSettings()),
						getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
						getCommandList(editCommandsBean.getEditPreCommandBeanList()),
						getCommandList(editCommandsBean.getEditPostCommandBeanList()),
						getReminderSettings(editBackupSetBean.getReminder()),
						new RunBackupSettings(),
						getCdpSettingsV7(request, editBackupSetBean.getCdp()),
						new CdpSettings("v6"),
						getEncryptionSettings(editOthersBean.getEncryption()),
						getDestinationSettings(editDestinationsBean, request),
						getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
						new LocalCopySettings(),
						getAllowedIPList(editBackupSetBean.getAllowedIPs()),
						new DefaultBSetSettings(),
						new IndexSettings(),
						new DedupSettings(),
						new DataMigrationSettings(),
						new V6Passwords()
						);

		bs.setReadOnly(readonly);

		return bs;
	}

	/**
	 * Each path becomes a source bean whose id is the string form of its hashCode, so duplicate
	 * paths get the same id. A null list gives an empty list.
	 */
	public static ArrayList<EditBackupSourceBean> getBackupSourceList(List<String> p_list, boolean p_isSelect)
	{
		ArrayList<EditBackupSourceBean> newList = new ArrayList<EditBackupSourceBean>();

		if (p_list == null)
		{
			return newList;
		}

		for (String str : p_list)
		{
			// A null entry in p_list would throw here.
			EditBackupSourceBean ebsb = new EditBackupSourceBean(Integer.toString(str.hashCode()), p_isSelect ? "selected" : "deselected", str, false);
			newList.add(ebsb);
		}
		return newList;
	}
}
