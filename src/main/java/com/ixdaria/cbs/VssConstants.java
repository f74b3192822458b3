/*
 * Declares no members; VssDiffIncConstants implements it as a marker.
 */
package com.ixdaria.cbs;

public interface VssConstants
{
}
