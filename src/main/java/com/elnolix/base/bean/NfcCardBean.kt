/*
 * NFC card record in the Room table nfccard, holding the card id, creation time, name and raw key
 * bytes, and passable as Parcelable or Serializable. A data class would compare the ByteArray by
 * reference, so equals and hashCode are overridden together to keep them consistent.
 */
package com.elnolix.base.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "nfccard")
data class NfcCardBean(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @SuppressLint("ColumnColumnInfo") @ColumnInfo(name = "card_id", defaultValue = "") val cardId: String,
    @SuppressLint("ColumnColumnInfo") @ColumnInfo(name = "create_time", defaultValue = "0") val createTime: Long,
    @SuppressLint("ColumnColumnInfo") @ColumnInfo(name = "card_name", defaultValue = "") var cardName: String,
    @SuppressLint("ColumnColumnInfo") @ColumnInfo(name = "secret_key") var secretKey: ByteArray,
) : Parcelable, Serializable {

    // Compares the key bytes by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of another runtime class, including subclasses.
        if (javaClass != other?.javaClass) return false

        other as NfcCardBean

        if (id != other.id) return false
        if (createTime != other.createTime) return false
        if (cardId != other.cardId) return false
        if (cardName != other.cardName) return false
        if (!secretKey.contentEquals(other.secretKey)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, multiplying by 31 at each step.
        // contentHashCode makes two cards whose keys hold equal bytes hash the same, as equals
        // requires.
        var result = id.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + cardName.hashCode()
        result = 31 * result + secretKey.contentHashCode()
        return result
    }
}
