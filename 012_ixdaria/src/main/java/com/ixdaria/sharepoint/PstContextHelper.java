/*
 * Empty class whose only content is the inherited SharePointConstants2 members.
 */
package com.ixdaria.sharepoint;

public class PstContextHelper implements SharePointConstants2
{
}
