/*
 * Three excluded template IDs, each with a # suffix, added at construction.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

final class SiteTemplateList extends ArrayList<String>
{
    SiteTemplateList()
	{
		add("SRCHCEN#0");
		add("SRCHCENTERLITE#0");
		add("SRCHCENTERLITE#1");
	}
}
