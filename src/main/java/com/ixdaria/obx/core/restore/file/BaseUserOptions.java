/*
 * Abstract layer between UserOptions and the concrete option types, with no members of its own.
 */
package com.ixdaria.obx.core.restore.file;

public abstract class BaseUserOptions extends UserOptions
{
}
