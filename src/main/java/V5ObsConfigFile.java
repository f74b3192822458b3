/**
 * Its "acb-config.xml" also appears, with both names unchanged, as V6ObsConfigFile.ACB_CONFIG_XML.
 */
public enum V5ObsConfigFile {
	ACB_CONFIG_XML			("acb-config.xml");

	private String sName;

	private V5ObsConfigFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
