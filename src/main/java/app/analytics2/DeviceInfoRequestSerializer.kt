/*
 * Converts DeviceInfoRequest to and from kotlinx.serialization formats as forty elements under
 * short keys: twenty-eight strings, eleven booleans and a final nullable string "at". The
 * descriptor fixes each key's index, and childSerializers, deserialize and serialize all rely on
 * that same index order. Decoding reads either every element in sequence or key by key. It tracks
 * the seen indices in two int bitmasks, because forty bits do not fit in one int, and checks both
 * masks before building the result. Encoding calls the encoder for all forty elements, reading
 * them by component position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwArrayMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeviceInfoRequestSerializer : GeneratedSerializer<DeviceInfoRequest> {
    override val descriptor: SerialDescriptor

    init {
        // Forty is the element count and must equal the number of addElement calls below. The
        // first argument is the serial name that formats see, not the Kotlin class name.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.selterex.domain.request.DeviceInfoRequest", this, 40)
        // Call order assigns indices: "d" is 0, "l" is 1, and so on up to "at" at 39. Every
        // element is added with optional false. Inserting or moving a line here shifts every later
        // index, and that shift must be matched in childSerializers, in both decoding branches, in
        // the bit constants and in serialize.
        pluginGeneratedSerialDescriptor.addElement("d", false)
        pluginGeneratedSerialDescriptor.addElement("l", false)
        pluginGeneratedSerialDescriptor.addElement("ar", false)
        pluginGeneratedSerialDescriptor.addElement("vc", false)
        pluginGeneratedSerialDescriptor.addElement("vs", false)
        pluginGeneratedSerialDescriptor.addElement("s", false)
        pluginGeneratedSerialDescriptor.addElement("mf", false)
        pluginGeneratedSerialDescriptor.addElement("br", false)
        pluginGeneratedSerialDescriptor.addElement("mo", false)
        pluginGeneratedSerialDescriptor.addElement("os", false)
        pluginGeneratedSerialDescriptor.addElement("em", false)
        pluginGeneratedSerialDescriptor.addElement("dm", false)
        pluginGeneratedSerialDescriptor.addElement("am", false)
        pluginGeneratedSerialDescriptor.addElement("fd", false)
        pluginGeneratedSerialDescriptor.addElement("na", false)
        pluginGeneratedSerialDescriptor.addElement("ns", false)
        pluginGeneratedSerialDescriptor.addElement("o", false)
        pluginGeneratedSerialDescriptor.addElement("lo", false)
        pluginGeneratedSerialDescriptor.addElement("tz", false)
        pluginGeneratedSerialDescriptor.addElement("tzs", false)
        pluginGeneratedSerialDescriptor.addElement("sd", false)
        pluginGeneratedSerialDescriptor.addElement("sdp", false)
        pluginGeneratedSerialDescriptor.addElement("sr", false)
        pluginGeneratedSerialDescriptor.addElement("ai", false)
        pluginGeneratedSerialDescriptor.addElement("sh", false)
        pluginGeneratedSerialDescriptor.addElement("is", false)
        pluginGeneratedSerialDescriptor.addElement("md", false)
        pluginGeneratedSerialDescriptor.addElement("sl", false)
        pluginGeneratedSerialDescriptor.addElement("tv", false)
        pluginGeneratedSerialDescriptor.addElement("ra", false)
        pluginGeneratedSerialDescriptor.addElement("wd", false)
        pluginGeneratedSerialDescriptor.addElement("ht", false)
        // From "ld" at index 32 onward, the seen bits are kept in seen1 rather than seen0.
        pluginGeneratedSerialDescriptor.addElement("ld", false)
        pluginGeneratedSerialDescriptor.addElement("hd", false)
        pluginGeneratedSerialDescriptor.addElement("ks", false)
        pluginGeneratedSerialDescriptor.addElement("lp", false)
        pluginGeneratedSerialDescriptor.addElement("od", false)
        pluginGeneratedSerialDescriptor.addElement("ts", false)
        pluginGeneratedSerialDescriptor.addElement("tf", false)
        // "at" is index 39, the only element given a nullable serializer.
        pluginGeneratedSerialDescriptor.addElement("at", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // These serializers are built once and reused by position below; only index 39 takes the
        // nullable form, which also accepts an encoded null.
        val kSerializerNullable = String.serializer().nullable
        val stringSerializer = String.serializer()
        val booleanSerializer = Boolean.serializer()
        // Position i must hold the serializer for element i. Booleans sit at 2, 10, 24, 27 and 30
        // through 36, the nullable string sits at 39, and plain strings fill every other position,
        // matching the decode and encode calls used for each index.
        return arrayOf(stringSerializer, stringSerializer, booleanSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, booleanSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, booleanSerializer, stringSerializer, stringSerializer, booleanSerializer, stringSerializer, stringSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, stringSerializer, stringSerializer, kSerializerNullable)
    }

    /**
     * Builds a DeviceInfoRequest from one structure by filling one local per element and marking
     * its index as seen, then checks the marks before calling the constructor.
     */
    override fun deserialize(decoder: Decoder): DeviceInfoRequest {
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)
        // Locals are named after the serial keys of their elements.
        var d: String? = null
        var l: String? = null
        // Boolean locals start false instead of null. A missing element makes the call throw
        // before construction, so this starting value never reaches the result.
        var ar = false
        var vc: String? = null
        var vs: String? = null
        var s: String? = null
        var mf: String? = null
        var br: String? = null
        var mo: String? = null
        var os: String? = null
        var em = false
        var dm: String? = null
        var am: String? = null
        var fd: String? = null
        var na: String? = null
        var ns: String? = null
        var o: String? = null
        var lo: String? = null
        var tz: String? = null
        var tzs: String? = null
        var sd: String? = null
        var sdp: String? = null
        var sr: String? = null
        var ai: String? = null
        var sh = false
        // Backticks are needed because is is a Kotlin keyword.
        var `is`: String? = null
        var md: String? = null
        var sl = false
        var tv: String? = null
        var ra: String? = null
        var wd = false
        var ht = false
        var ld = false
        var hd = false
        var ks = false
        var lp = false
        var od = false
        var ts: String? = null
        var tf: String? = null
        var at: String? = null
        // Seen-element bits: elements 0..31 in seen0, elements 32..39 in seen1.
        var seen0 = 0
        var seen1 = 0
        // In sequential mode the format supplies all forty elements in index order, so each is
        // read by its fixed index without calling decodeElementIndex.
        if (compositeDecoder.decodeSequentially()) {
            d = compositeDecoder.decodeStringElement(descriptor2, 0)
            l = compositeDecoder.decodeStringElement(descriptor2, 1)
            ar = compositeDecoder.decodeBooleanElement(descriptor2, 2)
            vc = compositeDecoder.decodeStringElement(descriptor2, 3)
            vs = compositeDecoder.decodeStringElement(descriptor2, 4)
            s = compositeDecoder.decodeStringElement(descriptor2, 5)
            mf = compositeDecoder.decodeStringElement(descriptor2, 6)
            br = compositeDecoder.decodeStringElement(descriptor2, 7)
            mo = compositeDecoder.decodeStringElement(descriptor2, 8)
            os = compositeDecoder.decodeStringElement(descriptor2, 9)
            em = compositeDecoder.decodeBooleanElement(descriptor2, 10)
            dm = compositeDecoder.decodeStringElement(descriptor2, 11)
            am = compositeDecoder.decodeStringElement(descriptor2, 12)
            fd = compositeDecoder.decodeStringElement(descriptor2, 13)
            na = compositeDecoder.decodeStringElement(descriptor2, 14)
            ns = compositeDecoder.decodeStringElement(descriptor2, 15)
            o = compositeDecoder.decodeStringElement(descriptor2, 16)
            lo = compositeDecoder.decodeStringElement(descriptor2, 17)
            tz = compositeDecoder.decodeStringElement(descriptor2, 18)
            tzs = compositeDecoder.decodeStringElement(descriptor2, 19)
            sd = compositeDecoder.decodeStringElement(descriptor2, 20)
            sdp = compositeDecoder.decodeStringElement(descriptor2, 21)
            sr = compositeDecoder.decodeStringElement(descriptor2, 22)
            ai = compositeDecoder.decodeStringElement(descriptor2, 23)
            sh = compositeDecoder.decodeBooleanElement(descriptor2, 24)
            `is` = compositeDecoder.decodeStringElement(descriptor2, 25)
            md = compositeDecoder.decodeStringElement(descriptor2, 26)
            sl = compositeDecoder.decodeBooleanElement(descriptor2, 27)
            tv = compositeDecoder.decodeStringElement(descriptor2, 28)
            ra = compositeDecoder.decodeStringElement(descriptor2, 29)
            wd = compositeDecoder.decodeBooleanElement(descriptor2, 30)
            ht = compositeDecoder.decodeBooleanElement(descriptor2, 31)
            ld = compositeDecoder.decodeBooleanElement(descriptor2, 32)
            hd = compositeDecoder.decodeBooleanElement(descriptor2, 33)
            ks = compositeDecoder.decodeBooleanElement(descriptor2, 34)
            lp = compositeDecoder.decodeBooleanElement(descriptor2, 35)
            od = compositeDecoder.decodeBooleanElement(descriptor2, 36)
            ts = compositeDecoder.decodeStringElement(descriptor2, 37)
            tf = compositeDecoder.decodeStringElement(descriptor2, 38)
            // Element 39 goes through the nullable serializer, so an encoded null leaves at as
            // null. No earlier value exists here, which is why the previous value passed is null.
            at = compositeDecoder.decodeNullableSerializableElement(descriptor2, 39, String.serializer(), null)
            // 255 sets the eight low bits, one for each index from 32 to 39.
            seen1 = 255
            // -1 has all 32 bits set in two's complement, which marks indices 0 to 31 as seen.
            seen0 = -1
        } else {
            // Otherwise keys come in any order until DECODE_DONE. Each branch stores its element
            // and ORs in the bit 1 shl index; for example, index 20 gives 0x100000.
            var decoding = true
            while (decoding) {
                // An index outside 0 to 39 throws UnknownFieldException. A repeated index
                // overwrites its local and sets the same bit again.
                when (val index = compositeDecoder.decodeElementIndex(descriptor2)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        d = compositeDecoder.decodeStringElement(descriptor2, 0)
                        seen0 = seen0 or 1
                    }
                    1 -> {
                        l = compositeDecoder.decodeStringElement(descriptor2, 1)
                        seen0 = seen0 or 2
                    }
                    2 -> {
                        ar = compositeDecoder.decodeBooleanElement(descriptor2, 2)
                        seen0 = seen0 or 4
                    }
                    3 -> {
                        vc = compositeDecoder.decodeStringElement(descriptor2, 3)
                        seen0 = seen0 or 8
                    }
                    4 -> {
                        vs = compositeDecoder.decodeStringElement(descriptor2, 4)
                        seen0 = seen0 or 0x10
                    }
                    5 -> {
                        s = compositeDecoder.decodeStringElement(descriptor2, 5)
                        seen0 = seen0 or 0x20
                    }
                    6 -> {
                        mf = compositeDecoder.decodeStringElement(descriptor2, 6)
                        seen0 = seen0 or 0x40
                    }
                    7 -> {
                        br = compositeDecoder.decodeStringElement(descriptor2, 7)
                        seen0 = seen0 or 0x80
                    }
                    8 -> {
                        mo = compositeDecoder.decodeStringElement(descriptor2, 8)
                        seen0 = seen0 or 0x100
                    }
                    9 -> {
                        os = compositeDecoder.decodeStringElement(descriptor2, 9)
                        seen0 = seen0 or 0x200
                    }
                    10 -> {
                        em = compositeDecoder.decodeBooleanElement(descriptor2, 10)
                        seen0 = seen0 or 0x400
                    }
                    11 -> {
                        dm = compositeDecoder.decodeStringElement(descriptor2, 11)
                        seen0 = seen0 or 0x800
                    }
                    12 -> {
                        am = compositeDecoder.decodeStringElement(descriptor2, 12)
                        seen0 = seen0 or 0x1000
                    }
                    13 -> {
                        fd = compositeDecoder.decodeStringElement(descriptor2, 13)
                        seen0 = seen0 or 0x2000
                    }
                    14 -> {
                        na = compositeDecoder.decodeStringElement(descriptor2, 14)
                        seen0 = seen0 or 0x4000
                    }
                    15 -> {
                        ns = compositeDecoder.decodeStringElement(descriptor2, 15)
                        seen0 = seen0 or 0x8000
                    }
                    16 -> {
                        o = compositeDecoder.decodeStringElement(descriptor2, 16)
                        seen0 = seen0 or 0x10000
                    }
                    17 -> {
                        lo = compositeDecoder.decodeStringElement(descriptor2, 17)
                        seen0 = seen0 or 0x20000
                    }
                    18 -> {
                        tz = compositeDecoder.decodeStringElement(descriptor2, 18)
                        seen0 = seen0 or 0x40000
                    }
                    19 -> {
                        tzs = compositeDecoder.decodeStringElement(descriptor2, 19)
                        seen0 = seen0 or 0x80000
                    }
                    20 -> {
                        sd = compositeDecoder.decodeStringElement(descriptor2, 20)
                        seen0 = seen0 or 0x100000
                    }
                    21 -> {
                        sdp = compositeDecoder.decodeStringElement(descriptor2, 21)
                        seen0 = seen0 or 0x200000
                    }
                    22 -> {
                        sr = compositeDecoder.decodeStringElement(descriptor2, 22)
                        seen0 = seen0 or 0x400000
                    }
                    23 -> {
                        ai = compositeDecoder.decodeStringElement(descriptor2, 23)
                        seen0 = seen0 or 0x800000
                    }
                    24 -> {
                        sh = compositeDecoder.decodeBooleanElement(descriptor2, 24)
                        seen0 = seen0 or 0x1000000
                    }
                    25 -> {
                        `is` = compositeDecoder.decodeStringElement(descriptor2, 25)
                        seen0 = seen0 or 0x2000000
                    }
                    26 -> {
                        md = compositeDecoder.decodeStringElement(descriptor2, 26)
                        seen0 = seen0 or 0x4000000
                    }
                    27 -> {
                        sl = compositeDecoder.decodeBooleanElement(descriptor2, 27)
                        seen0 = seen0 or 0x8000000
                    }
                    28 -> {
                        tv = compositeDecoder.decodeStringElement(descriptor2, 28)
                        seen0 = seen0 or 0x10000000
                    }
                    29 -> {
                        ra = compositeDecoder.decodeStringElement(descriptor2, 29)
                        seen0 = seen0 or 0x20000000
                    }
                    30 -> {
                        wd = compositeDecoder.decodeBooleanElement(descriptor2, 30)
                        // 1073741824 is 0x40000000, bit 30, written in decimal.
                        seen0 = seen0 or 1073741824
                    }
                    31 -> {
                        ht = compositeDecoder.decodeBooleanElement(descriptor2, 31)
                        // Int.MIN_VALUE is bit 31, the sign bit, so seen0 becomes -1 only after
                        // every index from 0 to 31 has been seen.
                        seen0 = seen0 or Int.MIN_VALUE
                    }
                    32 -> {
                        ld = compositeDecoder.decodeBooleanElement(descriptor2, 32)
                        // Index 32 starts again at bit 0 of seen1. Each index n here sets 1 shl (n
                        // - 32), so index 39 sets 0x80.
                        seen1 = seen1 or 1
                    }
                    33 -> {
                        hd = compositeDecoder.decodeBooleanElement(descriptor2, 33)
                        seen1 = seen1 or 2
                    }
                    34 -> {
                        ks = compositeDecoder.decodeBooleanElement(descriptor2, 34)
                        seen1 = seen1 or 4
                    }
                    35 -> {
                        lp = compositeDecoder.decodeBooleanElement(descriptor2, 35)
                        seen1 = seen1 or 8
                    }
                    36 -> {
                        od = compositeDecoder.decodeBooleanElement(descriptor2, 36)
                        seen1 = seen1 or 0x10
                    }
                    37 -> {
                        ts = compositeDecoder.decodeStringElement(descriptor2, 37)
                        seen1 = seen1 or 0x20
                    }
                    38 -> {
                        tf = compositeDecoder.decodeStringElement(descriptor2, 38)
                        seen1 = seen1 or 0x40
                    }
                    39 -> {
                        // The current at is passed as the previous value, so a repeated "at" key
                        // is decoded against what was read before.
                        at = compositeDecoder.decodeNullableSerializableElement(descriptor2, 39, String.serializer(), at)
                        seen1 = seen1 or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the checks, so a missing element is reported only after
        // the decoder has consumed every key it had.
        compositeDecoder.endStructure(descriptor2)
        // Every element is required.
        if (seen0 != -1 || (seen1 and 255) != 255) {
            // The two arrays pair each seen word with its expected mask, -1 for seen0 and 255 for
            // seen1, so the library can name every missing key from the descriptor.
            throwArrayMissingFieldException(intArrayOf(seen0, seen1), intArrayOf(-1, 255), descriptor2)
        }
        // Arguments follow index order 0 to 39. The checks above ensure that every asserted local
        // was assigned, the booleans pass as read, and at may stay null.
        return DeviceInfoRequest(d!!, l!!, ar, vc!!, vs!!, s!!, mf!!, br!!, mo!!, os!!, em, dm!!, am!!, fd!!, na!!, ns!!, o!!, lo!!, tz!!, tzs!!, sd!!, sdp!!, sr!!, ai!!, sh, `is`!!, md!!, sl, tv!!, ra!!, wd, ht, ld, hd, ks, lp, od, ts!!, tf!!, at)
    }

    /**
     * Writes the forty elements in index order, taking each value from the data class component at
     * the same position, so componentN supplies element N - 1. No element is skipped for holding a
     * default value.
     */
    override fun serialize(encoder: Encoder, value: DeviceInfoRequest) {
        val descriptor2 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor2)
        // component1 is the first constructor property, and deserialize passes the same property
        // first as "d", so both directions share one order.
        compositeEncoder.encodeStringElement(descriptor2, 0, value.component1())
        compositeEncoder.encodeStringElement(descriptor2, 1, value.component2())
        compositeEncoder.encodeBooleanElement(descriptor2, 2, value.component3())
        compositeEncoder.encodeStringElement(descriptor2, 3, value.component4())
        compositeEncoder.encodeStringElement(descriptor2, 4, value.component5())
        compositeEncoder.encodeStringElement(descriptor2, 5, value.component6())
        compositeEncoder.encodeStringElement(descriptor2, 6, value.component7())
        compositeEncoder.encodeStringElement(descriptor2, 7, value.component8())
        compositeEncoder.encodeStringElement(descriptor2, 8, value.component9())
        compositeEncoder.encodeStringElement(descriptor2, 9, value.component10())
        compositeEncoder.encodeBooleanElement(descriptor2, 10, value.component11())
        compositeEncoder.encodeStringElement(descriptor2, 11, value.component12())
        compositeEncoder.encodeStringElement(descriptor2, 12, value.component13())
        compositeEncoder.encodeStringElement(descriptor2, 13, value.component14())
        compositeEncoder.encodeStringElement(descriptor2, 14, value.component15())
        compositeEncoder.encodeStringElement(descriptor2, 15, value.component16())
        compositeEncoder.encodeStringElement(descriptor2, 16, value.component17())
        compositeEncoder.encodeStringElement(descriptor2, 17, value.component18())
        compositeEncoder.encodeStringElement(descriptor2, 18, value.component19())
        compositeEncoder.encodeStringElement(descriptor2, 19, value.component20())
        compositeEncoder.encodeStringElement(descriptor2, 20, value.component21())
        compositeEncoder.encodeStringElement(descriptor2, 21, value.component22())
        compositeEncoder.encodeStringElement(descriptor2, 22, value.component23())
        compositeEncoder.encodeStringElement(descriptor2, 23, value.component24())
        compositeEncoder.encodeBooleanElement(descriptor2, 24, value.component25())
        compositeEncoder.encodeStringElement(descriptor2, 25, value.component26())
        compositeEncoder.encodeStringElement(descriptor2, 26, value.component27())
        compositeEncoder.encodeBooleanElement(descriptor2, 27, value.component28())
        compositeEncoder.encodeStringElement(descriptor2, 28, value.component29())
        compositeEncoder.encodeStringElement(descriptor2, 29, value.component30())
        compositeEncoder.encodeBooleanElement(descriptor2, 30, value.component31())
        compositeEncoder.encodeBooleanElement(descriptor2, 31, value.component32())
        // Indices 32 through 36 are the booleans "ld" through "od", matching the boolean
        // serializers at those positions in childSerializers.
        compositeEncoder.encodeBooleanElement(descriptor2, 32, value.component33())
        compositeEncoder.encodeBooleanElement(descriptor2, 33, value.component34())
        compositeEncoder.encodeBooleanElement(descriptor2, 34, value.component35())
        compositeEncoder.encodeBooleanElement(descriptor2, 35, value.component36())
        compositeEncoder.encodeBooleanElement(descriptor2, 36, value.component37())
        compositeEncoder.encodeStringElement(descriptor2, 37, value.component38())
        compositeEncoder.encodeStringElement(descriptor2, 38, value.component39())
        // The nullable serializer lets a null component40 be written as a null element instead of
        // failing.
        compositeEncoder.encodeNullableSerializableElement(descriptor2, 39, String.serializer(), value.component40())
        // Closes the structure opened by beginStructure above; each begin call must pair with one
        // end call.
        compositeEncoder.endStructure(descriptor2)
    }
}
