/*
 * Abstract base whose protected constructor passes fixed arguments to l_2 and which also
 * implements p_2.
 */
package app.ranking

import kotlin.jvm.internal.l_2
import na.p_2

internal abstract class BaseFunctionReference protected constructor() :
    l_2(0, null, null, null, 0),
    p_2
