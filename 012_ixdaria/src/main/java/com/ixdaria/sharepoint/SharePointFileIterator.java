/*
 * Iterates a PermissionElement by handing every step to a FileItemsIterator. That loader lists a
 * single-item page holding the element's own record as a permission-setting metadata attribute.
 * Copies made for child folders keep every setting except the parent cursor and share the same
 * loader object. toSiteFileElement is the converter the loader calls, and it accepts either a
 * RoleEntry or raw RoleData.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointFileIterator extends PagedIterator {
    /**
     * Owned by the iterator built through the public constructor and passed by reference to every
     * copy.
     */
    private PageLoader itemIterator;

    public SharePointFileIterator(PermissionElement source) {
        super(source, SharePointAttribute.class);
        // The loader keeps this iterator as its context and reads the PermissionElement through
        // its source.
        this.itemIterator = new FileItemsIterator(this);
    }

    private SharePointFileIterator(String bookmark,
                                   String lowerCaseRemoteBaseDir,
                                   String lowerCaseRemoteRelativePath,
                                   CloudManager cloudManager,
                                   Class classType,
                                   boolean iterateFolder,
                                   boolean iterateLeafOnly,
                                   TemporaryTable temporaryTable,
                                   RowCursor parent,
                                   boolean useTypeFilter,
                                   PermissionElement source,
                                   boolean filtered,
                                   PageLoader itemIterator) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.itemIterator = itemIterator;
    }

    /**
     * Used by createFolder. The source cast assumes it is still the PermissionElement given to the
     * public constructor.
     */
    protected SharePointFileIterator copyWith(RowCursor parent) {
        return new SharePointFileIterator(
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
                (PermissionElement) source,
                filtered,
                itemIterator);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // hasMore and next only consult the single loader, so this iterator runs out exactly when
        // the loader does.
        return itemIterator.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        if (itemIterator.hasNext()) {
            return itemIterator.next();
        } else {
            // Null signals exhaustion to the caller instead of an exception.
            return null;
        }
    }

    /**
     * A RoleData is wrapped in a new RoleEntry; any other type, or null, gives null. The metadata
     * element takes its web URL, full path, display path and manager from context.
     */
    protected static SharePointAttribute toSiteFileElement(AbstractSharePointItem context, Object item) {
        RoleEntry element = null;
        if (item instanceof RoleEntry) {
            element = (RoleEntry) item;
        } else if (item instanceof RoleData) {
            element = new RoleEntry((RoleData) item);
        }
        if (element == null) return null;
        return new SharePointAttribute(new PermissionSettingMetadataElement(element, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        return copyWith(parent);
    }
}
