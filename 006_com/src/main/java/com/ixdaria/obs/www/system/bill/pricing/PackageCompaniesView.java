/*
 * Presents the company table as a pageable list view, and can also write one company's isActive
 * flag. Four column specs feed two views: a template for views that users create, and one shared
 * default view. The inherited View code builds and loads these views through the overridden
 * table-name, column-spec and default-view hooks. When View copies a view it goes through newView
 * and then createView, so every derived view is again a PackageCompaniesView bound to the company
 * table. Two static helpers work alongside this: one lists the stored views, and the other updates
 * a row through a StringSQL shared by all callers.
 */
package com.ixdaria.obs.www.system.bill.pricing;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Static fields are initialised in textual order, so the column specs must stay above COLS_SPEC
 * and above the views that use them; if they were moved below, those arrays and views would be
 * built with null specs.
 */
public class PackageCompaniesView extends View
{
    //
    // Columns
    //
    public static final IConstant$ColumnSpec COMPANY_ID_COL_SPEC =
        new IConstant$ColumnSpec( 0L,
                                  "id",
                                  "com.ixdaria.obs.www.system.bill.PackageCompaniesView.CompanyID",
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
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackageCompaniesView.CompanyID", null ) );     
    
    /**
     * Each spec's first argument equals its position in COLS_SPEC (this one is 1), and the same
     * dotted key is passed both as the third argument and to LabelInfo.
     */
    public static final IConstant$ColumnSpec COMPANY_NAME_COL_SPEC =
        new IConstant$ColumnSpec( 1L,
                                  "name",
                                  "com.ixdaria.obs.www.system.bill.PackageCompaniesView.CompanyName",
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
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackageCompaniesView.CompanyName", null ) ); 
    
    /**
     * Typed DATE, unlike the other columns, yet shown with the same TEXT component and PLAIN
     * format.
     */
    public static final IConstant$ColumnSpec SUBSCRIPTION_DATE_COL_SPEC =
    new IConstant$ColumnSpec( 2L,
                                  "startDate",
                                  "com.ixdaria.obs.www.system.bill.PackageCompaniesView.SubscriptionDate",
                                  IConstant$DataType.DATE,
                                  new IConstant$SortOrder[] 
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.TEXT,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackageCompaniesView.SubscriptionDate", null ) ); 
    
    /**
     * This is the only spec using BOOLEAN and CHECKBOX. updatePackageCompanyStatus also builds its
     * SET criterion from this spec, so a change here changes what that update writes as well as
     * how the list shows it.
     */
    public static final IConstant$ColumnSpec IS_ACTIVE_COL_SPEC =
        new IConstant$ColumnSpec( 3L,
                                  "isActive",
                                  "com.ixdaria.obs.www.system.bill.PackageCompaniesView.isActive",
                                  IConstant$DataType.BOOLEAN,
                                  new IConstant$SortOrder[] 
                                  {
                                      IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                                  },
                                  IConstant$Format.PLAIN,
                                  IConstant$UIComponent.CHECKBOX,
                                  NUMBER_LOGICAL_COMPARATOR,
                                  null,
                                  null,
                                  new LabelInfo( "com.ixdaria.obs.www.system.bill.PackageCompaniesView.isActive", null ) );

    /**
     * Returned as-is by getColumnsSpec; the order runs 0 to 3 and matches each spec's index
     * argument, so keep the two aligned when adding a spec.
     */
    public static final IConstant$ColumnSpec[] COLS_SPEC =
    {
        COMPANY_ID_COL_SPEC,
        COMPANY_NAME_COL_SPEC,
        SUBSCRIPTION_DATE_COL_SPEC,
        IS_ACTIVE_COL_SPEC
    };
    
    //
    // Table
    //
    public static final String TABLE_NAME = "company";
    
    //
    // Default view(s)
    //
    
    //Template used to generate new views
    public static final PackageCompaniesView NEW_VIEW_TEMPLATE =
        new PackageCompaniesView( 0,
                           "New View",
                           DEFAULT_ITEMS_PER_PAGE,
                           null,
                           "PUBLIC_ACCESS",
                           false,
                           false,
                           null,
                           new IConstant$Column( COMPANY_ID_COL_SPEC, false, true ),
                           new IConstant$Column( COMPANY_NAME_COL_SPEC, true, false ),
                           new IConstant$Column( SUBSCRIPTION_DATE_COL_SPEC, true, false ),
                           new IConstant$Column( IS_ACTIVE_COL_SPEC, true, false ));
    
    /**
     * This view differs from NEW_VIEW_TEMPLATE in four ways: its id comes from SEQ instead of 0,
     * both system flags are true, the ID column gets true as its first flag, and the ID column
     * carries the extra arguments 1 and ASCEND. It is the sole entry of DEFAULT_VIEWs.
     */
    public static final PackageCompaniesView PACKAGE_COMPANIES_VIEW =
        new PackageCompaniesView( -SEQ.next(),
                           "Package Company",
                           DEFAULT_ITEMS_PER_PAGE,
                           null,
                           "PUBLIC_ACCESS",
                           true,
                           true,
                           null,
                           new IConstant$Column( COMPANY_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND ), 
                           new IConstant$Column( COMPANY_NAME_COL_SPEC, true, false ),
                           new IConstant$Column( SUBSCRIPTION_DATE_COL_SPEC, true, false ),
                           new IConstant$Column( IS_ACTIVE_COL_SPEC, true, false ));

    //Default View array
    public static final PackageCompaniesView[] DEFAULT_VIEWs =
        new PackageCompaniesView[]
        {
            PACKAGE_COMPANIES_VIEW            
        };

    // Used for direct updates on the company table
    private static final StringSQL tableSql = new StringSQL( TABLE_NAME );
    
    //
    // c'tor
    //
    public PackageCompaniesView( final long paramId,
                                  final String paramName,
                                  final int paramItemsPerPage,
                                  final IConstant$Criteria paramDefaultCriteria,
                                  final String paramAccessMode,
                                  final boolean paramIsSystemView,
                                  final boolean paramIsSystemSharedView,
                                  final IConstant$Criteria paramExtraCriteria,
                                  final IConstant$Column... paramCols )
    {
        // Each instance gets its own StringSQL for TABLE_NAME, so every view built here targets
        // the company table whatever table name a caller holds.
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
        // View calls this hook to obtain a new view of the concrete type. It forwards every
        // argument unchanged to createView, which a subclass may override to return its own type.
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
    public PackageCompaniesView[] getDefaultViews()
    {
        // Returns the static array itself, not a copy, so a caller that writes into it changes the
        // defaults that every later call sees.
        return DEFAULT_VIEWs;
    }
    
    protected PackageCompaniesView createView( final long paramId,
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

        // Built through the public constructor, which binds the view to TABLE_NAME; paramCols is
        // handed over directly as the varargs array.
        return new PackageCompaniesView( paramId,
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
        // Returns all four specs in index order, even for an instance built with fewer columns or
        // none, such as the one in getAllViews.
        return COLS_SPEC;
    }
    
    //
    // Class methods
    //    
    public static ArrayList<PackageCompaniesView> getAllViews(final Connection paramConn)
    {
        // Builds a throwaway instance with id 0, no name, zero items per page and no columns. It
        // exists only to reach the inherited instance method getViews with paramConn, and only
        // that call's result is kept.
        return new PackageCompaniesView( 0,
                null,
                0,
                null,
                null,
                false,
                false,
                null ).getViews( paramConn );
    }
    
    /**
     * Both criteria carry their values as strings. For example, deactivating company 42 pairs
     * IS_ACTIVE_COL_SPEC with "false" in the SET clause and COMPANY_ID_COL_SPEC with "42" in the
     * WHERE clause. Nothing here commits or rolls back, so the caller owns the transaction, and
     * failures surface as AtlException or SQLException.
     */
    public static void updatePackageCompanyStatus( final Connection paramConn,
                                           final long paramCompanyId,
                                           final boolean paramIsActive )
                
        throws AtlException, SQLException
    {
        // Boolean.toString yields exactly "true" or "false", so the criterion never gets any other
        // text for this column.
        IConstant$GroupCriteria theSetClause = new IConstant$GroupCriteria( new IConstant$Criteria( IS_ACTIVE_COL_SPEC, Boolean.toString( paramIsActive ) ) );
        // Long.toString gives the plain decimal form, with a leading minus sign for negative ids.
        IConstant$GroupCriteria theWhereClause = new IConstant$GroupCriteria( new IConstant$Criteria( COMPANY_ID_COL_SPEC, Long.toString( paramCompanyId ) ) );
        // Uses the single static tableSql instead of a view instance, so no view has to exist
        // before a status can be written.
        tableSql.update( paramConn, theSetClause, theWhereClause );
    }   
}
