package com.garsario.framework.state;

/**
 * Marks an object that follows the framework's state. It has no methods of its own.
 */
public interface StateListener {
}
