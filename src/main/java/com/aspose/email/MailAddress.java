package com.aspose.email;

import com.aspose.email.internal.text.DefaultTextEncoding;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/** 
	Represents an e-mail address.
*/
public class MailAddress implements IMailAddress
{
	private String displayName;
	private TextEncoding displayNameEncoding;
	private String encodedDisplayName;
	private String address;
	private String user;
	private String host;
	private String originalAddress;
	private Integer cachedHash;
	private ObjectIdentifier objectId = new ObjectIdentifier();
	private boolean valid = true;
	private final Context attributes = new Context();

	/** 
		Initializes a new instance of the MailAddress class using the specified address and <b>ignoreSmtpCheck</b> to allow additional text in the name part of an e-mail address

    
		:param address: A String that contains an e-mail address. 
		:param ignoreSmtpCheck: A Boolean that determines whether the DisplayName value will be compatible with SMTP servers or not.<br> 
	*/
	public MailAddress(String address, boolean ignoreSmtpCheck) {
		this(address, StringFormatter.EMPTY, ignoreSmtpCheck);
		this.originalAddress = address;
                this.cachedHash = null;
        }
	/** 
		Initializes a new instance of the MailAddress class using the specified address and display name to allow or skip e-mail address validation.

    
		:param address: A String that contains an e-mail address. 
		:param displayName: The display name associated with address. This param can be null or String.Empty string.<br> 
		:param ignoreSmtpCheck: A Boolean that determines whether the DisplayName value will be compatible with SMTP servers or not.<br> 
	*/
	public MailAddress(String address, String displayName, boolean ignoreSmtpCheck) {
		 
		
		if (ignoreSmtpCheck)
		{
			if (address == null)
			{
				address = StringFormatter.EMPTY;
			}

			this.displayNameEncoding = null;
			this.displayName = displayName;
			this.encodedDisplayName = null;
			this.address = address;

			parseUserAndHost(address);
			normalizeDisplayName();
                }
		else
		{
			if (StringFormatter.isNullOrEmpty(address))
			{
				throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] {}),
                                        StringDecoder.decodeString(new byte[] {}));
                        }

			this.displayNameEncoding = null;
			this.displayName = displayName;
			parseAddress(address);
                }		
		this.cachedHash = null;
        }

	/** 
		Initializes a new instance of the MailAddress class using the specified email address, display name, and encoding for the specified display name.

    
		:param address: A String that contains an e-mail address. 
		:param displayName: The display name associated with address. This param can be null or String.Empty string. 
		:param displayNameEncoding: The encoding that is used to encode displayName. This param can be null. 
	*/
	MailAddress(String address, String displayName, TextEncoding displayNameEncoding) {
		if (address == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
                }

		if (StringFormatter.areEqual(address, StringFormatter.EMPTY))
		{
			throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] {}),
                                        StringDecoder.decodeString(new byte[] {}));			
                }		
		this.displayNameEncoding = displayNameEncoding;
		this.displayName = displayName;
		parseAddress(address);
		this.cachedHash = null;
        }

	/** 
		Initializes a new instance of the MailAddress class using the specified email address, display name, and encoding for the specified display name.

    
		:param address: A String that contains an e-mail address. 
		:param displayName: The display name associated with address. This param can be null or String.Empty string. 
		:param displayNameEncoding: The charset that is used to encode displayName.<br> 
	*/
public MailAddress(String address, String displayName, java.nio.charset.Charset displayNameEncoding)
{
        this(address, displayName, TextEncoding.fromCharset(displayNameEncoding)); 
        this.cachedHash = null;
}

