/*
 * Hot upload that, when given a LotusBackupTagger, rewrites and tags file entries. For a path the
 * tagger resolves to a database entry, createFileEntry reads the file on disk as text and replaces
 * the base entry with one built by buildFileEntry from the tagger's link target. It then records a
 * link tag. Any other path gets a root tag, or a database tag if no root tag is written, and tag
 * paths are then converted for every entry. The static encodePath and decodePath rewrite absolute
 * path prefixes, and shouldSkip defers to the tagger's filter.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class LinkAwareHotUpload extends HotUpload{

	/**
	 * When null, createFileEntry returns the base entry unchanged and writes no tags.
	 */
	LotusBackupTagger linkResolver = null;
	
	public LinkAwareHotUpload( BackupSet backupSet, BackupTimestamp backupSetting, String backupSetFolderName, long timestamp_temp, boolean isOverwriteTempFolder, File tmp_old, LotusBackupTagger linkResolver ) {
		super( backupSet.getProjectInfo(), backupSet, backupSetting, backupSetFolderName, timestamp_temp, isOverwriteTempFolder, tmp_old);
		
		this.linkResolver = linkResolver;
	}
	
	/**
	 * Builds a zero-size entry with permission 0: type T with attribute 0 for a directory, or F
	 * with attribute 2 for a file. A non-empty linkPath sets both link paths and changes the
	 * attribute to 18 for a directory, or to type LD with attribute 17 for a file. Null owner or
	 * group become empty strings.
	 */
	private BackupFileLocal buildFileEntry( 
											String namePath,
											String linkPath,
											String owner,
											String group,
											String targetPath,
											long lastModified, 
											boolean isFile )
	{	
		if ( owner == null ) owner = "";
		if ( group == null ) group = "";
		long size = 0;
		long permission = 0;
		String type = "T";
		int attr = 0;
		if ( isFile ) {
			type = "F";
			attr = 2;
		}
		String lp, lp_old;
		lp = lp_old = "";
		// backup mode is taken from the attribute before link flags are applied
		int mode = attr;
		if ( linkPath != null && linkPath.length() > 0 ) {
			lp = linkPath;
			lp_old = linkPath;
			if ( attr == 0 ) {
				attr = 18;
			} else {
				type = "LD";
				attr = 17;
			}
		}
		BackupFileLocal bfl = new BackupFileLocal( 
						type,
						"",
						namePath,
						Long.toString(lastModified),
						-1L, "" ,
						false ,
						"" ,
						size, size,
						"" ,
						-1 ,
						-1 ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						"" ,
						owner,
						group,
						Long.toString(permission),
						"",
						targetPath,
						namePath,
						""
						);
		bfl.setAttribute((byte) attr);
		bfl.setLinkPath(lp);
		bfl.setOldLinkPath(lp_old);
		bfl.setBackupMode((byte) mode);
		return bfl;
	}
	
	@Override
	protected BackupFileLocal createFileEntry( File dir, String path ) {
		BackupFileLocal entry = super.createFileEntry( dir, path );
		
		if ( linkResolver != null ) {
			LotusDatabaseEntry dbEntry = linkResolver.findDatabase( path );
			if ( dbEntry != null ) {
				
				String linkPath = dbEntry.getLinkTarget();
				boolean isDir = dbEntry.isDirectory();
				String d = dbEntry.getTitle();
				
				// Stays empty if reading fails. The failure is logged, and the link tag is still
				// written with empty content.
				String content = "";		
				try {
				     FileInputStream fstream = null;
				     ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				     try {
				         fstream = new FileInputStream( dir.getAbsoluteFile() );
				         byte[] buffer = new byte[1024];
				         int len;
				         while((len = fstream.read( buffer ))>0) {
				         	bytes.write( buffer, 0, len );
				         }
				     } finally {
				     	// Decoded in the finally block with the platform default charset, so bytes
				     	// read before a failure are kept.
				     	content = new String( bytes.toByteArray() );
				     	if ( fstream != null ) fstream.close();
				     }
				} catch ( Exception exp ) {
					log.error( "Fail to read link file \"" + dir.getAbsoluteFile() + "\"" );
				}
				
				String targetPath = entry.getTargetPath();
				// Keeps only the base entry's target path and last-modified time. Owner and group
				// become empty, and isFile is the negation of the tagger's directory flag.
				entry = buildFileEntry( path,
										linkPath,
										"",
										"",
										targetPath,
										entry.getLastModified(),
										!isDir);
				
				linkResolver.writeLinkTag( entry, targetPath, content, linkPath, !isDir, d );
			} else {
				// When writeRootTag returns false, the entry is given a database tag instead.
				if ( !linkResolver.writeRootTag( entry ) ) {
					linkResolver.writeDatabaseTag( entry );
				}
			}
			
			// Runs for every entry once a tagger is set, after the link, root or database tag has
			// been written.
			linkResolver.convertTagPaths( (BackupFile) entry );
		}
		
		
		
		return entry;
	}
	
	/**
	 * Null stays null. On Unix, a leading slash gains an underscore prefix: "/var/db" becomes
	 * "_/var/db". Elsewhere, a drive colon becomes an underscore and a leading double backslash
	 * becomes two underscores: "C:\db" becomes "C_\db" and "\\srv\db" becomes "__srv\db".
	 */
	public static String encodePath(String path)
	{
		if (path == null)
			return null;
		else if ( SystemInfo.isUnix ) {
			if ( path.startsWith("/") ) path = "_" + path;
			return path;
		}
		else
		{
			String tmpPath = path;
			
			if ( tmpPath.length() > 1 && tmpPath.charAt(1) == ':' )
				tmpPath = tmpPath.substring( 0, 1 ) + '_' + tmpPath.substring( 2 );

			if ( tmpPath.startsWith("\\\\") )
				tmpPath = "__" + tmpPath.substring( 2 );
			
			return tmpPath;
		}
	}
	
	/**
	 * On Unix, "_" alone maps back to "/" and any other leading underscore is dropped, so
	 * "_/var/db" returns "/var/db". Other paths are returned as they are. Non-Unix paths go to
	 * HotUpload.restorePath.
	 */
	public static String decodePath(String path)
	{
		if ( SystemInfo.isUnix ) {
			if ( path == null ) return null;
			else if ( path.equals("_") ) return "/";
			else if ( path.startsWith("_") ) return path.substring(1);
			else return path;
		}
		else
		{
			return HotUpload.restorePath( path );
		}
	}

	
	@Override
	public boolean shouldSkip( String path, String parentPath )
	{
		// Ignores parentPath; the result depends only on the tagger's filter applied to path.
		return linkResolver.matchesFilter( path );
	}
	
}
