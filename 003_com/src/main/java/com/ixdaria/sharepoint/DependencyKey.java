/*
 * A dependency lookup key stored as a JSON object with type, oid, id and path fields, so
 * buildDependencyInfo can emit that object as is. equals and hashCode compare the four fields read
 * back from the JSON, so keys built from equal strings compare equal and hash alike.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class DependencyKey implements Serializable
{
	/**
	 * Package-visible so AbstractMetadataElement.buildDependencyInfo can add this object straight
	 * to its output array.
	 */
	JsonObjectWrapper values = new JsonObjectWrapper();

	public DependencyKey(String type, String organizationId, String id, String path)
	{
		values.putString( "type", type );
		values.putString( "oid", organizationId );
		values.putString( "id", id );
		values.putString( "path", path );
	}

	public String getType()
	{
		return values.getString( "type" );
	}

	public String getOid()
	{
		return values.getString( "oid" );
	}

	public String getId()
	{
		return values.getString( "id" );
	}

	public String getPath()
	{
		return values.getString( "path" );
	}

	@Override
	public boolean equals(Object o)
	{
		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;

		DependencyKey that = ( DependencyKey )o;

		if( !StringUtil.isEqual( getType(), that.getType() ) ) return false;
		if( !StringUtil.isEqual( getOid(), that.getOid() ) ) return false;
		if( !StringUtil.isEqual( getId(), that.getId() ) ) return false;
		if( !StringUtil.isEqual( getPath(), that.getPath() ) ) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Arrays.hashCode accepts null elements, so a key with a missing field still hashes.
		return Arrays.hashCode( new Object[] { getType(), getOid(), getId(), getPath() } );
	}
}
