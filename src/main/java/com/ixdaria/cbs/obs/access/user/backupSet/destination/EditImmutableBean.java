/*
 * Form bean for a destination's immutability and temporary-delete settings. It holds an
 * applied-modules bean that supplies the id and name, plus an immutable flag, the selected
 * destination with its options, and a temporary-delete date, hour and minute. It also holds a
 * nested EditDestinationBean. getTempDeleteUntil and setTempDeleteUntil convert between the date,
 * hour and minute fields and one epoch-millisecond value, with -1 meaning none. clone copies the
 * bean into another instance, and equals compares beans by applied-modules ID only.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.EditNamedTabsBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.destination.EditImmutable;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;

public class EditImmutableBean extends EditNamedTabsBean implements Copyable<EditImmutableBean>, IConstant
{

	private static final boolean USE_FORM = true;
	/**
	 * Reflected once for the class and handed out by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditImmutableBean.class);
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};
	/**
	 * The only button this bean defines is a custom one with an empty label, bound to
	 * EditImmutable.credentialsTrigger.
	 */
	private static final ButtonInfo[] CUSTOM_BUTTONS = { new ButtonInfo("", null, EditImmutable.credentialsTrigger) };

	private AppliedModulesBean appliedModulesBean;

	private boolean bImmutable;

	private String sDestinationID;
	private List<SelectOption> destinationList;
	private boolean bTempDelete;

	private List<SelectOption> hourList;
	private List<SelectOption> minuteList;
	private int iHour;
	private int iMinute;
	private String sTempDeleteDate;

	private boolean bEdit;

	private EditDestinationBean destBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Defaults are an empty destination ID, an empty delete date (shown as tomorrow by
	 * getTempDeleteDate), hour 0 and minute 0.
	 */
	public EditImmutableBean()
	{
		this(new AppliedModulesBean(true), false, "", new ArrayList<SelectOption>(), new EditDestinationBean(), false, "", 0, 0);
	}

	/**
	 * The hour and minute option lists always come from EditUser, whatever arguments are passed;
	 * bEdit keeps its default of false.
	 */
	public EditImmutableBean(AppliedModulesBean appliedModulesBean, boolean bImmutable, String sDestinationID, List<SelectOption> destinationList, EditDestinationBean destBean, boolean bTempDelete, String sTempDeleteDate, int iHour, int iMinute) {
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS);

		this.appliedModulesBean = appliedModulesBean;
		this.bImmutable = bImmutable;
		this.sDestinationID = sDestinationID;
		this.destinationList = destinationList;
		this.setHourList(EditUser.getHourList());
		this.setMinuteList(EditUser.getMinuteList());
		this.bTempDelete = bTempDelete;
		this.sTempDeleteDate = sTempDeleteDate;
		this.iHour = iHour;
		this.iMinute = iMinute;

		this.destBean = destBean;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean appliedModulesBean)
	{
		this.appliedModulesBean = appliedModulesBean;
	}

	public boolean isImmutable()
	{
		return bImmutable;
	}

	public void setImmutable(boolean bImmutable)
	{
		this.bImmutable = bImmutable;
	}

	public String getDestinationID()
	{
		return sDestinationID;
	}

	public void setDestinationID(String sDestinationID)
	{
		this.sDestinationID = sDestinationID;
	}

	public List<SelectOption> getDestinationList()
	{
		return destinationList;
	}

	public void setDestinationList(List<SelectOption> destinationList)
	{
		this.destinationList = destinationList;
	}
	
	/**
	 * Returns the text after the last "#". An ID with no "#" gives lastIndexOf -1 plus 1 = 0, so
	 * the whole string comes back; for example "T#abc" gives "abc" and "abc" stays "abc". The OBS
	 * name is never stripped.
	 */
	public static String getDestinationIDOnly(String destinationID) {
		if (IConstant$Cloud.OBS.name().equals(destinationID)) {
			return destinationID;
		}
		return destinationID.substring(destinationID.lastIndexOf("#") + 1);
	}

	/**
	 * Joins as type, then "#", then ID, so "T" and "abc" give "T#abc". The OBS name is returned
	 * unchanged.
	 */
	public static String getDestinationIDWithType(String destinationID, String destType) {
		if (IConstant$Cloud.OBS.name().equals(destinationID)) {
			return destinationID;
		}
		return destType + "#" + destinationID;
	}

	public boolean isTempDelete()
	{
		return bTempDelete;
	}

	public void setTempDelete(boolean bTempDelete)
	{
		this.bTempDelete = bTempDelete;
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

	public int getHour()
	{
		return iHour;
	}

	public void setHour(int iHour)
	{
		this.iHour = iHour;
	}

	public int getMinute()
	{
		return iMinute;
	}

	public void setMinute(int iMinute)
	{
		this.iMinute = iMinute;
	}

	/**
	 * An empty stored date reads as the current time plus 86400000 ms (24 hours), formatted as
	 * yyyy-MM-dd. A null stored date is returned as null.
	 */
	public String getTempDeleteDate()
	{
		return !"".equals(sTempDeleteDate) ? sTempDeleteDate : DateUtil.format(new Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd");
	}

	public void setTempDeleteDate(String sTempDeleteDate)
	{
		this.sTempDeleteDate = sTempDeleteDate;
	}


	/**
	 * Gives -1 unless temporary delete is on and a non-empty date is stored. Otherwise it parses
	 * the date in the default locale and sets the hour and minute in the default time zone; hour
	 * 14 with minute 30 gives that day at 14:30 local time.
	 */
	@JsonIgnore
	public long getTempDeleteUntil()
	{
		if (bTempDelete && sTempDeleteDate != null && !"".equals(sTempDeleteDate))
		{
			Date fDate = DateUtil.parse(sTempDeleteDate, "yyyy-MM-dd", Locale.getDefault());

			Calendar fCal = Calendar.getInstance();
			fCal.setTime(fDate);

			fCal.set(Calendar.HOUR_OF_DAY, iHour);
			fCal.set(Calendar.MINUTE, iMinute);

			return fCal.getTimeInMillis();
		}
		return -1;
	}

	/**
	 * Any value at or below -1 resets hour and minute to 0 and empties the date. Any other value
	 * is split into local hour, minute and yyyy-MM-dd date. bTempDelete is not changed either way.
	 */
	@JsonIgnore
	public void setTempDeleteUntil(long lTimestamp)
	{
		if (lTimestamp <= -1)
		{
			iHour = 0;
			iMinute = 0;
			sTempDeleteDate = "";
		}
		else
		{
			Calendar fCal = Calendar.getInstance();

			Date fDate = new Date(lTimestamp);
			fCal.setTime(fDate);

			iHour = fCal.get(Calendar.HOUR_OF_DAY);
			iMinute = fCal.get(Calendar.MINUTE);
			sTempDeleteDate = DateUtil.format(fDate, "yyyy-MM-dd", Locale.getDefault());
		}
	}

	public EditDestinationBean getDestBean()
	{
		return destBean;
	}

	public void setDestBean(EditDestinationBean destBean)
	{
		this.destBean = destBean;
	}

	public boolean isEdit()
	{
		return bEdit;
	}

	public void setEdit(boolean bEdit)
	{
		this.bEdit = bEdit;
	}

	@Override
	public String getId()
	{
		return getAppliedModules().getId();
	}

	@Override
	public String getName()
	{
		return getAppliedModules().getName();
	}

	/**
	 * Does nothing unless EditTabs.isReset4NoIframe allows it for the EditImmutable.do frame. The
	 * reset clears only the nested beans and the two flags, leaving the date, hour and minute as
	 * they were.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		List<String> iFrameList = new ArrayList<String>(Collections.singletonList("/cbs/obs/policy/values/destination/EditImmutable.do"));
		if (!EditTabs.isReset4NoIframe(request, iFrameList))
		{
			return;
		}
		
		if (this.appliedModulesBean != null)
		{
			this.appliedModulesBean.reset(mapping, request);
		}

		if (this.destBean != null)
		{
			this.destBean.reset(mapping, request);
		}

		setImmutable(false);
		setTempDelete(false);
	}
	
	@Override
	public EditImmutableBean clone()
	{
		return this.clone(new EditImmutableBean());
	}
	
	/**
	 * A null target falls back to a fresh instance. Nested beans are cloned, and option lists are
	 * merged with the target's own lists. The date is copied through getTempDeleteDate, so an
	 * empty source date arrives in the copy as tomorrow's date.
	 */
	@Override
	public EditImmutableBean clone(EditImmutableBean clone)
	{
		if (clone == null)
		{
			return clone();
		}
		
		clone.setAppliedModules((getAppliedModules() != null) ? getAppliedModules().clone() : null);
		clone.setImmutable(isImmutable());
		clone.setDestinationID(getDestinationID());
		clone.setDestinationList(CbsWebUtil.mergeSelectOptions(getDestinationList(), clone.getDestinationList()));
		clone.setDestBean((getDestBean() != null) ? getDestBean().clone() : null);
		clone.setTempDelete(isTempDelete());
		clone.setHourList(CbsWebUtil.mergeSelectOptions(getHourList(), clone.getHourList()));
		clone.setMinuteList(CbsWebUtil.mergeSelectOptions(getMinuteList(), clone.getMinuteList()));
		clone.setHour(getHour());
		clone.setMinute(getMinute());
		clone.setTempDeleteDate(getTempDeleteDate());
		clone.setEdit(isEdit());
		
		return clone;
	}
	
	/**
	 * Two beans are equal when their applied-modules IDs match, regardless of any other field.
	 */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof EditImmutableBean && StringUtil.isEqual(getAppliedModules().getId(), ((EditImmutableBean)o).getAppliedModules().getId());
	}

}
