/*
 * Content-type status reporter built from a logger, keeping the title its parent sets.
 */
package com.ixdaria.sharepoint;

public class ContentTypeSiteStatusReporter
    extends ContentTypeStatusReporter
{
    public ContentTypeSiteStatusReporter(StatusLogger logger, ListDefinition list)
    {
        super(logger);
    }
}
