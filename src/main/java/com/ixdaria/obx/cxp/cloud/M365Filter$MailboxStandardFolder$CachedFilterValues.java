/*
 * Extends the M365 filter cache with the mailbox standard-folder selection, which the filter
 * provides as a string of flag characters. The folder set and the folder-name set are built
 * together by loadFolders on first access to either one. reset() nulls both sets so a changed
 * setting is picked up, and copyTo passes these values on alongside the inherited ones.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;

import java.util.HashSet;
import java.util.Set;

public class M365Filter$MailboxStandardFolder$CachedFilterValues extends M365Filter$CachedFilterValues
{
   final M365Filter$MailboxStandardFolder filter4;

   private String selectedFolderBits;
   private Set<ExchangeStandardFolder> standardFolders;
   private Set<String> standardFolderNames;
   private Set<String> deselectedFolderNames;

   protected M365Filter$MailboxStandardFolder$CachedFilterValues( M365Filter$MailboxStandardFolder filter )
   {
      super( filter );

      this.filter4 = filter;
   }

   @Override
   public void reset()
   {
      super.reset();

      // Nulling these makes the next getter call reread the bits and rebuild both sets through
      // loadFolders.
      selectedFolderBits = null;
      standardFolders = null;
      standardFolderNames = null;
      deselectedFolderNames = new HashSet<String>();
   }

   public String getSelectedFolderBits()
   {
      if( selectedFolderBits == null )
      {
         // Read from the filter setting on first use
         selectedFolderBits = filter4.getSelectedFolderBits();
      }

      return selectedFolderBits;
   }

   public Set<ExchangeStandardFolder> getStandardFolders()
   {
      loadFolders();

      return standardFolders;
   }

   public Set<String> getStandardFolderNames()
   {
      loadFolders();

      return standardFolderNames;
   }

   // Each non-'0' bit selects the standard folder at the same position
   private synchronized void loadFolders()
   {
      // Synchronized so two first calls do not both build the sets. A rebuild happens if either
      // set is null.
      if( standardFolders != null && standardFolderNames != null ) return;

      standardFolders = new HashSet<ExchangeStandardFolder>();
      standardFolderNames = new HashSet<String>();

      char[] bits = getSelectedFolderBits().toCharArray();
      ExchangeStandardFolder[] folders = ExchangeStandardFolder.values();

      // Characters past the enum length are ignored, and folders beyond a short string stay
      // unselected. For example, bits "1010" with three constants gives count 3 and selects
      // constants 0 and 2.
      int count = Math.min( bits.length, folders.length );

      for( int i = 0; i < count; i++ )
      {
         if( bits[ i ] != '0' )
         {
            ExchangeStandardFolder folder = folders[ i ];

            standardFolders.add( folder );

            standardFolderNames.add( folder.name() );
         }
      }
   }

   public Set<String> getDeselectedFolderNames()
   {
      return deselectedFolderNames;
   }

   @Override
   public void copyTo( M365Filter$CachedFilterValues copy )
   {
      if( copy == null ) return;

      super.copyTo( copy );

      // Folder fields are copied only when the target is this subtype, so a plain M365 cache
      // receives just the inherited values.
      if( copy instanceof M365Filter$MailboxStandardFolder$CachedFilterValues )
      {
         M365Filter$MailboxStandardFolder$CachedFilterValues temp = ( M365Filter$MailboxStandardFolder$CachedFilterValues )copy;

         temp.selectedFolderBits = selectedFolderBits;
         temp.standardFolders = standardFolders != null ? new HashSet<ExchangeStandardFolder>( standardFolders ) : null;
         temp.standardFolderNames = standardFolderNames != null ? new HashSet<String>( standardFolderNames ) : null;
         temp.deselectedFolderNames = deselectedFolderNames != null ? new HashSet<String>( deselectedFolderNames ) : null;
      }
   }
}
