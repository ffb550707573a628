package com.aspose.email;

/**
 Represents details about the resource type from IMAP quota root.
*/
public class ImapQuota 
{
	private String quotaRootName;
	private String resourceName;
	private int used;
	private int limit;

	/**
	 Returns the name of the related quota root.
	*/
	public String getQuotaRootName()
	{
		return this.quotaRootName;
	}

	/**
	 Returns the resource name.
	*/
	public String getResourceName()
	{
		return this.resourceName;
	}

	/**
	 Returns the resource usage.
	*/
	public int getUsed()
	{
		return this.used;
	}

	/**
	 Returns the resource limit (maximum allowed).
	*/
	public int getLimit()
	{
		return this.limit;
	}

	ImapQuota(String quotaRootName, String resourceName, int used, int limit)
	{
		super();
		this.quotaRootName = quotaRootName;
		this.resourceName = resourceName;
		this.used = used;
		this.limit = limit;
	}
	
}
