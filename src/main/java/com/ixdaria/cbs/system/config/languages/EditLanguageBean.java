package com.ixdaria.cbs.system.config.languages;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

/**
 * Form of the language selection page (EditLanguage): the table of languages to show, with
 * OK/Cancel buttons and Help (no-op trigger, as EditServerJobRunnerBean) when help is available.
 */
public class EditLanguageBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditLanguageBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditLanguage.saveLanguagesTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditLanguage.cancelLanguagesTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditLanguage.noActionTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditLanguage.saveLanguagesTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditLanguage.cancelLanguagesTrigger)
	};

	private ListSelectLanguageBean languageTable;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditLanguageBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public ListSelectLanguageBean getLanguageTable()
	{
		return languageTable;
	}

	public void setLanguageTable(ListSelectLanguageBean languageTable)
	{
		this.languageTable = languageTable;
	}
}
