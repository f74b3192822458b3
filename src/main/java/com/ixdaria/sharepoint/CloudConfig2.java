/*
 * Shared constants for the cloud classes, most of them flags read from system properties. Classes
 * that implement the interface, such as the folder iterator and segment data classes, use them
 * without qualification. Every field is implicitly public static final and is set once when the
 * interface is initialized, so a property changed later has no effect. A flag is true only when
 * its property equals "true" ignoring case. An absent or different value gives false.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.core.JsonFactory;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;

import jakarta.ws.rs.client.Entity;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public interface CloudConfig2 {
	JsonFactory jsonFactory = SystemInfo.jsonFactory;
	
	/**
	 * This is the general switch. When it is on, it also turns on the four flags below that
	 * include it. The provider flags, performDebug and cacheDebug do not depend on it.
	 */
	boolean debug5 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug"));
	
	boolean replicableManagerDebug = debug5 || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.replicableManager"));
	
	boolean listUploadDebug = debug5 || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.listUpload"));

	boolean resumeUpDownloadDebug = debug5 || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.debug.resumeUpDownload"));
	
	boolean cloudInfo = debug5 || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.info"));
	
	boolean performDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.perform"));
	
    boolean cacheDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cacheDebug"));
    
    /**
     * Raw property text, or null when the property is unset. Nothing here parses it.
     */
    String s3CompatibleMaxKeys = System.getProperty("afc.cloud.S3Compatible.maxKeys");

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
	boolean gwsDriveDebugCopy = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Drive.debug"));
	
	boolean gwsChatDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Chat.debug"));
	
	boolean gwsMeetDebug = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Gws.Meet.debug"));
	
	boolean bakSegmentsContentLengthDisable = "true".equalsIgnoreCase(System.getProperty("afc.cloud.BakSegmentsStream.contentLength.disable"));

	/**
	 * Raw text, or null when the property is unset.
	 */
	String obsVerifyFileChecksumBsetList = System.getProperty("afc.cloud.OBS.verifyFileChecksum.bset.list");
	
	boolean throttleLocalDiskDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.enableThrottleLocalDisk.debug"));
	
	boolean replayTaskDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.replayTask.debug"));

	String rootPath = Rfc3986Encoder.encode("/");

	String appName = IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
	
	String testPath = "~/" + appName + "/test";
	
	/**
	 * Each entry is lowercase with a leading dot, so a suffix test matches a mixed-case name only
	 * after the name is lowercased.
	 */
	String [] archiveExtensions = new String [] { ".zip", ".7z", ".gz", ".rar", ".sz" };
	
    /**
     * One generator shared by all users. SecureRandom instances may be used from several threads.
     */
    public static SecureRandom secureRandom = new SecureRandom();
    
    /**
     * Port 443 held as text, the same number S3Location passes as an int.
     */
    String httpsPort = Integer.toString(443);
    
    /**
     * 65536 bytes, which is 64 KiB. It is a boxed Integer and unboxes wherever an int is needed.
     */
    Integer bufferSize = 65536;
	
	boolean ctyunVisible = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.ctyun.visible"));
	
	/**
	 * Used to parse listing timestamps in GMT, as AliyunFolderIterator does for last-modified
	 * values.
	 */
	TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
    
    /**
     * A single shared text entity with an empty body.
     */
    Entity emptyEntity = Entity.text("");
    
	/**
	 * The array reference is final but its elements are not.
	 */
	IConstant$ExchangeObjectType[] itemTypes = { IConstant$ExchangeObjectType.Mail, IConstant$ExchangeObjectType.Contact, IConstant$ExchangeObjectType.Calendar, IConstant$ExchangeObjectType.Task, IConstant$ExchangeObjectType.Note, IConstant$ExchangeObjectType.Post, IConstant$ExchangeObjectType.MailByDefault };
	
	/**
	 * Arrays.asList gives a fixed-size view backed by itemTypes. Adding or removing throws
	 * UnsupportedOperationException, and the element order matches the array.
	 */
	List itemTypeList = Arrays.asList(itemTypes);
}
