/*
 * Abstract base with no members of its own, inheriting everything from GoogleApiErrorHandler.
 */
package com.ixdaria.gsuite;

public abstract class AbstractGwsEntry extends GoogleApiErrorHandler
{
}
