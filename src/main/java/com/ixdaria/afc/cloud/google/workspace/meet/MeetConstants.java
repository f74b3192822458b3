package com.ixdaria.afc.cloud.google.workspace.meet;

import java.util.regex.Pattern;

public interface MeetConstants {
    /**
     * Matches a title followed by a start time in parentheses,
     * e.g. "Weekly sync (2024-12-31 11:00:00 GMT+08)".
     * <p>
     * Groups: 1 title, 2 date and time with optional time zone, 3 date, 4 time, 5 time zone, 6 remainder.
     *
     * @see Pattern#matcher(CharSequence)
     */
    Pattern PARENTHESIZED_DATE_PATTERN = Pattern.compile("^(.*?)\\s\\((([\\d-]+)\\s([\\d:]+)(?:\\s(GMT(?:[+-]\\d{1,2})?))?)\\)(.*)$");

    /**
     * Matches a title followed by a dash and a start time,
     * e.g. "Weekly sync - 2024/12/31 11:00:00 GMT+08:00".
     * <p>
     * Note: The dash (-) can be EnDash (–, U+2013) or HyphenMinus(-, U+002D).
     * <p>
     * Groups: 1 title, 2 date and time with optional time zone, 3 date, 4 time, 5 time zone, 6 remainder.
     *
     * @see Pattern#matcher(CharSequence)
     */
    Pattern DASHED_DATE_PATTERN = Pattern.compile("^(.*?)\\s[-–]\\s(([\\d/]+)\\s([\\d:]+)(?:\\s(GMT(?:[+-]\\d{1,2}:\\d{2})?))?)(.*)$");

    /**
     * @return Whether value is the extended type of an artifact directory.
     */
    static boolean isDirectoryName(String value) {
        // These names must stay in step with the directory extended types in Artifact$Type.
        return "MEET_CHAT_TRANSCRIPTS".equals(value) || "MEET_RECORDINGS".equals(value)
                || "MEET_TRANSCRIPTS".equals(value);
    }// E.o.isDirectoryName

    /**
     * @return Whether value is the extended type of an artifact file.
     */
    static boolean isExtType(String value) {
        // These names must stay in step with the file extended types in Artifact$Type.
        return "MEET_CHAT_TRANSCRIPT".equals(value) || "MEET_RECORDING".equals(value)
                || "MEET_TRANSCRIPT".equals(value);
    }// E.o.isExtType
}
