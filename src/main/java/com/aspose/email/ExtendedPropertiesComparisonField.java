/*
 * Supplies query-builder comparison fields for extended properties, looked up by
 * PropertyDescriptor. get_Item builds a field name from a fixed prefix plus an HTML-encoded text
 * form of the descriptor. It picks a typed comparison field by the descriptor's data type, caches
 * it per descriptor, and wraps it in a ComparisonFieldAdapter.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

public class ExtendedPropertiesComparisonField extends ComparisonField {
	static final String fieldPrefix = StringDecoder.decode(new byte[]{});

	/**
	 * Initializes a new instance of the ExtendedPropertiesComparisonField class.
	 * @param queryBuilder The query builder that owns this field.
	 */
	ExtendedPropertiesComparisonField(ExchangeQueryBuilder queryBuilder) {
		super(StringDecoder.decode(new byte[]{}), queryBuilder);
	}

	/**
	 * Keyed by descriptor, so a repeat lookup reuses the same field object; the name is still
	 * recomputed on each call.
	 */
	private Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<PropertyDescriptor, ComparisonField>();

	public ComparisonFieldAdapter get_Item(PropertyDescriptor pd) {
		if (pd == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		String s = pd.toString();
		String s1 = com.aspose.email.internal.core.IntParser.bytesToString(com.aspose.email.internal.text.TextEncoding.getStandard().getBytes(s));
		String s2 = com.aspose.email.internal.core.StringFormatter.concat(new String[]{ fieldPrefix, HtmlEncoder.encode(s1) });
		ComparisonField field = null;
		if (fieldCache.containsKey(pd)) {
			field = fieldCache.get_Item(pd);
		} else {
			// Data types 2, 3 and 20 give long fields, 4 and 5 double, 11 boolean, 30 and 31
			// string, 64 date and 258 binary. Any other type throws AsposeNotSupportedException
			// before anything is cached.
			switch (pd.getDataType()) {
				case 2:
					field = new LongComparisonField(s2, this.owner);
					break;
				case 3:
					field = new LongComparisonField(s2, this.owner);
					break;
				case 20:
					field = new LongComparisonField(s2, this.owner);
					break;
				case 4:
					field = new DoubleComparisonField(s2, this.owner);
					break;
				case 5:
					field = new DoubleComparisonField(s2, this.owner);
					break;
				case 11:
					field = new BoolComparisonField(s2, this.owner);
					break;
				case 30:
					field = new StringComparisonField(s2, this.owner);
					break;
				case 31:
					field = new StringComparisonField(s2, this.owner);
					break;
				case 64:
					field = new DateComparisonField(s2, this.owner);
					break;
				case 258:
					field = new BinaryComparisonField(s2, this.owner);
					break;
				default:
					throw new AsposeNotSupportedException();
			}
		}

		fieldCache.set_Item(pd, field);
		return new ComparisonFieldAdapter(field);
	}
}
