/*
 * Adds nothing to MailDisplayInfo, so every display rule here is inherited unchanged.
 */
package com.ixdaria.cbs;

public class DefaultMailDisplayInfo extends MailDisplayInfo {
}
