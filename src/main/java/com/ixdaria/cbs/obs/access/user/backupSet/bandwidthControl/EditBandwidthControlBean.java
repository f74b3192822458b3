/*
 * Form bean for a single bandwidth-control entry: id, name, type, maximum transfer with its unit,
 * a from and a to TimeBean, the unit options and a read-only flag. Its static button arrays wire
 * the OK or Add, Cancel and Help buttons to EditBandwidthControl's triggers. The clone methods
 * copy values into a target bean, cloning the TimeBeans and combining option lists through
 * ListMerger; the action uses them to load a stored entry into the form and to write the form
 * back.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditBandwidthControlBean
	extends EditTabsBean
	implements IConstant
{
	/**
	 * These values go to the EditTabsBean constructor: no tabs, a form is used, and empty left and
	 * middle button sets.
	 */
	private static final boolean USE_FORM = true;
	
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	
	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	
	/**
	 * Default right buttons passed by the constructor; the action's setButtons replaces them per
	 * request.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBandwidthControl.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBandwidthControl.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBandwidthControl.helpTrigger), };
	
	/**
	 * Add uses the same okTrigger as OK, so only the label and icon differ.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBandwidthControl.okTrigger), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBandwidthControl.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBandwidthControl.helpTrigger), };
	
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditBandwidthControl.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBandwidthControl.cancelTrigger) };
	
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBandwidthControl.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBandwidthControl.cancelTrigger) };
	
	/**
	 * Setter methods are collected once for the class and returned by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = EditTabsBean.initSetterMethods(EditBandwidthControlBean.class);
	
	/**
	 * Values for type; the default constructor uses the same "always" text.
	 */
	public final static String ALWAYS = "always";
	public final static String ONLY = "only";
	
	/**
	 * Unit codes for maxTransferUnit; the default is "K".
	 */
	public final static String KB = "K";
	public final static String MB = "M";
	public final static String GB = "G";
	
	private String bandwidthControlId;
	private String name;
	private String type;
	/**
	 * Amount measured in maxTransferUnit, for example 100 with "K".
	 */
	private long maxTransfer;
	private String maxTransferUnit;
	private TimeBean from;
	private TimeBean to;
	private List<SelectOption> maxTransferUnitList;
	private boolean readOnly;
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	/**
	 * Each default bean gets a newly generated id, an empty name, type "always", 100 "K", empty
	 * TimeBeans and an empty unit list.
	 */
	public EditBandwidthControlBean()
	{
		this(Key.generateID(), // getBandwidthControlId
				"", // getName
				"always", // getType
				100L, // getMaxTransfer
				"K", // getMaxTransferUnit
				new TimeBean(), // getFrom
				new TimeBean(), // getTo
				new ArrayList(), // getMaxTransferUnitList
				false); // isReadOnly
	}
	
	public EditBandwidthControlBean(String bandwidthControlId,
			String name,
			String type,
			long maxTransfer,
			String maxTransferUnits,
			TimeBean from,
			TimeBean to,
			List<SelectOption> maxTransferUnitList,
			boolean readOnly)
	{
		// RIGHT_BUTTONS_EDIT is the starting right-button set for every bean.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.bandwidthControlId = bandwidthControlId;
		this.name = name;
		this.type = type;
		this.maxTransfer = maxTransfer;
		this.maxTransferUnit = maxTransferUnits;
		this.from = from;
		this.to = to;
		this.maxTransferUnitList = maxTransferUnitList;
		this.readOnly = readOnly;
	}
	
	public String getBandwidthControlId()
	{
		return bandwidthControlId;
	}
	
	public void setBandwidthControlId(String bandwidthControlId)
	{
		this.bandwidthControlId = bandwidthControlId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getType()
	{
		return type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public long getMaxTransfer()
	{
		return maxTransfer;
	}
	
	public void setMaxTransfer(long maxTransfer)
	{
		this.maxTransfer = maxTransfer;
	}
	
	public String getMaxTransferUnit()
	{
		return maxTransferUnit;
	}
	
	public void setMaxTransferUnit(String maxTransferUnits)
	{
		this.maxTransferUnit = maxTransferUnits;
	}
	
	public TimeBean getFrom()
	{
		return from;
	}
	
	public void setFrom(TimeBean from)
	{
		this.from = from;
	}
	
	public TimeBean getTo()
	{
		return to;
	}
	
	public void setTo(TimeBean to)
	{
		this.to = to;
	}
	
	public List<SelectOption> getMaxTransferUnitList()
	{
		return maxTransferUnitList;
	}
	
	public void setMaxTransferUnitList(List<SelectOption> maxTransferUnitList)
	{
		this.maxTransferUnitList = maxTransferUnitList;
	}
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	@Override
	public EditBandwidthControlBean clone()
	{
		// The copy target is a default bean, whose generated id is then replaced by this bean's
		// id.
		return clone(new EditBandwidthControlBean());
	}
	
	/**
	 * Copies this bean into the target and returns it; a null target falls back to clone(). Scalar
	 * fields are copied, a null time stays null, and non-null times are cloned so edits on one
	 * bean do not reach the other's TimeBean. The unit list is set from ListMerger.merge of this
	 * list and the target's current list rather than assigned directly.
	 */
	public EditBandwidthControlBean clone(EditBandwidthControlBean editBandwidthControlBeanTo)
	{
		if (editBandwidthControlBeanTo == null)
		{
			return clone();
		}
		editBandwidthControlBeanTo.setBandwidthControlId(this.getBandwidthControlId());
		editBandwidthControlBeanTo.setName(this.getName());
		editBandwidthControlBeanTo.setType(this.getType());
		editBandwidthControlBeanTo.setMaxTransfer(this.getMaxTransfer());
		editBandwidthControlBeanTo.setMaxTransferUnit(this.getMaxTransferUnit());
		editBandwidthControlBeanTo.setFrom(this.getFrom() == null ? null : this.getFrom().clone());
		editBandwidthControlBeanTo.setTo(this.getTo() == null ? null : this.getTo().clone());
		editBandwidthControlBeanTo.setMaxTransferUnitList(ListMerger.merge(this.getMaxTransferUnitList(), editBandwidthControlBeanTo.getMaxTransferUnitList()));
		editBandwidthControlBeanTo.setReadOnly(this.isReadOnly());
		return editBandwidthControlBeanTo;
	}
	
	/**
	 * Day, hour and minute of one end of the bandwidth window, with the option lists for their
	 * select boxes; it is a Struts ActionForm itself.
	 */
	public static class TimeBean
		extends ActionForm
	{
		private int day;
		private int hour;
		private int minute;
		private List<SelectOption> dayList;
		private List<SelectOption> hourList;
		private List<SelectOption> minuteList;
		
		public TimeBean()
		{
			this(0,
					0,
					0,
					new ArrayList<SelectOption>(),
					new ArrayList<SelectOption>(),
					new ArrayList<SelectOption>());
		}
		
		/**
		 * The given lists are stored as they are, not copied.
		 */
		public TimeBean(int day, int hour, int minute, ArrayList<SelectOption> dayList, ArrayList<SelectOption> hourList, ArrayList<SelectOption> minuteList)
		{
			this.day = day;
			this.hour = hour;
			this.minute = minute;
			this.dayList = dayList;
			this.hourList = hourList;
			this.minuteList = minuteList;
		}
		
		public int getDay()
		{
			return day;
		}
		
		public void setDay(int day)
		{
			this.day = day;
		}
		
		public int getHour()
		{
			return hour;
		}
		
		public void setHour(int hour)
		{
			this.hour = hour;
		}
		
		public int getMinute()
		{
			return minute;
		}
		
		public void setMinute(int minute)
		{
			this.minute = minute;
		}
		
		public List<SelectOption> getDayList()
		{
			return dayList;
		}
		
		public void setDayList(List<SelectOption> dayList)
		{
			this.dayList = dayList;
		}
		
		public List<SelectOption> getHourList()
		{
			return hourList;
		}
		
		public void setHourList(List<SelectOption> hourList)
		{
			this.hourList = hourList;
		}
		
		public List<SelectOption> getMinuteList()
		{
			return minuteList;
		}
		
		public void setMinuteList(List<SelectOption> minuteList)
		{
			this.minuteList = minuteList;
		}
		
		@Override
		public TimeBean clone()
		{
			return clone(new TimeBean());
		}
		
		/**
		 * Copies day, hour and minute into the target and returns it; a null target falls back to
		 * clone(). Each option list is set from ListMerger.merge of this bean's list and the
		 * target's current list.
		 */
		public TimeBean clone(TimeBean editProfileBackupSettingsTimebeanTo)
		{
			if (editProfileBackupSettingsTimebeanTo == null)
			{
				return clone();
			}
			editProfileBackupSettingsTimebeanTo.setDay(this.getDay());
			editProfileBackupSettingsTimebeanTo.setHour(this.getHour());
			editProfileBackupSettingsTimebeanTo.setMinute(this.getMinute());
			editProfileBackupSettingsTimebeanTo.setDayList(ListMerger.merge(this.getDayList(), editProfileBackupSettingsTimebeanTo.getDayList()));
			editProfileBackupSettingsTimebeanTo.setMinuteList(ListMerger.merge(this.getMinuteList(), editProfileBackupSettingsTimebeanTo.getMinuteList()));
			editProfileBackupSettingsTimebeanTo.setHourList(ListMerger.merge(this.getHourList(), editProfileBackupSettingsTimebeanTo.getHourList()));
			return editProfileBackupSettingsTimebeanTo;
		}
	}
}
