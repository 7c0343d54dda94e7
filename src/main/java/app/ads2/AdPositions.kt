package app.ads2

import app.nav.NavRoute

/** Where on a screen a banner stands; [name] goes into the slot's log tag. */
object HeaderPlacement : NavRoute("header")

object FooterPlacement : NavRoute("footer")

object AboveFoldPlacement : NavRoute("above-fold")

/** The bottom banner that may be shown as the expandable AdMob banner. */
object ExpandableBannerRoute : NavRoute("expandable")

/** An ad between list items, the [index]th of its list. */
data class ExposureChangeCommand(val index: Int) : NavRoute("inline")

/** Inline ads start at item [initial] and come again every [repeat] items. */
data class InlineRange(val initial: Int, val repeat: Int)
