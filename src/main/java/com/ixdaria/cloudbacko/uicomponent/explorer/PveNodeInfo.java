/*
 * Leaf entry with fixed values. NodeType.removePrefix is applied to the name and to each
 * slash-separated segment of the path, and the type is parsed from the full name. The short forms
 * serve as name, display name and full path, while the sort key and path keep the original
 * strings. children always returns a new empty list.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PveNodeEntry;
import com.ixdaria.afc.pve.PveConstant.NodeType; // canonical NodeType (as PveIcons)

import java.util.LinkedList;
import java.util.List;

public class PveNodeInfo extends PveNodeEntry
{
	private final String name, path, shortName, shortPath;
	private final NodeType nodeType;
	
	protected PveNodeInfo(String name, String path)
	{
		this.name = name;
		this.path = path;
		this.shortName = NodeType.removePrefix(name);
		
		// Segments are rejoined with "/" after each one is shortened, so the full path keeps the
		// same number of levels as the path.
		String[] tokens = StringUtil.split(path, "/");
		for(int i=0;i<tokens.length;i++)
			tokens[i] = NodeType.removePrefix(tokens[i]);
		this.shortPath = StringUtil.merge(tokens, "/");
		
		this.nodeType = NodeType.parseTypeByName(name);
	}
	
	@Override
	public List<PveNodeEntry> children()
	{
		return new LinkedList<PveNodeEntry>();
	}
	
	@Override
	public NodeType getNodeType()
	{
		return nodeType;
	}
	
	@Override
	public String getName()
	{
		return shortName;
	}
	
	@Override
	public String getDisplayName()
	{
		return shortName;
	}
	
	@Override
	public String getSortKey()
	{
		return name;
	}
	
	@Override
	public String getPath()
	{
		return path;
	}
	
	@Override
	public String getFullPath()
	{
		return shortPath;
	}
}
