package com.ixdaria.afc.util;

/**
 * The name the v10.1 server code gives IdleTask: a sleep that another thread cuts short with
 * interrupt(), after which isInterrupted() is true and later sleeps return at once.
 */
public class ThreadSleeper extends IdleTask
{

}
