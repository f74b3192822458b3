package com.ixdaria.afc.mail;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A stream that can be read more than once: subclasses rebuild the underlying stream in reopen.
 */
public abstract class MailInputStream extends FilterInputStream {

    public abstract void reopen();

    public MailInputStream(InputStream in) {
        super(in);
    }

    /** Closing does not end the stream: it reopens the underlying source so it can be read again. */
    @Override
    public void close() {
        reopen();
    }

    /**
     * Closes only the current underlying stream; a null stream is skipped, so calling this before
     * the first open does nothing.
     */
    public void closeStream() {
        try {
            if (in != null) super.close();
        } catch (Throwable e) {
            // Close failures reach the caller as the original checked exception, undeclared.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows the given exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
