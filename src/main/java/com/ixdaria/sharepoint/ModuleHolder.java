/*
 * Declares an empty public class with no members.
 */
package com.ixdaria.sharepoint;

public class ModuleHolder
{
}
