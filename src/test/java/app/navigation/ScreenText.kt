package app.navigation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Lets the main looper (and with it Compose's frames and animations) run for [millis]. */
fun settle(millis: Long = 1500) {
    repeat((millis / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}

/** The text on screen: every Text and content description of the activity's Compose views, in order. */
fun screenText(activity: Activity): List<String> {
    val out = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
        node.children.forEach(::walk)
    }
    fun views(view: View) {
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { views(view.getChildAt(it)) }
    }
    views(activity.window.decorView)
    return out
}

/** Taps the deepest clickable node whose text or content description is [text], in any of the activity's Compose views. */
fun click(activity: Activity, text: String) {
    fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap(::texts)
    fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
        ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
    val hit = semanticsRoots(activity).reversed().firstNotNullOfOrNull(::find)
    checkNotNull(hit) { "nothing clickable shows '$text': ${screenText(activity)}" }.config[SemanticsActions.OnClick].action!!()
}

/** The semantics roots of the activity's Compose views, in the window's order. */
fun semanticsRoots(activity: Activity): List<SemanticsNode> {
    fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
    return roots(activity.window.decorView).map { it.semanticsOwner.unmergedRootSemanticsNode }
}

/** Draws the activity's window into [file] as a PNG (needs @GraphicsMode(NATIVE)). */
fun savePng(activity: Activity, file: File) {
    val view = activity.window.decorView
    val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
    view.draw(android.graphics.Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
}
