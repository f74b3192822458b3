/*
 * Ties dedup event listening to GeneralEventListener without adding members.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.cbs.GeneralEventListener;

public interface DedupEventListener extends GeneralEventListener
{
}
