/*
 * Iterates the contents of a site collection element by handing each hasMore and next call to a
 * DefaultListItemsProvider, which returns SharePointAttribute items. Copies for child folders
 * carry every setting but the parent cursor and reuse the provider. toSiteCollectionElement
 * converts raw site collection data into a SiteCollectionElement bound to a given
 * MetaFolderFactory.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointSiteCollectionIterator extends PagedIterator {
    /**
     * One provider instance serves this iterator and every copy made from it.
     */
    private PageLoader provider;

    public SharePointSiteCollectionIterator(SiteCollectionElement source) {
        super(source, SharePointAttribute.class);
        // The provider receives this iterator as its owner.
        this.provider = new DefaultListItemsProvider(this);
    }

    private SharePointSiteCollectionIterator(String bookmark,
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
                                             PageLoader provider) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.provider = provider;
    }

    /**
     * Builds the iterator that createFolder returns. The source cast requires a
     * SiteCollectionElement.
     */
    protected SharePointSiteCollectionIterator copyWith(RowCursor parent) {
        return new SharePointSiteCollectionIterator(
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
                provider);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Reports more exactly while the provider does.
        return provider.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Null marks the end rather than an exception.
        if (provider.hasNext()) {
            return provider.next();
        } else {
            return null;
        }
    }

    /**
     * A SiteCollectionEntry is used as is and SiteCollectionData is wrapped; anything else, null
     * included, yields null. The element gets context as its manager, so the caller decides which
     * factory it is bound to.
     */
    public static SharePointAttribute toSiteCollectionElement(MetaFolderFactory context, Object item) {
        SiteCollectionEntry collection = null;
        if (item instanceof SiteCollectionEntry) {
            collection = (SiteCollectionEntry) item;
        } else if (item instanceof SiteCollectionData) {
            collection = new SiteCollectionEntry((SiteCollectionData) item);
        }
        if (collection == null) return null;
        return new SharePointAttribute(new SiteCollectionElement(collection, context));
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        // Child iterator for a nested folder, with the same configuration and provider and a new
        // parent.
        return copyWith(parent);
    }
}
