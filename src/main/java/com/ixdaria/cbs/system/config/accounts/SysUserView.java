/*
 * Describes how the system-user list page shows rows of SysUserTable, as a catalogue of column
 * specs plus preset views that choose and order those columns. Static column specs are declared
 * first and the static views are built from them, so the specs must stay above any field
 * initialiser that calls a create method. buildViews assembles the preset list from runtime
 * checks: the build view unless AdminFinder hides it, the expiry-date view when ServerContext
 * supports it, and the 2FA view when advanced options are asked for. allViews freezes one such
 * list at class load. The overridden View hooks hand out the shared catalogue and views and route
 * view creation through createView, while findView resolves the view a list bean has selected.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.obs.core.ServerContext;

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

/**
 * Every instance reads the same table and shares the same column catalogue, and instances differ
 * only in which columns they list and in their name, label and id.
 */
public class SysUserView
		extends
		View
{
	/**
	 * Spec index 0, a LONG column with a HIDDEN UI component and numeric comparison. Every view
	 * here lists it first with the flag pair (false, true), while every other column is listed
	 * with (true, false).
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID",
																																							 "jsp.system.config.emailServerSettings.ID",
																																							 IConstant$DataType.LONG,
																																							 new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
																																							 IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
																																							 NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.ID", null));
	/**
	 * Built with the shorter constructor overload, which takes no label style, image map,
	 * privileges, link info, select options or column style.
	 */
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name",
																																								 "jsp.system.config.sysUser.Name",
																																								 IConstant$DataType.STRING,
																																								 new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
																																								 IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null,
																																								 null, null, new LabelInfo("jsp.system.config.sysUser.Name", null));
	/**
	 * Built with the long overload, which adds a centred label, empty image map, privileges, link
	 * and select options, an empty Style and a trailing true. The owner spec below and the later
	 * specs use the same long form.
	 */
	public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(2L, "Type",
																																								 "jsp.system.config.sysUser.Type",
																																								 IConstant$DataType.STRING,
																																								 new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false,
																																								 IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null,
																																								 null, new LabelInfo("jsp.system.config.sysUser.Type", null, "text-align: center;"), NULL_IMAGE_MAP,
																																								 NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	public static final IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(3L, "Owner",
																																									"jsp.system.config.sysUser.Owner",
																																									IConstant$DataType.STRING,
																																									new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false,
																																									IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null,
																																									null, new LabelInfo("jsp.system.config.sysUser.Owner", null, "text-align: center;"), NULL_IMAGE_MAP,
																																									NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);

	/**
	 * Holds only the specs with indexes 0 to 3. getColumnsSpec returns this array, so the later
	 * specs are reached only through the views that list them.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumn, nameColumn, typeColumn, ownerColumn };

	// SMS Authentication
	public static final IConstant$ColumnSpec smsAuthColumn = new IConstant$ColumnSpec(4,
																																										"SMS Authentication",
																																										"jsp.system.user.listUser.jsp.SMSAuthentication",
																																										IConstant$DataType.LONG,
																																										new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
																																																								IConstant$SortOrder.DESCEND },
																																										false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
																																										NUMBER_LOGICAL_COMPARATOR, null, null,
																																										new LabelInfo("jsp.system.user.listUser.jsp.SMSAuthentication", null,
																																															 "text-align: center;"),
																																										NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO,
																																										NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);

	// 2FA
	public static final IConstant$ColumnSpec twoFactorColumn = new IConstant$ColumnSpec(4,
																																											"Two-Factor Authentication",
																																											"jsp.system.user.listUser.jsp.MultiFactorAuthentication",
																																											IConstant$DataType.LONG,
																																											new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
																																																									IConstant$SortOrder.DESCEND },
																																											false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
																																											NUMBER_LOGICAL_COMPARATOR, null, null,
																																											new LabelInfo("jsp.system.user.listUser.jsp.MultiFactorAuthentication", null,
																																																 "text-align: center;"),
																																											NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO,
																																											NULL_SELECT_OPTIONS,
																																											new IConstant$Style("", "", ""), true);

	// User Device Impersonation
	public static final IConstant$ColumnSpec deviceImpersonationColumn = new IConstant$ColumnSpec(5,
																																						"User Device Impersonation",
																																						"jsp.system.user.listUser.jsp.UserDeviceImpersonation",
																																						IConstant$DataType.LONG,
																																						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
																																																				IConstant$SortOrder.DESCEND },
																																						false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
																																						NUMBER_LOGICAL_COMPARATOR, null, null,
																																						new LabelInfo("jsp.system.user.listUser.jsp.UserDeviceImpersonation", null,
																																															 "text-align: center;"),
																																						NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO,
																																						NULL_SELECT_OPTIONS,
																																						new IConstant$Style("", "", ""), true);

	// Status Column
	public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(6,
																																									 "Status",
																																									 "GLOBAL.UserProfile.Status",
																																									 IConstant$DataType.LONG,
																																									 new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
																																																							 IConstant$SortOrder.DESCEND },
																																									 false, IConstant$Format.PLAIN,
																																									 IConstant$UIComponent.TEXT,
																																									 NUMBER_LOGICAL_COMPARATOR,
																																									 null, null,
																																									 new LabelInfo("GLOBAL.UserProfile.Status", null, "text-align: center;"),
																																									 NULL_IMAGE_MAP, NULL_PRIVILEGES,
																																									 NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS,
																																									 new IConstant$Style("", "", ""), true);

	// Build Message
	public static final IConstant$ColumnSpec buildMessageColumn = new IConstant$ColumnSpec(7,
																																												 "Build Message",
																																												 "jsp.system.user.listUser.jsp.BuildMessage",
																																												 IConstant$DataType.LONG,
																																												 new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
																																																										 IConstant$SortOrder.DESCEND },
																																												 false,
																																												 IConstant$Format.PLAIN,
																																												 IConstant$UIComponent.HTML,
																																												 NUMBER_LOGICAL_COMPARATOR,
																																												 null, null,
																																												 new LabelInfo("jsp.system.user.listUser.jsp.BuildMessage", null,
																																																		"text-align: center;"),
																																												 NULL_IMAGE_MAP,
																																												 NULL_PRIVILEGES, NULL_PRIVILEGES,
																																												 NULL_LINK_INFO,
																																												 NULL_SELECT_OPTIONS,
																																												 EMPTY_STYLE, true);

	// Build Status
	public static final IConstant$ColumnSpec buildStatusColumn = new IConstant$ColumnSpec(8,
																																												"Build Status",
																																												"jsp.system.user.listUser.jsp.BuildStatus",
																																												IConstant$DataType.LONG,
																																												new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
																																																										IConstant$SortOrder.DESCEND },
																																												false,
																																												IConstant$Format.PLAIN,
																																												IConstant$UIComponent.HTML,
																																												NUMBER_LOGICAL_COMPARATOR,
																																												null, null,
																																												new LabelInfo("jsp.system.user.listUser.jsp.BuildStatus", null,
																																																		 "text-align: center;"),
																																												NULL_IMAGE_MAP,
																																												NULL_PRIVILEGES, NULL_PRIVILEGES,
																																												NULL_LINK_INFO, NULL_SELECT_OPTIONS,
																																												new IConstant$Style("", "", ""), true);

	/**
	 * Spec index 9, the highest here, with DATE data type. Only createExpiryDateView lists it, and
	 * that view is built only when ServerContext reports expiry-date support.
	 */
	public static final IConstant$ColumnSpec expiryDateColumn = new IConstant$ColumnSpec(9,
																																												"ExpiryDate",
																																												"jsp.obs.access.user.ListUsers.ExpiryDate",
																																												IConstant$DataType.DATE,
																																												new IConstant$SortOrder[] {
																																																										IConstant$SortOrder.ASCEND,
																																																										IConstant$SortOrder.DESCEND },
																																												false, IConstant$Format.PLAIN,
																																												IConstant$UIComponent.HTML,
																																												NUMBER_LOGICAL_COMPARATOR,
																																												null, null,
																																												new LabelInfo("jsp.obs.access.user.ListUsers.ExpiryDate", null,
																																																		 "text-align: center;"),
																																												NULL_IMAGE_MAP,
																																												NULL_PRIVILEGES, NULL_PRIVILEGES,
																																												NULL_LINK_INFO,
																																												NULL_SELECT_OPTIONS,
																																												new IConstant$Style("", "", ""), true);

	/**
	 * The static fallback that findView returns for a null bean. Unlike createDefaultView it has
	 * an empty name and no status column, listing just id, name, type and owner. Like every view
	 * here, its id is the negation of a fresh SEQ value.
	 */
	public static final SysUserView defaultView = new SysUserView(-SEQ.next(), "", "jsp.system.config.language.Default", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
																																new IConstant$Column(idColumn, false, true),
																																new IConstant$Column(nameColumn, true, false),
																																new IConstant$Column(typeColumn, true, false),
																																new IConstant$Column(ownerColumn, true, false));

	/**
	 * Returns a spec matching statusColumn (same index 6, label and comparator) except that the
	 * column Style is supplied by the caller, so the status cell can be styled without changing
	 * the shared static spec.
	 */
	public static IConstant$ColumnSpec createStatusColumn(final IConstant$Style style)
	{
		return new IConstant$ColumnSpec(6,
																		"Status",
																		"GLOBAL.UserProfile.Status",
																		IConstant$DataType.LONG,
																		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false,
																		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
																		new LabelInfo("GLOBAL.UserProfile.Status", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES,
																		NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Computed once at class load through buildViews(true), so the build-hidden and expiry-support
	 * checks are read only at that moment and later changes are not reflected here. It must stay
	 * below every column spec, because static fields initialise in textual order and the create
	 * methods would otherwise read null specs.
	 */
	public static final SysUserView[] allViews = buildDefaultViews();

	/**
	 * List form of allViews, built at the same class-load moment.
	 */
	public static final ArrayList<SysUserView> allViewList = toArrayList(allViews);

	/**
	 * The data source is always a StringSQL naming SysUserTable. Columns go to the base class in
	 * the order given, and the varargs let the create methods pass them inline.
	 */
	public SysUserView(long id, String name, String labelKey,
										 int itemsPerPage, IConstant$Criteria criteria,
										 String accessRight, boolean defaultView,
										 boolean editable,
										 IConstant$Column ... columns)
	{
		super(id, name, labelKey, new StringSQL("SysUserTable"),
					itemsPerPage, criteria, columns, accessRight, true, editable, null);
	}

	/**
	 * Returns the shared static array itself, so writing into it changes the views seen by every
	 * instance and by getDefaultViews.
	 */
	public SysUserView[] getAllViews()
	{
		return allViews;
	}

	/**
	 * Must stay in step with the table name given to StringSQL in the constructor.
	 */
	@Override
	public String getTableName()
	{
		return "SysUserTable";
	}


	/**
	 * Returns the same four-spec catalogue whatever columns this instance shows.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}


	/**
	 * Delegates to createView so that views made by the base class come back as SysUserView.
	 */
	protected View newView(long id, String name, String labelKey,
																											int itemsPerPage, IConstant$Criteria criteria,
																											String accessRight, boolean defaultView,
																											boolean editable, IConstant$Criteria additionalCriteria,
																											IConstant$Column[] columns)
	{
		return createView(id, name, labelKey, itemsPerPage, criteria, accessRight, defaultView, editable, additionalCriteria, columns);
	}

	/**
	 * Forwards every argument to the constructor except additionalCriteria, for which the
	 * constructor has no parameter.
	 */
	protected SysUserView createView(long id, String name, String labelKey,
																	 int itemsPerPage, IConstant$Criteria criteria, String accessRight, boolean defaultView, boolean editable,
																	 IConstant$Criteria additionalCriteria, IConstant$Column[] columns)
	{
		return new SysUserView(id, name, labelKey, itemsPerPage, criteria, accessRight, defaultView, editable, columns);
	}

	/**
	 * Unlike allViews, this rebuilds the views on every call. The feature checks are therefore
	 * read at call time, and each view gets a new id.
	 */
	public static ArrayList<SysUserView> getViewList(boolean showAdvancedOptions)
	{
		ArrayList<SysUserView> viewList = new ArrayList<SysUserView>();
		Collections.addAll(viewList, buildViews(showAdvancedOptions));

		return viewList;
	}


	/**
	 * Because allViews was built with showAdvancedOptions true, the defaults handed to the base
	 * class always include the 2FA view.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getAllViews();
	}

	/**
	 * This function is used to get the default views for this page
	 *
	 * @return
	 * The default views, including the 2FA view
	 */
	public static SysUserView[] buildDefaultViews()
	{
		// With advanced options forced on, the result holds two to four views: default and 2FA
		// always, plus build and expiry when their checks allow.
		return buildViews(true);
	}

	/**
	 * This function is used to get all views for this page
	 *
	 * @param showAdvancedOptions - a boolean value to indicate if the 2FA view should be added
	 *
	 * @return
	 * The views for this page.
	 */
	public static SysUserView[] buildViews(boolean showAdvancedOptions)
	{
		ArrayList<SysUserView> aViewList = new ArrayList<SysUserView>();
		// Order is fixed: Default first, then Build, Expiry Date and 2FA as each applies. For
		// example, with the build view hidden, expiry supported and advanced options on, the
		// result is Default, Expiry Date, 2FA.
		aViewList.add(createDefaultView());

		// The build view is added only when AdminFinder does not report it as hidden.
		if (!AdminFinder.isBuildViewHidden())
		{
			aViewList.add(createBuildView());
		}

		if (ServerContext.isExpiryDateSupported())
		{
			aViewList.add(createExpiryDateView());
		}

		if (showAdvancedOptions)
		{
			aViewList.add(create2FAView());
		}

		// A pre-sized array lets toArray fill it in place, with the same order as the list.
		return aViewList.toArray(new SysUserView[aViewList.size()]);
	}

	/**
	 * Returns a fresh list holding only a newly built default view, with no feature checks
	 * applied.
	 */
	public static ArrayList<SysUserView> getDefaultViewList()
	{
		ArrayList<SysUserView> viewList = new ArrayList<SysUserView>();
		viewList.add(createDefaultView());

		return viewList;
	}

	/**
	 * Adds statusColumn after owner and names the view "Default", unlike the static defaultView
	 * field. Each call draws a new id.
	 */
	public static SysUserView createDefaultView()
	{
		return new SysUserView(-SEQ.next(), "Default", "jsp.system.config.language.Default", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
																									new IConstant$Column(idColumn, false, true),
																									new IConstant$Column(nameColumn, true, false),
																									new IConstant$Column(typeColumn, true, false),
																									new IConstant$Column(ownerColumn, true, false),
																									new IConstant$Column(statusColumn, true, false));
	}

	/**
	 * Places the two-factor and device-impersonation columns between owner and status.
	 */
	public static SysUserView create2FAView()
	{
		return new SysUserView(-SEQ.next(), "2FA", "GLOBAL.UserProfile.MFA", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
																									new IConstant$Column(idColumn, false, true),
																									new IConstant$Column(nameColumn, true, false),
																									new IConstant$Column(typeColumn, true, false),
																									new IConstant$Column(ownerColumn, true, false),
																									new IConstant$Column(twoFactorColumn, true, false),
																									new IConstant$Column(deviceImpersonationColumn, true, false),
																									new IConstant$Column(statusColumn, true, false));
	}

	/**
	 * The same columns as the default view, with the expiry-date column appended after status.
	 */
	public static SysUserView createExpiryDateView()
	{
		return new SysUserView(-SEQ.next(), "Expiry Date", "jsp.obs.access.user.ListUsers.ExpiryDate", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
																									new IConstant$Column(idColumn, false, true),
																									new IConstant$Column(nameColumn, true, false),
																									new IConstant$Column(typeColumn, true, false),
																									new IConstant$Column(ownerColumn, true, false),
																									new IConstant$Column(statusColumn, true, false),
																									new IConstant$Column(expiryDateColumn, true, false));
	}

	/**
	 * Leaves out the owner column and follows status with the build message and build status
	 * columns.
	 */
	public static SysUserView createBuildView()
	{
		return new SysUserView(-SEQ.next(), "Build", "GLOBAL.UserProfile.Build", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
																									new IConstant$Column(idColumn, false, true),
																									new IConstant$Column(nameColumn, true, false),
																									new IConstant$Column(typeColumn, true, false),
																									new IConstant$Column(statusColumn, true, false),
																									new IConstant$Column(buildMessageColumn, true, false),
																									new IConstant$Column(buildStatusColumn, true, false));
	}

	/**
	 * A null bean gives the static defaultView. Otherwise the bean's views are scanned for a
	 * SysUserView whose id equals the selected view id, and the first match wins. If nothing
	 * matches, the bean's current view is returned.
	 */
	public static SysUserView findView(ListSysUserBean bean)
	{
		if (bean == null)
		{
			return defaultView;
		}

		for (View view : bean.getViews())
		{
			// Skipping other View types keeps the cast below from failing.
			if (!(view instanceof SysUserView))
			{
				continue;
			}

			SysUserView sysUserView = (SysUserView)view;
			if (sysUserView.getId() == bean.getSelectViewId())
			{
				return sysUserView;
			}
		}

		// This cast throws ClassCastException when the current view is some other View type, and a
		// null current view is returned as null.
		return (SysUserView)bean.getCurrentView();
	}
}
