package com.ixdaria.sharepoint;

/**
 * Default no-op logger used when callers pass {@code null} to
 * {@link SftpService}.
 */
class NoOpSftpLogger implements SftpLogger {

    NoOpSftpLogger(SftpService service) {
    }

    /**
     * Discards every message, so SftpService can call its logger without a null check.
     */
    @Override
    public void info(String tag, String message) {
        // intentional no-op
    }

    @Override
    public void error(String tag, String tag2, Throwable t, String message) {
        // intentional no-op
    }
}
