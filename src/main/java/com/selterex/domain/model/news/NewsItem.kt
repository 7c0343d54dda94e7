/*
 * Serializable news entry whose fields are all nullable and default to null, so a missing JSON key
 * leaves that field null; the date is read as an Instant through InstantSerializer.
 */
package com.selterex.domain.model.news

import serializers.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsItem(
    @SerialName("img")
    val img: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("summary")
    val summary: String? = null,
    @SerialName("link")
    val link: String? = null,
    @SerialName("by")
    val by: String? = null,
    @SerialName("date")
    @Serializable(InstantSerializer::class)
    val date: Instant? = null
)
