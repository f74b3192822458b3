package com.ixdaria.afc.util;

/**
 * A sleep that another thread can cut short, as the backup and report jobs name it; see
 * {@link Sleeper}.
 */
public class MessageQueue extends Sleeper {
}
