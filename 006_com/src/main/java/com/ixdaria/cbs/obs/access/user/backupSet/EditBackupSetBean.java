/*
 * Form bean for the tabbed backup-set editor: it holds one sub-bean per tab, each carrying that
 * tab's form data, plus a mode string and a reload flag. The static tab array and button arrays go
 * to EditTabsBean once, in the main constructor, together with the vertical tab style. On a Struts
 * reset, the bean forwards reset to eight of its sub-beans, and only when the request passes
 * EditTabs.isReset4NoIframe for the listed parent actions. Cloning replaces each sub-bean of a
 * fresh or given bean with that sub-bean's own clone.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetBean extends EditTabsBean implements IConstant
{
	/**
	 * There are twelve tabs, in the same order as the sub-bean fields below, and each is gated by
	 * the read form of its tab privilege from getReadPrivilege. The array is built in the static
	 * initializer, so an exception in getReadPrivilege shows up as an ExceptionInInitializerError
	 * when the class first loads.
	 */
	public static final TabInfo[] tabs =
		{ new TabInfo("jsp.obs.access.user.backupSets.General", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.GeneralTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.Source", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.SourceTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.BackupSchedule", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.BackupScheduleTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.ContinuousBackup", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.ContinuousBackupTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.Destination", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.DestinationTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.InFileDelta", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.InFileDeltaTab) }, null),//
				new TabInfo("jsp.obs.access.user.backupSets.RetentionPolicy", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.RetentionPolicyTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.CommandLineTool", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.CommandLineToolTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.Reminder", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.ReminderTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.BandwidthControl", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.BandwidthControlTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.AllowedIP", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.AllowedIPTab) }, null), //
				new TabInfo("jsp.obs.access.user.backupSets.Others", null, false, null, new Privilege[] { getReadPrivilege(PrivilegeConstant$Privilege.OthersTab) }, null), //
		};

	/**
	 * This array is empty rather than null, so the superclass receives a valid zero-length array;
	 * the same holds for footerButtons and toolButtons.
	 */
	private static final ButtonInfo[] headerButtons =
		{

		};

	private static final ButtonInfo[] footerButtons =
		{

		};

	/**
	 * OK fires EditBackupSet.editTrigger and Cancel fires EditBackupSet.listRowTrigger; this
	 * array, not dialogButtons, is the one handed to the superclass constructor.
	 */
	public static final ButtonInfo[] buttons =
		{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBackupSet.editTrigger), //
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSet.listRowTrigger), //
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
						EditBackupSet.mobileDestinationTrigger), //
	};

	/**
	 * Holds the same OK and Cancel pair without the third button; the constructor here does not
	 * pass it on, so it is reached only through the public field.
	 */
	public static final ButtonInfo[] dialogButtons =
		{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBackupSet.editTrigger), //
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSet.listRowTrigger), //
		};

	private static final ButtonInfo[] toolButtons =
		{

		};

	/**
	 * Any of the twelve sub-bean fields may become null through its setter, or through cloning
	 * from a bean whose field is null, which is why reset and clone check each one.
	 */
	private EditGeneralBean general;

	private EditSourceBean source;

	private EditSchedulesBean schedules;

	private EditCdpBean cdp;

	private EditDestinationsBean destinations;

	private EditInFileDeltaBean inFileDelta;

	private EditRetentionPolicyBean retentionPolicy;

	private EditCommandsBean commands;

	private EditReminderBean reminder;

	private EditBandwidthControlsBean bandwidthControls;

	private EditAllowedIPsBean allowedIPs;

	private EditOthersBean others;

	/**
	 * Starts as "edit" from the no-argument constructor; clone(EditBackupSetBean) does not copy
	 * it.
	 */
	private String mode;

	/**
	 * Starts as true from the no-argument constructor; like mode, clone does not carry it over, so
	 * a copy keeps whatever the target bean already had.
	 */
	private boolean reload;

	/**
	 * Creates a fresh sub-bean for every tab, with mode "edit" and reload true; clone() relies on
	 * this to get a target whose sub-bean fields it then overwrites.
	 */
	public EditBackupSetBean()
	{
		this(new EditGeneralBean(), new EditSourceBean(), new EditSchedulesBean(), new EditCdpBean(), new EditDestinationsBean(), new EditInFileDeltaBean(), new EditRetentionPolicyBean(),
				new EditCommandsBean(), new EditReminderBean(), new EditBandwidthControlsBean(), new EditAllowedIPsBean(), new EditOthersBean(), "edit", true);
	}

	public EditBackupSetBean(EditGeneralBean general, EditSourceBean source, EditSchedulesBean schedules, EditCdpBean cdp, EditDestinationsBean destinations, EditInFileDeltaBean inFileDelta,
			EditRetentionPolicyBean retentionPolicy, EditCommandsBean commands, EditReminderBean reminder, EditBandwidthControlsBean bandwidthControls, EditAllowedIPsBean allowedIPs,
			EditOthersBean others, String mode, boolean reload)
	{
		// Passes the static arrays themselves, so every instance shares the same tab and button
		// definitions.
		super(tabs, true, headerButtons, footerButtons, buttons, toolButtons, "ui-tabs-vertical");

		// Stores the given sub-beans as they are, without copying, so the caller and this bean
		// share them; null is accepted for any of them.
		this.general = general;
		this.source = source;
		this.schedules = schedules;
		this.cdp = cdp;
		this.destinations = destinations;
		this.inFileDelta = inFileDelta;
		this.retentionPolicy = retentionPolicy;
		this.commands = commands;
		this.reminder = reminder;
		this.bandwidthControls = bandwidthControls;
		this.allowedIPs = allowedIPs;
		this.others = others;

		this.mode = mode;

		this.reload = reload;
	}

	public EditGeneralBean getGeneral()
	{
		return general;
	}

	public void setGeneral(EditGeneralBean generalBean)
	{
		this.general = generalBean;
	}

	public EditSourceBean getSource()
	{
		return source;
	}

	public void setSource(EditSourceBean sourceBean)
	{
		this.source = sourceBean;
	}

	public EditSchedulesBean getSchedules()
	{
		return schedules;
	}

	public void setSchedules(EditSchedulesBean schedulesBean)
	{
		this.schedules = schedulesBean;
	}

	public EditCdpBean getCdp()
	{
		return cdp;
	}

	public void setCdp(EditCdpBean cdpBean)
	{
		this.cdp = cdpBean;
	}

	public EditDestinationsBean getDestinations()
	{
		return destinations;
	}

	public void setDestinations(EditDestinationsBean destinationsBean)
	{
		this.destinations = destinationsBean;
	}

	public EditInFileDeltaBean getInFileDelta()
	{
		return inFileDelta;
	}

	public void setInFileDelta(EditInFileDeltaBean inFileDeltaBean)
	{
		this.inFileDelta = inFileDeltaBean;
	}

	public EditRetentionPolicyBean getRetentionPolicy()
	{
		return retentionPolicy;
	}

	public void setRetentionPolicy(EditRetentionPolicyBean retentionPolicyBean)
	{
		this.retentionPolicy = retentionPolicyBean;
	}

	public EditCommandsBean getCommands()
	{
		return commands;
	}

	public void setCommands(EditCommandsBean commandsBean)
	{
		this.commands = commandsBean;
	}

	public EditReminderBean getReminder()
	{
		return reminder;
	}

	public void setReminder(EditReminderBean reminderBean)
	{
		this.reminder = reminderBean;
	}

	public EditBandwidthControlsBean getBandwidthControls()
	{
		return bandwidthControls;
	}

	public void setBandwidthControls(EditBandwidthControlsBean bandwidthControlsBean)
	{
		this.bandwidthControls = bandwidthControlsBean;
	}

	public EditAllowedIPsBean getAllowedIPs()
	{
		return allowedIPs;
	}

	public void setAllowedIPs(EditAllowedIPsBean allowedIPsBean)
	{
		this.allowedIPs = allowedIPsBean;
	}

	public EditOthersBean getOthers()
	{
		return others;
	}

	public void setOthers(EditOthersBean othersBean)
	{
		this.others = othersBean;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public boolean isReload()
	{
		return reload;
	}

	public void setReload(boolean reload)
	{
		this.reload = reload;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Sub-beans are reset only when EditTabs.isReset4NoIframe accepts the request against this
		// list of parent actions (the preempted-set editor, this editor and the add-wizard steps);
		// otherwise the form keeps its posted state. Only General, Source, Schedules, Cdp,
		// InFileDelta, Reminder, BandwidthControls and Others are reset; the destinations,
		// retention policy, commands and allowed-IP beans are left as they are.
		if (EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITSCHEDULE,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITENCRYPTION,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITWINUSERAUTH)))
		{
			// Each call is guarded because setters and clone can leave a tab's bean null.
			if (general != null) general.reset(mapping, request);
			if (source != null) source.reset(mapping, request);
			if (schedules != null) schedules.reset(mapping, request);
			if (cdp != null) cdp.reset(mapping, request);
			if (inFileDelta != null) inFileDelta.reset(mapping, request);
			if (reminder != null) reminder.reset(mapping, request);
			if (bandwidthControls != null) bandwidthControls.reset(mapping, request);
			if (others != null) others.reset(mapping, request);
		}
	}

	@Override
	public EditBackupSetBean clone()
	{
		// Builds a default bean and then lets clone(EditBackupSetBean) overwrite its sub-beans, so
		// the copy has mode "edit" and reload true whatever this bean holds.
		return clone(new EditBackupSetBean());
	}

	public EditBackupSetBean clone(EditBackupSetBean obj)
	{
		// A null target falls back to clone(), which supplies a non-null bean, so the recursion
		// stops after one step.
		if (obj == null) return clone();

		// Each sub-bean is replaced by its own clone() and a null one stays null; for example, a
		// source with general null and schedules set gives a copy with general null and a cloned
		// schedules bean. Sub-beans already in obj are discarded, not merged.
		obj.setGeneral(getGeneral() == null ? null : getGeneral().clone());
		obj.setSource(getSource() == null ? null : getSource().clone());
		obj.setSchedules(getSchedules() == null ? null : getSchedules().clone());
		obj.setCdp(getCdp() == null ? null : getCdp().clone());
		obj.setDestinations(getDestinations() == null ? null : getDestinations().clone());
		obj.setInFileDelta(getInFileDelta() == null ? null : getInFileDelta().clone());
		obj.setRetentionPolicy(getRetentionPolicy() == null ? null : getRetentionPolicy().clone());
		obj.setCommands(getCommands() == null ? null : getCommands().clone());
		obj.setReminder(getReminder() == null ? null : getReminder().clone());
		obj.setBandwidthControls(getBandwidthControls() == null ? null : getBandwidthControls().clone());
		obj.setAllowedIPs(getAllowedIPs() == null ? null : getAllowedIPs().clone());
		obj.setOthers(getOthers() == null ? null : getOthers().clone());

		return obj;
	}

	// Builds a copy of the registered privilege that carries its read name
	private static Privilege getReadPrivilege(PrivilegeConstant$Privilege paramPrivilege)
	{
		// A null argument is rejected at once; every call in this class runs while the static tabs
		// array is built, so the throw would stop the class from loading.
		if (paramPrivilege == null)
		{
			throw new IllegalArgumentException("[EditBackupSetBean.getReadPrivilege] Privilege cannot be null");
		}

		// The lookup goes by ID, so the registered entry is found whichever constant was passed;
		// the result is a new Privilege built from that entry's accessors, leaving the registered
		// entry itself untouched.
		Privilege tmpPrivilege = PrivilegeConstant.findPrivilege(paramPrivilege.getID());
		return new Privilege(tmpPrivilege.getID(), //
				tmpPrivilege.getReadName(), //
				tmpPrivilege.getPrivilegeGroup(), //
				tmpPrivilege.getResourceKey(), //
				tmpPrivilege.getAccessMode(), //
				tmpPrivilege.hasValue(), //
				tmpPrivilege.getValue());
	}

}
