/*
 * Event for one access to a named file, carrying a position, a length and an info string.
 */
package com.ixdaria.sharepoint;

public class FileAccessEvent extends FileEvent {
    protected long position = 0;
    protected int length = 0;
    protected String info = "";

    public FileAccessEvent(String name) {
        super(name);
    }

    /**
     * Replaces all three values together; until it is called they are 0, 0 and an empty string.
     */
    public void set(long position, int length, String info) {
        this.position = position;
        this.length = length;
        this.info = info;
    }

    @Override
    public String toString() {
        return "Access file '" + name + "', pos=" + position + ", len=" + length + ", info=" + info;
    }
    
}
