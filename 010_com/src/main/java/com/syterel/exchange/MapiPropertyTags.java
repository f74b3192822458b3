package com.syterel.exchange;

/**
* This class is defined as an easy way how to create messages, attachments, rule actions and restrctions that contain simple, single value MAPI properties.
*/
public class MapiPropertyTags
{
    /** MAPI PropertyTag property that represents handling of delivery and nondelivery receipt. */
	public static final PropertyTag PR_ACKNOWLEDGEMENT_MODE = new PropertyTag(0x10003);
	
	/** MAPI PropertyTag property that represents whether a message can be redirected to a different user. */
	public static final PropertyTag PR_ALTERNATE_RECIPIENT_ALLOWED = new PropertyTag(0x2000B);
	
	/** MAPI PropertyTag property that represents the recipients names on whose behalf a message should be accepted or rejected. */
	public static final PropertyTag PR_AUTHORIZING_USERS = new PropertyTag(0x30102);
	
	/** MAPI PropertyTag property that represents the display name of the user responsible for this automatic forwarding. */
	public static final PropertyTag PR_AUTO_FORWARD_COMMENT = new PropertyTag(0x4001F);
	
	/** MAPI PropertyTag property that represents whether a message has been automatically forwarded. */
	public static final PropertyTag PR_AUTO_FORWARDED = new PropertyTag(0x5000B);
	
	/** MAPI PropertyTag property that represents the algorithm identifier of content confidentiality algorithm that the originator used to encrypt the body of the message. */
	public static final PropertyTag PR_CONTENT_CONFIDENTIALITY_ALGORITHM_ID = new PropertyTag(0x60102);
	
	/** MAPI PropertyTag property that represents the application-supplied key that identifies the contents of a particular message. */
	public static final PropertyTag PR_CONTENT_CORRELATOR = new PropertyTag(0x70102);
	
	/** MAPI PropertyTag property that represents a unique identifier sent with the message. */
	public static final PropertyTag PR_CONTENT_IDENTIFIER = new PropertyTag(0x8001F);
	
	/** MAPI PropertyTag property that represents the original length in bytes of the P2 recipient's body text. */
	public static final PropertyTag PR_CONTENT_LENGTH = new PropertyTag(0x90003);
	
	/** MAPI PropertyTag property that represents whether the original message should be included with a nondelivery report. */
	public static final PropertyTag PR_CONTENT_RETURN_REQUESTED = new PropertyTag(0xA000B);
	
	/** MAPI PropertyTag property that represents a binary value that groups messages by thread. */
	public static final PropertyTag PR_CONVERSATION_KEY = new PropertyTag(0xB0102);
	
	/** MAPI PropertyTag property that represents a list of acceptable encoded information types for converting from one type to another. */
	public static final PropertyTag PR_CONVERSION_EITS = new PropertyTag(0xC0102);
	
	/** MAPI PropertyTag property that represents whether the message can be sent to P2 recipients if conversions are not loss free. */
	public static final PropertyTag PR_CONVERSION_WITH_LOSS_PROHIBITED = new PropertyTag(0xD000B);
	
	/** MAPI PropertyTag property that represents information about the converted encoded information types. */
	public static final PropertyTag PR_CONVERTED_EITS = new PropertyTag(0xE0102);
	
	/** MAPI PropertyTag property that represents the delivery time properties that must be checked to determine whether scheduled messages should be delivered. */
	public static final PropertyTag PR_DEFERRED_DELIVERY_TIME = new PropertyTag(0xF0040);
	
	/** MAPI PropertyTag property that represents the delivery time. */
	public static final PropertyTag PR_DELIVER_TIME = new PropertyTag(0x100040);
	
	/** MAPI PropertyTag property that represents the reason the message was discarded or converted to a delivery notification. */
	public static final PropertyTag PR_DISCARD_REASON = new PropertyTag(0x110003);
	
	/** MAPI PropertyTag property that represents the type of recipient disclosure. */
	public static final PropertyTag PR_DISCLOSURE_OF_RECIPIENTS = new PropertyTag(0x12000B);
	
	/** MAPI PropertyTag property that represents a record of each distribution list the message was expanded by. */
	public static final PropertyTag PR_DL_EXPANSION_HISTORY = new PropertyTag(0x130102);
	
	/** MAPI PropertyTag property that represents whether the message prohibits distribution list expansion. */
	public static final PropertyTag PR_DL_EXPANSION_PROHIBITED = new PropertyTag(0x14000B);
	
	/** MAPI PropertyTag property that represents the time when data in the message expires. */
	public static final PropertyTag PR_EXPIRY_TIME = new PropertyTag(0x150040);
	
	/** MAPI PropertyTag property that represents whether the recipient allows implicit conversion of the message to another encoded information type. */
	public static final PropertyTag PR_IMPLICIT_CONVERSION_PROHIBITED = new PropertyTag(0x16000B);
	
	/** MAPI PropertyTag property that represents the priority (importance) property that a client places on the message. */
	public static final PropertyTag PR_IMPORTANCE = new PropertyTag(0x170003);
	
	/** MAPI PropertyTag property that represents the GUID assigned to the Inter-Personal Message (IPM) part of the message. */
	public static final PropertyTag PR_IPM_ID = new PropertyTag(0x180102);
	
	/** MAPI PropertyTag property that represents the time when the MTS delivered the message to the MS for delivery to the message recipient. */
	public static final PropertyTag PR_LATEST_DELIVERY_TIME = new PropertyTag(0x190040);
	
	/** MAPI PropertyTag property that represents the message class. */
	public static final PropertyTag PR_MESSAGE_CLASS = new PropertyTag(0x1A001F);
	
	/** MAPI PropertyTag property that represents the message delivery ID. */
	public static final PropertyTag PR_MESSAGE_DELIVERY_ID = new PropertyTag(0x1B0102);
	
	/** MAPI PropertyTag property that represents the type of Message Security Label. */
	public static final PropertyTag PR_MESSAGE_SECURITY_LABEL = new PropertyTag(0x1E0102);
	
	/** MAPI PropertyTag property that represents a list of obsoleted Inter-Personal Messages (IPMs). */
	public static final PropertyTag PR_OBSOLETED_IPMS = new PropertyTag(0x1F0102);
	
	/** MAPI PropertyTag property that represents the name of the primary recipient who is targeted to receive a delivery notification. */
	public static final PropertyTag PR_ORIGINALLY_INTENDED_RECIPIENT_NAME = new PropertyTag(0x200102);
	
	/** MAPI PropertyTag property that represents the original encoded information types (EITs) of the message described as the immediate content of the message. */
	public static final PropertyTag PR_ORIGINAL_EITS = new PropertyTag(0x210102);
	
	/** MAPI PropertyTag property that represents an X509 certificate that the MTA can use to encrypt the Message Digest Algorithm identifier for each digest. */
	public static final PropertyTag PR_ORIGINATOR_CERTIFICATE = new PropertyTag(0x220102);
	
	/** MAPI PropertyTag property that represents whether the originator requested a delivery report for the message. */
	public static final PropertyTag PR_ORIGINATOR_DELIVERY_REPORT_REQUESTED = new PropertyTag(0x23000B);
	
	/** MAPI PropertyTag property that represents the address where the delivery report should be sent. */
	public static final PropertyTag PR_ORIGINATOR_RETURN_ADDRESS = new PropertyTag(0x240102);
	
	/** MAPI PropertyTag property that represents the Globally Unique Identifier Hexadecimal String (GUID-HEX) for the parent message. */
	public static final PropertyTag PR_PARENT_KEY = new PropertyTag(0x250102);
	
	/** MAPI PropertyTag property that represents the priority (importance) property that an OUA (Originator User Agent) places on the message. */
	public static final PropertyTag PR_PRIORITY = new PropertyTag(0x260003);
	
	/** MAPI PropertyTag property that represents a Base64 Encoded Garbled Trapdoor Abstract Check Value (Base64ENCODED-GTA-CHK). */
	public static final PropertyTag PR_ORIGIN_CHECK = new PropertyTag(0x270102);
	
	/** MAPI PropertyTag property that represents whether the originating client is requesting proof that the MTS accepted the message for delivery. */
	public static final PropertyTag PR_PROOF_OF_SUBMISSION_REQUESTED = new PropertyTag(0x28000B);
	
	/** MAPI PropertyTag property that represents whether a read receipt should be sent after a recipient opens the message. */
	public static final PropertyTag PR_READ_RECEIPT_REQUESTED = new PropertyTag(0x29000B);
	
	/** MAPI PropertyTag property that represents the date and time when the message was received or last modified. */
	public static final PropertyTag PR_RECEIPT_TIME = new PropertyTag(0x2A0040);
	
	/** MAPI PropertyTag property that represents if reassignment to another recipient is allowed is allowed. */
	public static final PropertyTag PR_RECIPIENT_REASSIGNMENT_PROHIBITED = new PropertyTag(0x2B000B);
	
	/** MAPI PropertyTag property that represents an Encoded String of a Group-3 CCITT Recipient Redirection trace (G3-REDIR-TRC). */
	public static final PropertyTag PR_REDIRECTION_HISTORY = new PropertyTag(0x2C0102);
	
	/** MAPI PropertyTag property that represents the list of Inter-Personal Messages (IPMs) related to this message. */
	public static final PropertyTag PR_RELATED_IPMS = new PropertyTag(0x2D0102);
	
	/** MAPI PropertyTag property that represents the originating client-description of the message. */
	public static final PropertyTag PR_ORIGINAL_SENSITIVITY = new PropertyTag(0x2E0003);
	
	/** MAPI PropertyTag property that represents a Latin-1 list of identifiers (e.g. ISO 639 Language and Dialect Codes) */
	public static final PropertyTag PR_LANGUAGES = new PropertyTag(0x2F001F);
	
	/** MAPI PropertyTag property that represents the time when this message was replied to by the recipient. */
	public static final PropertyTag PR_REPLY_TIME = new PropertyTag(0x300040);
	
	/** MAPI PropertyTag property that represents a Tag string for the P1 mode of each subject of a report. */
	public static final PropertyTag PR_REPORT_TAG = new PropertyTag(0x310102);
	
	/** MAPI PropertyTag property that represents the earliest time that a Message Transfer Agent (MTA) could receive the subject message. */
	public static final PropertyTag PR_REPORT_TIME = new PropertyTag(0x320040);
	
	/** MAPI PropertyTag property that represents the return Inter-Personal Message (IPM) to be used in case of nondelivery. */
	public static final PropertyTag PR_RETURNED_IPM = new PropertyTag(0x33000B);
	
	/** MAPI PropertyTag property that represents whether the content of the message requires special processing. */
	public static final PropertyTag PR_SECURITY = new PropertyTag(0x340003);
	
	/** MAPI PropertyTag property that represents whether this is an incomplete copy of the message. */
	public static final PropertyTag PR_INCOMPLETE_COPY = new PropertyTag(0x35000B);
	
	/** MAPI PropertyTag property that represents whether the message is marked as Personal, Private, or Company Confidential. */
	public static final PropertyTag PR_SENSITIVITY = new PropertyTag(0x360003);
	
	/** MAPI PropertyTag property that represents a user-supplied topic description of what the message is about. */
	public static final PropertyTag PR_SUBJECT = new PropertyTag(0x37001F);
	
	/** MAPI PropertyTag property that represents the reference Inter-Personal Message (IPM) when conversion to another IPM message type is performed. */
	public static final PropertyTag PR_SUBJECT_IPM = new PropertyTag(0x380102);
	
	/** MAPI PropertyTag property that represents the client's System Clock at the time the message was submitted. */
	public static final PropertyTag PR_CLIENT_SUBMIT_TIME = new PropertyTag(0x390040);
	
	/** MAPI PropertyTag property that represents the name of the Delivery Report message originator. */
	public static final PropertyTag PR_REPORT_NAME = new PropertyTag(0x3A001F);
	
	/** MAPI PropertyTag property that represents a string that identifies the delegate who sent the message, if it was not sent by the original mailbox owner. */
	public static final PropertyTag PR_SENT_REPRESENTING_SEARCH_KEY = new PropertyTag(0x3B0102);
	
	/** MAPI PropertyTag property that represents a privately-assigned ID that the Message Transfer Agent (MTA) can use to convert the contents of a regular Enhanced Message Exchange format (EMX) message into a Reference Message. */
	public static final PropertyTag PR_X400_CONTENT_TYPE = new PropertyTag(0x3C0102);
	
	/** MAPI PropertyTag property that represents a text string that is prepended to the subject of a message. */
	public static final PropertyTag PR_SUBJECT_PREFIX = new PropertyTag(0x3D001F);
	
	/** MAPI PropertyTag property that represents a reason why the recipient did not receive a copy of the message. */
	public static final PropertyTag PR_NON_RECEIPT_REASON = new PropertyTag(0x3E0003);
	
	/** MAPI PropertyTag property that represents the Entry Identifier of the message recipient. */
	public static final PropertyTag PR_RECEIVED_BY_ENTRYID = new PropertyTag(0x3F0102);
	
	/** MAPI PropertyTag property that represents the display name of the message recipient. */
	public static final PropertyTag PR_RECEIVED_BY_NAME = new PropertyTag(0x40001F);
	
	/** MAPI PropertyTag property that represents the Entry Identifier of the message sender who is represented by the message sender. */
	public static final PropertyTag PR_SENT_REPRESENTING_ENTRYID = new PropertyTag(0x410102);
	
	/** MAPI PropertyTag property that represents the display name of the mailbox owner who is represented by the message sender. */
	public static final PropertyTag PR_SENT_REPRESENTING_NAME = new PropertyTag(0x42001F);
	
	/** MAPI PropertyTag property that represents the Entry Identifier of the message recipient who is represented by the message recipient. */
	public static final PropertyTag PR_RCVD_REPRESENTING_ENTRYID = new PropertyTag(0x430102);
	
	/** MAPI PropertyTag property that represents the display name of the recipient who received a report on the behalf of the mailbox owner. */
	public static final PropertyTag PR_RCVD_REPRESENTING_NAME = new PropertyTag(0x44001F);
	
	/** MAPI PropertyTag property that represents the Entry Identifier of the Delivery Report message originator. */
	public static final PropertyTag PR_REPORT_ENTRYID = new PropertyTag(0x450102);
	
	/** MAPI PropertyTag property that represents the Entry Identifier of the message originator who receives a read receipt in case of delegate access. */
	public static final PropertyTag PR_READ_RECEIPT_ENTRYID = new PropertyTag(0x460102);
	
	/** MAPI PropertyTag property that represents a unique value assigned by an MTA to a submitted message. */
	public static final PropertyTag PR_MESSAGE_SUBMISSION_ID = new PropertyTag(0x470102);
	
	/** MAPI PropertyTag property that is an old name for PR_MESSAGE_SUBMISSION_ID. */
	public static final PropertyTag PR_MTS_ID = new PropertyTag(0x470102);
	
	/** MAPI PropertyTag property that is an old name for PR_MESSAGE_SUBMISSION_ID in a Delivery Report message. */
	public static final PropertyTag PR_MTS_REPORT_ID = new PropertyTag(0x470102);
	
	/** MAPI PropertyTag property that represents the client's System Clock at the time the message arrived in the system. */
	public static final PropertyTag PR_PROVIDER_SUBMIT_TIME = new PropertyTag(0x480040);
	
	/** MAPI PropertyTag property that represents the subject of the original message. */
	public static final PropertyTag PR_ORIGINAL_SUBJECT = new PropertyTag(0x49001F);
	
	/** MAPI PropertyTag property that represents a readable format of the discrete value of a message. */
	public static final PropertyTag PR_DISC_VAL = new PropertyTag(0x4A000B);
	
	/** MAPI PropertyTag property that represents the message class of the original message. */
	public static final PropertyTag PR_ORIG_MESSAGE_CLASS = new PropertyTag(0x4B001F);
	
	/** MAPI PropertyTag property that represents the Entry Identifier of the original message composer. */
	public static final PropertyTag PR_ORIGINAL_AUTHOR_ENTRYID = new PropertyTag(0x4C0102);
	
	/** MAPI PropertyTag property that represents the display name of the original message sender. */
	public static final PropertyTag PR_ORIGINAL_AUTHOR_NAME = new PropertyTag(0x4D001F);
	
	/** MAPI PropertyTag property that represents the time that the original message was submitted to the MTS. */
	public static final PropertyTag PR_ORIGINAL_SUBMIT_TIME = new PropertyTag(0x4E0040);
	
	/** MAPI PropertyTag property that represents entries of the message recipients. */
	public static final PropertyTag PR_REPLY_RECIPIENT_ENTRIES = new PropertyTag(0x4F0102);
	
	/** MAPI PropertyTag property that represents the names of a message conversation. */
	public static final PropertyTag PR_REPLY_RECIPIENT_NAMES = new PropertyTag(0x50001F);
	
	/** MAPI PropertyTag property that represents a string that identifies the recipient who received the associated message. */
	public static final PropertyTag PR_RECEIVED_BY_SEARCH_KEY = new PropertyTag(0x510102);
	
	/** MAPI PropertyTag property that represents a string that identifies the message recipient who is represented by the recipient. */
	public static final PropertyTag PR_RCVD_REPRESENTING_SEARCH_KEY = new PropertyTag(0x520102);
	
	/** MAPI PropertyTag property that represents a search key for the original message reader. */
	public static final PropertyTag PR_READ_RECEIPT_SEARCH_KEY = new PropertyTag(0x530102);
	
	/** MAPI PropertyTag property that represents a string that identifies the original report recipient. */
	public static final PropertyTag PR_REPORT_SEARCH_KEY = new PropertyTag(0x540102);
	
	/** MAPI PropertyTag property that represents the time the original message was delivered. */
	public static final PropertyTag PR_ORIGINAL_DELIVERY_TIME = new PropertyTag(0x550040);
	
	/** MAPI PropertyTag property that represents a string that identifies the original message composer. */
	public static final PropertyTag PR_ORIGINAL_AUTHOR_SEARCH_KEY = new PropertyTag(0x560102);
	
	/** MAPI PropertyTag property that represents whether the message has been sent directly to the current recipient. */
	public static final PropertyTag PR_MESSAGE_TO_ME = new PropertyTag(0x57000B);
	
	/** MAPI PropertyTag property that represents whether the current recipient was copied on the message. */
	public static final PropertyTag PR_MESSAGE_CC_ME = new PropertyTag(0x58000B);
	
	/** MAPI PropertyTag property that represents whether the current recipient was listed as a recipient on the message. */
	public static final PropertyTag PR_MESSAGE_RECIP_ME = new PropertyTag(0x59000B);
	
	/** MAPI PropertyTag property that represents the display name of a sender of the original (unconverted) message. */
	public static final PropertyTag PR_ORIGINAL_SENDER_NAME = new PropertyTag(0x5A001F);
	
	/** MAPI PropertyTag property that represents the entry ID of the sender of the original (unconverted) message. */
	public static final PropertyTag PR_ORIGINAL_SENDER_ENTRYID = new PropertyTag(0x5B0102);
	
	/** MAPI PropertyTag property that represents the search key of the sender of the original (unconverted) message. */
	public static final PropertyTag PR_ORIGINAL_SENDER_SEARCH_KEY = new PropertyTag(0x5C0102);
	
	/** MAPI PropertyTag property that represents the display name of a person who the original (unconverted) message was sent for. */
	public static final PropertyTag PR_ORIGINAL_SENT_REPRESENTING_NAME = new PropertyTag(0x5D001F);
	
	/** MAPI PropertyTag property that represents the entry ID of a person who the original (unconverted) message was sent for. */
	public static final PropertyTag PR_ORIGINAL_SENT_REPRESENTING_ENTRYID = new PropertyTag(0x5E0102);
	
	/** MAPI PropertyTag property that represents the search key of a person who the original (unconverted) message was sent for. */
	public static final PropertyTag PR_ORIGINAL_SENT_REPRESENTING_SEARCH_KEY = new PropertyTag(0x5F0102);
	
	/** MAPI PropertyTag property that represents the start date of some event. */
	public static final PropertyTag PR_START_DATE = new PropertyTag(0x600040);
	
	/** MAPI PropertyTag property that represents the end date of some event. */
	public static final PropertyTag PR_END_DATE = new PropertyTag(0x610040);
	
	/** MAPI PropertyTag property that represents the appointment ID of the message owner. */
	public static final PropertyTag PR_OWNER_APPT_ID = new PropertyTag(0x620003);
	
	/** MAPI PropertyTag property that specifies whether answer is required. */
	public static final PropertyTag PR_RESPONSE_REQUESTED = new PropertyTag(0x63000B);
	
	/** MAPI PropertyTag property that represents the address type of the sender of the email message. */
	public static final PropertyTag PR_SENT_REPRESENTING_ADDRTYPE = new PropertyTag(0x64001F);
	
	/** MAPI PropertyTag property that represents the email address of the sender of the email message. */
	public static final PropertyTag PR_SENT_REPRESENTING_EMAIL_ADDRESS = new PropertyTag(0x65001F);
	
	/** MAPI PropertyTag property that represents the address type of the delegate of the email message. */
	public static final PropertyTag PR_ORIGINAL_SENDER_ADDRTYPE = new PropertyTag(0x66001F);
	
	/**
	 * Leading zeros are dropped from the literal: 0x67001F is 0x0067 << 16 | 0x001F = 6750239, so
	 * the property ID is 0x0067 and the type word 0x001F marks a Unicode string.
	 */
	public static final PropertyTag PR_ORIGINAL_SENDER_EMAIL_ADDRESS = new PropertyTag(0x67001F);
	
	/** MAPI PropertyTag property that represents the address type of the message author. */
	public static final PropertyTag PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE = new PropertyTag(0x68001F);
	
	/** MAPI PropertyTag property that represents the email address of the message author. */
	public static final PropertyTag PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS = new PropertyTag(0x69001F);
	
	/** MAPI PropertyTag property that represents the subject of a message. */
	public static final PropertyTag PR_CONVERSATION_TOPIC = new PropertyTag(0x70001F);
	
	/**
	 * Tag 0x710102 splits into ID 0x0071 and type 0x0102, a binary blob, so the value is a byte
	 * array rather than a string.
	 */
	public static final PropertyTag PR_CONVERSATION_INDEX = new PropertyTag(0x710102);
	
	/** MAPI PropertyTag property that represents BCC list in the original (unconverted) message. */
	public static final PropertyTag PR_ORIGINAL_DISPLAY_BCC = new PropertyTag(0x72001F);
	
	/** MAPI PropertyTag property that represents CC list in the original (unconverted) message. */
	public static final PropertyTag PR_ORIGINAL_DISPLAY_CC = new PropertyTag(0x73001F);
	
	/** MAPI PropertyTag property that represents TO list in the original (unconverted) message. */
	public static final PropertyTag PR_ORIGINAL_DISPLAY_TO = new PropertyTag(0x74001F);
	
