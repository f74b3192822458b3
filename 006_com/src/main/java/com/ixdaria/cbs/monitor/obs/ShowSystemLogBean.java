package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This bean controls the list table to display system log.
 * 
 */
public class ShowSystemLogBean extends ListTableBean
{
	// The default create button
	private final static ButtonInfo createButton = null;

	// The default edit button
	private final static ButtonInfo editButton = null;

	// The default remove button
	private final static ButtonInfo deleteButton = null;

	// The default views
	private final static Collection<View> views = new ArrayList<View>();

	// The list table title
	private final static String title = null;

	// The list table subtitle
	private final static String subtitle = null;

	/**
	 * Constructor for ShowSystemLogBean. It initializes the table using the first
	 * SystemLogView default view.
	 */
	public ShowSystemLogBean()
	{
		// Starts on the first default system log view at page 1, with no buttons, title or
		// subtitle.
		super(createButton, editButton, deleteButton, views, SystemLogView.defaultViews[0], 1, -1, null, EMPTY_CALL_TRIGGER, title, subtitle, 800, 600, null, "SysLogViewCreate", "SysLogViewEdit");
	}
}
