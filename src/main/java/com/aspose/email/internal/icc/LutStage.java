package com.aspose.email.internal.icc;

/**
 * A stage made of an AToB or BToA table (lut8, lut16, lutAToB, lutBToA).
 */
class LutStage extends PipelineStage
{
	private final LutTag table;

	public LutStage(LutTag table, long inputSpace, long outputSpace, boolean forward)
	{
		super(inputSpace, outputSpace, forward);
		this.table = table;
	}

	@Override
	public void initialize()
	{
		// The table is complete once read.
	}

	@Override
	public void apply(float[] values)
	{
		table.evaluate(values);
	}
}
