/*
 * Empty subclass of AuaBaseCommand that adds no members, so it behaves exactly like its base.
 */
package com.ixdaria.gsuite;

public class AuaBaseCommandA extends AuaBaseCommand
{
}
