/*
 * Answers, per backup set type string, which backup files lie at or above an index-link depth and
 * which are placeholder directories, and maps files to path keys. Depth is counted by splitting
 * the full path on "/" for Office 365 Exchange Online and on "\\" for Exchange Server and Windows
 * Virtualization. ProxmoxVE uses the node type from the file's metadata instead of depth.
 * toPathKey records each key and its full path in pathMap, which resolveFullPath and findKeyByPath
 * later read, so those lookups only know files already passed through toPathKey. Unrecognised
 * types answer false to every check.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.cloud.IndexLinkFilter;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.pve.PveConstant$NodeType;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import java.util.HashMap;
import java.util.Map;

public class IndexLinkUtil implements IndexLinkFilter
{
	private final String backupSetType;
	private final String pathSeparator;
	
	/**
	 * Maps each key from toPathKey to its full path, and for non-Proxmox types the key is the full
	 * path itself. Nothing here clears it, and a repeated key overwrites the earlier path.
	 */
	private final Map<String, String> pathMap = new HashMap<>( );
	
	public IndexLinkUtil( String backupSetType, String pathSeparator )
	{
		this.backupSetType = backupSetType;
		this.pathSeparator = pathSeparator;
	}
	
	@Override
	public boolean isWithinIndexLinkLevel( BackupFile bf )
	{
		if( "Office 365 Exchange Online".equals( backupSetType ) )
		{
			// If the split gives 3 parts, that equals level 3 and counts as within; 4 parts does
			// not.
			return StringUtil.split( bf.getFullPath( ), "/" ).length <= getIndexLinkLevel( "Office 365 Exchange Online" );
		}
		else if( "Microsoft Exchange Server".equals( backupSetType ) )
		{
			return StringUtil.split( bf.getFullPath( ), "\\" ).length <= getIndexLinkLevel( "Microsoft Exchange Server" );
		}
		else if( "Microsoft Windows Virtualization".equals( backupSetType ) )
		{
			return StringUtil.split( bf.getFullPath( ), "\\" ).length <= this.getIndexLinkLevel( "Microsoft Windows Virtualization" );
		}
		else if( "ProxmoxVE".equals( backupSetType ) )
		{
			// The cast means a ProxmoxVE file that is not BackupFileMetadata throws
			// ClassCastException. Root and QEMU nodes both count.
			final PveConstant$NodeType nodeType = PveConstant.getNodeType( (BackupFileMetadata)bf );
			return nodeType == PveConstant$NodeType.ROOT || nodeType == PveConstant$NodeType.QEMU;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public boolean isBelowIndexLinkLevel( BackupFile bf )
	{
		if( "Office 365 Exchange Online".equals( backupSetType ) )
		{
			// Same count as isWithinIndexLinkLevel but one level shallower: with level 3 only 2 or
			// fewer parts pass, and Windows Virtualization (level 2) passes only 1 part.
			return StringUtil.split( bf.getFullPath( ), "/" ).length <= getIndexLinkLevel( "Office 365 Exchange Online" ) - 1;
		}
		else if( "Microsoft Exchange Server".equals( backupSetType ) )
		{
			return StringUtil.split( bf.getFullPath( ), "\\" ).length <= getIndexLinkLevel( "Microsoft Exchange Server" ) - 1;
		}
		else if( "Microsoft Windows Virtualization".equals( backupSetType ) )
		{
			return StringUtil.split( bf.getFullPath( ), "\\" ).length <= getIndexLinkLevel( "Microsoft Windows Virtualization" ) - 1;
		}
		else if( "ProxmoxVE".equals( backupSetType ) )
		{
			final PveConstant$NodeType nodeType = PveConstant.getNodeType( (BackupFileMetadata)bf );
			// Proxmox answers exactly as in isWithinIndexLinkLevel, so getIndexLinkLevel is never
			// asked for it.
			return nodeType == PveConstant$NodeType.ROOT || nodeType == PveConstant$NodeType.QEMU;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Each caller passes the type its branch just matched, so from this class only the three
	 * numeric branches are reached.
	 */
	private int getIndexLinkLevel( String backupSetType )
	{
		if( "Office 365 Exchange Online".equals( backupSetType ) )
		{
			return 3;
		}
		else if( "Microsoft Exchange Server".equals( backupSetType ) )
		{
			return 3;
		}
		else if( "Microsoft Windows Virtualization".equals( backupSetType ) )
		{
			return 2;
		}
		else if( "ProxmoxVE".equals( backupSetType ) )
		{
			throw new RuntimeException( "[" + IndexLinkUtil.class.getSimpleName( ) + ".getIndexLinkLevel] " + "Proxmox is not supported" );
		}
		else
		{
			throw new RuntimeException( "[" + IndexLinkUtil.class.getSimpleName( ) + ".getIndexLinkLevel] " + "Unexpected backup set type: " + backupSetType );
		}
	}
	
	@Override
	public boolean isDummyDirectory( BackupFile bf )
	{
		// extType is dereferenced for Office 365 and Windows Virtualization, so a null ext type
		// throws NullPointerException there.
		final String extType = bf.getExtType( );
		
		if( "Office 365 Exchange Online".equals( backupSetType ) )
		{
			if( extType.equals( Office365DummyFolder.MAILBOX.name( ) ) ||
				extType.equals( Office365DummyFolder.PUBLIC_FOLDER.name( ) ) ||
				extType.equals( SharePointObjectType.SITE_COLLECTION.name( ) ) )
			{
				return true;
			}
		}
		else if( "Microsoft Exchange Server".equals( backupSetType ) )
		{
			if( ExchangeVersionUtil.isDatabaseType( extType ) )
			{
				return true;
			}
		}
		else if( "Microsoft Windows Virtualization".equals( backupSetType ) )
		{
			// A VM entry counts as a dummy only when HyperVUtils does not treat its path as the
			// initial store.
			if( extType.equals( "VM_TYPE" ) )
			{
				if( !HyperVUtils.isInitialStore( bf.getFullPath( ) ) )
				{
					return true;
				}
			}
		}
		else if( "ProxmoxVE".equals( backupSetType ) )
		{
			// Only QEMU nodes are dummies, while root nodes are within the link level but not
			// dummies.
			return PveConstant.getNodeType( (BackupFileMetadata)bf ) == PveConstant$NodeType.QEMU;
		}
		
		return false;
	}
	
	@Override
	public String toPathKey( BackupFile bf )
	{
		final String fullPath = bf.getFullPath( );
		
		if( "ProxmoxVE".equals( backupSetType ) )
		{
			// The key is the file name with its node type prefix removed, not the path, so two
			// files whose stripped names match share one key and the later path wins.
			final String key = PveConstant$NodeType.removePrefix( bf.getName( ) );
			pathMap.put( key, fullPath );
			return key;
		}
		
		pathMap.put( fullPath, fullPath );
		return fullPath;
	}
	
	public String resolveFullPath( String key )
	{
		// Only Proxmox keys need mapping back; for other types the key already is the full path,
		// and an unknown Proxmox key is returned as is.
		if( "ProxmoxVE".equals( backupSetType ) )
		{
			final String path = pathMap.get( key );
			if( path != null )
			{
				return path;
			}
		}
		
		return key;
	}
	
	public String findKeyByPath( String targetPath )
	{
		// Entries come in HashMap order, so when several stored paths are ancestors of targetPath,
		// which key is returned is not fixed. Example: with separator "/" and entry "vm1" to
		// "/a/b", target "/a/b/c" matches through "/a/b/", but "/a/bc" does not.
		for( Map.Entry< String, String > entry : pathMap.entrySet( ) )
		{
			final String key = entry.getKey( );
			final String path = entry.getValue( );
			
			if( targetPath.equals( path ) )
			{
				return key;
			}
			
			// Check if targetPath is a descendant of 'path'
			if( targetPath.startsWith( path + pathSeparator ) )
			{
				return key;
			}
		}
		
		return null; // No matching key found
	}
	
}
