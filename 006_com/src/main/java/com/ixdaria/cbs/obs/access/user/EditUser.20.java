package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Builds the read-only rows of a user's effective policy values, grouped into ListPoliciesBean
 * sections, and supplies the fixed option lists used by the backup set pages. Each list method
 * looks up one effective setting, finds the policy it came from, and adds rows of label, value,
 * user group name and policy name.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Every lifecycle callback is empty, so this trigger adds no behaviour to init, service or
	 * destroy.
	 */
	public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
	{
		@Override
		public void init(EditUser parent) throws Exception
		{
		}

		@Override
		public void jspInit(EditUser parent) throws Exception
		{
		}

		@Override
		public void jspService(HttpServletRequest request, HttpServletResponse response,
							   EditUser parent) throws Exception
		{
		}

		@Override
		public void jspDestroy(EditUser parent) throws Exception
		{
		}

		@Override
		public void destroy(EditUser parent) throws Exception
		{
		}
	};

	/**
	 * Archived log deletion is read only for the Oracle DB module at the given level. Null
	 * arguments or a missing setting return without adding rows.
	 */
	private void listArchivedLogDeletion(PolicyList policyList, String level,
										 ArrayList<String> userGroupNameList, HttpServletRequest request,
										 ListPoliciesBean bean) {
		if (policyList == null || level == null ||
			request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		Key archivedLogDeletionSettingsKey = getKey(policyList,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList",
			IConstant$Module.ORACLE_DB.getName(), level);
		ArchivedLogDeletionSettings archivedLogDeletionSettings = null;

		// instanceof is false for null, so this also covers the case where no effective setting
		// exists.
		if (!(archivedLogDeletionSettingsKey instanceof ArchivedLogDeletionSettings)) {
			return;
		}

		archivedLogDeletionSettings = (ArchivedLogDeletionSettings) archivedLogDeletionSettingsKey;
		// The row's policy name and user group name come from the policy that supplied this
		// effective value, not from the level that was asked for.
		Policy effectivePolicy = PolicyHelper.findPolicy(archivedLogDeletionSettingsKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.others.ArchivedLogDeletion");
		String value = MessageBundle.getRequestMessage(request,
													   "GLOBAL.UserProfile.Enable") + "=" +
					   getValue(archivedLogDeletionSettings.isEnable(),
								request);

		// The day count is shown only when deletion is enabled.
		if (archivedLogDeletionSettings.isEnable()) {
			value += ", " +
					 MessageBundle.getRequestMessage(request,
													 "jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays") +
					 "=" +
					 archivedLogDeletionSettings.getDays();
		}

		addRow(key, value, userGroupName, levelValue, listTableRow);
		bean.addRows(listTableRow);
	}

	private void listCompressions(PolicyList policyList, String level,
								  ArrayList<String> userGroupNameList, HttpServletRequest request,
								  ListPoliciesBean bean) {
		if (policyList == null || level == null ||
			request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();

		// Module.ALL is never queried. Every other module gets its own lookup, and a module whose
		// effective value is not a CompressionsSettings adds no row.
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL) {
				continue;
			}

			Key compressionsSettingsKey = getKey(policyList,
				"com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList",
				module.getName(), level);

			if (compressionsSettingsKey instanceof CompressionsSettings) {
				CompressionsSettings compressionsSettings = (CompressionsSettings) compressionsSettingsKey;
				Policy effectivePolicy = PolicyHelper.findPolicy(compressionsSettingsKey);
				String levelValue = getPolicyName(effectivePolicy);
				String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
				String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.others.Compressions");
				String value = getModuleName(module, request) + ", " +
							   MessageBundle.getRequestMessage(request,
															   "jsp.obs.access.user.backupSets.others.compressions.Type") +
							   "=" +
							   getDisplayValue(getCompressionTypeList(request),
											   compressionsSettings.getType());
				addRow(key, value, userGroupName, levelValue, listTableRow);
			}
		}

		// addRows runs even when no module matched and the list is empty.
		bean.addRows(listTableRow);
	}

	private void listEncryption(PolicyList policyList, String level,
								ArrayList<String> userGroupNameList, HttpServletRequest request,
								ListPoliciesBean bean) {
		if (policyList == null || level == null ||
			request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();

		// Module.ALL is skipped, as in listCompressions. A module with no EncryptionSettings adds
		// no row.
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL) {
				continue;
			}

			Key encryptionSettingsKey = getKey(policyList,
				"com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList",
				module.getName(), level);

			if (encryptionSettingsKey instanceof EncryptionSettings) {
				EncryptionSettings encryptionSettings = (EncryptionSettings) encryptionSettingsKey;
				Policy effectivePolicy = PolicyHelper.findPolicy(encryptionSettingsKey);
				String levelValue = getPolicyName(effectivePolicy);
				String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
				String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.others.Encryption");
				// Encryption counts as enabled only when both mode and algorithm are non-empty.
				// Only the empty string is tested, so a null mode or algorithm counts as set.
				boolean isEnable = !"".equals(encryptionSettings.getMode()) && !"".equals(encryptionSettings.getAlgorithm());

				String value = getModuleName(module, request) + ", " +
							   MessageBundle.getRequestMessage(request,
															   "GLOBAL.UserProfile.Enable") +
							   "=" +
							   getValue(isEnable, request);

				// The type, algorithm, method and key length appear only for enabled encryption. A
				// disabled row shows just the module and Enable=false text.
				if (isEnable) {
					value += ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.EncryptionType") +
							 "=" +
							 getDisplayValue(getEncryptionTypeList(request),
											 encryptionSettings.getType()) + ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.Algorithm") +
							 "=" +
							 getDisplayValue(getEncryptionAlgorithmList(request),
											 encryptionSettings.getAlgorithm()) + ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.Method") +
							 "=" +
							 encryptionSettings.getMode() + ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.KeyLength") +
							 "=" +
							 getDisplayKeyLength(encryptionSettings.getKeyLength(), request);
				}
				addRow(key, value, userGroupName, levelValue, listTableRow);
			}
		}

		bean.addRows(listTableRow);
	}

	/**
	 * Only 128, 256 and 512 have labels. Any other length returns "", so the row ends with the
	 * KeyLength label followed by "=" and nothing after it.
	 */
	private String getDisplayKeyLength(int keyLength, HttpServletRequest request) {
		if (128 == keyLength) {
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
		} else if (256 == keyLength) {
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
		} else if (512 == keyLength) {
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.512");
		}

		return "";
	}
	/**
	 * Fills the preempted values section. The rows appear in the order of these calls.
	 */
	private void listPreValues(PolicyList policyList, ArrayList<String> userGroupNameList,
							   HttpServletRequest request, EditEffectivePolicyBean bean) {
		if (policyList == null || request == null || bean == null) {
			return;
		}

		// ListPreValues.
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		// The bean is attached before it is filled, so the section exists even when every list
		// method adds nothing. Rows added afterwards still reach the page through this reference.
		bean.setListPreValues(listPoliciesBean);

		listSource(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listSchedule(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listCDP(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listDest(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listInFileDelta(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listRetentionPolicy(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listCommand(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listReminder(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listBandwidthControl(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listAllowedIP(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listOthers(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
	}

	/**
	 * Lists the preempted backup sets from the single effective PreemptedBackupSetSettings, one
	 * row per set. A missing setting or a null list leaves the attached section empty.
	 */
	private void listPreBSets(PolicyList policyList, ArrayList<String> userGroupNameList,
							  HttpServletRequest request, EditEffectivePolicyBean bean) {
		if (policyList == null || request == null || bean == null) {
			return;
		}

		// ListPreBSets.
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		// Attached before the early returns below, so the page always gets this section, possibly
		// with no rows.
		bean.setListPreBSets(listPoliciesBean);
		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		Key preemntedBackupSetSettingsKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings");
		PreemptedBackupSetSettings preemntedBackupSetSettings = null;

		if (!(preemntedBackupSetSettingsKey instanceof PreemptedBackupSetSettings)) {
			return;
		}

		preemntedBackupSetSettings = (PreemptedBackupSetSettings) preemntedBackupSetSettingsKey;

		if (preemntedBackupSetSettings.getPreemptedBackupSetList() == null) {
			return;
		}

		Policy effectivePolicy = PolicyHelper.findPolicy(preemntedBackupSetSettingsKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		// Every backup set row uses "--" as its label column. The set's name, type and platform go
		// into the value.
		String prefix = "--";

		for (PreemptedBackupSet preemptedBackupSet : preemntedBackupSetSettings.getPreemptedBackupSetList()) {
			addRow(prefix,
				   preemptedBackupSet.getName() + " (" +
				   MessageBundle.getRequestMessage(request, "jsp.obs.policy.Type") +
				   "=" +
				   getDisplayType(request, preemptedBackupSet.getType()) +
				   ", " +
				   MessageBundle.getRequestMessage(request, "jsp.obs.policy.Platform") +
				   "=" +
				   getDisplayOS(request, preemptedBackupSet.getOS()) +
				   ")",
				   userGroupName, levelValue, listTableRow);
		}

		listPoliciesBean.addRows(listTableRow);
	}

	/**
	 * Fills the mobile settings section in this order: destination, encryption key, default
	 * source, default schedule. The bean is attached first, so an empty section is still shown.
	 */
	private void listMobileSettings(PolicyList policyList, ArrayList<String> userGroupNameList,
									HttpServletRequest request, EditEffectivePolicyBean bean) {
		if (policyList == null || request == null || bean == null) {
			return;
		}

		// Mobile Settings.
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		bean.setListMobileSettings(listPoliciesBean);

		listBkpDest(policyList, userGroupNameList, request, listPoliciesBean,
					"com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings");
		listEncKey(policyList, userGroupNameList, request, listPoliciesBean,
				   "com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings");
		listMobileDefaultSrc(policyList, userGroupNameList, request, listPoliciesBean);
		listMobileDefaultSch(policyList, userGroupNameList, request, listPoliciesBean);
	}

	private void listMobileDefaultSrc(PolicyList policyList, ArrayList<String> userGroupNameList,
									  HttpServletRequest request, ListPoliciesBean listPoliciesBean) {
		if (policyList == null || request == null || listPoliciesBean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		// The lookup is filtered by the ENABLE criterion set to Criteria.ENABLED. A source setting
		// that fails the filter, or a missing one, adds no rows.
		Key settingsKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings",
												  new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
															   Policy$Criteria.ENABLED));
		MobileDefaultSrcSettings settings = null;

		if (!(settingsKey instanceof MobileDefaultSrcSettings)) {
			return;
		}

		settings = (MobileDefaultSrcSettings) settingsKey;
		Policy effectivePolicy = PolicyHelper.findPolicy(settingsKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " + MessageBundle.getRequestMessage(
			request,
			"jsp.obs.policy.ReadOnly");
		// The ReadOnly and Editable rows are always complements, both derived from isPreempted.
		String value = getValue(settings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.policy.Editable");
		value = getValue(!settings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.audio");
		value = getValue(settings.isBackupAudios(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.bookmark");
		value = getValue(settings.isBackupBookmarks(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.contact");
		value = getValue(settings.isBackupContacts(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.photo");
		value = getValue(settings.isBackupPhotos(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.sms");
		value = getValue(settings.isBackupSms(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.video");
		value = getValue(settings.isBackupVideos(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp");
		value = getValue(settings.isBackupWhatsapp(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		listPoliciesBean.addRows(listTableRow);
	}

	private void listMobileDefaultSch(PolicyList policyList, ArrayList<String> userGroupNameList, HttpServletRequest request,
									  ListPoliciesBean listPoliciesBean) {
		if (policyList == null || request == null || listPoliciesBean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		// Same ENABLE filter as the source settings. No matching schedule setting means no
		// schedule rows.
		Key mobileDefaultSchKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings",
														  new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
																	   Policy$Criteria.ENABLED));
		MobileDefaultSchSettings mobileDefaultSchSettings = null;

		if (!(mobileDefaultSchKey instanceof MobileDefaultSchSettings)) {
			return;
		}

		mobileDefaultSchSettings = (MobileDefaultSchSettings) mobileDefaultSchKey;
		Policy effectivePolicy = PolicyHelper.findPolicy(mobileDefaultSchKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
					 MessageBundle.getRequestMessage(request, "jsp.obs.policy.ReadOnly");
		String value = getValue(mobileDefaultSchSettings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.policy.Editable");
		value = getValue(!mobileDefaultSchSettings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun");
		// isSelected takes a day index from 0 to 6. The labels pair 0 with Sunday and 6 with
		// Saturday, so the calls must keep this order.
		value = getValue(mobileDefaultSchSettings.isSelected(0), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon");
		value = getValue(mobileDefaultSchSettings.isSelected(1), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue");
		value = getValue(mobileDefaultSchSettings.isSelected(2), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed");
		value = getValue(mobileDefaultSchSettings.isSelected(3), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu");
		value = getValue(mobileDefaultSchSettings.isSelected(4), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri");
		value = getValue(mobileDefaultSchSettings.isSelected(5), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat");
		value = getValue(mobileDefaultSchSettings.isSelected(6), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.StartBackupAt");
		// Hour and minute are joined as returned, and nothing here pads them. If the getters
		// return plain numbers, 9 and 5 give "9:5".
		value = mobileDefaultSchSettings.getHour() + ":" + mobileDefaultSchSettings.getMinute();
		addRow(key, value, userGroupName, levelValue, listTableRow);

		listPoliciesBean.addRows(listTableRow);
	}

	/**
	 * Returns one flag per VddkSupportedForUnknownOs constant, in declaration order, so index i
	 * matches the constant's ordinal.
	 */
	public static ArrayList<Boolean> getAutoEnableCBTList() {
		ArrayList<Boolean> autoEnableCBTList = new ArrayList<Boolean>();

		for (IConstants.VddkSupportedForUnknownOs supportedForUnknownOs : IConstants.VddkSupportedForUnknownOs.values()) {
			autoEnableCBTList.add(supportedForUnknownOs.isSupport());
		}

		return autoEnableCBTList;
	}

	/**
	 * Offers 25, 50, 100, 500 and 1000, plus an Unlimited entry whose value is -1. Only that
	 * entry's label is localised.
	 */
	public static ArrayList<SelectOption> getCdpMaxFileSizeList(HttpServletRequest request) {
		ArrayList<SelectOption> cdpMaxFileSizeList = new ArrayList<SelectOption>();

		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(25), Integer.toString(25)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(500), Integer.toString(500)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(1000), Integer.toString(1000)));
		// -1 is the value submitted for Unlimited. Code reading the choice must treat it as no
		// limit, not as a size.
		cdpMaxFileSizeList.add(new SelectOption(MessageBundle.getRequestMessage(request,
																				"GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77"),
												Integer.toString(-1)));

		return cdpMaxFileSizeList;
	}

	/**
	 * Same sizes as getCdpMaxFileSizeList but with no Unlimited entry, so every value here is
	 * positive.
	 */
	public static ArrayList<SelectOption> getFileSizeList() {
		ArrayList<SelectOption> fileSizeList = new ArrayList<SelectOption>();

		fileSizeList.add(new SelectOption(Integer.toString(25), Integer.toString(25)));
		fileSizeList.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		fileSizeList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		fileSizeList.add(new SelectOption(Integer.toString(500), Integer.toString(500)));
		fileSizeList.add(new SelectOption(Integer.toString(1000), Integer.toString(1000)));

		return fileSizeList;
	}

	/**
	 * Fixed choices for the number of deltas: 10, 20, 30, 50 and 100. Label and value are the same
	 * string.
	 */
	public static ArrayList<SelectOption> getNoOfDeltaList() {
		ArrayList<SelectOption> noOfDeltaList = new ArrayList<SelectOption>();

		noOfDeltaList.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		noOfDeltaList.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		noOfDeltaList.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		noOfDeltaList.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		noOfDeltaList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));

		return noOfDeltaList;
	}

	public static ArrayList<SelectOption> getInFileDeltaDayList(HttpServletRequest request) {
		ArrayList<SelectOption> inFileDeltaDayList = new ArrayList<SelectOption>();

		// Days 1 to 31 inclusive, since the bound 32 is excluded.
		for (int i = 1; i < 32; i++) {
			inFileDeltaDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		// 32 stands for the last day of the month
		inFileDeltaDayList.add(new SelectOption(MessageBundle.getRequestMessage(request,
																				"jsp.obs.access.user.backupSets.inFileDelta.monthly.Last"),
												Integer.toString(32)));

		return inFileDeltaDayList;
	}
}
