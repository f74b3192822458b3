/*
 * Pages through the web infos below a folder URL and converts each one with
 * SiteListIterator.toAttribute. Each page advances an offset cursor by the number of items that
 * came back.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.PagingOptions;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryOptions;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.renronor.share.RequestContext;

import java.util.LinkedList;
import java.util.List;

public class ListItemLoader extends ItemLoader
{
	final SiteListIterator owner ;

	protected ListItemLoader( SiteListIterator iter_ )
	{
		super( iter_ ) ;
		this.owner = iter_ ;
	}

	@Override
	protected ItemPage loadPage( PageCursor cursor_, int pageSize_ )
	{
		int offset_ = 0 ;
		// Any cursor that is not an OffsetCursor, including null, starts the query at offset 0.
		if( cursor_ instanceof OffsetCursor ) offset_ = ( ( OffsetCursor ) cursor_ ).offset ;

		List optList_ = QueryOptions.newList( 0 ) ;
		// The URL filter for the folder is added first, followed by the paging options for the
		// current offset and page size.
		optList_.add( new UrlFilterOption( QueryOptions.forUrl( ( ( FolderElement ) owner.element ).getUrl() ) ) ) ;
		optList_.addAll( PagingOptions.create( offset_, pageSize_ ) ) ;
		List list_ = ( ( FolderElement ) owner.element ).getContext().getClient().getWebInfos( ( ( FolderElement ) owner.element ).getUrl(), optList_, new RequestContext( ( ( FolderElement ) owner.element ).getLogger(), ItemWrapper.FIELDS ) ) ;
		// A null response is treated as an empty list, so it ends the paging as a short page.
		if( list_ == null ) list_ = new LinkedList<>() ;
		// a short page means there is nothing more to load
		return new ItemPage( list_, new OffsetCursor( offset_ + list_.size() ), list_.size() < pageSize_ ) ;
	}

	@Override
	protected SharePointAttribute convert( Object o_ ) { return SiteListIterator.toAttribute( owner.element, o_ ) ; }
}
