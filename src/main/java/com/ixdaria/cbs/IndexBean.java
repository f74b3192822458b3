package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

/**
 * Form of the console's home page (kept in the session as IndexBean; in no file, written from the
 * 009 root Index action and the index, indexReseller and indexUser pages that read it): the page
 * title, whether the free trial tile is shown, and whether the reseller's subscription has expired
 * or expires within a week. The home page has no tabs and no buttons.
 */
public class IndexBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] NO_BUTTONS = new ButtonInfo[0];

	private String title = "";
	private boolean showFreeTrialOptionPage;
	private boolean resellerExpired;
	private boolean resellerExpiring;

	public IndexBean()
	{
		super(TAB_LABELS, USE_FORM, NO_BUTTONS, NO_BUTTONS, NO_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public boolean isShowFreeTrialOptionPage()
	{
		return showFreeTrialOptionPage;
	}

	public void setShowFreeTrialOptionPage(boolean showFreeTrialOptionPage)
	{
		this.showFreeTrialOptionPage = showFreeTrialOptionPage;
	}

	public boolean isResellerExpired()
	{
		return resellerExpired;
	}

	public void setResellerExpired(boolean resellerExpired)
	{
		this.resellerExpired = resellerExpired;
	}

	public boolean isResellerExpiring()
	{
		return resellerExpiring;
	}

	public void setResellerExpiring(boolean resellerExpiring)
	{
		this.resellerExpiring = resellerExpiring;
	}
}
