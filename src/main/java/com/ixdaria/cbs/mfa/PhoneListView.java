package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

/**
 * The columns and views of the SMS phone lists (ListPhoneBean): the summary view the SMS login and
 * the SMS test pick a phone from (hidden ID and the phone), and the detail view of a user's or
 * system user's phones (hidden ID, phone number, verified mark, last verified time). In no file:
 * written from its callers (SmsLogin, EditUser, EditSysUser, ListPhoneBean) after
 * MfaLoginListMobileView, the same lists for mobile devices.
 */
public class PhoneListView extends View
{
	public final static IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	/** The phone to pick, rendered as HTML (an icon and the masked number); its heading is the page's. */
	public static IConstant$ColumnSpec createPhoneColumnSpec(String labelKey)
	{
		return new IConstant$ColumnSpec(1, "Phone", labelKey, IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo(labelKey, null));
	}
	public final static IConstant$ColumnSpec phoneColumnSpec = createPhoneColumnSpec("jsp.cbs.smslogin.phone.Select");
	public final static IConstant$ColumnSpec phoneTextColumnSpec = new IConstant$ColumnSpec(1, "Phone", "jsp.system.config.inputPhoneNumber", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.inputPhoneNumber", null));
	public final static IConstant$ColumnSpec verifiedColumnSpec = new IConstant$ColumnSpec(2, "Verified", "jsp.obs.access.user.userProfile.authenticationSettings.Verified", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.securitySettings.Verified", null));
	public final static IConstant$ColumnSpec lastVerifiedTimeColumnSpec = new IConstant$ColumnSpec(3, "LastVerifiedTime", "jsp.obs.access.user.userProfile.authenticationSettings.LastVerifiedTime", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.securitySettings.LastVerifiedTime", null));

	public final static IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]{idColumnSpec, phoneTextColumnSpec, verifiedColumnSpec, lastVerifiedTimeColumnSpec};

	public static final PhoneListView summaryView = new PhoneListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
			new IConstant$Column(idColumnSpec, false, true),
			new IConstant$Column(phoneColumnSpec, true, false));

	public static final PhoneListView detailView = new PhoneListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
			new IConstant$Column(idColumnSpec, false, true),
			new IConstant$Column(phoneTextColumnSpec, true, false),
			new IConstant$Column(verifiedColumnSpec, true, false),
			new IConstant$Column(lastVerifiedTimeColumnSpec, true, false));

	/** No selectable views: the list beans name summaryView or detailView. */
	public final static PhoneListView[] emptyViews = new PhoneListView[]{};

	public PhoneListView(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("PhoneList"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "PhoneList";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new PhoneListView(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
