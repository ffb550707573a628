package com.aspose.email;

class DefaultContext extends ContainerElement
{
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
