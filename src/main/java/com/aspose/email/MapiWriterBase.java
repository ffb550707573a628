/*
 * Empty abstract base class of the message writer; it declares no members of its own.
 */
package com.aspose.email;

abstract class MapiWriterBase {
}
