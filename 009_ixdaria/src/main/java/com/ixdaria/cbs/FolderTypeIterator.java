/*
 * Exposes the single type record held by a WorkflowElement as one attribute, choosing a summary
 * element or a detail element from the record's type. FolderTypeLoader supplies that record and
 * converts it through toAttribute, while hasNextElement and nextElement only delegate to the
 * loader. withTable and newIterator create a copy on another incremental table, and the copy
 * reuses the same loader object.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.AttributeFlag;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowDetailElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowSummaryElement;
import com.ixdaria.afc.db.tmp.IncrementalTable;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.TypeDetail;
import com.renronor.share.TypeSummary;

public class FolderTypeIterator extends ElementIterator< SharePointAttribute, WorkflowElement, FolderTypeIterator >
{
	private ItemLoader loader = null ;

	public FolderTypeIterator( WorkflowElement element_ )
	{
		super( element_, SharePointAttribute.class ) ;
		loader = new FolderTypeLoader( this ) ;
	}

	/**
	 * Takes the loader from the caller rather than creating one; withTable is the only caller.
	 */
	private FolderTypeIterator( String iterLocalPath_, String serverPath_, String sectionName_, AttributeFlag flag_, Class clazz_, boolean isAlreadyTempCompacted_, boolean isLocalDb_, TemporaryTable tmpSrcTable_, IncrementalTable tmpIncreTable_, boolean isAutoReloadConnection_, WorkflowElement element_, boolean isLocalTraverseOrder_, ItemLoader loader_ )
	{
		super( iterLocalPath_, serverPath_, sectionName_, flag_, clazz_, isAlreadyTempCompacted_, isLocalDb_, tmpSrcTable_, tmpIncreTable_, isAutoReloadConnection_, element_, isLocalTraverseOrder_ ) ;
		loader = loader_ ;
	}

	protected FolderTypeIterator withTable( IncrementalTable< SharePointAttribute > table_ ) { return new FolderTypeIterator( iterLocalPath, serverPath, sectionName, getFlag(), clazz, alreadyTempCompacted, localDb, tmpSrcTable, table_, autoReloadConnection, ( WorkflowElement ) element, localTraverseOrder, loader ) ; }

	@Override
	protected boolean hasNextElement() throws Exception { return loader.hasNext() ; }

	@Override
	protected SharePointAttribute nextElement() throws Exception { return loader.hasNext() ? ( SharePointAttribute ) loader.next() : null ; }

	/**
	 * The summary test runs before the detail test. A ContentTypeSummary or TypeSummary yields a
	 * WorkflowSummaryElement; only when neither matches does a ContentTypeDetail or TypeDetail
	 * yield a WorkflowDetailElement. Any other object, including null or a ContentTypeInfo that is
	 * neither a summary nor a detail, returns null. This differs from
	 * ContentTypeIterator.toAttribute, which accepts any ContentTypeInfo.
	 */
	public static SharePointAttribute toAttribute( SharePointElement element_, Object o_ )
	{
		ContentTypeSummary info_ = null ;
		if( o_ instanceof ContentTypeSummary ) info_ = ( ContentTypeSummary ) o_ ;
		else if( o_ instanceof TypeSummary ) info_ = new ContentTypeSummary( ( TypeSummary ) o_ ) ;

		if( info_ != null ) return new SharePointAttribute< WorkflowSummaryElement >( new WorkflowSummaryElement( info_, element_.getUrl(), element_.getSession() , element_.getSettings(), element_.getListener() ) ) ;

		ContentTypeDetail detail_ = null ;
		if( o_ instanceof ContentTypeDetail ) detail_ = ( ContentTypeDetail ) o_ ;
		else if( o_ instanceof TypeDetail ) detail_ = new ContentTypeDetail( ( TypeDetail ) o_ ) ;

		if( detail_ != null ) return new SharePointAttribute< WorkflowDetailElement >( new WorkflowDetailElement( detail_, element_.getUrl(), element_.getSession() , element_.getSettings(), element_.getListener() ) ) ;

		return null ;
	}

	@Override
	protected FileAttributeIterator newIterator( IncrementalTable tmpIncreTable_ ) { 	return withTable( tmpIncreTable_ ) ; }
}
