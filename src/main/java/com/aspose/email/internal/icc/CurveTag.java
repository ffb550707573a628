package com.aspose.email.internal.icc;

import com.aspose.email.internal.helpers.MathUtils;

/**
 * The curveType 'curv' (ICC.1, 10.6): no entries is the identity, one entry a gamma (u8Fixed8),
 * more entries a table of 16-bit samples read with linear interpolation. Also used for the
 * sampled curve tables of the lut8 and lut16 tags.
 */
class CurveTag extends ToneCurve
{
	private float gamma = 1f;

	public CurveTag()
	{
	}

	public CurveTag(float[] samples)
	{
		this.samples = samples;
	}

	@Override
	public void read(IccReader reader)
	{
		offset = reader.getPosition();
		reader.readUInt32(); // 'curv'
		reader.readUInt32(); // reserved
		long count = reader.readUInt32();
		if (count == 1)
		{
			// The gamma is u8Fixed8; e.g. 563 / 256 gives about 2.2.
			gamma = reader.readUInt16() / 256f;
			samples = null;
		}
		else if (count == 0)
		{
			gamma = 1f;
			samples = null;
		}
		else
		{
			samples = reader.readUnitShorts((int)count);
		}
		// Records the bytes the tag consumed, header included.
		size = (int)(reader.getPosition() - offset);
		postLoad();
	}

	/**
	 * Rejects a gamma of zero.
	 */
	@Override
	protected void postLoad()
	{
		if (samples == null && gamma <= 0f)
		{
			throw new ProfileException();
		}
	}

	@Override
	public float evaluate(float v)
	{
		float x = IccUtils.clamp(v);
		if (samples == null || samples.length == 0)
		{
			return gamma == 1f ? x : (float)MathUtils.pow(x, gamma);
		}
		if (samples.length == 1)
		{
			return samples[0];
		}
		float position = x * (samples.length - 1);
		int index = (int)position;
		// An input of 1 maps exactly onto the last sample; returning it keeps samples[index + 1]
		// from reading past the end.
		if (index >= samples.length - 1)
		{
			return samples[samples.length - 1];
		}
		float fraction = position - index;
		return samples[index] + (samples[index + 1] - samples[index]) * fraction;
	}

	@Override
	public boolean isIdentity()
	{
		if (samples == null || samples.length == 0)
		{
			return gamma == 1f;
		}
		for (int index = 0; index < samples.length; index++)
		{
			// The table is the identity when every sample lies within one 16-bit step of even
			// spacing, e.g. 3 samples near 0, 0.5 and 1.
			float expected = samples.length == 1 ? 0f : index / (float)(samples.length - 1);
			if (MathUtils.abs(samples[index] - expected) > 1f / 65535f)
			{
				return false;
			}
		}
		return true;
	}
}
