/*
 * Holds the preempted values settings in the same shape as the default values, with its own eleven
 * tabs and empty button bars. The no-argument constructor builds fresh, empty sections and lists
 * and hands them to the full constructor, which passes them with the tabs, the buttons and a new
 * general section to the superclass. clone() makes an empty instance and fills it through
 * clone(target). That method deep-copies each section through its own clone() and each list
 * through the inherited list helpers, then returns the target it was given.
 */
package com.ixdaria.cbs.obs.policy.values.pre;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;

import java.util.ArrayList;

/**
 * This bean class is a data wrapper of the preempted values settings. It extends
 * EditDefaultValuesBean since settings in both form are same.
 * 
 * @see EditDefaultValuesBean
 */public class EditPreemptedValuesBean extends EditDefaultValuesBean
{
	// Constants definitions
	private static final boolean USE_FORM = true;
	/**
	 * Eleven tabs, shown in this order. Each one stores the ordinal of its help mapping, so
	 * reordering IHelpConstant$Mapping changes the number a tab carries.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[]{new TabInfo("jsp.obs.access.user.backupSets.Source", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.BackupSchedule", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BACKUP_SCHEDULE.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.ContinuousBackup", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_CDP.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.Destination", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION.ordinal()), new TabInfo("jsp.obs.access.user.Deduplication", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DEDUPLICATION.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.RetentionPolicy", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_RETENTION_POLICY.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.CommandLineTool", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_COMMAND_LINE_TOOL.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.Reminder", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_REMINDER.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.BandwidthControl", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BANDWIDTH_CONTROL.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.AllowedIP", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_ALLOWED_IP.ordinal()), new TabInfo("jsp.obs.access.user.backupSets.Others", null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS.ordinal()) };

	/**
	 * These three zero-length arrays are static, so every instance passes the same arrays to the
	 * superclass; being empty, they have no element that any instance could change.
	 */
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	/**
	 * Constructors
	 */
	public EditPreemptedValuesBean()
	{
		// Builds one source bean, eleven ValuesBean sections, one others bean and eleven empty
		// lists. These are positional arguments: the ValuesBean sections share a type, so putting
		// two of them in the wrong order still compiles but stores each section under the other's
		// setting.
		this(new EditDefaultValuesBean$SourceBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new EditDefaultValuesBean$OthersBean(), new ArrayList<EditSchedulesBean>(),
				new ArrayList<EditCdpBean>(), new ArrayList<EditDestinationsBean>(), new ArrayList<EditImmutableBean>(),new ArrayList<EditInFileDeltaBean>(), new ArrayList<EditDeduplicationBean>(), new ArrayList<EditRetentionPolicyBean>(), new ArrayList<EditCommandsBean>(),new ArrayList<EditReminderBean>(), new ArrayList<EditBandwidthControlsBean>(), new ArrayList<EditAllowedIPsBean>());
	}
	
	/**
	 * Every section from backupSchedule to setAllowedIP is a ValuesBean, so the compiler cannot
	 * catch a call that swaps two of them; the lists have distinct element types and are checked.
	 */
	public EditPreemptedValuesBean(EditDefaultValuesBean$SourceBean source, ValuesBean backupSchedule, ValuesBean cdp, ValuesBean destination, ValuesBean immutable, ValuesBean inFileDelta, ValuesBean deduplication, ValuesBean setRetentionPolicy, ValuesBean setCommandLineTool, ValuesBean setReminder, ValuesBean setBandwidthControl, ValuesBean setAllowedIP, EditDefaultValuesBean$OthersBean setOthers,
			ArrayList<EditSchedulesBean> editBackupScheduleBeanList, ArrayList<EditCdpBean> editCdpBeanList, ArrayList<EditDestinationsBean> editDestinationsBeanList,ArrayList<EditImmutableBean> editImmutableBeanList, ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList, 
			ArrayList<EditDeduplicationBean> editDeduplicationBeanList, ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList, ArrayList<EditCommandsBean> editCommandsBeanList, ArrayList<EditReminderBean> editReminderBeanList, ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList,ArrayList<EditAllowedIPsBean> editAllowedIPsBeanList)
	{
		// The general section is not a parameter here, so each instance, clones included, gets a
		// new EditDefaultValuesBean$GeneralBean; the tabs and the empty button arrays are the
		// shared static ones.
		super(TAB_LABELS, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, /*general*/new EditDefaultValuesBean$GeneralBean(), source, backupSchedule, cdp, destination, immutable, inFileDelta, deduplication, setRetentionPolicy, setCommandLineTool, setReminder, setBandwidthControl, setAllowedIP, setOthers, editBackupScheduleBeanList, editCdpBeanList, editDestinationsBeanList,editImmutableBeanList, editInFileDeltaBeanList, editDeduplicationBeanList, editRetentionPolicyBeanList, editCommandsBeanList, editReminderBeanList, editBandwidthControlsBeanList, editAllowedIPsBeanList);
	}

	// clone a duplicate instance of this object
	@Override
	public EditPreemptedValuesBean clone()
	{
		// The target comes from the no-argument constructor, so it already holds empty sections
		// and lists before clone(target) overwrites them with copies of this object's values.
		return this.clone(new EditPreemptedValuesBean());
	}

	// clone this object to a target EditPreemptedValuesBean object
	public EditPreemptedValuesBean clone(EditPreemptedValuesBean target)
	{
		// With no target, the call falls back to clone(), which builds a new instance and calls
		// back here with it. The second call has a non-null target, so the recursion stops after
		// one round.
		if (target == null)
		{
			return this.clone();
		}

		// Each section is copied through its own clone() and not shared, so a later edit to the
		// copy leaves this object unchanged. A null section is carried over as null and is never
		// dereferenced.
		target.setSource(this.getSource() == null ? null : this.getSource().clone());
		target.setBackupSchedule(this.getBackupSchedule() == null ? null : this.getBackupSchedule().clone());
		target.setCdp(this.getCdp() == null ? null : this.getCdp().clone());
		target.setDestination(this.getDestination() == null ? null : this.getDestination().clone());
		target.setImmutable(this.getImmutable() == null ? null : this.getImmutable().clone());
		target.setInFileDelta(this.getInFileDelta() == null ? null : this.getInFileDelta().clone());
		target.setDeduplication(this.getDeduplication() == null ? null : this.getDeduplication().clone());
		target.setRetentionPolicy(this.getRetentionPolicy() == null ? null : this.getRetentionPolicy().clone());
		target.setCommandLineTool(this.getCommandLineTool() == null ? null : this.getCommandLineTool().clone());
		target.setReminder(this.getReminder() == null ? null : this.getReminder().clone());
		target.setBandwidthControl(this.getBandwidthControl() == null ? null : this.getBandwidthControl().clone());
		target.setAllowedIP(this.getAllowedIP() == null ? null : this.getAllowedIP().clone());
		// The others section is deep-copied like the rest, so the Volume Shadow Copy list edited
		// through it belongs only to this copy.
		target.setOthers(this.getOthers() == null ? null : this.getOthers().clone());

		// Each list helper takes both this object's list and the target's current list. Its return
		// value replaces the target's list, so the target holds whatever the helper builds from
		// the two.
		target.setEditBackupScheduleBeanList(this.cloneEditSchedulesBeanList(this.getEditBackupScheduleBeanList(), target.getEditBackupScheduleBeanList()));
		target.setEditCdpBeanList(this.cloneEditCdpBeanList(this.getEditCdpBeanList(), target.getEditCdpBeanList()));
		target.setEditDestinationsBeanList(this.cloneEditDestinationsBeanList(this.getEditDestinationsBeanList(), target.getEditDestinationsBeanList()));
		target.setEditImmutableBeanList(this.cloneEditImmutableBeanList(this.getEditImmutableBeanList(), target.getEditImmutableBeanList()));
		target.setEditInFileDeltaBeanList(this.cloneEditInFileDeltaBeanList(this.getEditInFileDeltaBeanList(), target.getEditInFileDeltaBeanList()));
		// The eleven list copies follow the same order as the constructor's list parameters;
		// leaving one out would keep the target's own list, which for a fresh instance is empty.
		target.setEditDeduplicationBeanList(this.cloneEditDeduplicationBeanList(this.getEditDeduplicationBeanList(), target.getEditDeduplicationBeanList()));
		target.setEditRetentionPolicyBeanList(this.cloneEditRetentionPolicyBeanList(this.getEditRetentionPolicyBeanList(), target.getEditRetentionPolicyBeanList()));
		target.setEditCommandsBeanList(this.cloneEditCommandsBeanList(this.getEditCommandsBeanList(), target.getEditCommandsBeanList()));
		target.setEditReminderBeanList(this.cloneEditReminderBeanList(this.getEditReminderBeanList(), target.getEditReminderBeanList()));
		target.setEditBandwidthControlsBeanList(this.cloneEditBandwidthControlsBeanList(this.getEditBandwidthControlsBeanList(), target.getEditBandwidthControlsBeanList()));
		// The allowed-IP list is copied last, and nothing is set after it, so no later step
		// overwrites the copied lists.
		target.setEditAllowedIPsBeanList(this.cloneEditAllowedIPsBeanList(this.getEditAllowedIPsBeanList(), target.getEditAllowedIPsBeanList()));

		// Returns the same target object it was given, so clone() and callers that pass their own
		// target both get back the bean that now holds the copied values.
		return target;
	}
}
