/*
 * Holds a cluster's name, id, description and several lists that callers fill through add methods
 * or the returned lists. getFullName qualifies the name with a domain fetched from
 * MSClusterManager when needed.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

/**
 * <b>Summary: </b><br>
 * This class is responsible for creating cluster
 * <br>
 */
public class Cluster
{
	/**
	 * Returned by getGroupsAll, while addGroup fills groupList, so the two lists are separate.
	 */
	private ArrayList groups = new ArrayList();

	private String name;

	private String domainName = "";

	private long id = 0;

	private String description;

	private ArrayList groupList = new ArrayList();

	/**
	 * Filled by addResource, which accepts any ClusterGroup, including a ClusterResource.
	 */
	private ArrayList resources = new ArrayList();
	
	private ArrayList extras = new ArrayList ();

	/**
	 * @return the id
	 */
	public long getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId( long id )
	{
		this.id = id;
	}

	public String getDomainName()
	{
		return domainName;
	}

	public String getName()
	{
		return name;
	}

	public ArrayList getGroupsAll()
	{
		return groups;
	}

	public void addGroup( ClusterGroup group )
	{
		groupList.add( group );
	}

	public ArrayList getGroups()
	{
		return groupList;
	}

	public ArrayList getResources()
	{
		return resources;
	}

	public void addResource( ClusterGroup resource )
	{
		resources.add( resource );
	}
	
	public String getFullName()
	{
		// The domain is fetched only while domainName is empty and is then kept, so later changes
		// to MSClusterManager.domainInfo are not seen. A name "node" in domain "corp.local" yields
		// "node.corp.local".
		domainName = "".equals( domainName ) ? MSClusterManager.domainInfo.getDomainName() : domainName;
		return name + "." + domainName;
	}
	
	public String getV6FullName()
	{
		// Reads the v6 domain name on every call and does not store it.
		return name + "." + MSClusterManager.domainInfo.getV6DomainName();
	}

	@Override
	public String toString()
	{
		return "Cluster Name=" + getName();
	}
	
	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription( String description )
	{
		this.description = description;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}
	
	public ArrayList getExtras()
	{
		return extras;
	}
}
