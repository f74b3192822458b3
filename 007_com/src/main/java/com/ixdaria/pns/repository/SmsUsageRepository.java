/*
 * Stores and reads rows of the sms_usage table through a JDBC connection that the caller supplies,
 * and maps each row to an SmsUsage by column position. save sends an entity either to an insert or
 * to an update. The find methods return matching rows, and the count methods return totals
 * filtered by license and result, with username and owner as optional extra filters. The two date
 * methods group counts by license and owner over a date range. None of the methods closes the
 * connection, so its lifetime and any transaction stay with the caller.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.pns.entity.SmsUsage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state. Most methods are static, but the three find methods that filter by username or
 * owner and countByDateInterval are instance methods, so calling them needs an object.
 */
public class SmsUsageRepository
{
	/**
	 * A null id marks an entity that was never stored, so it goes to insert. Any non-null id is
	 * treated as an existing row and updated. The method returns null when the statement affects
	 * no rows, for example an update whose id matches nothing.
	 */
	public static SmsUsage save(Connection conn, SmsUsage smsUsage) throws SQLException
	{
		SmsUsage newSmsUsage = null;
		if (smsUsage.getId() == null)
		{
			newSmsUsage = insertSmsUsage(conn, smsUsage);
		}
		else
		{
			newSmsUsage = updateSmsUsage(conn, smsUsage);
		}
		return newSmsUsage;
	}
	
