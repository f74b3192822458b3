/*
 * Turns integrity-check log callbacks into levelled output: start, interrupt, progress and end are
 * info, doError is erro and doWarn is warn. Each event goes first to the job's logger and then to
 * the owning check's console printer.
 */
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.LogEventAdapter;

class RunDataIntegrityCheck$1 extends LogEventAdapter {
    final RunDataIntegrityCheck check;

    RunDataIntegrityCheck$1(RunDataIntegrityCheck check) {
        this.check = check;
    }

    @Override
    public void onStart(EventModel.ModelObject eo)
    {
        dispatchEvent(eo, "info");
    }

    @Override
    public void doError(EventModel.ModelObject eo)
    {
        dispatchEvent(eo, "erro");
    }

    @Override
    public void doWarn(EventModel.ModelObject eo)
    {
        dispatchEvent(eo, "warn");
    }

    @Override
    public void onInterrupt(EventModel.ModelObject eo)
    {
        dispatchEvent(eo, "info");
    }

    @Override
    public void onLogProgress(EventModel.ModelObject eo)
    {
        dispatchEvent(eo, "info");
    }

    @Override
    public void onEnd(EventModel.ModelObject eo)
    {
        dispatchEvent(eo, "info");
    }

    /**
     * A logger failure is printed and swallowed so the console line is still written. A type other
     * than the three known strings skips the logger but still prints.
     */
    private void dispatchEvent(EventModel.ModelObject<?> eo, String type)
    {
        try
        {
            if ("info".equals(type))
            {
                check.obsManager.getLogger().info(eo);
            }
            else if ("warn".equals(type))
            {
                check.obsManager.getLogger().warn(eo);
            }
            else if ("erro".equals(type))
            {
                check.obsManager.getLogger().error(eo);
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        check.logEvent(eo, type);
    }
}
