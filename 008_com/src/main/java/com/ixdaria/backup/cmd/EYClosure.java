/*
 * Adapts one JSON disk match from an option line into a DriveSpec: the id is the owner matcher's
 * disk interface name followed by the matched index, format and file are the two indexed values,
 * and prefix and suffix are the line text before the option tag and after its last quote.
 */
package com.ixdaria.backup.cmd;

class EYClosure implements DriveSpec
{
	final JsonDiskMatch match;
	final IndexedValue formatValue;
	final IndexedValue fileValue;
	final String text;
	final DriveArgHandler owner;

	EYClosure(DriveArgHandler owner, JsonDiskMatch match, IndexedValue formatValue, IndexedValue fileValue, String text)
	{
		super();
		this.owner = owner;
		this.match = match;
		this.formatValue = formatValue;
		this.fileValue = fileValue;
		this.text = text;
	}

	@Override
	public String getId()
	{
		// owner.parser must be a JsonDiskIndexMatcher, since both getId and getPrefix cast to it.
		return ((JsonDiskIndexMatcher)owner.parser).diskInterface.name() + match.index;
	}

	@Override
	public String getFormat()
	{
		return formatValue.value;
	}

	@Override
	public String getFile()
	{
		return fileValue.value;
	}

	@Override
	public String getPrefix()
	{
		return owner.parser.beforeOption(text, ((JsonDiskIndexMatcher)owner.parser).option);
	}

	@Override
	public String getSuffix()
	{
		return owner.parser.afterLastQuote(text);
	}
}
