package com.ixdaria.obx.ui;

/**
 * A call back to the user interface that a restore may need while it runs; the profile options
 * hand it to the restore as one of its controllers.
 */
public interface CallbackController
{
}
