/*
 * Holds constants shared by the report code: the report file filter taken from ConsolidatedReport,
 * three status colours, UTF-8, and the user display pattern. That pattern is the debug flag value
 * when it is set and non-empty, and "[alias]([username])" otherwise, fixed once when the interface
 * is initialised.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.cbs.DebugFlags;

import java.awt.Color;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public interface ReportConstants
{
    public final FilenameFilter REPORT_FILE_FILTER = ConsolidatedReport.reportFileFilter;

    public final String USER_DISPLAY_FORMAT = (DebugFlags.emailReportSubjectUsernameValue == null || "".equals(DebugFlags.emailReportSubjectUsernameValue)) ? "[alias]([username])" : DebugFlags.emailReportSubjectUsernameValue;
    
    public final Color GREEN  = new Color(0, 204, 0);
    public final Color ORANGE = new Color(255, 102, 0);
    public final Color RED    = new Color(255, 0, 0);
    
    public final Charset UTF8 = StandardCharsets.UTF_8;
}
