/**
 * Each of the two constants returns its fixed XML file name from getName().
 */
public enum RpsConfigFile {
	RPS_XML			("rps.xml"),
	RPS_RECV_XML	("rpsRecv.xml");

	private String sName;

	private RpsConfigFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
