/*
 * Reads and writes rows of the lang table, each holding an id, a device id and a language, and
 * maps them to Lang objects. Every call takes a Connection from the caller and never closes it;
 * each method prepares and closes its own statement. save picks insert or update by whether the id
 * is null. The static methods pass checked SQL errors through sneakyThrow without declaring them,
 * while the instance methods declare SQLException.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.pns.entity.Lang;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LangRepository {

	public LangRepository() {
		
	}
	
	/**
	 * Returns every row in whatever order the database yields; an empty table gives an empty list.
	 */
	public List<Lang> findAll(Connection connection) throws SQLException {
		String sql = "Select id, device_id, lang From lang";
		List<Lang> list = new ArrayList<Lang>();
		PreparedStatement statement = connection.prepareStatement(sql);
		ResultSet resultset = null;
		try {
			resultset = statement.executeQuery();
			while (resultset.next()) {
				int rsIndex = 1;
				long id = resultset.getLong(rsIndex++);
				String device_id = resultset.getString(rsIndex++);
				String lang = resultset.getString(rsIndex++);
				
				list.add(new Lang(id, device_id, lang));
			}
		} finally {
			statement.close();
			if (resultset != null) { resultset.close(); }
		}
		return list;
	}

	/**
	 * A null id means the row is new and gets inserted; otherwise the row with that id is updated.
	 * Either path may return null when no row was written.
	 */
	public static Lang save(Connection connection, Lang result) {
		Lang lang = null;
		if (result.getId() == null) {
			lang = insertLang(connection, result);
		} else {
			lang = updateLang(connection, result);
		}

		return lang;
	}

	/**
	 * Returns a new Lang carrying the key the database generated, or null when the insert affected
	 * no rows.
	 */
	public static Lang insertLang(Connection connection, Lang result) {
		try {
			String sql = "Insert into lang (device_id, lang) Values (?, ?)";
			PreparedStatement statement = connection.prepareStatement(sql);
			try {
			
			int rsIndex = 1;
			statement.setString(rsIndex++, result.getDeviceId());
			statement.setString(rsIndex++, result.getLang());
			
			int r = statement.executeUpdate();
			if (r > 0) {
				ResultSet generatedKeys = null;
				try {
					generatedKeys = statement.getGeneratedKeys();
					// The key is read from the single row the driver returns.
					generatedKeys.next();
					long id = generatedKeys.getLong(1);

					return new Lang(id, result.getDeviceId(), result.getLang());
				} finally {
					if (generatedKeys != null) { generatedKeys.close(); }
				}
			}

			return null;
			} finally {
				statement.close();
			}
		} catch (Throwable throwable) {
			// sneakyThrow itself throws the original exception; the throw keyword here only tells
			// the compiler the method ends, so SQLException reaches the caller unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Returns the same object it was given when a row with that id was changed, or null when no
	 * row has that id.
	 */
	public static Lang updateLang(Connection connection, Lang result) {
		try {
			String sql = "Update lang SET device_id = ?, lang = ? Where id = ?";
			PreparedStatement statement = connection.prepareStatement(sql);
			
			int rsIndex = 1;
			statement.setString(rsIndex++, result.getDeviceId());
			statement.setString(rsIndex++, result.getLang());
			
			try {
				statement.setLong(rsIndex++, result.getId().longValue());

				int r = statement.executeUpdate();
				if (r < 1) {
					return null;
				}
				
				return result;
			} finally {
				statement.close();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Runs one DELETE per id. A null element throws NullPointerException.
	 */
	public static void deleteAll(Connection connection, Long[] resultArray) {
		try {
			// An empty array runs nothing. Each id gets its own prepared statement, and the
			// single-parameter "in (?)" matches just that one id. A failure stops the loop, and
			// this method does not undo the deletes already done.
			for (Long id : resultArray) {
				String sql = "Delete From lang Where id in (?)";
				PreparedStatement statement = connection.prepareStatement(sql);
				try {
					int rsIndex = 1;
					statement.setLong(rsIndex++, id.longValue());
					statement.executeUpdate();
				} finally {
					statement.close();
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Returns null when no row has that id; otherwise the first row read is mapped.
	 */
	public Lang getOne(Connection connection, long result) throws SQLException {
		String sql = "Select id, device_id, lang From lang Where id = ?";
		PreparedStatement statement = connection.prepareStatement(sql);
		
		int rsIndex = 1;
		statement.setLong(rsIndex++, result);
		
		ResultSet resultset = null;
		try {
			resultset = statement.executeQuery();
			if (! resultset.next()) {
				return null;
			}
			
			rsIndex = 1;
			long id = resultset.getLong(rsIndex++);
			String device_id = resultset.getString(rsIndex++);
			String lang = resultset.getString(rsIndex++);
			
			return new Lang(id, device_id, lang);
		} 
		finally {
			if (resultset != null) { resultset.close(); }
			statement.close();
		}
	}

	/**
	 * Returns all rows for the device, or an empty list when there are none. A null device id is
	 * bound as SQL NULL, which "=" matches to no row.
	 */
	public static List<Lang> findByDeviceId(Connection connection, String result) {
		try {
			String sql = "Select id, device_id, lang From lang Where device_id = ?";
			List<Lang> list = new ArrayList<Lang>();
			PreparedStatement statement = connection.prepareStatement(sql);
			
			int rsIndex = 1;
			statement.setString(rsIndex++, result);
			
			ResultSet resultset = null;
			try {
				resultset = statement.executeQuery();
				while (resultset.next()) {
					rsIndex = 1;
					long id = resultset.getLong(rsIndex++);
					String device_id = resultset.getString(rsIndex++);
					String lang = resultset.getString(rsIndex++);
					
					list.add(new Lang(id, device_id, lang));
				}
			} 
			finally {
				if (resultset != null) { resultset.close(); }
				statement.close();
			}
			
			return list;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Same mapping as findByDeviceId, but filtered on the language column and declaring
	 * SQLException instead of rethrowing it unchecked; the local is named ln to avoid shadowing
	 * the parameter.
	 */
	public List<Lang> findByLang(Connection connection, String lang) throws SQLException {
		String sql = "Select id, device_id, lang From lang Where lang = ?";
		List<Lang> list = new ArrayList<Lang>();
		PreparedStatement statement = connection.prepareStatement(sql);
		
		int rsIndex = 1;
		statement.setString(rsIndex++, lang);
		
		ResultSet resultset = null;
		try {
			resultset = statement.executeQuery();
			while (resultset.next()) {
				rsIndex = 1;
				long id = resultset.getLong(rsIndex++);
				String device_id = resultset.getString(rsIndex++);
				String ln = resultset.getString(rsIndex++);
				
				list.add(new Lang(id, device_id, ln));
			}
		} 
		finally {
			if (resultset != null) { resultset.close(); }
			statement.close();
		}
		
		return list;
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
