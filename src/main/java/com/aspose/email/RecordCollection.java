/*
 * Typed wrapper over CollectionBase's inner list that stores and returns SizedRecord objects.
 */
package com.aspose.email;

class RecordCollection extends com.aspose.email.internal.collections.CollectionBase {
    public RecordCollection() {
    }

    public SizedRecord[] toArray() {
        // The array is sized when the call is made, so records added later do not appear in it.
        SizedRecord[] recordVector = new SizedRecord[size()];
        for (int i = 0; i < size(); i++) {
            recordVector[i] = getRecord(i);
        }
        return recordVector;
    }

    public void addRecord(SizedRecord record) {
        getInnerList().addItem(record);
    }

    public SizedRecord getRecord(int index) {
        // The cast throws ClassCastException if the inner list holds anything other than a
        // SizedRecord.
        return (SizedRecord) getInnerList().get_Item(index);
    }

    @Override
    public Object get_Item(int index) {
        return getRecord(index);
    }
}
