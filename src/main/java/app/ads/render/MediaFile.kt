/*
 * Describes one MediaFile XML entry. Its plugin-generated serializer fills in defaults when fields
 * are absent: height and width become 0, and maintainAspectRatio and scalable become null.
 */
package app.ads.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("MediaFile", "", "")
internal data class MediaFile @OptIn(ExperimentalXmlUtilApi::class) constructor(
    val value: String, val bitrate: Int?, val height: Int = 0,
    val width: Int = 0, val delivery: String, val maintainAspectRatio: Boolean? = null,
    val scalable: Boolean? = null, val type: String
) {
    /**
     * The plugin-generated MediaFile.serializer() is reached through this companion, as MediaFiles
     * does.
     */
    companion object
}
