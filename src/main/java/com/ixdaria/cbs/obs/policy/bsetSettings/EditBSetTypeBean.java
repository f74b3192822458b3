package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Form of the "add backup set type" dialog of a policy (EditBSetType): the chosen type, its
 * resource key (label) and the types offered (those the policy does not list yet).
 */
@SuppressWarnings("serial")
public class EditBSetTypeBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBSetTypeBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/** Add, Cancel, and the help button whose trigger does nothing on the server. */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBSetType.ADD_TYPE_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBSetType.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBSetType.NOOP_TRIGGER) };

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditBSetType.ADD_TYPE_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBSetType.CANCEL_TRIGGER) };

	private String type;

	private String resKey;

	private List<SelectOption> typeList;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBSetTypeBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.type = "";
		this.resKey = "";
		this.typeList = new ArrayList<SelectOption>();
	}

	/** The chosen backup set type (module name). */
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	/** The resource key of the chosen type's label. */
	public String getResKey() { return resKey; }
	public void setResKey(String resKey) { this.resKey = resKey; }

	/** The types offered. */
	public List<SelectOption> getTypeList() { return typeList; }
	public void setTypeList(List<SelectOption> typeList) { this.typeList = typeList; }
}
