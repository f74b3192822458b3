package com.ixdaria.obs.core.lic;

/** The form of a licence request (ReportFormat). */
public class RequestReportFormat extends ReportFormat
{
}
