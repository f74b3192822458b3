package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Form of the user home page (EditUserHome, editUserHomeTop.jsp): the home being edited (path,
 * password protection, size, current and maximum quota ratio through homeBean), its id, whether
 * the automatic home allocation (QPS) can be used on this system with the message telling why
 * not, and the maximum ratio choices.
 */
@SuppressWarnings("serial")
public class EditUserHomeBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditUserHomeBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/** The help button opens the help page; its trigger does nothing on the server. */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditUserHome.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserHome.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditUserHome.noopTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditUserHome.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserHome.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditUserHome.noopTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditUserHome.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserHome.cancelTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditUserHome.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserHome.cancelTrigger) };

	private EditServerConfigForm$HomeBean homeBean;

	private int homeId;

	private boolean enableQPS;

	private String qpsErrMsg;

	private ArrayList<SelectOption> qpsRatios;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/** A new home: empty home bean, no ratio choices yet, allocation allowed. */
	public EditUserHomeBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_ADD);
		this.homeBean = new EditServerConfigForm$HomeBean();
		this.enableQPS = true;
		this.qpsErrMsg = "";
		this.qpsRatios = new ArrayList<SelectOption>();
	}

	public EditServerConfigForm$HomeBean getHomeBean() { return homeBean; }
	public void setHomeBean(EditServerConfigForm$HomeBean homeBean) { this.homeBean = homeBean; }

	/** The id of the home (the hash code EditUserHome gives it). */
	public int getHomeId() { return homeId; }
	public void setHomeId(int homeId) { this.homeId = homeId; }

	/** Whether the automatic home allocation can be used on this system. */
	public boolean isEnableQPS() { return enableQPS; }
	public void setEnableQPS(boolean enableQPS) { this.enableQPS = enableQPS; }

	/** Why the automatic home allocation cannot be used. */
	public String getQPSErrMsg() { return qpsErrMsg; }
	public void setQPSErrMsg(String qpsErrMsg) { this.qpsErrMsg = qpsErrMsg; }

	/** The maximum ratio choices (the select of homeBean.quota). */
	public ArrayList<SelectOption> getQpsRatios() { return qpsRatios; }
	public void setQpsRatios(ArrayList<SelectOption> qpsRatios) { this.qpsRatios = qpsRatios; }
}
