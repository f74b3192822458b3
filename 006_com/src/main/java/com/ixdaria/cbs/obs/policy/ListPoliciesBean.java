/*
 * Configures the policy list table by passing fixed settings to ListTableBean. These include
 * create, delete and duplicate buttons bound to ShowAccess triggers and
 * PolicyListView.backupUserView as the view. They also include the path
 * "/obs/policy/EditPolicy.do" and the names "CREATE_VIEW_PRIVILEGE" and "EDIT_VIEW_PRIVILEGE".
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.ShowAccess;

import java.util.ArrayList;
import java.util.Collection;

public class ListPoliciesBean extends ListTableBean implements IConstant
{
	/**
	 * The buttons are static, so every list instance hands the same ButtonInfo objects to
	 * ListTableBean.
	 */
	private static final ButtonInfo createButton = new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", ShowAccess.createTrigger);
	private static final ButtonInfo deleteButton = new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", ShowAccess.deleteTrigger);
	private static final ButtonInfo extraButton  = null;
	private static final String defaultFilter = null;
	/**
	 * This is a single static list shared by all instances. It starts empty, and nothing in this
	 * class adds to it.
	 */
	private static final Collection<View> views = new ArrayList();
	private static final ButtonInfo[] duplicateButtons = { new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Duplicate", "images/ico_24_clone.png", ShowAccess.duplicateTrigger, false) };
	
	public ListPoliciesBean ()
	{
		super(	createButton, 
				deleteButton, 
				extraButton, 
				views, 
				PolicyListView.backupUserView,
				1,  	
				1,  		
				null, 		
				EMPTY_CALL_TRIGGER,
				"/obs/policy/EditPolicy.do",  	
			    defaultFilter,  	
				Integer.MAX_VALUE,  
				Integer.MAX_VALUE,  
				"", 
				"CREATE_VIEW_PRIVILEGE",  					
				"EDIT_VIEW_PRIVILEGE",
				duplicateButtons );
	}
}
