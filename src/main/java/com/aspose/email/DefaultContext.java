/*
 * Container element of a fixed kind: the no-argument form starts with a date text field as its
 * only added property, and the header form builds from an existing header list.
 */
package com.aspose.email;

class DefaultContext extends ContainerElement
{
	static final String DEFAULT_CONTEXT_KIND = StringDecoder.decode(new byte[] {});

	public DefaultContext()
		{
			super(DEFAULT_CONTEXT_KIND);
			this.getProperties().add(new DateTextField());
	    }

	public DefaultContext(HeaderList headers)
		{
			super(DEFAULT_CONTEXT_KIND, headers);
	    }

}
