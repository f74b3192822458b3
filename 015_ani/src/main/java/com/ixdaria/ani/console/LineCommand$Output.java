/*
 * Holds the exit code and the text lines of one run in three lists: standard output, error output,
 * and both mixed in the order they were added. Each add method appends to its own list and also to
 * the combined list. The string getters hand a list to getMessage, which joins its lines. The
 * lists are Vectors, whose synchronized add lets separate threads append safely.
 */
package com.ixdaria.ani.console;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Encapsulates the output of an execution.
 */
public class LineCommand$Output {
    /**
     * Stays 0 until setExitCode is called.
     */
    private int exitCode;
    private Collection<String> outputMessages;
    private Collection<String> errorMessages;
    private Collection<String> combinedMessages;

    public LineCommand$Output() {
        this.outputMessages = new Vector<String>(128);
        this.errorMessages = new Vector<String>(128);
        // Keeps the arrival order across both streams, because each add method also appends here.
        this.combinedMessages = new Vector<String>(128);
    }

    public int getExitCode() {
        return this.exitCode;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    public void addOutputMessage(String message) {
        this.outputMessages.add(message);
        this.combinedMessages.add(message);
    }

    public void addErrorMessage(String message) {
        this.errorMessages.add(message);
        this.combinedMessages.add(message);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in later calls.
     */
    public Collection<String> getOutputMessages() {
        return this.outputMessages;
    }

    public Collection<String> getErrorMessages() {
        return this.errorMessages;
    }

    public Collection<String> getCombineMessages() {
        return this.combinedMessages;
    }

    public String getOutputMessage() {
        return LineCommand$Output.getMessage(this.outputMessages);
    }

    public String getErrorMessage() {
        return LineCommand$Output.getMessage(this.errorMessages);
    }

    public String getCombineMessage() {
        return LineCommand$Output.getMessage(this.combinedMessages);
    }

    /**
     * Returns null, not an empty string, for a null or empty list; lines are joined with no
     * separator, so ["a", "b"] gives "ab".
     */
    public static String getMessage(Collection<String> messages) {
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        String message = "";
        Iterator<String> iterator = messages.iterator();
        while (iterator.hasNext()) {
            message = message + iterator.next();
        }
        return message;
    }
}
