/*
 * Read-only view of a contact group for callers outside the package: the constructor and every
 * setter are package-private, so only package code fills in the id, title, content and
 * last-updated time. Public getters and toString expose these values.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
	A group specifies the grouping of contacts that are logically related together. Name, ID, Content of group are available. 
 */
public final class GoogleContactGroup {
	GoogleContactGroup() {
	}

	private String id;

	public String getId() {
		return id;
	}

	void setId(String value) {
		id = value;
	}

	/**
	 * setUpdatedDateTime copies into this field with CloneTo rather than replacing it, and
	 * getUpdated converts the field to java.util.Date.
	 */
	private DateTime updated = new DateTime();

	DateTime getUpdatedDateTime() {
		return updated;
	}

	public Date getUpdated() {
		return DateTime.toJava(getUpdatedDateTime());
	}

	void setUpdatedDateTime(DateTime value) {
		value.CloneTo(updated);
	}

	private String title;

	public String getTitle() {
		return title;
	}

	void setTitle(String value) {
		title = value;
	}

	private String content;

	public String getContent() {
		return content;
	}

	void setContent(String value) {
		content = value;
	}

	@Override
	public String toString() {
		// Formats the id, title, content and updated time in that order, with the updated time
		// first converted to text by TypeConverter.
		return StringFormatter.format(StringDecoder.decode(new byte[]{}),
				new Object[]{id, title, content, TypeConverter.convertToString(updated)});
	}
}
