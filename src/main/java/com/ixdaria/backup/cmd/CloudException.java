/*
 * Checked exception that adds no members beyond what Exception provides.
 */
package com.ixdaria.backup.cmd;

public class CloudException
    extends Exception
{
}
