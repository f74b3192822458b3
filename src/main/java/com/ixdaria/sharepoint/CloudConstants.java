/*
 * Gathers process-wide constants for the cloud code: switches read from system properties, shared
 * objects such as a JSON factory, a SecureRandom and a GMT time zone, and fixed values such as
 * paths, a port, a buffer size and the mail item types. Interface fields are implicitly public
 * static final. They are set once when the interface is initialised, so the system properties must
 * be in place before first use, and later changes to those properties are not seen.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.core.JsonFactory;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.codec.Utf8Codec;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import jakarta.ws.rs.client.Entity;

public interface CloudConstants
{
	JsonFactory jsonFactory = SystemInfo.jsonFactory; // built SystemInfo's shared factory (as built CloudConfig2)

	/**
	 * Only the value "true", in any letter case, turns a switch on. A missing property gives null,
	 * which equalsIgnoreCase treats as false.
	 */
	boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug"));
	/**
	 * These four switches also turn on whenever the general debug switch does; the switches after
	 * them do not.
	 */
	boolean debugReplicableManager = CloudConstants.debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.replicableManager"));
	boolean debugListUpload = CloudConstants.debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.listUpload"));
	boolean debugResumeUpDownload = CloudConstants.debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.resumeUpDownload"));
	boolean debugInfo = CloudConstants.debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.info"));
	boolean perform = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.perform"));
	boolean cacheDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cacheDebug"));

	/**
	 * Raw property text, null when the property is unset; no parsing happens here.
	 */
	String s3MaxKeys = System.getProperty("afc.cloud.S3Compatible.maxKeys");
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
	boolean gdriveDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.GDrive.debug"));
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
	boolean sharePointDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.SharePointOnline.debug"));
	boolean wasabiDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Wasabi.debug"));
	boolean teamsDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Teams.debug"));
	boolean teamsSkipHostedContentDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Teams.skipHostedContent.debug"));
	boolean outlookDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.debug"));
	boolean outlookMailDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Mail.debug"));
	boolean outlookCalendarDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Calendar.debug"));
	boolean outlookContactDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Contact.debug"));
	boolean outlookTaskDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Outlook.Task.debug"));

	boolean disableContentLength = "true".equalsIgnoreCase(System.getProperty("afc.cloud.BakSegmentsStream.contentLength.disable"));

	/**
	 * Also raw property text, and null when the property is unset.
	 */
	String obsChecksumBsetList = System.getProperty("afc.cloud.OBS.verifyFileChecksum.bset.list");

	boolean throttleLocalDiskDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.enableThrottleLocalDisk.debug"));
	boolean replayTaskDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.replayTask.debug"));

	String pathSeparator = Utf8Codec.encode("/"); // the built twin IConstant.pathSeparator form
	String appName = IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0); // CloudSetting = built IConstant$Customizable (as CloudConfig2)
	String testPath = "~/" + CloudConstants.appName + "/test";

	String[] archiveExtensions = { ".zip", ".7z", ".gz", ".rar", ".sz" };

	/**
	 * A single instance shared by every caller of this constant.
	 */
	SecureRandom secureRandom = new SecureRandom();

	/**
	 * Port 443 in text form.
	 */
	String defaultPort = Integer.toString(443);
	/**
	 * 65536 bytes, which is 64 KiB.
	 */
	Integer bufferSize = new Integer(65536);

	boolean ctyunVisible = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.ctyun.visible"));

	/**
	 * getTimeZone returns the GMT zone for this ID.
	 */
	TimeZone gmtZone = TimeZone.getTimeZone("GMT");
	/**
	 * A text/plain entity with an empty body, held as one shared instance.
	 */
	Entity emptyEntity = Entity.text("");

	// ItemType = built IConstant$ExchangeObjectType (same seven constants; built CloudConfig2.itemTypes)
	IConstant$ExchangeObjectType[] mailTypes = { IConstant$ExchangeObjectType.Mail, IConstant$ExchangeObjectType.Contact, IConstant$ExchangeObjectType.Calendar, IConstant$ExchangeObjectType.Task, IConstant$ExchangeObjectType.Note, IConstant$ExchangeObjectType.Post, IConstant$ExchangeObjectType.MailByDefault };
	/**
	 * Arrays.asList gives a fixed-size view over mailTypes: add and remove throw
	 * UnsupportedOperationException, and set writes through to the array.
	 */
	List mailTypeList = Arrays.asList(CloudConstants.mailTypes);
}
