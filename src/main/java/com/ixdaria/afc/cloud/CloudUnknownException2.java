/*
 * A CloudException2 subtype that declares no members of its own.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudUnknownException2
extends
CloudException2
{
}
