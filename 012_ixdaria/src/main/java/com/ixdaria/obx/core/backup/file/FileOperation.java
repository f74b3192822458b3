/*
 * Base for operations bound to an owner; each one describes itself as a string.
 */
package com.ixdaria.obx.core.backup.file;

abstract class FileOperation
{
    final BackupFileOwner owner;

    FileOperation( BackupFileOwner owner )
    {
        this.owner = owner;
    }

    protected abstract String describe();
}
