package com.ixdaria.afc.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.codec.Utf8Codec;
import com.fasterxml.jackson.core.JsonFactory;

import jakarta.ws.rs.client.Entity;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * Generic constants for supporting different cloud providers
 */
public interface IConstant
{
	/**
	 * Shares the factory from SystemInfo so every cloud class uses one JSON configuration.
	 */
	JsonFactory jsonFactory = SystemInfo.jsonFactory;

	/** The 007 cloud classes' name of jsonFactory (OBS listing parser, SegmentInfo, the OBS/RPS file resources). */
	JsonFactory JSON_FACTORY = jsonFactory;

	/**
	 * How many copies of each Office 365 account/group the listings show ("name", "name-2", ...);
	 * 007 Office365BackupMgr strips the "-n" suffix again when it routes a path. Written for this
	 * build (in no file): 1, a single instance, so no copies are made.
	 */
	int ACCOUNT_INSTANCE_COUNT = 1;

	/** An account name carrying an instance suffix: ends in "-" and digits (Office365BackupMgr.existsChild's test). */
	java.util.function.Predicate<String> INSTANCE_SUFFIX_FILTER = java.util.regex.Pattern.compile(".*-\\d+$").asMatchPredicate();
	
	/**
	 * All flags below are read once when the interface is first initialized, so a system property
	 * set later has no effect; only the exact text "true", in any case, turns a flag on.
	 */
	boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug"));
	
	/**
	 * The master debug flag also switches on this flag and the other grouped flags that OR with
	 * it, but not the per-provider flags further down.
	 */
	boolean replicableManagerDebug = debug ||
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.replicableManager"));
	
	boolean listUploadDebug = debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.listUpload"));
	
