/*
 * Parses error objects from a JSON-like reader through ContentReader.readObjectFields, which hands
 * each field name to a Predicate. Each callback looks the name up in FIELD_NAMES and keeps the
 * value by index. Results leave through one-element arrays. parseGoogleError calls parseBody for
 * the matching field. parseBody uses ErrorParseHandler, whose array field runs parseHeaders once
 * for each ErrorBodyAction invocation, adding lines to one accumulator.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseErrorParser extends ContentReader
{
    public void parse(final StreamReader reader, final ErrorDetails[] details)
    {
        // parseFields fills its outputs from indices 0, 1 and 2 in that order, so ErrorDetails
        // gets the index 0 and index 1 values and the third value is not used.
        final String[] code = new String[]{null};
        final String[] summary = new String[]{null};
        final String[] message = new String[]{null};
        parseFields(reader, code, summary, message);
        details[0] = new ErrorDetails(code[0], summary[0]);
    }

    public void parseFields(final StreamReader reader, final String[] codeToken, final String[] subcodeToken, final String[] summaryToken)
    {
        final String[] code = new String[]{null};
        final String[] subcode = new String[]{null};
        final String[] summary = new String[]{null};
        readObjectFields(reader, new Predicate()
        {
            public boolean handle(String s)
            {
                // The value is read before the switch, so fields with names that are not captured
                // are still consumed from the reader; a repeated name overwrites the earlier
                // value.
                String[] value = new String[]{null};
                ResponseErrorParser.this.readString(reader, value);
                switch (ResponseErrorParser.FIELD_NAMES.indexOf(s))
                {
                    case 0:
                        code[0] = value[0];
                        break;
                    case 1:
                        subcode[0] = value[0];
                        break;
                    case 2:
                        summary[0] = value[0];
                        break;
                }
                return true;
            }

            public boolean invoke(Object input)
            {
                return handle((String) input);
            }
        }
        );
        // Copied out only after readObjectFields has returned, once every field has been visited.
        codeToken[0] = code[0];
        subcodeToken[0] = subcode[0];
        summaryToken[0] = summary[0];
    }

    /**
     * Captures indices 0 to 4, then appends the non-empty ones to fullMessage with their own
     * format strings. The order is summary, subcode, status, from and date, whatever their order
     * in the input.
     */
    public void parseHeaders(final StreamReader reader, final StringAccumulator fullMessage)
    {
        final String[] statusToken = new String[]{null};
        final String[] subcodeToken = new String[]{null};
        final String[] summaryToken = new String[]{null};
        final String[] fromToken = new String[]{null};
        final String[] dateToken = new String[]{null};
        readObjectFields(reader, new Predicate()
        {
            public boolean handle(String s)
            {
                String[] value = new String[]{null};
                ResponseErrorParser.this.readString(reader, value);
                switch (ResponseErrorParser.FIELD_NAMES.indexOf(s))
                {
                    case 0:
                        statusToken[0] = value[0];
                        break;
                    case 1:
                        subcodeToken[0] = value[0];
                        break;
                    case 2:
                        summaryToken[0] = value[0];
                        break;
                    case 3:
                        fromToken[0] = value[0];
                        break;
                    case 4:
                        dateToken[0] = value[0];
                        break;
                }
                return true;
            }

            public boolean invoke(Object input)
            {
                return handle((String) input);
            }
        }
        );
        // A line break goes in only when text is already present, so successive calls from an
        // array land on separate lines without a leading blank line.
        if (fullMessage.length() > 0)
        {
            fullMessage.appendLine();
        }
        if (!StringFormatter.isNullOrEmpty(summaryToken[0]))
        {
            fullMessage.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{summaryToken[0]});
        }
        if (!StringFormatter.isNullOrEmpty(subcodeToken[0]))
        {
            fullMessage.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{subcodeToken[0]});
        }
        if (!StringFormatter.isNullOrEmpty(statusToken[0]))
        {
            fullMessage.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{statusToken[0]});
        }
        if (!StringFormatter.isNullOrEmpty(fromToken[0]))
        {
            fullMessage.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{fromToken[0]});
        }
        if (!StringFormatter.isNullOrEmpty(dateToken[0]))
        {
            fullMessage.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{dateToken[0]});
        }
    }

    /**
     * Gathers status from index 2 and code from index 6, while index 5 array entries build text in
     * fullMessage. Code stays 0 if index 6 is absent.
     */
    public void parseBody(final StreamReader reader, final String[] messageToken, final int[] code)
    {
        final String[] statusToken = new String[]{null};
        final int[] codeToken = new int[]{0};
        final StringAccumulator[] fullMessage = new StringAccumulator[]{new StringAccumulator()};
        readObjectFields(reader, new ErrorParseHandler(this, reader, fullMessage, codeToken, statusToken));
        // When header text was gathered, the formatted status is inserted in front of it;
        // otherwise the status alone becomes the message.
        if (fullMessage[0].length() > 0)
        {
            fullMessage[0].insert(0, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{statusToken[0]}));
        }
        else
        {
            fullMessage[0].append(statusToken[0]);
        }
        messageToken[0] = fullMessage[0].toString();
        code[0] = codeToken[0];
    }

    public void parseGoogleError(final StreamReader reader, final GoogleClientException[] exceptions)
    {
        final GoogleClientException[] exception = new GoogleClientException[]{null};
        readObjectFields(reader, new Predicate()
        {
            public boolean handle(String s)
            {
                // Names that do not normalise to the expected key make the callback return false
                // without reading anything. The matching field's value is parsed with parseBody.
                if (!StringDecoder.decode(new byte[]{}).equals(StringFormatter.normalize(s)))
                {
                    return false;
                }
                String[] messageToken = new String[]{null};
                int[] codeToken = new int[]{0};
                ResponseErrorParser.this.parseBody(reader, messageToken, codeToken);
                exception[0] = new GoogleClientException(codeToken[0], messageToken[0]);
                return true;
            }

            public boolean invoke(Object input)
            {
                return handle((String) input);
            }
        }
        );
        // Stays null when no field matched.
        exceptions[0] = exception[0];
    }

    /**
     * Seven names; the switches use their positions: 0 to 2 in parseFields, 0 to 4 in
     * parseHeaders, and 2, 5 and 6 in ErrorParseHandler.
     */
    static final NameIndexMap FIELD_NAMES = new NameIndexMap(StringDecoder.decode(new byte[]{}),
                                                             StringDecoder.decode(new byte[]{}),
                                                             StringDecoder.decode(new byte[]{}),
                                                             StringDecoder.decode(new byte[]{}),
                                                             StringDecoder.decode(new byte[]{}),
                                                             StringDecoder.decode(new byte[]{}),
                                                             StringDecoder.decode(new byte[]{}));

}
