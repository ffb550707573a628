package com.aspose.email;

/**
 * A pipeline stage that can be started over: canReset() tells whether it still can (nothing of
 * its output has been taken yet), restart() starts it over, disableReset() gives up that ability
 * (its pending state may then be dropped).
 */
interface ITokenListener
{
	boolean canReset();

	/**
	 * Only meaningful while canReset() still returns true.
	 */
	void restart();

	void disableReset();
}
