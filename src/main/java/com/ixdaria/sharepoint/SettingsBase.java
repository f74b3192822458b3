/*
 * Abstract type with no members.
 */
package com.ixdaria.sharepoint;

public abstract class SettingsBase
{
}
