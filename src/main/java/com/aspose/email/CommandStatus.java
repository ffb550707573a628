package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Stores information about a command status
 *
 */
public class CommandStatus {
    /**
     * The status code
     */
    protected int statusCodefield;

    /**
     * The description
     */
    protected String descriptionfield;

    public CommandStatus(int statusCode, String description) {
        statusCodefield = statusCode;
        descriptionfield = description;
    }

    /**
     * Gets the description
     * 
     * @return The description
     */
    public String getDescription() {
        return descriptionfield;
    }

    /**
     * Gets the status code
     * 
     * @return The status code
     */
    public int getStatusCode() {
        return statusCodefield;
    }

    /**
     * Outputs command status as string
     * 
     * @return The status code and description
     */
    public String toString() {
        return StringFormatter.format(StringDecoder.decode(new byte[] {}),
                new Object[] { TypeConverter.toObject(Integer.valueOf(getStatusCode())), getDescription() });
    }

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		CommandStatus that = TypeConverter.as(obj, CommandStatus.class);
        if (that == null) {
            return false;
        }
        return StringFormatter.areEqual(this.toString(), that.toString());
	}	
}
