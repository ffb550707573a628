/*
 * Base for data objects that carry a kind, an ID and an ETag. The kind is set only through a
 * constructor and has no setter; the shorter constructors pass null for the ID and the ETag.
 */
package com.aspose.email;

public abstract class BaseDataObject
{
	private String eTag;
	private String kind;
	private String id;

	public String getKind()
	{
		return this.kind;
	}

	public String getETag()
	{
		return this.eTag;
	}

	public void setETag(String value)
	{
		this.eTag = value;
	}

	public String getId()
	{
		return this.id;
	}

	public void setId(String value)
	{
		this.id = value;
	}

	public BaseDataObject(String kind)
	{
		this(kind, null, null);
	}

	public BaseDataObject(String kind, String id)
	{
		this(kind, id, null);
	}

	public BaseDataObject(String kind, String id, String eTag)
	{
		this.kind = kind;
		this.eTag = eTag;
		this.id = id;
	}
}
