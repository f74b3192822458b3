/*
 * Describes the certificate list as a table view over "CertificatesTable". It has five column
 * specifications in fixed positions 0 to 4: a hidden numeric id, then subject, issuer and the two
 * validity strings. It also builds a defaultView that lists all five and provides factory methods
 * through which the View base class creates more instances of this class. The column specs and the
 * columnsSpec array are static and shared by every instance, while each instance keeps its own
 * chosen IConstant$Column entries. getDefaultViews returns the empty static array, not
 * defaultView.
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

public class CertificateListView extends View implements IConstant
{
	/**
	 * The id column is the only one typed LONG and compared with NUMBER_LOGICAL_COMPARATOR. It
	 * uses the HIDDEN component, so each row keeps its identifier without showing it as text.
	 */
	public static final IConstant$ColumnSpec idColumn =
		new IConstant$ColumnSpec(
			0,
			"ID",
			"jsp.system.cert.listCert.ID",
			IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.HIDDEN,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo( "jsp.system.cert.listCert.ID", null ) );

	/**
	 * The leading number is the column's position and matches its index in columnsSpec, so
	 * inserting a column means renumbering the ones after it.
	 */
	public static final IConstant$ColumnSpec subjectColumn =
		new IConstant$ColumnSpec(
			1,
			"Subject",
			"jsp.system.cert.listCert.Subject",
			IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT,
			STRING_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo( "jsp.system.cert.listCert.Subject", null ) );

	public static final IConstant$ColumnSpec issuerColumn =
		new IConstant$ColumnSpec( 2,
						"Issuer",
						"jsp.system.cert.listCert.Issuer",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listCert.Issuer", null ) );

	/**
	 * Validity dates are typed STRING and use STRING_LOGICAL_COMPARATOR, so sorting on them
	 * follows that string comparator and not date order.
	 */
	public static final IConstant$ColumnSpec validFromColumn =
		new IConstant$ColumnSpec( 3,
						"ValidFrom",
						"jsp.system.cert.listCert.ValidFrom",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listCert.ValidFrom", null ) );

	/**
	 * The name and label key are spelled "ValidUtil", and any label resource must use that exact
	 * key.
	 */
	public static final IConstant$ColumnSpec validUntilColumn =
		new IConstant$ColumnSpec( 4,
						"ValidUtil",
						"jsp.system.cert.listCert.ValidUtil",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listCert.ValidUtil", null ) );

	/**
	 * The order here must match the position numbers 0 to 4 given to each spec.
	 */
	public static final IConstant$ColumnSpec[] columnsSpec =
		new IConstant$ColumnSpec[] { idColumn, subjectColumn, issuerColumn, validFromColumn, validUntilColumn };

	/**
	 * The data source is always "CertificatesTable", whatever the arguments. The columns argument
	 * gives this instance its own subset and order of columns.
	 */
	public CertificateListView( long sid, String name, int itemsPerPage, IConstant$Criteria criteria, String access,
								boolean enabled, boolean visible, IConstant$Column... columns )
	{
		// Keep this literal equal to the one returned separately by getTableName.
		super( sid, name, new StringSQL( "CertificatesTable" ), itemsPerPage, criteria, columns, access,
			   enabled, visible );
	}

	// Static Views
	public static final CertificateListView defaultView;

	/**
	 * Java initialises statics in textual order, so every column spec above is assigned before
	 * these wrappers are built and none is null. The id column alone gets the flags false, true,
	 * and the four text columns get true, false. The sid is the negated value of SEQ.next(), and
	 * criteria is null.
	 */
	static
	{
		defaultView =
			new CertificateListView(
				-SEQ.next(),
				"",
				DEFAULT_ITEMS_PER_PAGE,
				null,
				"PUBLIC_ACCESS",
				true,
				true,
				new IConstant$Column( idColumn, false, true ),
				new IConstant$Column( subjectColumn, true, false ),
				new IConstant$Column( issuerColumn, true, false ),
				new IConstant$Column( validFromColumn, true, false ),
				new IConstant$Column( validUntilColumn, true, false ) );
	}

	public static final CertificateListView[] emptyViews = new CertificateListView[ 0 ];

	/**
	 * This must stay after emptyViews so that the array is already assigned when toArrayList reads
	 * it; swapping the two declarations would pass null.
	 */
	public static final ArrayList< CertificateListView > viewList = toArrayList( emptyViews );

	public CertificateListView[] getStaticViews()
	{
		return emptyViews;
	}

	@Override
	public String getTableName()
	{
		return "CertificatesTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnsSpec;
	}

	/**
	 * description and sharedCriteria are accepted to match newView, but the constructor takes
	 * neither, so both are dropped.
	 */
	protected CertificateListView createView( long sid, String name, String description, int itemsPerPage,
											  IConstant$Criteria criteria, String access, boolean enabled, boolean visible,
											  IConstant$Criteria sharedCriteria, IConstant$Column[] columns )
	{
		return new CertificateListView( sid, name, itemsPerPage, criteria, access, enabled, visible, columns );
	}

	/**
	 * Sends the base class's generic creation through createView, so new views come back as
	 * CertificateListView with this table and column set.
	 */
	@Override
	protected View newView( long sid, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String access,
					   boolean enabled, boolean visible, IConstant$Criteria sharedCriteria, IConstant$Column[] columns )
	{
		return createView( sid, name, description, itemsPerPage, criteria, access, enabled, visible, sharedCriteria,
						   columns );
	}

	/**
	 * Returns the zero-length array from getStaticViews, so this list has no entries; defaultView
	 * can be reached only through its static field.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getStaticViews();
	}
}
