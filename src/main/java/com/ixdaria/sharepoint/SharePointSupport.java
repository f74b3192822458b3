/*
 * Empty class with no members or behavior.
 */
package com.ixdaria.sharepoint;

public class SharePointSupport
{
}
