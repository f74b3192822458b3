package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>This class specifies the destination location details of a bag of entities to restore: the location type
 * (original, alternate, raw, archive or open-direct), the path for an alternate location, and the optional
 * alternate account info, user options, archive options, run-direct and open-direct options.</p>
 *
 * <p>It can be turned into restore arguments and serialized to and from JSON.</p>
 */
public class RestoreLocation
{
	/**
	 * Prefix of the type argument, followed by the TYPE constant name, e.g. "--pType=ALTERNATE".
	 */
	public static String typeArgPrefix = "--pType=";
	public static String argSeparator = ",";

	public static RestoreLocation create()
	{
		return new RestoreLocation();
	}

	/**
	 * One mapper is shared by every instance and is not reconfigured after construction.
	 */
	protected static final ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Restore destination type, ORIGINAL unless set otherwise.
	 */
	@JsonProperty("type")
	protected RestoreLocation$TYPE type = RestoreLocation$TYPE.ORIGINAL;
	@JsonProperty("path")
	protected String path = null;

	/**
	 * Additional info on the alternate location
	 */
	@JsonProperty("alternateInfo")
	protected AlternateInfo alternateInfo = null;	
	/**
	 * Additional info on the OpenDirect entities
	 */
	protected OpenDirectOptions openDirectOptions = null;
	/**
	 * Additional info on the RunDirect entities
	 */
	protected RunDirectOptions runDirectOptions = null;

	/**
	 * The user's preferred options (if any)
	 */
	@JsonProperty("userOptions")
	protected UserOptions userOptions = null;
	/**
	 * Additional info on the archive location
	 */
	@JsonProperty("archiveOptions")
	protected ArchiveOptions archiveOptions = null;

	public String getPath()
	{
		return path;
	}
	public void setPath(String sLocation)
	{
		this.path = sLocation;
	}

	public RestoreLocation$TYPE getType()
	{
		return type;
	}
	public void setType(RestoreLocation$TYPE type)
	{
		// Rejecting null keeps getType().name() in buildArguments and toString from failing for
		// objects typed through this setter.
		if (null == type)
			throw new RuntimeException("[RestoreLocation.setType] TYPE cannot be null.");
		this.type = type;
	}

	@JsonIgnore
	public boolean isAlternate()
	{
		return RestoreLocation$TYPE.ALTERNATE == type;
	}

	@JsonIgnore
	public boolean isOriginal()
	{
		return RestoreLocation$TYPE.ORIGINAL == type;
	}
	
	@JsonIgnore
	public boolean isRaw()
	{
		return RestoreLocation$TYPE.RAW == type;
	}
	
	@JsonIgnore
	public boolean isOpenDirect()
	{
		return RestoreLocation$TYPE.OPENDIRECT == type;
	}
	
	@JsonIgnore
	public boolean isArchive()
	{
		return RestoreLocation$TYPE.ARCHIVE == type;
	}
	
	public AlternateInfo getAlternateInfo()
	{
		return alternateInfo;
	}
	public void setAlternateInfo(AlternateInfo info)
	{
		this.alternateInfo = info;
	}	
	public UserOptions getUserOptions()
	{
		return userOptions;
	}
	public void setUserOptions(UserOptions userOptions)
	{
		this.userOptions = userOptions;
	}	
	public ArchiveOptions getArchiveOptions()
	{
		return archiveOptions;
	}
	public void setArchiveOptions(ArchiveOptions archiveOptions)
	{
		this.archiveOptions = archiveOptions;
	}	
	
	public void setRunDirectOptions(RunDirectOptions directOptions) {
		this.runDirectOptions = directOptions;
	}	
	public RunDirectOptions getRunDirectOptions()
	{
		return runDirectOptions;
	}

	public OpenDirectOptions getOpenDirectOptions() {
		return openDirectOptions;
	}

	
	/**
	 * Builds the restore arguments. The type argument always comes first, then the entries of each
	 * non-null option object in this fixed order: alternate info, user options, archive options,
	 * run-direct, open-direct. Null options add nothing, so a default location yields just
	 * "--pType=ORIGINAL". The path itself is not added here.
	 */
	public List<String> buildArguments()
	{
		List<String> restoreArguments = new LinkedList<String>();
		
		restoreArguments.add(typeArgPrefix + getType().name());

		if (null != alternateInfo)
		{
			 restoreArguments.addAll(alternateInfo.getLocations());
		}
		if (null != userOptions)
		{
			restoreArguments.addAll(userOptions.getItems());
		}
		
		if (null != archiveOptions)
		{
			restoreArguments.addAll(archiveOptions.getPaths());
		}

		if (null != runDirectOptions)
		{
			restoreArguments.addAll(runDirectOptions.getEntries());
		}
		
		if (null != openDirectOptions)
		{
			restoreArguments.addAll(openDirectOptions.getEntries());
		}

		return restoreArguments;
	}
	
	@SneakyThrows
	public String toJson()
	{
		return objectMapper.writeValueAsString(this);
	}
	
	@SneakyThrows
	public static RestoreLocation fromJson(String jsonString)
	{
		// Null, empty or whitespace-only input gives a default ORIGINAL location instead of a
		// parse error. Other parse failures escape unchecked through @SneakyThrows.
		if (null == jsonString || jsonString.trim().isEmpty())
			return create();
		
		return objectMapper.readValue(jsonString, RestoreLocation.class);
	}

	public String toString()
	{
		return "[RestoreLocation] " + 
				"type=" + this.type.name() + " " +
				"path=[" + this.path + "]" +
				(null == alternateInfo ? "" : " alternateInfo=[" + getAlternateInfo() + "]") +
				(null == userOptions ? "" : " userOptions=[" + getUserOptions() + "]") +
				(null == archiveOptions ? "" : " archiveOptions=[" + getArchiveOptions() + "]") +
				(null == runDirectOptions ? "" : "runDirectOptions=[" + getRunDirectOptions() + "]") +
				(null == openDirectOptions ? "" : " openDirectOption=[" + getOpenDirectOptions() + "]");
	}
}
