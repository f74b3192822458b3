/*
 * Combines the StatusLogger and Readiness interfaces into one type, adding no members.
 */
package com.ixdaria.sharepoint;

public interface PstItemSource extends StatusLogger, Readiness
{
}
