/*
 * Represents a set of search option bits that turns itself into a MailQuery kept in a
 * MailQueryBuilder's query list. Options are combined with bitwise OR and bits are removed with
 * subtraction, and each operation copies a missing owner from the other operand. toString renders
 * bits 1, 2, 4 and 8 as tokens wrapped with the field name and the EQUAL operator. createQuery
 * first removes the query it last added, so repeated calls replace rather than pile up.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.conversion.TypeConverter;

public class ESearchOptions extends QueryField
{
    /**
     * Shared instances with no owner; getMin and getMax return them, so all callers share the same
     * objects.
     */
    private static final ESearchOptions notDefined = new ESearchOptions(0);
    private static final ESearchOptions min = new ESearchOptions(1);
    private static final ESearchOptions max = new ESearchOptions(2);
    private static final ESearchOptions bit4 = new ESearchOptions(4);
    private static final ESearchOptions bit8 = new ESearchOptions(8);
    private MailQuery query;
    /**
     * Bit set read by toString; bits above 8 are kept but never rendered.
     */
    private int flags;

    ESearchOptions() {
        this(0, null);
    }

    ESearchOptions(int value)
    {
        this(value, null);
    }

    ESearchOptions(int value, MailQueryBuilder owner)
    {
        super(StringDecoder.decode(new byte[]{}), owner);
        flags = value;
    }

    public ESearchOptions getNotDefined()
    {
        return notDefined;
    }

    public static ESearchOptions getMin()
    {
        return min;
    }

    public static ESearchOptions getMax()
    {
        return max;
    }

    /**
     * Both operands may be changed: whichever has no owner takes the other's owner. The flags are
     * ORed, for example min (1) plus max (2) gives 3.
     */
    public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 == null || val2 == null) {
            throw new AsposeException("Parameter can not be null");
        }
        if (val1.owner == null) {
            val1.owner = val2.owner;
        }
        if (val2.owner == null) {
            val2.owner = val1.owner;
        }

        int combined = val1.flags | val2.flags;
        return new ESearchOptions(combined, val1.owner);
    }

    /**
     * Removes bits with val1 ^ (val1 & val2), because & binds tighter than ^; for example 3 minus
     * 2 gives 3 ^ 2 = 1, and subtracting a bit that is not set leaves val1 unchanged.
     */
    public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 == null || val2 == null) {
            throw new AsposeException("Parameter can not be null");
        }
        if (val1.owner == null) {
            val1.owner = val2.owner;
        }
        if (val2.owner == null) {
            val2.owner = val1.owner;
        }

        // clears the bits of val2 from val1
        int combined = val1.flags ^ val1.flags & val2.flags;
        return new ESearchOptions(combined, val1.owner);
    }

    /**
     * Two nulls are equal and one null is unequal; otherwise only the flag bits are compared, so
     * owner and query do not matter.
     */
    public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 == null && val2 == null) {
            return true;
        }
        if (val1 != null && val2 == null || val1 == null && val2 != null) {
            return false;
        }
        return val1.flags == val2.flags;
    }

    public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 == null && val2 == null) {
            return false;
        }
        if (val1 != null && val2 == null || val1 == null && val2 != null) {
            return true;
        }

        return val1.flags != val2.flags;
    }

    /**
     * Any non-ESearchOptions argument, null included, gives false before the flags are compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!TypeConverter.isInstanceOf(obj, ESearchOptions.class)) {
            return false;
        }

        return op_Equality(this, (ESearchOptions)obj);
    }

    /**
     * Stores the given builder as owner before building, so later calls to createQuery() use it.
     */
    public MailQuery createQuery(MailQueryBuilder owner)
    {
        this.owner = owner;
        return createQuery();
    }

    /**
     * Removes the query this object added earlier, if the owner still lists it, so the owner never
     * holds two from the same options. With no bits among 1, 2, 4 and 8 set, it returns null.
     * Otherwise one MailQuery goes into the owner's list and a separate MailQuery with the same
     * text is returned. The owner must be set by this point.
     */
    public MailQuery createQuery()
    {
        if (query != null && owner.getQueries().containsItem(query)) {
            owner.getQueries().removeItem(query);
        }
        query = null;
        String text = toString();
        if (StringFormatter.isNullOrEmpty(text)) {
            return null;
        }

        query = new MailQuery(text, false);
        owner.getQueries().addItem(query);
        return new MailQuery(text, false);
    }

    /**
     * Tests bits 1, 2, 4 and 8 in that order, and chooses the joining string by whether anything
     * has already been appended. When any token was added, it inserts a prefix formatted from
     * FieldName and EQUAL and appends a closing string. For example, flags 0 give an empty result.
     */
    @Override
    public String toString()
    {
        StringAccumulator builder = new StringAccumulator();
        if ((flags & 1) > 0) {
            builder.append((builder.length() > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0])))
                    .append(StringDecoder.decode(new byte[]{}));
        }
        if ((flags & 2) > 0) {
            builder.append((builder.length() > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0])))
                    .append(StringDecoder.decode(new byte[]{}));
        }
        if ((flags & 4) > 0) {
            builder.append((builder.length() > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0])))
                    .append(StringDecoder.decode(new byte[]{}));
        }
        if ((flags & 8) > 0) {
            builder.append((builder.length() > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[0])))
                    .append(StringDecoder.decode(new byte[]{}));
        }
        if (builder.length() > 0) {
            builder.insert(0, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{FieldName, DateComparisonOperator.EQUAL}))
                    .append(StringDecoder.decode(new byte[]{}));
        }

        return builder.toString();
    }
}
