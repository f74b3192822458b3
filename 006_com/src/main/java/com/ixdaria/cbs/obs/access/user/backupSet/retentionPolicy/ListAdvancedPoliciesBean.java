/*
 * Configures the list table of advanced retention policies: a create button and a delete button,
 * each firing its EditBackupSet trigger and gated by the read and write names of the
 * RetentionPolicySettings privilege, plus RetentionPolicyListView.allView as the view in use.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The actionForm for page: List
 */
public class ListAdvancedPoliciesBean extends ListTableBean implements IConstant
{
	private static final ButtonInfo createButton = new ButtonInfo(
		"com.ixdaria.atl.jsp.LabelInfo.Create",
		"images/ico_24_add.png",
		EditBackupSet.advancedPolicyCreateTrigger,
		true,
		PrivilegeConstant$Privilege.RetentionPolicySettings.getReadName(),
		PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
	
	private static final ButtonInfo deleteButton = new ButtonInfo(
		"com.ixdaria.atl.jsp.LabelInfo.Delete",
		"images/ico_24_delete.png",
		EditBackupSet.advancedPolicyDeleteTrigger,
		true,
		PrivilegeConstant$Privilege.RetentionPolicySettings.getReadName(),
		PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());

	private static final ButtonInfo extraButton = null;
	
	private static final String targetFrame = null;
	
	/**
	 * Shared by every instance and never filled here.
	 */
	private static final Collection<View> views = new ArrayList<View>();
	
	public ListAdvancedPoliciesBean()
	{
		// Row actions point at the EditAdvancedPolicy.do path with no target frame and no extra
		// button.
		super(
			createButton,
			deleteButton,
			extraButton,
			views,
			RetentionPolicyListView.allView,
			1, 1, null, EMPTY_CALL_TRIGGER,
			"/obs/access/user/backupSet/retentionPolicy/EditAdvancedPolicy.do",
			targetFrame,
			Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
