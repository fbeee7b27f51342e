/*
 * Both references are fixed once set. The constructor checks neither, so readers must handle a
 * null note.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.torvodor.app.database.NoteEntity;

import org.joda.time.DateTime;

/** A loaded scan: its reading and the note stored for it, if any. */
public final class ScanData {
    public final RealTimeGlucose<DateTime> realTimeGlucose;
    public final NoteEntity note;

    public ScanData(RealTimeGlucose<DateTime> realTimeGlucose, NoteEntity note) {
        this.realTimeGlucose = realTimeGlucose;
        this.note = note;
    }
}
