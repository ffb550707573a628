/*
 * Field callback used by ResponseErrorParser.parseBody while it walks an error object. The
 * one-element arrays are shared with parseBody, so values written here reach its locals after
 * readObjectFields returns. ErrorBodyAction reaches back through this handler for the reader,
 * owner and accumulator.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorParseHandler extends Predicate
{

    final StreamReader reader;
    final StringAccumulator[] fullMessage;
    final int[] code;
    final String[] message;
    final ResponseErrorParser owner;

    ErrorParseHandler(ResponseErrorParser owner, StreamReader reader, StringAccumulator[] fullMessage, int[] code, String[] message)
    {
        super();
        this.owner = owner;
        this.reader = reader;
        this.fullMessage = fullMessage;
        this.code = code;
        this.message = message;
    }

    public boolean handle(String s)
    {
        // Field index 6 is read as an int into code, and index 2 as a string into message. Index 5
        // is read as an array, with ErrorBodyAction handling each element. Any other name is not
        // read here. Every path returns true.
        switch (ResponseErrorParser.FIELD_NAMES.indexOf(s))
        {
            case 6:
                owner.readInt(reader, code);
                break;
            case 2:
                owner.readString(reader, message);
                break;
            case 5:
                owner.readArray(reader, new ErrorBodyAction(this));
                break;
        }
        return true;
    }

    public boolean invoke(Object input)
    {
        return handle((String) input);
    }

}
