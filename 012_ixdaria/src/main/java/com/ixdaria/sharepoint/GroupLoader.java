/*
 * Pages through the fields available under the source folder for GroupIterator. Each call asks the
 * service wrapper's getAvailableFields for one page at the cursor offset, and each entry is
 * wrapped through GroupIterator.wrapGroup.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class GroupLoader extends ListingLoader {

	final GroupIterator parent;

	protected GroupLoader(GroupIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		// Any cursor that is not an OffsetCursor starts at offset 0.
		int offset = (cursor instanceof OffsetCursor) ? ((OffsetCursor)cursor).offset : 0;
		List fields = SharePointSelectFieldsB.create();
		// The defaultFilter flag is true only when the source's unique name equals the name of
		// SiteObjectType.DEFAULT_HIDDEN_FIELDS.
		fields.add(new SharePointFilter(SharePointSelectFieldsB.defaultFilter(SiteObjectType.DEFAULT_HIDDEN_FIELDS.name().equals(((SharePointFolderElementBase)parent.source).getUniqueName()))));
		fields.addAll(SharePointPagingQuery.pagingParams(offset, pageSize));
		List fieldValues = ((SharePointFolderElementBase)parent.source).getConnection().getServiceWrapper().getAvailableFields(parent.source.getDisplayName(), fields, new ServiceOption(((SharePointFolderElementBase)parent.source).getConfig(), LibrarySource.PARAMS));
		if (fieldValues == null)
			fieldValues = new LinkedList();
		// A null reply counts as empty. The cursor advances by the count received, and a short
		// page is flagged: offset 0, pageSize 50 and 12 fields give cursor 12 and true.
		return new ListingPage(fieldValues, new OffsetCursor(offset + fieldValues.size()), fieldValues.size() < pageSize);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return GroupIterator.wrapGroup(parent.source, item);
	}

}
