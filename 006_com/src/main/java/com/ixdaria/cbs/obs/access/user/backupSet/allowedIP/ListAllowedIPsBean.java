/*
 * Sets up the list table of allowed-IP ranges. Create and Delete buttons are gated by the
 * AllowedIPSettings read and write privilege names, there is no Help button or help key, and there
 * are no extra views. AllowedIPView.allView is the default view and EditAllowedIP.do is the edit
 * URL. All of these settings are static, so every instance shares them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

public class ListAllowedIPsBean extends ListTableBean implements IConstant
{
	private static final ButtonInfo createButton		    = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.allowedIPCreateTrigger, true, PrivilegeConstant$Privilege.AllowedIPSettings.getReadName(), PrivilegeConstant$Privilege.AllowedIPSettings.getWriteName());
	private static final ButtonInfo deleteButton        = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.allowedIPDeleteTrigger, true, PrivilegeConstant$Privilege.AllowedIPSettings.getReadName(), PrivilegeConstant$Privilege.AllowedIPSettings.getWriteName());
	private static final ButtonInfo helpButton			= null;
	
	private static final String helpKey   = null;
	
	/**
	 * Empty and not filled here, so the table offers only the default view passed beside it.
	 */
	private static final Collection<View> views = new ArrayList<View>();
	
	public ListAllowedIPsBean()
	{
		super(createButton, deleteButton, helpButton, views, AllowedIPView.allView, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/access/user/backupSet/allowedIP/EditAllowedIP.do", helpKey, Integer.MAX_VALUE, Integer.MAX_VALUE);		
	}
	
}
