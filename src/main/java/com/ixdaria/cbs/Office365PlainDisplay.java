/*
 * Office 365 display with behaviour identical to Office365ItemDisplay, adding nothing.
 */
package com.ixdaria.cbs;

public class Office365PlainDisplay extends Office365ItemDisplay
{
}
