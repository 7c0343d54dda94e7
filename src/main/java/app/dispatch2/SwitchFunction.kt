/*
 * A single function object whose integer kind picks one of many unrelated behaviours at call time,
 * so one class can stand in wherever a one-argument lambda is expected. Each branch casts the
 * untyped input to the type it needs, so a mismatched input throws ClassCastException before that
 * branch does any work. Branches build navigation destinations, Compose fade transitions, kotlinx
 * serialization descriptors and short display strings, or they hand the input back. Any kind other
 * than 0 to 28 falls through to a generic string form.
 */
package app.dispatch2

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.dispatch.NavBuilder
import app.settings.SwitchSupplier
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.network.model.AdmMediaType
import com.selterex.app.navigation.navDeepLinkResults
import com.selterex.app.navigation.navDeepLinkSchedule
import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.model.team.Team
import com.selterex.domain.response.DraftResponse
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

/** Function whose behaviour is selected by [kind]. */
class SwitchFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * The kind is fixed at construction, so every call on one instance takes the same branch; only
     * the input varies.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 register a navigation destination on the given builder and return
            // whatever that extension returns.
            0 -> (input as NavBuilder).navDeepLinkSchedule()
            1 -> (input as NavBuilder).navDeepLinkResults()
            2 -> (input as Team).primaryName
            // Kinds 3 and 4 ignore the input and build a new enter or exit fade that runs for 400
            // milliseconds.
            3 -> fadeIn(tween(400))
            4 -> fadeOut(tween(400))
            5 -> Unit
            // Declares five named elements, each built by passing a SwitchSupplier of kind 12 to
            // 16 to Zb.l_2; the element names mirror the JSON element type names.
            6 -> { input as ClassSerialDescriptorBuilder; input.element("JsonPrimitive", Zb.l_2(SwitchSupplier(12))); input.element("JsonNull", Zb.l_2(SwitchSupplier(13))); input.element("JsonLiteral", Zb.l_2(SwitchSupplier(14))); input.element("JsonObject", Zb.l_2(SwitchSupplier(15))); input.element("JsonArray", Zb.l_2(SwitchSupplier(16))); Unit }
            // Destructures a JSON object entry into "key:value": ac.D_2.a writes the key into the
            // builder, and the value is appended by its own toString.
            7 -> { val (id, value) = input as Map.Entry<String, JsonElement>; buildString { ac.D_2.a(id, this); append(':'); append(value) } }
            // Describes a qualified name with three string elements: localPart is required, while
            // namespace and prefix are optional.
            8 -> { input as ClassSerialDescriptorBuilder; val nonNamespaceAware = String.serializer().descriptor; input.element("namespace", nonNamespaceAware, isOptional = true); input.element("localPart", nonNamespaceAware); input.element("prefix", nonNamespaceAware, isOptional = true); Unit }
            // The result always ends with a space, so joined attribute strings come out already
            // separated.
            9 -> { val attribute = input as cc.z_2; "${attribute.d} = ${attribute.b} " }
            10 -> AdController.d(input as AdmMediaType)
            11 -> AdController.b(input as AdmMediaType)
            12 -> { input as Int; input.javaClass; Unit }
            13 -> Unit
            // Kinds 44 and 45 only check the type and return the same object, so a wrong type
            // fails here and not later.
            14 -> { val response = input as DraftResponse; response }
            15 -> { val pick = input as DraftPick; pick }
            // Ordinal 3 wraps the text in comment markers, for example c = "x" gives "<!--x-->";
            // any other ordinal returns c unchanged.
            16 -> { val event = input as cc.I_2; when (event.b.ordinal) { 3 -> "<!--${event.c}-->" else -> event.c } }
            17 -> { val event = input as cc.I_2; when (event.b.ordinal) { 3 -> "<!--${event.c}-->" else -> event.c } }
            18 -> { input as JsonBuilder; input.f = "_"; input.b = false; input.a = true; input.c = true; input.e = true; Unit }
            // A null input passes the nullable cast, so every string or null maps to "?".
            19 -> { input as String?; "?" }
            // Kinds 20 to 23 ignore the exception and return an empty Preferences, so callers get
            // a fresh empty store instead of the failure.
            20 -> { input as CorruptionException; emptyPreferences() }
            21 -> { input as CorruptionException; emptyPreferences() }
            22 -> { input as CorruptionException; emptyPreferences() }
            23 -> { input as CorruptionException; emptyPreferences() }
            // Four elements, with only localname required; attributes and content reuse
            // descriptors taken from other serializers.
            24 -> { input as ClassSerialDescriptorBuilder; val nonNamespaceAware = String.serializer().descriptor; input.element("namespace", nonNamespaceAware, isOptional = true); input.element("localname", nonNamespaceAware); input.element("attributes", ic.d_2.b.d, isOptional = true); input.element("content", a6.u0_2.h(ic.g_2.a).c as Yb.c_2, isOptional = true); Unit }
            // Builds the nested "element" descriptor by hand, rejecting a blank name or a CLASS
            // kind, then adds it after the required "text" string element.
            25 -> { input as ClassSerialDescriptorBuilder; input.element("text", String.serializer().descriptor); val elementKind = Wb.j.h; val typeParameters = arrayOf<SerialDescriptor>(); if ("element".isBlank()) { throw IllegalArgumentException("Blank serial names are prohibited") }; if (elementKind == StructureKind.CLASS) { throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead") }; val elementBuilder = ClassSerialDescriptorBuilder("element"); input.element("element", SerialDescriptorImpl("element", elementKind, elementBuilder.c.size, typeParameters.toList(), elementBuilder)); Unit }
            26 -> { input as ClassSerialDescriptorBuilder; val nonNamespaceAware = String.serializer().descriptor; input.element("type", nonNamespaceAware); input.element("value", ic.g_2.c); Unit }
            27 -> { input as jc.J_2; input.e(jc.k_2(jc.y_2(jc.o_2()), N2.l_2(5, false))); Unit }
            // Else covers any kind above 28: jc.x_2 inputs format as "a (p())" and everything else
            // falls back to toString.
            28 -> (input as lc.o_2).r().toString()
            else -> if (input is jc.x_2) { "${input.a} (${input.c.p()})" } else input.toString()
        }
    }
}
