/*
 * Abstract record of two ints, passed unchanged to IntPair's constructor.
 */
package com.aspose.email;

abstract class SizedRecord extends IntPair {
    public SizedRecord(int i1, int i2) {
        super(i1, i2);
    }
}
