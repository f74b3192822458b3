// Matches a kvm option line "-option '...key=value...'": written for this build, in no copy (from its
// caller VmStarter.rewriteCommandLine, which skips the TPM lines -chardev id=tpmchar, -tpmdev id=tpmdev
// and -device tpmdev=tpmdev with it; the tests are the built ArgParser's startsWithOption and
// containsKeyValue, as its sibling DiskIndexMatcher uses them).
package com.ixdaria.backup.cmd;

class KeyValueMatcher extends ArgParser
{
	protected final String option;
	protected final String key;
	protected final String value;

	KeyValueMatcher(String option, String key, String value)
	{
		super();
		this.option = option;
		this.key = key;
		this.value = value;
	}

	@Override
	protected boolean matches(String line)
	{
		return startsWithOption(line, option) && containsKeyValue(line, key, value);
	}
}
