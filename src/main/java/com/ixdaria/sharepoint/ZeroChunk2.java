package com.ixdaria.sharepoint;

/** Empty data chunk */
public class ZeroChunk2 extends ChunkItem
{

}
