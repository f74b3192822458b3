package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.backup.cmd.DebugLog;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Base for Office 365 backup filters; a filter applies under one or more top dirs, and derived
 * values are held in a cache that every setter clears.
 */
public abstract class M365Filter extends AbstractFilter implements Constant
{
   /**
    * Debug output is on when the DEBUG constant is set or the system property of this class name
    * plus ".debug" equals "true", any case.
    */
   public final static boolean debugEnabled = DEBUG || "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.cxp.cloud.M365Filter.debug" ) );

   protected M365Filter( String id, String name, String note, String type, String topDirVirtual, String targetType, String matchType, boolean isOnly, boolean isRecursive, boolean isInclude, boolean isAllowModify, List< Pattern > matchPatterns )
   {
      // The three trailing true flags are fixed for every M365 filter, so subclasses cannot change
      // them through this constructor.
      super( id, name, note, type, matchType, isOnly, isRecursive, isInclude, isAllowModify, matchPatterns, true, true, true );

      // Both setters call filterCache.reset(), so the base constructor must already have created it
      // through initCfv().
      setTopDirVirtual( topDirVirtual );
      setTargetType( targetType );
   }

   /**
    * <p>Check if the target type is one of the top data node types (users, groups, public folders or site collections).</p>
    *
    * @param targetType the target type
    * @return true if it is a top data node target type, else false
    */
   public static boolean isTopDataNodeTargetType( String targetType )
   {
      return "USERS".equals( targetType ) ||
             "GROUPS".equals( targetType ) ||
             "PUBLIC_FOLDERS".equals( targetType ) ||
             "SITE_COLLECTIONS".equals( targetType );
   }

   /**
    * <p>Get the M365 top-dir for the specified target type.</p>
    *
    * @return a M365 top-dir 
    * @throws IllegalArgumentException if the target type is not a top data node target type
    */
   public static String getTopDir( String targetType )
   {
      if( "USERS".equals( targetType ) )
      {
         return "Office 365/Users";
      }
      else if( "GROUPS".equals( targetType ) )
      {
         return "Office 365/Groups";
      }
      else if( "PUBLIC_FOLDERS".equals( targetType ) )
      {
         return "Office 365/Public Folders";
      }
      else if( "SITE_COLLECTIONS".equals( targetType ) )
      {
         return "Office 365/Site Collections";
      }
      else
         throw new IllegalArgumentException( "[M365Filter.getTopDir] Invalid target type: " + targetType );
   }

   /**
    * Check if there is another include filter with the same target type in specified list of filter.
    *
    * @param filterChange the filter to compare; filters with the same ID are skipped.
    * @param filters the filter list to check
    * @return true if there is include filter with same include flag and same target type
    */
   public static boolean hasSameTargetIncludeFilter( M365Filter filterChange, List< ? extends AbstractFilter > filters )
   {
      // Only include filters are compared; a null or exclude filter, or an empty list, gives
      // false.
      if( filterChange == null || !filterChange.isInclude() || filters == null || filters.isEmpty() )
      {
         // If specified filterChange is null, or it is an exclude filter then it does not do anything ...
         // If there is no filter elements, then obvious no need to proceed ...
         return false;
      }

      // Save the target type of specified filterChange
      final String filterChangeTargetType = filterChange.getTargetType();

      for( AbstractFilter filter : filters )
      {
         // Skip the same filter
         if( filter == null || StringUtil.isEqual( filter.getID(), filterChange.getID() ) ) continue;

         if( filter instanceof M365Filter )
         {
            // Filter with include flag as true and same target type found in that list
            if( filter.isInclude() && StringUtil.isEqual( ( ( M365Filter )filter ).getTargetType(), filterChangeTargetType ) ) return true;
         }
      }

      return false;
   }

   @Override
   protected void initCfv()
   {
      // Subclasses that cache more values override this to create their own cache type.
      filterCache = new M365Filter$CachedFilterValues( this );
   }

   @Override
   @JsonIgnore
   protected M365Filter$CachedFilterValues getCfv()
   {
      return ( ( M365Filter$CachedFilterValues )filterCache );
   }
    
   public String getTopDirVirtual()
   {
      try
      {
         return getStringValue( "top-dir-virtual" );
      }
      catch( SettingException$InvalidValueTypeExpt dse )
      {
         // A missing setting reads as an empty string, which the cache then treats as no virtual
         // top dir.
         return "";
      }
   }

   public void setTopDirVirtual( String topDirVirtual )
   {
      updateValue( "top-dir-virtual", topDirVirtual );
      
      // Top dirs and scope derive from this value, so the cache must be rebuilt on next use.
      filterCache.reset();
   }    
   
   public String getTargetType()
   {
      try
      {
         // Falls back to FILES_OR_FOLDERS when the key is missing or unreadable.
         return getStringValue( "target-type", "FILES_OR_FOLDERS" );
      }
      catch( SettingException$InvalidValueTypeExpt dse )
      {
         return "FILES_OR_FOLDERS";
      }
   }

   public void setTargetType( String targetType )
   {
      updateValue( "target-type", targetType );
      
      filterCache.reset();
   }
   
   /**
    * Returns 0 when an include filter matches, 1 when an exclude filter matches, and -1 when this
    * filter has no say; for an "only" filter an applicable but unmatched path gets the opposite of
    * the match result.
    */
   @Override
   public int getStatus( FileItem fileEntry, boolean isIgnoreCase )
   {
      final String sMethod = "getStatus";
      
      if( fileEntry == null )
      {
         logDebug( sMethod, "Not applicable, filterable is null" );
         return -1;
      }

      String sPath = fileEntry.getPath();

      if( sPath == null )
      {
         logDebug( sMethod, "Not applicable, sPath is null" );
         return -1;
      }
      
      // Hidden SharePoint paths are checked before lowercasing because the prefix test is case
      // sensitive.
      if( isSharePointHiddenPath( sPath ) )
      {
         logDebug( sMethod, "Not applicable, SharePoint hidden path. sPath=" + sPath );
         return -1;
      }      

      if( isIgnoreCase ) sPath = sPath.toLowerCase();
      
      boolean isApplicable = false;
      
      // The first top dir that both applies and matches decides the result; a top dir that applies
      // without matching is remembered so the "only" rule still takes effect.
      for( String sTopDir : getCfv().getTopDirs2() )
      {
         if( isApplicable( sPath, sTopDir, isIgnoreCase ) == false )
            continue;
         
         isApplicable = true;
         
         if( isFiltered( fileEntry, sTopDir, isIgnoreCase ) == false )
            continue;
         
         logDebug( sMethod, "Filtered. sPath=" + sPath + ", sTopDir=" + sTopDir );

         return getCfv().isInclude() ? 0 : 1;
      }
      
      if( !isApplicable )
      {
         logDebug( sMethod, "Not applicable, no applicable top dir. sPath=" + sPath );
         return -1;
      }
      
      return isOnly() ? ( getCfv().isInclude() ? 1 : 0 ) : -1;
   }

   @Override
   public boolean isApplicable( String sPath, String sTopDir, boolean isIgnoreCase )
   {
      final String sMethod = "isApplicable";

      if( isSharePointHiddenPath( sPath ) )
      {
         // This is SP site collection hidden directory, e.g. _catalogs and Teams Wiki Data
         logDebug( sMethod, "Not applicable, SharePoint hidden path. sPath=" + sPath + ", sTopDir=" + sTopDir );
         return false;
      }     
      
      if( isIgnoreCase )
      {
         sPath = sPath.toLowerCase();
         sTopDir = sTopDir.toLowerCase();
      }

      // Matching on top dir plus "/" stops "a/bc" from counting as under "a/b".
      if( !( sPath.equals( sTopDir ) || sPath.startsWith( sTopDir + "/" ) ) )
      {
         logDebug( sMethod, "Not applicable. sPath=" + sPath + ", sTopDir=" + sTopDir );

         return false;
      }

      if( !isMatchPatternRecursively() )
      {
         String[] topDirParts = StringUtil.split( sTopDir, "/" );
         String[] pathParts = StringUtil.split( sPath, "/" );

         // With no recursion only direct children apply; for top dir "A/B", the path "A/B/C" has 3
         // parts against 2 and applies, while "A/B/C/D" does not.
         if( ( pathParts.length - topDirParts.length ) != 1 ) // Directly under top dir?
         {
            logDebug( sMethod, "Not applicable by non-recursive setting. sPath=" + sPath + ", sTopDir=" + sTopDir );

            return false;
         }
      }

      // A deselected dir removes itself and everything below it, even when that subtree lies under
      // a top dir.
      for( String sDeselectedDir : getCfv().getDeselectedDirs() )
      {
         if( isIgnoreCase ) sDeselectedDir = sDeselectedDir.toLowerCase();

         if( sPath.equals( sDeselectedDir ) || sPath.startsWith( sDeselectedDir + "/" ) )
         {
            logDebug( sMethod, "Not applicable due to being deselected. sPath=" + sPath + ", sTopDir=" + sTopDir + ", sDeselectedDir=" + sDeselectedDir );

            return false;
         }
      }
      
      logDebug( sMethod, "Applicable. sPath=" + sPath + ", sTopDir=" + sTopDir );
      
      return true;
   }

   /**
    * Check if the specified file full path is SharePoint's hidden directory, e.g. _catalogs and Teams Wiki Data path  
    *  
    * @param sFullPath file full path
    * @return true if it is SharePoint's hidden directory; otherwise false. 
    */
   private boolean isSharePointHiddenPath( String sFullPath )
   {
      // Check if this is SharePoint hidden directory only in site collections, e.g. _catalogs and Teams Wiki Data
      return sFullPath != null &&
             sFullPath.startsWith( "Office 365/Site Collections/" ) &&
             FolderType.isHiddenPath( sFullPath );      
   }
   
   private boolean isSharePointListFileItemPath( String sFullPath )
   {
      if( sFullPath == null || !sFullPath.startsWith( "Office 365/Site Collections/" ) ) return false;
      
      FolderType folderType = FolderType.parseFolderTypeByFolderName( FileUtil.getName( sFullPath ) );
     
      return folderType == FolderType.LIST_ITEM;
   }    
   
   protected boolean isFiltered( FileItem fileEntry, String sTopDir, boolean isIgnoreCase )
   {
      final String sMethod = "isFiltered";
      
      final String sPath = fileEntry.getPath();

      // A "*" pattern matches the top dir itself, which has no relative name to test.
      if( StringUtil.isEqual( sPath, sTopDir, isIgnoreCase ) ) // Top dir?
      {
         for( String pattern : filterCache.getPatternStrings() )
         {
            if( "*".equals( pattern ) )
            {
               logDebug( sMethod, "Top dir filtered by '*'. sTopDir=" + sTopDir + ", sPath=" + sPath );
               
               return true;
            }
         }
      }
      
      final boolean isSiteCollectionDir = sPath.startsWith( "Office 365/Site Collections/" );

      String sDirPath = null;

      // Files, and list item entries that are treated like files, are matched by their parent
      // folder; other directories are matched by their own path.
      if( fileEntry.isDir() == false || isSharePointListFileItemPath( sPath ) )
         // Get parent dir path
         sDirPath = FileUtil.getParent( sPath );
      else
      {
         // Entry is a directory
         sDirPath = sPath;
      }

      // Check filter type and pattern(s) against the dir path
      if( filterCache.getType().equals( "CUSTOM" ) )
      {
         for( java.util.regex.Pattern javaPattern : filterCache.getCompiledPatterns() )
         {
            // Full-path matching uses the directory path as it is and ignores isIgnoreCase, so any
            // case rule has to come from the compiled pattern.
            if( isMatchPatternAgainstFullPath() && javaPattern.matcher( sDirPath ).matches() )
            {
               logDebug( sMethod, "Filtered by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath + ", pattern=" + javaPattern.pattern() );
               
               return true;
            }            
            
            if( isMatchPatternAgainstName() == false ) continue; // No need to match dir name...
            
            // Path relative to the top dir
            String sRelativePath = StringUtil.lTrim( sDirPath, sTopDir + "/" );

            while( sRelativePath != null )
            {
               if( isMatchPatternRecursively() || sRelativePath.contains( "/" ) == false ) // Is under top dir?
               {
                  String sDirName = FileUtil.getName( sRelativePath );
               
                  // Under site collections only prefixed names count: a name with no prefix to
                  // remove is never matched.
                  if( isSiteCollectionDir )
                  {
                     // Remove the prefix of SharePoint directory names under site collections
                     String sPrefixRemovedDirName = FolderType.removePrefix( sDirName );
                     
                     if( !sPrefixRemovedDirName.equals( sDirName ) && javaPattern.matcher( sPrefixRemovedDirName ).matches() )
                     {
                        logDebug( sMethod, "Filtered by regex. sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sPrefixRemovedDirName + ", pattern=" + javaPattern.pattern()  );
                        
                        return true;
                     }               
                  }
                  else
                  {
                     if( javaPattern.matcher( sDirName ).matches() )
                     {
                        logDebug( sMethod, "Filtered by regex. sTopDir=" + sTopDir + ", sDirName=" + sDirPath + ", pattern=" + javaPattern.pattern()  );
                        
                        return true;
                     }
                  }
               }
               
               // Move up to the parent dir
               sRelativePath = FileUtil.getParent( sRelativePath );
            }
         }

         logDebug( sMethod, "Not filtered by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath );

         return false;
      }
      else // NOT Regex
      {
         // Each pattern walks the full ancestor chain separately, so the first pattern to hit any
         // level decides.
         for( String sPattern : filterCache.getPatternStrings() )
         {
            // Path relative to the top dir
            String sRelativePath = StringUtil.lTrim( sDirPath, sTopDir + "/" );

            while( sRelativePath != null )
            {
               if( isMatchPatternRecursively() || sRelativePath.contains( "/" ) == false )
               {
                  String sDirName = FileUtil.getName( sRelativePath );
                  
                  if( isSiteCollectionDir )
                  {
                     // Remove the prefix of SharePoint directory names under site collections
                     String sPrefixRemovedDirName = FolderType.removePrefix( sDirName );
                     
                     if( !sPrefixRemovedDirName.equals( sDirName ) && matches( sPrefixRemovedDirName, sPattern, isIgnoreCase ) )
                     {
                        logDebug( sMethod, "Filtered by " + getType() + ". sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sPrefixRemovedDirName + ", sPattern=" + sPattern );
                        
                        return true;
                     }
                  }
                  else
                  {                  
                     if( matches( sDirName, sPattern, isIgnoreCase ) )
                     {
                        logDebug( sMethod, "Filtered by " + getType() + ". sTopDir=" + sTopDir + ", sDirName=" + sDirName + ", sPattern=" + sPattern );
                        
                        return true;
                     }
                  }
               }

               // Move up to the parent dir
               sRelativePath = FileUtil.getParent( sRelativePath );
            }
         }
      }
      
      logDebug( sMethod, "Not filtered by " + getType() + ". sTopDir=" + sTopDir + ", sDirPath=" + sDirPath );
      
      return false;
   }
      
   /**
    * Add the virtual path to the top dirs or the deselected dirs, depending on the scope of this filter and the virtual directory type.
    * 
    * @param sPath The path of the virtual directory. 
    * @param sVirtualPath The virtual path of the virtual directory .
    * @param virtualDirType The virtual directory type.  
    */
   public void processVirtualDir( String sPath, String sVirtualPath, M365Filter$VirtualDirType virtualDirType )
   {
      final String sMethod = "processVirtualDir";
      
      M365Filter$Scope scope = getCfv().getScope();
      
      logDebug( sMethod, "scope=" + scope + ", sPath=" + sPath + ", sVirtualPath=" + sVirtualPath + ", type=" + virtualDirType );
         
      // OneDrive and site virtual dirs become extra top dirs when the filter covers the owning
      // user or group, and become deselected dirs when the filter covers site collections, so the
      // same content is not matched again through its site path.
      if( M365Filter$VirtualDirType.ONEDRIVE == virtualDirType )
      {
         if( M365Filter$Scope.USERS == scope || ( M365Filter$Scope.USER == scope && sPath.startsWith( getTopDir() + "/" ) ) )
         {
            getCfv().addTopDir( sVirtualPath );
         }
         else if( M365Filter$Scope.USER_PERSONAL_SITE == scope || M365Filter$Scope.SITE_COLLECTIONS == scope )
         {
            getCfv().addDeselectedDir( sVirtualPath );
         }
      }
      else if( M365Filter$VirtualDirType.PERSONAL_SITE == virtualDirType )
      {
         if( M365Filter$Scope.USERS == scope || ( M365Filter$Scope.USER == scope && sPath.startsWith( filterCache.getTopDir() + "/" ) ) )
         {
            getCfv().addTopDir( sVirtualPath );
         }
         else if( M365Filter$Scope.SITE_COLLECTIONS == scope )
         {
            getCfv().addDeselectedDir( sVirtualPath );
         }
      }
      else if( M365Filter$VirtualDirType.GROUP_SITE == virtualDirType || M365Filter$VirtualDirType.GROUP_PRIVATE_CHANNEL_SITE == virtualDirType )
      {
         if( M365Filter$Scope.GROUPS == scope || ( M365Filter$Scope.GROUP == scope && sPath.startsWith( getTopDir() + "/" ) ) || 
             ( M365Filter$Scope.GROUP_SITE == scope && sPath.startsWith( FileUtil.getParent( getTopDir() ) + "/" ) ) )
         {
            getCfv().addTopDir( sVirtualPath );
         }
         else if( M365Filter$Scope.SITE_COLLECTIONS == scope )
         {
            getCfv().addDeselectedDir( sVirtualPath );
         } 
      }
   }        
   
   /**
    * Remove sub-directories, which are not related to the specified directory.
    *   
    * @param sDir directory
    */
   public void removeUnrelatedDirs( String sDir )
   {
      getCfv().removeUnrelated( sDir );
   }
   
   protected abstract String getClassName();
   
   protected boolean isDebug()
   {
      return debugEnabled;
   }
   
   protected void logDebug( String sMethod, String sMessage )
   {
      if( isDebug() )
      {
         DebugLog.printDebugLine( getClassName(), sMethod, sMessage );
      }
   }      
   
   @Override
   public int compareTo( Object o )
   {
      // Among filters of the same target type, exclude filters sort before include filters, since
      // false compares below true.
      if( o instanceof M365Filter && StringUtil.isEqual( getTargetType(), ( ( M365Filter )o ).getTargetType() ) )
      {
         // Order by include flag for the same target type
         int comparison = Boolean.compare( getCfv().isInclude(), ( ( M365Filter )o ).getCfv().isInclude() );

         if( comparison != 0 ) return comparison;
      }

      return super.compareTo( o );
   }

   @Override
   public boolean equals( Object o )
   {
      if( !( o instanceof M365Filter ) ) return false;

      if( !StringUtil.isEqual( getTopDirVirtual(), ( ( M365Filter )o ).getTopDirVirtual() ) ) return false;
      if( !StringUtil.isEqual( getTargetType(), ( ( M365Filter )o ).getTargetType() ) )       return false;

      return super.equals( o );
   }
 
   @Override
   protected String getDetails()
   {
      return super.getDetails() + ", Top Dir Virtual = " + getTopDirVirtual() + ", Target Type = " + getTargetType();      
   }
   
   @Override
   public String toString()
   {
      return getClassName() + ": " + getDetails();
   }
   
   @Override
   public abstract M365Filter clone();   
   
   @Override
   public abstract M365Filter copy( IKey key );      
      
   public M365Filter copy( M365Filter copy )
   {
      // With no target, a new object is made by clone() and nothing is copied onto one.
      if( copy == null )
         return clone();

      super.copy( copy );

      // The cache is copied as well, so virtual top dirs and deselected dirs added at run time
      // carry over to the copy.
      getCfv().copyTo( copy.getCfv() );

      return copy;
   }
   
   @Override
   public IKey copy_2( IKey copy )
   {
      return copy( copy );
   }   
}
