/*
 * Form bean for the VM location picker. ListVmLocation.setVmTree fills the tree and the browse
 * type and sets an empty selected entity. The page posts back the selected entity, which okTrigger
 * matches against the descriptions of the tree's children. Its buttons are OK, Cancel and Help,
 * wired to ListVmLocation's triggers, and the constructor installs the set with Help.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class ListVmLocationBean extends EditTabsBean implements IConstant
{
    private static final Method SETTER_METHODS[] = initSetterMethods(ListVmLocationBean.class);

    private VmTreeNode treeBean;
    /**
     * okTrigger acts only on inventory, host, pool or storage; with any other value it changes no
     * location field.
     */
    private String type;
    /**
     * Compared with a child node's description, not with its name or reference value.
     */
    private String selectedEntity;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final boolean USE_FORM = true;
    private static final TabInfo[] TAB_LABELS = {};
    private static final ButtonInfo[] LEFT_BUTTONS = {};
    private static final ButtonInfo[] MID_BUTTONS = {};

    public static final ButtonInfo[] RIGHT_BUTTONS =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", ListVmLocation.okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListVmLocation.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ListVmLocation.helpTrigger)
    };

    /**
     * Used by ListVmLocation.setRightButtons when help is not shown, dropping only the Help
     * button.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", ListVmLocation.okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListVmLocation.cancelTrigger)
    };

    public ListVmLocationBean()
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
    }

    public VmTreeNode getTree()
    {
        return treeBean;
    }

    public void setTreeBean(VmTreeNode treeBean)
    {
        this.treeBean = treeBean;
    }

    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getSelectedEntity()
    {
        return selectedEntity;
    }
    
    public void setSelectedEntity(String selectedEntity)
    {
        this.selectedEntity = selectedEntity;
    }
}
