/*
 * Concrete Environment with no members, used as DeviceGroup's default.
 */
package com.ixdaria.sharepoint;

final class DefaultEnvironment extends Environment
{
}
