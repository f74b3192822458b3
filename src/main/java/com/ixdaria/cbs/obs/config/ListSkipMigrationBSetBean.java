package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.config.migrate.SkipBackupSetView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean with create and delete buttons and no search button.
 */
public class ListSkipMigrationBSetBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS               = initSetterMethods(ListSkipMigrationBSetBean.class);

    /**
     * The triggers tie the row buttons to the matching actions on Index.
     */
    private static final ButtonInfo CREATE_ROW_BUTTON          = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.CREATE_SKIP_MIGRATION_BSET_TRIGGER);
    private static final ButtonInfo DELETE_ROW_BUTTON          = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.DELETE_SKIP_MIGRATION_BSET_TRIGGER);
    private static final ButtonInfo SEARCH_ROW_BUTTON          = null;

    /**
     * An empty string here, where the other list beans pass a path, so no edit page is set for
     * rows.
     */
    private static final String EDIT_ACTION                    = "";
    private static final String EDIT_VIEW_ACTION               = null;
    private static final int EDIT_DIALOG_WIDTH                 = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT                = Integer.MAX_VALUE;
    /**
     * A static empty list shared by all instances of this bean.
     */
    private static final List<SkipBackupSetView> views             = new ArrayList(0);
    private static final String HEADING                        = null;
    private static final String CREATE_VIEW_PRIVILEGE          = "ListSkipMigrationBSetViewPriv";
    private static final String EDIT_VIEW_PRIVILEGE            = "ListSkipMigrationBSetEditPriv";

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListSkipMigrationBSetBean()
    {
        // Privilege names are passed as literals and must match the names checked elsewhere.
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, SkipBackupSetView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
    }
}