	private static SmsUsage insertSmsUsage(Connection conn, SmsUsage smsUsage) throws SQLException
	{
		// The column list here must follow the same order as the setter calls below. id is left
		// out so that the database assigns it.
		String sql = "Insert Into sms_usage (license, username, owner, create_time, ip_addr, phone, result) Values (?, ?, ?, ?, ?, ? ,?)";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, smsUsage.getLicense());
		pstmt.setString(idx++, smsUsage.getUsername());
		pstmt.setString(idx++, smsUsage.getOwner());
		// The date queries further down divide this value by 1000, which means they treat it as
		// epoch milliseconds.
		pstmt.setLong(idx++, smsUsage.getCreateTime());
		pstmt.setString(idx++, smsUsage.getIpAddr());
		pstmt.setString(idx++, smsUsage.getPhone());
		pstmt.setBoolean(idx++, smsUsage.getResult());
		int result = pstmt.executeUpdate();
		// When zero rows are affected, control falls through to return null and no new entity is
		// built.
		if (result > 0)
		{
			ResultSet rs = null;
			try
			{
				rs = pstmt.getGeneratedKeys();
				idx = 1;
				long id = rs.getLong(idx++);
				// A new instance is built instead of changing the argument, so the caller's object
				// keeps its null id.
				SmsUsage newSmsUsage = new SmsUsage(id,
													smsUsage.getLicense(),
													smsUsage.getUsername(),
													smsUsage.getOwner(),
													smsUsage.getCreateTime(),
													smsUsage.getIpAddr(),
													smsUsage.getPhone(),
													smsUsage.getResult());
				return newSmsUsage;
			}
			finally
			{
				if (rs != null)
				{
					rs.close();
				}
				pstmt.close();
			}
		}
		return null;
	}
	
	private static SmsUsage updateSmsUsage(Connection conn, SmsUsage smsUsage) throws SQLException
	{
		// Every column is rewritten from the entity, not just the changed ones. The id is bound
		// last because it fills the trailing Where placeholder.
		String sql = "Update sms_usage Set license = ?, username = ?, owner = ?, create_time = ?, ip_addr = ?, phone = ?, result = ? Where id = ?";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, smsUsage.getLicense());
		pstmt.setString(idx++, smsUsage.getUsername());
		pstmt.setString(idx++, smsUsage.getOwner());
		pstmt.setLong(idx++, smsUsage.getCreateTime());
		pstmt.setString(idx++, smsUsage.getIpAddr());
		pstmt.setString(idx++, smsUsage.getPhone());
		pstmt.setBoolean(idx++, smsUsage.getResult());
		pstmt.setLong(idx++, smsUsage.getId());
		int result = pstmt.executeUpdate();
		if (result > 0)
		{
			// Returns the same instance that was passed in, because an update assigns nothing new.
			return smsUsage;
		}
		return null;
	}
	
	public static List<SmsUsage> findByLicenseAndResult(Connection conn, String license, boolean result) throws SQLException
	{
		// Columns are read back by position. This select list and the getter calls in the loop
		// must stay in the same order.
		String sql = "Select id, license, username, owner, create_time, ip_addr, phone, result From sms_usage Where license = ? and result = ?";
		ArrayList<SmsUsage> usages = new ArrayList<>();
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, license);
		pstmt.setBoolean(idx++, result);
		ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				idx = 1;
				long id = rs.getLong(idx++);
				// The parameters are reused to hold each row's values. The bound values were
				// already sent to the statement, so reassigning these variables does not change
				// the query.
				license = rs.getString(idx++);
				String username = rs.getString(idx++);
				String owner = rs.getString(idx++);
				long createTime = rs.getLong(idx++);
				String ipAddr = rs.getString(idx++);
				String phone = rs.getString(idx++);
				result = rs.getBoolean(idx++);
				usages.add(new SmsUsage(id, license, username, owner, createTime, ipAddr, phone, result));
			}
		}
		finally
		{
			// Closes the result set before the statement. The connection stays open for the
			// caller.
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return usages;
	}
	
	/**
	 * Uses the same row mapping as findByLicenseAndResult, with username added to the filter. When
	 * nothing matches, it returns an empty list, never null.
	 */
	public List<SmsUsage> findByLicenseAndUsernameAndResult(Connection conn, String license, String username, boolean result) throws SQLException
	{
		String sql = "Select id, license, username, owner, create_time, ip_addr, phone, result From sms_usage Where license = ? and username = ? and result = ?";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, license);
		pstmt.setString(idx++, username);
		pstmt.setBoolean(idx++, result);
		ArrayList<SmsUsage> usages = new ArrayList<>();
		ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				idx = 1;
				long id = rs.getLong(idx++);
				license = rs.getString(idx++);
				username = rs.getString(idx++);
				String owner = rs.getString(idx++);
				long createTime = rs.getLong(idx++);
				String ipAddr = rs.getString(idx++);
				String phone = rs.getString(idx++);
				result = rs.getBoolean(idx++);
				usages.add(new SmsUsage(id, license, username, owner, createTime, ipAddr, phone, result));
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return usages;
	}
	
	/**
	 * Follows the same pattern as the username variant but filters on owner, so the owner
	 * parameter is the one reused for each row.
	 */
	public List<SmsUsage> findByLicenseAndOwnerAndResult(Connection conn, String license, String owner, boolean result) throws SQLException
	{
		String sql = "Select id, license, username, owner, create_time, ip_addr, phone, result From sms_usage Where license = ? and owner = ? and result = ?";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, license);
		pstmt.setString(idx++, owner);
		pstmt.setBoolean(idx++, result);
		ArrayList<SmsUsage> usages = new ArrayList<>();
		ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				idx = 1;
				long id = rs.getLong(idx++);
				license = rs.getString(idx++);
				String username = rs.getString(idx++);
				owner = rs.getString(idx++);
				long createTime = rs.getLong(idx++);
				String ipAddr = rs.getString(idx++);
				String phone = rs.getString(idx++);
				result = rs.getBoolean(idx++);
				usages.add(new SmsUsage(id, license, username, owner, createTime, ipAddr, phone, result));
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return usages;
	}
	
	/**
	 * Combines both extra filters. All four placeholders are bound in the order they appear in the
	 * Where clause.
	 */
	public List<SmsUsage> findByLicenseAndUsernameAndOwnerAndResult(Connection conn, String license, String username, String owner, boolean result) throws SQLException
	{
		String sql = "Select id, license, username, owner, create_time, ip_addr, phone, result From sms_usage Where license = ? and username = ? and owner = ? and result = ?";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, license);
		pstmt.setString(idx++, username);
		pstmt.setString(idx++, owner);
		pstmt.setBoolean(idx++, result);
		ArrayList<SmsUsage> usages = new ArrayList<>();
		ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				idx = 1;
				long id = rs.getLong(idx++);
				license = rs.getString(idx++);
				username = rs.getString(idx++);
				owner = rs.getString(idx++);
				long createTime = rs.getLong(idx++);
				String ipAddr = rs.getString(idx++);
				String phone = rs.getString(idx++);
				result = rs.getBoolean(idx++);
				usages.add(new SmsUsage(id, license, username, owner, createTime, ipAddr, phone, result));
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return usages;
	}
	
	/**
	 * Count(*) without GROUP BY yields one row, and the total is read from that row. The trailing
	 * return of 0 only covers a result set that has no row.
	 */
	public static int count(Connection conn) throws SQLException
	{
		String sql = "Select Count(*) from sms_usage";
		PreparedStatement pstmt = conn.prepareStatement(sql);
		ResultSet rs = null;
		int count = 0;
		try
		{
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				count = rs.getInt(1);
				return count;
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return count;
	}
	
	/**
	 * This variant returns int, while the narrower variants below declare long. All of them read
	 * the total through getInt.
	 */
	public static int countByLicenseAndResult(Connection conn, String license, boolean result) throws SQLException
	{
		String sql = "Select Count(*) from sms_usage Where license = ? and result = ?";
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, license);
		pstmt.setBoolean(2, result);
		ResultSet rs = null;
		int count = 0;
		try
		{
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				count = rs.getInt(1);
				return count;
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return count;
	}
	
	public static long countByLicenseAndUsernameAndResult(Connection conn, String license, String username, boolean result) throws SQLException
	{
		String sql = "Select Count(*) from sms_usage Where license = ? and username = ? and result = ?";
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, license);
		pstmt.setString(2, username);
		pstmt.setBoolean(3, result);
		ResultSet rs = null;
		int count = 0;
		try
		{
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				// The int read here is widened to long when the method returns.
				count = rs.getInt(1);
				return count;
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return count;
	}
	
	public static long countByLicenseAndOwnerAndResult(Connection conn, String license, String owner, boolean result) throws SQLException
	{
		String sql = "Select Count(*) from sms_usage Where license = ? and owner = ? and result = ?";
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, license);
		pstmt.setString(2, owner);
		pstmt.setBoolean(3, result);
		ResultSet rs = null;
		int count = 0;
		try
		{
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				count = rs.getInt(1);
				return count;
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return count;
	}
	
	/**
	 * Binds four placeholders by fixed index instead of a running counter, so the index numbers
	 * must follow the Where clause order.
	 */
	public static long countByLicenseAndUsernameAndOwnerAndResult(Connection conn, String license, String username, String owner, boolean result) throws SQLException
	{
		String sql = "Select Count(*) from sms_usage Where license = ? and username =? and owner = ? and result = ?";
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, license);
		pstmt.setString(2, username);
		pstmt.setString(3, owner);
		pstmt.setBoolean(4, result);
		ResultSet rs = null;
		int count = 0;
		try
		{
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				count = rs.getInt(1);
				return count;
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return count;
	}
	
	
	/**
	 * Each element is an array of {license, owner, count}, with count boxed as an Integer. There
	 * is one element per license and owner pair, sorted by license and then owner.
	 */
	public List<Object[]> countByDateInterval(Connection conn, String startDate, String endDate) throws SQLException
	{
		// DATE(x/1000, 'unixepoch') turns a millisecond timestamp into a yyyy-MM-dd string.
		// BETWEEN includes both ends, and the comparison is done as text, so startDate and endDate
		// must use that same form.
		String sql = "SELECT license, owner, COUNT(*) FROM SmsUsage WHERE DATE(createTime/1000, 'unixepoch') BETWEEN ? And ? GROUP BY license, owner ORDER BY license, owner ASC";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(idx++, startDate);
		pstmt.setString(idx++, endDate);
		ArrayList<Object[]> objects = new ArrayList<>();
		ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				idx = 1;
				String license = rs.getString(idx++);
				String owner = rs.getString(idx++);
				int count = rs.getInt(idx++);
				objects.add(new Object[]{ license, owner, count});
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			pstmt.close();
		}
		return objects;
	}
	
	/**
	 * Select license, owner, date, count(*) From sms_usage Where date between ? and ? group by license, owner, date order by license, owner ASC; date format : yyyy-MM-dd
	 */
	public static List<Object[]> countByDateIntervalGroupByDate(Connection conn, String startDate, String endDate) throws SQLException
	{
		// Worked example: a create_time of 90000000 ms becomes 90000000/1000 = 90000 seconds, and
		// DATE(..., 'unixepoch') gives 1970-01-02 for that. Rows are grouped per license, owner
		// and day, so a pair with usage on three days produces three rows.
		String sql = "SELECT license, owner, DATE(create_time/1000, 'unixepoch'), COUNT(*) FROM sms_usage " +
				"WHERE DATE(create_time/1000, 'unixepoch') BETWEEN ? And ? " +
				"GROUP BY license, owner, DATE(create_time/1000, 'unixepoch') ORDER BY license, owner ASC";
		int idx = 1;
		PreparedStatement pstmt = conn.prepareStatement(sql);
		// Both bounds are inclusive yyyy-MM-dd strings. Passing the same day twice selects just
		// that day.
		pstmt.setString(idx++, startDate);
		pstmt.setString(idx++, endDate);
		ArrayList<Object[]> objects = new ArrayList<>();
		ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				idx = 1;
				String license = rs.getString(idx++);
				String owner = rs.getString(idx++);
				int count = rs.getInt(idx++);
				objects.add(new Object[]{ license, owner, count});
			}
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			// The statement is closed even when the query throws. The connection is left to the
			// caller.
			pstmt.close();
		}
		return objects;
	}
}