/** 
     Initializes a new instance of the MailAddress class using the specified address, display name and <b>ignoreSmtpCheck</b> to allow additional text in the name part of an e-mail address
 
    
     :param originalAddress: An e-mail address string. 
	 :param displayName: The display name associated with address. This param can be null or String.Empty string. 
*/
	MailAddress(String originalAddress, String displayName, TextEncoding displayNameEncoding, boolean ignoreSmtpCheck)
{
		
        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;
        if (ignoreSmtpCheck)
        {
            if (originalAddress == null)
            {
                originalAddress = StringFormatter.EMPTY;
            }
            this.address = originalAddress;
            parseUserAndHost(originalAddress);
            normalizeDisplayName();
        }
        else
        {
            if (StringFormatter.isNullOrEmpty(originalAddress))
            {
                throw new ArgumentException(StringFormatter.format("The parameter '{0}' cannot be an empty string.", new Object[] { }),
                                            StringDecoder.decodeString(new byte[] {}));
            }
            
			 parseAddress(originalAddress);
        }
        
        this.cachedHash = null;
}

/**
  Initializes a new instance of the MailAddress class using the specified address, display name and <b>ignoreSmtpCheck</b> to allow additional text in the name part of an e-mail address
      
     :param originalAddress: An e-mail address string.
     :param displayName: The display name associated with address. This param can be null or String.Empty string.
     :param displayNameEncoding: The charset that is used to encode displayName.
     :param ignoreSmtpCheck: A Boolean that determines whether the <b>DisplayName</b> value will be compatible with SmtpServer or not.
*/
     public MailAddress(String originalAddress, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck)
     {
                this(originalAddress, displayName, TextEncoding.fromCharset(displayNameEncoding), ignoreSmtpCheck);
                this.cachedHash = null;
     }
	 

	/** 
		Initializes a new instance of the MailAddress class using the specified address.

    
		:param address: A String that contains an e-mail address. 
	*/
	public MailAddress(String address) {
		this(address, null, (TextEncoding) null);
		this.originalAddress = address;
		this.cachedHash = null;
        }
	

	/** 
		Initializes a new instance of the MailAddress class using the specified address and display name.

    
		:param address: A String that contains an e-mail address. 
		:param displayName: The display name associated with address. This param could be null or String.Empty string. 
	*/
	public MailAddress(String address, String displayName) {
		this(address, displayName, (TextEncoding) null);
		this.cachedHash = null;
        }


     /**
      Initializes a new instance of the MailAddress class using the specified address and encoded display name.
      
     :param originalAddress: An e-mail address string, possibly encoded. 
	 :param displayName: The encoded display name associated with address. 
*/
	MailAddress(String originalAddress, String displayName, long bogusParam)
	{
                if (CharsetValidator.getCharsetOfEncodedWord(originalAddress) == null)
                {
                    this.address = originalAddress;
                }
                else
                {
                    this.address = CharsetValidator.decodeEncodedWords(originalAddress);
                }
                
                this.encodedDisplayName = displayName;
                this.displayNameEncoding = CharsetValidator.getCharsetOfEncodedWord(displayName);
                this.displayName = CharsetValidator.decodeEncodedWords(displayName);
                parseUserAndHost(this.address);
                this.cachedHash = null;
     }

	MailAddress()
{
}
	/** 
		Gets the display name associated with this e-mail address.
	*/
	@Override
	public String getDisplayName()
	{
                if (displayName == null)
                {
                    displayName = (!StringFormatter.isNullOrEmpty(encodedDisplayName)) ? CharsetValidator.decodeEncodedWords(encodedDisplayName) : StringFormatter.EMPTY;
                }
                return displayName;
	}

	/** 
		Sets the display name associated with this e-mail address.
	*/
	@Override
	public void setDisplayName(String value) {
		this.encodedDisplayName = null;
		this.displayName = value;
		normalizeDisplayName();
		this.originalAddress = null;
		this.cachedHash = null;
        }

	/** 
		The user information part of the specified e-mail address.
	*/
	public String getUser() {
		return this.user;
        }

	/** 
		The host name part of the specified e-mail address.
	*/
	public String getHost() {
		return this.host;
        }

	/** 
		Gets the e-mail address.
	*/
	@Override
	public String getAddress()
	{
                if (this.address == null)
                {
                    buildAddress();
                }

                return this.address;
	}

	/** 
		Sets the e-mail address.
	*/
	@Override
	public void setAddress(String value) {
		this.host = null;
		this.user = null;
		parseAddress(value);
		this.originalAddress = null;
		this.cachedHash = null;
        }

    /**
         Gets the original e-mail address.
    */
       public String getOriginalAddressString()
       { 
          if(this.originalAddress == null)
          {
                return getAddress(); 
           }
          else
          {
                return this.originalAddress; 
           }
       }
     void setOriginalAddressString(String value)
     { 
           this.originalAddress = value; this.cachedHash = null;
	}
	/** 
		Return the Count.
	*/
	public int getCount() {
                return 1;
	}

	/** 
		Return the address with angle brackets
	*/
	String toAngleString() {
                StringAccumulator sb = new StringAccumulator();
                sb.append('<');
                sb.append(getAddress());
                sb.append('>');
                // Return the address.
                return sb.toString();
        }

	/** 
		Returns this object.
	*/
	public MailAddress get_Item(int index) {
		// Return this object.
		return this;
        }
	Context getParameters() {
                return this.attributes;
        }
	/** 
		Identifier for the MailAddress
	*/
	public ObjectIdentifier getId() {
		return this.objectId;
        }

	
