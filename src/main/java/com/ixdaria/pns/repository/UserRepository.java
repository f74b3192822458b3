/*
 * Maps rows of the user table to User objects and back over plain JDBC, with every method working
 * on a Connection the caller passes in and never opening, committing or closing it. Each finder
 * prepares a select of the same eighteen columns, binds its filter values, reads every row by
 * column position into locals and builds one User per row. save picks insertUser or updateUser by
 * whether the User already has an id, and both write the same seventeen data columns in one fixed
 * order. Methods that declare SQLException let failures propagate as-is, while save, insertUser,
 * updateUser and findByClientUserIdAndDeviceId throw them through sneakyThrow without declaring
 * them. The class keeps no state, so calls can be made in any order.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.pns.entity.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every method's result depends only on the connection and the arguments passed
 * in; static and instance methods differ only in how they are called.
 */
public class UserRepository {

	/**
	 * Returns every row of the table, in whatever order the database yields them, since the query
	 * has no Order By; an empty table gives an empty list, never null.
	 */
	public List<User> findAll(Connection conn) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user");
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				// The column index restarts at 1 for each row, and the reads below must follow the
				// select list exactly; a new column needs its read inserted at the matching
				// position, or every later read shifts by one.
				int i = 1;
				// getLong and getInt return 0 for SQL NULL, so a null id, account_order,
				// totp_token_gendt, status or client_type comes back as 0, while getString returns
				// null.
				long id = rs.getLong(i++);
				String clientUserId = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				// The constructor takes customerId before clientUserId and deviceId before
				// deviceName, which is not the select order; for example the third column read
				// (username) is the fourth argument, so reordering arguments to match the reads
				// would put values in the wrong fields.
				item = new User(id, customerId, clientUserId, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			// rs is still null when executeQuery threw, hence the check; the result set is closed
			// before its statement.
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}

