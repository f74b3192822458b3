/*
 * Empty subclass of AuaEventFour that declares no members beyond the implicit constructor.
 */
package com.ixdaria.sharepoint;

public class VmExtraConfig extends AuaEventFour
{
}
