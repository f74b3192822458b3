/*
 * Describes the user list table: column specs, filter criteria and preset views (Default, Dates
 * and Quota) that a list bean can pick from. The static specs and shared criteria are combined by
 * the factory methods into views. The filters that depend on the request are rebuilt for each
 * call. getView picks the view to render. The client type logo map reads the branding settings of
 * the admin tied to the session. It falls back to plain image URLs when no admin or settings are
 * found. getLogoData and readDefaultFile turn a stored or default logo file into encoded image
 * data for the inline client type column.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant.Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.obs.core.cxp.User;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ListUsersView extends View implements IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * Each spec's first argument is its column index and the string after it is the label key. All
     * of these specs allow both ascending and descending sort.
     */
    public static final IConstant$ColumnSpec idColumn                    = new IConstant$ColumnSpec( 0, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.General.ID", null ) );
    public static final IConstant$ColumnSpec loginAliasColumn            = new IConstant$ColumnSpec( 1, "Login Name (Alias)", "jsp.obs.access.listOfUsers.LoginNameAlias", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.obs.access.listOfUsers.LoginNameAlias", null ) );
    /**
     * This static client type column uses an image map of plain URLs from
     * createClientTypeImageMap. That call runs while the class is initialised, so it cannot depend
     * on any request.
     */
    public static final IConstant$ColumnSpec clientTypeColumn            = new IConstant$ColumnSpec( 2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.obs.access.user.ClientType", null ), createClientTypeImageMap() );
    public static final IConstant$ColumnSpec loginNameColumn             = new IConstant$ColumnSpec( 3, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.LoginName", null ) );
    public static final IConstant$ColumnSpec ownerAliasColumn            = new IConstant$ColumnSpec( 4, "Owner", "GLOBAL.UserProfile.Alias", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.Alias", null ) );
    public static final IConstant$ColumnSpec ownerColumn                 = new IConstant$ColumnSpec( 5, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.Owner", null ) );
    public static final IConstant$ColumnSpec addOnModulesColumn          = new IConstant$ColumnSpec( 6, "Add-On Modules", "GLOBAL.UserProfile.AddOnModules", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.CHARACTER_ICON, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.AddOnModules", null ) );
    public static final IConstant$ColumnSpec clientVersionColumn         = new IConstant$ColumnSpec( 7, "Client Version", "jsp.system.log.backupJob.jsp.ClientVersion", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.log.backupJob.jsp.ClientVersion", null ) );
    public static final IConstant$ColumnSpec quotaColumn                 = new IConstant$ColumnSpec( 7, "Quota", "jsp.system.user.listUser.jsp.UsedQuota", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.system.user.listUser.jsp.UsedQuota", null ) );
    public static final IConstant$ColumnSpec registrationDateColumn      = new IConstant$ColumnSpec( 7, "RegistrationDate", "jsp.obs.access.user.ListUsers.RegistrationDate", IConstant$DataType.DATE, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.obs.access.user.ListUsers.RegistrationDate", null ) );
    public static final IConstant$ColumnSpec expiryDateColumn            = new IConstant$ColumnSpec( 8, "ExpiryDate", "jsp.obs.access.user.ListUsers.ExpiryDate", IConstant$DataType.DATE, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.obs.access.user.ListUsers.ExpiryDate", null ) );
    public static final IConstant$ColumnSpec statusColumn                = new IConstant$ColumnSpec( 9, "Status", "GLOBAL.UserProfile.Status", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.Status", null ) );
    public static final IConstant$ColumnSpec destinationColumn            = new IConstant$ColumnSpec( 10, "Destination", "jsp.obs.access.user.backup.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.obs.access.user.backup.Destination", null ) );
    /**
     * getColumnsSpec returns this array for every instance. The views below choose their own
     * columns and can use specs that are not in this list.
     */
    public static final IConstant$ColumnSpec[]               defaultColumns = new IConstant$ColumnSpec[]{ idColumn, clientTypeColumn, loginNameColumn, ownerAliasColumn, ownerColumn, addOnModulesColumn, registrationDateColumn, expiryDateColumn, statusColumn };
    public static final IConstant$ColumnSpec         compressedSizeColumn = new IConstant$ColumnSpec( 10, "Compressed Size", "GLOBAL.UserProfile.CompressedSize", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.CompressedSize", null ) );
    // Criterias
    private static final IConstant$Criteria              userCriteria = new IConstant$Criteria( loginNameColumn, new IConstant$FilterChoice( "jsp.user.index.jsp.User", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA ),
                                                                             new IConstant$FilterChoice( null, "A-B", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "A-B" ), null ),
                                                                             new IConstant$FilterChoice( null, "C-D", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "C-D" ), null ),
                                                                             new IConstant$FilterChoice( null, "E-F", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "E-F" ), null ),
                                                                             new IConstant$FilterChoice( null, "G-H", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "G-H" ), null ),
                                                                             new IConstant$FilterChoice( null, "I-J", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "I-J" ), null ),
                                                                             new IConstant$FilterChoice( null, "K-L", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "K-L" ), null ),
                                                                             new IConstant$FilterChoice( null, "M-N", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "M-N" ), null ),
                                                                             new IConstant$FilterChoice( null, "O-P", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "O-P" ), null ),
                                                                             new IConstant$FilterChoice( null, "Q-R", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "Q-R" ), null ),
                                                                             new IConstant$FilterChoice( null, "S-T", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "S-T" ), null ),
                                                                             new IConstant$FilterChoice( null, "U-V", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "U-V" ), null ),
                                                                             new IConstant$FilterChoice( null, "W-X", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "W-X" ), null ),
                                                                             new IConstant$FilterChoice( null, "Y-Z", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "Y-Z" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Others", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "others" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Paid", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "paid" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Trial", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "trial" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Suspended", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "suspended" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Locked", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "locked" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Inactive", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "inactive" ), null )
    );
    /**
     * The parameters are day counts that match their label keys, for example Last7days carries "7"
     * and Today carries "0".
     */
    private static final IConstant$Criteria              registrationDateCriteria = new IConstant$Criteria( loginNameColumn, new IConstant$FilterChoice( "GLOBAL.UserProfile.RegistrationDate", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Today", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "0" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Last7days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "7" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Last30days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "30" ), null ),
                                                                             new IConstant$FilterChoice( "jsp.system.user.listUser.jsp.Last100days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "100" ), null )
    );
    /**
     * The two choices carry the strings "true" and "false" as filter values.
     */
    private static final IConstant$Criteria              autoUpdateCriteria = new IConstant$Criteria( loginNameColumn, new IConstant$FilterChoice( "jsp.obs.access.user.AutoUpdate", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA ),
                                                                                   new IConstant$FilterChoice( "GLOBAL.Label.Enable", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "true" ), null ),
                                                                                   new IConstant$FilterChoice( "GLOBAL.Label.Disable", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "false" ), null ) );
    // Filters users based on their groups
    private static final IConstant$Criteria              userGroupCriteria  = new UserGroupCriteria( loginNameColumn, new IConstant$FilterChoice( "jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA ) );
    /**
     * Static fields are initialised in the order they appear, so this must stay after the columns
     * and criteria it reads. Placed earlier, it would see them as null. It is built with a null
     * request, and the instance methods getViews and getDefaultViews return this same shared
     * array.
     */
    public static final ListUsersView[]         defaultViews   = createDefaultViews( null );

    /**
     * Unlike the static clientTypeColumn, this spec is an INLINE_IMAGE_MAP whose map holds encoded
     * logo data. The logos come from the branding settings of the requesting admin.
     */
    public static IConstant$ColumnSpec createClientTypeColumn( HttpServletRequest req )
    {
        return new IConstant$ColumnSpec( 2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.obs.access.user.ClientType", null ), createClientTypeLogoMap( req ) );
    }

    /**
     * Same settings as addOnModulesColumn, except the caller supplies the icon map.
     */
    public static IConstant$ColumnSpec createAddOnModulesColumn( HashMap<String, String> logoMap )
    {
        return new IConstant$ColumnSpec( 6, "Add-On Modules", "GLOBAL.UserProfile.AddOnModules", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.CHARACTER_ICON, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.AddOnModules", null ), logoMap );
    }

    /**
     * Uses the longer constructor form so a caller can pass a Style. The privilege, link, image
     * map and select option slots are filled with the NULL_ constants.
     */
    public static IConstant$ColumnSpec createStatusColumn( Style style )
    {
        return new IConstant$ColumnSpec( 8, "Status", "GLOBAL.UserProfile.Status", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "GLOBAL.UserProfile.Status", null ), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true );
    }

    /**
     * The two choice labels are localised through the request when this runs. That is why this
     * criteria is built per call instead of being held in a static field like the others. The
     * values "OBM" and "ACB" are the parameters the filter uses.
     */
    private static IConstant$Criteria createClientTypeCriteria( HttpServletRequest req )
    {
        return new IConstant$Criteria( loginNameColumn, new IConstant$FilterChoice( "jsp.obs.access.user.ClientType", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA ), new IConstant$FilterChoice( null, Localizer.getMessage( req, "GLOBAL.Software.OnlineBackupManager" ), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "OBM" ), null ), new IConstant$FilterChoice( null, Localizer.getMessage( req, "GLOBAL.Software.OnlineBackupAClick" ), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam( "ACB" ), null ) );
    }

    // The quota view has no auto update filter
    private static IConstant$GroupCriteria createGroupCriteria( HttpServletRequest req, boolean isQuotaView )
    {
        // All filters are joined with AND, so a user must match every chosen filter. userCriteria,
        // registrationDateCriteria, userGroupCriteria and autoUpdateCriteria are the same static
        // instances in every view built here.
        IConstant$GroupCriteria gc = null;

        if ( isQuotaView )
        {
            gc = new IConstant$GroupCriteria( IConstant$LogicalOperator.AND, createClientTypeCriteria( req ), userCriteria, registrationDateCriteria, userGroupCriteria );
        }
        else
        {
             gc = new IConstant$GroupCriteria( IConstant$LogicalOperator.AND, createClientTypeCriteria( req ), userCriteria, registrationDateCriteria, userGroupCriteria, autoUpdateCriteria );
        }

        return gc;
    }

    /**
     * When criteria is not null it is reused as given, which keeps a user's current filters. Only
     * a null criteria builds a fresh group for the request. Each view's id is the negated result
     * of SEQ.next(), the value getView later compares with the bean's selected view id.
     */
    public static ListUsersView createDefaultView( HttpServletRequest req, IConstant$Criteria criteria )
    {
        return new ListUsersView( -SEQ.next(), "Default", "jsp.system.config.language.Default", DEFAULT_ITEMS_PER_PAGE, criteria != null ? criteria : createGroupCriteria( req, false ), "PUBLIC_ACCESS", true, true,
        new IConstant$Column( idColumn, false, true ),
                    new IConstant$Column( clientTypeColumn, true, loginAliasColumn ),
                    new IConstant$Column( loginNameColumn, true, loginAliasColumn ), new IConstant$Column( ownerAliasColumn, true, loginAliasColumn ), new IConstant$Column( ownerColumn, true, false ), new IConstant$Column( clientVersionColumn, true, false ), new IConstant$Column( addOnModulesColumn, true, false ), new IConstant$Column( statusColumn, true, false ));
    }
    
    /**
     * Same columns as the default view, except the add-on modules column is replaced by
     * registration and expiry date columns. getView uses this layout whenever a new view is
     * requested.
     */
    public static ListUsersView createDatesView( HttpServletRequest req, IConstant$Criteria criteria )
    {
        return new ListUsersView( -SEQ.next(), "Default", "jsp.system.config.language.Default", DEFAULT_ITEMS_PER_PAGE, criteria != null ? criteria : createGroupCriteria( req, false ), "PUBLIC_ACCESS", true, true,
        new IConstant$Column( idColumn, false, true ),
                    new IConstant$Column( clientTypeColumn, true, loginAliasColumn ),
                    new IConstant$Column( loginNameColumn, true, loginAliasColumn ), new IConstant$Column( ownerAliasColumn, true, loginAliasColumn ), new IConstant$Column( ownerColumn, true, false ),
                    new IConstant$Column( clientVersionColumn, true, false ), new IConstant$Column( registrationDateColumn, true, false ), new IConstant$Column( expiryDateColumn, true, false ), new IConstant$Column( statusColumn, true, false ));
    }

    /**
     * Shows storage columns (destination, quota and compressed size) instead of versions and
     * dates. It builds its group criteria with isQuotaView true, so the auto update filter is left
     * out.
     */
    public static ListUsersView createQuotaView( HttpServletRequest _req, IConstant$Criteria criteria )
    {
        return new ListUsersView( -SEQ.next(), "Quota", "GLOBAL.UserProfile.Quota", DEFAULT_ITEMS_PER_PAGE, criteria != null ? criteria : createGroupCriteria( _req, true ), "PUBLIC_ACCESS", true, true,
        new IConstant$Column( idColumn, false, true ),
                    new IConstant$Column( clientTypeColumn, true, loginAliasColumn ), new IConstant$Column( loginNameColumn, true, loginAliasColumn ),
                    new IConstant$Column( ownerAliasColumn, true, loginAliasColumn ), new IConstant$Column( ownerColumn, true, false ), new IConstant$Column( destinationColumn, true, false ), new IConstant$Column( quotaColumn, true, false ), new IConstant$Column( compressedSizeColumn, true, false ) );
    }

    /**
     * There are three cases. If isNew, a fresh dates view is built that copies the criteria of the
     * bean's current view. Otherwise the first view in bean.getViews() whose id equals
     * bean.getSelectViewId() is returned. If none matches, the current view is returned. Each
     * element is cast to ListUsersView, so any other View type in the list would throw
     * ClassCastException.
     */
    public static ListUsersView getView( boolean isNew, HttpServletRequest _req, ListUsersBean bean )
    {
        if ( isNew )
        {
            return createDatesView( _req, bean.getCurrentView().getCriteria() );
        }
        else
        {
            for ( Iterator it = bean.getViews().iterator(); it.hasNext(); )
            {
                ListUsersView v = ( ListUsersView ) it.next();
                if ( v.getId() == bean.getSelectViewId() )
                {
                    return v;
                }
            }
            return ( ListUsersView ) bean.getCurrentView();
        }
    }

    /**
     * Returns two new views, Default then Quota, each with request-localised criteria. The Dates
     * layout is not among them and is only built through createDatesView.
     */
    public static ListUsersView[] createDefaultViews( HttpServletRequest req )
    {
        return new ListUsersView[]{ createDefaultView( req, null ), createQuotaView( req, null ) };
    }

    /**
     * The StringSQL table name passed here is the same string getTableName returns, so the two
     * must be changed together.
     */
    public ListUsersView( long newId, String title, String resourceKey, int itemsPerPage, IConstant$Criteria criteria, String referrer, boolean deletable, boolean visible, IConstant$Column... columns )
    {
        super( newId, title, resourceKey, new StringSQL( "ListUserTable" ), itemsPerPage, criteria, columns, referrer, deletable, visible, null );
    }

    /**
     * Returns the static array built at class load, not views built for a request. Use
     * listDefaultViews to get views localised for the current request.
     */
    public ListUsersView[] getViews()
    {
        return defaultViews;
    }

    @Override
    public String getTableName()
    {
        return "ListUserTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return defaultColumns;
    }

    /**
     * The orderCriteria argument is accepted but never passed on to the new view.
     */
    protected ListUsersView createView( long newId, String title, String resourceKey, int itemsPerPage, IConstant$Criteria criteria, String referrer, boolean deletable, boolean visible, IConstant$Criteria orderCriteria, IConstant$Column[] columns )
    {
        ListUsersView ret = null;
        ret = new ListUsersView( newId, title, resourceKey, itemsPerPage, criteria, referrer, deletable, visible, columns );

        return ret;
    }

    /**
     * Copies a freshly built default view array into a mutable list. Callers can add or remove
     * views without touching the static defaultViews.
     */
    public static ArrayList<ListUsersView> listDefaultViews( HttpServletRequest req )
    {
        ArrayList<ListUsersView> ret = new ArrayList<ListUsersView>();
        Collections.addAll( ret, createDefaultViews( req ) );
        return ret;
    }   // public static ArrayList<ListUsersView> listDefaultViews()

    /**
     * Creates a map of client type id to image URL.
     * 
     * @return Hashmap - id and image URL
     */
    public static HashMap<String, String> createClientTypeImageMap()
    {
        // Key - client id, Value - Image URL
        HashMap<String, String> ret = new HashMap<String, String>();
        // One entry per ClientType value, keyed by the type's id.
        for ( ClientType cType : ClientType.values() )
        {
            ret.put( cType.getId(), cType.getImageURL() );
        }

        return ret;
    }

    public static HashMap<String, String> createClientTypeLogoMap( HttpServletRequest req )
    {
        // The admin is looked up first under the session attribute "system". If it is absent, the
        // admin is looked up as the owner of the session's "user". Each failed step returns the
        // plain URL map instead of logos.
        Admin admin = ( Admin ) req.getSession().getAttribute( "system" );
        if ( admin == null )
        {
            User o = ( User ) req.getSession().getAttribute( "user" );
            if ( o == null )
                return createClientTypeImageMap();

            // If no admin is found for the user's owner, the plain URL map is used instead.
            admin = CbsContext.disableSnmpWithoutTraps().findAdmin( o.getOwner() );
            if ( admin == null )
                return createClientTypeImageMap();
        }

        // Branding settings are found by a name resolved from the admin's owner name, login name
        // and role name. A null result means no branding applies, and the URL map is used.
        BrandingSettings bs = CbsContext.applyUtilitySettings().getBrandingSettings( BrandingManager.resolveAdminName( admin.getOwnerName(), admin.getLoginName(), admin.getRole().name() ) );

        if ( bs == null )
            return createClientTypeImageMap();

        ServerSettings ss = bs.getServerSettings();
        HashMap<String, String> ret = new HashMap<String, String>();
        // Only OBM and ACB get an entry here. Any other ClientType value has no logo in the
        // returned map, unlike the URL map, which covers every value.
        for ( ClientType cType : ClientType.values() )
        {
            if ( ClientType.OBM == cType )
            {
                ret.put( cType.getId(), getLogoData( ss, IConstant.FileType.CBS_OBM_LOGO ) );
            }
            else if ( ClientType.ACB == cType )
            {
                ret.put( cType.getId(), getLogoData( ss, IConstant.FileType.CBS_ACB_LOGO ) );
            }
        }

        return ret;
    }

    /**
     * Returns encoded image data for one logo type. If the server settings hold a non-empty file
     * for the type, those bytes are used. Otherwise the default file for the type is read from
     * disk. Either way, FileUtil2.encodeImage gets the type's extension along with the bytes.
     */
    public static String getLogoData( ServerSettings ss_, IConstant.FileType type_ )
    {
        FileBean fb = ss_.getFile( type_ );
        byte[] logo = null;

        // Fall back to the default logo when none is configured
        if ( fb == null || fb.getSubstance() == null || fb.getSubstance().length == 0 )
        {
            // A null bean, a null byte array and a zero-length byte array are all treated as "not
            // configured".
            logo = readDefaultFile( type_ );
        }
        else
        {
            logo = fb.getSubstance();
        }

        return FileUtil2.encodeImage( type_.getExt(), logo );
    }

    /**
     * Finds the default file for a type. The type's path picks a directory, and the file is then
     * read under the type's name. A null type or a failed read returns an empty array rather than
     * throwing.
     */
    public static byte[] readDefaultFile( FileType type_ )
    {
        try
        {
            if ( type_ == null )
            {
                return new byte[0];
            }
            String path = type_.getPath();
            // Checks run top to bottom and the first match wins. An empty path and a path
            // containing the images segment both map to imagesDir. A path that contains both the
            // icons and the report segments goes to iconsDir.
            File f = "".equals( path ) ? CbsContext.imagesDir : 
                path.contains( FilePath.IMAGES.getPath() ) ? CbsContext.imagesDir : 
                    path.contains( FilePath.ICONS.getPath() ) ? CbsContext.iconsDir : 
                        path.contains( FilePath.INCLUDE.getPath() ) ? CbsContext.includeDir : 
                            path.contains( FilePath.REPORT.getPath() ) ? CbsContext.reportDir : 
                                path.contains( FilePath.HELP.getPath() ) ? CbsContext.helpDir : 
                                    null;
            
            // Only IOException is caught below, so this IllegalArgumentException reaches the
            // caller of readDefaultFile and getLogoData.
            if ( f == null )
                throw new IllegalArgumentException( "[ListUsersView.getDefaultCbsFiles] Invalid path '" + path + "'");
            
            File file = new File( f, type_.getName() );
            
            return FileUtil2.readFile( file );
        }
        catch ( IOException e )
        {
            // A default file that cannot be read yields an empty logo
            return new byte[0];
        }
    }

    /*
     * Concatenates the ids of all add-on modules.
     */
    public static String getAddOnModuleIds()
    {
        // Joins the ids in AddOnModules declaration order with no separator. For example, ids "X"
        // then "Y" give "XY". If the enum had no values, the result would be "".
        String ret_ = "";
        for ( AddOnModules addOnModules : AddOnModules.values() )
        {
            ret_ += addOnModules.getId();
        }
        return ret_;
    }

    @Override
    protected View newView( long newId, String title, String resourceKey, int itemsPerPage, IConstant$Criteria criteria, String referrer, boolean deletable, boolean visible, IConstant$Criteria orderCriteria, IConstant$Column[] columns )
    {
        // Calls createView, so both creation paths build a ListUsersView in the same way.
        return createView( newId, title, resourceKey, itemsPerPage, criteria, referrer, deletable, visible, orderCriteria, columns );
    }

    @Override
    public View[] getDefaultViews()
    {
        // Gives the base class the same shared static array as getViews, not views localised for a
        // request.
        return getViews();
    }
}
