/*
 * Marker interface that gives Rps request types the constants of ObsConstants through inheritance,
 * adding none of its own.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.obs.ObsConstants;

public interface IRpsRequestBase extends ObsConstants
{}
