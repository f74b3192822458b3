/*
 * Property set that adds no exclusions and no properties: every entry passes filterProperty, and
 * buildProperties yields an empty list.
 */
package com.ixdaria.sharepoint;

public class EmptyMessageProperties extends MessagePropertyBase
{
}
