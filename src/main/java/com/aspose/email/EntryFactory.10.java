package com.aspose.email;

import com.aspose.email.internal.text.StringFormatter;

class EntryFactory
{

    static EventList buildEntryList()
    {
        EventList transList = new EventList();

        
        DiagnosticEntry cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] { }), 
            cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] { }), cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] { }), cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), 
            null, null, StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] { }), cmd.toString()));
        
        
        cmd = createTerm(StringDecoder.decode(new byte[] { }), null, null, 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] { }), 
            cmd.toString()));

        
        cmd = createDualTerm(StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), 
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        transList.addEvent(cmd);
        Assertions.check(StringFormatter.format(StringDecoder.decode(new byte[] { }), 
            cmd.toString()));

        return transList;
    }

}
