// Written for this build: what a summary-log entry needs from the report it belongs to, the locale of its messages; members taken from its callers.
package com.ixdaria.aua;

import java.util.Locale;

public interface ReportContext
{
	Locale getLocale();
}
