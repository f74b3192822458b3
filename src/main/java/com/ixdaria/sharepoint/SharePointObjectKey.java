/*
 * Content key that copies a DependencyKey's oid and id into the inherited attributes map and reads
 * them back by those names.
 */
package com.ixdaria.sharepoint;

public class SharePointObjectKey extends AbstractContent
{
	public SharePointObjectKey()
	{

	}

	public SharePointObjectKey(DependencyKey k)
	{
		attributes.put("oid", k.getOid());
		attributes.put("id", k.getId());
	}

	@Override
	public boolean matches(SearchFilter filter)
	{
		// Matches every filter.
		return true;
	}

	public String getOid()
	{
		return attributes.get("oid");
	}

	public String getId()
	{
		return attributes.get("id");
	}
}
