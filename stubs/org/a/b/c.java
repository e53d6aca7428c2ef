package org.a.b;

/**
 * Stand-in for a capability class of an outside library that is not
 * available here. Only empty arrays of it are made.
 */
public class c {
}
