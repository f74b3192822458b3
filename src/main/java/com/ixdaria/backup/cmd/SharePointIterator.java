package com.ixdaria.backup.cmd;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

/**
 * Base for SharePoint iterators. Subclasses supply items through hasMoreItems and nextItem, and
 * load copies them all into the temporary table.
 */
public abstract class SharePointIterator<F extends SharePointAttribute, E extends SharePointElement>
   extends FileAttributeIterator
                               implements Constant
{
   protected E element;
   protected boolean skipHidden;

   /**
    * Creates an iterator over the given SharePoint element.
    * 
    * @param element -
    *                element to iterate
    * @param clazz -
    *                attribute class
    */
   protected SharePointIterator( E element, Class<F> clazz ) 
   {
      // By default hidden entries are skipped and loading is on.
      this( element, clazz, true, true );
   }

   /**
    * Creates an iterator over the given SharePoint element.
    * 
    * @param element -
    *                element to iterate
    * @param clazz -
    *                attribute class
    * @param isSkipHidden -
    * @param isLoad -              
    */
   protected SharePointIterator( E element, Class<F> clazz, boolean isSkipHidden, boolean isLoad ) 
   {
      super( element.getId(), element.getFullPath(), element.getManager(), false, false, // getHref: the element id, FileAttributeIterator's fileId slot (012 ListingIterator passes getSubject, the id slot of its item)
             clazz, isSkipHidden, SharePointBaseManager.DEFAULT_LIST_OPTION,
             isLoad );
      this.element = element;
      this.skipHidden = isSkipHidden;
      // Both constructors put the temporary table in mode 2, so copies match their origin.
      table.setNestingDepth(2);
   }

   /**
    * Creates an iterator from the state of an existing one.
    */
   protected SharePointIterator( String sHref, String sParentUri, String sName, SharePointBaseManager manager, Class<F> clazz,
                                 boolean bDirectory, boolean bIncremental, TemporaryTable<F> tmpTable, RowIterator<F> rowIterator,
                                 boolean bConsolidated, E element, boolean isSkipHidden )
   {
      // No load flag here, because this copy reuses the given table and row iterator.
      super( sHref, sParentUri, sName, manager, clazz, bDirectory, bIncremental, tmpTable, rowIterator, bConsolidated );
      this.element = element;
      this.skipHidden = isSkipHidden;
      table.setNestingDepth( 2 );
   }
   
   
   protected abstract boolean hasMoreItems() throws Exception;
   protected abstract F nextItem() throws Exception;

   /**
    * Returns a copy of the given attribute.
    */
   public SharePointAttribute copyAttribute( SharePointAttribute pIn )
   {
      return pIn.copy();
   }

   /**
    * @return the sharePointBaseManager
    */
   public SharePointBaseManager getCloudManager()
   {
      // Returns the cloud storage cast to the manager. It fails if the storage is some other type.
      return (SharePointBaseManager) manager;
   }
   
   @Override
   protected void load() throws CloudException 
   {
      try 
      {
         // Everything is read eagerly. nextItem may add null if the loader yields no attribute.
         while( hasMoreItems() )
            table.insert( nextItem() );
      } 
      catch( Throwable e ) 
      {
         // The full stack trace goes into the message, and the cause is kept, so the element path
         // and the root error both stay visible.
         String msg = "[SharePointIterator.load] Failed to list from path '" + element.getFullPath() + "'. Error stacktrace: " + ExceptionFormatter.getStackTrace( e, true ) + "'"; 
         throw new CloudException( msg, e );
      }
   }
   
   /**
    * Returns the number of loaded rows, or -1 if it cannot be read.
    */
   public int size()
   {
      // -1 means the table size could not be read, not that the table is empty.
      int iSize = -1;
      try
      {
         iSize = table.size2();
      }
      catch ( Throwable t )
      {
         // no need to handle exception
      }
      return iSize;
   }
   
   /*(non-Javadoc)
    * @see com.ixdaria.afc.cloud.FileAttributeIterator#copyAttribute(com.ixdaria.afc.cloud.FileAttribute)
    */
   @Override
   public FileAttribute copyAttribute( FileAttribute pIn ) 
   {
      // Throws ClassCastException for attributes that are not SharePointAttribute.
      return copyAttribute( (SharePointAttribute) pIn );
   }
   
   /* (non-Javadoc)
    * @see com.ixdaria.afc.cloud.FileAttributeIterator#getCloudStorage()
    */
   @Override
   public CloudStorage getCloudStorage()
   {
      return getCloudManager();
   }

}
