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

	/**
	 * Checks that the table gives as many channels as the output space has.
	 */
	@Override
	public void initialize()
	{
		// Fails at setup rather than per pixel when the counts differ. An output space with an
		// unknown signature throws NotSupportedException here.
		if ((table.getOutputChannels() & 0xFF) != IccUtils.getChannelCount(getOutputSpace()))
		{
			throw new ChannelCountException();
		}
	}

	@Override
	public void apply(float[] values)
	{
		table.evaluate(values);
	}
}
