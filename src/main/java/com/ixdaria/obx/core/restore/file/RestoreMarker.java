/*
 * Empty class with no members; it carries no state or behaviour.
 */
package com.ixdaria.obx.core.restore.file;

public class RestoreMarker
{
}
