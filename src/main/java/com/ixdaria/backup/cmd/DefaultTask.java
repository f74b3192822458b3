/*
 * Concrete TaskBase keeping every default hook: successes are ignored, failures are rethrown
 * unchanged.
 */
package com.ixdaria.backup.cmd;

public class DefaultTask extends TaskBase
{
}
