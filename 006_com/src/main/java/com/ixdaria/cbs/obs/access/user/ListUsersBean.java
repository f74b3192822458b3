/*
 * Form bean behind the user list page. The constructor sets up a ListTableBean with create and
 * delete buttons bound to ShowAccess triggers, an admin view from ListUsersView, the full toolbar,
 * and EditUser.do as the action for editing a row. It also keeps the request, the search field,
 * the login name and owner of a user marked for removal, a reseller login name and a collection of
 * system users, each with plain accessors.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.ShowAccess;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class ListUsersBean extends ListTableBean implements IConstant
{
	private static final ButtonInfo createButton    = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png",    ShowAccess.createTrigger);
	private static final ButtonInfo deleteButton    = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", ShowAccess.deleteTrigger);
	private static final ButtonInfo secondaryButton = null;
	
	/**
	 * Six toolbar entries. Only the CSV export button passes the extra false argument.
	 */
	public  static final ButtonInfo[] toolbarButtons = { new ButtonInfo("jsp.obs.access.user.AutoUpdate", "images/ico_24_auto_update.png", ShowAccess.accessPageTrigger),
		                                                 new ButtonInfo("jsp.obs.access.user.Broadcast",  "images/ico_24_broadcast.png",   ShowAccess.broadcastTrigger),
	                                                     new ButtonInfo("jsp.obs.access.user.BackupUsers", "images/ico_24_backup.png",     ShowAccess.showAccessTrigger),
	                                                     new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.exportUsersStatCsvTrigger, false),
	                                                     new ButtonInfo("jsp.obs.access.user.MoveImportExportUsers", "images/ico_24_export_user.png", ShowAccess.moveImportExportUsersTrigger),
	                                                     new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", ShowAccess.rebuildStatTrigger),
	};
	
	/**
	 * Same as toolbarButtons minus the move/import/export users entry.
	 */
	public  static final ButtonInfo[] compactToolbarButtons = { new ButtonInfo("jsp.obs.access.user.AutoUpdate", "images/ico_24_auto_update.png", ShowAccess.accessPageTrigger),
                                                                new ButtonInfo("jsp.obs.access.user.Broadcast",  "images/ico_24_broadcast.png",   ShowAccess.broadcastTrigger),
                                                                new ButtonInfo("jsp.obs.access.user.BackupUsers", "images/ico_24_backup.png",    ShowAccess.showAccessTrigger),
                                                                new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.exportUsersStatCsvTrigger, false),
                                                                new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", ShowAccess.rebuildStatTrigger),
	};
	
	public  static final ButtonInfo[] exportButtons = { new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.exportUsersStatCsvTrigger, false),
	};
	
	private HttpServletRequest request;
	
	/**
	 * Both removal fields start as empty strings rather than null.
	 */
	private String removeLoginName = "";	// loginName of the users to be removed
	private String removeOwner     = "";
	
	/**
	 * The search field defaults to "Name" until the page sets another value.
	 */
	private String searchBy     = "Name";
	
	private String resellerLoginName = "";
	private Collection systemUserList = new ArrayList();
 	
	public ListUsersBean(HttpServletRequest request)
	{
		// views is declared at the end of the class, but class initialization finishes before any
		// constructor runs, so the superclass receives the empty list rather than null. The
		// request is also passed to ListUsersView.createAdminView before it is stored below.
		super(createButton, deleteButton, secondaryButton, views, ListUsersView.createAdminView(request, null), 1, 1,
			   null, EMPTY_CALL_TRIGGER, "/obs/access/user/EditUser.do", "", Integer.MAX_VALUE, Integer.MAX_VALUE, null, null, null, toolbarButtons);
		
		this.request = request;
	}
	
	public void setSearchBy(String searchBy)
	{
		this.searchBy = searchBy;
	}
	
	public String getSearchBy()
	{
		return searchBy;
	}
	
	public String getRemoveLoginName() {
		return removeLoginName;
	}

	public void setRemoveLoginName(String removeLoginName) {
		this.removeLoginName = removeLoginName;
	}

	public String getRemoveOwner() {
		return removeOwner;
	}

	public void setRemoveOwner(String removeOwner) {
		this.removeOwner = removeOwner;
	}

	public String getResellerLoginName() {
		return resellerLoginName;
	}

	public void setResellerLoginName(String resellerLoginName) {
		this.resellerLoginName = resellerLoginName;
	}

	/**
	 * Collection.toArray returns a new array, so callers can change the result without touching
	 * the stored collection.
	 */
	public Object[] getSystemUserList() {
		return systemUserList.toArray();
	}

	public void setSystemUserList(Collection systemUserList) {
		this.systemUserList = systemUserList;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * Static and shared by every instance. It is empty here, since nothing in this class adds to
	 * it.
	 */
	private static final Collection<View> views = new ArrayList<>();
}
