/*
 * Linux helper that loads the native library through super(true) and then asks the native code for
 * two feature flags. The detect calls need the library loaded first, which the superclass
 * constructor guarantees.
 */
package com.ixdaria.autoupdate;

public class NixFeatureUtil extends TaskScheduler
{
    private boolean supportsFeatureOne = false;

    private boolean supportsFeatureTwo = false;

    private native boolean detectFeatureOne();

    private native boolean detectFeatureTwo();

    public NixFeatureUtil()
    {
        super(true);
        supportsFeatureOne = detectFeatureOne();
        supportsFeatureTwo = detectFeatureTwo();
    }
}
