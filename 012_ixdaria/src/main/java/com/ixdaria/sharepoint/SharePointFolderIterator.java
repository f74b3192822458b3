/*
 * Iterates a folder element's library in two phases. First come all folders from a
 * FolderListIterator, then all files from a FolderSearchIterator; each loader pages by offset and
 * falls back to search when its list query is throttled. The static converters turn FolderData and
 * FileData into raw folder and file elements bound to the parent's web URL and paths. For search
 * hits, toFeedXml renders the hit's name, URL, times and length as a one-entry Atom feed, which
 * the loaders parse back into FolderData or FileData. Child iterators copy every setting but the
 * parent cursor and reuse both loaders.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class SharePointFolderIterator extends PagedIterator {
    /**
     * Both loaders are created once and handed by reference to each copy made through copyWith.
     */
    private PageLoader folderList;
    private PageLoader folderSearch;

    private int offset = -1;

    public SharePointFolderIterator(SharePointFolderElementBase source) {
        super(source, SharePointAttribute.class);
        this.folderList = new FolderListIterator(this);
        this.folderSearch = new FolderSearchIterator(this);
    }

    private SharePointFolderIterator(String bookmark,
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
                                     PageLoader folderList,
                                     PageLoader folderSearch) {
        super(bookmark, lowerCaseRemoteBaseDir, lowerCaseRemoteRelativePath, cloudManager, classType, iterateFolder, iterateLeafOnly, temporaryTable, parent, useTypeFilter, source, filtered);
        this.folderList = folderList;
        this.folderSearch = folderSearch;
    }

    protected SharePointFolderIterator copyWith(RowCursor parent) {
        return new SharePointFolderIterator(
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
                folderList,
                folderSearch);
    }

    @Override
    protected boolean hasMore()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // True while either loader still has items, with folders checked first.
        return folderList.hasNext() || folderSearch.hasNext();
    }

    @Override
    protected SharePointAttribute next()
            throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        // Files are read only after the folder loader reports no more, so every folder is returned
        // before any file.
        if (folderList.hasNext()) {
            return folderList.next();
        } else if (folderSearch.hasNext()) {
            return folderSearch.next();
        } else return null;
    }

    /**
     * Only FolderData is converted; anything else, including null, yields null rather than an
     * exception.
     */
    protected static SharePointAttribute toFolderElement(AbstractSharePointItem context, Object item) {
        if (item instanceof FolderData) {
            return new SharePointAttribute(new RawFolderElement((FolderData) item, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
        } else {
            return null;
        }
    }

    /**
     * The same rule applies to files: only FileData becomes a RawFileElement, and anything else
     * gives null.
     */
    protected static SharePointAttribute toFileElement(AbstractSharePointItem context, Object item) {
        if (item instanceof FileData) {
            return new SharePointAttribute(new RawFileElement((FileData) item, context.getQualifiedWebUrl(), context.getFullPath(), context.getDisplayPath(), context.getManager()));
        } else {
            return null;
        }
    }

    /**
     * Reads the hit's fields directly, so a null item throws NullPointerException. The five values
     * are passed in the parameter order buildFeedXml declares.
     */
    static String toFeedXml(SearchResultItem item) {
        return buildFeedXml(item.name, item.serverRelativeUrl, item.timeCreated, item.timeLastModified, item.length);
    }

    /**
     * Name and URL are XML-escaped before they go into the XML; length and timestamps are inserted
     * as given.
     */
    private static String buildFeedXml(String name, String serverRelativeUrl, String timeCreated, String timeLastModified, String length) {
        // The Atom and data-service namespaces are declared on the root element. This lets the d:
        // and m: prefixes inside properties resolve when FolderData or FileData parse the feed.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<feed xmlns=\"http://www.w3.org/2005/Atom\" " +
                "xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" " +
                "xmlns:georss=\"http://www.georss.org/georss\" " +
                "xmlns:gml=\"http://www.opengis.net/gml\" " +
                "xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" >" +
                "<entry>" +
                "<content type=\"application/xml\">" +
                "<m:properties>" +
                "<d:Length m:type=\"Edm.Int64\">" + length + "</d:Length>" +
                "<d:Name>" + escapeXml(name) + "</d:Name>" +
                "<d:ServerRelativeUrl>" + escapeXml(serverRelativeUrl) + "</d:ServerRelativeUrl>" +
                "<d:TimeCreated m:type=\"Edm.DateTime\">" + timeCreated + "</d:TimeCreated>" +
                "<d:TimeLastModified m:type=\"Edm.DateTime\">" + timeLastModified + "</d:TimeLastModified>" +
                "</m:properties>" +
                "</content>" +
                "</entry>" +
                "</feed>";
    }

    /**
     * Replaces the five XML special characters with entity references and copies every other
     * character unchanged. For example, a&b<"c" becomes a&amp;b&lt;&quot;c&quot;. The builder
     * starts at the input length because the output is never shorter. A null value throws
     * NullPointerException at the first length call.
     */
    private static String escapeXml(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    protected FileAttributeIterator createFolder(RowCursor parent) {
        return copyWith(parent);
    }
}
