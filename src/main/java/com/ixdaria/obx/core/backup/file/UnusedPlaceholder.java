/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixdaria.obx.core.backup.file;

public class UnusedPlaceholder {
}
