/*
 * Lists what sits under a site element: first every default folder entry from a
 * DefaultListIterator, then one entry for the site itself from a SiteLookupIterator. Both
 * iterators belong to this source and are shared with every copy that copyWith makes at a
 * continuation token. Static converters turn raw site records into SiteRootElement items, and turn
 * FolderType values into the matching provider elements, each seeded with the service's site URL,
 * site name, parent path, filter and manager.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * The iterator of Microsoft SharePoint site. It is used for providing the default list/library sub elements and the site itself.
 */
public class ListLibrarySource extends AbstractCloudIterator
{
	/**
	 * The iterator utilities to provide list/library elements from a sub SharePoint site.
	 * 
	 * @param site The element of the site that contains the list/library sub elements.
	 */	
	public ListLibrarySource(SiteElement site)
	{
		// super stores the site as the source that both iterators read through their owner field.
		super(site, SharePointAttribute.class);
		this.managedMetadataProvider = new DefaultListIterator(this);
		this.listProvider = new SiteLookupIterator(this);
	}
	
	/**
	 * Holds the DefaultListIterator, which yields every default FolderType entry, with managed
	 * metadata as only one of them.
	 */
	private PagedIterator managedMetadataProvider;
	/**
	 * Holds the SiteLookupIterator, which yields at most one entry, the site itself, and is
	 * consulted only after the defaults run out.
	 */
	private PagedIterator listProvider;
	
	/**
	 * Used by copyWith; both iterators arrive ready-made so their state is kept.
	 */
	private ListLibrarySource(String rootPathAttribute, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, ItemTable table, ContinuationToken token, boolean searchCompleted, SiteElement source, boolean ownsSource, PagedIterator managedMetadataProvider, PagedIterator listProvider)
	{
		super(rootPathAttribute, path, relativePath, manager, itemClass, includeFiles, recursive, table, token, searchCompleted, source, ownsSource);
		this.managedMetadataProvider = managedMetadataProvider;
		this.listProvider = listProvider;
	}
	
	protected ListLibrarySource copyWith(ContinuationToken continuationToken)
	{
		// Every field but the token is carried over, and the two iterator objects are shared, not
		// recreated.
		return new ListLibrarySource(
				this.rootPath2, 
				this.path, 
				this.relativePath, 
				this.getType(), 
				this.itemClass, 
				this.includeFiles, 
				this.recursive, 
				this.table, 
				continuationToken, 
				this.loaded, 
				(SiteElement) this.source, 
				this.ownsSource, 
				this.managedMetadataProvider,
				this.listProvider);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// The short-circuit puts the defaults first; the site lookup is advanced only once they
		// are used up.
		return this.managedMetadataProvider.advance() || this.listProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Same order as hasMoreBatches; null means both iterators are done. Calling advance() here
		// keeps this correct without a prior hasMoreBatches call.
		if(this.managedMetadataProvider.advance())
		{
			return this.managedMetadataProvider.next();
		}
		else if(this.listProvider.advance())
		{
			return this.listProvider.next();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * A SiteLoader is reused and an AclEntry wrapped; anything else, null included, returns null.
	 * SiteLookupIterator passes the result on to SharePointManager.wrapAsMetaFolder.
	 */
	protected static SharePointAttribute fromListObject(SharePointSource service, Object o)
	{
		SiteLoader siteLoader = null;
		if(o instanceof SiteLoader)
		{
			siteLoader = (SiteLoader) o;
		}
		else if(o instanceof AclEntry)
		{
			siteLoader = new SiteLoader((AclEntry) o);
		}
		if(siteLoader == null)
		{
			return null;
		}
		else
		{
			return new SharePointAttribute(new SiteRootElement(siteLoader, service.getParentPath(), service.getFilter(), service.getManager()));			
		}
	}
	
	/**
	 * Turns each default FolderType produced by DefaultListIterator into its provider element. Every
	 * provider gets the same site URL, site name, parent path, filter and manager from the
	 * service. A non-FolderType object, or an FolderType without a branch here, yields null. Values
	 * are compared by reference with ==. Any new default added to the iterator needs a branch
	 * here, or it will come back as null.
	 */
	public static SharePointAttribute defaultListFor(SharePointSource service, Object o)
	{											
		if(!(o instanceof FolderType))
		{
			return null;
		}
		else
		{
			FolderType itemType = (FolderType) o;
			// Each branch tests one constant, so the order of the branches does not change the
			// outcome; the order of the entries themselves is set in DefaultListIterator.
			if(FolderType.DEFAULT_ALL_FILES == itemType)
			{
				return new SharePointAttribute(new AllFilesProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_MANAGED_METADATA == itemType)
			{
				return new SharePointAttribute(new ManagedMetadataProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES == itemType)
			{
				return new SharePointAttribute(new ExternalContentTypeProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_LISTS_LIBRARIES == itemType)
			{
				// Lists and libraries, hidden lists and libraries, and all files are added by
				// DefaultListIterator with no condition, so these branches are reached for every
				// site.
				return new SharePointAttribute(new ListsLibrariesProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES == itemType)
			{
				return new SharePointAttribute(new HiddenListsLibrariesProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_WORKFLOWS == itemType)
			{
				return new SharePointAttribute(new WorkflowsProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_CONTENT_TYPES == itemType)
			{
				return new SharePointAttribute(new ContentTypesProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_HIDDEN_CONTENT_TYPES == itemType)
			{
				return new SharePointAttribute(new HiddenContentTypesProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_FIELDS == itemType)
			{
				return new SharePointAttribute(new FieldsProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_HIDDEN_FIELDS == itemType)
			{
				return new SharePointAttribute(new HiddenFieldsProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_GROUPS == itemType)
			{
				return new SharePointAttribute(new GroupsProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_PERMISSIONS == itemType)
			{
				return new SharePointAttribute(new PermissionsProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_QUICK_LAUNCH == itemType)
			{
				return new SharePointAttribute(new QuickLaunchProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_TOP_NAVIGATION_BAR == itemType)
			{
				return new SharePointAttribute(new TopNavigationBarProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_CURRENT_THEME == itemType)
			{
				return new SharePointAttribute(new CurrentThemeProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else if(FolderType.DEFAULT_SUBSITES == itemType)
			{
				return new SharePointAttribute(new SubsitesProvider(service.getSiteUrl(), service.getSiteName(), service.getParentPath(), service.getFilter(), service.getManager()));
			}
			else
			{
				return null;
			}
		}		
	}	

	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// Resumes at the token with a copy that shares both iterators.
		return this.copyWith(continuationToken);
	}		
}
