/*
 * Supplies a one-item page holding the owning WorkflowElement's info, converted through
 * FolderTypeIterator.toAttribute and then AttributeFlag.apply.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.AttributeFlag;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowElement;

import java.util.LinkedList;
import java.util.List;

public class FolderTypeLoader extends ItemLoader
{
	final FolderTypeIterator owner ;

	protected FolderTypeLoader( FolderTypeIterator iter_ )
	{
		super( iter_ ) ;
		this.owner = iter_ ;
	}

	@Override
	protected ItemPage loadPage( PageCursor cursor_, int pageSize_ )
	{
		List<Object> list_ = new LinkedList<>() ;
		// The cast throws ClassCastException if getInfo returns something other than a
		// ContentTypeInfo. The cursor and page size are ignored, so every call yields a page with
		// this single record.
		list_.add( ( ContentTypeInfo ) ( ( WorkflowElement ) owner.element ).getInfo() ) ;
		return new ItemPage( list_, cursor_, true ) ;
	}

	@Override
	protected SharePointAttribute convert( Object o_ ) { return AttributeFlag.apply( FolderTypeIterator.toAttribute( owner.element, o_ ) ) ; }
}
