package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.obx.cxp.IConstant;

/**
 * Each accessor first checks getType() against one backup set type and throws for any other type.
 * Getters return null when the application settings are absent or of another kind. Setters install
 * fresh settings of the needed kind before writing, so values pile up on one settings object
 * across calls.
 */
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{  
	/**
	 *  Get Microsoft SQL Server database server password
	 * 
	 */
	public String getMSSQLPassword() {
		// The comparison is exact and case-sensitive. A null type also fails and shows as "null"
		// in the message. The check runs before the settings are touched, so a wrong type leaves
		// them unchanged.
		if(!"Microsoft SQL Server".equals(getType())) {
			throw new RuntimeException("Method getMSSQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Returns null when no settings exist or they are not MSSQLSettings, even though the type
		// matched.
		if (applicationSettings instanceof MSSQLSettings) {
			ret = ((MSSQLSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set Microsoft SQL Server database server password
	 * 
	 * @param password
	 */
	public void setMSSQLPassword(String password) 
	{
		if(!"Microsoft SQL Server".equals(getType())) {
			throw new RuntimeException("Method setMSSQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Settings of any other kind are replaced, not merged, so values stored through them are
		// lost. An existing MSSQLSettings is reused, which keeps values from earlier setters.
		if(!(applicationSettings instanceof MSSQLSettings)) {
			applicationSettings = new MSSQLSettings();
			// The new object is installed before the password is written, so it is the same object
			// later getters read.
			setApplicationSettings(applicationSettings);
		}
		((MSSQLSettings)applicationSettings).setPassword(password);
	}

	/**
	 * Get MySQL backup set username
	 */
	public String getMySQLUsername() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The exact class is compared, not instanceof, so a subclass of MySQLSettings is not
		// treated as MySQL settings and this returns null.
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getUsername();
		}
		return ret;
	}
	
	/**
	 * Set MySQL backup set username
	 * 
	 * @param username
	 */
	public void setMySQLUsername(String username) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		// Because the class must match exactly, an existing subclass instance is replaced by a
		// plain MySQLSettings, and the values it held are dropped.
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setUsername(username);
		return;
	}

	/**
	 * Get MariaDB backup set username
	 */
	public String getMariaDBUsername() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The exact class is compared, so a subclass of MariaDBSettings does not count and this
		// returns null.
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getUsername();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB backup set username
	 * 
	 * @param username
	 */
	public void setMariaDBUsername(String username) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBUsername is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A missing settings object, or one that is not exactly MariaDBSettings, is replaced by a
		// new MariaDBSettings before the username is written.
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setUsername(username);
		return;
	}
	
	/**
	 * Get MySQL database server password
	 * 
	 */
	public String getMySQLPassword() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The exact-class rule matches setMySQLPassword, so a value written there is visible here.
		if (applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set MySQL database server password
	 * 
	 * @param password
	 */
	public void setMySQLPassword(String password) 
	{
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A password set first on an empty set creates the MySQLSettings that later host, port and
		// username calls reuse.
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setPassword(password);
		return;
	}

	/**
	 * Get MariaDB database server password
	 * 
	 */
	public String getMariaDBPassword() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBPassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB database server password
	 * 
	 * @param password
	 */
	public void setMariaDBPassword(String password) 
	{
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBPassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Replacing settings of another kind drops any host, port or username stored in them.
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setPassword(password);
	}
	
	/**
	 * Get MySQL host name, IP address, or FQDN of the database server
	 * 
	 * @return String
	 */
	public String getMySQLHost() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set MySQL host name, IP address, or FQDN of the database server
	 * 
	 * @param host
	 */
	public void setMySQLHost(String host) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The host is stored as given. Null or empty values are not checked here.
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setHost(host);
		return;
	}
	
	/**
	 * Get MariaDB host name, IP address, or FQDN of the database server
	 * 
	 * @return String
	 */
	public String getMariaDBHost() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB host name, IP address, or FQDN of the database server
	 * 
	 * @param host
	 */
	public void setMariaDBHost(String host) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setHost(host);
		return;
	}

	/**
	 * Get MariaDB host type.
	 * 
	 * @return String host type name 
	 */
	public String getMariaDBHostType() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDbHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The exact-class check matches setMariaDBHostType, so a value written there is read back.
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getHostType();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB host type.
	 * 
	 * @param hostType host type name
	 */
	public void setMariaDBHostType(String hostType) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDbHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Settings of another kind, including a MySQLSettings, are replaced here.
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setHostType(hostType);
		return;
	}

	/**
	 * Get MySQL port number
	 * 
	 * @return String
	 */
	public String getMySQLPort() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLPort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The port is kept as a String, with no numeric parsing or range check on the way out.
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set MySQL port number
	 * 
	 * @param port
	 */
	public void setMySQLPort(String port) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLPort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The port is stored as given. It is not parsed here, so a non-numeric value is accepted.
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setPort(port);
		return;
	}

	/**
	 * Get MariaDB port number
	 * 
	 * @return String
	 */
	public String getMariaDBPort() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBPort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB port number
	 * 
	 * @param port
	 */
	public void setMariaDBPort(String port) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBPort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The port is stored as a String without validation, the same as for MySQL.
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setPort(port);
		return;
	}
	
	/**
	 * Get Mysqldump file path
	 * 
	 * @return String
	 */
	public String getMysqldumpPath() {
		// The type is read once, so the check and the branch below act on the same value.
		String type = getType();
		// Both MySQL and MariaDB sets are accepted, unlike the type-specific accessors.
		if(!"MySQL".equals(type) && !"MariaDB".equals(type)) {
			throw new RuntimeException("Method getMysqldumpPath is not available for \"" + type + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Unlike the other MySQL and MariaDB getters, this uses instanceof. It reads any
		// MySQLSettings subtype, for both MySQL and MariaDB sets.
		if(applicationSettings instanceof MySQLSettings) {
			ret = ((MySQLSettings)applicationSettings).getMysqldumpPath();
		}
		return ret;
	}

	/**
	 * Set Mysqldump file path
	 * 
	 * @param mysqldumpPath
	 */
	public void setMysqldumpPath(String mysqldumpPath) {
		String type = getType();
		if(!"MySQL".equals(type) && !"MariaDB".equals(type)) {
			throw new RuntimeException("Method setMysqldumpPath is not available for \"" + type + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A missing settings object gives null here. Null never equals a class literal, so the
		// branches below then create new settings.
		Class settingsClass = (applicationSettings != null)? applicationSettings.getClass() : null;
		// Only MySQL or MariaDB can reach this point, so false means MariaDB.
		boolean b = "MySQL".equals(type);
		if(b) {
			if(settingsClass != MySQLSettings.class) {
				applicationSettings = new MySQLSettings();
				setApplicationSettings(applicationSettings);
			}
		} else {
			if(settingsClass != MariaDBSettings.class) {
				applicationSettings = new MariaDBSettings();
				setApplicationSettings(applicationSettings);
			}
		}
		((MySQLSettings)applicationSettings).setMysqldumpPath(mysqldumpPath);
		return;
	}
	
	/**
	 * Get MySQL host type.
	 * 
	 * @return String host type name 
	 */
	public String getMySQLHostType() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		// The exact class is compared, so settings installed for MariaDB are never read back here.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getHostType();
		}
		return ret;
	}
	
	/**
	 * Set MySQL host type.
	 * 
	 * @param hostType host type name
	 */
	public void setMySQLHostType(String hostType) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A MariaDBSettings left from another type is replaced, because its class is not exactly
		// MySQLSettings.
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setHostType(hostType);
		return;
	}

	/**
	 * Get Office 365 Exchange Online backup destination.
	 * 
	 * @return Destination
	 */
	public Office365ExchangeOnlineDestination getOffice365ExchangeOnlineDestination() {
		// Only the exact type string "Office 365 Exchange Online" passes.
		if(!"Office 365 Exchange Online".equals(getType())) {
			throw new RuntimeException("Method getOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set."); 
		}
		Office365ExchangeOnlineDestination ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// This uses instanceof, so any Office365ExchangeOnlineSettings subtype is read.
		if(applicationSettings instanceof Office365ExchangeOnlineSettings) {
			ret = ((Office365ExchangeOnlineSettings)applicationSettings).getDestination();
		}
		return ret;
	}
	
	/**
	 * Set Office 365 Exchange Online backup destination.
	 * 
	 * @param destination
	 */
	public void setOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination destination) {
		if(!"Office 365 Exchange Online".equals(getType())) {
			throw new RuntimeException("Method setOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Replaces settings of another kind. An existing Office365ExchangeOnlineSettings is
		// reused, so only its destination changes.
		if(!(applicationSettings instanceof Office365ExchangeOnlineSettings)) {
			applicationSettings = new Office365ExchangeOnlineSettings();
			setApplicationSettings(applicationSettings);
		}
		((Office365ExchangeOnlineSettings)applicationSettings).setDestination(destination);
	}	

	/**
	 * Get Oracle last Archived log name.
	 */
	public String getOracleLastArchivedLogName() {
		// Only the exact type string "Oracle Database Server" passes. The same check guards every
		// Oracle accessor.
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The Oracle accessors use instanceof, so OracleSettings subtypes are accepted both here
		// and by the setters.
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getLastArchivedLogName();
		}
		return ret;
	}
	
	/**
	 * Set Oracle last Archived log name.
	 * 
	 * @param lastArchivedLogName
	 */
	public void setOracleLastArchivedLogName(String lastArchivedLogName) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Only settings that are absent or of another kind are replaced. Calling several Oracle
		// setters in turn fills one shared OracleSettings.
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setLastArchivedLogName(lastArchivedLogName);
	}

	/**
	 * Get Oracle login ID.
	 */
	public String getOracleLoginID() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleLoginID is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getLoginID();
		}
		return ret;
	}
	
	/**
	 * Set Oracle login ID.
	 * 
	 * @param loginID
	 */
	public void setOracleLoginID(String loginID) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleLoginID is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A previous login ID or password survives as long as the settings object stays an
		// OracleSettings.
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setLoginID(loginID);
	}
	
	/**
	 * Get Oracle login password.
	 */
	public String getOraclePassword() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOraclePassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set Oracle login password.
	 * 
	 * @param password
	 */
	public void setOraclePassword(String password) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOraclePassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setPassword(password);
	}

	/**
	 * Get Oracle database server host name, IP address, or FQDN.
	 */
	public String getOracleHost() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set Oracle database server host name, IP address, or FQDN.
	 * 
	 * @param host
	 */
	public void setOracleHost(String host) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The host is stored as given, with no validation in this method.
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setHost(host);
	}

	/**
	 * Get Oracle database server port number.
	 */
	public String getOraclePort() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOraclePort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set Oracle database server port number.
	 * 
	 * @param port
	 */
	public void setOraclePort(String port) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOraclePort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The port is a String and is not parsed or range-checked here.
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setPort(port);
	}

	/**
	 * Get Oracle database server SID name.
	 */
	public String getOracleSID() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleSID is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getSID();
		}
		return ret;
	}
	
	/**
	 * Set Oracle database server SID name.
	 * 
	 * @param sid
	 */
	public void setOracleSID(String sid) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleSID is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The SID is stored unchanged, and null is passed through.
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setSID(sid);
	}

	/**
	 * Get PostgreSQL host name, IP address, or FQDN of the database server
	 * 
	 * @return String
	 */
	public String getPostgreSQLHost() {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method getPostgreSQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// PostgreSQL uses the exact-class check like MySQL, so a subclass instance yields null.
		if(applicationSettings != null && applicationSettings.getClass() == PostgreSQLSettings.class) {
			ret = ((PostgreSQLSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set PostgreSQL host name, IP address, or FQDN of the database server
	 * 
	 * @param host
	 */
	public void setPostgreSQLHost(String host) {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method setPostgreSQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// A subclass instance or settings of another kind is replaced by a plain
		// PostgreSQLSettings, dropping its values.
		if(applicationSettings == null || applicationSettings.getClass() != PostgreSQLSettings.class) {
			applicationSettings = new PostgreSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((PostgreSQLSettings)applicationSettings).setHost(host);
	}
	
	/**
	 * Get PostgreSQL port number
	 * 
	 * @return String
	 */
	public String getPostgreSQLPort() {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method getPostgreSQLPort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == PostgreSQLSettings.class) {
			ret = ((PostgreSQLSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set PostgreSQL port number
	 * 
	 * @param port
	 */
	public void setPostgreSQLPort(String port) {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method setPostgreSQLPort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// The port is stored as a String and is not validated here.
		if(applicationSettings == null || applicationSettings.getClass() != PostgreSQLSettings.class) {
			applicationSettings = new PostgreSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((PostgreSQLSettings)applicationSettings).setPort(port);
	}
	
	/**
	 * Get PostgreSQL username
	 * 
	 * @return String
	 */
	public String getPostgreSQLUsername() {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method getPostgreSQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == PostgreSQLSettings.class) {
			ret = ((PostgreSQLSettings)applicationSettings).getUsername();
		}
		return ret;
	}

	/**
	 * Set PostgreSQL username
	 * 
	 * @param username
	 */
	public void setPostgreSQLUsername(String username) {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method setPostgreSQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Reuses an existing PostgreSQLSettings, so the host and port set earlier are kept.
		if(applicationSettings == null || applicationSettings.getClass() != PostgreSQLSettings.class) {
			applicationSettings = new PostgreSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((PostgreSQLSettings)applicationSettings).setUsername(username);
	}
	
}
