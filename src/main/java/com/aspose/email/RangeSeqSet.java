package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/** 
 Represents the Range information.
*/
public class RangeSeqSet extends SequenceSetBaseValue 
{
    // / <summary>
    // / Starting of range.
    // / </summary>
    private SimpleSeqSet startRange;
    // / <summary>        
    // / Ending of range.
    // / </summary>
    private SimpleSeqSet endRange;

    // / <summary>       
    // / Creates an empty range.
    // / </summary>
    public RangeSeqSet() 
    {
    }

    // / <summary>
    // / Creates a range.
    // / </summary>
    // / <param name="startRange">The starting range.</param>
    public RangeSeqSet(SimpleSeqSet startRange) 
    {
        this.setStartRange(startRange);
    }

    // / <summary>
    // / Creates a range.
    // / </summary>
    // / <param name="startRange">start range.</param>
    // / <param name="endRange">end range.</param>
    public RangeSeqSet(SimpleSeqSet startRange,SimpleSeqSet endRange)
    {
        this.setStartRange(startRange);
        this.setEndRange(endRange);
    }

    // / <summary>
    // / Creates a range.
    // / </summary>
    // / <param name="startRange"> start range.</param>
    public RangeSeqSet(String startRange)
    {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    // / <summary>
    // / Creates a range.
    // / </summary>
    // / <param name="startRange">start range string.</param>
    // / <param name="endRange">end range string.</param>
    public RangeSeqSet(String startRange, String endRange)
    {
        this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    public static String to_String(RangeSeqSet range)
    {
        return range == null ? null : range.toString();
    }

    public SimpleSeqSet getStartRange() 
    {
        return startRange;
    }

    public void setStartRange(SimpleSeqSet value)
    {
        this.startRange = value;
    }

    public SimpleSeqSet getEndRange()
    {
        return endRange;
    }

    public void setEndRange(SimpleSeqSet value)
    {
        this.endRange = value;
    }

    // / <summary>
    // / Returns range in string format.
    // / </summary>
    // / <returns> string value</returns>
    @Override
    public String toString() 
    {
        return ((this.getStartRange() != null && this.getStartRange().getValue() != null) || (this.getEndRange() != null && this.getEndRange().getValue() != null)) ? StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{(this.getStartRange() != null && this.getStartRange().getValue() != null) ? (Object)this.getStartRange().getValue() : StringDecoder.decode(new byte[]{}),
                (this.getEndRange() != null && this.getEndRange().getValue() != null) ? (Object)this.getEndRange().getValue() : StringDecoder.decode(new byte[]{})}) : StringDecoder.decode(new byte[0]);
    }
}
