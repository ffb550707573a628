package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that can hand out an independent copy of itself over the same data.
 */
interface Duplicable
{
	Stream duplicate();
}