	/** MAPI PropertyTag property that represents the address type of received the email message. */
	public static final PropertyTag PR_RECEIVED_BY_ADDRTYPE = new PropertyTag(0x75001F);
	
	/** MAPI PropertyTag property that represents the email address of recipient of the email message. */
	public static final PropertyTag PR_RECEIVED_BY_EMAIL_ADDRESS = new PropertyTag(0x76001F);
	
	/** MAPI PropertyTag property that represents the address type of the recipient of the email message. */
	public static final PropertyTag PR_RCVD_REPRESENTING_ADDRTYPE = new PropertyTag(0x77001F);
	
	/** MAPI PropertyTag property that represents the email address of the recipient of the email message. */
	public static final PropertyTag PR_RCVD_REPRESENTING_EMAIL_ADDRESS = new PropertyTag(0x78001F);
	
	/** MAPI PropertyTag property that represents the address type of the complier of the original message. */
	public static final PropertyTag PR_ORIGINAL_AUTHOR_ADDRTYPE = new PropertyTag(0x79001F);
	
	/** MAPI PropertyTag property that represents the email address of the complier of the original message. */
	public static final PropertyTag PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS = new PropertyTag(0x7A001F);
	
	/** MAPI PropertyTag property that represents the address type of the intended originator of the original message. */
	public static final PropertyTag PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE = new PropertyTag(0x7B001F);
	
	/** MAPI PropertyTag property that represents the email address of the intended originator of the original message. */
	public static final PropertyTag PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS = new PropertyTag(0x7C001F);
	
	/** MAPI PropertyTag property that represents the headers of a message in the internal MIME format. */
	public static final PropertyTag PR_TRANSPORT_MESSAGE_HEADERS = new PropertyTag(0x7D001F);
	
	/** MAPI PropertyTag property that represents whether the delegate sent the message on behalf of the user. */
	public static final PropertyTag PR_DELEGATION = new PropertyTag(0x7E0102);
	
	/** MAPI PropertyTag property that represents a value that allows a conversation partner to reconcile TNEF transmissions with “native” ones. */
	public static final PropertyTag PR_TNEF_CORRELATION_KEY = new PropertyTag(0x7F0102);
	
	/** MAPI PropertyTag property that represents a value that is derived from message content for the purpose of integrity checking. */
	public static final PropertyTag PR_CONTENT_INTEGRITY_CHECK = new PropertyTag(0xC000102);
	
	/** MAPI PropertyTag property that represents the encoded information type (EIT) to which the OUA should explicitly convert the message content. */
	public static final PropertyTag PR_EXPLICIT_CONVERSION = new PropertyTag(0xC010003);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the sender of an Inter-Personal Message (IPM) wants a returned copy of the message to be generated in case of nondelivery. */
	public static final PropertyTag PR_IPM_RETURN_REQUESTED = new PropertyTag(0xC02000B);
	
	/** MAPI PropertyTag property that represents a binary form of a unique identifier for future use in verifying the data that is received for the corresponding message. */
	public static final PropertyTag PR_MESSAGE_TOKEN = new PropertyTag(0xC030102);
	
	/** MAPI PropertyTag property that represents a code that indicates the reason for nondelivery of a message. */
	public static final PropertyTag PR_NDR_REASON_CODE = new PropertyTag(0xC040003);
	
	/** MAPI PropertyTag property that represents an SNMP-format object identifier or diagnostic supplementary information related to a delivery failure of the associated message. */
	public static final PropertyTag PR_NDR_DIAG_CODE = new PropertyTag(0xC050003);
	
	/** MAPI PropertyTag property that can be used by message senders to specify notification priority in messages that are not otherwise delivered. */
	public static final PropertyTag PR_NON_RECEIPT_NOTIFICATION_REQUESTED = new PropertyTag(0xC06000B);
	
	/** MAPI PropertyTag property that represents a value to indicate which service is to make delivery of the associated message. */
	public static final PropertyTag PR_DELIVERY_POINT = new PropertyTag(0xC070003);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the sender of an IPM wants to receive a non-delivery report. */
	public static final PropertyTag PR_ORIGINATOR_NON_DELIVERY_REPORT_REQUESTED = new PropertyTag(0xC08000B);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the originator indicates a suggested alternate recipient. */
	public static final PropertyTag PR_ORIGINATOR_REQUESTED_ALTERNATE_RECIPIENT = new PropertyTag(0xC090102);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the message should be printed and delivered by Facsimile system. */
	public static final PropertyTag PR_PHYSICAL_DELIVERY_BUREAU_FAX_DELIVERY = new PropertyTag(0xC0A000B);
	
	/** MAPI PropertyTag property that represents the mode of physical delivery. */
	public static final PropertyTag PR_PHYSICAL_DELIVERY_MODE = new PropertyTag(0xC0B0003);
	
	/** MAPI PropertyTag property that represents the desired report type. */
	public static final PropertyTag PR_PHYSICAL_DELIVERY_REPORT_REQUEST = new PropertyTag(0xC0C0003);
	
	/** MAPI PropertyTag property that represents the physical forwarding address of the recipient that the sender requested. */
	public static final PropertyTag PR_PHYSICAL_FORWARDING_ADDRESS = new PropertyTag(0xC0D0102);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the sender of a message requests addresses of recipients for use in physical forwarding. */
	public static final PropertyTag PR_PHYSICAL_FORWARDING_ADDRESS_REQUESTED = new PropertyTag(0xC0E000B);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the recipient of a message specifies that forwarding by physical means is prohibited. */
	public static final PropertyTag PR_PHYSICAL_FORWARDING_PROHIBITED = new PropertyTag(0xC0F000B);
	
	/** MAPI PropertyTag property that represents a list of properties that provides information, such as color, format, notation, and paper size. */
	public static final PropertyTag PR_PHYSICAL_RENDITION_ATTRIBUTES = new PropertyTag(0xC100102);
	
	/** MAPI PropertyTag property that represents data that provides cryptographic protection of the contents of a message. */
	public static final PropertyTag PR_PROOF_OF_DELIVERY = new PropertyTag(0xC110102);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the sender of an IPM wants an MS acknowledgement to be generated upon delivery. */
	public static final PropertyTag PR_PROOF_OF_DELIVERY_REQUESTED = new PropertyTag(0xC12000B);
	
	/** MAPI PropertyTag property that represents an X509 certificate for an agent, indicating the recipient of the message. */
	public static final PropertyTag PR_RECIPIENT_CERTIFICATE = new PropertyTag(0xC130102);
	
	/** MAPI PropertyTag property that represents the recipient number for advice. */
	public static final PropertyTag PR_RECIPIENT_NUMBER_FOR_ADVICE = new PropertyTag(0xC14001F);
	
	/** MAPI PropertyTag property that represents the recipient type. */
	public static final PropertyTag PR_RECIPIENT_TYPE = new PropertyTag(0xC150003);
	
	/** MAPI PropertyTag property that represents the registered mail type. */
	public static final PropertyTag PR_REGISTERED_MAIL_TYPE = new PropertyTag(0xC160003);
	
	/** MAPI PropertyTag property that represents a flag to indicate whether the sender of a message wishes to have replies delivered via message forwarding. */
	public static final PropertyTag PR_REPLY_REQUESTED = new PropertyTag(0xC17000B);
	
	/** MAPI PropertyTag property that represents a requested default mechanism for delivery of EMX messages to the recipient. */
	public static final PropertyTag PR_REQUESTED_DELIVERY_METHOD = new PropertyTag(0xC180003);
	
	/** MAPI PropertyTag property that represents the entry ID of the message sender. */
	public static final PropertyTag PR_SENDER_ENTRYID = new PropertyTag(0xC190102);
	
	/** MAPI PropertyTag property that represents the display name of the message sender. */
	public static final PropertyTag PR_SENDER_NAME = new PropertyTag(0xC1A001F);
	
	/** MAPI PropertyTag property that represents the supplementary information related to a delivery of the associated message. */
	public static final PropertyTag PR_SUPPLEMENTARY_INFO = new PropertyTag(0xC1B001F);
	
	/** MAPI PropertyTag property that represents the type of MTS-user agent running on behalf of the recipient. */
	public static final PropertyTag PR_TYPE_OF_MTS_USER = new PropertyTag(0xC1C0003);
	
	/** MAPI PropertyTag property that represents the search key for the identity of the sender. */
	public static final PropertyTag PR_SENDER_SEARCH_KEY = new PropertyTag(0xC1D0102);
	
	/** MAPI PropertyTag property that represents the address type of the sender of the message. */
	public static final PropertyTag PR_SENDER_ADDRTYPE = new PropertyTag(0xC1E001F);
	
	/** MAPI PropertyTag property that represents the email address of the sender of the message. */
	public static final PropertyTag PR_SENDER_EMAIL_ADDRESS = new PropertyTag(0xC1F001F);
	
	/** MAPI PropertyTag property that represents the version of the message for clients that support multiple versions of messages. */
	public static final PropertyTag PR_CURRENT_VERSION = new PropertyTag(0xE000014);
	
	/** MAPI PropertyTag property that indicates if the message should be deleted once it is successfully submitted. */
	public static final PropertyTag PR_DELETE_AFTER_SUBMIT = new PropertyTag(0xE01000B);
	
	/** MAPI PropertyTag property that represents the string listing the Bcc: recipients of the message. */
	public static final PropertyTag PR_DISPLAY_BCC = new PropertyTag(0xE02001F);
	
	/** MAPI PropertyTag property that represents the string listing the Cc: recipients of the message. */
	public static final PropertyTag PR_DISPLAY_CC = new PropertyTag(0xE03001F);
	
	/** MAPI PropertyTag property that represents the string listing the recipients of the message. */
	public static final PropertyTag PR_DISPLAY_TO = new PropertyTag(0xE04001F);
	
	/** MAPI PropertyTag property that represents the name of the parent folder in the hierarchy table. */
	public static final PropertyTag PR_PARENT_DISPLAY = new PropertyTag(0xE05001F);
	
	/** MAPI PropertyTag property that represents the time that the message store provider is able to retrieve the message. */
	public static final PropertyTag PR_MESSAGE_DELIVERY_TIME = new PropertyTag(0xE060040);
	
	/** MAPI PropertyTag property that represents a property that specifies the current state of the message object, using flags that indicate read/unread or draft/ready for delivery. */
	public static final PropertyTag PR_MESSAGE_FLAGS = new PropertyTag(0xE070003);
	
	/** MAPI PropertyTag property that represents the total size of all properties on the message object. */
	public static final PropertyTag PR_MESSAGE_SIZE = new PropertyTag(0xE080003);
	
	/**
	 * <p>MAPI PropertyTag property that specifies the size, in bytes, of a message, including all of the messages subobjects (such as recipients and attachments) and any embedded messages.</p>
	 */
	public static final PropertyTag PR_MESSAGE_SIZE_EXTENDED = new PropertyTag(0xE080014);
	
	/** 
	 * <p>MAPI PropertyTag property that represents the record key of the parent folder.</p>
	 */
	public static final PropertyTag PR_PARENT_ENTRYID = new PropertyTag(0xE090102);
	
	/** MAPI PropertyTag property that represents the record key of the default Sent Items folder. */
	public static final PropertyTag PR_SENTMAIL_ENTRYID = new PropertyTag(0xE0A0102);
	
	/** MAPI PropertyTag property that a server can set to indicate that the specified message has been correlated to one that was previously submitted. */
	public static final PropertyTag PR_CORRELATE = new PropertyTag(0xE0C000B);
	
	/** MAPI PropertyTag property that represents the MTS message ID of another submitted message that a server has determined to be a duplicate of the current submitted message. */
	public static final PropertyTag PR_CORRELATE_MTSID = new PropertyTag(0xE0D0102);
	
	/** MAPI PropertyTag property that represents the strings of discrete values covered by search folder Restriction property. */
	public static final PropertyTag PR_DISCRETE_VALUES = new PropertyTag(0xE0E000B);
	
	/** MAPI PropertyTag property that represents a flag to indicate that this copy of the message is responsible for delivery. */
	public static final PropertyTag PR_RESPONSIBILITY = new PropertyTag(0xE0F000B);
	
	/** MAPI PropertyTag property that represents the status of a message submission. */
	public static final PropertyTag PR_SPOOLER_STATUS = new PropertyTag(0xE100003);
	
	/** MAPI PropertyTag property that specifies the state of the status of message transport. */
	public static final PropertyTag PR_TRANSPORT_STATUS = new PropertyTag(0xE110003);
	
	/** MAPI PropertyTag property that represents the recipient table of the message. */
	public static final PropertyTag PR_MESSAGE_RECIPIENTS = new PropertyTag(0xE12000D);
	
	/** MAPI PropertyTag property that represents such array of information as attachments. */
	public static final PropertyTag PR_MESSAGE_ATTACHMENTS = new PropertyTag(0xE13000D);
	
	/** MAPI PropertyTag property that represents a combination of submit flags, which describe how the submission is handled. */
	public static final PropertyTag PR_SUBMIT_FLAGS = new PropertyTag(0xE140003);
	
	/** MAPI PropertyTag property that represents the status of the recipient. */
	public static final PropertyTag PR_RECIPIENT_STATUS = new PropertyTag(0xE150003);
	
	/** MAPI PropertyTag property that represents the transport key of the message. */
	public static final PropertyTag PR_TRANSPORT_KEY = new PropertyTag(0xE160003);
	
	/** MAPI PropertyTag property that represents status of the message. */
	public static final PropertyTag PR_MSG_STATUS = new PropertyTag(0xE170003);
	
	/** MAPI PropertyTag property that represents the total time, in minutes, that the user has had the message open since the message was downloaded. */
	public static final PropertyTag PR_MESSAGE_DOWNLOAD_TIME = new PropertyTag(0xE180003);
	
	/** MAPI PropertyTag property that represents an integer that is used to create a CRC value. */
	public static final PropertyTag PR_CREATION_VERSION = new PropertyTag(0xE190014);
	
	/** MAPI PropertyTag property that represents an integer that the client may use to help resolve possible conflicts. */
	public static final PropertyTag PR_MODIFY_VERSION = new PropertyTag(0xE1A0014);
	
	/** MAPI PropertyTag property that represents the presence of a file attachment in the message. */
	public static final PropertyTag PR_HASATTACH = new PropertyTag(0xE1B000B);
	
	/**
	 * 0xE1C0003 = 0x0E1C << 16 | 0x0003 = 236716035; the type 0x0003 is a 32-bit integer, so the
	 * value fits a Java int.
	 */
	public static final PropertyTag PR_BODY_CRC = new PropertyTag(0xE1C0003);
	
	/** MAPI PropertyTag property that represents the subject of the message. */
	public static final PropertyTag PR_NORMALIZED_SUBJECT = new PropertyTag(0xE1D001F);
	
	/** MAPI PropertyTag property that represents the type of rich text synchronization. */
	public static final PropertyTag PR_RTF_IN_SYNC = new PropertyTag(0xE1F000B);
	
	/** MAPI PropertyTag property that represents the total size of all MAPI objects in the message attachment table. */
	public static final PropertyTag PR_ATTACH_SIZE = new PropertyTag(0xE200003);
	
	/** MAPI PropertyTag property that represents the highest sequence number of message attachment table. */
	public static final PropertyTag PR_ATTACH_NUM = new PropertyTag(0xE210003);
	
	/**
	 * ID 0x0E22 with type 0x000B, a boolean; a value set through this tag must be true or false.
	 */
	public static final PropertyTag PR_PREPROCESS = new PropertyTag(0xE22000B);
	
	/** MAPI PropertyTag property that represents the current identification number of the article within the newsgroup. */
	public static final PropertyTag PR_INTERNET_ARTICLE_NUMBER = new PropertyTag(0xE230003);
	
	/**
	 * ID 0x0E24 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_NEWSGROUP_NAME = new PropertyTag(0xE24001F);
	
	/**
	 * ID 0x0E25 with type 0x0102, so the value is carried as raw bytes.
	 */
	public static final PropertyTag PR_ORIGINATING_MTA_CERTIFICATE = new PropertyTag(0xE250102);
	
	/**
	 * ID 0x0E26 with type 0x0102, a binary value; it directly follows
	 * PR_ORIGINATING_MTA_CERTIFICATE in ID order.
	 */
	public static final PropertyTag PR_PROOF_OF_SUBMISSION = new PropertyTag(0xE260102);
	
	/** MAPI PropertyTag property that represents a binary security descriptor that controls access to the object. */
	public static final PropertyTag PR_NT_SECURITY_DESCRIPTOR = new PropertyTag(0xE270102);
	
	/**
	 * ID 0x0E58 with type 0x0102, a binary value rather than text.
	 */
	public static final PropertyTag PR_CREATOR_SID = new PropertyTag(0xE580102);
	
	/**
	 * ID 0x0E59 with type 0x0102, the same binary type as PR_CREATOR_SID one ID earlier.
	 */
	public static final PropertyTag PR_LAST_MODIFIER_SID = new PropertyTag(0xE590102);
	
	/**
	 * ID 0x0E5E with type 0x0048, which in MAPI is a single GUID value.
	 */
	public static final PropertyTag PR_MIME_HANDLER_CLASSIDS = new PropertyTag(0xE5E0048);
	
	/**
	 * ID 0x0E61 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_URL_COMP_NAME_POSTFIX = new PropertyTag(0xE610003);
	
	/**
	 * ID 0x0E62 with type 0x000B, a boolean; it directly follows PR_URL_COMP_NAME_POSTFIX.
	 */
	public static final PropertyTag PR_URL_COMP_NAME_SET = new PropertyTag(0xE62000B);
	
	/**
	 * ID 0x0E63 with type 0x0003, a 32-bit integer count.
	 */
	public static final PropertyTag PR_SUBFOLDER_CT = new PropertyTag(0xE630003);
	
	/**
	 * ID 0x0E64 with type 0x0003, the same integer type as PR_SUBFOLDER_CT one ID earlier.
	 */
	public static final PropertyTag PR_DELETED_SUBFOLDER_CT = new PropertyTag(0xE640003);
	
	/**
	 * ID 0x0E66 with type 0x0040, the MAPI 64-bit time value, so it maps to a date rather than a
	 * number.
	 */
	public static final PropertyTag PR_DELETE_TIME = new PropertyTag(0xE660040);
	
	/**
	 * ID 0x0E67 with type 0x0102, a binary value, even though the name suggests a number.
	 */
	public static final PropertyTag PR_AGE_LIMIT = new PropertyTag(0xE670102);
	
	/**
	 * ID 0x0E79 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_TRUST_SENDER = new PropertyTag(0xE790003);
	
	/** MAPI PropertyTag property that represents the flag that indicates whether the attachment contains a virus. */
	public static final PropertyTag PR_ATTACH_VIRUS_SCAN_INFO = new PropertyTag(0xE960102);
	
	/**
	 * ID 0x0FF4 with type 0x0003, a 32-bit integer; PR_ACCESS_LEVEL a few IDs later uses the same
	 * type.
	 */
	public static final PropertyTag PR_ACCESS = new PropertyTag(0xFF40003);
	
	/** MAPI PropertyTag property that represents the row type. */
	public static final PropertyTag PR_ROW_TYPE = new PropertyTag(0xFF50003);
	
	/** MAPI PropertyTag property that represents the persistent form of the object's identifier. */
	public static final PropertyTag PR_INSTANCE_KEY = new PropertyTag(0xFF60102);
	
	/** MAPI PropertyTag property that represents the access level for this object. */
	public static final PropertyTag PR_ACCESS_LEVEL = new PropertyTag(0xFF70003);
	
	/** MAPI PropertyTag property that represents the signature of mapping file of the object. */
	public static final PropertyTag PR_MAPPING_SIGNATURE = new PropertyTag(0xFF80102);
	
	/**
	 * ID 0x0FF9 with type 0x0102, a binary value; it sits just before PR_STORE_RECORD_KEY
	 * (0x0FFA).
	 */
	public static final PropertyTag PR_RECORD_KEY = new PropertyTag(0xFF90102);
	
	/** MAPI PropertyTag property that represents the call-specific record key used by the message store to identify the store table containing the object. */
	public static final PropertyTag PR_STORE_RECORD_KEY = new PropertyTag(0xFFA0102);
	
	/** MAPI PropertyTag property that represents the message store's PR_ENTRYID value. */
	public static final PropertyTag PR_STORE_ENTRYID = new PropertyTag(0xFFB0102);
	
	/** MAPI PropertyTag property that specifies a small bit map. */
	public static final PropertyTag PR_MINI_ICON = new PropertyTag(0xFFC0102);
	
	/** MAPI PropertyTag property that specifies a large bit map. */
	public static final PropertyTag PR_ICON = new PropertyTag(0xFFD0102);
	
	/** MAPI PropertyTag property that represents the object type. */
	public static final PropertyTag PR_OBJECT_TYPE = new PropertyTag(0xFFE0003);
	
	/** MAPI PropertyTag property that specifies an entry identifier. */
	public static final PropertyTag PR_ENTRYID = new PropertyTag(0xFFF0102);
	
	/** MAPI PropertyTag property that represents the unique identifier of a distribution lists's (DL's) member. */
	public static final PropertyTag PR_MEMBER_ENTRYID = new PropertyTag(0xFFF0102);
	
	/** MAPI PropertyTag property that represents the body in ASCII text format. */
	public static final PropertyTag PR_BODY = new PropertyTag(0x1000001F);
	
	/** MAPI PropertyTag property that specifies the body of a report message. */
	public static final PropertyTag PR_REPORT_TEXT = new PropertyTag(0x1001001F);
	
	/** MAPI PropertyTag property that represents a trace of all the distribution lists that redirected or expanded the message. */
	public static final PropertyTag PR_ORIGINATOR_AND_DL_EXPANSION_HISTORY = new PropertyTag(0x10020102);
	
	/** MAPI PropertyTag property that represents the distribution list (DL) that originated the delivery report. */
	public static final PropertyTag PR_REPORTING_DL_NAME = new PropertyTag(0x10030102);
	
	/** MAPI PropertyTag property that represents the X509 certificate of the reporting message transfer agent (MTA). */
	public static final PropertyTag PR_REPORTING_MTA_CERTIFICATE = new PropertyTag(0x10040102);
	
	/**
	 * ID 0x1006 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_RTF_SYNC_BODY_CRC = new PropertyTag(0x10060003);
	
	/**
	 * ID 0x1007 with type 0x0003, a 32-bit integer count.
	 */
	public static final PropertyTag PR_RTF_SYNC_BODY_COUNT = new PropertyTag(0x10070003);
	
	/**
	 * ID 0x1008 with type 0x001F, a Unicode string; unlike its two neighbours it is text, not an
	 * integer.
	 */
	public static final PropertyTag PR_RTF_SYNC_BODY_TAG = new PropertyTag(0x1008001F);
	
	/** MAPI PropertyTag property that represents rich text in compressed form. */
	public static final PropertyTag PR_RTF_COMPRESSED = new PropertyTag(0x10090102);
	
