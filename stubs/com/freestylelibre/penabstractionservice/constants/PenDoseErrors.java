// Stand-in for the pen-abstraction library's dose error kinds (com.freestylelibre.penabstractionservice).
package com.freestylelibre.penabstractionservice.constants;

/** What can be wrong with a dose read from a pen; DEFAULT is a dose without error. */
public enum PenDoseErrors {
    DEFAULT,
    ST_INTERRUPTED_DOSE,
    ST_BIG_DOSE,
    ST_SENSOR_ERR
}
