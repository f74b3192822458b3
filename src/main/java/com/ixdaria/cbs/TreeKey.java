// Written for this build: the key of a LinkedTreeElement (its id and its parent's id); callers: afc.bfs.basic.DeltaEntry (keys by backup job), cbs.LinkedTree (matches a parent id to an element id).
package com.ixdaria.cbs;

/**
 * Identifies a node of a LinkedTree. Keys are compared to order the tree's elements and are
 * equal when they name the same node.
 */
public interface TreeKey extends Comparable
{
}
