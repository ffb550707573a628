/*
 * Base log formatter that renders an entry between a header and a footer and builds a framed
 * banner for the start of a log. Static tables of precomputed number strings let formatTime
 * assemble a timestamp by lookup instead of converting each field. The constructors choose the
 * banner text and append the construction time, then buildLogHeader frames it line by line into
 * the value returned by getLogHeader. A process-wide default formatter is kept in a static field
 * that callers can replace.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

public abstract class Formatter implements IFormatter
{
    static final String prefix = StringDecoder.decode(new byte[] {
        
    });
    private static final String defaultLogHeader = StringFormatter.format(StringDecoder.decode(new byte[] {
        
    }), new Object[] { ConstantStrings.productName, ConstantStrings.productVersion });
    private static final String frameLine = StringDecoder.decode(new byte[] {
        
    });
    private static final String linePrefix = StringDecoder.decode(new byte[] {
        
    });
    static String newline = StringFormatter.fromChars(new char[] {
        
    });
    
    /**
     * Shared default, initially a StandardFormatter; setDefaultFormatter replaces what every later
     * getDefaultFormatter call returns, and stores null as given.
     */
    private static IFormatter defaultFormatter = new StandardFormatter();
    
    public static IFormatter getDefaultFormatter()
    {
        return defaultFormatter;
    }
    
    public static void setDefaultFormatter(IFormatter value)
    {
        defaultFormatter = value;
    }
    
    /**
     * Framed banner built by buildLogHeader in the String constructor, which every other
     * constructor delegates to.
     */
    private String logHeader = StringFormatter.EMPTY;
    
    /**
     * Banner text before framing: the chosen text followed by a decoded separator and the
     * construction time.
     */
    private String logHeaderText;
    
    protected Formatter()
    {
        this(defaultLogHeader);
    }
    
    /**
     * A null builder falls back to the default banner.
     */
    protected Formatter(StringBuilder text)
    {
        this(text != null ? text.toString() : defaultLogHeader);
    }
    
    /**
     * Null or whitespace-only text selects the default banner. Any other text is kept untrimmed,
     * and each of its lines is trimmed later by buildLogHeader.
     */
    protected Formatter(String text)
    {
        String t = text;
        if (t == null)
            t = StringFormatter.EMPTY;
        logHeaderText = StringFormatter.areEqual(StringFormatter.trim(t), StringFormatter.EMPTY)
                ? defaultLogHeader
                        : text;
        // Because the current time is appended, two formatters built at different moments produce
        // different banners.
        logHeaderText = StringFormatter.concat(logHeaderText,
                StringFormatter.concatAll(new String[] { StringDecoder.decode(new byte[] {
                    
                }), com.aspose.email.system.DateTime.getNow().toString() }));
        buildLogHeader();
    }
    
    private static String[] monthShortNames = new String[] { StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }) };
    private static String[] monthLongNames = new String[] { StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }) };
    private static String[] emptyNames = new String[]{  };
    private static String[] weekdayNames = new String[] { StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }), StringDecoder.decode(new byte[] {
        
    }) };
    /**
     * Line of 50 hyphens used by the default header and footer.
     */
    private static String dashLine = StringFormatter.repeat('-', 50);
    /**
     * Sample string made by applying a decoded format pattern to a mid-year date.
     */
    static final String midYearSample = new com.aspose.email.system.DateTime(2000, 7, 1)
            .toString(StringDecoder.decode(new byte[] {
                
            }));
    
    /**
     * Sample string made by applying the same kind of decoded pattern to the first day of a year.
     */
    static final String yearStartSample = new com.aspose.email.system.DateTime(2000, 1, 1)
            .toString(StringDecoder.decode(new byte[] {
                
            }));
    
    /**
     * Indexed by values 0 to 60, a range that covers the month, day, hour, minute and second
     * fields.
     */
    private static String[] twoDigitNames = new String[61];
    /**
     * Indexed by millisecond, from 0 to 999.
     */
    private static String[] threeDigitNames = new String[1000];
    /**
     * Only the slots 1900 to 2100 are filled, and lower slots stay null.
     */
    private static String[] yearNames = new String[2101];
    
    static
    {
        String cached = StringDecoder.decode(new byte[] {
            
        });
        // Values below 10 get one decoded prefix and values from 10 to 99 get another, each before
        // the decimal digits; from 100 up the plain decimal string is used.
        for (int i = 0; i < 10; ++i)
            threeDigitNames[i] = StringFormatter.concatAll(new String[] {
                                                                                                                    cached,
                                                                                                                    IntConverter.toDecimalString(i)
            });
        cached = StringDecoder.decode(new byte[] {
            
        });
        for (int i = 10; i < 100; ++i)
            threeDigitNames[i] = StringFormatter.concatAll(new String[] {
                                                                                                                    cached,
                                                                                                                    IntConverter.toDecimalString(i)
            });
        for (int i = 100; i < 1000; ++i)
            threeDigitNames[i] = IntConverter.toDecimalString(i);
        cached = StringDecoder.decode(new byte[] {
            
        });
        // Values below 10 get a decoded prefix before the digit, and values from 10 to 60 use the
        // plain decimal string.
        for (int i = 0; i < 10; ++i)
            twoDigitNames[i] = StringFormatter.concatAll(new String[] {
                                                                                                                  cached,
                                                                                                                  IntConverter.toDecimalString(i)
            });
        for (int i = 10; i <= 60; ++i)
            twoDigitNames[i] = IntConverter.toDecimalString(i);
        for (int i = 1900; i <= 2100; ++i)
            yearNames[i] = IntConverter.toDecimalString(i);
    }
    
    static String[] twoDigitNames()
    {
        return twoDigitNames;
    }
    
    static String[] threeDigitNames()
    {
        return threeDigitNames;
    }
    
    static String[] yearNames()
    {
        return yearNames;
    }
    
    private String header = StringFormatter.concatAll(new String[] { dashLine, newline });
    private String footer = StringFormatter.concatAll(new String[] { newline, dashLine, newline });
    
    /**
     * Appends the header, then the message framed by newlines when it is not null, then the
     * footer; a null message gives the header followed directly by the footer.
     */
    @Override
    public String format(LogEntry entry)
    {
        StringAccumulator result = new StringAccumulator(128);
        result.append(getHeader());
        if (entry.getMessage() != null)
        {
            result.append(newline).append(entry.getMessage()).append(newline);
        }
        result.append(getFooter());
        return result.toString();
    }
    
    /**
     * Builds year-month-day hour:minute:second.millis from the lookup tables, with '-', ' ', ':'
     * and '.' between the fields. Years below the table length of 2101 are looked up, and any
     * later year is converted with toDecimalString.
     */
    String formatTime(com.aspose.email.system.DateTime time)
    {
        StringAccumulator buffer = new StringAccumulator(50);
        int year = time.getYear();
        if (year < yearNames().length)
        {
            buffer.append(yearNames()[year]).appendChar('-');
        }
        else
        {
            buffer.append(IntConverter.toDecimalString(year)).appendChar('-');
        }
        buffer.append(twoDigitNames()[time.getMonth()]).appendChar('-');
        buffer.append(twoDigitNames()[time.getDay()]).appendChar(' ');
        buffer.append(twoDigitNames()[time.getHour()]).appendChar(':');
        buffer.append(twoDigitNames()[time.getMinute()]).appendChar(':');
        buffer.append(twoDigitNames()[time.getSecond()]).appendChar('.');
        buffer.append(threeDigitNames()[time.getMillisecond()]);
        return buffer.toString();
    }
    
    @Override
    public String format(java.util.Date time)
    {
        return formatTime(com.aspose.email.system.DateTime.fromJava(time));
    }
    
    @Override
    public String getHeader()
    {
        return header;
    }
    
    /**
     * Replaces the text that format puts before each entry.
     */
    void setHeader(String value)
    {
        header = value;
    }
    
    @Override
    public String getFooter()
    {
        return footer;
    }
    
    /**
     * Replaces the text that format puts after each entry.
     */
    void setFooter(String value)
    {
        footer = value;
    }
    
    @Override
    public String getLogHeader()
    {
        return logHeader;
    }
    
    /**
     * Splits the banner text on '\n' and trims each line. The result is a blank line, the frame
     * line, each line behind the line prefix and a decoded separator, the closing frame line and
     * one more blank line.
     */
    private void buildLogHeader()
    {
        String[] lines = StringFormatter.split(logHeaderText, '\n');
        StringAccumulator b = new StringAccumulator();
        b.appendNewLine();
        b.appendLine(frameLine);
        for (String line : lines)
        {
            b.append(linePrefix).append(StringDecoder.decode(new byte[] {
                
            })).append(StringFormatter.trim(line)).appendNewLine();
        }
        b.appendLine(frameLine).appendNewLine();
        logHeader = b.toString();
    }
    
}
