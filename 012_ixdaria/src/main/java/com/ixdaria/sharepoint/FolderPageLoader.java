/*
 * Pages through the content types available under the source folder. Each call asks the service
 * wrapper for one page starting at the cursor offset, and items are converted through
 * SharePointDataIterator.toDataElement.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class FolderPageLoader extends ListingLoader {

	final SharePointDataIterator parent;

	protected FolderPageLoader(SharePointDataIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		// Any cursor that is not an OffsetCursor starts the listing at offset 0.
		int offset = (cursor instanceof OffsetCursor) ? ((OffsetCursor)cursor).offset : 0;
		List fields = SharePointSelectFieldsA.create();
		// The flag given to defaultFilter is true only when the source's unique name equals the
		// name of SiteObjectType.DEFAULT_HIDDEN_CONTENT_TYPES.
		fields.add(new SharePointFilter(SharePointSelectFieldsA.defaultFilter(SiteObjectType.DEFAULT_HIDDEN_CONTENT_TYPES.name().equals(((AbstractDummyFolderElement)parent.source).getUniqueName()))));
		fields.addAll(SharePointPagingQuery.pagingParams(offset, pageSize));
		List content = ((AbstractDummyFolderElement)parent.source).getConnection().getServiceWrapper().getAvailableContentTypes(parent.source.getDisplayName(), fields, new ServiceOption(((AbstractDummyFolderElement)parent.source).getConfig(), ItemSource.PARAMS));
		if (content == null)
			content = new LinkedList();
		// A null reply counts as empty. The cursor advances by the count received, and a short
		// page is flagged: offset 200, pageSize 100 and 37 items give cursor 237 and true.
		return new ListingPage(content, new OffsetCursor(offset + content.size()), content.size() < pageSize);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return SharePointDataIterator.toDataElement(parent.source, item);
	}

}
