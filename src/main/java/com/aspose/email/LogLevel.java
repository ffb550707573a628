/*
 * Fixed, ordered set of six log severities from Trace to Fatal. Each one has a decoded display
 * name and an ordinal given in declaration order by the static block. The comparison operators and
 * compareTo look only at ordinals, so Trace < Debug < Information < Warning < Error < Fatal, and
 * minimum and maximum are the first and last of the set.
 */
package com.aspose.email;

public class LogLevel implements Comparable {
    private static LogLevel[] values;
    private String name;
    private int ordinal;
    static final LogLevel maximum;
    static final LogLevel minimum;

    private LogLevel(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    int getOrdinal() {
        return this.ordinal;
    }

    public static boolean op_LessThanOrEqual(LogLevel left, LogLevel right) {
        return left.getOrdinal() <= right.getOrdinal();
    }

    public static boolean op_GreaterThanOrEqual(LogLevel left, LogLevel right) {
        return left.getOrdinal() >= right.getOrdinal();
    }

    public static boolean op_LessThan(LogLevel left, LogLevel right) {
        return left.getOrdinal() < right.getOrdinal();
    }

    public static boolean op_GreaterThan(LogLevel left, LogLevel right) {
        return left.getOrdinal() > right.getOrdinal();
    }

    public String toString() {
        return this.name;
    }

    public int compareTo(Object obj) {
        LogLevel level = (LogLevel) obj;
        // Ordinals lie between 0 and 5, so the subtraction cannot overflow; Error minus Debug
        // gives 4 - 1 = 3.
        return this.getOrdinal() - level.getOrdinal();
    }

    static {
        int it = 0;
        // Each it++ hands out the next ordinal from 0, so Warning gets 3.
        Trace = new LogLevel(StringDecoder.decode(new byte[]{}), it++);
        Debug = new LogLevel(StringDecoder.decode(new byte[]{}), it++);
        Information = new LogLevel(StringDecoder.decode(new byte[]{}), it++);
        Warning = new LogLevel(StringDecoder.decode(new byte[]{}), it++);
        Error = new LogLevel(StringDecoder.decode(new byte[]{}), it++);
        Fatal = new LogLevel(StringDecoder.decode(new byte[]{}), it++);
        values = new LogLevel[]{LogLevel.Trace, LogLevel.Debug, LogLevel.Information, LogLevel.Warning, LogLevel.Error, LogLevel.Fatal};
        minimum = values[0];
        maximum = values[values.length - 1];
    }

    /**
     * These fields have no initializers, so the values assigned in the static block above are
     * kept; an initializer here would run afterwards and overwrite them.
     */
    public static LogLevel Trace;
    public static LogLevel Debug;
    public static LogLevel Information;
    public static LogLevel Warning;
    public static LogLevel Error;
    public static LogLevel Fatal;
}
