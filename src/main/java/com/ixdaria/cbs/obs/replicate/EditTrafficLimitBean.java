// Written for this build: form bean of the add/edit traffic limit dialog (editObsTrafficLimitBean, obs_002dreplicate/trafficLimit_jsp); members taken from its caller, 009 EditTrafficLimit.
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LimitBean;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The limit being added or edited and the choice lists of its schedule (hours, minutes, week days).
 * The dialog has no tabs; its right buttons are set by EditTrafficLimit from the add/edit and help
 * variants below.
 */
public class EditTrafficLimitBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditTrafficLimitBean.class);
	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditTrafficLimit.saveTrafficLimit),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditTrafficLimit.cancelTrafficLimit),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditTrafficLimit.noOpTrigger) };
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditTrafficLimit.saveTrafficLimit),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditTrafficLimit.cancelTrafficLimit),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditTrafficLimit.noOpTrigger) };
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditTrafficLimit.saveTrafficLimit),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditTrafficLimit.cancelTrafficLimit) };
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditTrafficLimit.saveTrafficLimit),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditTrafficLimit.cancelTrafficLimit) };

	private LimitBean trafficLimit = new LimitBean();
	private ArrayList<SelectOption> hours = new ArrayList<>();
	private ArrayList<SelectOption> minutes = new ArrayList<>();
	private ArrayList<SelectOption> weekDays = new ArrayList<>();

	public EditTrafficLimitBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public LimitBean getTrafficLimit() { return trafficLimit; }
	public void setTrafficLimit(LimitBean trafficLimit) { this.trafficLimit = trafficLimit; }
	public ArrayList<SelectOption> getHours() { return hours; }
	public void setHours(ArrayList<SelectOption> hours) { this.hours = hours; }
	public ArrayList<SelectOption> getMinutes() { return minutes; }
	public void setMinutes(ArrayList<SelectOption> minutes) { this.minutes = minutes; }
	public ArrayList<SelectOption> getWeekDays() { return weekDays; }
	public void setWeekDays(ArrayList<SelectOption> weekDays) { this.weekDays = weekDays; }
}