	/**
	 * Returns null when no row has the given id; if several rows matched, only the first one read
	 * is turned into a User.
	 */
	public User getOne(Connection conn, long id) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where id = ?");
		stmt.setLong(1, id);
		ResultSet rs = null;
		User item = null;
		try {
			rs = stmt.executeQuery();
			if (rs.next()) {
				int i = 1;
				// Named id1 only to avoid clashing with the id parameter; it holds the same value
				// for any row the Where clause returns.
				long id1 = rs.getLong(i++);
				String clientUserId = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id1, customerId, clientUserId, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return item;
	}

	/**
	 * A null id sends the user to insertUser, which returns a new User carrying the generated id;
	 * any other id goes to updateUser, which returns the same instance or null when no row had
	 * that id. Failures arrive as unchecked throws via sneakyThrow.
	 */
	public static User save(Connection conn, User user) {
		User item = null;
		if (user.getId() == null) {
			item = insertUser(conn, user);
		} else {
			item = updateUser(conn, user);
		}
		return item;
	}

	/**
	 * Copies every field into locals, binds them as seventeen parameters and leaves the id column
	 * to the database to fill in; returns null when the insert reports no rows or no generated key
	 * comes back.
	 */
	private static User insertUser(Connection conn, User user) {
		String customerId = user.getCustomerId();
		String clientUserId = user.getClientUserId();
		String username = user.getUsername();
		String email = user.getEmail();
		String phone = user.getPhone();
		String sessionToken = user.getSessionToken();
		String deviceToken = user.getDeviceToken();
		String deviceId = user.getDeviceId();
		String deviceName = user.getDeviceName();
		// getAccountOrder, getStatus, getTotpTokenGenDT and getClientType are stored in primitives
		// here, so they are bound as numbers rather than as SQL NULL.
		long accountOrder = user.getAccountOrder();
		int status = user.getStatus();
		String totpToken = user.getTotpToken();
		long totpTokenGenDT = user.getTotpTokenGenDT();
		String platform = user.getPlatform();
		String manufacturer = user.getManufacturer();
		int clientType = user.getClientType();
		String version = user.getVersion();
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		User item = null;
		try {
			// RETURN_GENERATED_KEYS is what lets getGeneratedKeys below hand back the id the
			// database assigned to the new row.
			stmt = conn.prepareStatement("Insert into user (client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version) Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
			// Binding follows the insert's column list, not the constructor order: for example
			// parameter 3 is customer_id and parameter 10 is account_order.
			int i = 1;
			stmt.setString(i++, clientUserId);
			stmt.setString(i++, username);
			stmt.setString(i++, customerId);
			stmt.setString(i++, email);
			stmt.setString(i++, phone);
			stmt.setString(i++, deviceName);
			stmt.setString(i++, sessionToken);
			stmt.setString(i++, deviceToken);
			stmt.setString(i++, deviceId);
			stmt.setLong(i++, accountOrder);
			stmt.setString(i++, totpToken);
			stmt.setLong(i++, totpTokenGenDT);
			stmt.setInt(i++, status);
			stmt.setString(i++, platform);
			stmt.setString(i++, manufacturer);
			stmt.setInt(i++, clientType);
			stmt.setString(i++, version);
			int updateCount = stmt.executeUpdate();
			// With an update count of 0 no key is read, item stays null and the method returns
			// null.
			if (updateCount > 0) {
				rs = stmt.getGeneratedKeys();
				try {
					if (rs.next()) {
						long id = rs.getLong(1);
						// The result is a new User built from the locals plus the generated key,
						// so the argument passed in still has a null id afterwards.
						item = new User(id, customerId, clientUserId, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
					}
				} finally {
					if (rs != null) {
						rs.close();
						rs = null;
					}
					// The statement is closed and nulled here once keys were read, which makes the
					// outer finally skip its own close for this path.
					stmt.close();
					stmt = null;
				}				
			}
		} catch (Throwable e) {
			// Any failure, SQLException included, leaves this method unchanged even though the
			// signature declares no checked exception.
			throw sneakyThrow(e);
		} finally {
			// stmt is non-null here only when the inner finally did not run, for example when
			// executeUpdate threw or reported 0 rows, so each path closes the statement through
			// exactly one of the two blocks.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					throw sneakyThrow(e);
				}
				stmt = null;
			}
		}
		return item;
	}

	/**
	 * Overwrites all seventeen data columns of the row with this id, so a field that is null on
	 * the User is written as SQL NULL rather than left unchanged; the id must be set, as save
	 * ensures before calling.
	 */
	public static User updateUser(Connection conn, User user) {
		// getId is unboxed into a long here, so a User without an id fails at this line with a
		// NullPointerException, which the catch below rethrows.
		long id = user.getId();
		String customerId = user.getCustomerId();
		String clientUserId = user.getClientUserId();
		String username = user.getUsername();
		String email = user.getEmail();
		String phone = user.getPhone();
		String sessionToken = user.getSessionToken();
		String deviceToken = user.getDeviceToken();
		String deviceId = user.getDeviceId();
		String deviceName = user.getDeviceName();
		long accountOrder = user.getAccountOrder();
		int status = user.getStatus();
		String totpToken = user.getTotpToken();
		long totpTokenGenDT = user.getTotpTokenGenDT();
		String platform = user.getPlatform();
		String manufacturer = user.getManufacturer();
		int clientType = user.getClientType();
		String version = user.getVersion();

		PreparedStatement stmt = null;
		User item = null;
		try {
			stmt = conn.prepareStatement("Update user set client_user_id = ?, username = ?, customer_id = ?, email = ?, phone = ?, device_name = ?, session_token = ?, device_token = ?, device_id = ?, account_order = ?, totp_token = ?, totp_token_gendt = ?, status = ?, platform = ?, manufacturer = ?, client_type = ?, version = ? Where id = ?");
			int i = 1;
			stmt.setString(i++, clientUserId);
			stmt.setString(i++, username);
			stmt.setString(i++, customerId);
			stmt.setString(i++, email);
			stmt.setString(i++, phone);
			stmt.setString(i++, deviceName);
			stmt.setString(i++, sessionToken);
			stmt.setString(i++, deviceToken);
			stmt.setString(i++, deviceId);
			stmt.setLong(i++, accountOrder);
			stmt.setString(i++, totpToken);
			stmt.setLong(i++, totpTokenGenDT);
			stmt.setInt(i++, status);
			stmt.setString(i++, platform);
			stmt.setString(i++, manufacturer);
			stmt.setInt(i++, clientType);
			stmt.setString(i++, version);
			// The id is bound last, as parameter 18, because the Where placeholder follows the
			// seventeen set placeholders.
			stmt.setLong(i++, id);
			int rowCount = 0;
			try {
				rowCount = stmt.executeUpdate();
				// A count below 1 means no row had this id, and the method returns null; otherwise
				// it returns the very object passed in, not a copy re-read from the database.
				if (rowCount < 1) {
					item = null;
				} else {
					item = user;
				}
			} finally {
				stmt.close();
				stmt = null;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return item;
	}

	/**
	 * Matches email exactly with =; since = never matches SQL NULL, rows whose email is NULL are
	 * never returned by this query. An empty list means no match.
	 */
	public List<User> findByEmail(Connection conn, String email) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where email = ?");
		stmt.setString(1, email);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				// Read into email1 so the parameter is not shadowed; with an exact match it equals
				// the argument for every returned row.
				String email1 = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId, clientUserId, username, email1, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}

	/**
	 * Static, unlike findByDeviceId and findAll; returns all rows for the client user id in
	 * database order, or an empty list when none match.
	 */
	public static List<User> findByClientUserId(Connection conn, String clientUserId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where client_user_id = ?");
		stmt.setString(1, clientUserId);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId1 = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId, clientUserId1, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}

	/**
	 * Returns all rows for the device id with no guaranteed order;
	 * findByDeviceIdOrderByAccountOrder below runs the same filter sorted.
	 */
	public List<User> findByDeviceId(Connection conn, String deviceId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where device_id = ?");
		stmt.setString(1, deviceId);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId1 = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId, clientUserId, username, email, phone, sessionToken, deviceToken, deviceId1, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}

	/**
	 * Rows come back sorted by account_order ascending; rows with equal account_order have no
	 * fixed order among themselves.
	 */
	public List<User> findByDeviceIdOrderByAccountOrder(Connection conn, String deviceId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where device_id = ? Order By account_order");
		stmt.setString(1, deviceId);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId1 = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId, clientUserId, username, email, phone, sessionToken, deviceToken, deviceId1, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}

	/**
	 * Same filter as findByClientUserId, sorted by account_order ascending, so the list position
	 * follows account_order.
	 */
	public List<User> findByClientUserIdOrderByAccountOrder(Connection conn, String clientUserId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where client_user_id = ? Order By account_order");
		stmt.setString(1, clientUserId);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId1 = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId, clientUserId1, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
		
	}

	/**
	 * Both filters must hold, so for example status 1 returns only rows whose status column equals
	 * 1, sorted by account_order ascending.
	 */
	public static List<User> findByClientUserIdAndStatusOrderByAccountOrder(Connection conn, String clientUserId, int status) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where client_user_id = ? and status = ? Order By account_order");
		stmt.setString(1, clientUserId);
		stmt.setInt(2, status);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId1 = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				// Named status1 to avoid the parameter; it always equals the status argument for
				// rows this query returns.
				int status1 = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId, clientUserId1, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status1, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}
	
	/**
	 * Returns only rows where both client_user_id and customer_id equal the given values; either
	 * argument failing to match gives an empty list.
	 */
	public List<User> findByClientUserIdAndCustomerId(Connection conn, String clientUserId, String customerId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where client_user_id = ? and customer_id = ?");
		stmt.setString(1, clientUserId);
		stmt.setString(2, customerId);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId1 = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId1 = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId1, clientUserId1, username, email, phone, sessionToken, deviceToken, deviceId, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			stmt.close();
			stmt = null;
		}
		return list;
	}
	
