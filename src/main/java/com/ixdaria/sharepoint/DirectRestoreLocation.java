/*
 * Empty subclass; all behaviour comes from RestoreLocationBase.
 */
package com.ixdaria.sharepoint;

public class DirectRestoreLocation extends RestoreLocationBase
{
}
