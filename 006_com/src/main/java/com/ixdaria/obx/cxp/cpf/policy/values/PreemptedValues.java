/*
 * Groups the policy setting lists that a child policy can inherit into one key whose name is fixed
 * to this class's full name. Callers can supply 17 of the lists. The constructor creates the other
 * twelve new every time: the name list, the application-specific general lists, the file list and
 * the temporary-directory list. Equality and the string form look only at the 17 caller-supplied
 * lists. Cloning builds a default instance and lets the superclass copy this object's state into
 * it. The JSON annotation hides the underlying key structure, so only the setting lists are
 * serialized.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * <b>PreemptedValues</b> encapsulate the inheritable setting lists
 * <p>
 * 
 * Note: Setting values and key attributes are excluded from the JSON form of this object.
 * 
 */
@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class PreemptedValues extends DefaultValues
{

	// Creates an instance in which each of the 17 injectable lists is a new list built with its
	// own no-argument constructor.
	public PreemptedValues()
	{
		// The arguments must follow the parameter order of the 17-argument constructor below, from
		// filter through encryption.
		this(new FilterSettingsList(), new AdvancedSettingsList(), new ScheduleSettingsList(), new CdpSettingsList(), new DestinationSettingsList(), new InFileDeltaSettingsList(), new RetentionPolicySettingsList(), new CommandSettingsList(), new ReminderSettingsList(), new BandwidthControlSettingsList(), new AllowedIPSettingsList(), new FollowLinkSettingsList(), new VolumeShadowCopySettingsList(), new FilePermissionsSettingsList(), new ArchivedLogDeletionSettingsList(), new CompressionsSettingsList(), new EncryptionSettingsList());
	}

	/**
	 * Constructor
	 * 
	 * @param pFilterSettingsList
	 * @param pAdvancedSettingsList
	 * @param pScheduleSettingsList
	 * @param pCdpSettingsList
	 * @param pDestinationSettingsList
	 * @param pInFileDeltaSettingsList
	 * @param pRetentionPolicySettingsList
	 * @param pCommandSettingsList
	 * @param pReminderSettingsList
	 * @param pBandwidthControlSettingsList
	 * @param pAllowedIPSettingsList
	 * @param pFollowLinkSettingsList
	 * @param pVolumeShadowCopySettingsList
	 * @param pFilePermissionsSettingsList
	 * @param pArchivedLogDeletionSettingsList
	 * @param pCompressionsSettingsList
	 * @param pEncryptionSettingsList
	 */
	public PreemptedValues(FilterSettingsList pFilterSettingsList, AdvancedSettingsList pAdvancedSettingsList, ScheduleSettingsList pScheduleSettingsList, CdpSettingsList pCdpSettingsList, DestinationSettingsList pDestinationSettingsList, InFileDeltaSettingsList pInFileDeltaSettingsList, RetentionPolicySettingsList pRetentionPolicySettingsList, CommandSettingsList pCommandSettingsList, ReminderSettingsList pReminderSettingsList, BandwidthControlSettingsList pBandwidthControlSettingsList, AllowedIPSettingsList pAllowedIPSettingsList, FollowLinkSettingsList pFollowLinkSettingsList, VolumeShadowCopySettingsList pVolumeShadowCopySettingsList, FilePermissionsSettingsList pFilePermissionsSettingsList, ArchivedLogDeletionSettingsList pArchivedLogDeletionSettingsList, CompressionsSettingsList pCompressionsSettingsList, EncryptionSettingsList pEncryptionSettingsList)
	{
		// The key name passed here is the one validate() requires, so changing only one of them
		// makes every instance fail validation. The arguments are positional in the superclass's
		// order. The twelve non-parameter lists are new here, and the temporary-directory list
		// sits between the allowed-IP list and the follow-link list.
		super("com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues", new NameSettingsList(), new LotusDominoSettingsList(), new LotusNotesSettingsList(), new MSWindowsSystemSettingsList(), new MSWindowsSystemStateSettingsList(), new MySQLSettingsList(), new OracleSettingsList(), new VMwareSettingsList(), new ShadowProtectSettingsList(), new WinUserAuthSettingsList(), new FileSettingsList(), pFilterSettingsList, pAdvancedSettingsList, pScheduleSettingsList, pCdpSettingsList, pDestinationSettingsList, pInFileDeltaSettingsList, pRetentionPolicySettingsList, pCommandSettingsList, pReminderSettingsList, pBandwidthControlSettingsList, pAllowedIPSettingsList, new TemporaryDirectorySettingsList(), pFollowLinkSettingsList, pVolumeShadowCopySettingsList, pFilePermissionsSettingsList, pArchivedLogDeletionSettingsList, pCompressionsSettingsList, pEncryptionSettingsList);
	}

	// Validation checks only that the key name matches this class's full name. The contents of the
	// setting lists are not checked.
	@Override
	public void validate() throws SettingException
	{
		// An instance built by either constructor passes this check. A key that was renamed or
		// loaded under another name is rejected with a SettingException.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues")) throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues");
	}

	// Two instances are equal when each of the 17 injectable lists matches. The twelve lists the
	// constructor creates itself are not compared, so instances that differ only in, for example,
	// their Oracle list still compare equal.
	@Override
	public boolean equals(Object pOther)
	{
		// The instanceof test returns false for null and for any object that is not a
		// PreemptedValues or a subclass of it.
		if (!(pOther instanceof PreemptedValues)) return false;
		PreemptedValues lOtherPreemptedValues = (PreemptedValues) pOther;

		// The lists are compared in constructor order, and the method returns false at the first
		// list that differs.
		if (!isEqual(getFilterSettingsList(), lOtherPreemptedValues.getFilterSettingsList())) return false;
		if (!isEqual(getAdvancedSettingsList(), lOtherPreemptedValues.getAdvancedSettingsList())) return false;
		if (!isEqual(getScheduleSettingsList(), lOtherPreemptedValues.getScheduleSettingsList())) return false;
		if (!isEqual(getCdpSettingsList(), lOtherPreemptedValues.getCdpSettingsList())) return false;
		if (!isEqual(getDestinationSettingsList(), lOtherPreemptedValues.getDestinationSettingsList())) return false;
		if (!isEqual(getInFileDeltaSettingsList(), lOtherPreemptedValues.getInFileDeltaSettingsList())) return false;
		if (!isEqual(getRetentionPolicySettingsList(), lOtherPreemptedValues.getRetentionPolicySettingsList())) return false;
		if (!isEqual(getCommandSettingsList(), lOtherPreemptedValues.getCommandSettingsList())) return false;
		if (!isEqual(getReminderSettingsList(), lOtherPreemptedValues.getReminderSettingsList())) return false;
		if (!isEqual(getBandwidthControlSettingsList(), lOtherPreemptedValues.getBandwidthControlSettingsList())) return false;
		if (!isEqual(getAllowedIPSettingsList(), lOtherPreemptedValues.getAllowedIPSettingsList())) return false;
		if (!isEqual(getFollowLinkSettingsList(), lOtherPreemptedValues.getFollowLinkSettingsList())) return false;
		if (!isEqual(getVolumeShadowCopySettingsList(), lOtherPreemptedValues.getVolumeShadowCopySettingsList())) return false;
		if (!isEqual(getFilePermissionsSettingsList(), lOtherPreemptedValues.getFilePermissionsSettingsList())) return false;
		if (!isEqual(getArchivedLogDeletionSettingsList(), lOtherPreemptedValues.getArchivedLogDeletionSettingsList())) return false;
		if (!isEqual(getCompressionsSettingsList(), lOtherPreemptedValues.getCompressionsSettingsList())) return false;
		if (!isEqual(getEncryptionSettingsList(), lOtherPreemptedValues.getEncryptionSettingsList())) return false;

		// This is reached only when all 17 comparisons succeed.
		return true;
	}

	// Lists the same 17 lists that equals compares, in the same order. Each one is rendered by the
	// inherited toString helper and wrapped in square brackets.
	@Override
	public String toString()
	{
		return "PreemptedValue: Filter Settings List = [" + toString(getFilterSettingsList()) + "]" + ", Advanced Settings List = [" + toString(getAdvancedSettingsList()) + "]" + ", Schedule Settings List = [" + toString(getScheduleSettingsList()) + "]" + ", Cdp Settings List = [" + toString(getCdpSettingsList()) + "]" + ", Destination Settings List = [" + toString(getDestinationSettingsList()) + "]" + ", In-File Delta Settings List = [" + toString(getInFileDeltaSettingsList()) + "]" + ", Retention Policy Settings List = [" + toString(getRetentionPolicySettingsList()) + "]" + ", Command Line Settings List = [" + toString(getCommandSettingsList()) + "]" + ", Reminder Settings List= [" + toString(getReminderSettingsList()) + "]" + ", Bandwidth Control Settings List= [" + toString(getBandwidthControlSettingsList()) + "]" + ", AllowedIP Settings List= [" + toString(getAllowedIPSettingsList()) + "]" + ", Follow Link Settings List= [" + toString(getFollowLinkSettingsList()) + "]" + ", Volume Shadow Copy Settings List= [" + toString(getVolumeShadowCopySettingsList()) + "]" + ", File Permissions Settings List= [" + toString(getFilePermissionsSettingsList()) + "]" + ", Archived Log Deletion Settings List= [" + toString(getArchivedLogDeletionSettingsList()) + "]" + ", Compression Settings List= [" + toString(getCompressionsSettingsList()) + "]" + ", Encryption Settings List= [" + toString(getEncryptionSettingsList()) + "]";
	}

	// Starts from a default instance and delegates to clone(PreemptedValues), so the copying is
	// done by the superclass.
	@Override
	public PreemptedValues clone()
	{
		return clone(new PreemptedValues());
	}

	// Copies this object's state into the instance the caller supplies and returns that instance
	// with its concrete type. If the caller passes null, the method falls back to clone(), which
	// creates the target itself.
	public PreemptedValues clone(PreemptedValues pCloned)
	{
		if (pCloned == null) return (clone());
		// Any return value of the superclass clone is ignored, because the method returns pCloned
		// directly.
		super.clone(pCloned);
		return pCloned;
	}
}
