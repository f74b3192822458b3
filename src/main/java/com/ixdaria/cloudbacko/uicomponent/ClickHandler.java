package com.ixdaria.cloudbacko.uicomponent;

/**
 * A {@link ListEventListener} of a list whose panel only acts on a click on an item (onClick,
 * onAction ...); the panels create it as an anonymous class overriding their click hook.
 */
public abstract class ClickHandler implements ListEventListener
{
}
