/*
 * Builds the read-only list table for license client modules. It passes ListTableBean no add, edit
 * or delete buttons and no title, description or help keys, and takes its view from
 * LiveBackupUserListView.createView for the given request.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class ListLicClientModuleBean extends ListTableBean
{
	private static final ButtonInfo addButtonInfo =
		null;

	private static final ButtonInfo editButtonInfo =
		null;

	private static final ButtonInfo deleteButtonInfo =
		null;

	private static final String titleKey =
		null;

	private static final String descriptionKey =
		null;

	/**
	 * Static, so every instance shares this one empty list.
	 */
	private static final Collection<View> viewList = new ArrayList<View>();

	private static final String helpKey =
		null;
	
	private HttpServletRequest request;

	public ListLicClientModuleBean( HttpServletRequest request )
	{
		super( addButtonInfo,
			   editButtonInfo,
			   deleteButtonInfo,
			   viewList,
			   LiveBackupUserListView.createView( request ),
			   1,
			   1,
			   null,
			   EMPTY_CALL_TRIGGER,
			   titleKey, descriptionKey,
			   Integer.MAX_VALUE,
			   Integer.MAX_VALUE,
			   helpKey,
			   "LicClientModViewPriv", "LicClientModEditPriv" );
		
		// Stored after the super call, because Java requires that call to come first.
		// EditLicenseForm passes null here, so getRequest returns null for that table.
		this.request = request;
	}
	
	public HttpServletRequest getRequest() {
		return this.request;
	}
}
