/*
 * Value object for a sharing link's type, scope, HTML and URL. Getters cover three of these
 * fields, while equality, hashing and the text form use all four.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Objects;

public class SharingLink
{
	private String type;
	private String scope;
	private String webHtml;
	private String webUrl;

	public String getType()
	{
		return type;
	}

	public String getScope()
	{
		return scope;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof SharingLink))
		{
			return false;
		}
		SharingLink rhs = (SharingLink) obj;
		return StringUtil.isEqual(type, rhs.type) &&
				StringUtil.isEqual(scope, rhs.scope) &&
				StringUtil.isEqual(webHtml, rhs.webHtml) &&
				StringUtil.isEqual(webUrl, rhs.webUrl);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same four fields that equals compares, and Objects.hash accepts null fields.
		return Objects.hash(type, scope, webHtml, webUrl);
	}

	@Override
	public String toString()
	{
		// For example, type "view" with the other fields null gives SharingLink{type='view',
		// scope='null', webHtml='null', webUrl='null'}.
		return "SharingLink{" +
				"type='" + type + '\'' +
				", scope='" + scope + '\'' +
				", webHtml='" + webHtml + '\'' +
				", webUrl='" + webUrl + '\'' +
				'}';
	}
}
