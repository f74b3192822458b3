/*
 * Empty generic class with type parameter T; it declares no fields or methods.
 */
package com.ixdaria.obx.util.delete;

public class BackupDataDeletionManager<T>
{
}
