/*
 * Walks the content types of a folder element and turns each raw type record into a
 * SharePointAttribute that wraps a WorkflowElement. The public constructor creates a
 * ContentTypeLoader bound to this iterator, and both hasNextElement and nextElement simply
 * delegate to that loader. The loader fetches the records and calls back into toAttribute to
 * convert each one. withTable and newIterator build a copy bound to another incremental table, and
 * the copy keeps the same loader object as the original.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.AttributeFlag;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowElement;
import com.ixdaria.afc.db.tmp.IncrementalTable;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.TypeDetail;
import com.renronor.share.TypeSummary;

public class ContentTypeIterator extends ElementIterator< SharePointAttribute, FolderElement, ContentTypeIterator >
{
	private ItemLoader loader = null ;

	public ContentTypeIterator( FolderElement element_ )
	{
		super( element_, SharePointAttribute.class ) ;
		loader = new ContentTypeLoader( this ) ;
	}

	/**
	 * Copies every base-class setting and takes an existing loader instead of creating a new one;
	 * withTable is the only caller.
	 */
	private ContentTypeIterator( String iterLocalPath_, String serverPath_, String sectionName_, AttributeFlag flag_, Class clazz_, boolean isAlreadyTempCompacted_, boolean isLocalDb_, TemporaryTable tmpSrcTable_, IncrementalTable tmpIncreTable_, boolean isAutoReloadConnection_, FolderElement element_, boolean isLocalTraverseOrder_, ItemLoader loader_ )
	{
		super( iterLocalPath_, serverPath_, sectionName_, flag_, clazz_, isAlreadyTempCompacted_, isLocalDb_, tmpSrcTable_, tmpIncreTable_, isAutoReloadConnection_, element_, isLocalTraverseOrder_ ) ;
		loader = loader_ ;
	}

	protected ContentTypeIterator withTable( IncrementalTable< SharePointAttribute > table_ ) { return new ContentTypeIterator( iterLocalPath, serverPath, sectionName, getFlag(), clazz, alreadyTempCompacted, localDb, tmpSrcTable, table_, autoReloadConnection, ( FolderElement ) element, localTraverseOrder, loader ) ; }

	@Override
	protected boolean hasNextElement() throws Exception { return loader.hasNext() ; }

	@Override
	protected SharePointAttribute nextElement() throws Exception { return loader.hasNext() ? ( SharePointAttribute ) loader.next() : null ; }

	/**
	 * Accepts an already-wrapped ContentTypeInfo as is, or wraps a TypeSummary or TypeDetail. Any
	 * other object, including null, fails every instanceof test and yields null. The
	 * WorkflowElement takes its URL, session, settings and listener from element_.
	 */
	public static SharePointAttribute toAttribute( SharePointElement element_, Object o_ )
	{
		ContentTypeInfo info_ = null ;
		if( o_ instanceof ContentTypeInfo ) info_ = ( ContentTypeInfo ) o_ ;
		else if( o_ instanceof TypeSummary ) info_ = new ContentTypeSummary( ( TypeSummary ) o_ ) ;
		else if( o_ instanceof TypeDetail ) info_ = new ContentTypeDetail( ( TypeDetail ) o_ ) ;

		if( info_ == null ) return null ;

		return new SharePointAttribute< WorkflowElement >( new WorkflowElement( info_, element_.getUrl(), element_.getSession() , element_.getSettings(), element_.getListener() ) ) ;
	}

	@Override
	protected FileAttributeIterator newIterator( IncrementalTable tmpIncreTable_ ) { 	return withTable( tmpIncreTable_ ) ; }
}
