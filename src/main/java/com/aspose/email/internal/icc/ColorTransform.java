/*
 * Chains ICC profiles into a pipeline and pushes pixels through it. Each addProfile call builds
 * one stage and flips the direction, so profiles alternate between forward and reverse use, and
 * each new stage must accept what the previous one outputs. transform copies a pixel into a work
 * buffer, lets ColorConversions adjust it at every join, runs each stage in order, and copies the
 * result out. The three buffers are instance state reused by every call.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

public class ColorTransform
{
	private boolean forward;
	private int renderingIntent;
	/**
	 * Stages in the order they were added; the first fixes the input channel count and the last
	 * fixes the output count.
	 */
	private ArrayList stages;
	/**
	 * Grows as needed to the larger of the input and output channel counts, and never shrinks.
	 */
	private float[] workBuffer;
	private float[] inputBuffer;
	private float[] outputBuffer;

	public ColorTransform() {
		// '????' marks an undefined rendering intent
		this(true, 1061109567);
	}

	public ColorTransform(boolean forward, int renderingIntent)
	{
		this.forward = forward;
		this.renderingIntent = renderingIntent;
		stages = new ArrayList();
		workBuffer = new float[3];
		inputBuffer = new float[3];
		outputBuffer = new float[3];
	}

	public void load(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");

		// The profile is closed only after addProfile has initialized its stage; once closed,
		// getTag can no longer load tags it has not yet read.
		IccProfile profile = new IccProfile();
		profile.read(stream);
		addProfile(profile);
		profile.close();
	}

	public void addProfile(IccProfile profile)
	{
		if (profile == null)
			throw new ArgumentNullException("profile");

		int deviceClass = profile.getHeader().deviceClass;
		// Only input ('scnr'), display ('mntr') and output ('prtr') profiles are supported
		if (deviceClass != 1935896178
			&& deviceClass != 1835955314
			&& deviceClass != 1886549106)
		{
			throw new NotSupportedException(
				StringFormatter.format(
					"Type of profile {0} is not supported",
					new Object[] { IccUtils.formatSignature(deviceClass) }));
		}

		int inSpace;
		int outSpace;
		// A forward stage maps the profile's color space to its connection space, and a reverse
		// stage maps the other way.
		if (forward)
		{
			inSpace = profile.getHeader().colorSpace;
			outSpace = profile.getHeader().pcs;
		}
		else
		{
			inSpace = profile.getHeader().pcs;
			outSpace = profile.getHeader().colorSpace;
		}

		// Resolved on the first profile added: taken from its header if that stage is forward,
		// otherwise set to 0 while still undefined. Later profiles reuse that value.
		if (renderingIntent == 1061109567)
		{
			if (forward) {
				renderingIntent = profile.getHeader().renderingIntent;
			}
			if (renderingIntent == 1061109567) {
				renderingIntent = 0;
			}
		}

		if (stages.size() > 0)
		{
			if (!IccUtils.isCompatible(((PipelineStage)stages.get_Item(stages.size() - 1)).getOutputSpace(), inSpace))
			{
				throw new ColorSpaceMismatchException();
			}
		}

		// Only the first stage sets the input size, while the output buffer is resized on every
		// call so it matches the newest stage.
		if (stages.size() == 0 && inputBuffer.length != (IccUtils.getChannelCount(inSpace) & 0xFF)) {
			inputBuffer = new float[IccUtils.getChannelCount(inSpace) & 0xFF];
		}

		if (outputBuffer.length != (IccUtils.getChannelCount(outSpace) & 0xFF))
		{
			outputBuffer = new float[IccUtils.getChannelCount(outSpace) & 0xFF];
		}

		if (workBuffer.length < MathUtils.max(inputBuffer.length, outputBuffer.length))
		{
			workBuffer = new float[MathUtils.max(inputBuffer.length, outputBuffer.length)];
		}

		PipelineStage stage = PipelineStage.create(profile, forward, renderingIntent);
		stage.initialize();
		stages.addItem(stage);

		// Swap direction for a next profile
		forward = !forward;
	}

	public void transform(float[] srcPixel, float[] dstPixel)
	{
		if (srcPixel == null)
			throw new ArgumentNullException("srcPixel");
		if (dstPixel == null)
			throw new ArgumentNullException("dstPixel");

		// With no stages the pixel is copied unchanged, so dstPixel must then be at least as long
		// as srcPixel.
		if (stages.size() == 0)
		{
			for (int index = 0; index < srcPixel.length; index++) {
				dstPixel[index] = srcPixel[index];
			}
			return;
		}

		if (srcPixel.length != inputBuffer.length)
		{
			throw new ChannelCountException();
		}
		if (dstPixel.length != outputBuffer.length)
		{
			throw new ChannelCountException();
		}

		for (int index = 0; index < srcPixel.length; index++) {
			workBuffer[index] = srcPixel[index];
		}

		// Each stage receives the previous one for the connection adjustment; the first receives
		// null.
		PipelineStage prev = null;
		for (PipelineStage stage : (Iterable<PipelineStage>) stages)
		{
			ColorConversions.applyConnection(workBuffer, prev, stage);
			stage.apply(workBuffer);
			prev = stage;
		}
		ColorConversions.applyFinal(workBuffer, prev);

		for (int index = 0; index < dstPixel.length; index++) {
			dstPixel[index] = workBuffer[index];
		}
	}

	public void transform(double[] srcPixel, double[] dstPixel)
	{
		if (srcPixel == null)
			throw new ArgumentNullException("srcPixel");
		if (dstPixel == null)
			throw new ArgumentNullException("dstPixel");

		if (stages.size() == 0)
		{
			for (int index = 0; index < srcPixel.length; index++) {
				dstPixel[index] = srcPixel[index];
			}
			return;
		}

		if (srcPixel.length != inputBuffer.length)
		{
			throw new ChannelCountException();
		}
		if (dstPixel.length != outputBuffer.length)
		{
			throw new ChannelCountException();
		}

		for (int index = 0; index < srcPixel.length; index++) {
			// The double overload narrows into inputBuffer, runs the float path on the instance
			// buffers, then widens outputBuffer back into dstPixel.
			inputBuffer[index] = (float)srcPixel[index];
		}

		transform(inputBuffer, outputBuffer);

		for (int index = 0; index < dstPixel.length; index++) {
			dstPixel[index] = outputBuffer[index];
		}
	}
}
