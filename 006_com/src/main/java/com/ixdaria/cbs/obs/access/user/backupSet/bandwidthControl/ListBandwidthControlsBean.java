/*
 * Configures the table that lists a backup set's bandwidth controls. Its create and delete buttons
 * are bound to the backup-set edit triggers and carry the read and write names of the bandwidth
 * control settings privilege. It has no extra button and no help URL, uses
 * BandwidthControlView.allView as its default view, and points rows at the EditBandwidthControl.do
 * action.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

public class ListBandwidthControlsBean extends ListTableBean implements IConstant
{
    private final static ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.bandwidthControlCreateTrigger, true, PrivilegeConstant$Privilege.BandwidthControlSettings.getReadName(), PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
    
    private final static ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.bandwidthControlDeleteTrigger, true, PrivilegeConstant$Privilege.BandwidthControlSettings.getReadName(), PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
    
    private final static ButtonInfo extraButton = null;
    
    private final static String helpUrl =  null;
    
    /**
     * This collection is static, so every instance shares the same empty collection of views.
     */
    private final static Collection<View> views = new ArrayList<View>();
    
    public ListBandwidthControlsBean()
    {
        super(ListBandwidthControlsBean.createButton, ListBandwidthControlsBean.deleteButton, ListBandwidthControlsBean.extraButton, ListBandwidthControlsBean.views, BandwidthControlView.allView, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/access/user/backupSet/bandwidthControl/EditBandwidthControl.do", ListBandwidthControlsBean.helpUrl, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
