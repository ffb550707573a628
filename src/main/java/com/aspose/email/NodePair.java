/*
 * Pairs two SizedRecord children with an integer weight, on top of the size and type held by
 * SizedRecord; only the constructor sets these fields.
 */
package com.aspose.email;

class NodePair extends SizedRecord {
    private SizedRecord left;
    private SizedRecord right;
    private int weight;
    
    public NodePair(int size, int type, SizedRecord left, int weight, SizedRecord right){
        super(size, type);
        this.left = left;
        this.right = right;
        this.weight = weight;
    }

    public SizedRecord getLeft() {
        return left;
    }

    public SizedRecord getRight() {
        return right;
    }

    public int getWeight() {
        return weight;
    }
}
