package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;

import java.util.function.Function;

/**
 * Row source over the sub-sites (webs) of a site, paged by the given loader; SharePointAttributeIterator reads its
 * total count.
 */
public class WebRowIterator<E extends SharePointElement> extends LoaderRowIterator<E>
{
   public WebRowIterator( E element, Function<? super LoaderRowIterator<E>, BatchLoader> loaderOf )
   {
      super( element, loaderOf );
   }

   private WebRowIterator( WebRowIterator<E> from, RowIterator<SharePointAttribute> rowIterator )
   {
      super( from, rowIterator );
   }

   @Override
   protected FileAttributeIterator createIterator( RowIterator rowIterator )
   {
      return new WebRowIterator<E>( this, rowIterator );
   }
}
