package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.google.GoogleCallback;

public abstract class DriveCallback<V> extends GoogleCallback<V>
{

    /**
     * Shared callback whose call does nothing and returns null.
     */
    public static final DriveCallback<Void> VOID_CALLBACK = new DriveCallback<Void>()
    {
        @Override
        public Void call()
        {
            return null;
        }
    };

}
