package com.ixdaria.atl.jsp;

import com.ixdaria.atl.jsp.IEvents$Event;

/**
 * The class is used to describe an action's trigger button. 
 */
public class ButtonInfo extends LabelInfo
{
    /**
     * The trigger of the button.
     */
    private ITrigger trigger;
    
    /**
     * The read access privilege.
     */
    private String readPrivilege;
    
    /**
     * The write access privilege.
     */
    private String writePrivilege;
    
    /**
     * Flag to specify if the button should open a new frame.
     */
    private boolean openNewFrame;
    
    /**
     * Construct an instance with a name, text and the trigger.
     * @param name the name of the button.
     * @param text the text of the button.
     * @param trigger the trigger of the button.
     */
    public ButtonInfo(String name, String text, ITrigger trigger)
    {
        // Defaults to opening a new frame, with no privileges and no events.
        this(name, text, trigger, true);
    }
    
    /**
     * Constructs and instance with a name, text, trigger and a flag that specifies if a
     * new frame should be opened.
     * @param name the name of the button.
     * @param text the text of the button.
     * @param trigger the trigger of the button.
     * @param openNewFrame the flag to specify if a new frame should be opened.
     */
    public ButtonInfo(String name, String text, ITrigger trigger, boolean openNewFrame)
    {
        // Read and write privileges are left null when none are given.
        this(name, text, trigger, openNewFrame, null, null);
    }
    
    /**
     * Construct an instance with a name, text, and some events.
     * @param name the name of the button.
     * @param text the text to be used by the button.
     * @param events the events associated with the button.
     */
    public ButtonInfo(String name, String text, IEvents$Event... events)
    {
        // Events-only buttons have no trigger, open a new frame and carry no privileges.
        this(name, text, null, true, null, null, events);
    }
    
    /**
     * Constructs an instance with a name, text, trigger, openNewFrame and privileges.
     * @param name of the button.
     * @param text the text to be used by the button.
     * @param trigger the trigger of the button.
     * @param openNewFrame flag to indicate whether the button should open a new frame.
     * @param readPrivilege the read access privilege.
     * @param writePrivilege the read write access privilege.
     */
    public ButtonInfo(String name, String text, ITrigger trigger, boolean openNewFrame, String readPrivilege, String writePrivilege)
    {
        // The cast passes events as a null array rather than an array holding one null element.
        this(name, text, trigger, openNewFrame, readPrivilege, writePrivilege, (IEvents$Event[])null);
    }
    
    /**
     * Constructs an instance with a name, text, trigger, openNewFrame, privileges
     * and events.
     * @param name of the button.
     * @param text the text to be used by the button.
     * @param trigger the trigger of the button.
     * @param openNewFrame flag to indicate whether the button should open a new frame.
     */
    public ButtonInfo(String name, String text, ITrigger trigger, boolean openNewFrame, String readPrivilege, String writePrivilege, IEvents$Event... events)
    {
        // Only name, text and events reach LabelInfo, and its three other arguments are left null.
        // Events is null when the button is built through the trigger constructors.
        super(name, text, null, null, null, events);
        
        this.trigger = trigger;
        this.openNewFrame = openNewFrame;
        this.readPrivilege = readPrivilege;
        this.writePrivilege = writePrivilege;
    }
    
    /**
     * Returns the trigger for the button.
     * @return the trigger for the button.
     */
    public ITrigger getTrigger()
    {
        return trigger;
    }
    
    /**
     * Returns a flag that indicates whether the button should open a new frame.
     * @return a flag that indicates whether the button should open a new frame.
     */
    public boolean isOpenNewFrame()
    {
        return openNewFrame;
    }
    
    /**
     * Sets a flag that indicates whether the button should open a new frame.
     * @param openNewFrame flag that indicates whether the button should open a new frame.
     */
    public void setOpenNewFrame(boolean openNewFrame)
    {
        this.openNewFrame = openNewFrame;
    }

    /**
     * Returns the read access privilege for the button.
     * @return the read access privilege for the button.
     */
    public String getReadPrivilege()
    {
        return readPrivilege;
    }

    /**
     * Sets the read access privilege for the button.
     * @param readPrivilege the read access privilege for the button.
     */
    public void setReadPrivilege(String readPrivilege)
    {
        this.readPrivilege = readPrivilege;
    }

    /**
     * Returns the read write access privilege for the button.
     * @return the read write access privilege for the button.
     */
    public String getWritePrivilege()
    {
        return writePrivilege;
    }

    /**
     * Sets the read write access privilege for the button.
     * @param writePrivilege the read write access privilege for the button.
     */
    public void setWritePrivilege(String writePrivilege)
    {
        this.writePrivilege = writePrivilege;
    }
}
