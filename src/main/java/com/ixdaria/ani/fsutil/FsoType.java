/*
 * Entry kind; ChildFile recomputes UNKNOWN or null from the attributes.
 */
package com.ixdaria.ani.fsutil;

enum FsoType
{

	DIRECTORY,
	FILE,
	UNKNOWN

}
