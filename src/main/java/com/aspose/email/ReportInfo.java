/*
 * Extends RecurrencePattern2 with a name, text, code, elapsed time, message and three counters
 * (attempts, count and total). Setters are package-private and getters are public. toString fills
 * a pattern decoded at call time with the counters, the base toString, a copy of elapsed and the
 * message.
 */
package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.system.TimeSpan;

class ReportInfo extends RecurrencePattern2
{
    private String name;

    public String getName()
    {
        return name;
    }

    void setName(String value)
    {
        name = value;
    }

    private String text;

    void setText(String value)
    {
        text = value;
    }

    private int code;

    void setCode(int value)
    {
        code = value;
    }

    private TimeSpan elapsed;

    public TimeSpan getElapsed()
    {
        return elapsed;
    }

    void setElapsed(TimeSpan value)
    {
        // Copies the value into the TimeSpan made by the constructor rather than keeping the
        // caller's reference. A null value fails here.
        value.CloneTo(elapsed);
    }

    private String message;

    public String getMessage()
    {
        return message;
    }

    void setMessage(String value)
    {
        message = value;
    }

    private int attempts;

    public int getAttempts()
    {
        return attempts;
    }

    void setAttempts(int value)
    {
        attempts = value;
    }

    private int count;

    public int getCount()
    {
        return count;
    }

    void setCount(int value)
    {
        count = value;
    }

    private int total;

    public int getTotal()
    {
        return total;
    }

    void setTotal(int value)
    {
        total = value;
    }

    public ReportInfo() {
        // elapsed must exist before setElapsed runs, because that setter writes into this
        // instance.
        elapsed = new TimeSpan();
    }

    @Override
    public String toString() {
        // The arguments go in this order: attempts, count, total, base text, a cloned elapsed and
        // message. The decoded pattern's placeholders depend on that order.
        return StringHelper.format(StringDecoder.decode(new byte[]{-95, 121, 101, 97, 114, -28, 36, -110, -14, -120, -77,
                82, 37, -85, 124, -8, 51, 38, -76, -39, -10, 105, 100, 112, 111, -88, 52, -108, -31, -33, -94, 83, 49,
                -74, 48, -24, 53, 50, -29, -53, -9, 120, 121, 60, 127, -82, 33, -61, -14, -34, -77, 78, 120}),
                new Object[]{getAttempts(), getCount(), getTotal(), super.toString(), getElapsed().Clone(), getMessage()});
    }
}
