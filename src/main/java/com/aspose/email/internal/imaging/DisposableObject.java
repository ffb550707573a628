package com.aspose.email.internal.imaging;

/**
 * Disposable object whose release runs the managed-resource hooks the subclasses override
 * (releaseManagedResources, disposeResources, dispose3) and reports its validity.
 */
public abstract class DisposableObject extends DisposableBase
{
	protected DisposableObject()
	{
	}

	/**
	 * An object is valid while it has not been disposed.
	 */
	public boolean isValid()
	{
		return !isDisposed();
	}

	/**
	 * Resets the state of the object; the base only checks that the object is still usable.
	 */
	public void reset()
	{
		verifyNotDisposed();
	}

	public void checkDisposed()
	{
		verifyNotDisposed();
	}

	@Override
	protected void releaseResources()
	{
		// Start of the chain releaseManagedResources, disposeResources, dispose3, then the base
		// release; overrides must call super or the chain stops early.
		releaseManagedResources();
	}

	/**
	 * Releases the managed resources: runs the resource hook, then the final disposal hook.
	 */
	protected void releaseManagedResources()
	{
		disposeResources();
	}

	protected void disposeResources()
	{
		dispose3();
	}

	/**
	 * The last hook of the chain: marks the object released.
	 */
	protected void dispose3()
	{
		// Must name super's release explicitly: calling releaseResources() here would re-enter
		// this class's override and loop.
		super.releaseResources();
	}
}
