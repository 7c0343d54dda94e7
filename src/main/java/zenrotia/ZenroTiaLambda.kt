/*
 * One class serves three four-argument callbacks, and kind, fixed at construction, decides how the
 * untyped arguments are cast and what subject and extra mean. Kinds 0 and 1 index subject as a
 * list with the second argument and pass extra to ArticleCard as a String callback, while the last
 * branch uses subject as b_2 and extra as I_2. An argument of the wrong type fails with
 * ClassCastException at its cast.
 */
package zenrotia

import D.d_2
import I0.I_2
import X.n_2
import android.view.autofill.AutofillManager
import app.ads.AdBanner
import app.ads2.AdSlot
import app.ads2.ExposureChangeCommand
import app.news.AdKey
import app.news.Article
import app.news.ArticleCard
import app.news.NewsEntry
import com.selterex.domain.model.ads.AdScreen
import k0.b_2

// Kind 0 renders article rows, kind 1 renders news rows with ads, any other kind reports autofill bounds.
@Suppress("UNCHECKED_CAST")
internal class ZenroTiaLambda(
    private val kind: Int,
    private val subject: Any?,
    private val extra: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
    ) {
        when (kind) {
            0 -> {
                val scope = first as d_2
                val index = (second as Number).toInt()
                val composer = third as n_2
                val changed = (fourth as Number).toInt()
                // Bits 2 and 4 come from g(scope) only when changed has neither bit set, and bits
                // 16 and 32 come from e(index) only when changed has neither bit set. With changed
                // = 0 and both calls false, dirty is 2 or 16, which is 18.
                var dirty =
                    if ((changed and 6) == 0) {
                        (if (composer.g(scope)) 4 else 2) or changed
                    } else {
                        changed
                    }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // The second argument is false only when dirty and 0x93 equals 146, meaning bits
                // 2, 16 and 128 are set and bit 1 is clear. For example, changed = 128 with both
                // checks false gives dirty 146, so the else branch calls N().
                if (composer.K(dirty and 1, (dirty and 0x93) != 146)) {
                    // An index outside the list throws IndexOutOfBoundsException, and an element
                    // that is not an Article fails the cast.
                    val item = (subject as List<*>)[index] as Article
                    composer.U(1805413536)
                    ArticleCard(item, extra as (String) -> Unit, composer, 0)
                    composer.p(false)
                } else {
                    composer.N()
                }
            }
            1 -> {
                val scope = first as d_2
                val index = (second as Number).toInt()
                val composer = third as n_2
                val changed = (fourth as Number).toInt()
                var dirty =
                    if ((changed and 6) == 0) {
                        (if (composer.g(scope)) 4 else 2) or changed
                    } else {
                        changed
                    }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.K(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = (subject as List<*>)[index] as NewsEntry
                    composer.U(-1832739436)
                    if (item is Article) {
                        composer.U(-2137328585)
                        ArticleCard(item, extra as (String) -> Unit, composer, 0)
                        composer.p(false)
                    } else {
                        // An entry that is neither an Article nor an AdKey closes its group with
                        // p(false) and then throws NoWhenBranchMatchedException.
                        if (item !is AdKey) {
                            composer.U(-2137330609)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.U(-1832594760)
                        // The ad entry's own index, not the list position, goes into
                        // ExposureChangeCommand.
                        AdBanner(
                            null,
                            AdSlot.News,
                            ExposureChangeCommand(item.index),
                            AdScreen.News,
                            null,
                            null,
                            true,
                            0,
                            8,
                            composer,
                            114819120,
                            49,
                        )
                        composer.p(false)
                    }
                    // This closes the group opened by U(-1832739436) on both the article path and
                    // the ad path.
                    composer.p(false)
                } else {
                    composer.N()
                }
            }
            else -> {
                val left = (first as Number).toInt()
                val top = (second as Number).toInt()
                val right = (third as Number).toInt()
                val bottom = (fourth as Number).toInt()
                val autofill = subject as b_2
                // The bounds are written into the existing rect autofill.f, and that same object
                // is passed to requestAutofill.
                autofill.f.set(left, top, right, bottom)
                val id = (extra as I_2).b
                (autofill.a.b as AutofillManager).requestAutofill(autofill.c, id, autofill.f)
            }
        }
    }
}
