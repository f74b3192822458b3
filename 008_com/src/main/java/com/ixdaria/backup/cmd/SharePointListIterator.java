/*
 * Lists a single SharePoint list element for backup. The inherited load() loop asks hasMoreItems()
 * and nextItem(), which both forward to the BatchLoader created by the public constructor, and
 * inserts each resulting attribute into the temporary table. withIterator() and createIterator()
 * make copies that reuse the same element, skip-hidden flag and loader object, so they all share
 * one paging state. toAttribute() converts a raw list entry into a SharePointAttribute backed by a
 * ListAttribute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointListIterator
   extends SharePointIterator<SharePointAttribute, ListElement>
{

   /**
    * Created once by the public constructor and shared by every copy, so the pending entries,
    * cursor and last-page flag are common to all of them.
    */
   private BatchLoader loader;

   /**
    * @param element
    */
   public SharePointListIterator( ListElement element )
   {
      super( element, SharePointAttribute.class );
      // ListLoader keeps this iterator both as its owner, to read the list element, and as its
      // parent, for progress events.
      loader = new ListLoader( this );
   }

   private SharePointListIterator( String sFullListPath,
                                   String sDisplayListPath,
                                   String sListName,
                                   SharePointBaseManager sharePointBaseManager,
                                   Class fileTask,
                                   boolean bIncremental,
                                   boolean bDifferential,
                                   TemporaryTable tempTable,
                                   RowIterator rowIterator,
                                   boolean bConsolidated,
                                   ListElement element,
                                   boolean isSkipHidden,
                                   BatchLoader loader )
   {
      // Arguments are matched to the state-copying super constructor by position, so this order
      // must agree with what withIterator() passes.
      super( sFullListPath, sDisplayListPath, sListName, sharePointBaseManager, fileTask, bIncremental, bDifferential, tempTable, rowIterator,
             bConsolidated, element, isSkipHidden );
      this.loader = loader;
   }

   protected SharePointListIterator withIterator( RowIterator<SharePointAttribute> rowIterator )
   {
      // Only the row iterator differs from this instance; the cast restores the ListElement type
      // of the inherited element field.
      return ( new SharePointListIterator( fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached,
                                           (ListElement) element, skipHidden, loader ) );
   }

   /**
    * (non-Javadoc)
    * 
    * @see com.ixdaria.backup.cmd.SharePointIterator#hasMoreItems()
    */
   @Override
   protected boolean hasMoreItems()
      throws Exception
   {
      return loader.hasNextItem();
   }

   /**
    * (non-Javadoc)
    * 
    * @see com.ixdaria.backup.cmd.SharePointIterator#nextItem()
    */
   @Override
   protected SharePointAttribute nextItem()
      throws Exception
   {
      // hasNextItem() may load the next page, and it guards next(), which returns null before any
      // page and fails on an exhausted one.
      if ( loader.hasNextItem() )
         return loader.next();
      else
         return null;
   }
   
   /**
    * Accepts either a ListItem2 or a com.renronor.share.H, which gets wrapped. Any other input,
    * including null, gives null.
    */
   protected static SharePointAttribute toAttribute( SharePointElement e, Object o )
   {
      // Starting at null lets any input that matches neither type fall through to the null return
      // below.
      ListItem2 n = null;
      if( o instanceof ListItem2 )
         n = (ListItem2) o;
      else if( o instanceof com.renronor.share.H )
         n = new ListItem2( (com.renronor.share.H) o );

      // Otherwise the item is wrapped in a ListAttribute together with e's site URL, full path,
      // display path and manager.
      if ( n == null )
         return null;
      else
         return new SharePointAttribute( new ListAttribute( n, e.getSiteUrl(), e.getFullPath(), e.getDisplayPath(), e.getManager() ) );
   }

   /**
    * Delegates to withIterator(), so the returned iterator reads through the given row iterator
    * while sharing this element and loader.
    */
   @Override
   protected FileAttributeIterator createIterator( RowIterator rowIterator )
   {
      return withIterator( rowIterator );
   }
}
