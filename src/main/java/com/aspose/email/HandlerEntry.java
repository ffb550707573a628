/*
 * Value type pairing an integer index with a Resolver, registered with StructRegistry so the
 * Struct framework can create blank instances by class. Copies are shallow: copyInto and copy
 * duplicate the index and share the same Resolver reference, and clone, Clone and CloneTo all go
 * through them. Equality and hashCode both use exactly the index and the handler, so two entries
 * holding the same Resolver at the same index compare equal and hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.StructRegistry;
import com.aspose.email.system.Struct;

class HandlerEntry extends Struct {
    static {
            // The registered factory builds an empty entry whose handler stays null until copyInto
            // or the two-argument constructor fills it.
            StructRegistry.register(HandlerEntry.class, new StructFactory() {
                public HandlerEntry newInstance() {
                    return new HandlerEntry();
                }
        
                @Override
                public Object create() {
                    return newInstance();
                }
            });
    }
    
    private int index;
    
    private Resolver handler;
    
    public HandlerEntry() {
    }
    
    HandlerEntry(int index, Resolver handler) {
        this.index = index;
        this.handler = handler;
    }
    
    int getIndex() {
        return index;
    }
    
    Resolver getHandler() {
        return handler;
    }
    
    public void copyInto(HandlerEntry target) {
        target.index = this.index;
        target.handler = this.handler;
    }
    
    public HandlerEntry copy() {
        HandlerEntry target = new HandlerEntry();
        copyInto(target);
        return target;
    }
    
    @Override
    public Object clone() {
        return copy();
    }
    
    private boolean sameFields(HandlerEntry value) {
        return value.index == this.index && ObjectHelper.areEqual(value.handler, this.handler);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((handler == null) ? 0 : handler.hashCode());
        result = prime * result + index;
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; with them disabled the null check
        // below returns false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        
        if (!(obj instanceof HandlerEntry))
            return false;
        
        return sameFields((HandlerEntry)obj);
    }
    
    @Override
    public Object Clone() {
        return copy();
    }
    
    @Override
    public void CloneTo(Object target) {
        copyInto((HandlerEntry)target);
    }
}
