/*
 * CloudException2 subclass with no members of its own, relying on the superclass's no-argument
 * constructor.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudGenericException extends CloudException2
{
}
