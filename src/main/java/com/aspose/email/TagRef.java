package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Pairs an HtmlTagContext with a position.
 */
class TagRef extends Struct {

    private HtmlTagContext context;
    
    private int position;

    static TagRef EMPTY;

    static {
        EMPTY = new TagRef();
        EMPTY = new TagRef();
    }

    /**
     * Initializes a new empty TagRef.
     */
    public TagRef() {
    }

    /**
     * Initializes a new TagRef for the given context and position.
     */
    TagRef(HtmlTagContext context, int position) {
        this.context = context;
        this.position = position;
    }

    /**
     * Returns a string representing this object.
     */
    @Override
    public String toString() {
        if (context != null) {
            return IntConverter.toString(HtmlTagContext.getTagId(position));
        }
        return StringDecoder.decode(new byte[] {});
    }

    /**
     * Copies the fields of this TagRef into the given one.
     */
    public void copyTo(TagRef to) {
        to.context = context;
        to.position = position;
    }

    /**
     * Returns a structural copy of this TagRef.
     */
    public TagRef copy() {
        TagRef result = new TagRef();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean matches(TagRef that) {
        return (ObjectHelper.areEqual(that.context, this.context) && that.position == this.position);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + position;
        result = prime * result + ((context == null) ? 0 : context.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof TagRef))
            return false;
        return matches((TagRef)obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object to) {
        this.copyTo((TagRef)to);
    }

}
