// Written for this build, in no file: the x-axis tick label formatter of JUsageReportPanel's chart
// (xAxis.setTickLabelFormatter(new DateTickFormatter(panel))). The x values are the points' times in
// ms; a tick shows its day in the yyyy-MM-dd form the panel keys its reports by.
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.util.DateUtil;

import java.util.Date;

import javafx.util.StringConverter;

class DateTickFormatter extends StringConverter<Number>
{
	private static final String DAY_PATTERN = "yyyy-MM-dd";

	final JUsageReportPanel panel;

	DateTickFormatter(JUsageReportPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public String toString(Number time)
	{
		return time == null ? "" : DateUtil.format(new Date(time.longValue()), DAY_PATTERN);
	}

	@Override
	public Number fromString(String day)
	{
		Date date = DateUtil.parse(day, DAY_PATTERN);
		return date == null ? null : date.getTime();
	}
}
