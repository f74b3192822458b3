package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttributeIterator.ListProgress;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;

import java.util.Iterator;

/**
 * An abstract loader for paging Sharepoint list
 */
public abstract class BatchLoader
{

   /**
    * Guards the paging state.
    * 
    */
   private final Object lock;
   /**
    * Entries of the current page not yet returned.
    * 
    */
   private Iterator<?> pending;   
   /**
    * Set once the last page has been loaded.
    * 
    */
   private boolean lastPage;
   
   
   /**
    * Cursor of the next page to load.
    *
    */
   protected PageCursor cursor;
   
   /**
    * Type of entry reported in progress events, may be changed by extensions.
    * 
    */
   protected ListProgress.Type progressType;
   /**
    * The {@link SharePointIterator} this loader feeds.
    * 
    */
   final SharePointIterator parent;

   /**
    * 
    * @param parent
    */
   protected BatchLoader( SharePointIterator parent )
   {
      this.parent = parent;
      this.lock = new Object();
      this.cursor = null;
      this.progressType = ListProgress.Type.ITEMS;
   }

   
   /**
    * Loads the page at the given cursor.
    * 
    * @param pIn
    * @param iSize
    * @throws Exception 
    */
   protected abstract PageResult fetchPage( PageCursor pIn, int iSize ) throws Exception;
   
   /**
    * Converts a loaded entry into an attribute.
    * 
    * @param pIn
    * @return 
    */
   protected abstract SharePointAttribute convert( Object pIn );
   
   /**
    * Returns true while the current page has entries. Otherwise it fetches the next page unless
    * the last one has been seen. A page that comes back empty ends the iteration.
    */
   protected boolean hasNextItem() throws Exception
   {
      // Fetching and the cursor update happen under one lock, so concurrent callers never load the
      // same page twice.
      synchronized( lock )
      {
         if( pending != null && pending.hasNext() )
            return true;
         
         if( lastPage )
            return false;
         
         // A null cursor on the first call means the first page.
         PageResult result = fetchPage( cursor, Constant.PAGE_SIZE );
         pending = result.items.iterator();
         // A failed fetch leaves all three fields unchanged, so a later call retries the same
         // cursor.
         lastPage = result.lastPage;
         cursor = result.nextCursor;
         
         // Notify
         if( cursor instanceof ProgressCursor && ((ProgressCursor) cursor).iTotalCount != -1 )
         {
            CloudOptions pOptions = parent.getCloudStorage().getOptions();
            int iCurrentCount = ((ProgressCursor) cursor).iCurrentCount;
            int iTotalCount = ((ProgressCursor) cursor).iTotalCount;
            pOptions.fireProgressEvent( new ListProgress( pOptions, iTotalCount, iCurrentCount, parent.getPath(), progressType ) ); // parentUri = the listed path; CloudOptions takes a ListProgress as a progress event
         }
         
         return pending.hasNext();
      }
   }
   
   /**
    * Retrieves the next value in the list.
    * 
    * @return the next attribute, or null if no page has been loaded
    * @exception NoSuchElementException iteration has no more elements.
    */
   protected SharePointAttribute next()
   {
      synchronized( lock )
      {
         // Returns null before any page has loaded. After that, an exhausted page throws
         // NoSuchElementException.
         if( pending == null )
            return null;
         else
            return convert( pending.next() );
      }
   }
}
