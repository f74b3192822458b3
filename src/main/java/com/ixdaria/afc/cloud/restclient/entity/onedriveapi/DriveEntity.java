// Written for this build: a OneDrive drive resource (GET /drive), the owner and quota members OneDriveRestClient reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.onedriveapi;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DriveEntity implements IEntity {

	@JsonProperty("owner")
	private Owner owner;

	@JsonProperty("quota")
	private Quota quota;

	public Owner getOwner() {
		return owner;
	}

	public Quota getQuota() {
		return quota;
	}

	/** The identity set owning the drive; only its user is read. */
	public static class Owner {
		@JsonProperty("user")
		private User user;

		public User getUser() {
			return user;
		}
	}

	public static class User {
		@JsonProperty("id")
		private String id;

		@JsonProperty("displayName")
		private String displayName;

		public String getId() {
			return id;
		}

		public String getDisplayName() {
			return displayName;
		}
	}

	/** Storage quota in bytes. */
	public static class Quota {
		@JsonProperty("total")
		private long total;

		@JsonProperty("remaining")
		private long remaining;

		public long getTotal() {
			return total;
		}

		public long getRemaining() {
			return remaining;
		}
	}
}
