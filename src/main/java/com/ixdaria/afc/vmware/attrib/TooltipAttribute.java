package com.ixdaria.afc.vmware.attrib;

/**
 * Written for this build (no part holds it): a VMware attribute object that gives the
 * explorer's tooltip text itself (asked before any description or summary).
 */
public interface TooltipAttribute
{
	String getTooltip();
}
