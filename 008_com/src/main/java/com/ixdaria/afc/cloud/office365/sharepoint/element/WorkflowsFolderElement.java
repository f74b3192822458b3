/*
 * Represents a site-level dummy folder of type DEFAULT_WORKFLOWS whose attributes come from a
 * WorkflowsIterator over this folder. Its indexed info is the meta indexed info inherited from the
 * parent class.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.WorkflowsIterator;

/**
 * InnerMost Folder with no parent
 * <p>
 */
public class WorkflowsFolderElement extends SiteDummyFolderElement
{
	public WorkflowsFolderElement()
	{
		super();
	}
	
	public WorkflowsFolderElement( String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// DEFAULT_WORKFLOWS is supplied here, so every instance carries that folder type.
		super( sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.DEFAULT_WORKFLOWS );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.Workflows";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		// A new WorkflowsIterator is created for every call, each one bound to this folder.
		return new WorkflowsIterator( this );
	}
	
	@Override
	public IndexedInfo getIndexedInfo()
	{
		return super.getMetaIndexedInfo();
	}
}
