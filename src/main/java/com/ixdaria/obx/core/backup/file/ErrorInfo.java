/*
 * Base for error records; each subclass must supply a text description through getDescription.
 */
package com.ixdaria.obx.core.backup.file;

abstract class ErrorInfo
{
    ErrorInfo(RequestGenerator generator)
    {
    }

    protected abstract String getDescription();
}
