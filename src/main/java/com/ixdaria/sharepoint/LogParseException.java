package com.ixdaria.sharepoint;

import java.io.IOException;

public class LogParseException extends IOException {
    public LogParseException(String paramString) {
        super("[AbstractLogFile.ParseExpt] " + paramString);
    }

    public LogParseException(String paramString, Throwable paramThrowable) {
        super("[AbstractLogFile.ParseExpt] " + paramString, paramThrowable);
    }
}
