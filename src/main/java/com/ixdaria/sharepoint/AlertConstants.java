/*
 * Declares a public class with no members of its own.
 */
package com.ixdaria.sharepoint;

public class AlertConstants
{
}
