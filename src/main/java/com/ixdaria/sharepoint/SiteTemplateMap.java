/*
 * Maps each of the 23 codes in SharePointConstants2.siteTemplateCodes to a display name, filled
 * once in the constructor. As a plain HashMap it has no fixed iteration order and remains mutable,
 * so any caller can change the shared instance in SharePointConstants2.siteTemplates; the code
 * array supplies a stable order.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;

final class SiteTemplateMap extends HashMap<String, String>
{
    SiteTemplateMap()
	{
		put("STS", "Team Site (classic experience)");
		put("BLOG", "Blog");
		put("DEV", "Developer Site");
		put("PROJECTSITE", "Project Site");
		put("COMMUNITY", "Community site");
		put("BDR", "Document Center");
		put("EDISC", "eDiscovery Center");
		put("OFFILE", " Records Center");
		put("BICENTERSITE", "Business Intelligence Center");
		put("POLICYCTR", "Compliance Policy Center");
		put("SRCHCEN", "Enterprise Search Center");
		put("SPSMSITEHOST", "My Site Host");
		put("COMMUNITYPORTAL", "Community Portal");
		put("SRCHCENTERLITE", "Basic Search Center");
		put("VISPRUS", "Visio Process Repository");
		put("BLANKINTERNETCONTAINER", "Publishing Portal");
		put("ENTERWIKI", "Enterprise Wiki");
		put("APPCATALOG", "App Catalog Site");
		put("SITEPAGEPUBLISHING", "Communication Site");
		put("GROUP", "Group");
		put("SPSPERS", "SharePoint Portal Server Personal Space (Personal Site)");
		put("BLANKINTERNET", "Publishing Site");
		put("TEAMCHANNEL", "Team Channel");
	}
}
