package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>This class is a bean class of edit user group dialog.</p>
 * <p>This contains all information of a user group creation or edit.</p>
 */
public class EditUserGroupBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once when the class loads and shared by every instance; getSetterMethods hands back
	 * this same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditUserGroupBean.class);

	public static Privilege USER_GROUP_PRIV = new Privilege("UG-00001", "UserGroup", PrivilegeConstant$Group.MainMenu, "", 240L, false, "");

    private static final boolean USE_FORM = true;
    
    /**
	 * 
	 * @return SETTER_METHODS
	 */
	@Override
	protected Method[] getSetterMethods() 
	{
		return SETTER_METHODS;
	}

    private static final TabInfo TAB_LABELS[] = new TabInfo[]{};

    public static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[] {};

    private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[] {};

    /**
     * Right buttons for add dialog
     */
    public static final ButtonInfo RIGHT_BUTTONS_ADD[] = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save"  , "images/btn_ico_save_72.png"  , EditUserGroup.saveTrigger  ),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserGroup.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png"  , EditUserGroup.nullTrigger  )
    };

    /**
     * Right buttons for edit dialog
     */
    public static final ButtonInfo RIGHT_BUTTONS_EDIT[] = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save"  , "images/btn_ico_save_72.png"  , EditUserGroup.saveTrigger  ),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserGroup.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png"  , EditUserGroup.nullTrigger  )
    };
    
    /**
     * Right buttons for read only edit dialog
     */
    public static final ButtonInfo READ_ONLY_RIGHT_BUTTONS_EDIT[] = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserGroup.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png"  , EditUserGroup.nullTrigger  )
    };

    /**
     * Right buttons without help for add dialog
     */
    public static final ButtonInfo RIGHT_BUTTONS_ADD_NO_HELP[] = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save"  , "images/btn_ico_save_72.png"  , EditUserGroup.saveTrigger  ),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserGroup.cancelTrigger)
    };

    /**
     * Right buttons without help for edit dialog
     */
    public static final ButtonInfo RIGHT_BUTTONS_EDIT_NO_HELP[] = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save"  , "images/btn_ico_save_72.png"  , EditUserGroup.saveTrigger  ),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserGroup.cancelTrigger)
    };

    /**
     * Right buttons without help for read only edit dialog
     */
    public static final ButtonInfo READ_ONLY_RIGHT_BUTTONS_EDIT_NO_HELP[] = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUserGroup.cancelTrigger)
    };    
    
    // User group info

    private String groupID;

    private String name;

    private String owner;

    private String ownerDisplay;

    private String type;

    private String displayType;

    private List<SelectOption> typeList;

    private ListUsersBean listUsersBean;

    private ListPoliciesBean listPoliciesBean;

    private List<String> policyIDList;

    private String billingOption;

	private ListBillingContactBean listBillingContactBean;
    private List<EditBillingContactBean> editBillingContactBeanList;
    
	private String mode;

    /**
     * Default Constructor
     */
    public EditUserGroupBean()
    {
    	// Empty owner makes the constructor show "--" without an AdminLookup call. Type defaults
    	// to the backup user type, billing option to "group" and mode to "edit". clone() starts
    	// from this state, so fields that clone(EditUserGroupBean) does not copy keep these
    	// defaults.
    	this(
    		"",
    		"",
    		"",
    		User.Type.BACKUP_USER.getName(),
    		"",
    		new ArrayList<SelectOption>(),
    		new ListUsersBean(),
    		new ListPoliciesBean(),
    		new LinkedList<String>(),
    		"group",
    		new ListBillingContactBean(),
    		new ArrayList<EditBillingContactBean>(),
    		"edit"
    	);
    }

    /**
     * Constructor
     * @param groupID
     * @param name
     * @param owner
     * @param type
     * @param displayType
     * @param typeList
     * @param listUsersBean
     * @param listPoliciesBean
     * @param policyIDList
     */
    public EditUserGroupBean(String groupID, String name, String owner, String type, String displayType, List<SelectOption> typeList, ListUsersBean listUsersBean, ListPoliciesBean listPoliciesBean, List<String> policyIDList, String billingOption, ListBillingContactBean listBillingContactBean, List<EditBillingContactBean> editBillingContactBeanList, String mode)
    {
        // The base always gets RIGHT_BUTTONS_EDIT, whatever mode is passed.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);

        this.groupID = groupID;
        this.name = name;
        this.owner = owner;
        // An empty owner shows "--" here, while setOwner(String) gives "" for the same input. Only
        // "" skips the lookup; a null owner still goes to AdminLookup.
        this.ownerDisplay = "".equals(owner) ? "--" : AccountManager.getDisplayName(owner);
        this.type = type;
        this.displayType = displayType;
        this.typeList = typeList;
        this.listUsersBean = listUsersBean;
        this.listPoliciesBean = listPoliciesBean;
        this.policyIDList = policyIDList;
        this.billingOption = billingOption;
        this.listBillingContactBean = listBillingContactBean;
        this.editBillingContactBeanList = editBillingContactBeanList;
        
        this.mode = mode;
    }

    /**
     * Get user group ID
     * @return groupID
     */
    public String getGroupID()
    {
        return groupID;
    }

    /**
     * Set user group ID
     * @param groupID
     */
    public void setGroupID(String groupID)
    {
        this.groupID = groupID;
    }

    /**
     * Get name
     * @return name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set name
     * @param name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Get owner
     * @return owner
     */
    public String getOwner()
    {
        return owner;
    }

    /**
     * Set owner and its display text
     * @param owner
     * @param ownerDisplay
     */
    public void setOwner(String owner, String ownerDisplay)
    {
        // Display text is stored as given, with no lookup; clone uses this to copy it unchanged.
        this.owner = owner;
        this.ownerDisplay = ownerDisplay;
    }

    /**
     * Set owner
     * @param owner
     */
    public void setOwner(String owner)
    {
        this.owner = owner;
        // An empty owner yields an empty display text here, not the constructor's "--".
        this.ownerDisplay = (!"".equals(owner) ? AccountManager.getDisplayName(owner) : "");
    }

    /**
     * Get owner display text
     * @return ownerDisplay
     */
    public String getOwnerDisplay()
    {
        return ownerDisplay;
    }

    /**
     * Get type
     * @return type
     */
    public String getType()
    {
        return type;
    }

    /**
     * Set type
     * @param type
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Get displayType
     * @return displayType
     */
    public String getDisplayType()
    {
        return displayType;
    }

    /**
     * Set DisplayType
     * @param displayType
     */
    public void setDisplayType(String displayType)
    {
        this.displayType = displayType;
    }

    /**
     * Get TypeList
     * @return typeList
     */
    public List<SelectOption> getTypeList()
    {
        return typeList;
    }

    /**
     * Set TypeList
     * @param typeList
     */
    public void setTypeList(List<SelectOption> typeList)
    {
        this.typeList = typeList;
    }

    /**
     * Get listUsers
     * @return listUsersBean
     */
    public ListUsersBean getListUsers()
    {
      return listUsersBean;
    }

    /**
     * Set listUsers
     * @param listUsersBean
     */
    public void setListUsers(ListUsersBean listUsersBean)
    {
        this.listUsersBean = listUsersBean;
    }

    /**
     * Get listPolicies
     * @return listPoliciesBean
     */
    public ListPoliciesBean getListPolicies()
    {
      return listPoliciesBean;
    }

    /**
     * Set listPolicies
     * @param listPoliciesBean
     */
    public void setListPolicies(ListPoliciesBean listPoliciesBean)
    {
        this.listPoliciesBean = listPoliciesBean;
    }

    /**
     * Get policyIDList
     * @return policyIDList
     */
    public List<String> getPolicyIDList()
    {
        return policyIDList;
    }

    /**
     * Set policyIDList
     * @param policyIDList
     */
    public void setPolicyIDList(List<String> policyIDList)
    {
        this.policyIDList = policyIDList;
    }

    /**
     * Check if policy list has the given policy ID
     * @param policyID
     * @return true/false
     */
    public boolean hasPolicy(String policyID)
    {
        // A null ID never matches, even if the list holds a null entry.
        if (policyID == null)
        {
            return false;
        }

        // The policy ID list must be non-null; there is no guard for a null list.
        for (String pid : getPolicyIDList())
        {
            if (policyID.equals(pid))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Add policy group ID if it is not in the list yet
     * @param policyID
     */
    public void addPolicyID(String policyID)
    {
        // Null is ignored, so the list never gains a null entry from this method.
        if (policyID == null)
        {
            return;
        }

        int index = 0;
        int posID = 0;
        for (String pid : getPolicyIDList())
        {
            // An ID already present is not added again. List entries must be non-null, as equals
            // is called on each one.
            if (pid.equals(policyID))
            {
                return;
            }

            // Insert before the "2" entry, or at the front if there is none
            if ("2".equals(pid))
            {
                posID = index;
            }

            index++;
        }

        // posID ends at the last "2" seen. For example, ["A","2","B"] plus "C" gives
        // ["A","C","2","B"], and ["A","B"] plus "C" gives ["C","A","B"].
        getPolicyIDList().add(posID, policyID);
    }

    /**
     * Remove policy group ID
     * @param policyID
     */
    public void removePolicyID(String policyID)
    {
        if (policyID == null)
        {
            return;
        }

        boolean hasPolicyID = false;
        for (String pid : getPolicyIDList())
        {
            if (pid.equals(policyID))
            {
            	hasPolicyID = true;
                break;  
            }
        }
        
        if (hasPolicyID)
    	{
        	// List.remove(Object) drops only the first equal entry, so an ID listed twice keeps
        	// one copy.
        	getPolicyIDList().remove(policyID);
    	}
    }

    /**
     * Get billing option
     */
    public String getBillingOption()
    {
		return billingOption;
	}

    /**
     * Set billing option
     */
	public void setBillingOption(String billingOption)
	{
		this.billingOption = billingOption;
	}

	/**
     * Get billing contact list
     */
	public ListBillingContactBean getListBillingContact()
	{
		return listBillingContactBean;
	}
	
    /**
     * Set billing contact list
     */
	public void setListBillingContact(ListBillingContactBean listBillingContactBean)
	{
		this.listBillingContactBean = listBillingContactBean;
	}

	/**
     * Get billing contact bean list
     */
	public List<EditBillingContactBean> getEditBillingContactBeanList()
	{
		return editBillingContactBeanList;
	}
	
    /**
     * Set billing contact bean list
     */
	public void setEditBillingContactBeanList(List<EditBillingContactBean> editBillingContactBeanList)
	{
		this.editBillingContactBeanList = editBillingContactBeanList;
	}
	
	/**
	 * Get edit billing contact bean by contact id
	 * @param id
	 * @return edit billing contact bean
	 */
	public EditBillingContactBean getEditBillingContactBean(String id)
	{
		for (EditBillingContactBean editBillingContactBean : getEditBillingContactBeanList())
		{
			// id must be non-null; a contact with a null ID never matches. Returns the first
			// match, or null when there is none.
			if (id.equals(editBillingContactBean.getContactId()))
			{
				return editBillingContactBean;
			}
		}

		return null;
	}

	/**
	 * Remove edit billing contact bean by contact id
	 * @param id
	 */
	public void removeEditBillingContactBean(String id)
	{
		// Removal goes through the iterator so the list is not changed behind the loop. Only the
		// first bean with that ID is removed.
		Iterator<EditBillingContactBean> iter = getEditBillingContactBeanList().iterator();
		while(iter.hasNext())
		{
			EditBillingContactBean editBillingContactBean = iter.next();

			if (id.equals(editBillingContactBean.getContactId()))
			{
				iter.remove();
				return;
			}
		}
	}

	/**
     * Get mode
     * mode=add OR mode=edit
     */
	public String getMode()
	{
		return mode;
	}

	/**
     * Set mode
     * mode=add OR mode=edit
     */
	public void setMode(String mode)
	{
		this.mode = mode;
	}

	/******************************************/
	/*             Clone Methods              */
	/******************************************/
    /**
     * Clones a new instance of this class.
     * @return new instance of this class with the information of this instance copied
     */
    @Override
    public EditUserGroupBean clone()
    {
    	// The copy is built on a default instance, so users, policies, billing contact list and
    	// mode hold their defaults, not this bean's values.
    	return clone(new EditUserGroupBean());
    }
    	
    /**
     * Clone common user group information.
     * @param editUserGroupBean The bean to copy the information of this instance into.
     * @return edit user group bean
     */
    public EditUserGroupBean clone(EditUserGroupBean editUserGroupBean)
    {
    	if (editUserGroupBean == null)
    	{
    		// A null target gets a fresh instance, the same as clone().
    		return clone();
    	}
    	
    	editUserGroupBean.setGroupID(getGroupID());
    	editUserGroupBean.setName(getName());
    	editUserGroupBean.setOwner(getOwner(), getOwnerDisplay());
    	editUserGroupBean.setType(getType());
    	editUserGroupBean.setDisplayType(getDisplayType());
    	editUserGroupBean.setTypeList(ListMerger.cloneSelectOptionList(getTypeList(), editUserGroupBean.getTypeList()));
    	editUserGroupBean.setPolicyIDList(ListMerger.cloneStringList(getPolicyIDList(), editUserGroupBean.getPolicyIDList()));
    	editUserGroupBean.setBillingOption(getBillingOption());
    	// Billing contact beans are matched by contact ID and copied into the target's existing
    	// beans where one matches.
    	editUserGroupBean.setEditBillingContactBeanList(cloneBillingContactList(editUserGroupBean.getEditBillingContactBeanList()));
    	
    	return editUserGroupBean;
    }

    /**
     * Clone a list of edit billing contact
     * @param toList List of edit billing contact to be cloned to
     * @return
     */
	public List<EditBillingContactBean> cloneBillingContactList(List<EditBillingContactBean> toList)
	{
		// With no source list the result is null, and clone then sets the target's list to null.
		if (editBillingContactBeanList == null)
		{
			return null;
		}
		
		if (toList == null)
		{
			toList = new ArrayList<EditBillingContactBean>(editBillingContactBeanList.size());
		}
		
		int index;
		// The copies are collected apart from toList, because toList is emptied and refilled
		// below. Each matched target bean is taken out of toList, so it is reused at most once.
		List<EditBillingContactBean> cloneList = new ArrayList<EditBillingContactBean>(editBillingContactBeanList.size());
		for (EditBillingContactBean editBillingContactBean : editBillingContactBeanList)
		{
			index = -1;
			for (int j = 0; j < toList.size(); j++)
			{
				// Every source bean must have a non-null contact ID, since equals is called on it.
				if (editBillingContactBean.getContactId().equals(toList.get(j).getContactId()))
				{
					index = j;
					break;
				}
			}
			
			EditBillingContactBean cloneBean;
			if (index == -1)
			{
				// Clone from blank object
				cloneBean = editBillingContactBean.clone();
			}
			else
			{
				// Clone to object
				cloneBean = editBillingContactBean.clone(toList.remove(index));
			}

			cloneList.add(cloneBean);
		}
		
		// Clear old list and replace with new list
		toList.clear();
		// The result follows source order, and target beans with no matching source ID are
		// dropped. For example, source [a,b] with target [b,c] gives [fresh a, target's b
		// refilled]; c is discarded.
		toList.addAll(cloneList);
		
		// The same list object passed in is returned, so holders of toList see the new contents.
		return toList;
	}
}
