// Written for this build: the v10 (007) name of the config records' stream helper, joined to AttribIo (ex 003 sharepoint.DataOutputWriter), the same class under its 010 name.
package com.ixdaria.afc.vmware.attrib;

/**
 * The stream helper of the config records under the name the v10 records use (ConfigContext.getStream);
 * see {@link AttribIo}.
 */
public class ConfigStream extends AttribIo
{
	ConfigStream()
	{
	}
}
