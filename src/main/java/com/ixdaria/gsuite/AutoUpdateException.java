/*
 * Checked exception with no members of its own, so it has only the default no-argument
 * constructor.
 */
package com.ixdaria.gsuite;

public class AutoUpdateException
  extends Exception
{
}
