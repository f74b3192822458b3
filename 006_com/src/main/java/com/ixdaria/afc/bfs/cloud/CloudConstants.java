/*
 * Declares no members of its own and only inherits from IConstant.
 */
package com.ixdaria.afc.bfs.cloud;

public interface CloudConstants extends IConstant
{
}
