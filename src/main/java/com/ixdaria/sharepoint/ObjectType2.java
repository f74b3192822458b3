/*
 * Node kinds, sent as the kind parameter and matched by name.
 */
package com.ixdaria.sharepoint;

public enum ObjectType2
{
	FILE, FOLDER, ASSET

}
