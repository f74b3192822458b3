/*
 * Decides whether a Microsoft 365 backup path is excluded. It checks the path against top
 * directories and deselected paths collected in an M365ScopeFilter held in backupSet. getStatus
 * walks each collected top directory and asks isApplicable whether the path lies under it and
 * outside every deselected path. It then asks isExcluded whether a pattern matches the path's
 * directory or an ancestor below that top directory. processVirtualDir fills the top and
 * deselected lists from the scope and site type, and removeUnrelatedDirs narrows them, so the
 * lists must be built before paths are checked.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.sharepoint.ExceptionUtil;
import com.ixdaria.sharepoint.SiteObjectType;

import java.util.List;
import java.util.regex.Pattern;

public class M365ExcludeFilter extends AbstractFilter
{

	/**
	 * True when AbstractFilter debugging is on, or when the system property named after this
	 * class's canonical name plus ".debug" is "true" in any case; it is read once at class load.
	 */
	public final static boolean DEBUG = AbstractFilter.DEBUG_ENABLED || "true".equalsIgnoreCase( System.getProperty( M365ExcludeFilter.class.getCanonicalName() + ".debug" ) );


	public M365ExcludeFilter()
	{
		this( null, null, null, null, null );
	}

	public M365ExcludeFilter( String s, String s1, String s2, String s3, List list )
	{
		this( generateID(), s, s1, s2, s3, list );
	}

	public M365ExcludeFilter( String s, String s1, String s2, String s3, String s4, List list )
	{
		this( M365ExcludeFilter.class.getCanonicalName(), s, s1, s2, s3, s4, list );
	}

	protected M365ExcludeFilter( String cls, String s, String s1, String s2, String s3, String s4, List list )
	{
		// s3 is not passed to the superclass; it is stored afterwards as the virtual top
		// directory.
		super( cls, s, s1, s2, s4, false, false, true, false, list, false );

		setTopDirVirtual( s3 );
	}

	// ---------------------------------------------------------------
	// Cfv
	// ---------------------------------------------------------------

	protected void initCfv()
	{
		// getCfv casts backupSet back to M365ScopeFilter, so a subclass that replaces this must
		// supply a subtype of it.
		backupSet = new M365ScopeFilter( this );
	}

	protected M365ScopeFilter getCfv()
	{
		return ( (M365ScopeFilter)backupSet );
	}


	public String getTopDirVirtual()
	{
		String s = "";

		try
		{
			// A stored value of the wrong type leaves the empty string.
			s = getStringValue( "top-dir-virtual" );
		}
		catch ( SettingException$InvalidValueTypeExpt _ex )
		{
		}

		return ( s );
	}

	public void setTopDirVirtual( String s )
	{
		updateValue( "top-dir-virtual", s );

		// Clears backupSet whenever the virtual top directory changes, so collected state is not
		// kept from the old value.
		backupSet.clear();
	}

	/**
	 * Returns 1 when the item is excluded and -1 otherwise. A null item, a null path or a hidden
	 * SharePoint path gives -1 at once.
	 */
	public int getStatus( Filterable filterable, boolean isCaseInsensitive )
	{
		final String methodName = "getStatus";

		if ( filterable == null )
		{
			logDebug( methodName, "Not applicable, filterable is null" );

			return ( -1 );
		}

		String sPath = filterable.getPath();

		if ( sPath == null )
		{
			logDebug( methodName, "Not applicable, sPath is null" );

			return ( -1 );
		}

		if ( isSharePointHiddenPath( sPath ) )
		{
			logDebug( methodName, "Not applicable, SharePoint hidden path. sPath=" + sPath );

			return ( -1 );
		}

		if ( isCaseInsensitive )
		{
			// Only isApplicable receives the lowercased path; isExcluded reads the original path
			// from the item.
			sPath = sPath.toLowerCase();
		}

		// The first top directory that both contains the path and excludes it decides the result.
		for ( String sTopDir : getCfv().getPaths() )
		{
			if ( isApplicable( sPath, sTopDir, isCaseInsensitive )
			&&   isExcluded( filterable, sTopDir, isCaseInsensitive ) )
			{
				logDebug( methodName, "Excluded. sPath=" + sPath + ", sTopDir=" + sTopDir );

				return ( 1 );
			}
		}

		logDebug( methodName, "Excluded. sPath=" + sPath );

		return ( -1 );
	}

	public boolean isApplicable( String sPath, String sTopDir, boolean isCaseInsensitive )
	{
		final String methodName = "isApplicable";

		if ( isSharePointHiddenPath( sPath ) )
		{
			// SharePoint hidden directory path
			logDebug( methodName, "Not applicable, SharePoint hidden path. sPath=" + sPath + ", sTopDir=" + sTopDir );
		}

		if ( isCaseInsensitive )
		{
			sPath   = sPath.toLowerCase();
			sTopDir = sTopDir.toLowerCase();
		}

		// The "/" suffix keeps siblings that share a prefix apart: with top dir "a/b", both "a/b"
		// and "a/b/c" are applicable but "a/bc" is not.
		if ( !sPath.equals( sTopDir ) && !sPath.startsWith( sTopDir + "/" ) )
		{
			logDebug( methodName, "Not applicable. sPath=" + sPath + ", sTopDir=" + sTopDir );

			return ( false );
		}

		// A path equal to or below any deselected directory is not applicable, even inside a top
		// directory.
		for ( String sDeselectedDir : getCfv().getExcludedPaths() )
		{
			if ( isCaseInsensitive )
			{
				sDeselectedDir = sDeselectedDir.toLowerCase();
			}

			if ( sPath.equals( sDeselectedDir ) || sPath.startsWith( sDeselectedDir + "/" ) )
			{
				logDebug( methodName, "Not applicable due to being deselected. sPath=" + sPath + ", sTopDir=" + sTopDir + ", sDeselectedDir=" + sDeselectedDir );

				return ( false );
			}
		}

		logDebug( methodName, "Applicable. sPath=" + sPath + ", sTopDir=" + sTopDir );

		return ( true );
	}

	/**
	 * Only paths under the site collections root are checked against SiteObjectType hidden names;
	 * every other path is never hidden.
	 */
	private boolean isSharePointHiddenPath( String sPath )
	{
		boolean isHidden = false;

		// SharePoint hidden directory path under the site collections
		if ( sPath != null
		&&   sPath.startsWith( "Office 365/Site Collections/" ) )
		{
			isHidden = SiteObjectType.containsHiddenName( sPath );
		}

		return ( isHidden );
	}

	private boolean isSharePointListFileItemPath( String sPath )
	{
		boolean isListFileItem = false;

		// SharePoint list item path under the site collections
		if ( sPath != null
		&&   sPath.startsWith( "Office 365/Site Collections/" ) )
		{
			String sName = FileUtil.getName( sPath );

			// A path is a list item when its last name parses as the LIST_ITEM prefixed code.
			isListFileItem = SiteObjectType.fromPrefixedCode( sName ) == SiteObjectType.LIST_ITEM;
		}

		return ( isListFileItem );
	}

	protected boolean isExcluded( Filterable filterable, String sTopDir, boolean isCaseInsensitive )
	{
		final String methodName = "isExcluded";
		String sPath = filterable.getPath();

		// A "*" pattern excludes the top directory entry itself; the name walks below stop before
		// testing the top directory's own name.
		if ( StringUtil.isEqual( sPath, sTopDir, isCaseInsensitive ) )
		{
			// sPath is top directory entry, check if top directory is excluded
			for ( String sPattern : backupSet.getPatternStrings() )
			{
				if ( "*".equals( sPattern ) )
				{
					logDebug( methodName, "Top dir excluded by '*'. sTopDir=" + sTopDir + ", sPath=" + sPath );

					return ( true );
				}
			}
		}

		// SharePoint site collection entry
		boolean isSharePointEntry = sPath.startsWith( "Office 365/Site Collections/" );

		// Exclude pattern matching is based on the directory;
		// files and SharePoint list items use their parent directory
		String sDirPath = filterable.isDir() && !isSharePointListFileItemPath( sPath ) ? sPath : FileUtil.getParent( sPath );

		// Files and list items are matched by their parent directory, so the file "T/a/b/f.txt" is
		// checked as "T/a/b". CUSTOM patterns are regular expressions that must match the whole
		// string, and each one is first tested on the full directory path.
		if ( backupSet.getType().equals( "CUSTOM" ) )
		{
			for ( Pattern pattern : backupSet.getCompiledPatterns() )
			{
				if ( pattern.matcher( sDirPath ).matches() )
				{
					logDebug( methodName, "Excluded by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath + ", pattern=" + pattern.pattern() );

					return ( true );
				}

				// When checkParents is false, each directory name from sDirPath up to, but not
				// including, sTopDir is also tested: with top "T" and directory "T/a/b" that is
				// "b", then "a". A null parent also ends the walk.
				if ( !checkParents )
				{
					// Check the directory name and its parents' names up to the top directory
					for ( String sParentDir = sDirPath; ( sParentDir != null && !StringUtil.isEqual( sParentDir, sTopDir, isCaseInsensitive ) ); sParentDir = FileUtil.getParent( sParentDir ) )
					{
						String sDirName = FileUtil.getName( sParentDir );

						if ( pattern.matcher( sDirName ).matches() )
						{
							logDebug( methodName, "Excluded by regex. sTopDir=" + sTopDir + ", sDirName=" + sDirPath + ", pattern=" + pattern.pattern() );

							return ( true );
						}

						// For site-collection entries the name is retried without its
						// SiteObjectType prefix, but only when stripping actually changed it.
						if ( isSharePointEntry )
						{
							String sNonPrefixDirName = SiteObjectType.stripPrefix( sDirName );

							if ( !sNonPrefixDirName.equals( sDirName ) )
							{
								if ( pattern.matcher( sNonPrefixDirName ).matches() )
								{
									logDebug( methodName, "Excluded by regex. sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sNonPrefixDirName + ", pattern=" + pattern.pattern() );

									return ( true );
								}
							}
						}
					}
				}
			}

			logDebug( methodName, "Not excluded by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath );

			// CUSTOM filters never reach the plain pattern matching below.
			return ( false );
		}

		// Other filter types test each pattern through matches against every directory name in the
		// same upward walk, whatever checkParents is.
		for ( String sPattern : backupSet.getPatternStrings() )
		{
			// Check this filterable's directory path and its parent's directory path
			for ( String sParentDir = sDirPath; ( sParentDir != null && !StringUtil.isEqual( sParentDir, sTopDir, isCaseInsensitive ) ); sParentDir = FileUtil.getParent( sParentDir ) )
			{
				// Excluded if this filterable's directory name or its parent's directory name match the pattern
				String sDirName = FileUtil.getName( sParentDir );

				if ( matches( sDirName, sPattern, isCaseInsensitive ) )
				{
					logDebug( methodName, "Excluded by " + getType() + ". sTopDir=" + sTopDir + ", sDirName=" + sDirName + ", sPattern=" + sPattern );

					return ( true );
				}

				if ( isSharePointEntry )
				{
					// Do additional matching for SharePoint site object without its prefix
					String sNonPrefixDirName = SiteObjectType.stripPrefix( sDirName );

					if ( !sNonPrefixDirName.equals( sDirName ) )
					{
						if ( matches( sNonPrefixDirName, sPattern, isCaseInsensitive ) )
						{
							logDebug( methodName, "Excluded by " + getType() + ". sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sNonPrefixDirName + ", sPattern=" + sPattern );

							return ( true );
						}
					}
				}
			}
		}

		logDebug( methodName, "Not excluded by " + getType() + ". sTopDir=" + sTopDir + ", sDirPath=" + sDirPath );

		return ( false );
	}

	/**
	 * Records the virtual folder atFolder as a top directory or as a deselected path, based on the
	 * site type of the real path and the configured scope. Combinations not handled below change
	 * nothing.
	 */
	public void processVirtualDir( String path, String atFolder, SiteType siteType )
	{
		final String methodName = "processVirtualDir";

		M365Scope scope = getCfv().getScope();

		logDebug( methodName, "scope=" + scope + ", sPath=" + path + ", sVirtualPath=" + atFolder + ", type=" + siteType );

		if ( SiteType.ONEDRIVE == siteType )
		{
			// For a single user, the real path must lie under the top directory at a "/" boundary.
			if ( M365Scope.USERS == scope || ( M365Scope.USER == scope && path.startsWith( getTopDir() + "/" ) ) )
			{
				// Scope is to all users
				// OR
				// Scope is to a specific user and this path matches
				getCfv().addPath( atFolder );
			}
			else if ( ( M365Scope.USER_PERSONAL_SITE == scope ) || ( M365Scope.SITE_COLLECTIONS == scope ) )
			{
				// Exclude
				getCfv().addExcludedPath( atFolder );
			}
		}
		else if ( SiteType.PERSONAL_SITE == siteType )
		{
			// This branch compares against backupSet's top directory rather than this filter's.
			if ( M365Scope.USERS == scope || ( M365Scope.USER == scope && path.startsWith( backupSet.getTopDir() + "/" ) ) )
			{
				// Scope is to all users
				// OR
				// Scope is to a specific user and this path matches
				getCfv().addPath( atFolder );
			}
			else if ( ( M365Scope.SITE_COLLECTIONS == scope ) )
			{
				// Exclude
				getCfv().addExcludedPath( atFolder );
			}
		}
		else if ( SiteType.GROUP_SITE == siteType
		||        SiteType.GROUP_PRIVATE_CHANNEL_SITE == siteType )
		{
			// For a group site scope the parent of the top directory is used, so a top dir of
			// "p/q" accepts any path under "p/".
			if ( M365Scope.GROUPS == scope
			|| ( M365Scope.GROUP == scope && path.startsWith( getTopDir() + "/" ) )
			|| ( M365Scope.GROUP_SITE == scope && path.startsWith( FileUtil.getParent( getTopDir() ) + "/" ) ) )
			{
				// Scope is to all groups
				// OR
				// Scope is to a specific group or group site and this path matches
				getCfv().addPath( atFolder );
			}
			else if ( ( M365Scope.SITE_COLLECTIONS == scope ) )
			{
				// Exclude
				getCfv().addExcludedPath( atFolder );
			}
		}
	}

	public void removeUnrelatedDirs( String path )
	{
		// Delegates to the scope filter's narrowTo with the given path.
		getCfv().narrowTo( path );
	}

	protected void logDebug( String method, String message )
	{
		if ( DEBUG )
		{
			ExceptionUtil.log( M365ExcludeFilter.class.getSimpleName(), method, message );
		}
	}

	public boolean equals( Object obj )
	{
		if ( !(obj instanceof M365ExcludeFilter) )
		{
			return ( false );
		}

		M365ExcludeFilter mcbLocal = (M365ExcludeFilter)obj;

		// Compares the virtual top directory first, then the inherited fields.
		if ( !StringUtil.isEqual( this.getTopDirVirtual(), mcbLocal.getTopDirVirtual() ) )
		{
			return ( false );
		}

		return ( super.equals( obj ) );
	}

	protected String getDetails()
	{
		return ( super.getDetails() + ", Top Dir Virtual = " + getTopDirVirtual() );
	}

	public String toString()
	{
		return ( M365ExcludeFilter.class.getSimpleName() + ": " + getDetails() );
	}

	public M365ExcludeFilter clone()
	{
		return ( (M365ExcludeFilter)clone( new M365ExcludeFilter() ) );
	}

	public M365ExcludeFilter copy( IKey ikey )
	{
		if ( ikey == null )
		{
			return ( clone() );
		}
		else if ( !(ikey instanceof M365ExcludeFilter) )
		{
			throw new IllegalArgumentException( "[" + M365ExcludeFilter.class.getSimpleName() + ".copy] Incompatible type, " +
			                                    M365ExcludeFilter.class.getSimpleName() + " object is required." );
		}

		return ( copy( (M365ExcludeFilter)ikey ) );
	}

	public M365ExcludeFilter copy( M365ExcludeFilter mcbLocalCfv )
	{
		if ( mcbLocalCfv == null )
		{
			return ( clone() );
		}

		// After the inherited copy into the target, the collected scope state is copied into the
		// target's scope filter, and the target itself is returned.
		super.copy( mcbLocalCfv );

		getCfv().copyTo( mcbLocalCfv.getCfv() );

		return ( mcbLocalCfv );
	}

	public IKey copy_2( IKey ikey )
	{
		return copy( ikey );
	}

}
