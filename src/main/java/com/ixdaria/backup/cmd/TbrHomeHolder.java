/*
 * Process-wide cache of the Tibero home path, written and read by TbrHomeFinder.findHome.
 */
package com.ixdaria.backup.cmd;

public class TbrHomeHolder
{
    static String home = null;
}
