/*
 * An empty class with no supertype but Object; DescendantPathMatcher checks tasks against it.
 */
package com.ixdaria.obx.core.backup.file;

public class PlaceholderTask
{
}
