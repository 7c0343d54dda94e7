package text

object MathUtils {
    /** The parts' texts joined with nothing between them. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
