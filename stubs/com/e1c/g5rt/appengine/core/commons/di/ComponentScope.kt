// Stand-in for the host platform's dependency-injection scope.
package com.e1c.g5rt.appengine.core.commons.di

import javax.inject.Scope

/** One object per host component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
public annotation class ComponentScope
