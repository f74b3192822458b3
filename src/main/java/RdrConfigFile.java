/**
 * Holds the single name rdr-license.xml, returned unchanged by getName().
 */
public enum RdrConfigFile {
	LICENSE_XML		("rdr-license.xml");

	private String sName;

	private RdrConfigFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