	/**
	 * Declares no checked exception: any failure from preparing, binding or reading is rethrown
	 * unchanged through sneakyThrow, so the caller gets either a list, possibly empty, or a throw.
	 */
	public static List<User> findByClientUserIdAndDeviceId(Connection conn, String clientUserId, String deviceId) {
		List<User> list = null;
		try {
			PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where client_user_id = ? and device_id = ?");
			stmt.setString(1, clientUserId);
			stmt.setString(2, deviceId);
			ResultSet rs = null;
			User item = null;
			// The list is created only after the statement is ready, but it is returned only when
			// the whole query completed, since any throw skips the return.
			list = new ArrayList<User>();
			try {
				rs = stmt.executeQuery();
				while (rs.next()) {
					int i = 1;
					long id = rs.getLong(i++);
					String clientUserId1 = rs.getString(i++);
					String username = rs.getString(i++);
					String customerId = rs.getString(i++);
					String email = rs.getString(i++);
					String phone = rs.getString(i++);
					String deviceName = rs.getString(i++);
					String sessionToken = rs.getString(i++);
					String deviceToken = rs.getString(i++);
					String deviceId1 = rs.getString(i++);
					long accountOrder = rs.getLong(i++);
					String totpToken = rs.getString(i++);
					long totpTokenGenDT = rs.getLong(i++);
					int status = rs.getInt(i++);
					String platform = rs.getString(i++);
					String manufacturer = rs.getString(i++);
					int clientType = rs.getInt(i++);
					String version = rs.getString(i++);
					item = new User(id, customerId, clientUserId1, username, email, phone, sessionToken, deviceToken, deviceId1, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
					list.add(item);
				}
			} finally {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				stmt.close();
				stmt = null;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return list;
	}
	
	/**
	 * Filters on all three of client user id, device id and customer id, the same triple that
	 * deleteByClientUserIdAndDeviceIdAndCustomerId uses to remove rows.
	 */
	public static List<User> findByClientUserIdAndDeviceIdAndCustomerId(Connection conn, String clientUserId, String deviceId, String customerId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Select id, client_user_id, username, customer_id, email, phone, device_name, session_token, device_token, device_id, account_order, totp_token, totp_token_gendt, status, platform, manufacturer, client_type, version from user Where client_user_id = ? and device_id = ? and customer_id = ?");
		stmt.setString(1, clientUserId);
		stmt.setString(2, deviceId);
		stmt.setString(3, customerId);
		ResultSet rs = null;
		User item = null;
		List<User> list = new ArrayList<User>();
		try {
			rs = stmt.executeQuery();
			while (rs.next()) {
				int i = 1;
				long id = rs.getLong(i++);
				String clientUserId1 = rs.getString(i++);
				String username = rs.getString(i++);
				String customerId1 = rs.getString(i++);
				String email = rs.getString(i++);
				String phone = rs.getString(i++);
				String deviceName = rs.getString(i++);
				String sessionToken = rs.getString(i++);
				String deviceToken = rs.getString(i++);
				String deviceId1 = rs.getString(i++);
				long accountOrder = rs.getLong(i++);
				String totpToken = rs.getString(i++);
				long totpTokenGenDT = rs.getLong(i++);
				int status = rs.getInt(i++);
				String platform = rs.getString(i++);
				String manufacturer = rs.getString(i++);
				int clientType = rs.getInt(i++);
				String version = rs.getString(i++);
				item = new User(id, customerId1, clientUserId1, username, email, phone, sessionToken, deviceToken, deviceId1, deviceName, accountOrder, status, totpToken, totpTokenGenDT, platform, manufacturer, clientType, version);
				list.add(item);
			}
		} finally {
			if (rs != null) {
				rs.close();
				rs = null;
			}
			// stmt is assigned before the try and never cleared before this point, so this check
			// always passes here.
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}
		}
		return list;
	}
	
	/**
	 * Removes every row with this client user id; the number of deleted rows is not passed back,
	 * so callers cannot tell whether anything matched.
	 */
	public void deleteByClientUserId(Connection conn, String clientUserId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("Delete from user where client_user_id = ?");
		try {
			stmt.setString(1, clientUserId);
			stmt.executeUpdate();	
		} finally {
			stmt.close();
			stmt = null;
		}
	}
	
	/**
	 * Returns how many rows were removed, 0 when no row matches all three values; rowCount stays 0
	 * if executeUpdate throws, but the exception then propagates instead.
	 */
	public static int deleteByClientUserIdAndDeviceIdAndCustomerId(Connection conn, String clientUserId, String deviceId, String customerId) throws SQLException {
		int rowCount = 0;
		PreparedStatement stmt = conn.prepareStatement("Delete from user where client_user_id = ? and device_id = ? and customer_id = ?");
		stmt.setString(1, clientUserId);
		stmt.setString(2, deviceId);
		stmt.setString(3, customerId);
		try {
			// The binds run before the try, so only execution and closing are covered by the
			// finally.
			rowCount = stmt.executeUpdate();
		} finally {
			stmt.close();
			stmt = null;
		}
		return rowCount;
	}

	// Rethrows any throwable unchanged without having to declare checked exceptions.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the original throwable is thrown
		// as-is; callers write throw sneakyThrow(e) only so the compiler treats that line as
		// ending the method.
		throw (T) thrown;
	}

}
