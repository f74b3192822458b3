/*
 * Builds the read-only license client quota table, with no add, edit or delete buttons and no
 * title, description or help keys. It is guarded by the LicQuotaViewPriv and LicQuotaEditPriv
 * privilege names.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListLicClientBean extends ListTableBean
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

	private static final List<View> viewList = new ArrayList<View>(); // a List: the built ListTableBean takes its views as a list

	private static final String helpKey =
		null;

	/**
	 * Takes no request, so EditLicenseForm can create it as a field initializer.
	 */
	public ListLicClientBean()
	{
		super( addButtonInfo,
			   editButtonInfo,
			   deleteButtonInfo,
			   viewList,
			   ColumnSpecs.defaultColumnSpecs, // LicClientListView.VIEW -> the client table view EditLicense sets (ColumnSpecs.clientViews)
			   1,
			   1,
			   null,
			   EMPTY_CALL_TRIGGER,
			   titleKey, descriptionKey,
			   Integer.MAX_VALUE,
			   Integer.MAX_VALUE,
			   helpKey,
			   "LicQuotaViewPriv", "LicQuotaEditPriv" );
	}
}
