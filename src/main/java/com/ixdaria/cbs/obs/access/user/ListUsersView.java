/*
 * Describes the user list table: static column specs and filter criteria, factory methods that
 * group them into named views over the "ListUserTable" source, and helpers that build client type
 * logos as data URIs. A caller builds the views for a request with createDefaultViews or
 * createViewList. Each view uses the caller's criteria, or falls back to buildGroupCriteria.
 * findOrCreateView and selectView then pick one view from a ListUsersBean. The client type image
 * map is either the plain one built from the ListUsersView$ClientType enum or a branded one. The
 * branded map is resolved from the session's admin, and its images go through getLogoData and
 * loadDefaultLogo. All views share the static specs and criteria, and every generated view id
 * comes from SEQ and is negated.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.BrandFolder;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.AdminCriteria;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every instance reads from a StringSQL named "ListUserTable". Unqualified names such as
 * NUMBER_LOGICAL_COMPARATOR, TRUE_CRITERIA, SEQ and the NULL_* placeholders resolve through
 * IConstant or the View superclass.
 */
public class ListUsersView extends View implements IConstant
{
	// Static columns
	public static final IConstant$ColumnSpec idColumn =
			new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
	/**
	 * The views use this spec only as a group header: clientTypeColumn and loginNameDetailColumn
	 * are attached beneath it through the three-argument IConstant$Column constructor.
	 */
	public static final IConstant$ColumnSpec loginNameAliasColumn =
			new IConstant$ColumnSpec(1, "Login Name (Alias)", "jsp.obs.access.listOfUsers.LoginNameAlias", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.listOfUsers.LoginNameAlias", null));
	/**
	 * The image map is built once, when the class loads, from the enum's own image URLs. For a
	 * per-request branded map use createClientTypeColumn, which also switches the component to
	 * INLINE_IMAGE_MAP.
	 */
	public static final IConstant$ColumnSpec clientTypeColumn =
			new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null, "text-align: center;"), createClientTypeImageMap());
	/**
	 * Every static criteria below, and the per-request client type criteria, is bound to this
	 * spec, whatever attribute its choices actually filter on. Changing this spec therefore
	 * affects all filters.
	 */
	public static final IConstant$ColumnSpec loginNameColumn =
			new IConstant$ColumnSpec(3, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
	/**
	 * Shares index 3 and the label key with loginNameColumn but adds the client type image map, a
	 * wrapping style for long names and the trailing flag. The views display this spec; filters
	 * stay on loginNameColumn.
	 */
	public static final IConstant$ColumnSpec loginNameDetailColumn =
			new IConstant$ColumnSpec(3, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null), createClientTypeImageMap(), NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("word-break:normal; overflow-wrap:anywhere; white-space:break-spaces; vertical-align: middle; padding-right:18px", "", ""), true);
	/**
	 * No view built here places this spec. It is reached through ALIAS_COLUMN, COLUMN_ALIAS and
	 * userDetailColumn.
	 */
	public static final IConstant$ColumnSpec ownerAliasColumn =
			new IConstant$ColumnSpec(4, "Owner", "GLOBAL.UserProfile.Alias", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Alias", null, "text-align: center;"));
	/**
	 * Uses the long constructor form so its cells get a centred style that lets long owner names
	 * wrap.
	 */
	public static final IConstant$ColumnSpec ownerColumn =
			new IConstant$ColumnSpec(5, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("text-align: center; word-break:normal; overflow-wrap:anywhere; white-space:break-spaces;", "", ""), true);
	/**
	 * A CHARACTER_ICON column with no image map. createAddOnModulesColumn builds the same column
	 * with a caller-supplied map.
	 */
	public static final IConstant$ColumnSpec addOnModulesColumn = 
			new IConstant$ColumnSpec(6, "Add-On Modules", "GLOBAL.UserProfile.AddOnModules", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					IConstant$Format.PLAIN, IConstant$UIComponent.CHARACTER_ICON,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.AddOnModules", null, "text-align: center;"));
	/**
	 * Appears in the default, expiry date and createViewWithId layouts, but not in the 2FA view.
	 */
	public static final IConstant$ColumnSpec clientVersionColumn =
			new IConstant$ColumnSpec(7, "Client Version", "jsp.system.log.backupJob.jsp.ClientVersion", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
					false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.log.backupJob.jsp.ClientVersion", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	/**
	 * HTML component, so its cell value is rendered as markup. In the default view it sits with
	 * destinationColumn under the usedQuotaDedupedColumn header.
	 */
	public static final IConstant$ColumnSpec quotaColumn =
			new IConstant$ColumnSpec(7, "Quota", "jsp.system.user.listUser.jsp.UsedQuota", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
					false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.listUser.jsp.UsedQuota", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	/**
	 * DATE data type. The style centres the cell by shifting it right by half the width and
	 * pulling it back by half its own width.
	 */
	public static final IConstant$ColumnSpec registrationDateColumn =
			new IConstant$ColumnSpec(7, "RegistrationDate", "jsp.obs.access.user.ListUsers.RegistrationDate", IConstant$DataType.DATE,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
					false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ListUsers.RegistrationDate", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("margin-left:50%;transform:translateX(-50%);", "", ""), true);
	/**
	 * Used by the expiry date view and createViewWithId. The existing note explains that trial
	 * rows reuse it for the suspend date.
	 */
	public static final IConstant$ColumnSpec expiryDateColumn =
			new IConstant$ColumnSpec(8, "ExpiryDate", "jsp.obs.access.user.ListUsers.ExpiryDate", IConstant$DataType.DATE,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
					false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ListUsers.ExpiryDate", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("margin-left:50%;transform:translateX(-50%);", "", ""), true);
	/**
	 * Placed only in the default view.
	 */
	public static final IConstant$ColumnSpec hostLimitColumn =
			new IConstant$ColumnSpec(8, "Used / Client Host Limit", "jsp.obs.access.user.ListUsers.HostLimit", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ListUsers.HostLimit", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	/**
	 * The static status spec has index 9. createStatusColumn builds a separate index-8 spec that
	 * takes the caller's style.
	 */
	public static final IConstant$ColumnSpec statusColumn =
			new IConstant$ColumnSpec(9, "Status", "GLOBAL.UserProfile.Status", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Status", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	
	/**
	 * Grouped with quotaColumn under the usedQuotaDedupedColumn header in the default view.
	 */
	public static final IConstant$ColumnSpec destinationColumn =
			new IConstant$ColumnSpec(10, "Destination", "jsp.obs.access.user.backup.Destination", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, 
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backup.Destination", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	/**
	 * Serves only as the group header for destinationColumn and quotaColumn in createDefaultView.
	 */
	public static final IConstant$ColumnSpec usedQuotaDedupedColumn =
				new IConstant$ColumnSpec(11, "UsedQuotaDeduped", "jsp.obs.access.user.backup.UsedQuotaDeduped", IConstant$DataType.LONG, 
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
						false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, 
						NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backup.UsedQuotaDeduped", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	/**
	 * Placed only in the expiry date view.
	 */
	public static final IConstant$ColumnSpec subscriptionTypeColumn =
						new IConstant$ColumnSpec(12, "SubscriptionType", "jsp.obs.access.user.userProfile.general.SubscriptionType", IConstant$DataType.LONG, 
								new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
								false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, 
								NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.general.SubscriptionType", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("", "", ""), true);
	
	/**
	 * The array getColumnsSpec returns, in this order. Views still display specs that are not in
	 * it, such as hostLimitColumn, through their IConstant$Column entries.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs =
	{
		idColumn,
		clientTypeColumn,
		loginNameColumn,
		ownerColumn,
		addOnModulesColumn,
		registrationDateColumn,
		expiryDateColumn,
		statusColumn
	};
	
	/**
	 * No view here places this spec; it is reached as COMPRESSION_COLUMN.
	 */
	public static final IConstant$ColumnSpec compressedSizeColumn = 
					new IConstant$ColumnSpec(10, "Compressed Size", "jsp.system.user.listUser.jsp.Compressed", IConstant$DataType.LONG,
							new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
							false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, 
							NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.listUser.jsp.Compressed", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("margin-left:50%;transform:translateX(-50%);", "", ""), true);
	
	/**
	 * Placed only in the 2FA view, next to twoFactorAuthenticationColumn.
	 */
	public static final IConstant$ColumnSpec legacyClientColumn = 
					new IConstant$ColumnSpec(10, "Legacy Cleint", "jsp.system.user.listUser.jsp.LegacyClient", IConstant$DataType.LONG,
							new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 	
							false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
							NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.listUser.jsp.LegacyClient", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("margin-left:50%;transform:translateX(-50%);", "", ""), true);
		
	/**
	 * No view built in this class places this spec.
	 */
	public static final IConstant$ColumnSpec smsAuthenticationColumn = 
					new IConstant$ColumnSpec(10, "SMS Authentication", "jsp.system.user.listUser.jsp.SMSAuthentication", IConstant$DataType.LONG,
							new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 	
							false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
							NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.listUser.jsp.SMSAuthentication", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("margin-left:50%;transform:translateX(-50%);", "", ""), true);
	
	/**
	 * Placed only in the 2FA view.
	 */
	public static final IConstant$ColumnSpec twoFactorAuthenticationColumn = 
					new IConstant$ColumnSpec(10, "Two-Factor Authentication", "jsp.system.user.listUser.jsp.MultiFactorAuthentication", IConstant$DataType.LONG,
							new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 	
							false, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
							NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.listUser.jsp.MultiFactorAuthentication", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, new IConstant$Style("margin-left:50%;transform:translateX(-50%);", "", ""), true);
		
	// Static filters
	private final static IConstant$Criteria accountStatusCriteria = 
			new IConstant$Criteria(loginNameColumn, new IConstant$FilterChoice("jsp.user.index.jsp.User", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
					new IConstant$FilterChoice(null, "A-B", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("A-B"), null),
					new IConstant$FilterChoice(null, "C-D", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("C-D"), null),
					new IConstant$FilterChoice(null, "E-F", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("E-F"), null),
					new IConstant$FilterChoice(null, "G-H", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("G-H"), null),
					new IConstant$FilterChoice(null, "I-J", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("I-J"), null),
					new IConstant$FilterChoice(null, "K-L", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("K-L"), null),
					new IConstant$FilterChoice(null, "M-N", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("M-N"), null),
					new IConstant$FilterChoice(null, "O-P", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("O-P"), null),
					new IConstant$FilterChoice(null, "Q-R", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Q-R"), null),
					new IConstant$FilterChoice(null, "S-T", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("S-T"), null),
					new IConstant$FilterChoice(null, "U-V", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("U-V"), null),
					new IConstant$FilterChoice(null, "W-X", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("W-X"), null),
					new IConstant$FilterChoice(null, "Y-Z", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Y-Z"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Others", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("others"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Paid", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("paid"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Trial", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("trial"), null),
					new IConstant$FilterChoice("GLOBAL.Label.Enable", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Enable"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Suspended", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("suspended"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Locked", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("locked"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Inactive", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("inactive"), null));
	
	/**
	 * As in accountStatusCriteria, the first choice carries TRUE_CRITERIA twice and a label key
	 * naming the filter. Each following choice passes its value as a CriteriaParam string. Here
	 * the values "0", "7", "30" and "100" line up with the Today, Last 7 days, Last 30 days and
	 * Last 100 days labels.
	 */
	private final static IConstant$Criteria registrationDateCriteria = 
			new IConstant$Criteria(loginNameColumn, new IConstant$FilterChoice("GLOBAL.UserProfile.RegistrationDate", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Today", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("0"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Last7days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("7"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Last30days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("30"), null),
					new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Last100days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("100"), null));
	
	/**
	 * The choice values are the strings "true" and "false", not booleans. buildGroupCriteria
	 * leaves this filter out when excludeAutoUpdate is set, as it is for the 2FA view.
	 */
	private final static IConstant$Criteria autoUpdateCriteria = 
			new IConstant$Criteria(loginNameColumn, new IConstant$FilterChoice("jsp.obs.access.user.AutoUpdate", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
					new IConstant$FilterChoice("GLOBAL.Label.Enable", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("true"), null),
					new IConstant$FilterChoice("GLOBAL.Label.Disable", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("false"), null));
	
	/**
	 * Only the header choice is passed here; any further choices come from AdminCriteria itself.
	 */
	private final static IConstant$Criteria ownerCriteria = new AdminCriteria(loginNameColumn, 
																			 new IConstant$FilterChoice("GLOBAL.UserProfile.Owner", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
	
	/**
	 * Like ownerCriteria, only the header choice is passed; the rest of the behaviour belongs to
	 * UserGroupCriteria.
	 */
	private final static IConstant$Criteria userGroupCriteria = new UserGroupCriteria(loginNameColumn, 
			                                                                         new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
	
	// Column factories
	// ShowAccess's names for the columns above (its user rows: the client type, login name and
	// alias columns grouped under the "Login Name (Alias)" column, as in createDefaultView).
	public static final IConstant$ColumnSpec ID_COLUMN = idColumn;
	/**
	 * The constants from here down are the same spec objects as the fields above, not copies, so
	 * reference comparisons between an alias and its field hold.
	 */
	public static final IConstant$ColumnSpec USER_INFO_COLUMN_OPTION = loginNameAliasColumn;
	public static final IConstant$ColumnSpec LOGIN_NAME_COLUMN = loginNameColumn;
	/**
	 * ALIAS_COLUMN is ownerAliasColumn (index 4, the GLOBAL.UserProfile.Alias label), not
	 * ownerColumn.
	 */
	public static final IConstant$ColumnSpec ALIAS_COLUMN = ownerAliasColumn;
	public static final IConstant$ColumnSpec OWNER_COLUMN = ownerColumn;
	public static final IConstant$ColumnSpec CLIENT_VERSION_COLUMN = clientVersionColumn;
	public static final IConstant$ColumnSpec DESTINATION_COLUMN = destinationColumn;
	/**
	 * USED_QUOTA_COLUMN is quotaColumn itself. usedQuotaDedupedColumn is only the header above it.
	 */
	public static final IConstant$ColumnSpec USED_QUOTA_COLUMN = quotaColumn;
	public static final IConstant$ColumnSpec REGISTRATION_DATE_COLUMN = registrationDateColumn;
	/** A trial user's row shows its suspend date in the expiry-date column (between registration date and status, as the columns are numbered). */
	public static final IConstant$ColumnSpec SUSPEND_DATE_COLUMN = expiryDateColumn;
	/**
	 * This is the static index-9 spec. createStatusColSpec instead returns a fresh index-8 spec
	 * with the given style.
	 */
	public static final IConstant$ColumnSpec STATUS_COL_SPEC = statusColumn;
	/** The "Compressed" column (compressed-quota symbol). */
	public static final IConstant$ColumnSpec COMPRESSION_COLUMN = compressedSizeColumn;
	// The live-status pages' names (ShowListBackupStatus, ShowListReplicationStatus): their user
	// cells sit under the "Login Name (Alias)" group as in ListBackupStatusView's layout.
	public static final IConstant$ColumnSpec COLUMN_LOGIN_NAME = loginNameColumn;
	public static final IConstant$ColumnSpec COLUMN_ALIAS = ownerAliasColumn;
	public static final IConstant$ColumnSpec COLUMN_OWNER = ownerColumn;
	/**
	 * The group header for the live-status pages' user cells. It is the same object as
	 * USER_INFO_COLUMN_OPTION and userColumn.
	 */
	public static final IConstant$ColumnSpec COLUMN_GROUP_USER = loginNameAliasColumn;

	/** The per-request branded client type column (createClientTypeColumn), as ListBackupStatusView.getDestinationTypeColumnName. */
	public static IConstant$ColumnSpec getClientTypeColumnName(HttpServletRequest request)
	{
		// Each call builds a new spec and a new branded image map. That reads the session and the
		// admin's branding files every time.
		return createClientTypeColumn(request);
	}

	/** ShowAccess's name for createClientTypeColumn. */
	public static IConstant$ColumnSpec getClientTypeColumn(HttpServletRequest request)
	{
		return createClientTypeColumn(request);
	}

	/** ShowAccess's name for createAddOnModulesColumn. */
	public static IConstant$ColumnSpec getAddOnModulesColumn(HashMap<String, String> imageUrls)
	{
		// The map is passed straight through as the new column's image map.
		return createAddOnModulesColumn(imageUrls);
	}

	/** ShowAccess's name for createStatusColumn. */
	public static IConstant$ColumnSpec createStatusColSpec(IConstant$Style style)
	{
		// Delegates to createStatusColumn, so the result has index 8, not statusColumn's 9.
		return createStatusColumn(style);
	}

	/** The add-on modules column's value: the ids of all modules, each shown with its icon (getAddOnModuleIds). */
	public static String getAddOnModulesValue()
	{
		// Returns the concatenation built by getAddOnModuleIds, in enum order.
		return getAddOnModuleIds();
	}

	/**
	 * Differs from the static clientTypeColumn in three ways: the component is INLINE_IMAGE_MAP,
	 * the label has no centring style, and the map comes from the request. Branded map values are
	 * data URIs, and the map only holds the OBM and ACB entries.
	 */
	public static IConstant$ColumnSpec createClientTypeColumn(HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG,
				new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
				IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP,
				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), createBrandedClientTypeImageMap(request));
	}
		
	/**
	 * Same spec as addOnModulesColumn except that imageUrls is attached as its image map. A new
	 * spec is built on every call.
	 */
	public static IConstant$ColumnSpec createAddOnModulesColumn(HashMap<String, String> imageUrls)
	{
		return new IConstant$ColumnSpec(6, "Add-On Modules", "GLOBAL.UserProfile.AddOnModules", IConstant$DataType.LONG,
						new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						IConstant$Format.PLAIN, IConstant$UIComponent.CHARACTER_ICON,
						NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.AddOnModules", null, "text-align: center;"), imageUrls);
	}
		
	/**
	 * Matches statusColumn except for index 8 and the caller's style, which replaces the empty
	 * default.
	 */
	public static IConstant$ColumnSpec createStatusColumn(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(8, "Status", "GLOBAL.UserProfile.Status", IConstant$DataType.LONG,
              new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
              false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
              NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Status", null, "text-align: center;"), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}
	
	/**
	 * Built per request because the two choice labels are localised messages fetched through
	 * WebResources for this request, while the static criteria carry only label keys. The values
	 * passed on are "OBM" and "ACB".
	 */
	private static IConstant$Criteria buildClientTypeCriteria(HttpServletRequest request)
	{
		IConstant$Criteria c = new IConstant$Criteria(loginNameColumn, new IConstant$FilterChoice("jsp.obs.access.user.ClientType", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
				new IConstant$FilterChoice(null, WebResources.getRequestMessage(request, "GLOBAL.Software.OnlineBackupManager"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("OBM"), null),
				new IConstant$FilterChoice(null, WebResources.getRequestMessage(request, "GLOBAL.Software.OnlineBackupAClick"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("ACB"), null));
		return c;
	}
	
	/**
	 * All filters are joined with AND. With excludeAutoUpdate false the group holds six criteria:
	 * client type, account status, registration date, user group, auto update and owner. With true
	 * it drops auto update, leaving five, which is the 2FA view's case.
	 */
	private static IConstant$GroupCriteria buildGroupCriteria(HttpServletRequest request, boolean excludeAutoUpdate)
	{
		if(excludeAutoUpdate)
		{
			return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, buildClientTypeCriteria(request), 
											 accountStatusCriteria, 
											 registrationDateCriteria,
											 userGroupCriteria,
											 ownerCriteria);
		}
		
		return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, buildClientTypeCriteria(request), 
																	accountStatusCriteria, 
																	registrationDateCriteria,
																	userGroupCriteria,
																	autoUpdateCriteria,
																	ownerCriteria);
	}
	
	// Pre-defined views
	public static ListUsersView createDefaultView(HttpServletRequest request, IConstant$Criteria criteria)
	{
		// Each call takes a new negative id from SEQ, so two default views never share an id. The
		// layout has ten columns: client type and login name are grouped under
		// loginNameAliasColumn, and destination and quota under usedQuotaDedupedColumn. A non-null
		// criteria replaces the whole generated filter group.
		return new ListUsersView(-SEQ.next(), "Default", "jsp.system.config.language.Default", FIVE_HUNDRED_ITEMS_PER_PAGE,
				criteria != null ? criteria : buildGroupCriteria(request, false),
				"PUBLIC_ACCESS", true, true,
				new IConstant$Column(idColumn, false, true),
				new IConstant$Column(clientTypeColumn, true, loginNameAliasColumn),
				new IConstant$Column(loginNameDetailColumn, true, loginNameAliasColumn),
				new IConstant$Column(ownerColumn, true, false),
				new IConstant$Column(clientVersionColumn, true, false),
				new IConstant$Column(addOnModulesColumn, true, false),
				new IConstant$Column(hostLimitColumn,	true, false),
				new IConstant$Column(destinationColumn, true, usedQuotaDedupedColumn),
				new IConstant$Column(quotaColumn, true, usedQuotaDedupedColumn),
				new IConstant$Column(statusColumn, true, false));
	}
	
	public static ListUsersView createExpiryDateView(HttpServletRequest request, IConstant$Criteria criteria)
	{
		// Replaces the default view's add-on, host limit, destination, quota and status columns
		// with subscription type, registration date and expiry date. createViewList only offers it
		// when ServerConfig.updateInvalidUserIds() is true.
		return new ListUsersView(-SEQ.next(), "ExpiryDate", "jsp.obs.access.user.ListUsers.ExpiryDate", FIVE_HUNDRED_ITEMS_PER_PAGE,
				criteria != null ? criteria : buildGroupCriteria(request, false),
				"PUBLIC_ACCESS", true, true,
				new IConstant$Column(idColumn, false, true),
				new IConstant$Column(clientTypeColumn, true, loginNameAliasColumn),
				new IConstant$Column(loginNameDetailColumn, true, loginNameAliasColumn),
				new IConstant$Column(ownerColumn, true, false),
				new IConstant$Column(clientVersionColumn, true, false),
				new IConstant$Column(subscriptionTypeColumn, true, false),
				new IConstant$Column(registrationDateColumn, true, false),
				new IConstant$Column(expiryDateColumn, true, false));
	}
	
	public static ListUsersView createViewWithId(HttpServletRequest request, IConstant$Criteria criteria, long viewId)
	{
		// The caller supplies the id, so the new view can take the place of an existing one. It
		// uses the default view's name and label key but a different column set: registration
		// date, expiry date and status, and no add-on, quota or host limit columns.
		return new ListUsersView(viewId, "Default", "jsp.system.config.language.Default", FIVE_HUNDRED_ITEMS_PER_PAGE,
				criteria != null ? criteria : buildGroupCriteria(request, false),
				"PUBLIC_ACCESS", true, true,
				new IConstant$Column(idColumn, false, true),
				new IConstant$Column(clientTypeColumn, true, loginNameAliasColumn),
				new IConstant$Column(loginNameDetailColumn, true, loginNameAliasColumn),
				new IConstant$Column(ownerColumn, true, false),
				new IConstant$Column(clientVersionColumn,	true, false),
				new IConstant$Column(registrationDateColumn,	true, false),
				new IConstant$Column(expiryDateColumn, true, false),
				new IConstant$Column(statusColumn, true, false));
	}
	
	public static ListUsersView create2faView(HttpServletRequest request, IConstant$Criteria criteria)
	{
		// Passes true to buildGroupCriteria, so when no criteria is given this view has no auto
		// update filter.
		return new ListUsersView(-SEQ.next(), "2FA", "GLOBAL.UserProfile.MFA", FIVE_HUNDRED_ITEMS_PER_PAGE,
				criteria != null ? criteria : buildGroupCriteria(request, true),
				"PUBLIC_ACCESS", true, true,
				new IConstant$Column(idColumn, false, true),
				new IConstant$Column(clientTypeColumn, true, loginNameAliasColumn),
				new IConstant$Column(loginNameDetailColumn, true, loginNameAliasColumn),
				new IConstant$Column(ownerColumn, true, false),
				new IConstant$Column(legacyClientColumn, true, false),
				new IConstant$Column(twoFactorAuthenticationColumn, true, false),
				new IConstant$Column(statusColumn, true, false));
	}
	
	/**
	 * In manage mode a new createViewWithId view is always built, keeping the current view's
	 * criteria. With MFA it reuses the id of the bean's second view, so the bean must hold at
	 * least two views; otherwise it gets a fresh negative id. Outside manage mode MFA is ignored.
	 */
	public static ListUsersView findOrCreateView(boolean manage, boolean MFA, HttpServletRequest request, ListUsersBean bean)
	{
		ListUsersView dv = null;
		if(manage)
		{
			dv = MFA ? createViewWithId(request, bean.getCurrentView().getCriteria(), bean.getViews().get(1).getId()) :
								 createViewWithId(request, bean.getCurrentView().getCriteria(), -SEQ.next());
		}
		else
		{
			// Linear search for the first ListUsersView whose id equals the selected id. Views of
			// other types with a matching id are skipped.
			for(int i = 0; i < bean.getViews().size(); i++)
			{
				View v = bean.getViews().get(i);
				if(v instanceof ListUsersView && v.getId() == bean.getSelectViewId())
				{
					dv = (ListUsersView)v;
					break;
				}
			}
			
			// Falls back when nothing matches. For example, with views of ids -1 and -2 and a
			// selected id of 99, a new default view is built from the current criteria. Both paths
			// require getCurrentView() to be non-null.
			if(dv == null)
			{
				dv = createDefaultView(request, bean.getCurrentView().getCriteria());
			}
		}
		
		return dv;
	}
	
	/**
	 * ShowAccess's pick after building the rows: trial-user rows (ShowAccess.addTrialUserRow: id,
	 * client type, login name, alias, owner, client version, registration and suspend dates,
	 * status) take createViewWithId's layout, keeping the current view's id and criteria; other
	 * rows take the selected view (findOrCreateView outside manage mode).
	 */
	public static ListUsersView selectView(boolean trialUsers, HttpServletRequest request, ListUsersBean bean)
	{
		if (trialUsers)
		{
			// Keeps the current view's id and criteria but swaps in createViewWithId's columns. No
			// search through the bean's views takes place.
			return createViewWithId(request, bean.getCurrentView().getCriteria(), bean.getCurrentView().getId());
		}
		// The MFA argument has no effect outside manage mode, so false here does not alter the
		// choice.
		return findOrCreateView(false, false, request, bean);
	}

	/**
	 * Static fields initialise from top to bottom. This array is therefore built after every
	 * column and criteria field above it exists; moving it higher would hand null specs to the
	 * views. It is built once with a null request and shared by every caller.
	 */
	public static final ListUsersView[] defaultViews = createDefaultViews(null);
	
	/**
	 * Order matters: createViewList picks views by index 0, 1 and 2. Every call creates three new
	 * views with new negative ids, even when only some are used.
	 */
	public static ListUsersView[] createDefaultViews(HttpServletRequest request)
	{
		return new ListUsersView[] { createDefaultView(request, null), 
												         createExpiryDateView(request, null),
												         create2faView(request, null) };
	}
	
	public ListUsersView(long id, String name, String labelKey, int itemsPerPage,
			IConstant$Criteria criteria, String layout, boolean isViewTable, boolean isPublic,
			IConstant$Column... columns)
	{
		// The final null and the fixed StringSQL are passed to View for every instance; only the
		// arguments vary.
		super(id, name, labelKey, new StringSQL("ListUserTable"), itemsPerPage, criteria, columns, layout, isViewTable, isPublic, null);
	}

	/**
	 * Returns the same static array on every call, so any change to a view in it is seen by all
	 * users of the class.
	 */
	public ListUsersView[] getAllViews() 
	{
		return defaultViews;
	}
	
	@Override
	public String getTableName() { return "ListUserTable"; }

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() { return columnSpecs; }

	protected ListUsersView createListUsersView(long id, String name, String labelKey, int itemsPerPage, IConstant$Criteria criteria,
			String layout, boolean isViewTable, boolean isPublic, 
			IConstant$Criteria extraCriteria, 
			IConstant$Column[] columns) 
	{
			// The single place that builds a ListUsersView from a full set of parts; createView
			// delegates here.
			return new ListUsersView(id, name, labelKey, itemsPerPage, criteria, layout, isViewTable, isPublic, columns);
	}
	
	public static ArrayList<ListUsersView> createViewList(HttpServletRequest request, boolean mfa)
	{
		ArrayList<ListUsersView> allViews = new ArrayList<ListUsersView>();
		
		// All three views are built even when only the first is added.
		ListUsersView[] dvs = createDefaultViews(request);		
		allViews.add(dvs[0]);
		// The list always starts with the default view, then adds the expiry view when the server
		// setting is on and the 2FA view when mfa is set. With both on the list is [default,
		// expiry, 2FA]; with only mfa it is [default, 2FA]. So the 2FA view sits at index 1 only
		// when the expiry view is left out.
		if (ServerConfig.updateInvalidUserIds())
		{
			allViews.add(dvs[1]);
		}
		if(mfa)
		{
			allViews.add(dvs[2]);
		}
		
		return allViews;
	}
	
	public static HashMap<String, String> createClientTypeImageMap()
	{
		// A new map on each call, keyed by each client type's id with its image URL as the value.
		// If two enum constants share an id, the later one's URL is kept.
		HashMap<String, String> minimalClientTypeImageMap = new HashMap<String, String>();
		for(ListUsersView$ClientType ct: ListUsersView$ClientType.values())
		{
			minimalClientTypeImageMap.put(ct.getId(), ct.getImageURL());
		}
		return minimalClientTypeImageMap;
	}
	
	public static HashMap<String, String> createBrandedClientTypeImageMap(HttpServletRequest request)
	{
		// Resolve the admin from the session, falling back to the logged-in user's owner.
		Admin admin = (Admin)request.getSession().getAttribute("system");
		// request.getSession() with no argument creates a session if none exists. The admin comes
		// from the "system" attribute, or else from the owner of the "user" attribute. If there is
		// no user, or no admin by that owner's name, the unbranded map is returned.
		if(admin == null)
		{
			User user = (User)request.getSession().getAttribute("user");
			if(user == null) return createClientTypeImageMap();
			
			admin = AccountManager.getAdminByName(user.getOwner());
			if(admin == null) return createClientTypeImageMap();
		}
		
		HashMap<String, String> brandedClientTypeImageMap = new HashMap<String, String>();
		// Unlike the plain map, only OBM and ACB get entries here, and each value is a data URI
		// rather than a URL.
		for(ListUsersView$ClientType ct: ListUsersView$ClientType.values())
		{
			if(ListUsersView$ClientType.OBM == ct || ListUsersView$ClientType.ACB == ct)
			{
				// OBM uses the CBS_OBM_LOGO file type and ACB uses CBS_ACB_LOGO. The same type is
				// then used to read the branding file, pick the default logo and set the data
				// URI's extension.
				FileType logoType = ListUsersView$ClientType.OBM == ct ? FileType.CBS_OBM_LOGO : FileType.CBS_ACB_LOGO;
				
				// Get the admin's branding file bean
				FileBean fileBean = CbsConfig.removeBuiltInLanguages().getBrandingFile(BrandingManager.getBrandingId(admin), "com.ixdaria.afc.acp.brand.cbs.ServerSettings", logoType);
				
				// Get the logo data		
				String data = getLogoData(logoType, fileBean);
				
				brandedClientTypeImageMap.put(ct.getId(), data);
			}
		}
		
		return brandedClientTypeImageMap;
	}
	
	public static String getLogoData(FileType ft, FileBean fb)
	{
		byte[] imgBytes = null;
		// The built-in logo is used when there is no bean, its local path is null or empty, or the
		// stored file reads back as zero bytes.
		if(fb == null || fb.getLocalFilePath() == null || fb.getLocalFilePath().isEmpty())
		{
			imgBytes = loadDefaultLogo(ft);
		}
		else
		{
			imgBytes = BrandingManager.readFileSubstance(fb);
			if(imgBytes.length == 0)
			{
				imgBytes = loadDefaultLogo(ft);
			}
		}
		
		// The file type's extension becomes the data URI's type, whichever source the bytes came
		// from.
		return CbsWebUtil.toDataUri(ft.getExt(), imgBytes);
	}
	
	public static byte[] loadDefaultLogo(FileType ft)
	{
		// A null type gives an empty array rather than an exception.
		if(ft == null) return new byte[0];
		
		try 
		{
			File logoFolder = null;
			String logoPath = ft.getPath();
			// The folder is chosen by the first substring match in this order, so a path
			// containing both the images and the icons segments resolves to the images directory.
			// An empty path also maps to the images directory.
			if("".equals(logoPath) || logoPath.contains(FilePath.IMAGES.getPath()))
			{
				logoFolder = CbsConfig.cbsImagesDir;
			}
			else if(logoPath.contains(FilePath.ICONS.getPath()))
			{
				logoFolder = CbsConfig.iconsDir;
			}
			else if(logoPath.contains(FilePath.INCLUDE.getPath()))
			{
				logoFolder = CbsConfig.cbsIncludeDir;
			}
			else if(logoPath.contains(FilePath.REPORT.getPath()))
			{
				logoFolder = CbsConfig.obsReportDir;
			}
			else if(logoPath.contains(FilePath.HELP.getPath()))
			{
				logoFolder = CbsConfig.cbsHelpDir;
			}
			else if(logoPath.contains(BrandFolder.AUTH_FILES.getFolderName()))
			{
				logoFolder = CbsConfig.getAuthDir();
			}
			else
			{
				// This exception is caught by the surrounding catch, like any failure to read the
				// file. In both cases the method returns an empty array.
				throw new IllegalArgumentException("[ListUsersView.getDefaultCbsFiles] Invalid path '" + logoPath + "'");
			}
			
			// The logo's file name comes from the file type, resolved inside the chosen folder.
			File defLogo = new File(logoFolder, ft.getName());
			return CbsWebUtil.readFileBytes(defLogo);
		} 
		catch (Exception e) { return new byte[0]; }
	}
	
	public static String getAddOnModuleIds()
	{
		String ids = "";
		for (ListUsersView$AddOnModules am: ListUsersView$AddOnModules.values())
		{
			// Ids are appended in enum order with no separator. For example, two modules with ids
			// x and y give "xy".
			ids += am.getId();
		}
		return ids;
	}

	@Override
	protected View createView(long id, String name, String labelKey, int itemsPerPage, IConstant$Criteria criteria,
			String layout, boolean isViewTable, boolean isPublic, 
			IConstant$Criteria extraCriteria, 
			IConstant$Column[] columns) 
	{
		// View's hook for building a view of the same kind. Routing it through createListUsersView
		// keeps a single construction path.
		return createListUsersView(id, name, labelKey, itemsPerPage, criteria, layout, isViewTable, isPublic, extraCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Returns the shared static views built with a null request, not the request-specific list
		// from createViewList.
		return getAllViews();
	}

	/** The 10.1 console's names of getLogoData (the logo of the type as a data URI, the built-in one when none is stored). */
	public static String getFileUrl(FileType ft, FileBean fb) { return getLogoData(ft, fb); }
	/**
	 * Another name for getLogoData with the same result.
	 */
	public static String getBrandImageURL(FileType ft, FileBean fb) { return getLogoData(ft, fb); }

	/*
	 * The user cells of the live restore drill table (ListRestoreDrillStatusView, whose action fills
	 * client type, login name, alias and owner per row): they sit under the "Login Name (Alias)"
	 * header (userColumn), as the user cells of the backup status table do; the user group cell is
	 * the one its user group filter runs on, the detail cell the alias, the summary cell the owner.
	 */
	public static final IConstant$ColumnSpec userColumn = loginNameAliasColumn;
	/**
	 * Unlike the constants around it, this is a new spec (index 13) rather than an alias. No view
	 * built in this class places it.
	 */
	public static final IConstant$ColumnSpec userGroupColumn =
			new IConstant$ColumnSpec(13, "User Group", "jsp.obs.access.user.UserGroup", IConstant$DataType.LONG,
					new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
					IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.UserGroup", null));
	public static final IConstant$ColumnSpec userDetailColumn = ownerAliasColumn;
	public static final IConstant$ColumnSpec userSummaryColumn = ownerColumn;
}
