/*
 * Pages through a site's content types for SharePointListAttributeIterator using an integer offset
 * cursor. Each fetch combines content-type, hidden-content and paging filters and queries the
 * element's service with the ListItemWrapper select fields. It returns the next offset and whether
 * the page was short. convert maps each raw item straight to a list attribute, without the
 * resolveAttribute step the file and folder loaders use.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.ContentTypeFilters;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingFilters;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement2;
import com.renronor.share.ServiceOption;

import java.util.LinkedList;
import java.util.List;

public class ListPageLoader extends BatchLoader{
	final SharePointListAttributeIterator iterator;
	 protected ListPageLoader(SharePointListAttributeIterator iterator) {
         super(iterator);
         this.iterator = iterator;
 }
	 
	 @Override
	 protected PageResult fetchPage(PageCursor cursor, int bachSize) {
		 // Any cursor that is not a PageOffset, such as the initial one, starts the query at
		 // offset 0.
		 int i = cursor instanceof PageOffset ? ((PageOffset)cursor).offset : 0;
		 List filters = ContentTypeFilters.createFilters();
		 // The hidden filter gets true only when the element's description equals the
		 // DEFAULT_HIDDEN_CONTENT_TYPES constant name.
		 filters.add(new HiddenContentFilter(ContentTypeFilters
		      .createHiddenFilter(Constant.FolderType.DEFAULT_HIDDEN_CONTENT_TYPES.name().equals(((SharePointElement2)iterator.element).getDescription()))));
		 
		 filters.addAll(PagingFilters.createFilters(i, bachSize));
		 List result = ((SharePointElement2)iterator.element).getContext().getService().getContentTypes(((SharePointElement2)iterator.element).getSiteUrl(), filters, 
		        new ServiceOption(((SharePointElement2)iterator.element).getSettings(), ListItemWrapper.SELECT_FIELDS));
		
			 // A null service result becomes an empty page, so the size arithmetic below still
			 // works and a positive batch size marks it as the last page.
			 if(result == null){
				 result = new LinkedList();
			 }
		
		 // Example: offset 200, batch 100, 40 items returned gives next offset 240 and last page
		 // true; 100 items returned gives offset 300 and last page false.
		 return new PageResult(result,
	                new PageOffset(i + result.size()),
	                result.size() < bachSize);
	 }
	 
	 @Override
	 protected SharePointAttribute convert(Object apiResponseItem) {
		 return iterator.toAttribute(iterator.element,apiResponseItem);
	 }
}
