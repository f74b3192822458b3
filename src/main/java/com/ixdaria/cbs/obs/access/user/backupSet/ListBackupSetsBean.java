/*
 * Table bean for a user's backup sets, built on ListTableBean with BackupSetView.all as its
 * starting view and EditBackupSet.do as its action path. Each instance gets or lacks the create
 * and delete buttons through getListBackupSetBean, while the rebuild-stat button is always passed.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.List;

public class ListBackupSetsBean extends ListTableBean implements IConstant
{
	/**
	 * The create button is tied to the write name of the AddAndRemove privilege; the delete button
	 * carries no privilege name.
	 */
	private static final ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUser.addTrigger, true, null, PrivilegeConstant$Privilege.AddAndRemove.getWriteName());

	private static final ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUser.deleteTrigger);

	private static final ButtonInfo editButton = null;

	private static final String editUrl = null;

	/**
	 * A single static, initially empty list that every instance hands to the superclass.
	 */
	private static final List<View> views = new ArrayList<View>();

	private static final String extraParam = null;

	private static final ButtonInfo[] statButtons =
		{ new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", EditUser.rebuildStatTrigger) };

	public ListBackupSetsBean()
	{
		this(createButton, deleteButton);
	}

	/**
	 * The constructor is private, so instances come only from the no-argument constructor or
	 * getListBackupSetBean; passing null for both buttons leaves the table without create and
	 * delete.
	 */
	private ListBackupSetsBean(ButtonInfo createButton, ButtonInfo deleteButton)
	{
		super(createButton, deleteButton, editButton, views, BackupSetView.all, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/access/user/backupSet/EditBackupSet.do", editUrl, Integer.MAX_VALUE, Integer.MAX_VALUE,
				extraParam, null, null, statButtons);
	}

	/**
	 * The user page's backup-set table (EditUser, EditUserBean): editable, it carries the create and
	 * delete buttons (as the no-argument form); otherwise neither (the rebuild-stat button stays).
	 */
	public static ListBackupSetsBean getListBackupSetBean(boolean editable)
	{
		return editable ? new ListBackupSetsBean() : new ListBackupSetsBean(null, null);
	}
}
