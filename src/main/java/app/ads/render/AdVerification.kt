/*
 * Holds one ad verification entry: script resources, tracking events, vendor and CDATA
 * verification parameters, each nullable. It keeps the list serializer in a shared array that
 * AdVerificationSerializer casts and reuses.
 */
package app.ads.render

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AdVerificationSerializer::class)
data class AdVerification(
    @ElementName("JavaScriptResource")
    val javascriptResource: List<StaticResource>?,
    @ElementName("TrackingEvents")
    val trackingEvents: TrackingEvents?,
    @ElementName("vendor")
    val vendor: String?,
    @ElementCDATA
    @ElementName("VerificationParameters")
    val verificationParameters: String?
) {
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(4).also {
            it[0] =  ListSerializer(StaticResourceSerializer)
        }
    }
}
