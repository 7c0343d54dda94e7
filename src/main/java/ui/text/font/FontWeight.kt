/*
 * Wraps an integer font weight that is ordered, compared and hashed by that integer alone. It
 * offers named constants for common weights and a list of the nine hundreds from 100 to 900.
 */
package ui.text.font

class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        // Accepts 1 to 1000 inclusive; for example, 0 or 1001 reaches the error call below.
        val rangeValidFlag = 1 <= weight && weight < 1001
        if (!rangeValidFlag) {
            Z0.a_2.a("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal weights give equal hashes, consistent with equals.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {

        val Light = FontWeight(300)


        val Normal = FontWeight(400)


        val Medium = FontWeight(500)


        val SemiBold = FontWeight(600)


        val Bold = FontWeight(700)


        /**
         * Ordered lightest to heaviest, reusing the named constants for 300 to 700.
         */
        val weights = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Normal,
            Medium,
            SemiBold,
            Bold,
            FontWeight(800),
            FontWeight(900)
        )
    }
}
