/*
 * Holds the default settings of a policy group as one tabbed form bean: a fixed set of twelve
 * tabs, fourteen section beans and eleven lists of per-module edit beans. Each list is searched
 * and pruned by the id of the module its beans apply to, and only the first match counts. reset
 * passes the framework reset on to every non-null section bean and leaves the lists alone. clone
 * copies every section bean and merges each list into the target's existing list: target beans
 * whose module id matches are reused, and target beans the source no longer has are dropped.
 */
package com.ixdaria.cbs.obs.policy.values.def;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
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

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

/**
 * <b>Class Definition</b>
 * 
 * <pre>
 * Class name                       : EditDefaultValuesBean
 * Class Description                : This class is for getting active tab values for Default Values
 * </pre>
 * 
 */

public class EditDefaultValuesBean extends EditTabsBean
{

	/**
	 * Every constructor hands this same value to the EditTabsBean constructor, so no instance can
	 * differ in this flag.
	 */
	private static final boolean USE_FORM = true;

	/**
	 * Twelve entries, each pairing a message key with the ordinal of a help mapping constant. An
	 * ordinal is the constant's position in its enum, so reordering or inserting constants in
	 * IHelpConstant$Mapping silently changes the number stored here.
	 */
	private static final TabInfo TAB_LABELS[] = { new TabInfo("jsp.obs.access.user.backupSets.General", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.Source", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.BackupSchedule", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BACKUP_SCHEDULE.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.ContinuousBackup", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_CDP.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.Destination", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DESTINATION.ordinal()),
																								new TabInfo("jsp.obs.access.user.Deduplication", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DEDUPLICATION.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.RetentionPolicy", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_RETENTION_POLICY.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.CommandLineTool", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_COMMAND_LINE_TOOL.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.Reminder", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_REMINDER.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.BandwidthControl", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BANDWIDTH_CONTROL.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.AllowedIP", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_ALLOWED_IP.ordinal()),
																								new TabInfo("jsp.obs.access.user.backupSets.Others", null, false, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS.ordinal())
																								};

	/**
	 * All three groups are empty, so this class passes no buttons of its own to the base class; a
	 * subclass can supply others through the protected constructor.
	 */
	private static final ButtonInfo LEFT_BUTTONS[] = {};
	private static final ButtonInfo MID_BUTTONS[] = {};
	private static final ButtonInfo RIGHT_BUTTONS[] = {};

	/**
	 * Built once when the class loads, from this class object, and shared by every instance;
	 * getSetterMethods returns this same array each time.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditDefaultValuesBean.class);

	/**
	 * Section beans, one per settings area. A null here makes reset skip the section and makes
	 * clone put null into the target.
	 */
	private EditDefaultValuesBean$GeneralBean generalBean = null;
	private EditDefaultValuesBean$SourceBean sourceBean = null;
	private ValuesBean backupScheduleBean = null;
	private ValuesBean cdpBean = null;
	private ValuesBean destinationBean = null;
	/**
	 * The 23-argument public constructor has no parameter for this field or for
	 * editImmutableBeanList, so on that path both keep this null initial value.
	 */
	private ValuesBean immutableBean = null;
	private ValuesBean inFileDeltaBean = null;
	private ValuesBean deduplicationBean = null;
	private ValuesBean retentionPolicyBean = null;
	private ValuesBean commandLineToolBean = null;
	private ValuesBean reminderBean = null;
	private ValuesBean bandwidthControlBean = null;
	private ValuesBean allowedIPBean = null;
	private EditDefaultValuesBean$OthersBean othersBean = null;

	/**
	 * Per-module edit beans for each area. Lookups and removals match on the id of each bean's
	 * applied module, so ids are expected to be unique within one list.
	 */
	private ArrayList<EditSchedulesBean> editBackupScheduleBeanList = null;
	private ArrayList<EditCdpBean> editCdpBeanList = null;
	private ArrayList<EditDestinationsBean> editDestinationsBeanList = null;
	private ArrayList<EditImmutableBean> editImmutableBeanList = null;
	private ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList = null;
	private ArrayList<EditDeduplicationBean> editDeduplicationBeanList = null;
	private ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList = null;
	private ArrayList<EditCommandsBean> editCommandsBeanList = null;
	private ArrayList<EditReminderBean> editReminderBeanList = null;
	private ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList = null;
	private ArrayList<EditAllowedIPsBean> editAllowedIPsBeanList = null;

	/**
	 * Returns the shared class-level array instead of computing it again per instance.
	 */
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Fills every section argument of the protected constructor with a new empty bean or list, so the getters
	 * for those sections return non-null values and their lookups can iterate at once.
	 */
	public EditDefaultValuesBean()
	{
		// Arguments must follow the protected constructor's parameter order: the immutable bean
		// sits between the destination and in-file delta beans, and its list between the
		// destinations and in-file delta lists. A swap of two ValuesBean arguments would still
		// compile but wire the wrong sections.
		this(TAB_LABELS, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, new EditDefaultValuesBean$GeneralBean(), new EditDefaultValuesBean$SourceBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new EditDefaultValuesBean$OthersBean(), new ArrayList<EditSchedulesBean>(), new ArrayList<EditCdpBean>(), new ArrayList<EditDestinationsBean>(), new ArrayList<EditImmutableBean>(), new ArrayList<EditInFileDeltaBean>(), new ArrayList<EditDeduplicationBean>(), new ArrayList<EditRetentionPolicyBean>(), new ArrayList<EditCommandsBean>(), new ArrayList<EditReminderBean>(), new ArrayList<EditBandwidthControlsBean>(), new ArrayList<EditAllowedIPsBean>());
	}

	/**
	 * Always uses this class's own tab labels and button groups; the immutable bean and list are
	 * not among its parameters.
	 */
	public EditDefaultValuesBean(EditDefaultValuesBean$GeneralBean generalBean, EditDefaultValuesBean$SourceBean sourceBean, ValuesBean backupScheduleBean, ValuesBean cdpBean, ValuesBean destinationBean, ValuesBean inFileDeltaBean, ValuesBean deduplicationBean, ValuesBean retentionPolicyBean, ValuesBean commandLineToolBean, ValuesBean reminderBean, ValuesBean bandwidthControlBean, ValuesBean allowedIPBean, EditDefaultValuesBean$OthersBean othersBean, ArrayList<EditSchedulesBean> editBackupSchedule, ArrayList<EditCdpBean> editCdpBeanList, ArrayList<EditDestinationsBean> editDestinationsBeanList, ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList, ArrayList<EditDeduplicationBean> editDeduplicationBeanList, ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList, ArrayList<EditCommandsBean> editCommandsBeanList, ArrayList<EditReminderBean> editReminderBeanList, ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList, ArrayList<EditAllowedIPsBean> editAllowedIPsBeanList)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.generalBean = generalBean;
		this.sourceBean = sourceBean;
		this.backupScheduleBean = backupScheduleBean;
		this.cdpBean = cdpBean;
		this.destinationBean = destinationBean;
		this.inFileDeltaBean = inFileDeltaBean;
		this.deduplicationBean = deduplicationBean;
		this.retentionPolicyBean = retentionPolicyBean;
		this.commandLineToolBean = commandLineToolBean;
		this.reminderBean = reminderBean;
		this.bandwidthControlBean = bandwidthControlBean;
		this.allowedIPBean = allowedIPBean;
		this.othersBean = othersBean;
		this.editBackupScheduleBeanList = editBackupSchedule;
		this.editCdpBeanList = editCdpBeanList;
		this.editDestinationsBeanList = editDestinationsBeanList;
		this.editInFileDeltaBeanList = editInFileDeltaBeanList;
		this.editDeduplicationBeanList = editDeduplicationBeanList;
		this.editRetentionPolicyBeanList = editRetentionPolicyBeanList;
		this.editCommandsBeanList = editCommandsBeanList;
		this.editReminderBeanList = editReminderBeanList;
		this.editBandwidthControlsBeanList = editBandwidthControlsBeanList;
		this.editAllowedIPsBeanList = editAllowedIPsBeanList;
	}

