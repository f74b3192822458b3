/*
 * Adapts LvmLogger to a ProgressListener: each message goes to the reporter when one is set, and
 * is also printed to standard output when there is no reporter or
 * NixBareMetalSystemProperties.backupDebug is on. Errors are reduced to their message text.
 */
package com.ixdaria.sharepoint;

class LvmManagerLogger extends LvmLogger {

    final ProgressListener reporter;
    final LvmFileHandler manager;

    LvmManagerLogger(LvmFileHandler manager, ProgressListener reporter) {
        this.manager = manager;
        this.reporter = reporter;
    }

    @Override
    public void logInfo(String msg) {
        if(reporter != null) {
            reporter.logInfo(msg);
        }
        if(reporter == null || NixBareMetalSystemProperties.backupDebug) {
            System.out.println("[Info]" + msg);
        }
    }

    @Override
    public void logDebug(String msg) {
        if(reporter != null) {
            reporter.logDebug(msg);
        }
        if(reporter == null || NixBareMetalSystemProperties.backupDebug) {
            System.out.println("[DBug]" + msg);
        }
    }

    @Override
    public void logError(Throwable e) {
        if(reporter != null) {
            // Only the message is passed on; the stack trace goes no further.
            reporter.logError(e.getMessage());
        }
        if(reporter == null || NixBareMetalSystemProperties.backupDebug) {
            System.out.println("[Erro]" + e.getMessage());
        }
    }

    @Override
    public boolean isEnabled(LogLevel logLevel) {
        // Example: isEnabled(NORMAL) is true in both modes, isEnabled(ALL) only while backupDebug
        // is set, and isEnabled(OFF) never.
        return isLevelEnabled(logLevel, NixBareMetalSystemProperties.backupDebug ? LogLevel.ALL : LogLevel.NORMAL);
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public String escape(String str) {
        return str;
    }

}
