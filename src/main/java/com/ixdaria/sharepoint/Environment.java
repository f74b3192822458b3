/*
 * Abstract base with no members; DefaultEnvironment extends it.
 */
package com.ixdaria.sharepoint;

public abstract class Environment
{
}