	/**
	 * Widest constructor, used by the no-arg constructor and open to subclasses that need other
	 * tab labels or buttons. The form flag is fixed to USE_FORM, not taken as a parameter.
	 */
	protected EditDefaultValuesBean(TabInfo[] tabLabels, ButtonInfo[] leftButtons, ButtonInfo[] midButtons, ButtonInfo[] rightButtons, EditDefaultValuesBean$GeneralBean generalBean, EditDefaultValuesBean$SourceBean sourceBean, ValuesBean backupScheduleBean, ValuesBean cdpBean, ValuesBean destinationBean, ValuesBean immutableBean, ValuesBean inFileDeltaBean, ValuesBean deduplicationBean, ValuesBean retentionPolicyBean, ValuesBean commandLineToolBean, ValuesBean reminderBean, ValuesBean bandwidthControlBean, ValuesBean allowedIPBean, EditDefaultValuesBean$OthersBean othersBean, ArrayList<EditSchedulesBean> editBackupSchedule, ArrayList<EditCdpBean> editCdpBeanList, ArrayList<EditDestinationsBean> editDestinationsBeanList, ArrayList<EditImmutableBean> editImmutableBeanList, ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList, ArrayList<EditDeduplicationBean> editDeduplicationBeanList, ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList,
													 ArrayList<EditCommandsBean> editCommandsBeanList, ArrayList<EditReminderBean> editReminderBeanList, ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList, ArrayList<EditAllowedIPsBean> editAllowedIPsBeanList)
	{
		super(tabLabels, USE_FORM, leftButtons, midButtons, rightButtons);
		this.generalBean = generalBean;
		this.sourceBean = sourceBean;
		this.backupScheduleBean = backupScheduleBean;
		this.cdpBean = cdpBean;
		this.destinationBean = destinationBean;
		this.immutableBean = immutableBean;
		this.inFileDeltaBean = inFileDeltaBean;
		this.deduplicationBean = deduplicationBean;
		this.retentionPolicyBean = retentionPolicyBean;
		this.commandLineToolBean = commandLineToolBean;
		this.reminderBean = reminderBean;
		this.bandwidthControlBean = bandwidthControlBean;
		this.allowedIPBean = allowedIPBean;
		this.othersBean = othersBean;
		this.editBackupScheduleBeanList = editBackupSchedule;
		this.editCdpBeanList = editCdpBeanList;
		this.editDestinationsBeanList = editDestinationsBeanList;
		this.editImmutableBeanList = editImmutableBeanList;
		this.editInFileDeltaBeanList = editInFileDeltaBeanList;
		this.editDeduplicationBeanList = editDeduplicationBeanList;
		this.editRetentionPolicyBeanList = editRetentionPolicyBeanList;
		this.editCommandsBeanList = editCommandsBeanList;
		this.editReminderBeanList = editReminderBeanList;
		this.editBandwidthControlsBeanList = editBandwidthControlsBeanList;
		this.editAllowedIPsBeanList = editAllowedIPsBeanList;
	}

