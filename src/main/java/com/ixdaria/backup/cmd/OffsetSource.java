// Progress of one SeekableInput against a fixed total, handed to the archive context's log as an
// event: written for this build, in no file (members from 008 SizedSource's super(master, ox),
// update(String), describe() and @Override getLength(), and RestoreFileProgressListener's
// getSource()/getPercent(); 007 twin cbs.AbstractProgress total/getPercent()/getCurrent()).
package com.ixdaria.backup.cmd;

public abstract class OffsetSource extends SourceHolder {
    /** The length that counts as 100 percent. */
    protected long total;

    /** The text given with the last update. */
    protected String message;

    protected OffsetSource(SeekableInput source, long total) {
        super(source);
        this.total = total;
    }

    /**
     * @return the current length as a percentage of the total; 100 when the total is not positive
     */
    public int getPercent() {
        if (total > 0) {
            return (int) (getLength() * 100 / total);
        }
        return 100;
    }

    /**
     * @return the length reached so far
     */
    protected abstract long getLength();

    /**
     * @return the printable description of the held source
     */
    public String describe() {
        return source.describe();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Keeps the message and hands this event to the source's archive context.
     */
    public void update(String message) {
        this.message = message;
        source.context.log(this);
    }
}
