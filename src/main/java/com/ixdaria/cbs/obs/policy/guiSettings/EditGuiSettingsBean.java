/*
 * Form for the policy GUI settings tab: it has no tabs or buttons of its own and carries the list
 * of privilege rows. reset passes down to each row, so each row's flags are cleared before
 * submitted values are applied. clone copies the rows into another bean's list and reuses target
 * rows that have the same name.
 */
package com.ixdaria.cbs.obs.policy.guiSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.struts.action.ActionMapping;

public class EditGuiSettingsBean extends EditTabsBean
{
    /**
     * Setter list computed once by the inherited initSetterMethods for this class and returned by
     * getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditGuiSettingsBean.class);
    private static final boolean USE_FORM = true;
    private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
    private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};
    private ArrayList<EditGuiSettingsBean$PrivilegeBean> privilegeList;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
    public EditGuiSettingsBean()
    {
        // Starts with an empty, non-null list.
        this(new ArrayList<EditGuiSettingsBean$PrivilegeBean>());
    }

    public EditGuiSettingsBean(ArrayList<EditGuiSettingsBean$PrivilegeBean> privilegeList)
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.privilegeList = privilegeList;
    }

    public ArrayList<EditGuiSettingsBean$PrivilegeBean> getPrivilegeList()
    {
        return privilegeList;
    }

    public void setPrivilegeList(ArrayList<EditGuiSettingsBean$PrivilegeBean> privilegeList)
    {
        this.privilegeList = privilegeList;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // A null list is skipped.
        if (privilegeList != null)
        {
            for (EditGuiSettingsBean$PrivilegeBean privilegeBean : privilegeList)
            {
                privilegeBean.reset(mapping, request);
            }
        }
    }
    
    @Override
    public EditGuiSettingsBean clone()
    {
        // Copies into a fresh bean, whose list starts empty.
        return clone(new EditGuiSettingsBean());
    }
    
    public EditGuiSettingsBean clone(EditGuiSettingsBean bean)
    {
        if (bean == null)
        {
            return clone();
        }
        else
        {
            // The target's own list is passed in and merged with this bean's rows.
            bean.setPrivilegeList(clonePrivilegeBeanList(bean.getPrivilegeList()));
        }
        
        return bean;
    }
    
    /**
     * Rebuilds the given list so it mirrors this bean's rows in this bean's order, then returns
     * it. Each row reuses the first target row with the same name, overwritten via clone(bean) and
     * taken out so it matches only once. Other rows become new clones, and target rows with no
     * match are dropped. Example: this [A, B] with target [B', C'] gives [A copy, B' updated]. A
     * null list on this bean returns null untouched; a null target gets a new list.
     */
    public ArrayList<EditGuiSettingsBean$PrivilegeBean> clonePrivilegeBeanList(ArrayList<EditGuiSettingsBean$PrivilegeBean> privilegeBeanList)
    {
        if (privilegeList == null) return null;
        
        if (privilegeBeanList == null)
        {
            privilegeBeanList = new ArrayList<EditGuiSettingsBean$PrivilegeBean>(privilegeList.size()); 
        }
        
        ArrayList<EditGuiSettingsBean$PrivilegeBean> tmpList = new ArrayList<EditGuiSettingsBean$PrivilegeBean>(privilegeList.size());
        int pos = -1;
        for (EditGuiSettingsBean$PrivilegeBean privilegeBean : privilegeList)
        {
            pos = -1;
            for (int i = 0; i < privilegeBeanList.size(); i++)
            {
                if (privilegeBean.getName().equals(privilegeBeanList.get(i).getName()))
                {
                    pos = i;
                    break;
                }
            }
            
            EditGuiSettingsBean$PrivilegeBean clonePrivilegeBean = null;
            if (pos == -1)
            {
                clonePrivilegeBean = privilegeBean.clone();
            } 
            else
            {
                clonePrivilegeBean = privilegeBean.clone(privilegeBeanList.remove(pos));
            }
            
            tmpList.add(clonePrivilegeBean);
        }
        
        // The same list object is emptied and refilled, so holders of a reference to it see the
        // result.
        privilegeBeanList.clear();
        privilegeBeanList.addAll(tmpList);
        
        return privilegeBeanList;
    }
}
