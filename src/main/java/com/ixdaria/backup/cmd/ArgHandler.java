/*
 * Base for a handler that pairs an argument parser with a disk config; the parser decides
 * matching, and subclasses supply value extraction and a support check.
 */
package com.ixdaria.backup.cmd;

public abstract class ArgHandler<M extends ArgParser, C extends DiskConfigBase>
{
	protected final M parser;
	protected final C config;

	protected ArgHandler(M parser, C config)
	{
		super();
		this.parser = parser;
		this.config = config;
	}

	protected boolean matchesLine(String line)
	{
		return parser.matches(line);
	}

	protected abstract String extractValue(String line);

	protected abstract boolean isSupported();
}
