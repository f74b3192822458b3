/*
 * Pages through a site's fields for SharePointPermissionIterator by integer offset. Each fetch
 * combines field filters, a hidden-field filter and paging filters, and queries getFields with the
 * ListItem2 select fields. It then reports the next offset and whether fewer items than the batch
 * size came back. convert hands each raw item to the iterator's static toAttribute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.FieldFilters;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingFilters;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.renronor.share.ServiceOption;

import java.util.LinkedList;
import java.util.List;

public class PermissionPageLoader extends BatchLoader {
	final SharePointPermissionIterator iterator;
	 protected PermissionPageLoader(SharePointPermissionIterator iterator) {
        super(iterator);
        this.iterator = iterator;
}
	 @Override
	 protected PageResult fetchPage(PageCursor node, int bachSize) {
		 // A cursor that is not a PageOffset, such as the first one, means offset 0.
		 int i = node instanceof PageOffset ? ((PageOffset)node).offset : 0;
		 List permissionFilters = FieldFilters.createFilters();
		 // The hidden filter is created with true only when the folder element's description
		 // equals the DEFAULT_HIDDEN_FIELDS constant name, and with false otherwise.
		 permissionFilters.add(new HiddenContentFilter(FieldFilters.createHiddenFilter(Constant.FolderType.DEFAULT_HIDDEN_FIELDS.name()
		         .equals(((SharePointFolderElement)iterator.element).getDescription()))));
		 // The paging filters limit the query to bachSize items starting at offset i.
		 permissionFilters.addAll(PagingFilters.createFilters(i,bachSize));
		 List result = ((SharePointFolderElement)iterator.element).getContext().getService().getFields(((SharePointFolderElement)iterator.element).getSiteUrl(), permissionFilters,
		         new ServiceOption(((SharePointFolderElement)iterator.element).getSettings(), ListItem2.SELECT_FIELDS));
		
			 // A null result is turned into an empty list, so result.size() below is 0 instead of
			 // throwing.
			 if(result == null){
				 result = new LinkedList();
			 }
		
		 // Example: offset 0, batch 50, 50 fields returned gives next offset 50 and last page
		 // false; 12 returned gives offset 12 and last page true.
		 return new PageResult(result,
	                new PageOffset(i + result.size()),
	                result.size() < bachSize);
	 }
	 
	 @Override
	 protected SharePointAttribute convert(Object apiResponseItem) {
		 return iterator.toAttribute(iterator.element,apiResponseItem);
	 }
}
