/*
 * A file entry that takes its path and attributes up front and loads the native file only when a
 * native-only property is asked for. getNativeFile looks it up once through FileUtil.getFile with
 * followLinks and keeps it, and every delegating method goes through it, so the first such call
 * pays the lookup. isSupported needs both the constructor flag and the superclass check.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.FileEntry;

public class LazyNativeFileObject extends FileEntry
{
	protected boolean followLinks;
	
	protected boolean supported;
	
	private NativeFile nativeFile = null;
	
	public LazyNativeFileObject( String path, FileAttribute attr, boolean followLinks, boolean supported )
	{
		super( path, attr );
		this.followLinks = followLinks;
		this.supported = supported;
	}
	
	@Override
	public boolean isSupported( )
	{
		return supported && super.isSupported( );
	}
	
	@Override
	public String getFilePermission( )
	{
		return getNativeFile( ).getFilePermission( );
	}
	
	@Override
	public long getActualFileSize( )
	{
		return getNativeFile( ).getActualFileSize( );
	}
	
	@Override
	public String getCanonicalPath( )
	{
		return getNativeFile( ).getCanonicalPath( );
	}
	
	@Override
	public boolean isNamedPipe( )
	{
		return getNativeFile( ).isNamedPipe( );
	}
	
	@Override
	public boolean isSocket( )
	{
		return getNativeFile( ).isSocket( );
	}
	
	@Override
	public boolean isBlockDev( )
	{
		return getNativeFile( ).isBlockDev( );
	}
	
	@Override
	public boolean isCharDev( )
	{
		return getNativeFile( ).isCharDev( );
	}
	
	@Override
	public byte getLinkType( )
	{
		return getNativeFile( ).getLinkType( );
	}
	
	@Override
	public String FileSystemObjectTargetPath( )
	{
		return getNativeFile( ).FileSystemObjectTargetPath( );
	}
	
	@Override
	public void setEncryptedContent( String encryptedContent )
	{
		// Writing also goes through the native file, so it too triggers the lookup.
		getNativeFile( ).setEncryptedContent( encryptedContent );
	}
	
	public NativeFile getNativeFile( )
	{
		// Only a non-null result is kept; a null lookup would run again on the next call.
		if( nativeFile == null )
		{
			this.nativeFile = FileUtil.getFile( sPath, followLinks );
		}
		return nativeFile;
	}
	
}
