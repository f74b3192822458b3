/*
 * Holds one row of the policy GUI settings privilege table as a Struts form. The row carries its
 * identity fields, either the privilege or the client type image URLs shown in its place, and the
 * apply, view and edit flags with their show switches and value. reset clears the three submitted
 * flags before Struts fills the form. The clone methods copy every field except the image URL list
 * into a fresh bean or a given one.
 */
package com.ixdaria.cbs.obs.policy.guiSettings;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditGuiSettingsBean$PrivilegeBean extends ActionForm
{
    private boolean group;
    private String privilegeId;
    private String name;
    private List<String> clientTypeImageUrlList;
    private PrivilegeConstant$Privilege privilege;
    private boolean apply;
    private boolean view;
    private boolean showEdit;
    private boolean edit;
    private boolean showValue;
    private String value;
    
    /**
     * Defaults: not a group, empty ID, name and value, no privilege, all flags false and no image
     * URL list.
     */
    public EditGuiSettingsBean$PrivilegeBean()
    {
        this(false, "", "", (PrivilegeConstant$Privilege) null, false, false, false, false, false, "");
    }

    /**
     * Row form the policy GUI settings page builds (ShowAccess): the client type image URLs of the
     * row take the privilege's place; the privilege itself is left unset.
     */
    public EditGuiSettingsBean$PrivilegeBean(boolean group, String privilegeId, String name, List<String> clientTypeImageUrlList,
            boolean apply, boolean view, boolean showEdit, boolean edit, boolean showValue,
            String value)
    {
        // Delegates with a null privilege, then sets the list, which the main constructor does not
        // touch.
        this(group, privilegeId, name, (PrivilegeConstant$Privilege) null, apply, view, showEdit, edit, showValue, value);
        this.clientTypeImageUrlList = clientTypeImageUrlList;
    }
    
    /**
     * Main constructor; it leaves the image URL list null.
     */
    public EditGuiSettingsBean$PrivilegeBean(boolean group, String privilegeId, String name, PrivilegeConstant$Privilege privilege, 
            boolean apply, boolean view, boolean showEdit, boolean edit, boolean showValue, 
            String value)
    {
        this.group = group;
        this.privilegeId = privilegeId;
        this.name = name;
        this.privilege = privilege;
        this.apply = apply;
        this.view = view;
        this.showEdit = showEdit;
        this.edit = edit;
        this.showValue = showValue;
        this.value = value;
    }
    
    public boolean isGroup()
    {
        return group;
    }
    public void setGroup(boolean group)
    {
        this.group = group;
    }

    public String getPrivilegeId()
    {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId)
    {
        this.privilegeId = privilegeId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * The privilege has no setter; besides the constructor, only clone(bean) writes it, directly
     * on the field.
     */
    public PrivilegeConstant$Privilege getPrivilege()
    {
        return privilege;
    }

    public List<String> getClientTypeImageUrlList()
    {
        return clientTypeImageUrlList;
    }

    public void setClientTypeImageUrlList(List<String> clientTypeImageUrlList)
    {
        this.clientTypeImageUrlList = clientTypeImageUrlList;
    }

    public boolean isApply()
    {
        return apply;
    }

    public void setApply(boolean apply)
    {
        this.apply = apply;
    }

    public boolean isView()
    {
        return view;
    }

    public void setView(boolean view)
    {
        this.view = view;
    }

    public boolean isShowEdit()
    {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit)
    {
        this.showEdit = showEdit;
    }

    public boolean isEdit()
    {
        return edit;
    }

    public void setEdit(boolean edit)
    {
        this.edit = edit;
    }

    public boolean isShowValue()
    {
        return showValue;
    }

    public void setShowValue(boolean showValue)
    {
        this.showValue = showValue;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
    
    /**
     * Only apply, view and edit are cleared. As with any Struts checkbox, an unchecked box sends
     * nothing, so without this reset a box the user cleared would keep its old true value.
     * showEdit, showValue and value are kept.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        setApply(false);
        setView(false);
        setEdit(false);
    }
    
    @Override
    public EditGuiSettingsBean$PrivilegeBean clone()
    {
        return clone(new EditGuiSettingsBean$PrivilegeBean());
    }
    
    /**
     * Copies this bean's fields into the given bean and returns it. A null target falls back to
     * clone(), which copies into a new bean, so the recursion ends after one step. The image URL
     * list is not copied, so the target keeps its own.
     */
    public EditGuiSettingsBean$PrivilegeBean clone(EditGuiSettingsBean$PrivilegeBean bean)
    {
        if (bean == null)
        {
            return clone();
        }
        else
        {
            bean.setGroup(this.isGroup());
            bean.setPrivilegeId(this.getPrivilegeId());
            bean.setName(this.getName());
            bean.privilege = this.privilege;
            bean.setApply(this.isApply());
            bean.setView(this.isView());
            bean.setShowEdit(this.isShowEdit());
            bean.setEdit(this.isEdit());
            bean.setShowValue(this.isShowValue());
            bean.setValue(this.getValue());
        }
        
        return bean;
    }
}
