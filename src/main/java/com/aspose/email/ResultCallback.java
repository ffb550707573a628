/*
 * Callback that receives a single boolean outcome through onResult.
 */
package com.aspose.email;

interface ResultCallback
{
    void onResult(boolean result);
}
