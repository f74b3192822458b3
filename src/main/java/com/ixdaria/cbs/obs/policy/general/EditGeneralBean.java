/*
 * Holds the general settings shown on a policy edit form: id, name, owner with its display name,
 * type and display type, the selectable type options, and a user-groups bean. It extends
 * EditTabsBean with no tabs and no buttons but with a form. The owner's display name is looked up
 * through AccountManager when the owner is set by value alone. Cloning copies each field into a
 * new or supplied bean and merges the type options into the target's own list.
 */
package com.ixdaria.cbs.obs.policy.general;

import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.account.AccountManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditGeneralBean extends EditTabsBean
{
	/**
	 * Built once for the class and handed back by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = EditTabsBean.initSetterMethods(EditGeneralBean.class);
	
	private static final boolean USE_FORM = true;
	
	/**
	 * All four arrays are empty, so the base bean gets no tabs and no buttons.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{
	};
	
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
	{
	};
	
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
	{
	};
	
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
	};
	
	private String id;
	
	private String name;
	
	private String owner;
	
	private String ownerDisplay;
	
	private String type;
	
	private String displayType;
	
	private List<SelectOption> typeList;
	
	private ListUserGroupsBean listUserGroupsBean;
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	public EditGeneralBean()
	{
		// With an empty owner the display becomes "--", and the type defaults to the backup-user
		// type name.
		this("", // pId
			 "", // pName
			 "", // pOwner
			 User.Type.BACKUP_USER.getName(), // pType
			 "",
			 new ArrayList<SelectOption>(),
			 new ListUserGroupsBean()
		);
	}
	
	public EditGeneralBean(String pId, String pName, String pOwner, String pType, String pDisplayType, List<SelectOption> pTypeList, ListUserGroupsBean pListUserGroupsBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		id = pId;
		name = pName;
		owner = pOwner;
		// An empty owner shows "--" here, while setOwner(String) stores "" for the same input.
		ownerDisplay = "".equals(pOwner) ? "--" : AccountManager.getDisplayName(pOwner);
		type = pType;
		displayType = pDisplayType;
		typeList = pTypeList;
		listUserGroupsBean = pListUserGroupsBean;
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String pId)
	{
		id = pId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String pName)
	{
		name = pName;
	}
	
	public String getOwner()
	{
		return owner;
	}
	
	/**
	 * Takes the display text as given, with no AccountManager lookup; clone relies on this to copy
	 * it unchanged.
	 */
	public void setOwner(String pOwner, String pOwnerDisplay)
	{	
		owner = pOwner;
		ownerDisplay = pOwnerDisplay;
	}
	
	public void setOwner(String pOwner)
	{
		owner = pOwner;
		ownerDisplay = !"".equals(pOwner) ? AccountManager.getDisplayName(pOwner) : "";
	}
	
	public String getOwnerDisplay()
	{
		return ownerDisplay;
	}
	
	public String getType()
	{
		return type;
	}
	
	public void setType(String pType)
	{
		type = pType;
	}
	
	public String getDisplayType()
	{
		return displayType;
	}
	
	public void setDisplayType(String pDisplayType)
	{
		displayType = pDisplayType;
	}
	
	public List<SelectOption> getTypeList()
	{
		return typeList;
	}
	
	public void setTypeList(List<SelectOption> pTypeList)
	{
		typeList = pTypeList;
	}

	public ListUserGroupsBean getListUserGroups()
	{
		return listUserGroupsBean;
	}

	public void setListUserGroups(ListUserGroupsBean pListUserGroupsBean)
	{
		listUserGroupsBean = pListUserGroupsBean;
	}
	
	@Override
	public EditGeneralBean clone()
	{
		return clone(new EditGeneralBean());
	}

	public EditGeneralBean clone(EditGeneralBean pEditObj)
	{
		// A null target falls back to cloning into a new default bean.
		if (pEditObj == null)
		{
			return clone();
		}
		
		// Only the fields set below are copied; the target keeps its own user-groups bean.
		pEditObj.setId(getId());
		pEditObj.setName(getName());
		pEditObj.setOwner(getOwner(), getOwnerDisplay());
		pEditObj.setType(getType());
		pEditObj.setDisplayType(getDisplayType());
		// The target's current options are passed to ListMerger.merge with these, and the result
		// replaces the target's list; a default target starts with an empty list.
		pEditObj.setTypeList(ListMerger.merge(getTypeList(), pEditObj.getTypeList()));

		return pEditObj;
	}
}
