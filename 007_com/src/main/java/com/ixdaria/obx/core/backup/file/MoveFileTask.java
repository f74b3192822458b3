/*
 * An empty subclass of BackupTaskBase with no members of its own.
 */
package com.ixdaria.obx.core.backup.file;

public class MoveFileTask extends BackupTaskBase
{

}