	/** MAPI PropertyTag property that represents a measurement of the number of characters in the text body that match the rich text inspection. */
	public static final PropertyTag PR_RTF_SYNC_PREFIX_COUNT = new PropertyTag(0x10100003);
	
	/** MAPI PropertyTag property that specifies the minimum number of characters in the plain text body that must be found in the rich text version before the agent allows for a synchronization of two text properties. */
	public static final PropertyTag PR_RTF_SYNC_TRAILING_COUNT = new PropertyTag(0x10110003);
	
	/** MAPI PropertyTag property that represents the globally unique identifier (GUID) assigned to the original recipient of the report. */
	public static final PropertyTag PR_ORIGINALLY_INTENDED_RECIP_ENTRYID = new PropertyTag(0x10120102);
	
	/** MAPI PropertyTag property that represents the message body in HTML. */
	public static final PropertyTag PR_HTML = new PropertyTag(0x10130102);
	
	/**
	 * ID 0x1030 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_INTERNET_APPROVED = new PropertyTag(0x1030001F);
	
	/**
	 * ID 0x1031 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_INTERNET_CONTROL = new PropertyTag(0x1031001F);
	
	/**
	 * ID 0x1032 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_INTERNET_DISTRIBUTION = new PropertyTag(0x1032001F);
	
	/**
	 * ID 0x1033 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_INTERNET_FOLLOWUP_TO = new PropertyTag(0x1033001F);
	
	/** MAPI PropertyTag property that represents the number of lines in plain text message body. */
	public static final PropertyTag PR_INTERNET_LINES = new PropertyTag(0x10340003);
	
	/** MAPI PropertyTag property that represents a message ID in the Internet format. */
	public static final PropertyTag PR_INTERNET_MESSAGE_ID = new PropertyTag(0x1035001F);
	
	/** MAPI PropertyTag property that represents a list of the newsgroups to which a message is posted. */
	public static final PropertyTag PR_INTERNET_NEWSGROUPS = new PropertyTag(0x1036001F);
	
	/** MAPI PropertyTag property that represents the name of the organization that sent the message. */
	public static final PropertyTag PR_INTERNET_ORGANIZATION = new PropertyTag(0x1037001F);
	
	/** MAPI PropertyTag property that represents the path, for a message, in NNTP threading. */
	public static final PropertyTag PR_INTERNET_NNTP_PATH = new PropertyTag(0x1038001F);
	
	/** MAPI PropertyTag property that represents a list of message IDs in the Internet format. */
	public static final PropertyTag PR_INTERNET_REFERENCES = new PropertyTag(0x1039001F);
	
	/**
	 * ID 0x103A with type 0x001F, a Unicode string, between PR_INTERNET_REFERENCES (0x1039) and
	 * PR_POST_FOLDER_ENTRIES (0x103B).
	 */
	public static final PropertyTag PR_SUPERSEDES = new PropertyTag(0x103A001F);
	
	/** MAPI PropertyTag property that represents a list of entry identifiers of folders in which the Post form should be shown. */
	public static final PropertyTag PR_POST_FOLDER_ENTRIES = new PropertyTag(0x103B0102);
	
	/** MAPI PropertyTag property that represents a list of names of folders in which the Post form should be shown. */
	public static final PropertyTag PR_POST_FOLDER_NAMES = new PropertyTag(0x103C001F);
	
	/** MAPI PropertyTag property that represents a list of Entry Identifiers of folders in which a response to a Post form should be shown. */
	public static final PropertyTag PR_POST_REPLY_FOLDER_ENTRIES = new PropertyTag(0x103D0102);
	
	/** MAPI PropertyTag property that represents a list of names of folders in which a response to a Post form should be shown. */
	public static final PropertyTag PR_POST_REPLY_FOLDER_NAMES = new PropertyTag(0x103E001F);
	
	/** MAPI PropertyTag property that represents a flag indicating whether responses to the Post form are allowed. */
	public static final PropertyTag PR_POST_REPLY_DENIED = new PropertyTag(0x103F0102);
	
	/** MAPI PropertyTag property that represents information about Post forms that was copied from the Internet with the message. */
	public static final PropertyTag PR_NNTP_XREF = new PropertyTag(0x1040001F);
	
	/** MAPI PropertyTag property that represents a string indicating the importance of the message to the recipient. */
	public static final PropertyTag PR_INTERNET_PRECEDENCE = new PropertyTag(0x1041001F);
	
	/**
	 * ID 0x1042 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_IN_REPLY_TO_ID = new PropertyTag(0x1042001F);
	
	/** MAPI PropertyTag property that represents the URL to which the email client should direct users if they want to get help on using the list. */
	public static final PropertyTag PR_LIST_HELP = new PropertyTag(0x1043001F);
	
	/**
	 * ID 0x1044 with type 0x001F, a Unicode string, the same type as PR_LIST_HELP at 0x1043.
	 */
	public static final PropertyTag PR_LIST_SUBSCRIBE = new PropertyTag(0x1044001F);
	
	/**
	 * ID 0x1045 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_LIST_UNSUBSCRIBE = new PropertyTag(0x1045001F);
	
	/** MAPI PropertyTag property that represents the code for the action to perform upon message receipt. */
	public static final PropertyTag PR_ACTION = new PropertyTag(0x10800003);
	
	/** MAPI PropertyTag property that represents the followup flag. */
	public static final PropertyTag PR_ACTION_FLAG = new PropertyTag(0x10810003);
	
	/** MAPI PropertyTag property that represents the date the message is due. */
	public static final PropertyTag PR_ACTION_DATE = new PropertyTag(0x10820040);
	
	/** MAPI PropertyTag property that specifies whether a followup message has been flagged. */
	public static final PropertyTag PR_FLAG_STATUS = new PropertyTag(0x10900003);
	
	/** MAPI PropertyTag property that specifies which icon to display for a followup message. */
	public static final PropertyTag PR_FLAG_ICON = new PropertyTag(0x10950003);
	
	/** MAPI PropertyTag property that specifies when an item was actually completed. */
	public static final PropertyTag PR_FLAG_COMPLETE = new PropertyTag(0x10910040);
	
	/** MAPI PropertyTag property that contains all properties required within the MailReceiver temporary table on SMTP server. */
	public static final PropertyTag PR_SMTP_TEMP_TBL_DATA = new PropertyTag(0x10C00102);
	
	/** MAPI PropertyTag property that represents the secondary copy of the temporary table properties used by the SMTP server. */
	public static final PropertyTag PR_SMTP_TEMP_TBL_DATA_2 = new PropertyTag(0x10C10003);
	
	/** MAPI PropertyTag property that is used by SMTP. */
	public static final PropertyTag PR_SMTP_TEMP_TBL_DATA_3 = new PropertyTag(0x10C20102);
	
	/** MAPI PropertyTag property that represents the meeting start time. */
	public static final PropertyTag PR_CAL_START_TIME = new PropertyTag(0x10C30040);
	
	/** MAPI PropertyTag property that represents the meeting end time. */
	public static final PropertyTag PR_CAL_END_TIME = new PropertyTag(0x10C40040);
	
	/** MAPI PropertyTag property that represents a unique value that specifies a Calendar item in a recurring series of Calendar items. */
	public static final PropertyTag PR_CAL_RECURRING_ID = new PropertyTag(0x10C50040);
	
	/** MAPI PropertyTag property that specifies the items in a collection of DAV bins. */
	public static final PropertyTag PR_DAV_SUBMIT_DATA = new PropertyTag(0x10C6001F);
	
	/** MAPI PropertyTag property that represents an optimization for finding conversation index strings that are guaranteed to be distinct from a range of other conversation indexes. */
	public static final PropertyTag PR_CDO_EXPANSION_INDEX = new PropertyTag(0x10C70003);
	
	/** MAPI PropertyTag property that is used by the IFS replication process. */
	public static final PropertyTag PR_IFS_INTERNAL_DATA = new PropertyTag(0x10C80102);
	
	/**
	 * ID 0x10CA with type 0x0040, a 64-bit time value like PR_CAL_START_TIME and PR_CAL_END_TIME.
	 */
	public static final PropertyTag PR_CAL_REMINDER_NEXT_TIME = new PropertyTag(0x10CA0040);
	
	/** MAPI PropertyTag property that represents URL to server. */
	public static final PropertyTag PR_OWA_URL = new PropertyTag(0x10F1001F);
	
	/** MAPI PropertyTag property that specifies if full-fidelity operations are disabled. */
	public static final PropertyTag PR_DISABLE_FULL_FIDELITY = new PropertyTag(0x10F2000B);
	
	/**
	 * ID 0x10F3 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_URL_COMP_NAME = new PropertyTag(0x10F3001F);
	
	/** MAPI PropertyTag property that represents the folder and file attributes when transferred to a local disk. */
	public static final PropertyTag PR_ATTR_HIDDEN = new PropertyTag(0x10F4000B);
	
	/** MAPI PropertyTag property that represents the item's PR_ATTR_SYSTEM attribute value. */
	public static final PropertyTag PR_ATTR_SYSTEM = new PropertyTag(0x10F5000B);
	
	/** MAPI PropertyTag property that represents the item's PR_ATTR_READONLY value. */
	public static final PropertyTag PR_ATTR_READONLY = new PropertyTag(0x10F6000B);
	
	/** MAPI PropertyTag property that represents the contents of the first body part of a message object. */
	public static final PropertyTag PR_P1_CONTENT = new PropertyTag(0x11000102);
	
	/** MAPI PropertyTag property that represents the content type of the first body part of a message object. */
	public static final PropertyTag PR_P1_CONTENT_TYPE = new PropertyTag(0x11010102);
	
	/** MAPI PropertyTag property that represents the row ID of the table row within the container's contents table or hierarchy table. */
	public static final PropertyTag PR_ROWID = new PropertyTag(0x30000003);
	
	/** MAPI PropertyTag property that represents the object's display name. */
	public static final PropertyTag PR_DISPLAY_NAME = new PropertyTag(0x3001001F);
	
	/** MAPI PropertyTag property that represents the address type of an address book object. */
	public static final PropertyTag PR_ADDRTYPE = new PropertyTag(0x3002001F);
	
	/** MAPI PropertyTag property that represents the email address of an address book object. */
	public static final PropertyTag PR_EMAIL_ADDRESS = new PropertyTag(0x3003001F);
	
	/** MAPI PropertyTag property that represents the comment about an address book object. */
	public static final PropertyTag PR_COMMENT = new PropertyTag(0x3004001F);
	
	/** MAPI PropertyTag property that represents the depth of the object within the hierarchy table. */
	public static final PropertyTag PR_DEPTH = new PropertyTag(0x30050003);
	
	/** MAPI PropertyTag property that represents the name of the provider that publishes the entry. */
	public static final PropertyTag PR_PROVIDER_DISPLAY = new PropertyTag(0x3006001F);
	
	/** MAPI PropertyTag property that represents the time at which the address book object was created. */
	public static final PropertyTag PR_CREATION_TIME = new PropertyTag(0x30070040);
	
	/** MAPI PropertyTag property specifies the time when the status table was last updated. */
	public static final PropertyTag PR_LAST_MODIFICATION_TIME = new PropertyTag(0x30080040);
	
	/** MAPI PropertyTag property represents a flags associated with a resource. */
	public static final PropertyTag PR_RESOURCE_FLAGS = new PropertyTag(0x30090003);
	
	/** MAPI PropertyTag property presents the name of the DLL associated with a resource. */
	public static final PropertyTag PR_PROVIDER_DLL_NAME = new PropertyTag(0x300A001F);
	
	/**
	 * ID 0x300B with type 0x0102, a binary value, so comparing it as text is not meaningful.
	 */
	public static final PropertyTag PR_SEARCH_KEY = new PropertyTag(0x300B0102);
	
	/** MAPI PropertyTag property is used to accompany the PR_ENTRYID property and uniquely identify the columns in the status table. */
	public static final PropertyTag PR_PROVIDER_UID = new PropertyTag(0x300C0102);
	
	/**
	 * ID 0x300D with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_PROVIDER_ORDINAL = new PropertyTag(0x300D0003);
	
	/** MAPI PropertyTag property represents the version of the form in the packed store. */
	public static final PropertyTag PR_FORM_VERSION = new PropertyTag(0x3301001F);
	
	/** MAPI PropertyTag property represents the class ID (CLSID) of the form handler in the packed store. */
	public static final PropertyTag PR_FORM_CLSID = new PropertyTag(0x33020048);
	
	/** MAPI PropertyTag property represents the name of the contact that created the form. */
	public static final PropertyTag PR_FORM_CONTACT_NAME = new PropertyTag(0x3303001F);
	
	/** MAPI PropertyTag property represents the name of the form category. */
	public static final PropertyTag PR_FORM_CATEGORY = new PropertyTag(0x3304001F);
	
	/** MAPI PropertyTag property represents the name of the form subcategory. */
	public static final PropertyTag PR_FORM_CATEGORY_SUB = new PropertyTag(0x3305001F);
	
	/** MAPI PropertyTag property represents a list of the operating systems on which the form is supported. */
	public static final PropertyTag PR_FORM_HOST_MAP = new PropertyTag(0x33061003);
	
	/**
	 * ID 0x3307 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_FORM_HIDDEN = new PropertyTag(0x3307000B);
	
	/**
	 * ID 0x3308 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_FORM_DESIGNER_NAME = new PropertyTag(0x3308001F);
	
	/**
	 * ID 0x3309 with type 0x0048, a single GUID, the same type as PR_FORM_CLSID.
	 */
	public static final PropertyTag PR_FORM_DESIGNER_GUID = new PropertyTag(0x33090048);
	
	/**
	 * ID 0x330A with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_FORM_MESSAGE_BEHAVIOR = new PropertyTag(0x330A0003);
	
	/**
	 * ID 0x3400 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_DEFAULT_STORE = new PropertyTag(0x3400000B);
	
	/** 
	 * <p>MAPI PropertyTag property represents a value that identifies operations, interfaces, and other features supported by the store provider.</p>
	 */
	public static final PropertyTag PR_STORE_SUPPORT_MASK = new PropertyTag(0x340D0003);
	
	/** MAPI PropertyTag property specifies overall store state. */
	public static final PropertyTag PR_STORE_STATE = new PropertyTag(0x340E0003);
	
	/**
	 * ID 0x3410 with type 0x0102, a binary value; the Outbox, Wastebasket and Sent Items search
	 * keys follow at 0x3411 to 0x3413.
	 */
	public static final PropertyTag PR_IPM_SUBTREE_SEARCH_KEY = new PropertyTag(0x34100102);
	
	/** MAPI PropertyTag property is the identifier for the Outbox. */
	public static final PropertyTag PR_IPM_OUTBOX_SEARCH_KEY = new PropertyTag(0x34110102);
	
	/** MAPI PropertyTag property is the identifier for the Wastebasket. */
	public static final PropertyTag PR_IPM_WASTEBASKET_SEARCH_KEY = new PropertyTag(0x34120102);
	
	/** MAPI PropertyTag property is the identifier for the Sent Items folder. */
	public static final PropertyTag PR_IPM_SENTMAIL_SEARCH_KEY = new PropertyTag(0x34130102);
	
	/** MAPI PropertyTag property represents the MAPI provider GUID that is on the other end of the pipe. */
	public static final PropertyTag PR_MDB_PROVIDER = new PropertyTag(0x34140102);
	
	/** MAPI PropertyTag property is the identifier for the default receive folder. */
	public static final PropertyTag PR_RECEIVE_FOLDER_SETTINGS = new PropertyTag(0x3415000D);
	
	/** MAPI PropertyTag property is a bitmask that indicates which of the special folders (Inbox, Outbox, Wastebasket, or Sent Items folder) have been specified for this message store. */
	public static final PropertyTag PR_VALID_FOLDER_MASK = new PropertyTag(0x35DF0003);
	
	/**
	 * ID 0x35E0 with type 0x0102, a binary value; 0x35E1 is skipped before PR_IPM_OUTBOX_ENTRYID
	 * at 0x35E2.
	 */
	public static final PropertyTag PR_IPM_SUBTREE_ENTRYID = new PropertyTag(0x35E00102);
	
	/** MAPI PropertyTag property is the identifier for the Outbox. */
	public static final PropertyTag PR_IPM_OUTBOX_ENTRYID = new PropertyTag(0x35E20102);
	
	/** MAPI PropertyTag property is the identifier for the Wastebasket. */
	public static final PropertyTag PR_IPM_WASTEBASKET_ENTRYID = new PropertyTag(0x35E30102);
	
	/** MAPI PropertyTag property is the identifier for the Sent Items folder. */
	public static final PropertyTag PR_IPM_SENTMAIL_ENTRYID = new PropertyTag(0x35E40102);
	
	/** MAPI PropertyTag property is the identifier for the common Views folder. */
	public static final PropertyTag PR_VIEWS_ENTRYID = new PropertyTag(0x35E50102);
	
	/** MAPI PropertyTag property is the identifier for the common Views folder. */
	public static final PropertyTag PR_COMMON_VIEWS_ENTRYID = new PropertyTag(0x35E60102);
	
	/** MAPI PropertyTag property is the identifier for the designated finder folder. */
	public static final PropertyTag PR_FINDER_ENTRYID = new PropertyTag(0x35E70102);
	
	/** MAPI PropertyTag property contains a value that determines what messaging application can manipulate the folder and how it should be handled in conjunction with the public Folder Replication. */
	public static final PropertyTag PR_CONTAINER_FLAGS = new PropertyTag(0x36000003);
	
	/** MAPI PropertyTag property contains a constant that determines what kind of folder it is. */
	public static final PropertyTag PR_FOLDER_TYPE = new PropertyTag(0x36010003);
	
	/** MAPI PropertyTag property is the total number of messages in the Contents Table. */
	public static final PropertyTag PR_CONTENT_COUNT = new PropertyTag(0x36020003);
	
	/** MAPI PropertyTag property is the number of messages in the Contents Table marked MSGFLAG_READ. */
	public static final PropertyTag PR_CONTENT_UNREAD = new PropertyTag(0x36030003);
	
	/** MAPI PropertyTag property identifies the Create Templates table of the parent container. */
	public static final PropertyTag PR_CREATE_TEMPLATES = new PropertyTag(0x3604000D);
	
	/** MAPI PropertyTag property identifies the Details table. */
	public static final PropertyTag PR_DETAILS_TABLE = new PropertyTag(0x3605000D);
	
	/** MAPI PropertyTag property represents the persistent form of the last search used for the given folder. */
	public static final PropertyTag PR_SEARCH = new PropertyTag(0x3607000D);
	
	/**
	 * ID 0x3609 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_SELECTABLE = new PropertyTag(0x3609000B);
	
	/**
	 * ID 0x360A with type 0x000B, a boolean rather than a count or a table.
	 */
	public static final PropertyTag PR_SUBFOLDERS = new PropertyTag(0x360A000B);
	
	/**
	 * ID 0x360B with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_STATUS = new PropertyTag(0x360B0003);
	
	/** MAPI PropertyTag property is used for Ambiguous Name Resolution (ANR) to determine if an WAB object matches a given search string. */
	public static final PropertyTag PR_ANR = new PropertyTag(0x360C001F);
	
	/** MAPI PropertyTag property if absent is the current Contents Table sort order. */
	public static final PropertyTag PR_CONTENTS_SORT_ORDER = new PropertyTag(0x360D1003);
	
	/** MAPI PropertyTag property identifies the hierarchy table belonging to the folder that is being described. */
	public static final PropertyTag PR_CONTAINER_HIERARCHY = new PropertyTag(0x360E000D);
	
	/** MAPI PropertyTag property identifies the Contents Table belonging to the folder that is being described. */
	public static final PropertyTag PR_CONTAINER_CONTENTS = new PropertyTag(0x360F000D);
	
	/** MAPI PropertyTag property identifies the FAI Contents Table belonging to the folder that is being described. */
	public static final PropertyTag PR_FOLDER_ASSOCIATED_CONTENTS = new PropertyTag(0x3610000D);
	
	/** MAPI PropertyTag property specifies the entry identifier of a default form to be used for creating distribution list objects. */
	public static final PropertyTag PR_DEF_CREATE_DL = new PropertyTag(0x36110102);
	
	/** MAPI PropertyTag property specifies the entry identifier of a default form to be used for creating mail users objects. */
	public static final PropertyTag PR_DEF_CREATE_MAILUSER = new PropertyTag(0x36120102);
	
	/** MAPI PropertyTag property identifies the type of items in a container. */
	public static final PropertyTag PR_CONTAINER_CLASS = new PropertyTag(0x3613001F);
	
	/** MAPI PropertyTag property is updated every time IMAPIProp::SetProps is called on an object in a container. */
	public static final PropertyTag PR_CONTAINER_MODIFY_VERSION = new PropertyTag(0x36140014);
	
	/** MAPI PropertyTag property contains an identifier that uniquely identifies the address book provider associated with the containing hierarchy table row. */
	public static final PropertyTag PR_AB_PROVIDER_ID = new PropertyTag(0x36150102);
	
	/** MAPI PropertyTag property identifies the entry identifier of the default view for the folder that is being described. */
	public static final PropertyTag PR_DEFAULT_VIEW_ENTRYID = new PropertyTag(0x36160102);
	
	/** MAPI PropertyTag property is the number of FAI messages that are folder associated information in the Contents Table. */
	public static final PropertyTag PR_ASSOC_CONTENT_COUNT = new PropertyTag(0x36170003);
	
	/** MAPI PropertyTag property contains packed named property data. */
	public static final PropertyTag PR_PACKED_NAME_PROPS = new PropertyTag(0x361C0102);
	
	/** MAPI PropertyTag property contains the record key used by the address book provider to identify the address book container representing the IPM.Appointment message class. */
	public static final PropertyTag PR_IPM_APPOINTMENT_ENTRYID = new PropertyTag(0x36D00102);
	
	/** MAPI PropertyTag property contains the record key used by the address book provider to identify the address book container representing the IPM.Contact message class. */
	public static final PropertyTag PR_IPM_CONTACT_ENTRYID = new PropertyTag(0x36D10102);
	
	/** MAPI PropertyTag property contains the record key used by the address book provider to identify the address book container representing the IPM.Journal message class. */
	public static final PropertyTag PR_IPM_JOURNAL_ENTRYID = new PropertyTag(0x36D20102);
	
	/** MAPI PropertyTag property contains the record key used by the address book provider to identify the address book container representing the IPM.StickyNote message class. */
	public static final PropertyTag PR_IPM_NOTE_ENTRYID = new PropertyTag(0x36D30102);
	
	/** MAPI PropertyTag property contains the record key used by the address book provider to identify the address book container representing the IPM.Task message class. */
	public static final PropertyTag PR_IPM_TASK_ENTRYID = new PropertyTag(0x36D40102);
	
	/** MAPI PropertyTag property contains the local folder entry ID of the reminders folder. */
	public static final PropertyTag PR_REMINDERS_ONLINE_ENTRYID = new PropertyTag(0x36D50102);
	