	boolean resumeUpDownloadDebug = debug || "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.debug.resumeUpDownload"));
	
	boolean infoDebug = debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.info"));
	
	/** DownloadFileStreamingOutput's trace of the bytes it skips; property name written for this build. */
	boolean debugStreaming = debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.streaming"));
	
	/**
	 * Unlike the flags above, this one does not follow the master debug flag.
	 */
	boolean performDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.perform"));
	
	boolean cacheDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cacheDebug"));

	/** cbs.LogEvent: with no listener registered, print the event to stdout instead (property name written for this build). */
	boolean debugConsole = debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.console"));
	
	/**
	 * Kept as raw text and null when the property is unset; callers have to parse it and handle
	 * null themselves.
	 */
	String s3CompatibleMaxKeys = System.getProperty("afc.cloud.S3Compatible.maxKeys");
	/** S3CompatibleManager's name of s3CompatibleMaxKeys (the listing page size; 1000 when unset). */
	String LIST_MAX_KEYS = s3CompatibleMaxKeys;

	/** The OAuth 2.0 grant type of a sign-in code exchange (RFC 6749 "authorization_code", as MS365OAuth2Helper and OneDrive4BizOAuthUtils send it). */
	String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
	
	boolean aliyunDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Aliyun.debug"));
	
	boolean azureDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Azure.debug"));
	
	boolean backblazeDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Backblaze.debug"));
	
	boolean cloudDriveDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.CloudDrive.debug"));
	
	boolean ctyunDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.CTYun.debug"));
	
	boolean dropboxDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Dropbox.debug"));
	
	boolean exchangeOnlineDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.ExchangeOnline.debug"));
	
	boolean exchangeServerDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.ExchangeServer.debug"));
	
	boolean ftpDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.FTP.debug"));
	
	boolean gcsDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.GCS.debug"));
	
	boolean gDriveDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.GDrive.debug"));
	
	boolean obsDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.OBS.debug"));
	
	boolean oneDriveDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.OneDrive.debug"));
	
	boolean oneDrive4BizDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.OneDrive4Biz.debug"));
	
	boolean openStackDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.OpenStack.debug"));
	
	boolean rackspaceDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Rackspace.debug"));
	
	boolean rpsDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.RPS.debug"));
	
	boolean s3Debug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.S3.debug"));
	
	boolean s3CompatibleDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.S3Compatible.debug"));
	
	boolean scpDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.SCP.debug"));
	
	boolean sftpDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.SFTP.debug"));
	
	boolean sharePointOnlineDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.SharePointOnline.debug"));
	
	boolean wasabiDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Wasabi.debug"));

    boolean teamsDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Teams.debug"));

    boolean teamsSkipHostedContentDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Teams.skipHostedContent.debug"));

    boolean outlookDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.debug"));
	
	boolean outlookMailDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Mail.debug"));
	
	boolean outlookCalendarDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Calendar.debug"));
	
	boolean outlookContactDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Contact.debug"));
	
	boolean outlookTaskDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Task.debug"));
	
	boolean gwsDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.debug"));

	boolean gwsGmailDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Gmail.debug"));

	boolean gwsDriveDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Drive.debug"));

	boolean gwsCalendarDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Calendar.debug"));

	boolean gwsTasksDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Tasks.debug"));
	
	/**
	 * Reads the same property as gwsDriveDebug, so the two flags always hold the same value.
	 */
	boolean gwsDriveDebugAlt = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Drive.debug"));

	boolean gwsChatDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Chat.debug"));

	boolean gwsMeetDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Meet.debug"));

	boolean bakSegmentsStreamContentLengthDisable = "true".equalsIgnoreCase(
		System.getProperty("afc.cloud.BakSegmentsStream.contentLength.disable"));
	
	/**
	 * Raw property text, null when unset; any splitting into a list is left to the caller.
	 */
	String obsVerifyFileChecksumBsetList = System.getProperty("afc.cloud.OBS.verifyFileChecksum.bset.list");
	
	boolean enableThrottleLocalDiskDebug = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.enableThrottleLocalDisk.debug"));
	
	boolean replayTaskDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.replayTask.debug"));
	
	/**
	 * Encoded with Utf8Codec, so comparisons must be made against encoded paths, not the plain
	 * "/".
	 */
	String pathSeparator = Utf8Codec.encode("/");
	
	/**
	 * Resolved once at class load, so the test directory below is fixed for the life of the JVM.
	 */
	String appName = IConstant$Customizable.CLOUDBACKO_APP_NAME.getDefaultValue(0);
	
	String testDirectory = "~/" + appName + "/test";
	
	String[] archiveExtensions = { ".zip", ".7z", ".gz", ".rar", ".sz" };
	
	/**
	 * One shared generator; SecureRandom is thread-safe, so callers do not need their own.
	 */
	SecureRandom secureRandom = new SecureRandom();
	
	String defaultPort = Integer.toString(443);
	
	/**
	 * 0x00010000 = 65536 bytes.
	 */
	Integer bufferSize = 0x00010000; // (64k)
	
	boolean ctyunVisible = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.ctyun.visible"));
	
	java.util.TimeZone gmtTimeZone = java.util.TimeZone.getTimeZone("GMT");
	
	/**
	 * Reusable empty text body for requests that need an entity but send no content.
	 */
	Entity empty = Entity.text("");
	
	/**
	 * Order matters: the list below is built from this array in the same order.
	 */
	IConstant$ExchangeObjectType[] exchangeObjectTypes = new IConstant$ExchangeObjectType[] { IConstant$ExchangeObjectType.Mail,
		IConstant$ExchangeObjectType.Contact, IConstant$ExchangeObjectType.Calendar, IConstant$ExchangeObjectType.Task,
		IConstant$ExchangeObjectType.Note, IConstant$ExchangeObjectType.Post, IConstant$ExchangeObjectType.MailByDefault };
	
	/**
	 * Backed by the array, so setting an element here also changes exchangeObjectTypes, and add or
	 * remove throws UnsupportedOperationException.
	 */
	List<IConstant$ExchangeObjectType> exchangeObjectTypeList = Arrays.asList(exchangeObjectTypes);

	/**
	 * The HTTP error statuses the cloud tasks test for; getCode() is the HTTP status code.
	 */
	enum GeneralHttpErrorStatus
	{
		BadRequest(400), Forbidden(403), NotFound(404), RequestedRangeNotSatisfiable(416), TooManyRequests(429),
		InternalServerError(500), BadGateway(502), ServiceUnavailable(503), GatewayTimeout(504), BandwidthLimitExceeded(509);

		private final int code;

		GeneralHttpErrorStatus(int code)
		{
			this.code = code;
		}

		public int getCode()
		{
			return code;
		}

		/**
		 * The status with this HTTP code, null when it is none of these.
		 */
		public static GeneralHttpErrorStatus valueOfCode(int code)
		{
			for (GeneralHttpErrorStatus status : values())
			{
				if (status.code == code)
					return status;
			}
			return null;
		}
	}

	/**
	 * The canned ACLs the S3-compatible managers put on a bucket they create (written for this build from the public S3
	 * canned ACL list; no file holds it): getText() is the x-amz-acl header value. The managers create private buckets.
	 */
	enum S3CompatibleACL
	{
		PRIVATE("private");

		private final String text;

		S3CompatibleACL(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}

	/**
	 * The S3 error codes the S3-compatible managers test for or report (written for this build from the
	 * public S3 error code list; no file holds it): name() is the code, getHttpResponseCode() its HTTP
	 * status, getMessage() the text an error message of that code starts with ("code; detail", as
	 * AuthorizationHeaderMalformedException reads it). Undefined is the code the managers give a failure
	 * whose response names none.
	 */
	enum AmazonS3Errors
	{
		Undefined(0), AuthorizationHeaderMalformed(400), PermanentRedirect(301), TemporaryRedirect(307);

		private final int httpResponseCode;

		AmazonS3Errors(int httpResponseCode)
		{
			this.httpResponseCode = httpResponseCode;
		}

		public int getHttpResponseCode()
		{
			return httpResponseCode;
		}

		public String getMessage()
		{
			return name();
		}
	}

	/**
	 * Errors a replication server (RPS) answers with (written for this build, in no file): getCode()
	 * is the text the server sends as the response body, the constant's name, and the client compares
	 * the service error's message with it; getMessage() is the text logged and shown for it.
	 * LINUX_RPS_2_WIN: a request relayed by a Linux backup server to a Windows replication server.
	 */
	enum RpsErrors
	{
		LINUX_RPS_2_WIN("Replication from a Linux backup server to a Windows replication server is not supported");

		private final String message;

		RpsErrors(String message)
		{
			this.message = message;
		}

		public String getCode()
		{
			return name();
		}

		public String getMessage()
		{
			return message;
		}
	}

	/**
	 * Error codes of Aliyun OSS error responses (the Code element; written for this build, in no
	 * file): getCode() is the code as OSS sends it, the constant's name; getInstance gives the
	 * constant of a code, Undefined for a code not listed here.
	 */
	enum AliyunErrors
	{
		Undefined, SignatureDoesNotMatch, UserDisable, BucketAlreadyExists, InvalidAccessKeyId, InternalError, ServiceUnavailable,
		RequestTimeTooSkewed, RequestTimeout, AsyncService;

		public String getCode()
		{
			return name();
		}

		public static AliyunErrors getInstance(String sCode)
		{
			for (AliyunErrors instance : values())
			{
				if (instance.getCode().equals(sCode))
					return instance;
			}
			return Undefined;
		}
	}

	/**
	 * The canned ACL an Aliyun OSS bucket is created with (the x-oss-acl header; written for this
	 * build, in no file): getText() is the header value.
	 */
	enum AliyunOSSACL
	{
		PRIVATE("private");

		private final String text;

		AliyunOSSACL(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}

	/**
	 * Wasabi's storage regions (written for this build from Wasabi's public region list; no file
	 * holds it): getLocation() is the region id, getDisplayName() the label's resource key, named
	 * as the Aliyun locations' keys are. The 007 location list follows this order.
	 */
	enum WasabiLocation
	{
		US_EAST_1("us-east-1"), US_EAST_2("us-east-2"), US_CENTRAL_1("us-central-1"), US_WEST_1("us-west-1"),
		CA_CENTRAL_1("ca-central-1"), EU_CENTRAL_1("eu-central-1"), EU_CENTRAL_2("eu-central-2"), EU_WEST_1("eu-west-1"),
		EU_WEST_2("eu-west-2"), AP_NORTHEAST_1("ap-northeast-1"), AP_NORTHEAST_2("ap-northeast-2"),
		AP_SOUTHEAST_1("ap-southeast-1"), AP_SOUTHEAST_2("ap-southeast-2");

		private final String location;

		WasabiLocation(String location)
		{
			this.location = location;
		}

		public String getLocation()
		{
			return location;
		}

		public String getDisplayName()
		{
			return "WASABI_LOCATION_" + name();
		}
	}

	/**
	 * Google Cloud Storage bucket location types (written for this build from Google's published
	 * location types; no file holds it): getLocationType() is the id the pages pass around.
	 */
	enum GCSLocationType
	{
		REGION("region", "Region"), DUAL_REGION("dual-region", "Dual-region"), MULTI_REGION("multi-region", "Multi-region");

		private final String locationType;
		private final String displayName;

		GCSLocationType(String locationType, String displayName)
		{
			this.locationType = locationType;
			this.displayName = displayName;
		}

		public String getLocationType()
		{
			return locationType;
		}

		public String getDisplayName()
		{
			return displayName;
		}

		public static GCSLocationType parse(String locationType)
		{
			for (GCSLocationType t : values())
				if (t.locationType.equalsIgnoreCase(locationType)) return t;
			throw new RuntimeException("[GCSLocationType.parse] locationType " + locationType + " does not exist");
		}
	}

	/**
	 * Google Cloud Storage bucket locations (written for this build from Google's published location
	 * ids; no file holds it): getLocation() is the id, getType() its location type. The order is
	 * the one 008 CloudLocationDisplayNames lists them in.
	 */
	enum GCSLocation
	{
		LOCATION_NORTH_AMERICA_MONTREAL("northamerica-northeast1"), LOCATION_NORTH_AMERICA_TORONTO("northamerica-northeast2"),
		LOCATION_NORTH_AMERICA_QUERETARO("northamerica-south1"), LOCATION_US_IOWA("us-central1"),
		LOCATION_US_SOUTH_CAROLINA("us-east1"), LOCATION_US_NORTHERN_VIRGINIA("us-east4"), LOCATION_US_COLUMBUS("us-east5"),
		LOCATION_US_DALLAS("us-south1"), LOCATION_US_OREGON("us-west1"), LOCATION_US_LOS_ANGELES("us-west2"),
		LOCATION_US_SALT_LAKE_CITY("us-west3"), LOCATION_US_LAS_VEGAS("us-west4"),
		LOCATION_SOUTH_AMERICA_SAO_PAULO("southamerica-east1"), LOCATION_SOUTH_AMERICA_SANTIAGO("southamerica-west1"),
		LOCATION_EUROPE_WARSAW("europe-central2"), LOCATION_EUROPE_FINLAND("europe-north1"), LOCATION_EUROPE_STOCKHOLM("europe-north2"),
		LOCATION_EUROPE_MADRID("europe-southwest1"), LOCATION_EUROPE_BELGIUM("europe-west1"), LOCATION_EUROPE_LONDON("europe-west2"),
		LOCATION_EUROPE_FRANKFURT("europe-west3"), LOCATION_EUROPE_NETHERLANDS("europe-west4"), LOCATION_EUROPE_ZURICH("europe-west6"),
		LOCATION_EUROPE_MILAN("europe-west8"), LOCATION_EUROPE_PARIS("europe-west9"), LOCATION_EUROPE_BERLIN("europe-west10"),
		LOCATION_EUROPE_TURIN("europe-west12"),
		LOCATION_ASIA_TAIWAN("asia-east1"), LOCATION_ASIA_HONG_KONG("asia-east2"), LOCATION_ASIA_TOKYO("asia-northeast1"),
		LOCATION_ASIA_OSAKA("asia-northeast2"), LOCATION_ASIA_SEOUL("asia-northeast3"), LOCATION_ASIA_SINGAPORE("asia-southeast1"),
		LOCATION_ASIA_MUMBAI("asia-south1"), LOCATION_ASIA_DELHI("asia-south2"), LOCATION_ASIA_JAKARTA("asia-southeast2"),
		LOCATION_MIDDLE_EAST_DOHA("me-central1"), LOCATION_MIDDLE_EAST_DAMMAM_SAUDI_ARABIA("me-central2"),
		LOCATION_MIDDLE_EAST_TEL_AVIV("me-west1"), LOCATION_AUSTRALIA_SYDNEY("australia-southeast1"),
		LOCATION_AUSTRALIA_MELBOURNE("australia-southeast2"), LOCATION_AFRICA_JOHANNESBURG("africa-south1"),
		LOCATION_US("US", GCSLocationType.MULTI_REGION), LOCATION_EUROPE("EU", GCSLocationType.MULTI_REGION),
		LOCATION_ASIA("ASIA", GCSLocationType.MULTI_REGION),
		LOCATION_NAM_4("NAM4", GCSLocationType.DUAL_REGION), LOCATION_EUROPE_4("EUR4", GCSLocationType.DUAL_REGION),
		LOCATION_EUROPE_5("EUR5", GCSLocationType.DUAL_REGION), LOCATION_EUROPE_7("EUR7", GCSLocationType.DUAL_REGION),
		LOCATION_EUROPE_8("EUR8", GCSLocationType.DUAL_REGION), LOCATION_ASIA_1("ASIA1", GCSLocationType.DUAL_REGION);

		private final String location;
		private final GCSLocationType type;

		GCSLocation(String location)
		{
			this(location, GCSLocationType.REGION);
		}

		GCSLocation(String location, GCSLocationType type)
		{
			this.location = location;
			this.type = type;
		}

		public String getLocation()
		{
			return location;
		}

		public GCSLocationType getType()
		{
			return type;
		}

		/** The location id alone, for a location with no localized name. */
		public String getDisplayName()
		{
			return location;
		}

		/** The localized name followed by the location id in brackets. */
		public String getDisplayName(String name)
		{
			return name + " (" + location + ")";
		}

		public static GCSLocation parse(String location)
		{
			for (GCSLocation l : values())
				if (l.location.equalsIgnoreCase(location)) return l;
			throw new RuntimeException("[GCSLocation.parse] location " + location + " does not exist");
		}
	}
}
