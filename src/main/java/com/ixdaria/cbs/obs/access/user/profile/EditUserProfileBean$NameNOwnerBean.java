/*
 * Holds a login name, an owner id with its display text, a list of owner choices and an enableRead
 * flag for the user profile form. When an owner is set without explicit display text, that text is
 * derived from the owner id through AccountManager.getDisplayName.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.account.AccountManager;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditUserProfileBean$NameNOwnerBean
    extends ActionForm
{
    private String loginName;
    private String owner;
    private String ownerDisplay;
    private List<SelectOption> owners;
    private boolean enableRead;

    public EditUserProfileBean$NameNOwnerBean()
    {
        // Login and owner are empty, so the display becomes "--" without any account lookup, and
        // owners stays null.
        this(
            "",
            "",
            true
        );
    }

    public EditUserProfileBean$NameNOwnerBean(String loginName, String owner, boolean enableRead)
    {
        this.loginName = loginName;
        this.owner = owner;

        // Only the exact empty string shows as "--"; a null owner fails this test and goes to the
        // lookup branch.
        if ("".equals(owner))
        {
            this.ownerDisplay = "--";
        }
        else
        {
            this.ownerDisplay = AccountManager.getDisplayName(owner);
        }

        this.enableRead = enableRead;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getOwner()
    {
        return owner;
    }

    /**
     * Stores both values as given and skips the account lookup; clone uses this to copy the
     * display text unchanged.
     */
    public void setOwner(String owner, String ownerDisplay)
    {
        this.owner = owner;
        this.ownerDisplay = ownerDisplay;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;

        // Here an empty owner gives an empty display string, unlike the "--" the constructor sets.
        if ("".equals(owner))
        {
            this.ownerDisplay = "";
        }
        else
        {
            this.ownerDisplay = AccountManager.getDisplayName(owner);
        }
    }

    public String getOwnerDisplay()
    {
        return ownerDisplay;
    }

    public List<SelectOption> getOwners()
    {
        return owners;
    }

    public void setOwners(List<SelectOption> owners)
    {
        this.owners = owners;
    }

    public boolean isEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    @Override
    public EditUserProfileBean$NameNOwnerBean clone()
    {
        return clone(new EditUserProfileBean$NameNOwnerBean());
    }

    public EditUserProfileBean$NameNOwnerBean clone(EditUserProfileBean$NameNOwnerBean bean)
    {
        if(bean == null)
        {
            return clone();
        }
        bean.setLoginName(this.getLoginName());
        bean.setOwner(this.getOwner(), this.getOwnerDisplay());
        // Owner choices go through ListMerger.merge with this bean's list first; a target made by
        // clone() passes in a null list.
        bean.setOwners(ListMerger.merge(this.getOwners(), bean.getOwners()));
        bean.setEnableRead(this.isEnableRead());

        return bean;
    }
}
