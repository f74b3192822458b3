package com.ixdaria.obs.core.lic;

/** The form of a licence response (ReportFormat: its read refuses). */
public class ResponseReportFormat extends ReportFormat
{
}
