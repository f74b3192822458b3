/*
 * Feeds a SharePointListIterator exactly one entry, the list element's own item, through the
 * BatchLoader paging contract. convert() then turns that entry into a prepared attribute by way of
 * SharePointListIterator.toAttribute().
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;

import java.util.LinkedList;
import java.util.List;

/**
 * A {@link BatchLoader} that yields the list item of the iterated list element.
 */
public class ListLoader
   extends BatchLoader
{

   final SharePointListIterator owner;

   protected ListLoader( SharePointListIterator owner )
   {
      super( owner );
      this.owner = owner;
   }

   /* (non-Javadoc)
    * @see com.ixdaria.backup.cmd.BatchLoader#fetchPage(com.ixdaria.backup.cmd.PageCursor, int)
    */
   @Override
   protected PageResult fetchPage( PageCursor pIn, int iSize ) 
   {
      // The cursor and size are ignored. A one-entry page comes back with lastPage true and the
      // incoming cursor echoed, so hasNextItem() fetches once, yields the item, then stops. With
      // the initial null cursor, no progress event is fired.
      List<ListItem2> rs = new LinkedList<ListItem2>();
      rs.add( ((ListElement) owner.element).getItem() );
      return new PageResult( rs, pIn, true );
   }

   /* (non-Javadoc)
    * @see com.ixdaria.backup.cmd.BatchLoader#convert(java.lang.Object)
    */
   @Override
   protected SharePointAttribute convert( Object pIn ) 
   {
      return SharePointBaseManager.prepareAttribute( SharePointListIterator.toAttribute( owner.element, pIn ) );
   }

}
