/**
 * Records for each constant a type string copied from a Type constant, plus an original name and a
 * new name, all read back through getters. Most pairs are identical, but OBSR_OPT maps obsr.opt to
 * cbs.opt and USER_GROUP_XML, the only policy entry, maps userGroup.xml to userGroupV6.xml, so
 * getOrgName() and getNewName() differ only for those two.
 */
public enum V6ObsConfigFile {
	OBS_XML				(Type.CONF.getType(),	"obs.xml",			"obs.xml"),
	RPS_SEND_XML		(Type.CONF.getType(),	"rpsSend.xml",		"rpsSend.xml"),
	LICENSE_XML			(Type.CONF.getType(),	"license.xml",		"license.xml"),
	ACB_CONFIG_XML		(Type.CONF.getType(),	"acb-config.xml",	"acb-config.xml"),
	AUTO_DISCOVERY_XML	(Type.CONF.getType(),	"autoDiscovery.xml",	"autoDiscovery.xml"),
	AFC_OPT				(Type.CONF.getType(),	"afc.opt",			"afc.opt"),
	OBSR_OPT			(Type.CONF.getType(),	"obsr.opt",			"cbs.opt"),
	SYS_USER_XML		(Type.CONF.getType(),	"sysUser.xml",		"sysUser.xml"),
	USER_GROUP_XML		(Type.POLICY.getType(),	"userGroup.xml",	"userGroupV6.xml");

	
	private String sType;
	private String sOrgName;
	private String sNewName;

	private V6ObsConfigFile(String sType, String sOrgName, String sNewName) {
		this.sType			= sType;
		this.sOrgName		= sOrgName;
		this.sNewName		= sNewName;
	}

	public String getType() {
		return sType;
	}

	public String getOrgName() {
		return sOrgName;
	}

	public String getNewName() {
		return sNewName;
	}
	
}
