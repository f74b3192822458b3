/*
 * Package-private class with no fields or methods beyond the default constructor.
 */
package com.ixdaria.obx.core.backup.file;

class EmptyMarker
{
}
