package com.ixdaria.cloudbacko.uicomponent;

/**
 * A {@link ListEventListener} of a {@link JAddNewList} (destinations, schedules, filters,
 * commands, policies, bandwidth controls): the panel overrides its add hook (add button) and its
 * edit or select hook (an item of the list).
 */
public abstract class AddNewDestListListener implements ListEventListener
{
}
