/*
 * Iterates a navigation node element in two phases. First come its sub-sites from a
 * SiteListIterator, then a single metadata entry for the node itself from a SiteFilesIterator.
 * Sub-sites become NavigationNodeElements through toSiteElement, which is also the source type
 * this iterator takes. The node's own record becomes a NavigationNodeMetadataElement through
 * toSiteFileElement. Copies for child folders keep every setting but the parent cursor and reuse
 * both loaders.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointSiteIterator extends PagedIterator {
    /**
     * Both loaders are built once and shared by reference with every copy.
     */
    private PageLoader listIterator;
    private PageLoader fileIterator;

    public SharePointSiteIterator(NavigationNodeElement source) {
        super(source, SharePointAttribute.class);
        this.listIterator = new SiteListIterator(this);
        this.fileIterator = new SiteFilesIterator(this);
    }

    private SharePointSiteIterator(String bookmark,
                                   String lowerCaseRemoteBaseDir,
                                   String lowerCaseRemoteRelativePath,
                                   CloudManager cloudManager,
                                   Class classType,
                                   boolean iterateFolder,
                                   boolean iterateLeafOnly,
                                   TemporaryTable temporaryTable,
                                   RowCursor parent,
                                   boolean useTypeFilter,
                                   NavigationNodeElement source,
                                   boolean filtered,
                                   PageLoader listIterator,
                                   PageLoader fileIterator) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.listIterator = listIterator;
        this.fileIterator = fileIterator;
    }

    /**
     * Backs createFolder; source must still be a NavigationNodeElement for the cast.
     */
    protected SharePointSiteIterator copyWith(RowCursor parent) {
        return new SharePointSiteIterator(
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
                (NavigationNodeElement) source,
                filtered,
                listIterator,
                fileIterator);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // True while either phase has items left, with sub-sites checked first.
        return listIterator.hasNext() || fileIterator.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Sub-sites are drained before the metadata loader is asked, so the node's own metadata
        // comes after every sub-site.
        if (listIterator.hasNext()) {
            return listIterator.next();
        } else if (fileIterator.hasNext()) {
            return fileIterator.next();
        } else return null;
    }

    /**
     * Accepts a NavigationNodeEntry or wraps NavigationNodeData; other input, null included, gives
     * null. The new node element inherits the web URL, paths and manager from context.
     */
    public static SharePointAttribute toSiteElement(NavigationNodeElement context, Object item) {
        NavigationNodeEntry element = null;
        if (item instanceof NavigationNodeEntry) {
            element = (NavigationNodeEntry) item;
        } else if (item instanceof NavigationNodeData) {
            element = new NavigationNodeEntry((NavigationNodeData) item);
        }
        if (element == null) return null;
        return new SharePointAttribute(new NavigationNodeElement(element, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
    }

    /**
     * Same conversion as toSiteElement but produces a metadata element. SiteFilesIterator passes
     * the iterated node's own record here.
     */
    protected static SharePointAttribute toSiteFileElement(NavigationNodeElement context, Object item) {
        NavigationNodeEntry element = null;
        if (item instanceof NavigationNodeEntry) {
            element = (NavigationNodeEntry) item;
        } else if (item instanceof NavigationNodeData) {
            element = new NavigationNodeEntry((NavigationNodeData) item);
        }
        if (element == null) return null;
        return new SharePointAttribute(new NavigationNodeMetadataElement(element, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        // Returns a copy bound to the new parent cursor.
        return copyWith(parent);
    }
}
