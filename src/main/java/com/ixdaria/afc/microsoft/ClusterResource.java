/*
 * Extends a cluster group with a type, dependency names and a property map. Its status codes
 * differ from the group's. Its serialized form is the group layout followed by the type and the
 * dependency list.
 */
package com.ixdaria.afc.microsoft;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <b>Summary: </b><br>
 * The class is responsible to create the cluster resource
 * <br>
 */
public class ClusterResource extends ClusterGroup
{

	private ArrayList dependencies;

	private String type;

	private HashMap properties;

	public String getType()
	{
		return type;
	}

	public HashMap getProperties()
	{
		return properties;
	}

	public ArrayList getDependencies()
	{
		return dependencies;
	}

	/**
	 * Uses its own codes: 1 to 4 are Initializing, Online, Offline and Failed, 128 to 130 are the
	 * pending states, and anything else is Unknown.
	 */
	@Override
	public String statusText()
	{
		switch ( status )
		{
			case 1 :
				return "Initializing";

			case 2 :
				return "Online";

			case 3 :
				return "Offline";

			case 4 :
				return "Failed";

			case 128 :
				return "Pending";

			case 129 :
				return "OnlinePending";

			case 130 :
				return "OfflinePending";

			default :
				return "Unknown";
		}
	}

	/**
	 * Returns the inherited name rather than name2, which the group version returns.
	 */
	@Override
	public String getFullName()
	{
		return getName();
	}

	@Override
	public String toString()
	{
		String Owners = "";
		ArrayList owners = getPreferredOwners();
		for ( int idx = 0; idx < owners.size(); idx++ )
		{
			Owners += owners.get( idx );
			Owners += " ";
		}

		String deps = "";
		ArrayList dependencies = getDependencies();
		for ( int idx = 0; idx < dependencies.size(); idx++ )
		{
			deps += dependencies.get( idx );
			deps += " ";
		}

		HashMap props = getProperties();
		return "Resource Name=" + getName() + " Type=" + getType() + " Status=" + statusText() + " Current Owner=" + getCurrentOwner()
					+ " PreferOwner=" + Owners + " Dependencies= " + deps + " Properies=" + props.toString() + " CommonProperties="
					+ commonProperties.length + " PrivateProperties=" + privateProperties.length;
	}

	/**
	 * Because write is overridden, the inherited getSize also measures the resource fields, so the
	 * buffer fits the full layout.
	 */
	@Override
	public byte[] toBytes() throws IOException
	{
		int len = getSize();
		byte[] bs = new byte[len] ;
		int next = write( bs, 0 , len );
		return bs;
	}

	@Override
	public int write( byte[] bs, int start, int len ) throws IOException
	{

		try
		{
			// The group fields come first, and the resource fields continue from the offset the
			// parent returns.
			int next = super.write( bs, start, len );
			next = StringUtil.writeString( getType() , "UTF8", bs, next, true );

			// Dependencies are written as an int count followed by one UTF8 string each. The
			// dependencies list must be non-null, because no default list is created.
			next = NumberUtil.writeInt( dependencies.size(), bs, next, true );
			for ( int idx = 0; idx < dependencies.size(); idx++ )
			{
				next = StringUtil.writeString( (String) dependencies.get( idx ) , "UTF8", bs, next, true );
			}

			return next;

		}
		catch ( UnsupportedEncodingException e )
		{
			throw new IOException( "[BackupFile.write] Unexpected UnsupportedEncodingException, error=" + e );
		}
	}
}
