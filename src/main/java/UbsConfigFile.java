/**
 * Binds each constant to one fixed name string, set by the private constructor and read through
 * getName(); Catalina is the only entry without an extension.
 */
public enum UbsConfigFile {
	CATALINA				("Catalina"),
	CATALINA_POLICY			("catalina.policy"),
	CATALINA_PROPERTIES		("catalina.properties"),
	CBSSVC_INI				("cbssvc.ini"),
	CONTEXT_XML				("context.xml"),
	LOGGING_PROPERTIES		("logging.properties"),
	TOMCAT_USER_XML			("tomcat-user.xml"),
	WEB_XML					("web.xml"),
	OBS_XML					("obs.xml"),
	RDR_XML					("rdr.xml"),
	RPS_XML					("rps.xml");
	
	

	private String sName;

	private UbsConfigFile(String sName) {
		this.sName = sName;
	}

	public String getName() {
		return sName;
	}
}
