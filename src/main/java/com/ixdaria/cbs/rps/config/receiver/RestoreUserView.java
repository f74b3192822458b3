package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;

/**
 * View over the RestoreUser table with one User column. Its single predefined view gets a negated
 * id from SEQ.next() and lists that column sorted ascending.
 */
public class RestoreUserView
extends View
{
	/**
	 * Column specifications. Insert new column specifications ABOVE this comment.
	 * 
	 */
   public static final IConstant$ColumnSpec userColumnSpec = new IConstant$ColumnSpec(
		0L,
        "User",
        "jsp.rps.config.receiver.restore.user",
        IConstant$DataType.STRING,
        new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        IConstant$Format.PLAIN,
        IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo("jsp.rps.config.receiver.restore.user", null));
	
	/** 
	 * Contains all column specification entries. Insert specification with new ID ABOVE this comment.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = {
		userColumnSpec
	};

	/**
	 * Default view for restore users.
	 */
	public static final RestoreUserView userView = 
		new RestoreUserView(
			-SEQ.next(),
			"Snapshot",
			DEFAULT_ITEMS_PER_PAGE,
			null,
			"PUBLIC_ACCESS",
			false,
			false,
			null,
			new IConstant$Column[]{
				new IConstant$Column(userColumnSpec, true, true, 1, IConstant$SortOrder.ASCEND)				
			}
		);
	
	/**
	 * Predefined views.
	 */
	public static final RestoreUserView[] views = {
		userView	
	};
	
	/**
	 * Get all predefined views.
	 *   
	 * @return All predefined, or default views.
	 */
	public RestoreUserView[] getViews()
	{
		// This returns the shared static array, not a copy, so changing an element changes the
		// predefined views for every caller.
		return(views);
	}
	
	/** Array list of all default view objects */
	public static final ArrayList<RestoreUserView> viewList = toArrayList(views);

	/** The column display criteria are not passed on to the base view. */
	public RestoreUserView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessLevel, boolean indexPref, boolean active, IConstant$Criteria columnDisplayCriteria, IConstant$Column... columns)
	{
		// The query source given to the base view and getTableName both say "RestoreUser", so a
		// rename must change both.
		super(id, name, new StringSQL("RestoreUser"), itemsPerPage, criteria, columns, accessLevel, indexPref, active);
	}
	
	/**
	 * This method returns a string containing the name of the table that corresponds to this view.
	 * 
	 * @return String containing name of the table the object represents.
	 * @see com.ixdaria.atl.jsp.View#getTableName() 
	 */
	@Override
	public String getTableName() { return("RestoreUser"); }

	/**
	 * Returns the shared static array; edits to it affect every view of this type.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() { return(columnSpecs); }
	
	/**
	 * Goes through getViews, so a subclass that overrides getViews also changes the defaults.
	 */
	@Override
	public View[] getDefaultViews() { return(getViews()); }
	
	/** Creates a view of this type; the table name and the display filter are not used. */
	protected RestoreUserView buildView(long id, String name, String tabName, int pageLen, IConstant$Criteria filter, String tabName2, boolean defaultResult, boolean timeVarying, IConstant$Criteria displayFilter, IConstant$Column[] columns)
	{
		// Arguments shift on the way through: tabName2 becomes the access level, defaultResult the
		// index preference and timeVarying the active flag.
		return(new RestoreUserView(id, name, pageLen, filter, tabName2, defaultResult, timeVarying, displayFilter, columns));
	}
	
	@Override
	protected View createView(long id, String name, String tabName, int pageLen, IConstant$Criteria filter, String tabName2, boolean defaultResult, boolean timeVarying, IConstant$Criteria displayFilter, IConstant$Column[] columns)
	{
		// Delegates to buildView, so both paths construct the view the same way.
		return(buildView(id, name, tabName, pageLen, filter, tabName2, defaultResult, timeVarying, displayFilter, columns));
	}
	
}