	/** MAPI PropertyTag property contains the IMAP server's folder entry ID of the reminders folder. */
	public static final PropertyTag PR_REMINDERS_OFFLINE_ENTRYID = new PropertyTag(0x36D60102);
	
	/**
	 * ID 0x36D7 with type 0x0102, a binary value, following the reminders folder IDs at 0x36D5 and
	 * 0x36D6.
	 */
	public static final PropertyTag PR_IPM_DRAFTS_ENTRYID = new PropertyTag(0x36D70102);
	
	/** MAPI PropertyTag property contains entry IDs for the Outlook 2003 Shortcuts and Suggested Contacts folders in the message store. */
	public static final PropertyTag PR_OUTLOOK_2003_ENTRYIDS = new PropertyTag(0x36D81102);
	
	/** MAPI PropertyTag property contains web view info for specified folder. */
	public static final PropertyTag PR_FOLDER_WEBVIEWINFO = new PropertyTag(0x36DF0102);
	
	/** MAPI PropertyTag property contains Outlookview data. */
	public static final PropertyTag PR_FOLDER_XVIEWINFO_E = new PropertyTag(0x36E00102);
	
	/**
	 * ID 0x36E1 with type 0x0003, a 32-bit integer, although the name reads like a flag.
	 */
	public static final PropertyTag PR_FOLDER_VIEWS_ONLY = new PropertyTag(0x36E10003);
	
	/**
	 * Type 0x1102 has the 0x1000 multi-value bit set on 0x0102, so the value is a list of binary
	 * blobs rather than one.
	 */
	public static final PropertyTag PR_FREEBUSY_ENTRYIDS = new PropertyTag(0x36E41102);
	
	/**
	 * ID 0x36E5 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_DEF_MSG_CLASS = new PropertyTag(0x36E5001F);
	
	/**
	 * ID 0x36E6 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_DEF_FORM_NAME = new PropertyTag(0x36E6001F);
	
	/** MAPI PropertyTag property is a bitmask that specifies the types of views with which the client or server should generate views for the folder being defined. */
	public static final PropertyTag PR_GENERATE_EXCHANGE_VIEWS = new PropertyTag(0x36E9000B);
	
	/**
	 * ID 0x36EC with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_AGING_PERIOD = new PropertyTag(0x36EC0003);
	
	/**
	 * ID 0x36EE with type 0x0003, a 32-bit integer; ID 0x36ED is not defined here.
	 */
	public static final PropertyTag PR_AGING_GRANULARITY = new PropertyTag(0x36EE0003);
	
	/** MAPI PropertyTag property represents X400 parameters for an attachment to a message on an external messaging system. */
	public static final PropertyTag PR_ATTACHMENT_X400_PARAMETERS = new PropertyTag(0x37000102);
	
	/** MAPI PropertyTag property represents the attachment data contents (in an IStream object). */
	public static final PropertyTag PR_ATTACH_DATA_OBJ = new PropertyTag(0x3701000D);
	
	/** MAPI PropertyTag property represents the attachment data contents for small attachments that fit into memory. */
	public static final PropertyTag PR_ATTACH_DATA_BIN = new PropertyTag(0x37010102);
	
	/** MAPI PropertyTag property contains the MIME encoding for the attachment (if any). */
	public static final PropertyTag PR_ATTACH_ENCODING = new PropertyTag(0x37020102);
	
	/** MAPI PropertyTag property contains the extension of the attachment. */
	public static final PropertyTag PR_ATTACH_EXTENSION = new PropertyTag(0x3703001F);
	
	/** MAPI PropertyTag property contains the file name of the attachment. */
	public static final PropertyTag PR_ATTACH_FILENAME = new PropertyTag(0x3704001F);
	
	/** MAPI PropertyTag property defines the method by which the attachment is to be displayed. */
	public static final PropertyTag PR_ATTACH_METHOD = new PropertyTag(0x37050003);
	
	/** MAPI PropertyTag property is the long file name of the attachment. */
	public static final PropertyTag PR_ATTACH_LONG_FILENAME = new PropertyTag(0x3707001F);
	
	/** MAPI PropertyTag property is the full path name of the attachment. */
	public static final PropertyTag PR_ATTACH_PATHNAME = new PropertyTag(0x3708001F);
	
	/**
	 * ID 0x3709 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_ATTACH_RENDERING = new PropertyTag(0x37090102);
	
	/**
	 * ID 0x370A with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_ATTACH_TAG = new PropertyTag(0x370A0102);
	
	/** MAPI PropertyTag property contains a numeric value that specifies the number of characters from the beginning of the message text at which the attachment should be displayed. */
	public static final PropertyTag PR_RENDERING_POSITION = new PropertyTag(0x370B0003);
	
	/** MAPI PropertyTag property contains the name of a MAPI file attachment. */
	public static final PropertyTag PR_ATTACH_TRANSPORT_NAME = new PropertyTag(0x370C001F);
	
	/**
	 * ID 0x370D with type 0x001F, a Unicode string like PR_ATTACH_PATHNAME at 0x3708.
	 */
	public static final PropertyTag PR_ATTACH_LONG_PATHNAME = new PropertyTag(0x370D001F);
	
	/** MAPI PropertyTag property contains the MIME content type for the attachment. */
	public static final PropertyTag PR_ATTACH_MIME_TAG = new PropertyTag(0x370E001F);
	
	/** MAPI PropertyTag property contains an item in a list of additional information. */
	public static final PropertyTag PR_ATTACH_ADDITIONAL_INFO = new PropertyTag(0x370F0102);
	
	/**
	 * ID 0x3712 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_ATTACH_CONTENT_ID = new PropertyTag(0x3712001F);
	
	/**
	 * ID 0x3713 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_ATTACH_CONTENT_LOCATION = new PropertyTag(0x3713001F);
	
	/**
	 * ID 0x3714 with type 0x0003, a 32-bit integer, so flags here are combined as int bits.
	 */
	public static final PropertyTag PR_ATTACH_FLAGS = new PropertyTag(0x37140003);
	
	/**
	 * ID 0x3716 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_ATTACH_CONTENT_DISPOSITION = new PropertyTag(0x3716001F);
	
	/** MAPI PropertyTag property represents a GUID used for suppressing the synchronization of calendar items between clients. */
	public static final PropertyTag PR_SYNCEVENT_SUPPRESS_GUID = new PropertyTag(0x38800102);
	
	/** MAPI PropertyTag property contains the object type. */
	public static final PropertyTag PR_DISPLAY_TYPE = new PropertyTag(0x39000003);
	
	/**
	 * ID 0x3902 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_TEMPLATEID = new PropertyTag(0x39020102);
	
	/** MAPI PropertyTag property contains the primary capability of the entry. */
	public static final PropertyTag PR_PRIMARY_CAPABILITY = new PropertyTag(0x39040102);
	
