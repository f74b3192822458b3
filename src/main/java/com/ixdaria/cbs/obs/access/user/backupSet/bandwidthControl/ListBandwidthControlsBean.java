/*
 * Configures the list table of bandwidth controls shown in a backup set. The create and delete row
 * buttons post the backup set's row actions and require the bandwidth-control-settings write
 * privilege. There is no search button and no view action. Rows open the bandwidth-control edit
 * action, and the constructor passes these static values straight to ListTableBean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListBandwidthControlsBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = ListTableBean.initSetterMethods(ListBandwidthControlsBean.class);
	/**
	 * The label key, icon, action and required privilege are fixed here; the delete button below
	 * differs only in label, icon and action.
	 */
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
		"images/ico_24_add.png", EditBackupSet.CREATE_ROW_ACTION, true, PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName(), null);
    private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
    	"images/ico_24_delete.png", EditBackupSet.DELETE_ROW_ACTION, true, PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName(), null);
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String EDIT_ACTION = "/obs/access/user/backupSet/bandwidthControl/EditBandwidthControl.do";
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /**
     * A single static empty list is shared by every instance as its views argument.
     */
    private static final List<BandwidthControlView> views = new ArrayList<BandwidthControlView>(0);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListBandwidthControlsBean()
    {
        // Every argument comes from a static constant or a literal, so all instances are
        // configured the same way.
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, BandwidthControlView.allView, 1,
            1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH,
            EDIT_DIALOG_HEIGHT);
    }
}
