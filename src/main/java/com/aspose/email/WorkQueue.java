/*
 * Keeps waiting work items in a list and runs at most maxConcurrency of them at once, each on an
 * AsyncOperation paired with a CancellationTokenSource. The list and two maps share one lock: one
 * map links a running item to its operation, the other links the operation to its token source.
 * enqueue calls dispatchNext, and so does every item that finishes in runItem; dispatchNext starts
 * one item if a slot is free. cancel, clearAll and dispose remove entries while holding the lock,
 * then cancel and abort outside it.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

/**
 * Runs queued work items on a limited number of concurrent tasks.
 */
class WorkQueue implements IDisposable
{
	
	private final Object lock = new Object();
	private volatile List<WorkItem> items = new List<WorkItem>();
	private volatile Dictionary<WorkItem, AsyncOperation> itemTasks = new Dictionary<WorkItem, AsyncOperation>();
	private volatile Dictionary<AsyncOperation, CancellationTokenSource> taskStates = new Dictionary<AsyncOperation, CancellationTokenSource>();
    private volatile int maxConcurrency = 5;
    private volatile boolean disposed = false;
    private volatile SmtpSessionBase owner;
	
	public WorkQueue(SmtpSessionBase owner) 
	{
		this.owner = owner;
	}

	/** Runs the callback on the caller's thread while no item is being queued or dispatched. */
	public void execute(Callback callback)
	{
		synchronized (lock)
		{
			callback.invoke();
		}
	}

	public WorkItem enqueue(WorkItem item)
    {
        synchronized (lock)
        {
            if (disposed)
            {
                throw new AsposeException("Object has been disposed.");
            }
            
            // Only waiting items are checked; a running item has already left items, so it can be
            // queued again.
            if (items.indexOf(item) > -1)
            {
                throw new AsposeException("An item is already exists in the collection.");
            }
            
            items.addItem(item);
        }
        
        // Starts the item now only if a slot is free; otherwise it waits until a finishing item
        // calls dispatchNext.
        dispatchNext();
        return item;
    }
    
    public void cancel(WorkItem item)
    {
        AsyncOperation task = null;
        CancellationTokenSource cts = null;
        synchronized (lock)
        {
            items.removeItem(item);
            if (itemTasks.containsKey(item))
            {
            	try {
		        	task = itemTasks.get_Item(item);
		            itemTasks.removeItemByKey(item);

		            if (taskStates.containsKey(task))
		            {
		                cts = taskStates.get_Item(task);
		                taskStates.removeItemByKey(task);
		            }
            	}
            	catch (Throwable e) {}
            }
        }
        
        // A waiting item is just dropped; only a running one with both entries found is cancelled
        // and aborted.
        if (task != null && cts != null)
        {
            cts.cancel();
            task.abort();
        }
    }
    
    public void clearAll()
    {
    	// The snapshot is taken under the lock so that cancel and abort run unlocked, and a
    	// failure on one pair does not skip the rest.
    	Dictionary<AsyncOperation, CancellationTokenSource> cache = new Dictionary<AsyncOperation, CancellationTokenSource>();
        synchronized (lock)
        {
        	for (KeyValuePair<AsyncOperation, CancellationTokenSource> i : taskStates)
        	{
        		cache.addItem(i.getKey(), i.getValue());
        	}            
            itemTasks.clear();
            taskStates.clear();
            items.clear();
        }
        
        for (KeyValuePair<AsyncOperation, CancellationTokenSource> kv : cache)
        {
            try
            {
                kv.getValue().cancel();
                kv.getKey().abort();
            }
            catch (Throwable e) {}
        }
    }
    
    public void dispatchNext()
    {
        synchronized (lock)
        {
            if (disposed)
            {
                throw new AsposeException("Object has been disposed.");
            }
            
            // For example, with the limit at 5 and five entries in itemTasks, nothing starts until
            // one of them finishes and frees its entry.
            if (items.size() == 0 || maxConcurrency <= itemTasks.size())
            {
                return;
            }
            
            // Takes the oldest item, so items start in the order they were queued.
            final WorkItem[] next = new WorkItem[] { items.get_Item(0) };
            items.removeAt(0);
            CancellationTokenSource cts = new CancellationTokenSource();
            
            AsyncOperation operation = new AsyncOperation(
            		new UnaryDelegate<Object>() {
            			@Override
            			public void handle(Object c)
            			{
	            			runItem(next[0]);
	            		}
	        		}, 
	        		cts.getToken(), 
	        		cts.getToken(), 
	        		2); // task creation options
            
            // Entries are added under the lock before start, so the cleanup in runItem, which
            // takes the same lock, finds them.
            itemTasks.addItem(next[0], operation);
            taskStates.addItem(operation, cts);
            
            operation.start();
        }
    }
    
    private void runItem(Object o)
    {
        final WorkItem[] item = new WorkItem[] { (WorkItem)o };
        try
        {
            // An item with no handler still gets cleanup, its callback and signalDone.
            if (item[0].getCallback2() == null)
            {
                return;
            }
            
            ((ItemHandler) item[0].getCallback2()).handle(item[0]);
        }
        catch (ThreadAbortException e)
        {
            // An abort from cancel or clearAll marks the item canceled instead of recording an
            // error.
            item[0].setCanceled(true);
        }
        catch (RuntimeException e)
        {
            item[0].setErrorInfo(e);
        }
        finally
        {
        	// cancel or clearAll may already have removed these entries; in that case nothing is
        	// freed here.
        	AsyncOperation operation = null;
            synchronized (lock)
            {
                if (itemTasks.containsKey(item[0]))
                {
                    operation = itemTasks.get_Item(item[0]);
                    itemTasks.removeItemByKey(item[0]);
                }
                
                if (operation != null && taskStates.containsKey(operation))
                {
                    taskStates.removeItemByKey(operation);
                }
            }

            // The completion callback runs on a pool thread, so it does not delay signalDone or
            // the next dispatch.
            if (item[0].getCallback() != null)
            {
            	ThreadPool.queueUserWorkItem(new WaitCallback()
				{
					@Override
					public void invoke(Object state)
					{
						item[0].getCallback().invoke(item[0]);
					}
				});
            }
            
            item[0].signalDone();

            boolean s = false;
            synchronized (lock)
            {
                s = disposed;
            }

            // dispatchNext throws once the queue is disposed, so the flag is checked first.
            if (!s) 
            {
            	dispatchNext();
            }
        }
    }
    
	@Override
	public void dispose()
    {
        synchronized (lock)
        {
            // Set before clearAll so that enqueue and dispatchNext reject new work while running
            // items are stopped.
            disposed = true;
        }
        clearAll();
    }

}
