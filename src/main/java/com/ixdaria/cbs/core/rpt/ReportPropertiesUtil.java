// Written for this build: the name 009 ReportManager uses for ReportUtil (thin join; its static members are ReportUtil's).
package com.ixdaria.cbs.core.rpt;

public class ReportPropertiesUtil extends ReportUtil
{
}
