/*
 * Empty subclass of UpdateRetryException that declares no members beyond the implicit constructor.
 */
package com.ixdaria.sharepoint;

public class VmAltConfig extends UpdateRetryException
{
}
