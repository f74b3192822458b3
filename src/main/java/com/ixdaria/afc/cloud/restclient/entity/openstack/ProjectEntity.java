// Written for this build: the Keystone v3 project list of a user (GET /v3/users/{id}/projects), the members OpenStackStorageService.getProjects2 reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProjectEntity
{
	@JsonProperty( "projects" )
	private List<Project> projects;

	public List<Project> getProjects()
	{
		return projects;
	}

	public static class Project
	{
		@JsonProperty( "id" )
		private String id;

		@JsonProperty( "name" )
		private String name;

		public String getId()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}
	}
}
