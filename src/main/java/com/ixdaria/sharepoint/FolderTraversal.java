/*
 * Three folder traversal modes: SHALLOW, DEEP and SOFT_DELETED.
 */
package com.ixdaria.sharepoint;

public enum FolderTraversal
{
	SHALLOW,
	DEEP,
	SOFT_DELETED;
}
