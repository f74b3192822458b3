/*
 * Describes the table view for allowed-IP ranges: column specs for ID, From and To, plus one
 * default view named All. Each view built by this class reads the table named BOCResponseTable.
 * The framework's createView hook goes through newView, which returns this type. getDefaultViews
 * and getViews both return the one-element defaultViews array.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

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

public class AllowedIPView extends View
{
	
	/**
	 * ID, From and To all use the LONG data type and the number comparator. Only ID is hidden; the
	 * other two are text columns. Their numeric IDs 0, 1 and 2 follow the order of the columns
	 * array.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(
	  0L,
	  "ID",
	  "jsp.obs.access.user.backupSets.allowedIP.ID",
	  IConstant$DataType.LONG,
	  new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
	  IConstant$Format.PLAIN,
	  IConstant$UIComponent.HIDDEN,
	  NUMBER_LOGICAL_COMPARATOR,
	  null,
	  null,
	  new LabelInfo("jsp.obs.access.user.backupSets.allowedIP.ID", null));
	
	public static final IConstant$ColumnSpec fromColumn = new IConstant$ColumnSpec(
	  1L,
	  "From",
	  "jsp.obs.access.user.backupSets.allowedIP.From",
	  IConstant$DataType.LONG,
	  new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
	  IConstant$Format.PLAIN,
	  IConstant$UIComponent.TEXT,
	  NUMBER_LOGICAL_COMPARATOR,
	  null,
	  null,
	  new LabelInfo("jsp.obs.access.user.backupSets.allowedIP.From", null));
	
	public static final IConstant$ColumnSpec toColumn = new IConstant$ColumnSpec(
	  2L,
	  "To",
	  "jsp.obs.access.user.backupSets.allowedIP.To",
	  IConstant$DataType.LONG,
	  new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
	  IConstant$Format.PLAIN,
	  IConstant$UIComponent.TEXT,
	  NUMBER_LOGICAL_COMPARATOR,
	  null,
	  null,
	  new LabelInfo("jsp.obs.access.user.backupSets.allowedIP.To", null));
	
	public static final IConstant$ColumnSpec[] columns =
	{
	  idColumn,
	  fromColumn,
	  toColumn,
	};
	
	/**
	 * Static fields initialise in textual order, so the column specs above must be declared before
	 * this view, or it would be built with null columns. Its ID is the negated next SEQ value and
	 * its row limit is 5. It has no extra criteria, and the ID column is given ascending order.
	 */
	public static final AllowedIPView allView = new AllowedIPView(-SEQ.next(),
		"All",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(fromColumn, true, false),
		new IConstant$Column(toColumn, true, false));
	  
	
	/**
	 * Declared after allView for the same initialisation-order reason; placed earlier, the array
	 * would hold a null element.
	 */
	public static final AllowedIPView[] defaultViews = {allView};
	
	public AllowedIPView(long id, String name, int rowLimit, IConstant$Criteria specificCriteria, String sortColumnViewName, boolean firstPagePageSize100, boolean enabled, IConstant$Column ... columns)
	{
		
		super(id, name, new StringSQL("BOCResponseTable"), rowLimit, specificCriteria, columns, sortColumnViewName, firstPagePageSize100, enabled);
	}
	
	public AllowedIPView[] getViews()
	{
		return defaultViews;
	}
	
	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}
	
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columns;
	}
	
	/**
	 * The tableName and allCriteria arguments are ignored. The constructor always supplies
	 * BOCResponseTable and passes on only specificCriteria.
	 */
	protected AllowedIPView newView(long id, String name, String tableName, int rowLimit, IConstant$Criteria specificCriteria, String sortColumnViewName, boolean firstPagePageSize100, boolean enabled, IConstant$Criteria allCriteria, IConstant$Column[] columns)
	{
		return new AllowedIPView(id, name, rowLimit, specificCriteria, sortColumnViewName, firstPagePageSize100, enabled, columns);
	}
	
	@Override
	protected View createView(long id, String name, String tableName, int rowLimit, IConstant$Criteria specificCriteria, String sortColumnViewName, boolean firstPagePageSize100, boolean enabled, IConstant$Criteria allCriteria, IConstant$Column[] columns)
	{
		return newView(id, name, tableName, rowLimit, specificCriteria, sortColumnViewName, firstPagePageSize100, enabled, allCriteria, columns);
	}
	
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
	
}
