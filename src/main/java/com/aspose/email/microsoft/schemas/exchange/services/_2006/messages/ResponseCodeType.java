/*
 * Lists the response codes a service reply can carry and pairs each constant with the exact string
 * used in the XML. JAXB reads and writes the @XmlEnumValue strings, so the XML form depends on
 * those annotations rather than on the Java constant names. value() returns the same string for
 * code that builds or compares the text itself. Of the 29 codes, NoError is the only one without
 * the Error prefix.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType
{
	/**
	 * The single non-error code. ResponseMessageType.getResponseCode returns it when the reply's
	 * ResponseCode element held NoError.
	 */
	@XmlEnumValue("NoError")
	NO_ERROR("NoError"),

	@XmlEnumValue("ErrorAccessDenied")
	ERROR_ACCESS_DENIED("ErrorAccessDenied"),

	@XmlEnumValue("ErrorCannotDeleteObject")
	ERROR_CANNOT_DELETE_OBJECT("ErrorCannotDeleteObject"),

	@XmlEnumValue("ErrorConnectionFailed")
	ERROR_CONNECTION_FAILED("ErrorConnectionFailed"),

	@XmlEnumValue("ErrorExpiredSubscription")
	ERROR_EXPIRED_SUBSCRIPTION("ErrorExpiredSubscription"),

	@XmlEnumValue("ErrorFolderExists")
	ERROR_FOLDER_EXISTS("ErrorFolderExists"),

	@XmlEnumValue("ErrorFolderNotFound")
	ERROR_FOLDER_NOT_FOUND("ErrorFolderNotFound"),

	@XmlEnumValue("ErrorInternalServerError")
	ERROR_INTERNAL_SERVER_ERROR("ErrorInternalServerError"),

	/**
	 * Kept as a separate constant from ErrorInternalServerError, so callers can tell a transient
	 * server error from a general one.
	 */
	@XmlEnumValue("ErrorInternalServerTransientError")
	ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("ErrorInternalServerTransientError"),

	@XmlEnumValue("ErrorInvalidChangeKey")
	ERROR_INVALID_CHANGE_KEY("ErrorInvalidChangeKey"),

	@XmlEnumValue("ErrorInvalidIdMalformed")
	ERROR_INVALID_ID_MALFORMED("ErrorInvalidIdMalformed"),

	@XmlEnumValue("ErrorInvalidOperation")
	ERROR_INVALID_OPERATION("ErrorInvalidOperation"),

	@XmlEnumValue("ErrorInvalidPropertyRequest")
	ERROR_INVALID_PROPERTY_REQUEST("ErrorInvalidPropertyRequest"),

	@XmlEnumValue("ErrorInvalidRequest")
	ERROR_INVALID_REQUEST("ErrorInvalidRequest"),

	@XmlEnumValue("ErrorInvalidSubscription")
	ERROR_INVALID_SUBSCRIPTION("ErrorInvalidSubscription"),

	@XmlEnumValue("ErrorInvalidSyncStateData")
	ERROR_INVALID_SYNC_STATE_DATA("ErrorInvalidSyncStateData"),

	@XmlEnumValue("ErrorIrresolvableConflict")
	ERROR_IRRESOLVABLE_CONFLICT("ErrorIrresolvableConflict"),

	@XmlEnumValue("ErrorItemNotFound")
	ERROR_ITEM_NOT_FOUND("ErrorItemNotFound"),

	@XmlEnumValue("ErrorMailboxStoreUnavailable")
	ERROR_MAILBOX_STORE_UNAVAILABLE("ErrorMailboxStoreUnavailable"),

	@XmlEnumValue("ErrorMessageSizeExceeded")
	ERROR_MESSAGE_SIZE_EXCEEDED("ErrorMessageSizeExceeded"),

	@XmlEnumValue("ErrorMoveCopyFailed")
	ERROR_MOVE_COPY_FAILED("ErrorMoveCopyFailed"),

	/**
	 * Both name-resolution outcomes, multiple results and no results, have their own constants, so
	 * a resolve call can branch on which case occurred.
	 */
	@XmlEnumValue("ErrorNameResolutionMultipleResults")
	ERROR_NAME_RESOLUTION_MULTIPLE_RESULTS("ErrorNameResolutionMultipleResults"),

	@XmlEnumValue("ErrorNameResolutionNoResults")
	ERROR_NAME_RESOLUTION_NO_RESULTS("ErrorNameResolutionNoResults"),

	@XmlEnumValue("ErrorNonExistentMailbox")
	ERROR_NON_EXISTENT_MAILBOX("ErrorNonExistentMailbox"),

	@XmlEnumValue("ErrorQuotaExceeded")
	ERROR_QUOTA_EXCEEDED("ErrorQuotaExceeded"),

	@XmlEnumValue("ErrorSchemaValidation")
	ERROR_SCHEMA_VALIDATION("ErrorSchemaValidation"),

	@XmlEnumValue("ErrorServerBusy")
	ERROR_SERVER_BUSY("ErrorServerBusy"),

	@XmlEnumValue("ErrorSubscriptionNotFound")
	ERROR_SUBSCRIPTION_NOT_FOUND("ErrorSubscriptionNotFound"),

	@XmlEnumValue("ErrorTimeoutExpired")
	ERROR_TIMEOUT_EXPIRED("ErrorTimeoutExpired");

	private final String value;

	ResponseCodeType(String v)
	{
		value = v;
	}

	/**
	 * Returns the wire string. For example, ERROR_ITEM_NOT_FOUND.value() gives ErrorItemNotFound,
	 * not the constant name that name() would give.
	 */
	public String value()
	{
		return value;
	}
}