/** 
	The valid flag.
*/
boolean isValid() {
		return this.valid;
        }

	void setValid(boolean value) {
		this.valid = value;
        }

	/** 
		Converts e-mail address string to MailAddress
	*/
	public static MailAddress to_MailAddress(String address)
	{
                if (StringFormatter.isNullOrEmpty(address))
                {
                    throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
                }
                return new MailAddress(address);		
	}

	/** 
		Converts MailAddressCollection to MailAddress.
	*/
	public static MailAddress to_MailAddress(MailAddressCollection address) {
		if (address == null || address.size() < 1)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
                }
			
		// Return the address.
		return address.get_Item(0).copy();
        }

	/** 
		Gets the SMTP format of the mail address object.
	*/
	String formatWith(String separator) {
		// Check to see if the data has a name part
		if (!(StringFormatter.isNullOrEmpty(this.encodedDisplayName))) {
			// Return user friendly name
			StringAccumulator sb = new StringAccumulator();
			sb.append(separator);
			sb.append(getDisplayName());
			sb.append(separator);

			// Check to see if the data has an address part
			if (!(StringFormatter.isNullOrEmpty(getAddress()))) {
				// Add the opening angle bracket
				sb.append(StringDecoder.decodeString(new byte[] {}));

				// Add the address to the string builder
				sb.append(getAddress());

				// Add the closing angle bracket
				sb.append('>');
                                        }
				// Return the result
				return sb.toString();
			}
			// Just return the address
			return getAddress();                    
		}

	/** 
		Convert the mail address to a string and return the result.
	*/
	@Override public String toString() {
		// Return the mail address as a string
		return formatWith(StringDecoder.decodeString(new byte[] {}));
        }

	/** 
		Compare two objects

    
		:param value: The object to compare.<br> 
	*/
	@Override public boolean equals(Object value) {
		if (value == null)
		{
			return false;
                }

		// Same instance
		if (ObjectHelper.referenceEquals(this, value)) {
			return true;
                }
		if (value instanceof MailAddress && toString().toLowerCase().equals(value.toString().toLowerCase()))
		{
			return true;
                }
		return false;
        }

	/** 
		Get a hashcode for this object.
	*/
	@Override public int hashCode() {		
		if (cachedHash == null) {
			cachedHash = toString().toLowerCase().hashCode();
                }
		return cachedHash;
        }

	static MailAddress createAddress(String value, String displayName, boolean ignoreSmtpCheck) {
		if (StringFormatter.isNullOrEmpty(value))
		{
			value = StringFormatter.EMPTY;
                }
		MailAddress mailAddress = new MailAddress();
		mailAddress.displayNameEncoding = null;
		mailAddress.displayName = displayName;

		if (value.length() > 0) {
			try {
				mailAddress.parseAddress(value);
                                        
			} catch (RuntimeException ex) {
				mailAddress.address = value;
				mailAddress.parseUserAndHost(value);
				mailAddress.normalizeDisplayName();
                                        }
		} else  {
			mailAddress.address = value;
			mailAddress.parseUserAndHost(value);
			mailAddress.normalizeDisplayName();
                }	
		return mailAddress;
                }

	static MailAddress createWithoutCheck(String value, String displayName) {
		return createAddress(value, displayName, true);
	}

	static MailAddress parseWithoutCheck(String value) {
		return createAddress(value, null, true);
	}

	static MailAddress fromString(String value) {
		return createWithEncoding(value, null, (TextEncoding) null);
        }

	static MailAddress fromAddressAndName(String value, String displayName) {
		return createWithEncoding(value, displayName, (TextEncoding) null);
        }

	static MailAddress createWithEncoding(String value, String displayName, TextEncoding displayNameEncoding) {
		if (StringFormatter.isNullOrEmpty(value))
		{
			value = StringFormatter.EMPTY;
                }
		MailAddress mailAddress = new MailAddress();
		mailAddress.displayNameEncoding = displayNameEncoding;
		mailAddress.displayName = displayName;

		if (value.length() > 0) {
			try {
				mailAddress.parseAddress(value);
                                        }
			catch (RuntimeException ex)
			{
				mailAddress.address = value;
				mailAddress.parseUserAndHost(value);
				mailAddress.normalizeDisplayName();
                                        }
			} else {
			mailAddress.address = value;
			mailAddress.parseUserAndHost(value);
			mailAddress.normalizeDisplayName();
                }

		return mailAddress;
        }

	MailAddress copy() {
		MailAddress copy = new MailAddress();
		copy.displayName = this.displayName;
		copy.displayNameEncoding = this.displayNameEncoding;
		copy.encodedDisplayName = this.encodedDisplayName;
		copy.address = this.address;
		copy.user = this.user;
		copy.host = this.host;
		copy.setValid(isValid());
		return copy;
        }

	void setDisplayNameEncoding(TextEncoding value)
	{
                if (displayName != null && !CharsetValidator.isAsciiHeaderText(displayName, false))
                {
                    try
                    {
                        displayNameEncoding = value;
                        normalizeDisplayName();
			if (displayNameEncoding == null)
                        {
                            displayNameEncoding = EncodingUtils.getEncodingByName(CharsetValidator.headerEncoding);
                        }
                    }
                    catch (RuntimeException ex)
                    {
                        displayNameEncoding = new DefaultTextEncoding();
                    }
                }

                cachedHash = null;
	}

	String toEncodedString()
        {
                String result;
                if (!StringFormatter.isNullOrEmpty(this.encodedDisplayName))
                {
                    StringAccumulator sb = new StringAccumulator();

                    try
                    {
                        DateFormatter.appendQuoted(this.encodedDisplayName, sb);
                    }
                    catch (RuntimeException ex)
                    {
                        sb = new StringAccumulator();
                        encodedDisplayName = CharsetValidator.encodeIfNonAscii(this.displayName, displayNameEncoding, CharsetValidator.isUnicodeEncoding(displayNameEncoding));									
			 
			 DateFormatter.appendQuoted(this.encodedDisplayName, sb);
                    }

                    sb.replace(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

                    if (!StringFormatter.isNullOrEmpty(this.address))
                    {
                        sb.append(StringDecoder.decodeString(new byte[] {}));
                        sb.append(getAddress());
                        sb.append('>');
                    }

                    result = sb.toString();
                }
                else
                {
                    result = getAddress();
                }

                if(! (StringFormatter.isNullOrEmpty(this.address)) && containsNonAscii(this.address))
                {
                    StringAccumulator sb = new StringAccumulator();
                    DateFormatter.appendQuoted(CharsetValidator.encodeIfNonAscii((StringFormatter.isNullOrEmpty(getDisplayName())) ? getAddress() : StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {getDisplayName(), getAddress()}), this.displayNameEncoding, CharsetValidator.isUnicodeEncoding(displayNameEncoding)), sb);
                    result = sb.toString();
                }
                return result;
        }

	private void parseAddress(String text)
	{
                parseAddressString(text);
                normalizeDisplayName();
	}

	private void normalizeDisplayName()
        {
                if (!(StringFormatter.isNullOrEmpty(this.displayName)))
                {
                    if (displayName.length() > 1 && displayName.charAt(0) == '"' && displayName.charAt(displayName.length() - 1) == '"')
                    {
                        displayName = StringFormatter.substring(displayName, 1, displayName.length() - 2);
                    }

                    displayName = StringFormatter.trim(displayName);
                }

                if (!StringFormatter.isNullOrEmpty(this.displayName))
                {
                    if (CharsetValidator.isAsciiHeaderText(displayName, false) && displayNameEncoding == null)
                    {
                        encodedDisplayName = displayName;
                    }
                    else
                    {
                        if (displayNameEncoding == null)
                        {
                            displayNameEncoding = EncodingUtils.getEncodingByName(CharsetValidator.headerEncoding);
                        }

                        encodedDisplayName = CharsetValidator.encodeIfNonAscii(displayName, displayNameEncoding, CharsetValidator.isUnicodeEncoding(displayNameEncoding));
                    }
                }
        }

	private boolean containsNonAscii(String text)
	{
                for (int i = 0; i < text.length(); i++)
                {
                    if (DateFormatter.isNonAscii(text.charAt(i)))
                    {
                        return true;
                    }
                }

                return false;
	}

	private void parseUserAndHost(String text)
	{
                if (text == null)
                {
                    return;
                }

                int alpha = StringFormatter.indexOf(text, '@');

                if (alpha > -1)
                {
                    this.user = StringFormatter.substring(text, 0, alpha);
                    this.host = StringFormatter.substring(text, alpha + 1);
                }
	}

	private void parseAddressString(String text)
	{
                String temp = null;
                int alpha = StringFormatter.indexOf(text, '<');

                if (alpha >= 0)
                {
                    if (alpha > 0)
                    {
                        temp = StringFormatter.substring(text, 0, alpha - 1);
                    }

                    text = StringFormatter.substring(text, alpha);
                }
                else if (StringFormatter.startsWith(text, StringDecoder.decodeString(new byte[] {})))
                {
                    alpha = StringFormatter.indexOf(text, '"', 1);

                    if (alpha < text.length() - 1 && text.charAt(alpha + 1) == ' ')
                    {	
			temp = StringFormatter.substring(text, 1, alpha - 1);
                        text = StringFormatter.substring(text, alpha + 2);
                    }
                }

                if (displayName == null)
                {
                    displayName = temp;
                }

                validateQuotedString(displayName);

                if (StringFormatter.startsWith(text, StringDecoder.decodeString(new byte[] {})) || StringFormatter.endsWith(text, StringDecoder.decodeString(new byte[] {})) || StringFormatter.contains(text, StringDecoder.decodeString(new byte[] {})) || !StringFormatter.contains(text, StringDecoder.decodeString(new byte[] {})) || StringFormatter.contains(text, StringDecoder.decodeString(new byte[] {})))
                {
                    throw new FormatException("The specified string is not in the form required for an e-mail address.");
                }

	    int[] positionRef={0};
	    String[] displayNameRef={this.encodedDisplayName};
	       this.address=DateFormatter.parseAddress(text, positionRef, displayNameRef);
	       int position = positionRef[0];
	     this.encodedDisplayName=displayNameRef[0];

                parseUserAndHost(this.address);
	}

	private void validateQuotedString(String text)
	{
                if (StringFormatter.isNullOrEmpty(text))
                {
                    return;
                }

                text = StringFormatter.trim(text);
                int i = 0;

                while (i < text.length())
                {
                    if (text.charAt(i) == '\\')
                    {
                        i++;

                        if (text.charAt(i) == '\\' || text.charAt(i) == '"')
                        {
                            i++;
                            continue;
                        }
                    }

                    if ((text.charAt(i) == '\\' || text.charAt(i) == '"') && i > 0 && i < text.length() - 1)
                    {
                        throw new FormatException("The specified string is not in the form required for an e-mail address.");
                    }

                    i++;
                }
	}

	private void buildAddress()
        {
                if (this.user == null || this.host == null)
                {
                    return;
                }

                StringAccumulator sb = new StringAccumulator();
                DateFormatter.appendQuoted(this.getUser(), sb);
                sb.append('@');
                DateFormatter.appendDomain(this.getHost(), sb);
                this.address = sb.toString();
        }
}
