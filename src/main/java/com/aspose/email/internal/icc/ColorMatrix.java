/*
 * Applies a 3x3 matrix, optionally followed by an offset vector, to the first three values of a
 * pixel, clamping both the inputs and the results.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.exceptions.ArgumentException;

class ColorMatrix
{
	private float[] coefficients;

	public ColorMatrix(float[] coefficients)
	{
		// Nine coefficients form a row-major 3x3 matrix; twelve add offsets in elements 9 to 11.
		// The array itself is stored, not copied.
		if (coefficients.length != 12 && coefficients.length != 9)
		{
			throw new ArgumentException("Matrix can have 12 or 9 elements only");
		}
		this.coefficients = coefficients;
	}

	public void apply(float[] values){
		float tmp0 = IccUtils.clamp(values[0]);
		float tmp1 = IccUtils.clamp(values[1]);
		float tmp2 = IccUtils.clamp(values[2]);
		float res0 = coefficients[0] * tmp0 + coefficients[1] * tmp1 + coefficients[2] * tmp2;
		float res1 = coefficients[3] * tmp0 + coefficients[4] * tmp1 + coefficients[5] * tmp2;
		float res2 = coefficients[6] * tmp0 + coefficients[7] * tmp1 + coefficients[8] * tmp2;
		
		if (coefficients.length == 12) {
			res0 += coefficients[9];
			res1 += coefficients[10];
			res2 += coefficients[11];
		}
		values[0] = IccUtils.clamp(res0);
		values[1] = IccUtils.clamp(res1);
		values[2] = IccUtils.clamp(res2);
	}
}
