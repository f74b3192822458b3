package com.ixdaria.cloudbacko.uicomponent;

/**
 * Index and text of a single passcode field.
 */
public final class PasscodeState
{
    int  index;
    String text;

    public PasscodeState()
    {
        // An index of -1 marks a field that has no position in the panel yet.
        index = -1; // make invalid by default
        text  = "" ;
    }

    public int getIndex() { return index; }
}
