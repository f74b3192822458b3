/*
 * Serializable record of one dependency: kind, owner id, id, path, relative path, a meta flag and
 * a version number that also carries the relation code. It round-trips through JSON with toValues
 * and the JsonObjectWrapper constructor. It yields DependencyKey lookups from type, oid, id and
 * path, using the meta form of the path when meta is set. isShared and isRootVersion classify
 * records by metaVersion.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.DependencyKey;
import com.ixdaria.sharepoint.JsonObjectWrapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class DeselectionElement implements Serializable
{
	protected boolean isDir;

	public String type;

	protected String oid;

	protected String id;

	public String path;

	protected String rpath;

	protected boolean meta;

	protected int metaVersion;

	/**
	 * Set only by the field constructor, from the item's recursive flag; buildDependencyInfo skips
	 * unsearchable records in resolve mode.
	 */
	public boolean isSearchable; // whether searchable for dependency metadata

	public DeselectionElement(boolean isDir, String type, String oid, String id, String path, String rpath, boolean meta, int metaVersion, boolean isSearchable)
	{
		this.isDir = isDir;
		this.type = type;
		this.oid = oid;
		this.id = id;
		this.path = path;
		this.rpath = rpath;
		this.meta = meta;
		this.metaVersion = metaVersion;
		this.isSearchable = isSearchable;
	}

	/**
	 * A missing "isDir" defaults to false. isSearchable is not in the JSON, so records rebuilt
	 * here stay unsearchable. metaVersion comes from the "sMd" field.
	 */
	public DeselectionElement(JsonObjectWrapper depJO)
	{
		isDir = depJO.getBooleanOr( "isDir", false );
		type = depJO.getString( "type" );
		oid = depJO.getString( "oid" );
		id = depJO.getString( "id" );
		path = depJO.getString( "path" );
		rpath = depJO.getString( "rpath" );
		meta = depJO.getBoolean( "meta" );
		metaVersion = depJO.getInteger( "sMd" );
	}

	/**
	 * isSearchable is not written, so it does not survive a round trip.
	 */
	public JsonObjectWrapper toValues()
	{
		JsonObjectWrapper depJO = new JsonObjectWrapper();
		depJO.putBoolean( "isDir", isDir );
		depJO.putString( "type", type );
		depJO.putString( "oid", oid );
		depJO.putString( "id", id );
		depJO.putString( "path", path );
		depJO.putString( "rpath", rpath );
		depJO.putBoolean( "meta", meta );
		depJO.putInt( "sMd", metaVersion );

		return depJO;
	}

	/**
	 * Returns exactly one key, built from this record's own id and path.
	 */
	public List getDependencyKeys()
	{
		List depKeys = new LinkedList();
		depKeys.add( createKey( id, path ) );
		return depKeys;
	}

	protected DependencyKey createKey(String file_id, String file_path)
	{
		return new DependencyKey( type, oid, file_id, meta ? FileUtil.toMetaPath( file_path ) : file_path );
	}

	public boolean isDirectory()
	{
		return isDir;
	}

	public String getType()
	{
		return type;
	}

	public String getId()
	{
		return id;
	}

	public List<String> getDeselectedPaths()
	{
		// Returns a new modifiable list each call, so callers can add paths without touching this
		// record.
		return new LinkedList( Arrays.asList( new String[] { path } ) );
	}

	public String getRelativePath()
	{
		return rpath;
	}

	public int getMetaVersion()
	{
		return metaVersion;
	}

	public boolean isShared()
	{
		// This matches AbstractItemElement.isOneToOne, because createInfo copies relation into
		// metaVersion.
		return getMetaVersion() == 2 && !isDirectory();
	}

	public boolean isRootVersion()
	{
		// A metaVersion of 0 marks the root version.
		return getMetaVersion() == 0;
	}

}
