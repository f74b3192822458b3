/*
 * Empty subclass of AbstractRestoreLocation that adds no members.
 */
package com.ixdaria.sharepoint;

public class RestoreLocationVariant extends AbstractRestoreLocation
{
}
