/*
 * Holds a bare-metal node name together with the short name and node type that Constant.NodeType
 * derives from it once, in the constructor; the getters return these stored values.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.obx.core.backup.nixbaremetal.Constant;

public class NixNodeInfo
{
	private String name     = null;
	private String shortName     = null;
	private Constant.NodeType type = null;

	public NixNodeInfo(String name)
	{
		this.name = name;
		this.shortName = Constant.NodeType.removePrefix(name);
		this.type = Constant.NodeType.parseTypeByName(name);
	}

	protected String getName()
	{
		return name;
	}

	protected String getShortName()
	{
		return shortName;
	}

	protected Constant.NodeType getNodeType()
	{
		return type;
	}
}
