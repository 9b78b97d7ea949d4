/*
 * Declares an empty public class with no members or behaviour.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects

public class LockMetaObjects
