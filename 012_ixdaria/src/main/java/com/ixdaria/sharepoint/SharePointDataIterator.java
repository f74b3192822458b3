/*
 * Iterates for an AbstractDummyFolderElement by handing every hasMore and next call to a
 * FolderPageLoader, which returns SharePointAttribute items. Child iterators for nested folders
 * are made by copying this iterator's settings with a new parent cursor while keeping the same
 * loader instance. toDataElement turns raw item data into an ItemElement bound to a context
 * element's web URL, paths and manager.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointDataIterator extends PagedIterator {
    /**
     * Created once by the public constructor and handed by reference, not rebuilt, to every copy
     * made through copyWith.
     */
    private PageLoader provider;

    public SharePointDataIterator(AbstractDummyFolderElement source) {
        super(source, SharePointAttribute.class);
        // The loader receives this iterator as its owner.
        this.provider = new FolderPageLoader(this);
    }

    private SharePointDataIterator(String bookmark,
                                   String lowerCaseRemoteBaseDir,
                                   String lowerCaseRemoteRelativePath,
                                   CloudManager cloudManager,
                                   Class classType,
                                   boolean iterateFolder,
                                   boolean iterateLeafOnly,
                                   TemporaryTable temporaryTable,
                                   RowCursor parent,
                                   boolean useTypeFilter,
                                   AbstractDummyFolderElement source,
                                   boolean filtered,
                                   PageLoader provider) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.provider = provider;
    }

    /**
     * Builds the child iterator for createFolder. Every inherited field is carried over and only
     * parent changes. The source is cast back to AbstractDummyFolderElement.
     */
    protected SharePointDataIterator copyWith(RowCursor parent) {
        return new SharePointDataIterator(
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
                (AbstractDummyFolderElement) source,
                filtered,
                provider);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        return provider.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Checks before taking an item, so an exhausted loader yields null instead of an
        // exception.
        if (provider.hasNext()) {
            return provider.next();
        } else {
            return null;
        }
    }

    /**
     * Uses an ItemSource as is or wraps an ItemData in a new one. Any other type, including null,
     * returns null. The element takes its web URL, full path, display path and manager from
     * context.
     */
    public static SharePointAttribute toDataElement(AbstractSharePointItem context, Object item) {
        ItemSource record = null;
        if (item instanceof ItemSource) {
            record = (ItemSource) item;
        } else if (item instanceof ItemData) {
            record = new ItemSource((ItemData) item);
        }
        if (record == null) return null;
        return new SharePointAttribute(new ItemElement(record, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        return copyWith(parent);
    }
}
