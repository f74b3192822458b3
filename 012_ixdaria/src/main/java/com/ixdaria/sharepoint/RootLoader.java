/*
 * Yields one element per listing. The placeholder page is flagged true, and wrapItem ignores the
 * item: it loads the dependency map of the source's entity metadata using the source's manager,
 * then wraps that metadata.
 */
package com.ixdaria.sharepoint;

public class RootLoader extends ListingLoader {

	final RootIterator parent;

	protected RootLoader(RootIterator parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	protected ListingPage listPage(ListingCursor cursor, int pageSize) {
		return new ListingPage(RootIterator.EMPTY_LIST, cursor, true);
	}

	@Override
	protected SharePointAttribute wrapItem(Object item) {
		EntityMetadataElement emde = ((EntityMetadataFolderElement)parent.source).getEntityMetadata();
		emde.loadDependencyMap(parent.source.getManager());
		return new SharePointAttribute(emde);
	}

}
