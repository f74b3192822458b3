/*
 * Iterates over a site collection element and yields the entries of a single PersonalSiteLister,
 * which lists at most the element's own site. toPersonalSiteAttribute turns a SharePointSite or a
 * SiteInfo into a site collection attribute built with a factory the caller passes in.
 * openIterator and withTable make a row-backed copy that keeps the same lister instance.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.SiteInfo;

public class SharePointPersonalSiteIterator extends SharePointIterator<SharePointAttribute, SiteCollectionElement>
{
    private PersonalSiteLister personalLister;

    public SharePointPersonalSiteIterator(SiteCollectionElement root)
    {
        super(root, SharePointAttribute.class);

        // resourceId and the cloud manager are set up by the superclass constructor, so the lister
        // is created after super.
        personalLister = new PersonalSiteLister(resourceId, getCloudManager(), root);
    }

    private SharePointPersonalSiteIterator(String serviceId, String resourceId, String id, SharePointBaseManager factory, Class<SharePointAttribute> type, boolean fileForCopyIterator, boolean retrieveFileAttributeOnly, TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> rowIterator, boolean rowCount, SiteCollectionElement element, boolean rowNotIterable,
                                           PersonalSiteLister personalLister)
    {
        super(serviceId, resourceId, id, factory, type, fileForCopyIterator, retrieveFileAttributeOnly, table, rowIterator, rowCount, element, rowNotIterable);

        this.personalLister = personalLister;
    }

    protected SharePointPersonalSiteIterator withTable(RowIterator<SharePointAttribute> table)
    {
        // Hands over the same lister, so the copy continues from wherever the original has
        // reached.
        return new SharePointPersonalSiteIterator(serviceId, resourceId, id, getCloudManager(), type, fileForCopyIterator, retrieveFileAttributeOnly, temporaryTable, table, rowCount, (SiteCollectionElement) element, rowNotIterable, personalLister);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        return personalLister.hasNext();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Returns null once the lister is exhausted; hasNextEntry reports that case as false.
        if (personalLister.hasNext())
        {
            return personalLister.next();
        }

        return null;
    }

    public static SharePointAttribute toPersonalSiteAttribute(SharePointBaseManager factory, Object o)
    {
        // A SiteInfo is wrapped in a new SharePointSite, and any other type, including null, gives
        // null.
        SharePointSite site = null;
        if (o instanceof SharePointSite)
        {
            site = (SharePointSite) o;
        }
        else if (o instanceof SiteInfo)
        {
            site = new SharePointSite((SiteInfo) o);
        }

        if (site == null)
        {
            return null;
        }

        // Uses the factory argument, not the site's own factory as
        // SharePointRootIterator.toRootAttribute does.
        return new SharePointAttribute(new SiteCollectionElement(site, factory));
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator rowIterator)
    {
        return withTable(rowIterator);
    }
}
