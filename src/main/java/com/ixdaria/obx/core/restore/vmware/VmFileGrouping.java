/*
 * Sorts a restore's file entities into groups in a single constructor pass. VDDK version 1 and
 * version 2 entities go into disk groups keyed by a value from their config. Plain disk files go
 * into groups keyed by the disk's base name, and the rest are split into VM state files and other
 * files. Both group maps are linked maps, so groups are listed in the order in which their first
 * entity appeared.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.FileConfig;
import com.ixdaria.afc.vmware.attrib.VddkChangeIdInfo;
import com.ixdaria.afc.vmware.attrib.VddkDeltaConfig;
import com.ixdaria.afc.vmware.attrib.VddkHeaderConfigV1;
import com.ixdaria.afc.vmware.attrib.VddkHeaderConfigV2;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.cbs.FilePermissionUtil;
import com.ixdaria.cbs.JsonConfigParser;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VmFileGrouping
{
	private List< FileEntity > otherFiles = new LinkedList< FileEntity >();
	private List< FileEntity > templateFiles = new LinkedList< FileEntity >();

	private Map< String, FileDiskGroup > fileDisks = new LinkedHashMap< String, FileDiskGroup >();
	private Map< String, VddkDiskGroup > vddkDisks = new LinkedHashMap< String, VddkDiskGroup >();

	protected VmFileGrouping( VMHostVCenter vHost, List< FileEntity > entities )
	{
		for ( FileEntity item : entities )
		{
			if ( item.isVddkV1() )
			{
				VddkDiskGroup diskGroup = null;
				FileConfig configEntity = item.getConfig( vHost );
				// A V1 header is keyed by its header flags and a V1 delta by its delta disk size,
				// both as decimal strings, so a header and a delta share a group only when those
				// numbers are equal, for example flags 3 and size 3 both give key "3".
				String keySpec = configEntity instanceof VddkHeaderConfigV1 ? String.valueOf( ( ( VddkHeaderConfigV1 ) configEntity ).getHeaderFlags() ) : String.valueOf( ( ( VddkDeltaConfig ) configEntity ).getDeltaDiskSize() );

				diskGroup = vddkDisks.get( keySpec );

				// The first entity with a new key creates the group, and later entities with the
				// same key are added to it.
				if ( diskGroup == null )
				{
					diskGroup = new VddkDiskV1Group();
					vddkDisks.put( keySpec, diskGroup );
				}

				diskGroup.setConfig( item );
			}
			else if ( item.isVddkV2() )
			{
				VddkDiskGroup diskGroup = null;
				FileConfig configEntity = item.getConfig( vHost );
				String keySpec = null;

				if ( configEntity instanceof VddkHeaderConfigV2 )
				{
					keySpec = String.valueOf( ( ( VddkHeaderConfigV2 ) configEntity ).getHeaderFlags() );
				}
				else
				{
					// A V2 data entity is keyed by the device id in the JSON change info of its
					// stored config text; text in any other form, or change info that does not
					// parse, stops the whole grouping with an exception.
					String raw = FilePermissionUtil.getFilePermission( item.getFile() );
					if ( JsonConfigParser.isFormatVersion2( raw ) )
					{
						VddkChangeIdInfo delta = VddkChangeIdInfo.fromJson( JsonConfigParser.getCinfo( raw ) );
						if ( delta != null )
						{
							keySpec = String.valueOf( delta.getDeviceId() );
						}
						else
						{
							throw new RuntimeException( "VDDK delta info is required" );
						}
					}
					else
					{
						throw new RuntimeException( "V2 VDDK delta info is required" );
					}
				}

				// V1 and V2 keys share the vddkDisks map, so they are matched as plain strings in
				// one key space.
				diskGroup = vddkDisks.get( keySpec );

				if ( diskGroup == null )
				{
					diskGroup = new VddkDiskV2();
					vddkDisks.put( keySpec, diskGroup );
				}

				diskGroup.setConfig( item );
			}
			else if ( item.isDiskFile() )
			{
				FileDiskGroup diskGroup = null;
				// Keyed by the base name of the host-resolved full path, so files whose paths
				// reduce to the same base name share one FileDiskGroup.
				String id = getBaseName( vHost, item.resolveFullPath( vHost ) );

				diskGroup = fileDisks.get( id );

				if ( diskGroup == null )
				{
					diskGroup = new FileDiskGroup();
					fileDisks.put( id, diskGroup );
				}

				diskGroup.setConfig( item );
			}
			else
			{
				// Keep VM state files apart from the other files
				if ( VmConfig.isVmStateFile( item.getFileName() ) )
				{
					templateFiles.add( item );
				}
				else
				{
					otherFiles.add( item );
				}
			}
		}
	}

	public List< FileEntity > getOtherFiles()
	{
		// Returns the internal list itself, so changes made by the caller alter this grouping.
		return otherFiles;
	}

	public List< FileEntity > getTemplateFiles()
	{
		return templateFiles;
	}

	/**
	 * Returns the VDDK disk groups as a list.
	 *
	 */
	public List< VmFileGroup > getVmEntities()
	{
		// Only the VDDK groups are copied into the new list; file-disk groups are left out.
		List< VmFileGroup > vmEntities = new LinkedList< VmFileGroup >( getVddkDisks() );
		return vmEntities;
	}

	public Collection< FileDiskGroup > getFileDisks()
	{
		return fileDisks.values();
	}

	public Collection< VddkDiskGroup > getVddkDisks()
	{
		return vddkDisks.values();
	}

	public List< FileEntity > getAllFiles()
	{
		// Only the loose files are combined, other files first and then VM state files; members of
		// disk groups are not included.
		List< FileEntity > allEntities = new LinkedList< FileEntity >();
		allEntities.addAll( otherFiles );
		allEntities.addAll( templateFiles );

		return allEntities;
	}

	public List< FileEntity > getVddkConfigs()
	{
		List< FileEntity > configs = new LinkedList< FileEntity >();

		for ( VddkDiskGroup diskGroup : getVddkDisks() )
		{
			// getConfigEntity throws for a group that received only delta entities, so a single
			// such group makes this whole call fail.
			configs.add( diskGroup.getConfigEntity() );
		}

		return configs;
	}

	private static String getBaseName( VMHostVCenter VHost, String vmxPath )
	{
		// getBaseName -> the built ConfigEntry.convertName (the disk's name without its -ctk/-delta/-flat/-sesparse
		// and snapshot suffixes), logging to the vCenter's restore logger in place of its path style
		return ConfigEntry.convertName( vmxPath, "VmEntityFiles.getBaseName", VHost.getLogger() );
	}
}
