/*
 * One character of a number, stored with the whole number it came from and its place within it.
 */
package app.ui.transition2;

import app.trampoline.StringUtils;

import util.MathUtils;

public final class Digit {
    public final char digitChar;
    public final int fullNumber;
    public final int place;

    public Digit(char digitChar, int fullNumber, int place) {
        this.digitChar = digitChar;
        this.fullNumber = fullNumber;
        this.place = place;
    }

    // Digits are equal when their characters match.
    public final boolean equals(Object obj) {
        // A Digit from a different place or number still counts as equal if its char is the same,
        // e.g. '3' at place 0 and '3' at place 2; a non-Digit argument falls back to
        // Object.equals, which is identity.
        if (!(obj instanceof Digit)) {
            return super.equals(obj);
        }
        char c = ((Digit) obj).digitChar;
        return this.digitChar == c;
    }

    public final int hashCode() {
        return Integer.hashCode(this.place) + MathUtils.hashStep(this.fullNumber, Character.hashCode(this.digitChar) * 31, 31);
    }

    public final String toString() {
        return StringUtils.finish(new StringBuilder("Digit(digitChar=").append(this.digitChar).append(", fullNumber=").append(this.fullNumber).append(", place="), this.place, ")");
    }
}
