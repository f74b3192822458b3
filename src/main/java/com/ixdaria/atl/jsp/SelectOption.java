package com.ixdaria.atl.jsp;

import java.util.HashMap;
import java.util.Map;

/**
 * A SelectOption represents an html select's option
 */
public class SelectOption extends IEvents$Adapter
    implements Map.Entry<String, String>, com.ixdaria.afc.util.Copyable<SelectOption>
{
    /**
     * An html option as a key/value pair. After construction the key only changes through
     * clone(SelectOption).
     */
    private String key;
    private String value;
    private String style;
    private boolean disabled;
    private HashMap<String,String> customData;

    /**
     * Constructs a SelectOption without style
     *
     *@param key the key String of the option
     *@param value the value String of the option
     */
    public SelectOption(String key, String value)
    {
        // Creates an option with no style, not disabled, no custom data and no events.
        this(key, value, null, false);
    }

    /**
     * Constructs a SelectOption with style and disabled property
     *
     *@param key the key String of the option
     *@param value the value String of the option
     *@param style the CSS style of the option
     *@param disabled whether option is disabled
     */
    public SelectOption(String key, String value, String style, boolean disabled)
    {
        this(key, value, style, disabled, null);
    }

    /**
     * Constructs a SelectOption with events
     *
     *@param key the key String of the option
     *@param value the value String of the option
     *@param events the events of the option
     */
    public SelectOption(String key, String value, IEvents$Event... events)
    {
        this(key, value, null, false, null, events);
    }

    /**
     * Constructs a SelectOption with style and disabled property
     * and custom data
     *
     *@param key the key String of the option
     *@param value the value String of the option
     *@param style the CSS style of the option
     *@param disabled whether option is disabled
     *@param customData map of custom data
     *@param events the events of the option
     */
    public SelectOption
    (
        String key, String value,
        String style, boolean disabled,
        HashMap<String,String> customData,
        IEvents$Event... events
    )
    {
        // The events are held by IEvents$Adapter.
        super(events);
        this.key = key;
        this.value = value;
        this.style = style;
        this.disabled = disabled;
        this.customData = customData;
    }
    
    /**
     * Returns the key String of the option
     *
     *@return the key String of option
     */
    @Override
    public String getKey()
    {
        return key;
    }
    
    /**
     * Returns the value String of the option
     *
     *@return the value String of option
     */
    @Override
    public String getValue()
    {
        return value;
    }
    
    /**
     * Sets the the value String of the option
     *
     *@param value the value String of option
     *@return old value String of option
     */
    @Override
    public String setValue(String value)
    {
        String ret = this.value;
        this.value = value;
        return ret;
    }
    
    /**
     * Returns the CSS style of the option
     *
     *@return the CSS style of the option
     */
    public String getStyle()
    {
        return style;
    }
    
    /**
     * Returns whether the option is disabled
     *
     *@return if the option disabled
     */
    public boolean isDisabled()
    {
        return disabled;
    }

    /**
     * Returns the map of custom data
     *
     *@return the map of custom data
     */
    public HashMap<String,String> getCustomData()
    {
        return customData;
    }
    
    /**
     * Clones the SelectOption
     *
     *@return the cloned copy
     */
    @Override
    public SelectOption clone()
    {
        // Copies into a blank option, which has no events of its own.
        return clone(new SelectOption("", ""));
    }
    
    /**
     * Sets the field values to the param option and returns it
     *
     *@param option
     *@return the cloned copy
     */
    public SelectOption clone(SelectOption option)
    {
        // A null target gets a newly built clone instead.
        if (option == null)
            return clone();
        
        // Only key, value, style, disabled and custom data are copied. The target keeps its own
        // events.
        option.key = this.key;
        option.value = this.value;
        option.style = this.style;
        option.disabled = this.disabled;
        
        // copy customData so the clone can be modified independently
        option.customData = customData != null ? new HashMap<String,String>(customData) : null;
        
        return option;
    }
}
