/*
 * Abstract base of the section objects that ListSettings.getSection returns; it declares no
 * members.
 */
package com.ixdaria.sharepoint;

public abstract class ListSettingsSection
{
}
