/*
 * Abstract base that makes its subclasses disposable; it adds no members of its own.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableResource implements IDisposable {

}
