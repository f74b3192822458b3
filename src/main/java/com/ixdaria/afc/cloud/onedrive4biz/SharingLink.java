// Written for this build (in no file): the sharing link of a OneDrive for Business permission as Graph gives it
// (type: view/edit/embed, scope: anonymous/organization/users, webUrl); members as OneDrive4BizManager and the
// 4Biz REST client use them.
package com.ixdaria.afc.cloud.onedrive4biz;

import java.util.Objects;

public class SharingLink
{
	private String type;
	private String scope;
	private String webUrl;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getScope()
	{
		return scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}

	/** Links are the same kind of link when type and scope match (a recreated link gets a new URL). */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof SharingLink))
			return false;
		SharingLink l = (SharingLink) o;
		return Objects.equals(type, l.type) && Objects.equals(scope, l.scope);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(type, scope);
	}

	@Override
	public String toString()
	{
		return "{type=" + type + ", scope=" + scope + ", webUrl=" + webUrl + "}";
	}
}
