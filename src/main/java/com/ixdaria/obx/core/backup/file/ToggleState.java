package com.ixdaria.obx.core.backup.file;

/**
 * Starts enabled. The value is not synchronised, so a change made on one thread has no guaranteed
 * visibility on another.
 */
public class ToggleState
{
    private boolean isEnabled = true;

    /**
     * Get the enable state of the toggle
     */
    public boolean isEnabled()
    {
        return isEnabled;
    }

    /**
     * Use to toggle the state to an enable state with 'true' passed<br>
     * or a disable state with 'false' passed
     * @param enabled
     */
    public void setEnabled(boolean enabled)
    {
        this.isEnabled = enabled;
    }
}
