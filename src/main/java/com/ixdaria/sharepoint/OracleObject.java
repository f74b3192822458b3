/*
 * Element of the Oracle object tree, identified by a full path built from its ancestors' names.
 * Two objects are equal when their full paths match, and sortList orders a list by full path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class OracleObject
{
	private OracleNode parent = null;
	private String name = "";
	
	protected OracleObject(OracleNode parent, String name)
	{
		this.parent = parent;
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getLabel()
	{
		// Plain objects show their parent's label; an object without a parent shows an empty
		// string.
		return (parent != null ? parent.getLabel() : "");
	}

	public OracleNode getParent()
	{
		return parent;
	}

	public String getPath(String prefix)
	{
		// Prepends the parent's full path and then the optional prefix, joined with the platform
		// separator. On Unix, name x.dbf under a root parent DATA with prefix /bak gives
		// /bak/DATA/x.dbf. An empty parent path or prefix is skipped.
		String sepa = File.separator;
		String path = this.getName();
		if (this.parent != null)
		{
			String parentPath = this.getParent().getFullPath();
			if (parentPath != null && !"".equals(parentPath))
			{
				path = parentPath + sepa + path;
			}
		}
		if (prefix != null && !"".equals(prefix))
		{
			path = StringUtil.removeTrailing(prefix, sepa) + sepa + path;
		}
		return StringUtil.removeTrailing(path, sepa);
	}

	public String getFullPath()
	{
		return getPath(null);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof OracleObject)
		{
			return this.getFullPath().equals(((OracleObject)obj).getFullPath());
		}
		else
		{
			return false;
		}
	}

	public static void sortList(ArrayList list)
	{
		Collections.sort(list, new PathComparator2());
	}
}
