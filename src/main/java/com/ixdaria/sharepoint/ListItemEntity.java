/*
 * EntityList subclass that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public class ListItemEntity extends EntityList
{
}
