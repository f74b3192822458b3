package com.ixdaria.cloudbacko.ui;

/**
 * The main window as the v10 screens name it: the same window as {@link UiContext} (which holds
 * the layer methods), so a MainController goes wherever the v7 screens take a UiContext.
 */
public interface MainController extends UiContext
{
}
