/*
 * Adds no members; all its behaviour comes from AbstractLvmOperation.
 */
package com.ixdaria.cloudbacko.core.restore.nixbaremetal.wizard.linux;

import com.ixdaria.backup.cmd.AbstractLvmOperation;

public class LinuxDeviceManager extends AbstractLvmOperation
{
}
