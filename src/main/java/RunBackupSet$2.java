/*
 * Ignores every backup-set event: each callback, including the extra doError and doWarn, has an
 * empty body, and the constructor keeps no reference to the job it is given.
 */
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultModelListener;

class RunBackupSet$2 extends DefaultModelListener {
    RunBackupSet$2(RunBackupSet job)
    {
    }

    @Override
    public void onAddEvent(EventModel.ModelObject eo) {}

    @Override
    public void onBuildEvent(EventModel.ModelObject eo) {}

    @Override
    public void onCompleteEvent(EventModel.ModelObject eo) {}

    @Override
    public void onDeleteEvent(EventModel.ModelObject eo) {}

    public void doError(EventModel.ModelObject eo) {}

    public void doWarn(EventModel.ModelObject eo) {}

    @Override
    public void onErrorEvent(EventModel.ModelObject eo) {}
}
