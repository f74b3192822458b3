/*
 * Iterates the role entries of a folder element's web through a ListItemsIterator. Each entry is
 * returned as a PermissionElement wrapped in a SharePointAttribute, with toSiteListElement doing
 * the conversion. PermissionElement is the source type SharePointFileIterator takes. Child copies
 * keep every setting except the parent cursor and share the one loader.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointListIterator extends PagedIterator {
    /**
     * Shared by reference between this iterator and each copy from copyWith.
     */
    private PageLoader itemIterator;

    public SharePointListIterator(SharePointFolderElementBase source) {
        super(source, SharePointAttribute.class);
        // The loader reads the folder element back through this iterator's source.
        this.itemIterator = new ListItemsIterator(this);
    }

    private SharePointListIterator(String bookmark,
                                   String lowerCaseRemoteBaseDir,
                                   String lowerCaseRemoteRelativePath,
                                   CloudManager cloudManager,
                                   Class classType,
                                   boolean iterateFolder,
                                   boolean iterateLeafOnly,
                                   TemporaryTable temporaryTable,
                                   RowCursor parent,
                                   boolean useTypeFilter,
                                   SharePointFolderElementBase source,
                                   boolean filtered,
                                   PageLoader itemIterator) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.itemIterator = itemIterator;
    }

    /**
     * Called by createFolder. Only parent differs from the current iterator, and source must still
     * be a SharePointFolderElementBase for the cast.
     */
    protected SharePointListIterator copyWith(RowCursor parent) {
        return new SharePointListIterator(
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
                (SharePointFolderElementBase) source,
                filtered,
                itemIterator);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Mirrors the loader: true exactly while it has items left.
        return itemIterator.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Checks before taking an item, so an exhausted loader yields null, not an exception.
        if (itemIterator.hasNext()) {
            return itemIterator.next();
        } else {
            return null;
        }
    }

    /**
     * Takes a RoleEntry directly or wraps RoleData in one; other input, null included, gives null.
     * The new PermissionElement inherits the web URL, both paths and the manager from context.
     */
    public static SharePointAttribute toSiteListElement(AbstractSharePointItem context, Object item) {
        RoleEntry element = null;
        if (item instanceof RoleEntry) {
            element = (RoleEntry) item;
        } else if (item instanceof RoleData) {
            element = new RoleEntry((RoleData) item);
        }
        if (element == null) return null;
        return new SharePointAttribute(new PermissionElement(element, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        return copyWith(parent);
    }
}
