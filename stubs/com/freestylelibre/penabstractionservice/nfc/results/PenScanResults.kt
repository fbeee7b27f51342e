// Stand-in for the pen-abstraction library's scan result types: what one NFC read of an insulin pen gives the app.
package com.freestylelibre.penabstractionservice.nfc.results

import com.freestylelibre.penabstractionservice.constants.PenDoseErrors
import com.freestylelibre.penabstractionservice.constants.PenErrorCode
import kotlinx.serialization.Serializable

/** One dose as the pen logged it (time in UTC millis). */
@Serializable
data class PenDose(
    @JvmField val units: Double,
    @JvmField val timestampUTC: Long,
    @JvmField val status: Int = 0,
    @JvmField val error: PenDoseErrors = PenDoseErrors.DEFAULT
) : java.io.Serializable

/** A pen: what the reader read, and the names the app fills in. */
@Serializable
class PenData(
    @JvmField var serialNumber: String = "",
    @JvmField var penType: String? = null,
    @JvmField var doses: List<PenDose> = emptyList(),
    @JvmField var lastScan: Long = 0L,
    @JvmField var penName: String? = null,
    @JvmField var penColorName: String? = null,
    @JvmField var insulinTypeName: String? = null,
    @JvmField var insulinBrandName: String? = null,
    @JvmField var penVariant: String? = null,
    @JvmField var insulinType: String? = null,
    @JvmField var brandName: String? = null,
    @JvmField var color: Int = 0
) : java.io.Serializable

/** One scan (JSON for storing, java.io for navigation arguments); on failure errorCode and error say why. */
@Serializable
class PenScanResults(
    @JvmField val success: Boolean,
    @JvmField val penData: PenData = PenData(),
    @JvmField val errorCode: PenErrorCode = PenErrorCode.NONE,
    @JvmField val error: String? = null
) : java.io.Serializable
