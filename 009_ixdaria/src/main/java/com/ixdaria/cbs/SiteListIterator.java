/*
 * Iterates the webs listed under a folder element as attributes that wrap WebElements.
 * ListItemLoader requests them page by page and converts each through toAttribute, while
 * hasNextElement and nextElement delegate to that loader. withTable and newIterator copy the
 * iterator onto another incremental table and hand over the same loader object.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.AttributeFlag;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WebElement;
import com.ixdaria.afc.db.tmp.IncrementalTable;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.WebInfo;

public class SiteListIterator extends ElementIterator< SharePointAttribute, FolderElement, SiteListIterator >
{
	private ItemLoader loader = null ;

	public SiteListIterator( FolderElement element_ )
	{
		super( element_, SharePointAttribute.class ) ;
		loader = new ListItemLoader( this ) ;
	}

	/**
	 * Reuses the loader passed in instead of creating a ListItemLoader; withTable is the only
	 * caller.
	 */
	private SiteListIterator( String iterLocalPath_, String serverPath_, String sectionName_, AttributeFlag flag_, Class clazz_, boolean isAlreadyTempCompacted_, boolean isLocalDb_, TemporaryTable tmpSrcTable_, IncrementalTable tmpIncreTable_, boolean isAutoReloadConnection_, FolderElement element_, boolean isLocalTraverseOrder_, ItemLoader loader_ )
	{
		super( iterLocalPath_, serverPath_, sectionName_, flag_, clazz_, isAlreadyTempCompacted_, isLocalDb_, tmpSrcTable_, tmpIncreTable_, isAutoReloadConnection_, element_, isLocalTraverseOrder_ ) ;
		loader = loader_ ;
	}

	protected SiteListIterator withTable( IncrementalTable< SharePointAttribute > table_ ) { return new SiteListIterator( iterLocalPath, serverPath, sectionName, getFlag(), clazz, alreadyTempCompacted, localDb, tmpSrcTable, table_, autoReloadConnection, ( FolderElement ) element, localTraverseOrder, loader ) ; }

	@Override
	protected boolean hasNextElement() throws Exception { return loader.hasNext() ; }

	@Override
	protected SharePointAttribute nextElement() throws Exception { return loader.hasNext() ? ( SharePointAttribute ) loader.next() : null ; }

	/**
	 * Accepts an existing ItemWrapper, or wraps a raw WebInfo; any other object, including null,
	 * yields null. Unlike the type iterators, no URL is passed to the new WebElement; only the
	 * session, settings and listener are taken from element_.
	 */
	public static SharePointAttribute toAttribute( SharePointElement element_, Object o_ )
	{
		ItemWrapper item_ = null ;
		if( o_ instanceof ItemWrapper ) item_ = ( ItemWrapper ) o_ ;
		else if( o_ instanceof WebInfo ) item_ = new ItemWrapper( ( WebInfo ) o_ ) ;

		if( item_ == null ) return null ;

		return new SharePointAttribute< WebElement >( new WebElement( item_, element_.getSession() , element_.getSettings(), element_.getListener() ) ) ;
	}

	@Override
	protected FileAttributeIterator newIterator( IncrementalTable tmpIncreTable_ ) { 	return withTable( tmpIncreTable_ ) ; }
}
