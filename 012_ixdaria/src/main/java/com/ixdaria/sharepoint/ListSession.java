/*
 * Holds what one list's backup or restore needs: the inherited connection and queue, the crawler
 * and template services, the logger, the site cache, the list's own cache and the parent site. The
 * constructor resolves the list cache and parent site and fails if the site is unknown.
 * finishUpdate is meant to run after updating: it sets back to read-only every field recorded as
 * changed and then drops the list cache.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

/**
 * context for list backup and restoration.
 */
public class ListSession extends SiteOperation
{
    // dependency
    public final SharePointSiteCrawler  contentService;

    public final ListTemplate            securityService;

    // backup/restore information
    public final PstItemSource           logger;

    public final SiteCache               siteRepository;

    public final ListCache               listRepository;

    // site information
    public final SiteInfo                parentSite;
    
    private final String webUrl;

    private Map                         readOnlyFieldMap       = null;

    public ListSession( MetaFolderFactory metaFolderFactory, String siteUrl, PstItemSource logger, String listUrl, SiteCache siteRepository, String webUrl )
    {
        super( metaFolderFactory, siteUrl );
        try
        {
            this.contentService = metaFolderFactory.getSiteCrawler();
            this.securityService = metaFolderFactory.getListTemplate();
            this.logger = logger;
            this.siteRepository = siteRepository;
            // The list cache is taken from the site cache by listUrl.
            this.listRepository = siteRepository.getListCache( listUrl );
            this.parentSite = siteRepository.getSite( siteUrl );
            if ( parentSite == null )
            {
                // Any failure, including this missing-site exception, leaves the constructor
                // through sneakyThrow as an unchecked throwable.
                throw new Exception( "Parent site '" + siteUrl + "' is not found" );
            }
            this.webUrl = webUrl;
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }
	
    public void finishUpdate(String formattedUrl, String title)
	{
		// change back read only field
		try
		{
			// Each recorded field is set back to read-only on its own, so one failure is logged
			// and the rest are still processed.
			RowCursor iter = listRepository.getModifiedReadOnlyFields();
			if (iter != null)
			{
				try
				{
					while (iter.hasNext())
					{
						try
						{
							ModifiedReadOnlyFieldInfo readonlyField = (ModifiedReadOnlyFieldInfo)iter.next();
							FieldXmlBuilder.setReadOnly(this, title, readonlyField.getCurrField(), true);
						}
						catch (Throwable t)
						{
							logger.logError("Fail to resume modified read only field - '" + title + "'", t);
						}
					}
				}
				finally
				{
					// The cursor is closed even if iteration throws.
					iter.close();
				}
			}
		}
		catch (Throwable t)
		{
			// Errors are logged rather than thrown, so the map reset and cache removal below still
			// run.
			logger.logError("Fail to resume modified read only fields - '" + title + "'", t);
		}
		readOnlyFieldMap = null;
		
		// remove cache for the list
		siteRepository.removeListCache(formattedUrl);		
	}
	
	public String getWebUrl()
	{
		return webUrl;
	}

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T
    {
        throw (T) t;
    }
}
