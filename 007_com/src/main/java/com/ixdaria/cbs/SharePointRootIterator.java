/*
 * Iterates the site collections at the root through one SiteCollectionLister. It also supplies two
 * helpers: toRootAttribute turns a site object into a site collection attribute using the site's
 * own factory, and buildPersonalSite builds a SiteInfo for a user's personal site from the URL
 * that Graph returns. openIterator and withTable make a row-backed copy that shares the same
 * lister.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.StringUtil;
import com.renronor.share.SiteInfo;

public class SharePointRootIterator extends SharePointIterator<SharePointAttribute, SiteCollectionElement>
{
    /**
     * Read once when the class loads; it is true only when the system property equals "true",
     * ignoring case, and an absent property gives false.
     */
    private final static boolean combineBySearch = "true".equalsIgnoreCase(System.getProperty(
            "com.ixdaria.afc.cloud.office365.sharepoint.iterator.SharePointRootIterator.combineListSiteCollectionsBySearch"));

    private SiteCollectionLister lister;

    public SharePointRootIterator(SiteCollectionElement root, String ownerSiteUrl)
    {
        super(root, SharePointAttribute.class);

        // ownerSiteUrl is handed unchanged to the lister.
        lister = new SiteCollectionLister(resourceId, getCloudManager(), root, ownerSiteUrl);
    }

    private SharePointRootIterator(String serviceId,
                                   String resourceId,
                                   String id, SharePointBaseManager factory,
                                   Class<SharePointAttribute> type,
                                   boolean fileForCopyIterator,
                                   boolean retrieveFileaAttributeOnly,
                                   TemporaryTable<SharePointAttribute> temporaryTable, RowIterator<SharePointAttribute> rowIterator, boolean rowCount, SiteCollectionElement element, boolean rowNotIterable,
                                   SiteCollectionLister lister)
    {
        super(serviceId, resourceId, id, factory, type, fileForCopyIterator, retrieveFileaAttributeOnly, temporaryTable, rowIterator, rowCount, element, rowNotIterable);

        this.lister = lister;
    }

    protected SharePointRootIterator withTable(RowIterator<SharePointAttribute> table)
    {
        // The copy reuses the same lister, so both iterators share one listing position.
        return new SharePointRootIterator(serviceId, resourceId, id, getCloudManager(), type, fileForCopyIterator, retrieveFileAttributeOnly, temporaryTable, table, rowCount, (SiteCollectionElement) element, rowNotIterable, lister);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        return lister.hasNext();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Returns null once the lister has no more entries.
        if (lister.hasNext())
        {
            return lister.next();
        }

        return null;
    }

    public static SharePointAttribute toRootAttribute(Object o)
    {
        // Accepts a SharePointSite as it is or wraps a SiteInfo; anything else, including null,
        // gives null.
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

        // The factory is taken from the site itself, so a caller has no way to supply one.
        return new SharePointAttribute(new SiteCollectionElement(site, site.getFactory()));
    }

    public static SiteInfo buildPersonalSite(GraphService g, String userPrincipal)
    {
        // Graph returning no URL means the user has no personal site to offer, and the method
        // returns null.
        String url = g.getPersonalSiteUrl(userPrincipal);
        if (url == null)
        {
            return null;
        }
        // Trims "/" from the right end, so a URL such as "a/b/" is stored as "a/b".
        String personalSiteUrl = StringUtil.rTrim(url, "/");

        SiteInfo s = new SiteInfo();
        s.setUrl(personalSiteUrl);
        // Only the URL and this fixed template value are set; every other SiteInfo field keeps its
        // default.
        s.setTemplate("SPSPERS");
        return s;
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator rowIterator)
    {
        return withTable(rowIterator);
    }
}
