/*
 * Logger and restore source provider handed to the restore job. Log calls go to the checker's log,
 * with exceptions formatted and logged at debug level, and debug, trace and tags always report
 * off. As a source provider it supports no node and returns no source or stream. It accepts a file
 * only when the check task's filter does.
 */
package com.ixdaria.sharepoint;

class IntegritySink implements JobLogger, RestoreSourceProvider {
    final IntegrityChecker owner;

    protected IntegritySink(IntegrityChecker owner) {
        this.owner = owner;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isTraceEnabled() {
        return isDebugEnabled();
    }

    @Override
    public boolean hasTag(String kind, String... parameters) {
        return false;
    }

    @Override
    public void logInfo(String msg) {
        this.owner.logInfo(msg);
    }

    @Override
    public void logWarning(String msg) {
        this.owner.logWarning(msg);
    }

    @Override
    public void logError(String msg) {
        this.owner.logError(msg);
    }

    @Override
    public void logException(String msg, Throwable ex) {
        this.owner.logDebug(ApplicationLogger.formatMessage(msg, ex, null));
    }

    @Override
    public void logObject(Object obj) {
    }

    /**
     * On flush, writes the runtime and overall statistics of the task's progress as two info
     * lines.
     */
    @Override
    public void flush() {
        this.logInfo(this.owner.checkTask.progress.runtimeStats.toString());
        this.logInfo(this.owner.checkTask.progress.overallStats.toString());
    }

    @Override
    public boolean isSupported(ParticipantNode pn) {
        return false;
    }

    @Override
    public RestoreFileSet getSource(ParticipantNode pn) {
        return null;
    }

    @Override
    public RestoreOutputHandler openStream(RestoreLogger2 targetStream, RestoreFileEntry recipient) {
        return null;
    }

    @Override
    public boolean canHandle(RestoreFileInfo info) {
        return this.owner.checkTask.filter.accepts(info);
    }
}
