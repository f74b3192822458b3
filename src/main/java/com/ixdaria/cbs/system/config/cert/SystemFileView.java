/*
 * Defines a ten-column list over "SystemFileTable", with labels taken from
 * jsp.system.cert.listSslCert keys. It has one ID column, typed LONG with the HIDDEN component and
 * NUMBER_LOGICAL_COMPARATOR, and nine STRING columns using TEXT and STRING_LOGICAL_COMPARATOR. The
 * specs are declared first; columnSpecs then lists all ten in position order 0 to 9, and
 * defaultView wraps each one in a Column. In that list, ID alone gets the flags false, true, and
 * every other column gets true, false. Static fields initialize top to bottom, so this order must
 * hold. The constructor and createView share one super call with the table literal, and getViews
 * and getDefaultViews return the same shared empty array.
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

public class SystemFileView extends View implements IConstant
{
	// Column definitions
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.system.cert.listSslCert.ID"
	                                                                     , IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                       , IConstant$Format.PLAIN
	                                                                     , IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null
	                                                                     , new LabelInfo("jsp.system.cert.listSslCert.ID", null));

	/**
	 * Position 1. Each spec's leading number equals its index in columnSpecs, so adding or
	 * removing a column shifts every later number, array slot and defaultView entry together.
	 */
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.system.cert.listSslCert.Name"
	                                                                       , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
	                                                                       , IConstant$Format.PLAIN
	                                                                       , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
	                                                                       , new LabelInfo("jsp.system.cert.listSslCert.Name", null));
	
	/**
	 * Position 2. The label key is written twice, as the third argument and inside LabelInfo, and
	 * both copies need to change together.
	 */
	public static final IConstant$ColumnSpec commonNameColumn = new IConstant$ColumnSpec(2, "CommonName", "jsp.system.cert.listSslCert.CommonName"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.CommonName", null));

	/**
	 * Position 3. Its type, component, format and comparator match every other non-ID column here,
	 * so only the position, name and key distinguish it.
	 */
	public static final IConstant$ColumnSpec organizationUnitColumn = new IConstant$ColumnSpec(3, "OrganizationUnit", "jsp.system.cert.listSslCert.OrganizationUnit"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.OrganizationUnit", null));

	/**
	 * Position 4. Both ascending and descending sort orders are offered, as they are for all ten
	 * columns in this file.
	 */
	public static final IConstant$ColumnSpec organizationNameColumn = new IConstant$ColumnSpec(4, "OrganizationName", "jsp.system.cert.listSslCert.OrganizationName"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.OrganizationName", null));

	/**
	 * Position 5. The second argument, "Location", is the column name, and the two null arguments
	 * after the comparator are passed the same way in every spec of this file.
	 */
	public static final IConstant$ColumnSpec locationColumn = new IConstant$ColumnSpec(5, "Location", "jsp.system.cert.listSslCert.Location"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.Location", null));

	/**
	 * Position 6. It is placed between location and country in columnSpecs and in defaultView, and
	 * the two lists must keep the same order.
	 */
	public static final IConstant$ColumnSpec stateColumn = new IConstant$ColumnSpec(6, "State", "jsp.system.cert.listSslCert.State"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.State", null));

	/**
	 * Position 7. Its label key lives under the same listSslCert prefix as the rest, unlike the
	 * listCert keys used by CertificatesView.
	 */
	public static final IConstant$ColumnSpec countryColumn = new IConstant$ColumnSpec(7, "Country", "jsp.system.cert.listSslCert.Country"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.Country", null));

	/**
	 * Position 8. ExpiryDate is typed STRING rather than LONG or a date type, so it goes through
	 * STRING_LOGICAL_COMPARATOR like the text columns, not the number comparator that ID uses.
	 */
	public static final IConstant$ColumnSpec expiryDateColumn = new IConstant$ColumnSpec(8, "ExpiryDate", "jsp.system.cert.listSslCert.ExpiryDate"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listSslCert.ExpiryDate", null));


	/**
	 * Position 9, the highest index, and the last element of both columnSpecs and defaultView's
	 * column list. A new column would take 10 and be appended to both.
	 */
	public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(9, "Status", "jsp.system.cert.listSslCert.Status"
                                                       , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                       , IConstant$Format.PLAIN
                                                       , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                       , new LabelInfo("jsp.system.cert.listSslCert.Status", null));

	// enlist all defined ColumnSpecs
	public static final IConstant$ColumnSpec[] columnSpecs =
			new IConstant$ColumnSpec[]{idColumn, nameColumn, commonNameColumn, organizationUnitColumn, organizationNameColumn, locationColumn, stateColumn, countryColumn, expiryDateColumn, statusColumn};

	// Define default view - default view includes all columns, sorted by ID
	public static final SystemFileView defaultView = new SystemFileView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null
	                                                                  , "PUBLIC_ACCESS", true, true
	                                                                  , new IConstant$Column(idColumn, false, true)
	                                                                  , new IConstant$Column(nameColumn, true, false)
	                                                                  , new IConstant$Column(commonNameColumn, true, false)
	                                                                  , new IConstant$Column(organizationUnitColumn, true, false)
	                                                                  , new IConstant$Column(organizationNameColumn, true, false)
	                                                                  , new IConstant$Column(locationColumn, true, false)
	                                                                  , new IConstant$Column(stateColumn, true, false)
	                                                                  , new IConstant$Column(countryColumn, true, false)
	                                                                  , new IConstant$Column(expiryDateColumn, true, false)							
	                                                                  , new IConstant$Column(statusColumn, true, false));

	/**
	 * Zero-length array shared by every caller of getViews. It stays above viewList because
	 * viewList reads it during class initialization.
	 */
	public static final SystemFileView[] emptyViews = new SystemFileView[0];
	
	/**
	 * Computed from emptyViews by the inherited toArrayList when the class loads.
	 */
	public final static ArrayList<SystemFileView> viewList = toArrayList(emptyViews);

	/**
	 * Forwards each argument to View, adding a new StringSQL for the table name. The varargs
	 * column array is passed through as given; for defaultView it is in position order 0 to 9.
	 */
	public SystemFileView(long id, String desc, int itemsPerPage, IConstant$Criteria criteria, String groupName, boolean showResultSetMeta
												, boolean showItemsPerPageSelection, IConstant$Column... column)
	{
		// This literal and the one in getTableName are separate strings, so change both together.
		super(id, desc, new StringSQL("SystemFileTable"), itemsPerPage, criteria, column, groupName, showResultSetMeta
					, showItemsPerPageSelection);
	}

	public SystemFileView[] getViews()
	{
		return emptyViews;
	}

	public String getTableName()
	{
		return "SystemFileTable";
	}

	/**
	 * Returns the static array itself, not a copy. A caller that writes into it alters the specs
	 * for every SystemFileView.
	 */
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected SystemFileView createView(long id, String desc, String args, int itemsPerPage, IConstant$Criteria criteria, String groupName
 																 , boolean showResultSetMeta, boolean showItemsPerPageSelection, IConstant$Criteria addCriteria, IConstant$Column... column)
	{
		// args and addCriteria are dropped because the constructor has no parameter for them. The
		// remaining arguments keep their order.
		return new SystemFileView(id, desc, itemsPerPage, criteria, groupName, showResultSetMeta, showItemsPerPageSelection, column);
	}

	/**
	 * Delegates to getViews, so it also returns the empty emptyViews array.
	 */
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
