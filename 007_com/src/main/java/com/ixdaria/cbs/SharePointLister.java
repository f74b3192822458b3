/*
 * Pulls listing results one batch at a time for an iterator. fetchBatch requests a new batch from
 * the subclass's listBatch only after the current one is used up and no batch so far was marked
 * last. The ListState returned with each batch is passed into the next request. Callers must call
 * fetchBatch before nextAttribute, which converts the next raw item through toAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.FileAttributeIterator.ListProgress;
import com.ixdaria.afc.cloud.FileAttributeIterator.ListProgress.Type;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

import java.util.Iterator;

public abstract class SharePointLister<F extends SharePointAttribute, E extends SharePointElement> 
{
	protected String path;
	protected SharePointBaseManager manager;
	protected E element;
	
	/**
	 * Guards iterator, exhausted and state, so fetchBatch and nextAttribute calls from different
	 * threads do not interleave.
	 */
	private final Object lock = new Object();
	
	private Iterator<?> iterator;
	private boolean exhausted;
		
	/**
	 * Null on the first request, so listBatch receives null for the first page.
	 */
	protected ListState state = null;
	protected Type progressType = Type.ITEMS;
	
	protected SharePointLister(String path, SharePointBaseManager manager, E element) {
		this.path = path;
		this.manager = manager;
		this.element = element;
	}
	
	/**
	 * Try to fetch the next batch of items, and return true if successful. 
	 * 
	 * @return	true if more items are available; false otherwise.
	 */
	protected boolean fetchBatch() 
		throws Exception 
	{
		synchronized (lock) {
			// Unread items remain, so no request is made.
			if (iterator != null && iterator.hasNext()) {
				return true;
			}
			if (exhausted) {
				return false;
			}
			
			ListBatch batch = listBatch(state, Constant.PAGE_SIZE);
			iterator = batch.items.iterator();
			exhausted = batch.last;
			state = batch.state;
			
			// Progress is reported only for a ProgressListState whose total is not -1. For
			// example, a state of current 40 and total 100 sends onListProgress with total 100 and
			// listed 40.
			if (state instanceof ProgressListState && ((ProgressListState) state).iTotalCount != -1) {
				CloudEvent listener = manager.getCloudEvent();
				int listed = ((ProgressListState) state).iCurrentCount;
				int total = ((ProgressListState) state).iTotalCount;
				listener.onListProgress(new ListProgress(listener, total, listed, path, progressType));
			}
			// True only if the new batch holds at least one item.
			return iterator.hasNext();
		}
	}
	
	protected abstract F toAttribute(Object item);
		
	protected abstract ListBatch listBatch(ListState state, int batchSize)
		throws Exception;
		
	protected F nextAttribute() {
		synchronized (lock) {
			// Null if fetchBatch has never been called. Past the end of a batch, iterator.next
			// throws instead.
			if (iterator == null) {
				return null;
			}
			return toAttribute(iterator.next());
		}
	}
}
