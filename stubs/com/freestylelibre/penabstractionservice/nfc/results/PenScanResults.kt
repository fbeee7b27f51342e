// Stand-in for the pen-abstraction library's scan result types (com.freestylelibre.penabstractionservice):
// what one NFC read of an insulin pen gives the app.
package com.freestylelibre.penabstractionservice.nfc.results

import com.freestylelibre.penabstractionservice.constants.PenDoseErrors
import com.freestylelibre.penabstractionservice.constants.PenErrorCode
import kotlinx.serialization.Serializable

/** One dose as the pen logged it: units, time (UTC millis), the pen's status code and the error it reported. */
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

/** The outcome of one scan (serializable both ways: JSON for storing, java.io for navigation arguments); on failure errorCode and error say why and penData is empty. */
@Serializable
class PenScanResults(
    @JvmField val success: Boolean,
    @JvmField val penData: PenData = PenData(),
    @JvmField val errorCode: PenErrorCode = PenErrorCode.NONE,
    @JvmField val error: String? = null
) : java.io.Serializable
