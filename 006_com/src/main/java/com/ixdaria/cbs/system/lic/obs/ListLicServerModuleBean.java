/*
 * Builds the read-only list table for license server modules from the fixed
 * LicServerModuleListView.VIEW, with no buttons and no title, description or help keys. It needs
 * no request and uses the same privilege names as the client module table.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.Collection;

public class ListLicServerModuleBean extends ListTableBean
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

	private static final Collection<View> viewList = new ArrayList<View>();

	private static final String helpKey =
		null;

	/**
	 * Takes no arguments, so a field initializer can create it directly.
	 */
	public ListLicServerModuleBean()
	{
		super( addButtonInfo,
			   editButtonInfo,
			   deleteButtonInfo,
			   viewList,
			   LicServerModuleListView.VIEW,
			   1,
			   1,
			   null,
			   EMPTY_CALL_TRIGGER,
			   titleKey, descriptionKey,
			   Integer.MAX_VALUE,
			   Integer.MAX_VALUE,
			   helpKey,
			   "LicClientModViewPriv", "LicClientModEditPriv" );
	}
}
