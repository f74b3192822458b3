/*
 * Empty subclass of PlainModel, used as the parent of Group and Site.
 */
package com.ixdaria.sharepoint;

@SuppressWarnings("serial")
public class Container extends PlainModel
{
}
