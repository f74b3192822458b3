/*
 * Predicate that decides whether a given websocket entity is accepted.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.afc.net.ws.IEntity;

public interface EntityFilter {
    boolean matches(IEntity entity);
}
