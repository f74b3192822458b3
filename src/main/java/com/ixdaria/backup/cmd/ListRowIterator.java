package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;

import java.util.function.Function;

/**
 * Row source over the items of a SharePoint list, paged by the given loader; SharePointAttributeIterator reads its
 * total count.
 */
public class ListRowIterator<E extends SharePointElement> extends LoaderRowIterator<E>
{
   public ListRowIterator( E element, Function<? super LoaderRowIterator<E>, BatchLoader> loaderOf )
   {
      super( element, loaderOf );
   }

   private ListRowIterator( ListRowIterator<E> from, RowIterator<SharePointAttribute> rowIterator )
   {
      super( from, rowIterator );
   }

   /** The name of the iterated list (its element's name). */
   public String getListName()
   {
      return element.getName();
   }

   @Override
   protected FileAttributeIterator createIterator( RowIterator rowIterator )
   {
      return new ListRowIterator<E>( this, rowIterator );
   }
}
