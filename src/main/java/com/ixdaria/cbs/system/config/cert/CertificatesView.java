/*
 * Defines the certificate list over "CertificatesTable" as five column specs, the columnSpecs
 * array that lists them in position order, and a shared static defaultView that uses each of them.
 * ID is typed LONG with NUMBER_LOGICAL_COMPARATOR and the HIDDEN component. The other four columns
 * are STRING with STRING_LOGICAL_COMPARATOR and TEXT. Static fields initialize in textual order,
 * so the specs must stay above columnSpecs and defaultView. The constructor and createView share
 * one super call with the table literal, and getViews and getDefaultViews hand back one shared
 * empty array.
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

public class CertificatesView extends View implements IConstant
{
	// Column definitions
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.system.cert.listCert.ID"
																																		 , IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
																																		 , IConstant$Format.PLAIN
																																			, IConstant$UIComponent.HIDDEN
																																			, NUMBER_LOGICAL_COMPARATOR, null, null
																																			, new LabelInfo("jsp.system.cert.listCert.ID", null));

	/**
	 * Position 1. The leading number of each spec equals its index in columnSpecs: Subject is
	 * element 1. Inserting a column means renumbering the later specs and the array together.
	 */
	public static final IConstant$ColumnSpec subjectColumn = new IConstant$ColumnSpec(1, "Subject", "jsp.system.cert.listCert.Subject"
                                                                           , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                           , IConstant$Format.PLAIN
                                                                           , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                           , new LabelInfo("jsp.system.cert.listCert.Subject", null));

	/**
	 * Position 2. Like Subject, it writes its label key twice, as the third argument and as the
	 * LabelInfo key, and both copies must change together.
	 */
	public static final IConstant$ColumnSpec issuerColumn = new IConstant$ColumnSpec(2, "Issuer", "jsp.system.cert.listCert.Issuer"
	                                                                         , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
	                                                                         , IConstant$Format.PLAIN
	                                                                         , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
	                                                                         , new LabelInfo("jsp.system.cert.listCert.Issuer", null));

	/**
	 * ValidFrom is declared STRING rather than LONG or a date type. It therefore uses PLAIN format
	 * and STRING_LOGICAL_COMPARATOR, the same as the plain text columns, and not the number
	 * comparator that ID uses.
	 */
	public static final IConstant$ColumnSpec validFromColumn = new IConstant$ColumnSpec(3, "ValidFrom", "jsp.system.cert.listCert.ValidFrom"
                                                                         , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                         , IConstant$Format.PLAIN
                                                                         , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                         , new LabelInfo("jsp.system.cert.listCert.ValidFrom", null));

	/**
	 * Position 4, the last element of columnSpecs. Its column name and label key are both the
	 * string ValidUtil, which differs from the field name; code that looks the column up by name
	 * or key has to use that string.
	 */
	public static final IConstant$ColumnSpec validUntilColumn = new IConstant$ColumnSpec(4, "ValidUtil", "jsp.system.cert.listCert.ValidUtil"
                                                                             , IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
                                                                             , IConstant$Format.PLAIN
                                                                             , IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null
                                                                             , new LabelInfo("jsp.system.cert.listCert.ValidUtil", null));

	// enlist all defined ColumnSpecs
	public static final IConstant$ColumnSpec[] columnSpecs =
			new IConstant$ColumnSpec[]{idColumn, subjectColumn, issuerColumn, validFromColumn, validUntilColumn};

	// Define default view - default view includes all columns, sorted by ID
	public static final CertificatesView defaultView = new CertificatesView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null
	                                                                  , "PUBLIC_ACCESS", true, true
	                                                                  , new IConstant$Column(idColumn, false, true)
	                                                                  , new IConstant$Column(subjectColumn, true, false)
	                                                                  , new IConstant$Column(issuerColumn, true, false)
	                                                                  , new IConstant$Column(validFromColumn, true, false)
	                                                                  , new IConstant$Column(validUntilColumn, true, false));

	/**
	 * Shared zero-length array. It is declared before viewList because viewList is computed from
	 * it while the class initializes.
	 */
	public static final CertificatesView[] emptyViews = new CertificatesView[0];
	
	public static final ArrayList<CertificatesView> viewList = toArrayList(emptyViews);

	public CertificatesView(long id, String desc, int itemsPerPage, IConstant$Criteria criteria, String groupName
																			, boolean showResultSetMeta, boolean showItemsPerPageSelection, IConstant$Column ... column)
	{
		// This table literal is a separate string from the one getTableName returns, so the two
		// must be changed together.
		super(id, desc, new StringSQL("CertificatesTable"), itemsPerPage, criteria, column, groupName
					, showResultSetMeta, showItemsPerPageSelection);
	}

	public CertificatesView[] getViews()
	{
		return emptyViews;
	}

	public String getTableName()
	{
		return "CertificatesTable";
	}

	/**
	 * Returns the static array itself, not a copy. A caller that writes into it changes the specs
	 * seen by every CertificatesView.
	 */
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected CertificatesView createView(long id, String desc, String args, int itemsPerPage, IConstant$Criteria criteria, String groupName
																	, boolean showResultSetMeta, boolean showItemsPerPageSelection, IConstant$Criteria addCriteria, IConstant$Column ... column)
	{
		// args and addCriteria are dropped because the constructor has no parameter for them.
		// Every other argument is forwarded in its original order.
		return new CertificatesView(id, desc, itemsPerPage, criteria, groupName, showResultSetMeta, showItemsPerPageSelection, column);
	}

	/**
	 * Delegates to getViews, so it also returns the empty emptyViews array.
	 */
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
