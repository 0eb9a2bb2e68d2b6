/*
 * Gson reads a card from JSON into these fields. equals and hashCode compare the runtime class and
 * every field, so two cards are equal only if all of them match. That equality is what separates
 * cards that differ in any field.
 */
package com.peltelin.driver.msg.db

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A message card of the home page, as its push sends it (JSON); mType is its row type (3, 5, 6 or 20). */
open class HomeMsg : Serializable {
    @SerializedName("id") var mId: String? = null
    /**
     * Used when the JSON has no type, since Gson keeps the no-argument constructor's defaults.
     */
    @SerializedName("type") var mType: Int = 3
    @SerializedName("title") var mTitle: String? = null
    @SerializedName("text") var mText: String? = null
    @SerializedName("statistics") var mStatisticsContent: String? = null
    @SerializedName("tag") var mTag: TagBean? = null
    @SerializedName("bottom") var mBottom: BottomBean? = null
    /**
     * Has no SerializedName, so its JSON name is the field name itself.
     */
    var mUid: Long = 0

    data class TagBean(@SerializedName("text") var mText: String? = null) : Serializable

    data class BottomBean(@SerializedName("text") var mText: String? = null, @SerializedName("url") var mUrl: String? = null) : Serializable

    /**
     * javaClass is part of the content, so a PaidHomeMsg never equals a plain HomeMsg with the
     * same fields.
     */
    private fun content() = listOf(javaClass, mId, mType, mTitle, mText, mStatisticsContent, mTag, mBottom, mUid)

    override fun equals(other: Any?) = other is HomeMsg && content() == other.content()

    override fun hashCode() = content().hashCode()
}
