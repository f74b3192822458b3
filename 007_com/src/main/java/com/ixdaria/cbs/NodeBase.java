package com.ixdaria.cbs;

/**
 * Declares no members and only bounds the node type to CloudFile.
 */
public abstract class NodeBase<N extends CloudFile>
{
}
