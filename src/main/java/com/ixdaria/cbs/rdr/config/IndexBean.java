package com.ixdaria.cbs.rdr.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;

import java.lang.reflect.Method;

/**
 * Form of the redirector's settings page (kept in the session as RdrConfigIndexBean; in no file,
 * written from the 009 Index, EditBackupServer and TestObsServerConn actions): the server settings
 * with their backup server list, and whether the page is to reload them from the stored system
 * parameters. The right buttons (save / cancel / help, read-only without save) are set by the
 * action.
 */
public class IndexBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.noOpTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger)
	};

	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.noOpTrigger)
	};

	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger)
	};

	private EditServerConfigBean editServerConfigBean = new EditServerConfigBean();

	private boolean loadValues = true;

	public IndexBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditServerConfigBean getEditServerConfigBean()
	{
		return editServerConfigBean;
	}

	public void setEditServerConfigBean(EditServerConfigBean editServerConfigBean)
	{
		this.editServerConfigBean = editServerConfigBean;
	}

	public boolean isLoadValues()
	{
		return loadValues;
	}

	public void setLoadValues(boolean loadValues)
	{
		this.loadValues = loadValues;
	}
}
