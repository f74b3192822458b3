/*
 * Loads all items below a FolderElement source in a single page through ClientActionRunner and
 * converts each one with MixedListingRequest.toMixedResult. Which call it makes depends on whether
 * the source is a ManagedMetadataElement and on the type of its managed metadata loader.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class EssentialListingPager extends PagedIterator
{
	final MixedListingRequest owner;

	protected EssentialListingPager(MixedListingRequest owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	@Override
	protected PageResult fetchPage(Cursor cursor, int limit) throws SharePointException, InterruptedException
	{
		List results = null;
		
		SharePointService service = ((FolderElement) owner.source).getServices().getService();
		String clientUrl = ((FolderElement) owner.source).getSiteUrl();
		TermStore group = ((FolderElement) owner.source).getServices().getTermStore(((FolderElement) owner.source).getRequestCallback());
		
		// A ManagedMetadataElement loads views when its loader is a ready BaseLoader and fields
		// when the loader is a DocumentLoader. Any other source loads lists. If the BaseLoader is
		// not ready, or the loader is of another type, results stays null.
		if (owner.source instanceof ManagedMetadataElement) {
			PageResultLoader loader = ((ManagedMetadataElement) owner.source).getManagedMetadata();

			if (loader instanceof BaseLoader) {
				if (((BaseLoader) loader).isReady()) {
					results = ClientActionRunner.loadViews(service, clientUrl, group, loader.getListReference(),
						LoadLevel.ESSENTIAL, new ServiceOption(((FolderElement) owner.source).getRequestCallback(), ExtendedLoader.defaultOption));
				}
			} else if (loader instanceof DocumentLoader) {
				results = ClientActionRunner.loadFields(service, clientUrl, group, loader.getListReference(),
					LoadLevel.ESSENTIAL, new ServiceOption(((FolderElement) owner.source).getRequestCallback(), FileLoader.defaultOption));
			}
		} else {
			results = ClientActionRunner.loadLists(service, clientUrl, group, LoadLevel.NONE,
				new ServiceOption(((FolderElement) owner.source).getRequestCallback(), DocumentLoader.defaultOption));
		}
		
		// The cursor goes back unchanged and the page is always marked as last, so one fetch
		// returns everything. A null result becomes an empty page.
		return new PageResult(results != null ? results : new LinkedList<>(), cursor, true);
	}

	@Override
	protected SharePointAttribute toItem(Object result)
	{
		return MixedListingRequest.toMixedResult(owner.source, result);
	}
}
