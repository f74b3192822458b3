package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazily resolves the active disk and its base disk from a QMP block-graph JSON.
 */
public class PveQmpBlockImageChain extends QmpJsonObject
	{
	private final String baseName;
	private DiskImageInfo baseDisk;
	private DiskImageInfo activeDisk;

	public PveQmpBlockImageChain( JSONObject json, String baseName )
		{
		super( json );
		this.baseName = baseName;
		}

	@Override
	protected String getName()
		{
		return "PveQmpBlockImageInfo";
		}

	public DiskImageInfo getBaseDisk() throws Exception
		{
		resolveDisks();
		return baseDisk;
		}

	public DiskImageInfo getActiveDisk() throws Exception
		{
		resolveDisks();
		return activeDisk;
		}

	private void resolveDisks() throws Exception
		{
		// baseDisk is the cache flag, so the resolution runs only once after it succeeds.
		if ( baseDisk != null )
			return;

		DiskImageInfo rootDisk = loadDiskInfo( json, null );

		// When the root's file name starts with baseName, the root is the active overlay and a
		// separate base must be found below it.
		if ( matchesBaseName( rootDisk.getResolvedFileName(), baseName ) )
			{
			activeDisk = rootDisk;

			DiskImageInfo baseDisk = loadDiskInfo( json, baseName );

			// If the search lands on the same file, no distinct base exists.
			if ( baseDisk.getResolvedFileName().equals( rootDisk.getResolvedFileName() ) )
				throw new Exception( "Fail to find base disk" );

			this.baseDisk = baseDisk;
			}
		else
			baseDisk = rootDisk;
		}

	private static boolean matchesBaseName( String filename, String baseName )
		{
		if ( filename == null || baseName == null )
			return false;

		int slash = filename.lastIndexOf( '/' );
		// Only the part after the last slash is compared; for example, "/a/b/vm-1.qcow2" is
		// compared as "vm-1.qcow2".
		String name = slash >= 0 ? filename.substring( slash + 1 ) : filename;

		return name.startsWith( baseName );
		}

	/**
	 * Parse one disk (either the active image or a named base image) into a DiskImageInfo object. 
	 */
	private DiskImageInfo loadDiskInfo( JSONObject json, String baseName )
		{
		DiskImageInfo disk = new DiskImageInfo();
		JSONObject imageLeaf = findLeafImage( json, baseName, this.baseName );

		String rawFileName = imageLeaf.getString( "filename" );
		disk.rawFileName = rawFileName;

		String resolvedFileName = rawFileName;
		// A "json:"-prefixed filename holds an embedded block graph, so it is unwrapped until a
		// plain path remains.
		while ( resolvedFileName.toLowerCase().startsWith( "json:" ) )
			{
			JSONObject jsonBlock = new JSONObject( resolvedFileName.substring( "json:".length() ) );
			JSONObject innerLeaf = findLeafImage( jsonBlock, null, null );
			resolvedFileName = innerLeaf.getString( "filename" );
			}
		disk.resolvedFileName = resolvedFileName;

		disk.format = detectFormat( imageLeaf );
		// getLong throws when "virtual-size" is absent from the leaf.
		disk.virtualSize = imageLeaf.getLong( "virtual-size" );
		disk.imageJson = imageLeaf;

		return disk;
		}

	/**
	 * Walk the block-graph JSON tree and return the JSONObject that holds the leaf filename. 
	 * When matchName is null, the first node with a "filename" field is returned; otherwise the first
	 * node whose filename's basename does not start with baseName.
	 */
	@SneakyThrows
	public static JSONObject findLeafImage( JSONObject node, String matchName, String baseName )
		{
		// Does this node have a "filename" field?
		if ( node.has( "filename" ) )
			{
			String filename = node.getString( "filename" );

			// When matchName is non-null, a node whose name starts with baseName is skipped, so
			// the search goes on into its children.
			if ( matchName == null || ! matchesBaseName( filename, baseName ) )
				return node;
			}

		// These keys hold block-driver sub-graphs and are searched first, in this order
		String[] blockKeys =
		{
			"file",
			"backing",
			"backing-file",
			"backing_file",
			"backing-image",
			"parent",
			"next"
		};

		for ( String key : blockKeys )
			{
			if ( ! node.has( key ) )
				continue;

			Object val = node.get( key );

			if ( val instanceof JSONObject )
				{
				// Failed subtrees return null so that sibling branches are still tried.
				JSONObject result = findLeafImageOrNull( (JSONObject)val, matchName, baseName );
				if ( result != null )
					return result;
				}

			if ( val instanceof JSONArray )
				{
				JSONArray arr = (JSONArray)val;
				for ( int i = 0; i < arr.length(); i++ )
					{
					Object child = arr.get( i );
					if ( child instanceof JSONObject )
						{
						JSONObject result = findLeafImageOrNull( (JSONObject)child, matchName, baseName );
						if ( result != null )
							return result;
						}
					}
				}
			}

		// Fall back: iterate all children
		for ( String key : node.keySet() )
			{
			Object val = node.get( key );

			if ( val instanceof JSONObject )
				{
				JSONObject result = findLeafImageOrNull( (JSONObject)val, matchName, baseName );
				if ( result != null )
					return result;
				}

			if ( val instanceof JSONArray )
				{
				JSONArray arr = (JSONArray)val;
				for ( int i = 0; i < arr.length(); i++ )
					{
					Object child = arr.get( i );
					if ( child instanceof JSONObject )
						{
						JSONObject result = findLeafImageOrNull( (JSONObject)child, matchName, baseName );
						if ( result != null )
							return result;
						}
					}
				}
			}

		// @SneakyThrows lets this checked Exception escape undeclared.
		throw new Exception( "No leaf filename found in block graph: " + node );
		}

	/**
	 * Same as findLeafImage but return null instead of throwing when the subtree has no match.
	 */
	private static JSONObject findLeafImageOrNull( JSONObject node, String matchName, String baseName )
		{
		try
			{
			return findLeafImage( node, matchName, baseName );
			}
		catch ( Throwable ignored )
			{
			return null;
			}
		}

	/**
	 * Walk the JSON tree to find the image-level format string.
	 */
	@SneakyThrows
	private PveApiStorageDiskFormat detectFormat( JSONObject imageJson )
		{
		// The image-level node has a "format" key with the image driver
		String format = imageJson.optString( "format", null );
		if ( format != null && ! format.isEmpty() )
			{
			try
				{
				return PveApiStorageDiskFormat.getInstanceByName( format );
				}
			catch ( Throwable ignored ) // NOSONAR - ignore
				{
				// Fall-through to try driver field
				}
			}

		// Alternatively the top-level blockndoe has "driver" key instead of "format"
		String driver = imageJson.optString( "driver", null );
		if ( driver != null && ! driver.isEmpty() )
			{
			try
				{
				return PveApiStorageDiskFormat.getInstanceByName( driver );
				}
			catch ( Throwable ignored ) // NOSONAR - ignore
				{
				// Fall-through to backing image logic
				}
			}

		// If the node itself has no format, keep walking into a nested "backing-image" or "file"
		JSONObject nestedImage = imageJson.optJSONObject( "backing-image" );
		if ( nestedImage != null )
			return detectFormat( nestedImage );

		JSONObject nestedFile = imageJson.optJSONObject( "file" );
		if ( nestedFile != null )
			return detectFormat( nestedFile );

		throw new Exception( "No 'format' in image section and no 'backing-image' to determine disk format: " + imageJson.toString() );
		}
	}
