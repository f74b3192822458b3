/*
 * Lists a single SharePoint page element for backup. The inherited load() loop asks hasMoreItems()
 * and nextItem(), which both forward to a BatchLoader attached in the public constructor, and
 * stores each attribute in the temporary table. withIterator() and createIterator() produce copies
 * that share the element, flags and the very same loader. Paging progress is therefore common to
 * all of them. toAttribute() wraps a raw drive item into a SharePointAttribute backed by a
 * PageAttribute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.PageAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.PageElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class PageIterator
   extends SharePointIterator<SharePointAttribute, PageElement>
{

   /**
    * Assigned once by the public constructor and passed as-is to each copy, so its page state is
    * shared rather than per-iterator.
    */
   private BatchLoader loader;

   /**
    * @param element
    */
   public PageIterator( PageElement element )
   {
      super( element, SharePointAttribute.class );
      // The PageLoader reads its item from this iterator's element and reports progress against
      // this iterator's path and storage.
      loader = new PageLoader( this );
   }

   private PageIterator( String sFullListPath,
                         String sDisplayListPath,
                         String sListName,
                         SharePointBaseManager sharePointBaseManager,
                         Class fileTask,
                         boolean bIncremental,
                         boolean bDifferential,
                         TemporaryTable tempTable,
                         RowIterator rowIterator,
                         boolean bConsolidated,
                         PageElement element,
                         boolean isSkipHidden,
                         BatchLoader loader )
   {
      // The state-copying super constructor takes these arguments positionally; keep them in step
      // with the field order used by withIterator().
      super( sFullListPath, sDisplayListPath, sListName, sharePointBaseManager, fileTask, bIncremental, bDifferential, tempTable, rowIterator,
             bConsolidated, element, isSkipHidden );
      this.loader = loader;
   }

   protected PageIterator withIterator( RowIterator<SharePointAttribute> rowIterator )
   {
      // Everything but the row iterator is carried over, including the loader object itself.
      return ( new PageIterator( fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached,
                                 (PageElement) element, skipHidden, loader ) );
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
      // Checking first lets hasNextItem() load a page when needed and avoids next() returning null
      // or failing on an exhausted page.
      if ( loader.hasNextItem() )
         return (SharePointAttribute) loader.next();
      else
         return null;
   }
   
   /**
    * Accepts either a DriveItem2 or a com.renronor.share.Y, which gets wrapped. Any other input,
    * including null, gives null.
    */
   protected static SharePointAttribute toAttribute( SharePointElement e, Object o )
   {
      DriveItem2 n;
      if( o instanceof DriveItem2 )
         n = (DriveItem2) o;
      else if( o instanceof com.renronor.share.Y )
         n = new DriveItem2( (com.renronor.share.Y) o );
      else
         n = null;
      // The source element only contributes its site URL, full path, display path and manager to
      // the new PageAttribute around the item.
      if ( n == null )
         return null;
      else
         return new SharePointAttribute( new PageAttribute( n, e.getSiteUrl(), e.getFullPath(), e.getDisplayPath(), e.getManager() ) );
   }
 
   /**
    * Delegates to withIterator(), so the result keeps this element, flags and shared loader with
    * the given row iterator.
    */
   @Override
   protected FileAttributeIterator createIterator( RowIterator rowIterator )
   {
      return withIterator( rowIterator );
   }

}
