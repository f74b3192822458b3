package com.ixdaria.obx.cxp.cpf;

/**
 * Marks the policy keys that stand for one kind of backup set (file, database, mail server,
 * virtual machine, cloud service types and their customization settings), so they can be told
 * apart from the other keys of the backup set settings.
 */
public interface BackupSetItem
{
}
