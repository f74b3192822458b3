/*
 * Event for opening or closing a named file. It reads as an open until setClosed(true) switches
 * toString to the close text.
 */
package com.ixdaria.sharepoint;

public class FileOpenCloseEvent extends FileEvent {
    protected boolean closed = false;

    public FileOpenCloseEvent(String name) {
        super(name);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
    
    @Override
    public String toString() {
        if (this.closed) {
            return "Close file '" + name + "'";
        }
        return "Open file '" + name + "'";
    }

}
