package com.aspose.email;

/**
Provides control over TNEF load options
*/
public class TnefLoadOptions extends LoadOptions
{
    /**
     Initializes a new instance of the {@link TnefLoadOptions} class.
    */
    public TnefLoadOptions()
    {
        this.messageFormat = MessageFormat.getTnef();
    }
}
