package com.ixdaria.afc.net.ms;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListener;

public class ConsoleEventListener implements GeneralEventListener
{
    @Override
    public void doDebug(EventModel.ModelObject<?> paramModelObject)
    {
        System.out.println((Object) paramModelObject.getObject());
    }

    @Override
    public void doHideInfo(EventModel.ModelObject<?> paramModelObject)
    {
        System.out.println((Object) paramModelObject.getObject());
    }

    @Override
    public void doInfo(EventModel.ModelObject<?> paramModelObject)
    {
        System.out.println((Object) paramModelObject.getObject());
    }

    @Override
    public void doWarn(EventModel.ModelObject<?> paramModelObject)
    {
        System.out.println((Object) paramModelObject.getObject());
    }

    @Override
    public void doError(EventModel.ModelObject<?> paramModelObject)
    {
        System.err.println((Object) paramModelObject.getObject());
    }

    @Override
    public void doSystemInfo(EventModel.ModelObject<?> paramModelObject)
    {
        System.out.println((Object) paramModelObject.getObject());
    }

    @Override
    public void doSystemError(EventModel.ModelObject<?> paramModelObject)
    {
        System.err.println((Object) paramModelObject.getObject());
    }
}
