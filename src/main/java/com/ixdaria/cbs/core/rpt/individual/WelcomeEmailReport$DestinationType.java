/*
 * Kinds of quota destination shown in the welcome email's quota table.
 */
package com.ixdaria.cbs.core.rpt.individual;

public enum WelcomeEmailReport$DestinationType {
    CBS, PREDEFINED, STANDARD, TOTAL;
}
