/*
 * Builds the fixed list of folder-type constants shown under a web element and converts each
 * through ElementContext.toFolderAttribute. Only a SiteElement gets the managed metadata and
 * external content type folders, and each is left out when the context holds a fault under that
 * name. Feature folders are added only when their element class reports itself enabled, and
 * subsites are left out for portal sites. The hidden folders and the all-files entry are added
 * last. Everything comes back in a single page, and the order of the adds sets the listing order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.LogMessage;
import com.ixdaria.afc.cloud.office365.sharepoint.AccessFault;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentTypeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FieldElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.GroupElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.NavigationElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.PermissionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ThemeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WebElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowElement;
import com.renronor.share.SkippableException;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the default folders directly under a site.
 */
public class SiteFolderLoader extends ItemLoader
{
	final ElementContext owner ;
	
	protected SiteFolderLoader(ElementContext iter_)
	{
		super(iter_) ;
		this.owner = iter_ ;
	}
	
	@Override
	protected ItemPage loadPage(PageCursor cursor_, int pageSize_)
	{
		List<Object> outputList_ = new LinkedList<>() ;
		
		// owner.element must be a WebElement, or this cast throws. The site type is derived from
		// the element's URL.
		Constant.SiteType type_ = Constant.SiteType.getInstance( ( ( WebElement ) owner.element ).getUrl() ) ;
		
		// Both fault checks below run only for a SiteElement; any other WebElement skips straight
		// to the common folders.
		if (owner.element instanceof SiteElement) // site 
		{
			// each access fault is reported only once
			AccessFault exception_ = ( ( WebElement ) owner.element ).getContext().getFault( "ManagedMetadataAccessFault" ) ;
			// When the context holds a stored fault, the folder is omitted. isReported and
			// setReported make sure the reason is logged only on the first load for that fault;
			// later loads drop the folder silently. A SkippableException is logged as a warning
			// and any other error at error level.
			if (exception_ == null) outputList_.add( Constant.FolderType.DEFAULT_MANAGED_METADATA ) ;
			else
			{
				Throwable t = exception_.getError() ;
				if (!exception_.isReported())
				{
					exception_.setReported() ;
					if( t instanceof SkippableException )
					{
						( ( WebElement ) owner.element ).getLogger().warn( new LogMessage( "Skipping managed meta data. Reason=" + t.getMessage() + " (" + ( ( WebElement ) owner.element ).getUrl() + ")" ) ) ;
					}
					else ( ( WebElement ) owner.element ).getLogger().error( new LogMessage( "Skip to list ManagedMetadata since it is not an term store administrator. Reason=" + t.getMessage() + " (" + ( ( WebElement ) owner.element ).getUrl() + ")" ) ) ;
				}
				
			}
			
			// Follows the same once-only logging pattern as managed metadata, but a non-skippable
			// error here is logged at info level instead of error.
			exception_ = ( ( WebElement ) owner.element ).getContext().getFault( "ExternalContentTypeAccessFault" ) ;
			if (exception_ == null) outputList_.add( Constant.FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES ) ;
			else
			{
				Throwable t = exception_.getError() ;
				if (!exception_.isReported())
				{
					exception_.setReported() ;
					if( t instanceof SkippableException )
					{
						( ( WebElement ) owner.element ).getLogger().warn( new LogMessage( "Skipping external content type. Reason=" + t.getMessage() + " (" + ( ( WebElement ) owner.element ).getUrl() + ")" ) ) ;
					}
					else ( ( WebElement ) owner.element ).getLogger().info( "Skip to list External content type. Reason=" + t.getMessage() + " (" + ( ( WebElement ) owner.element ).getUrl() + ")" ) ;
				}
				
			}
		}
		
		outputList_.add( Constant.FolderType.DEFAULT_LISTS_LIBRARIES ) ;
		if (WorkflowElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_WORKFLOWS ) ;
		if (ContentTypeElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_CONTENT_TYPES ) ;
		if (FieldElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_FIELDS ) ;
		if (GroupElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_GROUPS ) ;
		if (PermissionElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_PERMISSIONS ) ;
		if (NavigationElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_QUICK_LAUNCH ) ;
		// Quick launch and the top navigation bar are both controlled by the NavigationElement
		// flag.
		if (NavigationElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_TOP_NAVIGATION_BAR ) ;
		if (ThemeElement.isEnabled()) outputList_.add( Constant.FolderType.DEFAULT_CURRENT_THEME ) ;
		// Subsites are omitted only when the URL maps to PORTALS.
		if(type_ != Constant.SiteType.PORTALS) outputList_.add( Constant.FolderType.DEFAULT_SUBSITES ) ;
		
		// The hidden content types and hidden fields follow the same flags as their visible
		// folders. Hidden lists and all files are added unconditionally.
		if(ContentTypeElement.isEnabled()) outputList_.add(Constant.FolderType.DEFAULT_HIDDEN_CONTENT_TYPES) ;
		if(FieldElement.isEnabled()) outputList_.add(Constant.FolderType.DEFAULT_HIDDEN_FIELDS) ;
		outputList_.add(Constant.FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES) ;
		outputList_.add(Constant.FolderType.DEFAULT_ALL_FILES) ;
		
		// The cursor is returned unchanged and the page is marked final, so one load lists
		// everything.
		return new ItemPage( outputList_, cursor_, true ) ;
	}

	@Override
	protected SharePointAttribute convert(Object o_) { return ElementContext.toFolderAttribute( owner.element, o_ ) ; }
}
