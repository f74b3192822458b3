/*
 * Holds a query-log client type as a Defines constant or a custom string. Unlike the numeric
 * enumerations elsewhere in this package, the values here are text names. getValue picks the
 * custom string over the constant's text, and equals compares only that result.
 */
package com.renronor.share;

import java.io.Serializable;

public class QueryLogClientType implements Serializable {

    /**
     * Each constant's value is the exact text getValue returns. The SITE_RESULTS_QUERY_* values
     * keep an underscore, for example "SiteResultsQuery_All".
     */
    public static enum Defines {

        OBJECT_MODEL("ObjectModel"),
        WEB_SERVICE("WebService"),
        UI("UI"),
        CUSTOM("Custom"),
        CSOM("CSOM"),
        RSS("RSS"),
        OBJECT_MODEL_BACKWARDS_COMPATIBLE("ObjectModelBackwardsCompatible"),
        ALL_RESULTS_QUERY("AllResultsQuery"),
        PEOPLE_RESULTS_QUERY("PeopleResultsQuery"),
        VIDEO_RESULTS_QUERY("VideoResultsQuery"),
        SITE_RESULTS_QUERY_ALL("SiteResultsQuery_All"),
        SITE_RESULTS_QUERY_DOCS("SiteResultsQuery_Docs"),
        SITE_RESULTS_QUERY_SITES("SiteResultsQuery_Sites"),
        CONTENT_SEARCH_HIGH("ContentSearchHigh"),
        CONTENT_SEARCH_REGULAR("ContentSearchRegular"),
        CATALOG_ITEM_REUSE_QUERY("CatalogItemReuseQuery"),
        CONTENT_SEARCH_LOW("ContentSearchLow"),
        SEARCH_WEB_PART_CONFIGURATION("SearchWebPartConfiguration"),
        DISCOVERY_SEARCH("DiscoverySearch"),
        DISCOVERY_DOWNLOAD_MANAGER("DiscoveryDownloadManager"),
        DOCS_SHARED_WITH_ME("DocsSharedWithMe"),
        MY_TASK_SYNC("MyTaskSync"),
        SEO_SITE_MAP_QUERY("SEOSiteMapQuery"),
        MY_SITE_SECURITY_TRIMMER("MySiteSecurityTrimmer"),
        REPORTS_AND_DATA_RESULTS_QUERY("ReportsAndDataResultsQuery"),
        INPLACE_LIST_SEARCH("InplaceListSearch"),
        TRENDING_TAGS_QUERY("TrendingTagsQuery"),
        NONE("None"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    public String getValue() {
        // A non-null customValue always overrides the constant, so a custom "UI" reports "UI"
        // whatever the kind is.
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof QueryLogClientType) {
            // String.equals is case-sensitive, so a custom "csom" does not equal a CSOM instance.
            return getValue().equals(((QueryLogClientType) obj).getValue());
        }
        return false;
    }

}
