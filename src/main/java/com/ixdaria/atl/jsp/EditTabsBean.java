/*
 * Holds the setup of a tabbed edit page: its tabs, its rows of buttons, whether the page sits in a
 * form, the CSS class that sets tab orientation, a back value and a page counter. The constructors
 * chain down to the last one, filling in defaults. isLatestPage compares this bean's page counter
 * with a counter kept in the HTTP session to tell whether a submitted page is still the newest
 * one. The custom properties are static, so all instances share them.
 */
package com.ixdaria.atl.jsp;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.struts.action.ActionMapping;

public abstract class EditTabsBean extends JSONBean
{
	public static final String JQUERY_TAB_LEVELS = "jquery-tab-levels";
	public static final boolean USE_FORM = true;

	private String callTrigger;
	private boolean useForm;
	/**
	 * The left, mid and right arrays form the bottom row tested by isUseBottomButtons;
	 * customButtons stays outside that test.
	 */
	private ButtonInfo[] leftButtons, midButtons, rightButtons, customButtons;
	private TabInfo[] tabs;
	/**
	 * Starts as an empty string, so getBack returns null only after setBack(null).
	 */
	private String sBack;
	private String uiTabsClass;
	/**
	 * Page number stamped on this bean, compared with the session's "SessionCounter" in
	 * isLatestPage; it stays 0 until setPageCounter is called.
	 */
	private int iPageCounter;
	
	/**
	 * Static and shared by every instance in the class loader; it is null until
	 * setCustomProperties is called.
	 */
	private static CustomProperties customProperties = null;

	public EditTabsBean(TabInfo[] tabs, boolean useForm, ButtonInfo[] leftButtons, ButtonInfo[] midButtons, ButtonInfo[] rightButtons)
	{
		this(tabs, useForm, leftButtons, midButtons, rightButtons, null);
	}

	public EditTabsBean(TabInfo[] tabs, boolean useForm, ButtonInfo[] leftButtons, ButtonInfo[] midButtons, ButtonInfo[] rightButtons, ButtonInfo[] customButtons)
	{
		this(tabs, useForm, leftButtons, midButtons, rightButtons, customButtons, "ui-tabs-horizontal");
	}

	/**
	 * Arrays are stored by reference, so later changes the caller makes to them show up in this
	 * bean; the shorter constructors pass null customButtons and "ui-tabs-horizontal".
	 */
	public EditTabsBean(TabInfo[] tabs, boolean useForm, ButtonInfo[] leftButtons, ButtonInfo[] midButtons, ButtonInfo[] rightButtons, ButtonInfo[] customButtons, String uiTabsClass)
	{
		this.tabs = tabs;
		this.useForm = useForm;
		this.leftButtons = leftButtons;
		this.midButtons = midButtons;
		this.rightButtons = rightButtons;
		this.customButtons = customButtons;
		sBack = "";

		this.uiTabsClass = uiTabsClass;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
	}
	
	public boolean isUseForm()
	{
		return useForm;
	}

	public void setUseForm(boolean useForm)
	{
		this.useForm = useForm;
	}

	public String getCallTrigger()
	{
		return callTrigger;
	}

	public void setCallTrigger(String callTrigger)
	{
		this.callTrigger = callTrigger;
	}

	public TabInfo[] getTabs()
	{
		return tabs;
	}

	public void setTabs(TabInfo[] tabs)
	{
		this.tabs = tabs;
	}

	public ButtonInfo[] getLeftButtons()
	{
		return leftButtons;
	}

	public void setLeftButtons(ButtonInfo[] leftButtons)
	{
		this.leftButtons = leftButtons;
	}

	public ButtonInfo[] getMidButtons()
	{
		return midButtons;
	}

	public ButtonInfo[] getRightButtons()
	{
		return rightButtons;
	}

	public void setRightButtons(ButtonInfo[] rightButtons)
	{
		this.rightButtons = rightButtons;
	}

	public ButtonInfo[] getCustomButtons()
	{
		return customButtons;
	}

	public String getBack()
	{
		return sBack;
	}

	public void setBack(String back)
	{
		sBack = back;
	}

	/**
	 * Replaces any class given through the constructor or setUiTabsClass with one of the two fixed
	 * orientation classes.
	 */
	public void setOrientation(boolean isVertical)
	{
		uiTabsClass = isVertical ? "ui-tabs-vertical" : "ui-tabs-horizontal";
	}

	public String getUiTabsClass()
	{
		return uiTabsClass;
	}

	public void setUiTabsClass(String uiTabsClass)
	{
		this.uiTabsClass = uiTabsClass;
	}

	/**
	 * A row counts only if its array is non-null and non-empty, and customButtons is never
	 * checked; with all three null or empty this returns false.
	 */
	public boolean isUseBottomButtons()
	{
		return (leftButtons != null && leftButtons.length != 0 ||
			midButtons != null && midButtons.length != 0 ||
			rightButtons != null && rightButtons.length != 0);
	}
	
	public static CustomProperties getCustomProperties() {
		return customProperties;
	}

	public static void setCustomProperties(CustomProperties customProperties) {
		EditTabsBean.customProperties = customProperties;
	}
	
	/**
	 * Gives the concrete subclass name, since this class is abstract.
	 */
	public String getClassname()
	{
		return this.getClass().getName();
	}

	public void setPageCounter(int inPageCounter) {
		iPageCounter = inPageCounter;
	}

	public int getPageCounter() {
		return iPageCounter;
	}

	/**
	 * With no "SessionCounter" in the session there is nothing to compare against, so every page
	 * counts as the latest.
	 */
	public boolean isLatestPage(HttpSession session, String inPageName) {
		AtomicInteger sessCounter = (AtomicInteger)session.getAttribute("SessionCounter");
		if (null == sessCounter) {
			return true;
		}

		// These navigation labels pass whatever the counters say.
		if ("com.ixdaria.atl.jsp.LabelInfo.Close".equals(inPageName) ||
			"com.ixdaria.atl.jsp.LabelInfo.Help".equals(inPageName) ||
			"com.ixdaria.atl.jsp.LabelInfo.Cancel".equals(inPageName) ||
			"com.ixdaria.atl.jsp.LabelInfo.Next".equals(inPageName) ||
			"com.ixdaria.atl.jsp.LabelInfo.Prev".equals(inPageName)) {
			return true;
		} else if (iPageCounter < sessCounter.intValue()) {
			return false;
		}
		
		return true;
	}

}
