/*
 * Declares no members of its own; cloud code reaches the IConstant members through this name.
 */
package com.ixdaria.afc.bfs.cloud;

public interface CloudConstants extends IConstant
{
}
