/*
 * Empty subclass; all behaviour comes from AbstractRestoreLocation.
 */
package com.ixdaria.sharepoint;

public class RestoreLocationBase extends AbstractRestoreLocation
{
}
