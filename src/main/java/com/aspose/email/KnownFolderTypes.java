package com.aspose.email;

/**
 Defines the types of folders in a Microsoft Exchange message store.
*/
public final class  KnownFolderTypes extends com.aspose.email.system.Enum   
{ 
    private KnownFolderTypes() {}; 
    
    /**
     Unknown folder type.
    */     
    public static final int Unknown = 0;
    
    /**
     The folder is a Microsoft Exchange message store root folder.
    */     
    public static final int Root = 1;
    
    /**
     The folder is the Microsoft Exchange message store calendar folder.
    */     
    public static final int Calendar = 2;
    
    /**
     The folder is the Microsoft Exchange message store contacts folder.
    */     
    public static final int Contacts = 3;
    
    /**
     The folder is the Microsoft Exchange message store deleted items folder.
    */     
    public static final int DeletedItems = 4;
    
    /**
     The folder is the Microsoft Exchange message store drafts folder.
    */     
    public static final int Drafts = 5;
    
    /**
     The folder is the Microsoft Exchange message store Inbox.
    */     
    public static final int Inbox = 6;
    
    /**
     The folder is the Microsoft Exchange message store Journal.
    */     
    public static final int Journal = 7;
    
    /**
     The folder is the Microsoft Exchange message store Notes.
    */     
    public static final int Notes = 8;
    
    /**
     The folder is the Microsoft Exchange message store Outbox.
    */     
    public static final int Outbox = 9;
    
    /**
     The folder is the Microsoft Exchange message store Sent Items folder.
    */     
    public static final int SentItems = 10;
    
    /**
     The folder is the Microsoft Exchange message store tasks folder.
    */     
    public static final int Tasks = 11;
    
    static
    {
         
         com.aspose.email.system.Enum.register(new FlaggedEnum(KnownFolderTypes.class, java.lang.Integer.class) {{
         
                 addConstant(StringDecoder.decode(new byte[]{}), 0L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 1L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 2L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 3L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 4L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 5L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 6L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 7L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 8L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 9L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 10L) ;
                 
                 addConstant(StringDecoder.decode(new byte[]{}), 11L) ;
                
         }});
        
    }
     
}
