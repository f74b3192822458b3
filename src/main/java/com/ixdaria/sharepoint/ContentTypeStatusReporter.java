/*
 * Status reporter titled with the localized SHAREPOINT_CONTENT_TYPE message. reportContentType
 * sets the reported name to "name (id)", for example "Invoice (42)", which later status lines
 * append to the title.
 */
package com.ixdaria.sharepoint;

public class ContentTypeStatusReporter
    extends StatusReporter
{
    public ContentTypeStatusReporter(StatusLogger logger)
    {
        super(logger);
        this.setTitle(Messages2.messages.getMessage("SHAREPOINT_CONTENT_TYPE", logger.getLocale()));
    }

    public void reportContentType(ContentType contentType)
    {
        this.setName(contentType.getName() + " (" + contentType.getId() + ")");
    }
}
