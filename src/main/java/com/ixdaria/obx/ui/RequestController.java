package com.ixdaria.obx.ui;

/**
 * A request to the user that a restore may need while it runs; the profile options hand it to the
 * restore as one of its controllers.
 */
public interface RequestController
{
}
