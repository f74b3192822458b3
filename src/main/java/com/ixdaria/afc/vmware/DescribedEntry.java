package com.ixdaria.afc.vmware;

/**
 * Written for this build (no part holds it): a VMware tree entry with a one-line summary that
 * the explorer shows as its tooltip.
 */
public interface DescribedEntry
{
	String getSummary();
}
