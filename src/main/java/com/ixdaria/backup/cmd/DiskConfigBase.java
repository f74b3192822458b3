/*
 * Empty package-private abstract base class; DriveArgMapper extends it.
 */
package com.ixdaria.backup.cmd;

abstract class DiskConfigBase
{
}
