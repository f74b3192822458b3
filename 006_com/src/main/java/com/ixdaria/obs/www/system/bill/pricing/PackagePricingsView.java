/*
 * Presents the pricing table as a pageable list view and can also copy a pricing row. COLS_SPEC
 * holds five column specs, but the template and the single default view each show only four of
 * them and leave the package ID out. The inherited View code uses the overridden hooks for table
 * name, column specs and default views. Its newView hook goes through createView, so every derived
 * view is again a PackagePricingsView on the pricing table. duplicatePricing works outside that
 * view code and issues its own INSERT ... SELECT through JDBC on the caller's connection.
 */
package com.ixdaria.obs.www.system.bill.pricing;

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
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Static fields are initialised in textual order, so the specs must precede COLS_SPEC and the
 * views built from them; if moved below, they would still be null when those views are
 * constructed.
 */
public class PackagePricingsView extends View
{
    //
    // Columns
    //
    public static final IConstant$ColumnSpec PRICING_ID_COL_SPEC =
        new IConstant$ColumnSpec( 0L,
                                  "id",
                                  "com.ixdaria.obs.www.system.bill.PackagePricingsView.PricingId",
                                  IConstant$DataType.LONG,
                                  new IConstant$SortOrder[]
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.TEXT,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagePricingsView.PricingId", null ) );

    /**
     * Each spec's first argument equals its position in COLS_SPEC (this one is 1), and its dotted
     * key is repeated in LabelInfo.
     */
    public static final IConstant$ColumnSpec PRICING_NAME_COL_SPEC =
        new IConstant$ColumnSpec( 1L,
                                  "name",
                                  "com.ixdaria.obs.www.system.bill.PackagePricingsView.PricingName",
                                  IConstant$DataType.STRING,
                                  new IConstant$SortOrder[]
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.TEXT,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagePricingsView.PricingName", null ) );

    /**
     * Free text like the name column, declared with the same sort orders, format and component.
     */
    public static final IConstant$ColumnSpec DESCRIPTION_COL_SPEC =
    new IConstant$ColumnSpec( 2L,
                                  "description",
                                  "com.ixdaria.obs.www.system.bill.PackagePricingsView.Description",
                                  IConstant$DataType.STRING,
                                  new IConstant$SortOrder[]
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.TEXT,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagePricingsView.Description", null ) );

    /**
     * Listed in COLS_SPEC at index 3, but neither view below gives it a column, so it appears only
     * through getColumnsSpec and this field.
     */
    public static final IConstant$ColumnSpec PACKAGE_ID_COL_SPEC =
    new IConstant$ColumnSpec( 3L,
                                  "packageId",
                                  "com.ixdaria.obs.www.system.bill.pricing.PackagePricingsView.PackageId",
                                  IConstant$DataType.LONG,
                                  new IConstant$SortOrder[]
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.TEXT,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.pricing.PackagePricingsView.PackageId", null ) );
    /**
     * Typed LONG like the ids, so prices are handled as whole numbers with PLAIN format.
     */
    public static final IConstant$ColumnSpec PRICE_COL_SPEC =
    new IConstant$ColumnSpec( 4L,
                                  "price",
                                  "com.ixdaria.obs.www.system.bill.PackagePricingsView.Price",
                                  IConstant$DataType.LONG,
                                  new IConstant$SortOrder[]
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.TEXT,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackagePricingsView.Price", null ) );

    /**
     * Returned as-is by getColumnsSpec; the positions 0 to 4 match each spec's index argument and
     * should stay aligned with it.
     */
    public static final IConstant$ColumnSpec[] COLS_SPEC =
    {
        PRICING_ID_COL_SPEC,
        PRICING_NAME_COL_SPEC,
        DESCRIPTION_COL_SPEC,
        PACKAGE_ID_COL_SPEC,
        PRICE_COL_SPEC
    };

    //
    // Table
    //
    public static final String TABLE_NAME = "pricing";

    //
    // Default view(s)
    //

    //Template used to generate new views
    public static final PackagePricingsView NEW_VIEW_TEMPLATE =
        new PackagePricingsView( 0,
                           "New View",
                           DEFAULT_ITEMS_PER_PAGE,
                           null,
                           "PUBLIC_ACCESS",
                           false,
                           false,
                           null,
                           new IConstant$Column( PRICING_ID_COL_SPEC, false, true ),
                           new IConstant$Column( PRICING_NAME_COL_SPEC, true, false ),
                           new IConstant$Column( DESCRIPTION_COL_SPEC, true, false ),
                           new IConstant$Column( PRICE_COL_SPEC, true, false ));

    /**
     * This view differs from NEW_VIEW_TEMPLATE in four ways: its id comes from SEQ instead of 0,
     * both system flags are true, the ID column gets true as its first flag, and the ID column
     * carries the extra arguments 1 and ASCEND. It is the only entry in DEFAULT_VIEWS.
     */
    public static final PackagePricingsView PACKAGE_PRICING_VIEW =
        new PackagePricingsView( -SEQ.next(),
                           "Package Pricings",
                           DEFAULT_ITEMS_PER_PAGE,
                           null,
                           "PUBLIC_ACCESS",
                           true,
                           true,
                           null,
                           new IConstant$Column( PRICING_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND ),
                           new IConstant$Column( PRICING_NAME_COL_SPEC, true, false ),
                           new IConstant$Column( DESCRIPTION_COL_SPEC, true, false ),
                           new IConstant$Column( PRICE_COL_SPEC, true, false ));

    //Default View array
    public static final PackagePricingsView[] DEFAULT_VIEWS =
            {
                     PACKAGE_PRICING_VIEW
            };

    //
    // c'tor
    //
    public PackagePricingsView( final long paramId,
                                  final String paramName,
                                  final int paramItemsPerPage,
                                  final IConstant$Criteria paramDefaultCriteria,
                                  final String paramAccessMode,
                                  final boolean paramIsSystemView,
                                  final boolean paramIsSystemSharedView,
                                  final IConstant$Criteria paramExtraCriteria,
                                  final IConstant$Column... paramCols )
    {
        // Each instance gets a fresh StringSQL on TABLE_NAME, so the view always reads the pricing
        // table.
        super( paramId,
               paramName,
               new StringSQL( TABLE_NAME ),
               paramItemsPerPage,
               paramDefaultCriteria,
               paramCols,
               paramAccessMode,
               paramIsSystemView,
               paramIsSystemSharedView );
    }

    //
    // Inherited abstract methods
    //

    @Override
    protected View newView( final long paramId,
                        final String paramName,
                        final String paramTableName,
                        final int paramItemsPerPage,
                        final IConstant$Criteria paramDefaultCriteria,
                        final String paramAccessMode,
                        final boolean paramIsSystemView,
                        final boolean paramIsSystemSharedView,
                        final IConstant$Criteria paramExtraCriteria,
                        final IConstant$Column[] paramCols )
    {
        // View calls this hook when it needs a new view of the concrete type. It passes every
        // argument on unchanged to createView, which a subclass may override.
        return createView( paramId,
                           paramName,
                           paramTableName,
                           paramItemsPerPage,
                           paramDefaultCriteria,
                           paramAccessMode,
                           paramIsSystemView,
                           paramIsSystemSharedView,
                           paramExtraCriteria,
                           paramCols );
    }

    @Override
    public PackagePricingsView[] getDefaultViews()
    {
        // Returns the shared static array itself, so writing into the result changes the defaults
        // that every later caller sees.
        return DEFAULT_VIEWS;
    }

    protected PackagePricingsView createView( final long paramId,
                                       final String paramName,
                                       final String paramTableName,
                                       final int paramItemsPerPage,
                                       final IConstant$Criteria paramDefaultCriteria,
                                       final String paramAccessMode,
                                       final boolean paramIsSystemView,
                                       final boolean paramIsSystemSharedView,
                                       final IConstant$Criteria paramExtraCriteria,
                                       final IConstant$Column[] paramCols )
    {

        // Goes through the public constructor, which binds the view to TABLE_NAME; paramCols is
        // passed on directly as the varargs array.
        return new PackagePricingsView( paramId,
                                 paramName,
                                 paramItemsPerPage,
                                 paramDefaultCriteria,
                                 paramAccessMode,
                                 paramIsSystemView,
                                 paramIsSystemSharedView,
                                 paramExtraCriteria,
                                 paramCols );
    }

    @Override
    public String getTableName()
    {
        return TABLE_NAME;
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        // Returns all five specs, package ID included, even though the views built here show four.
        return COLS_SPEC;
    }

    //
    // Class methods
    //
    public static ArrayList<PackagePricingsView> getAllViews( final Connection paramConn )
    {
        // Creates a throwaway instance with id 0, no name, zero items per page and no columns. It
        // exists only to call the inherited instance method getViews on paramConn.
        return new PackagePricingsView( 0,
                                 null,
                                 0,
                                 null,
                                 null,
                                 false,
                                 false,
                                 null ).getViews( paramConn );
    }

    /**
     * Copies one pricing row into a new row of the same table. The nine listed columns are read
     * from the row whose id equals paramPricingId. The id column itself is not listed, so the
     * copy's id comes from the table's own default. If no row matches, the SELECT yields nothing
     * and no row is inserted, with no error. Nothing here commits, so the copy lasts only once the
     * caller's transaction commits, or at once if the connection auto-commits.
     */
    public static void duplicatePricing( final Connection paramConn,
            final long paramPricingId)
            throws SQLException
    {
        PreparedStatement theStmt;
        // The INSERT ... SELECT form matches its two lists by position, not by name, so they must
        // stay in the same order. For example, the fifth selected value, priority, lands in the
        // fifth target column, Priority.
        String theSql = "INSERT INTO " + TABLE_NAME + " (name, description, packageId, conditionGroupId, Priority, calculationUnitId, Price, prorateByDays, Notes) " +
                        " SELECT name, description, packageId, conditionGroupId, priority, calculationUnitId, price, prorateByDays, notes FROM " +
                        TABLE_NAME + " where id=?";

        // This call is outside the try, so a failure here propagates unwrapped, with no rollback
        // and no statement to close.
        theStmt = paramConn.prepareStatement( theSql );

        try
        {
            // The single placeholder is the id in the WHERE clause, so the value is bound as a
            // parameter rather than concatenated into the SQL text.
            theStmt.setLong( 1, paramPricingId );
            // The affected-row count is not returned, so callers see the same outcome for a
            // successful copy and for a missing source row.
            theStmt.executeUpdate();
        }
        catch ( SQLException e )
        {
            // The message names the method and the pricing id, and the original exception is kept
            // as the cause of the new one.
            String theErrMsg = "[PackagePricingsView.duplicatePricing] Failed to duplicate record "
                    + " PricingID=" + paramPricingId + ". Error" + e.getMessage();
            // The rollback undoes all uncommitted work on paramConn, not only this insert. It
            // expects auto-commit to be off, because JDBC's rollback throws when the connection is
            // in auto-commit mode.
            paramConn.rollback();
            throw new SQLException( theErrMsg, e );
        }
        finally
        {
            // This runs on both success and failure, after any rollback. By Java's finally rules,
            // an exception thrown by close here would replace one that is already propagating.
            theStmt.close();
        }
    }
}
