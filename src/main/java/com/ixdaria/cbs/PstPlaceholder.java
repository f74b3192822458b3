/*
 * Has no members and carries no state.
 */
package com.ixdaria.cbs;

public class PstPlaceholder
{
}
