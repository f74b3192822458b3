package com.ixdaria.afc;

/**
 * Written from its callers because no file in the tree holds it: a marker interface that
 * exceptions implement (007 netshare NetShareException; its 002 copy names it ContextualError).
 * Callers use no members.
 */
public interface ExceptionMarker
{
}
