/*
 * Status reporter titled with the localized site-column message; reportSiteColumn sets the name to
 * "display name (internal name)" for the title.
 */
package com.ixdaria.sharepoint;

public class SiteColumnStatusReporter
    extends StatusReporter
{
    public SiteColumnStatusReporter(StatusLogger logger)
    {
        super(logger);
        this.setTitle(Messages2.messages.getMessage("SHAREPOINT_SITE_COLUMN", logger.getLocale()));
    }

    public void reportSiteColumn(SiteColumn siteColumn)
    {
        this.setName(siteColumn.getDisplayName() + " (" + siteColumn.getInternalName() + ")");
    }
}
