/*
 * Describes the column layouts a user list can show over the SysUserTable source. Static column
 * specs are shared building blocks that factory methods assemble into named views (Default, Build,
 * Expiry Date, 2FA). buildViews decides which of those views appear by consulting branding and
 * server configuration, and the static views array is built from it once, when the class
 * initialises. findView turns a bean's selected view id back into one of the bean's views.
 * Framework code reaches the views through the overridden getters and newView, all of which lead
 * to the single constructor.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.obs.core.ServerConfig;

import java.util.ArrayList;
import java.util.Collections;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IConstant$Style;

public class SysUserListView extends View
{
	/**
	 * Column specs are shared by reference among all views built here. Static initialisers run top
	 * to bottom, so these must stay above defaultView and views, which read them. The columnSpecs
	 * array in the middle holds only the first four specs. The specs declared after it reach a
	 * table only when a factory method below places them in a view. From typeColumn onward, the
	 * longer constructor adds a centred header style.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.system.config.emailServerSettings.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.config.emailServerSettings.ID", null)),
									nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.system.config.sysUser.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.config.sysUser.Name", null)),
									typeColumn = new IConstant$ColumnSpec(2L, "Type", "jsp.system.config.sysUser.Type", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.config.sysUser.Type", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									ownerColumn = new IConstant$ColumnSpec(3L, "Owner", "jsp.system.config.sysUser.Owner", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.config.sysUser.Owner", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									columnSpecs[] = {idColumn, nameColumn, typeColumn, ownerColumn},
									smsAuthColumn = new IConstant$ColumnSpec(4L, "SMS Authentication", "jsp.system.user.listUser.jsp.SMSAuthentication", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.user.listUser.jsp.SMSAuthentication", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									twoFactorColumn = new IConstant$ColumnSpec(4L, "Two-Factor Authentication", "jsp.system.user.listUser.jsp.MultiFactorAuthentication", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.user.listUser.jsp.MultiFactorAuthentication", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									userDeviceImpersonationColumn = new IConstant$ColumnSpec(5L, "User Device Impersonation", "jsp.system.user.listUser.jsp.UserDeviceImpersonation", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.user.listUser.jsp.UserDeviceImpersonation", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									statusColumn = new IConstant$ColumnSpec(6L, "Status", "GLOBAL.UserProfile.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("GLOBAL.UserProfile.Status", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									buildMessageColumn = new IConstant$ColumnSpec(7L, "Build Message", "jsp.system.user.listUser.jsp.BuildMessage", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.user.listUser.jsp.BuildMessage", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, EMPTY_STYLE, true),
									buildStatusColumn = new IConstant$ColumnSpec(8L, "Build Status", "jsp.system.user.listUser.jsp.BuildStatus", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.system.user.listUser.jsp.BuildStatus", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true),
									expiryDateColumn = new IConstant$ColumnSpec(9L, "ExpiryDate", "jsp.obs.access.user.ListUsers.ExpiryDate", IConstant$DataType.DATE, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("jsp.obs.access.user.ListUsers.ExpiryDate", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new com.ixdaria.atl.jsp.IConstant$Style("", "", ""), true);
	/**
	 * This is built during class initialisation with an empty name and only the four base columns,
	 * so it differs from createDefaultView, which also adds status. It is what findView returns
	 * when no bean is given. Its id is the negated value of SEQ.next().
	 */
	public static final SysUserListView defaultView = new SysUserListView(-SEQ.next(),
									                                  "", "jsp.system.config.language.Default",
									                                  DEFAULT_ITEMS_PER_LOG_PAGE,
									                                  null,
									                                  "PUBLIC_ACCESS",
									                                  true,
									                                  true,
									                                  new IConstant$Column(idColumn, false, true),
									                                  new IConstant$Column(nameColumn, true, false),
									                                  new IConstant$Column(typeColumn, true, false),
									                                  new IConstant$Column(ownerColumn, true, false));
	/**
	 * This is computed once at class load through buildViews(true), so the presence of the Build
	 * and Expiry Date views reflects branding and server configuration at that moment. getViewList
	 * evaluates both again on each call.
	 */
	public static final SysUserListView[] views = defaultViews();
	/**
	 * A list counterpart of views, filled from the same array.
	 */
	public static final ArrayList<SysUserListView> viewList = toArrayList(views);

	/**
	 * Returns the shared static array itself, not a copy, so any change to its slots is seen by
	 * every caller, including getDefaultViews.
	 */
	public SysUserListView[] getViews()
	{
		return views;
	}

	/**
	 * Forwards to View with the fixed SysUserTable source, so all views read the same table and
	 * differ only in id, name, label, paging, sort criteria, layout and columns.
	 */
	public SysUserListView(long id,
	                          String name,
	                          String label,
	                          int itemsPerPage,
	                          IConstant$Criteria sortBy,
	                          String layout,
	                          boolean active,
	                          boolean showTotal,
							  IConstant$Column... columns)
	{
		super(id, name, label, new com.ixdaria.atl.jsp.StringSQL("SysUserTable"), itemsPerPage, sortBy, columns, layout, true, showTotal, null);
	}

	@Override
	public String getTableName()
	{
		// This is the same table name as the StringSQL source passed to super in the constructor.
		return "SysUserTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns only the id, name, type and owner specs. Status, build, expiry and 2FA specs are
		// absent from this array even though the named views place them in their columns.
		return columnSpecs;
	}

	/**
	 * Builds a SysUserListView from the given settings. newView delegates here, so callers of
	 * either method get this subclass back rather than a plain View.
	 */
	protected SysUserListView createView(long id, String name, String label, int itemsPerPage, IConstant$Criteria sortBy, String layout, boolean active, boolean showTotal, IConstant$Criteria filterBy, IConstant$Column[] columns)
	{
		return new SysUserListView(id, name, label, itemsPerPage, sortBy, layout, active, showTotal, columns);
	}

	/**
	 * Unlike the static views, this builds new view objects on every call, each with a fresh id
	 * from SEQ.next(). It also evaluates branding and server configuration at call time.
	 */
	public static ArrayList<SysUserListView> getViewList(boolean show2FAViews)
	{
		final ArrayList<SysUserListView> viewList = new ArrayList<SysUserListView>();
		Collections.addAll(viewList, buildViews(show2FAViews));

		return viewList;
	}

	public static SysUserListView[] defaultViews()
	{
		// Always passes true, so the default set includes the 2FA view whenever this is called.
		return buildViews(true);
	}

	/**
	 * The order is fixed: Default comes first, then Build, Expiry Date and 2FA, each appended only
	 * when its condition holds. For example, with self-rebrand disabled,
	 * updateInvalidBackupSetValues returning true and show2FAViews false, the result is [Default,
	 * Expiry Date]. With all three conditions favourable, it holds four views.
	 */
	public static SysUserListView[] buildViews(boolean show2FAViews)
	{
		final ArrayList<SysUserListView> list = new ArrayList<SysUserListView>();

		list.add(createDefaultView());

		if (!BrandingManager.isSelfRebrandDisabled())
		{
			list.add(createBuildView());
		}

		if(ServerConfig.updateInvalidBackupSetValues())
		{
			list.add(createExpiryDateView());
		}

		if (show2FAViews)
		{
			list.add(create2FAView());
		}

		// Default is always added above, so the returned array has at least one element. The
		// presized array lets toArray fill it directly.
		return list.toArray(new SysUserListView[list.size()]);
	}

	/**
	 * Returns a new, modifiable list with just the Default view, without consulting branding,
	 * server configuration or the 2FA flag.
	 */
	public static ArrayList<SysUserListView> defaultViewList()
	{
		final ArrayList<SysUserListView> list = new ArrayList<SysUserListView>();

		list.add(createDefaultView());

		return list;
	}

	public static SysUserListView createDefaultView()
	{
		// This is the Default view used by buildViews: the four base columns plus status. The id
		// column is built with the flags false, true and every other column with true, false, a
		// pattern all the factory methods here repeat.
		return new SysUserListView(-SEQ.next(), "Default", "jsp.system.config.language.Default", DEFAULT_ITEMS_PER_LOG_PAGE, null,
			"PUBLIC_ACCESS",
			true, true,
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(nameColumn, true, false),
			new IConstant$Column(typeColumn, true, false),
			new IConstant$Column(ownerColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
			);
	}

	public static SysUserListView create2FAView()
	{
		// Inserts the two-factor and user-device-impersonation columns between owner and status.
		// The label key is GLOBAL.UserProfile.MFA, while the view name is "2FA".
		return new SysUserListView(-SEQ.next(), "2FA", "GLOBAL.UserProfile.MFA", DEFAULT_ITEMS_PER_LOG_PAGE, null,
			"PUBLIC_ACCESS",
			true, true,
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(nameColumn, true, false),
			new IConstant$Column(typeColumn, true, false),
			new IConstant$Column(ownerColumn, true, false),
			new IConstant$Column(twoFactorColumn, true, false),
			new IConstant$Column(userDeviceImpersonationColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
			);
	}

	public static SysUserListView createExpiryDateView()
	{
		// Appends the expiry date column after status, keeping the four base columns first.
		return new SysUserListView(-SEQ.next(), "Expiry Date", "jsp.obs.access.user.ListUsers.ExpiryDate", DEFAULT_ITEMS_PER_LOG_PAGE, null,
								   "PUBLIC_ACCESS",
								   true, true,
								   new IConstant$Column(idColumn, false, true),
								   new IConstant$Column(nameColumn, true, false),
								   new IConstant$Column(typeColumn, true, false),
								   new IConstant$Column(ownerColumn, true, false),
								   new IConstant$Column(statusColumn, true, false),
								   new IConstant$Column(expiryDateColumn, true, false)
		);
	}

	public static SysUserListView createBuildView()
	{
		// Unlike the other named views, this one omits the owner column, and it ends with the
		// build message and build status columns after status.
		return new SysUserListView(-SEQ.next(), "Build", "GLOBAL.UserProfile.Build", DEFAULT_ITEMS_PER_LOG_PAGE, null,
			"PUBLIC_ACCESS",
			true, true,
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(nameColumn, true, false),
			new IConstant$Column(typeColumn, true, false),
			new IConstant$Column(statusColumn, true, false),
			new IConstant$Column(buildMessageColumn, true, false),
			new IConstant$Column(buildStatusColumn, true, false)
			);
	}

	/**
	 * Returns a new spec matching statusColumn (key 6, the same label key, comparator and centred
	 * header) except for the caller's style. A caller can therefore restyle status without
	 * touching the shared static spec.
	 */
	public static IConstant$ColumnSpec createStatusColumn(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(6L, "Status", "GLOBAL.UserProfile.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new com.ixdaria.atl.jsp.LabelInfo("GLOBAL.UserProfile.Status", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * A null bean yields the static defaultView. Otherwise, views that are not SysUserListView
	 * instances are skipped, and ids are compared as primitive longs against the bean's selected
	 * view id. The first match wins, so with duplicate ids the earlier view is returned.
	 */
	public static SysUserListView findView(final ListSysUserBean bean) {
		if (bean == null) {
			return defaultView;
		}
		for (final View view : bean.getViews()) {
			if (view instanceof SysUserListView && ((SysUserListView) view).getId() == bean.getSelectViewId()) {
				return (SysUserListView) view;
			}
		}
		// When no view matches, the bean's current view is returned through a cast, so it must be
		// a SysUserListView or the cast throws ClassCastException.
		return (SysUserListView) bean.getCurrentView();
	}

	/**
	 * Delegates to createView, so both paths produce identical SysUserListView instances from the
	 * same arguments.
	 */
	protected View newView(long id, String name, String label, int itemsPerPage, IConstant$Criteria sortBy, String layout, boolean active, boolean showTotal, IConstant$Criteria filterBy, IConstant$Column[] columns)
	{
		return createView(id, name, label, itemsPerPage, sortBy, layout, active, showTotal, filterBy, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Hands out the same shared static array as getViews, computed once at class load.
		return getViews();
	}
}
