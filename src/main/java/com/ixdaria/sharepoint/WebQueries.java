/*
 * Chooses which web properties to request, by the int cv, and builds a Url prefix filter. cv equal
 * to 1 expands the regional time zone with a wildcard select; any other value selects eight fixed
 * properties and expands nothing.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class WebQueries {
    public static List getWebFields(int cv) {
        if (1 == cv) {
            return getRegionalSettingsFields();
        } else {
            List fields = new LinkedList();
            fields.add(new SelectOption(new String[] {
                "Id", "Url", "Created", "ServerRelativeUrl", "WebTemplate", "Title",
                "CurrentChangeToken", "Configuration"
             }));
            return fields;
        }
    }

    private static List getRegionalSettingsFields() {
        List list = new LinkedList();
        list.add(new ExpandOption("RegionalSettings/TimeZone"));
        list.add(new SelectOption(new String[]{"*", "RegionalSettings/TimeZone/Id",}));
        return list;
    }

    /**
     * Builds the filter on the Url property with url as given and false as the third
     * StartsWithExpression argument.
     */
    public static FilterExpression urlFilter(String url) {
        return new StartsWithExpression("Url", url, false);
    }
}
