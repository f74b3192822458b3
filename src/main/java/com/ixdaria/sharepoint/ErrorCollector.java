/*
 * Holds four status flags for a run and a map of failures keyed by path. It has plain getters and
 * setters and a formatter that joins every error into one string.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ErrorCollector {

    boolean completed;
    boolean paused;
    boolean failed;
    boolean cancelled;
    /**
     * Keyed by path, so a second error for the same path replaces the first.
     */
    private final HashMap errors;

    public ErrorCollector() {
        super();

        this.errors = new HashMap();
    }

    public boolean getCompleted() {
        return this.completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean getPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean getFailed() {
        return this.failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean getCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void addError(String path, Throwable error) {
        this.errors.put(path, error);
    }

    /**
     * Builds one "[Path: p, Fault: m]" per entry with no separator between them, in HashMap
     * iteration order. It returns an empty string when there are no errors, and a null message
     * shows as "null".
     */
    public String formatErrors() {
        String result = "";
        String path;
        String fault;
        for (Iterator iterator = this.errors.entrySet().iterator(); iterator.hasNext(); result = result + "[Path: " + path + ", Fault: " + fault + "]") {
            Map.Entry entry = (Map.Entry)iterator.next();
            path = (String)entry.getKey();
            fault = ((Throwable)entry.getValue()).getMessage();
        }

        return result;
    }

    public HashMap getErrors() {
        // Returns the map held in this object, so changes made by callers show up in formatErrors.
        return this.errors;
    }

}
