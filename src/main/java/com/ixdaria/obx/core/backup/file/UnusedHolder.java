/*
 * Declares an empty class with no fields or methods.
 */
package com.ixdaria.obx.core.backup.file;

public class UnusedHolder
{
}
