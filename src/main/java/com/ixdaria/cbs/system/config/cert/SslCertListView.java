/*
 * Describes the SSL certificate list as a View over "SystemFileTable". Ten static column specs
 * cover the ID, name, subject fields, expiry date and status, and DEFAULT_VIEW lays them out as
 * one page of results. The base class View calls back into getColumnsSpec, getTableName,
 * getDefaultViews and newView. newView goes through createView, so every copy of this view is
 * built by the one constructor. No named views are registered, so the view lookups return a
 * zero-length array.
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

public class SslCertListView extends View implements IConstant
{
    /**
     * The first argument of each spec (0 to 9) equals its index in columnSpecs, so a new column
     * must take the next number and the matching slot. The ID is the only LONG column with the
     * numeric comparator. It is also the only one given a HIDDEN component; the other nine use
     * TEXT.
     */
    public static final IConstant$ColumnSpec idColumnSpec =
        new IConstant$ColumnSpec( 0L, "ID", "jsp.system.cert.listSslCert.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.ID", null ) );
    
    /**
     * Like every spec here, the message key in the third argument is reused for its LabelInfo, so
     * a heading and its label cannot drift apart. Both sort orders are offered, and the string
     * comparator is used for filtering.
     */
    public static final IConstant$ColumnSpec nameColumnSpec =
        new IConstant$ColumnSpec( 1L, "Name", "jsp.system.cert.listSslCert.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.Name", null ) ); 
    
    public static final IConstant$ColumnSpec commonNameColumnSpec =
        new IConstant$ColumnSpec( 2L, "CommonName", "jsp.system.cert.listSslCert.CommonName", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.CommonName", null ) );
    
    public static final IConstant$ColumnSpec organizationUnitColumnSpec =
        new IConstant$ColumnSpec( 3L, "OrganizationUnit", "jsp.system.cert.listSslCert.OrganizationUnit", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.OrganizationUnit", null ) );
    
    public static final IConstant$ColumnSpec organizationNameColumnSpec =
        new IConstant$ColumnSpec( 4L, "OrganizationName", "jsp.system.cert.listSslCert.OrganizationName", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.OrganizationName", null ) );
    
    public static final IConstant$ColumnSpec locationColumnSpec =
        new IConstant$ColumnSpec( 5L, "Location", "jsp.system.cert.listSslCert.Location", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.Location", null ) );
    
    public static final IConstant$ColumnSpec stateColumnSpec =
        new IConstant$ColumnSpec( 6L, "State", "jsp.system.cert.listSslCert.State", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.State", null ) );
    
    public static final IConstant$ColumnSpec countryColumnSpec =
        new IConstant$ColumnSpec( 7L, "Country", "jsp.system.cert.listSslCert.Country", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.Country", null ) );
    
    /**
     * Expiry dates are typed STRING with the string comparator, so sorting and criteria work on
     * the text form of the value.
     */
    public static final IConstant$ColumnSpec expiryDateColumnSpec =
        new IConstant$ColumnSpec( 8L, "ExpiryDate", "jsp.system.cert.listSslCert.ExpiryDate", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.ExpiryDate", null ) );
    
    public static final IConstant$ColumnSpec statusColumnSpec =
        new IConstant$ColumnSpec( 9L, "Status", "jsp.system.cert.listSslCert.Status", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.cert.listSslCert.Status", null ) );
    
    /**
     * The order of this array must follow the spec numbers: idColumnSpec at 0 through
     * statusColumnSpec at 9. getColumnsSpec hands out this same shared array.
     */
    public static final IConstant$ColumnSpec[] columnSpecs =
        new IConstant$ColumnSpec[]
            {
                idColumnSpec,
                nameColumnSpec,
                commonNameColumnSpec,
                organizationUnitColumnSpec,
                organizationNameColumnSpec,
                locationColumnSpec,
                stateColumnSpec,
                countryColumnSpec,
                expiryDateColumnSpec,
                statusColumnSpec
            };
    
    /**
     * The id is the negated next SEQ value. It has no name and no criteria, uses PUBLIC_ACCESS,
     * and both boolean flags are true. The ID column gets the flag pair (false, true), the reverse
     * of the (true, false) pair on each of the nine visible columns, which matches its hidden
     * component.
     */
    public static final SslCertListView DEFAULT_VIEW =
        new SslCertListView( -SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
            new IConstant$Column( idColumnSpec, false, true ),
            new IConstant$Column( nameColumnSpec, true, false ),
            new IConstant$Column( commonNameColumnSpec, true, false ),
            new IConstant$Column( organizationUnitColumnSpec, true, false ),
            new IConstant$Column( organizationNameColumnSpec, true, false ),
            new IConstant$Column( locationColumnSpec, true, false ),
            new IConstant$Column( stateColumnSpec, true, false ),
            new IConstant$Column( countryColumnSpec, true, false ),
            new IConstant$Column( expiryDateColumnSpec, true, false ),
            new IConstant$Column( statusColumnSpec, true, false )
        );
    
    /**
     * A single shared zero-length array that getViews and getDefaultViews both return, so no new
     * array is made per call.
     */
    public static final SslCertListView[] EMPTY_VIEWS = new SslCertListView[ 0 ];
    
    /**
     * Built from the zero-length EMPTY_VIEWS array, so it carries no registered views at class
     * load.
     */
    public static final ArrayList<SslCertListView> VIEW_LIST = toArrayList( EMPTY_VIEWS );
    
    /**
     * Each instance is bound to a StringSQL over "SystemFileTable". The columns varargs are
     * forwarded as an array in the order given, which sets the column order of the view.
     */
    public SslCertListView( long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessLevel,
        boolean isEditable, boolean canChange, IConstant$Column... columns )
    {
        // The base constructor takes columns before accessLevel, unlike this constructor's
        // parameter order.
        super( id, name, new StringSQL( "SystemFileTable" ), itemsPerPage, criteria, columns, accessLevel, isEditable, canChange );
    }
    
    /**
     * Returns EMPTY_VIEWS, so callers always see zero named views; DEFAULT_VIEW is not among them.
     */
    public SslCertListView[] getViews()
    {
        return EMPTY_VIEWS;
    }
    
    /**
     * Must name the same table as the StringSQL passed to super in the constructor, or queries and
     * table lookups would refer to different sources.
     */
    @Override
    public String getTableName()
    {
        return "SystemFileTable";
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }
    
    /**
     * Instances are built only through the constructor. userCriteria has no slot there and is not
     * passed on. Being protected and non-final, this method can be overridden to return a subtype.
     */
    protected SslCertListView createView( long id, String name, String accessLevel, int itemsPerPage, IConstant$Criteria criteria,
        String orderBy, boolean isEditable, boolean canChange, IConstant$Criteria userCriteria, IConstant$Column[] columns )
    {
        return new SslCertListView( id, name, itemsPerPage, criteria, orderBy, isEditable, canChange, columns );
    }

    /**
     * The hook the base View uses to copy or derive a view. It only delegates, so whatever
     * createView returns is what View receives.
     */
    @Override
    protected View newView( long id, String name, String accessLevel, int itemsPerPage, IConstant$Criteria criteria,
        String orderBy, boolean isEditable, boolean canChange, IConstant$Criteria userCriteria, IConstant$Column[] columns )
    {
        return createView( id, name, accessLevel, itemsPerPage, criteria, orderBy, isEditable, canChange, userCriteria, columns );
    }

    /**
     * Goes through getViews, so an override of getViews also changes the default list. As written,
     * the result is the empty EMPTY_VIEWS array.
     */
    @Override
    public View[] getDefaultViews()
    {
        return getViews();
    }
}
