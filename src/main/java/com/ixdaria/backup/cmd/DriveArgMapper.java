/*
 * Indexes the -drive arguments of a kvm command line by disk name. It uses one DiskIndexMatcher
 * per disk interface, each looking at the id field with the prefix drive-. VmStarter builds one
 * mapper from the full argument list and hands it to every DriveArgHandler it creates.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Maps drive names to their "-drive" arguments of a kvm command line.
 */
class DriveArgMapper extends DiskConfigBase
{
	/**
	 * The key is the disk name the matcher returns and the value is the whole argument line; a
	 * later line with the same name replaces the earlier one.
	 */
	private final Map<String, String> map = new HashMap<String, String>();

	DriveArgMapper( String[] a_args, PveApiDiskInterface[] a_aDiskInterfaces )
	{
		List<DiskIndexMatcher> lDiskMatchers = new LinkedList<DiskIndexMatcher>();

		for ( PveApiDiskInterface lDiskInterface : a_aDiskInterfaces )
		{
			lDiskMatchers.add( createDriveMapping( lDiskInterface ) );
		}

		for ( String lsArg : a_args )
		{
			// Each argument is recorded under the first interface matcher that yields a name;
			// lines that no matcher names are not stored.
			for ( DiskIndexMatcher lDiskMatcher : lDiskMatchers )
			{
				String lsDrive = lDiskMatcher.getDiskName( lsArg );
				if ( lsDrive != null )
				{
					map.put( lsDrive, lsArg );
					break;
				}
			}
		}
	}

	private String buildDriveArg( DriveSpec a_spec )
	{
		if ( a_spec == null ) return null;

		{
			String lId = a_spec.getId();
			if ( map.containsKey( lId ) ) return null;
		}

		String lFormat = a_spec.getFormat();
		if ( lFormat == null ) return null;

		String lFile = a_spec.getFile();
		if ( lFile == null ) return null;

		String lBuilder = a_spec.getPrefix() +
		                  "-drive '" +
		                  "file=" + lFile +             // "file=/dev/pve/vm-102-disk-0"
		                  ",if=none" + "" +
		                  ",id=" + "drive-" + a_spec.getId() +
		                  ",format=" + lFormat +        // "format=raw"
		                  ",cache=none,detect-zeroes=on" + "'"
		                  + a_spec.getSuffix();

		return lBuilder;
	}

	/**
	 * Matches "-drive" arguments whose id is "drive-" followed by the given disk interface.
	 */
	private DiskIndexMatcher createDriveMapping( PveApiDiskInterface a_diskInterface )
	{
		return new DiskIndexMatcher( "drive", "id", "drive-", a_diskInterface );
	}
}
