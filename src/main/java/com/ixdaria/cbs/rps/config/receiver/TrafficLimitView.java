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

import java.sql.Connection;
import java.util.ArrayList;

/**
 * View over the TrafficLimit table with five columns. The predefined view gets a negated id from
 * SEQ.next(), while newView keeps id 0 and is left out of views, so getViews and getDefaultViews
 * never return it. Both views show the same columns in the same order.
 */
public class TrafficLimitView
extends View
{
	/** SQL of the traffic limit table. */
	private static final StringSQL tableSql = new StringSQL("TrafficLimit");

	/**
	 * Column specifications. Insert new column specifications ABOVE this comment.
	 * 
	 */
   public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(
		0L,
        "Id",
        "jsp.rps.config.receiver.TrafficLimitView.Id",
        IConstant$DataType.LONG,
        new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        IConstant$Format.PLAIN,
        IConstant$UIComponent.HIDDEN,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo("jsp.rps.config.receiver.TrafficLimitView.Id", null));
	
   /**
    * Spec ids run 0 to 4 in the same order as columnSpecs: id, name, from, to, maxTransfer. A new
    * spec should take the next id and be added to columnSpecs as well.
    */
   public static final IConstant$ColumnSpec nameColumnSpec = new IConstant$ColumnSpec(
		1L,
        "Name",
        "jsp.rps.config.receiver.TrafficLimitView.Name",
        IConstant$DataType.STRING,
        new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        IConstant$Format.PLAIN,
        IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo("jsp.rps.config.receiver.TrafficLimitView.Name", null));

   public static final IConstant$ColumnSpec fromColumnSpec = new IConstant$ColumnSpec(
		2L,
        "from",
        "jsp.rps.config.receiver.TrafficLimitView.From",
        IConstant$DataType.STRING,
        new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        IConstant$Format.PLAIN,
        IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo("jsp.rps.config.receiver.TrafficLimitView.From", null));

   public static final IConstant$ColumnSpec toColumnSpec = new IConstant$ColumnSpec(
		3L,
        "to",
        "jsp.rps.config.receiver.TrafficLimitView.To",
        IConstant$DataType.STRING,
        new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        IConstant$Format.PLAIN,
        IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo("jsp.rps.config.receiver.TrafficLimitView.To", null));

   /**
    * Unlike from and to, which are strings, this value is typed LONG but still shown as plain
    * text.
    */
   public static final IConstant$ColumnSpec maxTransferColumnSpec = new IConstant$ColumnSpec(
		4L,
        "maxTransfer",
        "jsp.rps.config.receiver.TrafficLimitView.MaxTransfer",
        IConstant$DataType.LONG,
        new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        IConstant$Format.PLAIN,
        IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo("jsp.rps.config.receiver.TrafficLimitView.MaxTransfer", null));

	/** 
	 * Contains all column specification entries. Insert specification with new ID ABOVE this comment.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = {
		idColumnSpec,
		nameColumnSpec,
		fromColumnSpec,
		toColumnSpec,
		maxTransferColumnSpec
	};

	/**
	 * View design named "New View" with id 0; not part of the predefined views.
	 */
	public static final TrafficLimitView newView = 
		new TrafficLimitView(
			0L,
			"New View",
			DEFAULT_ITEMS_PER_PAGE,
			null,
			"PUBLIC_ACCESS",
			false,
			false,
			null,
			new IConstant$Column[]{
				new IConstant$Column(idColumnSpec, true, true, 1, IConstant$SortOrder.ASCEND),
				new IConstant$Column(nameColumnSpec, true, true, 1, IConstant$SortOrder.DESCEND),
				new IConstant$Column(fromColumnSpec, true, false),
				new IConstant$Column(toColumnSpec, true, false),
				new IConstant$Column(maxTransferColumnSpec, true, false)
			}
		);

	/**
	 * Predefined traffic limit view.
	 */
	public static final TrafficLimitView trafficLimitView = 
		new TrafficLimitView(
			-SEQ.next(),
			"Traffic Limit",
			DEFAULT_ITEMS_PER_PAGE,
			null,
			"PUBLIC_ACCESS",
			false,
			false,
			null,
			new IConstant$Column[]{
				new IConstant$Column(idColumnSpec, true, true, 1, IConstant$SortOrder.ASCEND),
				new IConstant$Column(nameColumnSpec, true, true, 1, IConstant$SortOrder.DESCEND),
				new IConstant$Column(fromColumnSpec, true, false),
				new IConstant$Column(toColumnSpec, true, false),
				new IConstant$Column(maxTransferColumnSpec, true, false)
			}
		);
	
	/**
	 * Contains all predefined views.
	 */
	public static final TrafficLimitView[] views = {
		trafficLimitView
	};

	
	/**
	 * Load the views in a given DB connection.
	 * The connection is not used and the returned list is always empty.
	 *
	 * @param con a connection to the database
	 * @return An empty list.
	 */
	public static ArrayList<TrafficLimitView> loadViews(Connection con)
	{
		// A new list is built on every call, so a caller may add to it without touching views.
		return new ArrayList<TrafficLimitView>();
	}

	/**
	 * Get all predefined views.
	 *   
	 * @return All predefined, or default views.
	 */
	public TrafficLimitView[] getViews()
	{
		// This returns the shared static array, not a copy, so changing an element changes the
		// predefined views for every caller.
		return(views);
	}

	/** The column display criteria are not passed on to the base view. */
	public TrafficLimitView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessLevel, boolean indexPref, boolean active, IConstant$Criteria columnDisplayCriteria, IConstant$Column... columns)
	{
		// The query source given to the base view and getTableName both say "TrafficLimit", so a
		// rename must change both.
		super(id, name, new StringSQL("TrafficLimit"), itemsPerPage, criteria, columns, accessLevel, indexPref, active);
	}
	
	/**
	 * This method returns a string containing the name of the table that corresponds to this view.
	 * 
	 * @return String containing name of the table the object represents.
	 * @see com.ixdaria.atl.jsp.View#getTableName() 
	 */
	@Override
	public String getTableName() { return("TrafficLimit"); }

	/**
	 * Returns the shared static array; its order matches the spec ids 0 to 4.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() { return(columnSpecs); }
	
	/**
	 * Goes through getViews, so a subclass that overrides getViews also changes the defaults.
	 */
	@Override
	public View[] getDefaultViews() { return(getViews()); }
	
	/** Creates a view of this type; the table name and the display filter are not used. */
	protected TrafficLimitView buildView(long id, String name, String tabName, int pageLen, IConstant$Criteria filter, String tabName2, boolean defaultResult, boolean timeVarying, IConstant$Criteria displayFilter, IConstant$Column[] columns)
	{
		// Arguments shift on the way through: tabName2 becomes the access level, defaultResult the
		// index preference and timeVarying the active flag.
		return(new TrafficLimitView(id, name, pageLen, filter, tabName2, defaultResult, timeVarying, displayFilter, columns));
	}
	
	@Override
	protected View createView(long id, String name, String tabName, int pageLen, IConstant$Criteria filter, String tabName2, boolean defaultResult, boolean timeVarying, IConstant$Criteria displayFilter, IConstant$Column[] columns)
	{
		// Delegates to buildView, so both paths construct the view the same way.
		return(buildView(id, name, tabName, pageLen, filter, tabName2, defaultResult, timeVarying, displayFilter, columns));
	}
	
}
