/*
 * Iterates the site collections reachable from the root through a SiteCollectionIterator. That
 * loader asks the graph service for all site collections or falls back to the user's personal
 * site. toSiteCollectionElement wraps each result as a SiteCollectionElement using the entry's own
 * manager. findPersonalSite builds the minimal record used by that fallback. Child copies keep
 * every setting except the parent cursor and share the same loader.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointRootIterator extends PagedIterator {
    /**
     * Read once when the class loads. It is true only if the system property equals true ignoring
     * case; an absent property or any other value gives false.
     */
    private final static boolean combineListSiteCollectionsBySearch =
            "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.iterator.SharePointRootIterator.combineListSiteCollectionsBySearch"));

    /**
     * Created with the directory passed to the public constructor and handed unchanged to copies.
     */
    private PageLoader siteCollectionIterator;

    public SharePointRootIterator(SiteCollectionElement source, String dir) {
        super(source, SharePointAttribute.class);
        // dir becomes the loader's root URL.
        this.siteCollectionIterator = new SiteCollectionIterator(this, dir);
    }

    private SharePointRootIterator(String bookmark,
                                   String lowerCaseRemoteBaseDir,
                                   String lowerCaseRemoteRelativePath,
                                   CloudManager cloudManager,
                                   Class classType,
                                   boolean iterateFolder,
                                   boolean iterateLeafOnly,
                                   TemporaryTable temporaryTable,
                                   RowCursor parent,
                                   boolean useTypeFilter,
                                   SiteCollectionElement source,
                                   boolean filtered,
                                   PageLoader siteCollectionIterator) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.siteCollectionIterator = siteCollectionIterator;
    }

    protected SharePointRootIterator copyWith(RowCursor parent) {
        return new SharePointRootIterator(
                bookmark,
                lowerCaseRemoteBaseDir,
                lowerCaseRemoteRelativePath,
                cloudManager,
                classType,
                iterateFolder,
                iterateLeafOnly,
                temporaryTable,
                parent,
                useTypeFilter,
                (SiteCollectionElement) source,
                filtered,
                siteCollectionIterator);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        return siteCollectionIterator.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Returns null once the loader is exhausted.
        if (siteCollectionIterator.hasNext()) {
            return siteCollectionIterator.next();
        } else {
            return null;
        }
    }

    /**
     * Accepts a SiteCollectionEntry or wraps SiteCollectionData; other input gives null. Unlike
     * the variant in SharePointSiteCollectionIterator, the manager comes from the entry itself,
     * not from a passed context.
     */
    public static SharePointAttribute toSiteCollectionElement(Object item) {
        SiteCollectionEntry collection = null;
        if (item instanceof SiteCollectionEntry) {
            collection = (SiteCollectionEntry) item;
        } else if (item instanceof SiteCollectionData) {
            collection = new SiteCollectionEntry((SiteCollectionData) item);
        }
        if (collection == null) return null;
        return new SharePointAttribute(new SiteCollectionElement(collection, collection.getManager()));
    }

    /**
     * Returns null when the graph service gives no personal site URL. Otherwise it returns a
     * record whose URL is that URL after StringUtil.trimEnd with "/", and whose web template is
     * the fixed value SPSPERS. Exceptions from the graph call pass to the caller, and
     * SiteCollectionIterator catches them.
     */
    public static SiteCollectionData findPersonalSite(GraphService2 graphService2, String spUserName)
            throws ServiceException {
        String url = graphService2.getPersonalSiteUrl(spUserName);
        if (url == null) return null;
        String siteCollectionName = StringUtil.trimEnd(url, "/");
        SiteCollectionData siteCollectionRecord = new SiteCollectionData();
        siteCollectionRecord.setUrl(siteCollectionName);
        siteCollectionRecord.setWebTemplate("SPSPERS");
        return siteCollectionRecord;
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        return copyWith(parent);
    }
}
