/*
 * Marks the entry list read from a "LobSInc" child as a separate type, adding nothing to the
 * inherited list behaviour.
 */
package com.ixdaria.cbs;

public class IncrementalLobInfo extends XmlEntryList<LobEntry>
{

}
