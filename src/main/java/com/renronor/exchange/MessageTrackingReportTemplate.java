/*
 * Two message-tracking report templates: SUMMARY at ordinal 0, RECIPIENT_PATH at 1.
 */
package com.renronor.exchange;

public enum MessageTrackingReportTemplate {
    
    SUMMARY,
    
    RECIPIENT_PATH
}
