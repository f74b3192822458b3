// Written for this build: the v6 name of the request file block; joined to afc.bfs.openbfs.FileBlock (one ctor, no body).
package com.ixdaria.afc.bfs.v6;

import java.util.Map;

public class FileBlock extends com.ixdaria.afc.bfs.openbfs.FileBlock
{
	public FileBlock(String blockName, Map<String, String> attributes, byte[] data) { super(blockName, attributes, data); }
}
