/*
 * Reads the delta-disk format recorded in a backed-up file's stored config text and adds it to the
 * parser-held collection that getVmConfigs hands out.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.attrib.DeltaDiskFormat;
import com.ixdaria.afc.vmware.attrib.DiskEntry;
import com.ixdaria.cbs.ConfigTextParser;
import com.ixdaria.cbs.FilePermissionUtil;
import com.ixdaria.cbs.JsonConfigParser;

public class VmConfigLoader extends VmEntity
{
	private SaxConfigParser vmConfigs = new SaxConfigParser();

	public VmConfigLoader( RestoreFile backupFile )
	{
		super( backupFile );
	}

	public void loadConfig( RestoreFile backupFile )
	{
		String permission = FilePermissionUtil.getFilePermission( backupFile );

		// Missing or empty config text ends the call without adding anything.
		if ( permission == null || "".equals( permission ) )
		{
			return;
		}

		DeltaDiskFormat df = null;

		if ( JsonConfigParser.isFormatVersion2( permission ) )
		{
			DiskEntry de = DiskEntry.parse( JsonConfigParser.getCinfo( permission ) );
			df = de != null ? de.getDeltaFormat() : null;
		}
		else if ( ConfigTextParser.isFormatVersion1( permission ) )
		{
			// Version 1 text must carry both a non-empty object id and a non-empty version id; the
			// format is parsed from the version id alone.
			String oid = ConfigTextParser.getOid( permission );

			if ( oid == null || "".equals( oid ) )
			{
				return;
			}

			String vid = ConfigTextParser.getVerId( permission );

			if ( vid == null || "".equals( vid ) )
			{
				return;
			}

			df = DeltaDiskFormat.parse( vid );
		}

		// Text in neither form, or a parse that yields nothing, leaves df null, so nothing is
		// added.
		if ( df != null )
		{
			vmConfigs.add( df );
		}
	}

	public SaxConfigParser getVmConfigs()
	{
		return vmConfigs.copy();
	}
}
