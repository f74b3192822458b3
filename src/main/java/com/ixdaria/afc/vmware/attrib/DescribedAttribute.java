package com.ixdaria.afc.vmware.attrib;

/**
 * Written for this build (no part holds it): a VMware attribute object with a description that
 * the explorer shows as its tooltip.
 */
public interface DescribedAttribute
{
	String getDescription();
}
