/*
 * Counts holders starting at one and calls onReleased when release brings the count to exactly
 * zero.
 */
package com.aspose.email;

abstract class RefCounted {
    private long refCount = 1;

    protected RefCounted(){}

    public void retain(){refCount++;}

    protected void onReleased(){}

    public void release(){
        refCount--;
        if (refCount == 0) onReleased();
    }
}
