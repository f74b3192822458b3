/*
 * Site-column reporter whose constructor replaces the inherited site-column title with the
 * localized SHAREPOINT_COLUMN title.
 */
package com.ixdaria.sharepoint;

public class ColumnItemStatusReporter
    extends SiteColumnStatusReporter
{
    public ColumnItemStatusReporter(StatusLogger logger)
    {
        super(logger);
        this.setTitle(Messages2.messages.getMessage("SHAREPOINT_COLUMN", logger.getLocale()));
    }
}
