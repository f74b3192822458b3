/*
 * Static helpers for the config text stored with a backed-up file. hasFilePath tests whether any
 * text remains after normalizing. loadVmEntity turns that text into a config object for the given
 * host and tags it with the file's canonical path. Stored text may sit in a version 2 or a version
 * 1 wrapper, and normalizePath unwraps it before use.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.ixdaria.afc.vmware.attrib.VddkDeltaConfig;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.cbs.ConfigTextParser;
import com.ixdaria.cbs.FilePermissionUtil;
import com.ixdaria.cbs.JsonConfigParser;
import com.ixdaria.cbs.MailIdUtil;
import com.ixdaria.cbs.VddkSpecParser;
import com.vmware.vim25.mo.ManagedEntity;

public class VmRestoreUtils
{
	public static String toCanonicalPath( BackupFileMetadata restoreFile )
	{
		return restoreFile.getCanonicalPath();
	}

	public static boolean hasFilePath( RestoreFile backupFile )
	{
		String path = normalizePath( FilePermissionUtil.getFilePermission( backupFile ) );
		return path == null || "".equals( path ) ? false : true;
	}

	/**
	 * Returns the config text of the given stored text if it is in the version 2 or
	 * version 1 form; otherwise returns the text unchanged.
	 *
	 */
	private static String normalizePath( String rawPath )
	{
		if ( JsonConfigParser.isFormatVersion2( rawPath ) )
		{
			return JsonConfigParser.getCfg( rawPath );
		}
		else if ( ConfigTextParser.isFormatVersion1( rawPath ) )
		{
			return ConfigTextParser.getCfg( rawPath );
		}

		return rawPath;
	}

	public static ManagedEntityConfig< ? extends ManagedEntity > loadVmEntity( VMHostVCenter vHost, BackupFileMetadata backupFile )
	{
		String path = normalizePath( FilePermissionUtil.getFilePermission( backupFile ) );
		// A file without config text gives null, which FileEntity turns into an exception.
		if ( path == null || "".equals( path ) )
		{
			return null;
		}

		ManagedEntityConfig< ? extends ManagedEntity > configEntity = VMHostVCenter.getAttribOf( vHost, path );
		configEntity.setDisplayPrefix( toCanonicalPath( backupFile ) );

		// Only VmConfig objects whose qualified name could not be built are reset; when the name
		// is built, the object is kept as loaded.
		if ( configEntity instanceof VmConfig && !( ( VmConfig ) configEntity ).buildQualifiedName() )
		{
			// We need to reset identity if we failed to build the qualified name
			// of the config entity.
			( ( VmConfig ) configEntity ).resetIdentity();
		}
		else if ( configEntity instanceof VddkDeltaConfig )
		{
			// A delta config takes its key id from the file's mail id when that id is a VDDK file
			// spec, parsed as an integer, and -1 otherwise; a spec that is not numeric makes
			// parseInt throw a NumberFormatException.
			String mailId = MailIdUtil.getMailId( backupFile );
			( ( VddkDeltaConfig ) configEntity ).getDeltaDisk().getSpec().setKeyId( VddkSpecParser.isVddkFileSpec( mailId ) ? Integer.parseInt( VddkSpecParser.getKeySpec( mailId ) ) : -1 );
		}

		return configEntity;
	}
}
