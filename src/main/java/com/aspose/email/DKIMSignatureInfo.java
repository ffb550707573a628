package com.aspose.email;

/** 
 <p>Carries information for digital signing of messages with DKIM.</p>
*/
public class DKIMSignatureInfo
{
	/** 
	 <p>Initializes a new instance of the<see cref="DKIMSignatureInfo"/> class.</p>
	*/
	private DKIMSignatureInfo()
	{
	}

	/** 
	 Creates a new instance of the<see cref="DKIMSignatureInfo"/> class with specified fields.
	 
	 @param publicKeyDnsSelector<p>An arbitrary string (case-sensitive) which acts as a selector for a record in the _domainkey subdomain of the 
	 signing domain. This lets a domain have multiple keys in use; typically DKIMSignatureInfo should use different 
	 keys to sign different categories of mail which can be verified with different keys. Only characters from the 
	 host-name character set (letters, digits, hyphens, and only internationalized domain names), and must start with 
	 a letter or digit. This parameter is required and must be non-empty.</p>
	 @param publicKeyDnsDomain<p>A domain name which identifies the signing domain, usually matching the domain of the From header.
	 This acts as the namespace for the selector. Only international domain names are allowed (no Punycode). This 
	 parameter is required and must be non-empty.</p>
	*/
	public DKIMSignatureInfo(String publicKeyDnsSelector, String publicKeyDnsDomain)
	{
		this.privateDomain = publicKeyDnsDomain;
		this.privateSelector = publicKeyDnsSelector;
	}

	/** 
	 Canonicalization algorithm for the message body.
	 
	 @return The canonicalization algorithm.
	*/
	private int privateBodyCanonicalization = 1;

	public int getBodyCanonicalization()
	{
		return privateBodyCanonicalization;
	}
	public void setBodyCanonicalization(int value)
	{
		privateBodyCanonicalization = value;
	}

	/** 
	 Canonicalization algorithm for header fields.
	 
	 @return The canonicalization algorithm.
	*/
	private int privateHeaderCanonicalization = 1;

	public int getHeaderCanonicalization()
	{
		return privateHeaderCanonicalization;
	}
	public void setHeaderCanonicalization(int value)
	{
		privateHeaderCanonicalization = value;
	}

	/** 
	 An arbitrary string (case-sensitive) which acts as a selector for a record in the 
	 _domainkey subdomain of the signing domain. This lets a domain have multiple 
	 keys in use; typically DKIMSignatureInfo should use different keys to sign 
	 different categories of mail which can be verified with different keys. Only 
	 characters from the host-name character set (letters, digits, hyphens, and only 
	 internationalized domain names), and must start with a letter or digit. This 
	 parameter is required and must be non-empty.
	 
	 @return A domain selector.
	*/
	private String privateSelector;

	public String getSelector()
	{
		return privateSelector;
	}
	public void setSelector(String value)
	{
		privateSelector = value;
	}

	/** 
	 A domain name which identifies the signing domain, usually matching the domain 
	 of the From header. This acts as the namespace for the selector. Only 
	 international domain names are allowed (no Punycode). This parameter is required 
	 and must be non-empty.
	 
	 @return The signing domain.
	*/
	private String privateDomain;

	public String getDomain()
	{
		return privateDomain;
	}
	public void setDomain(String value)
	{
		privateDomain = value;
	}

	/** 
	 Time of signature.
	 
	 @return The time of signature.
	*/
	private com.aspose.email.system.DateTime privateTime = new com.aspose.email.system.DateTime();

	public com.aspose.email.system.DateTime getTime()
	{
		return privateTime;
	}
	public void setTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(privateTime);
	}

	/** 
	 Hash algorithm.
	 
	 @return Hash algorithm.
	*/
	private int privateHashAlgorithm = 0;

	public int getHashAlgorithm()
	{
		return privateHashAlgorithm;
	}
	public void setHashAlgorithm(int value)
	{
		privateHashAlgorithm = value;
	}

	/** 
	 <p>Gets headers that will be signed.</p>
	 
	 @return A collection of headers that will be signed.
	*/
	private final HeaderList privateHeaders = new HeaderList();

	public HeaderList getHeaders()
	{
		return privateHeaders;
	}

	private String privateSignatureTag = StringDecoder.decode(new byte[]{-21});

	String getSignatureTag()
	{
		return privateSignatureTag;
	}
}
