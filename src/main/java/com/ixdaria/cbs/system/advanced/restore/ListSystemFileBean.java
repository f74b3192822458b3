package com.ixdaria.cbs.system.advanced.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListSystemFileBean extends ListTableBean implements IConstant
{
	private static final ButtonInfo createButton = null;

	private static final ButtonInfo editButton = null;

	private static final ButtonInfo deleteButton = null;

	private static final List<View> views = new ArrayList<View>(); // a List: the built ListTableBean constructor takes List<? extends View>

	private static final String pageTitle = null;

	private static final String pageHelp = null;

	public ListSystemFileBean()
	{
		// Rows are sorted ascending by estimated time left, and a page size of -1 shows every file
		// on one page.
		super(createButton, editButton, deleteButton, views, SystemFileView.defaultView, // default (SystemFileColumns.ESTIMATED_TIME_LEFT_COLUMN: no such class; the view is this table's SystemFileView)
																											// order
				1, // default is ascending for ordering
				-1, // default show all files
				null, // Expand modes table model (i.e. just store null)
				EMPTY_CALL_TRIGGER, // call back function after (un)expanding a row
				pageTitle, // Page Title
				pageHelp, // Page help information
				800, 600, null, // titlePrivilege
				"SystemFileViewCreate", // viewCreateFileName
				"SystemFileViewEdit"); // viewEditFileName

		// The list always opens on the first page.
		setCurrentPage(1);
	}
}
