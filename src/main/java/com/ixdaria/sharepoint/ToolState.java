/*
 * Holds an initialized flag and an output text; construction calls reset, which sets them to false
 * and empty.
 */
package com.ixdaria.sharepoint;

class ToolState
{
    private boolean initialized = false;
    private String output = "";

    ToolState()
    {
        reset();
    }

    protected void reset()
    {
        this.initialized = false;
        this.output = "";
    }
}
