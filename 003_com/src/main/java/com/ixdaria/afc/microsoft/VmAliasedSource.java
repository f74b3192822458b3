/*
 * A Component whose encoded name and encoded path are both URL-encoded from its full path, with
 * the name using only the base name.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.Component;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.codec.UrlEncoder;

public class VmAliasedSource extends Component
{
	/**
	 * Set only through setAlias.
	 */
	private String alias = "";;

	public VmAliasedSource(String path, String name, String source, String aliased)
	{
		super(path, name, source, aliased);
	}

	@Override
	public String getEncodedName()
	{
		return UrlEncoder.encode(FileUtil.getBaseName(fullPath));
	}

	@Override
	public String getEncodedPath()
	{
		return UrlEncoder.encode(fullPath);
	}

	public void setAlias(String s)
	{
		alias = s;
	}
}
