/**
 * Its only constant yields the name SystemLog through getName().
 */
public enum RdrSystemHomeFile {
	SYSTEM_LOG		("SystemLog");

	private String sName;

	private RdrSystemHomeFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
