// One answer choice of a question a virtual machine asks (its ElementDescription summary and key), as 007 VMHostVCenter builds them and VmRestoreLogger lists them; written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

/**
 * A choice of a pending virtual machine question: the label shown to the user and the key the
 * VM is answered with.
 */
public class VMwareChoice
{
	private final String label;
	private final String key;

	public VMwareChoice(String label, String key)
	{
		this.label = label;
		this.key = key;
	}

	public String getLabel()
	{
		return label;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public String toString()
	{
		return label + " (" + key + ")";
	}
}
