/*
 * Static counter state whose values reset sets to limit 48, enabled true and counter 0; only
 * counter is readable here.
 */
package com.aspose.email;

/*package*/class CounterState
{
    private static int limit;
    private static boolean enabled;
    private static int counter;

    /**
     * Runs reset once, when the class loads.
     */
    static
    {
        CounterState.reset();
    }

    static void reset()
    {
        CounterState.limit = 48;
        CounterState.enabled = true;
        CounterState.counter = 0;
    }

    static int getCounter()
    {
        return CounterState.counter;
    }
}
