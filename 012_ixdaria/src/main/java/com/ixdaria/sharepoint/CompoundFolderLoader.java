/*
 * Supplies the folder side of MixedIterator by asking the source's service wrapper for the
 * children under the source's display name, in one page flagged true, and wrapping each child as a
 * SharePointTaskMetadata through MixedIterator.wrapCompound.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class CompoundFolderLoader extends ListingLoader {

	final MixedIterator parent;

	protected CompoundFolderLoader(MixedIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		List folders = null;
		// A SharePointTaskMetadata source is skipped here because CompoundFileLoader lists its
		// node instead; any other source must be a SharePointFolderElementBase or the casts fail.
		if (!(parent.source instanceof SharePointTaskMetadata)) {
			folders = SharePointChildrenQuery.childrenOf(((SharePointFolderElementBase)parent.source).getConnection().getServiceWrapper(), parent.source.getDisplayName(), new ServiceOption(((SharePointFolderElementBase)parent.source).getConfig(), TaskSource.PARAMS));
		}
		// A null reply from the query becomes an empty page.
		return new ListingPage(folders != null ? folders : new LinkedList(), cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return MixedIterator.wrapCompound(parent.source, item);
	}

}
