/*
 * Configures a destination list table on top of ListTableBean. The constructor hands the base
 * class fixed create and delete buttons, no edit button or submit script, a shared view
 * collection, DestinationListView.allView as the starting view, and the EditDestination.do path.
 * Three boolean flags, false by default, are only stored and returned here through plain setters
 * and getters.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

public class ListDestinationsBean
	extends ListTableBean
	implements IConstant
{
	/**
	 * Both buttons require the DestinationSettings read and write privilege names and fire the
	 * system destination triggers from EditBackupSet.
	 */
	private static final ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.systemDestinationCreateTrigger,
		true, PrivilegeConstant$Privilege.DestinationSettings.getReadName(), PrivilegeConstant$Privilege.DestinationSettings.getWriteName());

	private static final ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.systemDestinationDeleteTrigger,
		true, PrivilegeConstant$Privilege.DestinationSettings.getReadName(), PrivilegeConstant$Privilege.DestinationSettings.getWriteName());

	private static final ButtonInfo editButton = null;

	private static final String submitScript = null;

	/**
	 * Static, so every bean passes the same list instance to the base class; nothing here adds to
	 * it, so it stays empty.
	 */
	private static final Collection<View> views = new ArrayList<View>();

	private boolean pooledDest = false;
	
	private boolean sysDest = false;
	
	private boolean sysDest2BSet = false;

	public ListDestinationsBean()
	{
		super(createButton,
			deleteButton,
			editButton,
			views,
			DestinationListView.allView,
			1,
			1,
			null,
			EMPTY_CALL_TRIGGER,
			"/obs/access/user/backupSet/destination/EditDestination.do",
			submitScript,
			Integer.MAX_VALUE,
			Integer.MAX_VALUE);
	}

	public void setPooledDest(boolean pooledDest)
	{
		this.pooledDest = pooledDest;
	}

	public boolean isPooledDest()
	{
		return pooledDest;
	}

	public void setSysDest(boolean sysDest)
	{
		this.sysDest = sysDest;
	}

	public boolean isSysDest()
	{
		return sysDest;
	}

	public boolean isSysDest2BSet()
	{
		return sysDest2BSet;
	}

	public void setSysDest2BSet(boolean sysDest2BSet)
	{
		this.sysDest2BSet = sysDest2BSet;
	}

}
