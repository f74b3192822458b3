/*
 * Fetches the web info for the owning WebElement's URL with an empty option list. It returns at
 * most one ItemWrapper, which is converted through ElementContext.toWebAttribute and then
 * AttributeFlag.apply.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.AttributeFlag;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryOptions;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WebElement;
import com.renronor.share.RequestContext;
import com.renronor.share.WebInfo;

import java.util.LinkedList;
import java.util.List;

public class SiteInfoLoader extends ItemLoader
{
	final ElementContext owner ;

	protected SiteInfoLoader( ElementContext iter_ )
	{
		super( iter_ ) ;
		this.owner = iter_ ;
	}

	@Override
	protected ItemPage loadPage( PageCursor cursor_, int pageSize_ )
	{
		List<Object> outputList_ = new LinkedList<>() ;
		// The cursor and page size are ignored, so each load issues the same single request.
		WebInfo item_ = ( ( WebElement ) owner.element ).getContext().getClient().getWebInfo( ( ( WebElement ) owner.element ).getUrl(), QueryOptions.newList( 0 ), new RequestContext( ( ( WebElement ) owner.element ).getLogger(), ItemWrapper.FIELDS ) ) ;
		// A null response leaves the page empty rather than adding a null item.
		if( item_ != null ) outputList_.add( new ItemWrapper( item_ ) ) ;
		return new ItemPage( outputList_, cursor_, true ) ;
	}

	@Override
	protected SharePointAttribute convert( Object o_ ) { return AttributeFlag.apply( ElementContext.toWebAttribute( owner.element, o_ ) ) ; }
}
