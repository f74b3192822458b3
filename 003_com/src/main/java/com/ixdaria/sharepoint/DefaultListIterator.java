/*
 * Produces the fixed set of default folder entries shown under a site's own node, as one page of
 * FolderType values that toItem turns into provider elements through
 * ListLibrarySource.defaultListFor. The owner's source is read as a SiteElement for its URL,
 * provider and reporter. Managed metadata and external content types are offered only when that
 * source is a SiteCollectionElement and the provider holds no fault for them. Most other entries
 * depend on static checks of other classes and on the access level derived from the site URL, and
 * all files always comes last.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class DefaultListIterator extends PagedIterator
{
	/**
	 * Source that every page and item is built from; ListLibrarySource keeps this iterator as the
	 * first of its two providers.
	 */
	final ListLibrarySource owner;
	
	protected DefaultListIterator(ListLibrarySource owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	protected PageResult fetchPage(Cursor currentToken, int maxBatchSize)
	{
		List results = new LinkedList();
		// Derived on each page fetch from the site URL; it is used only further down, to leave out
		// subsites when it equals PORTALS.
		AccessLevel access = AccessLevel.fromValue(((SiteElement) owner.source).getSiteUrl());
		if(owner.source instanceof SiteCollectionElement)
		{
			// A fault recorded by the provider keeps managed metadata out of the list; only a null
			// fault lets the entry through.
			Fault fault = ((SiteElement) owner.source).getProvider().getFault("ManagedMetadataAccessFault");
			if(fault == null)
			{
				results.add(FolderType.DEFAULT_MANAGED_METADATA);
			}
			else
			{
				Throwable cause = fault.getCause();
				// markHandled runs before logging, so one fault object is reported once and later
				// page fetches skip the message. A SharePointRequestException cause is logged as
				// info, any other cause as a warning.
				if(!fault.isHandled())
				{										
					fault.markHandled();
					if(cause instanceof SharePointRequestException)
					{
						((SiteElement) owner.source).getReporter().info(new ApplicationType("Skipping managed meta data. Reason=" + cause.getMessage() + " (" + ((SiteElement) owner.source).getSiteUrl() + ")")); 
					}
					else
					{
						((SiteElement) owner.source).getReporter().warn(new ApplicationType("Skip to list ManagedMetadata since it is not an term store administrator. Reason=" + cause.getMessage() + " (" + ((SiteElement) owner.source).getSiteUrl() + ")")); 								
					}
				}
			}

			// Same rule as for managed metadata, checked on its own, so one fault never hides the
			// other entry.
			Fault externalContentTypeFault = ((SiteElement) owner.source).getProvider().getFault("ExternalContentTypeAccessFault");						
			if(externalContentTypeFault == null)
			{
				results.add(FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES);
			}
			else
			{
				Throwable cause = externalContentTypeFault.getCause();
				if(!externalContentTypeFault.isHandled())
				{										
					externalContentTypeFault.markHandled();
					if(cause instanceof SharePointRequestException)
					{
						((SiteElement) owner.source).getReporter().info(new ApplicationType("Skipping external content type. Reason=" + cause.getMessage() + " (" + ((SiteElement) owner.source).getSiteUrl() + ")")); 
					}
					else
					{
						((SiteElement) owner.source).getReporter().info("Skip to list External content type. Reason=" + cause.getMessage() + " (" + ((SiteElement) owner.source).getSiteUrl() + ")"); 								
					}
				}
			}
		}
		// The order of the adds is the order in which entries are returned, and the hidden
		// variants are added after the visible ones.
		results.add(FolderType.DEFAULT_LISTS_LIBRARIES);
 		if(WorkflowElement.isEnabled())
		{
			results.add(FolderType.DEFAULT_WORKFLOWS);
		}
		if(SharePointContentTypeElement.isNotSupported())
		{
			results.add(FolderType.DEFAULT_CONTENT_TYPES);
		}
		if(FieldElement.isEnabled())
		{
			results.add(FolderType.DEFAULT_FIELDS);
		}
		if(GroupElement.isVersioned())
		{
			results.add(FolderType.DEFAULT_GROUPS);
		}
		if(PermissionElement2.isInheritable())
		{
			results.add(FolderType.DEFAULT_PERMISSIONS);
		}
		// Both navigation entries share one check, so they appear or vanish together.
		if(NavigationNodeElement.isExpandable())
		{
			results.add(FolderType.DEFAULT_QUICK_LAUNCH);
			results.add(FolderType.DEFAULT_TOP_NAVIGATION_BAR);
		}				
		if(ThemeSupport.isSupported())
		{
			results.add(FolderType.DEFAULT_CURRENT_THEME);
		}
		// Example: a site URL that maps to PORTALS gets no subsites entry, and any other access
		// level gets one.
		if(AccessLevel.PORTALS != access)
		{
			results.add(FolderType.DEFAULT_SUBSITES);
		}
		if(SharePointContentTypeElement.isNotSupported())
		{
			results.add(FolderType.DEFAULT_HIDDEN_CONTENT_TYPES);
		}
		if(FieldElement.isEnabled())
		{
			results.add(FolderType.DEFAULT_HIDDEN_FIELDS);
		}
		{
			results.add(FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES);
		}
		// The incoming cursor goes back unchanged with true, the flag ItemListIterator sets only
		// when a page comes back short, so this one page holds the whole set.
		results.add(FolderType.DEFAULT_ALL_FILES);
		return new PageResult(results, currentToken, true);
	}

	@Override
	protected SharePointAttribute toItem(Object obj)
	{
		// Maps each FolderType to its provider element; a value that defaultListFor has no branch
		// for comes back null.
		return ListLibrarySource.defaultListFor(owner.source, obj);
	}
}
