/*
 * Describes the billing Package table for the list-view framework and gives static helpers to
 * read, insert, update and delete package rows. Nine column specs, indexed 0 to 9 minus one, fix
 * each field's key, data type and label, and COLS_SPEC keeps them in that index order. Prebuilt
 * views combine those specs with per-view column flags and sort keys, and the base View uses
 * createView and getColumnsSpec to rebuild views. getPackageInfo reads by column position through
 * PACKAGE_DETAIL_INFO_VIEW, so the spec order and that view's column order must stay aligned. The
 * write helpers build criteria groups and hand them to a shared StringSQL for the Package table.
 */
package com.ixdaria.obs.www.system.bill.pricing;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class PackagesView extends View
{
	/**
	 * Column keys shared by the specs below; each spec also registers its key with the framework.
	 */
	public static final String ID = "id",
	NAME = "name",
	GROUP_PACKAGE = "groupPackage",
	DESCRIPTION = "description",
	NOTES = "notes",
	MIN_CHARGE_ENABLED = "minChargeEnabled",
	MIN_CHARGE = "minCharge",
	MAX_CHARGE_ENABLED = "maxChargeEnabled",
	MAX_CHARGE  = "maxCharge";

	/**
	 * The leading long in each spec is its column index, 0 through 8, matching its position in
	 * COLS_SPEC and the position getPackageInfo reads it from.
	 */
	public static final IConstant$ColumnSpec
	PACKAGE_ID_COL_SPEC = new IConstant$ColumnSpec(
		0L, ID, "com.ixdaria.obs.www.system.bill.PackagesView.PackageId", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagesView.PackageId", null )
	),
	PACKAGE_NAME_COL_SPEC = new IConstant$ColumnSpec(
		1L, NAME, "com.ixdaria.obs.www.system.bill.PackagesView.PackageName", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagesView.PackageName", null )
	),
	GROUP_PACKAGE_COL_SPEC = new IConstant$ColumnSpec(
		2L, GROUP_PACKAGE, "com.ixdaria.obs.www.system.bill.PackagesView.Type", IConstant$DataType.BOOLEAN,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagesView.Type", null )
	),
	DESCRIPTION_COL_SPEC = new IConstant$ColumnSpec(
		3L, DESCRIPTION, "com.ixdaria.obs.www.system.bill.PackagesView.Description", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagesView.Description", null )
	),
	NOTES_COL_SPEC = new IConstant$ColumnSpec(
		4L, NOTES, "com.ixdaria.obs.www.system.bill.PackagesView.Notes", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagesView.Notes", null )
	),
	MIN_CHARGE_ENABLED_COL_SPEC = new IConstant$ColumnSpec(
		5L, MIN_CHARGE_ENABLED, "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MinChargeEnabled", IConstant$DataType.BOOLEAN,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MinChargeEnabled", null )
	),
	MIN_CHARGE_COL_SPEC = new IConstant$ColumnSpec(
		6L, MIN_CHARGE, "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MinCharge", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MinCharge", null )
	),
	MAX_CHARGE_ENABLED_COL_SPEC = new IConstant$ColumnSpec(
		7L, MAX_CHARGE_ENABLED, "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MaxChargeEnabled", IConstant$DataType.BOOLEAN,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MaxChargeEnabled", null )
	),
	MAX_CHARGE_COL_SPEC = new IConstant$ColumnSpec(
		8L, MAX_CHARGE, "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MaxCharge", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo( "com.ixdaria.obs.www.system.bill.pricing.PackagesView.MaxCharge", null )
	);

	/**
	 * Order matters: it follows the spec indices 0 to 8, and getColumnsSpec returns this array to
	 * the base View.
	 */
	public static final IConstant$ColumnSpec[] COLS_SPEC = {
		PACKAGE_ID_COL_SPEC,
		PACKAGE_NAME_COL_SPEC,
		GROUP_PACKAGE_COL_SPEC,
		DESCRIPTION_COL_SPEC,
		NOTES_COL_SPEC,
		MIN_CHARGE_ENABLED_COL_SPEC,
		MIN_CHARGE_COL_SPEC,
		MAX_CHARGE_ENABLED_COL_SPEC,
		MAX_CHARGE_COL_SPEC
	};

	public static final String PACKAGE_TABLE_NAME = "Package";

	/**
	 * Starting point for a user-created view: id 0, default page size, not sortable or filterable,
	 * id column sorted first ascending, the four charge columns built with their first flag false.
	 */
	public static final PackagesView NEW_VIEW_TEMPLATE = new PackagesView(
		0, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null,
		new IConstant$Column( PACKAGE_ID_COL_SPEC , true , true , 1 , IConstant$SortOrder.ASCEND ),
		new IConstant$Column( PACKAGE_NAME_COL_SPEC, true, false ),
		new IConstant$Column( GROUP_PACKAGE_COL_SPEC, true, false ),
		new IConstant$Column( DESCRIPTION_COL_SPEC, true, false ),
		new IConstant$Column( NOTES_COL_SPEC, true, false ),
		new IConstant$Column( MIN_CHARGE_ENABLED_COL_SPEC, false, false ),
		new IConstant$Column( MIN_CHARGE_COL_SPEC, false, false ),
		new IConstant$Column( MAX_CHARGE_ENABLED_COL_SPEC, false, false ),
		new IConstant$Column( MAX_CHARGE_COL_SPEC, false, false )
	);

	/**
	 * Built-in views take a negated SEQ.next() value as their id, and Integer.MAX_VALUE items per
	 * page puts every matching row on one page.
	 */
	public static final PackagesView PACKAGE_INFO_VIEW = new PackagesView(
		-SEQ.next(), "Package (Sort by id)", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null,
		new IConstant$Column( PACKAGE_ID_COL_SPEC, true, true , 1 , IConstant$SortOrder.ASCEND ),
		new IConstant$Column( PACKAGE_NAME_COL_SPEC, true, false ),
		new IConstant$Column( GROUP_PACKAGE_COL_SPEC, true, false ),
		new IConstant$Column( DESCRIPTION_COL_SPEC, true, false ),
		new IConstant$Column( NOTES_COL_SPEC, true, false ),
		new IConstant$Column( MIN_CHARGE_ENABLED_COL_SPEC, false, false ),
		new IConstant$Column( MIN_CHARGE_COL_SPEC, false, false ),
		new IConstant$Column( MAX_CHARGE_ENABLED_COL_SPEC, false, false ),
		new IConstant$Column( MAX_CHARGE_COL_SPEC, false, false )
	);

	/**
	 * Same as PACKAGE_INFO_VIEW except that all four charge columns have their first flag set to
	 * true; getPackageInfo reads rows through this view and expects all nine columns at indices 0
	 * to 8.
	 */
	public static final PackagesView PACKAGE_DETAIL_INFO_VIEW = new PackagesView(
		-SEQ.next(), "Package Detail Info", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null,
		new IConstant$Column( PACKAGE_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND ),
		new IConstant$Column( PACKAGE_NAME_COL_SPEC, true, false ),
		new IConstant$Column( GROUP_PACKAGE_COL_SPEC, true, false ),
		new IConstant$Column( DESCRIPTION_COL_SPEC, true, false ),
		new IConstant$Column( NOTES_COL_SPEC, true, false ),
		new IConstant$Column( MIN_CHARGE_ENABLED_COL_SPEC, true, false ),
		new IConstant$Column( MIN_CHARGE_COL_SPEC, true, false ),
		new IConstant$Column( MAX_CHARGE_ENABLED_COL_SPEC, true, false ),
		new IConstant$Column( MAX_CHARGE_COL_SPEC, true, false )
	);

	/**
	 * Moves the single sort key (priority 1, ascending) from the id column to the name column; the
	 * id column keeps both flags set to true but has no sort priority.
	 */
	public static final PackagesView PACKAGE_SORT_BY_NAME_INFO_VIEW = new PackagesView(
		-SEQ.next(), "Package (Sort by name)", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null,
		new IConstant$Column( PACKAGE_ID_COL_SPEC, true, true ),
		new IConstant$Column( PACKAGE_NAME_COL_SPEC, true, false, 1, IConstant$SortOrder.ASCEND ),
		new IConstant$Column( GROUP_PACKAGE_COL_SPEC, true, false ),
		new IConstant$Column( DESCRIPTION_COL_SPEC, true, false ),
		new IConstant$Column( NOTES_COL_SPEC, true, false ),
		new IConstant$Column( MIN_CHARGE_ENABLED_COL_SPEC, false, false ),
		new IConstant$Column( MIN_CHARGE_COL_SPEC, false, false ),
		new IConstant$Column( MAX_CHARGE_ENABLED_COL_SPEC, false, false ),
		new IConstant$Column( MAX_CHARGE_COL_SPEC, false, false )
	);

	/**
	 * Only the id-sorted and name-sorted views are returned as defaults; the template and the
	 * detail view are not included.
	 */
	public static final PackagesView[] DEFAULT_VIEWS = {
		PACKAGE_INFO_VIEW,
		PACKAGE_SORT_BY_NAME_INFO_VIEW
	};

	/**
	 * Shared statement builder used by insertPackage, deletePackage and updatePackage; view
	 * instances build their own StringSQL in the constructor.
	 */
	private static final StringSQL packageTable = new StringSQL( PACKAGE_TABLE_NAME );

	/**
	 * Returns a fresh array of eight entries on each call: full access for the first two positions
	 * and no access for the remaining six.
	 */
	public static IConstant$Criteria[] getConditionRestrictions()
	{
		return new IConstant$Criteria[] { FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, NO_VIEW_ACCESS_RESTRICTION, NO_VIEW_ACCESS_RESTRICTION, NO_VIEW_ACCESS_RESTRICTION, NO_VIEW_ACCESS_RESTRICTION, NO_VIEW_ACCESS_RESTRICTION, NO_VIEW_ACCESS_RESTRICTION };
	}

	/**
	 * aParentViewRestriction is accepted for the createView signature but is not passed to super;
	 * the table is always Package, whatever the caller wants.
	 */
	public PackagesView( long aId, String aLabel, int aItemsPerPage, IConstant$Criteria aCondition, String aAccess, boolean aSortable, boolean aFilterable, IConstant$Criteria aParentViewRestriction, IConstant$Column...aColumn )
	{
		super( aId, aLabel, new StringSQL( PACKAGE_TABLE_NAME ), aItemsPerPage, aCondition, aColumn, aAccess, aSortable, aFilterable );
	}

	@Override
	public PackagesView[] getDefaultViews() { return DEFAULT_VIEWS; }

	/**
	 * Builds a column-less placeholder view only so that the inherited instance method getViews
	 * can be called from a static context.
	 */
	public static ArrayList<PackagesView> getAllViews( Connection aConn ) { return ( new PackagesView( 0, null, 0, null, null, false, false, null ) ).getViews( aConn ); }

	@Override
	public String getTableName() { return PACKAGE_TABLE_NAME; }

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() { return COLS_SPEC; }

	/**
	 * Factory the base View calls when it rebuilds a stored view; it forwards every argument
	 * except aTable, since this class always targets the Package table.
	 */
	@Override
	protected PackagesView createView(
		long aId,
		String aLabel,
		String aTable,
		int aItemsPerPage,
		IConstant$Criteria aCondition,
		String aAccess,
		boolean aSortable,
		boolean aFilterable,
		IConstant$Criteria aParentViewRestriction,
		IConstant$Column[] aColumns
	)
	{
		return new PackagesView( aId, aLabel, aItemsPerPage, aCondition, aAccess, aSortable, aFilterable, aParentViewRestriction, aColumns );
	}

	/**
	 * Fills aPackageInfo from the first row matching aPackageId. If no row matches, the bean is
	 * left unchanged.
	 */
	public static void getPackageInfo(
		Connection aConn,
		EditPackageBean aPackageInfo,
		long aPackageId,
		IConstant$Criteria aConditionRestriction,
		IConstant$Criteria aAccessRestriction
	)
	{
		// Joins the id equality test with the caller's access restriction into one group that
		// filters the query.
		IConstant$GroupCriteria vPackageIdCond = new IConstant$GroupCriteria( new IConstant$Criteria( PACKAGE_ID_COL_SPEC, aPackageId ), aAccessRestriction );
		ArrayList<ListTableRow> vView = PACKAGE_DETAIL_INFO_VIEW.newListTableRows();
		// Passes 0 as the starting offset; with Integer.MAX_VALUE per page, all matching rows come
		// back, but only the first is used.
		PACKAGE_DETAIL_INFO_VIEW.getRowSet( vView, aConn, 0, aConditionRestriction, vPackageIdCond );

		// Loop runs at most once because of the break, which copies only the first row.
		for( Iterator<ListTableRow> xRowIter = vView.iterator(); xRowIter.hasNext(); ) {
			ArrayList<ListTableColumn> xCols = xRowIter.next().getCols();
			// Columns 0 to 4 are cast straight to their bean types, so a null cell reaches the
			// setter as null.
			aPackageInfo.setId( (Long)( xCols.get( 0 ) ).getData() );
			aPackageInfo.setName( (String)( xCols.get( 1 ) ).getData() );
			aPackageInfo.setGroupPackage( (Boolean)( xCols.get( 2 ) ).getData() );
			aPackageInfo.setDescription( (String)xCols.get( 3 ).getData() );
			aPackageInfo.setNotes( (String)xCols.get( 4 ).getData() );
			// The charge columns may be null, so a null flag becomes false and a null amount
			// becomes 0; for example, a row with no max charge yields maxChargeEnabled false and
			// maxCharge 0.
			aPackageInfo.setMinChargeEnabled( xCols.get( 5 ).getData() == null ? false : (Boolean)xCols.get( 5 ).getData() );
			aPackageInfo.setMinCharge( xCols.get( 6 ).getData() == null ? 0 : (Long)xCols.get( 6 ).getData() );
			aPackageInfo.setMaxChargeEnabled( xCols.get( 7 ).getData() == null ? false : (Boolean)xCols.get( 7 ).getData() );
			aPackageInfo.setMaxCharge( xCols.get( 8 ).getData() == null ? 0 : (Long)xCols.get( 8 ).getData() );
			// Stops after one row even if several rows match the id.
			break;
		}
	}

	/**
	 * Supplies only name, group flag, description and notes; the four charge columns are not
	 * included in the insert criteria. Returns whatever packageTable.insert returns for the new
	 * row.
	 */
	public static long insertPackage( Connection aConn, String aName, boolean aGroupPackage, String aDescription, String aNotes, IConstant$Criteria aRestriction ) throws AtlException, SQLException
	{
		// The boolean goes in as its string form, "true" or "false", alongside the raw text
		// fields.
		IConstant$GroupCriteria vGpCriteria = new IConstant$GroupCriteria( new IConstant$Criteria( PACKAGE_NAME_COL_SPEC, aName ), new IConstant$Criteria( GROUP_PACKAGE_COL_SPEC, Boolean.toString( aGroupPackage ) ), new IConstant$Criteria( DESCRIPTION_COL_SPEC, aDescription ), new IConstant$Criteria( NOTES_COL_SPEC, aNotes ) );

		try {
			// Any SQLException from the insert is rethrown wrapped, with the original as its
			// cause.
			return packageTable.insert( aConn, vGpCriteria, aRestriction );
		} catch( SQLException e ) {
				throw new SQLException( "[StudentCourseView.insertStudent] Failed to insert into Student.", e );
		}
	}

	public static void deletePackage( Connection aConn, long aId ) throws AtlException, SQLException
	{
		// Deletes every row whose id equals aId, with the id passed as its decimal string, for
		// example 42 becomes "42".
		IConstant$GroupCriteria vGpCriteria = new IConstant$GroupCriteria( new IConstant$Criteria( PACKAGE_ID_COL_SPEC, Long.toString( aId ) ) );

		try {
			// Any SQLException is rethrown wrapped, with the original kept as its cause.
			packageTable.delete( aConn, vGpCriteria );
		} catch( SQLException e ) {
			throw new SQLException( "[StudentCourseView.insertStudent] Failed to insert into Student.", e );
		}
	}

	/**
	 * Overwrites all eight editable fields of the row with id aId; unlike insertPackage, it also
	 * writes the charge flags and amounts.
	 */
	public static void updatePackage( Connection aConn, long aId, String aName, boolean aGroupPackage, String aDescription, String aNotes, boolean aMinChargeEnabled, long aMinCharge, boolean aMaxChargeEnabled, long aMaxCharge ) throws AtlException, SQLException
	{
		// Every value is turned into a string: booleans become "true" or "false", and longs become
		// their decimal form, for example a min charge of 500 becomes "500".
		IConstant$GroupCriteria vNewValues = new IConstant$GroupCriteria( new IConstant$Criteria( PACKAGE_NAME_COL_SPEC, aName ), new IConstant$Criteria( GROUP_PACKAGE_COL_SPEC, Boolean.toString( aGroupPackage ) ), new IConstant$Criteria( DESCRIPTION_COL_SPEC, aDescription ), new IConstant$Criteria( NOTES_COL_SPEC, aNotes ), new IConstant$Criteria( MIN_CHARGE_ENABLED_COL_SPEC, Boolean.toString( aMinChargeEnabled ) ), new IConstant$Criteria( MIN_CHARGE_COL_SPEC, Long.toString( aMinCharge ) ), new IConstant$Criteria( MAX_CHARGE_ENABLED_COL_SPEC, Boolean.toString( aMaxChargeEnabled ) ), new IConstant$Criteria( MAX_CHARGE_COL_SPEC, Long.toString( aMaxCharge ) ) );
		// The id group selects which rows the new values apply to.
		IConstant$GroupCriteria vOldValues = new IConstant$GroupCriteria( new IConstant$Criteria( PACKAGE_ID_COL_SPEC, Long.toString( aId ) ) );
		// No catch here, so an SQLException from the update reaches the caller unwrapped.
		packageTable.update( aConn, vNewValues, vOldValues );
	}

	/**
	 * Same eight-entry layout as getConditionRestrictions except at index 1, where a name filter
	 * replaces full access.
	 */
	public static IConstant$Criteria[] gePackageNameRestrictions( String aName )
	{
		// The name test wraps aName in % wildcards for a LIKE match, so "gold" becomes "%gold%"
		// and matches any name containing "gold".
		return new IConstant$Criteria[] {
			FULL_VIEW_ACCESS_RESTRICTION, new IConstant$GroupCriteria( new IConstant$Criteria( PACKAGE_NAME_COL_SPEC, IConstant$LogicalComparator.LIKE, new IConstant$CriteriaParam( "%" + aName + "%" ), null ) ),
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION
		};
	}
}
