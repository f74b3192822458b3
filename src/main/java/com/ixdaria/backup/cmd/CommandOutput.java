package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * What an external command printed and how it ended: its output lines, its error lines, all
 * lines in the order they came, and its exit code. The runners add the lines as they read them;
 * subclasses may pass them on as they come (addOutput and addError are the two ways in).
 */
public class CommandOutput
{
	private final List<String> outputs = new ArrayList<String>();

	private final List<String> errors = new ArrayList<String>();

	/** Output and error lines in the order they were added. */
	private final List<String> entries = new ArrayList<String>();

	private int exitCode;

	public CommandOutput()
	{
	}

	// ------------------------------------------------------------------ adding lines

	public synchronized void addOutput(String line)
	{
		outputs.add(line);
		entries.add(line);
	}

	public synchronized void addError(String line)
	{
		errors.add(line);
		entries.add(line);
	}

	public void addLine(String line)
	{
		addOutput(line);
	}

	public void println(String line)
	{
		addOutput(line);
	}

	public void add(String line)
	{
		addOutput(line);
	}

	public void addMessage(String line)
	{
		addOutput(line);
	}

	public void addErrorLine(String line)
	{
		addError(line);
	}

	// ------------------------------------------------------------------ reading lines

	public List<String> getOutputs()
	{
		return outputs;
	}

	public List<String> getErrors()
	{
		return errors;
	}

	public List<String> getEntries()
	{
		return entries;
	}

	public List<String> getOutput()
	{
		return outputs;
	}

	public List<String> getLines()
	{
		return outputs;
	}

	public List<String> getOutputLines()
	{
		return outputs;
	}

	public List<String> getErrorLines()
	{
		return errors;
	}

	public List<String> getMessages()
	{
		return entries;
	}

	public List<String> getAllLines()
	{
		return entries;
	}

	public List<String> getCombinedOutputs()
	{
		return entries;
	}

	/** The output lines, one a line. */
	public synchronized String getOutputText()
	{
		return String.join(System.lineSeparator(), outputs);
	}

	/** The error lines, one a line. */
	public synchronized String getErrorText()
	{
		return String.join(System.lineSeparator(), errors);
	}

	public String getErrorOutput()
	{
		return getErrorText();
	}

	public String getErrorMessage()
	{
		return getErrorText();
	}

	public String getError()
	{
		return getErrorText();
	}

	// ------------------------------------------------------------------ exit code

	public int getExitCode()
	{
		return exitCode;
	}

	public void setExitCode(int exitCode)
	{
		this.exitCode = exitCode;
	}

	public int getReturnCode()
	{
		return exitCode;
	}

	public void setReturnCode(int exitCode)
	{
		this.exitCode = exitCode;
	}

	public void setExitValue(int exitCode)
	{
		this.exitCode = exitCode;
	}

	@Override
	public String toString()
	{
		return "CommandOutput[exitCode=" + exitCode + ", " + outputs.size() + " output lines, " + errors.size() + " error lines]";
	}
}
