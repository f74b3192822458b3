package com.ixdaria.cbs.obs.access.user.restoreDrill;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * This class extends EditTabsBean.
 *
 */
public class RunRestoreDrillBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once for the class by reflection and shared by all instances through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(RunRestoreDrillBean.class);

	/**
	 * Tells the RunRestoreDrillBean a form is used in its JSP.
	 */
	private static final boolean USE_FORM = true;

	/**
	 * No tab is in use.
	 */
	private static final TabInfo[] TAB_LABELS = {};

	/**
	 * No left buttons.
	 */
	private static final ButtonInfo[] LEFT_BUTTONS = {};

	/**
	 * No middle buttons.
	 */
	private static final ButtonInfo[] MID_BUTTONS = {};

	/**
	 * The right buttons with help enabled as seen from the user interface.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.RunRestoreDrill", "images/btn_ico_restore_drill_72.png", RunRestoreDrill.RUN_TRIGGER),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.StopRestoreDrill", "images/btn_ico_stop_restore_drill_72.png", RunRestoreDrill.STOP_TRIGGER),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Close", "images/btn_ico_cancel_72.png", RunRestoreDrill.CLOSE_TRIGGER),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", RunRestoreDrill.HELP_TRIGGER)
	};

	/**
	 * The right buttons as seen from the user interface with help disabled.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.RunRestoreDrill", "images/btn_ico_restore_drill_72.png", RunRestoreDrill.RUN_TRIGGER),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.StopRestoreDrill", "images/btn_ico_stop_restore_drill_72.png", RunRestoreDrill.STOP_TRIGGER),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Close", "images/btn_ico_cancel_72.png", RunRestoreDrill.CLOSE_TRIGGER),
	};

	/**
	 * The destination list of the selected users.
	 */
	private ListDestinationsBean listDestinationsBean = null;

	/**
	 * The error Message used to show error to UI directly.
	 */
	private String sErrorMessage;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Creates a new instance of RunRestoreDrillBean.
	 */
	public RunRestoreDrillBean()
	{
		// Starts with an empty destination list and an empty error message, so the JSP sees
		// non-null values before execute sets them.
		this(new ListDestinationsBean(), "");
	}

	/**
	 * Creates a new instance of RunRestoreDrillBean with attributes.
	 *
	 */
	public RunRestoreDrillBean(ListDestinationsBean listDestinationsBean, String sErrorMessage)
	{
		// Always starts with RIGHT_BUTTONS, which include Help. RunRestoreDrill.setRightButtons
		// replaces them on each request according to the help setting.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.listDestinationsBean = listDestinationsBean;
		this.sErrorMessage = sErrorMessage;
	}

	/**
	 * Returns the destination list.
	 *
	 * @return ListDestinationsBean.
	 */
	public ListDestinationsBean getListUsers()
	{
		// Can be null after setListUsers(null). RUN_TRIGGER and STOP_TRIGGER check for that and
		// return null.
		return listDestinationsBean;
	}

	/**
	 * Sets the destination list.
	 *
	 * @param listDestinationsBean ListDestinationsBean.
	 */
	public void setListUsers(ListDestinationsBean listDestinationsBean)
	{
		this.listDestinationsBean = listDestinationsBean;
	}
	
	/**
	 * Returns the error message text displayed to be displayed to the user interface.
	 *
	 * @return String.
	 */
	public String getErrorMessage()
	{
		// Set to an empty string on each execute before any new message, so only the current
		// request's message is shown.
		return sErrorMessage;
	}

	/**
	 * Sets the error message text.
	 *
	 * @param sErrorMessage a string specifying the error message text.
	 */
	public void setErrorMessage(String sErrorMessage)
	{
		this.sErrorMessage = sErrorMessage;
	}
}