	/**
	 * Getters return the live section bean, not a copy, so a caller's changes act on this form
	 * directly; clone reads the sections through these getters.
	 */
	public EditDefaultValuesBean$GeneralBean getGeneral()
	{
		return generalBean;
	}

	public void setGeneral(EditDefaultValuesBean$GeneralBean generalBean)
	{
		this.generalBean = generalBean;
	}

	public EditDefaultValuesBean$SourceBean getSource()
	{
		return sourceBean;
	}

	public void setSource(EditDefaultValuesBean$SourceBean sourceBean)
	{
		this.sourceBean = sourceBean;
	}

	public ValuesBean getBackupSchedule()
	{
		return backupScheduleBean;
	}

	public void setBackupSchedule(ValuesBean valuesBean)
	{
		this.backupScheduleBean = valuesBean;
	}

	public ValuesBean getCdp()
	{
		return cdpBean;
	}

	public void setCdp(ValuesBean valuesBean)
	{
		this.cdpBean = valuesBean;
	}

	public ValuesBean getDestination()
	{
		return destinationBean;
	}

	public void setDestination(ValuesBean valuesBean)
	{
		this.destinationBean = valuesBean;
	}

	public ValuesBean getInFileDelta()
	{
		return inFileDeltaBean;
	}

	public void setInFileDelta(ValuesBean valuesBean)
	{
		this.inFileDeltaBean = valuesBean;
	}

	public ValuesBean getDeduplication()
	{
		return deduplicationBean;
	}

	public void setDeduplication(ValuesBean valuesBean)
	{
		this.deduplicationBean = valuesBean;
	}

	public ValuesBean getRetentionPolicy()
	{
		return retentionPolicyBean;
	}

	public void setRetentionPolicy(ValuesBean valuesBean)
	{
		this.retentionPolicyBean = valuesBean;
	}

	public ValuesBean getCommandLineTool()
	{
		return commandLineToolBean;
	}

	public void setCommandLineTool(ValuesBean commandLineToolBean)
	{
		this.commandLineToolBean = commandLineToolBean;
	}

	public ValuesBean getReminder()
	{
		return reminderBean;
	}

	public void setReminder(ValuesBean reminderBean)
	{
		this.reminderBean = reminderBean;
	}

	public ValuesBean getBandwidthControl()
	{
		return bandwidthControlBean;
	}

	public void setBandwidthControl(ValuesBean bandwidthControlBean)
	{
		this.bandwidthControlBean = bandwidthControlBean;
	}

