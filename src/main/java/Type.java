/**
 * Supplies the conf and policy strings that V6ObsConfigFile stores as each constant's type.
 */
public enum Type {
	CONF	("conf"),
	POLICY	("policy");

	private String sType;

	private Type(String sType) {
		this.sType = sType;
	}

	public String getType() {
		return sType;
	}
}
