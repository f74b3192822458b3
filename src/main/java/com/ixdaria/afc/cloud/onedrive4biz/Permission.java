// Written for this build (in no file): a sharing permission of a OneDrive for Business item as the Graph
// permission resource gives it (public Graph property names: id, roles, link, grantedTo, inheritedFrom), read from
// the service's JSON by OneDrive4BizManager's permission restore; members as it uses them.
package com.ixdaria.afc.cloud.onedrive4biz;

import com.ixdaria.afc.cloud.microsoft.graph.resource.IdentitySet;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemReference;

import java.util.List;
import java.util.Objects;

/**
 * Two permissions are equal when they give the same roles through the same link or to the same user
 * (the restore compares the saved permissions with the item's by this).
 */
public class Permission
{
	private String id;
	private List<String> roles;
	private SharingLink link;
	private IdentitySet grantedTo;
	private ItemReference inheritedFrom;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public List<String> getRoles()
	{
		return roles;
	}

	public void setRoles(List<String> roles)
	{
		this.roles = roles;
	}

	public SharingLink getLink()
	{
		return link;
	}

	public void setLink(SharingLink link)
	{
		this.link = link;
	}

	public IdentitySet getGrantedTo()
	{
		return grantedTo;
	}

	public void setGrantedTo(IdentitySet grantedTo)
	{
		this.grantedTo = grantedTo;
	}

	/** The item the permission is inherited from; null for a permission of the item itself. */
	public ItemReference getInheritedFrom()
	{
		return inheritedFrom;
	}

	public void setInheritedFrom(ItemReference inheritedFrom)
	{
		this.inheritedFrom = inheritedFrom;
	}

	private String getGrantedUserId()
	{
		return (grantedTo == null || grantedTo.getUser() == null) ? null : grantedTo.getUser().getId();
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof Permission))
			return false;
		Permission p = (Permission) o;
		return Objects.equals(roles, p.roles) && Objects.equals(link, p.link) && Objects.equals(getGrantedUserId(), p.getGrantedUserId());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(roles, link, getGrantedUserId());
	}
}