	public ValuesBean getAllowedIP()
	{
		return allowedIPBean;
	}

	public void setAllowedIP(ValuesBean allowedIPBean)
	{
		this.allowedIPBean = allowedIPBean;
	}

	public EditDefaultValuesBean$OthersBean getOthers()
	{
		return othersBean;
	}

	public void setOthers(EditDefaultValuesBean$OthersBean othersBean)
	{
		this.othersBean = othersBean;
	}

	/**
	 * Returns the live list; the lookup and removal methods below iterate whatever list is stored,
	 * so it must be non-null when they are called with a non-empty id.
	 */
	public ArrayList<EditSchedulesBean> getEditBackupScheduleBeanList()
	{
		return editBackupScheduleBeanList;
	}

	public void setEditBackupScheduleBeanList(ArrayList<EditSchedulesBean> editBackupScheduleBeanList)
	{
		this.editBackupScheduleBeanList = editBackupScheduleBeanList;
	}

	/**
	 * Returns the first bean whose applied module id equals id, or null when id is null, empty or
	 * matched by no bean. Example: with beans for modules A, B and another A, asking for A returns
	 * the first one.
	 */
	public EditSchedulesBean getEditBackupScheduleBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		// Schedule and CDP beans expose their module through getAppliedModule; every other bean
		// type here uses getAppliedModules.
		for (EditSchedulesBean bean : getEditBackupScheduleBeanList())
		{
			if (id.equals(bean.getAppliedModule().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes only the first bean whose applied module id equals id; a null or empty id, or no
	 * match, leaves the list unchanged.
	 */
	public void removeEditBackupScheduleBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditSchedulesBean> i = getEditBackupScheduleBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModule().getId()))
			{
				// Removing through the iterator avoids the ConcurrentModificationException a
				// list.remove inside this loop would cause; returning at once means later
				// duplicates stay.
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditCdpBean> getEditCdpBeanList()
	{
		return editCdpBeanList;
	}

	public void setEditCdpBeanList(ArrayList<EditCdpBean> editCdpBeanList)
	{
		this.editCdpBeanList = editCdpBeanList;
	}

	/**
	 * Same first-match search as the backup schedule lookup, over the CDP list.
	 */
	public EditCdpBean getEditCdpBean(String id)
	{

		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditCdpBean bean : getEditCdpBeanList())
		{
			if (id.equals(bean.getAppliedModule().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Drops the first CDP bean for this module id, leaving any later ones.
	 */
	public void removeEditCdpBean(String id)
	{

		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditCdpBean> i = getEditCdpBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModule().getId()))
			{
				i.remove();
				return;
			}
		}

	}

	public ArrayList<EditDestinationsBean> getEditDestinationsBeanList()
	{
		return editDestinationsBeanList;
	}

	public void setEditDestinationsBeanList(ArrayList<EditDestinationsBean> editDestinationsBeanList)
	{
		this.editDestinationsBeanList = editDestinationsBeanList;
	}

	/**
	 * First-match search over the destinations list; null or empty id gives null.
	 */
	public EditDestinationsBean getEditDestinationsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditDestinationsBean bean : getEditDestinationsBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one destinations bean, the first with this module id.
	 */
	public void removeEditDestinationsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditDestinationsBean> i = getEditDestinationsBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	/**
	 * Section bean for the immutable settings; stays null when the object came from the
	 * 23-argument public constructor, unless set here.
	 */
	public ValuesBean getImmutable()
	{
		return immutableBean;
	}

	public void setImmutable(ValuesBean valuesBean)
	{
		immutableBean = valuesBean;
	}

	/**
	 * Live list of immutable edit beans; null on the 23-argument constructor path until set.
	 */
	public ArrayList<EditImmutableBean> getEditImmutableBeanList()
	{
		return editImmutableBeanList;
	}

	public void setEditImmutableBeanList(ArrayList<EditImmutableBean> editImmutableBeanList)
	{
		this.editImmutableBeanList = editImmutableBeanList;
	}

	/**
	 * First-match search over the immutable list; the list must be non-null for any non-empty id.
	 */
	public EditImmutableBean getEditImmutableBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditImmutableBean bean : getEditImmutableBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one immutable bean, the first with this module id.
	 */
	public void removeEditImmutableBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditImmutableBean> i = getEditImmutableBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	/**
	 * Merges copies of source into target by module id. Example: source ids [A, B], target ids [B,
	 * C]: A finds no match and becomes A.clone(); B matches index 0, so target's B is removed and
	 * filled by B.clone(targetB); target is then cleared and refilled as [A copy, B copy],
	 * dropping C. A null source returns null, which the caller stores as the new list.
	 */
	protected ArrayList<EditImmutableBean> cloneEditImmutableBeanList(ArrayList<EditImmutableBean> source, ArrayList<EditImmutableBean> target)
	{
		if (source == null)
		{
			return null;
		}

		// A missing target gets a fresh list, so every source bean is cloned fresh.
		if (target == null)
		{
			target = new ArrayList<EditImmutableBean>(source.size());
		}

		// Results go into a separate list so the target can still be searched, and shrunk, while
		// the loop runs; the final order follows the source.
		ArrayList<EditImmutableBean> tmpList = new ArrayList<EditImmutableBean>(source.size());

		for (EditImmutableBean editImmutableBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editImmutableBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			// Removing the matched bean from target means a second source bean with the same id
			// cannot reuse it and gets its own clone.
			tmpList.add(((index == -1) ? editImmutableBean.clone() : editImmutableBean.clone(target.remove(index))));
		}
		// Target beans left at this point had no matching source id and are discarded; the same
		// list object is refilled and returned, so other holders of it see the merged content.
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	public ArrayList<EditInFileDeltaBean> getEditInFileDeltaBeanList()
	{
		return editInFileDeltaBeanList;
	}

	public void setEditInFileDeltaBeanList(ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList)
	{
		this.editInFileDeltaBeanList = editInFileDeltaBeanList;
	}

	/**
	 * First-match search over the in-file delta list.
	 */
	public EditInFileDeltaBean getEditInFileDeltaBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditInFileDeltaBean bean : getEditInFileDeltaBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one in-file delta bean, the first with this module id.
	 */
	public void removeEditInFileDeltaBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditInFileDeltaBean> i = getEditInFileDeltaBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditDeduplicationBean> getEditDeduplicationBeanList()
	{
		return editDeduplicationBeanList;
	}

	public void setEditDeduplicationBeanList(ArrayList<EditDeduplicationBean> editDeduplicationBeanList)
	{
		this.editDeduplicationBeanList = editDeduplicationBeanList;
	}

	/**
	 * First-match search over the deduplication list.
	 */
	public EditDeduplicationBean getEditDeduplicationBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditDeduplicationBean bean : getEditDeduplicationBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one deduplication bean, the first with this module id.
	 */
	public void removeEditDeduplicationBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditDeduplicationBean> i = getEditDeduplicationBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditRetentionPolicyBean> getEditRetentionPolicyBeanList()
	{
		return editRetentionPolicyBeanList;
	}

	public void setEditRetentionPolicyBeanList(ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList)
	{
		this.editRetentionPolicyBeanList = editRetentionPolicyBeanList;
	}

	/**
	 * First-match search over the retention policy list.
	 */
	public EditRetentionPolicyBean getEditRetentionPolicyBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditRetentionPolicyBean bean : getEditRetentionPolicyBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one retention policy bean, the first with this module id.
	 */
	public void removeEditRetentionPolicyBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditRetentionPolicyBean> i = getEditRetentionPolicyBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditCommandsBean> getEditCommandsBeanList()
	{
		return editCommandsBeanList;
	}

	public void setEditCommandsBeanList(ArrayList<EditCommandsBean> editCommandsBeanList)
	{
		this.editCommandsBeanList = editCommandsBeanList;
	}

	/**
	 * First-match search over the commands list.
	 */
	public EditCommandsBean getEditCommandsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditCommandsBean bean : getEditCommandsBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one commands bean, the first with this module id.
	 */
	public void removeEditCommandsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditCommandsBean> i = getEditCommandsBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditReminderBean> getEditReminderBeanList()
	{
		return editReminderBeanList;
	}

	public void setEditReminderBeanList(ArrayList<EditReminderBean> editReminderBeanList)
	{
		this.editReminderBeanList = editReminderBeanList;
	}

	/**
	 * First-match search over the reminder list.
	 */
	public EditReminderBean getEditReminderBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditReminderBean bean : getEditReminderBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one reminder bean, the first with this module id.
	 */
	public void removeEditReminderBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditReminderBean> i = getEditReminderBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditBandwidthControlsBean> getEditBandwidthControlsBeanList()
	{
		return editBandwidthControlsBeanList;
	}

	public void setEditBandwidthControlsBeanList(ArrayList<EditBandwidthControlsBean> editBandwidthControlsBeanList)
	{
		this.editBandwidthControlsBeanList = editBandwidthControlsBeanList;
	}

	/**
	 * First-match search over the bandwidth control list.
	 */
	public EditBandwidthControlsBean getEditBandwidthControlsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditBandwidthControlsBean bean : getEditBandwidthControlsBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one bandwidth control bean, the first with this module id.
	 */
	public void removeEditBandwidthControlsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditBandwidthControlsBean> i = getEditBandwidthControlsBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	public ArrayList<EditAllowedIPsBean> getEditAllowedIPsBeanList()
	{
		return editAllowedIPsBeanList;
	}

	public void setEditAllowedIPsBeanList(ArrayList<EditAllowedIPsBean> editAllowedIPsBeanList)
	{
		this.editAllowedIPsBeanList = editAllowedIPsBeanList;
	}

	/**
	 * First-match search over the allowed IP list.
	 */
	public EditAllowedIPsBean getEditAllowedIPsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditAllowedIPsBean bean : getEditAllowedIPsBeanList())
		{
			if (id.equals(bean.getAppliedModules().getId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one allowed IP bean, the first with this module id.
	 */
	public void removeEditAllowedIPsBean(String id)
	{
		if (id == null || "".equals(id))
		{
			return;
		}

		for (Iterator<EditAllowedIPsBean> i = getEditAllowedIPsBeanList().iterator(); i.hasNext();)
		{
			if (id.equals(i.next().getAppliedModules().getId()))
			{
				i.remove();
				return;
			}
		}
	}

	/**
	 * Forwards the reset to each section bean that is set, skipping nulls; the eleven edit bean
	 * lists are not touched, so their entries survive a reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (generalBean != null)
		{
			generalBean.reset(mapping, request);
		}
		if (sourceBean != null)
		{
			sourceBean.reset(mapping, request);
		}
		if (backupScheduleBean != null)
		{
			backupScheduleBean.reset(mapping, request);
		}
		if (cdpBean != null)
		{
			cdpBean.reset(mapping, request);
		}
		if (destinationBean != null)
		{
			destinationBean.reset(mapping, request);
		}
		if (immutableBean != null)
		{
			immutableBean.reset(mapping, request);
		}
		if (inFileDeltaBean != null)
		{
			inFileDeltaBean.reset(mapping, request);
		}
		if (deduplicationBean != null)
		{
			deduplicationBean.reset(mapping, request);
		}
		if (retentionPolicyBean != null)
		{
			retentionPolicyBean.reset(mapping, request);
		}
		if (commandLineToolBean != null)
		{
			commandLineToolBean.reset(mapping, request);
		}
		if (reminderBean != null)
		{
			reminderBean.reset(mapping, request);
		}
		if (bandwidthControlBean != null)
		{
			bandwidthControlBean.reset(mapping, request);
		}
		if (allowedIPBean != null)
		{
			allowedIPBean.reset(mapping, request);
		}
		if (othersBean != null)
		{
			othersBean.reset(mapping, request);
		}

	}

	/**
	 * Starts from a fresh no-arg instance, whose lists are all empty, so every list entry is
	 * cloned fresh instead of reused.
	 */
	@Override
	public EditDefaultValuesBean clone()
	{
		return clone(new EditDefaultValuesBean());
	}

	/**
	 * Copies this form into target and returns target. Section beans are replaced by clones (or
	 * null); each list is merged into target's current list, so a reused target keeps its bean
	 * objects for module ids both sides share.
	 */
	public EditDefaultValuesBean clone(EditDefaultValuesBean target)
	{
		if (target == null)
		{
			// A null target falls back to the no-arg clone, which builds a new instance.
			return (clone());
		}

		// A null section here becomes null in the target, which later makes reset skip it there.
		target.setGeneral((getGeneral() == null) ? null : getGeneral().clone());
		target.setSource((getSource() == null) ? null : getSource().clone());
		target.setBackupSchedule((getBackupSchedule() == null) ? null : getBackupSchedule().clone());
		target.setCdp((getCdp() == null) ? null : getCdp().clone());
		target.setDestination((getDestination() == null) ? null : getDestination().clone());
		target.setImmutable((getImmutable() == null) ? null : getImmutable().clone());
		target.setInFileDelta((getInFileDelta() == null) ? null : getInFileDelta().clone());
		target.setDeduplication((getDeduplication() == null) ? null : getDeduplication().clone());
		target.setRetentionPolicy((getRetentionPolicy() == null) ? null : getRetentionPolicy().clone());
		target.setCommandLineTool((getCommandLineTool() == null) ? null : getCommandLineTool().clone());
		target.setReminder((getReminder() == null) ? null : getReminder().clone());
		target.setBandwidthControl((getBandwidthControl() == null) ? null : getBandwidthControl().clone());
		target.setAllowedIP((getAllowedIP() == null) ? null : getAllowedIP().clone());
		target.setOthers((getOthers() == null) ? null : getOthers().clone());
		// Each merge reads target's current list before the setter stores the result; a null
		// source list sets the target's list to null.
		target.setEditBackupScheduleBeanList(cloneEditSchedulesBeanList(getEditBackupScheduleBeanList(), target.getEditBackupScheduleBeanList()));
		target.setEditCdpBeanList(cloneEditCdpBeanList(getEditCdpBeanList(), target.getEditCdpBeanList()));
		target.setEditDestinationsBeanList(cloneEditDestinationsBeanList(getEditDestinationsBeanList(), target.getEditDestinationsBeanList()));
		target.setEditInFileDeltaBeanList(cloneEditInFileDeltaBeanList(getEditInFileDeltaBeanList(), target.getEditInFileDeltaBeanList()));
		target.setEditDeduplicationBeanList(cloneEditDeduplicationBeanList(getEditDeduplicationBeanList(), target.getEditDeduplicationBeanList()));
		target.setEditRetentionPolicyBeanList(cloneEditRetentionPolicyBeanList(getEditRetentionPolicyBeanList(), target.getEditRetentionPolicyBeanList()));
		target.setEditCommandsBeanList(cloneEditCommandsBeanList(getEditCommandsBeanList(), target.getEditCommandsBeanList()));
		target.setEditReminderBeanList(cloneEditReminderBeanList(getEditReminderBeanList(), target.getEditReminderBeanList()));
		target.setEditBandwidthControlsBeanList(cloneEditBandwidthControlsBeanList(getEditBandwidthControlsBeanList(), target.getEditBandwidthControlsBeanList()));
		target.setEditAllowedIPsBeanList(cloneEditAllowedIPsBeanList(getEditAllowedIPsBeanList(), target.getEditAllowedIPsBeanList()));
		// Done last, but it touches only the immutable list, so its place in this sequence does
		// not affect the other sections.
		target.setEditImmutableBeanList(cloneEditImmutableBeanList(getEditImmutableBeanList(), target.getEditImmutableBeanList()));

		return target;
	}

	/**
	 * Same merge as cloneEditImmutableBeanList for schedule beans, matched through
	 * getAppliedModule; unmatched target beans are dropped and matched ones are filled in place.
	 */
	protected ArrayList<EditSchedulesBean> cloneEditSchedulesBeanList(ArrayList<EditSchedulesBean> source, ArrayList<EditSchedulesBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditSchedulesBean>(source.size());
		}

		ArrayList<EditSchedulesBean> tmpList = new ArrayList<EditSchedulesBean>(source.size());

		for (EditSchedulesBean editSchedulesBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editSchedulesBean.getAppliedModule().getId().equals(target.get(i).getAppliedModule().getId()))
				{
					index = i;
					break;
				}
			}

			// The matched target bean is removed before it is passed to clone, so it cannot be
			// matched again.
			tmpList.add(((index == -1) ? editSchedulesBean.clone() : editSchedulesBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for CDP beans, also matched through getAppliedModule; null source gives null, null
	 * target gives a new list.
	 */
	protected ArrayList<EditCdpBean> cloneEditCdpBeanList(ArrayList<EditCdpBean> source, ArrayList<EditCdpBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditCdpBean>(source.size());
		}

		ArrayList<EditCdpBean> tmpList = new ArrayList<EditCdpBean>(source.size());

		for (EditCdpBean editCdpBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editCdpBean.getAppliedModule().getId().equals(target.get(i).getAppliedModule().getId()))
				{
					index = i;
					break;
				}
			}

			// Target entries consumed here stay out of the final list unless re-added through
			// tmpList.
			tmpList.add(((index == -1) ? editCdpBean.clone() : editCdpBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for destinations beans, matched through getAppliedModules; the returned list is target
	 * itself when target was given.
	 */
	protected ArrayList<EditDestinationsBean> cloneEditDestinationsBeanList(ArrayList<EditDestinationsBean> source, ArrayList<EditDestinationsBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditDestinationsBean>(source.size());
		}

		ArrayList<EditDestinationsBean> tmpList = new ArrayList<EditDestinationsBean>(source.size());

		for (EditDestinationsBean editDestinationsBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editDestinationsBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editDestinationsBean.clone() : editDestinationsBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for in-file delta beans; the result keeps source order, not target order.
	 */
	protected ArrayList<EditInFileDeltaBean> cloneEditInFileDeltaBeanList(ArrayList<EditInFileDeltaBean> source, ArrayList<EditInFileDeltaBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditInFileDeltaBean>(source.size());
		}

		ArrayList<EditInFileDeltaBean> tmpList = new ArrayList<EditInFileDeltaBean>(source.size());

		for (EditInFileDeltaBean editInFileDeltaBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editInFileDeltaBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editInFileDeltaBean.clone() : editInFileDeltaBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for deduplication beans; each source bean yields exactly one entry in the result.
	 */
	protected ArrayList<EditDeduplicationBean> cloneEditDeduplicationBeanList(ArrayList<EditDeduplicationBean> source, ArrayList<EditDeduplicationBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditDeduplicationBean>(source.size());
		}

		ArrayList<EditDeduplicationBean> tmpList = new ArrayList<EditDeduplicationBean>(source.size());

		for (EditDeduplicationBean editDeduplicationBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editDeduplicationBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editDeduplicationBean.clone() : editDeduplicationBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for retention policy beans; a target bean with no source id match is discarded.
	 */
	protected ArrayList<EditRetentionPolicyBean> cloneEditRetentionPolicyBeanList(ArrayList<EditRetentionPolicyBean> source, ArrayList<EditRetentionPolicyBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditRetentionPolicyBean>(source.size());
		}

		ArrayList<EditRetentionPolicyBean> tmpList = new ArrayList<EditRetentionPolicyBean>(source.size());

		for (EditRetentionPolicyBean editRetentionPolicyBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editRetentionPolicyBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editRetentionPolicyBean.clone() : editRetentionPolicyBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for commands beans; an empty source empties the target list.
	 */
	protected ArrayList<EditCommandsBean> cloneEditCommandsBeanList(ArrayList<EditCommandsBean> source, ArrayList<EditCommandsBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditCommandsBean>(source.size());
		}

		ArrayList<EditCommandsBean> tmpList = new ArrayList<EditCommandsBean>(source.size());

		for (EditCommandsBean editCommandsBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editCommandsBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editCommandsBean.clone() : editCommandsBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for reminder beans; a target that is already empty makes every entry a fresh clone.
	 */
	protected ArrayList<EditReminderBean> cloneEditReminderBeanList(ArrayList<EditReminderBean> source, ArrayList<EditReminderBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditReminderBean>(source.size());
		}

		ArrayList<EditReminderBean> tmpList = new ArrayList<EditReminderBean>(source.size());

		for (EditReminderBean editReminderBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editReminderBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editReminderBean.clone() : editReminderBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for bandwidth control beans, by the same match-reuse-or-clone steps.
	 */
	protected ArrayList<EditBandwidthControlsBean> cloneEditBandwidthControlsBeanList(ArrayList<EditBandwidthControlsBean> source, ArrayList<EditBandwidthControlsBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditBandwidthControlsBean>(source.size());
		}

		ArrayList<EditBandwidthControlsBean> tmpList = new ArrayList<EditBandwidthControlsBean>(source.size());

		for (EditBandwidthControlsBean editBandwidthControlsBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editBandwidthControlsBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editBandwidthControlsBean.clone() : editBandwidthControlsBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

	/**
	 * Merge for allowed IP beans, by the same steps; the target list is cleared and refilled in
	 * place.
	 */
	protected ArrayList<EditAllowedIPsBean> cloneEditAllowedIPsBeanList(ArrayList<EditAllowedIPsBean> source, ArrayList<EditAllowedIPsBean> target)
	{
		if (source == null)
		{
			return null;
		}

		if (target == null)
		{
			target = new ArrayList<EditAllowedIPsBean>(source.size());
		}

		ArrayList<EditAllowedIPsBean> tmpList = new ArrayList<EditAllowedIPsBean>(source.size());

		for (EditAllowedIPsBean editAllowedIPsBean : source)
		{
			int index = -1;

			for (int i = 0; i < target.size(); i++)
			{
				if (editAllowedIPsBean.getAppliedModules().getId().equals(target.get(i).getAppliedModules().getId()))
				{
					index = i;
					break;
				}
			}

			tmpList.add(((index == -1) ? editAllowedIPsBean.clone() : editAllowedIPsBean.clone(target.remove(index))));
		}
		target.clear();
		target.addAll(tmpList);

		return target;
	}

}
