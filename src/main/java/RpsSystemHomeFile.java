/**
 * Pairs each of two constants with a fixed name returned by getName().
 */
public enum RpsSystemHomeFile {
	SYSTEM_LOG		("SystemLog"),
	TRAFFIC_LOG	("TrafficLog");

	private String sName;

	private RpsSystemHomeFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
