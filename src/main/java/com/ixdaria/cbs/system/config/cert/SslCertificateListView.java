/*
 * Describes the SSL certificate list as a table view over "SystemFileTable". It has ten column
 * specifications in fixed positions 0 to 9: a hidden numeric id, followed by the certificate's
 * name, subject fields, expiry date and status, all as strings. The column specs and the
 * columnsSpec array are static and shared by every instance, while each instance keeps its own
 * chosen IConstant$Column subset. newView sends the base class's instance creation through
 * createView, so copies keep this table and column set. getDefaultViews returns the empty static
 * array rather than defaultView.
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

public class SslCertificateListView extends View implements IConstant
{
	/**
	 * Only the id column is LONG, uses NUMBER_LOGICAL_COMPARATOR and is HIDDEN, so each row keeps
	 * its identifier without showing it as text. Its label keys sit under listSslCert, separate
	 * from the listCert keys used by CertificateListView.
	 */
	public static final IConstant$ColumnSpec idColumn =
		new IConstant$ColumnSpec(
			0,
			"ID",
			"jsp.system.cert.listSslCert.ID",
			IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.HIDDEN,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo( "jsp.system.cert.listSslCert.ID", null ) );

	/**
	 * The leading number is the column's position and matches its index in columnsSpec, and the
	 * label key repeats the spec's key.
	 */
	public static final IConstant$ColumnSpec nameColumn =
		new IConstant$ColumnSpec( 1,
						"Name",
						"jsp.system.cert.listSslCert.Name",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.Name", null ) );

	public static final IConstant$ColumnSpec commonNameColumn =
		new IConstant$ColumnSpec( 2,
						"CommonName",
						"jsp.system.cert.listSslCert.CommonName",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.CommonName", null ) );

	/**
	 * Each subject field from here to country is a plain STRING column with ascending and
	 * descending sort. They differ only in position, name and label key.
	 */
	public static final IConstant$ColumnSpec organizationUnitColumn =
		new IConstant$ColumnSpec( 3,
						"OrganizationUnit",
						"jsp.system.cert.listSslCert.OrganizationUnit",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.OrganizationUnit", null ) );

	public static final IConstant$ColumnSpec organizationNameColumn =
		new IConstant$ColumnSpec( 4,
						"OrganizationName",
						"jsp.system.cert.listSslCert.OrganizationName",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.OrganizationName", null ) );

	public static final IConstant$ColumnSpec locationColumn =
		new IConstant$ColumnSpec( 5,
						"Location",
						"jsp.system.cert.listSslCert.Location",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.Location", null ) );

	public static final IConstant$ColumnSpec stateColumn =
		new IConstant$ColumnSpec( 6,
						"State",
						"jsp.system.cert.listSslCert.State",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.State", null ) );

	public static final IConstant$ColumnSpec countryColumn =
		new IConstant$ColumnSpec( 7,
						"Country",
						"jsp.system.cert.listSslCert.Country",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.Country", null ) );

	/**
	 * The expiry date is a STRING sorted with STRING_LOGICAL_COMPARATOR, so its order follows that
	 * comparator on the text and not date order.
	 */
	public static final IConstant$ColumnSpec expiryDateColumn =
		new IConstant$ColumnSpec( 8,
						"ExpiryDate",
						"jsp.system.cert.listSslCert.ExpiryDate",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.ExpiryDate", null ) );

	/**
	 * Status takes the last position, 9, which gives columnsSpec ten entries.
	 */
	public static final IConstant$ColumnSpec statusColumn =
		new IConstant$ColumnSpec( 9,
						"Status",
						"jsp.system.cert.listSslCert.Status",
						IConstant$DataType.STRING,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN,
						IConstant$UIComponent.TEXT,
						STRING_LOGICAL_COMPARATOR,
						null,
						null,
						new LabelInfo( "jsp.system.cert.listSslCert.Status", null ) );

	/**
	 * The array order must match positions 0 to 9. Adding a column means writing a new spec,
	 * placing it here and adding an entry to defaultView.
	 */
	public static final IConstant$ColumnSpec[] columnsSpec =
		new IConstant$ColumnSpec[] { idColumn, nameColumn, commonNameColumn, organizationUnitColumn, organizationNameColumn,
						   locationColumn, stateColumn, countryColumn, expiryDateColumn, statusColumn };

	/**
	 * The data source is always "SystemFileTable"; only the columns, paging, criteria, access and
	 * the two flags vary per instance.
	 */
	public SslCertificateListView( long sid, String name, int itemsPerPage, IConstant$Criteria criteria, String access,
								   boolean enabled, boolean visible, IConstant$Column... columns )
	{
		// Keep this literal equal to the one returned separately by getTableName.
		super( sid, name, new StringSQL( "SystemFileTable" ), itemsPerPage, criteria, columns, access, enabled,
			   visible );
	}

	// Static Views
	public static final SslCertificateListView defaultView;

	/**
	 * Statics initialise in textual order, so every spec above is assigned before these wrappers
	 * are built. The id column alone takes the flags false, true, and the nine text columns all
	 * take true, false. The sid is the negated value of SEQ.next(), and criteria is null.
	 */
	static
	{
		defaultView =
			new SslCertificateListView( -SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true,
										true, new IConstant$Column( idColumn, false, true ),
										new IConstant$Column( nameColumn, true, false ),
										new IConstant$Column( commonNameColumn, true, false ),
										new IConstant$Column( organizationUnitColumn, true, false ),
										new IConstant$Column( organizationNameColumn, true, false ),
										new IConstant$Column( locationColumn, true, false ),
										new IConstant$Column( stateColumn, true, false ),
										new IConstant$Column( countryColumn, true, false ),
										new IConstant$Column( expiryDateColumn, true, false ),
										new IConstant$Column( statusColumn, true, false ) );
	}

	/**
	 * A shared zero-length array, returned by getStaticViews.
	 */
	public static final SslCertificateListView[] emptyViews = new SslCertificateListView[ 0 ];

	/**
	 * This must stay after emptyViews; otherwise toArrayList would receive null under Java's
	 * textual static initialisation order.
	 */
	public static final ArrayList< SslCertificateListView > viewList = toArrayList( emptyViews );

	public SslCertificateListView[] getStaticViews()
	{
		return emptyViews;
	}

	@Override
	public String getTableName()
	{
		return "SystemFileTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnsSpec;
	}

	/**
	 * Narrows the return type to SslCertificateListView. description and sharedCriteria are
	 * dropped because the constructor takes neither.
	 */
	protected SslCertificateListView createView( long sid, String name, String description, int itemsPerPage,
												 IConstant$Criteria criteria, String access, boolean enabled, boolean visible,
												 IConstant$Criteria sharedCriteria, IConstant$Column[] columns )
	{
		return new SslCertificateListView( sid, name, itemsPerPage, criteria, access, enabled, visible, columns );
	}

	protected View newView( long sid, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String access,
					   boolean enabled, boolean visible, IConstant$Criteria sharedCriteria, IConstant$Column[] columns )
	{
		return createView( sid,
						   name,
						   description,
						   itemsPerPage,
						   criteria,
						   access,
						   enabled,
						   visible,
						   sharedCriteria,
						   columns );
	}

	/**
	 * Returns the empty static array, so the default list has no entries; defaultView can be
	 * reached only as a static field.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getStaticViews();
	}
}
