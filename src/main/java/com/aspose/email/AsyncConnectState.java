package com.aspose.email;

import com.aspose.email.internal.sockets.descriptor;
import com.aspose.email.internal.memory.BufferSegment;

class AsyncConnectState
{
    HostConnector source;
    TimeoutStream output;
    Object owner;
    descriptor sourceReader;
    descriptor targetReader;
    BufferSegment[] buffers;
    int position;
    int length;
    int count;
    boolean finished;

    AsyncConnectState(HostConnector source, TimeoutStream output, Object owner, descriptor sourceReader, descriptor targetReader)
    {
        this.source = source;
        this.output = output;
        this.owner = owner;
        this.sourceReader = sourceReader;
        this.targetReader = targetReader;
    }
}
