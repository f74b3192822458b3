/*
 * Caches values derived from an M365Filter's settings, computing each one on first use and
 * clearing it in reset(). getScope classifies the inherited top dir by how many slash-separated
 * segments it has and what they are named. getTopDirs2 seeds a set with the top dir and the
 * virtual top dir, and addTopDir adds to that set, while addDeselectedDir fills a second set. Both
 * sets go through addToSet, which keeps only the outermost directories, and removeUnrelated cuts
 * them down to entries lying on the path of one given directory.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class M365Filter$CachedFilterValues extends FilterCache
{
   /**
    * Kept with its M365Filter type so getTopDirVirtual can be read from the filter without a cast.
    */
   final M365Filter filter3;

   private String topDirVirtual;
   private M365Filter$Scope scope;
   private Set<String> topDirs2;
   private Set<String> deselectedDirs;

   protected M365Filter$CachedFilterValues( M365Filter filter )
   {
      super( filter );

      this.filter3 = filter;
   }

   @Override
   public void reset()
   {
      super.reset();

      topDirVirtual = null;
      scope = null;
      topDirs2 = null;
      // Deselected dirs start as an empty set rather than null because nothing rebuilds them
      // lazily: getDeselectedDirs and removeUnrelated read the field directly.
      deselectedDirs = new HashSet<String>();
   }

   public String getTopDirVirtual()
   {
      if( topDirVirtual == null )
      {
         topDirVirtual = filter3.getTopDirVirtual();
      }

      return topDirVirtual;
   }

   public M365Filter$Scope getScope()
   {
      if( scope == null )
      {
         String topDir = getTopDir();
         // The part count is the path depth: "Office 365/Users" gives 2 (USERS), "Office
         // 365/Users/X" gives 3 (USER), and "Office 365/Users/X/OneDrive" gives 4 (USER_ONEDRIVE).
         // The first segment is never checked.
         String[] parts = StringUtil.split( topDir, "/" );

         if( parts.length == 1 )
         {
            scope = M365Filter$Scope.ROOT;
         }
         else if( parts.length == 2 || parts.length == 3 )
         {
            if( "Users".equals( parts[ 1 ] ) )
            {
               scope = parts.length == 2 ? M365Filter$Scope.USERS : M365Filter$Scope.USER;
            }
            else if( "Groups".equals( parts[ 1 ] ) )
            {
               scope = parts.length == 2 ? M365Filter$Scope.GROUPS : M365Filter$Scope.GROUP;
            }
            else if( "Site Collections".equals( parts[ 1 ] ) )
            {
               scope = parts.length == 2 ? M365Filter$Scope.SITE_COLLECTIONS : M365Filter$Scope.SITE_COLLECTION;
            }
            else if( "Public Folders".equals( parts[ 1 ] ) )
            {
               scope = parts.length == 2 ? M365Filter$Scope.PUBLIC_FOLDERS : M365Filter$Scope.PUBLIC_FOLDER;
            }
         }
         else if( parts.length == 4 )
         {
            if( "Users".equals( parts[ 1 ] ) )
            {
               if( "Outlook".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.USER_OUTLOOK;
               }
               else if( "Outlook (Archive)".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.USER_OUTLOOK_ARCHIVE;
               }
               else if( "OneDrive".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.USER_ONEDRIVE;
               }
               else if( "Personal Site".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.USER_PERSONAL_SITE;
               }
            }
            else if( "Groups".equals( parts[ 1 ] ) )
            {
               if( "Outlook".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.GROUP_OUTLOOK;
               }
               else if( "Group Site".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.GROUP_SITE;
               }
               else if( "Channels".equals( parts[ 3 ] ) )
               {
                  scope = M365Filter$Scope.GROUP_CHANNELS;
               }
            }
         }

         // Any unmatched depth or name leaves scope null, so this call throws and the next call
         // classifies the top dir again.
         if( scope == null )
         {
            throw new RuntimeException( "[M365Filter.getScope] Invalid top dir=" + topDir );
         }
      }

      return scope;
   }

   public Set<String> getTopDirs2()
   {
      if( topDirs2 == null )
      {
         // Both entries go through addToSet, so if one top dir lies inside the other, only the
         // outer one is kept.
         topDirs2 = new HashSet<String>();

         addToSet( topDirs2, getTopDir() );
         addToSet( topDirs2, getTopDirVirtual() );
      }

      return topDirs2;
   }

   public void addTopDir( String dir )
   {
      addToSet( getTopDirs2(), dir );
   }

   public Set<String> getDeselectedDirs()
   {
      return deselectedDirs;
   }

   public void addDeselectedDir( String dir )
   {
      addToSet( getDeselectedDirs(), dir );
   }

   /**
    * Keeps the set free of nested entries. With {"A/B"}, adding "A/B/C" does nothing because an
    * ancestor is already present, while adding "A" first removes "A/B" and then adds "A".
    */
   private void addToSet( Set<String> set, String dir )
   {
      String parent = dir;

      while( parent != null )
      {
         if( set.contains( parent ) )
         {
            return;
         }

         parent = FileUtil.getParent( parent );
      }

      Iterator<String> it = set.iterator();

      while( it.hasNext() )
      {
         // The appended slash keeps a sibling such as "A/BC" from being treated as inside "A/B".
         if( it.next().startsWith( dir + "/" ) )
         {
            it.remove();
         }
      }

      set.add( dir );
   }

   public void removeUnrelated( String dir )
   {
      String topDir = getTopDir();
      String topDirVirtual = getTopDirVirtual();

      Iterator<String> it = getTopDirs2().iterator();

      while( it.hasNext() )
      {
         String s = it.next();

         // An entry stays if it is a top dir, equals dir, lies below dir or is an ancestor of dir.
         // For dir "A/B", the entries "A" and "A/B/C" stay and "A/D" is removed.
         if( s.equals( topDir ) || s.equals( topDirVirtual ) ||
             s.equals( dir ) || s.startsWith( dir + "/" ) ||
             dir.startsWith( s + "/" ) )
         {
            continue;
         }

         it.remove();
      }

      it = deselectedDirs.iterator();

      while( it.hasNext() )
      {
         String s = it.next();

         // Same test as above, but without the top-dir exemption.
         if( s.equals( dir ) || s.startsWith( dir + "/" ) ||
             dir.startsWith( s + "/" ) )
         {
            continue;
         }

         it.remove();
      }
   }

   public void copyTo( M365Filter$CachedFilterValues copy )
   {
      copy.topDirVirtual = topDirVirtual;
      copy.scope = scope;
      // The sets are copied, so later adds or removals on either cache do not affect the other.
      copy.topDirs2 = topDirs2 != null ? new HashSet<String>( topDirs2 ) : null;
      copy.deselectedDirs = deselectedDirs != null ? new HashSet<String>( deselectedDirs ) : null;
   }
}
