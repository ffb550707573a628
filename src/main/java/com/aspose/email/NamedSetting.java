/*
 * Container element built from a name and header list, adding no behavior.
 */
package com.aspose.email;

class NamedSetting extends ContainerElement {
	public NamedSetting(String name, HeaderList headers) {
		super(name, headers);
	}
}
