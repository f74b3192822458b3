// Written for this build: where a web-server settings table is shown; names taken from its callers.
package com.ixdaria.cbs.system.config.system;

/**
 * GENERAL: the system configuration page; BRANDING: the connector settings of a branded
 * system user.
 */
public enum ListServerSettingsBean$Location
{
    GENERAL,
    BRANDING
}
