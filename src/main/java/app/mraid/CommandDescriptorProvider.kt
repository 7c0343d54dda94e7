/*
 * Supplies kotlinx.serialization serializers for the command types as no-argument functions. Each
 * companion constant fixes a type code, and invoking it builds the matching serializer. Codes 0,
 * 2, 3 and every other value produce object serializers for single commands. Code 1 assembles a
 * sealed-class serializer that pairs every listed command subclass with its serializer by
 * position. The file-level suppressions and opt-in let it construct the library's internal
 * ObjectSerializer and SealedClassSerializer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.mraid

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the serializers of the MRAID command hierarchy; `type` selects which one.
internal class CommandDescriptorProvider(
    arity: Int,
    private val type: Int,
) : Lambda<Any>(arity), Function0<Any> {
    /**
     * Every call constructs new serializer instances and nothing here caches them, so a caller
     * that wants one shared instance has to keep the result.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Decoding with this serializer returns the CloseCommand singleton itself, and
                // "close" is its serial name.
                val entry = ObjectSerializer("close", CloseCommand, arrayOf<Annotation>())
                return entry
            }
            1 -> {
                val serialName = "com.adsbynimbus.render.mraid.Command"
                val baseClass = Command::class
                // Order matters: SealedClassSerializer pairs subclasses[i] with serializers[i], so
                // inserting or moving an entry here needs the same change in the serializers array
                // below.
                val subclasses = arrayOf<KClass<out Command>>(
                    CloseCommand::class,
                    ExpandCommand::class,
                    OddsViewModel::class,
                    ExposureChangeCommand::class,
                    OpenCommand::class,
                    FocusCommand::class,
                    ResizeCommand::class,
                    AppConfigCommand::class,
                    StorePictureCommand::class,
                    NetworkMonitor::class,
                    PlayVideoCommand::class,
                    UnloadCommand::class,
                )
                // These repeat the serial names of cases 0, 2, 3 and the fallback branch. Within
                // the sealed serializer, each subclass serializer's serial name is the
                // discriminator value it reads and writes, so two entries may not share a name.
                val entry1 = ObjectSerializer("close", CloseCommand, arrayOf<Annotation>())
                val entry2 = ObjectSerializer("exposureChange", ExposureChangeCommand, arrayOf<Annotation>())
                val entry3 = ObjectSerializer("resize", ResizeCommand, arrayOf<Annotation>())
                val entry4 = ObjectSerializer("unload", UnloadCommand, arrayOf<Annotation>())
                // Serializers in the same order as the subclasses above.
                val serializers = arrayOf<KSerializer<out Command>>(
                    entry1,
                    ExpandSerializer,
                    ConferenceDatabase,
                    entry2,
                    OpenSerializer,
                    FocusSerializer,
                    entry3,
                    AppConfig,
                    StorePictureSerializer,
                    NetworkMonitorSerializer,
                    PlayVideoSerializer,
                    entry4,
                )
                val anns = arrayOf<Annotation>()
                // The first argument becomes the serial name of the base type's descriptor.
                return SealedClassSerializer(serialName, baseClass, subclasses, serializers, anns)
            }
            2 -> {
                val entry = ObjectSerializer("exposureChange", ExposureChangeCommand, arrayOf<Annotation>())
                return entry
            }
            3 -> {
                val entry = ObjectSerializer("resize", ResizeCommand, arrayOf<Annotation>())
                return entry
            }
            else -> {
                // Reached for type code 4 and also for any other unmapped code, including negative
                // ones.
                val entry = ObjectSerializer("unload", UnloadCommand, arrayOf<Annotation>())
                return entry
            }
        }
    }

    /**
     * Each constant is one shared instance with arity 0, matching Function0, and its second
     * argument is the type code that invoke switches on.
     */
    companion object {
        @JvmField
        val CLOSE = CommandDescriptorProvider(0, 0)

        @JvmField
        val COMMAND = CommandDescriptorProvider(0, 1)

        @JvmField
        val EXPOSURE_CHANGE = CommandDescriptorProvider(0, 2)

        @JvmField
        val RESIZE = CommandDescriptorProvider(0, 3)

        @JvmField
        val UNLOAD = CommandDescriptorProvider(0, 4)
    }
}
