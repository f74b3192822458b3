package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Base of the pages' selection listeners (the Mac file source page subclasses it inline and
 * supplies onSelectionChanged).
 */
public abstract class SelectionListenerAdapter implements SelectionListener
{
}
