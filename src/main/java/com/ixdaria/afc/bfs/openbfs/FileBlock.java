// Written for this build: the openbfs name of the request file block; joined to afc.bfs.v6.FileBlock (one ctor, no body). The request reader creates this type, so a block passes as either name.
package com.ixdaria.afc.bfs.openbfs;

import java.util.Map;

public class FileBlock extends com.ixdaria.afc.bfs.v6.FileBlock
{
	public FileBlock(String blockName, Map<String, String> attributes, byte[] data) { super(blockName, attributes, data); }
}
