/*
 * Abstract base whose Lambda arity is 0, yet it is typed as a one-argument function.
 */
package tasks

import kotlin.jvm.internal.Lambda

abstract class NoArgLambda protected constructor() : Lambda<Any?>(0), (Any?) -> Any?
