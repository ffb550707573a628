/*
 * Sized record of a width and height that also carries a double weight, set at construction and
 * read through getWeight.
 */
package com.aspose.email;

class WeightedPair extends SizedRecord
{
    private double weight;

    public WeightedPair(int width, int height, double weight)
    {
	super(width, height);
	this.weight = weight;
    }

    public double getWeight()
    {
	return weight;
    }
}
