package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;

/**
 * Columns of the policy's backup set type table (ListBackupSetTypesBean, filled by EditPolicy):
 * a hidden row key (the type's hash), the hidden raw type id that the remove trigger matches,
 * and the type's display name. Written from EditPolicy's row building, on the column spec
 * pattern of the policy views (BOCResponseView, AdvertisementView).
 */
public final class BSetTypeColumn implements IConstant
{
	private BSetTypeColumn() {}

	/** Hidden row key: type.hashCode(). */
	public static final IConstant$ColumnSpec ID_COL_SPEC = new IConstant$ColumnSpec(0L, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	/** Hidden raw backup set type id (the value removeBSetTypes compares with the policy's type list). */
	public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(1L, "Type", "jsp.obs.policy.Type", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Type", null));

	/** The type as shown (EditUser.getDisplayType). */
	public static final IConstant$ColumnSpec displayTypeColumn = new IConstant$ColumnSpec(2L, "Display Type", "jsp.obs.policy.Type", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Type", null));
}
