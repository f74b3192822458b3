/*
 * Base for confirmable restore phases that share the owner command and its TiberoFileManager; a
 * step's boolean result tells the caller whether to continue.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

abstract class RestoreStep {

    protected TiberoFileManager tbrInfo;

    final RestoreTiberoCmd owner;

    protected RestoreStep(RestoreTiberoCmd owner, TiberoFileManager tbrInfo) {
        this.owner = owner;
        this.tbrInfo = tbrInfo;
    }

    protected abstract String describe();

    protected abstract boolean execute() throws Exception;

    /**
     * In debug mode (owner.ui set), each task waits on a single Continue option before it runs,
     * which gives a pause point between tool commands.
     */
    protected void runTask(ActionTask task) throws Exception {
        if (owner.ui != null) {
            // confirm to continue
            owner.ui.show(3, "Execute : " + task.describe() + "?", owner.continueOptions, 0);
        }

        task.execute();
    }

    protected boolean confirmAndRun() throws Exception {
        OptionItem oname;
        if (owner.ui != null) {
            owner.ui.show(3, "Execute : " + describe() + "?", owner.yesNoOptions, 0);
            oname = owner.ui.getSelection();
        } else {
            // Without a prompt every step runs as if YES was chosen.
            oname = new OptionItem(OPTION.YES.name());
        }

        // NO skips the step but returns true, so the caller carries on. YES returns execute's
        // result. Terminate, or no selection, returns false, which the caller treats as a stop.
        if (oname != null) {
            if (oname.getKey().equals(OPTION.NO.name())) {
                return true;
            }
            if (oname.getKey().equals(OPTION.YES.name())) {
                return execute();
            }
        }

        return false;
    }

    protected void pause() {
        new Sleeper().sleep(2000);
    }
}
