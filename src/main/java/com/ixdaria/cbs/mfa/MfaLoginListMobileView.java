/*
 * Defines the table view behind an MFA login list of mobile devices, backed by the
 * "MfaLoginListMobile" table. Static column specs describe each column's position, label key, data
 * type, sort orders, UI component and comparator. Two prebuilt views combine those specs: a short
 * one with a hidden ID and a selectable mobile column, and a detailed one that adds device name,
 * verified state and last verified time. The framework's default views come from getDefaultViews,
 * which returns an empty array here. New views requested through createView are built by the same
 * constructor, so every instance reads the same table.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

/**
 * Captures MFA device information's view settings.
 */
public class MfaLoginListMobileView extends View
{    
    // Mobile configuration column
    public final static IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
    /**
     * The mobile, device-name and both registered-authenticator specs share column index 1, so a
     * view is expected to use only one of them at that position.
     */
    public final static IConstant$ColumnSpec mobileColumnSpec = new IConstant$ColumnSpec(1, "Mobile", "jsp.cbs.mfalogin.SelectRecoverDevice", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.mfalogin.SelectRecoverDevice", null));
    /**
     * Differs from mobileColumnSpec only in its label keys, so the same column position can carry
     * a device-name heading.
     */
    public final static IConstant$ColumnSpec deviceNameColumnSpec = new IConstant$ColumnSpec(1, "Mobile", "jsp.cbs.mfalogin.mobile.Select", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.DeviceName", null));
    /**
     * The Long and String variants differ in data type and comparator: this one sorts as numbers
     * with NUMBER_LOGICAL_COMPARATOR, the other as text.
     */
    public final static IConstant$ColumnSpec registeredAuthenticatorLongColumnSpec = new IConstant$ColumnSpec(1, "Registered Authenticator", "jsp.obs.access.user.userProfile.securitySettings.RegisteredAuthenticator", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.securitySettings.RegisteredAuthenticator", null));
    public final static IConstant$ColumnSpec registeredAuthenticatorColumnSpec = new IConstant$ColumnSpec(1, "Registered Authenticator", "jsp.obs.access.user.userProfile.securitySettings.RegisteredAuthenticator", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.securitySettings.RegisteredAuthenticator", null));
    /**
     * Verified and LastVerifiedTime both take index 2. Verified renders as HTML and the time
     * renders as text, with string comparison for both.
     */
    public final static IConstant$ColumnSpec verifiedColumnSpec = new IConstant$ColumnSpec(2, "Verified", "jsp.obs.access.user.userProfile.authenticationSettings.Verified", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.securitySettings.Verified", null));
    public final static IConstant$ColumnSpec lastVerifiedTimeColumnSpec = new IConstant$ColumnSpec(2, "LastVerifiedTime", "jsp.obs.access.user.userProfile.authenticationSettings.LastVerifiedTime", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.securitySettings.LastVerifiedTime", null));
    /**
     * Only the ID and mobile specs are listed here. getColumnsSpec returns this array, so the
     * detailed view's other specs are absent from it.
     */
    public final static IConstant$ColumnSpec[] defaultColumnSpecs = new IConstant$ColumnSpec[]{
        idColumnSpec, mobileColumnSpec
    };
    
    // Add Mobile default views
    public static final MfaLoginListMobileView mobileDefaultView = new MfaLoginListMobileView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
            new IConstant$Column(idColumnSpec, false, true),
            new IConstant$Column(mobileColumnSpec, true, false));
    
    /**
     * Negating SEQ.next() gives this view a non-positive ID, as the short view above also gets.
     * "PUBLIC_ACCESS" is passed as the accessibility string, and no sort criteria is given.
     */
    public final static MfaLoginListMobileView detailedView = new MfaLoginListMobileView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
            new IConstant$Column(idColumnSpec, false, true),
            new IConstant$Column(deviceNameColumnSpec, true, false),
            new IConstant$Column(verifiedColumnSpec, true, false),
            new IConstant$Column(lastVerifiedTimeColumnSpec, true, false));

    /**
     * Returned by getDefaultViewArray, so neither prebuilt view is offered as a framework default.
     */
    public final static MfaLoginListMobileView[] emptyViews = new MfaLoginListMobileView[]{};

    /**
     * Built from emptyViews, not from the two prebuilt views.
     */
    public final static ArrayList<MfaLoginListMobileView> viewArrayList = toArrayList(emptyViews);

    public MfaLoginListMobileView(long id, String sPath, int pageSize, IConstant$Criteria sort,
                         String sAccessability, boolean allowDisplay, boolean allowUpdate,
                         IConstant$Column... columns)
    {
        // The SQL source and getTableName use the same "MfaLoginListMobile" string, which keeps
        // the query and the table name in step.
        super(id, sPath, new StringSQL("MfaLoginListMobile"), pageSize, sort, columns, sAccessability, allowDisplay, allowUpdate);
    }
    
    public MfaLoginListMobileView[] getDefaultViewArray()
    {
        // Returns the shared static array itself, not a copy.
        return emptyViews;
    }

    @Override
    public String getTableName()
    { 
        return "MfaLoginListMobile";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        // Every instance reports the same spec list, whatever columns it was built with.
        return defaultColumnSpecs;
    }

    protected MfaLoginListMobileView createView2(long ID,
                                        String sPath,
                                        String labelKey,
                                        int pageSize,
                                        IConstant$Criteria condition,
                                        String sAccessability,
                                        boolean allowDisplay,
                                        boolean allowUpdate,
                                        IConstant$Criteria sort,
                                        IConstant$Column[] numAllowed)
    {
        // The constructor has no label-key or separate sort parameter. Only the arguments it
        // accepts are passed on, with condition in its sort position.
        return new MfaLoginListMobileView(ID, sPath, pageSize, condition, sAccessability, allowDisplay, allowUpdate, numAllowed);
    }

    @Override
    protected View createView(long ID,
                              String sPath,
                              String labelKey,
                              int pageSize,
                              IConstant$Criteria condition,
                              String sAccessability,
                              boolean allowDisplay,
                              boolean allowUpdate,
                              IConstant$Criteria sort,
                              IConstant$Column[] numAllowed)
    {
        // Overrides the framework factory by delegating to createView2, so the created view has
        // this subclass's type.
        return createView2(ID, sPath, labelKey, pageSize, condition, sAccessability, allowDisplay, allowUpdate, sort, numAllowed);
    }

    @Override
    public View[] getDefaultViews()
    {
        // Yields an empty array, so a caller that iterates default views finds none.
        return getDefaultViewArray();
    }
}
