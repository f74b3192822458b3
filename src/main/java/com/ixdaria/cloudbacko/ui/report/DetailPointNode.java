// Written for this build, in no file: the symbol node of one backup set's usage point in
// JUsageReportPanel's chart (addDataPoint: new DetailPointNode(panel, date, entry)). It is the only
// node applyChartColors leaves mouse sensitive: hovering shows the day and the set's usage.
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obx.rpt.UsageEntry;

import javafx.scene.control.Tooltip;
import javafx.scene.layout.StackPane;

class DetailPointNode extends StackPane
{
	final JUsageReportPanel panel;
	final String date;
	final UsageEntry entry;

	DetailPointNode(JUsageReportPanel panel, String date, UsageEntry entry)
	{
		this.panel = panel;
		this.date = date;
		this.entry = entry;

		Tooltip.install(this, new Tooltip(date + "\n" + ByteUtil.toReadableSize(entry.getTotal())));
	}

	/** The day (yyyy-MM-dd) of the point. */
	String getDate()
	{
		return date;
	}

	/** The backup set's usage on that day. */
	UsageEntry getEntry()
	{
		return entry;
	}
}
