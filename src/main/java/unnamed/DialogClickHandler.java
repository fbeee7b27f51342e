/*
 * Runs one of two dialog click callbacks chosen by id. Id 0 forwards the click to an optional
 * wrapped listener and then opens the account login screen asking to re-enter the password. Any
 * other id deletes a note and closes the notes entry activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import java.sql.SQLException;

import kotlin.Unit;

public final class DialogClickHandler implements SuspendFunction2 {
  public final int id;

  public final Object first;

  public final Object second;

  public DialogClickHandler(int id, Object first, Object second) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch(this.id) {
      case 0: {
        SuspendFunction2 listener = (SuspendFunction2) this.first;
        Activity activity = (Activity)this.second;
        DialogInterface dialog = (DialogInterface)obj;
        int which = (Integer)obj2;
        // A missing listener is skipped, and the login intent is still built afterwards.
        if(listener != null) {
          listener.invoke(dialog, which);
        }

        LoginMode reason = LoginMode.NONE;
        Intent intent = AccountLoginActivity.Companion.createIntent(activity, R.string.reenterPassword, reason);
        AppLogger.debug("StartingActivity: %s", intent);
        // With a null activity the intent is only logged, never started.
        if(activity != null) {
          activity.startActivity(intent);
        }

        return Unit.INSTANCE;
      }
      default: {
        NotesEntryActivity activity = (NotesEntryActivity)this.first;
        NoteEntity note = (NoteEntity)this.second;

        try {
          // Lets the compiler accept the SQLException catch below.
          if(false) {
            throw (SQLException) null;
          }
          // A delete failure is only printed, and the activity stays open with the note.
          activity.mNoteStoreProvider.get().delete(note);
          // Result code 100 is set before finish, so it is the result the calling screen receives.
          activity.setResult(100);
          activity.finish();
        } catch (SQLException e) {
          e.printStackTrace();
        }
        return null;
      }
    }
  }
}
