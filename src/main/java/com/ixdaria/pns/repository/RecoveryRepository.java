/*
 * Stores and queries rows of the recovery table, which ties a client user, a device and a customer
 * to a phone number. save inserts when the id is null and updates otherwise. Both paths go through
 * prepared statements and pass checked SQL errors through sneakyThrow. Insert always stores the
 * email column as SQL NULL; update and the lookup neither read nor write email. The caller's
 * Connection is used as is and left open.
 */
package com.ixdaria.pns.repository;

import com.ixdaria.pns.entity.Recovery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class RecoveryRepository {

	/**
	 * Returns the saved Recovery, or null when nothing was written or no key came back.
	 */
	public static Recovery save(Connection connection, Recovery result) {
		Recovery recovery = null;
		if (result.getId() == null) {
			recovery = insertRecovery(connection, result);
		} else {
			recovery = updateRecovery(connection, result);
		}

		return recovery;
	}

	private static Recovery insertRecovery(Connection connection, Recovery result) {
		try {
			String sql = "Insert Into recovery (client_user_id, device_id, customer_id, phone, email) Values (?, ?, ?, ?, ?)";
			// RETURN_GENERATED_KEYS asks the driver to return the new id, which is read below to
			// build the returned object.
			PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			try {
				int rsIndex = 1;
				statement.setString(rsIndex++, result.getClientUserId());
				statement.setString(rsIndex++, result.getDeviceId());
				statement.setString(rsIndex++, result.getCustomerId());
				statement.setString(rsIndex++, result.getPhone());
				// Email is always bound as NULL on insert, whatever the Recovery holds.
				statement.setNull(rsIndex++, Types.VARCHAR);
				
				int r = statement.executeUpdate();
				if (r > 0) {
					ResultSet generatedKeys = null;
					try {
						generatedKeys = statement.getGeneratedKeys();
						// The generated key is read from the first row of the key set.
						if (generatedKeys.next()) {
							long id = generatedKeys.getLong(1);

							return new Recovery(id, result.getClientUserId(), result.getDeviceId(), result.getCustomerId(), result.getPhone());
						}
					} finally {
						if (generatedKeys != null) { generatedKeys.close(); }
					}
				}
			} finally {
				statement.close();
			}

			return null;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Only the four text columns change, looked up by id; email is left as it is. Returns the
	 * input when a row matched, else null.
	 */
	private static Recovery updateRecovery(Connection connection, Recovery result) {
		try {
			String sql = "Update recovery Set client_user_id = ?, device_id = ?, customer_id = ?, phone = ? Where id = ?";
			PreparedStatement statement = connection.prepareStatement(sql);
			try {
				int rsIndex = 1;
				statement.setString(rsIndex++, result.getClientUserId());
				statement.setString(rsIndex++, result.getDeviceId());
				statement.setString(rsIndex++, result.getCustomerId());
				statement.setString(rsIndex++, result.getPhone());
				statement.setLong(rsIndex++, result.getId().longValue());

				int r = statement.executeUpdate();
				if (r > 0) {
					return result;
				}
			} finally {
				statement.close();
			}

			return null;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * Matches on all three keys at once; a null argument is bound as SQL NULL and so matches
	 * nothing. Email is not selected, so the objects are built with the five-field constructor.
	 */
	public static List<Recovery> findByClientUserIdAndDeviceIdAndCustomerId(Connection connection, String clientUserId, String deviceId, String customerId) throws SQLException {
		String sql = "Select id, client_user_id, device_id, customer_id, phone From recovery Where client_user_id = ? and device_id = ? and customer_id = ?";
		PreparedStatement statement = connection.prepareStatement(sql);
		
		int rsIndex = 1;
		statement.setString(rsIndex++, clientUserId);
		statement.setString(rsIndex++, deviceId);
		statement.setString(rsIndex++, customerId);
		
		List<Recovery> list = new ArrayList<Recovery>();
		ResultSet resultset = null;
		try {
			resultset = statement.executeQuery();
			while (resultset.next()) {
				rsIndex = 1;
				long id = resultset.getLong(rsIndex++);
				String client_user_id = resultset.getString(rsIndex++);
				String device_id = resultset.getString(rsIndex++);
				String customer_id = resultset.getString(rsIndex++);
				String phone = resultset.getString(rsIndex++);
				
				list.add(new Recovery(id, client_user_id, device_id, customer_id, phone));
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