	/** MAPI PropertyTag property specifies the top of the WAB RFC 822 internet e-mail address. */
	public static final PropertyTag PR_SMTP_ADDRESS = new PropertyTag(0x39FE001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB 7-bit version of the display names. */
	public static final PropertyTag PR_7BIT_DISPLAY_NAME = new PropertyTag(0x39FF001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB 7-bit version of the display names. */
	public static final PropertyTag PR_EMS_AB_DISPLAY_NAME_PRINTABLE = new PropertyTag(0x39FF001F);
	
	/** MAPI PropertyTag property specifies the top of a contact's account name. */
	public static final PropertyTag PR_ACCOUNT = new PropertyTag(0x3A00001F);
	
	/** MAPI PropertyTag property specifies that an address book entry has been created as an alternate recipient. */
	public static final PropertyTag PR_ALTERNATE_RECIPIENT = new PropertyTag(0x3A010102);
	
	/** MAPI PropertyTag property specifies the top of the Callback Telephone Number. */
	public static final PropertyTag PR_CALLBACK_TELEPHONE_NUMBER = new PropertyTag(0x3A02001F);
	
	/** MAPI PropertyTag property specifies that some conversion is prohibited. */
	public static final PropertyTag PR_CONVERSION_PROHIBITED = new PropertyTag(0x3A03000B);
	
	/** MAPI PropertyTag property prevents the unintended distribution of a message received with a blind carbon copy. */
	public static final PropertyTag PR_DISCLOSE_RECIPIENTS = new PropertyTag(0x3A04000B);
	
	/**
	 * ID 0x3A05 with type 0x001F, a Unicode string, in the same contact range as PR_GIVEN_NAME.
	 */
	public static final PropertyTag PR_GENERATION = new PropertyTag(0x3A05001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Given (or first) name. */
	public static final PropertyTag PR_GIVEN_NAME = new PropertyTag(0x3A06001F);
	
	/** MAPI PropertyTag property specifies the top of the Government ID Number. */
	public static final PropertyTag PR_GOVERNMENT_ID_NUMBER = new PropertyTag(0x3A07001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business Phone Number. */
	public static final PropertyTag PR_BUSINESS_TELEPHONE_NUMBER = new PropertyTag(0x3A08001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Office (Business) Phone Number. */
	public static final PropertyTag PR_OFFICE_TELEPHONE_NUMBER = new PropertyTag(0x3A08001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Home Phone Number. */
	public static final PropertyTag PR_HOME_TELEPHONE_NUMBER = new PropertyTag(0x3A09001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Initials. */
	public static final PropertyTag PR_INITIALS = new PropertyTag(0x3A0A001F);
	
	/** MAPI PropertyTag property specifies a list of characteristic words or phrases used to identify the subject content of a message. */
	public static final PropertyTag PR_KEYWORD = new PropertyTag(0x3A0B001F);
	
	/** MAPI PropertyTag property specifies the 2-character language ID. */
	public static final PropertyTag PR_LANGUAGE = new PropertyTag(0x3A0C001F);
	
	/**
	 * ID 0x3A0D with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_LOCATION = new PropertyTag(0x3A0D001F);
	
	/** MAPI PropertyTag property specifies entries to which the owner of the mailbox grants permission for other users to send messages. */
	public static final PropertyTag PR_MAIL_PERMISSION = new PropertyTag(0x3A0E000B);
	
	/** MAPI PropertyTag property specifies the MHS common name of the object. */
	public static final PropertyTag PR_MHS_COMMON_NAME = new PropertyTag(0x3A0F001F);
	
	/** MAPI PropertyTag property specifies the organizational identifier. */
	public static final PropertyTag PR_ORGANIZATIONAL_ID_NUMBER = new PropertyTag(0x3A10001F);
	
	/** MAPI PropertyTag property specifies the top of the Surname (last name). */
	public static final PropertyTag PR_SURNAME = new PropertyTag(0x3A11001F);
	
	/** MAPI PropertyTag property specifies the entry for the original recipient, as specified by the sending or receiving mail user. */
	public static final PropertyTag PR_ORIGINAL_ENTRYID = new PropertyTag(0x3A120102);
	
	/** MAPI PropertyTag property specifies the display name for the original recipient that is returned by IAddrBook::ResolveName. */
	public static final PropertyTag PR_ORIGINAL_DISPLAY_NAME = new PropertyTag(0x3A13001F);
	
	/** MAPI PropertyTag property specifies the search key for the original recipient. */
	public static final PropertyTag PR_ORIGINAL_SEARCH_KEY = new PropertyTag(0x3A140102);
	
	/** MAPI PropertyTag property specifies the postal address for the object. */
	public static final PropertyTag PR_POSTAL_ADDRESS = new PropertyTag(0x3A15001F);
	
	/** MAPI PropertyTag property specifies the top of the Company Name. */
	public static final PropertyTag PR_COMPANY_NAME = new PropertyTag(0x3A16001F);
	
	/** MAPI PropertyTag property specifies the top of the Title (i.e. manager, team supervisor, etc). */
	public static final PropertyTag PR_TITLE = new PropertyTag(0x3A17001F);
	
	/** MAPI PropertyTag property specifies the top of Department Name. */
	public static final PropertyTag PR_DEPARTMENT_NAME = new PropertyTag(0x3A18001F);
	
	/** MAPI PropertyTag property specifies the top of the Office Location (note that this is not the business address). */
	public static final PropertyTag PR_OFFICE_LOCATION = new PropertyTag(0x3A19001F);
	
	/** MAPI PropertyTag property specifies the top of the Primary Telephone Number */
	public static final PropertyTag PR_PRIMARY_TELEPHONE_NUMBER = new PropertyTag(0x3A1A001F);
	
	/** MAPI PropertyTag property specifies the top of the Business 2 Phone Number. */
	public static final PropertyTag PR_BUSINESS2_TELEPHONE_NUMBER = new PropertyTag(0x3A1B001F);
	
	/** MAPI PropertyTag property specifies the Business 2 (Office 2) Phone Number. */
	public static final PropertyTag PR_OFFICE2_TELEPHONE_NUMBER = new PropertyTag(0x3A1B001F);
	
	/** MAPI PropertyTag property specifies the top of the Cellular Phone Number. */
	public static final PropertyTag PR_CELLULAR_TELEPHONE_NUMBER = new PropertyTag(0x3A1C001F);
	
	/** MAPI PropertyTag property specifies the top of the Cellular Phone Number. */
	public static final PropertyTag PR_MOBILE_TELEPHONE_NUMBER = new PropertyTag(0x3A1C001F);
	
	/** MAPI PropertyTag property specifies the top of the Radio (Beeper) Telephone Number. */
	public static final PropertyTag PR_RADIO_TELEPHONE_NUMBER = new PropertyTag(0x3A1D001F);
	
	/** MAPI PropertyTag property specifies the top of the Car Phone Number. */
	public static final PropertyTag PR_CAR_TELEPHONE_NUMBER = new PropertyTag(0x3A1E001F);
	
	/** MAPI PropertyTag property specifies the top of the Other Phone Number. */
	public static final PropertyTag PR_OTHER_TELEPHONE_NUMBER = new PropertyTag(0x3A1F001F);
	
	/** MAPI PropertyTag property specifies the top of the Transmittable Display Name. */
	public static final PropertyTag PR_TRANSMITABLE_DISPLAY_NAME = new PropertyTag(0x3A20001F);
	
	/** MAPI PropertyTag property specifies the top of the Pager Phone Number. */
	public static final PropertyTag PR_BEEPER_TELEPHONE_NUMBER = new PropertyTag(0x3A21001F);
	
	/** MAPI PropertyTag property specifies the top of the Pager Phone Number. */
	public static final PropertyTag PR_PAGER_TELEPHONE_NUMBER = new PropertyTag(0x3A21001F);
	
	/** MAPI PropertyTag property specifies the top of the certificate property. */
	public static final PropertyTag PR_USER_CERTIFICATE = new PropertyTag(0x3A220102);
	
	/** MAPI PropertyTag property specifies the top of the default fax number. */
	public static final PropertyTag PR_PRIMARY_FAX_NUMBER = new PropertyTag(0x3A23001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business Fax Number. */
	public static final PropertyTag PR_BUSINESS_FAX_NUMBER = new PropertyTag(0x3A24001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Home Fax Number. */
	public static final PropertyTag PR_HOME_FAX_NUMBER = new PropertyTag(0x3A25001F);
	
	/** MAPI PropertyTag property specifies the top of the Business Address Country. */
	public static final PropertyTag PR_BUSINESS_ADDRESS_COUNTRY = new PropertyTag(0x3A26001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Country property. */
	public static final PropertyTag PR_COUNTRY = new PropertyTag(0x3A26001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business City. */
	public static final PropertyTag PR_BUSINESS_ADDRESS_CITY = new PropertyTag(0x3A27001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Locality property. */
	public static final PropertyTag PR_LOCALITY = new PropertyTag(0x3A27001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business State. */
	public static final PropertyTag PR_BUSINESS_ADDRESS_STATE_OR_PROVINCE = new PropertyTag(0x3A28001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB State Or Province property. */
	public static final PropertyTag PR_STATE_OR_PROVINCE = new PropertyTag(0x3A28001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business Street Address. */
	public static final PropertyTag PR_BUSINESS_ADDRESS_STREET = new PropertyTag(0x3A29001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Street Address property. */
	public static final PropertyTag PR_STREET_ADDRESS = new PropertyTag(0x3A29001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business Postal Code. */
	public static final PropertyTag PR_BUSINESS_ADDRESS_POSTAL_CODE = new PropertyTag(0x3A2A001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Postal Code property. */
	public static final PropertyTag PR_POSTAL_CODE = new PropertyTag(0x3A2A001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Business Post Office Box. */
	public static final PropertyTag PR_BUSINESS_ADDRESS_POST_OFFICE_BOX = new PropertyTag(0x3A2B001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Post Office Box property. */
	public static final PropertyTag PR_POST_OFFICE_BOX = new PropertyTag(0x3A2B001F);
	
	/** MAPI PropertyTag property specifies the top of the Telex Number. */
	public static final PropertyTag PR_TELEX_NUMBER = new PropertyTag(0x3A2C001F);
	
	/** MAPI PropertyTag property specifies the top of the ISDN Number. */
	public static final PropertyTag PR_ISDN_NUMBER = new PropertyTag(0x3A2D001F);
	
	/** MAPI PropertyTag property specifies the top of the Assistant's Phone Number. */
	public static final PropertyTag PR_ASSISTANT_TELEPHONE_NUMBER = new PropertyTag(0x3A2E001F);
	
	/** MAPI PropertyTag property specifies the top of the Home 2 Phone Number. */
	public static final PropertyTag PR_HOME2_TELEPHONE_NUMBER = new PropertyTag(0x3A2F001F);
	
	/** MAPI PropertyTag property specifies the top of the Assistant Name. */
	public static final PropertyTag PR_ASSISTANT = new PropertyTag(0x3A30001F);
	
	/** MAPI PropertyTag property specifies that each rich text value can store information about a preferred recipient property format so that the client can send the rich text version of a message to that recipient. */
	public static final PropertyTag PR_SEND_RICH_INFO = new PropertyTag(0x3A40000B);
	
	/** MAPI PropertyTag property specifies the top of the Wedding Anniversary. */
	public static final PropertyTag PR_WEDDING_ANNIVERSARY = new PropertyTag(0x3A410040);
	
	/** MAPI PropertyTag property specifies the top of the Birthday. */
	public static final PropertyTag PR_BIRTHDAY = new PropertyTag(0x3A420040);
	
	/** MAPI PropertyTag property specifies the top of the Hobbies. */
	public static final PropertyTag PR_HOBBIES = new PropertyTag(0x3A43001F);
	
	/** MAPI PropertyTag property specifies the top of the WAB Middle Name. */
	public static final PropertyTag PR_MIDDLE_NAME = new PropertyTag(0x3A44001F);
	
	/** MAPI PropertyTag property specifies the top of the Display Name Prefix (Title). */
	public static final PropertyTag PR_DISPLAY_NAME_PREFIX = new PropertyTag(0x3A45001F);
	
	/** MAPI PropertyTag property specifies the top of the Profession. */
	public static final PropertyTag PR_PROFESSION = new PropertyTag(0x3A46001F);
	
	/** MAPI PropertyTag property specifies the top of the Referred By Name. */
	public static final PropertyTag PR_PREFERRED_BY_NAME = new PropertyTag(0x3A47001F);
	
	/** MAPI PropertyTag property specifies the top of the Referred By Name. */
	public static final PropertyTag PR_REFERRED_BY_NAME = new PropertyTag(0x3A47001F);
	
	/** MAPI PropertyTag property specifies the top of the Spouse Name. */
	public static final PropertyTag PR_SPOUSE_NAME = new PropertyTag(0x3A48001F);
	
	/**
	 * ID 0x3A49 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_COMPUTER_NETWORK_NAME = new PropertyTag(0x3A49001F);
	
	/** MAPI PropertyTag property specifies the top of the Customer ID. */
	public static final PropertyTag PR_CUSTOMER_ID = new PropertyTag(0x3A4A001F);
	
	/** MAPI PropertyTag property specifies the top of the Telephony Device for the Deaf Number. */
	public static final PropertyTag PR_TTYTDD_PHONE_NUMBER = new PropertyTag(0x3A4B001F);
	
	/** MAPI PropertyTag property specifies the top of the FTP Site address property. */
	public static final PropertyTag PR_FTP_SITE = new PropertyTag(0x3A4C001F);
	
	/** MAPI PropertyTag property specifies the top of the Gender. */
	public static final PropertyTag PR_GENDER = new PropertyTag(0x3A4D0002);
	
	/** MAPI PropertyTag property specifies the top of the Manager's Name. */
	public static final PropertyTag PR_MANAGER_NAME = new PropertyTag(0x3A4E001F);
	
	/** MAPI PropertyTag property specifies the top of the Nickname. */
	public static final PropertyTag PR_NICKNAME = new PropertyTag(0x3A4F001F);
	
	/**
	 * ID 0x3A50 with type 0x001F, a Unicode string, the same type as PR_BUSINESS_HOME_PAGE at
	 * 0x3A51.
	 */
	public static final PropertyTag PR_PERSONAL_HOME_PAGE = new PropertyTag(0x3A50001F);
	
	/** MAPI PropertyTag property specifies the top of the Business Home Page. */
	public static final PropertyTag PR_BUSINESS_HOME_PAGE = new PropertyTag(0x3A51001F);
	
	/**
	 * ID 0x3A52 with type 0x0048, a single GUID, not a numeric version.
	 */
	public static final PropertyTag PR_CONTACT_VERSION = new PropertyTag(0x3A520048);
	
	/**
	 * Type 0x1102 is multi-valued binary (0x1000 | 0x0102), so the value is an array of byte
	 * arrays.
	 */
	public static final PropertyTag PR_CONTACT_ENTRYIDS = new PropertyTag(0x3A531102);
	
	/**
	 * Type 0x101F is multi-valued Unicode (0x1000 | 0x001F), so the value is an array of strings,
	 * like PR_CONTACT_EMAIL_ADDRESSES at 0x3A56.
	 */
	public static final PropertyTag PR_CONTACT_ADDRTYPES = new PropertyTag(0x3A54101F);
	
	/** MAPI PropertyTag property specifies the index of the default contact. */
	public static final PropertyTag PR_CONTACT_DEFAULT_ADDRESS_INDEX = new PropertyTag(0x3A550003);
	
	/** MAPI PropertyTag property specifies the strings of contact email addresses. */
	public static final PropertyTag PR_CONTACT_EMAIL_ADDRESSES = new PropertyTag(0x3A56101F);
	
	/** MAPI PropertyTag property specifies the company telephone number. */
	public static final PropertyTag PR_COMPANY_MAIN_PHONE_NUMBER = new PropertyTag(0x3A57001F);
	
	/** MAPI PropertyTag property specifies the top of the Children's Names property. */
	public static final PropertyTag PR_CHILDRENS_NAMES = new PropertyTag(0x3A58101F);
	
	/** MAPI PropertyTag property specifies the top of the Home City property. */
	public static final PropertyTag PR_HOME_ADDRESS_CITY = new PropertyTag(0x3A59001F);
	
	/** MAPI PropertyTag property specifies the top of the Home Country property. */
	public static final PropertyTag PR_HOME_ADDRESS_COUNTRY = new PropertyTag(0x3A5A001F);
	
	/** MAPI PropertyTag property specifies the top of the Home Postal Code property. */
	public static final PropertyTag PR_HOME_ADDRESS_POSTAL_CODE = new PropertyTag(0x3A5B001F);
	
	/** MAPI PropertyTag property specifies the top of the Home State or Province property. */
	public static final PropertyTag PR_HOME_ADDRESS_STATE_OR_PROVINCE = new PropertyTag(0x3A5C001F);
	
	/** MAPI PropertyTag property specifies the top of the Home Street property. */
	public static final PropertyTag PR_HOME_ADDRESS_STREET = new PropertyTag(0x3A5D001F);
	
	/** MAPI PropertyTag property specifies in the top of the Home Post Office Box property. */
	public static final PropertyTag PR_HOME_ADDRESS_POST_OFFICE_BOX = new PropertyTag(0x3A5E001F);
	
	/** MAPI PropertyTag property specifies the top of the Other City property. */
	public static final PropertyTag PR_OTHER_ADDRESS_CITY = new PropertyTag(0x3A5F001F);
	
	/** MAPI PropertyTag property specifies the top of the Other Country property. */
	public static final PropertyTag PR_OTHER_ADDRESS_COUNTRY = new PropertyTag(0x3A60001F);
	
	/** MAPI PropertyTag property specifies the top of the Other Postal Code property. */
	public static final PropertyTag PR_OTHER_ADDRESS_POSTAL_CODE = new PropertyTag(0x3A61001F);
	
	/** MAPI PropertyTag property specifies the top of the Other State or Province property. */
	public static final PropertyTag PR_OTHER_ADDRESS_STATE_OR_PROVINCE = new PropertyTag(0x3A62001F);
	
	/** MAPI PropertyTag property specifies the top of the Other Street property. */
	public static final PropertyTag PR_OTHER_ADDRESS_STREET = new PropertyTag(0x3A63001F);
	
	/** MAPI PropertyTag property specifies the top of the Other Post Office Box property. */
	public static final PropertyTag PR_OTHER_ADDRESS_POST_OFFICE_BOX = new PropertyTag(0x3A64001F);
	
	/** MAPI PropertyTag property specifies the default X509 certificate property. */
	public static final PropertyTag PR_USER_X509_CERTIFICATE = new PropertyTag(0x3A701102);
	
	/**
	 * <p>MAPI PropertyTag property represents information about how to encode messages over the Internet.</p>
	 */
	public static final PropertyTag PR_SEND_INTERNET_ENCODING = new PropertyTag(0x3A710003);
	
	/** MAPI PropertyTag property specifies the message store providers for this profile. */
	public static final PropertyTag PR_STORE_PROVIDERS = new PropertyTag(0x3D000102);
	
	/** MAPI PropertyTag property specifies the address book providers for this profile. */
	public static final PropertyTag PR_AB_PROVIDERS = new PropertyTag(0x3D010102);
	
	/** MAPI PropertyTag property specifies the transport providers for this profile. */
	public static final PropertyTag PR_TRANSPORT_PROVIDERS = new PropertyTag(0x3D020102);
	
	/**
	 * ID 0x3D04 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_DEFAULT_PROFILE = new PropertyTag(0x3D04000B);
	
	/** MAPI PropertyTag property specifies the search path preferences for the address book. */
	public static final PropertyTag PR_AB_SEARCH_PATH = new PropertyTag(0x3D051102);
	
	/**
	 * ID 0x3D06 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_AB_DEFAULT_DIR = new PropertyTag(0x3D060102);
	
	/**
	 * ID 0x3D07 with type 0x0102, a binary value, next to PR_AB_DEFAULT_DIR.
	 */
	public static final PropertyTag PR_AB_DEFAULT_PAB = new PropertyTag(0x3D070102);
	
	/** MAPI PropertyTag property is a binary property that, for compatibility with future versions, was not used in MAPI 1.0 and whose contents are undefined. */
	public static final PropertyTag PR_FILTERING_HOOKS = new PropertyTag(0x3D080102);
	
	/** MAPI PropertyTag property describes this particular service. */
	public static final PropertyTag PR_SERVICE_NAME = new PropertyTag(0x3D09001F);
	
	/** MAPI PropertyTag property identifies the provider's name. */
	public static final PropertyTag PR_SERVICE_DLL_NAME = new PropertyTag(0x3D0A001F);
	
	/** MAPI PropertyTag property identifies the provider's entry point. */
	public static final PropertyTag PR_SERVICE_ENTRY_NAME = new PropertyTag(0x3D0B001F);
	
	/** MAPI PropertyTag property contains the UID for a transport provider. */
	public static final PropertyTag PR_SERVICE_UID = new PropertyTag(0x3D0C0102);
	
	/** MAPI PropertyTag property contains one or more UIDs for a transport provider. */
	public static final PropertyTag PR_SERVICE_EXTRA_UIDS = new PropertyTag(0x3D0D0102);
	
	/** MAPI PropertyTag property contains an array of entry identifiers for the message service entries in the profile table. */
	public static final PropertyTag PR_SERVICES = new PropertyTag(0x3D0E0102);
	
	/**
	 * Type 0x101F is multi-valued Unicode, so the value is a list of strings;
	 * PR_SERVICE_DELETE_FILES at 0x3D10 uses the same type.
	 */
	public static final PropertyTag PR_SERVICE_SUPPORT_FILES = new PropertyTag(0x3D0F101F);
	
	/** MAPI PropertyTag property specifies the file names under PR_SERVICE_SUPPORT_FILES that should be set to FILE_FLAG_DELETE_ON_CLOSE when deleting a profile. */
	public static final PropertyTag PR_SERVICE_DELETE_FILES = new PropertyTag(0x3D10101F);
	
	/**
	 * ID 0x3D11 with type 0x0102, a binary value, whereas PR_AB_SEARCH_PATH at 0x3D05 is
	 * multi-valued binary (0x1102).
	 */
	public static final PropertyTag PR_AB_SEARCH_PATH_UPDATE = new PropertyTag(0x3D110102);
	
	/** MAPI PropertyTag property specifies the display name of the default profile. */
	public static final PropertyTag PR_PROFILE_NAME = new PropertyTag(0x3D12001F);
	
	/** MAPI PropertyTag property specifies the administrator's security descriptor. */
	public static final PropertyTag PR_ADMIN_SECURITY_DESCRIPTOR = new PropertyTag(0x3D210102);
	
	/** MAPI PropertyTag property specifies a display name for the message store identity. */
	public static final PropertyTag PR_IDENTITY_DISPLAY = new PropertyTag(0x3E00001F);
	
	/** MAPI PropertyTag property contains the RDO identifier value that uniquely identifies the current user for the message store. */
	public static final PropertyTag PR_IDENTITY_ENTRYID = new PropertyTag(0x3E010102);
	
	/**
	 * ID 0x3E02 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_RESOURCE_METHODS = new PropertyTag(0x3E020003);
	
	/** MAPI PropertyTag property specifies an integer flag describing the attributes of various status table entries. */
	public static final PropertyTag PR_RESOURCE_TYPE = new PropertyTag(0x3E030003);
	
	/**
	 * ID 0x3E04 with type 0x0003, a 32-bit integer, while PR_STATUS_STRING at 0x3E08 carries text.
	 */
	public static final PropertyTag PR_STATUS_CODE = new PropertyTag(0x3E040003);
	
	/** MAPI PropertyTag property contains a search key that identifies the message store RDO. */
	public static final PropertyTag PR_IDENTITY_SEARCH_KEY = new PropertyTag(0x3E050102);
	
	/** MAPI PropertyTag property specifies the record identifier of the default private message store. */
	public static final PropertyTag PR_OWN_STORE_ENTRYID = new PropertyTag(0x3E060102);
	
	/**
	 * ID 0x3E07 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_RESOURCE_PATH = new PropertyTag(0x3E07001F);
	
	/** MAPI PropertyTag property specifies a null-terminated Unicode string that contains a human-readable sentence explaining the error. */
	public static final PropertyTag PR_STATUS_STRING = new PropertyTag(0x3E08001F);
	
	/** MAPI PropertyTag property specifies a flag that can be used to cancel the delivery of a deferred message. */
	public static final PropertyTag PR_X400_DEFERRED_DELIVERY_CANCEL = new PropertyTag(0x3E09000B);
	
	/**
	 * ID 0x3E0A with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_HEADER_FOLDER_ENTRYID = new PropertyTag(0x3E0A0102);
	
	/** MAPI PropertyTag property determines whether remote progress is tracked or not. */
	public static final PropertyTag PR_REMOTE_PROGRESS = new PropertyTag(0x3E0B0003);
	
	/**
	 * ID 0x3E0C with type 0x001F, a Unicode string; PR_REMOTE_PROGRESS at 0x3E0B is its integer
	 * neighbour.
	 */
	public static final PropertyTag PR_REMOTE_PROGRESS_TEXT = new PropertyTag(0x3E0C001F);
	
	/**
	 * ID 0x3E0D with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_REMOTE_VALIDATE_OK = new PropertyTag(0x3E0D000B);
	
	/**
	 * ID 0x3F00 with type 0x0003, a 32-bit integer; it opens the 0x3F00 to 0x3F08 run of control
	 * tags.
	 */
	public static final PropertyTag PR_CONTROL_FLAGS = new PropertyTag(0x3F000003);
	
	/**
	 * ID 0x3F01 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_CONTROL_STRUCTURE = new PropertyTag(0x3F010102);
	
	/**
	 * ID 0x3F02 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_CONTROL_TYPE = new PropertyTag(0x3F020003);
	
	/**
	 * ID 0x3F03 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_DELTAX = new PropertyTag(0x3F030003);
	
	/**
	 * ID 0x3F04 with type 0x0003, a 32-bit integer, paired with PR_DELTAX one ID earlier.
	 */
	public static final PropertyTag PR_DELTAY = new PropertyTag(0x3F040003);
	
	/** MAPI PropertyTag property specifies a flag relating to the x position. */
	public static final PropertyTag PR_XPOS = new PropertyTag(0x3F050003);
	
	/** MAPI PropertyTag property specifies a flag relating to the y position. */
	public static final PropertyTag PR_YPOS = new PropertyTag(0x3F060003);
	
	/** MAPI PropertyTag property specifies a flag relating to a control ID. */
	public static final PropertyTag PR_CONTROL_ID = new PropertyTag(0x3F070102);
	
	/** MAPI PropertyTag property specifies a flag relating to the initial details pane. */
	public static final PropertyTag PR_INITIAL_DETAILS_PANE = new PropertyTag(0x3F080003);
	
	/**
	 * ID 0x3F80 with type 0x0014, a 64-bit integer, so it needs a long rather than an int.
	 */
	public static final PropertyTag PR_DID = new PropertyTag(0x3F800014);
	
	/**
	 * ID 0x3F81 with type 0x0014, a 64-bit integer.
	 */
	public static final PropertyTag PR_SEQID = new PropertyTag(0x3F810014);
	
	/**
	 * ID 0x3F82 with type 0x0014, a 64-bit integer.
	 */
	public static final PropertyTag PR_DRAFTID = new PropertyTag(0x3F820014);
	
	/** MAPI PropertyTag property is the time the draft was checked in. */
	public static final PropertyTag PR_CHECK_IN_TIME = new PropertyTag(0x3F830040);
	
	/** MAPI PropertyTag property contains the client-provided comment, if any, for the operation (check in or check out). */
	public static final PropertyTag PR_CHECK_IN_COMMENT = new PropertyTag(0x3F84001F);
	
	/** MAPI PropertyTag property contains the draft version operation code. */
	public static final PropertyTag PR_VERSION_OP_CODE = new PropertyTag(0x3F850003);
	
	/** MAPI PropertyTag property contains the draft version operation data. */
	public static final PropertyTag PR_VERSION_OP_DATA = new PropertyTag(0x3F860102);
	
	/** MAPI PropertyTag property contains the version sequence number of the draft (or published document) at the time when it is checked in. */
	public static final PropertyTag PR_VERSION_SEQUENCE_NUMBER = new PropertyTag(0x3F870003);
	
	/** MAPI PropertyTag property is the Attachment ID. */
	public static final PropertyTag PR_ATTACH_ID = new PropertyTag(0x3F880014);
	
	/** MAPI PropertyTag property represents the checkin and publication state of the document. */
	public static final PropertyTag PR_PKM_DOC_STATUS = new PropertyTag(0x3F8D001F);
	
	/** MAPI PropertyTag property represents the requested operation. */
	public static final PropertyTag PR_MV_PKM_OPERATION_REQ = new PropertyTag(0x3F8E101F);
	
	/** MAPI PropertyTag property represents the new document state. */
	public static final PropertyTag PR_PKM_DOC_INTERNAL_STATE = new PropertyTag(0x3F8F001F);
	
	/** MAPI PropertyTag property represents flags relating to a document version. */
	public static final PropertyTag PR_VERSIONING_FLAGS = new PropertyTag(0x3F900002);
	
	/** MAPI PropertyTag represents the document ID of the draft that contains the last unapproved status. */
	public static final PropertyTag PR_PKM_LAST_UNAPPROVED_VID = new PropertyTag(0x3F910102);
	
	/** MAPI PropertyTag property represents a list of labels. */
	public static final PropertyTag PR_MV_PKM_VERSION_LABELS = new PropertyTag(0x3F92101F);
	
	/** MAPI PropertyTag property represents a list of version status information. */
	public static final PropertyTag PR_MV_PKM_VERSION_STATUS = new PropertyTag(0x3F93101F);
	
	/**
	 * ID 0x3F94 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_PKM_INTERNAL_DATA = new PropertyTag(0x3F940102);
	
	/** MAPI PropertyTag property is a conflict property for the entire folder that represents the type and number of the last conflict. */
	public static final PropertyTag PR_LAST_CONFLICT = new PropertyTag(0x3FC90102);
	
	/** MAPI PropertyTag property contains the store entry identifier of the message that has a conflict. */
	public static final PropertyTag PR_CONFLICT_MSG_KEY = new PropertyTag(0x3FCA0102);
	
	/**
	 * ID 0x3FD0 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_REPL_HEADER = new PropertyTag(0x3FD00102);
	
	/** MAPI PropertyTag property contains information used to control replication behavior. */
	public static final PropertyTag PR_REPL_STATUS = new PropertyTag(0x3FD10102);
	
	/** MAPI PropertyTag property contains a list of changes made to folder between moments. */
	public static final PropertyTag PR_REPL_CHANGES = new PropertyTag(0x3FD20102);
	
	/**
	 * ID 0x3FD3 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_REPL_RGM = new PropertyTag(0x3FD30102);
	
	/**
	 * ID 0x3FD4 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_RMI = new PropertyTag(0x3FD40102);
	
	/** MAPI PropertyTag property is reserved for future use. */
	public static final PropertyTag PR_INTERNAL_POST_REPLY = new PropertyTag(0x3FD50102);
	
	/**
	 * ID 0x3FD6 with type 0x0040, a 64-bit time value.
	 */
	public static final PropertyTag PR_NTSD_MODIFICATION_TIME = new PropertyTag(0x3FD60040);
	
	/**
	 * ID 0x3FD8 with type 0x001F, a Unicode string, one ID below PR_PREVIEW at 0x3FD9.
	 */
	public static final PropertyTag PR_PREVIEW_UNREAD = new PropertyTag(0x3FD8001F);
	
	/** MAPI PropertyTag property represents the first two lines of unprocessed text for all messages and folders. */
	public static final PropertyTag PR_PREVIEW = new PropertyTag(0x3FD9001F);
	
	/**
	 * ID 0x3FDA with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_ABSTRACT = new PropertyTag(0x3FDA001F);
	
	/** MAPI PropertyTag property represents flags that control message-forwarding behavior for MAPI_DISTLIST objects. */
	public static final PropertyTag PR_DL_REPORT_FLAGS = new PropertyTag(0x3FDB0003);
	
	/** MAPI PropertyTag property contains a list of the bilateral agreements that apply to the message. */
	public static final PropertyTag PR_BILATERAL_INFO = new PropertyTag(0x3FDC0102);
	
	/** MAPI PropertyTag property represents the body ID associated with the index used to find the plain text message body, HTML message body, or RTF message body of a message. */
	public static final PropertyTag PR_MSG_BODY_ID = new PropertyTag(0x3FDD0003);
	
	/** MAPI PropertyTag property contains the InternetCodePageClass identifier. */
	public static final PropertyTag PR_INTERNET_CPID = new PropertyTag(0x3FDE0003);
	
	/**
	 * ID 0x3FDF with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_AUTO_RESPONSE_SUPPRESS = new PropertyTag(0x3FDF0003);
	
	/** MAPI PropertyTag property identifies the table container of the access control list. */
	public static final PropertyTag PR_ACL_TABLE = new PropertyTag(0x3FE0000D);
	
	/** MAPI PropertyTag property is used to transmit the complete access control list to the server. */
	public static final PropertyTag PR_ACL_DATA = new PropertyTag(0x3FE00102);
	
	/** MAPI PropertyTag property identifies the Rules table. */
	public static final PropertyTag PR_RULES_TABLE = new PropertyTag(0x3FE1000D);
	
	/** MAPI PropertyTag property is used to transmit the complete Rules table to the server. */
	public static final PropertyTag PR_RULES_DATA = new PropertyTag(0x3FE10102);
	
	/** MAPI PropertyTag property is a set of bitmapped folder design flags (also known as folder properties). */
	public static final PropertyTag PR_FOLDER_DESIGN_FLAGS = new PropertyTag(0x3FE20003);
	
	/**
	 * ID 0x3FE3 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_DELEGATED_BY_RULE = new PropertyTag(0x3FE3000B);
	
	/** MAPI PropertyTag property that indicates that a container that is in design mode and is not displayed in the client hierarchy list. */
	public static final PropertyTag PR_DESIGN_IN_PROGRESS = new PropertyTag(0x3FE4000B);
	
	/** MAPI PropertyTag property that indicates this folder can only receive messages that originated in the Exchange store. */
	public static final PropertyTag PR_SECURE_ORIGINATION = new PropertyTag(0x3FE5000B);
	
	/** MAPI PropertyTag property that indicates whether a form is public or private. */
	public static final PropertyTag PR_PUBLISH_IN_ADDRESS_BOOK = new PropertyTag(0x3FE6000B);
	
	/** MAPI PropertyTag property that indicates whether the property resolved to an ABEntryID when bound. */
	public static final PropertyTag PR_RESOLVE_METHOD = new PropertyTag(0x3FE70003);
	
	/** MAPI PropertyTag property that represents the display name of an object in the AB as the store knows it. */
	public static final PropertyTag PR_ADDRESS_BOOK_DISPLAY_NAME = new PropertyTag(0x3FE8001F);
	
	/** MAPI PropertyTag property that describes the locale ID of the REQUESTED RESOURCE (NOT the resource that was returned). */
	public static final PropertyTag PR_EFORMS_LOCALE_ID = new PropertyTag(0x3FE90003);
	
	/**
	 * ID 0x3FEA with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_HAS_DAMS = new PropertyTag(0x3FEA000B);
	
	/** MAPI PropertyTag property that represents the deferred send duration number. */
	public static final PropertyTag PR_DEFERRED_SEND_NUMBER = new PropertyTag(0x3FEB0003);
	
	/** MAPI PropertyTag property that represents the deferred send duration units. */
	public static final PropertyTag PR_DEFERRED_SEND_UNITS = new PropertyTag(0x3FEC0003);
	
	/** MAPI PropertyTag property that represents the expiration duration number. */
	public static final PropertyTag PR_EXPIRY_NUMBER = new PropertyTag(0x3FED0003);
	
	/** MAPI PropertyTag property that represents the expiration duration units. */
	public static final PropertyTag PR_EXPIRY_UNITS = new PropertyTag(0x3FEE0003);
	
	/** MAPI PropertyTag property that is used by CDO to set deferred send time. */
	public static final PropertyTag PR_DEFERRED_SEND_TIME = new PropertyTag(0x3FEF0040);
	
	/** MAPI PropertyTag property that contains the store's entry identifier for any conflict item associated with the message. */
	public static final PropertyTag PR_CONFLICT_ENTRYID = new PropertyTag(0x3FF00102);
	
	/** MAPI PropertyTag property that contains the locale ID of a message. */
	public static final PropertyTag PR_MESSAGE_LOCALE_ID = new PropertyTag(0x3FF10003);
	
	/**
	 * ID 0x3FF2 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_RULE_TRIGGER_HISTORY = new PropertyTag(0x3FF20102);
	
	/**
	 * ID 0x3FF3 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_MOVE_TO_STORE_ENTRYID = new PropertyTag(0x3FF30102);
	
	/**
	 * ID 0x3FF4 with type 0x0102, a binary value, paired with PR_MOVE_TO_STORE_ENTRYID one ID
	 * earlier.
	 */
	public static final PropertyTag PR_MOVE_TO_FOLDER_ENTRYID = new PropertyTag(0x3FF40102);
	
	/**
	 * <p>MAPI PropertyTag property contains a quota threshold set for the folder.</p>
	 */
	public static final PropertyTag PR_STORAGE_QUOTA_LIMIT = new PropertyTag(0x3FF50003);
	
	/**
	 * <p>MAPI PropertyTag property contains the amount in kilobytes by which the folder exceeds the quota</p>
	 */
	public static final PropertyTag PR_EXCESS_STORAGE_USED = new PropertyTag(0x3FF60003);
	
	/**
	 * <p>MAPI PropertyTag property indicates the server is attempting to notify a client (by sending a message in their mailbox).</p>
	 */
	public static final PropertyTag PR_SVR_GENERATING_QUOTA_MSG = new PropertyTag(0x3FF7001F);
	
	/** MAPI PropertyTag property is the name of the creator of a message. */
	public static final PropertyTag PR_CREATOR_NAME = new PropertyTag(0x3FF8001F);
	
	/** MAPI PropertyTag property is the entry identifier of creator of a message. */
	public static final PropertyTag PR_CREATOR_ENTRYID = new PropertyTag(0x3FF90102);
	
	/** MAPI PropertyTag property indicates the most recent verb the user has performed on a message. */
	public static final PropertyTag PR_LAST_VERB_EXECUTED = new PropertyTag(0x10810003);
	
	/**
	 * Same integer as PR_ACTION_DATE (0x10820040), so both names build an identical tag and
	 * nothing in the value tells the two apart.
	 */
	public static final PropertyTag PR_LAST_VERB_EXECUTION_TIME = new PropertyTag(0x10820040);
	
	/** MAPI PropertyTag property is the name of the last modifier of a message. */
	public static final PropertyTag PR_LAST_MODIFIER_NAME = new PropertyTag(0x3FFA001F);
	
	/** MAPI PropertyTag property is the entry identifier of last modifier of a message. */
	public static final PropertyTag PR_LAST_MODIFIER_ENTRYID = new PropertyTag(0x3FFB0102);
	
	/**
	 * <p>MAPI property indicates that the message recipients and their SMTP addresses that must be sent a reply.</p>
	 */
	public static final PropertyTag PR_REPLY_RECIPIENT_SMTP_PROXIES = new PropertyTag(0x3FFC001F);
	
	/** For a POP3 or IMAP4 message, this property indicates the CodePage the message originated in. */
	public static final PropertyTag PR_MESSAGE_CODEPAGE = new PropertyTag(0x3FFD0003);
	
	/**
	 * ID 0x3FFE with type 0x0102, a binary value; PR_ACL_DATA at 0x3FE0 is also binary.
	 */
	public static final PropertyTag PR_EXTENDED_ACL_DATA = new PropertyTag(0x3FFE0102);
	
	/**
	 * ID 0x3FFF with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_FROM_I_HAVE = new PropertyTag(0x3FFF000B);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_NEW_ATTACH = new PropertyTag(0x40000003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_START_EMBED = new PropertyTag(0x40010003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_EMBED = new PropertyTag(0x40020003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_START_RECIP = new PropertyTag(0x40030003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_RECIP = new PropertyTag(0x40040003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_CC_RECIP = new PropertyTag(0x40050003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_BCC_RECIP = new PropertyTag(0x40060003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_P1_RECIP = new PropertyTag(0x40070003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_START_TOP_FLD = new PropertyTag(0x40090003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_START_SUB_FLD = new PropertyTag(0x400A0003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_FOLDER = new PropertyTag(0x400B0003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_START_MESSAGE = new PropertyTag(0x400C0003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_MESSAGE = new PropertyTag(0x400D0003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_END_ATTACH = new PropertyTag(0x400E0003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_EC_WARNING = new PropertyTag(0x400F0003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_START_FAI_MSG = new PropertyTag(0x40100003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_NEW_FX_FOLDER = new PropertyTag(0x40110102);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_INCR_SYNC_CHG = new PropertyTag(0x40120003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_INCR_SYNC_DEL = new PropertyTag(0x40130003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_INCR_SYNC_END = new PropertyTag(0x40140003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_INCR_SYNC_MSG = new PropertyTag(0x40150003);
	
	/**
	 * <p>MAPI PropertyTag property is used to propagate a deleted property in the propList from the server to the client.</p>
	 */
	public static final PropertyTag PR_FX_DEL_PROP = new PropertyTag(0x40160003);
	
	/** MAPI PropertyTag property is deMultiplexer text marker. */
	public static final PropertyTag PR_IDSET_GIVEN = new PropertyTag(0x40170003);
	
	/** MAPI PropertyTag property represents the sender's flags. */
	public static final PropertyTag PR_SENDER_FLAGS = new PropertyTag(0x40190003);
	
	/** MAPI PropertyTag property represents the sender's flags. */
	public static final PropertyTag PR_SENT_REPRESENTING_FLAGS = new PropertyTag(0x401A0003);
	
	/** MAPI PropertyTag property represents the received by flags. */
	public static final PropertyTag PR_RCVD_BY_FLAGS = new PropertyTag(0x401B0003);
	
	/** MAPI PropertyTag property represents the received representing flags. */
	public static final PropertyTag PR_RCVD_REPRESENTING_FLAGS = new PropertyTag(0x401C0003);
	
	/** MAPI PropertyTag property represents the original sender's flags. */
	public static final PropertyTag PR_ORIGINAL_SENDER_FLAGS = new PropertyTag(0x401D0003);
	
	/** MAPI PropertyTag property represents the original sent representing flags. */
	public static final PropertyTag PR_ORIGINAL_SENT_REPRESENTING_FLAGS = new PropertyTag(0x401E0003);
	
	/** MAPI PropertyTag property represents the originator of the report. */
	public static final PropertyTag PR_REPORT_FLAGS = new PropertyTag(0x401F0003);
	
	/**
	 * ID 0x4020 with type 0x0003, a 32-bit integer, continuing the run of flag tags that starts
	 * with PR_SENDER_FLAGS at 0x4019.
	 */
	public static final PropertyTag PR_READ_RECEIPT_FLAGS = new PropertyTag(0x40200003);
	
	/** MAPI PropertyTag property is also used to determine if a client supports soft deletes. */
	public static final PropertyTag PR_SOFT_DELETES = new PropertyTag(0x4021000B);
	
	/**
	 * <p>MAPI PropertyTag that is used to handle message submission.</p>
	 * <p>This property contains the PR_MESSAGE_SUBMISSION_ID for a single message that is being submitted.</p>
	 */
	public static final PropertyTag PR_MESSAGE_SUBMISSION_ID_FROM_CLIENT = new PropertyTag(0x402C0102);
	
	/**
	 * <p>MAPI PropertyTag property represents a simple, safe PR_SENDER_NAME for POP3-generated messages.</p>
	 */
	public static final PropertyTag PR_SENDER_SIMPLE_DISP_NAME = new PropertyTag(0x4030001F);
	
	/** MAPI PropertyTag property represents a simple, safe PR_SENT_REPRESENTING_NAME for POP3 generated messages. */
	public static final PropertyTag PR_SENT_REPRESENTING_SIMPLE_DISP_NAME = new PropertyTag(0x4031001F);
	
	/** MAPI PropertyTag property consists of a simple, safe PR_CREATOR_NAME for POP3 generated messages. */
	public static final PropertyTag PR_CREATOR_SIMPLE_DISP_NAME = new PropertyTag(0x4038001F);
	
	/** MAPI PropertyTag property represents the ORG addrtype. */
	public static final PropertyTag PR_ORG_ADDR_TYPE = new PropertyTag(0x403D001F);
	
	/** MAPI PropertyTag property represents the ORG email address. */
	public static final PropertyTag PR_ORG_EMAIL_ADDR = new PropertyTag(0x403E001F);
	
	/** MAPI PropertyTag property represents the creator's flags. */
	public static final PropertyTag PR_CREATOR_FLAGS = new PropertyTag(0x40590003);
	
	/** MAPI PropertyTag property represents the modifier's flags. */
	public static final PropertyTag PR_MODIFIER_FLAGS = new PropertyTag(0x405A0003);
	
	/** MAPI PropertyTag property represents the originator's flags. */
	public static final PropertyTag PR_ORIGINATOR_FLAGS = new PropertyTag(0x405B0003);
	
	/** MAPI PropertyTag property represents the report destination's flags. */
	public static final PropertyTag PR_REPORT_DESTINATION_FLAGS = new PropertyTag(0x405C0003);
	
	/** MAPI PropertyTag property represents the original author's flags. */
	public static final PropertyTag PR_ORIGINAL_AUTHOR_FLAGS = new PropertyTag(0x405D0003);
	
	/** MAPI PropertyTag property represents the originator's search key. */
	public static final PropertyTag PR_ORIGINATOR_SEARCH_KEY = new PropertyTag(0x40610102);
	
	/** MAPI PropertyTag property represents the report destination's search key. */
	public static final PropertyTag PR_REPORT_DESTINATION_SEARCH_KEY = new PropertyTag(0x40640102);
	
	/** MAPI PropertyTag property specifies if a full ER block is sent. */
	public static final PropertyTag PR_ER_FLAG = new PropertyTag(0x40650003);
	
	/** MAPI PropertyTag property represents the Internet subject line for the sender of a message. */
	public static final PropertyTag PR_INTERNET_SUBJECT = new PropertyTag(0x40680102);
	
	/** MAPI PropertyTag property represents the Internet display name for the sender of a message. */
	public static final PropertyTag PR_INTERNET_SENT_REPRESENTING_NAME = new PropertyTag(0x40690102);
	
	/** MAPI PropertyTag property represents whether the client should send using plain text. */
	public static final PropertyTag PR_INET_MAIL_OVERRIDE_FORMAT = new PropertyTag(0x59020003);
	
	/** MAPI PropertyTag property describes the format of the message body for CDO (CDOTXT, CDOHTML, CDORTF). */
	public static final PropertyTag PR_MSG_EDITOR_FORMAT = new PropertyTag(0x59090003);
	
	/** MAPI PropertyTag property defines the state of dot stuffing for reads and writes of PR_RTF_COMPRESSED. */
	public static final PropertyTag PR_DOTSTUFF_STATE = new PropertyTag(0x60010003);
	
	/** MAPI PropertyTag property represents the rule's ID used by the server when evaluating a message against a client's rule. */
	public static final PropertyTag PR_RULE_SERVER_RULE_ID = new PropertyTag(0x65A00014);
	
	/** MAPI PropertyTag property contains a global reference that maps the message to its reply-template's canonical value. */
	public static final PropertyTag PR_REPLY_TEMPLATE_ID = new PropertyTag(0x65c20102);
	
	/** MAPI PropertyTag property contains a value that uniquely identifies a folder. */
	public static final PropertyTag PR_SOURCE_KEY = new PropertyTag(0x65e00102);
	
	/** MAPI PropertyTag property contains a source key for the parent folder. */
	public static final PropertyTag PR_PARENT_SOURCE_KEY = new PropertyTag(0x65e10102);
	
	/** MAPI PropertyTag property is related to replication. */
	public static final PropertyTag PR_CHANGE_KEY = new PropertyTag(0x65e20102);
	
	/** MAPI PropertyTag property is related to replication. */
	public static final PropertyTag PR_PREDECESSOR_CHANGE_LIST = new PropertyTag(0x65e30102);
	
	/** MAPI PropertyTag property is related to synchronizing the copying of messages within a folder. */
	public static final PropertyTag PR_SYNCHRONIZE_FLAGS = new PropertyTag(0x65E40003);
	
	/** MAPI PropertyTag property is related to pull-based folder synchronization. */
	public static final PropertyTag PR_AUTO_ADD_NEW_SUBS = new PropertyTag(0x65E5000B);
	
	/** MAPI PropertyTag property if set on a folder indicates the controller is supports pull-based folder synchronization. */
	public static final PropertyTag PR_NEW_SUBS_GET_AUTO_ADD = new PropertyTag(0x65E6000B);
	
	/**
	 * ID 0x65E7 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_MESSAGE_SITE_NAME = new PropertyTag(0x65E7001F);
	
	/** MAPI PropertyTag property defines whether the message identified by this row has been processed by a client rule of a particular type. */
	public static final PropertyTag PR_MESSAGE_PROCESSED = new PropertyTag(0x65E8000B);
	
	/** MAPI PropertyTag property defines the state of the message identified by this row in the context of the rule defined by this row (e.g., KEPT BY RULE, DEFERRED BY RULE). */
	public static final PropertyTag PR_RULE_MSG_STATE = new PropertyTag(0x65E90003);
	
	/** MAPI PropertyTag property is a bitmask used to maintain the state of user-defined rules. */
	public static final PropertyTag PR_RULE_MSG_USER_FLAGS = new PropertyTag(0x65EA0003);
	
	/** MAPI PropertyTag property stores the rule provider ANSI identifier. */
	public static final PropertyTag PR_RULE_MSG_PROVIDER = new PropertyTag(0x65EB001F);
	
	/** MAPI PropertyTag property stores the rule name for the client. */
	public static final PropertyTag PR_RULE_MSG_NAME = new PropertyTag(0x65EC001F);
	
	/** MAPI PropertyTag property stores the rule level. */
	public static final PropertyTag PR_RULE_MSG_LEVEL = new PropertyTag(0x65ED0003);
	
	/** MAPI PropertyTag property stores a binary structure defined by the rule provider to maintain its own state. */
	public static final PropertyTag PR_RULE_MSG_PROVIDER_DATA = new PropertyTag(0x65EE0102);
	
	/** MAPI PropertyTag property stores a binary representation of data from the PR_RULES_TABLE. */
	public static final PropertyTag PR_RULE_MSG_ACTIONS = new PropertyTag(0x65EF0102);
	
	/**
	 * <p>MAPI PropertyTag property stores a binary representation of the expression tree presented by PR_RULE_CONDITION.</p>
	 */
	public static final PropertyTag PR_RULE_MSG_CONDITION = new PropertyTag(0x65F00102);
	
	/** MAPI PropertyTag property stores the locale ID used to fill out PR_RULE_CONDITION. */
	public static final PropertyTag PR_RULE_MSG_CONDITION_LCID = new PropertyTag(0x65F10003);
	
	/** MAPI PropertyTag property stores the version of the rules client compiler. */
	public static final PropertyTag PR_RULE_MSG_VERSION = new PropertyTag(0x65F20002);
	
	/** MAPI PropertyTag property stores a sequence number for ordering messages. */
	public static final PropertyTag PR_RULE_MSG_SEQUENCE = new PropertyTag(0x65F30003);
	
	/** MAPI PropertyTag property is a boolean that disables message creation within a folder. */
	public static final PropertyTag PR_PREVENT_MSG_CREATE = new PropertyTag(0x65F4000B);
	
	/**
	 * <p>A MAPI PropertyTag property that represents time as the receiver sees it.</p>
	 */
	public static final PropertyTag PR_IMAP_INTERNAL_DATE = new PropertyTag(0x65F50040);
	
	/** MAPI PropertyTag property contains the internal version of the profile. */
	public static final PropertyTag PR_PROFILE_VERSION = new PropertyTag(0x66000003);
	
	/** MAPI PropertyTag property contains boolean flags and other configuration options that apply to a profile. */
	public static final PropertyTag PR_PROFILE_CONFIG_FLAGS = new PropertyTag(0x66010003);
	
	/**
	 * <p>MAPI PropertyTag property represents the network name of the home server for the profile.</p>
	 */
	public static final PropertyTag PR_PROFILE_HOME_SERVER = new PropertyTag(0x6602001F);
	
	/** MAPI PropertyTag property represents the user's name for the profile. */
	public static final PropertyTag PR_PROFILE_USER = new PropertyTag(0x6603001F);
	
	/** MAPI PropertyTag property contains boolean flags that control how the client transport handles a given connection. */
	public static final PropertyTag PR_PROFILE_CONNECT_FLAGS = new PropertyTag(0x66040003);
	
	/** MAPI PropertyTag property contains boolean flags that control the behavior of the transport object. */
	public static final PropertyTag PR_PROFILE_TRANSPORT_FLAGS = new PropertyTag(0x66050003);
	
	/** MAPI PropertyTag property contains boolean flags that control some aspects of UI behavior for the profile. */
	public static final PropertyTag PR_PROFILE_UI_STATE = new PropertyTag(0x66060003);
	
	/** MAPI PropertyTag property represents the user-entered network name of the home server for the profile. */
	public static final PropertyTag PR_PROFILE_UNRESOLVED_NAME = new PropertyTag(0x6607001F);
	
	/**
	 * <p>MAPI PropertyTag property contains the user-entered network name of the home server for the profile.</p>
	 */
	public static final PropertyTag PR_PROFILE_UNRESOLVED_SERVER = new PropertyTag(0x6608001F);
	
	/**
	 * <p>MAPI PropertyTag property contains information that controls if the transport binds to the server.</p>
	 */
	public static final PropertyTag PR_PROFILE_OPEN_FLAGS = new PropertyTag(0x66090003);
	
	/**
	 * Shares ID 0x6609 with PR_PROFILE_OPEN_FLAGS, but the type word is 0x001F (string) rather
	 * than 0x0003 (integer), so the full 32-bit tags differ and name separate values.
	 */
	public static final PropertyTag PR_PROFILE_BINDING_ORDER = new PropertyTag(0x6609001F);
	
	/** MAPI PropertyTag property contains the type of profile it is (internal, server, and so on). */
	public static final PropertyTag PR_PROFILE_TYPE = new PropertyTag(0x660A0003);
	
	/**
	 * ID 0x660B with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_MAILBOX = new PropertyTag(0x660B001F);
	
	/**
	 * ID 0x660C with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_SERVER = new PropertyTag(0x660C001F);
	
	/**
	 * ID 0x660D with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_PROFILE_MAX_RESTRICT = new PropertyTag(0x660D0003);
	
	/**
	 * ID 0x660E with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_AB_FILES_PATH = new PropertyTag(0x660E001F);
	
	/**
	 * ID 0x660F with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_FAVFLD_DISPLAY_NAME = new PropertyTag(0x660F001F);
	
	/**
	 * ID 0x6610 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_OFFLINE_STORE_PATH = new PropertyTag(0x6610001F);
	
	/**
	 * ID 0x6611 with type 0x0102, a binary value, unlike the string tags around it.
	 */
	public static final PropertyTag PR_PROFILE_OFFLINE_INFO = new PropertyTag(0x66110102);
	
	/**
	 * ID 0x6612 with type 0x001F, a Unicode string; PR_PROFILE_HOME_SERVER_ADDRS at 0x6613 is
	 * multi-valued (0x101F).
	 */
	public static final PropertyTag PR_PROFILE_HOME_SERVER_DN = new PropertyTag(0x6612001F);
	
	/** MAPI PropertyTag property contains a list of server network addresses to try when contacting a home server for the profile. */
	public static final PropertyTag PR_PROFILE_HOME_SERVER_ADDRS = new PropertyTag(0x6613101F);
	
	/**
	 * ID 0x6614 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_SERVER_DN = new PropertyTag(0x6614001F);
	
	/**
	 * ID 0x6615 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PROFILE_FAVFLD_COMMENT = new PropertyTag(0x6615001F);
	
	/** MAPI PropertyTag property contains extended information beyond that available in PR_DISPLAY_NAME and PR_COMMENT. */
	public static final PropertyTag PR_PROFILE_ALLPUB_DISPLAY_NAME = new PropertyTag(0x6616001F);
	
	/** MAPI PropertyTag property contains extended information beyond that available in PR_DISPLAY_NAME and PR_COMMENT. */
	public static final PropertyTag PR_PROFILE_ALLPUB_COMMENT = new PropertyTag(0x6617001F);
	
	/**
	 * <p>If set to true, disables the use of winsock during logon.</p>
	 */
	public static final PropertyTag PR_DISABLE_WINSOCK = new PropertyTag(0x66180003);
	
	/** MAPI PropertyTag property identifies messages for which conversion is in progress. */
	public static final PropertyTag PR_IN_TRANSIT = new PropertyTag(0x6618000B);
	
	/** MAPI PropertyTag property contains the AuthPackage for the profile. */
	public static final PropertyTag PR_PROFILE_AUTH_PACKAGE = new PropertyTag(0x66190003);
	
	/** MAPI PropertyTag property contains the entry identifier of the user. */
	public static final PropertyTag PR_USER_ENTRYID = new PropertyTag(0x66190102);
	
	/** MAPI PropertyTag property contains the name of the user. */
	public static final PropertyTag PR_USER_NAME = new PropertyTag(0x661A001F);
	
	/** MAPI PropertyTag property contains the entry identifier of the mailbox owner. */
	public static final PropertyTag PR_MAILBOX_OWNER_ENTRYID = new PropertyTag(0x661B0102);
	
	/** MAPI PropertyTag property contains the display name of the mailbox owner. */
	public static final PropertyTag PR_MAILBOX_OWNER_NAME = new PropertyTag(0x661C001F);
	
	/** MAPI PropertyTag property contains the OOF state. */
	public static final PropertyTag PR_OOF_STATE = new PropertyTag(0x661D000B);
	
	/** MAPI PropertyTag property contains the entry identifier of the schedule folder. */
	public static final PropertyTag PR_SCHEDULE_FOLDER_ENTRYID = new PropertyTag(0x661E0102);
	
	/** MAPI PropertyTag property identifier for the Drafts folder. */
	public static final PropertyTag PR_IPM_DAF_ENTRYID = new PropertyTag(0x661F0102);
	
	/** MAPI PropertyTag property contains the entry identifier of the non-Inter-Personal Message (non-IPM) subtree. */
	public static final PropertyTag PR_NON_IPM_SUBTREE_ENTRYID = new PropertyTag(0x66200102);
	
	/** MAPI PropertyTag property is the entry identifier of the forms registry folder. */
	public static final PropertyTag PR_EFORMS_REGISTRY_ENTRYID = new PropertyTag(0x66210102);
	
	/** MAPI PropertyTag property is the entry identifier of the schedule data folder. */
	public static final PropertyTag PR_SPLUS_FREE_BUSY_ENTRYID = new PropertyTag(0x66220102);
	
	/** MAPI PropertyTag property represents the name of the folder hierarchy server for the offline version of the store. */
	public static final PropertyTag PR_HIERARCHY_SERVER = new PropertyTag(0x6623001F);
	
	/** MAPI PropertyTag property is the entry identifier of the offline address book folder. */
	public static final PropertyTag PR_OFFLINE_ADDRBOOK_ENTRYID = new PropertyTag(0x66230102);
	
	/**
	 * ID 0x6624 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_EFORMS_FOR_LOCALE_ENTRYID = new PropertyTag(0x66240102);
	
	/**
	 * ID 0x6625 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_FREE_BUSY_FOR_LOCAL_SITE_ENTRYID = new PropertyTag(0x66250102);
	
	/**
	 * ID 0x6626 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_ADDRBOOK_FOR_LOCAL_SITE_ENTRYID = new PropertyTag(0x66260102);
	
	/** MAPI PropertyTag property is the entry identifier for an object that receives offline messages. */
	public static final PropertyTag PR_OFFLINE_MESSAGE_ENTRYID = new PropertyTag(0x66270102);
	
	/** MAPI PropertyTag property is the gateway folder. */
	public static final PropertyTag PR_GW_MTSIN_ENTRYID = new PropertyTag(0x66280102);
	
	/** MAPI PropertyTag property is the gateway folder. */
	public static final PropertyTag PR_GW_MTSOUT_ENTRYID = new PropertyTag(0x66290102);
	
	/**
	 * ID 0x662A with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_TRANSFER_ENABLED = new PropertyTag(0x662A000B);
	
	/** MAPI PropertyTag property contains a transmission speed of the actual link. */
	public static final PropertyTag PR_TEST_LINE_SPEED = new PropertyTag(0x662B0102);
	
	/**
	 * ID 0x662C with type 0x000D, a MAPI object type, so the value is an interface, not data that
	 * can be copied as bytes.
	 */
	public static final PropertyTag PR_HIERARCHY_SYNCHRONIZER = new PropertyTag(0x662C000D);
	
	/**
	 * ID 0x662D with type 0x000D, an object value like PR_HIERARCHY_SYNCHRONIZER one ID earlier.
	 */
	public static final PropertyTag PR_CONTENTS_SYNCHRONIZER = new PropertyTag(0x662D000D);
	
	/** MAPI PropertyTag property is set in collector folders. */
	public static final PropertyTag PR_COLLECTOR = new PropertyTag(0x662E000D);
	
	/** This property is set in folders which can be copied using FxCopy. */
	public static final PropertyTag PR_FAST_TRANSFER = new PropertyTag(0x662F000D);
	
	/** This property contains the entry identifier of the favorites folder. */
	public static final PropertyTag PR_IPM_FAVORITES_ENTRYID = new PropertyTag(0x66300102);
	
	/** This property contains the entry identifier of the public folder root. */
	public static final PropertyTag PR_IPM_PUBLIC_FOLDERS_ENTRYID = new PropertyTag(0x66310102);
	
	/** This property is used to mark a store as in "Offline" mode. */
	public static final PropertyTag PR_STORE_OFFLINE = new PropertyTag(0x6632000B);
	
	/** MAPI PropertyTag property starts sending folder and message change notifications to this object. */
	public static final PropertyTag PR_CHANGE_ADVISOR = new PropertyTag(0x6634000D);
	
	/** MAPI PropertyTag property is the default name of the favorites folder. */
	public static final PropertyTag PR_FAVORITES_DEFAULT_NAME = new PropertyTag(0x6635001F);
	
	/** MAPI PropertyTag property is the entry identifier of the PR_SYS_CONFIG_FOLDER. */
	public static final PropertyTag PR_SYS_CONFIG_FOLDER_ENTRYID = new PropertyTag(0x66360102);
	
	/** MAPI PropertyTag property represents a GUID included in change notifications. */
	public static final PropertyTag PR_CHANGE_NOTIFICATION_GUID = new PropertyTag(0x66370048);
	
	/** MAPI PropertyTag property represents the number of child folders in this folder. */
	public static final PropertyTag PR_FOLDER_CHILD_COUNT = new PropertyTag(0x66380003);
	
	/** MAPI PropertyTag property contains a bitmapped set of permissions associated with the store. */
	public static final PropertyTag PR_RIGHTS = new PropertyTag(0x66390003);
	
	/** MAPI PropertyTag property indicates the presence of Rules on the folder. */
	public static final PropertyTag PR_HAS_RULES = new PropertyTag(0x663A000B);
	
	/** MAPI PropertyTag property is the entry identifier of the PR_ADDRESS_BOOK_CONTAINER in a hierarchy table. */
	public static final PropertyTag PR_ADDRESS_BOOK_ENTRYID = new PropertyTag(0x663B0102);
	
	/** MAPI PropertyTag property is the entry identifier of the public folder root. */
	public static final PropertyTag PR_PUBLIC_FOLDER_ENTRYID = new PropertyTag(0x663C0102);
	
	/** MAPI PropertyTag property is used to set offline configuration for a folder. */
	public static final PropertyTag PR_OFFLINE_FLAGS = new PropertyTag(0x663D0003);
	
	/** MAPI PropertyTag property represents the serial number for changes to the hierarchy table. */
	public static final PropertyTag PR_HIERARCHY_CHANGE_NUM = new PropertyTag(0x663E0003);
	
	/** MAPI PropertyTag property indicates the presence of Moderator Rules on the folder. */
	public static final PropertyTag PR_HAS_MODERATOR_RULES = new PropertyTag(0x663F000B);
	
	/** MAPI PropertyTag property counts the number of soft-deleted messages. */
	public static final PropertyTag PR_DELETED_MSG_COUNT = new PropertyTag(0x66400003);
	
	/** MAPI PropertyTag property counts the number of soft-deleted (shallow-deleted) folders. */
	public static final PropertyTag PR_DELETED_FOLDER_COUNT = new PropertyTag(0x66410003);
	
	/** MAPI PropertyTag property represents the oldest soft-deleted item under a public folders. */
	public static final PropertyTag PR_OLDEST_DELETED_ON = new PropertyTag(0x66420040);
	
	/** MAPI PropertyTag property counts the number of associated messages under soft-deleted folders. */
	public static final PropertyTag PR_DELETED_ASSOC_MSG_COUNT = new PropertyTag(0x66430003);
	
	/** MAPI PropertyTag property identifies the replica server name for this folder. */
	public static final PropertyTag PR_REPLICA_SERVER = new PropertyTag(0x6644001F);
	
	/**
	 * ID 0x6645 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_CLIENT_ACTIONS = new PropertyTag(0x66450102);
	
	/** MAPI PropertyTag property contains the StoreEntryID original entry identifier of a message, message related to a rule deferred message. */
	public static final PropertyTag PR_DAM_ORIGINAL_ENTRYID = new PropertyTag(0x66460102);
	
	/** MAPI PropertyTag property identifies a boolean value indicating a DAM is about to back patch a message. */
	public static final PropertyTag PR_DAM_BACK_PATCHED = new PropertyTag(0x6647000B);
	
	/** MAPI PropertyTag property contains the error code for deferred actions that fail or are cancelled during rules processing. */
	public static final PropertyTag PR_RULE_ERROR = new PropertyTag(0x66480003);
	
	/**
	 * <p>MAPI PropertyTag property defines the type of the actions of a local rule.</p>
	 */
	public static final PropertyTag PR_RULE_ACTION_TYPE = new PropertyTag(0x66490003);
	
	/** MAPI PropertyTag property specifies if a folder or message has one or more named properties. */
	public static final PropertyTag PR_HAS_NAMED_PROPERTIES = new PropertyTag(0x664A000B);
	
	/** MAPI PropertyTag property represents the version number for a replica. */
	public static final PropertyTag PR_REPLICA_VERSION = new PropertyTag(0x664B0014);
	
	/** MAPI PropertyTag property contains an index for actions in a given rule that are passed as part of {GET,SET}PROPS to the server-side rules event monitor. */
	public static final PropertyTag PR_RULE_ACTION_NUMBER = new PropertyTag(0x66500003);
	
	/** MAPI PropertyTag is added by the server-side rules logic to indicate the folder in which a message arrived or is moved. */
	public static final PropertyTag PR_RULE_FOLDER_ENTRYID = new PropertyTag(0x66510102);
	
	/** MAPI PropertyTag property stores the entry identifier of the user whose mailbox the current rule was generated for. */
	public static final PropertyTag PR_ACTIVE_USER_ENTRYID = new PropertyTag(0x66520102);
	
	/** MAPI PropertyTag property indicates X.400 envelope type. */
	public static final PropertyTag PR_X400_ENVELOPE_TYPE = new PropertyTag(0x66530003);
	
	/** MAPI PropertyTag property is used to set the PR_MSG_FOLD_TIME property only on committed messages. */
	public static final PropertyTag PR_MSG_FOLD_TIME = new PropertyTag(0x66540040);
	
	/** Exchange PropertyTag property used to identify a change in ICS progress. */
	public static final PropertyTag PR_ICS_CHANGE_KEY = new PropertyTag(0x66550102);
	
	/** MAPI PropertyTag property contains administrative operation settings. */
	public static final PropertyTag PR_GW_ADMIN_OPERATIONS = new PropertyTag(0x66580003);
	
	/** MAPI PropertyTag property contains the entire MIME content of the message as a binary blob. */
	public static final PropertyTag PR_INTERNET_CONTENT = new PropertyTag(0x66590102);
	
	/** MAPI PropertyTag property indicates whether there is an attachment from the Internet. */
	public static final PropertyTag PR_HAS_ATTACH_FROM_IMAIL = new PropertyTag(0x665A000B);
	
	/** MAPI PropertyTag property contains the display name part of the email address of the person who submitted the message to a server. */
	public static final PropertyTag PR_ORIGINATOR_NAME = new PropertyTag(0x665B001F);
	
	/** MAPI PropertyTag property contains the RFC822-comment part of the email address for the person who submitted the message to a server. */
	public static final PropertyTag PR_ORIGINATOR_ADDR = new PropertyTag(0x665C001F);
	
	/** MAPI PropertyTag property is a string that specifies the protocol type of the originator of a message submitted to a server. */
	public static final PropertyTag PR_ORIGINATOR_ADDRTYPE = new PropertyTag(0x665D001F);
	
	/** MAPI PropertyTag property contains the entry identifier of the originator of a message submitted to a server. */
	public static final PropertyTag PR_ORIGINATOR_ENTRYID = new PropertyTag(0x665E0102);
	
	/** MAPI PropertyTag property is a time and date value that indicates when a message delivered to a server arrives at this server. */
	public static final PropertyTag PR_ARRIVAL_TIME = new PropertyTag(0x665F0040);
	
	/** MAPI PropertyTag property is a string that describes the SMTP path that a message traversed before a server received it. */
	public static final PropertyTag PR_TRACE_INFO = new PropertyTag(0x66600102);
	
	/**
	 * ID 0x6661 with type 0x0102, a binary value, the same type as PR_TRACE_INFO at 0x6660.
	 */
	public static final PropertyTag PR_SUBJECT_TRACE_INFO = new PropertyTag(0x66610102);
	
	/**
	 * ID 0x6662 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_RECIPIENT_NUMBER = new PropertyTag(0x66620003);
	
	/**
	 * ID 0x6663 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_MTS_SUBJECT_ID = new PropertyTag(0x66630102);
	
	/**
	 * ID 0x6664 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_REPORT_DESTINATION_NAME = new PropertyTag(0x6664001F);
	
	/**
	 * ID 0x6665 with type 0x0102, a binary value, paired with PR_REPORT_DESTINATION_NAME one ID
	 * earlier.
	 */
	public static final PropertyTag PR_REPORT_DESTINATION_ENTRYID = new PropertyTag(0x66650102);
	
	/** MAPI PropertyTag property contains a PR_SEARCH_KEY of the content of the message. */
	public static final PropertyTag PR_CONTENT_SEARCH_KEY = new PropertyTag(0x66660102);
	
	/**
	 * ID 0x6667 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_FOREIGN_ID = new PropertyTag(0x66670102);
	
	/**
	 * ID 0x6668 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_FOREIGN_REPORT_ID = new PropertyTag(0x66680102);
	
	/**
	 * ID 0x6669 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_FOREIGN_SUBJECT_ID = new PropertyTag(0x66690102);
	
	/** MAPI PropertyTag property represents a trace of where a given item (message) has been seen. */
	public static final PropertyTag PR_INTERNAL_TRACE_INFO = new PropertyTag(0x666A0102);
	
	/**
	 * <p>MAPI PropertyTag property contains a multi-value string. Each entry is the text name of a MAPI property that needs to be promoted to the non-MAPI view.</p>
	 */
	public static final PropertyTag PR_PROMOTE_PROP_ID_LIST = new PropertyTag(0x666A0102);
	
	/** MAPI PropertyTag property is set on data that was in conflict. */
	public static final PropertyTag PR_IN_CONFLICT = new PropertyTag(0x666C000B);
	
	/**
	 * ID 0x6670 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_LONGTERM_ENTRYID_FROM_TABLE = new PropertyTag(0x66700102);
	
	/** MAPI PropertyTag property contains the member ID of a permission row. */
	public static final PropertyTag PR_MEMBER_ID = new PropertyTag(0x66710014);
	
	/** MAPI PropertyTag property contains the display name of a permission row. */
	public static final PropertyTag PR_MEMBER_NAME = new PropertyTag(0x6672001F);
	
	/**
	 * <p>MAPI PropertyTag property represents the rights of the member. PR_MEMBER_RIGHTS is a bitmask containing a set of rights.</p>
	 */
	public static final PropertyTag PR_MEMBER_RIGHTS = new PropertyTag(0x66730003);
	
	/** MAPI PropertyTag property uniquely identifies of a Rule. */
	public static final PropertyTag PR_RULE_ID = new PropertyTag(0x66740014);
	
	/** MAPI PropertyTag property represents bookkeeping information for a list of rule IDs maintained by the store. */
	public static final PropertyTag PR_RULE_IDS = new PropertyTag(0x66750102);
	
	/** MAPI PropertyTag property indicates the rule sequence number for a client rule. */
	public static final PropertyTag PR_RULE_SEQUENCE = new PropertyTag(0x66760003);
	
	/** MAPI PropertyTag property indicates the state of a client rule (i.e., user-enabled/disabled). */
	public static final PropertyTag PR_RULE_STATE = new PropertyTag(0x66770003);
	
	/** MAPI PropertyTag property provides the bitmasked local values that can be used and maintained for client rules. */
	public static final PropertyTag PR_RULE_USER_FLAGS = new PropertyTag(0x66780003);
	
	/**
	 * <p>MAPI PropertyTag property defines the conditions that determine whether a given client rule is to be executed.</p>
	 */
	public static final PropertyTag PR_RULE_CONDITION = new PropertyTag(0x667900FD);
	
	/**
	 * ID 0x667B with type 0x001F, a Unicode string, like PR_PROFILE_MOAB_GUID at 0x667C, which is
	 * also stored as text.
	 */
	public static final PropertyTag PR_PROFILE_MOAB = new PropertyTag(0x667B001F);
	
	/** This property contains the GUID of the account. */
	public static final PropertyTag PR_PROFILE_MOAB_GUID = new PropertyTag(0x667C001F);
	
	/** This property contains sequence number of the account. */
	public static final PropertyTag PR_PROFILE_MOAB_SEQ = new PropertyTag(0x667D0003);
	
	/**
	 * <p>MAPI PropertyTag property with a list of restrictions, each of which corresponds to a restriction in the PR_RULE_CONDITION.</p>
	 */
	public static final PropertyTag PR_IMPLIED_RESTRICTIONS = new PropertyTag(0x667F1102);
	
	/** MAPI PropertyTag property contains a binary representation of PR_RULES_TABLE. */
	public static final PropertyTag PR_RULE_ACTIONS = new PropertyTag(0x668000FE);
	
	/** MAPI PropertyTag property contains the name of rule's provider. */
	public static final PropertyTag PR_RULE_PROVIDER = new PropertyTag(0x6681001F);
	
	/** MAPI PropertyTag property is the name of the rule. */
	public static final PropertyTag PR_RULE_NAME = new PropertyTag(0x6682001F);
	
	/**
	 * ID 0x6683 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_RULE_LEVEL = new PropertyTag(0x66830003);
	
	/** MAPI PropertyTag property is a Binary, which is Provider defined. */
	public static final PropertyTag PR_RULE_PROVIDER_DATA = new PropertyTag(0x66840102);
	
	/**
	 * ID 0x6685 with type 0x0040, a 64-bit time value.
	 */
	public static final PropertyTag PR_LAST_FULL_BACKUP = new PropertyTag(0x66850040);
	
	/**
	 * ID 0x6687 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_PROFILE_ADDR_INFO = new PropertyTag(0x66870102);
	
	/** MAPI PropertyTag property specifies the profile options data information. */
	public static final PropertyTag PR_PROFILE_OPTIONS_DATA = new PropertyTag(0x66890102);
	
	/**
	 * Same integer as PR_NNTP_ARTICLE_FOLDER_ENTRYID below (0x668A0102), so both names build an
	 * identical tag; changing one without the other makes them diverge.
	 */
	public static final PropertyTag PR_EVENTS_ROOT_FOLDER_ENTRYID = new PropertyTag(0x668A0102);
	
	/** MAPI PropertyTag property contains the entry identifier of the PR_NNTP_ARTICLE_FOLDER. */
	public static final PropertyTag PR_NNTP_ARTICLE_FOLDER_ENTRYID = new PropertyTag(0x668A0102);
	
	/** MAPI PropertyTag property contains the entry identifier for the control messages folder. */
	public static final PropertyTag PR_NNTP_CONTROL_FOLDER_ENTRYID = new PropertyTag(0x668B0102);
	
	/** MAPI PropertyTag property contains the entry identifier for the public folder root. */
	public static final PropertyTag PR_NEWSGROUP_ROOT_FOLDER_ENTRYID = new PropertyTag(0x668C0102);
	
	/** MAPI PropertyTag property contains the distinguished name of a newsfeed on the Internet that provides Exchange with incoming USENET messages. */
	public static final PropertyTag PR_INBOUND_NEWSFEED_DN = new PropertyTag(0x668D001F);
	
	/** MAPI PropertyTag property contains the distinguished name of a newsfeed on the Internet that receives outgoing USENET messages from Exchange. */
	public static final PropertyTag PR_OUTBOUND_NEWSFEED_DN = new PropertyTag(0x668E001F);
	
	/** MAPI PropertyTag property indicates when items were soft deleted. */
	public static final PropertyTag PR_DELETED_ON = new PropertyTag(0x668F0040);
	
	/**
	 * ID 0x6690 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_REPLICATION_STYLE = new PropertyTag(0x66900003);
	
	/** MAPI PropertyTag property represents binary data to specify the folder's schedule of replication. */
	public static final PropertyTag PR_REPLICATION_SCHEDULE = new PropertyTag(0x66910102);
	
	/** MAPI PropertyTag property indicates the priority of replication. */
	public static final PropertyTag PR_REPLICATION_MESSAGE_PRIORITY = new PropertyTag(0x66920003);
	
	/** MAPI PropertyTag property specifies the age limit of items in the folder. */
	public static final PropertyTag PR_OVERALL_MSG_AGE_LIMIT = new PropertyTag(0x66930003);
	
	/**
	 * ID 0x6694 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_REPLICATION_ALWAYS_INTERVAL = new PropertyTag(0x66940003);
	
	/** MAPI PropertyTag property specifies the size limit of items in the folder. */
	public static final PropertyTag PR_REPLICATION_MSG_SIZE = new PropertyTag(0x66950003);
	
	/** MAPI PropertyTag property is set if a folder is anchor point for a newsgroup. */
	public static final PropertyTag PR_IS_NEWSGROUP_ANCHOR = new PropertyTag(0x6696000B);
	
	/** MAPI PropertyTag property identifies whether a folder contains a newsgroup. */
	public static final PropertyTag PR_IS_NEWSGROUP = new PropertyTag(0x6697000B);
	
	/** MAPI PropertyTag property contains the replica list schedule information. */
	public static final PropertyTag PR_REPLICA_LIST = new PropertyTag(0x66980102);
	
	/** MAPI PropertyTag property specifies the age limit of an item in the folder. */
	public static final PropertyTag PR_OVERALL_AGE_LIMIT = new PropertyTag(0x66990003);
	
	/** MAPI PropertyTag property contains the internet character set for Replication. */
	public static final PropertyTag PR_INTERNET_CHARSET = new PropertyTag(0x669A001F);
	
	/**
	 * ID 0x669B with type 0x0014, a 64-bit integer; no 32-bit tag with this ID is defined here.
	 */
	public static final PropertyTag PR_DELETED_MESSAGE_SIZE_EXTENDED = new PropertyTag(0x669B0014);
	
	/**
	 * ID 0x669C with type 0x0014, a 64-bit integer.
	 */
	public static final PropertyTag PR_DELETED_NORMAL_MESSAGE_SIZE_EXTENDED = new PropertyTag(0x669C0014);
	
	/**
	 * ID 0x669D with type 0x0014, a 64-bit integer.
	 */
	public static final PropertyTag PR_DELETED_ASSOC_MESSAGE_SIZE_EXTENDED = new PropertyTag(0x669D0014);
	
	/**
	 * <p>MAPI PropertyTag property specifies whether the folder can be accessed only by clients that connect to RPC over TCP/IP.</p>
	 */
	public static final PropertyTag PR_SECURE_IN_SITE = new PropertyTag(0x669E000B);
	
	/**
	 * ID 0x66A0 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_NT_USER_NAME = new PropertyTag(0x66A0001F);
	
	/** MAPI PropertyTag property specifies for a mailbox, the default locale ID of the user of the associated mailbox. */
	public static final PropertyTag PR_LOCALE_ID = new PropertyTag(0x66A10003);
	
	/** MAPI PropertyTag property for a mailbox specifies the last time the associated user opened a session to this mailbox. */
	public static final PropertyTag PR_LAST_LOGON_TIME = new PropertyTag(0x66A20040);
	
	/** MAPI PropertyTag property for a mailbox specifies the last time the associated user closed a session to this mailbox. */
	public static final PropertyTag PR_LAST_LOGOFF_TIME = new PropertyTag(0x66A30040);
	
	/**
	 * ID 0x66A4 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_STORAGE_LIMIT_INFORMATION = new PropertyTag(0x66A40003);
	
	/**
	 * ID 0x66A5 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_NEWSGROUP_COMPONENT = new PropertyTag(0x66A5001F);
	
	/**
	 * ID 0x66A6 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_NEWSFEED_INFO = new PropertyTag(0x66A60102);
	
	/** MAPI PropertyTag property contains the name of an internet newsgroup. */
	public static final PropertyTag PR_INTERNET_NEWSGROUP_NAME = new PropertyTag(0x66A7001F);
	
	/** MAPI PropertyTag property combines two types of general-purpose folder flags. */
	public static final PropertyTag PR_FOLDER_FLAGS = new PropertyTag(0x66A80003);
	
	/** MAPI PropertyTag property provides an arbitrary-precision date and time. */
	public static final PropertyTag PR_LAST_ACCESS_TIME = new PropertyTag(0x66A90040);
	
	/**
	 * ID 0x66AA with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_RESTRICTION_COUNT = new PropertyTag(0x66AA0003);
	
	/**
	 * ID 0x66AB with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_CATEG_COUNT = new PropertyTag(0x66AB0003);
	
	/**
	 * ID 0x66AC with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_CACHED_COLUMN_COUNT = new PropertyTag(0x66AC0003);
	
	/**
	 * ID 0x66AD with type 0x0003, a 32-bit integer count.
	 */
	public static final PropertyTag PR_NORMAL_MSG_W_ATTACH_COUNT = new PropertyTag(0x66AD0003);
	
	/**
	 * <p>MAPI PropertyTag property returns the number of associated (FAI) messages with attachments that match the specified restriction.</p>
	 */
	public static final PropertyTag PR_ASSOC_MSG_W_ATTACH_COUNT = new PropertyTag(0x66AE0003);
	
	/**
	 * ID 0x66AF with type 0x0003, a 32-bit integer count.
	 */
	public static final PropertyTag PR_RECIPIENT_ON_NORMAL_MSG_COUNT = new PropertyTag(0x66AF0003);
	
	/** MAPI PropertyTag property contains the number of recipients for all messages in the folder. */
	public static final PropertyTag PR_RECIPIENT_ON_ASSOC_MSG_COUNT = new PropertyTag(0x66B00003);
	
	/**
	 * ID 0x66B1 with type 0x0003, a 32-bit integer count.
	 */
	public static final PropertyTag PR_ATTACH_ON_NORMAL_MSG_COUNT = new PropertyTag(0x66B10003);
	
	/**
	 * ID 0x66B2 with type 0x0003, a 32-bit integer count.
	 */
	public static final PropertyTag PR_ATTACH_ON_ASSOC_MSG_COUNT = new PropertyTag(0x66B20003);
	
	/**
	 * ID 0x66B3 with type 0x0003, a 32-bit integer; PR_NORMAL_MESSAGE_SIZE_EXTENDED reuses this ID
	 * with a 64-bit type.
	 */
	public static final PropertyTag PR_NORMAL_MESSAGE_SIZE = new PropertyTag(0x66B30003);
	
	/**
	 * Same ID 0x66B3 as PR_NORMAL_MESSAGE_SIZE, with type 0x0014 (64-bit integer) instead of
	 * 0x0003, so sizes past the 32-bit range can be read through this tag.
	 */
	public static final PropertyTag PR_NORMAL_MESSAGE_SIZE_EXTENDED = new PropertyTag(0x66B30014);
	
	/**
	 * ID 0x66B4 with type 0x0003, a 32-bit integer; the _EXTENDED tag below keeps the ID and only
	 * changes the low word to 0x0014.
	 */
	public static final PropertyTag PR_ASSOC_MESSAGE_SIZE = new PropertyTag(0x66B40003);
	
	/**
	 * Same ID 0x66B4 as PR_ASSOC_MESSAGE_SIZE, with type 0x0014 (64-bit integer) instead of
	 * 0x0003; the two tags are not interchangeable because their low words differ.
	 */
	public static final PropertyTag PR_ASSOC_MESSAGE_SIZE_EXTENDED = new PropertyTag(0x66B40014);
	
	/** MAPI PropertyTag property contains the path name for the folder. */
	public static final PropertyTag PR_FOLDER_PATHNAME = new PropertyTag(0x66B5001F);
	
	/** MAPI PropertyTag property contains the number of owners for the folder. */
	public static final PropertyTag PR_OWNER_COUNT = new PropertyTag(0x66B60003);
	
	/**
	 * ID 0x66B7 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_CONTACT_COUNT = new PropertyTag(0x66B70003);
	
	/** This integer contains the LCID representing the code page encoding used by the client to open the specified folder. */
	public static final PropertyTag PR_CODE_PAGE_ID = new PropertyTag(0x66C30003);
	
	/** An integer that represents a retention time for the folder, in days, which will be applied to all messages within the folder. */
	public static final PropertyTag PR_RETENTION_AGE_LIMIT = new PropertyTag(0x66C40003);
	
	/** This property indicates whether the PR_READ flag can be marked per-user on a single copy of a public folder item. */
	public static final PropertyTag PR_DISABLE_PERUSER_READ = new PropertyTag(0x66C5000B);
	
	/** The PR_INTERNET_PARSE_STATE property is one of several properties that are used for optimizing the RTF and plain-text body parts of a message, namely PR_BODY, PR_RTF_IN_SYNC, and PR_RTF_COMPRESSED. */
	public static final PropertyTag PR_INTERNET_PARSE_STATE = new PropertyTag(0x66C60102);
	
	/** This property is available to identify how much has been processed from a Multi-Purpose Internet Mail Extension (MIME) message that is in a PR_INTERNET_CONTENT property. */
	public static final PropertyTag PR_INTERNET_MESSAGE_INFO = new PropertyTag(0x66C70102);
	
	/**
	 * ID 0x6700 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PST_PATH = new PropertyTag(0x6700001F);
	
	/** MAPI PropertyTag property identifies whether the PST password should be remembered or not. */
	public static final PropertyTag PR_PST_REMEMBER_PW = new PropertyTag(0x6701000B);
	
	/** MAPI PropertyTag property is set if the PST file is encrypted or not. */
	public static final PropertyTag PR_OST_ENCRYPTION = new PropertyTag(0x67020003);
	
	/** MAPI PropertyTag property is set if the PST file is encrypted or not. */
	public static final PropertyTag PR_PST_ENCRYPTION = new PropertyTag(0x67020003);
	
	/**
	 * ID 0x6703 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_PST_PW_SZ_OLD = new PropertyTag(0x6703001F);
	
	/**
	 * ID 0x6704 with type 0x001F, a Unicode string, one ID after the _OLD tag.
	 */
	public static final PropertyTag PR_PST_PW_SZ_NEW = new PropertyTag(0x6704001F);
	
	/**
	 * ID 0x6705 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_SORT_LOCALE_ID = new PropertyTag(0x67050003);
	
	/** MAPI PropertyTag property provides the Uniform Resource Locator (URL) name portion of any addressable object with one. */
	public static final PropertyTag PR_URL_NAME = new PropertyTag(0x6707001F);
	
	/**
	 * ID 0x6709 with type 0x0040, a 64-bit time value.
	 */
	public static final PropertyTag PR_LOCAL_COMMIT_TIME = new PropertyTag(0x67090040);
	
	/**
	 * ID 0x670A with type 0x0040, a 64-bit time value, paired with PR_LOCAL_COMMIT_TIME one ID
	 * earlier.
	 */
	public static final PropertyTag PR_LOCAL_COMMIT_TIME_MAX = new PropertyTag(0x670A0040);
	
	/** This property contains the total number of the soft-deleted messages and folders in the specified folder. */
	public static final PropertyTag PR_DELETED_COUNT_TOTAL = new PropertyTag(0x670B0003);
	
	/**
	 * ID 0x670C with type 0x0048, a single GUID.
	 */
	public static final PropertyTag PR_AUTO_RESET = new PropertyTag(0x670C0048);
	
	/** MAPI PropertyTag property provides the Uniform Resource Locator (URL) name hash value portion of any addressable object with one. */
	public static final PropertyTag PR_URL_COMP_NAME_HASH = new PropertyTag(0x67100003);
	
	/**
	 * ID 0x6711 with type 0x0003, a 32-bit integer; 0x6712 between it and RES_4 is taken by
	 * PR_RANK.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_2 = new PropertyTag(0x67110003);
	
	/** MAPI PropertyTag property contains rank value. */
	public static final PropertyTag PR_RANK = new PropertyTag(0x67120003);
	
	/**
	 * ID 0x6713 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_4 = new PropertyTag(0x6713000B);
	
	/**
	 * ID 0x6714 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_5 = new PropertyTag(0x6714000B);
	
	/**
	 * ID 0x6715 with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_6 = new PropertyTag(0x6715000B);
	
	/**
	 * ID 0x6716 with type 0x0102, a binary value; the RES_ series switches type here from boolean
	 * to binary.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_7 = new PropertyTag(0x67160102);
	
	/**
	 * ID 0x6717 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_8 = new PropertyTag(0x67170102);
	
	/**
	 * ID 0x6718 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_9 = new PropertyTag(0x67180102);
	
	/**
	 * ID 0x6719 with type 0x001F, a Unicode string; RES_10 to RES_12 are the string members of the
	 * series.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_10 = new PropertyTag(0x6719001F);
	
	/**
	 * ID 0x671A with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_11 = new PropertyTag(0x671A001F);
	
	/**
	 * ID 0x671B with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_MSG_FOLDER_TEMPLATE_RES_12 = new PropertyTag(0x671B001F);
	
	/** This property is present on the hosted MDB for a user hosted on one of the MDBs of the platinum cluster. */
	public static final PropertyTag PR_PF_PLATINUM_HOME_MDB = new PropertyTag(0x671E000B);
	
	/** Data is proxied when this property is set on the folder. */
	public static final PropertyTag PR_PF_PROXY_REQUIRED = new PropertyTag(0x671F000B);
	
	/**
	 * ID 0x6720 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_INTERNET_FREE_DOC_INFO = new PropertyTag(0x67200102);
	
	/**
	 * ID 0x6721 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_PF_OVER_HARD_QUOTA_LIMIT = new PropertyTag(0x67210003);
	
	/**
	 * ID 0x6722 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_PF_MSG_SIZE_LIMIT = new PropertyTag(0x67220003);
	
	/**
	 * ID 0x6743 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_CONNECTION_MODULUS = new PropertyTag(0x67430003);
	
	/**
	 * ID 0x6744 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_DELIVER_TO_DN = new PropertyTag(0x6744001F);
	
	/**
	 * ID 0x6746 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_MIME_SIZE = new PropertyTag(0x67460003);
	
	/**
	 * ID 0x6747 with type 0x0014, a 64-bit integer, like the RPC IDs that follow from 0x6748.
	 */
	public static final PropertyTag PR_FILE_SIZE_EXTENDED = new PropertyTag(0x67470014);
	
	/** MAPI PropertyTag property specifies the RPC folder ID. */
	public static final PropertyTag PR_FID = new PropertyTag(0x67480014);
	
	/** MAPI PropertyTag property specifies the RPC Parent Folder ID. */
	public static final PropertyTag PR_PARENT_FID = new PropertyTag(0x67490014);
	
	/** MAPI PropertyTag property specifies the RPC Message ID. */
	public static final PropertyTag PR_MID = new PropertyTag(0x674A0014);
	
	/** MAPI PropertyTag property specifies the RPC Category ID. */
	public static final PropertyTag PR_CATEG_ID = new PropertyTag(0x674B0014);
	
	/** MAPI PropertyTag property specifies the RPC Parent Category ID. */
	public static final PropertyTag PR_PARENT_CATEG_ID = new PropertyTag(0x674C0014);
	
	/** MAPI PropertyTag property specifies the RPC InstanceID. */
	public static final PropertyTag PR_INST_ID = new PropertyTag(0x674D0014);
	
	/** MAPI PropertyTag property specifies the RPC InstanceNum. */
	public static final PropertyTag PR_INSTANCE_NUM = new PropertyTag(0x674E0003);
	
	/** MAPI PropertyTag property for Addrbook MID. */
	public static final PropertyTag PR_ADDRBOOK_MID = new PropertyTag(0x674F0014);
	
	/**
	 * ID 0x6750 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_ICS_NOTIF = new PropertyTag(0x67500003);
	
	/** MAPI PropertyTag property to identify article number assigned for next document. */
	public static final PropertyTag PR_ARTICLE_NUM_NEXT = new PropertyTag(0x67510003);
	
	/** MAPI PropertyTag property for Imap last article ID. */
	public static final PropertyTag PR_IMAP_LAST_ARTICLE_ID = new PropertyTag(0x67520003);
	
	/** MAPI PropertyTag property for 822 conversion check. */
	public static final PropertyTag PR_NOT_822_RENDERABLE = new PropertyTag(0x6753000B);
	
	/** Long Term Id. */
	public static final PropertyTag PR_LTID = new PropertyTag(0x67580102);
	
	/** MAPI PropertyTag read-only property for Content number export. */
	public static final PropertyTag PR_CN_EXPORT = new PropertyTag(0x67590102);
	
	/** MAPI PropertyTag read-only property for read/unread status export. */
	public static final PropertyTag PR_PCL_EXPORT = new PropertyTag(0x675A0102);
	
	/** MAPI PropertyTag read-only property for folder/message Content number export. */
	public static final PropertyTag PR_CN_MV_EXPORT = new PropertyTag(0x675B1102);
	
	/**
	 * ID 0x6779 with type 0x0003, a 32-bit integer; the space before the parenthesis does not
	 * change the value.
	 */
	public static final PropertyTag PR_PF_QUOTA_STYLE = new PropertyTag (0x67790003);
	
	/**
	 * ID 0x677B with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_PF_STORAGE_QUOTA = new PropertyTag(0x677B0003);
	
	/**
	 * ID 0x6783 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_SEARCH_FLAGS = new PropertyTag(0x67830003);
	
	/** MAPI PropertyTag property for Associated folder status. */
	public static final PropertyTag PR_ASSOCIATED = new PropertyTag(0x67AA000B);
	
	/**
	 * ID 0x67F0 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_PROFILE_SECURE_MAILBOX = new PropertyTag(0x67F00102);
	
	/** MAPI PropertyTag property contains the SMTP server to which Mailbeat will post redirect messages for forwarding to the recipient. */
	public static final PropertyTag PR_MAILBEAT_BOUNCE_SERVER = new PropertyTag(0x6800001F);
	
	/**
	 * <p>MAPI PropertyTag (named property) that describes a time when Mailbeat request sent to the correct recipient.</p>
	 */
	public static final PropertyTag PR_MAILBEAT_REQUEST_SENT = new PropertyTag(0x68010040);
	
	/** MAPI PropertyTag read-only property for USENET server name. */
	public static final PropertyTag PR_USENET_SITE_NAME = new PropertyTag(0x6802001F);
	
	/**
	 * <p>MAPI PropertyTag property that describes a time when Mailbeat request received at server side.</p>
	 */
	public static final PropertyTag PR_MAILBEAT_REQUEST_RECEIVED = new PropertyTag(0x68030040);
	
	/** MAPI PropertyTag property that describes a time when Mailbeat request was at server side. */
	public static final PropertyTag PR_MAILBEAT_REQUEST_PROCESSED = new PropertyTag(0x68040040);
	
	/**
	 * ID 0x6806 with type 0x0040, a 64-bit time value like the other Mailbeat timestamps; 0x6805
	 * is not defined here.
	 */
	public static final PropertyTag PR_MAILBEAT_REPLY_SENT = new PropertyTag(0x68060040);
	
	/**
	 * <p>MAPI PropertyTag property that describes a time when Mailbeat reply was sent by server to client.</p>
	 */
	public static final PropertyTag PR_MAILBEAT_REPLY_SUBMIT = new PropertyTag(0x68070040);
	
	/**
	 * <p>MAPI PropertyTag property that describes a time when Mailbeat reply was received at client side.</p>
	 */
	public static final PropertyTag PR_MAILBEAT_REPLY_RECEIVED = new PropertyTag(0x68080040);
	
	/**
	 * <p>MAPI PropertyTag property that describes a time when Mailbeat reply was processed for client.</p>
	 */
	public static final PropertyTag PR_MAILBEAT_REPLY_PROCESSED = new PropertyTag(0x68090040);
	
	/**
	 * <p>MAPI PropertyTag property contains an array of strings that contain the display names of the delegates.</p>
	 */
	public static final PropertyTag PR_DELEGATES_DISPLAY_NAMES = new PropertyTag(0x6844101F);
	
	/**
	 * Type 0x1102 is multi-valued binary, so the value is a list of byte arrays, parallel in shape
	 * to PR_DELEGATES_DISPLAY_NAMES (0x101F).
	 */
	public static final PropertyTag PR_DELEGATES_ENTRYIDS = new PropertyTag(0x68451102);
	
	/** A 4-byte integer free/busy property that represents the start of a range of data represented by the other FreeBusy* properties of the same row. */
	public static final PropertyTag PR_FREEBUSY_START_RANGE = new PropertyTag(0x68470003);
	
	/** A 4-byte integer free/busy property that represents the end of a range of data represented by the other FreeBusy* properties of the same row. */
	public static final PropertyTag PR_FREEBUSY_END_RANGE = new PropertyTag(0x68480003);
	
	/**
	 * <p>MAPI PropertyTag property indicates the email address of the server from which the free/busy information originated.</p>
	 */
	public static final PropertyTag PR_FREEBUSY_EMAIL_ADDRESS = new PropertyTag(0x6849001F);
	
	/** MAPI PropertyTag free/busy property for FB information for all calendar events. */
	public static final PropertyTag PR_FREEBUSY_ALL_MONTHS = new PropertyTag(0x684F1003);
	
	/** MAPI PropertyTag free/busy property for FB information about all calendar events. */
	public static final PropertyTag PR_FREEBUSY_ALL_EVENTS = new PropertyTag(0x68501102);
	
	/**
	 * Type 0x1003 is multi-valued 32-bit integer (0x1000 | 0x0003), the same as the other _MONTHS
	 * free/busy tags.
	 */
	public static final PropertyTag PR_FREEBUSY_TENTATIVE_MONTHS = new PropertyTag(0x68511003);
	
	/** MAPI PropertyTag free/busy property for FB information about tentative calendar events. */
	public static final PropertyTag PR_FREEBUSY_TENTATIVE_EVENTS = new PropertyTag(0x68521102);
	
	/** MAPI PropertyTag free/busy property for FB information about busy calendar events. */
	public static final PropertyTag PR_FREEBUSY_BUSY_MONTHS = new PropertyTag(0x68531003);
	
	/** MAPI PropertyTag free/busy property for FB information about busy calendar events. */
	public static final PropertyTag PR_FREEBUSY_BUSY_EVENTS = new PropertyTag(0x68541102);
	
	/** MAPI PropertyTag free/busy property for FB information about OOF calendar events. */
	public static final PropertyTag PR_FREEBUSY_OOF_MONTHS = new PropertyTag(0x68551003);
	
	/** MAPI PropertyTag free/busy property for FB information about OOF calendar events. */
	public static final PropertyTag PR_FREEBUSY_OOF_EVENTS = new PropertyTag(0x68561102);
	
	/**
	 * <p>MAPI PropertyTag property indicates the date and time at which the resource's free/busy information was most recently updated.</p>
	 */
	public static final PropertyTag PR_FREEBUSY_LAST_MODIFIED = new PropertyTag(0x68680040);
	
	/**
	 * <p>MAPI PropertyTag property represents the number of months of free/busy data that the server has available for the resource.</p>
	 */
	public static final PropertyTag PR_FREEBUSY_NUM_MONTHS = new PropertyTag(0x68690003);
	
	/**
	 * <p>MAPI PropertyTag property determines whether FB information for delegates can be viewed.</p>
	 */
	public static final PropertyTag PR_DELEGATES_SEE_PRIVATE = new PropertyTag(0x686B1003);
	
	/**
	 * ID 0x686C with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_PERSONAL_FREEBUSY = new PropertyTag(0x686C0102);
	
	/**
	 * <p>MAPI PropertyTag property specifies how the server behaves when a meeting is received.</p>
	 */
	public static final PropertyTag PR_PROCESS_MEETING_REQUESTS = new PropertyTag(0x686D000B);
	
	/**
	 * ID 0x686E with type 0x000B, a boolean, between PR_PROCESS_MEETING_REQUESTS and
	 * PR_DECLINE_CONFLICTING_MEETING_REQUESTS.
	 */
	public static final PropertyTag PR_DECLINE_RECURRING_MEETING_REQUESTS = new PropertyTag(0x686E000B);
	
	/**
	 * <p>MAPI PropertyTag property indicates whether an incoming meeting should be declined
	 * if it specifies a time that collides (conflicts) with another event already booked.</p>
	 */
	public static final PropertyTag PR_DECLINE_CONFLICTING_MEETING_REQUESTS = new PropertyTag(0x686F000B);
	
	/**
	 * ID 0x7001 with type 0x0102, a binary value; PR_VD_STRINGS at 0x7002 holds the string part.
	 */
	public static final PropertyTag PR_VD_BINARY = new PropertyTag(0x70010102);
	
	/**
	 * <p>MAPI PropertyTag property contains all of the strings required for virtually displaying the object.</p>
	 */
	public static final PropertyTag PR_VD_STRINGS = new PropertyTag(0x7002001F);
	
	/**
	 * ID 0x7003 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_VD_FLAGS = new PropertyTag(0x70030003);
	
	/**
	 * ID 0x7004 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_VD_LINK_TO = new PropertyTag(0x70040102);
	
	/**
	 * ID 0x7005 with type 0x0102, a binary value.
	 */
	public static final PropertyTag PR_VD_VIEW_FOLDER = new PropertyTag(0x70050102);
	
	/**
	 * ID 0x7006 with type 0x001F, a Unicode string.
	 */
	public static final PropertyTag PR_VD_NAME = new PropertyTag(0x7006001F);
	
	/**
	 * ID 0x7007 with type 0x0003, a 32-bit integer.
	 */
	public static final PropertyTag PR_VD_VERSION = new PropertyTag(0x70070003);
	
	/** MAPI PropertyTag property represents the favorite display name of the favorites folder object. */
	public static final PropertyTag PR_FAV_DISPLAY_NAME = new PropertyTag(0x7C00001F);
	
	/** MAPI PropertyTag property represents the favorite display alias of the store folder object. */
	public static final PropertyTag PR_FAV_DISPLAY_ALIAS = new PropertyTag(0x7C01001F);
	
	/** MAPI PropertyTag property represents the favorite source key of the favorites folder object. */
	public static final PropertyTag PR_FAV_PUBLIC_SOURCE_KEY = new PropertyTag(0x7C020102);
	
	/** MAPI PropertyTag property represents the OST identifier of the store folder object. */
	public static final PropertyTag PR_OST_OSTID = new PropertyTag(0x7C040102);
	
	/**
	 * ID 0x7C0A with type 0x000B, a boolean.
	 */
	public static final PropertyTag PR_STORE_SLOWLINK = new PropertyTag(0x7C0A000B);
	
	/** MAPI PropertyTag property identifies whether the sub-folders of a favorites tree inherit the same properties. */
	public static final PropertyTag PR_FAV_AUTOSUBFOLDERS = new PropertyTag(0x7D010003);
	
	/**
	 * ID 0x7D02 with type 0x0102, a binary value, like PR_FAV_PUBLIC_SOURCE_KEY at 0x7C02.
	 */
	public static final PropertyTag PR_FAV_PARENT_SOURCE_KEY = new PropertyTag(0x7D020102);
	
	/**
	 * Largest ID among these unannotated tags: 0x7D030003 = 2097348611, still below
	 * Integer.MAX_VALUE (2147483647), so the hex literal stays a positive int.
	 */
	public static final PropertyTag PR_FAV_LEVEL_MASK = new PropertyTag(0x7D030003);
	
	/** MAPI PropertyTag property represents whether the favorites items need to be auto-created. */
	public static final PropertyTag PR_FAV_INHERIT_AUTO = new PropertyTag(0x7D070003);
	
	/** MAPI PropertyTag property represents whether subentries of the favorites folder need to be deleted. */
	public static final PropertyTag PR_FAV_DEL_SUBS = new PropertyTag(0x7D080102);
	
	/** MAPI PropertyTag property that represents the exception start time in the appointment item. */
	public static final PropertyTag PR_EXCEPTION_STARTTIME = new PropertyTag(0x7FFB0040);
	
	/** MAPI PropertyTag property that represents the exception end time in the appointment item. */
	public static final PropertyTag PR_EXCEPTION_ENDTIME = new PropertyTag(0x7FFC0040);
	
	/** MAPI PropertyTag property contains the entry identifier for the attachment. */
	public static final PropertyTag PR_ATTACHMENT_LINKID = new PropertyTag(0x7FFA0003);
	
	/**
	 * <p>MAPI PropertyTag property contains a flag about attachment.</p>
	 */
	public static final PropertyTag PR_ATTACHMENT_FLAGS = new PropertyTag(0x7FFD0003);
	
	/** This can be set to 1, which means that the attachment is hidden and does not appear in the message's attachment list. */
	public static final PropertyTag PR_ATTACHMENT_HIDDEN = new PropertyTag(0x7FFE000B);
	
	/** This can only be present if PR_ATTACH_METHOD is also present. */
	public static final PropertyTag PR_ATTACHMENT_CONTACTPHOTO = new PropertyTag(0x7FFF000B);
	
	/** MAPI PropertyTag property that represents an unicode attachment. */
	public static final PropertyTag PR_ATTACH_EXTENSION_W = new PropertyTag(0x3703001F);
	
	/** MAPI PropertyTag property represents a unicode file name of the attachment. */
	public static final PropertyTag PR_ATTACH_FILENAME_W = new PropertyTag(0x3704001F);
	
	/** MAPI PropertyTag property represents a unicode long file name of the attachment. */
	public static final PropertyTag PR_ATTACH_LONG_FILENAME_W = new PropertyTag(0x3707001F);
}
