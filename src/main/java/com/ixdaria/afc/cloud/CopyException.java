// Written for this build: the v10 storage services' "invalid parameter" error (in no file; 007 obs.ObsStorageService/ObsStorageServiceProxy, CloudErrorChecker, rps.RpsStorageService, cbs.AcpManager throw or declare it where the 006 ObsStorageService throws InvalidParameterExpt for the same empty object names): a thin join on InvalidParameterExpt.
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class CopyException extends InvalidParameterExpt
{
    public CopyException(String message)
    {
        super(message);
    }

    public CopyException(String message, Throwable e)
    {
        super(message, e);
    }
}
