/*
 * Orders the list beans of the system-user and group-policy pages by one text key each, ignoring
 * case. compare first passes both arguments to CbsComparators.checkBothNotNull, then walks a chain
 * of instanceof tests until both arguments match the same bean type. It reads that type's key into
 * n1et and n2et, passes the keys through the same check, and returns their case-insensitive order.
 * The comparator is raw and has no fields, so a single instance can sort any list that holds only
 * one of the supported bean types.
 */
package com.ixdaria.obs.www;

import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.obs.www.system.config.EditReplicationConfigForm$UserBean;
import com.ixdaria.obs.www.system.groupPolicy.listUser.ShowUserForm$UserBean;
import com.ixdaria.obs.www.system.groupPolicy.listUser.ShowUserForm$UserGroupBean;
import com.ixdaria.obs.www.system.groupPolicy.policyAssignment.ListPolicyUserForm$PolicyGroupBean;
import com.ixdaria.obs.www.system.groupPolicy.policyAssignment.ListPolicyUserForm$UserGroupFormBean;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.EditPolicyGroupForm$PolicyGroupListBean;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.ListPolicyGroupForm$PolicyGroupListBean;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.EditUserGroupForm$UserFormBean;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.EditUserGroupForm$UserGroupBean;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.EditUserGroupMenuForm$UserGroupBean;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.ListAssignedPolicyGroupsForm$PolicyGroupBean;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.ListAssignedUsersForm$UserFormBean;
import com.ixdaria.obs.www.system.systemUser.ListSysUserForm$SysUserBean;

import java.util.Comparator;

/**
 *
 * Compares the list beans by their names, ignoring case, for sorting.
 *
 */
final class UtilClosure
	implements Comparator
{
	
	@Override
	public int compare(Object o1, Object o2)
	{
		CbsComparators.checkBothNotNull(o1, o2, "[cmpName]");
		
		String n1et = null;
		String n2et = null;
		
		// Each branch needs both arguments to be of the same bean type; a user bean compared with
		// a group bean matches no branch and reaches the exception at the end, so a list handed to
		// a sort must not mix types.
		if (o1 instanceof ListSysUserForm$SysUserBean &&
			o2 instanceof ListSysUserForm$SysUserBean)
		{
			ListSysUserForm$SysUserBean s1 = 
				(ListSysUserForm$SysUserBean)o1;
			ListSysUserForm$SysUserBean s2 = 
				(ListSysUserForm$SysUserBean)o2;
				
			// System-user beans and the two user-form beans below sort by login name, while the
			// ShowUserForm beans and the policy-group beans sort by name.
			n1et = s1.getLoginName();
			n2et = s2.getLoginName();
		}
		else if (o1 instanceof EditPolicyGroupForm$PolicyGroupListBean &&
		               o2 instanceof EditPolicyGroupForm$PolicyGroupListBean)
		{
		       n1et = ((EditPolicyGroupForm$PolicyGroupListBean) o1).getName();
		       n2et = ((EditPolicyGroupForm$PolicyGroupListBean) o2).getName();
		}
		else if (o1 instanceof ShowUserForm$UserBean &&
			o2 instanceof ShowUserForm$UserBean)
		{
			n1et = ((ShowUserForm$UserBean) o1).getName();
			n2et = ((ShowUserForm$UserBean) o2).getName();
		}
		else if (o1 instanceof ShowUserForm$UserGroupBean &&
			o2 instanceof ShowUserForm$UserGroupBean)
		{
			n1et = ((ShowUserForm$UserGroupBean) o1).getName();
			n2et = ((ShowUserForm$UserGroupBean) o2).getName();
		}
		else if (o1 instanceof EditUserGroupForm$UserFormBean &&
			o2 instanceof EditUserGroupForm$UserFormBean)
		{
			n1et = ((EditUserGroupForm$UserFormBean) o1).getLoginName();
			n2et = ((EditUserGroupForm$UserFormBean) o2).getLoginName();
		}
		else if (o1 instanceof ListPolicyUserForm$PolicyGroupBean &&
			o2 instanceof ListPolicyUserForm$PolicyGroupBean)
		{
			n1et = ((ListPolicyUserForm$PolicyGroupBean) o1).getName();
			n2et = ((ListPolicyUserForm$PolicyGroupBean) o2).getName();
		}
		else if (o1 instanceof ListPolicyUserForm$UserGroupFormBean &&
			o2 instanceof ListPolicyUserForm$UserGroupFormBean)
		{
			n1et = ((ListPolicyUserForm$UserGroupFormBean) o1).getName();
			n2et = ((ListPolicyUserForm$UserGroupFormBean) o2).getName();
		}
		else if (o1 instanceof ListAssignedUsersForm$UserFormBean &&
			o2 instanceof ListAssignedUsersForm$UserFormBean)
		{
			n1et = ((ListAssignedUsersForm$UserFormBean) o1).getLoginName();
			n2et = ((ListAssignedUsersForm$UserFormBean) o2).getLoginName();
		}
		else if (o1 instanceof ListAssignedPolicyGroupsForm$PolicyGroupBean &&
			o2 instanceof ListAssignedPolicyGroupsForm$PolicyGroupBean)
		{
			n1et = ((ListAssignedPolicyGroupsForm$PolicyGroupBean) o1).getName();
			n2et = ((ListAssignedPolicyGroupsForm$PolicyGroupBean) o2).getName();
		}
		else if (o1 instanceof EditReplicationConfigForm$UserBean &&
			o2 instanceof EditReplicationConfigForm$UserBean)
		{
			// Replication-config user beans use the long login name as their key, and the two
			// user-group beans below use the group name.
			n1et = ((EditReplicationConfigForm$UserBean) o1).getLongLoginName();
			n2et = ((EditReplicationConfigForm$UserBean) o2).getLongLoginName();
		}

		else if (o1 instanceof EditUserGroupMenuForm$UserGroupBean &&
		    o2 instanceof EditUserGroupMenuForm$UserGroupBean)
		{
			n1et = ((EditUserGroupMenuForm$UserGroupBean) o1).getGroupName();
			n2et = ((EditUserGroupMenuForm$UserGroupBean) o2).getGroupName();
		}

		else if (o1 instanceof ListPolicyGroupForm$PolicyGroupListBean &&
		    o2 instanceof ListPolicyGroupForm$PolicyGroupListBean)
		{
		    n1et = ((ListPolicyGroupForm$PolicyGroupListBean) o1).getName();
		    n2et = ((ListPolicyGroupForm$PolicyGroupListBean) o2).getName();
		}
		else if (o1 instanceof EditUserGroupForm$UserGroupBean &&
		        o2 instanceof EditUserGroupForm$UserGroupBean)
		{
		    n1et = ((EditUserGroupForm$UserGroupBean) o1).getGroupName();
		    n2et = ((EditUserGroupForm$UserGroupBean) o2).getGroupName();
		}
		else
		{
			// Reached when either argument is of an unlisted type or the two types differ; the
			// unchecked exception propagates out of compare and ends the sort that called it.
			throw new RuntimeException("[cmpName] type mismatch");
		}
		
		// The keys go through the same check as the arguments before compareToIgnoreCase
		// dereferences n1et.
		CbsComparators.checkBothNotNull(n1et, n2et, "cmpName.name");
		
		// compareToIgnoreCase folds case per character, so "alice" against "Bob" compares 'a' with
		// 'b' and returns a negative value, putting alice first, while "ADMIN" against "admin"
		// returns 0.
		return n1et.compareToIgnoreCase(n2et);
	}

}
