/*
 * Holds the fields for creating a web and renders them as a single-quoted, JSON-style body typed
 * SP.WebCreationInformation.
 */
package com.renronor.share;

/** The WebCreationInformation parameter data object. */
public class WebCreationInfo {
    private String description;
    /**
     * Starts as the NONE locale, which toString treats as not set.
     */
    private Locale language = Locale.of(Locale.Defines.NONE);
    private String title;
    private String url;
    private boolean useSamePermissionsAsParentSite;
    private String webTemplate;

    public WebCreationInfo() {
    }

    public WebCreationInfo(
            final String theDescription,
            final Locale theLanguage,
            final String theTitle,
            final String theUrl,
            final boolean theUseSamePermissionsAsParentSite,
            final String theWebTemplate
    ) {
        description = theDescription;
        language = theLanguage;
        title = theTitle;
        url = theUrl;
        useSamePermissionsAsParentSite = theUseSamePermissionsAsParentSite;
        webTemplate = theWebTemplate;
    }

    @Override
    public String toString() {
        // Only set fields are written: strings when non-null and non-empty, Language when it is
        // not NONE, and the permission flag only when true. For title Team and url team the result
        // is { 'parameters': { '__metadata':{ 'type': 'SP.WebCreationInformation' },
        // 'Title':'Team', 'Url':'team' } }. Language is written as getValue() without escapeOdata.
        String ret = "{ 'parameters': { '__metadata':{ 'type': 'SP.WebCreationInformation' }";
        if (description != null && description.length() > 0) {
            ret += ", 'Description':'" + OdataEncoder.escapeOdata(description) + "'";
        }
        if (!language.matches(Locale.Defines.NONE)) {
            ret += ", 'Language':'" + language.getValue() + "'";
        }
        if (title != null && title.length() > 0) {
            ret += ", 'Title':'" + OdataEncoder.escapeOdata(title) + "'";
        }
        if (url != null && url.length() > 0) {
            ret += ", 'Url':'" + OdataEncoder.escapeOdata(url) + "'";
        }
        if (useSamePermissionsAsParentSite) {
            ret += ", 'UseSamePermissionsAsParentSite': true";
        }
        if (webTemplate != null && webTemplate.length() > 0) {
            ret += ", 'WebTemplate':'" + OdataEncoder.escapeOdata(webTemplate) + "'";
        }
        ret += " } }";
        return ret;
    }
}
