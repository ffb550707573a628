/*
 * Holds IMAP identification fields in a string dictionary under fixed decoded key names, with one
 * getter and setter pair per field. Setters remove any existing entry first and add the new value
 * only when it is non-empty, so passing null or empty clears the field, and the getter then
 * returns null. getDefaultValue fills the product, platform, vendor and date fields. toString
 * renders every stored pair through a format string, using one pattern for the first pair and
 * another for later ones. getValues exposes the live dictionary to package code.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PlatformId;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * 识别客户端以及服务器当一个 IMAP 客户机连接到服务器的标识信息
 */
public class ImapIdentificationInfo {
	public ImapIdentificationInfo() {
		// Starts empty, so every getter returns null until its setter stores a value.
		values = new Dictionary<String, String>();
	}

	public String getName() {
		// Checking containsKey first gives null for an absent field rather than depending on what
		// get_Item does with a missing key.
		return values.containsKey(nameKey) ? values.get_Item(nameKey) : null;
	}

	public void setName(String value) {
		// Removing before adding avoids a duplicate key: setName with a new value replaces the old
		// one, and setName with an empty string only removes it.
		if (values.containsKey(nameKey)) {
			values.removeItemByKey(nameKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(nameKey, value);
		}
	}

	/**
	 * This key is shared by getName and setName, so both must use the same constant.
	 */
	static final String nameKey = StringDecoder.decode(new byte[] {});

	public String getVersion() {
		return values.containsKey(versionKey) ? values.get_Item(versionKey) : null;
	}

	public void setVersion(String value) {
		if (values.containsKey(versionKey)) {
			values.removeItemByKey(versionKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(versionKey, value);
		}
	}

	/**
	 * Every field below follows the same pattern: one static key, a getter that returns null when
	 * the key is absent, and a setter that replaces or clears.
	 */
	static final String versionKey = StringDecoder.decode(new byte[] {});

	public String getOs() {
		return values.containsKey(osKey) ? values.get_Item(osKey) : null;
	}

	public void setOs(String value) {
		if (values.containsKey(osKey)) {
			values.removeItemByKey(osKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(osKey, value);
		}
	}

	static final String osKey = StringDecoder.decode(new byte[] {});

	public String getOsVersion() {
		return values.containsKey(osVersionKey) ? values.get_Item(osVersionKey) : null;
	}

	public void setOsVersion(String value) {
		if (values.containsKey(osVersionKey)) {
			values.removeItemByKey(osVersionKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(osVersionKey, value);
		}
	}

	static final String osVersionKey = StringDecoder.decode(new byte[] {});

	public String getVendor() {
		return values.containsKey(vendorKey) ? values.get_Item(vendorKey) : null;
	}

	public void setVendor(String value) {
		if (values.containsKey(vendorKey)) {
			values.removeItemByKey(vendorKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(vendorKey, value);
		}
	}

	static final String vendorKey = StringDecoder.decode(new byte[] {});

	public String getSupportUrl() {
		return values.containsKey(supportUrlKey) ? values.get_Item(supportUrlKey) : null;
	}

	public void setSupportUrl(String value) {
		if (values.containsKey(supportUrlKey)) {
			values.removeItemByKey(supportUrlKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(supportUrlKey, value);
		}
	}

	static final String supportUrlKey = StringDecoder.decode(new byte[] {});

	public String getAddress() {
		return values.containsKey(addressKey) ? values.get_Item(addressKey) : null;
	}

	public void setAddress(String value) {
		if (values.containsKey(addressKey)) {
			values.removeItemByKey(addressKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(addressKey, value);
		}
	}

	static final String addressKey = StringDecoder.decode(new byte[] {});

	public String getDate() {
		return values.containsKey(dateKey) ? values.get_Item(dateKey) : null;
	}

	public void setDate(String value) {
		if (values.containsKey(dateKey)) {
			values.removeItemByKey(dateKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(dateKey, value);
		}
	}

	static final String dateKey = StringDecoder.decode(new byte[] {});

	public String getCommand() {
		return values.containsKey(commandKey) ? values.get_Item(commandKey) : null;
	}

	public void setCommand(String value) {
		if (values.containsKey(commandKey)) {
			values.removeItemByKey(commandKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(commandKey, value);
		}
	}

	static final String commandKey = StringDecoder.decode(new byte[] {});

	public String getArguments() {
		return values.containsKey(argumentsKey) ? values.get_Item(argumentsKey) : null;
	}

	public void setArguments(String value) {
		if (values.containsKey(argumentsKey)) {
			values.removeItemByKey(argumentsKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(argumentsKey, value);
		}
	}

	static final String argumentsKey = StringDecoder.decode(new byte[] {});

	public String getEnvironment() {
		return values.containsKey(environmentKey) ? values.get_Item(environmentKey) : null;
	}

	public void setEnvironment(String value) {
		if (values.containsKey(environmentKey)) {
			values.removeItemByKey(environmentKey);
		}
		if (!StringFormatter.isNullOrEmpty(value)) {
			values.addItem(environmentKey, value);
		}
	}

	static final String environmentKey = StringDecoder.decode(new byte[] {});

	/**
	 * Returns the live dictionary, not a copy, so entries changed through it bypass the non-empty
	 * filter the setters apply.
	 */
	Dictionary<String, String> getValues() {
		return values;
	}

	/**
	 * final only fixes the reference; entries still change through the setters and getValues.
	 */
	private final Dictionary<String, String> values;

	/**
	 * Address, command, arguments and environment are left unset, so their getters return null on
	 * this default.
	 */
	public static ImapIdentificationInfo getDefaultValue() {
		ImapIdentificationInfo result = new ImapIdentificationInfo();
		result.setName(ConstantStrings.productName);
		result.setVersion(ConstantStrings.productVersion);
		// The OS field holds the PlatformId constant name for the current platform.
		result.setOs(
				EnumExtensions.toString(PlatformId.class, ValueProvider.getOperatingSystem().getPlatform()));
		result.setOsVersion(ValueProvider.getOperatingSystem().getVersionString());
		result.setVendor(ConstantStrings.vendorName);
		result.setSupportUrl(ConstantStrings.supportUrl);
		// Any of these values that is null or empty is left out of the dictionary because the
		// setters skip such values.
		result.setDate(ConstantStrings.releaseDate);
		return result;
	}

	@Override
	public String toString() {
		StringAccumulator accumulator = new StringAccumulator();

		// The counter picks the first pattern for the first pair and the second for every later
		// pair: three pairs use the first once and the second twice, and with no pairs nothing is
		// appended.
		int i = 0;
		for (KeyValuePair<String, String> value : getValues()) {
			accumulator.appendFormat((i++ > 0 ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {})),
					new Object[] { value.getKey(), value.getValue() });
		}
		return accumulator.toString();
	}
}
