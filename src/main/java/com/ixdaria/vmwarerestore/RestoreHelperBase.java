/*
 * Empty abstract base type that declares no members.
 */
package com.ixdaria.vmwarerestore;

public abstract class RestoreHelperBase
{
}
