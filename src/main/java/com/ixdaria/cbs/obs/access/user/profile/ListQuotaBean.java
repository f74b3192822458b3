/*
 * Sets up ListTableBean for a per-destination quota table, where only the create and delete row
 * buttons change with context. Static factories pick one of four button pairs: plain or shared
 * policy pairs from EditPolicy triggers when a backup package is enabled, a user pair from
 * EditUser, and a trial pair from Index for the server configuration. Without a backup package the
 * table gets no create or delete button at all. Every other table setting is fixed in the static
 * block, and the same values, including one views list, go to every instance.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.config.Index;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.obs.core.cxp.User;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListQuotaBean
    extends ListTableBean
    implements IConstant
{
    /**
     * Built once by initSetterMethods for this class and returned by getSetterMethods, so all
     * instances use the same array.
     */
    private static final Method[] SETTER_METHODS;
    private static final ButtonInfo CREATE_ROW_BUTTON;
    private static final ButtonInfo DELETE_ROW_BUTTON;
    private static final ButtonInfo CREATE_SHARE_ROW_BUTTON;
    private static final ButtonInfo DELETE_SHARE_ROW_BUTTON;
    private static final ButtonInfo CREATE_USER_ROW_BUTTON;
    private static final ButtonInfo DELETE_USER_ROW_BUTTON;
    private static final ButtonInfo CREATE_TRIAL_ROW_BUTTON;
    private static final ButtonInfo DELETE_TRIAL_ROW_BUTTON;
    private static final ButtonInfo SEARCH_ROW_BUTTON;
    private static final String EDIT_ACTION;
    private static final String EDIT_VIEW_ACTION;

    private static final int EDIT_DIALOG_WIDTH;
    private static final int EDIT_DIALOG_HEIGHT;
    /**
     * One empty list created with capacity 0; the same list object is passed to every instance's
     * superclass constructor.
     */
    private static final List<PerDestinationQuotaView> views;

    static
    {
        SETTER_METHODS = initSetterMethods(ListQuotaBean.class);

        // Policy buttons also pass User.backupClientSettingsPerDestinationQuotaPrivilege.getWriteName() to ButtonInfo. The user and
        // trial buttons pass null in that place.
        CREATE_ROW_BUTTON =
            new ButtonInfo(
                "com.ixdaria.atl.jsp.LabelInfo.Create",
                "images/ico_24_add.png",
                EditPolicy.createQuotaRowTrigger,
                true,
                User.backupClientSettingsPerDestinationQuotaPrivilege.getWriteName(),
                null
            );
        DELETE_ROW_BUTTON =
            new ButtonInfo(
                "com.ixdaria.atl.jsp.LabelInfo.Delete",
                "images/ico_24_delete.png",
                EditPolicy.deleteQuotaRowTrigger,
                true,
                User.backupClientSettingsPerDestinationQuotaPrivilege.getWriteName(),
                null
            );
        // Same label, icon and privilege as the plain pair above; only the EditPolicy triggers
        // differ, addressing the share quota rows.
        CREATE_SHARE_ROW_BUTTON =
            new ButtonInfo(
                "com.ixdaria.atl.jsp.LabelInfo.Create",
                "images/ico_24_add.png",
                EditPolicy.createShareQuotaRowTrigger,
                true,
                User.backupClientSettingsPerDestinationQuotaPrivilege.getWriteName(),
                null
            );
        DELETE_SHARE_ROW_BUTTON =
            new ButtonInfo(
                "com.ixdaria.atl.jsp.LabelInfo.Delete",
                "images/ico_24_delete.png",
                EditPolicy.deleteShareQuotaRowTrigger,
                true,
                User.backupClientSettingsPerDestinationQuotaPrivilege.getWriteName(),
                null
            );

        // User buttons carry EditUser triggers with no privilege name, so they differ from the
        // policy pairs in both trigger and privilege.
        CREATE_USER_ROW_BUTTON =
            new ButtonInfo(
                "com.ixdaria.atl.jsp.LabelInfo.Create",
                "images/ico_24_add.png",
                EditUser.createQuotaTrigger,
                true,
                null,
                null
            );
        DELETE_USER_ROW_BUTTON =
            new ButtonInfo(
                "com.ixdaria.atl.jsp.LabelInfo.Delete",
                "images/ico_24_delete.png",
                EditUser.deleteQuotaTrigger,
                true,
                null,
                null
            );

        CREATE_TRIAL_ROW_BUTTON =
                new ButtonInfo(
                        "com.ixdaria.atl.jsp.LabelInfo.Create",
                        "images/ico_24_add.png",
                        Index.createTrialQuotaTrigger,
                        true,
                        null,
                        null
                );
        DELETE_TRIAL_ROW_BUTTON =
                new ButtonInfo(
                        "com.ixdaria.atl.jsp.LabelInfo.Delete",
                        "images/ico_24_delete.png",
                        Index.deleteTrialQuotaTrigger,
                        true,
                        null,
                        null
                );

        // No search button, an empty edit action, no view action and Integer.MAX_VALUE for both
        // dialog sizes apply to every table alike.
        SEARCH_ROW_BUTTON = null;
        EDIT_ACTION = "";
        EDIT_VIEW_ACTION = null;

        EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
        EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
        views = new ArrayList<PerDestinationQuotaView>(0);
    }

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListQuotaBean()
    {
        // Passes null for both buttons; getListQuotaBean takes this path when no backup package is
        // enabled.
        this(null, null);
    }

    public ListQuotaBean(ButtonInfo createButton, ButtonInfo deleteButton)
    {
        // Only the two buttons vary between instances; the views list,
        // PerDestinationQuotaView.allView, EMPTY_CALL_TRIGGER and the edit settings are the same
        // every time.
        super(
        		createButton,
        		deleteButton,
            SEARCH_ROW_BUTTON,
            views,
            PerDestinationQuotaView.allView,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            EDIT_ACTION,
            EDIT_VIEW_ACTION,
            EDIT_DIALOG_WIDTH,
            EDIT_DIALOG_HEIGHT
            );
    }

    public static ListQuotaBean getListQuotaBean(boolean backupPackageEnabled, boolean allowPrivateDestination)
    {
        // A false backupPackageEnabled returns a table with no buttons and ignores
        // allowPrivateDestination. Otherwise true selects the share pair and false the plain
        // policy pair.
        if (!backupPackageEnabled)
        {
            return new ListQuotaBean();
        }
        else
        {
            if(allowPrivateDestination)
            {
                return new ListQuotaBean(CREATE_SHARE_ROW_BUTTON, DELETE_SHARE_ROW_BUTTON);
            }
            else
            {
                return new ListQuotaBean(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON);
            }
        }
    }

    /**
     * Used for user editing and always returns the EditUser quota triggers.
     */
    public static ListQuotaBean getListQuotaBean()
    {
        return new ListQuotaBean(CREATE_USER_ROW_BUTTON, DELETE_USER_ROW_BUTTON);
    }

    /**
     * Server configuration gets the Index trial triggers, which also carry no privilege name.
     */
    public static ListQuotaBean getServerConfigListQuotaBean()
    {
        return new ListQuotaBean(CREATE_TRIAL_ROW_BUTTON, DELETE_TRIAL_ROW_BUTTON);
    }
}
