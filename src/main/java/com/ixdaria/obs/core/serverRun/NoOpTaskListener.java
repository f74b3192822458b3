// Written for this build: in no file; the call-back controller a run-direct restore in its own process (RunVMwareRunDirectRestoreJob) gives its profile options.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obx.ui.CallbackController;

/**
 * The call-back controller (ProfileOptions' CallbackController slot) of a restore with no user
 * interface to call back: it receives nothing.
 */
public class NoOpTaskListener implements CallbackController
{
}
