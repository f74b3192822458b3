// Written for this build, in no file: the symbol node JUsageReportPanel sets on each capacity/usage
// point of its area chart (Data.setNode(new PointNode(panel))). applyChartColors styles it and makes
// it mouse transparent, so only the backup-set DetailPointNodes react to the mouse.
package com.ixdaria.cloudbacko.ui.report;

import javafx.scene.layout.StackPane;

class PointNode extends StackPane
{
	/** The report panel whose chart holds this point. */
	final JUsageReportPanel panel;

	PointNode(JUsageReportPanel panel)
	{
		this.panel = panel;
	}
}
