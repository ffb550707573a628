package com.aspose.email;

/// <summary>
/// Represents a pair of Int32s
/// </summary>
class IntPair {
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    private int first;

    public int getSecond() {
        return second;
    }

    private int second;

    public int getFirst() {
        return first;
    }

    // Template nodes keep their column first and their line second
    int getColumn() {
        return first;
    }

    int getLine() {
        return second;
    }

}
