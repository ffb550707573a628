/*
 * Holds an MSG-style message as MAPI properties keyed by 32-bit tags, where the low 16 bits of a
 * tag give the value type, plus the recipient and attachment collections inherited from
 * MapiMessageItemBase. Text tags come in pairs one apart: 0x1E for code-page text and 0x1F for
 * Unicode text, and isStoreUnicodeOk decides which one is used. Messages come from the
 * constructors, from MapiMessageReader, from TNEF parsing, or from fromMailMessage, which routes
 * to convertMailMessage, convertAlternateViewMessage, convertWithOriginalAttachment or
 * populateFromMailMessage together with applyMailProperties. writeStorage serialises everything
 * into a PropertyStorage, and toUnicodeMessage and toAnsiMessage retag a deep clone. The lazily
 * built headerCollection and the backingStore are the state shared across methods.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.TimeZoneHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.globalization.CultureInfos;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/** 
 Represents in-memory outlook.msg file.
*/
public final class MapiMessage extends MapiMessageItemBase implements MapiNodeFactoryBase
{
	/** 
	 Text appended to the subject.
	*/
	private static final String subjectSuffix = StringDecoder.decode(new byte[]{});

	/**
	 * Address type chosen by setAddressWithTypeProperties when a value fails the SMTP check but
	 * passes isValidAlternativeAddress; it is written into the search key, the entry id and the
	 * address-type property.
	 */
	private static final String alternateAddressType = StringDecoder.decode(new byte[]{});

	/** 
	 Address type of SMTP senders.
	*/
	private static final String smtpAddressType = StringDecoder.decode(new byte[]{});

	/**
	 * Address type for values that pass only isValidPlainAddress, which
	 * setAddressWithTypeProperties checks after the SMTP and alternative forms.
	 */
	private static final String secondaryAddressType = StringDecoder.decode(new byte[]{});

	/**
	 * Address type for values that pass only isValidExtendedAddress, the last of the four checks
	 * in setAddressWithTypeProperties before its fallbacks.
	 */
	private static final String extendedAddressType = StringDecoder.decode(new byte[]{});

	/** 
	 Message header collection.
	*/
	private HeaderCollection headerCollection = null;

	/** 
	 Represents backing store.
	*/
	private Object backingStore = new VerifiedBlock();

	/** 
	 Creates new instance from store and set backing store.
	 
	 @param store Store object.
	*/
	static MapiMessage createFromStore(VerifiedBlock store)
	{
		// The public no-argument constructor runs first and writes a default store support mask
		// and message class. The clears below are what leave the result with no properties,
		// recipients or attachments, and convertAlternateViewMessage relies on that empty start.
		MapiMessage message = new MapiMessage();
		message.cachedCodePage = 0;
		message.properties.clear();
		message.recipients.clear();
		message.attachments.clear();
		// Assigned directly rather than through setBackingStore, so refreshSubject does not run
		// and the subject is left alone.
		message.backingStore = store;
		return message;
	}

