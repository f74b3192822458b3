/*
 * Reports a stage's status with optional prompt text and exposes its output.
 */
package com.ixdaria.sharepoint;

public interface StatusReporter
{
	StatusOutput getOutput();
  void report(boolean status, int stage, String... prompt);
}
