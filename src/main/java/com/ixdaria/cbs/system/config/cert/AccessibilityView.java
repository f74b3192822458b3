/*
 * Describes a two-column list over the "AccessibilityTable" source: an ID column typed LONG with
 * the HIDDEN component, and a STRING Name column with the TEXT component, combined into one shared
 * static defaultView. Static fields initialize top to bottom, so the column specs must stay above
 * columnSpecs and defaultView, which read them during class loading. New instances come from the
 * constructor or from createView, which the View base class can call to derive a view; both end in
 * the same super call. getViews and getDefaultViews return the same zero-length array.
 */
package com.ixdaria.cbs.system.config.cert;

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
import com.ixdaria.cbs.IConstant;

import java.util.ArrayList;

public class AccessibilityView extends View implements IConstant
{
	// Column definitions
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.system.cert.listCert.ID"
																																 , IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
																																 , IConstant$Format.PLAIN
																																 , IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null
																																 , new LabelInfo("jsp.system.cert.listCert.ID", null));

	/**
	 * Position 1, which matches its index in columnSpecs. Where idColumn passes
	 * NUMBER_LOGICAL_COMPARATOR, this spec passes null. Its label key is repeated as the third
	 * argument and inside LabelInfo, so a rename must change both strings.
	 */
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.system.config.sysUser.Name"
	                                                             , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
	                                                             , IConstant$Format.PLAIN
	                                                             , IConstant$UIComponent.TEXT, null, null, null
	                                                             , new LabelInfo("jsp.system.config.sysUser.Name", null));

	// enlist all defined ColumnSpecs
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]{idColumn, nameColumn};

	// Define default view - default view includes all columns, sorted by ID
	public static final AccessibilityView defaultView = new AccessibilityView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null
	                                                                  , "PUBLIC_ACCESS", true, true
	                                                                  , new IConstant$Column(idColumn, false, true)
	                                                                  , new IConstant$Column(nameColumn, true, false));

	/**
	 * This array has zero length and is shared. It must stay declared above viewList, which is
	 * computed from it during class initialization and would otherwise read null.
	 */
	public static final AccessibilityView[] emptyViews = new AccessibilityView[0];
	
	public static final ArrayList<AccessibilityView> viewList = toArrayList(emptyViews);

	public AccessibilityView(long id, String desc, int itemsPerPage, IConstant$Criteria criteria, String groupName
																			, boolean showResultSetMeta, boolean showItemsPerPageSelection, IConstant$Column ... column)
	{
		super(id, desc, new StringSQL("AccessibilityTable"), itemsPerPage, criteria, column, groupName
					, showResultSetMeta, showItemsPerPageSelection);
	}

	public AccessibilityView[] getViews()
	{
		return emptyViews;
	}

	public String getTableName()
	{
		return "AccessibilityTable";
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected AccessibilityView createView(long id, String desc, String args, int itemsPerPage, IConstant$Criteria criteria, String groupName
																	, boolean showResultSetMeta, boolean showItemsPerPageSelection, IConstant$Criteria addCriteria, IConstant$Column ... column)
	{
		// args and addCriteria are dropped because the constructor has no parameter for them. The
		// id, description, page size, criteria, group, both flags and the columns are forwarded in
		// order.
		return new AccessibilityView(id, desc, itemsPerPage, criteria, groupName, showResultSetMeta, showItemsPerPageSelection, column);
	}

	public View[] getDefaultViews()
	{
		return getViews();
	}
}