	/** 
	 Creates new instance of MapiMessage class.
	*/
	public MapiMessage()
	{
		//set necessary properties
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));

		//set message class
		setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))));
		// A null cache makes getHeaders build the collection from the transport-header property on
		// its first call.
		headerCollection = null;
	}

	/** 
	 Creates new instance of MapiMessage class.
	 
	 @param format Specifies its constructor what data format will be used to create a new Message.
	*/
	public MapiMessage(int format)
	{
		// Rejects a value that is not a member of OutlookMessageFormat before this constructor
		// writes any property of its own.
		if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(OutlookMessageFormat.class), format))
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}), format, TypeConverter.typeOf(OutlookMessageFormat.class));
		}
		// Only value 1 selects the Unicode layout; every other defined value takes the ANSI
		// branch.
		boolean unicodeFormat = format == 1;

		if (unicodeFormat)
		{
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
			setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))));
		}
		else
		{
			// ANSI layout: a different store support mask value, and the message class under tag
			// 1703966, one below the Unicode tag 1703967, encoded as ASCII instead of UTF-16.
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
			setProperty(new MapiProperty(1703966L, TextEncoding.getAscii().getBytes(StringDecoder.decode(new byte[]{}))));
		}
		headerCollection = null;
	}

	/** 
	 Creates new message from given specifications.
	 
	 @param senderAddress Specifies the sender's address.
	 @param toAddresses Specifies recipients addresses.
	 @param subject Specifies a subject of the message.
	 @param body Specifies a Message content body.
	 @param format Specifies message data format.
	 @param checkEmailFields if true value - check the address fields, if false - don't check.
	*/
	MapiMessage(String senderAddress, String toAddresses, String subject, String body, int format, boolean checkEmailFields)
	{
		//check input parameters
		if (checkEmailFields)
		{
			// With field checking on, a null or empty To list is refused. With it off, as
			// fromCalendarItem does when it passes an empty list, the recipient loop below adds
			// nobody.
			if (StringFormatter.isNullOrEmpty(toAddresses))
			{
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}

			//If senderAddress is not null then check sender address for validity
			if (senderAddress != null && !MapiPropertyWriter2.isValidAddress(senderAddress))
			{
				// A sender is optional, but a non-null one must pass isValidAddress. This check
				// runs before the format check, so an address error is reported before an invalid
				// format.
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}
		}

		if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(OutlookMessageFormat.class), format))
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}), format, TypeConverter.typeOf(OutlookMessageFormat.class));
		}

		boolean unicodeFormat = format == 1;

		//init necessary stuff
		long namedPropertyId = 34062L;
		// The message class and the sender address type come from decoded constants. They are
		// written below in whichever encoding the chosen format needs.
		String messageClass = StringDecoder.decode(new byte[]{});
		String senderAddressType = StringDecoder.decode(new byte[]{});

		//init dates
		setProperty(MapiProperty.createDateTimeProperty(805765184L, DateTime.getNow().Clone()));
		// All three date properties get the current time. applyMailProperties, convertMailMessage
		// and fromCalendarItem later overwrite these same tags when real dates are known.
		setProperty(MapiProperty.createDateTimeProperty(805830720L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.createDateTimeProperty(3735616L, DateTime.getNow().Clone()));

		//init some flags
		setProperty(MapiProperty.createMapiPropertyFromLong(267845635L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(267649027L, 2L));
		// Stores the code page as getCodePage reports it at construction, before any mail data
		// could change cachedCodePage.
		setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, getCodePage()));
		// Tag 1507331 starts at 1. applyMailProperties overwrites it with 2 for High priority and
		// 0 for Low and leaves it alone otherwise, and fromCalendarItem may set it from an
		// importance parameter.
		setProperty(MapiProperty.createMapiPropertyFromLong(1507331L, 1L));
		setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 0L));

		//check for unicode
		if (unicodeFormat)
		{
			// Unicode layout: the support mask, message class and sender address type all use 0x1F
			// tags and UTF-16 bytes. The else branch mirrors them with 0x1E tags and ASCII bytes.
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
			setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(messageClass)));
			setProperty(new MapiProperty(203292703L, TextEncoding.getUnicode().getBytes(senderAddressType)));
		}
		else
		{
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
			setProperty(new MapiProperty(1703966L, TextEncoding.getAscii().getBytes(messageClass)));
			setProperty(new MapiProperty(203292702L, TextEncoding.getAscii().getBytes(senderAddressType)));
		}

		// The body goes in through setBodyContent with kind 0. convertFromMailMessage later calls
		// the same method with 2 for the HTML text.
		setSubject(subject);
		setBodyContent(body, 0);

		//init sender address and name
		if (senderAddress != null)
		{
			// The address doubles as the display name. Because setSenderName runs before the email
			// is set, an empty address leaves the name empty, while a non-empty address is stored
			// as given.
			setSenderName(senderAddress);
			setSenderEmailAddress(senderAddress);
		}

		//process to field adding recipients to message
		if (toAddresses != null)
		{
			String[] toAddressList = StringFormatter.split(toAddresses, ';');

			for (String address : toAddressList)
			{
				String recipient = StringFormatter.trim(address);

				// Empty pieces, such as the one after a trailing ';', are skipped before
				// validation, so they neither throw nor add a recipient.
				if (!StringFormatter.equalsOrdinal(recipient, StringFormatter.EMPTY))
				{
					//add recipient to collection while verifying address
					if (!MapiPropertyWriter2.isValidAddress(recipient))
					{
						// Each recipient is validated whatever checkEmailFields says, so an entry
						// that fails isValidAddress always throws ArgumentException.
						throw new ArgumentException(StringDecoder.decode(new byte[]{}));
					}

					String displayName = StringFormatter.EMPTY;
					String addressPart = StringFormatter.EMPTY;

					int openPos = StringFormatter.indexOf(recipient, '<');

					if (openPos > 0)
					{
						int closePos = StringFormatter.indexOf(recipient, '>');

						if (closePos > 0 && openPos < closePos)
						{
							displayName = StringFormatter.trim(StringFormatter.substring(recipient, 0, openPos));
							addressPart = StringFormatter.substring(recipient, openPos + 1, closePos - openPos - 1);
						}
					}

					if (StringFormatter.isNullOrEmpty(displayName))
					{
						// With no display name the raw entry is both address and name. Recipient
						// type 1 is the one this class uses for To entries throughout.
						getRecipients().add(recipient, recipient, 1);
					}
					else
					{
						// Text before '<' with nothing between the brackets falls back to the raw
						// entry for both fields. The display name is kept only when an address
						// part exists.
						getRecipients().add(StringFormatter.isNullOrEmpty(addressPart) ? recipient : addressPart, StringFormatter.isNullOrEmpty(addressPart) ? recipient : displayName, 1);
					}
				}
			}
		}

		//init some predefined flags
		setLidProperty(11, BitConverter.getBytesInt64(0L), 34062L, KnownPropertySets.COMMON.getGuidString());
		// Flag value 8 is the same bit applyMailProperties adds for its unsent-header case, so a
		// message built here starts with it set. The named property set just before is stored as
		// 0.
		setMessageFlags(8L);
		headerCollection = null;
	}

	/** 
	 Creates new message from given specifications.
	 
	 @param senderAddress Specifies the sender's address.
	 @param toAddresses Specifies recipients addresses.
	 @param subject Specifies a subject of the message.
	 @param body Specifies a Message content body.
	 @param format Specifies message data format.
	*/
	public MapiMessage(String senderAddress, String toAddresses, String subject, String body, int format)
	{
		// The public form always validates the address fields.
		this(senderAddress, toAddresses, subject, body, format, true);
	}

	/** 
	 Creates new message from given specifications.
	 
	 @param senderAddress Specifies the sender's address.
	 @param toAddresses Specifies recipients addresses.
	 @param subject Specifies a subject of the message.
	 @param body Specifies a Message content body.
	*/
	public MapiMessage(String senderAddress, String toAddresses, String subject, String body)
	{
		// Defaults to format 1, the Unicode layout.
		this(senderAddress, toAddresses, subject, body, 1);
	}

	/**
	 * Wraps an existing property collection and skips the default properties the other
	 * constructors write. Only createFromCollection calls it in this class.
	 */
	private MapiMessage(MapiPropertyCollection properties)
	{
		super(properties);
		headerCollection = null;
	}

	/** 
	 Gets reply-to addresses for message.
	*/
	public String getReplyTo()
	{
		// The reply-to list is kept as a binary blob in the layout setReplyToAddresses writes, and
		// decodeRecipientList turns it back into text. A missing property yields an empty string,
		// not null.
		byte[] replyToBytes = tryGetPropertyData(5177602L);

		if (replyToBytes != null)
		{
			return decodeRecipientList(replyToBytes);
		}
		else
		{
			return StringFormatter.EMPTY;
		}
	}

	/** 
	 Sets reply-to addresses for message.
	 
	 @param value Value to set
	*/
	public void setReplyTo(String value)
	{
		// The public setter never skips validation. populateFromMailMessage calls the private
		// method with its preserve-original-addresses flag instead.
		setReplyToAddresses(value, false);
	}

	/**
	 * Builds the binary reply-to list: an Int32 count, an Int32 byte length, then one
	 * encodeBlock-wrapped entry id per address. It also stores the list as plain text. getReplyTo
	 * reads the binary form back through decodeRecipientList.
	 */
	private void setReplyToAddresses(String replyTo, boolean skipValidation)
	{
		// Null is refused. An empty or all-separator string writes nothing, because no entry is
		// produced and the final guard then skips both properties.
		if (replyTo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		String compoundAddresses = StringFormatter.trimChars(StringFormatter.trim(replyTo), new char[]{});
		byte[] replyToData = null;

		// The trimmed text is split on ';', and each non-empty piece yields exactly one entry id.
		String[] addresses = StringFormatter.split(compoundAddresses, ';');

		for (String address : addresses)
		{
			if (!StringFormatter.equalsOrdinal(address, StringFormatter.EMPTY))
			{
				// An address equal to an existing recipient's email reuses that recipient's entry
				// id. Such an address is accepted even when it would fail isValidAddress.
				byte[] addrData = findRecipientEntryId(address);

				if (addrData == null)
				{
					if (!skipValidation && !MapiPropertyWriter2.isValidAddress(StringFormatter.trim(address)))
					{
						throw new ArgumentException(StringDecoder.decode(new byte[]{}));
					}

					// Otherwise a fresh entry id is built from the address text with the decoded
					// address type.
					addrData = MapiPropertyWriter2.createEntryId(address, null, StringDecoder.decode(new byte[]{}));
				}

				// Each entry id is wrapped by encodeBlock as a 4-byte length, the bytes, then two
				// zero bytes, so a 24-byte id takes 30 bytes in the blob.
				replyToData = ByteArrays.concat(replyToData, encodeBlock(addrData));
			}
		}

		if (replyToData != null && !StringFormatter.equalsOrdinal(compoundAddresses, StringFormatter.EMPTY))
		{
			// The prefix order matters to decodeRecipientList, which reads the count at offset 0
			// and starts entries at offset 8. The count is the number of split pieces; the length
			// is the byte size of all blocks together.
			replyToData = ByteArrays.concat(ByteArrays.concat(BitConverter.getBytesInt32(addresses.length), BitConverter.getBytesInt32(replyToData.length)), replyToData);

			setProperty(new MapiProperty(5177602L, replyToData));

			// The text copy uses UTF-16 on Unicode stores and the message code page otherwise,
			// under tag 5242910 or 5242911 to match.
			boolean unicodeOk = isStoreUnicodeOk();
			byte[] replyToBytes = unicodeOk ? TextEncoding.getUnicode().getBytes(compoundAddresses) : EncodingUtils.getEncodingByCodePage(getCodePage()).getBytes(compoundAddresses);
			int unicodeShift = unicodeOk ? 1 : 0;
			setProperty(new MapiProperty(5242910L + unicodeShift, replyToBytes));
		}
	}

	/** 
	 Gets subject used internally - normalized to the single prefix.
	*/
	public String getNormalizedSubject()
	{
		checkIsDisposed();
		// Reads the tag that applyMailProperties fills with the subject, truncated to 255
		// characters.
		return tryGetPropertyString(236781598L);
	}

	/** 
	 Gets displayed the message receivers as single string of emails.
	*/
	public String getDisplayTo()
	{
		checkIsDisposed();
		// The display strings have no setters here; applyMailProperties and convertMailMessage
		// write them from joined address lists.
		return tryGetPropertyString(235143198L);
	}

	/** 
	 Gets prefix of the displayed name
	*/
	public String getDisplayNamePrefix()
	{
		checkIsDisposed();
		return tryGetPropertyString(977600542L);
	}

	/** 
	 Gets message displayed name.
	*/
	public String getDisplayName()
	{
		checkIsDisposed();
		return tryGetPropertyString(805371934L);
	}

	/** 
	 Gets displayed the message carbon copies recipients as single string of emails.
	*/
	public String getDisplayCc()
	{
		checkIsDisposed();
		return tryGetPropertyString(235077662L);
	}

	/** 
	 Gets displayed the message blind carbon copies recipients as single string of emails.
	*/
	public String getDisplayBcc()
	{
		checkIsDisposed();
		return tryGetPropertyString(235012126L);
	}

	/** 
	 Gets the message sender's email address.
	*/
	public String getSenderEmailAddress()
	{
		checkIsDisposed();
		// Reads the Unicode variant 203358239 on Unicode stores and the ANSI variant 203358238
		// otherwise.
		return isStoreUnicodeOk() ? tryGetPropertyString(203358239L) : tryGetPropertyString(203358238L);
	}

	/** 
	 Sets the sender email address for message.
	*/
	public void setSenderEmailAddress(String value)
	{
		checkIsDisposed();
		// Null is treated as empty. setAddressWithTypeProperties then returns without writing, so
		// earlier sender data stays.
		if (value == null)
		{
			value = StringFormatter.EMPTY;
		}

		setAddressWithTypeProperties(value, 203358238L);
	}

	/** 
	 Sets address properties of the sender or of the represented sender.
	 
	 @param value Address to set.
	 @param senderTag Tag of the address property.
	*/
	private void setAddressWithTypeProperties(String value, long senderTag)
	{
		// One tag offset and one encoder serve all the text properties, so the address and its
		// type always land in the same text variant.
		int unicodeShift = isStoreUnicodeOk() ? 1 : 0;
		TextEncoding encoder = isStoreUnicodeOk() ? TextEncoding.getUnicode() : TextEncoding.getAscii();

		long addressTag = senderTag + unicodeShift;
		long searchKeyTag;
		long entryIdTag;
		long addressTypeTag;

		// Switches on the final address tag. 6619166 and 6619167 select the represented-sender tag
		// group; anything else, such as the sender tags from setSenderEmailAddress, selects the
		// sender group.
		switch ((int) addressTag)
		{
			case 6619166:
			case 6619167:
				searchKeyTag = 3866882L;
				entryIdTag = 4260098L;
				addressTypeTag = 6553630L + unicodeShift;
				break;
			default:
				searchKeyTag = 203227394L;
				entryIdTag = 202965250L;
				addressTypeTag = 203292702L + unicodeShift;
				break;
		}

		byte[] searchKeyBuffer = null;
		byte[] entryIdBuffer = null;
		String addressType = null;

		// The checks run in the order SMTP, alternative, plain, extended, and the first that
		// passes decides the address type. A value valid in several forms is therefore always
		// typed as SMTP.
		if (MapiPropertyWriter2.isValidAddress(value))
		{
			searchKeyBuffer = TextEncoding.getAscii().getBytes(StringFormatter.format(StringFormatter.concat(new String[]{smtpAddressType, ""}), new Object[]{StringFormatter.normalizeCase(value)}));
			entryIdBuffer = MapiPropertyWriter2.createEntryId(value, null, smtpAddressType);
			addressType = smtpAddressType;
		}
		else if (MapiPropertyWriter2.isValidAlternativeAddress(value))
		{
			searchKeyBuffer = TextEncoding.getAscii().getBytes(StringFormatter.format(StringFormatter.concat(new String[]{alternateAddressType, ""}), new Object[]{StringFormatter.normalizeCase(value)}));
			entryIdBuffer = MapiPropertyWriter2.createEntryId(value, null, alternateAddressType);
			addressType = alternateAddressType;
		}
		else if (MapiPropertyWriter2.isValidPlainAddress(value))
		{
			searchKeyBuffer = TextEncoding.getAscii().getBytes(StringFormatter.format(StringFormatter.concat(new String[]{secondaryAddressType, ""}), new Object[]{StringFormatter.normalizeCase(value)}));
			entryIdBuffer = MapiPropertyWriter2.createEntryId(value, null, secondaryAddressType);
			addressType = secondaryAddressType;
		}
		else if (MapiPropertyWriter2.isValidExtendedAddress(value))
		{
			searchKeyBuffer = TextEncoding.getAscii().getBytes(StringFormatter.format(StringFormatter.concat(new String[]{extendedAddressType, ""}), new Object[]{StringFormatter.normalizeCase(value)}));
			entryIdBuffer = MapiPropertyWriter2.createEntryId(value, null, extendedAddressType);
			addressType = extendedAddressType;
		}
		else if (StringFormatter.equalsOrdinal(value, StringFormatter.EMPTY) || StringFormatter.containsText(StringFormatter.normalizeCase(value), StringDecoder.decode(new byte[]{})) || searchKeyBuffer != null || entryIdBuffer != null || addressType != null)
		{
			// An empty value, or one containing the decoded marker text, returns without touching
			// any property.
			return;
		}
		else
		{
			// Anything else that failed every check is still stored, with the SMTP address type.
			searchKeyBuffer = TextEncoding.getAscii().getBytes(StringFormatter.format(StringFormatter.concat(new String[]{smtpAddressType, ""}), new Object[]{StringFormatter.normalizeCase(value)}));
			entryIdBuffer = MapiPropertyWriter2.createEntryId(value, null, smtpAddressType);
			addressType = smtpAddressType;
		}

		// The search key and entry id tags have no text variant and are written as computed. Only
		// the address type and the address go through the chosen encoder.
		setProperty(new MapiProperty(searchKeyTag, searchKeyBuffer));
		setProperty(new MapiProperty(entryIdTag, entryIdBuffer));
		setProperty(new MapiProperty(addressTypeTag, encoder.getBytes(addressType)));
		setProperty(new MapiProperty(addressTag, encoder.getBytes(value)));
	}

	/** 
	 Gets the SMTP address for sender of the message.
	*/
	public String getSenderSmtpAddress()
	{
		checkIsDisposed();
		// Prefers the explicit SMTP-address property in the store's text variant.
		String smtpAddress = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L) : tryGetPropertyString(1560346654L);

		if (!StringFormatter.isNullOrEmpty(smtpAddress))
		{
			return smtpAddress;
		}
		else
		{
			// Fallback: when the sender's address type equals the SMTP type, the ANSI
			// sender-address tag is returned; otherwise the result is null, not an empty string.
			if (StringFormatter.isNullOrEmpty(smtpAddress) && smtpAddressType.equals(getSenderAddressType()))
			{
				return tryGetPropertyString(203358238L);
			}
			else
			{
				return null;
			}
		}
	}

	/** 
	 Sets senders smtp address.
	*/
	public void setSenderSmtpAddress(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringFormatter.EMPTY;
		}

		// Empty values and values containing the decoded marker text pass. Any other value must be
		// a valid address, or ArgumentException is thrown.
		if (!StringFormatter.equalsOrdinal(value, StringFormatter.EMPTY) && !StringFormatter.containsText(StringFormatter.normalizeCase(value), StringDecoder.decode(new byte[]{})) && !MapiPropertyWriter2.isValidAddress(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Only the variant matching the store is written; the other variant, if present, is left
		// as it was.
		setProperty(isStoreUnicodeOk() ? new MapiProperty(1560346655L, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(1560346654L, TextEncoding.getAscii().getBytes(value)));
	}

	/** 
	 Gets address type of sender for message.
	*/
	public String getSenderAddressType()
	{
		checkIsDisposed();
		return tryGetPropertyString(203292702L);
	}

	/** 
	 Gets the name of the message sender.
	*/
	public String getSenderName()
	{
		checkIsDisposed();
		return tryGetPropertyString(203030558L);
	}

	/** 
	 Sets name of sender for message.
	*/
	public void setSenderName(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringFormatter.EMPTY;
		}

		if (StringFormatter.equalsOrdinal(value, StringFormatter.EMPTY))
		{
			// An empty name falls back to the current sender email address, so setting the address
			// first makes it the name.
			value = !StringFormatter.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringFormatter.EMPTY;
		}

		setProperty(isStoreUnicodeOk() ? new MapiProperty(203030559L, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(203030558L, TextEncoding.getAscii().getBytes(value)));
	}

	/** 
	 Gets transport headers for internet messages.
	*/
	public String getTransportMessageHeaders()
	{
		checkIsDisposed();
		return tryGetPropertyString(8192030L);
	}

	/** 
	 Gets the unique message identifier given to a message when it is created.
	*/
	public String getInternetMessageId()
	{
		checkIsDisposed();
		return tryGetPropertyString(271908894L);
	}

	/** 
	 Gets the conversation topic of the message.
	*/
	public String getConversationTopic()
	{
		checkIsDisposed();
		return tryGetPropertyString(7340062L);
	}

	/** 
	 Gets email address of the actual initiating agent of the message.
	*/
	public String getSentRepresentingEmailAddress()
	{
		checkIsDisposed();
		return tryGetPropertyString(6619166L);
	}

	/** 
	 Sets the email address of the actual initiating agent of the message.
	*/
	public void setSentRepresentingEmailAddress(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringFormatter.EMPTY;
		}

		// Goes through the same routine as the sender address, but the represented-sender tag
		// selects the other tag group in its switch.
		setAddressWithTypeProperties(value, 6619166L);
	}

	/** 
	 Gets information about the email address type of the actual initiating agent of the message.
	*/
	public String getSentRepresentingAddressType()
	{
		checkIsDisposed();
		return tryGetPropertyString(6553630L);
	}

	/** 
	 Gets name of the person who sent this message on behalf of the real sender.
	*/
	public String getSentRepresentingName()
	{
		checkIsDisposed();
		return tryGetPropertyString(4325406L);
	}

	/** 
	 Sets name of the actual initiating agent of the message.
	*/
	public void setSentRepresentingName(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringFormatter.EMPTY;
		}

		if (StringFormatter.equalsOrdinal(value, StringFormatter.EMPTY))
		{
			// An empty name falls back to the represented sender's email address, mirroring
			// setSenderName.
			value = !StringFormatter.isNullOrEmpty(getSentRepresentingEmailAddress()) ? getSentRepresentingEmailAddress() : StringFormatter.EMPTY;
		}

		setProperty(isStoreUnicodeOk() ? new MapiProperty(4325407L, TextEncoding.getUnicode().getBytes(value)) : new MapiProperty(4325406L, TextEncoding.getAscii().getBytes(value)));
	}

	/** 
	 Gets the client submit time.
	 
	 @return The client submit date time.
	*/
	DateTime getClientSubmitDateTime()
	{
		checkIsDisposed();
		// Starts from DateTime.MinValue. fillDateTimeProperty writes through the one-element
		// array, and the next line copies the holder back, so the result is MinValue unless the
		// call replaced it.
		DateTime clientSubmit = DateTime.MinValue.Clone();

		DateTime[] dateHolder = new DateTime[] {clientSubmit};
		boolean found = fillDateTimeProperty(3735616L, dateHolder);
		dateHolder[0].CloneTo(clientSubmit);
		if (found)
		{
			return clientSubmit;
		}
		else
		{
			return clientSubmit;
		}
	}

	/** 
	 Gets message submit time.
	*/
	public Date getClientSubmitTime()
	{
		return DateTime.toJava(getClientSubmitDateTime());
	}

	/** 
	 Sets the client submit time.
	 
	 @param value The client submit date time.
	*/
	void setClientSubmitDateTime(DateTime value)
	{
		checkIsDisposed();
		// Stored as a date-time property under the same tag getClientSubmitDateTime reads, so the
		// two round-trip.
		getProperties().add(3735616L, MapiProperty.createDateTimeProperty(3735616L, value.Clone()));
	}

	/** 
	 Sets message submit time.
	*/
	public void setClientSubmitTime(Date value)
	{
		setClientSubmitDateTime(DateTime.fromJava(value));
	}

	/** 
	 Gets the delivery time.
	 
	 @return The delivery date time.
	*/
	DateTime getDeliveryDateTime()
	{
		checkIsDisposed();
		DateTime deliveryDateTime = DateTime.MinValue.Clone();

		DateTime[] dateHolder = new DateTime[] {deliveryDateTime};
		// Same holder pattern as getClientSubmitDateTime, on the delivery tag that
		// applyMailProperties fills from a parsed date header or the message date.
		boolean found = fillDateTimeProperty(235274304L, dateHolder);
		dateHolder[0].CloneTo(deliveryDateTime);
		if (found)
		{
			return deliveryDateTime;
		}
		else
		{
			return deliveryDateTime;
		}
	}

	/** 
	 Gets message delivery time.
	*/
	public Date getDeliveryTime()
	{
		return DateTime.toJava(getDeliveryDateTime());
	}

	/** 
	 Sets the delivery time.
	 
	 @param value The delivery date time.
	*/
	void setDeliveryDateTime(DateTime value)
	{
		checkIsDisposed();
		getProperties().add(235274304L, MapiProperty.createDateTimeProperty(235274304L, value.Clone()));
	}

	/** 
	 Sets message delivery time.
	*/
	public void setDeliveryTime(Date value)
	{
		setDeliveryDateTime(DateTime.fromJava(value));
	}

	/** 
	 Gets email headers collection.
	 Will get headers from the transport headers property if any exists.
	*/
	public HeaderCollection getHeaders()
	{
		checkIsDisposed();
		// Built once and cached. Later calls return the same object, and writeStorage writes a
		// non-empty cached collection back into the transport-header property.
		if (headerCollection == null)
		{
			String headers = tryGetPropertyString(8192030L);
			// A null or empty header property gives an empty collection. A non-null value, even an
			// empty one, is then parsed and replaces it.
			if (StringFormatter.isNullOrEmpty(headers))
			{
				headerCollection = new HeaderCollection();
			}

			if (headers != null)
			{
				// Headers are parsed by MimeParser from their ASCII bytes, and the stream is
				// disposed even if parsing throws.
				MemoryStream stream = new MemoryStream(TextEncoding.getAscii().getBytes(headers));
				try
				{
					headerCollection = new MimeParser(stream).readHeaders();
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
			}
		}

		return headerCollection;
	}

	/**
	 * Writes the formatted headers into the transport-header property in the store's text variant:
	 * tag 8192031 for Unicode, 8192030 otherwise.
	 */
	public void setHeaders(HeaderCollection value)
	{
		String headers = value.formatHeaders();

		if (isStoreUnicodeOk())
		{
			setProperty(new MapiProperty(8192031L, TextEncoding.getUnicode().getBytes(headers)));
		}
		else
		{
			setProperty(new MapiProperty(8192030L, TextEncoding.getAscii().getBytes(headers)));
		}
	}

	/** 
	 Gets message flags.
	*/
	public long getFlags()
	{
		checkIsDisposed();

		// A missing property or data shorter than 4 bytes reads as 0. Otherwise the first four
		// bytes are read as an unsigned 32-bit value, and the mask keeps it non-negative as a
		// long.
		if (getProperties().containsKey(235339779L))
		{
			byte[] data = getProperties().get_Item(235339779L).getData();
			if (data != null && data.length >= 4)
			{
				return BitConverter.toUInt32(data, 0) & 0xffffffffL;
			}
		}

		return 0L;
	}

	/** 
	 Indicates whether a read receipt has been requested for message.
	*/
	public boolean getReadReceiptRequested()
	{
		checkIsDisposed();

		if (getProperties().containsKey(2686987L))
		{
			byte[] data = getProperties().get_Item(2686987L).getData();

			// True only when the first four bytes equal 1; setReadReceiptRequested writes exactly
			// 1 or 0.
			if (data != null && data.length >= 4 && TypeConverter.toUInt32(Long.valueOf(BitConverter.toUInt32(data, 0)), 10) == 1L)
			{
				return true;
			}
		}

		return false;
	}

	/** 
	 Sets whether a read receipt is requested.
	*/
	public void setReadReceiptRequested(boolean value)
	{
		setProperty(value ? MapiProperty.createMapiPropertyFromLong(2686987L, 1L) : MapiProperty.createMapiPropertyFromLong(2686987L, 0L));
	}

	/**
	 * Reports 1 for a Unicode store and 0 otherwise, the same values the format constructor tests.
	 */
	public int getMessageFormat()
	{
		return isStoreUnicodeOk() ? 1 : 0;
	}

	/** 
	 Loads MapiMessage instance from the specified stream.
	 
	 @param stream a stream which contains the message data
	 @param options an option which provides additional information about the file being loaded
	*/
	static MapiMessage loadFromStream(Stream stream, LoadOptions options)
	{
		MapiMessage msg = null;

		// reservedNames maps the format name to an index. Indexes 0 to 3 go through MailMessage
		// parsing and Unicode conversion, 4 reads the MSG store, 5 parses TNEF, and anything else
		// throws FormatNotSupportedException.
		switch (reservedNames.getIndex(options.getMessageFormat().toString()))
		{
			case 0:
			case 1:
			case 2:
			case 3:
				msg = fromMailMessage(MailMessage.loadFromStream(stream, options), MapiConversionOptions.getUnicodeFormat());
				break;
			case 4:
				// validateLoadFormat takes the options in a one-element array, the pattern this
				// code uses for by-reference arguments, and the value is read back afterwards.
				LoadOptions[] tempVar = new LoadOptions[] {options};
				validateLoadFormat(stream, tempVar);
				options = tempVar[0];
				msg = loadFromStoreStream(stream, options.getFormatSettings());
				break;
			case 5:
				LoadOptions[] tempVar2 = new LoadOptions[] {options};
				validateLoadFormat(stream, tempVar2);
				options = tempVar2[0];
				msg = loadFromTnefStream(stream);
				break;
			default:
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		// After loading, the backing store becomes the options' format settings. Going through
		// setBackingStore also runs refreshSubject on the loaded message.
		if (options != null)
		{
			msg.setBackingStore(options.getFormatSettings());
		}
		return msg;
	}

	/** 
	 Loads MapiMessage instance from the specified stream.
	 
	 @param stream a stream which contains the message data
	 @param options an option which provides additional information about the file being loaded
	 @return an instance of MapiMessage class
	*/
	public static MapiMessage load(InputStream stream, LoadOptions options)
	{
		return loadFromStream(Stream.fromJava(stream), options);
	}

	/** 
	 Opens the Message file from the local disk.
	 
	 @param fileName the file name of the message file
	 @param options an option which provides additional information about the file being loaded
	 @return an instance of MapiMessage class
	*/
	public static MapiMessage load(String fileName, LoadOptions options)
	{
		// The file stream is disposed in finally whether loading succeeds or throws.
		FileStream fs = FileHelper.openRead(fileName);
		try
		{
			return loadFromStream(fs, options);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/** 
	 Method validates supported formats for loading.
	 
	 @param stream A stream from which the message will be loaded.
	 @param options LoadOptions
	*/
	private static void validateLoadFormat(Stream stream, LoadOptions[] options)
	{
		// A null stream, an unreadable stream, and any format outside the six listed are rejected
		// before anything is read.
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (options[0].getMessageFormat() != MessageFormat.getEml() && options[0].getMessageFormat() != MessageFormat.getMht() && options[0].getMessageFormat() != MessageFormat.getEmlx() && options[0].getMessageFormat() != MessageFormat.getMsg() && options[0].getMessageFormat() != MessageFormat.getHtml() && options[0].getMessageFormat() != MessageFormat.getTnef())
		{
			throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Sets backing store and refreshes the subject.
	 
	 @param store Backing store object.
	*/
	void setBackingStore(Object store)
	{
		// Changing the store can change the subject, so refreshSubject runs on every assignment.
		this.backingStore = store;
		refreshSubject();
	}

	/** 
	 Initialize subject member.
	*/
	private void refreshSubject()
	{
		String subject = null;
		byte[][] contentHolder = new byte[][] {null};
		// readVerified returns a state and fills contentHolder. State 1 formats a suffix from the
		// decoded content, state 0 with client mode 0 takes ByteStrings.readLastText, and any
		// other state leaves subject null so nothing changes.
		int state = VerifiedBlock.readVerified((VerifiedBlock) backingStore, contentHolder);
		byte[] contentWithOptions = contentHolder[0];
		if (state == 1)
		{
			String bodyContent = ByteStrings.decodeBytes(contentWithOptions);
			if (bodyContent == null)
			{
				bodyContent = StringFormatter.EMPTY;
			}

			subject = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{bodyContent});
		}
		else if (state == 0 && ClientFlags.getMode() == 0)
		{
			subject = ByteStrings.readLastText();
		}

		// The suffix is appended only if the current subject does not already end with it, so
		// repeated calls do not stack it. Subject S with suffix X becomes SX, and a second call
		// leaves SX.
		if (subject != null && (getSubject() == null || !StringFormatter.endsWith(getSubject(), subject)))
		{
			setSubject(StringFormatter.concat(new String[]{getSubject(), subject}));
		}
	}

	/** 
	 Creates MapiMessage object from existing outlook file.
	 
	 @param path file name.
	 @return MapiMessage object.
	*/
	public static MapiMessage fromFile(String path)
	{
		// The reader is disposed in finally. The named-property mapping storage is initialised
		// after readMessage returns, so the caller receives a message whose named tags are set up.
		MapiMessageReader reader = new MapiMessageReader(path);
		try
		{
			MapiMessage message = reader.readMessage();
			message.initNamedPropertyMappingStorage();
			return message;
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	/** 
	 Creates MapiMessage object from existing outlook stream.
	 
	 @param stream stream instance.
	 @return MapiMessage object.
	*/
	public static MapiMessage fromStream(InputStream stream)
	{
		// Uses a fresh VerifiedBlock as the store, whereas load later replaces the store with the
		// LoadOptions format settings.
		return loadFromStoreStream(Stream.fromJava(stream), new VerifiedBlock());
	}

	/** 
	 Loads message from stream.
	 
	 @param stream Stream with message data.
	 @param store Store with backing data for message.
	 @return MapiMessage object.
	*/
	static MapiMessage loadFromStoreStream(Stream stream, VerifiedBlock store)
	{
		MapiMessageReader reader = new MapiMessageReader(stream);
		try
		{
			// The store is handed to the reader before readMessage, and the named-property mapping
			// is initialised on the result afterwards, as in fromFile.
			reader.setStore(store);
			MapiMessage message = reader.readMessage();
			message.initNamedPropertyMappingStorage();
			return message;
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	/** 
	 Loads MapiMessage from plain stream.
	 
	 @return MapiMessage object.
	*/
	static MapiMessage loadFromPlainStream(Stream stream)
	{
		return loadFromStoreStream(stream, new VerifiedBlock());
	}

	/** 
	 Creates MapiMessage object from properties collection.
	 
	 @param properties properties to set.
	 @return MapiMessage object.
	*/
	public static MapiMessage fromProperties(MapiPropertyCollection properties)
	{
		// Named properties are removed from the caller's collection itself, because
		// createFromCollection edits the collection it is given.
		return createFromCollection(properties, true);
	}

	/** 
	 Creates MapiMessage object from a message file.
	 
	 @param fileName Eml file name with message.
	 @return MapiMessage object.
	*/
	public static MapiMessage fromMailMessage(String fileName)
	{
		// Null and empty names are rejected before MailMessage.load is tried.
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return fromMailMessage(MailMessage.load(fileName));
	}

	/** 
	 Creates MapiMessage object from MailMessage with default conversion options.
	 
	 @param mailMessage MailMessage object to convert.
	 @return MapiMessage object.
	*/
	public static MapiMessage fromMailMessage(MailMessage mailMessage)
	{
		if (mailMessage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The default conversion uses the ASCII format. The mail message's sync root then becomes
		// the backing store, which also runs refreshSubject.
		MapiMessage result = fromMailMessage(mailMessage, MapiConversionOptions.getASCIIFormat());
		result.setBackingStore(mailMessage.getSyncRoot());
		return result;
	}

	/** 
	 Creates MapiMessage object from MailMessage object.
	 
	 @param mailMessage MailMessage object to convert.
	 @param options Conversion options.
	 @return MapiMessage object.
	*/
	public static MapiMessage fromMailMessage(MailMessage mailMessage, MapiConversionOptions options)
	{
		if (mailMessage == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// A modified TNEF payload is converted from the TNEF properties. Any runtime failure there
		// falls back to the plain conversion instead of propagating.
		if (mailMessage.getTnefData() != null && mailMessage.getTnefData().modified)
		{
			try
			{
				return convertMailMessage(mailMessage, options);
			}
			catch (RuntimeException ex)
			{
				return convertPlainMailMessage(mailMessage, options);
			}
		}

		// Evaluates as (not signed and not encrypted) or signature not preserved. A signed message
		// with preserveSignature false still takes this branch; signed or encrypted with it true
		// goes to convertWithOriginalAttachment.
		if (!mailMessage.isSigned() && !mailMessage.isEncrypted() || !options.getPreserveSignature())
		{
			for (AlternateView alternateView : mailMessage.getAlternateViews())
			{
				// The first alternate view whose media type matches the decoded constant sends the
				// whole message through convertAlternateViewMessage.
				if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
				{
					return convertAlternateViewMessage(mailMessage, options);
				}
			}

			return convertPlainMailMessage(mailMessage, options);
		}

		return convertWithOriginalAttachment(mailMessage, options);
	}

	/** 
	 Takes the attachments out of the msg file.
	 
	 @param path Msg file name.
	 @return Attachment collection.
	*/
	public static MapiAttachmentCollection removeAttachments(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (path.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Both path helpers reject null and empty paths, then hand the work to MsgStorageUtil.
		return MsgStorageUtil.readAttachments(path);
	}

	/** 
	 Destroys attachments data of the msg file.
	 
	 @param path Path to msg file.
	*/
	public static void destroyAttachments(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (path.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MsgStorageUtil.stripNamedProperties(path);
	}

	/** 
	 Loads message from stream in Tnef format.
	 
	 @param stream Input stream with message data.
	 @return MapiMessage instance.
	*/
	static MapiMessage loadFromTnefStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		// ContentTypes parses the TNEF stream and builds the message; saveAsTnefStream uses the
		// same class in the other direction.
		ContentTypes types = new ContentTypes(stream);

		return types.toMapiMessage();
	}

	/** 
	 Creates MapiMessage from TNEF data.
	 
	 @param stream Input stream with message data.
	 @return MapiMessage instance.
	*/
	public static MapiMessage loadFromTnef(InputStream stream)
	{
		return loadFromTnefStream(Stream.fromJava(stream));
	}

	/** 
	 Creates MapiMessage from TNEF data.
	 
	 @param fileName Path to input file.
	 @return MapiMessage instance.
	*/
	public static MapiMessage loadFromTnef(String fileName)
	{
		// Null and empty names raise ArgumentException here, while isMsgFormat raises
		// ArgumentNullException for both.
		if (StringFormatter.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream fs = FileHelper.openRead(fileName);
		try
		{
			return loadFromTnefStream(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/** 
	 Checks that file is Outlook message.
	 
	 @param fileName Path to file.
	 @return True is message file, false otherwise.
	*/
	public static boolean isMsgFormat(String fileName)
	{
		if (StringFormatter.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = FileHelper.openRead(fileName);
		try
		{
			return isMsgStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Checks that stream contains Outlook message.
	 
	 @param stream Stream to check.
	 @return True is message stream, false otherwise.
	*/
	static boolean isMsgStream(Stream stream)
	{
		// The test is the compound-file check alone. createAttachment uses it to choose between
		// MSG and EML load options for embedded messages.
		return FileFormatUtil.isValidCompoundFile(stream);
	}

	/** 
	 Checks that stream contains Outlook message.
	 
	 @param stream Stream to check.
	 @return True is message stream, false otherwise.
	*/
	public static boolean isMsgFormat(InputStream stream)
	{
		return isMsgStream(Stream.fromJava(stream));
	}

	/** 
	 Sets string property value.
	 
	 @param propTag Property tag.
	 @param value String value to set.
	*/
	public void setStringPropertyValue(long propTag, String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The low byte of the tag is the type, and only 30 (0x1E) and 31 (0x1F) are accepted.
		long propType = propTag & 0xffL;

		if (propType != 31L && propType != 30L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		TextEncoding encoder = TextEncoding.getAscii();

		// The type is then forced to match the store. For example, tag 3604510 (0x0037001E)
		// becomes 3604511 on a Unicode store, and a 0x1F tag becomes 0x1E on an ANSI store.
		if (isStoreUnicodeOk())
		{
			encoder = TextEncoding.getUnicode();
			propTag = propTag & 0xffff0000L | 0x1fL;
		}
		else
		{
			propTag = propTag & 0xffff0000L | 0x1eL;
		}

		MapiProperty property = MapiProperty.createStringProperty(propTag, value, encoder);
		setProperty(property);
	}

	/** 
	 Adds custom property to message.
	 
	 @param property Property to add.
	 @param stringNameId Name of property.
	*/
	public void addCustomProperty(MapiProperty property, String stringNameId)
	{
		// The property is stored first, then registered under a string name in the public-strings
		// property set.
		setProperty(property);
		getNamedPropertyMapping().registerStringIdMapping(property, stringNameId, MapiNamedPropertyMappingStorage.publicStringsGuid.getGuidString());
		// The named property with long id 34112 holds a binary list of name entries. If it exists,
		// appendNameEntry adds one and increments its count; otherwise buildAddressRecord creates
		// the list with a count of 1.
		long namedNameId = getNamedPropertyTag(34112);
		byte[] inputData = tryGetPropertyData(namedNameId);

		if (inputData != null)
		{
			setProperty(MapiProperty.createMapiPropertyFromBytes(namedNameId, appendNameEntry(inputData, stringNameId, property.getDataType())));
		}
		else
		{
			setLidProperty(258, buildAddressRecord(stringNameId, property.getDataType()), 34112L, KnownPropertySets.COMMON.getGuidString());
		}
	}

	/** 
	 Gets message as item of the kind given by its message class.
	 
	 @return IMapiMessageItem object.
	*/
	public IMapiMessageItem toMapiMessageItem()
	{
		checkIsDisposed();
		// The message class is compared with decoded constants using comparison mode 5. The first
		// pair returns a deep copy, the other matches wrap this instance in a typed item, and an
		// unmatched class throws NotSupportedException.
		if (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) || StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return deepClone();
		}
		else if (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new MapiNote(this);
		}
		else if (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new MapiContact(this);
		}
		else if (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new MapiDistributionList(this);
		}
		else if (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new MapiJournal(this);
		}
		else if (StringFormatter.startsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) || StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) || StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			// Reached through a prefix match or either of two exact matches, so any class starting
			// with the prefix constant becomes a calendar item.
			return new MapiCalendar(this);
		}
		else if (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new MapiTask(this);
		}
		else
		{
			throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{getMessageClass()}));
		}
	}

	/** 
	 Converts the MapiMessage object into a MailMessage object
	 
	 @param options Conversion options.
	 @return MailMessage object.
	*/
	public MailMessage toMailMessage(MailConversionOptions options)
	{
		checkIsDisposed();
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The converter is chosen by message class, and its embed flag is set from the options
		// before either conversion runs.
		MapiMessageConverter provider = MessageConverter.getInstance().findProvider(getMessageClass());
		provider.setEmbedMessages(options.getPreserveEmbeddedMessageFormat());
		MailMessage mailMessage = null;

		// ConvertAsTnef selects the conversion that carries the message as an attachment.
		if (options.getConvertAsTnef())
		{
			mailMessage = provider.toMailMessageWithAttachment(this);
		}
		else
		{
			mailMessage = provider.toMailMessage(this);
		}

		// The backing store becomes the state of the resulting mail message.
		mailMessage.setState(backingStore);

		return mailMessage;
	}

	/** 
	 Saves the MapiMessage object into a file
	 
	 @param fileName Output file name.
	 @param options Save options.
	*/
	public void save(String fileName, SaveOptions options)
	{
		checkIsDisposed();
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = new FileStream(fileName, 2);
		try
		{
			saveWithOptions(stream, options);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Saves the MapiMessage object into a stream
	 
	 @param stream Output stream.
	 @param options Save options.
	*/
	void saveWithOptions(Stream stream, SaveOptions options)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Indexes 0 to 3 save through a MailMessage conversion, 4 writes MSG, and anything else
		// throws InvalidOperationException.
		switch (reservedNames.getIndex(options.getMailMessageSaveType().toString()))
		{
			case 0:
			case 1:
			case 2:
			case 3:
				MailConversionOptions mailConversionOptions = new MailConversionOptions();
				// Only EmlSaveOptions carries the embedded-format flag; other option types keep
				// the MailConversionOptions default.
				EmlSaveOptions emlOptions = TypeConverter.safeCast(options, EmlSaveOptions.class);

				if (emlOptions != null)
				{
					mailConversionOptions.setPreserveEmbeddedMessageFormat(emlOptions.getPreserveEmbeddedMessageFormat());
				}

				toMailMessage(mailConversionOptions).saveToStream(stream, options);
				break;
			case 4:
				// The Unicode save type writes this instance directly on a Unicode store and a
				// converted clone otherwise. The ANSI path mirrors this, so the instance itself is
				// never retagged by saving.
				if (options.getMailMessageSaveType().equals(MailMessageSaveType.getOutlookMessageFormatUnicode()))
				{
					if (isStoreUnicodeOk())
						writeMsgToStream(stream);
					else
						toUnicodeMessage().writeMsgToStream(stream);
				}
				else
				{
					if (!isStoreUnicodeOk())
						writeMsgToStream(stream);
					else
						toAnsiMessage().writeMsgToStream(stream);
				}

				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Saves the MapiMessage object into a stream
	 
	 @param stream Output stream.
	 @param options Save options.
	*/
	public void save(OutputStream stream, final SaveOptions options)
	{
		// StreamCallbackHelper adapts the OutputStream to the internal Stream type and calls
		// invoke with it.
		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream messageStream)
			{
				MapiMessage.this.saveWithOptions(messageStream, options);
			}
		});
	}

	/** 
	 Saves a MapiMessage object to a Stream in TNEF format.
	 
	 @param stream Output stream.
	*/
	void saveAsTnefStream(Stream stream)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// ContentTypes builds the TNEF representation from this message, and write2 emits it to
		// the stream.
		ContentTypes types = new ContentTypes(this);
		types.write2(stream);
	}

	/** 
	 Saves a MapiMessage object to a Stream in TNEF format.
	 
	 @param stream Output stream.
	*/
	public void saveAsTnef(OutputStream stream)
	{
		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream messageStream)
			{
				MapiMessage.this.saveAsTnefStream(messageStream);
			}
		});
	}

	/** 
	 Saves a MapiMessage object to a file in TNEF format.
	 
	 @param fileName Name of the output file.
	*/
	public void saveAsTnef(String fileName)
	{
		checkIsDisposed();

		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		FileStream stream = new FileStream(fileName, 2);
		try
		{
			saveAsTnefStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Saves a MapiMessage object to a file in Outlook Message File Format
	 
	 @param fileName Name of the output file.
	*/
	public void save(String fileName)
	{
		checkIsDisposed();
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = new FileStream(fileName, 2);
		try
		{
			writeMsgToStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Saves MapiMessage object as template in MSG format.
	 
	 @param fileName Output template name.
	*/
	public void saveAsTemplate(String fileName)
	{
		checkIsDisposed();
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = new FileStream(fileName, 2);
		try
		{
			writeTemplateToStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Writes MapiMessage object to stream in Outlook Message File Format
	 
	 @param stream Output stream to write message.
	*/
	void writeMsgToStream(Stream stream)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// The message writer and the template writer differ only in the GUID constant given to the
		// PropertyStorage.
		writeStorage(stream, new PropertyStorage(new GuidGenerator(StringDecoder.decode(new byte[]{}))));
	}

	/** 
	 Writes a MapiMessage object to stream in Outlook Message File Format
	 
	 @param stream Output stream.
	*/
	public void save(OutputStream stream)
	{
		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream messageStream)
			{
				MapiMessage.this.writeMsgToStream(messageStream);
			}
		});
	}

	/** 
	 Writes MapiMessage object as template to stream in MSG format.
	 
	 @param stream Output stream to write message.
	*/
	void writeTemplateToStream(Stream stream)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		writeStorage(stream, new PropertyStorage(new GuidGenerator(StringDecoder.decode(new byte[]{}))));
	}

	/** 
	 Saves a MapiMessage object as template to a Stream in Outlook Message File Format
	 
	 @param stream Output stream.
	*/
	public void saveAsTemplate(OutputStream stream)
	{
		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream messageStream)
			{
				MapiMessage.this.writeTemplateToStream(messageStream);
			}
		});
	}

	/** 
	 Writes message data into the storage and saves the storage to given stream.
	 
	 @param stream Output stream to write.
	 @param storage Storage to fill with message data.
	*/
	private void writeStorage(Stream stream, PropertyStorage storage)
	{
		// The named-property mapping goes in first, as its own entry under the name it reports.
		if (getNamedPropertyMapping() != null)
		{
			storage.getRootEntry().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
		}

		// A non-empty cached header collection is written back into the transport-header property
		// before the property loop, so edits made through getHeaders are saved with the message.
		if (headerCollection != null && headerCollection.size() != 0)
		{
			setProperty(new MapiProperty(isStoreUnicodeOk() ? 8192031L : 8192030L, isStoreUnicodeOk() ? TextEncoding.getUnicode().getBytes(headerCollection.formatHeaders()) : TextEncoding.getAscii().getBytes(headerCollection.formatHeaders())));
		}

		// Every property is offered to writePropertyStreams, which returns at once for properties
		// not stored as streams.
		Iterator iterator = getProperties().getKeys().iterator();
		while (iterator.hasNext())
		{
			long key = (Long) iterator.next();
			MapiProperty property = getProperties().get_Item(key);
			writePropertyStreams(storage.getRootEntry(), property);
		}

		for (int i = 0; i < recipients.size(); i++)
		{
			// Each recipient gets one entry named by formatting its position, 0 upward.
			storage.getRootEntry().addItem(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}), recipients.get_Item(i).getContent());
		}

		for (int i = 0; i < attachments.size(); i++)
		{
			// An attachment's stored number in tag 237043715 names its entry when present,
			// otherwise its list position is used; convertWithOriginalAttachment sets that tag to
			// 0.
			int index = i;

			if (attachments.get_Item(i).getProperties().containsKey(237043715L))
			{
				index = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
			}

			String attachEntryName = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
			storage.getRootEntry().addItem(attachEntryName, attachments.get_Item(i).getContent());

			// For attachments with object data, the default data item is removed and replaced by
			// an embedded MSG storage or an OLE document storage.
			if (attachments.get_Item(i).getObjectData() != null)
			{
				//save embedded object

				//delete default data into attachment
				((MappingContext) storage.getRootEntry().get_Item(attachEntryName)).removeItem(StringDecoder.decode(new byte[]{}));

				if (attachments.get_Item(i).getObjectData().isOutlookMessage())
				{
					writeEmbeddedMessage(TypeConverter.safeCast(storage.getRootEntry().get_Item(attachEntryName), MappingContext.class), attachments.get_Item(i).getObjectData());
				}
				else
				{
					writeOleDocument(TypeConverter.safeCast(storage.getRootEntry().get_Item(attachEntryName), MappingContext.class), attachments.get_Item(i).getObjectData());
				}
			}
		}

		//write common datastore
		storage.getRootEntry().addItem(getPropertyStream().getName(), getPropertyStream().getContent());

		// The property stream is added after every setProperty call above, including the header
		// write, and the whole storage is then serialised to the stream in one pass.
		storage.writeToStream(stream);
	}

	/** 
	 Writes the data streams of a property.
	*/
	private void writePropertyStreams(MappingContext parent, MapiProperty property)
	{
		// Properties not stored as streams are skipped here.
		if (!property.isStoredAsStream())
		{
			return;
		}

		// The stream name is formatted from the full tag, and the type is its low 16 bits.
		String str = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
		int dataType = (int) (property.getTag() & 0xffffL);

		switch (dataType)
		{
			// Multi-valued strings: 4126 encodes with the message code page, 4127 with UTF-16.
			// Each value gets its own indexed stream plus a 4-byte length in the size stream
			// written under the base name, and null entries become empty strings but still take an
			// index.
			case 4126:
			case 4127:
			{
				TextEncoding encoder = dataType != 4127 ? EncodingUtils.getEncodingByCodePage(getCodePage()) : TextEncoding.getUnicode();

				MemoryStream sizeStrm = new MemoryStream();
				try
				{
					int indexStr = 0;
					for (Object obj : property.getMVEntries())
					{
						String strValue = TypeConverter.safeCast(obj, String.class);
						if (strValue == null)
						{
							strValue = StringFormatter.EMPTY;
						}

						byte[] strData = encoder.getBytes(StringFormatter.concat(new String[]{strValue, ""}));
						sizeStrm.write(BitConverter.getBytesInt32(strData.length), 0, 4);

						parent.addStream(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{str, Integer.valueOf(indexStr)}), new MemoryStream(strData));

						indexStr++;
					}
					parent.addStream(str, new MemoryStream(sizeStrm.toArray()));
				}
				finally
				{
					if (sizeStrm != null)
					{
						sizeStrm.dispose();
					}
				}
				break;
			}
			// Multi-valued binary: each length takes 8 bytes. Null entries are skipped without
			// using an index, so stream indexes stay consecutive.
			case 4354:
			{
				MemoryStream sizeStream = new MemoryStream();
				try
				{
					int indexBin = 0;
					for (Object obj : property.getMVEntries())
					{
						byte[] binValue = TypeConverter.safeCast(obj, byte[].class);
						if (binValue != null)
						{
							sizeStream.write(BitConverter.getBytesInt64(binValue.length), 0, 8);

							parent.addStream(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{str, Integer.valueOf(indexBin)}), new MemoryStream(binValue));

							indexBin++;
						}
					}
					parent.addStream(str, new MemoryStream(sizeStream.toArray()));
				}
				finally
				{
					if (sizeStream != null)
					{
						sizeStream.dispose();
					}
				}
				break;
			}
			// Every other type writes its raw data under the base name.
			default:
				parent.addStream(str, new MemoryStream(property.getData()));
				break;
		}
	}

	/** 
	 Checks if message was bounced and parses verbose error.
	 
	 @return Bounce result object.
	*/
	public BounceResult checkBounced()
	{
		// BounceParser reads this message and returns its parse result.
		BounceParser bounce = new BounceParser();
		return bounce.parseMapi(this);
	}

	/** 
	 Creates Mapi node object.
	 
	 @param tag
	 @return MapiNode object.
	*/
	@Override
	public MapiNode createMapiNode(String tag)
	{
		checkIsDisposed();
		return MapiNodeFactory.getInstance().createMapiNode(tag);
	}

	/** 
	 Creates new instance of MapiMessage object with full data copy.
	 
	 @return Copy of MapiMessage object.
	*/
	public MapiMessage deepClone()
	{
		checkIsDisposed();

		// Copies by writing MSG bytes to memory and reading them back with the same backing store.
		// The clone is rebuilt from serialised data rather than shared collections.
		MemoryStream stream = new MemoryStream();
		try
		{
			writeMsgToStream(stream);

			MapiMessage cloned = loadFromStoreStream(stream, (VerifiedBlock) backingStore);

			stream.close();

			return cloned;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Creates new MapiMessage object using given properties collection.
	 
	 @param properties Properties to create MapiMessage object.
	 @param cleanupData If true, named properties are removed.
	 @return MapiMessage object.
	*/
	static MapiMessage createFromCollection(MapiPropertyCollection properties, boolean cleanupData)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (properties.size() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (cleanupData)
		{
			// The keys are copied to an array first, so removal does not run while the
			// collection's own keys are being iterated.
			Long[] keysTemp = new Long[properties.size()];
			properties.getKeys().copyToTArray(keysTemp, 0);
			for (Long key : keysTemp)
			{
				long keyValue = key;
				// Removes tags whose upper 16 bits lie in 32768..65534. For example, 0x8001001F
				// shifts to 0x8001 = 32769 and is removed, while 0x0037001F shifts to 55 and
				// stays.
				if (keyValue >> 16 >= 32768L && keyValue >> 16 <= 65534L)
				{
					properties.remove(keyValue);
				}
			}
		}

		return new MapiMessage(properties);
	}

	/** 
	 Converts MailMessage with Tnef to MapiMessage format.
	 
	 @param mailMessage MailMessage object.
	 @param options Message conversion options.
	 @return MapiMessage object.
	*/
	private static MapiMessage convertMailMessage(MailMessage mailMessage, MapiConversionOptions options)
	{
		// Starts from the property set decoded from TNEF and layers the MIME data on top.
		MapiMessage resultMessage = mailMessage.getTnefData().toMapiMessage();

		// unicodeOk and unicodeShift hold the same 0 or 1 value: one selects encoders, the other
		// offsets text tags by one.
		int unicodeOk = resultMessage.isStoreUnicodeOk() ? 1 : 0;
		int unicodeShift = unicodeOk == 1 ? 1 : 0;

		//set transport headers
		resultMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(8192030L + unicodeShift, (unicodeOk == 1 ? TextEncoding.getUnicode() : mailMessage.currentTextEncoding()).getBytes(mailMessage.toMimeString())));

		//Do not rewrite property values with null.
		if (DateTime.op_Inequality(mailMessage.getDateTime(), DateTime.MinValue))
		{
			// Both submit and delivery tags take the mail date. A MinValue date leaves the TNEF
			// values in place.
			resultMessage.setProperty(MapiProperty.createDateTimeProperty(3735616L, mailMessage.getDateTime().Clone()));
			resultMessage.setProperty(MapiProperty.createDateTimeProperty(235274304L, mailMessage.getDateTime().Clone()));
		}

		MailAddress address = mailMessage.getSender();

		// The Sender header wins over From. With neither, no sender properties are written.
		if (address == null)
		{
			address = mailMessage.getFrom();
		}

		if (address != null)
		{
			String rawAddress = address.getAddress();
			byte[] senderCodedAddr = unicodeOk == 1 ? TextEncoding.getUnicode().getBytes(rawAddress) : mailMessage.currentTextEncoding().getBytes(rawAddress);
			// An empty display name falls back to the address.
			String displayName = address.getDisplayName().length() > 0 ? address.getDisplayName() : address.getAddress();
			byte[] senderDisplayNameCoded = unicodeOk == 1 ? TextEncoding.getUnicode().getBytes(displayName) : mailMessage.currentTextEncoding().getBytes(displayName);

			String senderNameForProperty = StringFormatter.format("", new Object[]{StringFormatter.normalizeCase(rawAddress)});
			byte[] senderSearchKey = TextEncoding.getAscii().getBytes(senderNameForProperty);

			// The same search key and entry id go into both the represented-sender and the sender
			// tag groups.
			resultMessage.setProperty(new MapiProperty(3866882L, senderSearchKey));
			resultMessage.setProperty(new MapiProperty(203227394L, senderSearchKey));

			byte[] senderEntryId = MapiPropertyWriter2.createEntryId(rawAddress, null, StringDecoder.decode(new byte[]{}));

			resultMessage.setProperty(new MapiProperty(4260098L, senderEntryId));
			resultMessage.setProperty(new MapiProperty(202965250L, senderEntryId));

			resultMessage.setProperty(new MapiProperty(4325406L + unicodeShift, senderDisplayNameCoded));
			resultMessage.setProperty(new MapiProperty(203030558L + unicodeShift, senderDisplayNameCoded));

			resultMessage.setProperty(new MapiProperty(6619166L + unicodeShift, senderCodedAddr));

			// The sender email tag is written only for an empty or valid address, while the
			// represented-sender address tag just above is written unconditionally.
			if (StringFormatter.isNullOrEmpty(rawAddress) || MapiPropertyWriter2.isValidAddress(rawAddress))
			{
				resultMessage.setProperty(new MapiProperty(203358238L + unicodeShift, senderCodedAddr));
			}

			// Defaults are filled only where TNEF did not supply a value. The second date tag
			// copies the first one's raw data.
			if (!resultMessage.getProperties().containsKey(805830720L) && resultMessage.getProperties().containsKey(805765184L))
			{
				resultMessage.setProperty(new MapiProperty(805830720L, resultMessage.getProperties().get_Item(805765184L).getData()));
			}

			if (!resultMessage.getProperties().containsKey(267649027L))
			{
				resultMessage.setProperty(new MapiProperty(267649027L, BitConverter.getBytesInt64(7L)));
			}

			if (!resultMessage.getProperties().containsKey(267845635L))
			{
				resultMessage.setProperty(new MapiProperty(267845635L, BitConverter.getBytesInt64(1L)));
			}
		}

		// Recipients are rebuilt only when To is non-empty, and the TNEF recipients are cleared
		// first. Each new recipient's index is the current count, so indexes run on through To, CC
		// and BCC.
		if (mailMessage.getTo() != null && mailMessage.getTo().size() != 0)
		{
			resultMessage.recipients.clear();
			//Handle To addresses
			for (MailAddress currentAddress : mailMessage.getTo())
			{
				MapiRecipient singleRecipient = new MapiRecipient(currentAddress.getAddress(), currentAddress.getDisplayName(), 1, resultMessage.getRecipients().size(), unicodeOk, resultMessage.getCodePage());
				resultMessage.recipients.addMapiRecipient(singleRecipient);
			}

			// Display strings are built from the address lists with joinAddresses, honouring the
			// preserve-original-addresses option.
			String toAddresses = MapiPropertyWriter2.joinAddresses(mailMessage.getTo(), options.getPreserveOriginalAddresses());

			byte[] multiAddressCoded = unicodeOk == 1 ? TextEncoding.getUnicode().getBytes(toAddresses) : mailMessage.currentTextEncoding().getBytes(toAddresses);

			resultMessage.setProperty(new MapiProperty(235143198L + unicodeShift, multiAddressCoded));

			if (mailMessage.getCC() != null && mailMessage.getCC().size() != 0)
			{
				for (MailAddress currentAddress : mailMessage.getCC())
				{
					MapiRecipient singleRecipient = new MapiRecipient(currentAddress.getAddress(), currentAddress.getDisplayName(), 2, resultMessage.getRecipients().size(), unicodeOk, resultMessage.getCodePage());
					resultMessage.recipients.addMapiRecipient(singleRecipient);
				}

				String ccAddresses = MapiPropertyWriter2.joinAddresses(mailMessage.getCC(), options.getPreserveOriginalAddresses());

				byte[] ccAddressCoded = unicodeOk == 1 ? TextEncoding.getUnicode().getBytes(ccAddresses) : mailMessage.currentTextEncoding().getBytes(ccAddresses);

				resultMessage.setProperty(new MapiProperty(235077662L + unicodeShift, ccAddressCoded));
			}

			if (mailMessage.getBcc() != null && mailMessage.getBcc().size() != 0)
			{
				String bccAddresses = MapiPropertyWriter2.joinAddresses(mailMessage.getBcc(), options.getPreserveOriginalAddresses());
				byte[] bccAddressCoded = unicodeOk == 1 ? TextEncoding.getUnicode().getBytes(bccAddresses) : mailMessage.currentTextEncoding().getBytes(bccAddresses);
				//Setting Display-bcc
				resultMessage.setProperty(new MapiProperty(235012126L + unicodeShift, bccAddressCoded));

				for (MailAddress currentAddress : mailMessage.getBcc())
				{
					MapiRecipient singleRecipient = new MapiRecipient(currentAddress.getAddress(), currentAddress.getDisplayName(), 3, resultMessage.getRecipients().size(), unicodeOk, resultMessage.getCodePage());
					resultMessage.recipients.addMapiRecipient(singleRecipient);
				}
			}
		}

		// Flags start at 1 and gain 0x10 when any attachment exists, so a message with two
		// attachments gets 0x11.
		long messageFlags = 1L;
		if (resultMessage.getAttachments().size() > 0)
		{
			messageFlags |= 0x10L;
		}

		for (MapiAttachment attachment : resultMessage.getAttachments())
		{
			// Attachment properties missing after TNEF decoding get the defaults 1 and -1.
			if (!attachment.getProperties().containsKey(923074563L))
			{
				attachment.setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 1L));
			}

			if (!attachment.getProperties().containsKey(923467779L))
			{
				attachment.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, -1L));
			}
		}

		resultMessage.setMessageFlags(messageFlags);

		// The result is converted only when the requested format differs from the store: Unicode
		// requested on ANSI data goes through toUnicodeMessage, ANSI requested on Unicode data
		// through toAnsiMessage.
		if (options.getFormat() == 1 && unicodeOk == 0)
		{
			return resultMessage.toUnicodeMessage();
		}
		else if (options.getFormat() == 0 && unicodeOk == 1)
		{
			return resultMessage.toAnsiMessage();
		}

		return resultMessage;
	}

	/** 
	 Converts a plain MailMessage without any multipart tags.
	 
	 @param mailMessage MailMessage object to convert.
	 @param options Message conversion options.
	 @return MapiMessage object.
	*/
	private static MapiMessage convertPlainMailMessage(MailMessage mailMessage, MapiConversionOptions options)
	{
		// Starts from a message with no sender, a decoded To constant and empty subject and body.
		// populateFromMailMessage overwrites these and clears the recipients before adding the
		// real ones.
		return populateFromMailMessage(mailMessage, new MapiMessage(null, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY, StringFormatter.EMPTY, options.getFormat()), options);
	}

	/** 
	 Gets a Unicode copy of the MapiMessage.
	 
	 @return MapiMessage object.
	*/
	MapiMessage toUnicodeMessage()
	{
		// Works on a deep clone, so this message keeps its ANSI tags.
		MapiMessage unicodeMessage = deepClone();

		//iterate main message properties
		convertBodyTypeProperties(unicodeMessage.getProperties(), 30L, 31L);

		//iterate recipient properties
		Iterator iterator = unicodeMessage.getRecipients().iterator();
		while (iterator.hasNext())
		{
			// Recipients and attachments carry their own text properties and are converted in the
			// same way.
			convertBodyTypeProperties(((MapiRecipient) iterator.next()).getProperties(), 30L, 31L);
		}

		//iterate attachments
		Iterator attachmentIterator = unicodeMessage.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			convertBodyTypeProperties(((MapiAttachment) attachmentIterator.next()).getProperties(), 30L, 31L);
		}

		//change store support mask
		unicodeMessage.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		// cachedCodePage is reset on the copy; convertBodyTypeProperties ran on this instance and
		// used its code page for re-encoding.
		unicodeMessage.cachedCodePage = 0;

		return unicodeMessage;
	}

	/** 
	 Gets an ANSI copy of the MapiMessage.
	 
	 @return MapiMessage object.
	*/
	private MapiMessage toAnsiMessage()
	{
		MapiMessage ansiMessage = deepClone();

		//iterate main message properties
		convertBodyTypeProperties(ansiMessage.getProperties(), 31L, 30L);

		//iterate recipient properties
		Iterator iterator = ansiMessage.getRecipients().iterator();
		while (iterator.hasNext())
		{
			convertBodyTypeProperties(((MapiRecipient) iterator.next()).getProperties(), 31L, 30L);
		}

		//iterate attachments
		Iterator attachmentIterator = ansiMessage.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			convertBodyTypeProperties(((MapiAttachment) attachmentIterator.next()).getProperties(), 31L, 30L);
		}

		//change store support mask
		MapiProperty property = MapiProperty.createMapiPropertyFromLong(873267203L, 3705L);
		ansiMessage.setProperty(property);
		// The support mask is also added to the property stream's own collection, a step
		// toUnicodeMessage does not take.
		ansiMessage.getPropertyStream().getProperties().add(873267203L, property);

		return ansiMessage;
	}

	/**
	 * Retags every property of currentType to neededType in the given collection. Single-valued
	 * text is re-encoded between UTF-16 and the message code page, and multi-valued 4126/4127 only
	 * swap their type. Changes are collected and applied after the loop, so the collection is not
	 * modified while it is enumerated.
	 */
	private void convertBodyTypeProperties(MapiPropertyCollection properties, long currentType, long neededType)
	{
		TextEncoding defEncoder = EncodingUtils.getEncodingByCodePage(getCodePage());

		List deleteList = new List<>();
		List addList = new List<>();

		for (MapiProperty currentProp : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			//handle single-value string property
			if (currentProp.getDataType() == TypeConverter.toUInt32(Long.valueOf(currentType), 10))
			{
				// The old tag is always scheduled for removal, so text with null or empty data is
				// dropped rather than converted.
				deleteList.addItem(currentProp.getTag());

				if (currentProp.getData() != null && currentProp.getData().length != 0)
				{
					// The type is replaced in the low 16 bits, e.g. 0x0037001E becomes 0x0037001F.
					// From type 31 the data decodes as UTF-16 and encodes with the code page;
					// otherwise the reverse.
					long longTag = currentProp.getTag() & 0xffff0000L | TypeConverter.toInt64(neededType, 10);
					currentProp.updateData((TypeConverter.toUInt32(Long.valueOf(currentType), 10) == 31L ? defEncoder : TextEncoding.getUnicode()).getBytes((TypeConverter.toUInt32(Long.valueOf(currentType), 10) == 31L ? TextEncoding.getUnicode() : defEncoder).getString(currentProp.getData())));
					currentProp.setTag(longTag);

					addList.addItem(currentProp);
				}
			}

			//handle multi-value
			if (currentProp.getDataType() != 4126 && currentProp.getDataType() != 4127)
			{
				continue;
			}

			// Multi-valued strings swap 4126 and 4127 whatever currentType is, so each call from
			// toUnicodeMessage or toAnsiMessage flips them both ways. Their entry values are not
			// re-encoded.
			deleteList.addItem(currentProp.getTag());

			//convert property
			currentProp.setTag(currentProp.getTag() & 0xffff0000L | TypeConverter.toInt64(Long.valueOf(TypeConverter.toUInt32(Integer.valueOf(currentProp.getDataType() == 4126 ? 4127 : 4126), 9)), 10));
			addList.addItem(currentProp);
		}

		//modify collection
		Iterator iterator = deleteList.iterator();
		while (iterator.hasNext())
		{
			// All removals happen before any addition, so a converted property re-added under its
			// new tag is not removed again.
			properties.remove(((Long) iterator.next()).longValue());
		}

		for (MapiProperty obj : (List<MapiProperty>) addList)
		{
			properties.set_Item(obj.getTag(), obj);
		}
	}

	/** 
	 Adds attachment to the message.
	 
	 @param value Attachment to add.
	 @param signed Property type.
	 @param tag Tag id.
	*/
	@Override
	public void setProperty(MapiAttachment value, long signed, long tag)
	{
		// Below three existing attachments, the value is always added. From three on, readVerified
		// decides: state 1, or state 0 with client mode 0, leaves the attachment out and marks the
		// subject with subjectSuffix instead; every other state adds it.
		if (getAttachments().size() >= 3)
		{
			byte[][] contentHolder = new byte[][] {null};
			int state = VerifiedBlock.readVerified((VerifiedBlock) backingStore, contentHolder);
			byte[] contentWithOptions = contentHolder[0];
			if (state != 1 && (state != 0 || ClientFlags.getMode() != 0))
			{
				attachments.addMapiAttachment(value);
			}
			else if (StringFormatter.isNullOrEmpty(getSubject()))
			{
				// An empty subject becomes the suffix alone. A non-empty subject gets it appended
				// through a decoded format, unless it already contains the suffix.
				setSubject(subjectSuffix);
			}
			else if (!StringFormatter.includes(getSubject(), subjectSuffix))
			{
				setSubject(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{getSubject(), subjectSuffix}));
			}
		}
		else
		{
			attachments.addMapiAttachment(value);
		}
	}

	/** 
	 Adds recipient to the message.
	 
	 @param value Recipient to add.
	 @param signed Property type.
	 @param tag Tag id.
	*/
	@Override
	public void setProperty(MapiRecipient value, long signed, long tag)
	{
		// Adds the recipient without checks; the signed and tag arguments are not used.
		recipients.addMapiRecipient(value);
	}

	/** 
	 Sets property holding the low byte of the value.
	 
	 @param value Value to store.
	 @param signed Property type.
	 @param tag Property tag.
	*/
	@Override
	public void setProperty(long value, long signed, long tag)
	{
		//convert value to 8 byte data
		byte[] destArray = new byte[8];
		// Only the low byte of value is kept. For example, 0x1234 stores 0x34, and the other seven
		// bytes stay zero.
		destArray[0] = (byte) (int) (value & 0xffL);
		destArray[1] = 0;
		destArray[2] = 0;
		destArray[3] = 0;

		MapiProperty property = new MapiProperty(tag, MapiProperty.SIGNED_VALUE, destArray);

		properties.add(tag, property);
	}

	/** 
	 Sets NamedPropertyMappingStorage.
	 
	 @param value MapiNamedPropertyMappingStorage object.
	*/
	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
	{
		this.namedPropertyMappingStorage = value;
	}

	/** 
	 Converts a signed or encrypted MailMessage keeping its original content as an attachment.
	 
	 @param mailMessage MailMessage to convert.
	 @param options Conversion options.
	 @return Converted MapiMessage object.
	*/
	private static MapiMessage convertWithOriginalAttachment(MailMessage mailMessage, MapiConversionOptions options)
	{
		// Reads the original header text before conversion. It later goes into a named property,
		// and for one media type into the rebuilt header of the embedded copy.
		String oldOriginalFlag = mailMessage.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));

		ContentType oldType = new ContentType(oldOriginalFlag);

		// Offset of 1 for Unicode text tags, 0 for ANSI.
		int unicodeMod = options.getFormat() == 1 ? 1 : 0;

		String newMessageClass = StringDecoder.decode(new byte[]{});

		// The ordinary conversion runs first; the branch below only reshapes its result for the
		// three recognised media types.
		MapiMessage resultMapiMessage = populateFromMailMessage(mailMessage, new MapiMessage(null, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY, StringFormatter.EMPTY, options.getFormat()), options);

		if (StringDecoder.decode(new byte[]{}).equals(oldType.getMediaType()) || StringDecoder.decode(new byte[]{}).equals(oldType.getMediaType()) || StringDecoder.decode(new byte[]{}).equals(oldType.getMediaType()))
		{
			// One media type extends the message class with a decoded suffix; for the other two
			// the plain body tag 268435486 (plus one for Unicode) is removed.
			if (StringDecoder.decode(new byte[]{}).equals(oldType.getMediaType()))
			{
				newMessageClass = StringFormatter.concat(newMessageClass, StringDecoder.decode(new byte[]{}));
			}
			else
			{
				resultMapiMessage.getProperties().remove(268435486L + unicodeMod);
			}

			//Set message class for special message
			resultMapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + unicodeMod, MapiPropertyWriter2.encodeWithCodePage(newMessageClass, options.getFormat())));
			// Converted attachments are dropped, so the original-content attachment added below is
			// the only one.
			resultMapiMessage.getAttachments().clear();

			//set original content type
			resultMapiMessage.setNamedPropertyFromBytes(30 + unicodeMod, MapiPropertyWriter2.encodeWithCodePage(oldOriginalFlag, options.getFormat()), StringDecoder.decode(new byte[]{}), new GuidGenerator(StringDecoder.decode(new byte[]{})));

			MemoryStream attachMemoryStream = new MemoryStream();
			try
			{
				MapiAttachment originalAttachment = new MapiAttachment();
				//Set original attachment flags
				originalAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 1L));
				originalAttachment.setProperty(new MapiProperty(923664414L + unicodeMod, MapiPropertyWriter2.encodeWithCodePage(oldType.getMediaType(), options.getFormat())));
				// Attachment number 0 names its storage entry in writeStorage.
				originalAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, 0L));

				//Change attachment content depend on message content type
				if (StringDecoder.decode(new byte[]{}).equals(oldType.getMediaType()))
				{
					// For this media type the whole message is re-serialised: a deep copy keeps
					// only the original header and is saved as EML with signed content preserved.
					MailMessage originalMailMessage = mailMessage.deepClone();
					originalMailMessage.getHeaders().clear();
					originalMailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), oldOriginalFlag);

					EmlSaveOptions eso = SaveOptions.getDefaultEml();
					eso.setPreserveSignedContent(true);

					originalMailMessage.saveToStream(attachMemoryStream, eso);
				}
				else
				{
					originalAttachment.setProperty(new MapiProperty(923205662L + unicodeMod, MapiPropertyWriter2.encodeWithCodePage(StringDecoder.decode(new byte[]{}), options.getFormat())));

					// Otherwise the first mail attachment's content becomes the attachment data,
					// along with a decoded file name.
					mailMessage.getAttachments().get_Item(0).writeContent(attachMemoryStream);
				}

				// The collected bytes become the attachment's binary data property.
				originalAttachment.setProperty(new MapiProperty(922812674L, attachMemoryStream.toArray()));

				resultMapiMessage.getAttachments().addMapiAttachment(originalAttachment);
			}
			finally
			{
				if (attachMemoryStream != null)
				{
					attachMemoryStream.dispose();
				}
			}
		}

		if (mailMessage.getCustomNames() != null && resultMapiMessage != null)
		{
			String[] categories = mailMessage.getCustomNames();
			for (String mailMessageCategory : categories)
			{
				FollowUpManager.addCategory(resultMapiMessage, mailMessageCategory);
			}
		}

		return resultMapiMessage;
	}

	/** 
	 Initializes code page of the message, its recipients and attachments from cached data.
	*/
	void initCollections()
	{
		// Looks for a decoded marker in the cached bytes that setBodyProperties stores on the
		// collection. An index of 0 is treated like not found.
		byte[] propData = getProperties().getCachedBytes();
		if (propData != null)
		{
			int index = MapiPropertyWriter2.indexOfString(propData, StringDecoder.decode(new byte[]{}));

			if (index > 0)
			{
				// The value starts 8 bytes after the marker and runs to the next marker. The
				// parsed number goes to CultureInfos, and its ANSI code page becomes
				// cachedCodePage; a parsed value of 0 leaves cachedCodePage unchanged.
				int startIndex = index + 8;
				int newIndex = MapiPropertyWriter2.indexOfStringFrom(propData, StringDecoder.decode(new byte[]{}), startIndex);
				int[] codePageHolder = new int[] {0};
				IntConverter.tryParse(MapiPropertyWriter2.decodeBytes(propData, startIndex, newIndex - startIndex), codePageHolder);
				int cpId = codePageHolder[0];
				if (cpId != 0)
				{
					cachedCodePage = new CultureInfos(cpId).getTextInfo().getAnsiCodePage();
				}

				// Recipients and attachments then take getCodePage, whether or not it changed.
				Iterator iterator = getRecipients().iterator();
				while (iterator.hasNext())
				{
					((MapiRecipient) iterator.next()).cachedCodePage = getCodePage();
				}

				Iterator attachmentIterator = getAttachments().iterator();
				while (attachmentIterator.hasNext())
				{
					((MapiAttachment) attachmentIterator.next()).cachedCodePage = getCodePage();
				}
			}
		}
	}

	/** 
	 Converts a MailMessage whose content is carried by a special alternate view.
	 
	 @param mailMessage MailMessage to convert.
	 @param options Conversion options.
	 @return Converted MapiMessage object.
	*/
	private static MapiMessage convertAlternateViewMessage(MailMessage mailMessage, MapiConversionOptions options)
	{
		// Starts from an empty message. If no calendar view parses, it keeps only the attachments,
		// flags and properties added below.
		MapiMessage resultMapiMessage = createFromStore(new VerifiedBlock());

		for (AlternateView alternateView : mailMessage.getAlternateViews())
		{
			if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
			{
				// The stream is rewound to 0 so parsing reads the view from its start.
				if (alternateView.getStream().getPosition() != 0L)
				{
					alternateView.getStream().seek(0L, 0);
				}

				CalendarParser parser = CalendarParser.load(alternateView.getStream());

				if (parser != null)
				{
					// fromCalendarItem builds the message. The sender is the From text only when
					// From has a non-empty address, and a null result throws ArgumentException.
					resultMapiMessage = fromCalendarItem(parser, options.getFormat(), mailMessage.getFrom() != null ? (StringFormatter.isNullOrEmpty(mailMessage.getFrom().getAddress()) ? StringFormatter.EMPTY : mailMessage.getFrom().toString()) : StringFormatter.EMPTY);

					if (resultMapiMessage == null)
					{
						throw new ArgumentException(StringDecoder.decode(new byte[]{}));
					}

					//Just populate recipients
					resultMapiMessage.getRecipients().clear();
					resultMapiMessage.addRecipients(mailMessage, options);
				}
			}
		}

		if (mailMessage.getAttachments().size() != 0)
		{
			// With mail attachments, tag 236650507 is set to 1 and flag 0x10 is added if missing,
			// so flags 1 become 0x11.
			resultMapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));

			if ((resultMapiMessage.getFlags() & 0x10L) != 16L)
			{
				resultMapiMessage.setMessageFlags(resultMapiMessage.getFlags() | 0x10L);
			}
		}

		// The options are copied before preserve-original-dates is forced on, so the caller's
		// object is not changed.
		options = options.copy();
		options.setPreserveOriginalDates(true);

		Iterator iterator = mailMessage.getAttachments().iterator();
		while (iterator.hasNext())
		{
			resultMapiMessage.addAttachment((Attachment) iterator.next(), options);
		}

		// Mail properties are applied only when subject, body and From are all present.
		if (!StringFormatter.isNullOrEmpty(mailMessage.getSubject()) && mailMessage.getBody() != null && mailMessage.getFrom() != null)
		{
			resultMapiMessage.applyMailProperties(mailMessage, options);
		}

		if (mailMessage.getCustomNames() != null && resultMapiMessage != null)
		{
			String[] categories = mailMessage.getCustomNames();
			for (String mailMessageCategory : categories)
			{
				FollowUpManager.addCategory(resultMapiMessage, mailMessageCategory);
			}
		}

		// Priority properties are set last, after any applyMailProperties call.
		setPriorityProperties(resultMapiMessage, mailMessage.getPriority());

		return resultMapiMessage;
	}

	/** 
	 Shared method used in MapiMessage populating.
	 
	 @param mailMessage MailMessage object to read message data.
	 @param resultMapiMessage MapiMessage object to populate to.
	 @param options Convertion options.
	 @return MapiMessage object.
	*/
	private static MapiMessage populateFromMailMessage(MailMessage mailMessage, MapiMessage resultMapiMessage, MapiConversionOptions options)
	{
		boolean dateConversion = options.getPreserveOriginalDates();

		//set codepage from message encoding
		if (mailMessage.currentTextEncoding() != null && StringFormatter.compare(mailMessage.currentTextEncoding().getCharsetName(), StringDecoder.decode(new byte[]{}), (short) 5) != 0)
		{
			// A charset name equal to the decoded constant under mode 5 keeps the default code
			// page. Otherwise the encoding's code page is used, except that 20866 goes through
			// EncodingUtils.getCodePage.
			resultMapiMessage.cachedCodePage = mailMessage.currentTextEncoding().getCodePage() == 20866 ? EncodingUtils.getCodePage(mailMessage.currentTextEncoding()) : mailMessage.currentTextEncoding().getCodePage();
		}

		// Properties go in before the recipients, so the display strings come from the mail
		// address lists, not from the recipient collection.
		resultMapiMessage.applyMailProperties(mailMessage, options);

		// The placeholder recipient from the constructor and any attachments are cleared before
		// the real ones are added.
		resultMapiMessage.recipients.clear();
		resultMapiMessage.attachments.clear();

		resultMapiMessage.addRecipients(mailMessage, options);

		if (mailMessage.getReplyToList() != null && mailMessage.getReplyToList().size() != 0)
		{
			String replyToEmails = StringFormatter.EMPTY;

			for (MailAddress address : mailMessage.getReplyToList())
			{
				// Reply-to addresses that are neither valid nor a known recipient are skipped. The
				// rest are joined through a decoded format and passed on with validation skipped
				// when original addresses are preserved.
				if (!MapiPropertyWriter2.isValidAddress(address.getAddress()) && resultMapiMessage.findRecipientEntryId(address.getAddress()) == null)
				{
					continue;
				}

				replyToEmails = StringFormatter.concat(replyToEmails, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{address.getAddress()}));
			}

			if (!StringFormatter.isNullOrEmpty(replyToEmails))
			{
				resultMapiMessage.setReplyToAddresses(replyToEmails, options.getPreserveOriginalAddresses());
			}
		}

		//process regular attachments
		Iterator iterator = mailMessage.getAttachments().iterator();
		while (iterator.hasNext())
		{
			resultMapiMessage.addAttachment((Attachment) iterator.next(), options);
		}

		// Unnamed calendar views are numbered from 1 in the order they are met.
		int viewIndex = 1;

		//process alternate views
		for (int viewNum = 0; viewNum < mailMessage.getAlternateViews().size(); viewNum++)
		{
			if (mailMessage.getAlternateViews().get_Item(viewNum).getLinkedResources() != null)
			{
				// Linked resources of view v get index v*10 + r + 1, so the third resource (r = 2)
				// of view 1 gets 13. Message-level resources below use i + 1.
				for (int resourceNum = 0; resourceNum < mailMessage.getAlternateViews().get_Item(viewNum).getLinkedResources().size(); resourceNum++)
				{
					//Convert and add linked resource to result message
					resultMapiMessage.addLinkedResource(mailMessage.getAlternateViews().get_Item(viewNum).getLinkedResources().get_Item(resourceNum), options.getFormat(), viewNum * 10 + resourceNum + 1, dateConversion);
				}
			}

			// Views with the matched media type are also kept as ordinary attachments, named from
			// the content type or a numbered default.
			if (StringDecoder.decode(new byte[]{}).equals(mailMessage.getAlternateViews().get_Item(viewNum).getContentType().getMediaType()))
			{
				String attachName = !StringFormatter.isNullOrEmpty(mailMessage.getAlternateViews().get_Item(viewNum).getContentType().getName()) ? mailMessage.getAlternateViews().get_Item(viewNum).getContentType().getName() : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(viewIndex++)});

				resultMapiMessage.addAttachment(new Attachment(mailMessage.getAlternateViews().get_Item(viewNum).getStream(), attachName, mailMessage.getAlternateViews().get_Item(viewNum).getContentType().getMediaType()), options);
			}
		}

		for (int i = 0; i < mailMessage.getLinkedResources().size(); i++)
		{
			resultMapiMessage.addLinkedResource(mailMessage.getLinkedResources().get_Item(i), options.getFormat(), i + 1, dateConversion);
		}

		// With linked resources but no regular attachments, a boolean named property with long id
		// 34068 is set to 1 on the next free tag.
		if (mailMessage.getAttachments().size() == 0 && mailMessage.getLinkedResources().size() != 0)
		{
			MapiProperty property = MapiProperty.createMapiPropertyFromLong(resultMapiMessage.getNamedPropertyMapping().getNextAvailablePropertyId(11), 1L);
			resultMapiMessage.setProperty(property);
			resultMapiMessage.getNamedPropertyMapping().registerLongIdMapping(property, 34068L, KnownPropertySets.COMMON.getGuidString());
		}

		// The has-attachments flag is recomputed after all attachments and resources are added.
		resultMapiMessage.updateHasAttachmentsFlag();

		if (mailMessage.getCustomNames() != null && resultMapiMessage != null)
		{
			String[] categories = mailMessage.getCustomNames();
			for (String mailMessageCategory : categories)
			{
				FollowUpManager.addCategory(resultMapiMessage, mailMessageCategory);
			}
		}

		return resultMapiMessage;
	}

	/** 
	 Adds recipients.
	 
	 @param mailMessage MailMessage object to read recipients from.
	 @param options Message conversion options.
	*/
	private void addRecipients(MailMessage mailMessage, MapiConversionOptions options)
	{
		for (MailAddress received : mailMessage.getTo())
		{
			// With preserve-original-addresses, the original address text is used after a decoded
			// replacement; otherwise the parsed address. For To only, an empty address falls back
			// to the display name.
			String receivedAddress = options.getPreserveOriginalAddresses() ? StringFormatter.replace(received.getOriginalAddressString(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : received.getAddress();
			// Recipient types 1, 2 and 3 mark To, CC and BCC, and the index is the running
			// recipient count.
			MapiRecipient singleRecipient = new MapiRecipient(StringFormatter.isNullOrEmpty(receivedAddress) ? received.getDisplayName() : receivedAddress, received.getDisplayName(), 1, getRecipients().size(), options.getFormat(), getCodePage());
			recipients.addMapiRecipient(singleRecipient);
		}

		for (MailAddress received : mailMessage.getCC())
		{
			String receivedAddress = options.getPreserveOriginalAddresses() ? StringFormatter.replace(received.getOriginalAddressString(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : received.getAddress();
			MapiRecipient singleRecipient = new MapiRecipient(receivedAddress, received.getDisplayName(), 2, getRecipients().size(), options.getFormat(), getCodePage());
			recipients.addMapiRecipient(singleRecipient);
		}

		for (MailAddress received : mailMessage.getBcc())
		{
			String receivedAddress = options.getPreserveOriginalAddresses() ? StringFormatter.replace(received.getOriginalAddressString(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : received.getAddress();
			MapiRecipient singleRecipient = new MapiRecipient(receivedAddress, received.getDisplayName(), 3, getRecipients().size(), options.getFormat(), getCodePage());
			recipients.addMapiRecipient(singleRecipient);
		}
	}

	/** 
	 Wraps bytes into a length-prefixed block.
	 
	 @param bytes Bytes to encode.
	 @return Encoded block.
	*/
	private static byte[] encodeBlock(byte[] bytes)
	{
		// Layout: a 4-byte length, the bytes, then two zero bytes, so a 24-byte entry id becomes
		// 30 bytes. decodeRecipientList steps over those two trailing bytes.
		return ByteArrays.concat(ByteArrays.concat(BitConverter.getBytesInt32(bytes.length), bytes), BitConverter.getBytesUInt16(TypeConverter.toUInt16(Integer.valueOf(0), 9)));
	}

	/** 
	 Sets the data of the ANSI message class property.
	 
	 @param value Value to set.
	*/
	void setAnsiMessageClassData(String value)
	{
		// Replaces the data of the existing ANSI message-class property with ASCII bytes.
		byte[] chars = TextEncoding.getAscii().getBytes(value);
		properties.get_Item(1703966L).updateData(chars);
	}

	/** 
	 Adds mail resource to message attachments.
	 
	 @param resource LinkedResource attachment.
	 @param format Output message format.
	 @param attachIndex Attachment id.
	 @param dateConversion Date conversion flag.
	*/
	private void addLinkedResource(LinkedResource resource, int format, int attachIndex, boolean dateConversion)
	{
		// LinkedResource builds the attachment with the current attachment count as its position,
		// and a null result is skipped.
		MapiAttachment attachment = resource.toMapiAttachment(format, attachIndex, attachments.size(), dateConversion);

		if (attachment != null)
		{
			getAttachments().addMapiAttachment(attachment);
		}
	}

	/** 
	 Generates MapiAttachment from MailAttachment
	 
	 @param attachment Attachment.
	 @param options Conversion options.
	 @return MapiAttachment object.
	*/
	private MapiAttachment createAttachment(Attachment attachment, MapiConversionOptions options)
	{
		// Embedded messages of the matched media type become a nested MapiMessage unless the
		// options preserve the embedded format; everything else is copied as raw bytes.
		MapiAttachment result;
		String defaultName = StringDecoder.decode(new byte[]{});
		boolean convertViaAlternateView = false;

		if (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) && !options.getPreserveEmbeddedMessageFormat())
		{
			LoadOptions tempVar;

			// Compound-file streams load as MSG, anything else as EML.
			if (isMsgStream(attachment.getStream()))
				tempVar = new MsgLoadOptions();
			else
				tempVar = new EmlLoadOptions();

			MailMessage embeddedMessage;

			// An empty stream gives a new empty MailMessage; otherwise the part's content stream
			// is reset before loading.
			if (attachment.getStream().getLength() > 0L)
			{
				attachment.getPart().resetContentStream();
				embeddedMessage = MailMessage.loadFromStream(attachment.getStream(), tempVar);
			}
			else
			{
				embeddedMessage = new MailMessage();
			}

			// The name is the attachment name with defaultName removed, or the embedded subject
			// when the name is empty.
			String name = StringFormatter.isNullOrEmpty(attachment.getName()) ? embeddedMessage.getSubject() : StringFormatter.replace(attachment.getName(), defaultName, StringFormatter.EMPTY);

			for (AlternateView currentView : embeddedMessage.getAlternateViews())
			{
				if (StringDecoder.decode(new byte[]{}).equals(currentView.getContentType().getMediaType()))
				{
					convertViaAlternateView = true;
				}
			}

			MapiMessage embeddedMapiMessage;

			// A calendar view anywhere in the embedded message routes it through
			// convertFromMailMessage.
			if (convertViaAlternateView)
			{
				embeddedMapiMessage = convertFromMailMessage(embeddedMessage, options.getFormat());
				applyNamedProperties(embeddedMapiMessage);
			}
			else
			{
				// An embedded message in the legacy encoding is forced to the Unicode format and
				// inherits this message's cachedCodePage.
				if (embeddedMessage.currentTextEncoding() != null && embeddedMessage.currentTextEncoding().equals(TextEncoding.getLegacyEncoding()))
				{
					MapiConversionOptions mco = options.copy();
					mco.setFormat(1);

					embeddedMapiMessage = fromMailMessage(embeddedMessage, mco);
					embeddedMapiMessage.cachedCodePage = cachedCodePage;
				}
				else
				{
					embeddedMapiMessage = fromMailMessage(embeddedMessage, options);
				}
				// Named properties are re-created on the embedded message in both paths.
				applyNamedProperties(embeddedMapiMessage);
			}

			result = new MapiAttachment(name, embeddedMapiMessage, attachments.size(), options.getFormat(), options.getPreserveOriginalDates());
		}
		else
		{
			// A regular file keeps its name unless the media type matches and the name ends with
			// the decoded suffix, in which case defaultName is removed from it.
			String name = StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) && StringFormatter.endsWith(attachment.getName(), StringDecoder.decode(new byte[]{})) ? StringFormatter.replace(attachment.getName(), defaultName, StringFormatter.EMPTY) : attachment.getName();

			MemoryStream stream = new MemoryStream();
			byte[] buffer;
			try
			{
				attachment.writeContent(stream);

				buffer = stream.toArray();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}

			// The attachment is built from the whole content written to memory, with this
			// message's cached code page.
			result = new MapiAttachment(name, buffer, attachments.size(), options.getFormat(), options.getPreserveOriginalDates(), cachedCodePage);
		}

		if (attachment.getContentType() != null && !StringFormatter.isNullOrEmpty(attachment.getContentType().getMediaType()))
		{
			byte[] mediaTypeBytes;

			// The media type is stored in the requested format's variant, and any stored size
			// grows by its byte length. For example, size 1000 with a 10-character type gives 1010
			// in ASCII or 1020 in UTF-16.
			if (options.getFormat() == 1)
			{
				mediaTypeBytes = TextEncoding.getUnicode().getBytes(attachment.getContentType().getMediaType());
				result.setProperty(new MapiProperty(923664415L, mediaTypeBytes));
			}
			else
			{
				mediaTypeBytes = TextEncoding.getAscii().getBytes(attachment.getContentType().getMediaType());
				result.setProperty(new MapiProperty(923664414L, mediaTypeBytes));
			}

			int[] sizeHolder = new int[] {0};
			boolean hasSize = result.tryGetPropertyInt32(236978179L, sizeHolder);
			int attachSize = sizeHolder[0];
			if (hasSize)
			{
				result.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachSize + mediaTypeBytes.length));
			}
		}

		// A header looked up by name index 5 supplies a file name. After trimming, a non-empty
		// value goes into the format's name variant, tag 924057603 is set to 4, and the size is
		// updated.
		String fileName = attachment.part.getHeaders().get_Item(HeaderNames.getNameAt(5));

		if (!StringFormatter.isNullOrEmpty(fileName))
		{
			String trimmedName = StringFormatter.trimEnd(StringFormatter.trimStart(fileName, new char[]{}), new char[]{});

			if (trimmedName.length() > 0)
			{
				long longNameTag = options.getFormat() == 0 ? 923926558L : 923926559L;
				TextEncoding stringEncoder = options.getFormat() == 0 ? TextEncoding.getAscii() : TextEncoding.getUnicode();

				result.setProperty(new MapiProperty(longNameTag, stringEncoder.getBytes(trimmedName)));
				result.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L));
				// The size becomes getPropertiesSize when a size already exists, otherwise that
				// value plus 4.
				result.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, result.getProperties().containsKey(236978179L) ? result.getPropertiesSize() : result.getPropertiesSize() + 4));
			}
		}

		if (attachment.isOwnsContent())
		{
			// Attachments that own their content get tag 2147352587 set to 1.
			result.setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
		}

		return result;
	}

	/** 
	 Adds regular attachment to MapiMessage object.
	 
	 @param attachment Mail attachment.
	 @param options Conversion options.
	*/
	private void addAttachment(Attachment attachment, MapiConversionOptions options)
	{
		MapiAttachment result = createAttachment(attachment, options);

		if (result != null)
		{
			getAttachments().addMapiAttachment(result);
		}
	}

	/** 
	 Reads embedded message from stream.
	 
	 @param objectData object data
	 @return MapiMessage object.
	*/
	static MapiMessage readEmbeddedMessage(MapiObjectProperty objectData)
	{
		// Null, missing or empty object data yields null instead of a message.
		if (objectData != null && objectData.getData() != null && objectData.getData().length != 0)
		{
			MapiMessageReader reader = new MapiMessageReader(new MemoryStream(objectData.getData()));
			try
			{
				return reader.readMessage();
			}
			finally
			{
				if (reader != null)
					reader.dispose();
			}
		}

		return null;
	}

	/** 
	 Re-adds named properties of embedded message.
	 
	 @param embeddedMessage Embedded mapi message.
	*/
	private void applyNamedProperties(MapiMessage embeddedMessage)
	{
		// Named properties are collected into a list, removed from the message, then re-added
		// through addNamedPropertyToMessage, so they are never removed while their own collection
		// is being iterated.
		List toRemove = new List<>();

		Iterator iterator = embeddedMessage.getNamedProperties().getValues().iterator();
		while (iterator.hasNext())
		{
			toRemove.addItem((MapiNamedProperty) iterator.next());
		}

		for (MapiNamedProperty item : (List<MapiNamedProperty>) toRemove)
		{
			embeddedMessage.getProperties().remove(item.getTag());
		}

		for (MapiNamedProperty toAdd : (List<MapiNamedProperty>) toRemove)
		{
			// Kind 0 entries pass the numeric nameId field; other kinds pass getNameId().
			if (toAdd.getKind() == 0)
			{
				addNamedPropertyToMessage(embeddedMessage, toAdd.getDataType(), toAdd.getData(), Long.valueOf(toAdd.nameId), toAdd.getPropertySet().getGuidString());
				continue;
			}

			addNamedPropertyToMessage(embeddedMessage, toAdd.getDataType(), toAdd.getData(), toAdd.getNameId(), toAdd.getPropertySet().getGuidString());
		}
	}

	/** 
	 Converts CalendarParser object to a MapiMessage
	 
	 @param parser Calendar parser.
	 @param format Output message format.
	 @param from Default sender.
	 @return MapiMessage object.
	*/
	static MapiMessage fromCalendarItem(CalendarParser parser, int format, String from)
	{
		//Source data
		EventList events = parser.getChildComponents(ContainerElement.EVENT);

		ContentIdHeader singleEvent = null;

		// The main event is the first one without a flag value. If every event has one, the first
		// event is used.
		Iterator iterator = events.iterator();
		while (iterator.hasNext())
		{
			ContentIdHeader anEvent = (ContentIdHeader) iterator.next();
			if (anEvent.getFlagValue() == null)
			{
				singleEvent = anEvent;
				break;
			}
		}

		if (singleEvent == null && events.size() > 0)
		{
			singleEvent = TypeConverter.safeCast(events.get_Item(0), ContentIdHeader.class);
		}

		if (singleEvent != null)
		{
			List relatedEvents = new List<>();
			Iterator relatedIterator = events.iterator();
			while (relatedIterator.hasNext())
			{
				ContentIdHeader anEvent = (ContentIdHeader) relatedIterator.next();
				// Related events have a non-empty flag value and the same key text as the main
				// event, and they feed the recurrence pattern.
				if (anEvent.getFlagValue() != null && !StringFormatter.isNullOrEmpty(anEvent.getFlagValue().getText()) && anEvent.getKeyValue() != null && StringFormatter.equalsOrdinal(anEvent.getKeyValue().getText(), singleEvent.getKeyValue().getText()))
				{
					relatedEvents.addItem(anEvent);
				}
			}

			// Subject, sender and body come from the event's fields. The sender falls back to the
			// from argument, and the body text goes through four decoded replacements.
			String eventSubject = singleEvent.getIdValue() != null ? singleEvent.getIdValue().getText() : StringFormatter.EMPTY;
			String senderMailAddress = singleEvent.getNameValue() != null ? singleEvent.getNameValue().getAddressText() : from;
			String eventBody = StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(singleEvent.getDateValue() != null ? singleEvent.getDateValue().getValue() : StringFormatter.EMPTY, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

			singleEvent.getProperty(Header.DESCRIPTION_FIELD);

			// Default values; messageType 1 replaces three of them and the body script, and 3
			// replaces the side effects and body script. bodyScript ends up in the message-class
			// tag near the end.
			long lidAppointmentRecur = 3L;
			long lidBusinessStatus = 1L;
			long sideEffects = 5L;
			String bodyScript = StringDecoder.decode(new byte[]{});

			int messageType = ValueKind.toIndex(parser.getCalendar());

			if (messageType == 1)
			{
				lidAppointmentRecur = 1L;
				lidBusinessStatus = 0L;
				sideEffects = 1L;
				bodyScript = StringDecoder.decode(new byte[]{});
			}

			if (messageType == 3)
			{
				sideEffects = 3L;
				bodyScript = StringDecoder.decode(new byte[]{});
			}

			// Built without address checks and with an empty To list, so it has no recipients;
			// convertAlternateViewMessage adds them afterwards.
			MapiMessage result = new MapiMessage(senderMailAddress, StringFormatter.EMPTY, eventSubject, eventBody, format, false);

			Header htmlBodyHeader = singleEvent.getParameter(Header.HTML_DESCRIPTION);
			byte[] htmlBody;

			// An HTML description is decoded after two decoded replacements; otherwise the plain
			// body is quoted-encoded. The result is stored compressed under tag 269025538.
			if (htmlBodyHeader != null && !StringFormatter.isNullOrEmpty(htmlBodyHeader.getValue()))
			{
				htmlBody = TextEncoding.getAscii().getBytes(AttachmentCodec.decodeDefault(StringFormatter.replace(StringFormatter.replace(htmlBodyHeader.getValue(), StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))));
			}
			else
			{
				htmlBody = TextEncoding.getAscii().getBytes(AttachmentCodec.encodeQuoted(eventBody));
			}

			result.setProperty(new MapiProperty(269025538L, new ByteCodec().compress(htmlBody)));

			result.setLidProperty(11, BitConverter.getBytesInt64(1L), 33350L, KnownPropertySets.APPOINTMENT.getGuidString());
			result.setLidProperty(3, BitConverter.getBytesInt64(lidAppointmentRecur), 33303L, KnownPropertySets.APPOINTMENT.getGuidString());
			result.setLidProperty(11, BitConverter.getBytesInt64(0L), 33301L, KnownPropertySets.APPOINTMENT.getGuidString());

			//Check if answer exists
			long lidAttendee = 1L;

			// PidLidBusyStatus (0x8205) from the event's busy status (MS-OXCICAL X-MICROSOFT-CDO-BUSYSTATUS): FREE 0, TENTATIVE 1, BUSY 2
			BusyStatus clientStatus = (BusyStatus) singleEvent.getParameter(Header.BUSY_STATUS);

			if (clientStatus != null)
			{
				if (StringFormatter.equalsOrdinal(clientStatus.getValue(), BusyStatus.VALUE_0.getValue()))
				{
					lidAttendee = 0L;
				}
				else if (StringFormatter.equalsOrdinal(clientStatus.getValue(), BusyStatus.VALUE_1.getValue()))
				{
					lidAttendee = 1L;
				}
				else if (StringFormatter.equalsOrdinal(clientStatus.getValue(), BusyStatus.VALUE_2.getValue()))
				{
					lidAttendee = 2L;
				}
			}

			result.setLidProperty(3, BitConverter.getBytesInt64(lidAttendee), 33285L, KnownPropertySets.APPOINTMENT.getGuidString());

			// The event key becomes the id data through createBytesForName, or random bytes when
			// the key is missing; the same data fills two meeting-set ids.
			byte[] uidData = singleEvent.getKeyValue() != null && !StringFormatter.isNullOrEmpty(singleEvent.getKeyValue().getText()) ? MapiPropertyWriter2.createBytesForName(singleEvent.getKeyValue().getText()) : MapiPropertyWriter2.newRandomBytes();
			result.setLidProperty(258, uidData, 35L, KnownPropertySets.MEETING.getGuidString());
			result.setLidProperty(258, uidData, 3L, KnownPropertySets.MEETING.getGuidString());

			result.setLidProperty(3, BitConverter.getBytesInt64(0L), 33345L, KnownPropertySets.APPOINTMENT.getGuidString());
			result.setLidProperty(11, BitConverter.getBytesInt64(lidBusinessStatus), 33321L, KnownPropertySets.APPOINTMENT.getGuidString());
			result.setLidProperty(3, BitConverter.getBytesInt64(2L), 33316L, KnownPropertySets.APPOINTMENT.getGuidString());

			DiagnosticEntry standartGroup = (DiagnosticEntry) parser.getChildValue(StringDecoder.decode(new byte[]{}));
			// Offset in minutes from the time-zone component's limit, or from the default JVM zone
			// at the current time. A zone two hours ahead gives 120.
			int timeZoneInMinutes = standartGroup == null ? TypeConverter.toInt32(Double.valueOf(TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).getTotalMinutes()), 14) : new MailSettings(standartGroup).getLimit() / 60000;

			MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();

			timeZone.setKeyName(standartGroup != null && standartGroup.getTimeZoneId() != null && standartGroup.getTimeZoneId().getText() != null ? standartGroup.getTimeZoneId().getText() : StringDecoder.decode(new byte[]{}));

			GroupNode standard = standartGroup == null ? null : (GroupNode) standartGroup.getComponents().find(StringDecoder.decode(new byte[]{}));
			AccessRuleCollection daylight = standartGroup == null ? null : (AccessRuleCollection) standartGroup.getComponents().find(StringDecoder.decode(new byte[]{}));

			MapiCalendarTimeZoneInfo calendarZoneInfo = new MapiCalendarTimeZoneInfo();

			calendarZoneInfo.setTimeZoneFlags(2);
			calendarZoneInfo.setYear(1601);
			// Bias is the negated offset, so 120 gives -120. The standard bias is the offset minus
			// the standard component's offset in minutes, or 0 when that component is absent.
			calendarZoneInfo.setBias(-timeZoneInMinutes);

			calendarZoneInfo.setStandardBias(standard == null ? 0 : timeZoneInMinutes - TypeConverter.toInt32(Long.valueOf((long) standard.getTimeProperty().getOffset().getTotalMilliseconds()), 11) / 60000);
			// The daylight bias is the difference between the daylight component's two offsets in
			// minutes, or 0 when that component is absent.
			calendarZoneInfo.setDaylightBias(daylight == null ? 0 : TypeConverter.toInt32(Long.valueOf((long) (daylight.getDateProperty().getOffset().getTotalMilliseconds() - daylight.getTimeProperty().getOffset().getTotalMilliseconds())), 11) / 60000);

			calendarZoneInfo.setStandardDate(createTimeZoneRule(standard));
			calendarZoneInfo.setDaylightDate(createTimeZoneRule(daylight));

			timeZone.getTimeZoneRules().addItem(calendarZoneInfo);

			long appointmentRecurPresent = 0L;

			byte[] apptRecurData = MapiCalendarRecurrencePatternFactory.buildPatternBytes(singleEvent, relatedEvents, timeZoneInMinutes);

			// With a recurrence pattern, the zone flags become 3, the zone data is stored under
			// two more ids, and appointmentRecurPresent is 1 for the two recurring flags set
			// below.
			if (apptRecurData != null)
			{
				result.setLidProperty(258, apptRecurData, 33302L, KnownPropertySets.APPOINTMENT.getGuidString());
				appointmentRecurPresent = 1L;
				calendarZoneInfo.setTimeZoneFlags(3);
				result.setLidProperty(258, timeZone.toByteArray(), 33376L, KnownPropertySets.APPOINTMENT.getGuidString());
				result.setLidProperty(258, calendarZoneInfo.toByteArray(), 33331L, KnownPropertySets.APPOINTMENT.getGuidString());
			}

			result.setLidProperty(258, timeZone.toByteArray(), 33374L, KnownPropertySets.APPOINTMENT.getGuidString());
			result.setLidProperty(258, timeZone.toByteArray(), 33375L, KnownPropertySets.APPOINTMENT.getGuidString());

			// The description is formatted from bias/60 in integer arithmetic, so a bias of -120
			// passes -2 and -90 passes -1.
			String timeZoneDescription = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxValue(Integer.valueOf(calendarZoneInfo.getBias() / 60))});

			if (format == 1)
			{
				result.setLidProperty(31, TextEncoding.getUnicode().getBytes(timeZoneDescription), 33332L, KnownPropertySets.APPOINTMENT.getGuidString());
			}
			else
			{
				result.setLidProperty(30, TextEncoding.getAscii().getBytes(timeZoneDescription), 33332L, KnownPropertySets.APPOINTMENT.getGuidString());
			}

			DateTimeField startDate = (DateTimeField) singleEvent.getParameter(Header.START_DATE);

			// Start and end are converted to local time through the time-zone object and stored as
			// date-time data; MinValue dates are skipped.
			if (startDate != null && DateTime.op_Inequality(startDate.getDateValue().getDateTime(), DateTime.MinValue))
			{
				DateTime startDateDate = startDate.getDateValue().getDateTime().Clone();
				timeZone.toLocalTime(startDateDate.Clone()).CloneTo(startDateDate);
				result.setLidProperty(64, MapiProperty.createDateTimeProperty(6357056L, startDateDate.Clone()).getData(), 33294L, KnownPropertySets.APPOINTMENT.getGuidString());
			}

			result.setLidProperty(11, BitConverter.getBytesInt64(0L), 33370L, KnownPropertySets.APPOINTMENT.getGuidString());

			DurationProperty durationParameter = (DurationProperty) singleEvent.getParameter(Header.DURATION);
			long durationValue = 0L;

			if (durationParameter != null && durationParameter.getDurationValue() != null)
			{
				// PidLidAppointmentDuration is in minutes
				IsoDuration duration = durationParameter.getDurationValue();
				// Days are weeks*7 + days, so P1W2D gives 9 days = 12960 minutes; the cast drops
				// fractional minutes.
				durationValue = (long) new TimeSpan(duration.getWeeks() * 7 + duration.getDays(), duration.getHours(), duration.getMinutes(), duration.getSeconds()).getTotalMinutes();
			}

			result.setLidProperty(3, BitConverter.getBytesInt64(durationValue), 33281L, KnownPropertySets.APPOINTMENT.getGuidString());

			DateTimeField endDate = singleEvent.getEndDate();

			if (endDate != null && DateTime.op_Inequality(endDate.getDateValue().getDateTime(), DateTime.MinValue))
			{
				DateTime endDateDate = endDate.getDateValue().getDateTime().Clone();

				timeZone.toLocalTime(endDateDate.Clone()).CloneTo(endDateDate);

				result.setLidProperty(64, MapiProperty.createDateTimeProperty(6291520L, endDateDate.Clone()).getData(), 33293L, KnownPropertySets.APPOINTMENT.getGuidString());
			}

			result.setLidProperty(11, BitConverter.getBytesInt64(appointmentRecurPresent), 5L, KnownPropertySets.MEETING.getGuidString());
			result.setLidProperty(11, BitConverter.getBytesInt64(appointmentRecurPresent), 33315L, KnownPropertySets.APPOINTMENT.getGuidString());

			String location = singleEvent.getAddressValue() != null ? singleEvent.getAddressValue().getText() : StringFormatter.EMPTY;

			if (format == 1)
			{
				result.setLidProperty(31, TextEncoding.getUnicode().getBytes(location), 33288L, KnownPropertySets.APPOINTMENT.getGuidString());
			}
			else
			{
				result.setLidProperty(30, TextEncoding.getAscii().getBytes(location), 33288L, KnownPropertySets.APPOINTMENT.getGuidString());
			}

			PlainTextField creationDate = (PlainTextField) singleEvent.getParameter(Header.CREATED);

			// tempDate is overwritten in turn by the created date, the timestamp and a decoded
			// parameter. The last one present wins for meeting id 26.
			DateTime tempDate = new DateTime();

			if (creationDate != null)
			{
				creationDate.getDateValue().getDateTime().CloneTo(tempDate);
				if (DateTime.op_Inequality(tempDate, DateTime.MinValue))
				{
					result.setProperty(MapiProperty.createDateTimeProperty(805765184L, tempDate.Clone()));
					result.setProperty(MapiProperty.createDateTimeProperty(805830720L, tempDate.Clone()));
					result.setProperty(MapiProperty.createDateTimeProperty(3735616L, tempDate.Clone()));
				}
			}

			DateTextField timestampField = (DateTextField) singleEvent.getParameter(Header.TIMESTAMP);

			if (timestampField != null)
			{
				timestampField.getDateValue().getDateTime().CloneTo(tempDate);
			}

			TextProperty valueParameter = (TextProperty) singleEvent.getParameter(StringDecoder.decode(new byte[]{}));

			if (valueParameter != null)
			{
				new DateTextField(valueParameter.getValue()).getDateValue().getDateTime().CloneTo(tempDate);
			}

			if (DateTime.op_Inequality(tempDate, DateTime.MinValue))
			{
				result.setLidProperty(64, MapiProperty.createDateTimeProperty(805765184L, tempDate.Clone()).getData(), 26L, KnownPropertySets.MEETING.getGuidString());
			}

			result.setLidProperty(3, BitConverter.getBytesInt64(sideEffects), 33304L, KnownPropertySets.APPOINTMENT.getGuidString());

			TextProperty importanceParameter = (TextProperty) singleEvent.getParameter(StringDecoder.decode(new byte[]{}));

			if (importanceParameter != null)
			{
				// The importance text is parsed as an integer into tag 1507331.
				result.setProperty(MapiProperty.createMapiPropertyFromLong(1507331L, IntConverter.parse(importanceParameter.getValue())));
			}

			if (format == 1)
			{
				// bodyScript becomes the message class in the format's variant.
				result.setProperty(MapiProperty.createMapiPropertyFromBytes(1703967L, TextEncoding.getUnicode().getBytes(bodyScript)));
			}
			else
			{
				result.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L, TextEncoding.getAscii().getBytes(bodyScript)));
			}

			result.setProperty(MapiProperty.createMapiPropertyFromLong(202833931L, 1L));
			result.setProperty(MapiProperty.createMapiPropertyFromLong(6488075L, 1L));

			long replyToItem = 0L;

			TextProperty replyParameter = (TextProperty) singleEvent.getParameter(StringDecoder.decode(new byte[]{}));

			// The reply flag is 1 only when the parameter equals the decoded constant. It
			// overwrites id 33301, which was set to 0 earlier.
			if (replyParameter != null && StringDecoder.decode(new byte[]{}).equals(replyParameter.getValue()))
			{
				replyToItem = 1L;
			}

			result.setLidProperty(11, BitConverter.getBytesInt64(replyToItem), 33301L, KnownPropertySets.APPOINTMENT.getGuidString());

			if (format == 1)
			{
				result.setLidProperty(31, TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{})), 36L, KnownPropertySets.MEETING.getGuidString());
			}
			else
			{
				result.setLidProperty(30, TextEncoding.getAscii().getBytes(StringDecoder.decode(new byte[]{})), 36L, KnownPropertySets.MEETING.getGuidString());
			}

			// Flags are reset to 1 here, replacing the 8 the constructor set.
			result.setMessageFlags(1L);

			PropertyRecords alarm = (PropertyRecords) singleEvent.getHeaders().find(ContainerElement.ALARM);

			if (alarm != null)
			{
				//Flag reminder present
				result.setLidProperty(11, BitConverter.getBytesInt64(1L), 34051L, KnownPropertySets.COMMON.getGuidString());

				// The reminder defaults to 15 minutes.
				int reminderTimeSpan = 15;

				//Set reminder
				if (alarm.getStructuredHeaderValue() != null && alarm.getStructuredHeaderValue().getParsedValue() != null)
				{
					// Weeks take precedence and ignore the other fields, so 2 weeks gives 14 days
					// = 20160 minutes. Otherwise days, hours, minutes and seconds are combined.
					if (alarm.getStructuredHeaderValue().getParsedValue().getWeeks() > 0)
					{
						int dayTimeSpan = alarm.getStructuredHeaderValue().getParsedValue().getWeeks() * 7;
						reminderTimeSpan = (int) new TimeSpan(dayTimeSpan, 0, 0, 0).getTotalMinutes();
					}
					else
					{
						reminderTimeSpan = (int) new TimeSpan(alarm.getStructuredHeaderValue().getParsedValue().getDays(), alarm.getStructuredHeaderValue().getParsedValue().getHours(), alarm.getStructuredHeaderValue().getParsedValue().getMinutes(), alarm.getStructuredHeaderValue().getParsedValue().getSeconds()).getTotalMinutes();
					}
				}
				else if (alarm.getStructuredHeaderValue() != null && alarm.getStructuredHeaderValue().getDateValue() != null)
				{
					// An absolute trigger is measured as the event end in UTC ticks minus the
					// trigger's ticks.
					reminderTimeSpan = (int) new TimeSpan(endDate.getDateValue().getDateTime().toUniversalTime().getTicks() - alarm.getStructuredHeaderValue().getDateValue().getDateTime().getTicks()).getTotalMinutes();
				}

				// The absolute value is stored, so a span that comes out negative is still written
				// as a positive count of minutes.
				result.setLidProperty(3, BitConverter.getBytesInt64(TypeConverter.toInt64(Integer.valueOf(MathHelper.abs(reminderTimeSpan)), 9)), 34049L, KnownPropertySets.COMMON.getGuidString());

				//Get alarm action
				if (StringFormatter.equalsOrdinal(alarm.getRecord().getValue(), ValueKind3.FIRST_KIND.getValue()))
				{
					// An alarm action matching the first kind sets a flag. A non-empty attachment
					// text then also stores the sound file name in UTF-16.
					result.setLidProperty(11, BitConverter.getBytesInt64(1L), 34078L, KnownPropertySets.COMMON.getGuidString());

					//process action sound file
					if (alarm.getBinaryAttachmentProperty() != null && alarm.getBinaryAttachmentProperty().getStream() != null && !StringFormatter.isNullOrEmpty(alarm.getBinaryAttachmentProperty().getStream().hasOriginalString() ? alarm.getBinaryAttachmentProperty().getStream().getOriginalString() : alarm.getBinaryAttachmentProperty().getStream().toString()))
					{
						result.setLidProperty(11, BitConverter.getBytesInt64(1L), 34076L, KnownPropertySets.COMMON.getGuidString());

						result.setLidProperty(31, TextEncoding.getUnicode().getBytes(alarm.getBinaryAttachmentProperty().getStream().hasOriginalString() ? alarm.getBinaryAttachmentProperty().getStream().getOriginalString() : alarm.getBinaryAttachmentProperty().getStream().toString()), 34079L, KnownPropertySets.COMMON.getGuidString());
					}
				}
			}

			return result;
		}

		// With no event, a to-do component converts through TaskConverter; with neither, null is
		// returned.
		if ((CalendarItemContainer) parser.getChildComponent(ContainerElement.TODO) != null)
		{
			return new TaskConverter(parser).toMapiTask().toMapiMessage();
		}

		return null;
	}

	/** 
	 Builds time zone rule from a time zone component.
	 
	 @param record Time zone component.
	 @return MapiCalendarTimeZoneRule object.
	*/
	private static MapiCalendarTimeZoneRule createTimeZoneRule(SortableRecord record)
	{
		MapiCalendarTimeZoneRule result = new MapiCalendarTimeZoneRule();

		// Without a component or a key property, the rule keeps its defaults.
		if (record != null && record.getKeyProperty() != null)
		{
			DateTime zoneData = record.getKeyProperty().getDateValue().getDateTime().Clone();
			result.setMilliseconds(TypeConverter.toUInt16(Integer.valueOf(zoneData.getMillisecond()), 9));
			result.setSeconds(TypeConverter.toUInt16(Integer.valueOf(zoneData.getSecond()), 9));
			result.setMinute(TypeConverter.toUInt16(Integer.valueOf(zoneData.getMinute()), 9));
			result.setHour(TypeConverter.toUInt16(Integer.valueOf(zoneData.getHour()), 9));
			result.setMonth(TypeConverter.toUInt16(Integer.valueOf(zoneData.getMonth()), 9));

			MapiRecurrenceProperty rrule = (MapiRecurrenceProperty) record.getProperty(StringDecoder.decode(new byte[]{}));
			if (rrule != null)
			{
				ByDayList dayList = rrule.getPattern().getByDay();
				if (dayList.size() > 0)
				{
					ByDayEntry value = (ByDayEntry) dayList.get_Item(0);
					result.setDayOfWeek(value.getDayIndex());

					// Position: 1 to 4 are kept, -1 or 5 become 5, anything else becomes 0.
					if (value.getValue() > 0 && value.getValue() < 5)
					{
						result.setPosition(value.getValue());
					}
					else if (value.getValue() == -1 || value.getValue() == 5)
					{
						result.setPosition(5);
					}
					else
					{
						result.setPosition(0);
					}
				}

				if (rrule.getPattern().getByMonth().size() > 0)
				{
					// The first by-month value overrides the month taken from the key date.
					result.setMonth(TypeConverter.toUInt16(TypeConverter.unboxTo(rrule.getPattern().getByMonth().get_Item(0), int.class), 9));
				}
			}

			return result;
		}
		else
		{
			return result;
		}
	}

	/** 
	 Converts MailMessage object into MapiMessage.
	 
	 @param mailMessage MailMessage object.
	 @param format Output message format.
	 @return MapiMessage object.
	*/
	private MapiMessage convertFromMailMessage(MailMessage mailMessage, int format)
	{
		// A calendar view that parses redirects the whole conversion to
		// convertAlternateViewMessage with new options for the format.
		for (AlternateView alternateView : mailMessage.getAlternateViews())
		{
			if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
			{
				alternateView.reset();
				if (CalendarParser.load(alternateView.getStream()) != null)
				{
					return convertAlternateViewMessage(mailMessage, new MapiConversionOptions(format));
				}
			}
		}

		String senderAddress = mailMessage.getFrom().getAddress();
		String toAddresses = mailMessage.getTo().toAddressString();
		String subject = mailMessage.getSubject();
		String body = mailMessage.getBody();

		// Otherwise the validating constructor builds the message from From, To, subject and body,
		// and the HTML body is set with kind 2.
		MapiMessage result = new MapiMessage(senderAddress, toAddresses, subject, body);
		result.setBodyContent(AttachmentCodec.decodeDefault(mailMessage.getHtmlBody()), 2);

		setProperty(MapiProperty.createDateTimeProperty(805765184L, mailMessage.getDateTime().Clone()));
		setProperty(MapiProperty.createDateTimeProperty(805830720L, mailMessage.getDateTime().Clone()));
		setProperty(MapiProperty.createDateTimeProperty(3735616L, mailMessage.getDateTime().Clone()));

		return result;
	}

	/** 
	 Applies all data from MailMessage to result MapiMessage.
	 
	 @param mailMessage MailMessage object.
	 @param options Conversion options.
	*/
	private void applyMailProperties(MailMessage mailMessage, MapiConversionOptions options)
	{
		// Unicode format switches the encoder to UTF-16 and moves text tags up by one; otherwise
		// the cached code page's encoding is used.
		boolean dateConversion = options.getPreserveOriginalDates();
		int unicodeMod = 0;
		TextEncoding defaultEncoder = EncodingUtils.getEncodingByCodePage(cachedCodePage);

		if (options.getFormat() == 1)
		{
			defaultEncoder = TextEncoding.getUnicode();
			unicodeMod = 1;
		}

		// With preserve-original-dates the mail date is used, otherwise the current time. A
		// MinValue result removes the two dates instead of writing them.
		DateTime time = dateConversion ? mailMessage.getDateTime() : DateTime.getNow().Clone();

		if (DateTime.op_Inequality(time, DateTime.MinValue))
		{
			setProperty(MapiProperty.createDateTimeProperty(805765184L, time.Clone()));
			setProperty(MapiProperty.createDateTimeProperty(805830720L, time.Clone()));
		}
		else
		{
			getProperties().remove(805765184L);
			getProperties().remove(805830720L);
		}

		// Headers at name indexes 39 and 40 are copied, when present, into the message class and
		// into the 7602206 tag pair.
		if (mailMessage.getHeaders().contains(HeaderNames.getNameAt(39)))
		{
			byte[] headerBytes = defaultEncoder.getBytes(mailMessage.getHeaders().get_Item(HeaderNames.getNameAt(39)));
			setProperty(options.getFormat() == 1 ? MapiProperty.createMapiPropertyFromBytes(1703967L, headerBytes) : MapiProperty.createMapiPropertyFromBytes(1703966L, headerBytes));
		}

		if (mailMessage.getHeaders().contains(HeaderNames.getNameAt(40)))
		{
			byte[] headerBytes = defaultEncoder.getBytes(mailMessage.getHeaders().get_Item(HeaderNames.getNameAt(40)));
			setProperty(options.getFormat() == 1 ? MapiProperty.createMapiPropertyFromBytes(7602207L, headerBytes) : MapiProperty.createMapiPropertyFromBytes(7602206L, headerBytes));
		}

		// dateValue falls back to time when the mail date is MinValue.
		DateTime dateValue = mailMessage.getDateTime().Clone();

		if (DateTime.op_Equality(dateValue, DateTime.MinValue))
		{
			time.CloneTo(dateValue);
		}

		// The submit time is written only when both time and the mail date are real values.
		if (DateTime.op_Inequality(time, DateTime.MinValue) && DateTime.op_Inequality(mailMessage.getDateTime(), DateTime.MinValue))
		{
			setProperty(MapiProperty.createDateTimeProperty(3735616L, dateValue.Clone()));
		}
		else
		{
			getProperties().remove(3735616L);
		}

		DateTime modifiedTime = DateTime.MinValue.Clone();

		// The delivery time comes from the parsed date header at index 27, else from dateValue;
		// MinValue removes it.
		DateTimeHeader dateTimeHeader = TypeConverter.safeCast(mailMessage.getHeaders().getParsedHeader(HeaderNames.getNameAt(27)), DateTimeHeader.class);
		(dateTimeHeader != null ? dateTimeHeader.getDate() : dateValue).CloneTo(modifiedTime);

		if (DateTime.op_Inequality(modifiedTime, DateTime.MinValue))
		{
			setProperty(MapiProperty.createDateTimeProperty(235274304L, modifiedTime.Clone()));
		}
		else
		{
			getProperties().remove(235274304L);
		}

		setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, getCodePage()));

		// The subject is cut to 255 characters and written to three tags, including the
		// conversation topic and the normalized subject read by their getters.
		String subjectValue = mailMessage.getSubject().length() > 255 ? StringFormatter.substring(mailMessage.getSubject(), 0, 255) : mailMessage.getSubject();
		setProperty(new MapiProperty(3604510L + unicodeMod, defaultEncoder.getBytes(subjectValue)));
		setProperty(new MapiProperty(7340062L + unicodeMod, defaultEncoder.getBytes(subjectValue)));
		setProperty(new MapiProperty(236781598L + unicodeMod, defaultEncoder.getBytes(subjectValue)));

		// Sender data is skipped for message classes equal to either of two decoded constants.
		if (!StringFormatter.isNullOrEmpty(getMessageClass()) && !StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) && !StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			setSenderProperties(mailMessage, unicodeMod, defaultEncoder);
		}

		setProperty(MapiProperty.createMapiPropertyFromBytes(235143198L + unicodeMod, defaultEncoder.getBytes(MapiPropertyWriter2.joinAddresses(mailMessage.getTo(), options.getPreserveOriginalAddresses()))));

		setProperty(MapiProperty.createMapiPropertyFromBytes(235077662L + unicodeMod, defaultEncoder.getBytes(MapiPropertyWriter2.joinAddresses(mailMessage.getCC(), options.getPreserveOriginalAddresses()))));

		setProperty(MapiProperty.createMapiPropertyFromBytes(235012126L + unicodeMod, defaultEncoder.getBytes(MapiPropertyWriter2.joinAddresses(mailMessage.getBcc(), options.getPreserveOriginalAddresses()))));

		// The transport headers are the full MIME text encoded with defaultEncoder.
		setProperty(MapiProperty.createMapiPropertyFromBytes(8192030L + unicodeMod, defaultEncoder.getBytes(mailMessage.toMimeString())));

		String bodyPlainText = MapiPropertyWriter2.getPlainTextBody(mailMessage);
		String bodyHtmlText = MapiPropertyWriter2.getHtmlBodyText(mailMessage);

		// For two message classes the compressed body is built from text; other classes choose by
		// body type.
		if (!StringFormatter.isNullOrEmpty(getMessageClass()) && (StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) || StringFormatter.equalsWithMode(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)))
		{
			setCompressedBody(mailMessage, options.getUseBodyCompression());
		}
		else
		{
			// Plain-only mail writes just the plain body.
			if (mailMessage.getBodyType() == 0 && !StringFormatter.isNullOrEmpty(bodyPlainText) && StringFormatter.isNullOrEmpty(bodyHtmlText))
			{
				setProperty(new MapiProperty(268435486L + unicodeMod, defaultEncoder.getBytes(bodyPlainText)));
			}
			else if (StringFormatter.isNullOrEmpty(bodyPlainText) && !StringFormatter.isNullOrEmpty(bodyHtmlText) || mailMessage.getBodyType() == 1 && !StringFormatter.isNullOrEmpty(bodyHtmlText))
			{
				// HTML-bearing mail stores the HTML bytes in the mail's own encoding, sets a flag
				// to 1, and a store mask of 331385 or 200313 depending on format.
				setProperty(MapiProperty.createMapiPropertyFromBytes(269680898L, mailMessage.currentTextEncoding().getBytes(bodyHtmlText)));
				setProperty(MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
				setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, unicodeMod == 1 ? 331385L : 200313L));

				// The plain text is replaced by the HTML-derived text when both exceed 10
				// characters and their first 10 characters differ. HTML of 50,000,000 characters
				// or more is not decoded.
				if (!StringFormatter.isNullOrEmpty(bodyHtmlText) && bodyHtmlText.length() < 50000000)
				{
					String bodyPlainTextFromHtml = AttachmentCodec.decodeSafe(bodyHtmlText, mailMessage.currentTextEncoding());
					if (!StringFormatter.isNullOrEmpty(bodyPlainText) && !StringFormatter.isNullOrEmpty(bodyPlainTextFromHtml) && bodyPlainTextFromHtml.length() > 10 && bodyPlainText.length() > 10 && !StringFormatter.equalsOrdinal(StringFormatter.substring(bodyPlainTextFromHtml, 0, 10), StringFormatter.substring(bodyPlainText, 0, 10)))
					{
						//replace text representation with the one generated from the html body
						bodyPlainText = bodyPlainTextFromHtml;
					}
				}
			}

			if (!StringFormatter.isNullOrEmpty(bodyHtmlText))
			{
				setBodyProperties(mailMessage, bodyPlainText, bodyHtmlText, unicodeMod, defaultEncoder, options.getFormat(), options.getUseBodyCompression());
			}
		}

		// A plain body is written only if the message has none yet.
		if (!StringFormatter.isNullOrEmpty(bodyPlainText) && StringFormatter.isNullOrEmpty(getBody()))
		{
			//used for plain text body
			setProperty(new MapiProperty(268435486L + unicodeMod, defaultEncoder.getBytes(bodyPlainText)));
		}

		if (!StringFormatter.isNullOrEmpty(mailMessage.getMessageId()))
		{
			setProperty(MapiProperty.createMapiPropertyFromBytes(271908894L + unicodeMod, defaultEncoder.getBytes(mailMessage.getMessageId())));
		}

		long messageFlags = 1L;

		// Flags: 1, plus 0x10 with attachments or linked resources, plus 8 for the unsent header,
		// which also removes the submit and delivery times. Unsent mail with an attachment gives
		// 0x19.
		if (mailMessage.getAttachments().size() > 0 || mailMessage.getLinkedResources().size() > 0)
		{
			messageFlags |= 0x10L;
		}

		String unsentHeaderName = StringDecoder.decode(new byte[]{});

		if (mailMessage.getHeaders().contains(unsentHeaderName) && StringDecoder.decode(new byte[]{}).equals(mailMessage.getHeaders().get_Item(unsentHeaderName)))
		{
			messageFlags |= 8L;
			getProperties().remove(3735616L);
			getProperties().remove(235274304L);
		}

		if (mailMessage.getReadReceiptTo().size() > 0)
		{
			setReadReceiptRequested(true);
		}

		setMessageFlags(messageFlags);

		// High writes 2 and Low writes 0; other priorities keep the constructor's 1.
		switch (mailMessage.getPriority())
		{
			case High:
				setProperty(MapiProperty.createMapiPropertyFromLong(1507331L, 2L));
				break;
			case Low:
				setProperty(MapiProperty.createMapiPropertyFromLong(1507331L, 0L));
				break;
			default:
				break;
		}

		switch (mailMessage.getSensitivity())
		{
			case Normal:
			case Personal:
			case Private:
			case CompanyConfidential:
				// The four levels store getValue() minus 1, None stores 0, and any other value
				// throws.
				setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, mailMessage.getSensitivity().getValue() - 1));
				break;
			case None:
				setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		if (mailMessage.getHeaders().contains(StringDecoder.decode(new byte[]{})))
		{
			setProperty(MapiProperty.createMapiPropertyFromLong(2293771L, 1L));
		}

		// A 16-byte block: 8 bytes of the subject hash masked to 32 bits (0 for an empty subject),
		// then 8 bytes of the mail date's ticks.
		byte[] valueDataBlock = ByteArrays.concat(BitConverter.getBytesInt64(!StringFormatter.isNullOrEmpty(subjectValue) ? Hasher.create(0L, 0L).hash(subjectValue) & 0xffffffffL : 0L), BitConverter.getBytesInt64(mailMessage.getDateTime().getTicks()));

		setProperty(new MapiProperty(806027522L, valueDataBlock));
		// Finally, an empty string goes into the represented-sender address-type tag used by
		// setAddressWithTypeProperties. setStringPropertyValue retags it to the store's variant.
		setStringPropertyValue(options.getFormat() == 1 ? 6553631L : 6553630L, StringFormatter.EMPTY);
	}

	/** 
	 Sets sender properties
	 
	 @param mailMessage MailMessage object.
	 @param unicodeMod Mod showing need of unicode.
	 @param defaultEncoder String encoder.
	*/
	private void setSenderProperties(MailMessage mailMessage, int unicodeMod, TextEncoding defaultEncoder)
	{
		MailAddress sender = mailMessage.getSender();

		// The Sender header comes first, with From as the fallback.
		if (sender == null && mailMessage.getFrom() != null)
		{
			sender = mailMessage.getFrom();
		}

		if (sender != null)
		{
			String senderAddress = sender.getAddress();
			String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();

			setAddressProperties(senderAddress, senderName, 203358238L, unicodeMod, defaultEncoder);

			// Without From, the sender also fills the represented-sender group.
			if (mailMessage.getFrom() == null)
			{
				setAddressProperties(senderAddress, senderName, 6619166L, unicodeMod, defaultEncoder);
			}
		}
		else
		{
			//delete all sender address related props
			getProperties().remove(203292702L + unicodeMod);
			// With no sender, every sender-group property is removed, including the address type
			// the constructor wrote.
			getProperties().remove(203358238L + unicodeMod);
			getProperties().remove(203227394L);
			getProperties().remove(202965250L);
			getProperties().remove(203030558L + unicodeMod);
		}

		//handle from
		if (mailMessage.getFrom() != null)
		{
			MailAddress from = mailMessage.getFrom();
			String senderAddress = from.getAddress();
			String senderName = from.getDisplayName().length() > 0 ? from.getDisplayName() : from.getAddress();

			// From data always fills the represented-sender search key, name and entry id.
			String fromPropertySupplement = StringFormatter.format("", new Object[]{StringFormatter.normalizeCase(senderAddress)});
			byte[] searchKeyBytes = TextEncoding.getAscii().getBytes(fromPropertySupplement);

			byte[] senderAddressData = MapiPropertyWriter2.createEntryId(senderAddress, null, StringDecoder.decode(new byte[]{}));

			setProperty(MapiProperty.createMapiPropertyFromBytes(3866882L, searchKeyBytes));
			setProperty(MapiProperty.createMapiPropertyFromBytes(4325406L + unicodeMod, defaultEncoder.getBytes(senderName)));
			setProperty(MapiProperty.createMapiPropertyFromBytes(4260098L, senderAddressData));

			// A non-empty invalid From address removes the ANSI represented-sender address tag;
			// otherwise the address is written.
			if (!StringFormatter.isNullOrEmpty(senderAddress) && !MapiPropertyWriter2.isValidAddress(senderAddress))
			{
				getProperties().remove(6619166L);
			}
			else
			{
				setProperty(MapiProperty.createMapiPropertyFromBytes(6619166L + unicodeMod, defaultEncoder.getBytes(senderAddress)));
			}
		}
	}

	/** 
	 Sets address properties.
	 
	 @param senderAddress Address to set.
	 @param senderName Name to set.
	 @param senderTag Tag of the address property.
	 @param unicodeMod Modified value of unicode.
	 @param defaultEncoder String encoder.
	*/
	private void setAddressProperties(String senderAddress, String senderName, long senderTag, int unicodeMod, TextEncoding defaultEncoder)
	{
		long addressTag = senderTag + unicodeMod;
		long senderNameTag;
		long searchKeyTag;
		long entryIdTag;

		// Only the sender and represented-sender tags are supported; any other tag throws
		// NotSupportedException.
		if (senderTag == 203358238L)
		{
			//Sender
			senderNameTag = 203030558L + unicodeMod;
			searchKeyTag = 203227394L;
			entryIdTag = 202965250L;
		}
		else
		{
			if (senderTag != 6619166L)
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}

			senderNameTag = 4325406L + unicodeMod;
			searchKeyTag = 3866882L;
			entryIdTag = 4260098L;
		}

		String fromPropertySupplement = StringFormatter.format("", new Object[]{StringFormatter.normalizeCase(senderAddress)});
		byte[] searchKeyBytes = TextEncoding.getAscii().getBytes(fromPropertySupplement);

		byte[] senderAddressData = MapiPropertyWriter2.createEntryId(senderAddress, null, StringDecoder.decode(new byte[]{}));

		setProperty(new MapiProperty(searchKeyTag, searchKeyBytes));
		setProperty(new MapiProperty(entryIdTag, senderAddressData));

		setProperty(new MapiProperty(senderNameTag, defaultEncoder.getBytes(senderName)));

		// The address is stored only when it is non-empty and valid; otherwise its tag is removed.
		if (!StringFormatter.isNullOrEmpty(senderAddress) && MapiPropertyWriter2.isValidAddress(senderAddress))
		{
			setProperty(new MapiProperty(addressTag, defaultEncoder.getBytes(senderAddress)));
		}
		else
		{
			getProperties().remove(addressTag);
		}
	}

	/** 
	 Sets the compressed RTF body built from MailMessage.
	 
	 @param mailMessage MailMessage object to compress into message.
	 @param compressedFormat Compressed format.
	*/
	private void setCompressedBody(MailMessage mailMessage, boolean compressedFormat)
	{
		// The body text is turned into bytes in a detected charset, then either compressed or
		// wrapped uncompressed.
		byte[] rtfBuffer = MapiPropertyWriter2.encodeWithDetectedCharset(MapiPropertyWriter2.extractBodyAsText(mailMessage));

		setProperty(new MapiProperty(269025538L, compressedFormat ? new ByteCodec().compress(rtfBuffer) : ByteCodec.wrapUncompressed(rtfBuffer)));
	}

	/** 
	 Adds RTF body to message properties.
	 
	 @param mailMessage
	 @param bodyPlainText
	 @param bodyHtmlText
	 @param unicodeModifier
	 @param defaultEncoder
	 @param formatType
	 @param compressedBody
	*/
	private void setBodyProperties(MailMessage mailMessage, String bodyPlainText, String bodyHtmlText, int unicodeModifier, TextEncoding defaultEncoder, int formatType, boolean compressedBody)
	{
		// The first alternate view's bytes are used as they are when present. Otherwise the HTML
		// has each content id rewritten through two decoded formats and is then decoded.
		byte[] bodyBytes = MapiPropertyWriter2.getFirstAlternateViewBytes(mailMessage);

		// Runtime failures inside this block are caught and ignored, leaving any earlier body
		// property in place.
		try
		{
			if (bodyBytes == null)
			{
				String bodyFilled;

				if (!StringFormatter.isNullOrEmpty(bodyHtmlText))
				{
					for (LinkedResource resource : mailMessage.getLinkedResources())
					{
						if (resource.getContentHolder() != null && !resource.getContentHolder().isEmpty())
						{
							String contentId = resource.getContentHolder().getId();
							bodyHtmlText = StringFormatter.replace(bodyHtmlText, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{contentId}), StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{contentId}));
						}
					}
					bodyFilled = AttachmentCodec.decodeSimple(bodyHtmlText);
				}
				else
				{
					bodyFilled = MapiPropertyWriter2.decodeWithFallback(bodyHtmlText, bodyPlainText);
				}

				bodyBytes = MapiPropertyWriter2.encodeWithDetectedCharset(bodyFilled);

				// The bytes are cached on the collection for initCollections when the HTML is
				// under 50,000,000 characters.
				if (bodyHtmlText != null && bodyHtmlText.length() < 50000000)
				{
					getProperties().setCachedBytes(bodyBytes);
				}
			}

			MapiProperty bodyProp = new MapiProperty(269025538L, (byte[]) null);

			// Compressed or wrapped uncompressed according to the flag.
			bodyProp.updateData(compressedBody ? new ByteCodec().compress(bodyBytes) : ByteCodec.wrapUncompressed(bodyBytes));

			setProperty(bodyProp);
		}
		catch (RuntimeException ex)
		{
		}
	}

	/** 
	 Finds entry id of the recipient with given address.
	 
	 @param address Address to look for.
	 @return Entry id or null if no recipient matches.
	*/
	private byte[] findRecipientEntryId(String address)
	{
		for (MapiRecipient recipient : getRecipients())
		{
			// The comparison is ordinal against the trimmed address, so a difference in letter
			// case counts as a different address.
			if (StringFormatter.equalsOrdinal(recipient.getEmailAddress(), StringFormatter.trim(address)))
			{
				return recipient.properties.get_Item(268370178L).getData();
			}
		}

		return null;
	}

	/** 
	 Writes embedded mapi message object to mapping context.
	 
	 @param parent Parent mapping context.
	 @param objectData Object data.
	*/
	private void writeEmbeddedMessage(MappingContext parent, MapiObjectProperty objectData)
	{
		//add message folder
		parent.addStorage(StringDecoder.decode(new byte[]{}), new MappingContext());

		//add properties
		MapiPropertyCollection namedProps = objectData.getNamedProperties();
		// Named properties of the embedded object are written as streams into its message storage.
		Iterator it = namedProps.getKeys().iterator();
		while (it.hasNext())
		{
			long key = (Long) it.next();
			writePropertyStreams((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{})), namedProps.get_Item(key));
		}

		// The object data is parsed back into a message so its recipients and attachments can be
		// listed.
		MapiMessage resultObject = readEmbeddedMessage(objectData);

		for (int i = 0; i < resultObject.recipients.size(); i++)
		{
			((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).addItem(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}), resultObject.recipients.get_Item(i).getContent());
		}

		for (int i = 0; i < resultObject.attachments.size(); i++)
		{
			((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).addItem(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}), resultObject.attachments.get_Item(i).getContent());

			//save embedded object
			if (resultObject.attachments.get_Item(i).getObjectData() != null)
			{
				// Nested MSG attachments recurse; other object data becomes an OLE storage. Both
				// first remove the default data item.
				if (resultObject.attachments.get_Item(i).getObjectData().isOutlookMessage())
				{
					//delete default data into attachment
					((MappingContext) ((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).get_Item(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}))).removeItem(StringDecoder.decode(new byte[]{}));
					writeEmbeddedMessage(TypeConverter.safeCast(((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).get_Item(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)})), MappingContext.class), resultObject.attachments.get_Item(i).getObjectData());
				}
				else
				{
					//delete default data into attachment
					((MappingContext) ((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).get_Item(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}))).removeItem(StringDecoder.decode(new byte[]{}));

					writeOleDocument(TypeConverter.safeCast(((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).get_Item(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)})), MappingContext.class), resultObject.attachments.get_Item(i).getObjectData());
				}
			}
		}

		// The property stream produced by getMessageStream for the parsed message is added last.
		MemoryStream stream = objectData.getMessageStream(resultObject);
		((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).addStream(StringDecoder.decode(new byte[]{}), stream);
	}

	/** 
	 Decodes recipient list from given bytes. If no valid data detected, empty string returned.
	 
	 @param buffer Binary recipient list.
	 @return Text string with recipients.
	*/
	private String decodeRecipientList(byte[] buffer)
	{
		// Empty buffers and buffers under 8 bytes give an empty string. Otherwise the first Int32
		// is the count, and entries begin at offset 8.
		if (buffer == null || buffer.length == 0)
		{
			return StringFormatter.EMPTY;
		}

		if (buffer.length < 8)
		{
			return StringFormatter.EMPTY;
		}

		int recipientCount = BitConverter.toInt32(buffer, 0);
		int pos = 8;

		StringAccumulator builder = new StringAccumulator();

		for (int k = 0; k < recipientCount; k++)
		{
			// The loop stops at the end of the buffer, so a count larger than the data only loses
			// the missing entries.
			if (pos < 0 || pos > buffer.length - 4)
			{
				break;
			}

			int length = BitConverter.toInt32(buffer, pos);

			// An implausible length (0 or less, or over 1000) is taken to be the two-byte pad that
			// encodeBlock leaves, so the reader skips 2 bytes and reads again. A pad followed by
			// length 30 first reads 0x001E0000, which is over 1000.
			if (length <= 0 || length > 1000)
			{
				pos += 2;

				if (pos > buffer.length - 4)
				{
					break;
				}

				length = BitConverter.toInt32(buffer, pos);
			}

			// An entry shorter than 24 bytes, or one running past the end of the buffer, stops
			// decoding.
			if (length < 24 || length > buffer.length - pos - 4)
			{
				break;
			}

			pos += 4;
			pos += 4;
			// After the length and a 4-byte field, getKind reads the name kind at the 16-byte
			// GUID; 0 means ANSI, any other value is read as Unicode.
			int nameType = EntryIdGuid.getKind(buffer, pos);

			//16 bytes is guid
			pos += 16;

			String name;

			switch (nameType)
			{
				case 0:
					name = readAnsiName(buffer, pos, length);
					break;
				case 1:
					name = readUnicodeName(buffer, pos, length);
					break;
				default:
					name = readUnicodeName(buffer, pos, length);
					break;
			}

			// The net advance per entry is 4 + length, which lands on the next pad.
			pos += length - 20;

			builder.append(name);

			// A separator follows each non-empty name except the last.
			if (!StringFormatter.isNullOrEmpty(name) && k != recipientCount - 1)
			{
				builder.append(StringDecoder.decode(new byte[]{}));
			}
		}

		return builder.toString();
	}

	/**
	 * Decodes length-24 bytes of UTF-16 starting 4 bytes past pos and splits them on NUL. The
	 * first and third pieces are returned once when equal, otherwise formatted together; too few
	 * pieces or a bad range gives an empty string through the catch.
	 */
	private String readUnicodeName(byte[] buffer, int pos, int length)
	{
		int removeChars = 24;
		pos += 4;
		try
		{
			String[] parts = StringFormatter.splitWithOptions(TextEncoding.getUnicode().decodeRange(buffer, pos, length - 24), new char[]{'\0'}, (short) 1);
			return StringFormatter.equalsOrdinal(parts[0], parts[2]) ? parts[0] : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{parts[0], parts[2]});
		}
		catch (RuntimeException e)
		{
			return StringFormatter.EMPTY;
		}
	}

	/**
	 * Skips 8 bytes and decodes length-29 bytes as ASCII; lengths under 29 give an empty string.
	 */
	private String readAnsiName(byte[] buffer, int pos, int length)
	{
		int removeChars = 28;
		pos += 4;
		pos += 4;
		if (length < 29)
		{
			return StringFormatter.EMPTY;
		}
		return TextEncoding.getAscii().decodeRange(buffer, pos, length - 28 - 1);
	}

	/** 
	 Writes OLE object data to mapping context as document.
	 
	 @param parent Parent mapping context object.
	 @param property Property to save.
	*/
	private void writeOleDocument(MappingContext parent, MapiObjectProperty property)
	{
		MappingContext node;

		// Unknown OLE formats use a decoded GUID constant as the class id, and known formats use
		// their own GUID.
		if (property.getOleDocumentFormat() == OleDocumentFormat.getUnknown())
		{
			node = new MappingContext(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		}
		else
		{
			node = new MappingContext(property.getOleDocumentFormat().getGuid());
		}

		parent.addStorage(StringDecoder.decode(new byte[]{}), node);

		// Each sub-property becomes a stream named by its getName.
		for (MapiProperty subProp : (IGenericCollection<MapiProperty>) property.getProperties().getValues())
		{
			((MappingContext) parent.get_Item(StringDecoder.decode(new byte[]{}))).addStream(subProp.getName(), new MemoryStream(subProp.getData()));
		}
	}

	/** 
	 Gets property type code for the name entry.
	 
	 @param propVal Property type.
	 @return Encoded property type.
	*/
	private byte[] getPropertyTypeBytes(int propVal)
	{
		// Maps a property type to the two-byte code stored in name entries. The second byte is 20
		// for multi-valued types; 30 and 31 both give 8, so the text variant is not recorded, and
		// unsupported types throw.
		switch (propVal)
		{
			case 2:
			case 3:
				return new byte[]{3, 0};
			case 4:
				return new byte[]{4, 0};
			case 5:
				return new byte[]{5, 0};
			case 11:
				return new byte[]{11, 0};
			case 30:
			case 31:
				return new byte[]{8, 0};
			case 64:
				return new byte[]{7, 0};
			case 4098:
			case 4099:
				return new byte[]{3, 20};
			case 4101:
				return new byte[]{5, 20};
			case 4107:
				return new byte[]{11, 20};
			case 4126:
			case 4127:
				return new byte[]{8, 20};
			default:
				throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(propVal)}));
		}
	}

	/** 
	 Appends a name entry to existing data and increments the entry count.
	 
	 @param numBytes Existing data.
	 @param subjName Name to append.
	 @param type Property type.
	 @return Resulting data.
	*/
	private byte[] appendNameEntry(byte[] numBytes, String subjName, int type)
	{
		// The entry is appended after the existing bytes. The Int32 count at offsets 2 to 5, right
		// after the 2-byte header buildAddressRecord writes, is read, incremented and written
		// back, so 1 becomes 2.
		List buffer = new List<>();

		buffer.addRange(Array.toGenericList(Array.boxing(numBytes)));
		buffer.addRange(buildAddressBytes(subjName, type));

		int incNum = BitConverter.toInt32(toByteArray((Byte[]) buffer.getRange(2, 4).toArray(new Byte[0])), 0);
		incNum++;
		buffer.removeRange(2, 4);
		buffer.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(incNum))));
		return toByteArray((Byte[]) buffer.toArray(new Byte[0]));
	}

	/**
	 * Unboxes the array, mapping null elements to 0.
	 */
	byte[] toByteArray(Byte[] arr)
	{
		byte[] res = new byte[arr.length];

		for (int i = 0; i < arr.length; i++)
		{
			res[i] = arr[i] == null ? (byte) 0 : arr[i].byteValue();
		}

		return res;
	}

	/** 
	 Builds record holding a single name entry.
	 
	 @param suBjectName String name
	 @param type Property type.
	 @return Record bytes.
	*/
	private byte[] buildAddressRecord(String suBjectName, int type)
	{
		List recbytes = new List<>();

		// Record layout: Int16 259, an Int32 count of 1, then one entry from buildAddressBytes.
		recbytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short) 259))));
		recbytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));

		recbytes.addRange(buildAddressBytes(suBjectName, type));

		return toByteArray((Byte[]) recbytes.toArray(new Byte[0]));
	}

	/** 
	 Builds the bytes of a name entry.
	 
	 @param suBjectName String name
	 @param type Property type.
	 @return Entry bytes.
	*/
	private List<Byte> buildAddressBytes(String suBjectName, int type)
	{
		// addrLen is the character count, written as an Int16 and also cast to a single byte in
		// two places. For "Ab": Int32 45, the type code, Int32 0, Int16 2, 4 UTF-16 bytes, byte 2,
		// the default-encoding bytes, 8 zero bytes, Int32 5 (2*2+1), byte 2, the UTF-16 bytes
		// again, Int32 0: 38 bytes plus the default-encoding bytes.
		short addrLen = (short) suBjectName.length();
		//get utf-16 value
		byte[] utfAddr = TextEncoding.getUnicode().getBytes(suBjectName);
		//get ansi string
		byte[] ansiAddr = EncodingUtils.getDefaultEncoding().getBytes(suBjectName);

		List buffer = new List<>();

		buffer.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
		buffer.addRange(Array.toGenericList(Array.boxing(getPropertyTypeBytes(type))));
		buffer.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		buffer.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(addrLen))));
		buffer.addRange(Array.toGenericList(Array.boxing(utfAddr)));
		buffer.addItem((byte) addrLen);
		buffer.addRange(Array.toGenericList(Array.boxing(ansiAddr)));
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addItem((byte) 0);
		buffer.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(addrLen * 2 + 1))));
		buffer.addItem((byte) addrLen);
		buffer.addRange(Array.toGenericList(Array.boxing(utfAddr)));
		buffer.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));

		return buffer;
	}

	/** 
	 Gets message byte size.
	 
	 @return Size of properties, attachments and recipients.
	*/
	int getMessageSize()
	{
		// The total is the properties' size, plus each attachment's stored size (tag 236978179) or
		// else its properties size, plus each recipient's property count.
		int totalBytes = 0 + getProperties().getTotalSize();

		for (MapiAttachment attachment : getAttachments())
		{
			int[] sizeHolder = new int[] {0};
			boolean hasSize = attachment.tryGetPropertyInt32(236978179L, sizeHolder);
			int size = sizeHolder[0];
			if (hasSize)
			{
				totalBytes += size;
				continue;
			}

			totalBytes += attachment.getPropertiesSize();
		}

		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext())
		{
			totalBytes += ((MapiRecipient) iterator.next()).getPropertyCount();
		}

		return totalBytes;
	}

	/**
	 * Ten decoded names, each mapped to its position. loadFromStream and saveWithOptions switch on
	 * the index of a format or save-type name, so the order of these arguments decides which case
	 * runs.
	 */
	private static final NameIndexMap reservedNames = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
