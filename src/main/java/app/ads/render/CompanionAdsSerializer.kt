/*
 * Serializer object for CompanionAds; kotlinx.serialization derives its encoding and decoding from
 * the class's properties.
 */
package app.ads.render

import kotlinx.serialization.Serializer

@Serializer(forClass = CompanionAds::class)
internal object CompanionAdsSerializer
