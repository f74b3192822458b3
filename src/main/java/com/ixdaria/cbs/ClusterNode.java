package com.ixdaria.cbs;

/**
* This class is to be used as a container to the cluster node.
*
*/
public class ClusterNode
{
	protected String id;
	protected String name;
	protected String address;

	
	/**
	* Constructor for Cluster Node container class
	*
	* @param name     Name of the Cluster Node.
	*/
	public ClusterNode(String name, String address, String id)
	{
		// The argument order is name, address, id. Only id takes part in equals.
		this.name = name;
		this.id = id;
		this.address = address;
	}

	
	/**
	* Get the ID of the cluster node.
	*
	* @return ID of the cluster node.
	*/
	public String getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}


	/**
	* Helper method to check if the node is in ACTIVE state
	*
	* @return true if the node is in ACTIVE state.  Otherwise, false.
	*/
	public boolean isActive()
	{
		return "ACTIVE".equals(getStatus());
	}
	
	
	/**
	* Helper method to check if the node is in PASSIVE state
	*
	* @return true if the node is in PASSIVE state.  Otherwise, false.
	*/
	public boolean isPassive()
	{
		return "PASSIVE".equals(getStatus());
	}
	
	
	/**
	* Get current status of this node.
	*
	* @return Current status of this node.
	*/
	public String getStatus()
	{
		// Fixed value, so unless a subclass overrides this, isActive is always true and isPassive
		// always false.
		return "ACTIVE";
	}
	
	
	/**
	 * Overrides the <code>equals(Object)</code> method.
	 *
	 * @param o
	 *        an object
	 *
	 * @return true, if the specified object is equal as this object
	 *
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o)
	{
		boolean result = false;

		if (o != null && o instanceof ClusterNode)
		{
			ClusterNode nodeObj = (ClusterNode)o;
			// Nodes with the same id are equal whatever their name or address; this node's id must
			// be non-null.
			result = id.equals(nodeObj.id);
		}

		return result;
	}

	/**
	 * Overrides the <code>hashCode()</code> method, consistent with equals.
	 *
	 * @return hash code based on the id of this node
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return id == null ? 0 : id.hashCode();
	}
}
