/*
 * Form state for listing the user groups tied to a policy group. It holds the chosen group's id
 * and name, the available policy groups, the user group rows with their selection flags, search
 * fields, error text, user type and owner. It also holds function-area beans that decide whether
 * editing is allowed. The user group, criteria and search accessors are overridden to use this
 * class's own fields. reset restores only the search fields and deselects every user group row.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyAssignment;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obs.www.Util$FunctionAreaBean;

import java.util.ArrayList;
import java.util.Collection;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ListPolicyUserForm extends ApplyPolicyGroupToUserGroupForm
{
	/**
	 * SYSTEM_GROUP and USER_GROUP hold the names of the system and backup user types; userType
	 * below starts as the backup name.
	 */
	public final static String SYSTEM_GROUP = User.Type.SYSTEM_USER.getName();
	public final static String USER_GROUP = User.Type.BACKUP_USER.getName();

	private String policyGroupID = "";
	private String policyGroupName = "";
	private Collection policyGroups = new ArrayList();
	private Collection userGroups2 = new ArrayList();
	private String criteria2 = "";
	private String searchBy2 = "Name";
	private String policyGroupList = "";
	private String error = "";
	private String userType = User.Type.BACKUP_USER.getName();
	private String owner = "";

	private Collection functionAreas;

	public ListPolicyUserForm()
	{
	}

	public void setPolicyGroupID(String policyGroupID)
	{
		this.policyGroupID = policyGroupID;
	}

	public String getPolicyGroupID()
	{
		return policyGroupID;
	}

	public void setPolicyGroupName(String policyGroupName)
	{
		this.policyGroupName = policyGroupName;
	}

	public String getPolicyGroupName()
	{
		return policyGroupName;
	}

	public void setPolicyGroups(Collection policyGroups)
	{
		this.policyGroups = policyGroups;
	}

	public Collection getPolicyGroups()
	{
		return policyGroups;
	}

	/**
	 * Stores into userGroups2 rather than the parent's field, so reset and getUserGroups work on
	 * the same collection.
	 */
	@Override
	public void setUserGroups(Collection userGroups2)
	{
		this.userGroups2 = userGroups2;
	}

	@Override
	public Collection getUserGroups()
	{
		return userGroups2;
	}

	@Override
	public void setCriteria(String criteria2)
	{
		this.criteria2 = criteria2;
	}

	@Override
	public String getCriteria()
	{
		return criteria2;
	}

	@Override
	public void setSearchBy(String searchBy2)
	{
		this.searchBy2 = searchBy2;
	}

	@Override
	public String getSearchBy()
	{
		return searchBy2;
	}

	public void setPolicyGroupList(String policyGroupList)
	{
		this.policyGroupList = policyGroupList;
	}

	public String getPolicyGroupList()
	{
		return policyGroupList;
	}

	/**
	 * reset leaves the policy group fields, error, userType, owner and function areas unchanged. A
	 * null user group collection is skipped, and every element must be a UserGroupFormBean for the
	 * cast to succeed.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		criteria2 = "";
		searchBy2 = "Name";
		if (userGroups2 != null)
		{
			for (Object o : userGroups2)
			{
				UserGroupFormBean user = (UserGroupFormBean)o;
				user.setSelected(false);
			}
		}
	}

	/**
	 * True when no policy groups are available; policyGroups must not be null here.
	 */
	public boolean getNoGroup()
	{
		if (policyGroups.isEmpty())
			return true;
		return false;
	}

	public void setError(String error)
	{
		this.error = error;
	}

	public String getError()
	{
		return error;
	}

	public void setUserType(String userType)
	{
		this.userType = userType;
	}

	public String getUserType()
	{
		return userType;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	/**
	 * A null or empty owner is shown as --.
	 */
	public String getOwner()
	{
		if (owner == null || "".equals(owner))
		{
			return "--";
		}

		return owner;
	}

	/**
	 * Returns the function area beans as an array; setFunctionAreas must have been called first.
	 */
	public Object[] getFunctionAreas()
	{
		return functionAreas.toArray();
	}

	public void setFunctionAreas(Collection functionAreas)
	{
		this.functionAreas = functionAreas;
	}

	/**
	 * Linear search that returns the first bean with a matching id, or null when none matches; id
	 * must not be null.
	 */
	public Util$FunctionAreaBean getFunctionAreaById(String id)
	{
		for (Object functionAreaObject : functionAreas)
		{
			Util$FunctionAreaBean functionAreaBean = (Util$FunctionAreaBean)functionAreaObject;
			if (id.equals(functionAreaBean.getId()))
			{
				return functionAreaBean;
			}
		}
		return null;
	}

	public Util$FunctionAreaBean getManageGroupPolicyPolicyAssignmentEdit()
	{
		return getFunctionAreaById("OBS-PA-10002");
	}

	/**
	 * Without an OBS-PA-10002 bean, editing is allowed by default, so both enable getters return
	 * true.
	 */
	public boolean getManageGroupPolicyPolicyAssignmentEditEnableRead()
	{
		Util$FunctionAreaBean functionAreaBean = getManageGroupPolicyPolicyAssignmentEdit();
		if (functionAreaBean == null)
		{
			return true;
		}
		return functionAreaBean.getEnableRead();
	}

	public boolean getManageGroupPolicyPolicyAssignmentEditEnableWrite()
	{
		Util$FunctionAreaBean functionAreaBean = getManageGroupPolicyPolicyAssignmentEdit();
		if (functionAreaBean == null)
		{
			return true;
		}
		return functionAreaBean.getEnableWrite();
	}

	public static class PolicyGroupBean
	{
		private String id;
		private String name;

		public PolicyGroupBean(String id, String name)
		{
			this.id = id;
			this.name = name;
		}

		public String getId()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}
	}

	/**
	 * One row of the user group list. selected is the row's selection flag and is cleared by the
	 * owning form's reset.
	 */
	public static class UserGroupFormBean
	{
		private String id;
		private String name;
		private String type;
		private boolean selected;
		private String owner;

		/**
		 * The four-argument constructor creates an unselected row.
		 */
		public UserGroupFormBean(String id, String name, String type, String owner)
		{
			this(id, name, type, false, owner);
		}

		public UserGroupFormBean(String id, String name, String type, boolean selected, String owner)
		{
			this.id = id;
			this.name = name;
			this.type = type;
			this.selected = selected;
			this.owner = owner;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public String getId()
		{
			return id;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public String getType()
		{
			return type;
		}

		public void setSelected(boolean selected)
		{
			this.selected = selected;
		}

		public boolean getSelected()
		{
			return selected;
		}

		public void setOwner(String owner)
		{
			this.owner = owner;
		}

		public String getOwner()
		{
			// Only an empty owner is replaced by --.
			return "".equals(owner) ? "--" : owner;
		}
	}
}
