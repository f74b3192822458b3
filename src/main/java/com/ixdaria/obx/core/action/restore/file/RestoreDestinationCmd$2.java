/*
 * Bridges model-listener callbacks onto a ModelEventDispatcher, forwarding each object unchanged:
 * load events fire as progress, debug as complete, group as error, hash as cancel and notify as
 * skip.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.ModelEventDispatcher;

class RestoreDestinationCmd$2 extends DefaultModelListener {
    final ModelEventDispatcher dispatcher;

    RestoreDestinationCmd$2(ModelEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onLoadEvent(EventModel.ModelObject object) {
        this.dispatcher.fireProgress(object);
    }

    @Override
    public void onDebugEvent(EventModel.ModelObject object) {
        this.dispatcher.fireComplete(object);
    }

    @Override
    public void onGroupEvent(EventModel.ModelObject object) {
        this.dispatcher.fireError(object);
    }

    @Override
    public void onHashEvent(EventModel.ModelObject object) {
        this.dispatcher.fireCancel(object);
    }

    @Override
    public void onNotifyEvent(EventModel.ModelObject object) {
        // A notify event also prints a stack trace of the current call to standard output before
        // being fired as a skip.
        System.out.println(DebugLog2.getStackTrace(new Exception(), true));
        this.dispatcher.fireSkip(object);
    }
}
