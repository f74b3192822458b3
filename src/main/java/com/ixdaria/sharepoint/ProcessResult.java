package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.CommandOutput;

/**
 * What a command run by {@link ProcessRunner} printed and its exit code, under the name the
 * flattened client callers use: it is {@link CommandOutput} (getOutputLines, getOutput,
 * getErrorText, getExitCode, ...).
 */
public class ProcessResult extends CommandOutput
{
}
