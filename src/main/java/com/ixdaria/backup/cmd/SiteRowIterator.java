package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;

import java.util.function.Function;

/**
 * Row source over the sites of a site collection, paged by the given loader; SharePointAttributeIterator reads its
 * total count.
 */
public class SiteRowIterator<E extends SharePointElement> extends LoaderRowIterator<E>
{
   public SiteRowIterator( E element, Function<? super LoaderRowIterator<E>, BatchLoader> loaderOf )
   {
      super( element, loaderOf );
   }

   private SiteRowIterator( SiteRowIterator<E> from, RowIterator<SharePointAttribute> rowIterator )
   {
      super( from, rowIterator );
   }

   @Override
   protected FileAttributeIterator createIterator( RowIterator rowIterator )
   {
      return new SiteRowIterator<E>( this, rowIterator );
   }
}
