/*
 * Abstract protocol option subtype that adds no members of its own.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.IXProtocol;

public abstract class ReplicationOption extends IXProtocol.Option
{
}
