/*
 * Pages through the groups under the source folder for UserIterator. Each call asks the service
 * wrapper's getGroups for one page at the cursor offset, with no filter added, and wraps each
 * entry through UserIterator.wrapUser.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class UserLoader extends ListingLoader {

	final UserIterator parent;

	protected UserLoader(UserIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		int offset = (cursor instanceof OffsetCursor) ? ((OffsetCursor)cursor).offset : 0;
		SharePointServiceWrapper servicesWrapper = ((SharePointFolderElementBase)parent.source).getConnection().getServiceWrapper();
		List fields = SharePointSelectFieldsC.create();
		fields.addAll(SharePointPagingQuery.pagingParams(offset, pageSize));
		List groups = servicesWrapper.getGroups(parent.source.getDisplayName(), fields, new ServiceOption(((SharePointFolderElementBase)parent.source).getConfig(), ViewSource.PARAMS));
		if (groups == null)
			groups = new LinkedList();
		// A null reply counts as empty. The cursor advances by the count received, and a short
		// page is flagged: offset 0, pageSize 50 and 50 groups give cursor 50 and false.
		return new ListingPage(groups, new OffsetCursor(offset + groups.size()), groups.size() < pageSize);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		return UserIterator.wrapUser(parent.source, item);
	}

}
