/*
 * Describes a cluster group with a status code, owner lists and raw common and private property
 * blocks, and serializes it to bytes. getSize runs write with a null buffer to measure the length.
 * toBytes then allocates that many bytes and runs write again into them.
 */
package com.ixdaria.afc.microsoft;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * <b>Summary: </b><br>
 * Create a group in cluster 
 * <br>
 */
public class ClusterGroup extends Cluster
{

	private ArrayList preferredOwners = new ArrayList ();

	protected int status = 0;

	protected ArrayList nodes = new ArrayList ();

	protected byte[] commonProperties;

	protected byte[] privateProperties;

	private String currentOwner;

	private String name2;

	/**
	 * Sets name2, which getName2, getFullName and the second serialized string use; getName still
	 * reads the inherited name.
	 */
	public void setName( String name )
	{
		this.name2 = name;
	}

	public String getName2()
	{
		return name2;
	}

	/**
	 * Returns the preferredOwners list, while getPreferredOwners returns nodes, the list that
	 * write serializes.
	 */
	public ArrayList getNodes()
	{
		return preferredOwners;
	}

	public ArrayList getPreferredOwners()
	{
		return nodes;
	}

	public String getCurrentOwner()
	{
		return currentOwner;
	}

	/**
	 * Maps status 0 to 4 onto Online, Offline, Failed, PartialOnline and Pending; any other value
	 * is Unknown.
	 */
	public String statusText()
	{
		switch ( status )
		{
			case 0 :
				return "Online";

			case 1 :
				return "Offline";

			case 2 :
				return "Failed";

			case 3 :
				return "PartialOnline";

			case 4 :
				return "Pending";

			default :
				return "Unknown";
		}
	}

	@Override
	public String getFullName()
	{
		return getName2();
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
		return "Group Name=" + getName2() + " Status=" + statusText() + " Current Owner=" + getCurrentOwner() + " PreferOwner=" + Owners
					+ " CommonProperties=" + commonProperties.length + " PrivateProperties=" + privateProperties.length;
	}

	/**
	 * Takes the offset that write returns for a null buffer starting at 0 as the byte length.
	 */
	public int getSize() throws IOException
	{
		return write( null, 0 , Integer.MAX_VALUE );
	}

	public byte[] toBytes() throws IOException
	{
		int len = getSize();
		byte[] bs = new byte[len] ;
		int next = write( bs, 0 , len );
		return bs;
	}

	/**
	 * Writes the fields in a fixed order and returns the offset after the last byte. The order is
	 * name, name2, the node count as an int followed by each node, then each property block
	 * preceded by its length as a short. len is not checked.
	 */
	public int write( byte[] bs, int start, int len ) throws IOException
	{

		try
		{
			int next = start;
			next = StringUtil.writeString( getName() , "UTF8", bs, next, true );
			next = StringUtil.writeString( getName2() , "UTF8", bs, next, true );
			next = NumberUtil.writeInt( nodes.size(), bs, next, true );
			for ( int idx = 0; idx < nodes.size(); idx++ )
			{
				next = StringUtil.writeString( (String) nodes.get(idx) , "UTF8", bs, next, true );
			}
			// Both property arrays must be non-null, because their lengths are read directly.
			next = NumberUtil.writeShort( (short) commonProperties.length , bs, next, true );
			next = NumberUtil.writeBytes( commonProperties, bs, next );
			next = NumberUtil.writeShort( (short) privateProperties.length , bs, next, true );
			next = NumberUtil.writeBytes( privateProperties, bs, next );
			return next;

		}
		catch ( UnsupportedEncodingException e )
		{
			throw new IOException( "[BackupFile.write] Unexpected UnsupportedEncodingException, error=" + e.getMessage() );
		}
	}

}
