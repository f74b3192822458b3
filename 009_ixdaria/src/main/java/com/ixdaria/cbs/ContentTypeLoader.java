/*
 * Loads every content type of the owning iterator's folder in a single request and converts each
 * record through ContentTypeIterator.toAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.renronor.share.RequestContext;
import com.renronor.share.ShareException;

import java.util.LinkedList;
import java.util.List;

public class ContentTypeLoader extends ItemLoader
{
	final ContentTypeIterator owner ;

	protected ContentTypeLoader( ContentTypeIterator iter_ )
	{
		super( iter_ ) ;
		this.owner = iter_ ;
	}

	@Override
	protected ItemPage loadPage( PageCursor cursor_, int pageSize_ ) throws ShareException
	{
		// The cursor and page size are ignored; getTypeInfos is called once with the folder URL
		// and ContentTypeInfo.FIELDS.
		List list_ = ( ( FolderElement ) owner.element ).getContext().getClient().getTypeInfos( ( ( FolderElement ) owner.element ).getUrl(), new RequestContext( ( ( FolderElement ) owner.element ).getLogger(), ContentTypeInfo.FIELDS ) ) ;
		// A null result becomes an empty page, and true is passed as the flag that ListItemLoader
		// sets when a page comes back short.
		return new ItemPage( list_ != null ? list_ : new LinkedList<>(), cursor_, true ) ;
	}

	@Override
	protected SharePointAttribute convert( Object o_ ) { return ContentTypeIterator.toAttribute( owner.element, o_ ) ; }
}
