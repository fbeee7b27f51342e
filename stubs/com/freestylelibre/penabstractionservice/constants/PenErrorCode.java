// Stand-in for the pen-abstraction library's scan error codes (com.freestylelibre.penabstractionservice).
package com.freestylelibre.penabstractionservice.constants;

/** Why a pen scan failed. The app reads the ordinal: 8 is an incompatible pen, 9 a cancelled scan. */
public enum PenErrorCode {
    NONE,
    TAG_LOST,
    READ_FAILED,
    TIMEOUT,
    CRC_ERROR,
    UNKNOWN_COMMAND,
    LOW_BATTERY,
    PEN_LOCKED,
    INCOMPATIBLE_PEN,
    CANCELLED
}
