/*
 * Describes the table of MFA methods shown on the wizard's method-selection page: its column
 * specs, default column layout and the icon for each auth method id. VerifyO365Mfa.editMethodList
 * builds the rows against these same specs: a hidden row index, an icon looked up from the auth
 * method id, and a localized detail text. The view names BOCResponseTable both as its SQL source
 * and as its table name, and it offers no default views of its own.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard;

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

import java.util.HashMap;

/**
 * Table view listing the MFA methods available for Microsoft Office 365 authentication.
 */
public class MfaMethodView extends View
{
	/**
	 * Hidden LONG column holding the row index, which VerifyO365Mfa reads back as the id request
	 * parameter to pick a method.
	 */
	public static final IConstant$ColumnSpec idColumnSpec =
			new IConstant$ColumnSpec(0,
					"ID", 
					"jsp.system.accessAccount.userGroup.ID",
					IConstant$DataType.LONG,
					new IConstant$SortOrder[]
							{IConstant$SortOrder.ASCEND,
							IConstant$SortOrder.DESCEND},
					IConstant$Format.PLAIN,
					IConstant$UIComponent.HIDDEN,
					NUMBER_LOGICAL_COMPARATOR,
					null,
					null, new LabelInfo("jsp.system.accessAccount.userGroup.ID", null));

	/**
	 * Not listed in columnSpecs; it is passed as the extra argument of the icon and detail
	 * columns, and its label carries the style display:none;.
	 */
	public static final IConstant$ColumnSpec methodColumnSpec =
			new IConstant$ColumnSpec(1,
					"Method",
					"",
					IConstant$DataType.LONG,
					new IConstant$SortOrder[]
							{IConstant$SortOrder.ASCEND,
							IConstant$SortOrder.DESCEND},
					IConstant$Format.PLAIN,
					IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR,
					null,
					null, new LabelInfo("jsp.obs.access.user.backupSets.others.encryption.Method", null, "display:none;"));

	/**
	 * Shares index 1 with the method and detail specs; its image map, from getIconMap, is keyed by
	 * the auth method id that each row stores in this column.
	 */
	public static final IConstant$ColumnSpec iconColumnSpec =
			new IConstant$ColumnSpec(1,
					"Icon",
					"",
					IConstant$DataType.LONG,
					new IConstant$SortOrder[]
							{IConstant$SortOrder.ASCEND,
							IConstant$SortOrder.DESCEND},
					IConstant$Format.PLAIN,
					IConstant$UIComponent.IMAGE_MAP,
					NUMBER_LOGICAL_COMPARATOR,
					null,
					null, new LabelInfo("jsp.obs.access.user.backupSets.others.encryption.Method", null), getIconMap());

	/**
	 * Holds the localized method description that VerifyO365Mfa.getMethodDisplayString builds for
	 * each row.
	 */
	public static final IConstant$ColumnSpec detailColumnSpec = 
			new IConstant$ColumnSpec(1, 
					"Detail",
					"Detail",
					IConstant$DataType.LONG,
					new IConstant$SortOrder[]
							{IConstant$SortOrder.ASCEND,
							IConstant$SortOrder.DESCEND},
					IConstant$Format.PLAIN,
					IConstant$UIComponent.TEXT,
					NUMBER_LOGICAL_COMPARATOR,
					null,
					null, new LabelInfo("jsp.system.config.license.jsp.LicenseDetails", null));
	
	/**
	 * The order is ID, icon, detail, which matches defaultInstance and the column order of each
	 * row built by editMethodList.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs =
			{
					idColumnSpec,
					iconColumnSpec,
					detailColumnSpec
			};

	/**
	 * Public, modifiable default built from the same three specs, with the icon and detail columns
	 * each paired with methodColumnSpec; the owner ID is the negated next value of SEQ.
	 */
	public static final MfaMethodView defaultInstance =
			new MfaMethodView(-SEQ.next(),
					"",
					DEFAULT_ITEMS_PER_LOG_PAGE,
					null, "PUBLIC_ACCESS", true, true,
					new IConstant$Column(idColumnSpec, false, true),
					new IConstant$Column(iconColumnSpec, true, methodColumnSpec),
					new IConstant$Column(detailColumnSpec, true, methodColumnSpec));
	
	
	public static final MfaMethodView[] emptyViews = new MfaMethodView[0];

	public MfaMethodView(long ownerID, String name, int itemsPerPage, IConstant$Criteria extraCriteria, String layout, boolean isPublic, boolean modifiable, IConstant$Column... columns)
	{
		super(ownerID, name, new StringSQL("BOCResponseTable"), itemsPerPage, extraCriteria, columns, layout, isPublic, modifiable);
	}

	/**
	 * Returns the shared empty array, so getDefaultViews yields no default views.
	 */
	public MfaMethodView[] getViews()
	{
		return emptyViews;
	}

	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * Passes the framework's arguments into the constructor by position: noCache becomes the
	 * layout, checksum becomes isPublic and adminOnly becomes modifiable; indexedBy and
	 * masterCriteria are not passed on.
	 */
	protected MfaMethodView newView(long ownerID, String name, String indexedBy, int itemsPerPage, IConstant$Criteria extraCriteria, String noCache, boolean checksum, boolean adminOnly, IConstant$Criteria masterCriteria, IConstant$Column[] columns)
	{
		return new MfaMethodView(ownerID, name, itemsPerPage, extraCriteria, noCache, checksum, adminOnly, columns);
	}

	/**
	 * Builds a new map on every call, keyed by the auth method ids that MfaMethodEntity reports;
	 * the three TwoWayVoice ids share the call icon. An id with no entry here has no image in the
	 * map.
	 */
	public static HashMap<String, String> getIconMap()
	{
		HashMap<String, String> iconMap = new HashMap<>();
		iconMap.put("PhoneAppOTP", "images/office365/item_o365_mfa_app_code_32.png");
		iconMap.put("PhoneAppNotification", "images/office365/item_o365_mfa_app_notification_32.png");
		iconMap.put("TwoWayVoiceAlternateMobile", "images/office365/item_o365_mfa_call_32.png");
		iconMap.put("TwoWayVoiceMobile", "images/office365/item_o365_mfa_call_32.png");
		iconMap.put("TwoWayVoiceOffice", "images/office365/item_o365_mfa_call_32.png");
		iconMap.put("OneWaySMS", "images/office365/item_o365_mfa_sms_32.png");

		return iconMap;
	}

	@Override
	protected View createView(long ownerID, String name, String indexedBy, int itemsPerPage, IConstant$Criteria extraCriteria, String noCache, boolean checksum, boolean adminOnly, IConstant$Criteria masterCriteria, IConstant$Column[] columns)
	{
		return newView(ownerID, name, indexedBy, itemsPerPage, extraCriteria, noCache, checksum, adminOnly, masterCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
