package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This bean controls the list table to display restored file task.
 * 
 */
public class ShowRestoredFileBean extends ListTableBean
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

	// Extra button added to the list table header
	private final static ButtonInfo[] extraButtons = null;

	/**
	 * Constructor for ShowRestoredFileBean. It initializes the table using the first
	 * RestoredFileView default view.
	 */
	public ShowRestoredFileBean()
	{
		// Uses the first default restored-file view and page 1; create, edit and delete buttons,
		// title and subtitle are all null.
		super(createButton, editButton, deleteButton, views, RestoredFileView.defaultViews[0], 1, -1, null, EMPTY_CALL_TRIGGER, title, subtitle, 800, 600, null, "RestoreViewCreate", "RestoreViewEdit", extraButtons);
		
	}

}
