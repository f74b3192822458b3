package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.function.Function;

/**
 * Base of the site, web and list row sources of the backup (SiteRowIterator, WebRowIterator,
 * ListRowIterator): a SharePointIterator fed by one BatchLoader, as SharePointCollectionIterator is,
 * that also answers the total the loader's paging cursor reports.
 */
public abstract class LoaderRowIterator<E extends SharePointElement>
   extends SharePointIterator<SharePointAttribute, E>
{
   /** Shared with the copies made by createIterator, so they keep the same paging state. */
   protected final BatchLoader loader;

   /**
    * @param loaderOf builds the loader that pages this iterator's element (it needs the built
    *                 iterator as its parent, so it is called after super)
    */
   protected LoaderRowIterator( E element, Function<? super LoaderRowIterator<E>, BatchLoader> loaderOf )
   {
      super( element, SharePointAttribute.class );
      loader = loaderOf.apply( this );
   }

   /** Copy over another row iterator, sharing table, element and loader. */
   protected LoaderRowIterator( LoaderRowIterator<E> from, RowIterator<SharePointAttribute> rowIterator )
   {
      super( from.fileId, from.path, from.filter, (SharePointBaseManager) from.manager, from.attributeClass, from.gzip, from.encrypt,
             from.table, rowIterator, from.cached, from.element, from.skipHidden );
      loader = from.loader;
   }

   @Override
   protected boolean hasMoreItems() throws Exception
   {
      return loader.hasNextItem();
   }

   @Override
   protected SharePointAttribute nextItem() throws Exception
   {
      // Returns null once the loader is exhausted.
      if( loader.hasNextItem() )
         return loader.next();
      return null;
   }

   /**
    * The total number of entries as reported by the loader's last paging cursor (the count its
    * ListProgress events carry), or -1 when the loader's cursor keeps no count.
    */
   public int getTotalCount()
   {
      PageCursor cursor = loader.cursor;
      if( cursor instanceof ProgressCursor )
         return ((ProgressCursor) cursor).iTotalCount;
      return -1;
   }
}
