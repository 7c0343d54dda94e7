package app.random

import shell.ThreadLocalBox
import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    // Holds one Random instance per thread.
    private val storage = ThreadLocalBox(2)

    /**
     * The cast throws ClassCastException if the box yields anything but a Random.
     */
    override val threadLocalRandom: Random
        get() = storage.get() as Random
}
