package com.ixdaria.cbs.obs.access.user.effectivePolicy;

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
 * The columns of the effective policy lists on a user's page (EditEffectivePolicyBean's lists,
 * filled by EditUser.addRow): the setting's name and value, and the user group and policy it comes
 * from. In no file: written from its caller.
 */
public class EffectivePolicyView extends View
{
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(0L, "Name", "jsp.obs.policy.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Name", null));
	public static final IConstant$ColumnSpec valueColumn = new IConstant$ColumnSpec(1L, "Value", "jsp.obs.policy.Value", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Value", null));
	public static final IConstant$ColumnSpec groupColumn = new IConstant$ColumnSpec(2L, "User Group", "jsp.obs.access.user.UserGroup", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.UserGroup", null));
	public static final IConstant$ColumnSpec policyColumn = new IConstant$ColumnSpec(3L, "Policy", "jsp.obs.policy.Policy", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Policy", null));

	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {nameColumn, valueColumn, groupColumn, policyColumn};

	/** Every column, in the order the rows are filled. */
	public static final EffectivePolicyView DEFAULT_VIEW = new EffectivePolicyView(-SEQ.next(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(nameColumn, true, false), new IConstant$Column(valueColumn, true, false), new IConstant$Column(groupColumn, true, false), new IConstant$Column(policyColumn, true, false));

	public static final EffectivePolicyView[] viewList = new EffectivePolicyView[] {DEFAULT_VIEW};

	public EffectivePolicyView(long viewID, String name, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Column... col)
	{
		super(viewID, name, new StringSQL("EffectivePolicy"), layout, filter, col, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public View[] getDefaultViews()
	{
		return viewList;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	public String getTableName()
	{
		return "EffectivePolicy";
	}

	@Override
	protected View createView(long viewID, String name, String labelRes, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] col)
	{
		return new EffectivePolicyView(viewID, name, layout, filter, publicAccessPrivilege, systemView, distinctOnly, col);
	}
}
