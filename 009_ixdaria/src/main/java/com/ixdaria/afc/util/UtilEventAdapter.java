/*
 * Gives every UtilEventListener callback an empty body, so a subclass overrides only the events it
 * cares about and ignores the rest.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.EventModel;

public abstract class UtilEventAdapter implements UtilEventListener
{
    @Override
    public void onInfo(EventModel.ModelObject pModelObject)
    {
        
    }

    @Override
    public void onWarn(EventModel.ModelObject pModelObject)
    {
        
    }

    @Override
    public void onError(EventModel.ModelObject pModelObject)
    {
        
    }

    @Override
    public void onFileError(String pPath, String pError)
    {
        
    }
}
