package com.ixdaria.cloudbacko.ui;

/**
 * The main window as the screens of the v7 client name it: the same window as
 * {@link MainController}, so a UiContext is passed wherever the v10 screens take a MainController.
 */
public interface UiContext extends MainController
{
}
