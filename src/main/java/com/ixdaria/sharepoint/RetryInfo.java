package com.ixdaria.sharepoint;

/**
 * This class provides information to indicate that the retry process has started.
 * 
 */
public class RetryInfo extends AppEvent {
    private String name;

    private long retrySleepTime;
    
    /**
     * Parameters for tagging to differentiate RetryInfo object
     * of similar class
     */
    protected String tag;

    /**
     * Creates a new RetryInfo object for the specified EventSource, name, and retry sleep time.
     * 
     * @param source         the EventSource object, e.g. Logger3 object
     * @param name           the name of this info object
     * @param retrySleepTime the retry sleep time in millisecond
     */
    public RetryInfo(EventSource source, String name, long retrySleepTime) {
        // With a null tag, formatTag returns an empty string.
        this(source, 
             name, 
             retrySleepTime, 
             null /*tag*/);
    }
    
    /**
     * Creates a new RetryInfo object for the specified EventSource, name, retry sleep time, and some tagging parameter. 
     * 
     * @param source         the EventSource object, e.g. Logger3 object
     * @param name           the name of this info object
     * @param retrySleepTime the retry sleep time in millisecond
     * @param tag            the tagging parameter, may be null
     */
    public RetryInfo(EventSource source, String name, long retrySleepTime, String tag) {
        super(source,
              name);
        
        // The name is also kept here, so getName and toString do not depend on how AppEvent stores
        // it.
        this.name = name;
        this.retrySleepTime = retrySleepTime;
        this.tag = tag;
    }

    /**
     * Returns the name of this info object.
     * 
     * @return the name of this info object
     */
    public String getName() {
        return name;
    }
    
    /**
     * Returns the retry sleep time of this info object in millisecond.
     * 
     * @return the retry sleep time of this info object in millisecond
     */
    public long getDelay() {
        return retrySleepTime;
    }
    
    /**
     * Returns tag format
     * 
     * @return String
     */
    public String formatTag() {
        // A null or empty tag yields "". Otherwise the result is "[tag] " with a trailing space,
        // ready to prefix a message.
        return ((tag != null && !"".equals(tag)) ? "[" + tag + "] " : "");
    }

    /**
     * Returns a String representation of this RetryInfo object.
     * 
     * @return a String representation of this RetryInfo object
     */
    @Override
    public String toString() {
        // Logging this event prints just the name. For retries, that name is the full message
        // built in onRetry.
        return getName();
    }
}
