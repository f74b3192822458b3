// Written for this build: column specs of the redirector licence module table (EditLicense.addRow/getAvailableColSpec), laid out as the obs licence views' specs (cbs.system.lic.obs.ClientModuleView).
package com.ixdaria.cbs.system.lic.rdr;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;

/**
 * Columns in the order EditLicense adds them: hidden row value, module name, total quota, used,
 * available. The available column can be restyled (red when the quota is exceeded).
 */
public class LicenseModuleColumns implements IConstant
{
	private static final String KEY_PREFIX = "jsp.systemSettings.license.redirector.licenseModules.";

	public static final IConstant$ColumnSpec col_value = new IConstant$ColumnSpec(0, "Value", KEY_PREFIX + "Value",
		IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo(KEY_PREFIX + "Value", null));

	public static final IConstant$ColumnSpec col_module = new IConstant$ColumnSpec(1, "Module", KEY_PREFIX + "Module",
		IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
		new LabelInfo(KEY_PREFIX + "Module", null));

	public static final IConstant$ColumnSpec col_quota = new IConstant$ColumnSpec(2, "Quota", KEY_PREFIX + "Quota",
		IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
		new LabelInfo(KEY_PREFIX + "Quota", null));

	public static final IConstant$ColumnSpec col_used = new IConstant$ColumnSpec(3, "Used", KEY_PREFIX + "Used",
		IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
		new LabelInfo(KEY_PREFIX + "Used", null));

	public static final IConstant$ColumnSpec col_avail = createAvailColSpec(EMPTY_STYLE);

	/** The available column with the given cell style. */
	public static IConstant$ColumnSpec createAvailColSpec(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(4, "Available", KEY_PREFIX + "Available", IConstant$DataType.STRING, null, false,
			IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(KEY_PREFIX + "Available", null),
			null, null, null, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}
}
