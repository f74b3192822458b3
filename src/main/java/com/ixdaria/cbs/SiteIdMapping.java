package com.ixdaria.cbs;

/**
 * The id of a backed-up site and the id of the site it is restored to.
 */
public class SiteIdMapping extends SitePathPair {
	public SiteIdMapping(String aSourceSiteId, String aTargetSiteId) {
		super(aSourceSiteId, aTargetSiteId);
	}
}
