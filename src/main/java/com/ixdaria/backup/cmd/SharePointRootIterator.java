package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointTopSiteElement;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListItem2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the site collections below "Site Collections" (the top site of SharePointSiteCollectionsManager) through one
 * loader (012 sharepoint.SharePointRootIterator, 007 cbs.SiteCollectionLister): all site collections from Graph; when
 * Graph refuses the listing (403), the signed-in user's personal site alone.
 */
public class SharePointRootIterator extends SharePointIterator<SharePointAttribute, SharePointTopSiteElement>
{
   private BatchLoader loader;

   /**
    * @param rootUrl the tenant URL the site collections are listed under
    */
   public SharePointRootIterator( SharePointTopSiteElement element, String rootUrl )
   {
      super( element, SharePointAttribute.class );
      loader = new SiteCollectionLoader( this, rootUrl );
   }

   private SharePointRootIterator( String sHref, String sParentUri, String sName, SharePointBaseManager manager, Class attributeType,
                                   boolean bDirectory, boolean bIncremental, TemporaryTable table, RowIterator rowIterator, boolean bConsolidated,
                                   SharePointTopSiteElement element, boolean isSkipHidden, BatchLoader loader )
   {
      super( sHref, sParentUri, sName, manager, attributeType, bDirectory, bIncremental, table, rowIterator, bConsolidated, element, isSkipHidden );
      this.loader = loader;
   }

   @Override
   protected boolean hasMoreItems() throws Exception
   {
      return loader.hasNextItem();
   }

   @Override
   protected SharePointAttribute nextItem() throws Exception
   {
      if( loader.hasNextItem() )
         return loader.next();
      return null;
   }

   /** Copies share the loader, so paging progress is shared with the original. */
   @Override
   protected FileAttributeIterator createIterator( RowIterator rowIterator )
   {
      return new SharePointRootIterator( fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached,
                                         element, skipHidden, loader );
   }

   /**
    * A listed site entry as the top site of its site collection, kept by the manager of the listing (012
    * SharePointRootIterator.toSiteCollectionElement); other objects give null.
    */
   static SharePointAttribute toAttribute( SharePointBaseManager manager, Object o )
   {
      if( !(o instanceof ListItem2) )
         return null;
      return new SharePointAttribute( new SharePointTopSiteElement( new SharePointItem( (ListItem2) o ), manager ) );
   }

   /** The whole listing comes as one last page. */
   static class SiteCollectionLoader extends BatchLoader
   {
      private final SharePointRootIterator owner;
      private final String rootUrl;

      SiteCollectionLoader( SharePointRootIterator owner, String rootUrl )
      {
         super( owner );
         this.owner = owner;
         this.rootUrl = rootUrl;
      }

      @Override
      protected PageResult fetchPage( PageCursor pIn, int iSize ) throws Exception
      {
         SharePointBaseManager manager = owner.getCloudManager();
         GraphService g = manager.getGraphService();
         List sites = null;
         try
         {
            sites = g.getSiteCollections( rootUrl );
            // the listing tells whether this sign-in may list all sites
            manager.setListSitesByGraphAllowed( true );
            manager.setCanListAllSites( true );
         }
         catch( RestClientException e )
         {
            // Only a refusal (403) falls back to the personal site; any other failure ends the listing.
            if( e.getStatusCode() != 403 )
               throw e;
            manager.setListSitesByGraphAllowed( false );
            manager.setCanListAllSites( false );
            ListItem2 personalSite = SharePointUtil.getPersonalSite( g, manager.getConnectionInfo().getAccountName() );
            if( personalSite != null )
               sites = Collections.singletonList( personalSite );
         }
         return new PageResult( sites != null ? sites : new LinkedList(), pIn, true );
      }

      @Override
      protected SharePointAttribute convert( Object pIn )
      {
         return toAttribute( owner.getCloudManager(), pIn );
      }
   }
}
