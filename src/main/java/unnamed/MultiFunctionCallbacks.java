/*
 * Bundles several unrelated callbacks into one class whose target field holds the object each
 * callback casts to. Only apply switches on id. The other methods always use target as their own
 * type, so an instance must be built with the target its caller expects. The apply branches group
 * span rows from a cursor, convert an authentication response into user details, load notes for a
 * date range, build the notes chart pipeline, and by default build scan result chart series.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.network.AccountResult;
import com.torvodor.app.network.NumeraAccountClient;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.ui.stats.ScanResultChartFragment;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public final class MultiFunctionCallbacks implements SpanStore.SpanCallback, TaskSupport.ResultHandler, ValueConsumer, TriFunction, CompletionAction, ValueMapper, SubscribeHandler {
  public final int id;

  public final Object target;

  public MultiFunctionCallbacks(int id, Object target) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void run() {
    ((ProgressDialog)this.target).dismiss();
  }

  @Override
  public final void setCompleted(Stream.Sink sink) {
    // The subject is set to TRUE, and the same value is then pushed once before the sink is
    // finished.
    SettableValue<Boolean> visibilitySubject = ((TrendArrowTutorialFragment)this.target).visibilitySubject;
    Boolean visible = Boolean.TRUE;
    visibilitySubject.set(visible);
    sink.push(visible);
    sink.finish();
  }

  @Override
  public final Object apply(Object value) {
    switch(this.id) {
      case 0: {
        Map spansById = (Map)this.target;
        Cursor cursor = (Cursor)value;
        // Column 0 is the span id and columns 1 and 2 form each entry; a set is created on the
        // first row for an id, and the map is filled in place, so the branch returns null.
        while(cursor.moveToNext()) {
          long spanId = cursor.getLong(0);
          Set spans = (Set)spansById.get(spanId);
          if(spans == null) {
            spans = new HashSet<>();
            spansById.put(spanId, spans);
          }

          spans.add(new SpanStore.SpanEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
      }
      case 3: {
        NumeraAccountClient client = (NumeraAccountClient)this.target;
        NumeraWebApi.NumeraResponse response = (NumeraWebApi.NumeraResponse)value;
        // The response is checked before its result is cast to an authentication result and copied
        // field by field into UserDetails.
        client.checkResponse(response, null);
        NumeraWebApi.AuthenticationResult result = (NumeraWebApi.AuthenticationResult)response.getResult();
        return new AccountResult.UserDetails(result.firstName, result.lastName, result.email, result.parentFirstName, result.parentLastName, result.country, result.dateOfBirth, result.accountId, result.minorRule);
      }
      case 7: {
        NotesDao notesDao = (NotesDao)this.target;
        DateRange range = (DateRange)value;
        AppLogger.verbose("Loading notes from %s to %s", range.getStart(), range.getEnd());
        DateTime start = range.getStart();
        DateTime end = range.getEnd();
        TimestampType type = range.getTimestampType();
        List notes = new ArrayList<>();

        try {
          // Lets the compiler accept the SQLException catch below.
          if(false) {
            throw (SQLException) null;
          }
          // Both bounds give queryBetween; a missing start gives queryBefore on end with an
          // Integer.MAX_VALUE limit, which is also the branch taken when both are null; otherwise
          // queryAfter on start.
          notes = start != null && end != null ? notesDao.queryBetween(start, end, type)
              : start == null ? notesDao.queryBefore(end, type, Integer.MAX_VALUE) : notesDao.queryAfter(start, type);
        } catch (SQLException e) {
          // On SQLException the empty list created before the query is what gets returned.
          AppLogger.error(e);
        }

        AppLogger.verbose("Loaded %d notes", notes.size());
        return notes;
      }
      case 8: {
        NotesChartPresenter presenter = (NotesChartPresenter)this.target;
        DateRange range = (DateRange)value;
        // Chart loading runs on the worker scheduler and is delivered on the UI scheduler, then
        // mapped to series and a chart update, with errors going to the default handler.
        return ChartLoader.load(presenter.seriesMap, presenter.seriesSet, range, presenter.unitFactory, presenter.extraSeries).runOn(AppSchedulers.WORKER).deliverOn(UiScheduler.get()).map(new ChartSeriesMapper(0)).map(new ChartUpdateMapper(presenter, 1)).handleErrors(DefaultErrorHandler.INSTANCE);
      }
      default: {
        RangeChartFragment fragment = (ScanResultChartFragment)this.target;
        DateRange range = (DateRange)value;
        return fragment.createChartSeries(range);
      }
    }
  }

  @Override
  public final Object deleteCachedFile(ResultWrapper result) {
    boolean succeeded;
    // The returned Boolean reflects only whether the result succeeded; a failed file delete still
    // returns true, since both delete branches only read the path.
    if(result.isSuccessful()) {
      CacheFile cacheFile = (CacheFile)result.getResult();
      cacheFile.finish();
      File file = cacheFile.getFile();
      if(file.delete()) {
        file.getPath();
      } else {
        file.getPath();
      }

      succeeded = true;
    } else {
      result.getException();
      succeeded = false;
    }

    return succeeded;
  }

  @Override
  public final Object formatRange(Object low, Object high, Object unit) {
    return ((Context)this.target).getString(R.string.glucoseRangeFormat, (CharSequence) low, (CharSequence) high, (String) unit);
  }

  @Override
  public final void accept(ValueWrapper value) {
    ((ConfigHolder)this.target).current.set((ConfigSnapshot)value.get());
  }
}
