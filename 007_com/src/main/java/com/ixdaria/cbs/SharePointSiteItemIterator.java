/*
 * Iterates the items under a site item element by draining two listers in order: SiteListLister
 * first, then PersonalSiteItemLister. The static helpers wrap ListItemInfo and DocumentInfo
 * results as list item and document attributes placed under the site's path and display path.
 * buildFeedXml and buildEntryXml render a file's properties as an Atom feed string holding one
 * entry.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DocumentElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteItemElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.DocumentInfo;
import com.renronor.share.FileProperties;
import com.renronor.share.ListItemInfo;
import com.renronor.share.XmlEscaper;

public class SharePointSiteItemIterator extends SharePointIterator<SharePointAttribute, SiteItemElement>
{
    private SiteListLister siteListIterator;

    private PersonalSiteItemLister personalSiteIterator;

    private int index = -1;

    public SharePointSiteItemIterator(SiteItemElement site)
    {
        super(site, SharePointAttribute.class);

        // Both listers get the same resource id, cloud manager and site element.
        siteListIterator = new SiteListLister(resourceId, getCloudManager(), site);
        personalSiteIterator = new PersonalSiteItemLister(resourceId, getCloudManager(), site);
    }

    private SharePointSiteItemIterator(String serviceId, String resourceId, String id, SharePointBaseManager factory, Class<SharePointAttribute> type, boolean fileForCopyIterator, boolean retrieveFileAttributeOnly, TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> rowIterator, boolean rowCount, SiteItemElement element, boolean rowNotIterable, SiteListLister siteListIterator,
                                       PersonalSiteItemLister personalSiteIterator)
    {
        super(serviceId, resourceId, id, factory, type, fileForCopyIterator, retrieveFileAttributeOnly, table, rowIterator, rowCount, element, rowNotIterable);

        this.siteListIterator = siteListIterator;
        this.personalSiteIterator = personalSiteIterator;
    }

    protected SharePointSiteItemIterator withTable(RowIterator<SharePointAttribute> table)
    {
        // Passes both existing listers, so the copy and the original share their listing
        // positions.
        return new SharePointSiteItemIterator(serviceId, resourceId, id, getCloudManager(), type, fileForCopyIterator, retrieveFileAttributeOnly, temporaryTable, table, rowCount, (SiteItemElement) element, rowNotIterable, siteListIterator, personalSiteIterator);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        // There is more to read while either lister has entries left.
        return siteListIterator.hasNext() || personalSiteIterator.hasNext();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Returns every site list entry before any personal site entry, and null once both listers
        // are exhausted.
        if (siteListIterator.hasNext())
        {
            return siteListIterator.next();
        }

        if (personalSiteIterator.hasNext())
        {
            return personalSiteIterator.next();
        }

        return null;
    }

    protected static SharePointAttribute toListItemAttribute(SharePointElement site, Object o)
    {
        // Any other type, including null, gives null, so a caller must be ready for a missing
        // attribute.
        if (o instanceof ListItemInfo)
        {
            return new SharePointAttribute(new ListItemElement((ListItemInfo) o, site.getSiteUrl(), site.getPath(), site.getDisplayPath(), site.getFactory()));
        }

        return null;
    }

    protected static SharePointAttribute toDocumentAttribute(SharePointElement site, Object o)
    {
        if (o instanceof DocumentInfo)
        {
            // Uses the same placement as list items: the site's URL, path, display path and
            // factory.
            return new SharePointAttribute(new DocumentElement((DocumentInfo) o, site.getSiteUrl(), site.getPath(), site.getDisplayPath(), site.getFactory()));
        }

        return null;
    }

    private static String buildFeedXml(FileProperties feed)
    {
        // Passes name, server-relative URL, creation time, modification time and length, in that
        // order, to the entry parameters.
        return buildEntryXml(feed.name, feed.serverRelativeUrl, feed.timeCreated, feed.timeLastModified, feed.length);
    }

    private static String buildEntryXml(String fileToBeCopied, String fileCopy, String dateTimeCreated, String dateTimeLastModified, String fileLength)
    {
        // Only Name and ServerRelativeUrl go through XmlEscaper.escape; length and both times are
        // inserted as given, so the caller must supply text that is already valid inside the XML.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" xmlns:georss=\"http://www.georss.org/georss\" xmlns:gml=\"http://www.opengis.net/gml\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" >" +
                "<entry><content type=\"application/xml\"><m:properties><d:Length m:type=\"Edm.Int64\">" + fileLength + "</d:Length>" +
                "<d:Name>" + XmlEscaper.escape(fileToBeCopied) + "</d:Name>" +
                "<d:ServerRelativeUrl>" + XmlEscaper.escape(fileCopy) + "</d:ServerRelativeUrl>" +
                "<d:TimeCreated m:type=\"Edm.DateTime\">" + dateTimeCreated + "</d:TimeCreated>" +
                "<d:TimeLastModified m:type=\"Edm.DateTime\">" + dateTimeLastModified + "</d:TimeLastModified>" +
                "</m:properties></content></entry></feed>";
    }


    @Override
    protected FileAttributeIterator openIterator(RowIterator rowIterator)
    {
        // Wraps the row iterator in a copy that shares both listers.
        return withTable(rowIterator);
    }
}
