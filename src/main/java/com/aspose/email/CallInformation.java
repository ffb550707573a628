package com.aspose.email;

/**
 * Represents the call state.
 */
public class CallInformation
{
    private int failureCause = 0;
    private int callState;
    private int sipResponseCode = 0;
    private String sipResponse;

    CallInformation(int callState, int failureCause, int responseCode, String response)
    {
        this.failureCause = failureCause;
        this.callState = callState;
        sipResponseCode = responseCode;
        sipResponse = response;
    }

    /**
     * Gets FailureCause.
     * 
     * @return The FailureCause.
     */
    public int getFailureCause()
    {
        return failureCause;
    }

    /**
     * Gets CallState.
     * 
     * @return The CallState.
     */
    public int getCallState()
    {
        return callState;
    }

    /**
     * Gets SIPResponse.
     * 
     * @return The SIPResponse.
     */
    public String getSIPResponse()
    {
        return sipResponse;
    }

    /**
     * Gets SIPResponseCode.
     * 
     * @return The SIPResponseCode.
     */
    public int getSIPResponseCode()
    {
        return sipResponseCode;
    }
}
