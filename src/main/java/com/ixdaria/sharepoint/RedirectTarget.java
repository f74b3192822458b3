/*
 * A path node with no members of its own, used as a rule's target.
 */
package com.ixdaria.sharepoint;

public class RedirectTarget extends PathNode
{
}
